package com.lornezo.sms.gjdx.feedback.tool;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

/**
 * A dialog built from a layout whose listed views report taps to one listener. It also gives the
 * text of its fields and sets the text and enabled state of its views.
 */
public class LogoutDialog extends Dialog implements View.OnClickListener {
    private OnCenterClickListener listener;

    /**
     * requestWindowFeature has to come before setContentView. Every id in ids must name a view in
     * layout, or findViewById returns null and construction throws.
     */
    public LogoutDialog(Context context, int layout, int[] ids, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        setCancelable(cancelable);
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public interface OnCenterClickListener {
        void onCenterBtnClick(LogoutDialog dialog, View view);
    }

    public void setOnCenterClickListener(OnCenterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps before a listener is set do nothing. The listener tells buttons apart by the view's
        // id.
        if (listener != null) {
            listener.onCenterBtnClick(this, v);
        }
    }

    /** The trimmed text of the EditText with this id. */
    public String getEditText(int id) {
        // The id must name an EditText in this layout, or the cast fails.
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    public void setEnabled(int id, boolean enabled) {
        findViewById(id).setEnabled(enabled);
    }

    public void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
