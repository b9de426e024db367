/*
 * Runs social sharing and handles its outcome through the callbacks of AbstractThirdBaseInterface.
 * The constructor subscribes to two LiveEventBus channels, one carrying activity results for
 * UMShareAPI and one carrying a welfare task id. It then registers the instance with
 * ThirdShareManager. share() handles the copy-link and screenshot choices locally. For the other
 * channels it stores currentShareData, starts the third-party share and fires the welfare, recall
 * and room-share requests. onComplete later reads currentShareData to report per-channel
 * statistics. Cancel and error callbacks only show toasts.
 */
package tv.douyu.share;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.welvebex.base.SHARE_MEDIA;
import com.welvebex.base.inter.AbstractThirdBaseInterface;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.NetClientHelper;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.QieActivityManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng_social_sdk_res_lib.R;

import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

import tv.douyu.base.util.ToastUtils;

public final class ShareToCommunity extends AbstractThirdBaseInterface {
    /**
     * Built from the application context on first use.
     */
    @NotNull
    public final Lazy umShareApiLazy = LazyKt.lazy(ShareToCommunity::createUmShareApi);
    /**
     * First resolved inside the constructor, so every later lazy uses the activity that was
     * current at construction.
     */
    @NotNull
    public final Lazy activityLazy = LazyKt.lazy(ShareToCommunity::currentActivity2);
    @NotNull
    public final Lazy shareActionLazy = LazyKt.lazy(() -> createShareAction(this));
    @NotNull
    public final Lazy clipboardManagerLazy = LazyKt.lazy(() -> createClipboardManager(this));
    /**
     * An empty value means no pending task, and finishWelfareShareTask then sends nothing.
     */
    @NotNull
    public String welfareTaskId = "";
    /**
     * Set only by share() for channels handed to ThirdShareManager, and read by reportShareResult
     * when a share completes.
     */
    @Nullable
    public ShareData currentShareData;

    public ShareToCommunity() {
        // The current activity is cast to FragmentActivity and used as the lifecycle owner, so
        // construction requires it to be one.
        LiveEventBus.get(ShareUtilKt.EVENT_SHARE_ON_ACTIVITY_RESULT, ShareOnResult.class).observe((FragmentActivity) getActivity(), result -> dispatchActivityResult(ShareToCommunity.this, result));
        // Sticky observation also delivers a task id posted before this instance existed.
        LiveEventBus.get("event_welfare_tasks_share_value").observeSticky((FragmentActivity) getActivity(), value -> setWelfareTaskId(ShareToCommunity.this, value));
        ThirdShareManager.Companion.getInstance().registerThirdShareInterface(this);
    }

    /**
     * Unpacks requestCode, resultCode and data and forwards them to UMShareAPI.onActivityResult so
     * the SDK can finish its pending flow.
     */
    public static void dispatchActivityResult(ShareToCommunity this$0, ShareOnResult result) {
        Timber.d("share-----------" + result);
        UMShareAPI api = this$0.getUmShareApi();
        Integer request;
        if (result != null) {
            request = result.requestCode;
        } else {
            request = null;
        }
        int numRequest = request.intValue();

        Integer responseCode;
        if (result != null) {
            responseCode = result.resultCode;
        } else {
            responseCode = null;
        }
        int numResponseCode = responseCode.intValue();

        Intent data;
        if (result != null) {
            data = result.data;
        } else {
            data = null;
        }

        api.onActivityResult(numRequest, numResponseCode, data);
    }

    public static ShareAction createShareAction(ShareToCommunity this$0) {
        return new ShareAction(this$0.getActivity());
    }

    /**
     * Fetches the system clipboard service from the captured activity.
     */
    public static ClipboardManager createClipboardManager(ShareToCommunity this$0) {
        Activity act = this$0.getActivity();
        Object object = act.getSystemService(Context.CLIPBOARD_SERVICE);
        ((ClipboardManager) object).getClass();
        return (ClipboardManager) object;
    }

    @Override
    public void denied(@NotNull SHARE_MEDIA media) {
        media.getClass();
    }

    /**
     * Posts complete_task with a fixed type_id and the stored id. The success result is ignored.
     * The id is never cleared here, so each later share sends it again until a new value arrives.
     */
    public final void finishWelfareShareTask() {
        CharSequence charSequence = this.welfareTaskId;
        if (charSequence == null || charSequence.length() == 0) {
            return;
        }
        QieNetClient2.getIns().put("type_id", "10017").put("task_id", welfareTaskId).POST("v2/activity/welfare/complete_task", new QieEasyListener2<Object>() {
            @Override
            public void onQieSuccess(QieResult<Object> result) {
                result.getClass();
            }
        });
    }

