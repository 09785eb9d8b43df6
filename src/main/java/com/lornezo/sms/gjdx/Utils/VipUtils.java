package com.lornezo.sms.gjdx.Utils;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

public class VipUtils {
    /** Rewrites the cached vip (SpUtils "vip", read by DataSaveUtils) as member (true) or not. */
    public static void setVip(boolean isVip) {
        Gson gson = new Gson();
        Vip vip = DataSaveUtils.getInstance().getVip();
        if (vip == null) {
            vip = gson.fromJson("{}", Vip.class);
        }
        vip.setIsout(!isVip);
        SpUtils.getInstance().putString("vip", gson.toJson(vip));
    }
}
