/*
 * Queues gift and event broadcast messages for a live room and shows them one at a time as banners
 * that scroll from right to left across a container. Messages arrive through the main-thread
 * EventBus handler and are appended to a list. The head of the list stays in place while its
 * banner is on screen, and the animation's end callback removes it and shows the next one. The
 * current room comes from a LiveEventBus observer, and gift effect styles are loaded once in the
 * background. Clicking a banner can ask for the target room's type and post a room-change event,
 * which also empties the queue.
 */
package tv.douyu.misc.util;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeto.lib.xdanmuku.bean.RoomGiftMsgBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.koushikdutta.ion.Ion;
import com.torvevia.task.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.danmuku.event.ChangeLiveRoomEvent;
import com.tencent.tv.qie.danmuku.event.RoomGiftMsgEvent;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.tencent.tv.qie.util.NumberUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.Config;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.control.api.GiftIconCallBack;
import tv.douyu.model.bean.GiftBean;
import tv.douyu.model.bean.GiftEffectBean;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.model.bean.RoomTypeBean;
import com.tencent.tv.qie.room.normal.activity.PlayerActivity;
import tv.douyu.view.view.player.DanmuControl;

public class GiftDanmakuManager {
    public static int PORTRAIT = 1;
    public static int LANDSCAPE = 2;
    private Context context;
    /**
     * True from the moment start() shows the queue head until the queue drains, cancle() runs or
     * resetState() runs; start() uses it so a second message can't begin a parallel banner.
     */
    public boolean isRunning = false;
    //弹幕效果
    private List<GiftEffectBean> giftEffects;
    /**
     * While isRunning is true, index 0 is the message whose banner is on screen, so code that
     * drops the shown message removes index 0.
     */
    private List<RoomGiftMsgBean> pendingMessages;// 礼物弹幕队列
    private View currentBanner = null;//记录当前正在执行的礼物动画
    private FrameLayout giftLayout;//礼物显示容器
    private RoomBean roomBean;
    private Config config;

    /**
     * The context is cast to LifecycleOwner for the LiveEventBus observer, so passing a context
     * that does not implement it throws ClassCastException during construction.
     */
    public GiftDanmakuManager(Context context) {
        this.context = context;
        config = Config.getInstance(context);
        //初始化弹幕队列
        pendingMessages = new ArrayList<>();
        //初始化礼物特效列表
        giftEffects = new ArrayList<>();
        //请求礼物特效信息
        loadGiftEffects();
        EventBus.getDefault().register(this);
        // Each value posted under this key replaces roomBean. Several paths read roomBean.getId()
        // or getGifts() directly, so those paths need a room to have been posted first.
        LiveEventBus.get("PLAYER_ROOMBEAN", QieResult.class).observe(((LifecycleOwner) context), netResult -> setRoomBean((RoomBean) netResult.getData()));

    }

    public void setRoomBean(RoomBean roomBean) {
        this.roomBean = roomBean;
    }

    public void setGiftLayout(FrameLayout giftLayout) {
        this.giftLayout = giftLayout;
    }

    /**
     * 开始渲染弹幕动画
     */
    public void start() {
        // An empty queue leaves isRunning false, so the next message that arrives can start
        // playback.
        if (pendingMessages == null || pendingMessages.isEmpty())
            return;
        if (isRunning)
            return;
        // The head is shown but not removed; it is removed only when its animation ends, which
        // keeps index 0 equal to the visible message.
        showDanma(pendingMessages.get(0));
        isRunning = true;
    }

    /**
     * Moves playback to a new container. If a banner was running, its message is dropped first, so
     * the restart shows the next queued message instead of replaying the interrupted one from the
     * beginning.
     */
    public void reload(FrameLayout giftLayout) {
        if (!pendingMessages.isEmpty() && isRunning) {
            pendingMessages.remove(0);
        }
        // cancle() detaches the old animation listeners and clears isRunning, so the old end
        // callback can't also remove the head, and start() is allowed to run again.
        cancle();
        setGiftLayout(giftLayout);
        start();
    }

