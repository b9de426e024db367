// Stand-in for the TVK player SDK's fetched video description (tvkplayer.api): no video info server
// is reachable here, so it is only passed along, holding the current definition and the codec flag.
package com.tencent.qqlive.multimedia.tvkplayer.api;

public class TVKNetVideoInfo {
    private DefnInfo curDefinition;
    private boolean hevc;

    /** One definition (quality level) of the video, e.g. "hd" or "shd". */
    public static class DefnInfo {
        private final String defn;
        private int videoCodec;
        private int audioCodec;

        public DefnInfo(String defn) {
            this.defn = defn;
        }

        public String getDefn() {
            return defn;
        }

        public int getVideoCodec() {
            return videoCodec;
        }

        public int getAudioCodec() {
            return audioCodec;
        }
    }

    /** One subtitle track: its language, file URL and where the captions sit (percent of height). */
    public static class SubTitle {
        private String mLang;
        private String mUrl;
        private float captionTopHPercent;
        private float captionBottomHPercent;

        public String getmLang() {
            return mLang;
        }

        public String getmUrl() {
            return mUrl;
        }

        public float getCaptionTopHPercent() {
            return captionTopHPercent;
        }

        public float getCaptionBottomHPercent() {
            return captionBottomHPercent;
        }
    }

    public DefnInfo getCurDefinition() {
        return curDefinition;
    }

    public boolean isHevc() {
        return hevc;
    }
}
