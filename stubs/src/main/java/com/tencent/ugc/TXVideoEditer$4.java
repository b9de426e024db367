// Stand-in for the UGC editor's timestamp callback (com.tencent.ugc.TXVideoEditer$4): nothing is
// played here, so timestamps are dropped.
package com.tencent.ugc;

final class TXVideoEditer$4 {
    static void handleTimestamp(TXVideoEditer$4 owner, long timestamp) {}
}
