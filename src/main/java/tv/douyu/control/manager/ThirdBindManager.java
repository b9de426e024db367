/*
 * Bridges the WeChat, QQ and Weibo login SDK managers to one listener for third-party account
 * binding. The constructor registers this instance as the callback with each SDK manager
 * singleton. doAuthVerify starts a login, and the SDK reports back through onComplete, onCancel,
 * onError, otherError or denied. Those methods log the result and relay it to the current listener
 * with code 0. The host activity must forward its onActivityResult here so QQ and Weibo results
 * can reach those callbacks.
 */
package tv.douyu.control.manager;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.welvebex.base.SHARE_MEDIA;
import com.welvebex.base.inter.AbstractThirdBaseInterface;
import com.welvebex.qq.QqManager;
import com.welvebex.weibo.WeiBoManager;
import com.welvebex.weixin.WxManager;
import com.tencent.tv.qie.util.QieActivityManager;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.user.manager.UserInfoManager;

public final class ThirdBindManager extends AbstractThirdBaseInterface {
    @NotNull
    public final Activity activity;
    @Nullable
    public OnAuthVerifyListener listener;
    /**
     * Holds the map from the last successful authorization; it stays null until onComplete runs
     * and is replaced on each later success.
     */
    @Nullable
    public Map<String, String> authMap;

    public ThirdBindManager(@NotNull Activity activity, @Nullable OnAuthVerifyListener listener) {
        super();
        this.activity = activity;
        this.listener = listener;
        // These registrations tie this instance to the SDK singletons, so WEIXIN, QQ and SINA
        // results are delivered to the overrides below.
        WxManager.Companion.getInstance().registerWXInterface(SHARE_MEDIA.WEIXIN, this);
        QqManager.Companion.getInstance().registerQQInterface(SHARE_MEDIA.QQ, this);
        WeiBoManager.Companion.getInstance().registerWBInterface(SHARE_MEDIA.SINA, this);
    }

    @NotNull
    public final Activity getActivity() {
        return this.activity;
    }

    @Nullable
    public final OnAuthVerifyListener getListener() {
        return this.listener;
    }

    public final void setListener(@Nullable OnAuthVerifyListener listener) {
        this.listener = listener;
    }

    @Nullable
    public final Map<String, String> getAuthMap() {
        return this.authMap;
    }

    /**
     * Only WEIXIN and QQ start a login; SINA and any other platform fall through with no action
     * and no callback.
     */
    public final void doAuthVerify(@NotNull SHARE_MEDIA media) {
        switch (media) {
            case WEIXIN:
                WxManager.Companion.getInstance().authorWX();
                break;
            case QQ:
                QqManager.Companion.getInstance().loginQq(this.activity);
                break;

            default:
                break;
        }
    }

    /**
     * Must be called from the host activity's onActivityResult. Both managers receive every result
     * whatever its request code, and WeChat results do not pass through here.
     */
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        QqManager.Companion.getInstance().onActivityResultData(requestCode, resultCode, data);
        WeiBoManager.Companion.getInstance().onActivityResult(this.activity, requestCode, resultCode, data);
    }

    public final void deleteOauth() {
        SHARE_MEDIA media;
        // Login platform value 3 selects QQ; any other value selects WeChat.
        if (UserInfoManager.Companion.getInstance().getLoginPlatform() == 3) {
            media = SHARE_MEDIA.QQ;
        } else {
            media = SHARE_MEDIA.WEIXIN;
        }

        QieActivityManager.getInstance().firstActivity();
    }

    @Override
    public void onComplete(@NotNull SHARE_MEDIA media, @NotNull Map<String, String> map) {
        Log.e("yd", "onComplete : " + media.name());
        // Stored before notifying so the listener can already read it through getAuthMap.
        this.authMap = map;
        // With no listener set, the result is only logged and kept in authMap.
        if (this.listener != null) {
            OnAuthVerifyListener listener = this.listener;
            listener.onAuthVerifyComplete(media, 0, map);
        }

    }

    @Override
    public void onCancel(@NotNull SHARE_MEDIA media) {
        Log.e("yd", "onCancel : " + media.name());
        if (this.listener != null) {
            OnAuthVerifyListener listener = this.listener;
            listener.onAuthVerifyCancle(media, 0);
        }

    }

    @Override
    public void onError(@NotNull SHARE_MEDIA media) {
        Log.e("yd", "onError : " + media.name());
        if (this.listener != null) {
            OnAuthVerifyListener listener = this.listener;
            // The listener gets a bare Throwable with no message or cause, so no SDK failure
            // detail is passed on.
            listener.onAuthVerifyError(media, 0, new Throwable());
        }

    }

    @Override
    public void otherError(@NotNull SHARE_MEDIA media) {
        Log.e("yd", "otherError : " + media.name());
        if (this.listener != null) {
            OnAuthVerifyListener listener = this.listener;
            // otherError reaches the listener as onSdkUnstallError.
            listener.onSdkUnstallError(media);
        }

    }

    @Override
    public void denied(@NotNull SHARE_MEDIA media) {
        // A denial is only logged; the listener is not told.
        Log.e("yd", "denied : " + media.name());
    }

    /**
     * Receives the relayed SDK results. This class passes code 0 in every call and never calls
     * onAuthStart itself.
     */
    public interface OnAuthVerifyListener {
        void onAuthVerifyComplete(@NotNull SHARE_MEDIA media, int code, @NotNull Map<String, String> map);

        void onSdkUnstallError(@NotNull SHARE_MEDIA media);

        void onAuthVerifyError(@NotNull SHARE_MEDIA media, int code, @NotNull Throwable throwable);

        void onAuthVerifyCancle(@NotNull SHARE_MEDIA media, int code);

        void onAuthStart(@NotNull SHARE_MEDIA media);
    }
}
