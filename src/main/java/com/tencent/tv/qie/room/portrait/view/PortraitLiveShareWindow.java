/*
 * Runs the share panel for the portrait live room. initShareWindow inflates the layout, fills a
 * grid with seven share entries and registers result callbacks with the ThirdShareManager
 * singleton. showShareKeyBoard attaches the panel to the root view and slides it in; a tap outside
 * the panel or on an item slides it out, and the panel is removed once that slide ends. An item
 * either copies the room link (the DOUBAN slot), captures a screenshot into a CaptureShareDialog
 * (the null slot), or builds ShareData from the RoomBean given to setShareBean. Successful shares
 * are reported to SensorsManager, using the fields from setSensorsAnalyData, and to MobclickAgent.
 */
package com.tencent.tv.qie.room.portrait.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welvebex.base.SHARE_MEDIA;
import com.welvebex.base.inter.AbstractThirdBaseInterface;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.portrait.activity.PortraitPlayerActivity;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.pelvolix.videoplayer.QSVideoView;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.adapter.ShareAdapter;
import tv.douyu.model.bean.ShareBean;
import tv.douyu.share.ShareData;
import tv.douyu.share.ThirdShareManager;
import tv.douyu.user.manager.BaseUserInfoImpl;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.view.CaptureShareDialog;

public class PortraitLiveShareWindow {
    /**
     * Must be an Activity: initShareWindow casts it to Activity, and the screenshot entry casts it
     * to PortraitPlayerActivity.
     */
    private Context mContext;
    /**
     * Stays null until initShareWindow runs, and showAnimation does nothing while it is null; each
     * showAnimation call then replaces it with a new set.
     */
    private AnimatorSet mAnimator;

    //    ////////////////////////////////view相关///////////
    private View mShareWindow;
    View mDismissView;
    LinearLayout mLlContainer;
    TextView mTvShareTitle;
    GridView mShareGv;
    LinearLayout mLlShare;
    RelativeLayout mRlReward;
    private ShareAction mShareAction;
    private UMShareAPI mUmShareAPI;
    private List<ShareBean> mShareBeanList;
    /**
     * These icons, mSHAREMedias, mSharePlatformNames and mobclickAgentTitle are parallel arrays
     * that share one index; slot 5 is copy link and slot 6 is screenshot.
     */
    private int[] shareMediasIcons = {R.drawable.share_btn_mometns, R.drawable.share_btn_wechat,
            R.drawable.share_btn_weibo, R.drawable.share_btn_qq, R.drawable.share_btn_qzone,
            R.drawable.share_btn_link, R.drawable.share_btn_screenshots};
    /**
     * DOUBAN and null are markers here: the grid click handler treats DOUBAN as "copy link" and
     * null as "screenshot", so neither reaches a real platform share.
     */
    private SHARE_MEDIA[] mSHAREMedias = {SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA,
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.DOUBAN, null};
    private ClipboardManager mClipboardManager;
    /**
     * Filled from resources in initShareWindow and read at indexes 0 to 6, so the resource array
     * needs at least seven names.
     */
    private String[] mSharePlatformNames;
    private ShareKeyboardShowListenter mKeyboardShowListenter;
    /**
     * True only while mShareWindow is attached to mRootView; it stops a second add and a removal
     * when nothing is attached.
     */
    private boolean mKeyboardIsShow;
    private ViewGroup mRootView;
    private RoomBean mRoomBean;

    /////////////////////////////////////友盟相关
    private String[] mobclickAgentTitle = {"moments", "wechat", "weibo", "qq", "qzone", "copy", "prtscrn"};

    /////////////////////////////////////神策数据///////////////
    private String mShareMethods[] = {"朋友圈", "微信", "微博", "QQ", "QQ空间"};
    /**
     * Set by shareSuccess just before reportSensorsAnalyData reads it.
     */
    private String mShareMethod;
    private String mContentFirstType;//内容一级分类
    private String mContentType;//内容二级分类
    private String mContentId;//内容id
    private String mContentTitle;//内容名称
    private JSONArray mTags;//内容标签
    private String mAnchorId;//主播id

