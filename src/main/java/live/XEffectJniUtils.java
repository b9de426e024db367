/*
 * Lazy singleton that loads the native library once and reports whether loading has happened.
 * getInstance creates the instance on its first call and the constructor triggers the load.
 * loaderJni can also be called directly.
 */
package live;

/**
 * Desc: 负责美颜效果处理相关的jni操作
 */
public class XEffectJniUtils {
    private static final String TAG = "ZC_Java_" + XEffectJniUtils.class.getSimpleName();
    public static final boolean OPEN_DEBUG = false;

    public static final boolean USER_DY_ENCODER = false;

    private static XEffectJniUtils mXEffectJniUtils = null;
    private static boolean mIsLoader = false;

    private XEffectJniUtils() {
        loaderJni();
    }

    public static XEffectJniUtils getInstance() {
        if (mXEffectJniUtils == null) {
            mXEffectJniUtils = new XEffectJniUtils();
        }
        return mXEffectJniUtils;
    }

    public static boolean isLoad() {
        return mIsLoader;
    }

    /**
     * Synchronized so that concurrent callers load the library once. The flag is set only after
     * loadLibrary returns, so a failed load leaves isLoad false and a later call tries again.
     */
    public synchronized static void loaderJni() {
        DYLog.log_d(TAG, "[loaderJni]");
        if (!mIsLoader) {
            // jni init;
            System.loadLibrary("dylive");
            mIsLoader = true;
        }
    }
}
