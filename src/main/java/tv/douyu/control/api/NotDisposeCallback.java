/*
 * Reads a status-only JSON reply and reports onSuccess with the "msg" text, or onFailure with the
 * error code and "msg". onComplete fires before any parsing, so it runs on every path, transport
 * errors included.
 */
package tv.douyu.control.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.koushikdutta.async.future.FutureCallback;
import tv.douyu.misc.util.LogUtil;

public class NotDisposeCallback implements FutureCallback<String>, BaseCallback<String> {
    @Override
    public void onStart() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSuccess(String data) {

    }

    @Override
    public void onFailure(String tag, String msg) {

    }

    @Override
    public void onCompleted(Exception e, String result) {
        onComplete();
        if (e == null) {
            try {
                LogUtil.d("tag", "result DefaultStringCallback: " + result);
                com.alibaba.fastjson.JSONObject jObject = JSON.parseObject(result);
                if (jObject != null) {
                    // The code is compared as text, so both 0 and "0" count as success; a missing
                    // field is not equal, and its null code then throws in the failure call, which
                    // the Throwable handler reports.
                    if (TextUtils.equals(jObject.getString("error"), "0")) {
                        onSuccess(jObject.getString("msg"));
                    } else {
                        onFailure(jObject.getInteger("error").toString(), jObject.getString("msg"));
                    }
                } else {
                    // A parse that gives no object is reported with tag -12343 instead of reaching
                    // the field reads.
                    onFailure("-12343", "获取数据异常");
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
                onFailure("-12343", "服务器异常 稍后请重新尝试");
                LogUtil.e("yu_ci", e1.toString() + "+++ JSONException+++" + result);
            } catch (Throwable e2) {
                LogUtil.d("tag", "e1:" + e2.getMessage());
                e2.printStackTrace();
                onFailure("-12343", e2.getMessage());
            }
        } else {
            LogUtil.d("tag", "e:" + e.getMessage());
            e.printStackTrace();
            onFailure("-12343", e.getMessage());
        }
    }


}
