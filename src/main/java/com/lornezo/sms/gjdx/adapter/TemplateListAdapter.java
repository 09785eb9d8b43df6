/*
 * Adapts a list of MessageTemplate entities to a ListView, showing each template's content. Rows
 * are recycled: a new row is inflated once and its text view is kept in a ViewHolder tag, so later
 * binds skip the view lookup.
 */
package com.lornezo.sms.gjdx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornezo.sms.gjdx.model.dao.MessageTemplate;
import com.sms.gjdx.R;

import java.util.List;

/**
 * Lists message templates for the setting screens, one row per template showing its content.
 */
public class TemplateListAdapter extends BaseAdapter {
    private Context context;
    private List<MessageTemplate> datas;

    public TemplateListAdapter(Context context, List<MessageTemplate> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_template_list, viewGroup, false);
            holder = new ViewHolder();
            holder.contentTv = (TextView) view.findViewById(R.id.template_item_content);
            view.setTag(holder);
        } else {
            // A recycled row always carries the holder set when it was inflated, so this cast
            // holds.
            holder = (ViewHolder) view.getTag();
        }
        holder.contentTv.setText(datas.get(i).getContent());
        return view;
    }

    static class ViewHolder {
        TextView contentTv;
    }
}
