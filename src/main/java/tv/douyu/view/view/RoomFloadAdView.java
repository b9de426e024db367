/*
 * Floating ad carousel for a room screen. Once a room id is known, it asks an activity-scoped
 * RoomAdModel to load ads for that room and screen mode, and an observer on the model's LiveData
 * fills the banner. The first successful result builds the banner and slides it in; later results
 * refresh its pages, and an error result hides the view. Room ids arrive through setRoomId or a
 * RoomChangeEvent on EventBus, which is registered only while the view is attached. Tapping a page
 * logs analytics and routes by the ad's link type to a room change, a web page or an in-app
 * screen.
 */
package tv.douyu.view.view;

import android.app.Activity;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvevia.task.MainActivityJumpEvent;
import com.torvevia.task.TaskCenterActivity;
import com.tencent.qietv.tm.TmItemActivity;
import com.tencent.qietv.tm.kingcard.KingSimCardManager;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.guess.mvc.activity.GuessMallWebActivity;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.model.bean.RecoAdBean;
import tv.douyu.pay.activity.PayCenterActivity;
import tv.douyu.portraitlive.ui.activity.PortraitPlayerActivity;
import tv.douyu.roompart.qa.event.AnswerViewClickedEvent;
import tv.douyu.view.activity.PlayerActivity;
import tv.douyu.view.activity.RecoWebActivity;
import tv.douyu.view.eventbus.ChangeRoomEvent;
import tv.douyu.view.eventbus.RoomChangeEvent;
import tv.douyu.view.model.RoomAdModel;

public class RoomFloadAdView extends FrameLayout {
    /**
     * Passed with the room id to loadRoomAdData, so setScreen only affects requests made after it
     * is called.
     */
    private boolean fullScreen = false;
    /**
     * Cleared after each request, so repeated setRoomId calls do not reload; a RoomChangeEvent
     * sets it again to force a reload for the new room.
     */
    private boolean pendingLoad = true;
    private RoomAdModel adModel;
    @BindView(R.id.banner_ad)
    ConvenientBanner bannerAd;
    /**
     * Single list instance handed to the banner in setupBanner; later results are copied into it
     * in place so notifyDataSetChanged sees them.
     */
    private List<RecoAdBean> adList;
    private Context context;
    /**
     * Chooses between first-time banner setup and a plain refresh in the LiveData observer.
     */
    private boolean bannerInitialized;
    private String roomId;
    private EventBus eventBus;

