/*
 * Checks a JSON envelope whose "error" field must be "0" for success and hands its "data" field to
 * onSuccess as raw text, leaving any further parsing to the subclass. Transport errors and
 * unexpected thrown errors pass their own message to onFailure. A null parse or a JSON syntax
 * error gets a fixed message.
 */
package tv.douyu.control.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.koushikdutta.async.future.FutureCallback;
import tv.douyu.misc.util.LogUtil;

public class EMDInfoCallback implements FutureCallback<String>, BaseCallback<String> {

    public EMDInfoCallback() {
    }

    @Override
    public void onCompleted(Exception e, String result) {
        onComplete();
        if (e != null) {
            LogUtil.d("tag", "e:" + e.getMessage());
            onFailure("-12343", e.getMessage());  //服务器异常
        } else {
            try {
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject == null) {
                    onFailure("-12343", "获取数据异常");
                } else {
                    // Compared as text, so an error of numeric 0 and of the string "0" both
                    // succeed; data that is an object or array arrives as its JSON string.
                    if (TextUtils.equals(jsonObject.getString("error"), "0")) {
                        onSuccess(jsonObject.getString("data"));
                    } else {
                        // The server's msg field becomes the failure message; an error value that
                        // is missing or not numeric throws here and is caught below.
                        onFailure(jsonObject.getInteger("error").toString(), jsonObject.getString("msg"));
                    }
                }
            } catch (JSONException e2) {
                //发生解析异常
                onFailure("-12343", "服务器异常 稍后请重新尝试");
            } catch (Throwable throwable) {
                LogUtil.d("tag", "e1:" + throwable.getMessage());//未知错误
                onFailure("-12343", throwable.getMessage());
            }
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSuccess(String entity) {
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
    }

}
