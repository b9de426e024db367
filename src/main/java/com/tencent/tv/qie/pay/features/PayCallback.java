/*
 * Ion string callback that unwraps a JSON envelope. A "code" of "200" parses the "result" field
 * into T and calls onSuccess; any other code calls onFailure with the code and "message". Parse
 * errors, exceptions and request failures all map to code "-12343" with a fixed message.
 * onComplete always runs first, before success or failure. The four hooks are empty, so subclasses
 * override the ones they need.
 */
package com.tencent.tv.qie.pay.features;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.koushikdutta.async.future.FutureCallback;
import tv.douyu.misc.util.LogUtil;

import java.lang.reflect.ParameterizedType;

import tv.douyu.control.api.BaseCallback;

public class PayCallback<T> implements FutureCallback<String>, BaseCallback<T> {
    private Class<T> entityClass;

    /**
     * T is read from the generic superclass, so instances must be anonymous or named subclasses
     * with a concrete argument, e.g. new PayCallback<DemandPayInfo>() {}. A plain new
     * PayCallback<>() has Object as superclass, and the cast throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public PayCallback() {
        //获取泛型T 的 Class
        entityClass = (Class<T>) ((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSuccess(T result) {

    }

    @Override
    public void onFailure(String error_code, String err_msg) {

    }

    @Override
    public void onCompleted(Exception e, String result) {
        onComplete();
        if (e == null) {
            try {
                JSONObject resultJson = JSON.parseObject(result);
                if (resultJson == null) {
                    onFailure("-12343", "获取数据异常");
                    return;
                }
                if (TextUtils.equals(resultJson.getString("code"), "200")) {
                    T dataResult = JSON.parseObject(resultJson.getString("result"), entityClass);
                    onSuccess(dataResult);
                } else {
                    // If "code" is missing, getInteger returns null and toString throws; that is
                    // caught below and reported as "数据异常".
                    onFailure(resultJson.getInteger("code").toString(), resultJson.getString("message"));
                }
            } catch (JSONException json) {
                // Malformed JSON lands here, before the general Throwable handler.
                onFailure("-12343", "服务器异常 稍后请重新尝试");
            } catch (Throwable e1) {
                LogUtil.d("tag", "e1:" + e1.getMessage());
                onFailure("-12343", "数据异常");
            }
        } else {
            LogUtil.d("tag", "e:" + e.getMessage());
            onFailure("-12343", "服务器异常");
        }
    }
}
