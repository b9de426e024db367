package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

// Stand-in for DanmakuFlameMaster's draw handler: here only its callback, which DanmakuView calls.
public class DrawHandler {

    public interface Callback {
        /** The parsed danmaku are in; start() may be called. */
        void prepared();

        /** Each frame, with the danmaku time. */
        void updateTimer(DanmakuTimer timer);

        /** A danmaku came on screen. */
        void danmakuShown(BaseDanmaku danmaku);

        /** Every parsed danmaku has been shown. */
        void drawingFinished();
    }
}
