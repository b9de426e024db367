/*
 * Shows the live room's looping ad banner. An observer on RoomViewModel's ad data fills one shared
 * list, hides the view when the result is missing, failed or empty, and otherwise either builds
 * the banner once or refreshes it in place. AdHolder draws each page from the ad's icon. A page
 * click is counted for analytics and handed to adJump, which routes on linktype and linkContent to
 * a room switch, a web page or an in-app screen. While the stored magic-box hint flag is false, a
 * page listener posts whether the current page is the magic-box entry, and every setVisibility
 * call is reported to an optional listener.
 */
package com.tencent.tv.qie.room.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvevia.leguess.LeGuessActivity;
import com.torvevia.task.MainActivityJumpEvent;
import com.torvevia.task.TaskCenterActivity;
import com.tencent.qietv.tm.TmItemActivity;
import com.tencent.qietv.tm.kingcard.KingSimCardManager;
import com.tencent.tv.qie.R;
import tv.douyu.misc.util.SwitchUtil;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel;
import com.tencent.tv.qie.room.model.bean.RecoAdBean;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.shopping.shop_in_room.ShopRoomDialog;
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.tencent.tv.qie.web.RecoWebActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.view.player.PlayerActivityControl;

public class RoomFloadAdView extends FrameLayout {
    /**
     * Values of RecoAdBean.showType checked in adJump for H5 links: "1" opens a full-screen web
     * activity, "2" a half-screen dialog, and any other value does nothing.
     */
    private static final String SHOW_TYPE_1 = "1";
    private static final String SHOW_TYPE_2 = "2";

    //ad
    ConvenientBanner bannerAd;
    private Context mContext;
    /**
     * One list instance handed to the banner by setPages; it is only cleared and refilled, never
     * reassigned, and the banner index used by the click handler refers to it directly.
     */
    private List<RecoAdBean> mAdDatas;
    private RoomViewModel adModel;
    /**
     * Set at the end of updateAdUi; once true, later results only refresh the existing banner
     * instead of rebuilding pages and replaying the slide-in animation.
     */
    private boolean isInit;

    /**
     * True only after the last observed result held at least one ad; any missing, failed or empty
     * result sets it back to false.
     */
    public boolean shouldVisiable = false;//控制可隐藏的

    private int mGoodsListWindowHeight;
    private View mRootView;
    private boolean shouldShowMagicBox = false;

    /**
     * Every constructor stores the context and runs initView, which inflates the layout and starts
     * observing ad data at once.
     */
    public RoomFloadAdView(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public RoomFloadAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public RoomFloadAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // The ViewModel and the observer's lifecycle come from the activity QieActivityManager
        // reports, so this view shares RoomViewModel state with that activity.
        FragmentActivity fragmentActivity = QieActivityManager.getInstance().fragmentActivity();
        // Passing this as the parent attaches the layout to this view and returns this view, so
        // rootView is the view itself.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_room_ad,this);
        bannerAd = rootView.findViewById(R.id.banner_ad);
        mAdDatas = new ArrayList<>();
        adModel = ViewModelProviders.of(fragmentActivity).get(RoomViewModel.class);
        adModel.getRoomAdData().observe(fragmentActivity, it -> {
            // Any one of these hides the view: no result, a nonzero error, no data, or a null or
            // empty loop list. The old list contents are kept in that case.
            if (it == null || it.getError() != 0 || it.getData() == null || it.getData().loop == null || !(it.getData().loop.size() > 0)) {
                setVisibility(View.GONE);
                shouldVisiable = false;
            } else {
                // mAdDatas is refilled in place because this same list instance was given to
                // setPages. On later results, the looping settings are reapplied for the new size
                // and notifyDataSetChanged refreshes the pages.
                mAdDatas.clear();
                mAdDatas.addAll(it.getData().loop);
                // On the first non-empty result: configure looping, set pages, start auto-turning,
                // attach click handling, then slide in.
                if (!isInit) {
                    updateAdUi();
                    showAd();
                } else {
                    // Same rule as updateAdUi: with 3 ads the indicator is set and looping is on;
                    // with 1 ad looping is off.
                    if (mAdDatas.size() > 1) {
                        bannerAd.setPageIndicator(new int[]{R.drawable.page_indictor_dot_unselected, R.drawable.page_indictor_dot_selected});
                    }
                    bannerAd.setCanLoop(mAdDatas.size() > 1);
                    setVisibility(View.VISIBLE);
                    bannerAd.notifyDataSetChanged();//已初始化时只需刷新数据数组
                }
                // The magic-box page listener is installed only while the stored hint flag is
                // false.
                if (!MmkvManager.Companion.getInstance().getMagicBoxHintShow()) {
                    obsmagicBoxHint();
                }
                shouldVisiable = true;
            }
        });
        // Sets the magic-box manager's data to 0 once per view creation, whatever the ad result.
        ARouterNavigationManager.Companion.getInstance().getMagicBoxManager().setData(0);
    }

