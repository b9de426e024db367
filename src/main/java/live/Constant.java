package live;

/**
 * Settings of the older camera view (live.gl): its default preview size and rate, and its debug
 * log switch.
 */
public class Constant {
    public static final boolean DEBUG = false;
    public static final int VIDEO_DEFAULT_WIDTH = DYConstant.VIDEO_DEFAULT_WIDTH;
    public static final int VIDEO_DEFAULT_HEIGHT = DYConstant.VIDEO_DEFAULT_HEIGHT;
    public static final int VIDEO_FORMATRATE = 20;
}
