/*
 * Overlay view that requests type-1 video ads for a player, draws countdown, skip, volume, return,
 * detail and full-screen controls over them, and reports playback progress and error outcomes
 * through pings. The public loadAd and informAdSkipped methods post messages to a background
 * HandlerThread, where doLoadAd and doSkipAd run; the request result comes back through an
 * AdRequestListener, and handleAdResponse filters the ad list, sets the ad volume and builds the
 * controls. View changes are mostly posted as messages to mHandler on the main looper, while a
 * separate CountDownRunnable thread polls the listener's play position every 100 ms to advance the
 * current item, refresh the countdown and send progress pings. The view joins its anchor only
 * after attachTo posts showAd, and stopAd, close, failures and detaching lead into destroy, which
 * sends the monitor ping once per load and sets mViewState to DESTROYED.
 */
package com.tencent.ads.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdParam;
import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.data.LoadAdItem;
import com.tencent.ads.network.InternetService;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdCookie;
import com.tencent.ads.service.AdLoad;
import com.tencent.ads.service.AdMediaItemStat;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdPlayController;
import com.tencent.ads.service.AdQuality;
import com.tencent.ads.service.AdRequestListener;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.service.AdService;
import com.tencent.ads.service.AdStore;
import com.tencent.ads.service.AppAdConfig;
import com.tencent.ads.service.AppConfigController;
import com.tencent.ads.service.PingService;
import com.tencent.ads.utility.AdSetting;
import com.tencent.ads.utility.SLog;
import com.tencent.ads.utility.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 视频广告播放预加载的浮层广告控制类
 */
public class AdView extends FrameLayout {

    public static final int    APP_BACKGROUND                    = 1;

    public static final int    APP_FOREGROUND                    = 2;

    /**
     * Countdown bar margins in dp, multiplied by Utils.sDensity in createCountDownUI; the top
     * margin value is also reused as the bottom margin of the volume button.
     */
    private static final int   COUNT_DOWN_VIEW_LEFT_MARGIN       = 36;

    private static final int   COUNT_DOWN_VIEW_RIGHT_MARGIN      = 15;

    private static final int   COUNT_DOWN_VIEW_TOP_MARGIN        = 4;

    /**
     * Default text of the detail button; getClickTextDesc falls back to it when the current ad
     * item carries no description of its own.
     */
    private static final String DETAIL_TEXT                       = "详情点击";

    /**
     * Scale from the 25 dp return icon to its touch frame: 25 × 1.5 = 37.5 dp, so at a density of
     * 2 a 50-pixel button sits centred in a 75-pixel square.
     */
    public static final float  EXPAND_RATIO                      = 1.5f;

    /**
     * What codes handled by mHandler on the main looper; the private helpers post them so that
     * changes requested from the loader and countdown threads are applied on the main thread.
     */
    private static final int   MESSAGE_GONE_NOTICE               = 1014;

    private static final int   MESSAGE_HIDE                      = 1004;

    private static final int   MESSAGE_HIDE_COUNTDOWN            = 1012;

    private static final int   MESSAGE_HIDE_DETAIL               = 1008;

    private static final int   MESSAGE_HIDE_NOTICE               = 1013;

    private static final int   MESSAGE_INIT_ADVIEW               = 1006;

    private static final int   MESSAGE_REMOVE                    = 1005;

    private static final int   MESSAGE_SCREEN_LANDSCAPE          = 1010;

    private static final int   MESSAGE_SCREEN_PORTRAIT           = 1011;

    private static final int   MESSAGE_SHOW                      = 1003;

    private static final int   MESSAGE_SHOW_DETAIL               = 1001;

    private static final int   MESSAGE_SHOW_PAUSE_AD             = 1007;

    private static final int   MESSAGE_SHOW_UI                   = 1002;

    /**
     * What codes for InternEventHandler on the background AdViewThread; loadAd and informAdSkipped
     * send them with the AdRequest or the SkipCause as msg.obj.
     */
    private static final int   MSG_LOAD_AD                       = 2000;

    private static final int   MSG_SKIP_AD                       = 2001;

    public static final int    PLAYER_LOADING                    = 1;

    public static final int    PLAYER_PAUSE                      = 3;

    public static final int    PLAYER_RESUME                     = 4;

    public static final int    PLAYER_SEEK                       = 6;

    public static final int    PLAYER_SIZE_CHANGE                = 7;

    public static final int    PLAYER_START                      = 2;

    public static final int    PLAYER_STOP                       = 5;

    private static final String TAG                              = "AdView";
    /**
     * Ad type codes; this class compares mAdType with 1 (TYPE_LOADING) for the load-and-play flow
     * and with 2 (TYPE_PAUSE) in close, refreshLayout and the touch handlers.
     */
    public static final int    TYPE_ANCHOR                       = 15;
    public static final int    TYPE_BARCODE                      = 14;
    public static final int    TYPE_BARRAGE                      = 7;

    public static final int    TYPE_CHILDREN                     = 13;

    public static final int    TYPE_CLICK_BUY                    = 8;

    public static final int    TYPE_CMIDROLL                     = 17;

    public static final int    TYPE_CORNER_SIGN                  = 6;

    public static final int    TYPE_DIFINITION                   = 12;

    public static final int    TYPE_IVB                          = 5;

    public static final int    TYPE_LIVE_SUPER_CORNER            = 18;

    public static final int    TYPE_LOADING                      = 1;

    public static final int    TYPE_MIDROLL                      = 4;

    public static final int    TYPE_PAUSE                        = 2;

    public static final int    TYPE_POSTROLL                     = 3;

    public static final int    TYPE_PROGRESS_BAR                 = 11;

    public static final int    TYPE_SUPER_CORNER                 = 9;

    public static final int    TYPE_VIDEO_LOADING                = 10;

    public static final int    TYPE_WHOLE                        = 16;

    /**
     * Share of the music stream volume given to the ad: handleAdResponse computes (int)(volume ×
     * 0.6 + 0.5), so a level of 10 becomes 6 and a level of 3 becomes 2 (1.8 + 0.5 truncated).
     */
    private static final float VOLUME_RATIO                      = 0.6f;

    public static AdServiceHandler adHandler = null;

    public static final String WARNER_TOAST                      = "应版权方要求，会员无法跳过该片广告";

    public static final String HBO_TOAST                         = "应内容方要求，会员无法跳过该片广告";

    /** 全屏播放按钮 */
    private FrameLayout        fullScreenLayout;

    private ImageView          fullScreenView;

    /** 网络提示 */
    private FrameLayout        noticeView;

    /** 静音声音开关 */
    private ImageView          imgVolume;

    /** 返回按钮 */
    private FrameLayout        returnLayout;

    /** 阴影 */
    private AdShadowView       mAdShadowView;

    /** 详情按钮 */
    private TextView           detailButton;

    /** 倒计时UI */
    private CountDownView      mCountDownUI;

    /**
     * Seconds into the current item after which updateCountDownUI may show the detail button;
     * handleAdResponse takes it from AppAdConfig unless that returns -99, and otherwise from
     * AdConfig.
     */
    private int                cDetailShowTime;

    /**
     * AdConfig switch that must be true, together with the item's own flag and AppAdConfig
     * support, for the whole view to be clickable in isFullScreenClickableAd.
     */
    private boolean            cIsFullScreen                 = false;

    /**
     * Starts from AdConfig in initConfigParams and is recomputed per response in handleAdResponse
     * as the app switch and AdConfig's click switch both being on.
     */
    private boolean            cIsShowDetailButton           = false;

    /** true view */
    private boolean            cIsTrueViewAllowed            = false;

    /**
     * Play position in seconds after which the single skippable ad may be skipped;
     * updateCountDownUI counts down to it from the overall position.
     */
    private int                cTrueViewSkipPos              = 0;

    /**
     * Upper bound for the main video duration in checkTrueView; a longer video never gets the
     * skippable single-ad mode.
     */
    private int                cTrueViewThreshold            = 0;

    /**
     * Set in onSizeChanged when the view's area changes; refreshLayout closes a type-2 view on a
     * portrait layout only while this is true.
     */
    private boolean            cIsSizeChanged                = false;

    private AdRequest mAdRequest;

    private AdResponse mAdResponse;

    private AdMonitor mAdMonitor;

    private AudioManager       mAudioManager;

    /**
     * Items without video whose oid is 1, collected by getValidAd; doEmptyPing reports and removes
     * them either all at once or as playback moves past them.
     */
    private ArrayList<AdItem>  mEmptyAdList;

    private AppConfigController mAppConfigController;

    /** 倒计时线程监控类 */
    private BaseTimerRunnable  mCountDownRunnable;

    /** 倒计时线程 */
    private Thread             mCountDownThread;

    /** 当前视频播放位置 */
    private int                mLastPlayPosition;

    /** 上次最后一帧是谁 */
    private int                mLastAdItemIndex;

    /** 当前视频倒计时 */
    private int                mLastCountdown;

    /** 当前视频在广告列表中的位置 */
    private int                mCurrentAdItemIndex;

    /**
     * Music stream level the ad last set or observed; 0 means muted, and the volume button, the
     * headset handling and resumeAdVolume all branch on it.
     */
    private int                mCurrentVolume;

    /**
     * Last non-zero ad volume, restored when the user unmutes with the volume button or a headset
     * is plugged in.
     */
    private int                mLastUnmuteVolume;

    /**
     * Stream level read before the ad lowered it; resumeAdVolume puts it back when the ad ends at
     * the volume it was given.
     */
    private int                mVideoVolume;

    /** 视频总时长 */
    private int                mAdTotalDuration;

    /**
     * Total milliseconds of sponsor-type items (AdParam.AD_TYPE_SPONSOR_VALUE); subtracted from
     * mAdTotalDuration so the countdown covers only the other items, which getValidAd places
     * before the sponsor ones.
     */
    private int                mAdWKDuration;

    /**总播放时长*/
    private int					mAdPlayedDuration;

    /**
     * 全局配置Config
     */
    private AdConfig mAdConfig;

    /**
     * Per-app switches deciding which controls exist, plus the limits used when filtering the ad
     * list.
     */
    private AppAdConfig mAppAdConfig;

    /**
     * Handler bound to mInternHandlerThread; destroy sets it to null, after which loadAd recreates
     * it while informAdSkipped drops its message.
     */
    private Handler            mInternalMsgHandler;

    private HandlerThread      mInternHandlerThread;

    private AdServiceHandler   mAdServiceHandler             = null;

    /**
     * Keeps updateCountDownUI from posting MESSAGE_SHOW_DETAIL on every tick; cleared when the
     * item changes or the countdown is hidden.
     */
    private boolean            detailShowed                  = false;

    private boolean            mDisableDetail;

    /**
     * Set once a response is handled; stopAd combines it with isPlayed to turn a load that never
     * played into code 301.
     */
    private boolean            isAdLoadSuc                   = false;

    /**
     * Set by informAdPrepared; until then each countdown tick returns without doing any work.
     */
    private boolean            isAdPrepared                  = false;

    /**
     * False from initCommonParams until the request listener fires; while false, a USER_RETURN
     * skip cancels the request and informVideoFinished skips with REQUEST_TIMEOUT.
     */
    private boolean				isAdLoadingFinished			= false;

