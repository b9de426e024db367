// Stand-in for the UGC joiner's start callback (com.tencent.ugc.TXVideoJoiner$1): nothing is
// joined here, so the callback does nothing.
package com.tencent.ugc;

final class TXVideoJoiner$1 {
    static void runFirstCallback(TXVideoJoiner$1 owner) {}
}
