/*
 * Title-less dialog with two buttons: one closes it, and the other closes it and opens this app's
 * details page in system settings.
 */
package com.lornezo.sms.gjdx.model;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.Window;

import com.sms.gjdx.R;

/**
 * Tells MIUI users which permissions the app needs to send texts after calls, with a button to the
 * app's system settings page.
 */
public class MiuiDialog extends Dialog {

    public MiuiDialog(final Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_miui);
        findViewById(R.id.miui_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The "package:" URI names the app whose details page to open, here the context's
                // own package.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + context.getPackageName()));
                // NEW_TASK lets the start succeed even when the given context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        findViewById(R.id.miui_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