    /**
     * Set by a headset unplug, or by a volume change to 0 while the mute icon was selected;
     * resumeAdVolume reads it when the ad ends at volume 0.
     */
    private boolean            shouldBeResumed                  = false;

    /**
     * Becomes true at the first sponsor item, so MESSAGE_HIDE_COUNTDOWN is posted only once per
     * load.
     */
    private boolean            isCurAdWK                     = false;

    /** 第一次接收静音消息，标识 */
    private boolean 			isInitReceive 			      = true;

    /**
     * Whether the skippable countdown has reached zero; the skip tip ignores clicks until then.
     */
    private boolean            mIsTrueViewSkipPosReached     = false;

    /**
     * Result of checkTrueView for the current response: a single skippable item with its own skip
     * countdown.
     */
    private boolean            mIsCurAdTrueView     		 = false;

    private String             mClickTextDesc;

    private Context            mContext;

    /**
     * One stat per ad item after filtering, indexed like the response's array; gets play and load
     * times and is handed to the monitor.
     */
    private AdMediaItemStat[]  mAdMediaItemStats			 = null;

    /**
     * Re-entry guard for doClick, set only while one click is being handled.
     */
    private boolean            isClickWait                   = false;

    private boolean            mIsTVApp                      = false;

    /**
     * While true, doLoadAd fails with code 121 and showAd leaves the visibility unchanged.
     */
    private boolean            mIsMiniView                   = false;

    private ViewState          mViewState;

    /**
     * Parent that addNormalAd adds this view to; set by attachTo and cleared by destroy.
     */
    private ViewGroup          mAnchor                       = null;

    /** 跳过原因 */
    private SkipCause          mSkipCause                    = null;

    /** 广告类型 */
    private int                 mAdType                      = -1;

    /**
     * Set on the first valid play position of a load; reset per load and in stopAd.
     */
    private boolean             isPlayed                     = false;

    /**
     * Start time of the current item; informCurrentAdIndex and stopAd store the elapsed
     * milliseconds as that item's videott.
     */
    private long                mStartLoadTime                = 0;

    private boolean				isInitialized				= false;

    /**
     * Registered once in addNormalAd and unregistered in destroy.
     */
    private BroadcastReceiver	mVolumeReceiver				= null;

    /**
     * First item of the raw response before filtering, kept so doStepPing can report codes 204,
     * 301 and 602 against it even when filtering removed every entry.
     */
    private AdItem				mFirstAdItem				= null;

    /**
     * Built lazily by initAdPage for in-app landing pages and cleared on each new load.
     */
    private AdPage              mAdPage                      = null;

    private AdListener          mAdListener;

    /**
     * Outcome of the current load or play; null means no error so far. fireFailedEvent reports it
     * and handleMonitorPing turns it into step pings.
     */
    private ErrorCode           mErrorCode                   = null;

    /**
     * Makes handleMonitorPing act once per load; reset in initCommonParams.
     */
    private boolean             hasMonitorPinged              = false;

