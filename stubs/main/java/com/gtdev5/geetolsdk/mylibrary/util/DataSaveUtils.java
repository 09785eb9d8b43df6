// Stand-in for the maker's SDK (not served by any registry): reads the cached config ("app_update") and membership ("vip") from SpUtils.
package com.gtdev5.geetolsdk.mylibrary.util;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.Contract;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;

import java.util.ArrayList;
import java.util.List;

public class DataSaveUtils {
    private static final DataSaveUtils INSTANCE = new DataSaveUtils();
    private final Gson gson = new Gson();

    public static DataSaveUtils getInstance() {
        return INSTANCE;
    }

    private <T> T read(String key, Class<T> type) {
        String json = SpUtils.getInstance().getString(key);
        return Utils.isEmpty(json) ? null : gson.fromJson(json, type);
    }

    /** A fresh copy on each call, null when none is cached. */
    public Vip getVip() {
        return read("vip", Vip.class);
    }

    public boolean isVip() {
        Vip vip = getVip();
        return vip != null && !vip.isIsout();
    }

    /** A fresh copy on each call, null when none is cached. */
    public UpdateBean getUpdate() {
        return read("app_update", UpdateBean.class);
    }

    /** The cached goods; empty when none. */
    public List<Gds> getAllGds() {
        UpdateBean update = getUpdate();
        return update == null || update.getGds() == null ? new ArrayList<Gds>() : update.getGds();
    }

    /** The cached switches; empty when none. */
    public List<Swt> getSwt() {
        UpdateBean update = getUpdate();
        return update == null || update.getSwt() == null ? new ArrayList<Swt>() : update.getSwt();
    }

    /** The cached contact; one without a number when none. */
    public Contract getContract() {
        UpdateBean update = getUpdate();
        return update == null || update.getContract() == null ? new Contract() : update.getContract();
    }
}
