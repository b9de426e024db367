/*
 * Builds a list of LiveHistoryBean from a history response by copying each server field by hand.
 * Each entry is also stamped with the time that HistoryManager's getLiveLastTime returns for its
 * room id. A zero error with an array in data yields one bean per element, in server order. A zero
 * error with a string data value yields an empty list for onSuccess. A nonzero error goes to
 * onFailure with the data field as the message, and transport or parse errors use -12343.
 */
package tv.douyu.control.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.koushikdutta.async.future.FutureCallback;
import tv.douyu.misc.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.control.manager.HistoryManager;
import tv.douyu.model.bean.LiveHistoryBean;

public class LocalHistoryCallback implements FutureCallback<String>, BaseCallback<List<LiveHistoryBean>> {

    public LocalHistoryCallback() {
    }

    @Override
    public void onCompleted(Exception e, String result) {
        onComplete();
        if (e != null) {
            onFailure("-12343", e.getMessage());  //服务器异常
        } else {
            try {
                // The whole body is logged before parsing, even when parsing later fails.
                LogUtil.d("tag", "result:" + result);
                JSONObject jsonObject = JSON.parseObject(result);
                // A null parse or a missing error field throws here, and the Throwable branch
                // reports the exception's message.
                if (jsonObject.getInteger("error") != 0) {
                    onFailure("Error：" + jsonObject.getInteger("error"), jsonObject.getString("data"));
                } else {
                    Object obj = jsonObject.get("data");
                    List<LiveHistoryBean> historyBeen = new ArrayList<LiveHistoryBean>();
                    // A string data value skips the loop but still succeeds with an empty list. A
                    // missing data field is not a string, so getJSONArray returns null and the
                    // size call throws into the catch below.
                    if (!(obj instanceof String)) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            LiveHistoryBean liveHistoryBean = new LiveHistoryBean();
                            liveHistoryBean.setId(object.getString("room_id"));
                            liveHistoryBean.setRoomSrc(object.getString("room_src"));
                            liveHistoryBean.setCateId(object.getString("cate_id"));
                            liveHistoryBean.setRoomName(object.getString("room_name"));
                            liveHistoryBean.setShowStatus(object.getString("show_status"));
                            liveHistoryBean.setShowTime(object.getString("show_time"));
                            liveHistoryBean.setSpecificCatalog(object.getString("specific_catalog"));
                            liveHistoryBean.setSpecificStatus(object.getString("specific_status"));
                            liveHistoryBean.setVodQuality(object.getString("vod_quality"));
                            // nickname is stored through setNincName and owner_uid through
                            // setNickName, so the bean's getters of those names return these keys.
                            liveHistoryBean.setNincName(object.getString("nickname"));
                            liveHistoryBean.setOnline(object.getString("room_hotv"));
                            liveHistoryBean.setNickName(object.getString("owner_uid"));
                            liveHistoryBean.setUrl(object.getString("url"));
                            liveHistoryBean.setGameUrl(object.getString("game_url"));
                            liveHistoryBean.setGameName(object.getString("game_name"));
                            liveHistoryBean.setFans(object.getString("fans"));
                            liveHistoryBean.setShowStyle(object.getString("show_style"));
                            liveHistoryBean.setCateType(object.getString("cate_type"));
                            // The id was just set from room_id, so the local lookup is keyed by
                            // that room id; the call runs once per entry, on the callback's
                            // thread.
                            liveHistoryBean.setLastTime(HistoryManager.getInstance().getLiveLastTime(liveHistoryBean.getId()));
                            historyBeen.add(liveHistoryBean);
                        }
                    }
                    onSuccess(historyBeen);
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
    public void onSuccess(List<LiveHistoryBean> entity) {
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
    }

}
