/*
 * Shows an in-app share panel inside a host ViewGroup, sends the chosen item to a Umeng social
 * platform, the clipboard or a screenshot callback, and reports the outcome to analytics and
 * reward services. The host calls the setters for titles, text, image, URL and flags, then
 * showShareWindow, which inflates a portrait grid or landscape list and slides it in. A tap slides
 * the panel out, and the end of that animation calls dismiss(). The share is passed to ShareAction
 * with shareListener. A Sina share first goes through authorization. On a successful share,
 * onResult records analytics and, for a logged-in user, requests a Christmas, award or news-share
 * reward.
 */
package tv.douyu.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyliao.liveeventbus.LiveEventBus;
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
import com.umeng_social_sdk_res_lib.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.adapter.ShareAdapter;
import tv.douyu.control.adapter.ShareLandscapeAdapter;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.control.api.DefaultStringCallback;
import tv.douyu.misc.util.UserInfoManager;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.model.bean.ShareAwardBean;
import tv.douyu.model.bean.ShareBean;
import tv.douyu.view.eventbus.ShareEvent;

public class ShareWindow {
    /**
     * Values of newsType. Elsewhere the code compares newsType with the literals 1, 2 and 3, where
     * 3 marks short-video shares, and 0 means the share is not a news share.
     */
    private static final int NEWS_ARTICLE = 1;
    private static final int NEWS_VIDEO = 2;

    /**
     * Per-instance visibility flag, also returned by isShowing(). showShareWindow sets it and
     * dismiss clears it, so a second showShareWindow call is ignored while the panel is attached.
     */
    public boolean isShowing;
    public boolean isLandscape;
    /**
     * Position i of this array matches position i of shareIconRes, shareMediaKeys, shareLabels and
     * platformNames. DOUBAN marks the copy-link slot and is never shared. The trailing null marks
     * the screenshot slot and is kept only when the host activity is PlayerActivity.
     */
    SHARE_MEDIA[] shareMedias = {SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.DOUBAN, null};
    private OnShareDismissListener dismissListener;
    private Activity activity;
    public ViewGroup container;
    private View contentView;
    private LinearLayout shareContainer;
    private RelativeLayout rewardLayout;
    private GridView shareGrid;
    private RecyclerView shareRecycler;
    private ImageView rewardStatusIcon;
    private TextView rewardTextView;
    private AnimatorSet animatorSet = new AnimatorSet();
    private boolean isShowAnimation;
    private String wechatShareTitle;  //微信、朋友圈、QQ、QQ空间分享title
    private String wechatShareContent;  //微信、朋友圈、QQ、QQ空间分享内容
    private String shareTitle;
    private String weiboShareContent;   //微博等其他平台分享内容
    private String shareUrl;
    private ShareAction shareAction;
    private String roomId;
    private TextView titleView;
    /**
     * Seven icons, in the same order as the full shareMedias array. The grid and list read only
     * the first shareMedias.length entries, so the screenshot icon is skipped outside the player.
     */
    private int[] shareIconRes = {R.drawable.share_btn_mometns, R.drawable.share_btn_wechat, R.drawable.share_btn_weibo, R.drawable.share_btn_qq, R.drawable.share_btn_qzone, R.drawable.share_btn_link, R.drawable.share_btn_screenshots}; //图标资源集合
    /**
     * Points to the same array as shareIconRes rather than to a copy, so a change through either
     * name shows in both.
     */
    private int[] shareIconResCopy = shareIconRes;

    /**
     * Analytics keys indexed by grid position. onResult also uses indices 0 to 4 for the five real
     * platforms.
     */
    private String[] shareMediaKeys = {"moments", "wechat", "weibo", "qq", "qzone", "copy", "prtscrn"};
    private String[] shareLabels = {"朋友圈", "微信", "微博", "QQ", "QQ空间", "复制链接", "截屏分享"};
    /**
     * Labels stored into shareMethod for the Sensors report, indexed 0 to 4 in the same order as
     * the first five shareMedias entries.
     */
    private String[] newsShareLabels = {"朋友圈", "微信", "微博", "QQ", "QQ空间"};

