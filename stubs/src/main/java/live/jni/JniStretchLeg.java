package live.jni;

/**
 * Stand-in for the native leg-stretch model (ncnn). The native model can't run here: no model is
 * ever created (handle 0), which the callers treat as the feature being unavailable.
 */
public class JniStretchLeg {
    public static long createNcnnModel() {
        return 0;
    }

    /** -1: no model. */
    public static int initNcnnModel(String paramPath, String binPath, long handle) {
        return -1;
    }

    /** Leaves out untouched: no pose is found. */
    public static void runNcnnModel(byte[] img, int width, int height, int widthStep, int orientation, int[] out, long handle) {
    }

    public static void destoryNcnnModel(long handle) {
    }
}
