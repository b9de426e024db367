// Stand-in for the UGC editor's audio callback (com.tencent.ugc.TXVideoEditer$3): no audio is mixed
// here, so frames and callbacks handed to it are dropped.
package com.tencent.ugc;

final class TXVideoEditer$3 {
    static void handleAudioFrame(TXVideoEditer$3 owner, AudioFrame frame) {}

    static void runAudioComplete(TXVideoEditer$3 owner) {}

    static void runAudioNotify(TXVideoEditer$3 owner) {}
}