    private void obsmagicBoxHint() {
        // Checks the page already on screen, because the listener below only reacts to later page
        // selections; posts false when the first ad is the magic-box entry.
        if(mAdDatas.size() > 0 && mAdDatas.get(0).linktype.equals("3") && mAdDatas.get(0).linkContent.equals("13")){//魔盒入口
            QieBaseEventBus.post("event_ad_magic_dismiss", false);
        }
        bannerAd.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Once the hint flag is stored as true, page changes post nothing.
                if(MmkvManager.Companion.getInstance().getMagicBoxHintShow()){
                    return;
                }
                // Posts false when the selected ad is the magic-box entry (linktype "3",
                // linkContent "13"), and true for any other ad or an index beyond the list.
                if(mAdDatas.size() > i && mAdDatas.get(i).linktype.equals("3") && mAdDatas.get(i).linkContent.equals("13")){
                    QieBaseEventBus.post("event_ad_magic_dismiss", false);
                }else{
                    QieBaseEventBus.post("event_ad_magic_dismiss", true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void showAd() {
        MobclickAgent.onEvent(mContext, "6_living_banner_show");//播放器-直播间Banner 播放量统计
        // Slides in from 300 pixels to the right, overshooting over 500 ms; setAnimation only
        // schedules it, and it plays when the view is next drawn.
        TranslateAnimation animation = new TranslateAnimation(300, 0, 0, 0);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(500);
        setAnimation(animation);
        setVisibility(View.VISIBLE);
    }

    /**
     * Uses the room info already held in RoomViewModel; if there is no result, or it is not OK,
     * nothing is shown.
     */
    private void showMagicBox(String from) {
        FragmentActivity fragmentActivity = QieActivityManager.getInstance().fragmentActivity();
        RoomViewModel mModel = ViewModelProviders.of(fragmentActivity).get(RoomViewModel.class);
        QieResult<RoomBean> value = mModel.getRoomInfoRsp().getValue();
        if (value != null && value.isOK()) {
            ARouterNavigationManager.Companion.getInstance().showMagicBox(value.getData().getRoomInfo(),from);
        }
    }

    private void updateAdUi() {
        int size = mAdDatas.size();
        // With a single ad, no page indicator is set and looping stays off.
        if (size > 1) {
            bannerAd.setPageIndicator(new int[]{R.drawable.page_indictor_dot_unselected, R.drawable.page_indictor_dot_selected});
            bannerAd.setCanLoop(true);//大于1张时才开启轮播动画
        } else {
            bannerAd.setCanLoop(false);
        }
        bannerAd.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new AdHolder();
            }
        }, mAdDatas);

        // Auto-scrolls every 3000 ms, started only when not already turning so that repeated calls
        // don't restart the timer.
        if (!bannerAd.isTurning()) {
            bannerAd.startTurning(3000);
        }
        bannerAd.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is sent as the event value; only positions 0 to 2 also get their
                // own per-slot event.
                MobclickAgent.onEvent(getContext(), "6_living_banner_click",position+"");//播放器-直播间banner 点击统计
                switch (position){
                    case 0:
                        MobclickAgent.onEvent(getAdContext(RoomFloadAdView.this), "video_room_adicon_click");
                        break;
                    case 1:
                        MobclickAgent.onEvent(getAdContext(RoomFloadAdView.this), "video_room_adicon2_click");
                        break;
                    case 2:
                        MobclickAgent.onEvent(getAdContext(RoomFloadAdView.this), "video_room_adicon3_click");
                        break;
                }
                // The click reaches the list and adJump through the static helpers, indexing
                // mAdDatas by the banner position.
                jumpAd(RoomFloadAdView.this,(RecoAdBean) getAdDatas(RoomFloadAdView.this).get(position));
            }
        });
        isInit = true;
    }

    /**
     * An error result leaves the list untouched, so this can still return true while the view is
     * hidden.
     */
    public Boolean hasAdData() {
        return !mAdDatas.isEmpty();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private OnVisableChangeListener mVisableChangeListener;

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (mVisableChangeListener != null) {
            mVisableChangeListener.onVisableChanged(visibility == View.VISIBLE);
        }
    }

    public void setOnVisableChangeListener(OnVisableChangeListener listener) {
        mVisableChangeListener = listener;
    }

    public void setRoomInfo(View rootView,int mGoodsListWindowHeightt){
        mRootView = rootView;
        mGoodsListWindowHeight = mGoodsListWindowHeightt;
    }

    /**
     * Non-static holder that the banner creates for each page; createView must run before UpdateUI
     * because it sets mIvAd.
     */
    public class AdHolder implements Holder<RecoAdBean>{

        private SimpleDraweeView mIvAd;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_room_ad,null);
            mIvAd = view.findViewById(R.id.iv_ad);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int i, RecoAdBean roomAdBean) {
            // Each update builds a new controller from the ad's icon URL, so a recycled page
            // replaces its previous image.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(roomAdBean.icon))
                    .setAutoPlayAnimations(true) //自动播放gif动画
                    .build();
            mIvAd.setController(controller);
        }

    }

    public interface OnVisableChangeListener {
        void onVisableChanged(boolean visable);
    }

    /**
     * Returns a raw List, so callers cast its items to RecoAdBean, as the click handler does.
     */
    public static List getAdDatas(RoomFloadAdView adView){
        return adView.mAdDatas;
    }

    public static Context getAdContext(RoomFloadAdView adView) {
        return adView.mContext;
    }

    public static void jumpAd(RoomFloadAdView adView, RecoAdBean recoAdBean) {
        adView.adJump(recoAdBean);
    }

    /**
     * Routes on linktype first, then on linkContent; unknown values fall through with no action,
     * and a null ad is ignored. The parameter hides the field of the same name.
     */
    private void adJump(RecoAdBean mAdDatas) {
        FragmentActivity activity = QieActivityManager.getInstance().fragmentActivity();
        if(mAdDatas != null) {
            switch (mAdDatas.linktype) {
                case "1"://房间地址
                    // Room links post a player control event with the target, show style and
                    // category type.
                    PlayerActivityControl.post("PLAYER_CONTROL_6", mAdDatas.linkContent, mAdDatas.showStyle, mAdDatas.cateType);
                    break;
                case "2"://H5地址
                    if (SHOW_TYPE_1.equals(mAdDatas.showType)) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("url", mAdDatas.linkContent);
                        SwitchUtil.startActivityForResult(activity, RecoWebActivity.class, mBundle);
                    } else if (SHOW_TYPE_2.equals(mAdDatas.showType)) {
                        HalfScreenWebView webView = new HalfScreenWebView();
                        Bundle mBundle = new Bundle();
                        mBundle.putString("url", mAdDatas.linkContent);
                        webView.setArguments(mBundle);
                        webView.show(QieActivityManager.getInstance().fragmentActivity().getSupportFragmentManager(), "ActWebDialog");//半屏活动界面
                    }
                    break;
                case "3"://功能
                    switch (mAdDatas.linkContent) {
                        // The pay center cases differ only in extras: "0" has none, "2" adds
                        // intent_type 1 and "3" adds frist_recharge 1; each is tagged with the ad
                        // entrance source.
                        case "0":
                            PayCenterActivity.Companion.jump(null,new Intent().putExtra("entranceSource","广告跳转"));
                            break;
                        case "1"://任务中心
                            TaskCenterActivity.jump(null);
                            break;
                        case "2":
                            Intent weekIntent = new Intent();
                            weekIntent.putExtra("intent_type",1);
                            weekIntent.putExtra("entranceSource","广告跳转");
                            PayCenterActivity.Companion.jump(null,weekIntent);
                            break;
                        case "3"://首冲
                            Intent intent = new Intent();
                            intent.putExtra("frist_recharge",1);
                            intent.putExtra("entranceSource","广告跳转");
                            PayCenterActivity.Companion.jump(null,intent);
                            break;
                        // Casts mContext to Activity and finishes it (the cast fails for any other
                        // context), then posts a main-activity jump event with 5.
                        case "8":
                            ((Activity) mContext).finish();
                            EventBus.getDefault().post(new MainActivityJumpEvent(5));
                            break;
                        case "11":
                            QieActivityManager.startAct(TmItemActivity.class);
                            break;
                        case "12":
                            KingSimCardManager.jumpKingCard();
                            break;
                        case "13"://魔盒
                            // Logged-in users get the magic box for the current room; others are
                            // sent to login with the magic-box source.
                            if(UserInfoManager.Companion.getInstance().hasLogin()){
                                showMagicBox("直播间常驻入口");
                            }else{
                                ARouterNavigationManager.Companion.getInstance().login("魔盒");
                            }
                            break;
                        case "14"://直播间商店
                            // Opens the room shop dialog only when room info is loaded, using the
                            // current activity, which must be a FragmentActivity.
                            RoomViewModel roomModel = ViewModelProviders.of(activity).get(RoomViewModel.class);
                            QieResult<RoomBean> value = roomModel.getRoomInfoRsp().getValue();
                            if (value != null && value.isOK()) {
                                ShopRoomDialog.show(value.getData().getRoomInfo().getId()).show(((FragmentActivity)QieActivityManager.getInstance().currentActivity()).getSupportFragmentManager(), "ShopRoomDialog");
                            }
                            break;
                        case "15":
                            QieActivityManager.startAct(new Intent(),LeGuessActivity.class);
                            break;
                    }
                    break;
            }
        }
    }

}
