package com.lornezo.sms.gjdx.adapter;

import android.content.Context;

import java.util.List;

/**
 * Shows the blacklisted numbers of the swipe-menu list, one row per number, as MsgLvAdapter shows
 * its strings.
 */
public class SwipemenuLvAdapter extends MsgLvAdapter {

    /**
     * Adds nothing to MsgLvAdapter; the same row layout and null handling apply.
     */
    public SwipemenuLvAdapter(List<String> datas, Context context) {
        super(datas, context);
    }
}
