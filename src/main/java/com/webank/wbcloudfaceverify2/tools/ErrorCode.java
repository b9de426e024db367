/*
 * Defines face-verification result codes with the category in the ten-thousands place and a
 * subtype added in thousands. For example, network upload is 30000 + 4000 = 34000. Zero means no
 * error. Login failures are kept as strings instead. The three timeout codes are compile-time
 * constants, while the remaining codes are mutable statics.
 */
package com.webank.wbcloudfaceverify2.tools;

public class ErrorCode {
    /**
     * Timeout codes: 70000 in general, 71000 during face detection and 72000 during active
     * detection.
     */
    public static final int FACEVERIFY_ERROR_OUT_OF_TIME=7*10000;
    public static final int FACEVERIFY_ERROR_OUT_OF_TIME_FACE_DETECT=7*10000+1000;
    public static final int FACEVERIFY_ERROR_OUT_OF_TIME_ACTIVE_DETECT=7*10000+2000;

    /**
     * Login failures are strings holding negative multiples of 10000, separate from the integer
     * codes.
     */
    public static String FACEVERIFY_LOGIN_ERROR ="-10000";
    public static String FACEVERIFY_LOGIN_PARAMETER_ERROR ="-20000";
    public static String FACEVERIFY_LOGIN_NO_RESONSE ="-30000";




    public static int FACEVERIFY_NOERROR=0;

    public static int FACEVERIFY_ERROR_DEFAULT=1*10000;

    /**
     * Cancellation is 20000, and the before, during, after and low-voice variants are 21000 to
     * 24000.
     */
    public static int FACEVERIFY_ERROR_CANCELED=2*10000;
    public static int FACEVERIFY_ERROR_CANCELED_BEFORE=FACEVERIFY_ERROR_CANCELED+1000;
    public static int FACEVERIFY_ERROR_CANCELED_DURING=FACEVERIFY_ERROR_CANCELED+2000;
    public static int FACEVERIFY_ERROR_CANCELED_AFTER=FACEVERIFY_ERROR_CANCELED+3000;
    public static int FACEVERIFY_ERROR_CANCELED_VOICE_LOW=FACEVERIFY_ERROR_CANCELED+4000;


    public static int FACEVERIFY_ERROR_NETWORK=3*10000;
    public static int FACEVERIFY_ERROR_NETWORK_ACTIVE=FACEVERIFY_ERROR_NETWORK+2000;
    public static int FACEVERIFY_ERROR_NETWORK_LIPS=FACEVERIFY_ERROR_NETWORK+3000;
    public static int FACEVERIFY_ERROR_NETWORK_UPLOAD=FACEVERIFY_ERROR_NETWORK+4000;


    /**
     * Permission failures are 40000, with 41000 for the camera and 42000 for the microphone.
     */
    public static int FACEVERIFY_ERROR_PERMISSION=4*10000;
    public static int FACEVERIFY_ERROR_PERMISSION_CAMERA=FACEVERIFY_ERROR_PERMISSION+1000;
    public static int FACEVERIFY_ERROR_PERMISSION_MIC=FACEVERIFY_ERROR_PERMISSION+2000;


    public static int FACEVERIFY_ERROR_CAMERA =5*10000;
    public static int FACEVERIFY_ERROR_MEDIARECORD =6*10000;

}
