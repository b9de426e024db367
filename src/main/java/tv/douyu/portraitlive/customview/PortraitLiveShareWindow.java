/*
 * Builds and runs a slide-up share panel for the portrait live player. initShareWindow inflates
 * and binds the panel and fills a grid with seven targets, and showShareKeyBoard attaches it to
 * the container and slides it in. A grid tap slides the panel out, then copies the room link,
 * composes a screenshot, or passes the chosen SHARE_MEDIA through shareToPlatform and shareWeb to
 * Umeng, authorizing SINA first when needed. On success shareListener sends analytics, drops the
 * SINA authorization and, for logged-in users, requests a share award. setShareBean and
 * setSensorsAnalyData must be called before a share, because the URL, text, image and reports all
 * read that stored state.
 */
package tv.douyu.portraitlive.customview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.share.ShareAPI;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMediaObject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import tv.danmaku.ijk.media.widget.widget.media.TextureRenderView;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.adapter.ShareAdapter;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.misc.util.Dlog;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.model.bean.ShareAwardBean;
import tv.douyu.model.bean.ShareBean;
import tv.douyu.portraitlive.ui.activity.PortraitPlayerActivity;
import tv.douyu.portraitlive.view.QiePortraitVideoView;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.eventbus.ShareEvent;
import tv.douyu.view.view.CaptureShareDialog;

/**
 * des:分享界面
 */

public class PortraitLiveShareWindow {

