// Stand-in for the Tencent TMS dual-SIM SDK (obfuscated velnevel.gt): the SDK's network channel
// that forwards its requests to an app Handler.Callback. With no SDK service here nothing is
// ever sent through it.
package velnevel;

import android.os.Handler;

import dualsim.common.IOuterSharkInterface;

public final class gt implements IOuterSharkInterface {
    private final Handler.Callback callback;

    public gt(Handler.Callback callback) {
        this.callback = callback;
    }
}
