// Stand-in for the ChinaPay (UnionPay cloud flash pay) SDK (com.chinapay.mobilepayment): the pay
// app is not installed here, so nothing can be paid.
package com.chinapay.mobilepayment.utils;

import android.content.Context;

public final class Utils {
    private static String packageName;

    private Utils() {
    }

    public static boolean checkInstalled(Context context) {
        return false;
    }

    /** The package the pay app returns to. */
    public static void setPackageName(String name) {
        packageName = name;
    }
}
