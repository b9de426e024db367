/*
 * Holds two mutable static settings shared across the SDK.
 */
package com.kc.aw.lib.constants;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public class Constant {

    public static String REQUEST_DATA_KEY = "YOUR_REQUEST_KEY";

    public static boolean CP = true;

}
