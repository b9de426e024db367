// Stand-in for the Geetest captcha SDK (old GT SDK; no registry serves it). The captcha service is
// not rebuilt: the challenge dialog reports an error and closes.
package com.geetest.android.sdk;

import android.app.Dialog;
import android.content.Context;
import org.json.JSONObject;

public class GtDialog extends Dialog {
    private GtListener listener;

    public GtDialog(Context context, JSONObject params) {
        super(context);
    }

    public void setGtListener(GtListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        if (listener != null) {
            listener.gtError();
            listener.gtCallClose();
        }
    }

    public interface GtListener {
        void gtResult(boolean success, String result);

        void gtCallClose();

        void gtCallReady(Boolean status);

        void gtError();
    }
}
