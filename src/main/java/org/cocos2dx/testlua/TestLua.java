/*
 * Runs a Cocos2d-x Lua game activity that loads the native testlua library, draws the game on a GL
 * surface and answers calls from native code through AndroidNDKHelper. onCreate registers this
 * activity with the helper and takes the Firebase database root reference that abc and onDestroy
 * rely on. Each handler takes a JSONObject, and those that reply send a named message carrying a
 * JSON object back through the same helper. At most one database listener is held, in mListener;
 * abc replaces it on each call and onDestroy removes it.
 */
package org.cocos2dx.testlua;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.easyndk.classes.AndroidNDKHelper;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class TestLua extends Cocos2dxActivity {
    private static Activity _appActivity;

    static {
        // Loads the native library when the class is first initialized, before onCreate runs.
        System.loadLibrary("testlua");
    }


    /**
     * Set in onCreate, so abc and onDestroy must not run before it.
     */
    private DatabaseReference mDatabase;
    /**
     * Null until the first abc call.
     */
    private ValueEventListener mListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        _appActivity = this;
        current_activity = this;
        // Must follow the assignment above, or the helper would be handed null.
        AndroidNDKHelper.SetNDKReciever(current_activity);

        mDatabase = FirebaseDatabase.getInstance().getReference();
    }
    Activity current_activity;
    public boolean mIsLoadedGame = false;

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new LuaGLSurfaceView(this);
        // Requests 8 bits each of red, green, blue and alpha, a 16-bit depth buffer and no stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);

        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Points current_activity at this instance again each time the activity resumes.
        current_activity = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where abc never ran, leaving no listener to remove.
        if (mListener != null) mDatabase.removeEventListener(mListener);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * If the "url" key is missing, getString throws, the trace is printed and no intent is
     * started.
     */
    public void openUrl(JSONObject prms) {
        String url = "";
        try {
            url = prms.getString("url");
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    public void closeApp(JSONObject prms) {
        // Kills the app's own process at once, without finishing the activity first.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Nothing is returned; the ANDROID_ID value goes back to native code under key "a" in a
     * responseGetDeviceIdentifier message.
     */
    public void getDeviceIdentifier(JSONObject prms) {
        String android_id = Settings.Secure.getString(this.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        try {
            JSONObject prmsToSend = new JSONObject();
            prmsToSend.put("a", android_id);
            AndroidNDKHelper.SendMessageWithParameters("responseGetDeviceIdentifier", prmsToSend);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply is asynchronous: on each update the root's top-level keys are searched for the
     * value of prms' "a".
     */
    public void abc(final JSONObject prms) {
        // Listens on the database root in place of the last call's listener, until onDestroy.
        if (mListener != null) mDatabase.removeEventListener(mListener);
        mListener = mDatabase.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // This method is called once with the initial value and again

                // whenever data at this location is updated.

                if (dataSnapshot.exists()) {
                    HashMap<String, Object> hashMap= (HashMap)dataSnapshot.getValue();
                    String name = "";
                    try {
                        // If prms has no "a", name stays empty.
                        name = prms.getString("a");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Sends the requested key joined with its stored value back to native code
                    for (String key:hashMap.keySet()){
                        if (name.equals(key)) {
                            // Key and value are joined with no separator; key "score" with value
                            // 42 sends "score42".
                            name = name + hashMap.get(key).toString();
                            try {
                                JSONObject prmsToSend = new JSONObject();
                                prmsToSend.put("a", name);
                                AndroidNDKHelper.SendMessageWithParameters("def", prmsToSend);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Map keys are unique, so each update sends at most one message.
                            break;
                        }

                    }
                }



            }



            // Cancellation is ignored, so native code gets no reply.
            @Override

            public void onCancelled(@NonNull DatabaseError error) {

            }

        });
    }


}
