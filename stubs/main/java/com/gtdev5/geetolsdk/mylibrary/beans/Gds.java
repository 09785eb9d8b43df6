// Stand-in for the maker's SDK (not served by any registry): one membership good for sale.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Gds {
    private int gid;
    private String name;
    private double price;
    private String payway;

    public int getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getPayway() {
        return payway;
    }
}