    /**
     * Main-looper handler that applies the visual changes posted by the private show, hide, layout
     * and detail helpers.
     */
    private Handler             mHandler                      = new Handler(Looper.getMainLooper()) {

        public void handleMessage(Message msg) {

            if (msg == null) {
                return;
            }

            switch (msg.what) {
            case MESSAGE_SHOW_DETAIL:
                // The detail button is not shown when mIsTVApp is set; detailShowed is set here so
                // updateCountDownUI stops posting again.
                if (!mIsTVApp && detailButton != null) {
                    detailShowed = true;
                    // Fades in to 0.9 opacity over 800 ms; the text is refreshed because the
                    // current item may have changed since the button was built.
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0, 0.9f);
                    alphaAnimation.setDuration(800);
                    detailButton.setText(getClickTextDesc());
                    detailButton.startAnimation(alphaAnimation);
                    detailButton.setVisibility(View.VISIBLE);
                }
                break;
            case MESSAGE_SHOW_UI:

                showAd();
                break;
            case MESSAGE_HIDE:
                setVisibility(View.GONE);
                break;
            case MESSAGE_SHOW:
                setVisibility(View.VISIBLE);
                break;
            case MESSAGE_REMOVE:
                removeAdView();
                break;
            case MESSAGE_INIT_ADVIEW:
                // Controls are built before the view is attached and kept invisible until showAd
                // makes it visible.
                createUI();
                setVisibility(View.INVISIBLE);
                break;

            case MESSAGE_HIDE_DETAIL:
                if (!mIsTVApp) {
                    detailShowed = false;
                    if (detailButton != null) {
                        detailButton.setVisibility(View.GONE);
                    }
                }
                break;
            case MESSAGE_SCREEN_LANDSCAPE:
                refreshLayout(Configuration.ORIENTATION_LANDSCAPE);
                break;
            case MESSAGE_SCREEN_PORTRAIT:
                refreshLayout(Configuration.ORIENTATION_PORTRAIT);
                break;
            case MESSAGE_HIDE_COUNTDOWN:
                if (mCountDownUI != null) {
                    // The argument tells the countdown view whether the sponsor item is the first
                    // in the list.
                    mCountDownUI.hideCountDownForWK(mCurrentAdItemIndex == 0);
                }
                // 同时隐藏详情按钮
                if (!mIsTVApp) {
                    detailShowed = false;
                    if (detailButton != null) {
                        detailButton.setVisibility(View.GONE);
                    }
                }
                break;

            case MESSAGE_HIDE_NOTICE:// 渐隐网络提示框
            {
                // A fade posted before destroy must not touch the notice view once the view is
                // destroyed.
                if(mViewState == ViewState.DESTROYED){
                    return;
                }
                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                alphaAnimation.setDuration(500);
                noticeView.startAnimation(alphaAnimation);

                // GONE is applied when the 500 ms fade ends, since the animation alone leaves the
                // view taking its space.
                sendEmptyMessageDelayed(MESSAGE_GONE_NOTICE, 500);
                break;
            }

            case MESSAGE_GONE_NOTICE:
                if(mViewState == ViewState.DESTROYED){
                    return;
                }
                noticeView.setVisibility(View.GONE);
                break;
            default:
                break;
            }
        }
    };

    /**
     * Maps the response's numeric ad flag: flag 1 and flag 2 select the two non-NORMAL types,
     * while any other number, a non-numeric flag or a missing response gives NORMAL. Example: "2"
     * parses to 2 and selects the second special type.
     */
    public VideoType getVideoType() {
        VideoType videoType = VideoType.NORMAL;
        if (mAdResponse != null) {
            String adFlag = mAdResponse.getAdFlag();
            if (Utils.isNumeric(adFlag)) {
                int flag = Integer.parseInt(adFlag);
                if (flag == 1) {
                    videoType = VideoType.WARNER;
                } else if (flag == 2) {
                    videoType = VideoType.HBO;
                }
            }

        }
        return videoType;
    }

    public void setPlayerCapture(Bitmap bitmap) {
    }

    /**
     * doSkipAd turns PLAY_FAILED, PLAY_STUCK and REQUEST_TIMEOUT into codes 204, 207 and 300, and
     * USER_RETURN into 208 only while loading; the other causes just mark the monitor as skipped.
     */
    public enum SkipCause {
        /** 用户点击跳过 */
        USER_SKIP,
        /** 用户点击返回 */
        USER_RETURN,
        /** 请求超时 */
        REQUEST_TIMEOUT,
        /** 客户端退出 */
        APP_CLOSE,
        /** 播放失败 */
        PLAY_FAILED,
        /** 卡顿后不允许播放 */
        PLAY_STUCK,
        /** 强制跳过 */
        FORCE_SKIP,
        /**其它原因，一般是播放器错误*/
        OTHER_REASON;
    }

    /**
     * Runs load and skip work on the AdViewThread looper so request setup and response handling
     * stay off the main thread; Throwables are caught so one failing message cannot end the looper
     * thread.
     */
    public class InternEventHandler extends Handler {

        public InternEventHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message msg) {

            switch (msg.what) {
            case MSG_LOAD_AD:
                try {
					AdRequest request = (AdRequest) msg.obj;
					doLoadAd(request);
				} catch (Throwable t) {
					// 忽略加载过程中的异常
				}
                break;
            case MSG_SKIP_AD:
                try {
					SkipCause cause = (SkipCause) msg.obj;
					doSkipAd(cause);
				} catch (Throwable t) {
					// 忽略跳过过程中的异常
				}
                break;

            }
        }
    }

    /**
     * Only stores the context and starts the background handler; configuration is read later by
     * the first doLoadAd.
     */
    public AdView(Context context) {
        super(context);

        mContext = context;

        startInternalMsgHandler();
    }

    /**
     * 添加普通广告到播放视图中
     */
    private void addNormalAd() {
        SLog.d("addNormalAd");
        // The countdown covers non-sponsor items only, rounded to whole seconds: 15000 ms in total
        // with 5000 ms of sponsor items gives round(10.0) = 10.
        int totalTime = (int) Math.round((double) (mAdTotalDuration - mAdWKDuration) / 1000);

        if (mCountDownUI != null) {
            mCountDownUI.postSetCountDownValue(totalTime);
        }
        // The countdown thread also drives position polling, item switching and progress pings,
        // not just the display.
        startCountDownThread();

        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        setFocusable(true);
        requestFocus();

        if (mAnchor != null) {
            mAnchor.addView(this, lp);
        }


        setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                doClick();
            }
        });
        // Whole-view clicks follow the current item; informCurrentAdIndex recomputes this at each
        // item change.
        setClickable(isFullScreenClickableAd());

        // Registered once per view; the two broadcasts keep mCurrentVolume and the mute icon in
        // step with hardware volume keys and headset changes. Registration failures are ignored.
        if (mVolumeReceiver == null) {
            mVolumeReceiver = new VolumeReceiver();
            try {
                IntentFilter volumeFilter = new IntentFilter();
                volumeFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
                volumeFilter.addAction("android.intent.action.HEADSET_PLUG");
                mContext.registerReceiver(mVolumeReceiver, volumeFilter);
                SLog.v(TAG, "registerVolumeReceiver:");
            } catch (Throwable e) {
            }
        }
    }

    /**
     * 取消广告请求
     */
    private void cancelLoading() {
        SLog.d(TAG, "cancelLoading");
        // Cancels through the shared AdService; the AdLoad listener then sees isCanceled() and
        // drops any late result.
        AdService.getInstance().cancelRequest();
    }

    /**
     * Keeps only the first maxAdAmount items. -99 or any negative amount returns the array
     * unchanged; 0 empties it, which handleAdResponse reports as code 604. Example: 5 items with
     * an amount of 3 keep items 0, 1 and 2.
     */
    private AdItem[] checkAdAmount(AdItem[] adItemArray) {
        int amount = mAppAdConfig.getMaxAdAmount();
        SLog.d(TAG, "MaxAdAmount: " + amount);
        if (amount == -99) {
            return adItemArray;
        }
        if ((adItemArray.length > amount) && (amount >= 0)) {
            AdItem[] resArray = new AdItem[amount];
            System.arraycopy(adItemArray, 0, resArray, 0, amount);
            return resArray;
        }

        return adItemArray;
    }

    private void checkLastFramePing(int lastPlayingIndex) {
        if (mAdListener != null) {
            SLog.d(TAG, "checkLastFramePing index " + lastPlayingIndex);
            // Turns the overall play position into a position inside the given item. Example:
            // items of 15000 and 10000 ms, position 24000 and index 1 give 24000 - 15000 = 9000.
            int lastPlayPosition = mAdListener.reportPlayPosition() - getPrevAdDuration(lastPlayingIndex);
            AdPing.handlePing(mAdRequest, lastPlayingIndex, lastPlayPosition, false, true);
        }
    }

    /**
     * The skippable single-ad mode needs config permission, a type-1 load, a main video no longer
     * than cTrueViewThreshold, exactly one remaining item, that item marked trueview, and a type
     * other than WK.
     */
    private boolean checkTrueView(AdItem[] adItemArray) {
        if (!cIsTrueViewAllowed) {
            return false;
        }
        if (mAdType != 1) {
            return false;
        }
        if (mAdResponse.getVideoDuration() > cTrueViewThreshold) {
            return false;
        }
        if (adItemArray.length != 1) {
            return false;
        }
        if (!adItemArray[0].isTrueview()) {
            return false;
        }
        return !adItemArray[0].getType().equalsIgnoreCase("WK");

    }

    private Button createButton(String asset) {
        Button button = new Button(mContext);
        button.setBackgroundColor(Color.TRANSPARENT);
        // The asset image is scaled with half the screen density.
        Drawable bd = Utils.drawableFromAssets(asset, Utils.sDensity / 2);
        button.setBackgroundDrawable(bd);

        return button;
    }

    /**
     * 创建倒计时UI
     */
    private void createCountDownUI() {
    	boolean showSkipTip = false;

    	// A value of -99 from the app config falls back to AdConfig's duration as the skip
    	// threshold.
    	int validSkipAdThreshold = AppAdConfig.getInstance().getSkipAdThreshold();
    	if (validSkipAdThreshold == -99) {
    	    validSkipAdThreshold = AdConfig.getInstance().getDuration();
    	}

        if (!mIsTVApp && mAdResponse != null) {
            // A main video shorter than the threshold offers the skip tip, except for special
            // videos when the app config says those keep their ads.
            if (mAdResponse.getVideoDuration() < validSkipAdThreshold) {
                SLog.d(TAG, "video duration: " + mAdResponse.getVideoDuration() + ", skip threshold: " + validSkipAdThreshold);
                if (!(isSpecialVideo() && AppAdConfig.getInstance().shouldWarnerHaveAd())) {
                    showSkipTip = true;
                }
            }
        }

        // true view 强制显示跳过tip
        if (mIsCurAdTrueView) {
            showSkipTip = true;
        }
        mCountDownUI = new CountDownView(getContext(), false, mIsTVApp, true, isSpecialVideo(), isWarnerVideo(),
                isHBOVideo(),mIsCurAdTrueView,showSkipTip);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        params.topMargin = Math.round(COUNT_DOWN_VIEW_TOP_MARGIN * Utils.sDensity);
        params.rightMargin = Math.round(COUNT_DOWN_VIEW_RIGHT_MARGIN * Utils.sDensity);
        params.leftMargin = Math.round(COUNT_DOWN_VIEW_LEFT_MARGIN * Utils.sDensity);
        addView(mCountDownUI, params);
        mCountDownUI.setWarnerOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                clickWarnerTip();
            }
        });
        mCountDownUI.setSkipTipOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // In skippable mode a click before the skip position does nothing; afterwards the
                // monitor records a user close and the played position, and the listener is asked
                // to force the skip.
                if (mIsCurAdTrueView) {//trueview
                    if (mIsTrueViewSkipPosReached) {
                        mAdMonitor.trueView.isUserClose = true;
                        mAdMonitor.trueView.playDuration = mAdPlayedDuration;
                        skipAdTrueView();
                    }
                }

                else {//skip ad
                    // The request is only forwarded to the listener; nothing is stopped here, that
                    // happens when informAdSkipped is called.
                    skipAd();
                }
            }
        });

    }

    /**
     * 创建左下角的音量开关按钮
     */
    private void createLeftBottomLayout() {

        imgVolume = new ImageView(mContext);

        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable bgSelected = Utils.drawableFromAssets("images/ad_sound_mute.png", Utils.sDensity / 2);
        // StateListDrawable picks the first matching state, so the selected (mute) image must be
        // added before the empty state set, which matches every state.
        stateListDrawable.addState(new int[] { android.R.attr.state_selected }, bgSelected);
        Drawable bgUnselected = Utils.drawableFromAssets("images/ad_sound.png", Utils.sDensity / 2);
        stateListDrawable.addState(new int[] {}, bgUnselected);

        imgVolume.setImageDrawable(stateListDrawable);
        // Starts in the mute look when the ad volume computed in handleAdResponse rounded to 0.
        imgVolume.setSelected(mAudioManager != null && mCurrentVolume <= 0);

        FrameLayout layout = new FrameLayout(mContext);
        LayoutParams imageParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.gravity = Gravity.CENTER;
        layout.addView(imgVolume, imageParams);
        layout.setPadding(4, 4, 4, 4);
        imgVolume.setClickable(false);// 设为false,否则无法监听到外层layout的点击事件

        // 35 dp square touch area around the icon.
        int width = (int) (35 * Utils.sDensity);
        LayoutParams params = new LayoutParams(width, width);
        params.bottomMargin = Math.round(COUNT_DOWN_VIEW_TOP_MARGIN * Utils.sDensity);
        params.leftMargin = Math.round(10 * Utils.sDensity);
        params.gravity = Gravity.LEFT | Gravity.BOTTOM;
        addView(layout, params);

        layout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                SLog.v("onClick : " + mCurrentVolume);

                // The icon toggles immediately; VolumeReceiver later sets it from the stream value
                // the broadcast reports.
                imgVolume.setSelected(!imgVolume.isSelected());

                // Mute when audible, otherwise go back to the last non-zero level; mCurrentVolume
                // is not changed here, only VolumeReceiver updates it.
                if (mCurrentVolume > 0) {
                    setAdVolume(0);
                } else {
                    setAdVolume(mLastUnmuteVolume);
                }
            }
        });
    }

    /**
     * 创建返回按钮
     */
    private void createReturnUI() {
        // The frame intercepts every touch, so the inner button never takes the tap and the
        // frame's own listener handles it over the larger area.
        returnLayout = new FrameLayout(mContext) {
            public boolean onInterceptTouchEvent(MotionEvent event) {
                return true;
            }
        };
        Button button = createButton("images/ad_return.png");
        LayoutParams buttonParams = new LayoutParams((int) (25 * Utils.sDensity), (int) (25 * Utils.sDensity));
        buttonParams.gravity = Gravity.CENTER;
        returnLayout.addView(button, buttonParams);

        LayoutParams params = new LayoutParams((int) (25 * Utils.sDensity * EXPAND_RATIO), (int) (25 * Utils.sDensity
                * EXPAND_RATIO));
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.topMargin = Math.round(1 * Utils.sDensity);
        params.leftMargin = Math.round(4 * Utils.sDensity);// 靠左一点
        returnLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (mAdListener != null) {
                    mAdListener.onReturnClicked();
                }
            }
        });

        addView(returnLayout, params);
    }

    /**
     * 创建右下角的详情按钮和全屏按钮
     */
    private void createRightBottomLayout() {

        detailButton = new TextView(mContext);
        detailButton.setGravity(Gravity.CENTER);
        // Radius of 15 dp truncated to whole pixels and used for all eight corner radii of the
        // rounded shape.
        float radius = (int) (15 * Utils.sDensity);
        float outerR[] = new float[] { radius, radius, radius, radius, radius, radius, radius, radius };
        RoundRectShape rr = new RoundRectShape(outerR, null, null);
        final ShapeDrawable shapeDrawable = new ShapeDrawable(rr);
        shapeDrawable.getPaint().setColor(0xccff7000);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        detailButton.setBackgroundDrawable(shapeDrawable);

        detailButton.setTextColor(Color.WHITE);
        detailButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        detailButton.setText(getClickTextDesc());
        detailButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doClick();
            }
        });
        // Swaps paint and text colors on press and release; returning false lets the click
        // listener still run.
        detailButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    shapeDrawable.getPaint().setColor(0xcce56300);
                    detailButton.invalidate();
                    detailButton.setTextColor(0x80ffffff);
                } else if (action == MotionEvent.ACTION_UP) {
                    shapeDrawable.getPaint().setColor(0xccff7000);
                    detailButton.invalidate();
                    detailButton.setTextColor(Color.WHITE);
                }
                return false;
            }
        });
        // Hidden until updateCountDownUI posts MESSAGE_SHOW_DETAIL.
        detailButton.setVisibility(INVISIBLE);




        // 全屏播放按钮
        fullScreenLayout = new FrameLayout(mContext);

        fullScreenLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Full screen is requested only from portrait; in landscape the button is hidden
                // by refreshLayout.
                int orientation = getScreenOrientation();
                if (mAdListener != null && orientation == Configuration.ORIENTATION_PORTRAIT) {
                    mAdListener.onFullScreenClicked();
                }
            }
        });


        if (getScreenOrientation() != Configuration.ORIENTATION_PORTRAIT) {
            fullScreenLayout.setVisibility(View.GONE);
        }
        fullScreenView = new ImageView(mContext);
        fullScreenView.setImageDrawable(getFullScreenDrawable());
        LayoutParams fullScreenImageParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        fullScreenImageParams.gravity = Gravity.CENTER;
        fullScreenLayout.addView(fullScreenView, fullScreenImageParams);


        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams((int) (80 * Utils.sDensity),
                (int) (30 * Utils.sDensity));
        // Each of the two controls joins the row only when its own app switch is on.
        if (mAppAdConfig.isShowDetail()) {
            linearLayout.addView(detailButton, buttonParams);
        }

        LinearLayout.LayoutParams fullScreenParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        fullScreenParams.leftMargin = (int) (5 * Utils.sDensity);
        if (mAppAdConfig.isShowFullScrn()) {
            linearLayout.addView(fullScreenLayout, fullScreenParams);
        }

        FrameLayout complexLayout = new FrameLayout(mContext);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (32 * Utils.sDensity));
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        params.bottomMargin = Math.round(5 * Utils.sDensity);
        params.rightMargin = Math.round(10 * Utils.sDensity);
        complexLayout.addView(linearLayout);


        // Consumes every touch that reaches the row, so taps around the buttons do not fall
        // through to the ad view's own click handling.
        complexLayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				return true;
			}

        });
        addView(complexLayout, params);
    }

    /**
     * 创建广告需要的UI
     */
    private void createUI() {
        if (mIsTVApp) {
            // With mIsTVApp set only the countdown is built, and not when AdSetting.getChid()
            // returns 100; otherwise each control below sits behind its own app switch.
            if (100 != AdSetting.getChid() && mAppAdConfig.isShowCountDown()) {
                createCountDownUI();
            }
        } else {
            // The shadow is added first so the controls added after it draw on top of it.
            mAdShadowView = new AdShadowView(getContext());
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            addView(mAdShadowView, params);
            if (mAppAdConfig.isShowReturn()) {
                createReturnUI();
            }
            if (mAppAdConfig.isShowCountDown() || mAppAdConfig.isShowSkip()) {
                createCountDownUI();
            }
            if (mAppAdConfig.isShowVolume()) {
                createLeftBottomLayout();
            }
            if (mAppAdConfig.isShowFullScrn() || mAppAdConfig.isShowAdDetailButton()) {
                createRightBottomLayout();
            }
        }
    }

    /**
     * 销毁掉广告View
     * Destroy the ad view.
     */
    private synchronized void destroy() {
        SLog.d(TAG, "ad is destroyed");
        // Repeated calls from stopAd, fireFailedEvent, close and detaching do nothing after the
        // first, until a later load's remove moves the state away from DESTROYED.
        if (mViewState == ViewState.DESTROYED) {
            return;
        }
        if (mCountDownRunnable != null) {
            mCountDownRunnable.stop();
        }

        if (mInternalMsgHandler != null) {
            // Quitting the looper ends the AdViewThread; loadAd starts a fresh thread for the next
            // request.
            mInternalMsgHandler.getLooper().quit();
            mInternalMsgHandler = null;
        }
        if (mInternHandlerThread != null) {
            mInternHandlerThread.quit();
            mInternHandlerThread = null;
        }

        if (mVolumeReceiver != null) {
            try {
                mContext.unregisterReceiver(mVolumeReceiver);
                mVolumeReceiver = null;
                SLog.v("unregister VolumeReceiver");
            } catch (Throwable e) {
            }
        }

        // The monitor and step pings go out before the listener is dropped and the cookie is
        // saved.
        handleMonitorPing();
        AdCookie.getInstance().saveCookie();
        // No listener callbacks fire after this until setAdListener is called again.
        removeAdListener();

        mAnchor = null;
        mViewState = ViewState.DESTROYED;
    }

    private void doClick() {
        if (isClickWait) {
            return;
        }
        isClickWait = true;
        String clickUrl = getAdClickUrl();
        // Only items marked clickable with a click URL open a page; the URL gets click parameters
        // for the item's lcount plus the request id.
        if (isAdClicked() && clickUrl != null) {
            int curLcount = mAdResponse.getAdItemArray()[mCurrentAdItemIndex].getLcount();

            String url = InternetService.createUrl(clickUrl, AdPing.getClickMap(mAdResponse, curLcount), true,
                    mAdRequest.getRequestId());
            SLog.d(TAG, "doClick: " + url);
            openLandingPage(url, false);
        }
        isClickWait = false;
	}

    private void doEmptyPing(boolean isAllSend) {
        if (mAdResponse == null || mEmptyAdList == null || mEmptyAdList.size() == 0) {
            return;
        }

        // isAllSend reports every remaining empty item; informAdFinished and informVideoPlayed use
        // it.
        if (isAllSend) {
            for (AdItem adWrapper : mEmptyAdList) {
                AdPing.doEmptyPing(mAdResponse, adWrapper);
                mAdMonitor.addOid("1");
            }
            mEmptyAdList.clear();
        } else if (mAdResponse.getAdItemArray().length > 0) {
            int curLcount = mAdResponse.getAdItemArray()[mCurrentAdItemIndex].getLcount();
            String curType = mAdResponse.getAdItemArray()[mCurrentAdItemIndex].getType();
            Iterator<AdItem> it = mEmptyAdList.iterator();
            while (it.hasNext()) {
                AdItem adWrapper = it.next();
                int lcount = adWrapper.getLcount();
                if (curType.equals(adWrapper.getType())) {// 同类消重
                    if (lcount < curLcount) {
                        AdPing.doEmptyPing(mAdResponse, adWrapper);
                        mAdMonitor.addOid("1");
                        it.remove();
                    }
                }
            }
        }
    }

    private void doFunnelPing(int errorCode) {
        if (mAdRequest == null) {
            return;
        }
        // Requests not flagged isLivewRequested get the 100-step ping; flagged ones get the
        // 200-step ping for the first item of the request's own response, and nothing when that
        // response has no items.
        if (!mAdRequest.isLivewRequested()) {
            AdPing.doStepPing100(mAdRequest, errorCode);
        } else {
            AdResponse adResponse = mAdRequest.getAdResponse();
            if (adResponse != null && adResponse.getAdItemArray() != null && adResponse.getAdItemArray().length > 0) {
                AdItem adItem = adResponse.getAdItemArray()[0];
                AdPing.doStepPing200(adItem, mAdRequest, errorCode);
            }
        }
    }

    /**
     * 加载AdRequest来请求广告 - 在子线程中执行
     *
     * @param adRequest
     */
    private void doLoadAd(AdRequest adRequest) {
        SLog.d(TAG, "loadAd: " + adRequest);

        // The first load reads configuration; later loads reuse it.
        if (!isInitialized) {
            initialize();
            isInitialized = true;
        }
        // An ad view that is still open is skipped here, before its request state is replaced.
        if (mViewState == ViewState.OPENED) {
            doSkipAd(SkipCause.OTHER_REASON);
        }
        // Resets per-request state and binds the request's monitor; for a null request it returns
        // at once and the check below reports code 113.
        initCommonParams(adRequest);

        setClickable(false);

        boolean expandCountDownView = false;
        if (mCountDownUI != null) {
            expandCountDownView = mCountDownUI.isExpanded();
        }
        SLog.d("showNetNotice:" + expandCountDownView);

        if (adRequest == null || TextUtils.isEmpty(adRequest.getVid())) {
            mErrorCode = new ErrorCode(113, "");
            fireFailedEvent();
            return;
        }
        mAdType = adRequest.getAdType();
        mAdMonitor.setAdType(mAdType, false);
        mAdMonitor.setTpid(adRequest.getTpid());
        if (mIsMiniView) {
            mErrorCode = new ErrorCode(121, "");
            fireFailedEvent();
            return;
        }

        // A non-null result from checkPlayModeForAd stops the load with that code.
        mErrorCode = AdService.getInstance().checkPlayModeForAd(adRequest);

        // Only type 1 is loaded; any other type fails with code 101.
        if (mAdType == 1) {
            if (mErrorCode == null) {
                mErrorCode = AdService.getInstance().preCheckAppConfig();
            }

            if (mErrorCode == null) {
                // 加载广告
                loadNormalAd(adRequest);
            } else {
                fireFailedEvent();
            }
        } else {
            mErrorCode = new ErrorCode(101, "");
            fireFailedEvent();
        }
    }

	private void doSkipAd(SkipCause cause) {
		SLog.d(TAG, "informAdSkipped: " + cause.toString());
		mSkipCause = cause;
		if (cause == SkipCause.PLAY_FAILED) {// 播放失败
            mErrorCode = new ErrorCode(204, "");
        } else if (cause == SkipCause.PLAY_STUCK) {// 播放卡顿
            mErrorCode = new ErrorCode(207, "");
        } else if (cause == SkipCause.REQUEST_TIMEOUT) {
            cancelLoading();
            mErrorCode = new ErrorCode(300, "");
        } else if (cause == SkipCause.USER_RETURN) {
            // A return press after the response arrived keeps any existing error code; only a
            // pending request is cancelled and marked 208.
            if (!isAdLoadingFinished) {
                cancelLoading();
                mErrorCode = new ErrorCode(208, "");
            }
        }

        if (mAdMonitor != null) {
            mAdMonitor.setIsskip(true);
		}
        // Every cause ends in stopAd, which removes the view and destroys it.
        stopAd();
	}

    /**
     * 广告流程ping
     */
    private void doStepPing() {
        // Maps the final error code to a step ping: the first group is sent as a 100-step ping
        // only for requests not flagged isLivewRequested, the second goes through doFunnelPing,
        // 204 is reported only if it happened on the first item, 301 and 602 use the first raw
        // item, and other codes send nothing.
        SLog.d("doStepPing: " + mErrorCode);
        if (mErrorCode == null || mAdRequest == null) {
            return;
        }
        int errorCode = mErrorCode.getCode();

        switch (errorCode) {
            // 未投放直播形态时按100流程上报
            case 111:
            case 112:
            case 115:
            case 116:
            case 119:
            case 120:
            case 121:
            case 122:
            case 130:
            case 131:
            case 132:
            case 133:
            case 206:
            case 601:
            case 603:
                if (mAdRequest != null && !mAdRequest.isLivewRequested()) {
                    AdPing.doStepPing100(mAdRequest, errorCode);
                }
                break;

            case 200:
            case 201:
            case 203:
            case 205:
            case 208:
            case 300:
            case 605:
                doFunnelPing(errorCode);
                break;

            case 204:
                if (mCurrentAdItemIndex == 0) {
                    AdPing.doStepPing200(mFirstAdItem, mAdRequest, errorCode);
                }
                break;

            case 301:
            case 602:
                AdPing.doStepPing200(mFirstAdItem, mAdRequest, errorCode);
                break;
            default:
                break;
        }
    }

    /**
     * 广告加载失败，触发错误回调
     */
    private void fireFailedEvent() {
        ErrorCode errorCode = mErrorCode;
        SLog.d(TAG, "fireFailedEvent: " + errorCode);
		// Code 101 reaches the listener as 200 for isHollyWoodVip requests on a NORMAL video;
		// mErrorCode keeps 101 for the monitor ping.
		if (errorCode != null && errorCode.getCode() == 101 && isHollyWoodVip()
				&& !isSpecialVideo()) {
			errorCode = new ErrorCode(200, "");
		}
		if (mAdListener != null && errorCode != null) {
			mAdListener.onFailed(errorCode);
		}

        // 普通广告无广告返回时不销毁
        if (!(mErrorCode != null && mErrorCode.getCode() == 101 && mAdType == 1)) {
            // This destroy sends the monitor and step pings; when a type-1 load ends with 101 they
            // wait for a later destroy from informVideoPlayed, stopAd or detaching.
            destroy();
        }

    }

    private String getAdClickUrl() {
        // Null when there is no response or the current index is past the end of the item array.
        if ((mAdResponse != null) && (mAdResponse.getAdItemArray().length > mCurrentAdItemIndex)) {
            return mAdResponse.getAdItemArray()[mCurrentAdItemIndex].getClickUrl();
        } else {
            return null;
        }
    }

    private String getClickTextDesc() {
        // Also caches the chosen text in mClickTextDesc.
        mClickTextDesc = DETAIL_TEXT;
        String desc = null;
        if ((mAdResponse != null) && (mAdResponse.getAdItemArray().length > mCurrentAdItemIndex)) {

            desc = mAdResponse.getAdItemArray()[mCurrentAdItemIndex].getClickTextDesc();
        }
        if (!TextUtils.isEmpty(desc)) {
            mClickTextDesc = desc;
        }

        return mClickTextDesc;

    }

    private int getCurrentVolume() {
        // Returns 0 until handleAdResponse has fetched the AudioManager.
        if (mAudioManager != null) {
            return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    private Drawable getFullScreenDrawable() {
        return Utils.drawableFromAssets("images/ad_fullscreen.png", Utils.sDensity / 2);
    }

    /**
     * Sum of durations of items before index, clamped to the array length, so an index equal to
     * the length gives the total. Example: durations 15000, 10000 and 5000 with index 2 give
     * 25000.
     */
    private int getPrevAdDuration(int index) {
        if (mAdResponse != null) {
            AdItem[] Ads = mAdResponse.getAdItemArray();
            int pauseDuration = 0;
            for (int i = 0; (i < index) && (i < Ads.length); ++i) {
                pauseDuration += Ads[i].getDuration();
            }
            return pauseDuration;
        } else {
            return 0;
        }
    }

    /**
     * 获取返回样式
     *
     * @return 样式ID，对应RESET_LAYOUT_RETURN的返回值
     */
    private int getReturnStrategy() {
        // Returns -1 without a request or when the strategy is not an Integer; refreshLayout hides
        // the return button for 0 in portrait, 1 in landscape and 2 in both.
        if (mAdRequest != null) {
            Object object = mAdRequest.getAppStrategy("RESET_LAYOUT_RETURN");
            if (object instanceof Integer) {
                return ((Integer) object).intValue();
            }
        }

        return -1;
    }

    /**
     * 获取屏幕的方向
     *
     * @return Configuration.ORIENTATION_PORTRAIT or
     *         Configuration.ORIENTATION_LANDSCAPE or
     *         Configuration.ORIENTATION_SQUARE
     */
    private int getScreenOrientation() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Compares raw display width and height; equal sides give ORIENTATION_SQUARE, which
        // refreshLayout and onSizeChanged treat as neither orientation.
        if (display.getWidth() == display.getHeight()) {
            return Configuration.ORIENTATION_SQUARE;
        } else if (display.getWidth() < display.getHeight()) {
            return Configuration.ORIENTATION_PORTRAIT;
        } else {
            return Configuration.ORIENTATION_LANDSCAPE;
        }
    }

    /**
     * 获得可播放的广告列表
     */
    private AdItem[] getValidAd(AdItem[] adItemArray) {
        ArrayList<AdItem> othersWrappers = new ArrayList<AdItem>();
        ArrayList<AdItem> sponsorWrappers = new ArrayList<AdItem>();
        // Replaces the previous list, so empty items of an earlier response are no longer
        // reported.
        mEmptyAdList = new ArrayList<AdItem>();
        // lcount numbering starts at 1 separately for sponsor items and for all others, counting
        // empty items too. Example: types A, sponsor, A, sponsor get 1, 1, 2 and 2.
        int linearCount = 1;
        int sponsorAdsCount = 1;
        for (AdItem adItem : adItemArray) {
            // 付费广告独立编号
            if (AdParam.AD_TYPE_SPONSOR_VALUE.equals(adItem.getType())) {
                adItem.setLcount(sponsorAdsCount);
                ++sponsorAdsCount;
            } else {
                adItem.setLcount(linearCount);
                ++linearCount;
            }

            if (adItem.getAdVideoItem() != null) {// 广告视频存在
                if (AdParam.AD_TYPE_SPONSOR_VALUE.equals(adItem.getType())) {
                    sponsorWrappers.add(adItem);
                } else {
                    othersWrappers.add(adItem);
                }
            } else { // 空广告
                // Empty items are kept for reporting only when their oid is 1; other empty items
                // are dropped silently.
                if (adItem.getOid() == 1) {
                    mEmptyAdList.add(adItem);
                }
            }
        }
        // Sponsor items move after all others, each group keeping its order.
        if (!sponsorWrappers.isEmpty()) {
            othersWrappers.addAll(sponsorWrappers);
        }

        return othersWrappers.toArray(new AdItem[othersWrappers.size()]);
    }

    private void handleAdResponse(AdResponse adResponse) {

        // Filtering runs in stages (playable items, recently played, amount cap, isHollyWoodVip
        // rule); a stage that leaves nothing fails with its own code: 101, 602, 604 or 230.
        if (adResponse == null) {
            return;
        }

        mAdResponse = adResponse;

        AdItem[] adItemArray = mAdResponse.getAdItemArray();
        SLog.d(TAG, "original adItemArray length: " + adItemArray.length);

        if (adItemArray.length > 0) {
            // Kept before filtering so step pings have an item even when every entry is removed
            // later.
            mFirstAdItem = adItemArray[0];
        }

        adItemArray = getValidAd(adItemArray);
        boolean isMobileAd = (adItemArray.length > 0) && adItemArray[0].getAdVideoItem() != null && adItemArray[0].getAdVideoItem().isStreaming();
        SLog.d(TAG, "valid adItemArray length: " + adItemArray.length);

        // Marked as loaded even if a filter fails next, so a later stopAd can still turn a 101
        // with no play into 301.
        isAdLoadSuc = true;
        isPlayed = false;
        SLog.v("ad load suc");

        mAdResponse.setAdItemArray(adItemArray);

        if (adItemArray.length == 0) {
            mErrorCode = new ErrorCode(101, "");
            fireFailedEvent();
            return;
        }

        // 间隔时间过滤
        adItemArray = removePlayedAd(adItemArray);
        SLog.d(TAG, "removePlayedAd adItemArray length: " + adItemArray.length);
        mAdResponse.setAdItemArray(adItemArray);
        if (adItemArray.length == 0) {
            mErrorCode = new ErrorCode(602, "");
            fireFailedEvent();
            return;
        }

        // 广告播放数量限制
        adItemArray = checkAdAmount(adItemArray);
        SLog.d(TAG, "checkAdAmount adItemArray length: " + adItemArray.length);
        mAdResponse.setAdItemArray(adItemArray);
        if (adItemArray.length == 0) {
            mErrorCode = new ErrorCode(604, "");
            fireFailedEvent();
            return;
        }
        // 好莱坞会员限制投放广告
        if (isHollyWoodVip() && !(isSpecialVideo() && mAppAdConfig.shouldWarnerHaveAd()) && (adItemArray.length > 0)) {
            SLog.d(TAG, "");
            mErrorCode = new ErrorCode(230, "");
            fireFailedEvent();
            return;
        }
        mIsCurAdTrueView = checkTrueView(adItemArray);
        if (mIsCurAdTrueView && adItemArray.length > 0) {
            mAdMonitor.trueView.isExist = true;
            mAdMonitor.trueView.oid = String.valueOf(adItemArray[0].getOid());
            mAdMonitor.trueView.adDuration = adItemArray[0].getDuration();
        }

        mAdMediaItemStats = new AdMediaItemStat[adItemArray.length];
        AdMediaItemStat stat;
        // Durations add onto values zeroed in initLoadingAdParams; the sponsor share is tracked
        // separately for the countdown.
        for (int i = 0, size = adItemArray.length; i < size; ++i) {
            AdItem AdItem = adItemArray[i];
            mAdTotalDuration += AdItem.getDuration();
            if (AdParam.AD_TYPE_SPONSOR_VALUE.equals(AdItem.getType())) {
                mAdWKDuration += AdItem.getDuration();
            }
            stat = new AdMediaItemStat(AdItem.getVid(), AdItem.getOid());
            mAdMediaItemStats[i] = stat;
        }
        SLog.d(TAG, "mAdTotalDuration="+mAdTotalDuration+",WK="+mAdWKDuration);
        mAdMonitor.setAdQualityArray(mAdMediaItemStats);

        if (mAppAdConfig.getAdDetailShowTime() != -99) {
            cDetailShowTime = mAppAdConfig.getAdDetailShowTime();
        } else {
            cDetailShowTime = mAdConfig.getClickShowTime();
        }

        cIsShowDetailButton = mAppAdConfig.isShowAdDetailButton() && mAdConfig.isOpenClick();

        // The ad volume is set before the UI exists; a result of 0 leaves mLastUnmuteVolume at its
        // previous value.
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        mVideoVolume = getCurrentVolume();
        mCurrentVolume = (int) (mVideoVolume * VOLUME_RATIO + 0.5f);
        if (mCurrentVolume > 0) {
            mLastUnmuteVolume = mCurrentVolume;
        }
        setAdVolume(mCurrentVolume);

        // init ui first
        initAdView();

        // first ad play init
        informCurrentAdIndex(0);

        AdVideoItem[] adVideoItems = null;

        // A streaming first item gives the player one combined item with that item's URLs and the
        // total duration, instead of one item per ad.
        if (isMobileAd) {
            adVideoItems = new AdVideoItem[1];
            adVideoItems[0] = new AdVideoItem(true, adItemArray[0].getAdVideoItem().getUrlList(), mAdTotalDuration);
        } else {
            adVideoItems = new AdVideoItem[adItemArray.length];
            for (int i = 0, size = adVideoItems.length; i < size; ++i) {
                adVideoItems[i] = adItemArray[i].getAdVideoItem();
            }
        }

        // ad loaded suc
        SLog.d("mAdListener.onReceiveAd");
        mAdMonitor.setStartFbt();
        // The listener receives the items to play; the view becomes visible only after attachTo
        // posts showAd.
        if (mAdListener != null) {
            mAdListener.onReceiveAd(adVideoItems, mAdResponse.getType());
        }
    }

    private void handleLandscape() {
        SLog.d(TAG, "handleLandscape");
        mHandler.sendEmptyMessage(MESSAGE_SCREEN_LANDSCAPE);
    }

    private void handleMonitorPing() {
        // Runs at most once per load; the error code is copied into the monitor before the step
        // ping so both reports carry the same code.
        if (!hasMonitorPinged) {
            if (mErrorCode != null && mAdMonitor != null) {
                mAdMonitor.setErrorCode(mErrorCode);
                doStepPing();
            }
            AdPing.doMonitorPing(mAdMonitor);
            hasMonitorPinged = true;
        }
    }

    private void handlePortrait() {
        SLog.d(TAG, "handlePortrait");
        mHandler.sendEmptyMessage(MESSAGE_SCREEN_PORTRAIT);
    }

    private void hide() {
		SLog.d("hide");
		mHandler.sendEmptyMessage(MESSAGE_HIDE);
    }

    /**
     * lastPlayedIndex becomes the current item and the item before it is closed out: empty pings,
     * last-frame ping, played time for the interval filter, hiding the detail button, and load and
     * play times. Out-of-range indexes and an empty response are ignored.
     */
    private void informCurrentAdIndex(int lastPlayedIndex) {
        SLog.d(TAG, "informCurrentAdIndex: " + lastPlayedIndex);
        if (mAdResponse == null || Utils.isEmpty(mAdResponse.getAdItemArray())) {
            return;
        }
        int adsCount = mAdResponse.getAdItemArray().length;
        if (lastPlayedIndex < 0 || lastPlayedIndex >= adsCount) {
            return;
        }
        int lastIndex = lastPlayedIndex - 1;
        mCurrentAdItemIndex = lastPlayedIndex;

        // 设置当前播放的是第几个广告
        mAdMonitor.setCurrentAdIndex(lastPlayedIndex);
        if (lastIndex >= 0) {
            doEmptyPing(false);
            checkLastFramePing(lastIndex);
            // Recording the oid here is what removePlayedAd checks on later loads.
            mAppConfigController.setAdPlayedTime(mAdResponse.getAdItemArray()[lastIndex].getOid());
            mHandler.sendEmptyMessage(MESSAGE_HIDE_DETAIL);
            mAdMediaItemStats[lastIndex].setVideott(System.currentTimeMillis() - mStartLoadTime);
            mAdMediaItemStats[lastIndex].setVideopt(mAdResponse.getAdItemArray()[lastIndex].getDuration());
        }
        mStartLoadTime = System.currentTimeMillis();
        // 首次播放付费广告时隐藏倒计时
        AdItem adItemWrapper = mAdResponse.getAdItemArray()[mCurrentAdItemIndex];
        boolean isWK = AdParam.AD_TYPE_SPONSOR_VALUE.equals(adItemWrapper.getType());
        // Hides the countdown once, when the first sponsor item starts.
        if (!isCurAdWK && isWK) {
            isCurAdWK = true;
            mHandler.sendEmptyMessage(MESSAGE_HIDE_COUNTDOWN);
        }

        setClickable(isFullScreenClickableAd());
    }

    /**
     * 初始化希望播放的落地页
     *
     * @param isStandalone
     */
    private void initAdPage(boolean isStandalone) {
        // Built once per load; initCommonParams clears mAdPage for the next one.
        if (mAdPage != null) {
            return;
        }

        AdPageListener listener = new AdPageListener() {

            @Override
            public void onCloseButtonClicked() {
                // not used

            }

            @Override
            public void onLandingViewClosed() {
                if (mAdListener != null) {
                    mAdListener.onLandingViewClosed();
                }
            }

            @Override
            public void onLandingViewPresented() {
                if (mAdListener != null) {
                    mAdListener.onLandingViewPresented();
                }
            }

            @Override
            public void onLandingViewWillClose() {
                // not used
            }

            @Override
            public void onLandingViewWillPresent() {
                // not used
            }
        };

        mAdPage = new AdPage(mContext, listener, false, isStandalone, null);
    }

    private void initAdView() {
        mHandler.sendEmptyMessage(MESSAGE_INIT_ADVIEW);
    }

    /**
     * 初始化通用的请求参数
     *
     * @param request
     */
    private void initCommonParams(AdRequest request) {
        if (request == null) {
            return;
        }

        if (mAdListener != null) {
            // The listener is copied into the request before the monitor is taken from it.
            request.setAdListener(mAdListener);
        }

        mAdRequest = request;
        mAdMonitor = request.getAdMonitor();
        AdConfig.getInstance().update();
        PingService.getInstance().start();

        // 将请求的requestId与adMonitor中请求的requestId一致
        mAdMonitor.setRequestId(request.getRequestId());
        // 部分数据透传到上报数据中
        mAdMonitor.setOtherInfo(request.getRequestInfoMap());

        // A preloaded request reuses the stored request's id and monitor so its reports join the
        // preload session; otherwise the request's monitor is initialised fresh.
        if (!AdStore.getInstance().hasPreLoadAd(request)) {
            mAdMonitor.init();
            mAdMonitor.setPreLoad(false);
        } else {
            // 获取已缓存的request的requestId覆盖到adMonitor中
            LoadAdItem adItem = AdStore.getInstance().getPreLoadAd(request);
            if (adItem != null && adItem.getAdRequest() != null) {
                request.setRequestId(adItem.getAdRequest().getRequestId());
                mAdMonitor = adItem.getAdRequest().getAdMonitor();
            }
            mAdMonitor.setPreLoad(true);
            // adMonitor的sessionId设为adRequest的RequestId
            mAdMonitor.setRequestId(request.getRequestId());
            mAdMonitor.setStartReqTime(System.currentTimeMillis());
        }

        // Clears the previous load's response, page, error and ping flag so none of them leak into
        // this request.
        mAdResponse = null;
        mAdPage = null;
        mErrorCode = null;
        hasMonitorPinged = false;

        isAdLoadingFinished = false;
        // 重置当前播放的是第几个广告
        mCurrentAdItemIndex = 0;
        mLastAdItemIndex = -1;

        mFirstAdItem = null;
    }

    private void initConfigParams() {
        // Snapshot of AdConfig switches, re-read on every load through initLoadingAdParams after
        // initCommonParams has called AdConfig.update.
        cIsFullScreen = mAdConfig.isFullScreen();
        cIsShowDetailButton = mAdConfig.isOpenClick();
        cDetailShowTime = mAdConfig.getClickShowTime();
        cIsTrueViewAllowed = mAdConfig.isTrueViewAllowed();
        cTrueViewSkipPos = mAdConfig.getTrueViewSkipPos();
        cTrueViewThreshold = mAdConfig.getTrueViewThreshold();
    }

    private void initGlobalParams(Context context) {
        Utils.initParams(context);
        AdCookie.getInstance().initCookie();
    }

    private void initLoadingAdParams() {
        detailShowed = false;
        // Countdown values only fall: updateCountDownUI posts a value only when it is below this
        // one, so MAX_VALUE lets the first tick through.
        mLastCountdown = Integer.MAX_VALUE;
        mAdTotalDuration = 0;
        mAdPlayedDuration = 0;
        mAdWKDuration = 0;
        mLastPlayPosition = 0;
        mStartLoadTime = 0;
        mCurrentVolume = 0;
        mSkipCause = null;
        mEmptyAdList = null;
        isAdLoadSuc = false;
        isPlayed = false;
        isCurAdWK = false;
        mIsTrueViewSkipPosReached = false;
        mIsCurAdTrueView = false;

        // The runnable is created once and reused by every countdown thread.
        if (mCountDownRunnable == null) {
            mCountDownRunnable = new CountDownRunnable();
        }

        initConfigParams();
    }

    private void initialize() {
        initGlobalParams(mContext);

        mIsTVApp = false;

        // init service
        mAppConfigController = AppConfigController.getInstance();

        mAdConfig = AdConfig.getInstance();
        mAppAdConfig = AppAdConfig.getInstance();

        initConfigParams();
    }

    private boolean isAdClicked() {
        if ((mAdResponse != null) && (mAdResponse.getAdItemArray().length > mCurrentAdItemIndex)) {
            return mAdResponse.getAdItemArray()[mCurrentAdItemIndex].isClicked();
        } else {
            return false;
        }
    }

    /**
     * 播放时当前广告是否可全屏幕点击( 还要跟服务器下发数据结合)
     *
     * @return
     */
    private boolean isFullScreenClickableAd() {
        try {
            SLog.v(TAG, "mcgi fullscreen: " + mAppAdConfig.isSupportFullscreenClick());
            // Needs app config support, the item's flag and cIsFullScreen; an index past the array
            // end throws, is caught, and gives false.
            if (mAppAdConfig.isSupportFullscreenClick() && mAdResponse != null
                    && mAdResponse.getAdItemArray() != null) {
				SLog.v(TAG, "silverlight fullscreen: " + cIsFullScreen + "\n" + "order fullscreen: "
						+ mAdResponse.getAdItemArray()[mCurrentAdItemIndex].isFullScreenClickable());
				if ((mAdResponse.getAdItemArray()[mCurrentAdItemIndex].isFullScreenClickable() && cIsFullScreen)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean isHollyWoodVip() {
        // True when the request's pu is 2; fireFailedEvent and handleAdResponse apply their member
        // rules on it.
        return mAdRequest != null && mAdRequest.getPu() == 2;
    }

    private boolean isPlayedAd(long oid, int duration) {
        long lastPlayedTime = mAppConfigController.getAdPlayedTime(oid);
        long currentTime = System.currentTimeMillis();
        long intervalTime = currentTime - lastPlayedTime;
        // True when the oid was recorded within the last duration seconds. Example: duration 600
        // and a record 300 s old give 300000 ≤ 600000, so the item counts as played; an interval
        // of 0 or less counts as not played.
        return intervalTime > 0 && intervalTime <= duration * 1000;
    }

	private boolean isValidPosition(int position) {
		// Rejects non-positive positions and repeats of the last one, so a stalled player does not
		// advance items or resend pings; an accepted position is stored as a side effect.
		if (position <= 0 || position == mLastPlayPosition) {
			return false;
		} else {
			mLastPlayPosition = position;
			return true;
		}
	}

    /**
     * 加载普通视频广告
     *
     * @param adRequest
     */
    private void loadNormalAd(AdRequest adRequest) {
        // Removes a view left from an earlier load before the per-load counters are reset and the
        // request is sent.
        remove();

        initLoadingAdParams();

        loadOnlineAd(adRequest);
    }

    /**
     * 加载网络广告
     *
     * @param adRequest
     */
    private void loadOnlineAd(AdRequest adRequest) {
        final AdLoad adLoad = new AdLoad(adRequest);
        adLoad.setRequestListener(new AdRequestListener() {

            @Override
            public void onFailed(ErrorCode error) {
                // Results arriving after cancelLoading are dropped.
                if (adLoad.isCanceled()) {
                    return;
                }

                isAdLoadingFinished = true;
                mErrorCode = error;
                fireFailedEvent();
            }

            @Override
            public void onResponse(AdResponse adResponse) {
                if (adLoad.isCanceled()) {
                    return;
                }

                isAdLoadingFinished = true;

                // Exceptions while handling the response are reported by ping instead of reaching
                // the loader.
                try {
                    handleAdResponse(adResponse);
                } catch (Exception e) {
                    AdPing.doExcptionPing(e, "onResponse");
                }
            }
        });
        AdService.getInstance().doRequest(adLoad);
    }

    private void openLandingPage(String clickUrl, boolean ignoreIntercept) {
        SLog.v("openLandingPage: " + clickUrl);
        if (mAdListener != null) {
            mAdListener.onLandingViewWillPresent();
        }

        AdItem adItemWrapper = mAdResponse.getAdItemArray()[mCurrentAdItemIndex];
        // 是否用系统浏览器打开
        boolean openSystemBrowser = "1".equals(adItemWrapper.getOpenUrlType())
                || 0 == mAppAdConfig.getOpenLandingPageWay();
        if (!ignoreIntercept) {
            openSystemBrowser = openSystemBrowser && !Utils.isIntercepted(clickUrl);
            // The click ping is sent only when intercept checks apply.
            AdPing.doClickPing(adItemWrapper.getReportClickItems()); // ping
        }

        // Time already spent on the current item, from the overall position minus the earlier
        // items, stored with the quality stats.
        long playedDuation = 0;
        if (mAdListener != null) {
            playedDuation = mAdListener.reportPlayPosition() - getPrevAdDuration(mCurrentAdItemIndex);
        }

        if (openSystemBrowser) {
            // quality stat
            AdQuality adQuality = new AdQuality();
            adQuality.setAdDidShownTime(playedDuation);
            mAdMediaItemStats[mCurrentAdItemIndex].addItem(adQuality);

            openSystemBrowser(clickUrl);
        } else {
            final String oid = String.valueOf(adItemWrapper.getOid());
            initAdPage(false);
            mAdPage.setOid(oid);
            mAdPage.needStatQuality(playedDuation, mCurrentAdItemIndex);
            mAdPage.attachToCurrentActivity();
            mAdPage.loadWebView(clickUrl);
        }
    }

    private void openSystemBrowser(String clickUrl) {
        // A null URL does nothing; without an app that can view it, the ActivityNotFoundException
        // is caught and a toast is shown.
        if (clickUrl != null) {
            try {
                Intent it = new Intent();
                it.setAction(Intent.ACTION_VIEW);
                it.setData(Uri.parse(clickUrl));
                mContext.startActivity(it);
            } catch (ActivityNotFoundException e) {
                Utils.shortToast("您还没安装浏览器");
            }
        }
    }

    /**
     * 屏幕旋转刷新布局
     *
     * @param orientation
     */
    private void refreshLayout(int orientation) {
        // 类型2且尺寸发生变化
        if (mAdType == 2 && cIsSizeChanged) {
            // rotate while video playing
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return;
            }
            // has landing view
            if (hasLandingView()) {
                return;
            }

            // A type-2 view whose size changed closes on a portrait layout unless a landing page
            // is open; landscape keeps it.
            close();
        } else {
            if (returnLayout != null) {
                // Return button visibility depends on the strategy from getReturnStrategy and the
                // orientation; any other combination makes it visible again.
                int returnStrategy = getReturnStrategy();
                if (orientation == Configuration.ORIENTATION_PORTRAIT && (returnStrategy == 0 || returnStrategy == 2)) {
                    returnLayout.setVisibility(View.GONE);
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE
                        && (returnStrategy == 1 || returnStrategy == 2)) {
                    returnLayout.setVisibility(View.GONE);
                } else if (returnLayout.getVisibility() != View.VISIBLE) {
                    returnLayout.setVisibility(View.VISIBLE);
                }
            }

            if (fullScreenLayout != null) {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    fullScreenLayout.setVisibility(View.VISIBLE);
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    fullScreenLayout.setVisibility(View.GONE);
                }
            }

            // 保持与父布局同高
            if (getParent() != null) {
                // When the parent's height differs from this view's, the layout params take the
                // parent's height and a new layout is requested.
                int parentHeight = ((ViewGroup) getParent()).getHeight();
                int selfHeight = getHeight();
                SLog.d(TAG, "parent height: " + parentHeight + ", self height: " + selfHeight);
                if (parentHeight != selfHeight) {
                    LayoutParams params = (LayoutParams) getLayoutParams();
                    if (params != null) {
                        params.height = parentHeight;
                        requestLayout();
                    }
                }
            }
        }
    }

    /**
     * 移除广告View
     */
    private void remove() {

        // The state changes at once, but the detach happens later on the main thread.
        mViewState = ViewState.REMOVED;

        mHandler.sendEmptyMessage(MESSAGE_REMOVE);
    }

    private void removeAdView() {
        if (getParent() != null) {
            // Children are removed too, so the next createUI starts from an empty view.
            removeAllViews();
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * 广告间隔时间过滤
     */
    private AdItem[] removePlayedAd(AdItem[] adItemArray) {
        int maxInterval = mAppAdConfig.getMaxSameAdInterval();
        SLog.d(TAG, "MaxSameAdInterval: " + maxInterval);
        // -99 turns the filter off; otherwise items whose oid played within the last maxInterval
        // seconds are dropped.
        if (maxInterval == -99) {
            return adItemArray;
        }
        List<AdItem> result = new ArrayList<AdItem>();
        for (AdItem adWrapper : adItemArray) {
            long oid = adWrapper.getOid();
            // 最小时间间隔内,还未播放
            if (!isPlayedAd(oid, maxInterval)) {
                result.add(adWrapper);
            }
        }
        return result.toArray(new AdItem[result.size()]);
    }

    /**
     * 广告播放完成后，恢复媒体音量
     */
    private void resumeAdVolume() {
        if (mAudioManager != null) {
            // Restores the stream after the ad. If the ad still has the volume it was given, the
            // original level returns; if it ended muted after an unplug or mute, the original
            // returns only when the last unmuted level equals that given volume, else it stays 0.
            // Example: original 10, given 6, still 6 at the end: back to 10. Other non-zero levels
            // set by the user are left as they are.
            int realAdVolume = (int) (mVideoVolume * VOLUME_RATIO + 0.5f);
            if (mCurrentVolume == 0 && shouldBeResumed) {
                if (realAdVolume == mLastUnmuteVolume) {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mVideoVolume, 0);
                } else {
                    if (mCurrentVolume == 0) {
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentVolume, 0);
                    } else {
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mLastUnmuteVolume, 0);
                    }
                }
            } else if (mCurrentVolume == realAdVolume) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mVideoVolume, 0);
            }
        }
    }

    /**
     * 改变广告声音大小
     */
    private void setAdVolume(int volume) {
        if (mAudioManager != null) {
            // Flag 0 changes the music stream without showing the system volume UI.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    private void show() {
    	SLog.d("show");
        mHandler.sendEmptyMessage(MESSAGE_SHOW);
	}

    /**
     * 显示广告View
     */
    private void showAd() {
        SLog.d("showAd");
        try {
            // Only type 1 is added to the anchor; in mini mode the visibility stays unchanged.
            if (mAdType == 1) {
                addNormalAd();
            }

            if (!mIsMiniView) {
                setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AdPing.doExcptionPing(e, "AdView showAd");
        }
    }

    private void showUI() {
        // The state becomes OPENED at once, so a new doLoadAd skips this ad even before showAd has
        // run.
        mHandler.sendEmptyMessage(MESSAGE_SHOW_UI);
        mViewState = ViewState.OPENED;
    }

    private void startCountDownThread() {
        SLog.d("updateCountDown");

        // A live thread whose runnable still runs is kept; otherwise a new thread wraps the same
        // runnable, whose run sets keepRunning again.
        if (mCountDownThread != null && (mCountDownThread.isAlive() && mCountDownRunnable.isRunning())) {
            return;
        }

        mCountDownThread = new Thread(mCountDownRunnable);
        mCountDownThread.start();
        SLog.d("updateCountDown start");
    }

    private synchronized void startInternalMsgHandler() {
        SLog.d(TAG, "startInternalMsgHandler");
        try {
            // Creates the thread and handler only when missing; HandlerThread.getLooper blocks
            // until the new thread's looper exists.
            if (mInternHandlerThread == null) {
                mInternHandlerThread = new HandlerThread("AdViewThread");
                mInternHandlerThread.start();
            }

            if (mInternalMsgHandler == null) {
                mInternalMsgHandler = new InternEventHandler(mInternHandlerThread.getLooper());
            }
        } catch (Throwable e) {
            SLog.d(TAG, e.toString());
        }
    }

    /**
     * 结束当前广告
     */
    private void stopAd() {
        SLog.d(TAG, "stopAd");

        // remove sets REMOVED first, then destroy below finishes the teardown.
        remove();

        if (!mIsTVApp) {
            try {
                resumeAdVolume();
            } catch (Exception e) {
                SLog.e(TAG, e.getMessage());
            }
        }

        if (mCountDownRunnable != null) {
            mCountDownRunnable.stop();
        }

        // Records load-to-stop time for the current item, but only if it had started.
        if (mAdMediaItemStats != null && mCurrentAdItemIndex < mAdMediaItemStats.length && mStartLoadTime > 0) {
            mAdMediaItemStats[mCurrentAdItemIndex].setVideott(System.currentTimeMillis() - mStartLoadTime);
        }

        if (isAdLoadSuc && !isPlayed) {
            // A load that succeeded but never reached a valid play position reports 301, replacing
            // no error or 101 and keeping any other code.
            if (mErrorCode == null || mErrorCode.getCode() == 101) {
                SLog.d("EC301");
                mErrorCode = new ErrorCode(301, "");
            }
        }
        isAdLoadSuc = false;
        isPlayed = false;

        destroy();
    }

    /**
     * 更新广告倒计时的UI
     */
    private void updateCountDownUI(int position) {
        // Seconds into the current item: position 21400 with 15000 ms before it gives round(6.4) =
        // 6.
        int secondPos = (int) Math.round((double) (position-getPrevAdDuration(mCurrentAdItemIndex)) / 1000);
        if (cIsShowDetailButton && !mDisableDetail && !detailShowed && (secondPos >= cDetailShowTime)) {
            String clickUrl = getAdClickUrl();
            if (isAdClicked() && clickUrl != null) {
                mHandler.sendEmptyMessage(MESSAGE_SHOW_DETAIL);
            }
        }
        int trueViewCountDownSec = 0;
        if (mIsCurAdTrueView) {
            // The skip countdown counts from the overall position: skip position 5 and position
            // 3600 give round(1.4) = 1; at 4600 it rounds to 0 and skipping unlocks.
            int skipTime = cTrueViewSkipPos * 1000 - position;
            trueViewCountDownSec = (int) Math.round((double) skipTime / 1000);

            if (trueViewCountDownSec > 0) {
                mIsTrueViewSkipPosReached = false;
            } else {
                mIsTrueViewSkipPosReached = true;
            }
        }

        // Remaining non-sponsor seconds. Example: 30000 total, no sponsor, position 12300 gives
        // round(17.7) = 18. Zero and rising values are not posted.
        int skipTime = mAdTotalDuration - mAdWKDuration - position;
        int adSec = (int) Math.round((double) skipTime / 1000);
        // 重置倒计时
        if(adSec > 0 && adSec < mLastCountdown){
            SLog.d(position + " countdown="+adSec+", last="+mLastCountdown+",index="+mCurrentAdItemIndex);
            mLastCountdown = adSec;
            if (mCountDownUI != null) {
                mCountDownUI.postSetCountDownValue(adSec);
                if (mIsCurAdTrueView) {
                    mCountDownUI.postSetTrueViewCountDownValue(trueViewCountDownSec);
                }
            }
        }
    }

	public void attachTo(ViewGroup anchor) {
		SLog.d(TAG, "attachTo");
		// 已附加到该锚点时不重复处理
		if (mAnchor != null && getParent() == mAnchor) {
			return;
		}

		mAnchor = anchor;
		// mContext is later used to register the volume receiver, start the browser and build the
		// landing page, so the attach point's Activity is preferred, with Utils.getActivity and
		// then Utils.CONTEXT as fallbacks.
		Context context = anchor.getRootView().getContext();
		// 获取attach所在的Activity context
		if (context instanceof Activity) {
			mContext = context;
		} else {
			mContext = Utils.getActivity(anchor);
		}

        if (mContext == null) {
            mContext = Utils.CONTEXT;
            SLog.e(TAG, "attachTo: get view attached activity failed");
        }

        showUI();
    }

    public void clickWarnerTip() {
        if (mAdListener != null) {
            mAdListener.onWarnerTipClick();
        }
    }

    /**
     * 关闭广告
     */
    public void close() {
        SLog.d(TAG, "close");
        // Type-2 views are destroyed here; other types are only removed, leaving destroy to stopAd
        // or detaching. Calls after CLOSED do nothing.
        if (mViewState != ViewState.CLOSED) {
            SLog.d(TAG, "closed");

            remove();

            if (mAdType == 2) {
                destroy();
            }

            mViewState = ViewState.CLOSED;
        }
    }

    /**
     * 关闭落地页
     */
    public void closeLandingView() {
		if (mAdPage != null) {
			mAdPage.closeLandingView();
		}
	}

    public int getAdPlayedDuration() {
		// Last position reported by the player across the whole ad sequence, updated on every
		// countdown tick.
		return mAdPlayedDuration;
	}

    public int getVideoDuration() {
    	if(mAdResponse != null){
    		return mAdResponse.getVideoDuration();
    	}
        return 0;
    }

    /**
     * 是否有落地页存在
     * Whether this view has a landing view.
     */
    public boolean hasLandingView() {
        if (mAdPage != null) {
            return mAdPage.hasLandingView();
        } else {
            SLog.d(TAG, "hasLandingView false");
        }
        return false;
    }

	public void informAdFinished() {
		// Normal end of playback: reports all empty items and the current item's last frame,
		// records the play count and times in AppConfigController, then stops.
		SLog.d(TAG, "informAdFinished");
		mAdMonitor.setIsskip(false);
		doEmptyPing(true);

		if (mAdResponse != null && mAdResponse.getAdItemArray().length > mCurrentAdItemIndex) {
			checkLastFramePing(mCurrentAdItemIndex);
			mAppConfigController.addAdPlayedAmount();
			mAppConfigController.setAdPlayedTime(mAdResponse.getAdItemArray()[mCurrentAdItemIndex].getOid());
			mAppConfigController.setAdPlayedLastTime();

			mAdMediaItemStats[mCurrentAdItemIndex]
					.setVideopt(mAdResponse.getAdItemArray()[mCurrentAdItemIndex].getDuration());
            mAdConfig.updateLastAdPlayTime();
		}
        if (mAdType == 1) {
            AdPlayController.getInstance().updateLastPlayedInfo(mAdRequest.getVid(), null);
        }

        stopAd();

    }

    public void informAdPrepared() {
        // Unblocks the countdown ticks and restarts the item timer used for videott.
        SLog.d(TAG, "informAdPrepared");
        isAdPrepared = true;
        mStartLoadTime = System.currentTimeMillis();
        mAdMonitor.setFbt();
	}

    public void informAdSkipped(SkipCause cause) {
		// Queued to the background thread so it runs in order after a pending load; dropped when
		// destroy has torn the handler down.
		if (mInternalMsgHandler != null) {
			Message msg = mInternalMsgHandler.obtainMessage(MSG_SKIP_AD, cause);
			msg.sendToTarget();
		}
	}

    // 播放器播放完成
    public void informVideoFinished() {
        SLog.d(TAG, "informVideoFinished");
        // when ad not finished while video finished,need to skip ad
        if (!isAdLoadingFinished) {
            informAdSkipped(SkipCause.REQUEST_TIMEOUT);
        }
    }

    /**
     * 外层通知播放正片的回调
     */
    public void informVideoPlayed() {
        SLog.d(TAG, "informVideoPlayed");
        // For type 1 this reports remaining empty items and destroys the view, which also covers
        // the 101 case that fireFailedEvent kept alive.
        if (mAdType == 1) {
            doEmptyPing(true);
            destroy();
        }
    }

    public boolean isHBOVideo() {
        return getVideoType() == VideoType.HBO;
    }

    public boolean isSpecialVideo() {
        return getVideoType() != VideoType.NORMAL;
    }

    public boolean isWarnerVideo() {
        return getVideoType() == VideoType.WARNER;
    }

    /**
     * load ad
     *
     * @param request
     */
    public void loadAd(AdRequest request) {
        // Recreates the background thread if destroy quit it, then queues the request; doLoadAd
        // runs on that thread.
        if (mInternalMsgHandler == null)
            startInternalMsgHandler();
        Message msg = mInternalMsgHandler.obtainMessage(MSG_LOAD_AD, request);
        msg.sendToTarget();
    }

    /**
     * Any detach, including the one made by removeAdView, runs destroy.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SLog.d(TAG, "onDetachedFromWindow");
        destroy();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!mIsTVApp) {
            int screenOrientation = getScreenOrientation();
            SLog.d(TAG, "onSizeChanged orientation: " + screenOrientation + ", size w: " + w + ", h: " + h + ", oldw: "
                    + oldw + ", oldh: " + oldh);
            // Areas are compared, so swapping width and height (for example 1080×607 to 607×1080)
            // counts as unchanged.
            cIsSizeChanged = (w * h != oldw * oldh);
            if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                handlePortrait();
            } else if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                handleLandscape();
            }
        }
    }

    /**
     * For type 1, parents may not intercept between DOWN and UP or CANCEL, and true is returned so
     * the gesture never passes to views beneath.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
		if (mAdType == 1) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				requestDisallowInterceptTouchEvent(true);
			} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				requestDisallowInterceptTouchEvent(false);
			}

			super.onTouchEvent(event);
			return true;
		} else {
			return super.onTouchEvent(event);
		}
	}

    public void removeAdListener() {
		SLog.d("removeAdListener");
		mAdListener = null;
	}

    public void setAdListener(AdListener listener) {
        SLog.d("setAdListener: " + listener);
		mAdListener = listener;
		// Also hands the listener's device to AdStore; a null listener leaves AdStore untouched.
		if (listener != null) {
			AdStore.getInstance().setDevice(listener.getDevice());
		}
	}

    public void setAdServieHandler(AdServiceHandler handler) {
        mAdServiceHandler = handler;
    }

    public void setMiniView(boolean isMiniView) {
        // Visibility is changed through mHandler; mIsMiniView also blocks loads in doLoadAd.
        if (isMiniView) {
            mIsMiniView = true;
            hide();
        } else {
            mIsMiniView = false;
            show();
        }
    }

    public void skipAd() {
        // Only tells the listener; the ad stops when informAdSkipped is called.
        if (mAdListener != null) {
            mAdListener.onSkipAdClicked();
        }
    }

    public void skipAdTrueView() {
        if (mAdListener != null) {
            mAdListener.onForceSkipAd(false);
        }
    }

    /**
     * OPENED makes a new load skip the current ad; DESTROYED stops repeat destroys and late notice
     * messages.
     */
    public enum ViewState {
        DEFAULT,
        RESIZED,
        HIDDEN,
        OPENED,
        REMOVED,
        CLOSED,
        DESTROYED
    }

    /**
     * Each tick reads the player position and, if it advanced, switches to the next item after the
     * current one ends, records each new oid once, refreshes the countdown and sends a progress
     * ping.
     */
    public class CountDownRunnable extends BaseTimerRunnable {
        private int totalDuration;

        @Override
        public void doPreparation() {
            SLog.v("CountDownRunnable started");

            int duration = 0;
            if (mAdResponse != null && mAdResponse.getAdItemArray() != null) {
                duration = getPrevAdDuration(mAdResponse.getAdItemArray().length);
            }
            totalDuration = duration;
            SLog.d(TAG, "Total duration:" + totalDuration);
        }

        @Override
        public void doRepeatedWork() {
            // Ticks do nothing until the ad is prepared and both a listener and a response exist.
            if (!isAdPrepared || mAdListener == null || mAdResponse == null) {
                SLog.d(isAdPrepared + " " + mAdListener + "" + mAdResponse);
                return;
            }
            int position = mAdListener.reportPlayPosition();
            mAdPlayedDuration = position;

            final boolean playPositionIsLegal = isValidPosition(position);
            if (playPositionIsLegal) {
                // Empty items ahead of the first played item are reported on the first valid tick.
                if (!isPlayed && mCurrentAdItemIndex == 0) {
                    doEmptyPing(false);
                }

                isPlayed = true;
                // Example: durations 15000 and 10000; at position 15100 the end of item 0 (15000)
                // is passed and item 1 becomes current. The last item never advances.
                final int thisDuration = getPrevAdDuration(mCurrentAdItemIndex + 1);

                final int nextIndex = mCurrentAdItemIndex + 1;

                if (position > thisDuration && nextIndex < mAdResponse.getAdItemArray().length) {
                    informCurrentAdIndex(nextIndex);
                }
                // mLastAdItemIndex starts at -1, so the first item's oid is added on the first
                // valid tick.
                if (mLastAdItemIndex < mCurrentAdItemIndex) {
                    mAdMonitor.addOid(String.valueOf(mAdResponse.getAdItemArray()[mCurrentAdItemIndex].getOid()));
                    mLastAdItemIndex = mCurrentAdItemIndex;
                }
                int lastPlayPosition = position - getPrevAdDuration(mCurrentAdItemIndex);
                updateCountDownUI(position);
                AdPing.handlePing(mAdRequest, mCurrentAdItemIndex, lastPlayPosition, false, false);

                // A negative offset can only come before the current item's start and is not
                // stored.
                if (lastPlayPosition >= 0) {
                    mAdMediaItemStats[mCurrentAdItemIndex].setVideopt(lastPlayPosition);
                }
            }
        }
    }

    /**
     * Calls doPreparation once, then doRepeatedWork every 100 ms until stop clears keepRunning; a
     * stop takes effect after the current sleep. Any exception ends the loop and is reported by
     * ping.
     */
    public abstract class BaseTimerRunnable implements Runnable {
        private final static int period = 100;
        private volatile boolean keepRunning;

        public abstract void doPreparation();

        public abstract void doRepeatedWork();

        public synchronized boolean isRunning() {
            return keepRunning;
        }

        @Override
        public void run() {
        	// Set at the start of run, so a runnable stopped earlier can run again in a new
        	// thread.
        	keepRunning = true;
        	doPreparation();

            try {
            	while (keepRunning) {
                    doRepeatedWork();

                    Thread.sleep(period);
                }

            	SLog.d("CountDownRunnable FINISH");

            } catch (Exception exception) {
            	AdPing.doExcptionPing(exception, "CountDownRunnable");
            	exception.printStackTrace();
            }
        }

        public synchronized void stop() {
            keepRunning = false;
        }
    }

    public class VolumeReceiver extends BroadcastReceiver {
        private VolumeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}

			if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
				// The headset broadcast delivered right after registration is ignored once.
				if(isInitReceive){
					isInitReceive = false;
					return;
				}

				int state = intent.getIntExtra("state", -1);
				// Plugging in restores the last non-zero volume; unplugging mutes and sets
				// shouldBeResumed.
				if (state == 1) {// 插入耳机
					setAdVolume(mLastUnmuteVolume);
					if (imgVolume != null) {
						imgVolume.setSelected(mLastUnmuteVolume <= 0);
					}
					mCurrentVolume = mLastUnmuteVolume;
				} else {// 拨出耳机插针
					shouldBeResumed = true;
					if (mCurrentVolume > 0) {
						mLastUnmuteVolume = mCurrentVolume;
					}
					setAdVolume(0);
					mCurrentVolume = 0;
					if (imgVolume != null) {
						imgVolume.setSelected(true);// 将静音置为true
					}
				}
			} else {// 音量改变
				// Only music stream changes count; values equal to mCurrentVolume, including ones
				// this view set, are ignored.
				if (intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC) {
					int value = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -1);
					if (value != mCurrentVolume) {
						if (value > 0) {
							mLastUnmuteVolume = value;
						} else {
							if (imgVolume != null) {
								// On a drop to 0, shouldBeResumed follows whether the mute icon
								// was selected before this change.
								shouldBeResumed = imgVolume.isSelected();
							} else {
								shouldBeResumed = mCurrentVolume <= 0;
							}
						}
						mCurrentVolume = value;

						if (imgVolume != null) {
							imgVolume.setSelected(mCurrentVolume <= 0);
						}
					}
				}
			}
		}
	}

	public enum VideoType {
		NORMAL, WARNER, HBO
	}
    public void informPlayerStatus(int status){}
    public void informAppStatus(int status){}
    public void informVideoResumed(){}
    public void triggerInstantUIStrategy(Map<String, Object> params){}
    /**
     * Type-2 views replay an outside touch through their own dispatch; other types report it as
     * not consumed.
     */
    public boolean onTouchEvent(View v, MotionEvent event) {
        if(mAdType == 2) {
            return dispatchTouchEvent(event);
        }

        return false;
    }
    public boolean onKeyEvent(KeyEvent event){return false;}
    public void setEnableClick(boolean b){}
}