    public final ClipboardManager getClipboardManager() {
        return (ClipboardManager) this.clipboardManagerLazy.getValue();
    }

    private final Activity getActivity() {
        return (Activity) this.activityLazy.getValue();
    }

    public final ShareAction getShareAction() {
        return (ShareAction) this.shareActionLazy.getValue();
    }

    public final UMShareAPI getUmShareApi() {
        return (UMShareAPI) this.umShareApiLazy.getValue();
    }

    public static UMShareAPI createUmShareApi() {
        return UMShareAPI.get(SoraApplication.getInstance());
    }

    /**
     * Shows the success toast first. For WEIXIN, WEIXIN_CIRCLE, QQ, QZONE and SINA, it makes two
     * reports with that channel's label: reportUment with the orientation, then reportSensorsData.
     * Any other constant gets only the toast.
     */
    public final void reportShareResult(SHARE_MEDIA media) {
        ToastUtils.getInstance().toast("分享成功！");

        ShareSensorsData shareSensorsData = null;

        switch (media) {
            case WEIXIN: {
                ShareDotManager sIns = ShareDotManager.Companion.getInstance();
                if (sIns != null) {
                    // Landscape is read from currentShareData, which share() set before the share
                    // started.
                    Boolean landscape = null;
                    if (currentShareData != null) {
                        landscape = currentShareData.isLandscape;
                    }
                    landscape.getClass();
                    sIns.reportUment(landscape, "微信");
                }

                sIns = ShareDotManager.Companion.getInstance();
                if (sIns != null) {
                    ShareData data = currentShareData;
                    // The sensors data stays null when no share data was stored, and that null is
                    // what gets reported.
                    if (data != null) shareSensorsData = data.shareSensorsData;
                    sIns.reportSensorsData(shareSensorsData, "微信");
                }

                return;
            }
            case WEIXIN_CIRCLE: {
                ShareDotManager sIns2 = ShareDotManager.Companion.getInstance();
                if (sIns2 != null) {
                    Boolean landscape = null;
                    if (currentShareData != null) {
                        landscape = currentShareData.isLandscape;
                    }
                    landscape.getClass();
                    sIns2.reportUment(landscape, "朋友圈");
                }

                sIns2 = ShareDotManager.Companion.getInstance();
                if (sIns2 != null) {
                    ShareData data = currentShareData;
                    if (data != null) shareSensorsData = data.shareSensorsData;
                    sIns2.reportSensorsData(shareSensorsData, "朋友圈");
                }
                return;
            }
            case QQ: {
                ShareDotManager sIns3 = ShareDotManager.Companion.getInstance();
                if (sIns3 != null) {
                    Boolean landscape = null;
                    if (currentShareData != null) {
                        landscape = currentShareData.isLandscape;
                    }
                    landscape.getClass();
                    sIns3.reportUment(landscape, "QQ");
                }

                sIns3 = ShareDotManager.Companion.getInstance();
                if (sIns3 != null) {
                    ShareData data = currentShareData;
                    if (data != null) shareSensorsData = data.shareSensorsData;
                    sIns3.reportSensorsData(shareSensorsData, "QQ");
                }
                return;
            }
            case QZONE: {
                ShareDotManager sIns4 = ShareDotManager.Companion.getInstance();
                if (sIns4 != null) {
                    Boolean landscape = null;
                    if (currentShareData != null) {
                        landscape = currentShareData.isLandscape;
                    }
                    landscape.getClass();
                    sIns4.reportUment(landscape, "QQ空间");
                }

                sIns4 = ShareDotManager.Companion.getInstance();
                if (sIns4 != null) {
                    ShareData data = currentShareData;
                    if (data != null) shareSensorsData = data.shareSensorsData;
                    sIns4.reportSensorsData(shareSensorsData, "QQ空间");
                }
                return;
            }
            case SINA: {
                ShareDotManager sIns7 = ShareDotManager.Companion.getInstance();
                if (sIns7 != null) {
                    Boolean landscape = null;
                    if (currentShareData != null) {
                        landscape = currentShareData.isLandscape;
                    }
                    landscape.getClass();
                    sIns7.reportUment(landscape, "微博");
                }

                sIns7 = ShareDotManager.Companion.getInstance();
                if (sIns7 != null) {
                    ShareData data = currentShareData;
                    if (data != null) shareSensorsData = data.shareSensorsData;
                    sIns7.reportSensorsData(shareSensorsData, "微博");
                }
                return;


            }
        }

    }

