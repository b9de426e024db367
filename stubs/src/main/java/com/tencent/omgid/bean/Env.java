// Stand-in for the OMGID SDK's device encoder (com.tencent.omgid.bean): adds the device's model,
// maker, system version and network type to a request.
package com.tencent.omgid.bean;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class Env {
    private final Context context;

    public Env(Context context) {
        this.context = context;
    }

    public void encode(JSONObject json) throws JSONException {
        json.put("md", Build.MODEL);
        json.put("mf", Build.MANUFACTURER);
        json.put("ov", Build.VERSION.RELEASE);
        NetworkInfo info = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            info = cm == null ? null : cm.getActiveNetworkInfo();
        } catch (SecurityException ignored) {
        }
        json.put("nt", info == null ? "" : info.getTypeName());
    }
}
