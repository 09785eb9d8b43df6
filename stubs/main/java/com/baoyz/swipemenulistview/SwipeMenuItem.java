// Stand-in for the swipe-menu list library com.baoyz.swipemenulistview (not served by any registry): one menu entry: title, width in pixels, text size in sp, colours.
package com.baoyz.swipemenulistview;

import android.content.Context;

public class SwipeMenuItem {
    String title;
    int width;
    int titleSize = 14;
    int titleColor = 0xFFFFFFFF;
    int background;

    /**
     * Context ignored; the library keeps it.
     */
    public SwipeMenuItem(Context context) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setBackground(int resId) {
        this.background = resId;
    }
}
