/*
 * Title-less dialog whose message and confirm text come from the constructor; confirm closes it
 * and starts ActivateActivity on the given activity, while cancel only closes it. The protected
 * constructor lets subclasses supply their own text, while Builder.show builds, shows and returns
 * the default membership prompt.
 */
package com.lornezo.sms.gjdx.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lornezo.sms.gjdx.activity.ActivateActivity;
import com.sms.gjdx.R;

/**
 * Tells the user a feature needs a membership: one button opens the membership screen, the other
 * closes the dialog.
 */
public class VDialog extends Dialog {

    protected VDialog(final Activity activity, String message, String okText) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_vip);
        ((TextView) findViewById(R.id.vdialog_msg)).setText(message);
        TextView ok = findViewById(R.id.vdialog_ok);
        ok.setText(okText);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the new screen starts, so the dialog is not left over the
                // activity when the user comes back.
                dismiss();
                activity.startActivity(new Intent(activity, ActivateActivity.class));
            }
        });
        findViewById(R.id.vdialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public VDialog show() {
            VDialog dialog = new VDialog(activity, "该功能需要开通会员后才能使用，是否前往开通？", "开通会员");
            dialog.show();
            return dialog;
        }
    }
}
