// Stand-in for the maker's SDK (not served by any registry): answer to a payment order (WeChat pay parameters when issucc).
package com.gtdev5.geetolsdk.mylibrary.beans;

public class OdResultBean {
    private boolean issucc;
    private String msg;
    private String appid;
    private String partnerId;
    private String prepayid;
    private String nonce_str;
    private String timestramp;
    private String package_str;
    private String sign;

    public boolean isIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTimestramp() {
        return timestramp;
    }

    public String getPackage_str() {
        return package_str;
    }

    public String getSign() {
        return sign;
    }
}
