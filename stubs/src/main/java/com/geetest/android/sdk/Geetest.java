// Stand-in for the Geetest captcha SDK (old GT SDK; no registry serves it). The captcha service is
// not rebuilt: the server check finds no captcha, so verification fails.
package com.geetest.android.sdk;

import org.json.JSONObject;
import java.util.Map;

public class Geetest {
    public Geetest(String captchaUrl, String captchaId, String uid) {
    }

    public void setTimeout(int timeoutMs) {
    }

    /** No request is made, so no timeout or parameter problem is ever reported. */
    public void setGeetestListener(GeetestListener listener) {
    }

    /** No captcha is available: null, as when the check got no answer. */
    public JSONObject checkServer() {
        return null;
    }

    public boolean getSuccess() {
        return false;
    }

    public void cancelReadConnection() {
    }

    /** Nothing was verified, so there is nothing to submit. */
    public String submitPostData(Map<String, String> data, String encoding) {
        return null;
    }

    public interface GeetestListener {
        void readContentTimeout();

        void receiveInvalidParameters();

        void submitPostDataTimeout();
    }
}
