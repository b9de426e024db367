/*
 * Immutable video encoder settings, built through the nested Builder. The Builder starts from the
 * DYConstant defaults, with AVC MIME, hardware encoding on, baseline off and adaptive bitrate off.
 * The constructor forces adaptive bitrate off whenever hardware encoding is chosen. Width and
 * height are stored as given, but their getters round them up to a multiple of 16, while toString
 * prints the stored values. createDefault uses its own fixed size, rate and frame values instead
 * of the Builder defaults.
 */
package live.common.configuration;

import android.media.MediaFormat;

import live.DYConstant;

/**
 * Description: 视频编码属性封装
 */
public class VideoConfiguration {

    // video
    private final int height;

    private final int width;

    private final int bps;

    private final int fps;

    private final int ifi;

    private final String mime;

    private final boolean baseline;

    // setting
    private final boolean hwEncode;

    /**
     * Only honoured for software encoding; see the constructor.
     */
    private final boolean adaptiveBitrate;

    private VideoConfiguration(Builder builder) {
        height = builder.height;
        width = builder.width;
        bps = builder.bps;
        fps = builder.fps;
        ifi = builder.ifi;
        mime = builder.mime;
        baseline = builder.baseline;
        hwEncode = builder.hwEncode;
        // The hardware-encode rule is applied at build time, so setter order does not matter. For
        // example, setAdaptiveBitrate(true).setHwEncode(true) still yields isAdaptiveBitrate() ==
        // false.
        if(hwEncode) {
            adaptiveBitrate = false;
        }else {
            adaptiveBitrate = builder.adaptiveBitrate;
        }
    }

    /**
     * Rounds up to the next multiple of 16 through ceil(resolution / 16) * 16. For example, 360
     * gives ceil(22.5) = 23 and so 368, 640 stays 640, and 0 stays 0.
     */
    public static int getVideoSize(int resolution) {
        return (int) Math.ceil((double) resolution / 16) * 16;
    }

    public int getBps() {
        return bps;
    }

    public int getFps() {
        return fps;
    }

    /**
     * Returns the 16-aligned height, so it can differ from the value passed to setSize and shown
     * by toString.
     */
    public int getHeight() {
        return getVideoSize(height);
    }

    public int getIfi() {
        return ifi;
    }

    public String getMime() {
        return mime;
    }

    public int getWidth() {
        return getVideoSize(width);
    }

    public boolean isAdaptiveBitrate() {
        return adaptiveBitrate;
    }

    public boolean isBaseline() {
        return baseline;
    }

    public boolean isHwEncode() {
        return hwEncode;
    }

    public static VideoConfiguration createDefault() {
        // setSize takes width first, so this is 368 wide by 640 high, already 16-aligned, at 1600
        // * 1024 = 1638400 bps and 20 fps with ifi 1.
        return new Builder().setSize(368, 640).setBps(1600*1024).setFps(20).setIfi(1).build();
    }

    /**
     * These defaults come from DYConstant and apply only to a Builder whose setters were not
     * called.
     */
    public static final int DEFAULT_HEIGHT = DYConstant.VIDEO_DEFAULT_HEIGHT;
    public static final int DEFAULT_WIDTH = DYConstant.VIDEO_DEFAULT_WIDTH;
    public static final int DEFAULT_BPS = DYConstant.VIDEO_DEFAULT_BITRATE;
    public static final int DEFAULT_FPS = DYConstant.VIDEO_FORMATRATE;
    public static final int DEFAULT_IFI = DYConstant.VIDEO_DEFAULT_IFI;
    public static final String DEFAULT_MIME = MediaFormat.MIMETYPE_VIDEO_AVC;
    public static final boolean DEFAULT_BASELINE = false;
    public static final boolean DEFAULT_HW_ENCODE = true;
    public static final boolean DEFAULT_ADAPTIVE_BITRATE = false;

    public static class Builder {

        private int height = DEFAULT_HEIGHT;
        private int width = DEFAULT_WIDTH;
        private int bps = DEFAULT_BPS;
        private int fps = DEFAULT_FPS;
        private int ifi = DEFAULT_IFI;
        private String mime = DEFAULT_MIME;
        private boolean baseline = DEFAULT_BASELINE;

        private boolean hwEncode = DEFAULT_HW_ENCODE;
        private boolean adaptiveBitrate = DEFAULT_ADAPTIVE_BITRATE;

        public Builder() {

        }

        public VideoConfiguration build() {
            return new VideoConfiguration(this);
        }

        /**
         * Width comes before height in the parameter order.
         */
        public Builder setSize(int width, int height){
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAdaptiveBitrate(boolean adaptiveBitrate){
            this.adaptiveBitrate = adaptiveBitrate;
            return this;
        }

        public Builder setBaseLine(boolean baseline) {
            this.baseline = baseline;
            return this;
        }

        public Builder setBps(int bps) {
            this.bps = bps;
            return  this;
        }

        public Builder setFps(int fps) {
            this.fps = fps;
            return this;
        }

        public Builder setHwEncode(boolean hwEncode){
            this.hwEncode = hwEncode;
            return this;
        }

        public Builder setIfi(int ifi) {
            this.ifi = ifi;
            return this;
        }

        public Builder setMime(String mime) {
            this.mime = mime;
            return this;
        }
    }

    /**
     * Prints the raw stored width and height, not the aligned values returned by getWidth and
     * getHeight.
     */
    @Override
    public String toString() {
        return "VideoConfiguration{" +
                "height=" + height +
                ", width=" + width +
                ", bps=" + bps +
                ", fps=" + fps +
                ", ifi=" + ifi +
                ", mime='" + mime + '\'' +
                ", baseline=" + baseline +
                ", hwEncode=" + hwEncode +
                ", adaptiveBitrate=" + adaptiveBitrate +
                '}';
    }
}
