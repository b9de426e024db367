// Stand-in for the dual-SIM SDK's context (obfuscated velnevel): the app's phone information
// bridge, when one was given to the SDK; none is here.
package velnevel;

import dualsim.common.IPhoneInfoBridge;

public final class SdkContext {
    private static IPhoneInfoBridge phoneInfoBridge;

    private SdkContext() {
    }

    public static IPhoneInfoBridge getPhoneInfoBridge() {
        return phoneInfoBridge;
    }
}
