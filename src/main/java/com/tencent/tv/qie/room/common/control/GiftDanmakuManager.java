/*
 * Queues broadcast banners from the event bus and plays them one at a time as views that slide
 * right to left across a container. The banners cover gift sends, noble openings and renewals,
 * magic-box prizes, red packets and motorcades. Each event appends to giftList and calls start,
 * which shows the head item only while isRunning is false. When a banner's animation ends, its
 * view and the head item are removed, and then the next item is shown or isRunning is cleared.
 * Orientation events swap the container through reload. Clicking most banners requests the target
 * room's show style and posts PLAYER_CONTROL_6 to switch rooms.
 */
package com.tencent.tv.qie.room.common.control;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.qiedanmu.data.gift.GiftBean;
import com.tencent.tv.qie.qiedanmu.data.rec.GiftBroadcastBean;
import com.tencent.tv.qie.qiedanmu.data.rec.MagicBoxDanmuPrizesBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveMotorcadeBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveNobleLv;
import com.tencent.tv.qie.qiedanmu.data.rec.RoomRedpacketBroadcastBean;
import com.tencent.tv.qie.qiedanmu.data.rec.UserRedpacketBroadcast;
import com.tencent.tv.qie.room.common.bean.RoomTypeBean;
import com.tencent.tv.qie.room.normal.activity.PlayerActivity;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

import tv.douyu.view.view.player.DanmuControl;
import tv.douyu.view.view.player.PlayerActivityControl;

/**
 * Obtained through getInstance, which fetches it with ViewModelProviders and binds it to the
 * activity before returning it. Queue, running flag, current view and containers are instance
 * state shared by the observers, the show methods and the animation listener.
 */
public class GiftDanmakuManager extends BaseViewModel {

    private Context mContext;
    private ViewGroup mLandscapeLayout;  //横屏时的弹幕容器
    private ViewGroup mPortraitLayout;  //竖屏时的弹幕容器
    /**
     * Container that banners are actually added to and removed from. setPortraitLayout sets it
     * first, and reload later swaps it between the portrait and landscape layouts.
     */
    private ViewGroup mDanmaRootView;
    /**
     * FIFO queue of pending payloads of mixed runtime types. While isRunning is true, index 0 is
     * the banner on screen. It is popped when that banner's animation ends, or dropped by reload
     * or reset.
     */
    private List<Object> giftList;
    public static int LANDSCAPE = 2;
    public static int PORTRAIT = 1;


    /**
     * Guards against overlapping banners: start returns early while it is true. It is cleared when
     * the queue empties at an animation end, and in init, reset and cancle.
     */
    public boolean isRunning = false;
    /**
     * Most recently inflated banner. Each show method overwrites it. The magic-box and red-packet
     * animation helpers read it instead of taking a view parameter, and reset and cancle clear its
     * animation.
     */
    private View view = null;
    /**
     * Current room id, used to skip broadcasts about the room being watched. It is refreshed from
     * the PLAYER_ROOM_ID bus value before each comparison when that value exists; otherwise the
     * last stored value is reused.
     */
    private String roomId;

    /**
     * Calls init on every lookup. init does real work only when the activity differs from the
     * stored context, so repeated calls from the same activity are cheap.
     */
    public static GiftDanmakuManager getInstance(FragmentActivity activity) {
        GiftDanmakuManager viewModel = ViewModelProviders.of(activity).get(GiftDanmakuManager.class);
        viewModel.init(activity);
        return viewModel;
    }

