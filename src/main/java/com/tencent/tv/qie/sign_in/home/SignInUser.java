/*
 * Holds one int status field alongside two constants, 0 and 1, named for its values.
 */
package com.tencent.tv.qie.sign_in.home;

public class SignInUser {
    public static final int STATUS_UNSIGN = 0;
    public static final int STATUS_SIGN = 1;

    public int status;


}
