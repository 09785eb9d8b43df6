/*
 * Shows a non-cancellable agreement dialog on an activity, with links that open the two policy
 * pages in BrowserUsActivity. The static field remembers the last dialog, so a second call for the
 * same activity does nothing while that dialog is still showing.
 */
package com.lornezo.sms.gjdx.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.lornezo.sms.gjdx.Utils.UserEvent;
import com.lornezo.sms.gjdx.activity.BrowserUsActivity;
import com.sms.gjdx.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks for the user agreement while "IS_CONFIRM_USER_AGREEMENT" is unset. Agreeing sets the flag
 * and posts UserEvent, which hides the main screen's cover; refusing leaves the app.
 */
public class AgreementDialog {
    /**
     * Holds the last dialog built; the guard in showOn compares against its owner activity.
     */
    private static AlertDialog shown;

    public static void showOn(final Activity activity) {
        // A dialog for another activity, or one already dismissed, does not block a new one.
        if (shown != null && shown.isShowing() && shown.getOwnerActivity() == activity) {
            return;
        }
        View content = activity.getLayoutInflater().inflate(R.layout.dialog_agreement, null);
        content.findViewById(R.id.agreement_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPolicy(activity, "https://cdn.policy.example/zy/zyldwjfdx/user_agreemen.html", "用户协议");
            }
        });
        content.findViewById(R.id.agreement_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPolicy(activity, "https://cdn.policy.example/zy/zyldwjfdx/privacy_policy.html", "隐私政策");
            }
        });
        // Not cancellable, so back and outside taps do nothing and the user must pick one of the
        // buttons.
        shown = new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setView(content)
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SpUtils.getInstance().putBoolean("IS_CONFIRM_USER_AGREEMENT", true);
                        // The flag is written before the event is posted, so a handler of the
                        // event that reads the flag finds it set.
                        EventBus.getDefault().post(new UserEvent());
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Refusing finishes the owning activity and leaves the flag unset.
                        activity.finish();
                    }
                })
                .create();
        shown.setOwnerActivity(activity);
        shown.show();
    }

    private static void openPolicy(Activity activity, String url, String name) {
        Intent intent = new Intent(activity, BrowserUsActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }
}
