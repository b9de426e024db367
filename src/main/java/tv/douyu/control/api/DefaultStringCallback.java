/*
 * Handles the same error/data response as the typed callbacks but gives the data field to
 * onSuccess as a string, so no type argument or subclass is needed. The pair (exception, response)
 * is logged before onComplete runs, and then onSuccess or onFailure follows.
 */
package tv.douyu.control.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.koushikdutta.async.future.FutureCallback;
import tv.douyu.misc.util.LogUtil;

import timber.log.Timber;

/**
 * 默认返回String类型的Callback
 */
public class DefaultStringCallback implements FutureCallback<String>, BaseCallback<String> {

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String s) {

    }

    @Override
    public void onFailure(String code, String msg) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onCompleted(Exception e, String s) {
        Timber.d("onCompleted--->%s  %s", e, s);
        onComplete();
        if (e == null) {
            try {
                LogUtil.d("tag", "result DefaultStringCallback: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject != null) {
                    if (TextUtils.equals(jsonObject.getString("error"), "0")) {
                        // On a nested object or array, fastjson's getString returns its JSON text,
                        // so callers can parse it themselves.
                        onSuccess(jsonObject.getString("data"));
                    } else {
                        String data = jsonObject.getString("data");
                        if (TextUtils.isEmpty(data)) {
                            data = jsonObject.getString("msg");
                        }
                        // An absent error field makes getInteger return null, so this call throws
                        // and the Throwable branch reports it instead.
                        onFailure(jsonObject.getInteger("error")
                                .toString(), data);
                    }
                } else {
                    onFailure("-12343", "获取数据异常");
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
                onFailure("-12343", "服务器异常 稍后请重新尝试");
                LogUtil.e("yu_ci",ex.toString()+"+++ JSONException+++"+s);
            } catch (Throwable ex) {
                LogUtil.d("tag", "e1:" + ex.getMessage());
                ex.printStackTrace();
                onFailure("-12343", ex.getMessage());
            }
        } else {
            LogUtil.d("tag", "e:" + e.getMessage());
            e.printStackTrace();
            // A null or empty exception message becomes an empty string here rather than null.
            onFailure("-12343", TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
        }
    }
}
