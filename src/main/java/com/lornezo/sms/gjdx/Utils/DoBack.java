package com.lornezo.sms.gjdx.Utils;

import android.app.Activity;

public class DoBack {
    /** Leaves the current screen. */
    public static void doBack() {
        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
