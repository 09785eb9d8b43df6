package com.lornezo.sms.gjdx.Utils;

import android.text.TextUtils;

public class MiuiUtils {
    /** Whether the phone runs MIUI: the system property ro.miui.ui.version.name is set. */
    public static boolean isMIUI() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            String name = (String) properties.getMethod("get", String.class, String.class)
                    .invoke(null, "ro.miui.ui.version.name", "");
            return !TextUtils.isEmpty(name);
        } catch (Exception e) {
            return false;
        }
    }
}
