/*
 * Base for login requests: a result listener typed to UserBean that sets the login app id before
 * each request. It turns the base class's failure and success calls into two abstract hooks. On
 * success it records the earlier login state, hands the user to onLoginSuccessed, stores it
 * through UserInfoManager, and then posts the login broadcasts. An extra delayed login event fires
 * only when the user was logged out before.
 */
package tv.douyu.login;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tianyu.TianyuHttpResultListener;

import tv.douyu.login.bean.UserBean;
import tv.douyu.misc.util.ConfigUtils;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.eventbus.LoginStateRefreshEvent;

public abstract class QieLoginListener extends TianyuHttpResultListener<UserBean> {
    public QieLoginListener(@NotNull LifecycleOwner owner) {
        super(owner);
    }

    @NotNull
    @Override
    public Type getType() {
        // Tells the base listener to parse the response data as a UserBean.
        return UserBean.class;
    }


    @Override
    public void onBeforeRequest(@Nullable String s, @Nullable ArrayMap<String, String> arrayMap) {
        super.onBeforeRequest(s, arrayMap);
        // The app id is set after the super call, so it is the one in place for this request.
        setAppId(ConfigUtils.TIANYULOGINAPPID());
    }

    @Override
    public void onFailure(@NotNull QieResult<UserBean> result) {
        super.onFailure(result);
        // The error is turned into text with String.valueOf before it reaches the subclass hook.
        onLoginFailed(String.valueOf(result.getError()),result.getMsg());
    }

    @Override
    public void onQieSuccess(@NotNull QieResult<UserBean> result) {
        // Read before saveUserInfo, so it holds the login state from before this response.
        boolean hasLogin = UserInfoManager.Companion.getInstance().hasLogin();
        // The subclass sees the new user before it is saved, so UserInfoManager still holds the
        // earlier data during this call.
        onLoginSuccessed(result.getData());
        UserInfoManager.Companion.getInstance().saveUserInfo(result.getData());
        postLoginEvents();
        if (!hasLogin) {
            // Sent 500 ms later, and only when the user moves from logged out to logged in; a
            // repeat login skips it.
            QieBaseEventBus.postDelay(null, "event_user_login",null, 500);
        }
    }

    /**
     * Public and final, so other code can re-send the same four login broadcasts without a network
     * result.
     */
    public final void postLoginEvents() {
        EventBus.getDefault().post(new LoginStateRefreshEvent());
        QieBaseEventBus.post("login_jpush_event", true);
        QieBaseEventBus.post("event_user_login_change", null);
        QieBaseEventBus.post("event_user_login_sign_in", null);
    }

    public abstract void onLoginSuccessed(@NotNull UserBean bean);

    public abstract void onLoginFailed(@NotNull String status, @NotNull String msg);
}
