/*
 * Builds a share panel for a live room, adds it over a given container, slides it in, and turns a
 * tapped platform into a share request through ThirdShareManager. showShareWindow picks either a
 * portrait GridView layout or a horizontal RecyclerView layout, fills a ShareBean list from the
 * parallel share, icon and name arrays, and starts the slide-in. A platform tap or a tap on the
 * dismiss area calls showAnimation(false). When that slide-out ends, the animator listener calls
 * dismiss, which removes the view and notifies the OnShareDismissListener. startShare builds the
 * URL and texts from the RoomBean given to setRoomBean and does nothing while it lacks room info.
 * Results come back through callbacks registered in the constructor, which show toasts and log
 * analytics events.
 */
package com.tencent.tv.qie.live.recorder;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvebex.base.SHARE_MEDIA;
import com.welvebex.base.inter.AbstractThirdBaseInterface;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.adapter.ShareAdapter;
import tv.douyu.control.adapter.ShareLandscapeAdapter;
import tv.douyu.model.bean.ShareBean;
import tv.douyu.share.ShareData;
import tv.douyu.share.ThirdShareManager;

public class RecordShareWindow {

    private Activity activity;
    private View shareWindow;
    private ViewGroup container;
    /**
     * True from the moment showShareWindow adds the view until dismiss removes it; it stops a
     * second showShareWindow call from adding the panel twice.
     */
    private boolean isShowing;
    private OnShareDismissListener mDismissListener;
    private ShareAction mShareAction;
    /**
     * Replaced by a new set on every showAnimation call, so this initial set is only ever
     * cancelled.
     */
    private AnimatorSet mAnimatorSet = new AnimatorSet();
    private LinearLayout mLlShare;
    private UMShareAPI mUmShareAPI;
    private List<ShareBean> shareBeans;
    /**
     * Direction of the most recent showAnimation request; the animator listener reads it when a
     * slide ends to decide whether to dismiss.
     */
    private boolean mShowShareWindow;
    private ClipboardManager mClipboardManager;
    private String[] share_platform_names;
    /**
     * Holds seven icons, but the build loops run to share.length, so only the first five are used;
     * icon i goes with share[i].
     */
    private int[] shareLandscapeIcons = new int[]{ R.drawable.share_btn_mometns,
                                                   R.drawable.share_btn_wechat,
                                                   R.drawable.share_btn_weibo,
                                                   R.drawable.share_btn_qq,
                                                   R.drawable.share_btn_qzone,
                                                   R.drawable.share_btn_link,
                                                   R.drawable.share_btn_screenshots };
    /**
     * Refers to the same array as shareLandscapeIcons, so the portrait and landscape panels show
     * the same icons.
     */
    private int[] shareIcons = shareLandscapeIcons;
    /**
     * Indexed in the same order as share, so shareSuccess maps each platform to its analytics
     * label by position.
     */
    private String[] mobclickAgentTitle = { "moments", "wechat", "weibo", "qq", "qzone" };
    /**
     * Entry i here, shareIcons[i] and share_platform_names[i] form one ShareBean, so the
     * string-array resource needs at least five entries or the build loop throws.
     */
    private SHARE_MEDIA[] share = new SHARE_MEDIA[] { SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.SINA,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE };

    /**
     * Set only by startShare, then copied by the clipboard branch and embedded in the Weibo text.
     */
    private String mShareUrl;
    private RoomBean roomBean;
    /**
     * Set by showShareWindow rather than by the constructor, and it chooses the analytics event ID
     * in umengdatapush.
     */
    private boolean isLandscape;

