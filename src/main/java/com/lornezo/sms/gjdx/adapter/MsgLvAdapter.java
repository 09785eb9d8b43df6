/*
 * Adapts a list of strings to a ListView, one single-text row per item. getView inflates
 * item_msg_lv only when it is given no recycled row, then writes the string at that position into
 * the row's text view.
 */
package com.lornezo.sms.gjdx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sms.gjdx.R;

import java.util.List;

/**
 * Shows a list of strings (template texts, numbers), one row each. The list is the caller's own,
 * so changes to it show after notifyDataSetChanged.
 */
public class MsgLvAdapter extends BaseAdapter {
    private List<String> datas;
    private Context context;

    public MsgLvAdapter(List<String> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_msg_lv, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.msg_lv_item_tv);
        tv.setText(datas.get(position));
        return convertView;
    }
}
