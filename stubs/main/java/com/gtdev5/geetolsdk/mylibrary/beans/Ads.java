// Stand-in for the maker's SDK (not served by any registry): an advert entry of the config; the app only declares a list of them.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Ads {
}