    private UMShareAPI umShareApi;
    private UMImage shareMedia;
    /**
     * Defaults to true, so a logged-in user's successful share requests the share award unless
     * setHasAward(false) or the Christmas flag is set.
     */
    private boolean hasAward = true; // 是否领取分享奖励
    private RoomBean roomBean;
    private boolean isRoomShare; //是否房间内分享
    /**
     * 0 keeps the reward row visible and sends no feed analytics. Any other value hides the reward
     * row and sends news-share requests instead of the award.
     */
    private int newsType = 0; //新闻分享类型，0 为非新闻分享
    private String contentFirstType;
    private String contentType;
    private String contentId;
    private String contentTitle;
    private JSONArray tags;
    private String anchorId;
    /**
     * Filled in by shareListener.onResult just before reportSensorsAnalyData, which reads it in
     * the non-empty branch.
     */
    private String shareMethod;
    private EventBus eventBus;

    /**
     * When set, a logged-in user's successful share calls ShareAPI.christmasShare, and neither the
     * award request nor the news-share request is made.
     */
    public void setChristmasShare(boolean christmasShare) {
        isChristmasShare = christmasShare;
    }

    private boolean isChristmasShare;
    private ClipboardManager clipboardManager;


    /**
     * The ShareAction and the clipboard service are created here from the activity. umShareApi is
     * obtained only later, in initShareConfig.
     */
    public ShareWindow(Activity activity, ViewGroup container, boolean isLandscape) {
        this.activity = activity;
        this.container = container;
        shareAction = new ShareAction(activity);
        if (activity != null) {
            clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        isShowing = false;
        eventBus = EventBus.getDefault();
        // Dropping the last element removes the null screenshot slot. For example, 7 entries
        // become 6, so the grid shows six items and positions 0 to 5 still index the parallel
        // arrays correctly.
        if (!"PlayerActivity".equals(activity.getClass().getSimpleName())) {
            shareMedias = Arrays.copyOfRange(shareMedias, 0, shareMedias.length - 1);
        }
        if (activity != null) {
            // platformNames is indexed with the same positions as shareMedias, so this resource
            // array needs at least shareMedias.length entries, or building the panel throws.
            platformNames = activity.getResources().getStringArray(R.array.share_platform_names);
        }
    }

    public void setIsNewsShare(int type) {
        this.newsType = type;
    }

    public void setIsRoomShare(boolean isRoomShare, RoomBean roomBean) {
        this.isRoomShare = isRoomShare;
        this.roomBean = roomBean;
    }

    /**
     * 设置微信、朋友圈、QQ、QQ空间分享title
     *
     * @param wechatShareTitle
     */
    public void setWechatShareTitle(String wechatShareTitle) {
        // Null or empty input is ignored and the previous title is kept. For example,
        // setWechatShareTitle("") after setWechatShareTitle("A") leaves "A".
        if (!TextUtils.isEmpty(wechatShareTitle)) {
            this.wechatShareTitle = wechatShareTitle;
        }

    }

    /**
     * 设置微信、朋友圈、QQ、QQ空间分享内容
     *
     * @param wechatShareContent
     */
    public void setWechatShareContent(String wechatShareContent) {
        // As with the title, empty input keeps the earlier value, so content cannot be cleared
        // through this setter.
        if (!TextUtils.isEmpty(wechatShareContent)) {
            this.wechatShareContent = wechatShareContent;
        }

    }

    /**
     * 设置分享title
     *
     * @param shareTitle
     */
    public void setShareTitle(String shareTitle) {
        // Empty input leaves the stored title unchanged.
        if (!TextUtils.isEmpty(shareTitle)) {
            this.shareTitle = shareTitle;
        }

    }

    /**
     * 设置微博等其他平台分享内容
     *
     * @param weiboShareContent
     */
    public void setWeiboShareContent(String weiboShareContent) {
        // This text is used only by the else branch of shareWeb, which covers every platform other
        // than the four WeChat or QQ ones. Empty input keeps the earlier value.
        if (!TextUtils.isEmpty(weiboShareContent)) {
            this.weiboShareContent = weiboShareContent;
        }

    }

    /**
     * 设置分享图标
     *
     * @param media
     */
    public void setShareMedia(UMediaObject media) {

        // The cast means any non-null object that is not a UMImage throws ClassCastException.
        // Passing null keeps the current image.
        if (media != null)
            shareMedia = (UMImage) media;
    }

    /**
     * 设置是否领取分享奖励
     *
     * @param hasAward
     */
    public void setHasAward(boolean hasAward) {
        this.hasAward = hasAward;
    }

    public void setOnShareDismissListener(OnShareDismissListener listener) {
        this.dismissListener = listener;

    }

    public void setOnWindowStatusChangeListener(OnWindowStatusChangeListener listener) {
        this.statusListener = listener;
    }

    /**
     * @param shareUrl 分享的URL
     */
    public void setShareUrl(String shareUrl) {

        // Unlike the text setters, this one stores null or empty values as given. The URL is used
        // for web shares, the clipboard copy and the Sensors page_url.
        this.shareUrl = shareUrl;
    }

    /**
     * Builds the portrait panel. noReward hides the reward row, as does any news share. The login
     * state picks the reward icon and the title tip. The icons go into a GridView whose taps
     * dispatch by position. The method then starts the slide-in and fetches umShareApi.
     */
    private void createPortraitView(boolean noReward) {
        contentView = LayoutInflater.from(activity).inflate(R.layout.window_share_play, null);

        ClickListener clickListener = new ClickListener();
        contentView.findViewById(R.id.dismiss_view).setOnClickListener(clickListener);
        //分享容器
        shareContainer = contentView.findViewById(R.id.ll_share);

        shareGrid = contentView.findViewById(R.id.share_gv);
        rewardStatusIcon = contentView.findViewById(R.id.iv_reward_status);
        titleView = contentView.findViewById(R.id.tv_share_title);
        rewardLayout = contentView.findViewById(R.id.rl_reward);
        if (noReward || newsType != 0) rewardLayout.setVisibility(View.GONE);
        if (UserInfoManager.Companion.getInstance().hasLogin()) {
            // An is_share value of 1 shows the not_reward icon. Any other value, including a
            // missing one, shows already_reward.
            if (UserInfoManager.Companion.getInstance().getUserInfoElemInt("is_share") == 1)
                rewardStatusIcon.setImageResource(R.drawable.not_reward);
            else
                rewardStatusIcon.setImageResource(R.drawable.already_reward);
            rewardStatusIcon.setVisibility(View.VISIBLE);
            titleView.setText(activity.getString(R.string.share_has_login_tip));
        } else {
            rewardStatusIcon.setVisibility(View.GONE);
            titleView.setText(activity.getString(R.string.share_no_login_tip));
        }
        shareGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Starting the slide-out first means every tap, including copy-link, ends in
                // dismiss() when the animation finishes, because isShowAnimation is now false.
                showAnimation(false);
                if (newsType == NEWS_ARTICLE) {
                    MobclickAgent.onEvent(activity, "feeds_artical_share_click", "资讯");
                } else if (newsType == NEWS_VIDEO) {
                    MobclickAgent.onEvent(activity, "feeds_artical_share_click", "资讯视频");
                } else if (newsType == 3) {
                    MobclickAgent.onEvent(activity, "feeds_artical_share_click", "短视频");
                    MobclickAgent.onEvent(activity, "home_video_share", shareLabels[position]);
                }
                MobclickAgent.onEvent(activity, "video_click_share_btn_select", shareMediaKeys[position]);

                SHARE_MEDIA platform = shareMedias[position];
                // The DOUBAN slot copies shareUrl to the clipboard instead of sharing. If the
                // clipboard service is missing, the tap falls through to share(DOUBAN).
                if (platform == SHARE_MEDIA.DOUBAN && clipboardManager != null) {
                    ToastUtils.getInstance().toast("复制成功");
                    clipboardManager.setText(shareUrl);
                } else if (platform == null) {
                    // The screenshot slot removes the panel at once, before the host's onCapture
                    // runs. statusListener must be set for this slot, or the call throws
                    // NullPointerException.
                    dismiss();
                    statusListener.onCapture();
                    MobclickAgent.onEvent(activity, "video_click_share_btn_select_success", shareMediaKeys[position]);
                } else {
                    // Starts the platform share. The result comes back asynchronously through
                    // shareListener or, for an unauthorized Sina, through authListener.
                    share(platform);
                    dontDestory = true;
                }
            }
        });
        shareBeans = new ArrayList<>();
        for (int i = 0; i < shareMedias.length; i++) {
            ShareBean bean = new ShareBean();
            bean.share_icon = shareIconResCopy[i];
            bean.share_platform_name = platformNames[i];
            // Converts the Umeng enum to the app's own SHARE_MEDIA by name, so both enums need
            // constants with the same names. The null screenshot slot stays null.
            bean.share_media = shareMedias[i] == null ? null : com.welvebex.base.SHARE_MEDIA.valueOf(shareMedias[i].name());
            shareBeans.add(bean);
        }
        ShareAdapter adapter = new ShareAdapter(activity, shareBeans);
        shareGrid.setAdapter(adapter);
        showAnimation(true);
        // Must run before any tap reaches share(), which uses umShareApi. It is called here and at
        // the end of createLandscapeView.
        initShareConfig(activity);
    }

    // 横屏分享视图
    private void createLandscapeView() {
        ClickListener clickListener = new ClickListener();
        contentView = LayoutInflater.from(activity).inflate(R.layout.view_share_landscape, null);
        contentView.findViewById(R.id.dismiss_view).setOnClickListener(clickListener);
        //分享容器
        shareContainer = contentView.findViewById(R.id.ll_share);
        shareRecycler = contentView.findViewById(R.id.rv_share);
        rewardStatusIcon = contentView.findViewById(R.id.iv_reward_status);
        titleView = contentView.findViewById(R.id.tv_share_title);
        rewardLayout = contentView.findViewById(R.id.rl_reward);
        if (newsType != 0) rewardLayout.setVisibility(View.GONE);
        shareBeans = new ArrayList<>();
        if (UserInfoManager.Companion.getInstance().hasLogin()) {
            if (UserInfoManager.Companion.getInstance().getUserInfoElemInt("is_share") == 1)
                rewardStatusIcon.setImageResource(R.drawable.not_reward);
            else
                rewardStatusIcon.setImageResource(R.drawable.already_reward);
            rewardStatusIcon.setVisibility(View.VISIBLE);
            titleView.setText(activity.getString(R.string.share_has_login_tip));
        } else {
            rewardStatusIcon.setVisibility(View.GONE);
            titleView.setText(activity.getString(R.string.share_no_login_tip));
        }
        for (int i = 0; i < shareMedias.length; i++) {
            ShareBean bean = new ShareBean();
            bean.share_icon = shareIconRes[i];
            bean.share_platform_name = platformNames[i];
            bean.share_media = shareMedias[i] == null ? null : com.welvebex.base.SHARE_MEDIA.valueOf(shareMedias[i].name());
            shareBeans.add(bean);
        }
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shareRecycler.setLayoutManager(layoutManager);
        ShareLandscapeAdapter adapter = new ShareLandscapeAdapter(activity);
        adapter.setData(shareBeans);
        adapter.setOnItemClickListener(new ShareLandscapeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showAnimation(false);
                if (newsType == 1) {
                    MobclickAgent.onEvent(activity, "feeds_artical_share_click", "资讯");
                } else if (newsType == 2) {
                    MobclickAgent.onEvent(activity, "feeds_artical_share_click", "资讯视频");
                } else if (newsType == 3) {
                    MobclickAgent.onEvent(activity, "feeds_artical_share_click", "短视频");
                }
                MobclickAgent.onEvent(activity, "player_click_more_btn_share_select", shareMediaKeys[position]);
                SHARE_MEDIA platform = shareMedias[position];
                if (platform == SHARE_MEDIA.DOUBAN && clipboardManager != null) {
                    ToastUtils.getInstance().toast("复制成功");
                    clipboardManager.setText(shareUrl);
                } else if (platform == null) {
                    // Unlike the portrait path, the screenshot slot here does not call dismiss()
                    // directly. The panel is removed when the slide-out started above ends.
                    statusListener.onCapture();
                    MobclickAgent.onEvent(activity, "player_click_more_btn_share_select_success", shareMediaKeys[position]);
                } else {
                    share(platform);
                    // Static flag, so setting it through the class name or through an instance is
                    // the same. It is raised once a platform share starts, and this class never
                    // clears it.
                    ShareWindow.dontDestory = true;
                }
            }
        });

        shareRecycler.setAdapter(adapter);
        showAnimation(true);
        initShareConfig(activity);
    }

    /**
     * @param noReward true 隐藏领取红包提示
     */
    public void showShareWindow(boolean noReward, boolean isLandscape) {
        // Each show inflates a fresh view, so listeners and adapters are rebuilt and no state from
        // an earlier panel is reused. container must be non-null here.
        if (!isShowing) {
            if (statusListener != null) {
                // The host is told before the view is built or attached.
                statusListener.onShow();
            }
            this.isLandscape = isLandscape;
            if (isLandscape) {
                createLandscapeView();
            } else {
                createPortraitView(noReward);
            }
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(contentView, lp);
            contentView.requestFocus();
            isShowing = true;
            // The static twin of isShowing, shared by every ShareWindow, so it reflects whichever
            // instance was shown or dismissed last.
            isShowingSingle = true;
        }
    }

    public void initShareConfig(Activity context) {

        // The application context is used when getting the shared UMShareAPI.
        umShareApi = UMShareAPI.get(context.getApplicationContext());

    }


    /**
     * A null platform does nothing. SINA needs an authorization first: if it is missing,
     * doOauthVerify runs and authListener.onComplete performs the share. Every other platform goes
     * straight to shareWeb.
     */
    public void share(SHARE_MEDIA platform) {
        if (platform != null) {
            if (platform == SHARE_MEDIA.SINA) {
                if (!umShareApi.isAuthorize(activity, SHARE_MEDIA.SINA)) {
                    umShareApi.doOauthVerify(activity, platform, authListener);
                } else {
                    shareWeb(platform);
                }

            } else {
                shareWeb(platform);
            }
        }

    }

    private void shareMiniProgram() {
        UMMin umMin = new UMMin(shareUrl);
        //缩略图
        umMin.setThumb(new UMImage(activity, R.drawable.img_mini_program));
        umMin.setTitle(wechatShareTitle);
        //描述
        umMin.setDescription(wechatShareContent);
        //小程序页面路径
        umMin.setPath("pages/detail?room_id=" + roomBean.getId() + "&cate_id=" + roomBean.getMiniProgramCateId());
        //小程序原始id
        umMin.setUserName("MINI_PROGRAM_ORIGINAL_ID");
        shareAction.withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Only the activity reference is cleared. Afterwards onActivityResult does nothing and the
     * award callbacks skip their toasts.
     */
    public void onDestroy() {
        this.activity = null;
    }

    /**
     * Chooses the success event name by the orientation recorded in showShareWindow, matching the
     * click events sent by each view type.
     */
    public void umengdatapush(String value) {
        if (isLandscape) {
            MobclickAgent.onEvent(activity, "player_click_more_btn_share_select_success", value);
        } else {
            MobclickAgent.onEvent(activity, "video_click_share_btn_select_success", value);
        }

    }

    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            //授权成功时处理代码
            Toast.makeText(activity, activity.getString(R.string.authorization_success), Toast.LENGTH_SHORT).show();
            // The share the user asked for continues only after authorization succeeds. Errors and
            // cancels just show a toast.
            shareWeb(SHARE_MEDIA.SINA);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            //授权失败时处理代码
            Toast.makeText(activity, activity.getString(R.string.authorization_fail), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            //授权取消时处理代码
            Toast.makeText(activity, "授权取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Does nothing. Passed to deleteOauth, whose outcome is not needed.
     */
    private UMAuthListener emptyAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        // Runs after a successful share. Feed analytics come first. The switch then sets
        // shareMethod before reportSensorsAnalyData reads it. Platforms outside the five cases
        // produce neither a Sensors report nor a Umeng success event.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (newsType == 1) {
                MobclickAgent.onEvent(activity, "feeds_artical_sharesuccess_click", "资讯");
            } else if (newsType == 2) {
                MobclickAgent.onEvent(activity, "feeds_artical_sharesuccess_click", "资讯视频");
            } else if (newsType == 3) {
                MobclickAgent.onEvent(activity, "feeds_artical_sharesuccess_click", "短视频");
            }
            switch (platform) {
                case WEIXIN_CIRCLE:
                    shareMethod = newsShareLabels[0];
                    reportSensorsAnalyData();
                    umengdatapush(shareMediaKeys[0]);
                    break;
                case WEIXIN:
                    shareMethod = newsShareLabels[1];
                    reportSensorsAnalyData();
                    umengdatapush(shareMediaKeys[1]);
                    break;
                case SINA:
                    shareMethod = newsShareLabels[2];
                    reportSensorsAnalyData();
                    umengdatapush(shareMediaKeys[2]);
                    break;
                case QQ:
                    shareMethod = newsShareLabels[3];
                    reportSensorsAnalyData();
                    umengdatapush(shareMediaKeys[3]);
                    break;
                case QZONE:
                    shareMethod = newsShareLabels[4];
                    reportSensorsAnalyData();
                    umengdatapush(shareMediaKeys[4]);
                    break;
            }
            // Removing the Sina authorization after each successful Sina share means the next Sina
            // share goes through doOauthVerify again.
            if (platform == SHARE_MEDIA.SINA) {
                umShareApi.deleteOauth(activity, SHARE_MEDIA.SINA, emptyAuthListener);
            }
            // Only logged-in users get a reward request. The Christmas flag takes priority over
            // hasAward, and hasAward takes priority over newsType. Guests just see the success
            // toast.
            if (UserInfoManager.Companion.getInstance().hasLogin()) {
                //圣诞分享
                if (isChristmasShare) {
                    ShareAPI.christmasShare(this, new DefaultStringCallback() {
                        @Override
                        public void onSuccess(String s) {
                            Toast.makeText(activity, "分享成功！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            super.onFailure(code, msg);
                        }
                    });
                } else {
                    if (hasAward) {
                        // The award request sends the stored token and the roomId from setRoomId.
                        // getAwardCallback handles the reply.
                        ShareAPI.shareAward(activity, UserInfoManager.Companion.getInstance().getUserInfoElemS("token"), roomId, getAwardCallback());
                    } else {
                        if (newsType != 0) {
                            ShareAPI.newsShare(activity, new DefaultStringCallback() {
                                @Override
                                public void onSuccess(String s) {
                                    super.onSuccess(s);
                                    Toast.makeText(activity, "分享成功！", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onFailure(String code, String msg) {
                                    super.onFailure(code, msg);
                                }
                            });
                        } else {
                            Toast.makeText(activity, "分享成功！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            } else {
                Toast.makeText(activity, "分享成功！", Toast.LENGTH_SHORT).show();
            }


        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
            // Any share error shows the generic share_fail text, and cancels show nothing.
            Toast.makeText(activity, activity.getString(R.string.share_fail), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
    private String[] platformNames;
    private List<ShareBean> shareBeans;

    /**
     * 红包领取回调
     */
    private DefaultCallback<ShareAwardBean> getAwardCallback() {
        return new DefaultCallback<ShareAwardBean>() {

            @Override
            public void onComplete() {
                super.onComplete();

            }

            @Override
            public void onSuccess(ShareAwardBean shareAwardBean) {
                super.onSuccess(shareAwardBean);
                if (activity != null && (activity == null || !activity.isFinishing())) {
                    refreshUserInfo();
                    eventBus.post(new ShareEvent());
                    refreshUserInfo();
                    Toast.makeText(activity, "奖励100鹅蛋10经验", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if (activity != null && !activity.isFinishing()) {
                    // Error code "2" is reported as already claimed. Any other code is reported as
                    // a failed claim.
                    if ("2".equals(code))
                        Toast.makeText(activity, "已经领取", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(activity, "领取失败", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    private void refreshUserInfo() {
        // Posts null on the event_refresh_user channel, so observers of that key must accept a
        // null payload.
        LiveEventBus.get("event_refresh_user").post(null);
    }

    /**
     * Builds a web card from shareUrl with the shared image as thumbnail. For WEIXIN,
     * WEIXIN_CIRCLE, QQ and QZONE the card gets the WeChat title and content. Every other platform
     * gets the image plus weiboShareContent through withText. Both go through the single
     * ShareAction created in the constructor.
     */
    private void shareWeb(SHARE_MEDIA platform) {

        UMWeb web = new UMWeb(shareUrl);
        web.setThumb(shareMedia);

        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.WEIXIN_CIRCLE || platform == SHARE_MEDIA.QZONE) {
            web.setTitle(wechatShareTitle);
            web.setDescription(wechatShareContent);
            // withMedia is called twice on the same action, first with the image and then with the
            // web card.
            shareAction.setPlatform(platform)
                    .withMedia(shareMedia)
                    .setCallback(shareListener)
                    .withMedia(web)
                    .share();
        } else {
            shareAction.setPlatform(platform)
                    .withMedia(shareMedia)
                    .withText(weiboShareContent).setCallback(shareListener).share();
        }
    }

    /**
     * The host activity must forward its own onActivityResult here, so the Umeng SDK can finish
     * authorization and share flows. After onDestroy the call is dropped.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activity != null)
            UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;

    }


    /**
     * The host listeners are notified on every call, even when nothing is attached. The view is
     * removed and both showing flags are cleared only when the panel is actually showing.
     */
    public void dismiss() {
        if (statusListener != null)
            statusListener.onHide();
        if (container != null && isShowing && contentView != null) {
            container.removeView(contentView);
            isShowing = false;
            isShowingSingle = false;
        }

        if (dismissListener != null)
            dismissListener.onDismissed();
    }

    /**
     * Slides shareContainer between a downward offset and 0 over 400 ms. The offset comes from
     * DisPlayUtil.dip2px(activity, 300f). isShowAnimation records the direction so that
     * onAnimationEnd knows whether to dismiss. A running set is reused and is not restarted, so
     * the newly added animation joins it without a new start call.
     */
    public void showAnimation(boolean isShow) {
        if (animatorSet != null) {
            isShowAnimation = isShow;
            if (!animatorSet.isRunning()) {
                animatorSet = new AnimatorSet();
            }
            animatorSet.setInterpolator(new LinearInterpolator());
            if (isShow) {
                animatorSet.play(ObjectAnimator.ofFloat(shareContainer, "translationY", DisPlayUtil.dip2px(activity, 300f), 0f));
            } else {
                animatorSet.play(ObjectAnimator.ofFloat(shareContainer, "translationY", 0f, DisPlayUtil.dip2px(activity, 300f)));
            }

            // The AnimatorSet is reused while it is running, so old listeners are removed first.
            // Otherwise each show or hide would add another listener, and dismiss() would run once
            // per registration.
            animatorSet.removeAllListeners();
            animatorSet.addListener(animatorListener);
            if (!animatorSet.isRunning()) {
                animatorSet.setDuration(400).start();
            }
            // The container is made visible in both directions, so hiding relies on dismiss()
            // removing the whole view once the animation ends.
            shareContainer.setVisibility(View.VISIBLE);
        }
    }


    Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            handler.sendEmptyMessage(1);
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            handler.sendEmptyMessage(2);
            // Only the end of a hide animation removes the panel. onAnimationCancel does nothing,
            // so a cancelled hide leaves the panel attached.
            if (!isShowAnimation) {
                dismiss();
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            }
        }
    };

    private OnWindowStatusChangeListener statusListener;

    /**
     * Host hooks. onShow runs before the view is built and onHide runs on every dismiss call.
     * onCapture handles the screenshot slot and must be set whenever that slot is present.
     */
    public interface OnWindowStatusChangeListener {

        void onShow();

        void onHide();

        void onCapture();

    }


    /**
     * Called at the end of every dismiss(), after onHide, whether or not the view was removed.
     */
    public interface OnShareDismissListener {
        void onDismissed();
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Static and shared by all instances. It is set to true when a platform share starts and is
     * never reset in this class.
     */
    public static boolean dontDestory = false;

    public static boolean isShowingSingle = false;

    /**
     * Listens only to the dismiss_view area. A tap there plays the slide-out, which then calls
     * dismiss().
     */
    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.dismiss_view) {
                showAnimation(false);
            }
        }
    }

    //设置神策投放数据
    public void setSensorsAnalyData(String contentFirstType, String contentType, String contentId, String contentTitle, JSONArray tag, String anchorID) {
        this.contentFirstType = contentFirstType;
        this.contentType = contentType;
        this.contentId = contentId;
        this.contentTitle = contentTitle;
        this.tags = tag;
        this.anchorId = anchorID;

    }

    //上报神策分享数据
    public void reportSensorsAnalyData() {
        // With no first type, the field itself is set to the 活动页 label. A first call therefore
        // sends only the first type and page_url. Any later call finds the field filled and sends
        // the full report, with contentType and the other fields possibly null.
        if (TextUtils.isEmpty(contentFirstType)) {
            contentFirstType = "活动页";
            String firstType = contentFirstType;
            if (!TextUtils.isEmpty(shareUrl)) {
                // A shareUrl containing lottery3y replaces only the reported first type with a
                // fixed label. The stored contentFirstType field keeps its value.
                if (shareUrl.contains("lottery3y")) {
                    firstType = "三周年抽奖";
                }
            }
            new SensorsManager.SensorsHelper().put("contentFirstType", firstType).put("page_url", shareUrl).track("share");
        } else {
            String firstType = contentFirstType;
            if (!TextUtils.isEmpty(shareUrl)) {
                if (shareUrl.contains("lottery3y")) {
                    firstType = "三周年抽奖";
                }
            }
            // shareMethod here is the label stored by onResult for the platform that just
            // succeeded, so this report is correct only when called from that path.
            new SensorsManager.SensorsHelper().put("contentFirstType", firstType).put("contentType", contentType).put("contentID", contentId)
                    .put("contentTitle", contentTitle).put("Tag", tags).put("shareMethod", shareMethod).put("anchorID", anchorId)
                    .put("page_url", shareUrl)
                    .track("share");
        }
    }

}
