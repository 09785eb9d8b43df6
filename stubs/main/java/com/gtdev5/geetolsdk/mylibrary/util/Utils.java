// Stand-in for the maker's SDK (not served by any registry): small helpers; setLoginInfo keeps the signed-in user in SpUtils.
package com.gtdev5.geetolsdk.mylibrary.util;

public class Utils {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Empty userId means signed out: "user_name" (the app's logged-in flag) follows it. */
    public static void setLoginInfo(String userId, String userKey, String tel) {
        SpUtils sp = SpUtils.getInstance();
        sp.putString("user_id", userId);
        sp.putString("user_key", userKey);
        sp.putString("user_tel", tel);
        sp.putBoolean("user_name", !isEmpty(userId));
    }
}
