/*
 * Turns a response into a non-empty list of GiftEffectBean for onSuccess and sends every other
 * outcome to onFailure. A nonzero error gives the code "Error" followed by the number and no
 * message. An empty or missing data list gives null for both arguments. The base onFailure logs
 * the message, so a subclass that overrides it replaces that logging.
 */
package tv.douyu.control.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.koushikdutta.async.future.FutureCallback;
import tv.douyu.misc.util.LogUtil;

import java.util.List;

import tv.douyu.model.bean.GiftEffectBean;

public class GiftIconCallBack implements FutureCallback<String>, BaseCallback<List<GiftEffectBean>> {

    public GiftIconCallBack() {
    }

    @Override
    public void onCompleted(Exception e, String result) {
        onComplete();
        if (e != null) {
            LogUtil.d("0000", "*****");
            onFailure("-12343", e.getMessage());  //服务器异常
        } else {
            try {
                JSONObject jsonObject = JSON.parseObject(result);
                // If the body parses to null or has no error field, this line throws, and the
                // Throwable branch reports the exception's message.
                if (jsonObject.getInteger("error") != 0) {
                    onFailure("Error" + jsonObject.getInteger("error"), null);
                } else {
                    List<GiftEffectBean> giftBeen = JSON.parseArray(jsonObject.getString("data"), GiftEffectBean.class);
                    if (null != giftBeen && giftBeen.size() > 0) {
                        onSuccess(giftBeen);
                    } else {
                        onFailure(null, null);
                    }
                }
            } catch (JSONException e2) {
                //发生解析异常
                onFailure("-12343", "服务器异常 稍后请重新尝试");
            } catch (Throwable throwable) {
                onFailure("-12343", throwable.getMessage());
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
    public void onSuccess(List<GiftEffectBean> entity) {
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        // A null message is logged as the text "null00".
        LogUtil.d("GiftIconCallBack", errorMsg + "00");
    }
}
