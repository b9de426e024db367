/*
 * Handles the same error/data response as DefaultCallback, but parses the data field as a JSON
 * array into a List<T>. onComplete runs before the result hook. Server errors report the error
 * code with data, or msg when data is empty. Local errors use code -12343, and JSON parse failures
 * also print a stack trace.
 */
package tv.douyu.control.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.koushikdutta.async.future.FutureCallback;
import tv.douyu.misc.util.LogUtil;

import java.lang.reflect.ParameterizedType;
import java.util.List;

public class DefaultListCallback<T> implements FutureCallback<String>, BaseListCallback<T> {
    private Class<T> entityClass;

    /**
     * The class is not abstract, but a plain new DefaultListCallback<X>() has Object as its
     * superclass and fails this cast. Create it as an anonymous subclass so T can be read.
     */
    public DefaultListCallback() {
        entityClass =
                ((Class<T>) ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(List<T> t) {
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
            try {
                LogUtil.d("tag", "result " + entityClass + ": " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject != null) {
                    if (TextUtils.equals(jsonObject.getString("error"), "0")) {
                        onSuccess(JSON.parseArray(jsonObject.getString("data"),
                                entityClass));
                    } else {
                        String data = jsonObject.getString("data");
                        if (TextUtils.isEmpty(data)) {
                            data = jsonObject.getString("msg");
                        }
                        onFailure(jsonObject.getInteger("error")
                                .toString(), data);
                    }
                } else {
                    onFailure("-12343", "获取数据异常");
                }
            } catch (JSONException ex) {
                LogUtil.d("tag", "ex:" + ex.getMessage());
                ex.printStackTrace();
                onFailure("-12343", "服务器异常 稍后请重新尝试");
            } catch (Throwable ex) {
                LogUtil.d("tag", "e:" + ex.getMessage());
                onFailure("-12343", ex.getMessage());
            }
        } else {
            LogUtil.d("tag", "e1:" + e.getMessage());
            onFailure("-12343", e.getMessage());
        }
    }
}
