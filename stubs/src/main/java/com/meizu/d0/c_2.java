// Stand-in for part of the Meizu push SDK (no registry serves it). Push is not rebuilt: resource
// ids of the SDK's notification layout; the SDK's resources are not here, so every id is 0 (none).
package com.meizu.d0;

import android.content.Context;

public class c_2 {
    /** The picture notification layout. */
    public static int l(Context context) {
        return 0;
    }

    /** The banner image view. */
    public static int i(Context context) {
        return 0;
    }

    /** The expanded image view. */
    public static int j(Context context) {
        return 0;
    }

    /** The install button. */
    public static int k(Context context) {
        return 0;
    }
}
