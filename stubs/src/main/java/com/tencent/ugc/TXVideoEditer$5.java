// Stand-in for the UGC editor's decoder callback (com.tencent.ugc.TXVideoEditer$5): it holds the
// editor whose decode-error flag a failed decode sets.
package com.tencent.ugc;

final class TXVideoEditer$5 {
    TXVideoEditer this$0;
}
