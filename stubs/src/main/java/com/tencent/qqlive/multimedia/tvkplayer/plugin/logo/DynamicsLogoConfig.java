// Stand-in for the TVK player SDK's dynamic logo configuration: a logo animation of scenes (which
// logo shows from when to when, in which rounds), its cycle length, run mode, repeat and reference
// width. The two logo managers read the same fields under two sets of names.
package com.tencent.qqlive.multimedia.tvkplayer.plugin.logo;

import java.util.ArrayList;

public class DynamicsLogoConfig {
    private int duration;
    private int runMode;
    private int repeat;
    private int referenceWidth;
    private int start;
    private final ArrayList<LogoScene> scenes = new ArrayList<>();

    public static class LogoScene {
        private int inTime;
        private int outTime;
        private int startRound;
        private int endRound;
        private TVKLogo logo;
        private LogoImageView imageView;

        public int getIn() { return inTime; }
        public void setIn(int in) { inTime = in; }
        public int getInTime() { return inTime; }
        public void setInTime(int in) { inTime = in; }
        public int getOut() { return outTime; }
        public void setOut(int out) { outTime = out; }
        public int getOutTime() { return outTime; }
        public void setOutTime(int out) { outTime = out; }
        public int getStart() { return startRound; }
        public void setStart(int start) { startRound = start; }
        public int getStartRound() { return startRound; }
        public void setStartRound(int start) { startRound = start; }
        public int getEnd() { return endRound; }
        public void setEnd(int end) { endRound = end; }
        public int getEndRound() { return endRound; }
        public void setEndRound(int end) { endRound = end; }
        public TVKLogo getLogo() { return logo; }
        public void setLogo(TVKLogo logo) { this.logo = logo; }
        public LogoImageView getImageView() { return imageView; }
        public void setImageView(LogoImageView imageView) { this.imageView = imageView; }
    }

    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public int getRunMode() { return runMode; }
    public void setRunMode(int runMode) { this.runMode = runMode; }
    public int getRepeat() { return repeat; }
    public void setRepeat(int repeat) { this.repeat = repeat; }
    public int getRw() { return referenceWidth; }
    public void setRw(int rw) { referenceWidth = rw; }
    public int getReferenceWidth() { return referenceWidth; }
    public void setReferenceWidth(int rw) { referenceWidth = rw; }
    public int getScale() { return start; }
    public void setScale(int start) { this.start = start; }
    public void setStart(int start) { this.start = start; }
    public ArrayList<LogoScene> getScenes() { return scenes; }
    public void addScene(LogoScene scene) { scenes.add(scene); }
}
