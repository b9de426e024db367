// Stand-in for the dual-SIM SDK's native library loader (obfuscated velnevel.hy): loads a library
// by name; the SDK's library is not shipped here, so loading fails.
package velnevel;

import android.content.Context;

public final class hy {
    private hy() {
    }

    public static boolean a(Context context, String libName, a_2 listener) {
        if (libName == null) {
            return false;
        }
        try {
            System.loadLibrary(libName);
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }

    /** Hears about a library load. */
    public interface a_2 {
    }
}
