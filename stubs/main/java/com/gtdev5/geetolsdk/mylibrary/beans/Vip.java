// Stand-in for the maker's SDK (not served by any registry): membership state from the config service; isout = not paid or expired.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Vip {
    private boolean isout;
    private String time;

    public boolean isIsout() {
        return isout;
    }

    public void setIsout(boolean isout) {
        this.isout = isout;
    }

    public String getTime() {
        return time;
    }
}
