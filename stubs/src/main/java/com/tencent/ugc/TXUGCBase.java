// Stand-in for the UGC SDK's licence entry (com.tencent.ugc.TXUGCBase): no licence is held here;
// the outcome of a licence check is logged and nothing is unlocked.
package com.tencent.ugc;

import android.util.Log;

public class TXUGCBase {
    static void _lambda$setLicence$0(int result, String reason) {
        Log.w("TXUGCBase", "licence refused: " + result + " " + reason);
    }
}
