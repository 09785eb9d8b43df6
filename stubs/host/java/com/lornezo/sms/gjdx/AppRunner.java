/*
 * Stand-in for the phone's telephony service (a device, not available here), part 1 of 2:
 * the Robolectric test runner that leaves com.android.internal.telephony.ITelephony to the project
 * (android-all 35's copy has no endCall(), which EndCallReceiver calls), so the project's own
 * interface and ShadowTelephony's implementation of it are what the app sees. Every test runs with it.
 */
package com.lornezo.sms.gjdx;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

public class AppRunner extends RobolectricTestRunner {
    public AppRunner(Class<?> c) throws InitializationError { super(c); }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("com.android.internal.telephony.ITelephony")
                .build();
    }
}
