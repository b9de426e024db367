/*
 * Parses a success response's data field into one T, like DefaultCallback, but never logs the raw
 * response. On a server error it reports only the msg field, with no fallback to data. onComplete
 * runs first, and local failures use code -12343.
 */
package tv.douyu.control.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.koushikdutta.async.future.FutureCallback;
import tv.douyu.misc.util.LogUtil;

import java.lang.reflect.ParameterizedType;

public class EMDDefaultCallBack<T> implements FutureCallback<String>, BaseCallback<T> {

    private Class<T> entityClass;

    /**
     * Needs a direct subclass that names T, such as an anonymous one, so the type argument can be
     * read.
     */
    public EMDDefaultCallBack() {
        entityClass = ((Class<T>) ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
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
            try {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject != null) {
                    if (TextUtils.equals(jsonObject.getString("error"), "0")) {
                        onSuccess(JSON.parseObject(jsonObject.getString("data"), entityClass));
                    } else {
                        // When error is missing, getInteger returns null and toString throws, so
                        // the Throwable branch reports that failure instead.
                        onFailure(jsonObject.getInteger("error").toString(), jsonObject.getString("msg"));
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
