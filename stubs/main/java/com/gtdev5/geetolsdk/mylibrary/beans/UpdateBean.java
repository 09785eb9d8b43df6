// Stand-in for the maker's SDK (not served by any registry): the app's config answer (goods, switches, contact, share link, membership).
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

public class UpdateBean {
    private boolean issucc;
    private Config config;
    private String share_url;
    private Vip vip;
    private List<Gds> gds;
    private List<Swt> swt;
    private Contract contract;
    private List<Ads> ads;

    public boolean getIssucc() {
        return issucc;
    }

    public Config getConfig() {
        return config;
    }

    public String getShare_url() {
        return share_url;
    }

    public Vip getVip() {
        return vip;
    }

    public List<Gds> getGds() {
        return gds;
    }

    public List<Swt> getSwt() {
        return swt;
    }

    public Contract getContract() {
        return contract;
    }

    public static class Config {
        private String wxid;

        public String getWxid() {
            return wxid;
        }
    }
}
