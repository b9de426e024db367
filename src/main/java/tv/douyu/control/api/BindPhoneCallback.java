/*
 * Parses a phone-binding response into the subclass's type argument and passes it to onSuccess.
 * onComplete runs first. Network errors and exceptions become failures with code "-12343". The
 * type is read from the generic superclass, so instances must be subclasses. It never checks an
 * "error" field, so any non-null JSON object reaches onSuccess.
 */
package tv.douyu.control.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.koushikdutta.async.future.FutureCallback;
import tv.douyu.misc.util.LogUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 绑定手机号接口的回调
 * @param <T>
 */
public class BindPhoneCallback<T> implements FutureCallback<String>, BaseCallback<T> {
    private Class<T> type;

    public BindPhoneCallback() {
        Type type = this.getClass().getGenericSuperclass();
        ParameterizedType t = (ParameterizedType) type;
        this.type = (Class<T>) t.getActualTypeArguments()[0];
    }

    @Override
    public void onCompleted(Exception e, String result) {
        onComplete();
        if (e == null) {
            try {
                LogUtil.d("tag", "result " + type + ": " + result);
                // The body is parsed twice: once to test for null, then again into the target
                // type.
                if (JSON.parseObject(result) == null) {
                    onFailure("-12343", "获取数据异常");
                } else {
                    onSuccess(JSON.parseObject(result, type));
                }
            } catch (JSONException jsonException) {
                onFailure("-12343", "服务器异常 稍后请重新尝试");
            } catch (Throwable throwable) {
                LogUtil.d("tag", "e1:" + throwable.getMessage());
                onFailure("-12343", throwable.getMessage());
            }
        } else {
            LogUtil.d("tag", "e:" + e.getMessage());
            onFailure("-12343", e.getMessage());
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSuccess(T t) {

    }

    @Override
    public void onFailure(String error_code, String msg) {

    }
}
