/*
 * Parses a followed-users response into a list of NewFollowDataBean and passes it to onSuccess, or
 * reports onFailure with a code and message. onCompleted holds all the logic; the four hooks do
 * nothing unless a subclass replaces them. The "error" field picks the path: zero means "data" is
 * an array of user entries, anything else means "data" holds the failure text.
 */
package tv.douyu.control.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.koushikdutta.async.future.FutureCallback;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.model.bean.NewFollowDataBean;
import tv.douyu.model.bean.NewFollowLiveBean;
import tv.douyu.model.bean.NewFollowVideoBean;

public class NewFollowCallback implements FutureCallback<String>, BaseListCallback<NewFollowDataBean> {

    public void onStart() {
    }

    public void onComplete() {
    }

    public void onSuccess(List<NewFollowDataBean> data) {

    }

    public void onFailure(String tag, String msg) {

    }

    @Override
    public void onCompleted(Exception e, String result) {
        if (e == null) {
            try {
                com.alibaba.fastjson.JSONObject jObject = JSON.parseObject(result);
                // Unboxing to int means a missing "error" field raises NullPointerException, which
                // the Throwable handler reports.
                int error = jObject.getInteger("error");
                if (error != 0) {
                    // A non-zero code is passed on as text with "data" as the message, e.g.
                    // {"error":3,"data":"x"} gives onFailure("3","x").
                    onFailure(jObject.getInteger("error").toString(), jObject.getString("data"));
                } else {
                    List<NewFollowDataBean> dianboList = new ArrayList<>();
                    JSONArray jArray = jObject.getJSONArray("data");
                    for (int i = 0; i < jArray.size(); i++) {
                        NewFollowDataBean mData = new NewFollowDataBean();
                        JSONObject sub = jArray.getJSONObject(i);
                        mData.setUser_id(sub.getString("user_id"));
                        mData.setUser_img(sub.getString("user_img"));
                        mData.setUser_name(sub.getString("user_name"));
                        mData.setOwn_page_url(sub.getString("own_page_url"));

                        // An entry without a nested "data" object is built but not added, so the
                        // list can be shorter than the array.
                        if (sub.containsKey("data")) {
                            if (sub.getJSONObject("data").containsKey("zhibo")) {
                                // The zhibo, dianbo and dianbo_count keys are each optional; an
                                // absent one leaves that bean field unset.
                                mData.setData(JSON.parseObject(sub.getJSONObject("data").getString("zhibo"), NewFollowLiveBean.class));
                            }
                            if (sub.getJSONObject("data").containsKey("dianbo")) {
                                mData.setDianbo(JSON.parseArray(sub.getJSONObject("data").getString("dianbo"), NewFollowVideoBean.class));
                            }
                            if (sub.getJSONObject("data").containsKey("dianbo_count")) {
                                mData.setDianbo_count(sub.getJSONObject("data").getInteger("dianbo_count"));
                            }
                            dianboList.add(mData);
                        }
                    }
                    onSuccess(dianboList);
                }
            } catch (JSONException e1) {
                // Malformed JSON gets tag -12343 and a fixed message.
                onFailure("-12343", "服务器异常 稍后请重新尝试");
            } catch (Throwable e2) {
                onFailure("-12343", e2.getMessage());
            }
        } else {
            onFailure("-12343", e.getMessage());
        }
    }
}
