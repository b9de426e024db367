/*
 * Parses a string response into a typed model in one synchronous pass, on whatever thread delivers
 * onCompleted, and reports through the BaseCallback hooks that a subclass overrides. The body must
 * be a JSON object whose "code" is "200". Its "result" field is then mapped with fastjson to the
 * class taken from the subclass's generic argument, and every other outcome goes to onFailure.
 */
package tv.douyu.control.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.koushikdutta.async.future.FutureCallback;
import tv.douyu.misc.util.LogUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class EMDDefaultCallback3<T> implements FutureCallback<String>, BaseCallback<T> {

    private Class<T> modelClass;

    /**
     * Needs a subclass with a concrete class argument, such as an anonymous subclass; otherwise
     * the casts below throw ClassCastException.
     */
    public EMDDefaultCallback3() {
        //          获得运行的当前类
        Type genType = getClass().getGenericSuperclass();
        // 将其转换为ParameterizedType
        // 返回表示此类型实际类型参数的Type对象的数组
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        // 保存泛型的类型
        modelClass = (Class<T>) params[0];
    }

    @Override
    public void onCompleted(Exception e, String result) {
        onComplete();
        if (e != null) {
            LogUtil.d("tag", "e:" + e.getMessage());
            onFailure("-12343", "服务器异常");
        } else {
            try {
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject == null) {
                    onFailure("-12343", "获取数据异常");
                } else {
                    if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                        // If the result field is missing, fastjson yields null, and that null is
                        // passed to onSuccess rather than treated as a failure.
                        onSuccess(JSON.parseObject(jsonObject.getString("result"), modelClass));
                    } else {
                        // If code is missing or not a number, this line throws and the catch
                        // blocks report -12343 instead.
                        onFailure(jsonObject.getInteger("code").toString(), jsonObject.getString("message"));
                    }
                }
            } catch (JSONException e2) {
                //发生解析异常
                onFailure("-12343", "服务器异常 稍后请重新尝试");
            } catch (Throwable throwable) {
                LogUtil.d("tag", "e1:" + throwable.getMessage());//未知错误
                onFailure("-12343", "数据异常");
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
    public void onSuccess(T entity) {
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
    }

}
