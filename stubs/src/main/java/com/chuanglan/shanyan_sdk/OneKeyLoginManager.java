// Stand-in for the Chuanglan Shanyan one-tap login SDK (com.chuanglan.shanyan_sdk): no operator
// gateway is reachable here, so initialisation, the phone number look-up and the login all answer
// with the "unavailable" code (1023) and a JSON result without number or token.
package com.chuanglan.shanyan_sdk;

import android.content.Context;

public final class OneKeyLoginManager {
    static final int CODE_UNAVAILABLE = 1023;
    static final String RESULT_UNAVAILABLE = "{\"innerCode\":1023,\"innerDesc\":\"one-tap login is not available\"}";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        listener.getInitStatus(CODE_UNAVAILABLE, RESULT_UNAVAILABLE);
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        listener.getPhoneInfoStatus(CODE_UNAVAILABLE, RESULT_UNAVAILABLE);
    }

    public void loginAuth(OneKeyLoginListener listener) {
        listener.getOneKeyLoginStatus(CODE_UNAVAILABLE, RESULT_UNAVAILABLE);
    }

    public interface InitListener {
        void getInitStatus(int code, String result);
    }

    public interface GetPhoneInfoListener {
        void getPhoneInfoStatus(int code, String result);
    }

    public interface OneKeyLoginListener {
        void getOneKeyLoginStatus(int code, String result);
    }
}