    private void init(Context context) {
        // init runs on every getInstance call, but this guard makes the setup happen once per
        // activity. The latest context is kept, and the observers stay bound to its lifecycle.
        if (mContext != context) {
            // A new context starts from a clean state: a stale root view from another activity is
            // dropped, and the fresh queue exists before the observers below can add to it.
            isRunning = false;
            mDanmaRootView = null;
            mContext = context;
            giftList = new ArrayList<>();


            // The context is cast to LifecycleOwner for registration, so it must be one, such as
            // the FragmentActivity passed by getInstance, or the cast throws.
            QieBaseEventBus.observe((LifecycleOwner) context, new EventObserver() {
                @Override
                @EventObserve({
                        "DANMU_EVENT_20000",      //礼物事件
                        "DANMU_EVENT_20022",  //开通贵族
                        "DANMU_EVENT_20023",  //贵族保级
                        "DANMU_EVENT_20021", //魔盒中奖
                        "DANMU_EVENT_20036", //红包开启
                        "DANMU_EVENT_20041", //车队降临
                 })
                public void onReceive(String code, Object data) {
                    // Every case enqueues only when the host is not a PlayerActivity or
                    // DanmuControl.isBroadShowed is set. Inside a player, banners therefore depend
                    // on that flag.
                    switch (code){
                        case "DANMU_EVENT_20000": //礼物
                            GiftBroadcastBean msgBean = (GiftBroadcastBean) data;
                            //过滤当前直播间的礼物广播
                            if (mContext == null || !(mContext instanceof PlayerActivity) || DanmuControl.isBroadShowed) {
                                // Takes the bus room id only when present, so a missing value
                                // leaves the previous roomId in use for the filter below.
                                if (QieBaseEventBus.getData("PLAYER_ROOM_ID") != null) {
                                    roomId = (String) QieBaseEventBus.getData("PLAYER_ROOM_ID");
                                }
                                // A plain gift (atype 0) for the current room is skipped by
                                // breaking out of the switch before enqueuing. For example, roomId
                                // "123" and drid 123 match as strings. Lucky-egg broadcasts (atype
                                // 1) for the same room are still queued.
                                if (msgBean.atype == 0 && TextUtils.equals(roomId, msgBean.drid + "")) {
                                    break;
                                }
                                giftList.add(msgBean);
                                start();
                            }
                            break;
                        case "DANMU_EVENT_20022": //开通贵族
                        case "DANMU_EVENT_20023": //贵族保级
                            ReceiveNobleLv bean = (ReceiveNobleLv) data;
                            // Stores the event code on the bean so showDanma can tell a renewal
                            // from an opening when it builds the text.
                            bean.type = code;
                            if (mContext == null || !(mContext instanceof PlayerActivity) || DanmuControl.isBroadShowed) {
                                giftList.add(bean);
                                start();
                            }
                            break;
                        case "DANMU_EVENT_20021": //魔盒中奖
                        case "DANMU_EVENT_20036": //红包
                            //只有弹幕推给用户的时候，才播飘屏
                            if (mContext == null || !(mContext instanceof PlayerActivity) || DanmuControl.isBroadShowed) {
                                // Queued as the raw payload; showDanma later dispatches on its
                                // runtime type.
                                giftList.add(data);
                                start();
                            }
                            break;
                        case "DANMU_EVENT_20041":
                            if (mContext == null || !(mContext instanceof PlayerActivity) || DanmuControl.isBroadShowed) {
                                ReceiveMotorcadeBean receiveMotorcadeBean = (ReceiveMotorcadeBean) data;
                                //当前房间不显示车队广播
                                if (QieBaseEventBus.getData("PLAYER_ROOM_ID") != null) {
                                    String cur_room_id = (String) QieBaseEventBus.getData("PLAYER_ROOM_ID");
                                    if (!TextUtils.equals(cur_room_id, receiveMotorcadeBean.getRid())) {
                                        giftList.add(data);
                                        start();
                                    }
                                }
                            }
                    }
                }

            });

            // Rebinds the banner container on PLAYER_CONTROL_5. A first argument of 0 picks the
            // portrait layout and makes it visible. Any other value picks the landscape layout if
            // one was set; otherwise the event is ignored.
            QieBaseEventBus.observe((LifecycleOwner) mContext, new EventObserver(){
                @Override
                @EventObserve({"PLAYER_CONTROL_5"})
                public void onReceive(String code, Object data){
                    // getAt reads element 0 of the event data, and it is unboxed to int, so the
                    // first element must be an Integer.
                    if ((int) getAt(data, 0) == 0) {
                        mPortraitLayout.setVisibility(View.VISIBLE);
                        reload(mPortraitLayout);
                    } else if (mLandscapeLayout != null){
                        reload(mLandscapeLayout);
                    }
                }
            });
        }
    }

    /**
     * Clears the queue and the on-screen banner. getRoomType calls it before posting a room
     * switch, so banners from the old room do not carry over.
     */
    private void reset() {
        //一切复原
        isRunning = false;
        if (giftList != null && !giftList.isEmpty()) {
            giftList.clear();
        }
        // The view field is released only when it still has an animation attached; otherwise it
        // keeps the last banner.
        if (view != null && view.getAnimation() != null) {
            view.clearAnimation();
            view = null;
        }
        // Removes only the child at index 0. startDanmuViewAnimation adds banners one at a time
        // while isRunning guards the queue.
        if (mDanmaRootView != null && mDanmaRootView.getChildCount() != 0) {
            mDanmaRootView.removeView(mDanmaRootView.getChildAt(0));
        }

    }

    //判断当前video类型
    private void getRoomType(String mroomId) {
        // Asks the server for the room's display style. Both outcomes reset the queue and post
        // PLAYER_CONTROL_6 with the room id. On failure the fallback arguments "1" and "0" are
        // used, so a click still switches rooms when the request fails.
        QieNetClient.getIns().put("room_id", mroomId).GET("app_api/app_v5/get_show_style", new QieEasyListener<RoomTypeBean>() {
            @Override
            public void onFailure(@NotNull QieResult<RoomTypeBean> result) {
                reset();
                PlayerActivityControl.post("PLAYER_CONTROL_6", mroomId, "1", "0");
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<RoomTypeBean> result) {
                reset();
                // Forwards the server's showStyle and cateType as the style arguments of the
                // switch event.
                PlayerActivityControl.post("PLAYER_CONTROL_6", mroomId, result.getData().showStyle, result.getData().cateType);
            }
        });
    }


