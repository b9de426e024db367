// Stand-in for the UGC parts manager's join callback (com.tencent.ugc.TXUGCPartsManagerImpl$1): it
// hands the join result to the listener.
package com.tencent.ugc;

final class TXUGCPartsManagerImpl$1 {
    static void notifyJoinAllParts(TXUGCPartsManager.JoinAllPartsListener listener, int code) {
        if (listener != null) listener.onJoinAllPartsComplete(code);
    }
}
