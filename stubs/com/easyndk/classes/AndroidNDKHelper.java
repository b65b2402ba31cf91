// Stand-in for EasyNDK's bridge to the native game, which is not in this project.
package com.easyndk.classes;

import android.util.Log;

import org.json.JSONObject;

public class AndroidNDKHelper {
    private static Object receiver;

    public static void SetNDKReciever(Object receiver) {
        AndroidNDKHelper.receiver = receiver;
    }

    // What the native game calls: runs the receiver's public method of that name.
    public static void ReceiveCppMessage(String methodName, JSONObject prms) throws Exception {
        receiver.getClass().getMethod(methodName, JSONObject.class).invoke(receiver, prms);
    }

    // The message to the native game, which is not here: it goes to the log.
    public static void SendMessageWithParameters(String methodName, JSONObject prms) {
        Log.i("AndroidNDKHelper", methodName + " " + prms);
    }
}
