// Stand-in for the TVK player SDK's fetched video description (tvkplayer.api): no video info server
// is reachable here, so it is only passed along, holding the current definition and the codec flag.
package com.tencent.qqlive.multimedia.tvkplayer.api;

public class TVKNetVideoInfo {
    private DefnInfo curDefinition;
    private boolean hevc;

    /** One definition (quality level) of the video, e.g. "hd" or "shd". */
    public static class DefnInfo {
        private String defn;
        private int videoCodec;
        private int audioCodec;
        private long fileSize;
        private int defnId;
        private String defnName;
        private int vip;
        private int drm;

        public DefnInfo(String defn) {
            this.defn = defn;
        }

        public DefnInfo() {
        }

        public void setDefn(String defn) { this.defn = defn; }
        public void setVideoCodec(int videoCodec) { this.videoCodec = videoCodec; }
        public void setAudioCodec(int audioCodec) { this.audioCodec = audioCodec; }
        public void setFileSize(long fileSize) { this.fileSize = fileSize; }
        public void setDefnId(int defnId) { this.defnId = defnId; }
        public void setDefnName(String defnName) { this.defnName = defnName; }
        public void setVip(int vip) { this.vip = vip; }
        public void setDrm(int drm) { this.drm = drm; }

        public String getDefn() {
            return defn;
        }

        public String getDefnName() {
            return defnName;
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
        private String mName;
        private String mKeyId;

        public void setmName(String mName) { this.mName = mName; }
        public void setmKeyId(String mKeyId) { this.mKeyId = mKeyId; }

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

    public void setCurDefinition(DefnInfo curDefinition) { this.curDefinition = curDefinition; }
    public void setIsHevc(boolean hevc) { this.hevc = hevc; }
}
