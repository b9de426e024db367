/*
 * Runs the full-screen launch screen shown over the main screen: depending on the current splash
 * entry it plays a local video ad, shows an image ad, or loads a third-party splash ad into a
 * container, with an optional guide pager as an alternative. The static see() records the calling
 * activity and starts this screen only when there is something to show. initView() then builds the
 * views and loads the entry synchronously. Either a per-second countdown, the ad SDK callbacks or
 * a 3-second fallback timer calls close(), which reports an analytics event and finishes. Tapping
 * the ad first hands a deep-link intent to the stored MainActivity through gotoMain().
 */
package com.tencent.tv.qie.splash.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.kc.openset.ad.listener.OSETSplashAdLoadListener;
import com.kc.openset.ad.listener.OSETSplashListener;
import com.kc.openset.ad.splash.OSETSplash;
import com.kc.openset.ad.splash.OSETSplashAd;
import tv.douyu.misc.util.JpushMessage;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qie.tv.ad.AdManager;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.Dlog;
import com.tencent.tv.qie.main.activity.MainActivity;
import com.tencent.tv.qie.splash.bean.SplashInfoBean;
import com.tencent.tv.qie.splash.view.SplashVideoView;
import com.tencent.tv.qie.splash.viewmodel.SplashModel;
import com.tencent.tv.qie.util.MmkvManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.pelvolix.videoplayer.QSVideoView;

import timber.log.Timber;

import tv.douyu.base.util.ChannelUtil;

/**
 * The boolean flags below accumulate what happened during this display and are only read by
 * close(), which reports them in one analytics event.
 */
public class AppSplashActivity extends SoraActivity implements View.OnClickListener {

    /**
     * 闪图界面view
     */
    ImageView ivLight;                              //闪图
    RelativeLayout rlAd;                            //广告区布局
    SplashVideoView adVideo;                        //广告视频播放
    ImageView ivLogo;                               //图片角标
    ConstraintLayout clVideoAd;                     //视频广告区域布局
    View clickJump;                                 //点击闪图的响应区域
    ImageView ivSound;                              //声音开关
    TextView tvCountdown;                           //倒计时文字显示
    LinearLayout llCountdown;                       //点击跳过区域
    FrameLayout thirdAdLayout;                      //第三方开屏广告容器
    RelativeLayout adLayout;                        //开屏广告布局

    /**
     * 半身分区界面view
     */
    ViewPager vpGuide;                  //半身导航引导页
    ImageView ivStartApp;               //半身开启app区域
    LinearLayout llTips;                //判断轮播图点的区域
    RelativeLayout rlGuide;             //半身引导显示区域
    RelativeLayout splashMain;          //半身主布局

    /**
     * Splash entry chosen by SplashModel; stays null when nothing is available, and most branches
     * below check it before touching the ad views.
     */
    private SplashInfoBean mLightInfo;
    /**
     * Set in onStop() so onResume() knows to restart the countdown that onStop() removed.
     */
    private boolean hasStop;
    /**
     * Remaining seconds; also sent as SkipTime when close() reports, so a skip shows how many
     * seconds were left.
     */
    private long countDownTime;         //倒计时时间

    /**
     * Static and false in the shown code, so the guide branch in initView() and see() is only
     * reachable if this value is changed.
     */
    private static boolean openGuideFuction = false;         //开启半身分区功能
    private int[] imgIdArray;                                //设置当前导航页
    private ImageView[] mImageViews;                         //设置当前显示的图片
    private ImageView[] tips;                                //设置引导页下标

    /**
     * Must be a MainActivity, since gotoMain() casts it; set by see() before this activity starts.
     */
    private static FragmentActivity mainActivity;    //主页跳转页面
    /**
     * Read once in see() from MMKV storage and reused by initView().
     */
    private static boolean mShowGuide;               //半身分区页面是否显示

    //倒计时线程
    private Runnable countDown = new Runnable() {
        // Shows the current value before decrementing, so with endTime 3 it displays 3, 2, 1, 0
        // and closes on the fourth run, about 3 seconds after the first post.
        @Override
        public void run() {
            // 显示倒计时
            if (llCountdown != null) {
                llCountdown.setVisibility(View.VISIBLE);
                tvCountdown.setText(String.valueOf(countDownTime));
            }
            if (countDownTime <= 0) {
                if (llCountdown != null) {
                    llCountdown.setVisibility(View.GONE); // 在倒计时结束后隐藏倒计时显示区
                }
                close();
            } else {
                countDownTime--;
                // Repeat every second
                getWindow().getDecorView().postDelayed(this, 1000);
            }
        }
    };

