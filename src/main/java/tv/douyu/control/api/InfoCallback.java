/*
 * Unwraps a JSON envelope whose "error" field must be "0" and passes its "data" field to onSuccess
 * as raw text. Unlike the other callbacks in this package, its onCompleted never calls onComplete,
 * so a subclass that relies on that hook does not see it here.
 */
package tv.douyu.control.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.koushikdutta.async.future.FutureCallback;
import tv.douyu.misc.util.LogUtil;

public class InfoCallback implements FutureCallback<String>, BaseCallback<String> {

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

    @Override
    public void onCompleted(Exception e, String result) {
        if (e != null) {
            LogUtil.d("tag", "e:" + e.getMessage());
            onFailure("-12343", e.getMessage());  //服务器异常
        } else {
            try {
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject == null) {
                    onFailure("-12343", "获取数据异常");
                } else {
                    // Compared as text, so a numeric 0 and the string "0" both count as success.
                    if (TextUtils.equals(jsonObject.getString("error"), "0")) {
                        onSuccess(jsonObject.getString("data"));
                    } else {
                        // On failure, the data field is used as the message, and msg is used only
                        // when data is absent; an error value that is missing makes the toString
                        // call throw, which the catch below reports with the fixed code.
                        if (jsonObject.getString("data") != null)
                            onFailure(jsonObject.getInteger("error").toString(), jsonObject.getString("data"));
                        else
                            onFailure(jsonObject.getInteger("error").toString(), jsonObject.getString("msg"));
                    }
                }
            } catch (JSONException e2) {
                //发生解析异常
                onFailure("-12343", "服务器异常 稍后请重新尝试");
            } catch (Throwable throwable) {
                LogUtil.d("tag", "e1:" + throwable.getMessage());  //未知错误
                onFailure("-12343", throwable.getMessage());
            }
        }
    }
}