    /**
     * Private; only setPortraitLayout and reload change the container.
     */
    private void setGiftLayout(ViewGroup viewGroup) {
        mDanmaRootView = viewGroup;
    }

    /**
     * Only stored. It becomes the container when a PLAYER_CONTROL_5 event with a non-zero first
     * argument reaches reload.
     */
    public void setLandscapeLayout(ViewGroup viewGroup) {
        mLandscapeLayout = viewGroup;
    }

    public void setPortraitLayout(ViewGroup viewGroup) {
        mPortraitLayout = viewGroup;
        // Becomes the container only if none is set yet. A later call then does not pull banners
        // out of the landscape container that reload may have selected.
        if (mDanmaRootView == null) {
            setGiftLayout(viewGroup);
        }
    }

    public void start() {
        // Needs a non-empty queue and no banner playing. Later items are not started here but by
        // the animation-end listener, which keeps isRunning true while it advances.
        if (giftList != null && !giftList.isEmpty() && !isRunning) {
            showDanma(giftList.get(0));
            isRunning = true;
        }
    }

    /**
     * Builds the text for one queued item according to its runtime type and hands it to a show
     * method. That method inflates the banner, sizes it to the text and starts its animation.
     */
    public void showDanma(Object feed) {
        SpannableStringBuilder massage;
        if (feed instanceof GiftBroadcastBean) {
            massage = getMassage(((GiftBroadcastBean) feed).gb, ((GiftBroadcastBean) feed).sn, ((GiftBroadcastBean) feed).dn, ((GiftBroadcastBean) feed).gc, ((GiftBroadcastBean) feed).gn);
            GiftBroadcastBean msgBean = (GiftBroadcastBean) feed;
            // atype 0 keeps the plain gift wording and atype 1 switches to the lucky-egg wording.
            // Any other value keeps the plain message built on the line above.
            if (msgBean.atype == 0) {
                massage = getMassage(((GiftBroadcastBean) feed).gb, ((GiftBroadcastBean) feed).sn, ((GiftBroadcastBean) feed).dn, ((GiftBroadcastBean) feed).gc, ((GiftBroadcastBean) feed).gn);
            } else if (msgBean.atype == 1) {
                massage = getLuckyEggMassage(((GiftBroadcastBean) feed).sn, ((GiftBroadcastBean) feed).dn, ((GiftBroadcastBean) feed).cnt, ((GiftBroadcastBean) feed).gn);
            }
            //获取礼物信息
            GiftBean giftBean = msgBean.giftBean;
            // The banner is displayed before the price label is computed, so the analytics event
            // below follows the display.
            showGiftDanma(mContext, giftBean, massage, msgBean);
            String price = "";

            if (giftBean != null) {
                if (!TextUtils.isEmpty(giftBean.type)) {
                    // pc is parsed as hundredths. For example, type "2" with pc "1250" gives
                    // "12.5eg" and type "1" gives "12.5ed". Other or empty types send an empty
                    // label, and a non-numeric pc throws NumberFormatException.
                    if ("2".equals(giftBean.type)) {
                        price = Integer.valueOf(giftBean.pc) / 100.0 + "eg";
                    } else if ("1".equals(giftBean.type)) {
                        price = Integer.valueOf(giftBean.pc) / 100.0 +"ed";
                    }
                }

                // The Umeng event is sent only when the broadcast carries gift details.
                MobclickAgent.onEvent(SoraApplication.getInstance(),
                        "gift_broadcast_show",
                        price);

            }
        } else if (feed instanceof ReceiveNobleLv) {
            //贵族广播
            String type = " 开通 ";
            String msg = "，尊享超级特权";
            if (((ReceiveNobleLv) feed).type == "DANMU_EVENT_20023") {
                //续费
                type = " 成功保级 ";
                msg = "，尊贵特权继续";
            }
            String message = "恭喜 " + ((ReceiveNobleLv) feed).user_name + type + ((ReceiveNobleLv) feed).noble_name + msg;
            SpannableStringBuilder builder = new SpannableStringBuilder(message);
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(0xFFFFD454);
            // Offsets start at 3, the length of the "恭喜 " prefix. For user_name "ab" and type " 开通
            // " (4 chars), the name spans 3–5 and the noble name starts at 2 + 3 + 4 = 9. Both
            // spans use the same color value.
            builder.setSpan(blueSpan, 3, ((ReceiveNobleLv) feed).user_name.length() + 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(0xFFFFD454);
            builder.setSpan(greenSpan, ((ReceiveNobleLv) feed).user_name.length() + 3 + type.length(),
                    (((ReceiveNobleLv) feed).user_name.length() + 3 + type.length() + ((ReceiveNobleLv) feed).noble_name.length()),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            showNoble(mContext, builder, (ReceiveNobleLv) feed);
        } else if (feed instanceof MagicBoxDanmuPrizesBean) {
            //魔盒中奖
            MagicBoxDanmuPrizesBean magicBoxDanmuPrizesBean = (MagicBoxDanmuPrizesBean) feed;
            // The prize's drid, turned into a string, becomes the room that a click on this banner
            // switches to.
            showMagicBoxDanmu(getMagicPrizeMessage(magicBoxDanmuPrizesBean.getNn(), magicBoxDanmuPrizesBean.getDn(),
                    magicBoxDanmuPrizesBean.getCnt(), magicBoxDanmuPrizesBean.getGn()), magicBoxDanmuPrizesBean.getDrid() + "");
        } else if (feed instanceof UserRedpacketBroadcast) {
            UserRedpacketBroadcast bean = (UserRedpacketBroadcast) feed;
            // The click target comes from the bean's roomId inside showRedpacketDanmu.
            showRedpacketDanmu(getUserRedpacketMessage(bean), bean);
        } else if (feed instanceof ReceiveMotorcadeBean) {
            ReceiveMotorcadeBean bean = (ReceiveMotorcadeBean) feed;
            // Motorcade banners reuse the red-packet click behaviour with the motorcade's room id.
            showMotorcadeDanmu(getUserMotorcadeMessage(bean), bean);
        }
    }

    /**
     * Static accessors give code that holds an instance access to private state. The animation
     * listener below reads the queue and the container through them.
     */
    public static List getGiftList(GiftDanmakuManager giftDanmakuManager) {
        return giftDanmakuManager.giftList;
    }

    public static Context getContext(GiftDanmakuManager giftDanmakuManager) {
        return giftDanmakuManager.mContext;
    }

    public static ViewGroup getDanmaRootView(GiftDanmakuManager giftDanmakuManager) {
        return giftDanmakuManager.mDanmaRootView;
    }

    public static ViewGroup getLandscapeLayout(GiftDanmakuManager giftDanmakuManager) {
        return giftDanmakuManager.mLandscapeLayout;
    }

    public static ViewGroup getPortraitLayout(GiftDanmakuManager giftDanmakuManager) {
        return giftDanmakuManager.mPortraitLayout;
    }

    public static String getRoomId(GiftDanmakuManager giftDanmakuManager) {
        return giftDanmakuManager.roomId;
    }

    public static void setRoomId(GiftDanmakuManager giftDanmakuManager, String roomId) {
        giftDanmakuManager.roomId = roomId;
    }

    /**
     * Public route to the room-type request, which also resets the queue before posting the room
     * switch.
     */
    public static void requestRoomType(GiftDanmakuManager giftDanmakuManager, String roomId) {
        giftDanmakuManager.getRoomType(roomId);
    }

    public static void resetState(GiftDanmakuManager giftDanmakuManager) {
        giftDanmakuManager.reset();
    }



    //礼物弹幕布局
    private void showGiftDanma(Context context, GiftBean giftEffectBean, SpannableStringBuilder spannableString, GiftBroadcastBean msgBean) {
        // The container is passed only to produce matching layout params (attachToRoot false);
        // startDanmuViewAnimation adds the view later. This overwrites the shared view field.
        view = LayoutInflater.from(context).inflate(R.layout.gift_portrait_item, mDanmaRootView, false);
        ImageView fl_luckyEgg = view.findViewById(R.id.gift_img);
        TextView tvGiftMsg = view.findViewById(R.id.gift_content);
        tvGiftMsg.setText(spannableString);
        //重新设置绘制弹幕的宽度
        int spec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Measures the text with no width limit to get its natural one-line width, then pads it by
        // 20dp. The resulting wid feeds both the text view width and the slide distance.
        tvGiftMsg.measure(spec, spec);
        int wid = tvGiftMsg.getMeasuredWidth() + DisPlayUtil.dip2px(mContext, 20);
        //重新设置宽度
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) tvGiftMsg.getLayoutParams();
        params3.width = wid;
        tvGiftMsg.setLayoutParams(params3);

        // Any exception while starting these loads falls back to the gradient_blue background, for
        // example a null giftEffectBean whose fields are read inside the try.
        try {
            Glide.with(mContext)
                    .asDrawable()
                    .load(giftEffectBean.mobileBroadcastBackground)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (resource != null) {
                                // getCurrent uses the drawable's currently active layer or state
                                // for the background.
                                tvGiftMsg.setBackground(resource.getCurrent());

                            }
                        }
                    });
            Glide.with(mContext).load(giftEffectBean.mobileBroadcastIcon).into(fl_luckyEgg);

        } catch (Exception ex) {
            tvGiftMsg.setBackgroundResource(R.drawable.gradient_blue);
        }
        // In landscape the banner is pushed 100dp down. The cast requires the container to be a
        // FrameLayout so that the inflated params are FrameLayout params.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.topMargin = DisPlayUtil.dip2px(context, 100);
            view.setLayoutParams(params);
        }
        Timber.d("邮轮宽度：" + wid);
        // atype 0 banners become clickable only when gb is 1, and then switch to the drid room.
        // atype 1 banners always get the lucky-egg click handler.
        if (msgBean.atype == 0) {
            setViewAnimation(view, wid, msgBean.drid + "", msgBean.gb == 1, false);
        } else if (msgBean.atype == 1) {
            setLuckyEggViewAnimation(view, wid, msgBean);
        }
    }

    //显示贵族布局
    private void showNoble(Context context, SpannableStringBuilder spannableString, ReceiveNobleLv bean) {
        view = LayoutInflater.from(context).inflate(R.layout.broadcast_noble_item, mDanmaRootView, false);
        ImageView ivUrl = view.findViewById(R.id.gift_img);
        TextView tvGiftMsg = view.findViewById(R.id.gift_content);
        // Noble levels 3, 4 and 5 each get their own icon and background. Other levels keep the
        // layout's defaults.
        switch (bean.noble_level) {
            case 3:
                ivUrl.setImageResource(R.drawable.broadcast_noble_icon_zi);
                tvGiftMsg.setBackgroundResource(R.drawable.broadcast_noble_bg_zi);
                break;
            case 4:
                ivUrl.setImageResource(R.drawable.broadcast_noble_icon_gong);
                tvGiftMsg.setBackgroundResource(R.drawable.broadcast_noble_bg_gong);
                break;
            case 5:
                ivUrl.setImageResource(R.drawable.broadcast_noble_icon_wang);
                tvGiftMsg.setBackgroundResource(R.drawable.broadcast_noble_bg_wang);
                break;
        }

        tvGiftMsg.setText(spannableString);

        //横屏状态判断
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.topMargin = DisPlayUtil.dip2px(context, 100);
            view.setLayoutParams(params);
        }

        //重新设置绘制弹幕的宽度
        int spec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        tvGiftMsg.measure(spec, spec);
        // Noble banners pad the measured text by 105dp, and their text view width is left as the
        // layout defines it.
        int wid = tvGiftMsg.getMeasuredWidth() + DisPlayUtil.dip2px(mContext, 105);

        // Passing no room id and false for isChangeRoom leaves noble banners without a click
        // handler.
        setViewAnimation(view, wid, null, false, false);
    }

    //显示魔盒中奖的弹幕
    private void showMagicBoxDanmu(SpannableStringBuilder spannableString, String roomId) {
        view = LayoutInflater.from(mContext).inflate(R.layout.gift_portrait_item, mDanmaRootView, false);
        ImageView ivUrl = view.findViewById(R.id.gift_img);
        TextView tvGiftMsg = view.findViewById(R.id.gift_content);
        // Magic-box banners use fixed local icon and background drawables, so no image loading is
        // involved.
        ivUrl.setImageResource(R.drawable.magic_box_fly);
        tvGiftMsg.setText(spannableString);
        //重新设置绘制弹幕的宽度
        int spec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        tvGiftMsg.measure(spec, spec);
        int wid = tvGiftMsg.getMeasuredWidth() + DisPlayUtil.dip2px(mContext, 20);
        //重新设置宽度
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) tvGiftMsg.getLayoutParams();
        params3.width = wid;
        tvGiftMsg.setLayoutParams(params3);
        tvGiftMsg.setBackgroundResource(R.drawable.magic_box_fly_bg);
        //横屏状态判断
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.topMargin = DisPlayUtil.dip2px(mContext, 100);
            view.setLayoutParams(params);
        }
        Timber.d("横幅宽度：" + wid);

        // Reads the shared view field assigned at the top of this method, so inflation must happen
        // before this call.
        setMagicBoxAnimation(wid, roomId);
    }

    /**
     * 展示红包的弹幕
     */
    private void showRedpacketDanmu(SpannableStringBuilder spannableString, UserRedpacketBroadcast userRedpacketBroadcast) {
        view = LayoutInflater.from(mContext).inflate(R.layout.gift_portrait_item, mDanmaRootView, false);
        ImageView ivUrl = view.findViewById(R.id.gift_img);
        TextView tvGiftMsg = view.findViewById(R.id.gift_content);
        ivUrl.setImageResource(R.drawable.red_packet_flv);
        tvGiftMsg.setText(spannableString);
        //重新设置绘制弹幕的宽度
        int spec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        tvGiftMsg.measure(spec, spec);
        int wid = tvGiftMsg.getMeasuredWidth() + DisPlayUtil.dip2px(mContext, 20);
        //重新设置宽度
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) tvGiftMsg.getLayoutParams();
        params3.width = wid;
        tvGiftMsg.setLayoutParams(params3);
        // Same sizing as the magic-box banner (text plus 20dp) with a red-packet background.
        tvGiftMsg.setBackgroundResource(R.drawable.redpacket_fly_bg);
        //横屏状态判断
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.topMargin = DisPlayUtil.dip2px(mContext, 100);
            view.setLayoutParams(params);
        }
        Timber.d("横幅宽度：" + wid);

        // The click target is the bean's roomId; clicks for the room already open are ignored.
        setRedpacketAnimation(wid, userRedpacketBroadcast.roomId);
    }

    /**
     * 展示神秘车队的弹幕
     */
    private void showMotorcadeDanmu(SpannableStringBuilder spanString, ReceiveMotorcadeBean bean) {
        view = LayoutInflater.from(mContext).inflate(R.layout.gift_portrait_item, mDanmaRootView, false);
        ImageView ivUrl = view.findViewById(R.id.gift_img);
        TextView tvGiftMsg = view.findViewById(R.id.gift_content);
        ImageView ivPostfix = view.findViewById(R.id.iv_postfix);
        ivUrl.setImageResource(R.drawable.img_motorcade_danm_header);
        tvGiftMsg.setText(spanString);
        // The motorcade layout also shows the trailing image, and the width is padded by 29dp
        // instead of 20dp.
        ivPostfix.setVisibility(View.VISIBLE);
        //重新设置绘制弹幕的宽度
        int spec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        tvGiftMsg.measure(spec, spec);
        int wid = tvGiftMsg.getMeasuredWidth() + DisPlayUtil.dip2px(mContext, 29);
        //重新设置宽度
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) tvGiftMsg.getLayoutParams();
        params3.width = wid;
        tvGiftMsg.setLayoutParams(params3);
        tvGiftMsg.setBackgroundResource(R.drawable.shape_motorcade_fly_bg);
        //横屏状态判断
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.topMargin = DisPlayUtil.dip2px(mContext, 100);
            view.setLayoutParams(params);
        }
        // Shares the red-packet click handler, keyed on the motorcade's room id.
        setRedpacketAnimation(wid, bean.getRid());
    }

    //礼物弹幕飘动，可点击切换直播间
    private void setViewAnimation(View view, int wid, String roomId, boolean isChangeRoom, boolean isTasks) {

        /**
         * 礼物飘动
         */
        startDanmuViewAnimation(view, wid);
        // Every caller in this class passes false for isTasks, so clicks always log
        // gift_banner_click tagged with the orientation before requesting the room switch.
        if (isChangeRoom) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (!isTasks) { //任务区分
                            MobclickAgent.onEvent(SoraApplication.getInstance(), "gift_banner_click", "横屏");
                        }
                    } else {
                        if (!isTasks) {
                            MobclickAgent.onEvent(SoraApplication.getInstance(), "gift_banner_click", "竖屏");
                        }
                    }
                    getRoomType(roomId);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }

    //幸运彩蛋布局
    private void setLuckyEggViewAnimation(View view, int wid, GiftBroadcastBean msgBean) {

        /**
         * 礼物飘动
         */
        startDanmuViewAnimation(view, wid);
        // A lucky-egg click for the room being watched only opens the gift panel. For another room
        // it requests a switch and saves the should-show-gift-list flag through MmkvManager.
        view.setOnClickListener(view1 -> {
            if (QieBaseEventBus.getData("PLAYER_ROOM_ID") != null) {
                // Refreshes roomId from the bus at click time, since the watched room may have
                // changed after the banner was queued.
                roomId = (String) QieBaseEventBus.getData("PLAYER_ROOM_ID");
            }
            if (TextUtils.equals(roomId, msgBean.drid + "")) {
                //礼物列表打开
                showGiftListView();
            } else {
                //切换直播间，打开礼物列表
                getRoomType(msgBean.drid + "");
                MmkvManager.Companion.getInstance().saveShouldShowGiftList(true);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
    }

    //魔盒中奖布局
    private void setMagicBoxAnimation(int wid, String magicRoomId) {
        /**
         * 魔盒中奖飘动
         */
        startDanmuViewAnimation(view, wid);
        // Always requests a switch to the prize room, with no check against the current room.
        view.setOnClickListener(view1 -> {
            getRoomType(magicRoomId);
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
    }

    /**
     * 红包飘动的弹幕
     */
    private void setRedpacketAnimation(int wid, String redpacketRoomId) {
        startDanmuViewAnimation(view, wid);
        view.setOnClickListener(view1 -> {
            if (QieBaseEventBus.getData("PLAYER_ROOM_ID") != null) {
                roomId = (String) QieBaseEventBus.getData("PLAYER_ROOM_ID");
            }
            // A click on a banner for the current room is only reported to the analytics tracker;
            // no switch is requested.
            if (TextUtils.equals(roomId, redpacketRoomId)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                return;
            }
            getRoomType(redpacketRoomId);
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
    }

    /**
     * view 弹幕动画
     */
    private void startDanmuViewAnimation(View childView, int wid) {
        Animation ta;
        childView.measure(-2, -2);
        int widt = DisPlayUtil.getScreenWidth(mContext);
        // Slides from the screen width to minus (banner width + 100dp), so the banner enters at
        // the right edge and leaves fully past the left. For example, a 1080px screen, wid 600 and
        // 100dp = 300px run from 1080 to -900.
        ta = createTranslateAnim(mContext, widt, - (wid + (int)Util.dip2px(mContext, 100)));
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //动画完成时
                if (getDanmaRootView(GiftDanmakuManager.this) != null) {
                    getDanmaRootView(GiftDanmakuManager.this).removeView(getDanmaRootView(GiftDanmakuManager.this).getChildAt(0));
                    // An empty queue here means reset or reload already dropped the item; the
                    // method returns without touching isRunning.
                    if (getGiftList(GiftDanmakuManager.this) == null || getGiftList(GiftDanmakuManager.this).size() == 0) {
                        return;
                    }
                    getGiftList(GiftDanmakuManager.this).remove(0);
                    // The last item has finished, so the flag is cleared and the next start call
                    // can show new arrivals.
                    if (getGiftList(GiftDanmakuManager.this).size() == 0) {
                        isRunning = false;
                        return;
                    }
                    showDanma(getGiftList(GiftDanmakuManager.this).get(0));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // With no container set, nothing is added or animated, and no end callback fires to
        // advance the queue.
        if (mDanmaRootView != null) {
            mDanmaRootView.addView(childView);
            childView.startAnimation(ta);

        }
    }

    //取消弹幕
    public void cancle() {
        // Stops banners but keeps the queue. Listeners are detached before cancel, because
        // Animation.cancel reports an end, and the end listener would otherwise pop an item and
        // show the next.
        isRunning = false;
        if (view != null) {
            for (int x = 0; x < (mDanmaRootView != null ? mDanmaRootView.getChildCount() : 0); x++) {
                if (mDanmaRootView.getChildAt(x) != null && mDanmaRootView.getChildAt(x).getAnimation() != null) {
                    mDanmaRootView.getChildAt(x).getAnimation().setAnimationListener(null);
                    mDanmaRootView.getChildAt(x).getAnimation().cancel();
                }
            }
            //      取消当前动画
            view.clearAnimation();
        }
        // Removes every child, not just index 0, so stray banners also go.
        if (mDanmaRootView != null && mDanmaRootView.getChildCount() != 0) {
            //移除所有弹幕view
            mDanmaRootView.removeAllViews();
        }
    }

    //平移动画
    public Animation createTranslateAnim(Context context,int fromX, int toX) {
        // 位移从原位置移到比屏幕宽度多一个TextView宽度的位置
        Animation translateAnim = new TranslateAnimation(fromX, //起始x点
                toX,//结束X点
                0,//起始y点
                0);//结束y点
        // The duration is fixed at 8 seconds whatever the distance, so wider banners move faster
        // across the screen.
        translateAnim.setDuration(8000);
        // 动画插补器.这里使用线性插补器，保持匀速
        translateAnim.setInterpolator(new LinearInterpolator());
        // 动画结束后停留在最终位置
        translateAnim.setFillAfter(true);
        // With fill-after, the banner stays off-screen at its end position until the end listener
        // removes it.
        return translateAnim;
    }

    public SpannableStringBuilder getMassage(int giftType, String sn, String dn, int cnt, String gn) {
        SpannableStringBuilder builder;
        String value = "";
        if (1 == giftType) {
            value = ",点击进入房间开启鹅蛋宝箱>>";
        }
        // Offsets below assume "送给主播" is 4 chars. For sn "ab" and dn "cd": yellow 0–2, white 2–6,
        // yellow 6–8, then white to the end. The white tail covers the count, the gift name and
        // the gb-1 suffix.
        value = sn + "送给主播" + dn + cnt + "个" + gn + value;
        builder = new SpannableStringBuilder(value);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_yellow_1));
        builder.setSpan(blueSpan, 0, sn.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white));
        builder.setSpan(greenSpan, sn.length(), sn.length() + 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan greendpn = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_yellow_1));
        builder.setSpan(greendpn, sn.length() + 4, sn.length() + 4 + dn.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan greenspanend = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white));
        builder.setSpan(greenspanend, sn.length() + 4 + dn.length(), value.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * Colors only the sender and anchor names: the single-char "在" between them is white, and so
     * is everything after the anchor name.
     */
    public SpannableStringBuilder getLuckyEggMassage(String sn, String dn, int cnt, String gn) {
        SpannableStringBuilder builder;
        String value = "";
        value = sn + "在" + dn + "直播间从\"幸运彩蛋\"中开出\"" + gn + "\"X" + cnt;
        builder = new SpannableStringBuilder(value);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_yellow_1));
        builder.setSpan(blueSpan, 0, sn.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white));
        builder.setSpan(greenSpan, sn.length(), sn.length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan greendpn = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_yellow_1));
        builder.setSpan(greendpn, sn.length() + 1, sn.length() + 1 + dn.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan greenspanend = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white));
        builder.setSpan(greenspanend, sn.length() + 1 + dn.length(), value.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public SpannableStringBuilder getMagicPrizeMessage(String nickname, String anchorName, int cnt, String gn) {
        SpannableStringBuilder builder;
        String value = "";
        // Same color layout as the lucky-egg text: nickname yellow, "在" white, anchor yellow, and
        // the rest white.
        value = nickname + "在" + anchorName + "直播间从\"魔盒\"中开出\"" + gn + "\"X" + cnt;
        builder = new SpannableStringBuilder(value);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_yellow_1));
        builder.setSpan(blueSpan, 0, nickname.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white));
        builder.setSpan(greenSpan, nickname.length(), nickname.length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan greendpn = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_yellow_1));
        builder.setSpan(greendpn, nickname.length() + 1, nickname.length() + 1 + anchorName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan greenspanend = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white));
        builder.setSpan(greenspanend, nickname.length() + 1 + anchorName.length(), value.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * 用户领取新春牛气红包之后的播报信息
     */
    public SpannableStringBuilder getRedpacketMessage(RoomRedpacketBroadcastBean bean) {
        SpannableStringBuilder builder;
        String value = "";
        value = bean.nick + "主播完成新春活动终极任务！" + "点击前往领取新春牛气红包 >>";
        builder = new SpannableStringBuilder(value);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_faf100));
        builder.setSpan(blueSpan, 0, bean.nick.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_white));
        // The white span runs from the end of the nick to the end of the text. The highlight span
        // added next covers the click prompt after "！" within that same range.
        builder.setSpan(greenSpan, bean.nick.length(), value.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_faf100));
        builder.setSpan(orangeSpan, (bean.nick + "主播完成新春活动终极任务！").length(), value.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 用户取到红包之后的广播信息
     */
    public SpannableStringBuilder getUserRedpacketMessage(UserRedpacketBroadcast bean) {
        SpannableStringBuilder builder;
        String value = "";
        // " 在 " is 3 chars. For userNick "ab", anchorNick "cd" and title "T": highlight 0–2, white
        // 2–5, highlight 5–7, white 7–11 ("房间送出"), highlight 11–12, white 12–13 ("!"). From 13 to
        // the end, the space and the click prompt are highlighted.
        value = bean.userNick + " 在 " + bean.anchorNick + "房间送出" + bean.title + "! "
                + "点击进入房间一起瓜分 >>";
        builder = new SpannableStringBuilder(value);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_faf100));
        builder.setSpan(blueSpan, 0, bean.userNick.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_white));
        builder.setSpan(greenSpan, bean.userNick.length(), bean.userNick.length() + 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_faf100));
        builder.setSpan(blueSpan2, bean.userNick.length() + 3, (bean.userNick + " 在 " + bean.anchorNick).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan greenSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_white));
        builder.setSpan(greenSpan2, (bean.userNick + " 在 " + bean.anchorNick).length(), (bean.userNick + " 在 " + bean.anchorNick + "房间送出").length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_faf100));
        builder.setSpan(orangeSpan, (bean.userNick + " 在 " + bean.anchorNick + "房间送出").length(),
                (bean.userNick + " 在 " + bean.anchorNick + "房间送出" + bean.title).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan greenSpan3 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_white));
        builder.setSpan(greenSpan3, (bean.userNick + " 在 " + bean.anchorNick + "房间送出" + bean.title).length(),
                (bean.userNick + " 在 " + bean.anchorNick + "房间送出" + bean.title + "!").length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan orangeSpan3 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_faf100));
        builder.setSpan(orangeSpan3, (bean.userNick + " 在 " + bean.anchorNick + "房间送出" + bean.title + "!").length(),
                value.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 车队降临的广播信息
     */
    public SpannableStringBuilder getUserMotorcadeMessage(ReceiveMotorcadeBean bean) {
        SpannableStringBuilder builder;
        String fn = bean.getFn();
        String an = bean.getAn();
        // Prefixes are built up step by step so each span boundary is a prefix length. "车队降临" is 4
        // chars, and "主播直播间," is 6 chars including the comma.
        String udn = fn + "车队降临" + an;
        String cdn = udn + "主播直播间,";
        String end = cdn + "快去看看 ";

        builder = new SpannableStringBuilder(end);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_faf100)); //fn
        builder.setSpan(blueSpan, 0, fn.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_white));  //车队降临
        builder.setSpan(greenSpan, fn.length(), fn.length() + 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan blueSpani = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_faf100)); //an
        builder.setSpan(blueSpani, fn.length() + 4, udn.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan greenSpani = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_white)); //主播直播间
        builder.setSpan(greenSpani, udn.length(), udn.length() + 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_faf100)); //快去看看
        // The trailing "快去看看 " call-to-action is both underlined and highlighted. The range is
        // cdn.length() to end.length(), which is 5 chars including the trailing space.
        builder.setSpan(new UnderlineSpan(), cdn.length(), end.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(orangeSpan, cdn.length(), end.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }


    public void reload(ViewGroup viewGroup) {
        // Drops the item that was mid-animation, so after an orientation change it is not
        // replayed. The next queued item starts in the new container.
        if (!giftList.isEmpty() && isRunning) {
            giftList.remove(0);
        }
        // cancle clears isRunning and removes the old container's banners, which lets start below
        // show the new head.
        cancle();
        setGiftLayout(viewGroup);
        start();
    }

    public void showGiftListView() {
        // The LiveEventBus key depends on the current orientation, so the matching gift panel
        // opens.
        String event = PlayerActivityControl.isLandscape(mContext) ? "event_show_gift_widget_landscape" : "event_show_gift_widget";
        LiveEventBus.get(event).post(null);
    }
}
