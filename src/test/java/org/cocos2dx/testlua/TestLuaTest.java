/*
 * Robolectric tests that start TestLua and then drive it the way the native game would. call()
 * routes a JSON message through AndroidNDKHelper to a public method of that name, and sent() reads
 * back the replies, which the helper writes to the log under its own tag. Each test asserts the
 * effect of one bridge method: a view, a started intent, a reply, database listeners or process
 * death.
 */
package org.cocos2dx.testlua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.ViewGroup;

import com.easyndk.classes.AndroidNDKHelper;
import com.fenrilio.bacontom.fenrilio2019.lido.Manifest;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class TestLuaTest {
    private TestLua activity;

    @Before
    public void start() {
        // setup() drives the activity through create, start and resume, so its content view exists
        // before any assertion.
        activity = Robolectric.buildActivity(TestLua.class).setup().get();
    }

    private static void call(String methodName, String prms) throws Exception {
        AndroidNDKHelper.ReceiveCppMessage(methodName, new JSONObject(prms));
    }

    private static List<String> sent() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AndroidNDKHelper")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startShowsGameViewAndDeclaresPermission() throws Exception {
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof LuaGLSurfaceView);
        // getPermissionInfo throws NameNotFoundException for a permission that is not declared, so
        // a missing declaration fails the test before assertEquals runs.
        assertEquals(Manifest.permission.C2D_MESSAGE, activity.getPackageManager().getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0).name);
    }

    @Test
    public void openUrlStartsViewOnlyWithUrl() throws Exception {
        // With no url key nothing may be started, so getNextStartedActivity must return null.
        call("openUrl", "{}");
        assertNull(shadowOf(activity).getNextStartedActivity());
        call("openUrl", "{\"url\":\"https://example.org/a\"}");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/a", intent.getDataString());
    }

    @Test
    public void getDeviceIdentifierSendsAndroidId() throws Exception {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "id42");
        call("getDeviceIdentifier", "{}");
        // The reply carries the id under key a.
        assertEquals(List.of("responseGetDeviceIdentifier {\"a\":\"id42\"}"), sent());
    }

    @Test
    public void abcSendsValueOfKeyOnEachChange() throws Exception {
        HashMap<String, Object> root = new HashMap<>();
        root.put("x", 5);
        root.put("y", "z");
        FirebaseDatabase.getInstance().getReference().setValue(root);
        // Trace: key q is absent, so it gives no reply. Each call for x replies at once with x5,
        // the key followed by its value. Once x becomes 7, exactly one x7 must follow, so only one
        // listener may be live. After onDestroy, nothing more may arrive.
        call("abc", "{\"a\":\"q\"}");
        call("abc", "{\"a\":\"x\"}");
        call("abc", "{\"a\":\"x\"}");
        root.put("x", 7);
        FirebaseDatabase.getInstance().getReference().setValue(root);
        activity.onDestroy();
        FirebaseDatabase.getInstance().getReference().setValue(root);
        assertEquals(List.of("def {\"a\":\"x5\"}", "def {\"a\":\"x5\"}", "def {\"a\":\"x7\"}"), sent());
    }

    @Test
    public void closeAppKillsProcess() throws Exception {
        call("closeApp", "{}");
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