    /**
     * Bound from window_share_play by ButterKnife.bind in initShareWindow, so these views are null
     * until that method has run.
     */
    @BindView(R.id.iv_reward_status)
    ImageView mIvRewardStatus;
    @BindView(R.id.tv_share_title)
    TextView mTvShareTitle;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.rl_reward)
    RelativeLayout mRlReward;
    @BindView(R.id.share_gv)
    GridView mShareGv;
    @BindView(R.id.dismiss_view)
    View mDismissView;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;

    /**
     * Told true after shareView is added to the container and false after it is removed, so the
     * host can follow the panel's visibility.
     */
    private ShareKeyboardShowListenter keyboardShowListener;
    /**
     * True exactly while shareView is attached to container; it stops showShareKeyBoard from
     * adding the view twice and hideShareKeyBoard from removing a view that is not there.
     */
    private boolean keyboardShowing;
    private Context context;
    private RoomBean roomBean;
    private ViewGroup container;

    /**
     * Matched by index with platformNames and shareMedias: grid position i takes shareIcons[i],
     * platformNames[i] and shareMedias[i], so the three must keep one order and the string
     * resource needs at least seven entries.
     */
    private int[] shareIcons = {
            R.drawable.share_btn_mometns,
            R.drawable.share_btn_wechat,
            R.drawable.share_btn_weibo,
            R.drawable.share_btn_qq,
            R.drawable.share_btn_qzone,
            R.drawable.share_btn_link,
            R.drawable.share_btn_screenshots};

    private String[] platformNames;
    /**
     * DOUBAN at index 5 marks the copy-link entry and null at index 6 marks the screenshot entry;
     * the grid click handler branches on these two values instead of sharing to a platform.
     */
    private SHARE_MEDIA[] shareMedias = {SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.DOUBAN, null};
    private List<ShareBean> shareBeans;
    private View shareView;
    private ClipboardManager clipboardManager;

    private UMShareAPI shareApi;

    private AnimatorSet slideAnimator;
    /**
     * Built once from the activity in initShareWindow and reused by shareWeb and shareMiniProgram
     * for every share.
     */
    private ShareAction shareAction;
    //神策打点
    private String contentFirstType;
    /**
     * Filled by setSensorsAnalyData and read by reportSensorsAnalyData; shareMethod is set
     * separately by shareListener just before each report.
     */
    private String contentType;
    private String contentId;
    private String contentTitle;
    private JSONArray tags;
    private String shareMethod;
    private String anchorId;

    /**
     * shareListener maps WEIXIN_CIRCLE, WEIXIN, SINA, QQ and QZONE to indices 0 to 4 of both
     * arrays; the names go into the analytics report and the keys into the Umeng event.
     */
    private String[] shareChannelKeys = {"moments", "wechat", "weibo", "qq", "qzone", "copy", "prtscrn"};
    private String[] shareChannelNames = {"朋友圈", "微信", "微博", "QQ", "QQ空间"};

    /**
     * Only stores its arguments; context must be an Activity, because it is cast to one for
     * sharing, and a PortraitPlayerActivity for the screenshot entry.
     */
    public PortraitLiveShareWindow(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    public void initShareWindow() {

        shareApi = UMShareAPI.get(context.getApplicationContext());
        shareAction = new ShareAction((Activity) context);
        shareBeans = new ArrayList<>();
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Inflated with no parent; showShareKeyBoard later adds it with match-parent layout
        // params.
        shareView = LayoutInflater.from(context).inflate(R.layout.window_share_play, null);
        ButterKnife.bind(this, shareView);

        mLlContainer.setBackgroundColor(context.getResources().getColor(com.torvevia.task.R.color.transparent));
        mTvShareTitle.setTextColor(context.getResources().getColor(R.color.white));
        mRlReward.setBackgroundColor(context.getResources().getColor(com.torvevia.task.R.color.color_black_percent_80));
        mShareGv.setBackgroundColor(context.getResources().getColor(com.torvevia.task.R.color.color_black_percent_80));

        platformNames = context.getResources().getStringArray(R.array.share_platform_names);

        // For a logged-in user an is_share value of 1 shows the not_reward icon and any other
        // value shows already_reward; logged-out users see no icon and the other title.
        if (UserInfoManger.getInstance().hasLogin()) {
            if (UserInfoManger.getInstance().getUserInfoElemInt("is_share") == 1) {
                mIvRewardStatus.setImageResource(R.drawable.not_reward);
            } else {
                mIvRewardStatus.setImageResource(R.drawable.already_reward);
            }
            mIvRewardStatus.setVisibility(View.VISIBLE);
            mTvShareTitle.setText(context.getString(R.string.share_has_login_tip));
        } else {
            mIvRewardStatus.setVisibility(View.GONE);
            mTvShareTitle.setText(context.getString(R.string.share_no_login_tip));
        }

        // Tapping the dim area slides the panel out; it is detached only when that slide ends.
        mDismissView.setOnClickListener(v -> slideSharePanel(false));

        // Converts each SHARE_MEDIA to the other SHARE_MEDIA enum the bean holds by constant name,
        // e.g. index 1 WEIXIN becomes valueOf("WEIXIN"), while null stays null for the screenshot
        // entry.
        for (int i = 0; i < shareMedias.length; i++) {
            ShareBean shareBean = new ShareBean();
            shareBean.share_icon = shareIcons[i];
            shareBean.share_platform_name = platformNames[i];
            shareBean.share_media = shareMedias[i] == null ? null : com.welvebex.base.SHARE_MEDIA.valueOf(shareMedias[i].name());
            shareBeans.add(shareBean);
        }

        ShareAdapter shareAdapter = new ShareAdapter(context, shareBeans);
        shareAdapter.isPortraitLive(true);
        mShareGv.setAdapter(shareAdapter);
        mShareGv.setOnItemClickListener((parent, view, position, id) -> {

            // The slide-out starts before any action, so the panel leaves while the chosen share
            // runs.
            slideSharePanel(false);

            // Converts the bean's enum back by name, restoring DOUBAN or null as the markers
            // tested below.
            SHARE_MEDIA share_media = shareBeans.get(position).share_media == null ? null : SHARE_MEDIA.valueOf(shareBeans.get(position).share_media.name());
            if (share_media == SHARE_MEDIA.DOUBAN) {//复制地址
                ToastUtils.getInstance().toast("复制成功");
                clipboardManager.setText(buildShareUrl(this.roomBean));
            } else if (share_media == null) {//截屏分享
                // Detaches the panel at once instead of waiting for the slide to end; the later
                // end of the slide then finds keyboardShowing false and does nothing.
                hideShareKeyBoard();
                PortraitPlayerActivity activity = (PortraitPlayerActivity) PortraitLiveShareWindow.this.context;
                // The snapshot is taken only when the permission check passes; otherwise this tap
                // does nothing further here.
                if (CaptureShareDialog.checkPermission(activity)) {
                    takeSnapshot(activity);
                }
            } else {
                shareToPlatform(share_media);
            }
        });
        // slideSharePanel skips all animation while slideAnimator is null, so this assignment is
        // what enables sliding.
        slideAnimator = new AnimatorSet();
    }


    /**
     * Stores the room read by the share URL, title, text, image, analytics and award request;
     * buildShareUrl dereferences it, so it must be set before any share.
     */
    public void setShareBean(RoomBean shareBean) {
        this.roomBean = shareBean;
    }

    /**
     * Joins HOST_SHARE_URL with the room URL and adds the sharer's uid when logged in, e.g. room
     * URL "/123" and uid "42" give HOST_SHARE_URL + "/123?fromuid=42".
     */
    private String buildShareUrl(RoomBean shareBean) {
        String shareUrl = APIHelper.HOST_SHARE_URL + shareBean.getRoomUrl();
        UserInfoManger userInfoManger = UserInfoManger.getInstance();
        if (userInfoManger.hasLogin()) {
            String uid = userInfoManger.getUserInfoElemS("uid");
            shareUrl += "?fromuid=" + uid;
        }
        return shareUrl;

    }


    /**
     * Only SINA is checked for authorization; when it is missing, doOauthVerify runs and
     * authListener.onComplete continues with shareWeb(SINA). A null platform is ignored.
     */
    private void shareToPlatform(SHARE_MEDIA share_media) {
        if (share_media != null) {
            if (share_media == SHARE_MEDIA.SINA) {
                if (!shareApi.isAuthorize((Activity) context, SHARE_MEDIA.SINA)) {
                    shareApi.doOauthVerify((Activity) context, share_media, authListener);
                } else {
                    shareWeb(share_media);
                }
            } else {
                shareWeb(share_media);
            }
        }
    }

    /**
     * Receives the result of the SINA authorization started in shareToPlatform: success shows a
     * toast and resumes the SINA share, failure shows a toast, and cancel does nothing.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }


        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            Toast.makeText(context, context.getString(R.string.authorization_success), Toast.LENGTH_SHORT).show();
            shareWeb(SHARE_MEDIA.SINA);
        }


        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(context, context.getString(R.string.authorization_fail), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };


    /**
     * Shares a mini program card to WEIXIN whose page path is built from the room, e.g. room id
     * "88" and category id "5" give "pages/detail?room_id=88&cate_id=5"; the share URL serves as
     * the fallback web link.
     */
    private void shareMiniProgram() {

        UMMin miniProgram = new UMMin(buildShareUrl(roomBean));
        // 兼容低版本的网页链接
        miniProgram.setThumb(new UMImage(context, R.drawable.img_mini_program));
        // 小程序消息封面图片
        miniProgram.setTitle(buildShareTitle(roomBean));
        // 小程序消息title
        miniProgram.setDescription("上星河TV，更专业的体育赛事，更精彩的弹幕吐槽等你来看！");
        // 小程序消息描述
        miniProgram.setPath("pages/detail?room_id=" + roomBean.getId() + "&cate_id=" + roomBean.getMiniProgramCateId());
        //小程序页面路径
        miniProgram.setUserName("gh_xxxxxxxxxxxx");
        // 小程序原始id
        shareAction
                .withMedia(miniProgram)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener).share();

    }

    /**
     * Shared by shareWeb and shareMiniProgram; onResult runs after a successful share, onError
     * only shows a toast, and onCancel does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Dlog.i("share_start------------------------");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

            Toast.makeText(context, context.getString(R.string.share_success), Toast.LENGTH_SHORT).show();
            // Platforms outside these five cases skip both analytics reports but still get the
            // toast, the SINA check and the award request below.
            switch (share_media) {
                case WEIXIN_CIRCLE:
                    shareMethod = shareChannelNames[0];
                    reportSensorsAnalyData();
                    umengdatapush(shareChannelKeys[0]);
                    break;
                case WEIXIN:
                    shareMethod = shareChannelNames[1];
                    reportSensorsAnalyData();
                    umengdatapush(shareChannelKeys[1]);
                    break;
                case SINA:
                    shareMethod = shareChannelNames[2];
                    reportSensorsAnalyData();
                    umengdatapush(shareChannelKeys[2]);
                    break;
                case QQ:
                    shareMethod = shareChannelNames[3];
                    reportSensorsAnalyData();
                    umengdatapush(shareChannelKeys[3]);
                    break;
                case QZONE:
                    shareMethod = shareChannelNames[4];
                    reportSensorsAnalyData();
                    umengdatapush(shareChannelKeys[4]);
                    break;
            }
            // Removes the stored SINA authorization after each successful SINA share, so the next
            // one goes through doOauthVerify again in shareToPlatform.
            if (share_media == SHARE_MEDIA.SINA) {
                shareApi.deleteOauth((Activity) context, SHARE_MEDIA.SINA, deleteOauthListener);
            }

            // The request is tagged with this window, so realease can cancel it; logged-out users
            // get no award.
            if (UserInfoManger.getInstance().hasLogin()) {
                ShareAPI.shareAward(PortraitLiveShareWindow.this, UserInfoManger.getInstance().getUserInfoElemS("token"),
                        roomBean.getId(),
                        createAwardCallback());
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(context, context.getString(R.string.share_fail), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };


    /**
     * Passed to deleteOauth after a SINA share; every callback is empty, so the outcome of the
     * removal is ignored.
     */
    private UMAuthListener deleteOauthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }


        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };


    /**
     * On success it refreshes user info through both event buses and shows a toast; on failure
     * code "2" shows the already-awarded message and any other code the generic failure message.
     */
    private DefaultCallback<ShareAwardBean> createAwardCallback() {
        return new DefaultCallback<ShareAwardBean>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onSuccess(ShareAwardBean model) {
                super.onSuccess(model);
                // 通知刷新用户信息
                LiveEventBus.get("event_refresh_user").post(null);
                EventBus.getDefault().post(new ShareEvent());
                Toast.makeText(context, context.getString(R.string.award_edan_success), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if ("2".equals(code)) {
                    Toast.makeText(context, context.getString(R.string.already_award_edan), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, context.getString(R.string.award_edan_fail), Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    //友盟自定义事件统计 竖屏直播分享成功
    public void umengdatapush(String id) {
        // Sends one fixed event id with the channel key as its label, e.g. "qq" after a QQ share.
        MobclickAgent.onEvent(context, "player_click_more_btn_share_select_success", id);
    }

    /**
     * Every share carries a web object with the share URL and cover thumbnail; the four WEIXIN and
     * QQ family platforms also get title and description, while others, such as SINA, send the
     * image with text that contains the URL.
     */
    private void shareWeb(final SHARE_MEDIA share_media) {

        UMWeb web = new UMWeb(buildShareUrl(roomBean));
        web.setThumb((UMImage) buildShareImage(roomBean));
        //微信和QQ系渠道分享网页卡片,其他渠道分享图片和文字
        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.WEIXIN_CIRCLE ||
                share_media == SHARE_MEDIA.QZONE) {
            web.setTitle(buildShareTitle(roomBean));
            web.setDescription("上星河TV，更专业的体育赛事，更精彩的弹幕吐槽等你来看！");
            shareAction
                    .setPlatform(share_media)
                    .withMedia((UMImage) buildShareImage(roomBean))
                    .setCallback(shareListener)
                    .withMedia(web)
                    .share();
        } else {
            shareAction
                    .setPlatform(share_media)
                    .withMedia((UMImage) buildShareImage(roomBean))
                    .withText(buildShareText(roomBean))
                    .setCallback(shareListener)
                    .share();
        }
    }


    /**
     * Built from the room name and streamer nick; a null room gives a null title.
     */
    private String buildShareTitle(RoomBean shareBean) {
        if (shareBean == null) {
            return null;
        }
        String shareUrl = buildShareUrl(shareBean);
        return "我正在" + "\"" + shareBean.getName() + "\"看直播，" + "\"" + shareBean.getNick() + "\"开播啦，快来围观~ ";

    }


    /**
     * Unlike the title, this text embeds the share URL, because platforms outside the web-card
     * branch receive only image and text.
     */
    private String buildShareText(RoomBean shareBean) {
        if (shareBean == null) {
            return null;
        }
        String shareUrl = buildShareUrl(shareBean);
        return "#星河TV#汇聚海量体育赛事，我正在" + "\"" + shareBean.getName() + "\"看直播，" + "\"" + shareBean.getNick() + "\"开播啦，快来围观~" + shareUrl + "来自@星河TV";

    }

    private UMediaObject buildShareImage(RoomBean shareBean) {
        if (shareBean == null) {
            return null;
        }
        UMImage umImage;
        // The room cover is used only when state is "1" and the cover is not empty, with
        // "&size=small" removed, e.g. "...a.jpg?x=1&size=small" becomes "...a.jpg?x=1"; otherwise
        // a fixed logo URL is used.
        if ("1".equals(shareBean.getState()) && !TextUtils.isEmpty(shareBean.getCover())) {
            umImage = new UMImage(context, shareBean.getCover().replace("&size=small", ""));
        } else {
            umImage = new UMImage(context, "https://static.example/upload/static/logo1.png".replace("&size=small", ""));
        }

        umImage.setTitle(shareBean.getName());
        return umImage;
    }


    /**
     * 将页面回调结果交给友盟分享处理
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host activity must forward its results here, so Umeng can finish authorization and
        // share callbacks that return through the activity.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Adds the panel at full size, focuses it, notifies the listener and slides it in; it does
     * nothing while the panel is already attached.
     */
    public void showShareKeyBoard() {
        if (!keyboardShowing) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(-1, -1);
            container.addView(shareView, lp);
            shareView.requestFocus();
            keyboardShowing = true;
            if (null != keyboardShowListener) {
                keyboardShowListener.keyboardIsShowing(keyboardShowing);
            }
            slideSharePanel(true);
        }
    }

    /**
     * Only starts the slide-out; the view is removed from the container when the animation ends.
     */
    public void dismiss() {
        slideSharePanel(false);
    }

    public boolean isKeyboardIsShow() {
        return keyboardShowing;
    }

    public void setKeyboardShowListenter(ShareKeyboardShowListenter keyboardShowListenter) {
        this.keyboardShowListener = keyboardShowListenter;
    }

    public interface ShareKeyboardShowListenter {
        void keyboardIsShowing(boolean keyboardIsShowing);
    }

    /**
     * Removes the panel, clears the flag and notifies the listener; it is a no-op when the panel
     * is not attached.
     */
    private void hideShareKeyBoard() {
        if (container != null && keyboardShowing && shareView != null) {
            container.removeView(shareView);
            keyboardShowing = false;
            if (null != keyboardShowListener) {
                keyboardShowListener.keyboardIsShowing(keyboardShowing);
            }
        }
    }

    /**
     * Slides mLlShare between 298 dp below and its resting place over 300 ms with a linear
     * interpolator, blocking dismiss-area clicks until the slide ends.
     */
    private void slideSharePanel(boolean show) {
        if (null != this.slideAnimator) {
            mDismissView.setClickable(false);
            // Listeners are removed before cancel because cancelling an Animator also calls
            // onAnimationEnd; without this, a slide-out interrupted by a slide-in would still
            // detach the panel.
            this.slideAnimator.removeAllListeners();
            this.slideAnimator.cancel();
            this.slideAnimator = new AnimatorSet();
            this.slideAnimator.setInterpolator(new LinearInterpolator());
            if (show) {
                this.slideAnimator.play(ObjectAnimator.ofFloat(mLlShare, "translationY", new float[]{(float) DisPlayUtil.dip2px(context, 298), 0.0f}));
            } else {
                this.slideAnimator.play(ObjectAnimator.ofFloat(mLlShare, "translationY", new float[]{0.0f, (float) DisPlayUtil.dip2px(context, 298)}));
            }
            this.slideAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clicks come back only after a finished slide, and a slide-out then removes
                    // the panel from the container.
                    mDismissView.setClickable(true);
                    if (!show) {
                        hideShareKeyBoard();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            // Any earlier slide was cancelled above, so this set starts fresh.
            this.slideAnimator.setDuration(300).start();
        }
    }

    /**
     * Stores the content fields for the share report; shareMethod is not among them, as
     * shareListener sets it per platform.
     */
    public void setSensorsAnalyData(String contentFirstType, String contentType, String contentId, String contentTitle, JSONArray tags, String anchorId) {
        this.contentFirstType = contentFirstType;
        this.contentType = contentType;
        this.contentId = contentId;
        this.contentTitle = contentTitle;
        this.tags = tags;
        this.anchorId = anchorId;

    }

    /**
     * Tracks a "share" event with the stored fields; page_url comes from buildShareUrl, so
     * roomBean must be set first.
     */
    public void reportSensorsAnalyData() {
        SensorsManager.SensorsHelper sensorsHelper = new SensorsManager.SensorsHelper();
        sensorsHelper.put("contentFirstType", contentFirstType)
                .put("contentType", contentType)
                .put("contentID", contentId)
                .put("contentTitle", contentTitle)
                .put("Tag", tags)
                .put("shareMethod", shareMethod)
                .put("anchorID", anchorId)
                .put("page_url", buildShareUrl(this.roomBean))
                .track("share");
    }

    /**
     * 取消本窗口发起的请求
     */
    public void realease() {
        // Cancels requests tagged with this window, such as the share award request started in
        // shareListener.
        APIHelper.cancelAll(this);
    }

    // 合成视频画面与页面截图，弹出截屏分享框
    private static void takeSnapshot(PortraitPlayerActivity activity) {
        // Composes the current video frame over a capture of the page layout and shows it in a
        // capture share dialog; any exception ends the method silently.
        Bitmap bitmap = null;
        try {
            QiePortraitVideoView videoView = activity.findViewById(R.id.prtlive_video);
            View view = activity.findViewById(com.tencent.tv.qie.nbpk.R.id.main_layout);
            // Returns without a snapshot when either view is missing or the render view is not a
            // TextureRenderView, because the video frame is read with getBitmap.
            if (videoView == null ||
                    view == null ||
                    !(videoView.mIjkVideoView.mRenderView instanceof TextureRenderView)) {
                return;
            }
            TextureRenderView textureRenderView = (TextureRenderView) videoView.mIjkVideoView.mRenderView;

            Bitmap videoBitmap = textureRenderView.getBitmap();
            view.setDrawingCacheEnabled(true);
            bitmap = view.getDrawingCache();
            if (bitmap != null) {
                // Copies the page capture before the drawing cache is turned off below, then draws
                // the video frame over it at the top-left corner.
                Bitmap temp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), null, false);
                Canvas canvas = new Canvas(temp);
                canvas.drawBitmap(videoBitmap, 0, 0, null);
                videoBitmap.recycle();
                bitmap = temp;
            } else {
                // With no page capture, the video frame alone is shared.
                bitmap = videoBitmap;
            }
            view.setDrawingCacheEnabled(false);

            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                String TAG = CaptureShareDialog.class.getSimpleName();
                // A dialog is shown only when none with this tag exists, so repeated taps do not
                // stack several capture dialogs.
                if (fragmentManager.findFragmentByTag(TAG) == null) {
                    CaptureShareDialog.newInstance(bitmap, activity.getMRoomBean().toRoomBean(), false).show(fragmentManager, TAG);
                }
            }
        } catch (Exception e) {
        }
    }

}
