// Stand-in for the UGC SDK's picture-to-video source (com.tencent.ugc.UGCImageProvider): no picture
// is decoded or played here; calls are accepted and a transition change gives back nothing.
package com.tencent.ugc;

public class UGCImageProvider {
    void decodeBitmapFrame() {}

    static void _lambda$initialize$0(UGCImageProvider p) {}

    static void _lambda$uninitialize$1(UGCImageProvider p) {}

    static void _lambda$start$2(UGCImageProvider p) {}

    static void _lambda$stop$3(UGCImageProvider p) {}

    static void _lambda$seekTo$4(UGCImageProvider p, long position) {}

    static Object _lambda$setPictureTransition$5(UGCImageProvider p, int transition) {
        return null;
    }
}
