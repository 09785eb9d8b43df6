package com.lornezo.sms.gjdx.model;

import android.app.Activity;

/**
 * Tells a member that the membership ends soon: one button opens the membership screen to renew,
 * the other closes the dialog.
 */
public class RenewDialog extends VDialog {

    /**
     * Private, so it is only built through Builder.show. It reuses VDialog's layout and buttons,
     * with renewal text on both.
     */
    private RenewDialog(Activity activity) {
        super(activity, "您的会员即将到期，到期后将无法使用会员功能，是否立即续费？", "立即续费");
    }

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public RenewDialog show() {
            RenewDialog dialog = new RenewDialog(activity);
            dialog.show();
            return dialog;
        }
    }
}
