// Stand-in for the UGC joiner's progress callback (com.tencent.ugc.TXVideoJoiner$3): nothing is
// joined here, so paths and values handed to it are dropped.
package com.tencent.ugc;

final class TXVideoJoiner$3 {
    static void handleIndexedPath(TXVideoJoiner$3 owner, int index, String path) {}

    static void handleValue(TXVideoJoiner$3 owner, float value) {}
}
