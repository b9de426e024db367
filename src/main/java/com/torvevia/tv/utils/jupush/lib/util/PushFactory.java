/*
 * Integer codes naming push channels, plus the string keys under which a push message carries its
 * source channel, message id and extras.
 */
package com.torvevia.tv.utils.jupush.lib.util;

public class PushFactory {

    public static final int JPUSH = 0;

    public static final int XIAOMI = 1;

    public static final int HUAWEI = 2;

    public static final int MEIZU = 3;

    public static final int OPPO = 4;

    public static final int VIVO = 5;

    //which push SDK the message came from
    public static final String KEY_WHICH_PUSH_SDK = "rom_type";

    //push message id
    public static final String KEY_MSGID = "msg_id";

    public static final String KEY_EXTRAS = "n_extras";

}
