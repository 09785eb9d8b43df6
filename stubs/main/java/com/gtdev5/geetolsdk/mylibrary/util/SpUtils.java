// Stand-in for the maker's SDK (not served by any registry): key/value store of the SDK and the app, kept in SharedPreferences.
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    private static SpUtils instance;
    private final SharedPreferences prefs;

    private SpUtils(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("gtsdk", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SpUtils(context);
    }

    public static SpUtils getInstance() {
        if (instance == null) throw new IllegalStateException("SpUtils.init(context) was not called");
        return instance;
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
