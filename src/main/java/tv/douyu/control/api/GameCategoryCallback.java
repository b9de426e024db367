/*
 * Parses a response into a list of GameCategoryBean and reports it through the list-callback hooks
 * that a subclass overrides. Success needs an integer "error" of 0, and the "data" array is then
 * mapped to beans. Transport and parse errors go to onFailure. The raw body is logged last on
 * every path.
 */
package tv.douyu.control.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.koushikdutta.async.future.FutureCallback;

import java.util.List;

import tv.douyu.misc.util.Dlog;
import tv.douyu.model.bean.GameCategoryBean;

public class GameCategoryCallback implements FutureCallback<String>, BaseListCallback<GameCategoryBean> {

    private Context context;

    public GameCategoryCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSuccess(List<GameCategoryBean> entity) {
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
    }

    @Override
    public void onCompleted(Exception e, String result) {
        onComplete();
        if (e != null) {
            onFailure("-12343", e.getMessage());  //服务器异常
        } else {
            // A null or empty body calls neither onSuccess nor onFailure; only onComplete has
            // fired.
            if (result != null && !TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = JSON.parseObject(result);
                    // A body with no error field also ends here without calling either result
                    // hook.
                    if (jsonObject != null && jsonObject.getInteger("error") != null) {
                        if (jsonObject.getInteger("error") == 0) {
                            onSuccess(JSON.parseArray(jsonObject.getString("data"), GameCategoryBean.class));
                        } else {
                            // A nonzero error is reported only when data holds text, and that text
                            // becomes the failure message; when data is empty, no result hook is
                            // called at all.
                            if (!TextUtils.isEmpty(jsonObject.getString("data"))) {
                                onFailure(jsonObject.getInteger("error").toString(), jsonObject.getString("data"));
                            }
                        }
                    }
                } catch (JSONException e2) {
                    onFailure("-12343", "服务器异常 稍后请重新尝试");  //发生解析异常
                } catch (Throwable throwable) {
                    onFailure("-12343", throwable.getMessage());  //未知错误
                }
            }
        }
        // Runs after every branch, failures included, and logs the unparsed body, which may be
        // null.
        Dlog.i("log info" + ":" + result);
    }

}
