/*
 * Parses a JSON string response into a QieUserBean and routes the result to onSuccess or
 * onFailure. The bodies of both are empty here, so a result can only be observed by overriding
 * them. This class never calls onStart or onComplete. The Context is used only to load the
 * fallback warning text.
 */
package tv.douyu.control.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.koushikdutta.async.future.FutureCallback;
import com.tencent.tv.qie.R;

import tv.douyu.misc.util.Dlog;
import tv.douyu.model.bean.QieUserBean;

public class AccessLoginCallBack implements FutureCallback<String>, BaseCallback<QieUserBean> {

    private Context context;

    public AccessLoginCallBack(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted(Exception e, String result) {
        Dlog.i("log info:" + result);
        if (e != null) {
            // A transport exception is reported with code -12343 and the exception's own message.
            onFailure("-12343", e.getMessage());
        } else if (result != null && !TextUtils.isEmpty(result)) {
            try {
                JSONObject object = JSON.parseObject(result);
                if (object != null && object.getInteger("error") != null) {
                    int status = object.getInteger("error");
                    if (status != 0) {
                        if (!TextUtils.isEmpty(object.getString("data"))) {
                            onFailure(object.getInteger("error").toString(), object.getString("data"));
                        }
                    } else {
                        JSONObject json = object.getJSONObject("data");
                        // Any newuser key, whatever its value, yields onSuccess(null), so a
                        // subclass must treat a null bean as this case.
                        if (json.getInteger("newuser") != null) {
                            onSuccess(null);
                        } else {
                            // The data object is serialised back to text and then mapped onto
                            // QieUserBean by fastjson.
                            QieUserBean data = JSON.parseObject(json.toString(), QieUserBean.class);
                            if (data != null) {
                                onSuccess(data);
                            } else {
                                onFailure("0", context.getResources().getString(R.string.register_nickname_warning3));
                            }
                        }
                    }
                }

            } catch (JSONException e2) {
                // fastjson parse errors get a fixed server-error message. onSuccess and onFailure
                // run inside this try, so an exception thrown by an override is also caught and
                // turned into an onFailure call.
                onFailure("-12343", "服务器异常 稍后请重新尝试");
            } catch (Throwable e3) {
                onFailure("-12343", e3.getMessage());
            }
        } else {
            // A null or empty body reports code 0 with the localized warning string.
            onFailure("0", context.getResources().getString(R.string.register_nickname_warning3));
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(QieUserBean data) {

    }

    @Override
    public void onFailure(String errCode, String error) {

    }

    @Override
    public void onComplete() {

    }
}
