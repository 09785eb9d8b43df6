package com.lornezo.sms.gjdx.Utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "gjdx";

    /** Logs in debug builds (Utils.isDebug). */
    public static void log(String msg) {
        if (Utils.isDebug) {
            Log.d(TAG, msg);
        }
    }
}
