/*
 * Holds shared constants: a two-value source-type enum, three numbered profile levels, and three
 * negative background-music error codes.
 */
package com.tencent.ugc.common;

public class UGCConstants {
    public enum SourceType {
        VIDEO,
        PICTURE
    }

    public static final int UGC_PROFILE_BASELINE = 1;
    public static final int UGC_PROFILE_MAIN = 2;
    public static final int UGC_PROFILE_HIGH = 3;

    /**
     * The error codes are negative, unlike the positive profile values.
     */
    public static final int ERR_BGM_UNSUPPORT_SYSTEM = -2001;
    public static final int ERR_BGM_NO_AUDIO_TRACK = -2002;
    public static final int ERR_BGM_UNSUPPORT_AUDIO_CHANNEL = -2003;

}