    public RoomFloadAdView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RoomFloadAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public RoomFloadAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        eventBus.register(this);
        if (pendingLoad && !TextUtils.isEmpty(roomId)) {
            requestAdData();
            pendingLoad = false;
        }
    }

    /**
     * Delivered on the main thread for each RoomChangeEvent while attached; it reloads for the new
     * id unless that id is empty, e.g. an event with roomId "" sends no request and the old ads
     * stay shown.
     */
    public void onEventMainThread(RoomChangeEvent event) {
        roomId = event.roomId;
        pendingLoad = true;
        if (pendingLoad && !TextUtils.isEmpty(roomId)) {
            requestAdData();
            pendingLoad = false;
        }
    }

    /**
     * Requests only while pendingLoad is set, so after the first request later calls just store
     * the id.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
        if (pendingLoad && !TextUtils.isEmpty(this.roomId)) {
            requestAdData();
            pendingLoad = false;
        }
    }

    public void setScreen(boolean isFullScreen) {
        this.fullScreen = isFullScreen;
    }

    /**
     * The context must be a FragmentActivity: it is cast both to get the activity-scoped
     * RoomAdModel and to observe its LiveData for the activity's lifecycle, so views in the same
     * activity share one model.
     */
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_room_ad, this);
        ButterKnife.bind(this, this);
        eventBus = EventBus.getDefault();
        // Registered in onAttachedToWindow; unregistered in onDetachedFromWindow.
        adList = new ArrayList<>();
        adModel = ViewModelProviders.of(((FragmentActivity) context)).get(RoomAdModel.class);
        adModel.getAdData().observe(((FragmentActivity) context), result -> {
            // Only error code 0 fills the list; any other value hides the whole view.
            if (result.getError() == 0) {
                adList.clear();
                adList.addAll(result.getData());
                // The first result builds the banner and animates it in; later results reuse the
                // pages and redraw, setting VISIBLE again in case an earlier error hid the view.
                if (!bannerInitialized) {
                    setupBanner();
                    showWithAnimation();
                } else {
                    setVisibility(VISIBLE);
                    bannerAd.notifyDataSetChanged();
                }
            } else {
                setVisibility(GONE);
            }
        });
    }

    private void requestAdData() {
        adModel.loadRoomAdData(roomId, fullScreen);
    }

    private void setupBanner() {
        // With more than one ad the banner gets page dots and loops; with one or none it does not
        // loop and no indicator is set.
        if (adList.size() > 1) {
            bannerAd.setPageIndicator(new int[]{R.drawable.page_indicator, R.drawable.page_indicator_focused});
            bannerAd.setCanLoop(true);
        } else {
            bannerAd.setCanLoop(false);
        }
        bannerAd.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new AdHolder();
            }
        }, adList);
        // Auto-advances every 3000 ms; the isTurning check avoids restarting a timer that is
        // already running.
        if (!bannerAd.isTurning())
            bannerAd.startTurning(3000);
        bannerAd.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The generic event is logged for every tap, and a per-slot event only for
                // positions 0 to 2; later positions get just the generic one.
                MobclickAgent.onEvent(getContext(), "6_living_banner_click", position + "");
                switch (position) {
                    case 0:
                        MobclickAgent.onEvent(context, "video_room_adicon_click");
                        break;
                    case 1:
                        MobclickAgent.onEvent(context, "video_room_adicon2_click");
                        break;
                    case 2:
                        MobclickAgent.onEvent(context, "video_room_adicon3_click");
                        break;
                }
                // Indexes the same adList the pages were built from, so the position maps to the
                // ad shown.
                handleAdClick(adList.get(position));
            }
        });
        bannerInitialized = true;
    }

    private void showWithAnimation() {
        MobclickAgent.onEvent(context, "6_living_banner_show");
        // Slides in from 300 pixels to the right of its place over 500 ms, overshooting slightly
        // before settling.
        TranslateAnimation animation = new TranslateAnimation(300, 0, 0, 0);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(500);
        this.setAnimation(animation);
        this.setVisibility(VISIBLE);
    }

    /**
     * Banner page holder: createView inflates one image page and keeps its image view, and
     * UpdateUI loads the ad icon with animation autoplay so animated images play.
     */
    class AdHolder implements Holder<RecoAdBean> {
        private SimpleDraweeView imageView;

        @Override
        public View createView(Context context) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_room_ad, null);
            imageView = ((SimpleDraweeView) inflate.findViewById(R.id.image_ad));
            return inflate;
        }

        @Override
        public void UpdateUI(Context context, int position, RecoAdBean data) {
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(data.icon)).setAutoPlayAnimations(true).build();
            imageView.setController(controller);
        }
    }

    private void handleAdClick(RecoAdBean ad) {
        if (ad == null) return;
        // linktype "1" posts a room change, "2" opens the link in a web screen, and "3" reads
        // linkContent as a code for an in-app destination; unknown types and codes do nothing.
        switch (ad.linktype) {
            case "1":
                eventBus.post(new ChangeRoomEvent(ad.linkContent, ad.showStyle, ad.cateType));
                break;
            case "2":
                // An empty link is ignored rather than opening a blank page.
                if (!TextUtils.isEmpty(ad.linkContent)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", ad.linkContent);
                    SwitchUtil.startActivityForResult(((Activity) context), RecoWebActivity.class, bundle);
                }
                break;
            case "3":
                // Codes "0", "2" and "3" all open the pay center and differ only in the extras
                // they pass.
                switch (ad.linkContent) {
                    case "0":
                        PayCenterActivity.Companion.jump(null, new Intent().putExtra("entranceSource", "广告跳转"));
                        break;
                    case "1":
                        TaskCenterActivity.jump(null);
                        break;
                    case "4":
                        GuessMallWebActivity.jump(null);
                        break;
                    case "2":
                        Intent intent = new Intent();
                        intent.putExtra("intent_type", 1);
                        intent.putExtra("entranceSource", "广告跳转");
                        PayCenterActivity.Companion.jump(null, intent);
                        break;
                    case "3":
                        PayCenterActivity.Companion.jump(null, new Intent().putExtra("frist_recharge", 1).putExtra("entranceSource", "广告跳转"));
                        break;
                    case "7":
                        EventBus.getDefault().post(new AnswerViewClickedEvent());
                        break;
                    // The room activity is finished first, then MainActivityJumpEvent with 5 is
                    // posted for another screen to handle.
                    case "8":
                        // 点击退出直播间
                        ((Activity) context).finish();
                        // 发送跳转事件
                        EventBus.getDefault().post(new MainActivityJumpEvent(5));
                        break;
                    case "10": // 显示活动面板
                        if (getContext() != null) {
                            // The panel height depends on the host: in PlayerActivity it is the
                            // parent's height plus 40 dp; in PortraitPlayerActivity it is two
                            // thirds of the window height with integer division first, e.g. 1000
                            // px gives 1000 / 3 * 2 = 666.
                            if (getContext() instanceof PlayerActivity) {
                                ((PlayerActivity) getContext()).showCampaign(((ViewGroup) getParent()).getHeight() + (int) Util.dip2px(getContext(), 40));
                            } else if (getContext() instanceof PortraitPlayerActivity) {
                                ((PortraitPlayerActivity) getContext()).showCampaign((int) ((((PortraitPlayerActivity) getContext()).getWindow().getDecorView().getHeight()) / 3 * 2));
                            }
                        }
                        break;
                    case "11":
                        context.startActivity(new Intent(context, TmItemActivity.class));
                        break;
                    case "12":
                        KingSimCardManager.jumpKingCard();
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops event delivery. Reattaching registers again in onAttachedToWindow.
        eventBus.unregister(this);
    }

    private View roomInfoView;
    private int roomInfoPosition;

    public void setRoomInfo(View roomInfoView, int roomInfoPosition) {
        this.roomInfoView = roomInfoView;
        this.roomInfoPosition = roomInfoPosition;

    }

}
