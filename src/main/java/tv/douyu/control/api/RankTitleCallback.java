/*
 * Turns a rank menu response into a list of RecoVideoMenuBean with id, zh_name and en_name for
 * onSuccess, or reports onFailure. The "error" field picks the path: zero means "data" is an array
 * of menu entries, anything else means "data" carries the failure text. The hooks are empty here.
 */
package tv.douyu.control.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.koushikdutta.async.future.FutureCallback;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.model.bean.RecoVideoMenuBean;

public class RankTitleCallback implements FutureCallback<String>, BaseCallback<List<RecoVideoMenuBean>> {

    public void onStart() {
    }

    public void onComplete() {
    }

    public void onSuccess(List<RecoVideoMenuBean> list) {

    }

    public void onFailure(String tag, String msg) {

    }

    @Override
    public void onCompleted(Exception e, String result) {
        if (e == null) {
            try {
                com.alibaba.fastjson.JSONObject jObject = JSON.parseObject(result);
                // A missing "error" field fails the unboxing and is reported through the Throwable
                // handler with that exception's message.
                int error = jObject.getInteger("error");
                if (error != 0) {
                    onFailure(jObject.getInteger("error").toString(), jObject.getString("data"));
                } else {
                    List<RecoVideoMenuBean> mList = new ArrayList<>();
                    JSONArray jArray = jObject.getJSONArray("data");
                    // Every element is kept in server order; a missing key leaves that field null,
                    // and an empty array yields an empty list passed to onSuccess rather than a
                    // failure.
                    for (int i = 0; i < jArray.size(); i++) {
                        RecoVideoMenuBean dataBean = new RecoVideoMenuBean();
                        JSONObject sub = jArray.getJSONObject(i);
                        dataBean.setId(sub.getString("id"));
                        dataBean.setZh_name(sub.getString("zh_name"));
                        dataBean.setEn_name(sub.getString("en_name"));
                        mList.add(dataBean);
                    }
                    onSuccess(mList);
                }
            } catch (JSONException e1) {
                onFailure("-12343", "服务器异常 稍后请重新尝试");
            } catch (Throwable e2) {
                onFailure("-12343", e2.getMessage());
            }
        } else {
            onFailure("-12343", e.getMessage());
        }
    }
}
