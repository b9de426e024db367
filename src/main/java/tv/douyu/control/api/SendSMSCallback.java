/*
 * Decodes an SMS request reply and passes its "data" field, converted to type T, to onSuccess, or
 * the code and message to onFailure. The target class is captured once in the constructor and
 * reused by every parse in onCompleted. onComplete runs first on every path.
 */
package tv.douyu.control.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.koushikdutta.async.future.FutureCallback;
import tv.douyu.misc.util.LogUtil;

import java.lang.reflect.ParameterizedType;

public class SendSMSCallback<T> implements FutureCallback<String>, BaseCallback<T> {

    /**
     * Class object for T, read from the subclass's declared type argument; every success branch
     * parses "data" into it.
     */
    private Class<T> dataType;

    /**
     * Works only when created as a subclass with a concrete class, e.g. new SendSMSCallback<Foo>()
     * {...}; a plain new SendSMSCallback<Foo>() has Object as its generic superclass, so the
     * ParameterizedType cast throws ClassCastException.
     */
    public SendSMSCallback() {
        dataType = (Class<T>) ((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSuccess(T data) {

    }

    @Override
    public void onFailure(String tag, String msg) {

    }

    @Override
    public void onCompleted(Exception e, String result) {
        onComplete();
        if (e == null) {
            try {
                LogUtil.d("tag", "result " + dataType + ": " + result);
                com.alibaba.fastjson.JSONObject jObject = JSON.parseObject(result);
                if (jObject != null) {
                    // Codes 0, 2, 3, 4, -1 and 250 all take the same success path; with data
                    // {"a":1} and a bean type Foo, onSuccess gets a Foo whose a is 1. Any other
                    // code except 8 and 9 reaches onFailure with the code as text and "data" as
                    // the message.
                    if (TextUtils.equals(jObject.getString("error"), "0")) {
                        onSuccess(JSON.parseObject(jObject.getString("data"), dataType));
                    } else if (TextUtils.equals(jObject.getString("error"), "2")) {
                        onSuccess(JSON.parseObject(jObject.getString("data"), dataType));
                    } else if (TextUtils.equals(jObject.getString("error"), "3")) {
                        onSuccess(JSON.parseObject(jObject.getString("data"), dataType));
                    } else if (TextUtils.equals(jObject.getString("error"), "4")) {
                        onSuccess(JSON.parseObject(jObject.getString("data"), dataType));
                    } else if (TextUtils.equals(jObject.getString("error"), "-1")) {
                        onSuccess(JSON.parseObject(jObject.getString("data"), dataType));
                    } else if (TextUtils.equals(jObject.getString("error"), "250")) {
                        onSuccess(JSON.parseObject(jObject.getString("data"), dataType));
                    } else if (!TextUtils.equals(jObject.getString("error"), "8")
                            && !TextUtils.equals(jObject.getString("error"), "9")) {
                        // errors 8 and 9 are silently ignored
                        onFailure(jObject.getInteger("error").toString(), jObject.getString("data"));
                    }
                } else {
                    // A parse that gives no object is reported with tag -12343 and a fixed
                    // message.
                    onFailure("-12343", "获取数据异常");
                }
            } catch (JSONException e1) {
                // Malformed JSON gets a fixed message, while other throwables pass their own
                // message.
                onFailure("-12343", "服务器异常 稍后请重新尝试");
            } catch (Throwable e2) {
                LogUtil.d("tag", "e1:" + e2.getMessage());
                onFailure("-12343", e2.getMessage());
            }

        } else {

            LogUtil.d("tag", "e:" + e.getMessage());
            onFailure("-12343", e.getMessage());
        }
    }

}
