/*
 * Shows an advertisement banner at the bottom of a live room and keeps per-day show statistics for
 * choosing which ads may appear. Calling setTag with a BottomAdBean records the show, slides the
 * panel up and schedules an automatic close after the ad's countdown. A vendor_type of "1" renders
 * in-house text or an image; any other vendor loads a third-party banner into mDspContainer
 * through OSETBanner. Third-party loads share static state across all widgets, so a request made
 * while one is in flight waits as a single queued runnable. Show counts are kept in static fields
 * and mirrored to MMKV, and filterList reads them to pick eligible ads.
 */
package com.tencent.tv.qie.room.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.kc.openset.ad.banner.OSETBanner;
import com.kc.openset.ad.banner.OSETBannerAd;
import com.kc.openset.ad.listener.OSETBannerAdLoadListener;
import com.kc.openset.ad.listener.OSETBannerListener;
import com.torvevia.task.TaskCenterActivity;
import com.tencent.qie.tv.ad.AdManager;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.Dlog;
import tv.douyu.misc.util.SwitchUtil;
import com.tencent.tv.qie.room.model.bean.BottomAdBean;
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.tencent.tv.qie.web.RecoWebActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tv.douyu.base.util.ChannelUtil;
import tv.douyu.view.view.player.PlayerActivityControl;

/**
 * 直播间底部广告widget
 */
public class RoomBottomAdWidget extends FrameLayout {
    /**
     * Views bound from the inflated layout in init; mRlBottomAd is the sliding panel whose
     * visibility the show and close paths toggle.
     */
    TextView mTvAd;
    ViewGroup mRlBottomAd;
    SimpleDraweeView mRlBottomBg;
    ImageView mIvAdClose;
    private FrameLayout mDspContainer;
    /**
     * Current third-party banner; the previous one is destroyed before it is replaced, and this
     * one is destroyed on detach.
     */
    private OSETBannerAd osetBannerAd;
    /**
     * Blocks closeBottomAd while the slide-out runs; the animation end clears it, and setTag
     * clears it for each new ad.
     */
    private boolean isAnimating;
    /**
     * Compared by reference in setTag and in the delayed close, so a different object with the
     * same content counts as a new ad.
     */
    private BottomAdBean mShowAd;//当前广告
    /**
     * Static and shared by every widget, so it holds at most one waiting third-party load; queuing
     * another replaces it, and only onLoadFail and onShow run it.
     */
    private static Runnable dpsLoader;
    /**
     * True from loadDsp until the load fails, the render errors, or the banner shows; while true,
     * showBottomAd queues instead of loading.
     */
    public static boolean dspIsLoading = false;

    /**
     * Flags reported in the RoomBotAd tracking event; setTag resets all three for each new ad.
     */
    boolean isClick = false;
    boolean isShow = false;
    boolean isClose = false;