    /**
     * Only stores the arguments; rootView is the parent that the panel is later attached to and
     * removed from.
     */
    public PortraitLiveShareWindow(Context mContext, ViewGroup rootView) {
        this.mContext = mContext;
        mRootView = rootView;
    }
    /**
     * 注册分享接口的回调
     */

    private void registerShareInterface() {
        // onComplete is the only path to the success analytics; cancel and error show toasts, and
        // denied does nothing.
        ThirdShareManager.Companion.getInstance().registerThirdShareInterface(new AbstractThirdBaseInterface() {
            @Override
            public void onCancel(@NonNull SHARE_MEDIA share_media) {
                ToastUtils.getInstance().toast(mContext.getString(com.umeng_social_sdk_res_lib.R.string.share_cancel));
            }

            @Override
            public void onComplete(
                    @NonNull SHARE_MEDIA share_media, @NonNull Map<String, String> map) {
                shareSuccess(share_media);
            }

            @Override
            public void onError(@NonNull SHARE_MEDIA share_media) {
                ToastUtils.getInstance().toast(mContext.getString(com.umeng_social_sdk_res_lib.R.string.share_fail));
            }

            @Override
            public void otherError(@NonNull SHARE_MEDIA share_media) {
                ToastUtils.getInstance().toast(mContext.getString(com.umeng_social_sdk_res_lib.R.string.share_fail));
            }

            @Override
            public void denied(@NonNull SHARE_MEDIA share_media) {

            }
        });
    }
    private void share(SHARE_MEDIA share_media) {
        // Guards the screenshot slot, which has no platform to share to.
        if (share_media == null) return;
        startShare(share_media);

    }
    /**
     * 分享成功
     *
     * @param share_media 分享平台
     */
    private void shareSuccess(SHARE_MEDIA share_media) {
        // The toast appears for any platform, but analytics are sent only for the five handled
        // cases; for example, QQ sets mShareMethod to mShareMethods[3] and sends
        // mobclickAgentTitle[3], "qq".
        Toast.makeText(mContext, mContext.getString(R.string.share_success), Toast.LENGTH_SHORT).show();
        switch (share_media) {
            case WEIXIN_CIRCLE:
                mShareMethod = mShareMethods[0];
                reportSensorsAnalyData();
                umengdatapush(mobclickAgentTitle[0]);
                break;
            case WEIXIN://微信
                mShareMethod = mShareMethods[1];
                reportSensorsAnalyData();
                umengdatapush(mobclickAgentTitle[1]);
                break;
            case SINA://新浪微博
                mShareMethod = mShareMethods[2];
                reportSensorsAnalyData();
                umengdatapush(mobclickAgentTitle[2]);
                break;
            case QQ://QQ
                mShareMethod = mShareMethods[3];
                reportSensorsAnalyData();
                umengdatapush(mobclickAgentTitle[3]);
                break;
            case QZONE://QQ空间
                mShareMethod = mShareMethods[4];
                reportSensorsAnalyData();
                umengdatapush(mobclickAgentTitle[4]);
                break;
            default:
                break;

        }
    }

    private void startShare(SHARE_MEDIA share_media) {
        // The share data is rebuilt from mRoomBean on each share; with no room set, the title,
        // text and cover are null and the URL is empty.
        ShareData shareData = new ShareData();
        shareData.shareTitle = getWechatShareTitle(mRoomBean);
        shareData.weiboShareContent = getShareContent(mRoomBean);
        shareData.shareMedia = getCover(mRoomBean);
        // The WeChat body text is fixed and does not depend on the room.
        shareData.wechatShareContent = "上示例直播，更专业的体育赛事，更精彩的弹幕吐槽等你来看！";
        shareData.shareUrl = getRoomUrl(mRoomBean);
        ThirdShareManager.Companion.getInstance().shareStart(share_media, shareData);
    }

