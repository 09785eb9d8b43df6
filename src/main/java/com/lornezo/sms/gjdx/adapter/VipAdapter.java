/*
 * Binds goods into RecyclerView rows showing name and price, and tracks one selected index. A row
 * tap finds its position through the RecyclerView passed in and stores it as selected. It then
 * rebinds every row so only that row is highlighted, and passes the goods to the static listener.
 */
package com.lornezo.sms.gjdx.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.sms.gjdx.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * One row per membership goods (name and price). The tapped row is marked as chosen and handed to
 * the listener set with setOnNewClick; the first row starts chosen.
 */
public class VipAdapter extends RecyclerView.Adapter<VipAdapter.Holder> {
    /**
     * Static, so one listener serves every VipAdapter instance and stays until setOnNewClick
     * replaces it; while it is null, taps only change the selection.
     */
    private static OnNewClick onNewClick;
    private final int layout;
    private final List<Gds> gdsList;
    private final RecyclerView recyclerView;
    private int selected = 0;

    public VipAdapter(int layout, List<Gds> gdsList, RecyclerView recyclerView) {
        this.layout = layout;
        this.gdsList = gdsList;
        this.recyclerView = recyclerView;
    }

    public static void setOnNewClick(OnNewClick listener) {
        onNewClick = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = recyclerView.getChildAdapterPosition(v);
                // NO_POSITION comes back for a view no longer bound to an item, such as one being
                // removed; returning early avoids indexing the list with -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                selected = position;
                // A full rebind is needed because both the old and the new selected row change
                // background.
                notifyDataSetChanged();
                if (onNewClick != null) {
                    onNewClick.OnNewClick(gdsList.get(position));
                }
            }
        });
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Gds gds = gdsList.get(position);
        holder.name.setText(gds.getName());
        // The pattern drops trailing zeros and keeps at most two decimals, so 30.0 shows as "￥30"
        // and 12.5 as "￥12.5".
        holder.price.setText("￥" + new DecimalFormat("0.##").format(gds.getPrice()));
        holder.itemView.setBackgroundColor(position == selected ? 0xFFFFEBEE : 0xFFFFFFFF);
    }

    @Override
    public int getItemCount() {
        return gdsList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name, price;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.vip_item_name);
            price = itemView.findViewById(R.id.vip_item_price);
        }
    }

    public interface OnNewClick {
        void OnNewClick(Gds gds);
    }
}