    public RoomBottomAdWidget(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RoomBottomAdWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoomBottomAdWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RoomBottomAdWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor calls this, so the child views exist before setTag can show an ad.
     */
    private void init(Context context) {
        View.inflate(context, R.layout.widget_room_bottom_ad, this);
        mTvAd = findViewById(R.id.tv_bottom_news);
        mRlBottomAd = findViewById(R.id.rl_bottom_ad);
        mRlBottomBg = findViewById(R.id.bottom_ad_sv);
        mIvAdClose = findViewById(R.id.iv_ad_close);
        mDspContainer = findViewById(R.id.dsp_container);
        // A tap on the ad body passes 2 to adJump, which closes the panel once the jump goes
        // through.
        mRlBottomBg.setOnClickListener(v -> {
            MobclickAgent.onEvent(SoraApplication.getInstance(), "video_room_adbroadcast_click");

            adJump(mShowAd, 2);
        });
        mIvAdClose.setOnClickListener(v -> {
            // Set before closing so the tracking event sent by closeBottomAd records a user close.
            isClose = true;
            closeBottomAd();
        });
    }

    public void setIsLandscape(boolean isLandscape) {
        mTvAd.setBackgroundResource(isLandscape ? R.drawable.bg_live_room_news_land : R.drawable.bg_live_room_news);
    }

    /**
     * These static accessors let the anonymous SDK and animation callbacks reach the instance's
     * members.
     */
    public static void dismissBottomAd(RoomBottomAdWidget widget) {
        widget.closeBottomAd();
    }


    public static FrameLayout getDspContainer(RoomBottomAdWidget widget) {
        return widget.mDspContainer;
    }

    public static BottomAdBean getShowAd(RoomBottomAdWidget widget) {
        return widget.mShowAd;
    }
    /**
     *广告跳转
     */
    private void adJump(BottomAdBean bottomAd, int isClose) {
        // linktype picks the target: "1" a room, "2" a web page, "3" a native page chosen by
        // link_content; any other value does nothing. The isClose parameter hides the field of the
        // same name, and the close runs only when it is 2.
        if (bottomAd == null) return;
        MobclickAgent.onEvent(SoraApplication.getInstance(), "6_living_bottom_banner_click", bottomAd.name);

        if ("1".equals(bottomAd.linktype)) {//房间跳转
            // Routes to the room through the player control bus with the ad's link, show style and
            // category.
            PlayerActivityControl.post("PLAYER_CONTROL_6",bottomAd.link_content,bottomAd.show_style,bottomAd.cate_type);

            if (isClose == 2)
                closeBottomAd();
        } else if ("2".equals(bottomAd.linktype)) {//网页跳转

            // For web links the panel closes before the page opens, even if link_content is empty.
            if (isClose == 2)
                closeBottomAd();

            if (!TextUtils.isEmpty(bottomAd.link_content)) {
                Bundle bundle = new Bundle();
                bundle.putString("url", bottomAd.link_content);
                // Casts the context to Activity, so the widget must be inflated with an Activity
                // context.
                SwitchUtil.startActivityForResult((Activity) getContext(), RecoWebActivity.class, bundle);
            }
        } else if ("3".equals(bottomAd.linktype)) {
            // For the native pages the panel closes only when the jump method returns true; "0" is
            // the pay center, "1" the task center, "2" the pay center with intent_type 1, and "3"
            // the pay center flagged for first recharge.
            if ("0".equals(bottomAd.link_content)) {//跳转充值中心
                if (PayCenterActivity.Companion.jump(null, new Intent().putExtra("entranceSource","广告跳转"))) {
                    if (isClose == 2)
                        closeBottomAd();
                }
            } else if ("1".equals(bottomAd.link_content)) {//跳转任务页
                if (TaskCenterActivity.jump(null)) {
                    if (isClose == 2)
                        closeBottomAd();
                }
            }else if ("2".equals(bottomAd.link_content)) {
                Intent intent = new Intent();
                intent.putExtra("intent_type",1);
                intent.putExtra("entranceSource","广告跳转");
                if (PayCenterActivity.Companion.jump(null, intent)) {
                    if (isClose == 2)
                        closeBottomAd();
                }
            }else if ("3".equals(bottomAd.link_content)) {
                if (PayCenterActivity.Companion.jump(null, new Intent().putExtra("frist_recharge",1).putExtra("entranceSource","广告跳转"))) {
                    if (isClose == 2)
                        closeBottomAd();
                }
            }
        }
    }

    /**
     * 关闭底部广告
     */
    private void closeBottomAd() {
        Dlog.i("RoomBottomAdWidget:广告隐藏");
        // Does nothing when the panel is missing, already sliding out, or gone, so repeated
        // dismiss calls from several callbacks trigger only one close.
        if (mRlBottomAd == null || isAnimating || mRlBottomAd.getVisibility() == GONE) {
            return;
        }
        isAnimating = true;
        MobclickAgent.onEvent(SoraApplication.getInstance(), "6_living_bottom_banner_cancel");

        // Slides the panel down 400 px over 500 ms, the reverse of the slide-in in showBottomAd.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 400);

        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnimation.setDuration(500);
        mRlBottomAd.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The panel is hidden only after the animation, and the player control bus is told
                // the ad is gone with false and the current ad.
                isAnimating = false;
                mRlBottomAd.setVisibility(GONE);
                PlayerActivityControl.post("PLAYER_CONTROL_38",false,getShowAd(RoomBottomAdWidget.this));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Reads the current ad's name; isShow fills both isSuccess and isShow.
        new SensorsManager.SensorsHelper()
                .put("Ad_Name",mShowAd.name)
                .put("isClick",isClick)
                .put("isSuccess",isShow)
                .put("isShow",isShow)
                .put("isClose",isClose)
                .track("RoomBotAd");
    }

    /**
     * Number of ads shown today, stored under BOTTOM_AD_SHOW_TIMES_TODAY; setTag raises it and
     * filterList resets it when the day changes.
     */
    public static int splashShowTimes;
    /**
     * Map from ad id to today's show count, stored as JSON under BOTTOM_AD_SHOWTIMES_INFO.
     */
    public static JSONObject splashShowTimesList;

    /**
     * 广告展示次数统计
     */
    public static void count(BottomAdBean info) {
        // Adds one to the ad's count and saves the whole map. fastjson's getIntValue gives 0 for a
        // missing key, so with {"7":2} and id 7 the map becomes {"7":3}, and an unseen id 9 gets
        // 1. If the map was never loaded, counting starts from an empty one.
        if (info == null) {
            return;
        }
        if (splashShowTimesList == null) {
            splashShowTimesList = new JSONObject();
        }
        int c = splashShowTimesList.getIntValue(info.id + "");
        splashShowTimesList.put(info.id + "", ++c);
        MmkvManager.Companion.getInstance().getMMKV().putString("BOTTOM_AD_SHOWTIMES_INFO", splashShowTimesList.toJSONString());
    }

    /**
     * 筛选可用
     */
    public static List<BottomAdBean> filterList(List<BottomAdBean> list) {
        List<BottomAdBean> filterList = new ArrayList<>();//过滤后的集合
        // Loads the per-ad counts, then checks the stored date: on a new day, or on first run when
        // the date is 0, it resets today's total, the date and the map, and sets sList to null so
        // no per-ad limit applies.
        JSONObject sList = getSplashShowTimesList();
        long date = MmkvManager.Companion.getInstance().getMMKV().getLong("BOTTOM_AD_SHOW_TIME_DATE", 0);
        splashShowTimes = MmkvManager.Companion.getInstance().getMMKV().getInt("BOTTOM_AD_SHOW_TIMES_TODAY", 0);
        if (!DateUtils.isSameDay(new Date(date))) {
            splashShowTimes = 0;
            MmkvManager.Companion.getInstance().getMMKV().putInt("BOTTOM_AD_SHOW_TIMES_TODAY", splashShowTimes);
            MmkvManager.Companion.getInstance().getMMKV().putLong("BOTTOM_AD_SHOW_TIME_DATE", System.currentTimeMillis());
            RoomBottomAdWidget.splashShowTimesList = new JSONObject();
            MmkvManager.Companion.getInstance().getMMKV().putString("BOTTOM_AD_SHOWTIMES_INFO", RoomBottomAdWidget.splashShowTimesList.toJSONString());

            sList = null;
        }
        // A missing install date reads as 0, which is never today, so the new-install rule is
        // skipped.
        long instalDate = MmkvManager.Companion.getInstance().getMMKV().getLong("NEW_INSTALL", 0);


        Dlog.i("AppSplashActivity:筛选广告开始" + list);

        // A null or empty input gives an empty list, never null.
        if (list != null && list.size() > 0) {
            Dlog.i("AppSplashActivity:筛选广告开始" + list.size());

            for (BottomAdBean bottomAd : list) {
                Dlog.i("AppSplashActivity:先过滤过期的广告");
                // Keeps ads whose window includes now; starttime and endtime are in seconds and
                // both ends count.
                if (!(System.currentTimeMillis() >= bottomAd.starttime * 1000L
                        && System.currentTimeMillis() <= bottomAd.endtime * 1000L))
                    continue;
                Dlog.i("AppSplashActivity:过滤安装当日是否展示");

                // On the install day, only ads with new_install_show pass.
                if (DateUtils.isSameDay(new Date(instalDate)) && !bottomAd.new_install_show) continue;
                Dlog.i("AppSplashActivity:过滤每日展示次数过了的");

                //过当天广告展示次数上限的
                if (sList != null && bottomAd.day_show_limit != 0 && bottomAd.day_show_limit <= sList.getIntValue(bottomAd.id + ""))
                    continue;
                Dlog.i("AppSplashActivity:过滤每日第n次开屏，开始展示配置广告");
                // && binds tighter than ||, so on any channel but "tengxun" every ad that passed
                // the checks above is kept. On that channel an ad needs vendor_type "1" and a
                // day_show_start no higher than the next show number: with 2 shown today and
                // day_show_start 3, 3 >= 3 keeps it.
                if (splashShowTimes + 1 >= bottomAd.day_show_start && "1".equals(bottomAd.vendor_type)
                        || !"tengxun".equals(ChannelUtil.getChannel(SoraApplication.getInstance()))) {
                    filterList.add(bottomAd);
                }
            }
        }
        return filterList;
    }


    private static JSONObject getSplashShowTimesList() {
        // Loads the stored map once, then falls back to an empty object, so callers never get
        // null.
        if (splashShowTimesList == null) {
            String info = MmkvManager.Companion.getInstance().getMMKV().getString("BOTTOM_AD_SHOWTIMES_INFO", null);
            if (!TextUtils.isEmpty(info)) {
                splashShowTimesList = JSON.parseObject(info);
            }
        }
        if (splashShowTimesList == null) {
            splashShowTimesList = new JSONObject();
        }
        return splashShowTimesList;
    }


    @Override
    public void onDetachedFromWindow() {
        // Destroys the third-party banner when the view leaves the window.
        destroyBannerAd();
        super.onDetachedFromWindow();
    }

    public static void releaseBannerAd(RoomBottomAdWidget widget) {
        widget.destroyBannerAd();
    }

    public static void setOsetBannerAd(RoomBottomAdWidget widget, OSETBannerAd osetBannerAd) {
        widget.osetBannerAd = osetBannerAd;
    }

    public static Runnable getDpsLoader() {
        return dpsLoader;
    }

    public static void setAnimating(RoomBottomAdWidget widget, boolean b) {
        widget.isAnimating = b;
    }

    /**
     * 销毁广告
     */
    private void destroyBannerAd() {
        // Clearing the field makes later calls do nothing, since several callbacks destroy the
        // banner.
        if (osetBannerAd != null) {
            osetBannerAd.destroy();
            osetBannerAd = null;
        }
    }

    @Override
    public void setTag(Object tag) {
        // Setting the same ad object again only stores the tag; it is not counted or shown again.
        super.setTag(tag);
        if (mShowAd == tag) {
            return;
        }
        mShowAd = (BottomAdBean) tag;
        // Clearing isAnimating lets the new ad's close run even if an earlier slide-out never
        // finished.
        isAnimating = false;
        isClick = false;
        isShow = false;
        isClose = false;
        // 存储单日广告展示次数
        if (mShowAd != null) {
            // Only a non-null ad raises today's total; a null tag is also skipped by count and
            // makes showBottomAd hide the panel.
            MmkvManager.Companion.getInstance().getMMKV().putInt("BOTTOM_AD_SHOW_TIMES_TODAY", ++splashShowTimes);
        }
        count(mShowAd);

        showBottomAd(mShowAd);
    }

    /**
     * On an image load failure the panel becomes INVISIBLE, which keeps its layout space, rather
     * than GONE.
     */
    private ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {

        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {

        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            if (mRlBottomAd != null) {
                mRlBottomAd.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

        }
    };

    private void loadDsp(BottomAdBean bottomAd) {
        Dlog.i("RoomBottomAdWidget:dsp广告准备加载显示");
        // Set before the request so a showBottomAd call arriving during the load is queued rather
        // than started.
        dspIsLoading = true;

        mDspContainer.removeAllViews();
        // Casts the context to Activity and uses the ad's ad_mark_android as the placement id.
        OSETBanner.getInstance().setContext((Activity) getContext())
                .setPosId(bottomAd.ad_mark_android)
                .loadAd(new OSETBannerAdLoadListener() {
                    @Override
                    public void onLoadFail(String code, String message) {
                        Dlog.i("RoomBottomAdWidget:dsp广告加载失败code:" + code + "----message:" + message);

                        // On a load failure the panel closes, the flag clears and any queued load
                        // starts.
                        RoomBottomAdWidget.this.dismissBottomAd(RoomBottomAdWidget.this);
                        RoomBottomAdWidget.dspIsLoading = false;
                        if (getDpsLoader() != null) {
                            getDpsLoader().run();
                        }
                        new SensorsManager.SensorsHelper()
                                .put("Ad_Name",getShowAd(RoomBottomAdWidget.this).name)
                                .put("isClick",isClick)
                                .put("isSuccess",false)
                                .put("isShow",false)
                                .put("isClose",isClose)
                                .track("RoomBotAd");
                    }

                    @Override
                    public void onLoadSuccess(OSETBannerAd ad) {
                        // Destroys any earlier banner before storing the new one, so only one is
                        // held.
                        releaseBannerAd(RoomBottomAdWidget.this);
                        setOsetBannerAd(RoomBottomAdWidget.this, ad);
                        ad.render((Activity) getContext(), new OSETBannerListener() {

                            @Override
                            public void onError(String code, String message) {
                                // A render error closes the panel and clears the flag but does not
                                // start a queued load.
                                Dlog.i("RoomBottomAdWidget:dsp广告onError" + "code:" + code + "----message:" + message);

                                RoomBottomAdWidget.this.dismissBottomAd(RoomBottomAdWidget.this);
                                RoomBottomAdWidget.dspIsLoading = false;
                                new SensorsManager.SensorsHelper()
                                        .put("Ad_Name",getShowAd(RoomBottomAdWidget.this).name)
                                        .put("isClick",isClick)
                                        .put("isSuccess",false)
                                        .put("isShow",false)
                                        .put("isClose",isClose)
                                        .track("RoomBotAd");
                            }

                            @Override
                            public void onRenderSuccess(View view) {
                                // Clears the container first, so only the latest rendered view is
                                // shown.
                                getDspContainer(RoomBottomAdWidget.this).removeAllViews();
                                getDspContainer(RoomBottomAdWidget.this).addView(view);
                            }

                            @Override
                            public void onShow(View view) {
                                Dlog.i("RoomBottomAdWidget:dsp广告展示");
                                // The banner is showing, so the next queued load may start.
                                dspIsLoading = false;
                                if (getDpsLoader() != null) {
                                    getDpsLoader().run();
                                }
                                isShow = true;
                            }

                            @Override
                            public void onClick(View view) {
                                Dlog.i("RoomBottomAdWidget:onClick");
                                // Sets isClick before closing so the close event records the
                                // click.
                                isClick = true;
                                RoomBottomAdWidget.this.dismissBottomAd(RoomBottomAdWidget.this);

                            }

                            @Override
                            public void onClose(View view) {
                                Dlog.i("RoomBottomAdWidget:onClose");
                                // Closes the panel and destroys the banner.
                                RoomBottomAdWidget.this.dismissBottomAd(RoomBottomAdWidget.this);
                                releaseBannerAd(RoomBottomAdWidget.this);
                            }
                        });


                    }
                });
    }

    /**
     * 显示底部广告
     */
    private void showBottomAd(BottomAdBean bottomAd) {
        if (bottomAd != null) {
            try {
                MobclickAgent.onEvent(SoraApplication.getInstance(), "6_living_bottom_banner_show");
                int time = 0;
                // An empty countdown gives a 0 ms delay; a non-numeric one throws, and the outer
                // catch skips the rest, so the panel is not shown.
                if (!TextUtils.isEmpty(bottomAd.countdown)) {
                    time = Integer.parseInt(bottomAd.countdown);
                }

                MobclickAgent.onEvent(SoraApplication.getInstance(), "video_room_adbroadcast_show");
                // The delayed close runs only if this ad is still current, so an old timer can't
                // close a newer ad; a countdown of "15" waits 15000 ms.
                QieBaseEventBus.delayRun((LifecycleOwner) getContext(), () -> {
                    try {
                        if (mShowAd == bottomAd) {
                            closeBottomAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, time * 1000);

                mRlBottomAd.setVisibility(VISIBLE);
                // Slides the panel up from 400 px below over 500 ms.
                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 400, 0);
                translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                translateAnimation.setDuration(500);
                mRlBottomAd.startAnimation(translateAnimation);


                // In-house ads use the close button, background image and text and hide the
                // third-party container; ad_type "1" shows the article text, "2" hides the text
                // and loads icon through Fresco.
                if ("1".equals(bottomAd.vendor_type)) {
                    mIvAdClose.setVisibility(View.VISIBLE);
                    mRlBottomBg.setVisibility(View.VISIBLE);
                    mTvAd.setVisibility(View.VISIBLE);
                    mDspContainer.setVisibility(View.GONE);

                    if ("1".equals(bottomAd.ad_type)) {//文字
                        mTvAd.setVisibility(View.VISIBLE);
                        mTvAd.setText(bottomAd.article);
                    } else if ("2".equals(bottomAd.ad_type)) {//图片
                        mTvAd.setVisibility(View.GONE);

                        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setControllerListener(controllerListener)
                                .setUri(Uri.parse(bottomAd.icon))
                                .build();
                        mRlBottomBg.setController(controller);

                    }
                } else {
                    // Third-party ads load only while the app is in the foreground; otherwise the
                    // panel slides in with nothing loaded into it.
                    if (SoraApplication.isAppInForeground) {
                        mIvAdClose.setVisibility(View.GONE);
                        mRlBottomBg.setVisibility(View.GONE);
                        mTvAd.setVisibility(View.GONE);
                        mDspContainer.setVisibility(View.VISIBLE);
                        AdManager.init(SoraApplication.getInstance(), bottomAd.ad_app_id_android);
                        // While a load is in flight, this request replaces any queued one. The
                        // runnable holds the widget weakly so the static field does not keep it
                        // alive, and it clears itself first.
                        if (dspIsLoading) {//上一次加载没完成排队
                            Dlog.i("RoomBottomAdWidget:dsp广告延迟加载显示");
                            WeakReference<RoomBottomAdWidget> widgetRef = new WeakReference<>(this);
                            dpsLoader = () -> {
                                dpsLoader = null;
                                RoomBottomAdWidget widget = widgetRef.get();
                                // The queued load is skipped if the widget was collected or its
                                // Activity destroyed.
                                if (widget != null && !((Activity) widget.getContext()).isDestroyed()) {
                                    widget.loadDsp(bottomAd);
                                }
                                Dlog.i("RoomBottomAdWidget:dsp广告延迟加载显示成功");
                            };
                        } else {
                            loadDsp(bottomAd);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A null ad hides the panel with no animation.
            if (mRlBottomAd != null) {
                mRlBottomAd.setVisibility(View.GONE);
            }
        }
    }


}
