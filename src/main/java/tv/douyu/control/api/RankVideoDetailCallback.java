/*
 * Converts a video rank detail response into a list of VideoRankDetailBean for onSuccess, or
 * reports onFailure with a code and message. The entries sit one level down, in the "list" array
 * inside the "data" object. Each entry is copied key by key through string setters, and the hooks
 * are empty.
 */
package tv.douyu.control.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.koushikdutta.async.future.FutureCallback;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.model.bean.VideoRankDetailBean;

public class RankVideoDetailCallback implements FutureCallback<String>, BaseCallback<List<VideoRankDetailBean>> {

    public void onStart() {
    }

    public void onComplete() {
    }

    public void onSuccess(List<VideoRankDetailBean> list) {

    }

    public void onFailure(String tag, String msg) {

    }

    @Override
    public void onCompleted(Exception e, String result) {
        if (e == null) {
            try {
                com.alibaba.fastjson.JSONObject jObject = JSON.parseObject(result);
                // Zero selects parsing; a non-zero code is passed on as text with "data" as the
                // message, e.g. {"error":2,"data":"busy"} gives onFailure("2","busy"). A missing
                // "error" fails the unboxing and reaches the Throwable handler.
                int error = jObject.getInteger("error");
                if (error != 0) {
                    onFailure(jObject.getInteger("error").toString(), jObject.getString("data"));
                } else {
                    List<VideoRankDetailBean> mList = new ArrayList<>();
                    JSONObject jobj = jObject.getJSONObject("data");
                    // If "data" or its "list" is missing, a NullPointerException follows here or
                    // at the loop and is reported by the Throwable handler with tag -12343.
                    JSONArray jArray = jobj.getJSONArray("list");
                    for (int i = 0; i < jArray.size(); i++) {
                        VideoRankDetailBean dataBean = new VideoRankDetailBean();
                        JSONObject sub = jArray.getJSONObject(i);
                        // getString turns numeric JSON values into text, so a click_num of 120 is
                        // stored as "120"; absent keys give null without failing the entry.
                        dataBean.setId(sub.getString("id"));
                        dataBean.setUser_id(sub.getString("user_id"));
                        dataBean.setTitle(sub.getString("title"));
                        dataBean.setVideo_desc(sub.getString("video_desc"));
                        dataBean.setClick_num(sub.getString("click_num"));
                        dataBean.setVideo_time(sub.getString("video_time"));
                        dataBean.setBarrage_num(sub.getString("barrage_num"));
                        dataBean.setVideo_icon(sub.getString("video_icon"));
                        dataBean.setNickname(sub.getString("nickname"));
                        dataBean.setStream_name(sub.getString("stream_name"));
                        dataBean.setIs_pass(sub.getString("is_pass"));
                        dataBean.setIs_delete(sub.getString("is_delete"));
                        dataBean.setWeb_tag_id(sub.getString("web_tag_id"));
                        dataBean.setUpdate_time(sub.getString("update_time"));
                        dataBean.setVideo_type(sub.getString("video_type"));
                        dataBean.setUpload_status(sub.getString("upload_status"));
                        dataBean.setVideo_format_time(sub.getString("video_format_time"));
                        dataBean.setCallback_status(sub.getString("callback_status"));
                        dataBean.setRoom_id(sub.getString("room_id"));
                        dataBean.setReview_num(sub.getString("review_num"));
                        dataBean.setReject(sub.getString("reject"));
                        dataBean.setType_id(sub.getString("type_id"));
                        dataBean.setAuth_person(sub.getString("auth_person"));
                        dataBean.setCreate_time(sub.getString("create_time"));
                        // Order follows the server array, and an empty list is still delivered
                        // through onSuccess.
                        mList.add(dataBean);
                    }
                    onSuccess(mList);
                }
            } catch (JSONException e1) {
                // Malformed JSON gets a fixed message; other throwables pass their own message,
                // which may be null.
                onFailure("-12343", "服务器异常 稍后请重新尝试");
            } catch (Throwable e2) {
                onFailure("-12343", e2.getMessage());
            }
        } else {
            onFailure("-12343", e.getMessage());
        }
    }
}
