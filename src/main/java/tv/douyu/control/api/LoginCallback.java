/*
 * Parses a login response into a UserBean, filling in avatar sizes, level and experience fields
 * from nested objects. It then calls onSuccess and, unless this was turned off in the constructor,
 * broadcasts login events and registers push tags. Success needs an integer error of 0 and a data
 * object that holds uid. Otherwise onFailure gets the server's error and data, or one of the fixed
 * codes 100000 or -12343.
 */
package tv.douyu.control.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.koushikdutta.async.future.FutureCallback;
import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.LogUtil;

import de.greenrobot.event.EventBus;

import tv.douyu.login.bean.UserBean;
import tv.douyu.main.EventUpDataAv;
import tv.douyu.misc.util.PushUtil;
import tv.douyu.user.UserAPI;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.eventbus.LoginStateRefreshEvent;

public class LoginCallback implements FutureCallback<String>, BaseCallback<UserBean> {

    /**
     * Defaults to true; the one-argument constructor lets a caller parse a login without posting
     * events or updating tags.
     */
    private boolean postEvents = true;
    public LoginCallback() {
    }

    public LoginCallback(boolean postEvents) {
        this.postEvents = postEvents;
    }
    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSuccess(UserBean entity) {
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
    }

    @Override
    public void onCompleted(Exception e, String result) {
        onComplete();
        // the response carries the password ("pp"), so its body is not logged
        LogUtil.d("SLV186", "login result received");
        if (e != null) {
            onFailure("-12343", e.getMessage());
        } else {
            try {
                JSONObject jsonObject = JSON.parseObject(result);
                // A null parse or a missing error field throws NullPointerException here, which
                // the Exception branch reports with its message.
                if (jsonObject.getInteger("error") != 0) {
                    onFailure(jsonObject.getInteger("error").toString(), jsonObject.getString("data"));
                } else {
                    // A missing data field gives null here, so containsKey throws into the
                    // Exception branch.
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data.containsKey("uid")) {
                        UserBean bean = JSON.parseObject(jsonObject.getString("data"), UserBean.class);
                        // The avatar value is itself a JSON string holding big, middle and small
                        // entries; if it is missing, the parse gives null, the first getString
                        // below throws, and onSuccess is not called.
                        JSONObject json = JSON.parseObject(bean.getAvatar());
                        // pp is copied only when present; otherwise the password field keeps
                        // whatever the UserBean parse set.
                        if (data.containsKey("pp"))
                            bean.setPwd(data.getString("pp"));
                        bean.setAvatar_big(json.getString("big"));
                        bean.setAvatar_middle(json.getString("middle"));
                        bean.setAvatar_small(json.getString("small"));
                        //等级
                        if (jsonObject.getJSONObject("data").containsKey("userlevel")) {
                            // The userlevel and exp_info blocks are optional, and each one runs
                            // only when its key is present in data.
                            JSONObject userlevel = jsonObject.getJSONObject("data").getJSONObject("userlevel");
                            bean.setCurrent_score(userlevel.getString("cur_score"));  // 当前等级积分
                            bean.setNext_score(userlevel.getString("next_level_score")); //    下一等级积分
                            bean.setLever(userlevel.getInteger("lv")); // 当前等级
                        }

                        if (jsonObject.getJSONObject("data").containsKey("exp_info")) {
                            JSONObject exp_info = jsonObject.getJSONObject("data").getJSONObject("exp_info");
                            bean.setLast_zdl(exp_info.getString("last_zdl"));
                            bean.setBar_l(exp_info.getString("bar_l"));
                            // This lv is read only when current exists, and it goes to setLv,
                            // separately from the userlevel lv above.
                            if (exp_info.containsKey("current"))
                                bean.setLv(exp_info.getJSONObject("current").getInteger("lv"));
                        }
                        onSuccess(bean);
                        // Events are posted after onSuccess, so their listeners run after the
                        // subclass has handled the bean.
                        if (postEvents)
                            postLoginEvents(bean);
                    } else {
                        onFailure("100000", "no uid");
                    }
                }
            } catch (JSONException e1) {
                onFailure("-12343", "服务器异常 稍后请重新尝试");
            } catch (Exception e2) {
                onFailure("-12343", e2.getMessage());
            }
        }
    }

    /**
     * Posts two events on the default EventBus, then asks UserAPI to add push tags using the
     * stored user token, PushUtil's token and the application's registration id, with a
     * DefaultStringCallback receiving the result.
     */
    private void postLoginEvents(UserBean bean) {
        EventBus.getDefault().post(new EventUpDataAv());
        EventBus.getDefault().post(new LoginStateRefreshEvent());
        //更新标签
        UserAPI.addTag(this, UserInfoManger.getInstance().getToken(), PushUtil.getToken(), SoraApplication.getRegistrationId(), new DefaultStringCallback());
    }

}