    public RecordShareWindow(Activity activity, ViewGroup container, boolean isLandscape) {
        this.activity = activity;
        this.container = container;
        mShareAction = new ShareAction(activity);
        mClipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        share_platform_names = activity.getResources()
                                       .getStringArray(R.array.share_platform_names);
        // Registering here means each window instance hooks its toast and analytics callbacks into
        // the ThirdShareManager singleton once, before any share starts.
        registerShareInterface();
    }

    Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // onAnimationEnd runs for both slide-in and slide-out, so the check on the latest
            // direction keeps a finished slide-in from closing the panel.
            if (!mShowShareWindow) {
                dismiss();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    public interface OnShareDismissListener {

        void onDismissed();
    }

    public void setRoomBean(RoomBean roomBean) {
        this.roomBean = roomBean;
    }

    /**
     * When the flag is true, the reward row is hidden; the share grid is built the same way in
     * both cases.
     */
    private void initShareWindow(boolean isLandscape) {
        shareWindow = LayoutInflater.from(activity)
                                    .inflate(R.layout.window_share_play, null);
        ClickListener listener = new ClickListener();
        shareWindow.findViewById(R.id.dismiss_view)
                   .setOnClickListener(listener);
        mLlShare = (LinearLayout) shareWindow.findViewById(R.id.ll_share);
        GridView gvShare = (GridView) shareWindow.findViewById(R.id.share_gv);
        TextView tvTitle = (TextView) shareWindow.findViewById(R.id.tv_share_title);
        RelativeLayout rlReward = (RelativeLayout) shareWindow.findViewById(R.id.rl_reward);
        tvTitle.setTextColor(activity.getResources()
                                     .getColor(R.color.white));
        if (isLandscape) {
            rlReward.setVisibility(View.GONE);
        }
        rlReward.setBackgroundColor(activity.getResources()
                                            .getColor(R.color.color_black_percent_80));
        gvShare.setBackgroundColor(activity.getResources()
                                           .getColor(R.color.color_black_percent_80));
        // Every branch first starts the slide-out, so the panel closes after any choice; a null
        // media also dismisses at once instead of waiting for the animation.
        gvShare.setOnItemClickListener((parent, view, position, id) -> {
            showAnimation(false);
            SHARE_MEDIA share_media = shareBeans.get(position).share_media;
            if (share_media == SHARE_MEDIA.DOUBAN) {
                ToastUtils.getInstance()
                          .toast("复制成功");
                mClipboardManager.setText(mShareUrl);
            } else if (share_media == null) {
                dismiss();
            } else {
                share(share_media);
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });
        // The list is filled after the click listener is set; this works because the listener
        // reads shareBeans only at click time.
        shareBeans = new ArrayList<>();
        for (int i = 0; i < share.length; i++) {
            ShareBean shareBean = new ShareBean();
            shareBean.share_icon = shareIcons[i];
            shareBean.share_platform_name = share_platform_names[i];
            shareBean.share_media = share[i];
            shareBeans.add(shareBean);
        }
        gvShare.setAdapter(new ShareAdapter(activity, shareBeans));
        // The slide-in starts while the view is still detached; showShareWindow adds it to the
        // container right after this method returns.
        showAnimation(true);
        initShareConfig(activity);
    }

    private void initLandscapeShareWindow() {
        ClickListener listener = new ClickListener();
        shareWindow = LayoutInflater.from(activity)
                                    .inflate(R.layout.record_share_landscape, null);
        shareWindow.findViewById(R.id.dismiss_view)
                   .setOnClickListener(listener);
        mLlShare = (LinearLayout) shareWindow.findViewById(R.id.ll_share);
        RecyclerView recyclerView = (RecyclerView) shareWindow.findViewById(R.id.rv_share);
        shareBeans = new ArrayList<>();
        for (int i = 0; i < share.length; i++) {
            ShareBean shareBean = new ShareBean();
            shareBean.share_icon = shareLandscapeIcons[i];
            shareBean.share_platform_name = share_platform_names[i];
            shareBean.share_media = share[i];
            shareBeans.add(shareBean);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        ShareLandscapeAdapter shareLandscapeAdapter = new ShareLandscapeAdapter(activity);
        shareLandscapeAdapter.setData(shareBeans);
        // Unlike the portrait grid, a null media here just returns, so the panel still closes only
        // when the slide-out ends.
        shareLandscapeAdapter.setOnItemClickListener((view, position) -> {
            showAnimation(false);
            SHARE_MEDIA share_media = shareBeans.get(position).share_media;
            if (share_media == SHARE_MEDIA.DOUBAN) {
                ToastUtils.getInstance()
                          .toast("复制成功");
                mClipboardManager.setText(mShareUrl);
            } else if (share_media == null) {
                return;
            } else {
                share(share_media);
            }
        });
        recyclerView.setAdapter(shareLandscapeAdapter);
        showAnimation(true);
        initShareConfig(activity);
    }

    private void initShareConfig(Activity activity) {
        mUmShareAPI = UMShareAPI.get(activity.getApplicationContext());
    }

    private void registerShareInterface() {
        ThirdShareManager.Companion.getInstance()
                           .registerThirdShareInterface(new AbstractThirdBaseInterface() {
                               // Success shows a toast here, and shareSuccess then logs the
                               // platform's analytics event.
                               @Override
                               public void onComplete(@NonNull SHARE_MEDIA media, @NonNull Map<String, String> map) {
                                   ToastUtils.getInstance()
                                             .toast(activity.getString(R.string.share_success));
                                   shareSuccess(media);
                               }

                               @Override
                               public void denied(@NonNull SHARE_MEDIA share_media) {

                               }

                               @Override
                               public void onError(@NonNull SHARE_MEDIA media) {
                                   ToastUtils.getInstance()
                                             .toast(activity.getString(com.umeng_social_sdk_res_lib.R.string.share_fail));
                               }

                               @Override
                               public void otherError(@NonNull SHARE_MEDIA media) {
                                   ToastUtils.getInstance()
                                             .toast(activity.getString(com.umeng_social_sdk_res_lib.R.string.share_fail));
                               }

                               @Override
                               public void onCancel(@NonNull SHARE_MEDIA media) {
                                   ToastUtils.getInstance()
                                             .toast(activity.getString(com.umeng_social_sdk_res_lib.R.string.share_cancel));
                               }
                           });
    }

    /**
     * Only the five platforms in share are logged; any other media falls through to default and
     * records nothing.
     */
    private void shareSuccess(SHARE_MEDIA share_media) {
        Toast.makeText(activity, activity.getString(R.string.share_success), Toast.LENGTH_SHORT)
             .show();
        switch (share_media) {
            case WEIXIN_CIRCLE:
                umengdatapush(mobclickAgentTitle[0]);
                break;
            case WEIXIN:
                umengdatapush(mobclickAgentTitle[1]);
                break;
            case SINA:
                umengdatapush(mobclickAgentTitle[2]);
                break;
            case QQ:
                umengdatapush(mobclickAgentTitle[3]);
                break;
            case QZONE:
                umengdatapush(mobclickAgentTitle[4]);
                break;
            default:
                break;
        }
    }

    /**
     * Without a RoomBean carrying room info, nothing is shared and mShareUrl keeps its previous
     * value.
     */
    private void startShare(SHARE_MEDIA share_media) {
        if (roomBean != null && roomBean.getRoomInfo() != null) {
            String logo = QieNetClient.getUserAvatar(roomBean.getRoomInfo()
                                                             .getOwner_uid());
            // The URL is the share host, a slash, then the room ID; for room ID 123 it becomes
            // HOST_SHARE_URL + "/123".
            mShareUrl = QieNetClient.HOST_SHARE_URL + "/" + roomBean.getRoomInfo()
                                                                    .getId();
            ShareData shareData = new ShareData();
            shareData.shareMedia = logo;
            shareData.shareTitle = getShareTitle();
            // Moments posts show the live-now content line as their title, while other platforms
            // get the invitation title.
            if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                shareData.shareTitle = getShareContent();
            } else {
                shareData.shareTitle = getShareTitle();
            }
            shareData.shareUrl = mShareUrl;
            shareData.wechatShareTitle = getShareTitle();
            shareData.wechatShareContent = getShareContent();
            // mShareUrl must be set before this call, because the Weibo text embeds it in
            // brackets; the assignment above ensures that order.
            shareData.weiboShareContent = getWeiboShareContent();
            ThirdShareManager.Companion.getInstance()
                               .shareStart(share_media, shareData);
        }
    }

    /**
     * Returns null when there is no room info; otherwise it wraps the owner's nickname in double
     * quotes and adds a fixed invitation suffix.
     */
    private String getShareTitle() {
        String shareTitle = null;
        if (roomBean != null && roomBean.getRoomInfo() != null) {
            shareTitle = "\"" + roomBean.getRoomInfo()
                                        .getNick() + "\"的直播邀请";
        }
        return shareTitle;
    }

    private String getShareContent() {
        String shareContent = null;
        if (roomBean != null && roomBean.getRoomInfo() != null) {
            shareContent = "\"" + roomBean.getRoomInfo()
                                        .getNick() + "\"正在直播，快来围观~";
        }
        return shareContent;
    }

    private String getWeiboShareContent() {
        String shareContent = null;
        if (roomBean != null && roomBean.getRoomInfo() != null) {
            shareContent = "\"" + roomBean.getRoomInfo()
                                        .getNick() + "\"正在直播，快来围观~企鹅体育间【" + mShareUrl + "】来自#企鹅体育#专业的体育直播平台";
        }
        return shareContent;
    }

    /**
     * The event ID depends on the orientation recorded by the last showShareWindow call, and the
     * platform label is passed as the event value.
     */
    public void umengdatapush(String mobclickAgentTitle) {
        if (isLandscape) {
            MobclickAgent.onEvent(activity, "live_share", mobclickAgentTitle);
        } else {
            MobclickAgent.onEvent(activity, "player_click_more_btn_share_select_success", mobclickAgentTitle);
        }
    }

    /**
     * The panel slides over 300dp in 400ms. Each call cancels any running set without notifying
     * mAnimatorListener and starts a fresh one, so only the latest request animates and
     * mAnimatorListener is attached exactly once.
     */
    public void showAnimation(boolean showContent) {
        if (mAnimatorSet == null) {
            return;
        }
        mShowShareWindow = showContent;
        mAnimatorSet.removeAllListeners();
        mAnimatorSet.cancel();
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.setInterpolator(new LinearInterpolator());
        // Showing moves the panel from 300dp below its resting place up to 0; hiding reverses
        // that, and dip2px turns 300dp into pixels for this screen.
        if (showContent) {
            mAnimatorSet.play(ObjectAnimator.ofFloat(mLlShare, "translationY", DisPlayUtil.dip2px(activity, 300), 0));
        } else {
            mAnimatorSet.play(ObjectAnimator.ofFloat(mLlShare, "translationY", 0, DisPlayUtil.dip2px(activity, 300)));
        }
        mAnimatorSet.addListener(mAnimatorListener);
        mAnimatorSet.setDuration(400)
                    .start();
        // Set after the start so the panel is visible for the slide-in; during a slide-out it
        // stays visible until dismiss removes the whole view.
        mLlShare.setVisibility(View.VISIBLE);
    }

    /**
     * The view is removed only while it is shown, but the listener is notified on every call,
     * including repeat calls after the view is already gone.
     */
    public void dismiss() {
        if (container != null && isShowing) {
            if (shareWindow != null) {
                container.removeView(shareWindow);
                isShowing = false;
            }
        }
        if (mDismissListener != null) {
            mDismissListener.onDismissed();
        }
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void share(SHARE_MEDIA share_media) {
        if (share_media == null) {
            return;
        }

        startShare(share_media);
    }

    /**
     * The host activity must forward its results here so the share SDK receives the outcome of the
     * platform activity it launched.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity)
                  .onActivityResult(requestCode, resultCode, data);
    }

    public class ClickListener implements View.OnClickListener {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Only the dismiss area reacts, by starting the slide-out; tracking still runs for
            // every click.
            int i = v.getId();
            if (i == R.id.dismiss_view) {
                showAnimation(false);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public void setOnShareDismissListener(OnShareDismissListener listener) {
        mDismissListener = listener;
    }

    /**
     * Each call that gets past the guard inflates a new view and rebuilds the share list.
     * container must be non-null here, since addView is called on it directly.
     */
    public void showShareWindow(boolean isLandscape) {
        if (isShowing) {
            return;
        }
        this.isLandscape = isLandscape;
        if (isLandscape) {
            initLandscapeShareWindow();
        } else {
            initShareWindow(false);
        }
        // MATCH_PARENT in both directions makes the panel cover the whole container, so taps
        // outside the share row land on the dismiss area.
        container.addView(shareWindow, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shareWindow.requestFocus();
        isShowing = true;
    }
}
