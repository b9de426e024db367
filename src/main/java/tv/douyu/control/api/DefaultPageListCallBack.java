/*
 * Handles paged list responses whose data field is itself an object holding the item array, a
 * count and a sumPage value. onComplete runs first. On success only the three-argument
 * onSuccess(list, count, sumPage) is called, never the one-argument version, so subclasses get
 * results by overriding the paged one.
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

/**
 *  分页专用
 */
public class DefaultPageListCallBack<T> implements FutureCallback<String>, BaseListCallback<T> {

    private Class<T> entityClass;

    /**
     * As with the other callbacks, create this through a subclass that fixes T, or the cast fails.
     */
    public DefaultPageListCallBack(){
        entityClass = (Class<T>) ((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(List<T> list) {
    }

    public void onSuccess(List<T> list, int count, int sumPage) {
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
        if(e == null){
            try {
                LogUtil.d("tag", "result "+ entityClass + ": " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                if(jsonObject!=null){
                    if(TextUtils.equals(jsonObject.getString("error"), "0")){
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Example: an inner object {"data":[...],"count":45,"sumPage":"3"} yields
                        // the parsed list, 45 and 3. A non-numeric sumPage, or a missing count
                        // unboxed to int, ends in the Throwable branch.
                        onSuccess(JSON.parseArray(data.getString("data"), entityClass), data.getInteger("count"), Integer.parseInt(data.getString("sumPage")));
                    }else{
                        // Unlike the other callbacks, msg is used whenever it is present, even if
                        // empty, and the error code is passed through as a raw string.
                        if(jsonObject.getString("msg")!=null){
                            onFailure(jsonObject.getString("error"),jsonObject.getString("msg"));
                        }else{
                            onFailure(jsonObject.getString("error"),jsonObject.getString("data"));
                        }
                    }
                }else {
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
        }else{
            LogUtil.d("tag", "e:" + e.getMessage());
            // Transport errors get the generic message, not the exception's text.
            onFailure("-12343", "服务器异常 稍后请重新尝试");
        }
    }
}