    /**
     * Uses the room cover only when the show status is "1" and a cover exists, and strips
     * "&size=small" from it (for example "a.jpg?x=1&size=small" becomes "a.jpg?x=1"); otherwise it
     * uses the static logo URL.
     */
    private String getCover(RoomBean roomBean) {
        if (roomBean == null || roomBean.getRoomInfo() == null)
            return null;
        if ("1".equals(roomBean.getRoomInfo().getShowStatus())) {
            return !TextUtils.isEmpty(roomBean.getRoomInfo().getCover()) ? roomBean.getRoomInfo().getCover().replace("&size=small", "") :
                    "https://cdn.example/upload/static/logo1.png".replace("&size=small", "");
        } else {
            return "https://cdn.example/upload/static/logo1.png".replace("&size=small", "");
        }
    }

    private String getRoomUrl(RoomBean roomBean) {
        if (roomBean == null || roomBean.getRoomInfo() == null)
            return "";
        // For example, a room path "/123" with a logged-in uid 42 gives HOST_SHARE_URL +
        // "/123?fromuid=42"; a logged-out user gets no query.
        String url = QieNetClient.HOST_SHARE_URL + roomBean.getRoomInfo().getRoomUrl();
        BaseUserInfoImpl userInfo = UserInfoManager.Companion.getInstance();
        if (userInfo.hasLogin()) {
            url += "?fromuid=" + userInfo.getUserInfoElemS("uid");
        }
        return url;
    }

    private String getShareContent(RoomBean roomBean) {
        if (roomBean == null || roomBean.getRoomInfo() == null)
            return null;
        String roomUrl = getRoomUrl(roomBean);
        // The Weibo text puts the room name, anchor nick and full room URL into one string, since
        // that platform receives text rather than a separate link.
        return "#示例直播#汇聚海量体育赛事，我正在\"" + roomBean.getRoomInfo().getName() + "\"看直播，\"" + roomBean.getRoomInfo().getNick() + "\"开播啦，快来围观~" + roomUrl + "来自@示例直播";
    }

    private String getWechatShareTitle(RoomBean roomBean) {
        if (roomBean == null || roomBean.getRoomInfo() == null)
            return null;
        String roomUrl = getRoomUrl(roomBean);
        // The title contains only the room name and nick; the link goes separately in shareUrl.
        String shreContent = "我正在\"" + roomBean.getRoomInfo().getName() + "\"看直播，\"" + roomBean.getRoomInfo().getNick() + "\"开播啦，快来围观~ ";

        return shreContent;
    }