    /**
     * 请求礼物特效列表
     */
    private void loadGiftEffects() {
        APIHelper.getSingleton().giftImage(this, giftIconCallback());
    }

    //礼物图标信息异步回调
    private GiftIconCallBack giftIconCallback() {
        return new GiftIconCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<GiftEffectBean> giftEffectBeans) {
                // Each successful load replaces the whole effect list. Until the first load
                // completes, the list is empty and getGiftEffectBean returns null.
                if (!giftEffects.isEmpty()) {
                    giftEffects.clear();
                }
                giftEffects.addAll(giftEffectBeans);
            }

            @Override
            public void onFailure(String errorMsg, String error) {
            }
        };
    }

    /**
     * Linear scan that returns the first effect whose id equals eid. It returns null when nothing
     * matches, when the list hasn't loaded yet, or when eid is null, because equals(null) is
     * false.
     */
    public GiftEffectBean getGiftEffectBean(String eid) {
        if (giftEffects == null)
            return null;
        for (GiftEffectBean bean : giftEffects) {
            // Effects with a missing or empty id are skipped, so they can never match, even an
            // empty eid.
            if (TextUtils.isEmpty(bean.getId())) {
                continue;
            }
            if (bean.getId().equals(eid)) {
                return bean;
            }
        }
        return null;
    }

    public void showDanma(RoomGiftMsgBean roomGiftMsgBean) {
        // Each message type chooses one text builder and one banner method. A type that matches no
        // branch shows nothing and does not advance the queue.
        if (roomGiftMsgBean.getGiftType() == RoomGiftMsgBean.ANCHOR_TASKS_GIFT) {//显示主播任务宝箱弹幕
            SpannableStringBuilder builder = buildChestMessage(roomGiftMsgBean.getDn(), roomGiftMsgBean.getTask_id());
            showChestBanner(builder, roomGiftMsgBean.getTask_id(), roomGiftMsgBean.getDrid(), roomGiftMsgBean.isCurrentRoom());

        } else if (roomGiftMsgBean.getGiftType() == RoomGiftMsgBean.ROOM_GIFT) {//显示普通礼物弹幕
            SpannableStringBuilder builder = getMassage(roomGiftMsgBean.getGb(), roomGiftMsgBean.getSn(), roomGiftMsgBean.getDn(), roomGiftMsgBean.getGc(), roomGiftMsgBean.getGn());
            showGiftBanner(context, getGiftEffectBean(roomGiftMsgBean.getEid()), builder, roomGiftMsgBean, 0, 0);

            // After the banner is shown, the gift id is looked up in the current room's gift list
            // only to report an analytics event. If no gift matches, nothing is reported.
            GiftBean currentGift = null;
            for (GiftBean giftBean : roomBean.getGifts()) {
                if (TextUtils.equals(roomGiftMsgBean.getGfid(), giftBean.getId())) {
                    currentGift = giftBean;
                    break;
                }
            }

            if (currentGift != null) {
                String type = "";

                if (!TextUtils.isEmpty(currentGift.getType())) {
                    if (currentGift.getType().equals("2")) {
                        // PC is read as an integer count of hundredths. For example, PC "250" with
                        // type "2" gives 2.5 and the label "2.5eg", and type "1" gives "2.5ed".
                        // Any other type reports an empty label, and a non-numeric PC makes
                        // Integer.valueOf throw NumberFormatException.
                        double giftPrice = Integer.valueOf(currentGift.getPC()) / 100.0;
                        type = giftPrice + "eg";
                    } else if (currentGift.getType().equals("1")) {
                        double giftPrice = Integer.valueOf(currentGift.getPC()) / 100.0;
                        type = giftPrice + "ed";
                    }
                }
                MobclickAgent.onEvent(SoraApplication.getInstance(), "gift_broadcast_show", type);
            }

        } else if (roomGiftMsgBean.getGiftType() == RoomGiftMsgBean.OTHER_GIFT) {//显示答题
            SpannableStringBuilder builder = buildQuizMessage(roomGiftMsgBean.getPrizeType(), roomGiftMsgBean.getPrizeValue(), roomGiftMsgBean.getPrizeName());
            showInterlocutionBanner(builder);
        } else if (roomGiftMsgBean.getGiftType() == RoomGiftMsgBean.RAF_GIFT) {//显示抽奖弹幕
            SpannableStringBuilder builder = buildLotteryMessage(roomGiftMsgBean.getRafType(), roomGiftMsgBean.getDn(), roomGiftMsgBean.getRafPrize(), roomGiftMsgBean.getRafPrizeNum());
            showRafBanner(builder, roomGiftMsgBean.getDrid());

        } else if (roomGiftMsgBean.getGiftType() == RoomGiftMsgBean.COLLECT_CARD) {//显示发卡弹幕
            showCollectCardBanner(roomGiftMsgBean);
        } else if (roomGiftMsgBean.getGiftType() == RoomGiftMsgBean.GIFT_CHEST_2018) {//显示鹅蛋礼物弹幕
            SpannableStringBuilder builder = buildChestBroadcastMessage(roomGiftMsgBean.getDn());
            showChest2018Banner(builder, roomGiftMsgBean.getDrid());
        }
    }

    private void showCollectCardBanner(RoomGiftMsgBean bean) {
        //文字部分 主播xxxx发卡了，快来快来～～
        String content = String.format(Locale.ENGLISH, "主播%s发卡了，快来快来～～", bean.getDn());
        // The nickname starts right after the two-character prefix, so the highlight covers [2, 2
        // + dn length). For example, dn "abc" colours indices 2 to 5.
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        //设置昵称颜色
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_yellow_1)), 2,
                bean.getDn().length() + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //首先加载后gift_banner
        currentBanner = LayoutInflater.from(context).inflate(com.tencent.tv.qie.R.layout.gift_portrait_item, giftLayout, false);
        ImageView giftImage = currentBanner.findViewById(com.tencent.tv.qie.R.id.gift_img);
        TextView tv = currentBanner.findViewById(com.tencent.tv.qie.R.id.gift_content);
        tv.setBackground(new ColorDrawable(context.getResources().getColor(R.color.color_FF7900)));
        giftImage.setImageDrawable(context.getResources().getDrawable(com.tencent.tv.qie.R.drawable.ic_card_collect_in_room));
        tv.setText(builder);
        // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE; in landscape the banner is
        // pushed 100dp down from the top of the container.
        if (context.getResources().getConfiguration().orientation == 2) {
            FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams) currentBanner.getLayoutParams();
            ll.topMargin = DisPlayUtil.dip2px(context, 100);
            currentBanner.setLayoutParams(ll);
        }

        //计算背景长度 其中包括头像的长度 左右间距的长度
        int width = (int) tv.getPaint().measureText(content.toString()) + DisPlayUtil.dip2px(context, 105);
        // The flag is true when the card's room differs from the room being watched, so only
        // banners for other rooms get a click handler that switches rooms.
        boolean isCurrentRoom = !TextUtils.equals(bean.getDrid(), roomBean.getId());
        showBanner(currentBanner, width, bean.getDrid(), isCurrentRoom, false);
    }

    /**
     * 显示宝箱弹幕
     */
    private void showChestBanner(SpannableStringBuilder builder, String level, String did, boolean isCurrentRoom) {
        //首先加载后gift_banner
        currentBanner = LayoutInflater.from(context).inflate(com.tencent.tv.qie.R.layout.gift_portrait_item, giftLayout, false);
        if (context.getResources().getConfiguration().orientation == 2) {
            FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams) currentBanner.getLayoutParams();
            ll.topMargin = DisPlayUtil.dip2px(context, 100);
            currentBanner.setLayoutParams(ll);
        }
        ImageView giftImage = currentBanner.findViewById(com.tencent.tv.qie.R.id.gift_img);
        TextView tv = currentBanner.findViewById(com.tencent.tv.qie.R.id.gift_content);
        // Task levels "1" to "4" pick the bronze, silver, gold or diamond icon and gradient. Any
        // other level keeps the layout's default image and background.
        switch (level) {
            case "1":
                giftImage.setImageResource(com.tencent.tv.qie.R.drawable.baoxiang_bronze);
                tv.setBackground(context.getResources().getDrawable(com.tencent.tv.qie.R.drawable.gradient_bronze));
                break;
            case "2":
                giftImage.setImageResource(com.tencent.tv.qie.R.drawable.baoxiang_silver);
                tv.setBackground(context.getResources().getDrawable(com.tencent.tv.qie.R.drawable.gradient_silver));
                break;
            case "3":
                giftImage.setImageResource(com.tencent.tv.qie.R.drawable.baoxiang_gold);
                tv.setBackground(context.getResources().getDrawable(com.tencent.tv.qie.R.drawable.gradient_gold));
                break;
            case "4":
                giftImage.setImageResource(com.tencent.tv.qie.R.drawable.baoxiang_diamond);
                tv.setBackground(context.getResources().getDrawable(com.tencent.tv.qie.R.drawable.gradient_diamon));
                break;
        }
        tv.setText(builder);
        //计算背景长度 其中包括头像的长度 左右间距的长度
        int width = (int) tv.getPaint().measureText(builder.toString()) + DisPlayUtil.dip2px(context, 105);
        // The message's own current-room flag is inverted here, so only chest banners for other
        // rooms are clickable. Passing isChest true suppresses the click analytics.
        showBanner(currentBanner, width, did, !isCurrentRoom, true);
    }

    /**
     * 抽奖弹幕显示
     */
    private void showRafBanner(SpannableStringBuilder builder, String did) {
        currentBanner = LayoutInflater.from(context).inflate(com.tencent.tv.qie.R.layout.gift_portrait_item, giftLayout, false);
        ImageView giftImage = currentBanner.findViewById(com.tencent.tv.qie.R.id.gift_img);
        TextView tv = currentBanner.findViewById(com.tencent.tv.qie.R.id.gift_content);
        tv.setBackground(new ColorDrawable(context.getResources().getColor(R.color.color_red_E7232D)));
        giftImage.setImageDrawable(context.getResources().getDrawable(com.tencent.tv.qie.R.drawable.raf_head));
        tv.setText(builder);

        if (context.getResources().getConfiguration().orientation == 2) {
            FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams) currentBanner.getLayoutParams();
            ll.topMargin = DisPlayUtil.dip2px(context, 100);
            currentBanner.setLayoutParams(ll);
        }
        //计算背景长度 其中包括头像的长度 左右间距的长度
        int width = (int) tv.getPaint().measureText(builder.toString()) + DisPlayUtil.dip2px(context, 105);
        // Same rule as the card banner: a lottery banner is clickable only when its room id
        // differs from the watched room.
        boolean isCurrentRoom = !TextUtils.equals(did, roomBean.getId());
        showBanner(currentBanner, width, did, isCurrentRoom, false);
    }

    /**
     * 显示答题弹幕
     */
    private void showInterlocutionBanner(SpannableStringBuilder builder) {
        currentBanner = LayoutInflater.from(context).inflate(com.tencent.tv.qie.R.layout.gift_portrait_item, giftLayout, false);
        if (context.getResources().getConfiguration().orientation == 2) {
            FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams) currentBanner.getLayoutParams();
            ll.topMargin = DisPlayUtil.dip2px(context, 100);
            currentBanner.setLayoutParams(ll);
        }
        ImageView giftImage = currentBanner.findViewById(com.tencent.tv.qie.R.id.gift_img);
        TextView tv = currentBanner.findViewById(com.tencent.tv.qie.R.id.gift_content);
        giftImage.setImageResource(com.tencent.tv.qie.R.drawable.tag_banner_head);
        tv.setText(builder);
        tv.setBackground(context.getResources().getDrawable(com.tencent.tv.qie.R.drawable.gradient_interlocution));
        //计算背景长度 其中包括头像的长度 左右间距的长度
        int width = (int) tv.getPaint().measureText(builder.toString()) + DisPlayUtil.dip2px(context, 105);
        // No room id and a false flag, so quiz banners never get a click handler.
        showBanner(currentBanner, width, null, false, false);
    }


    /**
     * 将弹幕加入容器并从右向左滚动
     *
     * @param bannerWidth   弹幕宽度
     * @param did           点击后要进入的直播间
     * @param isCurrentRoom 为true时弹幕可点击
     * @param isChest       是否宝箱弹幕,宝箱弹幕点击不上报
     */
    private void showBanner(final View currentBanner, final int bannerWidth, final String did, boolean isCurrentRoom, final boolean isChest) {
        currentBanner.measure(-2, -2);// 计算宽高

        // 弹幕控制
        int screenW = DisPlayUtil.getScreenWidth(context);
        // The banner starts one screen width to the right and ends at minus its measured width, so
        // it enters from the right edge and leaves fully past the left edge. Because the duration
        // is fixed, wider banners move faster: on a 1080px screen, a 920px banner covers 2000px in
        // 8s, about 250px/s.
        Animation animation = GiftDanmakuManager.this.createTranslateAnim(context, screenW, -bannerWidth);
        //动画结束后
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Without a container there is nothing to remove, and the queue is not advanced
                // here.
                if (giftLayout == null) {
                    return;
                }
                //当该通道上弹幕显示和影藏后需要清楚
                giftLayout.removeView(GiftDanmakuManager.this.giftLayout.getChildAt(0));
                if (pendingMessages == null || pendingMessages.size() == 0)
                    return;
                // The shown message is removed only now. The next message then becomes index 0 and
                // is shown from this callback, which chains the whole queue without a timer.
                pendingMessages.remove(0);
                if (pendingMessages.size() == 0) {
                    isRunning = false;
                } else {
                    //如果还有余下的礼物弹幕则重新执行
                    showDanma(pendingMessages.get(0));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Only banners with the flag set get a listener. A tap reports orientation-specific
        // analytics unless isChest is true, then asks to switch to the banner's room.
        if (isCurrentRoom) {
            currentBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //按横竖屏上报点击
                    if (context.getResources().getConfiguration().orientation == 2) {
                        if (!isChest) {
                            MobclickAgent.onEvent(SoraApplication.getInstance(), "gift_banner_click", "横屏");
                        }
                    } else {
                        if (!isChest) {
                            MobclickAgent.onEvent(SoraApplication.getInstance(), "gift_banner_click", "竖屏");
                        }
                    }
                    changeLiveRoom(did);
                }
            });
        }


        // The banner is inflated without attaching, so it only appears here. If giftLayout is
        // null, the animation never starts and no end callback advances the queue.
        if (giftLayout != null) {
            //动画开始
            giftLayout.addView(currentBanner);
            currentBanner.startAnimation(animation);
        }

    }

    /**
     * 切换直播间
     *
     * @param did
     */
    private void changeLiveRoom(final String did) {

        // The room type is fetched first so the change event can carry its show style and
        // category. Both outcomes reset the queue before posting, so banners from the room being
        // left are not shown afterwards.
        APIHelper.getSingleton().getRoomType(GiftDanmakuManager.this, did, new DefaultCallback<RoomTypeBean>() {
            @Override
            public void onSuccess(RoomTypeBean data) {
                super.onSuccess(data);
                resetState();
                EventBus.getDefault().post(new ChangeLiveRoomEvent(did, data.showStyle, data.cateType));
            }

            @Override
            public void onFailure(String msg, String error) {
                super.onFailure(msg, error);
                resetState();
                // On failure the event still fires, using "1" as the show style and "0" as the
                // category type.
                EventBus.getDefault().post(new ChangeLiveRoomEvent(did, "1", "0"));
            }
        });

    }


    /**
     * 清除弹幕动画
     */
    public void cancle() {
        isRunning = false;
        // Listeners are detached before each child animation is cancelled, so the end callback in
        // showBanner can't run for a cancelled banner and remove the still-unfinished head
        // message.
        if (currentBanner != null) {
            for (int i = 0; giftLayout != null && i < giftLayout.getChildCount(); i++) {
                if (giftLayout.getChildAt(i) != null && giftLayout.getChildAt(i).getAnimation() != null) {
                    giftLayout.getChildAt(i).getAnimation().setAnimationListener(null);
                    giftLayout.getChildAt(i).getAnimation().cancel();
                }
            }
            currentBanner.clearAnimation();
        }
        // All children are removed here, not just index 0, so the container is empty before the
        // next banner is added.
        if (giftLayout != null && giftLayout.getChildCount() != 0) {
            giftLayout.removeAllViews();
        }

    }

    /**
     * 显示普通礼物
     *
     * @param giftMsg 礼物信息
     */
    private void showGiftBanner(Context context, GiftEffectBean bean, SpannableStringBuilder builder, RoomGiftMsgBean giftMsg, int autoHiddenTime, int animIn) {
        //首先加载后gift_banner
        currentBanner = LayoutInflater.from(context).inflate(com.tencent.tv.qie.R.layout.gift_portrait_item, giftLayout, false);
        ImageView giftImage = currentBanner.findViewById(com.tencent.tv.qie.R.id.gift_img);
        TextView tv = currentBanner.findViewById(com.tencent.tv.qie.R.id.gift_content);
        //弹幕效果
        try {
            // The background bitmap loads asynchronously. A failed load, or a null bean when no
            // effect matches eid, falls back to gradient_blue; a null bean also skips the icon load.
            Ion.with(context).load(bean.getMobile_broadcast_background()).asBitmap().setCallback((e, result) -> {
                if (e != null || result == null) {
                    tv.setBackground(context.getResources().getDrawable(com.tencent.tv.qie.R.drawable.gradient_blue));
                } else {
                    tv.setBackground(new BitmapDrawable(result));
                }
            });
            Ion.with(giftImage).load(bean.getMobile_broadcast_icon());
        } catch (Exception e) {
            tv.setBackground(context.getResources().getDrawable(com.tencent.tv.qie.R.drawable.gradient_blue));
        }
        tv.setText(builder);
        // The orientation is read from the field context, not the parameter; showDanma passes the
        // same object for both.
        if (this.context.getResources().getConfiguration().orientation == 2) {
            FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams) currentBanner.getLayoutParams();
            ll.topMargin = DisPlayUtil.dip2px(context, 100);
            currentBanner.setLayoutParams(ll);
        }
        //计算背景长度 其中包括头像的长度 左右间距的长度
        int width = (int) tv.getPaint().measureText(builder.toString()) + DisPlayUtil.dip2px(GiftDanmakuManager.this.context, 105);
        // Normal gift banners are clickable only when gb is "1", the same condition under which
        // getMassage appends the hint to tap into the room.
        boolean isCurrentRoom = giftMsg.getGb().equals("1");
        showBanner(currentBanner, width, giftMsg.getDrid(), isCurrentRoom, false);
    }

    /**
     * 从最右侧平移一段距离
     */
    public Animation createTranslateAnim(Context context, int fromX, int toX) {
        TranslateAnimation anim = new TranslateAnimation(fromX, toX, 0, 0);
        // A fixed 8000ms linear move, with fillAfter keeping the banner at its end position until
        // the end callback removes it.
        anim.setDuration(8000);
        anim.setInterpolator(new LinearInterpolator());
        anim.setFillAfter(true);
        return anim;
    }

    /**
     * 普通礼物广播弹幕拼接
     */
    public SpannableStringBuilder getMassage(String gb, String sn, String anchorName, String num, String giftName) {
        String extra = "";
        // When gb is "1", extra is appended after the gift name and is covered by the final white
        // span.
        if ("1".equals(gb)) {//开启宝箱时追加提示
            extra = ",点击进入房间开启鹅蛋宝箱>>";
        }
        // The text is laid out as sn, then the four-character "送给主播", anchorName, count, "个", gift
        // name and the optional extra; the span offsets below depend on this order.
        final String content = new StringBuilder(sn).append("送给主播").append(anchorName).append(num).append("个").append(giftName).toString() + extra;
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        //前后景文字颜色设置
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_yellow_1)),
                0,
                sn.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Worked example: with sn "Tom" and anchorName "Ann", [0,3) is yellow, [3,7) is white for
        // the four fixed characters, [7,10) is yellow and [10,end) is white.
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.tencent.tv.qie.R.color.white)),
                sn.length(),
                sn.length() + 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_yellow_1)),
                sn.length() + 4,
                sn.length() + 4 + anchorName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.tencent.tv.qie.R.color.white)),
                (sn.length() + 4) + anchorName.length(),
                content.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * 宝箱消息
     */
    private SpannableStringBuilder buildChestMessage(String anchorName, String level) {
        String chest = "";
        // Levels "1" to "4" map to the bronze, silver, gold and diamond names. Any other level
        // leaves the name empty, and the string is still formatted.
        switch (level) {
            case "1":
                chest = "青铜";
                break;
            case "2":
                chest = "白银";
                break;
            case "3":
                chest = "黄金";
                break;
            case "4":
                chest = "钻石";
                break;
        }
        // The span offsets below are fixed counts based on the layout of this formatted string:
        // the name after two characters, and a six-character stretch starting 13 characters after
        // the name's start.
        final String content = context.getResources().getString(com.tencent.tv.qie.R.string.tasks_chest_massage, anchorName, chest);
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        //变色
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_yellow_1)), 2, anchorName.length() + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_yellow_1)), anchorName.length() + 13, anchorName.length() + 13 + 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 答题消息
     */
    private SpannableStringBuilder buildQuizMessage(String prize_num_type, String prize_num, String prize_name) {
        // The fixed prefix is 13 characters long, so [0,4) highlights its first four characters
        // and [13,end) highlights the formatted amount plus the prize name. prize_num_type does
        // not affect the text.
        StringBuilder builder = new StringBuilder("直播答题即将开始，本场奖金");
        builder.append(NumberUtils.dw(prize_num)).append(prize_name);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(builder);
        //变色
        //直播答题
        spanBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_yellow_1)), 0, 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //奖金具体数额
        spanBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_yellow_1)), 13, builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanBuilder;
    }


    /**
     * 抽奖消息
     *
     * @param type 1为弹幕抽奖,其余为礼物抽奖
     */
    private SpannableStringBuilder buildLotteryMessage(String type, String anchorName, String prize_name, String prize_num) {
        StringBuilder builder = new StringBuilder("主播");
        builder.append(anchorName).append("开启了");
        // Type "1" gives the danmaku wording; any other value, including null, gives the gift
        // wording.
        if (TextUtils.equals(type, "1")) {
            builder.append("弹幕");
        } else {
            builder.append("礼物");
        }
        builder.append("抽奖，奖品为").append(prize_num).append("个").append(prize_name).append("，点击加入抽奖 >");
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(builder);
        //变色
        //主播名字
        spanBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_yellow_1)), 2, anchorName.length() + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanBuilder;
    }


    /**
     * 组装鹅蛋神秘宝箱拼接
     */
    private SpannableStringBuilder buildChestBroadcastMessage(String anchorName) {
        // Only the anchor name at the start is coloured: [0, name length) in the yellow-ffb500
        // colour, with the fixed sentence after it left at the layout's text colour.
        final String content = new StringBuilder(anchorName).append("直播间宝箱开启，快来领取大量道具、抽奖券").toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        //前后景文字颜色设置
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_yellow_ffb500)),
                0,
                anchorName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * 鹅蛋神秘宝箱显示
     */
    private void showChest2018Banner(SpannableStringBuilder builder, String did) {
        // This banner uses its own layout instead of gift_portrait_item; the rest follows the same
        // measure, offset and scroll steps as the other banners.
        currentBanner = LayoutInflater.from(context).inflate(com.tencent.tv.qie.R.layout.gift_chest_2018_banner_layout, giftLayout, false);
        ImageView giftImage = currentBanner.findViewById(com.tencent.tv.qie.R.id.gift_img);
        TextView tv = currentBanner.findViewById(com.tencent.tv.qie.R.id.gift_content);
        tv.setBackgroundResource(com.tencent.tv.qie.R.drawable.gift_chest_banner);
        giftImage.setImageDrawable(context.getResources().getDrawable(com.tencent.tv.qie.R.drawable.gift_chest_2018_banner));
        tv.setText(builder);

        if (context.getResources().getConfiguration().orientation == 2) {
            FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams) currentBanner.getLayoutParams();
            ll.topMargin = DisPlayUtil.dip2px(context, 100);
            currentBanner.setLayoutParams(ll);
        }
        //计算背景长度 其中包括头像的长度 左右间距的长度
        int width = (int) tv.getPaint().measureText(builder.toString()) + DisPlayUtil.dip2px(context, 105);
        // Clickable only when the chest's room differs from the watched room, the same rule as the
        // card and lottery banners.
        boolean isCurrentRoom = !TextUtils.equals(did, roomBean.getId());
        showBanner(currentBanner, width, did, isCurrentRoom, false);
    }

    /**
     * 收到礼物消息后加入弹幕队列
     *
     * @param event
     */
    public void onEventMainThread(RoomGiftMsgEvent event) {
        // Inside PlayerActivity, messages are dropped entirely while DanmuControl.isGiftShowed is
        // false. They are not queued for later.
        if (context != null && context instanceof PlayerActivity && !DanmuControl.isGiftShowed) {
            return;
        }
        // 当前直播间的普通礼物和抽奖弹幕不加入队列
        if (!TextUtils.equals(roomBean.getId(), event.roomGiftMsgBean.getDrid())
                || !(event.roomGiftMsgBean.getGiftType() == RoomGiftMsgBean.ROOM_GIFT || event.roomGiftMsgBean.getGiftType() == RoomGiftMsgBean.RAF_GIFT)) {
            // A message is queued if it belongs to another room, or if it is not a normal gift or
            // lottery. Same-room normal gifts and lotteries are therefore never shown as banners.
            // start() does nothing if a banner is already running, so the new message waits its
            // turn.
            pendingMessages.add(event.roomGiftMsgBean);
            start();
        }
    }

    public void destory() {
        // Cancels API requests made with this manager as tag, including the effect load and
        // room-type lookups, then stops receiving gift events.
        APIHelper.cancelAll(this);
        EventBus.getDefault().unregister(this);
    }


    private void resetState() {
        isRunning = false;
        // The queue is emptied before the animation is cleared, so any end callback that still
        // runs finds an empty list and does not show another message.
        if (pendingMessages != null && !pendingMessages.isEmpty()) {
            pendingMessages.clear();
        }
        if (currentBanner != null && currentBanner.getAnimation() != null) {
            currentBanner.clearAnimation();
            currentBanner = null;
        }
        // Only the first child is removed; with one banner on screen at a time, that is the banner
        // that was scrolling.
        if (giftLayout != null && giftLayout.getChildCount() != 0) {
            giftLayout.removeView(giftLayout.getChildAt(0));
        }
    }


}
