// Stand-in for the maker's SDK (not served by any registry): a centered dialog built from a layout; the listed view ids report clicks.
package com.gtdev5.geetolsdk.mylibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

public class CenterDialog extends Dialog {
    private OnCenterClickListener listener;

    public CenterDialog(Context context, int layoutId, int[] clickIds, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        for (int id : clickIds) {
            View view = findViewById(id);
            if (view == null) continue;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onCenterBtnClick(CenterDialog.this, v);
                }
            });
        }
    }

    public void setOnCenterClickListener(OnCenterClickListener listener) {
        this.listener = listener;
    }

    public interface OnCenterClickListener {
        void onCenterBtnClick(CenterDialog dialog, View view);
    }
}
