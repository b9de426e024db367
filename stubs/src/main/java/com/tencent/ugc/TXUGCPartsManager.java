// Stand-in for the UGC SDK's recorded-parts manager (com.tencent.ugc.TXUGCPartsManager): only the
// join listener type.
package com.tencent.ugc;

public interface TXUGCPartsManager {
    interface JoinAllPartsListener {
        void onJoinAllPartsComplete(int result);
    }
}
