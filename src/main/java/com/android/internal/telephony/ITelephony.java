package com.android.internal.telephony;

import android.os.RemoteException;

/**
 * The hidden telephony interface that old apps shipped as ITelephony.aidl: only the member the app
 * calls. TelephonyManager's private getITelephony(), reached by reflection, gives an implementation.
 */
public interface ITelephony {
    boolean endCall() throws RemoteException;
}