    /**
     * Reads the field rather than a parameter, so share() assigns currentShareData first.
     */
    public final void startThirdShare(SHARE_MEDIA media) {
        ThirdShareManager.Companion.getInstance().shareStart(media, this.currentShareData);
    }

    @Override
    public void onCancel(@NotNull SHARE_MEDIA media) {
        media.getClass();
        ToastUtils.getInstance().toast(getActivity().getString(R.string.share_cancel));
    }

    @Override
    public void onComplete(@NotNull SHARE_MEDIA media, @NotNull Map<String, String> stringStringMap) {
        media.getClass();
        stringStringMap.getClass();
        reportShareResult(media);
    }

    @Override
    public void onError(@NotNull SHARE_MEDIA media) {
        media.getClass();
        ToastUtils.getInstance().toast(getActivity().getString(R.string.share_fail));
    }

    /**
     * Example: isLivingShare true with roomId "123" posts type=1 and entity_id=123 to the recall
     * endpoint. A null roomId sends nothing.
     */
    public final void onOldUserShare(boolean isLivingShare, @Nullable String roomId) {
        if (roomId == null) return;
        NetClientHelper qieNetClient2 = QieNetClient2.getIns().put("type", isLivingShare ? "1" : "2");
        Activity currentActivity = QieActivityManager.getInstance().currentActivity();
        currentActivity.getClass();
        // The listener is bound to the current activity, cast to FragmentActivity.
        qieNetClient2.put("entity_id", roomId).POST("v2/activity/recall/share", new QieEasyListener2<Objects>((FragmentActivity) currentActivity) {
            @Override
            public void onQieSuccess(QieResult<Objects> result) {
                result.getClass();
            }
        });
    }

    @Override
    public void otherError(@NotNull SHARE_MEDIA media) {
        media.getClass();
        ToastUtils.getInstance().toast(getActivity().getString(R.string.share_fail));
    }

    /**
     * Dispatches by channel. DOUBAN and MORE return early without touching currentShareData or any
     * network call. All other channels start the share and send the welfare, recall and optional
     * room-share requests.
     */
    public final void share(@NotNull ShareData shareData, @Nullable SHARE_MEDIA media) {
        shareData.getClass();
        // DOUBAN serves as the copy-link choice: it puts shareUrl on the clipboard.
        if (media == SHARE_MEDIA.DOUBAN) {
            ToastUtils.getInstance().toast("复制成功");
            getClipboardManager().setText(shareData.shareUrl);
            return;
        }
        // MORE posts the orientation on event_share_screenshots for a screenshot share handled
        // elsewhere.
        if (media == SHARE_MEDIA.MORE) {
            LiveEventBus.get("event_share_screenshots").post(shareData.isLandscape);
            return;
        }

        // Assigned before startThirdShare because both that call and the later onComplete report
        // read this field.
        this.currentShareData = shareData;
        media.getClass();
        startThirdShare(media);
        finishWelfareShareTask();

        // The live-or-video choice comes from ShareUtil's cache, not the argument. With no cache,
        // isLivingShare stays false and type "2" is sent.
        ShareData shareDataCache = ShareUtil.Companion.getShareData();
        boolean isLivingShare = false;
        if (shareDataCache != null) {
            isLivingShare = shareDataCache.isLiveOrVideo == 0;
        }
        onOldUserShare(isLivingShare, shareData.roomId);

        if (shareData.isRoomShare) {
            // Sent only for room shares, with no parameters added.
            QieNetClient.getIns().put().POST("app_api/v12/app_share", new QieEasyListener<String>() {
                @Override
                public void onQieSuccess(QieResult<String> result) {
                    result.getClass();
                }
            });
        }
    }

    /**
     * Stores any posted value by its toString form.
     */
    public static void setWelfareTaskId(ShareToCommunity this$0, Object str) {
        this$0.welfareTaskId = str.toString();
    }

    public static Activity currentActivity2() {
        return QieActivityManager.getInstance().currentActivity();
    }

}
