// Stand-in for the swipe-menu list library com.baoyz.swipemenulistview (not served by any registry): the items a swiped row shows.
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * No view type, unlike the library.
 */
public class SwipeMenu {
    private final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