    /**
     * 显示隐藏的动画
     * &#064;param  show   是否显示
     */
    private void showAnimation(final boolean show) {
        if (mAnimator != null) {
            // Outside taps are disabled until the new animation ends, so a second hide cannot
            // start halfway through.
            mDismissView.setClickable(false);
            // Removing listeners before cancel matters because Android's cancel also fires
            // onAnimationEnd; without this, the old set could re-enable clicks or detach the panel
            // during the new transition.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = new AnimatorSet();
            mAnimator.setInterpolator(new LinearInterpolator());
            if (show) {
                // Slides mLlShare up from 298dp below its resting position; the hide branch runs
                // the same path in reverse.
                mAnimator.play(ObjectAnimator.ofFloat(mLlShare, "translationY", DisPlayUtil.dip2px(mContext, 298), 0f));
            } else {
                mAnimator.play(ObjectAnimator.ofFloat(mLlShare, "translationY", 0f, DisPlayUtil.dip2px(mContext, 298)));
            }
            mAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    mDismissView.setClickable(true);
                    // Only a hide detaches the panel, and only after the slide, so the panel stays
                    // visible while it moves out.
                    if (!show) {
                        dismissShareKeyBoard();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });


            // Any earlier animation was cancelled above, so this set starts fresh; its end
            // callback re-enables clicks.
            mAnimator.setDuration(300).start();
        }
    }

    /**
     * Same as an outside tap: it slides the panel out and then detaches it.
     */
    public void dismiss() {
        showAnimation(false);
    }

    /**
     * Must be called once before showShareKeyBoard, because it creates the views, the grid and the
     * AnimatorSet that showAnimation requires.
     */
    public void initShareWindow() {
        mUmShareAPI = UMShareAPI.get(mContext.getApplicationContext());
        mShareAction = new ShareAction((Activity) mContext);
        registerShareInterface();
        mShareBeanList = new ArrayList<>();
        mClipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Inflated with no parent; showShareKeyBoard attaches it to mRootView later.
        mShareWindow = LayoutInflater.from(mContext).inflate(R.layout.window_share_play, null);
        mDismissView = mShareWindow.findViewById(R.id.dismiss_view);
        mTvShareTitle = mShareWindow.findViewById(R.id.tv_share_title);
        mRlReward = mShareWindow.findViewById(R.id.rl_reward);
        mShareGv = mShareWindow.findViewById(R.id.share_gv);
        mLlShare = mShareWindow.findViewById(R.id.ll_share);
        mLlContainer = mShareWindow.findViewById(R.id.ll_container);
        mLlContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        mTvShareTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mRlReward.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_black_percent_80));
        mShareGv.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_black_percent_80));
        mSharePlatformNames = mContext.getResources().getStringArray(R.array.share_platform_names);
        mDismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAnimation(false);
            }
        });
        // Builds one ShareBean per mSHAREMedias slot (seven), taking the icon and name from the
        // same index.
        for (int i = 0; i < mSHAREMedias.length; i++) {
            ShareBean shareBean = new ShareBean();
            shareBean.share_icon = shareMediasIcons[i];
            shareBean.share_platform_name = mSharePlatformNames[i];
            shareBean.share_media = mSHAREMedias[i];
            mShareBeanList.add(shareBean);
        }
        ShareAdapter shareAdapter = new ShareAdapter(mContext, mShareBeanList);
        shareAdapter.isPortraitLive(true);
        mShareGv.setAdapter(shareAdapter);
        mShareGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The hide animation starts on every tap while the chosen action runs at the same
                // time.
                showAnimation(false);
                SHARE_MEDIA share_media = mShareBeanList.get(i).share_media;
                if (share_media == SHARE_MEDIA.DOUBAN) {//如果是豆瓣，即点击的是复制，则弹出toast并执行复制操作


                    ToastUtils.getInstance().toast("复制成功");
                    // Copies getRoomUrl, which includes fromuid when the user is logged in and is
                    // empty when no room is set.
                    mClipboardManager.setPrimaryClip(ClipData.newPlainText(null, getRoomUrl(mRoomBean)));
                } else {
                    if (share_media == null) {
                        // Detaches the panel at once; the later hide animation's end then sees
                        // mKeyboardIsShow is false and skips the removal.
                        dismissShareKeyBoard();
                        final PortraitPlayerActivity myActivity = (PortraitPlayerActivity) mContext;
                        // Without the permission nothing is captured, and the panel is already
                        // closed.
                        if (!CaptureShareDialog.checkPermission(myActivity))
                            return;
                        try {
                            QiePortraitVideoView qiePortraitVideoView = myActivity.findViewById(R.id.video_view);
                            final View mainLayout = myActivity.findViewById(R.id.main_layout);
                            if (qiePortraitVideoView != null && mainLayout != null) {
                                QSVideoView videoView = qiePortraitVideoView.playerVideo;
                                if (videoView != null) {
                                    // The capture is asynchronous; onResult receives the video
                                    // frame.
                                    videoView.capture(new QSVideoView.CaptureListener() {
                                        @Override
                                        public void onResult(Bitmap bitmap, String s) {
                                            if (bitmap == null) return; // the capture failed
                                            mainLayout.setDrawingCacheEnabled(true);
                                            // The layout snapshot is taken from the drawing cache,
                                            // and the video frame is drawn over its top-left
                                            // corner so the image shows both; if the cache is
                                            // null, the video frame alone is used.
                                            Bitmap b = mainLayout.getDrawingCache();
                                            if (b != null) {
                                                Bitmap newb = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), null, false);
                                                Canvas canvas = new Canvas(newb);
                                                canvas.drawBitmap(bitmap, 0, 0, null);
                                                bitmap = newb;
                                            }
                                            mainLayout.setDrawingCacheEnabled(false);
                                            FragmentManager fragmentManager = myActivity.getSupportFragmentManager();
                                            if (fragmentManager != null) {
                                                String tag = CaptureShareDialog.class.getSimpleName();
                                                Fragment fragmentByTag = fragmentManager.findFragmentByTag(tag);
                                                // A dialog is shown only if none with this tag is
                                                // already present, so repeated taps do not stack
                                                // dialogs.
                                                if (fragmentByTag == null) {
                                                    CaptureShareDialog captureShareDialog = CaptureShareDialog.newInstance(bitmap, myActivity.getMRoomBean(), false);
                                                    captureShareDialog.show(fragmentManager, tag);
                                                }
                                            }

                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            // 截图失败时忽略
                        }
                    } else {
                        share(share_media);
                    }
                }
            }
        });
        // Creating this set is what enables showAnimation.
        mAnimator = new AnimatorSet();
    }

    public void showShareKeyBoard() {
        if (mKeyboardIsShow) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Attached full-screen so that mDismissView can catch taps outside the panel.
        mRootView.addView(mShareWindow, layoutParams);
        mShareWindow.requestFocus();
        mKeyboardIsShow = true;
        // The listener hears true before the slide-in starts.
        if (mKeyboardShowListenter != null) {
            mKeyboardShowListenter.keyboardIsShowing(true);
        }
        showAnimation(true);
    }

    private void dismissShareKeyBoard() {
        // Does nothing unless the panel is attached; both the hide animation's end and the
        // screenshot path call it.
        if (mRootView != null && mShareWindow != null && mKeyboardIsShow) {
            mRootView.removeView(mShareWindow);
            mKeyboardIsShow = false;
            if (null != mKeyboardShowListenter) {
                mKeyboardShowListenter.keyboardIsShowing(false);
            }
        }
    }

    public boolean isKeyboardIsShow() {
        return mKeyboardIsShow;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes activity results on to UMShareAPI for the share flow.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    public void realease() {

    }

    /**
     * Receives true when the panel is attached and false when it is removed.
     */
    public interface ShareKeyboardShowListenter {
        void keyboardIsShowing(boolean b);
    }

    public void reportSensorsAnalyData() {
        // Sends a "share" event with the content fields from setSensorsAnalyData (null if never
        // set) and the method from the latest successful share.
        new SensorsManager.SensorsHelper()
                .put("contentFirstType", mContentFirstType)
                .put("contentType", mContentType)
                .put("contentID", mContentId)
                .put("contentTitle", mContentTitle)
                .put("Tag", mTags)
                .put("shareMethod", mShareMethod)
                .put("anchorID", mAnchorId)
                .put("page_url", getRoomUrl(mRoomBean))
                .track("share");
    }

    public void setKeyboardShowListenter(ShareKeyboardShowListenter listenter) {
        mKeyboardShowListenter = listenter;
    }
    /**
     * Kept until the next call and used by every later success report.
     */
    public void setSensorsAnalyData(String contentFirstType, String contentType, String contentID, String contentTitle, JSONArray tags, String anchorID) {
        this.mContentFirstType=contentFirstType;
        this.mContentType=contentType;
        this.mContentId=contentID;
        this.mContentTitle=contentTitle;
        this.mTags=tags;
        this.mAnchorId=anchorID;
    }
    /**
     * The share text, cover and links read this room when they are used, not when it is set.
     */
    public void setShareBean(RoomBean roomBean) {
        mRoomBean = roomBean;
    }

    public void umengdatapush(String method) {
        // One event id for every platform; the method label tells them apart.
        MobclickAgent.onEvent(mContext, "player_click_more_btn_share_select_success", method);
    }
}
