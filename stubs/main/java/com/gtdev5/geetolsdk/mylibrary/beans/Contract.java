// Stand-in for the maker's SDK (not served by any registry): the support contact (a QQ number) of the config.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Contract {
    private String num;

    public String getNum() {
        return num;
    }
}
