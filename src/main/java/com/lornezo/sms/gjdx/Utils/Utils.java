package com.lornezo.sms.gjdx.Utils;

import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;

import java.util.List;

public class Utils {
    /** Debug logging switch; off in a release. */
    public static boolean isDebug = false;

    /** Whether the config's switch with this code is on (val1 == 1); off without a config. */
    public static boolean isOpenBySwt(String code) {
        List<Swt> swts = DataSaveUtils.getInstance().getSwt();
        if (swts == null || code == null) {
            return false;
        }
        for (Swt swt : swts) {
            if (code.equals(swt.getCode())) {
                return swt.getVal1() == 1;
            }
        }
        return false;
    }
}
