package live;

/**
 * Recorder constants: the default video settings, the native library names, and the stream
 * metadata the recorder fills in as it learns it (encoder profile and level, frame rate).
 */
public class DYConstant {
    public static final int VIDEO_DEFAULT_WIDTH = 368;
    public static final int VIDEO_DEFAULT_HEIGHT = 640;
    public static final int VIDEO_DEFAULT_BITRATE = 1600 * 1024;
    /** Seconds between key frames. */
    public static final int VIDEO_DEFAULT_IFI = 1;
    /** Frames per second; the engine sets it to the stream's rate. */
    public static int VIDEO_FORMATRATE = 20;

    public static final String LIB_SHADER_VERSION = "dyshader";
    public static final String LIB_SKINBLUR_VERSION = "dyskinblur";
    public static final String VIDEOLIB_VERSION = "";

    /** Stream metadata: the app version, network, location, and the H.264 profile and level in use. */
    public static String APP_VERSION_CODE = "";
    public static String APP_NETWORK_NAME = "";
    public static String APP_NETWORK_TYPE = "";
    public static String APP_LOCATION = "";
    public static String APP_X264_P = "";
    public static String APP_X264_L = "";
}
