package tv.danmaku.ijk.media.player;

import java.util.Locale;

// Stand-in for ijkplayer: the streams of the opened media.
public class IjkMediaMeta {
    public IjkStreamMeta mVideoStream;

    public static class IjkStreamMeta {
        public int mWidth;
        public int mHeight;

        /** "width x height", or "N/A" while the size is unknown. */
        public String getResolutionInline() {
            if (mWidth <= 0 || mHeight <= 0) {
                return "N/A";
            }
            return String.format(Locale.US, "%d x %d", mWidth, mHeight);
        }
    }
}
