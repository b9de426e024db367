package live.voip.view.jni;

/**
 * Stand-in for the native co-streaming engine's PBO reader. Reading GPU pixels into the engine
 * needs the native library and a GL context: the read request is accepted and nothing is read.
 */
public class JniVoipEngine {
    public static void glReadPixel4PBO(int first, int second) {
    }
}