    /**
     * Set by the SDK onClick callback or by a tap on the click_jump area.
     */
    private boolean isClick = false;//是否点击
    private boolean isSkip = false;//是否点击跳过
    /**
     * Stays true unless a load, show or setup failure path sets it false before close().
     */
    private boolean isSuccess = true;//是否成功
    /**
     * Set by the SDK onShow callback and polled by the 3-second fallback timer to decide whether
     * to give up.
     */
    private boolean isShow = false;//广告得是否有展示

    /**
     * 导航页图片
     */
    public class MyAdapter extends PagerAdapter {
        /**
         * Pages are the prebuilt views in mImageViews, so the count and the page objects come
         * directly from that array.
         */
        @Override
        public int getCount() {
            return mImageViews.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(mImageViews[position]);
            return mImageViews[position];
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(mImageViews[position]);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so identity comparison is enough.
            return arg0 == arg1;
        }

    }

    /**
     * 在主线程加载闪图信息
     */
    Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        // Every message, whatever its what value, just loads the splash entry.
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            initLightInfo();
            return true;
        }
    });


    @Override
    public void initSystemBarTintManager() {
        // Hides status and navigation bars and draws content full screen so the splash covers the
        // whole display.
        mImmersionBar = ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .fullScreen(true)
                .fitsSystemWindows(false);
        mImmersionBar.init();
    }

    /**
     * 初始化导航页内容
     */
    private void initGuideInfo() {
        // Clears the stored flag so the guide is shown only once.
        MmkvManager.Companion.getInstance().setShowGuide(false);
        imgIdArray = new int[0];
        mImageViews = new ImageView[imgIdArray.length];
        tips = new ImageView[imgIdArray.length];
        // Builds one 10x10 indicator dot per guide image, with the first focused; an empty array
        // builds no dots and no pages.
        for (int i = 0; i < tips.length; i++) {
            ImageView imageView = new ImageView(AppSplashActivity.this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(10, 10));
            tips[i] = imageView;
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.dot_page_indicator_focused);
            } else {
                imageView.setBackgroundResource(R.drawable.dot_page_indicator_unfocused);
            }
            LinearLayout.LayoutParams sParam = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            sParam.leftMargin = 5;
            sParam.rightMargin = 5;
            llTips.addView(imageView, sParam);
        }
        // With exactly one page that page is also the last, and onPageSelected would never fire to
        // reveal the start button, so it is shown here.
        if (tips.length == 1) {
            ivStartApp.setVisibility(View.VISIBLE);
        }

        //隐藏引导页下标
        if (tips.length <= 1) {
            llTips.setVisibility(View.GONE);
        }
        for (int i = 0; i < mImageViews.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageViews[i] = imageView;
            // Builds a res-scheme URI from the drawable resource id.
            Uri uri = Uri.parse("res://tv.douyu/" + imgIdArray[i]);//res协议
            imageView.setImageURI(uri);
        }
        vpGuide.setAdapter(new MyAdapter());
        //设置viewpager的滑动监听
        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                MobclickAgent.onEvent(SoraApplication.getInstance(), "home_introduction_image_slip_click", String.valueOf(position + 1));
                setImageBackground(position);
                // The start button only appears on the last page, e.g. page index 2 of 3.
                if (position == mImageViews.length - 1) {
                    ivStartApp.setVisibility(View.VISIBLE);
                } else {
                    ivStartApp.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        ivStartApp.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(SoraApplication.getInstance(), "home_introduction_image_enter_click");
                // Leaving the guide ends this activity the same way an ad does.
                close();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Reads the current splash entry and branches: ad_type 1 is a self-served ad (openType 1
     * video, otherwise image), any other ad_type loads the third-party splash SDK. Leaves
     * mLightInfo null when there is nothing to show, which initView() checks right after.
     */
    private void initLightInfo() {
        mLightInfo = SplashModel.getCurrentSplashInfo();
        if (mLightInfo != null) {
            Dlog.i("AppSplashActivity:" + mLightInfo.toString());
            if (mLightInfo.ad_type == 1) {
                // 初始化倒计时
                countDownTime = mLightInfo.endTime;
                // 开始倒计时
                getWindow().getDecorView().post(countDown);
                //视频
                if (mLightInfo.openType == 1) {
                    clVideoAd.setVisibility(View.VISIBLE);
                    //视频静音
                    ivSound.setVisibility(View.VISIBLE);
                    // adVideo.mute() is used here as a toggle of the shared QSVideoView.isSoundOn
                    // flag, and the icon is then chosen from the new state.
                    ivSound.setOnClickListener(v -> {
                        adVideo.mute();
                        if (QSVideoView.isSoundOn) {
                            ivSound.setImageResource(R.drawable.sound_open);
                        } else {
                            ivSound.setImageResource(R.drawable.sound_close);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    // Simulating a tap when sound is on starts the video muted; close() later
                    // toggles it back.
                    if (QSVideoView.isSoundOn) {
                        ivSound.callOnClick();
                    }
                    // The video is read from the local ad directory as <id>.mp4, so it must have
                    // been downloaded there beforehand.
                    File file = new File(SplashModel.adDir + mLightInfo.id + ".mp4");
                    String uuuu = file.getPath();
                    adVideo.setUp(uuuu);
                    // Play is delayed 50 ms after setUp rather than called in the same step.
                    adVideo.postDelayed(() -> adVideo.play(), 50);

                } else {
                    rlAd.setVisibility(View.VISIBLE);
                    //图片
                    Glide.with(this).load(mLightInfo.imgSrc).into(ivLight);
                    // Wraps the logging and click setup so an exception there is only printed and
                    // the image stays on screen.
                    try {
                        Dlog.i(System.currentTimeMillis() + "   " + mLightInfo.showStartTime + "  " + mLightInfo.showEndTime + "*******************************");
                        MobclickAgent.onEvent(getApplicationContext(), "flicker_img_show");
                        if (TextUtils.isEmpty(mLightInfo.linkDetail) && "2".equals(mLightInfo.linkType)) {
                            ivLight.setEnabled(false);
                        } else if (TextUtils.isEmpty(mLightInfo.linkDetail) && "1".equals(mLightInfo.linkType)) {
                            ivLight.setEnabled(false);
                        } else {
                            ivLight.setClickable(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // For one specific channel value no third-party ad is loaded here; initView()
                // closes the screen for that case instead.
                if (!"tengxun".equals(ChannelUtil.getChannel(this))) {
                    try {
                        AdManager.init(SoraApplication.getInstance(), mLightInfo.ad_app_id_android);
                        // The splash's own tap-to-open area is hidden so taps reach the SDK's ad
                        // view.
                        clickJump.setVisibility(View.GONE);
                        OSETSplash.getInstance().setContext(this).setPosId(mLightInfo.ad_mark_android).loadAd(new OSETSplashAdLoadListener() {
                            @Override
                            public void onLoadFail(String code, String message) {
                                isSuccess = false;
                                close();
                                Dlog.i("AppSplashActivity:广告加载错误" + code + message);
                            }

                            @Override
                            public void onLoadSuccess(OSETSplashAd mOSetSplash) {
                                // Releases any previously stored ad before keeping the new one, so
                                // only one SDK ad is held at a time.
                                destroySplashAd();
                                osetSplashAd = mOSetSplash;
                                osetSplashAd.showAd(AppSplashActivity.this, thirdAdLayout, new OSETSplashListener() {
                                    @Override
                                    public void onShow() {
                                        isShow = true;
                                        Dlog.i("AppSplashActivity:广告展示");
                                    }

                                    @Override
                                    public void onClick() {
                                        isClick = true;
                                        Dlog.i("AppSplashActivity:广告展示点击");
                                    }

                                    @Override
                                    public void onClose() {
                                        close();
                                        Dlog.i("AppSplashActivity:广告展示显示结束");
                                    }

                                    @Override
                                    public void onAdDetailViewClosed() {
                                        Dlog.i("AppSplashActivity:广告详情页关闭");
                                    }

                                    @Override
                                    public void onError(String code, String message) {
                                        isSuccess = false;
                                        close();
                                        Dlog.i("AppSplashActivity:广告展示错误onError" + code + message);
                                    }
                                });
                            }

                        });
                        Dlog.i("AppSplashActivity:广告展示加载");
                        // Fallback: if onShow has not fired within 3 seconds the screen closes;
                        // once the ad is showing, the next tick cancels the timer.
                        new CountDownTimer(3000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (isShow) {
                                    this.cancel();
                                }
                            }

                            @Override
                            public void onFinish() {
                                if (!isShow) {
                                    close();
                                    Dlog.i("AppSplashActivity:自定义倒计时结束");
                                }
                            }
                        }.start();
                    } catch (Exception e) {
                        Dlog.i("AppSplashActivity:广告展示异常");
                        e.printStackTrace();
                        isSuccess = false;
                        close();
                    }
                }
            }
        }
    }


    //广告销毁
    private void destroySplashAd() {
        // Clears the reference after destroy so a second call, such as from onDestroy(), does
        // nothing.
        if (osetSplashAd != null) {
            osetSplashAd.destroy();
            osetSplashAd = null;
        }
    }

    /**
     * 关闭
     */
    private void close() {
        // Sends one analytics event whose name depends on the kind of display: LaunchScreenVideo,
        // LaunchScreenPic or, for the third-party ad, LaunchScreenAd. With no entry, nothing is
        // reported. It then stops the video and the countdown and finishes with a fade. It can be
        // reached from the countdown, a skip or tap, SDK callbacks, the fallback timer or
        // initView().
        if (mLightInfo != null && mLightInfo.ad_type == 1) {
            if (mLightInfo.openType == 1) {
                new SensorsManager.SensorsHelper()
                        .put("Ad_Name", mLightInfo.name)
                        .put("Ad_Type", mLightInfo.linkType)
                        .put("Ad_Target", mLightInfo.linkDetail)
                        .put("isClick", isClick)
                        .put("isSkip", isSkip)
                        .put("isMute", !QSVideoView.isSoundOn)
                        .put("isSuccess", isSuccess)
                        .put("SkipTime", countDownTime)
                        .track("LaunchScreenVideo");
            } else {
                new SensorsManager.SensorsHelper().put("Ad_Name", mLightInfo.name)
                        .put("Ad_Type", mLightInfo.linkType).put("Ad_Target", mLightInfo.linkDetail)
                        .put("isClick", isClick)
                        .put("isSkip", isSkip)
                        .put("isSuccess", isSuccess)
                        .put("SkipTime", countDownTime)
                        .track("LaunchScreenPic");
            }
        } else if (mLightInfo != null) {
            new SensorsManager.SensorsHelper()
                    .put("Ad_Name", mLightInfo.name)
                    .put("Ad_From", mLightInfo.ad_type)
                    .put("Ad_Mark", mLightInfo.ad_mark_android)
                    .put("isClick", isClick)
                    .put("isSuccess", isSuccess)
                    .put("isShow", isShow)
                    .put("isSkip", isSkip)
                    .track("LaunchScreenAd");
        }
        // Checks openType only, so video cleanup also runs for any entry whose openType is 1.
        if (mLightInfo != null && mLightInfo.openType == 1) {
            adVideo.pause();
            if (!QSVideoView.isSoundOn) {  //闪图设置静音，恢复音量
                adVideo.mute();
            }
        }
        // Without this a pending countdown tick could call close() again after finish().
        getWindow().getDecorView().removeCallbacks(countDown);
        finish();
        overridePendingTransition(R.anim.activity_alpha_fade_in, R.anim.activity_alpha_fade_out);
    }

    private OSETSplashAd osetSplashAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only inflates the layout; view lookup and ad loading happen in initView().
        setContentView(R.layout.app_fragment_splash);
    }

    /**
     * 获取广告以及导航的view
     */
    private void initViews() {
        // Every id must exist in app_fragment_splash, since clickJump and llCountdown are used
        // right away without null checks.
        ivLight = findViewById(R.id.iv_light);
        rlAd = findViewById(R.id.rl_ad);
        adVideo = findViewById(R.id.ad_video);
        ivLogo = findViewById(R.id.iv_logo);
        clVideoAd = findViewById(R.id.cl_video_ad);
        clickJump = findViewById(R.id.click_jump);
        ivSound = findViewById(R.id.iv_sound);
        tvCountdown = findViewById(R.id.tv_countdown);
        llCountdown = findViewById(R.id.ll_countdown);
        thirdAdLayout = findViewById(R.id.third_ad_layout);
        adLayout = findViewById(R.id.ad_layout);
        vpGuide = findViewById(R.id.vp_guide);
        ivStartApp = findViewById(R.id.iv_start_app);
        llTips = findViewById(R.id.ll_tips);
        rlGuide = findViewById(R.id.rl_guide);
        splashMain = findViewById(R.id.splash_main);
        clickJump.setOnClickListener(this);
        llCountdown.setOnClickListener(this);
    }

    /**
     * 初始化显示闪图，视频还是广告显示
     */
    @Override
    public void initView() {
        // Chooses between the guide pager and the ad area.
        super.initView();
        initViews();
        if (openGuideFuction && mShowGuide) {
            rlGuide.setVisibility(View.VISIBLE);
            initGuideInfo();
        } else {
            adLayout.setVisibility(View.VISIBLE);
            // dispatchMessage runs the callback immediately on this thread instead of queueing it,
            // so mLightInfo is already loaded when the null check below runs.
            handler.dispatchMessage(Message.obtain(handler, 1));
            if (mLightInfo == null) {
                isSuccess = false;
                close();
                return;
            }
            // Matches the channel check in initLightInfo(): a third-party entry on that channel
            // has nothing to show, so the screen closes as a failure.
            if (mLightInfo.ad_type != 1 && "tengxun".equals(ChannelUtil.getChannel(this))) {
                isSuccess = false;
                close();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        hasStop = true;
        setBackgroundWhite();
        getWindow().getDecorView().removeCallbacks(countDown);
        if (mLightInfo != null && mLightInfo.openType == 1) {
            if (adVideo.isPlaying()) {
                adVideo.pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasStop) {
            if (mLightInfo != null) {
                getWindow().getDecorView().post(countDown);
                hasStop = false;
            }
        }
        if (mLightInfo != null && mLightInfo.openType == 1 && adVideo.isPause()) {
            adVideo.play();
        }
    }

    @Override
    public boolean getToolbarShow() {
        return false;
    }


    /**
     * 开启方法
     *
     * @param activity 页面
     */
    public static void see(FragmentActivity activity) {
        // Static entry point called from the main activity; it keeps that activity for gotoMain()
        // and starts this screen with no transition, only when the guide applies or a splash entry
        // exists.
        mainActivity = activity;
        mShowGuide = MmkvManager.Companion.getInstance().showGuide();
        if ((openGuideFuction && mShowGuide) || SplashModel.getCurrentSplashInfo() != null) {
            activity.startActivity(new Intent(activity, AppSplashActivity.class));
            activity.overridePendingTransition(0, 0);
        }
    }

    private Intent gotoMain() {
        Dlog.d("========--AppSplashActivity gotoMain");
        Intent homeIntent = new Intent(AppSplashActivity.this, MainActivity.class);
        homeIntent.setAction(Intent.ACTION_VIEW);
        if (mLightInfo != null) {        //根据协议判断跳转逻辑
            int linkType = mLightInfo.linkType;
            if (1 == linkType) {    //网页链接
                try {
                    if (mLightInfo.linkDetail.startsWith("http://") || mLightInfo.linkDetail.startsWith("https://")) {
                        homeIntent.setData(Uri.parse("https://api.host.example" + "?url=" + URLEncoder.encode(mLightInfo.linkDetail, "UTF-8")));
                    } else {
                        homeIntent.setData(Uri.parse("https://api.host.example" + "?url=" + "http://" + URLEncoder.encode(mLightInfo.linkDetail, "UTF-8")));
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (2 == linkType) {    //直播间
                if (!TextUtils.isEmpty(mLightInfo.showStyle) && "2".equals(mLightInfo.showStyle)) {
                    homeIntent.setData(Uri.parse("https://api.host.example" + "?room_id=" + mLightInfo.linkDetail + "&show_style=2"));
                } else {
                    homeIntent.setData(Uri.parse("https://api.host.example" + "?room_id=" + mLightInfo.linkDetail + "&show_style=1&cate_type=" + mLightInfo.cateType));
                }
            } else if (3 == linkType || 5 == linkType) {    //视频
                homeIntent.setData(Uri.parse("https://api.host.example" + "?video_id=" + mLightInfo.linkDetail));
            }
        }
        ((MainActivity) mainActivity).setActionView(homeIntent);
        return homeIntent;
    }

    /**
     * 解析从华为跳转出的uri,做后台主动推送适配
     */
    public static Intent buildDataFromHuawei(final Intent intent) {
        if (intent == null)
            return intent;
        try {
            Uri uri = intent.getData();
            if (uri != null) {
                String data = uri + "";
                if (TextUtils.isEmpty(data) && !data.contains("msg_id") && data.contains("n_extras")) {
                    return intent;
                }
                Timber.d("buildDataFromHuawei---->  %s", data);
                JSONObject jsonObject = new JSONObject(data);
                String extrasStr = jsonObject.optString("n_extras");
                if (TextUtils.isEmpty(extrasStr)) {
                    return intent;
                }
                intent.putExtra("custom", extrasStr);
                Timber.d("buildDataFromHuawei--->  %s", extrasStr);
                JpushMessage jpushMessage = new JpushMessage(extrasStr);
                String type = jpushMessage.type;
                String uriString = jpushMessage.uri;
                Map<String, String> extra = jpushMessage.extra;
                if (extra != null && extra.size() > 0) {
                    Set<String> keys = extra.keySet();
                    for (String key : keys) {
                        if ("uri".equals(key)) {
                            continue;
                        }
                        String value = extra.get(key);
                        intent.putExtra(key, value);
                    }
                }
                // Cleared before the switch, so an unknown type or empty uri leaves the intent
                // with no data.
                intent.setData(null);
                switch (type) {
                    case "url":
                        if (!TextUtils.isEmpty(uriString)) {
                            Uri webUri = new Uri.Builder().scheme("qielive").appendPath("url")
                                    .appendQueryParameter("classname", "com.tencent.tv.qie.web.RecoWebActivity")
                                    .build();
                            if (webUri != null) {
                                intent.setData(webUri);
                            }
                            intent.putExtra("url", uriString);
                        }
                        break;
                    case "scheme":
                        if (!TextUtils.isEmpty(uriString)) {
                            Uri uri1 = Uri.parse(uriString);
                            if (uri1 != null) {
                                intent.setData(uri1);
                            }
                        }
                        break;
                    default:
                        break;
                }
                Timber.d("buildDataFromHuawei--->  %s", intent.getExtras());
            }
        } catch (Exception ignore) {
            return intent;
        }
        return intent;
    }

    /**
     * 将主布局背景设置为白色
     */
    public void setBackgroundWhite() {
        // Null check because onStop() can run before initViews() has assigned the view.
        if (splashMain != null) {
            splashMain.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onBackPressed() {
        // 忽略返回键
    }

    @Override
    public void onDestroy() {
        handler = null;
        destroySplashAd();
        super.onDestroy();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        onViewClicked(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Skip closes right away; a tap on the ad area first passes the deep link to the main activity
     * and then closes, so isClick is set before close() reports it.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_countdown) {
            isSkip = true;
            MobclickAgent.onEvent(getApplicationContext(), "flicker_img_skip_bnt_click");//单独跳过按钮点击
            close();
        } else if (id == R.id.click_jump) {
            isClick = true;
            // 设置启动页点击埋点
            MobclickAgent.onEvent(getApplicationContext(), "6_enter_ad_click");
            // 跳转
            gotoMain();
            // 关闭
            close();
        }
    }

    /**
     * 切换当前显示的图片
     */
    private void setImageBackground(int selectItems) {
        // Highlights only the dot at the selected index; with one or no dots the indicators are
        // hidden, so nothing is updated.
        if (tips.length > 1) {
            for (int i = 0; i < tips.length; i++) {
                if (i == selectItems) {
                    tips[i].setBackgroundResource(R.drawable.dot_page_indicator_focused);
                } else {
                    tips[i].setBackgroundResource(R.drawable.dot_page_indicator_unfocused);
                }
            }
        }
    }
}
