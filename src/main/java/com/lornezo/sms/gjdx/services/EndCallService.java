package com.lornezo.sms.gjdx.services;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.telephony.TelephonyManager;

/**
 * Keeps EndCallReceiver registered for phone-state broadcasts while it runs (started by BootReceriver and
 * by the application); restarted by the system if killed.
 */
public class EndCallService extends Service {

    private EndCallReceiver endCallReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        endCallReceiver = new EndCallReceiver();
        // The receiver lives exactly as long as the service; onDestroy must undo this
        // registration.
        registerReceiver(endCallReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY makes the system recreate the service after a kill, which re-registers the
        // receiver in onCreate.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // The field is nulled after unregistering, because unregistering the same receiver twice
        // throws.
        if (endCallReceiver != null) {
            unregisterReceiver(endCallReceiver);
            endCallReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
