// Stand-in for the TVK player SDK's live video info (the live CGI reply): no live server is
// reached here, so it holds the reply's fields at their empty values.
package com.tencent.qqlive.multimedia.tvkplayer.live;

import com.tencent.qqlive.multimedia.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.plugin.logo.TVKLogo;

import java.util.ArrayList;

public class TVKLiveVideoInfo extends TVKNetVideoInfo {
    private int isPay;
    private int needPay;
    private String playerVersion = "";
    private String playUrl = "";
    private String p2pConfig = "";
    private int hlsp2p;
    private int retCode;
    private String vid = "";
    private DynamicsLogo dynamicsLogo;
    private final ArrayList<TVKLogo> logoList = new ArrayList<>();

    /** The live stream's animated logo: scenes shown in turn over a cycle of duration. */
    public static class DynamicsLogo {
        private int duration;
        private int runMode;
        private int repeat;
        private int referenceWidth;
        private int start;
        private final ArrayList<Scenes> scenes = new ArrayList<>();

        public static class Scenes {
            private int inTime;
            private int outTime;
            private int startRound;
            private int endRound;
            private TVKLogo logo;

            public int getIn() { return inTime; }
            public int getInTime() { return inTime; }
            public int getOut() { return outTime; }
            public int getOutTime() { return outTime; }
            public int getStart() { return startRound; }
            public int getStartRound() { return startRound; }
            public int getEnd() { return endRound; }
            public int getEndRound() { return endRound; }
            public TVKLogo getLogo() { return logo; }
        }

        public int getDuration() { return duration; }
        public int getRunMode() { return runMode; }
        public int getRepeat() { return repeat; }
        public int getRw() { return referenceWidth; }
        public int getReferenceWidth() { return referenceWidth; }
        public int getScale() { return start; }
        public int getStart() { return start; }
        public ArrayList<Scenes> getScenes() { return scenes; }
    }

    public int getIsPay() {
        return isPay;
    }

    public int getNeedPay() {
        return needPay;
    }

    public String getPlayerVersion() {
        return playerVersion;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getP2pConfig() {
        return p2pConfig;
    }

    public int getHlsp2p() {
        return hlsp2p;
    }

    public String getVid() {
        return vid;
    }

    public DynamicsLogo getDynamicsLogo() {
        return dynamicsLogo;
    }

    public ArrayList<TVKLogo> getLogoList() {
        return logoList;
    }

    /** The live server's return code (0 when no reply was read). */
    public int getRetCode() {
        return retCode;
    }
}
