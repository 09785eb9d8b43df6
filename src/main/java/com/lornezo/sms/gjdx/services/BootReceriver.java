/*
 * Starts EndCallService on any broadcast this receiver gets, ignoring the received intent's
 * contents. The start call runs on a freshly spawned thread, and the service intent carries
 * FLAG_INCLUDE_STOPPED_PACKAGES in its flags.
 */
package com.lornezo.sms.gjdx.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceriver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        final Intent serviceIntent = new Intent(context, EndCallService.class);

        serviceIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        new Thread(new Runnable() {
            @Override
            public void run() {
                context.startService(serviceIntent);
            }
        }).start();
    }
}
