/*
 * Stand-in for the phone's telephony service (a device, not available here), part 2 of 2:
 * a shadow of TelephonyManager whose hidden getITelephony() gives an ITelephony whose endCall()
 * hangs up the current call in Robolectric's ShadowTelephonyManager (call state back to
 * CALL_STATE_IDLE, listeners told), and whose SMS service answers SmsManager's question for the preferred
 * subscription (Robolectric has none, so SmsManager.divideMessage threw "Sms is not supported"); the texts
 * themselves are still recorded by Robolectric's ShadowSmsManager.
 * Use with @Config(shadows = ShadowTelephony.class) and AppRunner.
 */
package com.lornezo.sms.gjdx;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ISms;
import com.android.internal.telephony.ITelephony;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTelephonyManager;

@Implements(value = TelephonyManager.class)
public class ShadowTelephony extends ShadowTelephonyManager {
    /** Calls ended through endCall() since the last reset (tests set it to 0). */
    public static int ended;

    @Implementation
    protected static ITelephony getITelephony() {
        return new ITelephony() {
            @Override
            public boolean endCall() {
                TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
                        .getSystemService(Context.TELEPHONY_SERVICE);
                ShadowTelephonyManager shadow = Shadow.extract(tm);
                shadow.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
                ended++;
                return true;
            }
        };
    }

    /** The phone's SMS service: only what SmsManager asks before sending (the default subscription). */
    @Implementation
    protected static ISms getSmsService() {
        return new ISms.Default();
    }
}
