/*
 * Turns a raw JSON response string into callbacks for a single object of type T. onCompleted
 * always calls onComplete first, then passes the parsed data field to onSuccess or calls onFailure
 * with a code and message. Every hook here is empty, so subclasses override only the ones they
 * need.
 */
package tv.douyu.control.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.koushikdutta.async.future.FutureCallback;
import tv.douyu.misc.util.LogUtil;

import java.lang.reflect.ParameterizedType;

abstract public class DefaultCallback<T> implements FutureCallback<String>, BaseCallback<T> {
    protected Class<T> entityClass;

    /**
     * T is read from the generic superclass, so the object must come from a direct subclass that
     * names a concrete type, such as new DefaultCallback<User>() {}; otherwise the cast or index
     * lookup throws here.
     */
    public DefaultCallback() {
        entityClass =
                ((Class<T>) ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onFailure(String code, String msg) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onCompleted(Exception e, String s) {
        onComplete();
        if (e == null) {
            // Anything a subclass's onSuccess throws is also caught below and becomes onFailure
            // with code -12343.
            try {
                LogUtil.d("tag", "result " + entityClass + ": " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject != null) {
                    if (TextUtils.equals(jsonObject.getString("error"), "0")) {
                        onSuccess(JSON.parseObject(jsonObject.getString("data"), entityClass));
                    } else {
                        String data = jsonObject.getString("data");
                        if (TextUtils.isEmpty(data)) {
                            data = jsonObject.getString("msg");
                        }
                        // The code is the numeric error as text; the message is data, or msg when
                        // data is empty.
                        onFailure(jsonObject.getInteger("error")
                                .toString(), data);
                    }
                } else {
                    onFailure("-12343", "获取数据异常");
                }
            } catch (JSONException ex) {
                onFailure("-12343", "服务器异常 稍后请重新尝试");
            } catch (Throwable ex) {
                LogUtil.d("tag", "e1:" + ex.getMessage());
                onFailure("-12343", ex.getMessage());
            }
        } else {
            LogUtil.d("tag", "e:" + e.getMessage());
            onFailure("-12343", e.getMessage());
        }
    }
}
