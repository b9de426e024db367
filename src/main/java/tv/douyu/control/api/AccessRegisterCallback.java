/*
 * Turns the raw string result of a registration request into onSuccess or onFailure calls.
 * onCompleted is the entry point from the async library. It reports network errors, empty bodies
 * and JSON parse errors with code "-12343", and maps error values 2 to 5 to local nickname
 * warnings. On success it passes the "data" object as text. The four BaseCallback methods do
 * nothing in this class, and onCompleted never calls onStart or onComplete.
 */
package tv.douyu.control.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.koushikdutta.async.future.FutureCallback;
import com.tencent.tv.qie.R;

import tv.douyu.misc.util.Dlog;

public class AccessRegisterCallback implements FutureCallback<String>, BaseCallback<String> {

    /**
     * Used only to look up the nickname warning strings.
     */
    private Context context;

    public AccessRegisterCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSuccess(String bean) {

    }

    @Override
    public void onFailure(String error_code, String msg) {

    }

    @Override
    public void onCompleted(Exception e, String s) {
        // Logs the raw body before any check, including when e is set.
        Dlog.i("log info:" + s);
        //注册请求数据的时候，e表示网络错误 如果成功的话有没有这个错误
        if (e != null) {  //网络错误
            onFailure("-12343", e.getMessage());
        } else {
            try {
                // A null or empty body is reported through onFailure.
                if (s == null || s.isEmpty()) {
                    onFailure("-12343", "服务器异常 稍后请重新尝试");
                    return;
                }
                // If parsing yields null, neither onSuccess nor onFailure is called.
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject != null) {
                    // A response without a numeric "error" field is a failure, and 0 means success.
                    if (jsonObject.getInteger("error") == null) {
                        onFailure("-12343", "服务器异常 稍后请重新尝试");
                    } else if (jsonObject.getInteger("error") != 0) {
                        // Codes 2 to 5 replace the server text with a local string. Other non-zero
                        // codes pass "data" as the message, so error 7 with data "x" gives
                        // onFailure("7", "x").
                        switch (jsonObject.getInteger("error")) {
                            case 2:
                                onFailure(jsonObject.getString("error"), context.getResources().getString(R.string.register_nickname_warning2));
                                break;
                            case 3:
                                onFailure(jsonObject.getString("error"), context.getResources().getString(R.string.register_nickname_warning3));

                                break;
                            case 4:
                                onFailure(jsonObject.getString("error"), context.getResources().getString(R.string.register_nickname_warning4));
                                break;
                            case 5:
                                onFailure(jsonObject.getString("error"), context.getResources().getString(R.string.register_nickname_warning5));
                                break;
                            default:
                                onFailure(jsonObject.getString("error"), jsonObject.getString("data"));
                                break;
                        }

                    } else {
                        onSuccess(jsonObject.getJSONObject("data").toString());
                    }
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
                onFailure("-12343", "服务器异常 稍后请重新尝试");
            }
        }
    }
}
