// Stand-in for the maker's SDK (not served by any registry): a feature switch of the config (val1 1 = on).
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Swt {
    private String code;
    private int val1;
    private String val2;

    public String getCode() {
        return code;
    }

    public int getVal1() {
        return val1;
    }

    public String getVal2() {
        return val2;
    }
}
