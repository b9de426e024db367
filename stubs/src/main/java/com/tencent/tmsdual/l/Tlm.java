// Stand-in for the Tencent TMS dual-SIM SDK's licence manager (com.tencent.tmsdual.l): there is no
// licence here, so the check always refuses.
package com.tencent.tmsdual.l;

import android.content.Context;

public final class Tlm {
    private static Tlm instance;

    private Tlm() {
    }

    public static synchronized Tlm a(Context context) {
        if (instance == null) {
            instance = new Tlm();
        }
        return instance;
    }

    /** Whether the SDK licence is valid: never. */
    public boolean a() {
        return false;
    }
}
