/*
 * Portrait chat panel of a live room: it inflates view_chat, binds its child widgets, and wires
 * them to event buses and to each other. initViews runs from onCreateView, and init runs from the
 * initView override; init dereferences the fields initViews bound, so it must run after it. Theme
 * events recolor the spans of existing chat lines in place, battle-info events show or hide the
 * team PK view, and activity danmu events feed the light, love-moment and streamer views. The
 * lottery button and the floating ad share visibility rules that keep the ad hidden while the
 * button is visible.
 */
package com.tencent.tv.qie.room.normal.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.act2021.activity520.ExplodeLightView;
import com.tencent.tv.qie.act2021.activity520.LoveMomentView;
import com.tencent.tv.qie.act2021.activity520.StreamerAnimationHelper;
import com.tencent.tv.qie.base.BaseObjectProvider;
import com.tencent.tv.qie.base.BaseObjectProviderInterface;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.battle.TeamPkView;
import com.tencent.tv.qie.live.recorder.landscape.LiveChatBean;
import com.tencent.tv.qie.qiedanmu.data.rec.Activity520Bean;
import com.tencent.tv.qie.qiedanmu.style.ChatBean;
import com.tencent.tv.qie.qiedanmu.style.DanmukuListView;
import com.tencent.tv.qie.qiedanmu.view.GiftView;
import com.tencent.tv.qie.room.common.control.GiftDanmakuManager;
import com.tencent.tv.qie.room.common.faceinput.FaceEditWidget;
import com.tencent.tv.qie.room.common.view.BottomWidgetList;
import com.tencent.tv.qie.room.common.view.ChestView;
import com.tencent.tv.qie.room.common.view.RoomFloadAdView;
import com.tencent.tv.qie.room.lottery.LotteryButtonWidget;
import com.tencent.tv.qie.room.model.bean.BattleInfoBean;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.normal.viewmodel.BattleInfoModel;
import com.tencent.tv.qie.room.normal.widget.TeamPkRankWindow;
import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean;
import com.tencent.tv.qie.ui.theme.RoomThemeManager;
import tv.douyu.misc.util.DeviceUtils;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class ChatFragment extends SoraFragment {

    private static final String TAG = "ChatFragment";
    public static long cpt = 0;
    ChestView viewChestBow;
    DanmukuListView chatList;
    RoomFloadAdView viewFloatAd;
    GiftView viewGift;
    TeamPkView viewTeamPk;
    FrameLayout flRedPacketInfoEntrance;
    ExplodeLightView explodeLightView;
    LoveMomentView loveMomentView;
    FrameLayout schemeHolder;
    LotteryButtonWidget rafHolder;
    BottomWidgetList chatBottomList;
    FaceEditWidget faceEditWidget;//表情输入控件
    /**
     * Handed in init to GiftDanmakuManager and StreamerAnimationHelper as their portrait animation
     * layout.
     */
    public FrameLayout giftBroadcastLayout;//动画渲染层
    public RelativeLayout viewChatLayout;

    /**
     * Last id passed to setRoomId; null until the first call, so a first call with a non-null id
     * always clears the gift view.
     */
    private String roomId;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class's four-argument onCreateView inflates R.layout.view_chat;
        // savedInstanceState is not forwarded, null is passed in its place.
        View rootView = super.onCreateView(inflater, container, null, R.layout.view_chat);
        // Fields must be bound here, before init and onViewCreated dereference them.
        initViews(rootView);
        return rootView;
    }

    /**
     * Binds each view field by id; an id missing from the layout leaves its field null, which only
     * the explicit null checks further down tolerate.
     */
    private void initViews(View root) {
        chatList = root.findViewById(R.id.chat_list);
        flRedPacketInfoEntrance = root.findViewById(R.id.fl_red_packet_info_entrance);
        viewTeamPk = root.findViewById(R.id.view_team_pk);
        explodeLightView = root.findViewById(R.id.explode_light_view);
        loveMomentView = root.findViewById(R.id.love_moment_view);
        viewGift = root.findViewById(R.id.view_gift);
        viewFloatAd = root.findViewById(R.id.view_float_ad);
        rafHolder = root.findViewById(R.id.raf_holder);
        viewChestBow = root.findViewById(R.id.view_chest_bow);
        giftBroadcastLayout = root.findViewById(R.id.gift_broadcast);
        chatBottomList = root.findViewById(R.id.chat_bottom_list);
        schemeHolder = root.findViewById(R.id.recommend_scheme_holder);
        faceEditWidget = root.findViewById(R.id.face_edit_widget);
        viewChatLayout = root.findViewById(R.id.view_chat_layout);

    }

    @Override
    public String getClsName() {
        return "竖屏弹幕";
    }

    @Override
    public String getTitle() {
        return "聊天";
    }

    /**
     * Registers listeners that all rely on fields bound in initViews; the theme observer uses this
     * fragment as lifecycle owner, so it is tied to the fragment's lifecycle.
     */
    public void init() {
        chatList.setDanmuStyle(LiveChatBean.class);
        //监听主题发生变化
        LiveEventBus.get("EVENT_THEME_CHANGE", RoomThemeInfoBean.class).observe(this, new Observer<RoomThemeInfoBean>() {

            // Colors in effect before the next theme change; onChanged matches existing spans
            // against these to find which ones to repaint.
            private int lastNormal = RoomThemeManager.getInstance().replaceColorById(null, R.color.theme_main_font_primary);
            private int lastSecondary = RoomThemeManager.getInstance().replaceColorById(null, R.color.theme_main_font_secondary);

            @Override
            public void onChanged(@Nullable RoomThemeInfoBean roomThemeInfoBean) {
                // New colors go into locals first because the loop must still match against the
                // old values; the last values are overwritten only after every span is checked.
                int normal = RoomThemeManager.getInstance().replaceColorById(null, R.color.theme_main_font_primary);
                int secondary = RoomThemeManager.getInstance().replaceColorById(null, R.color.theme_main_font_secondary);
                // Spans are edited in place on each bean's stored builder, so no chat line is
                // rebuilt.
                for (ChatBean chatBean : chatList.chatContents) {
                    SpannableStringBuilder style = chatBean.getStyle();
                    int i = style.length();
                    ForegroundColorSpan[] print_spans = style.getSpans(0, i, ForegroundColorSpan.class);
                    for (ForegroundColorSpan span : print_spans) {
                        // For example, if lastNormal was 0xFF333333 and the new primary is
                        // 0xFFFFFFFF, each span colored 0xFF333333 becomes 0xFFFFFFFF; spans
                        // matching neither old color are left alone, and with else-if a span equal
                        // to both gets the primary color.
                        if (span.getForegroundColor() == lastNormal) {
                            changeSpanColor(span, normal); //直接修改相关颜色
                        } else if (span.getForegroundColor() == lastSecondary) {
                            changeSpanColor(span, secondary); //直接修改相关颜色
                        }
                    }
                }
                //更新完样式后在改变最后的值
                lastNormal = normal;
                lastSecondary = secondary;
                //最后通知列表刷新
                RecyclerView.Adapter adapter = chatList.chatAdapter;
                // Reflection changes do not notify the list, so a full refresh redraws the rows;
                // with no adapter set there is nothing to refresh.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

            }
        });
        viewChestBow.setChestStatusChangeListener(new ChestView.OnChestStatusChangeListener() {
            @Override
            public void onStatusChanged(boolean isShow) {
                if (null == viewChestBow) {
                    return;
                }
                if (isShow) {
                    viewChestBow.setVisibility(View.VISIBLE);
                } else {
                    viewChestBow.setVisibility(View.GONE);
                }
            }
        });
        viewTeamPk.setOnRankClickListener(() -> {
            // Popup height is the fragment view's current height plus 40dp in pixels, e.g. a
            // 1000px view at 3x density gives 1000 + 120 = 1120.
            TeamPkRankWindow rankWindow = new TeamPkRankWindow(mActivity, getView().getHeight() + (int) Util.dip2px(mActivity, 40));
            rankWindow.setAnimationStyle(R.style.popwin_anim_style);
            // Shows the battle info currently held by the BattleInfoModel obtained for the host
            // activity.
            rankWindow.show(mRootView, ViewModelProviders.of(getActivity()).get(BattleInfoModel.class).getBattleInfo().getValue());
        });

        //抽奖按钮的显示隐藏事件
        rafHolder.setOnVisableChangeListener(visiable -> {
            // When the lottery button appears the ad is hidden; when the button disappears the ad
            // comes back only if its own shouldVisiable flag is set.
            if (null != viewFloatAd) {
                if (visiable) {
                    viewFloatAd.setVisibility(View.GONE);
                } else if (viewFloatAd.shouldVisiable) {
                    viewFloatAd.setVisibility(View.VISIBLE);
                }
            }
        });
        if (null != viewFloatAd) {
            // Same rule from the ad's side: if the ad becomes visible while the lottery button is
            // on screen, it is hidden again at once.
            viewFloatAd.setOnVisableChangeListener(visiable -> {
                if (visiable && rafHolder != null && rafHolder.getVisibility() == View.VISIBLE) {
                    viewFloatAd.setVisibility(View.GONE);
                }
            });
        }

        //设置竖屏礼物动画布局
        WeakReference<FrameLayout> giftLayoutWeakRef = new WeakReference<>(giftBroadcastLayout);
        // The weak reference is dereferenced immediately while the field still holds the layout,
        // so both helpers receive the layout itself, not a weak reference.
        GiftDanmakuManager.getInstance(getActivity()).setPortraitLayout(giftLayoutWeakRef.get());
        StreamerAnimationHelper.Companion.getInstance().setPortraitLayout(giftLayoutWeakRef.get());
        //显示红包信息
        QieBaseEventBus.post("RED_PACKET_VIEW_INIT", flRedPacketInfoEntrance);
        // Registers the activity-event observer after the red packet entrance container has been
        // posted under RED_PACKET_VIEW_INIT.
        updateExplodeLightView();
    }

    /**
     * Casts the context to LifecycleOwner, so the host must be one; the observer is therefore tied
     * to the host's lifecycle, not to this fragment's.
     */
    private void updateExplodeLightView() {
        QieBaseEventBus.observe((LifecycleOwner) getContext(), new EventObserver() {

            @Override
            @EventObserve({"DANMU_EVENT_2025", "DANMU_EVENT_2022", "DANMU_EVENT_20037"})
            public void onReceive(String key, Object obj) {
                // All three keys must carry an Activity520Bean, since the cast happens before the
                // switch.
                Activity520Bean bean = (Activity520Bean) obj;
                switch (key) {
                    case "DANMU_EVENT_2025":
                        // Key 2025 passes only the bean's sco field, while 2022 and 20037 pass the
                        // whole bean.
                        explodeLightView.updateData(bean.sco);
                        break;
                    case "DANMU_EVENT_2022":
                        loveMomentView.updateData(bean);
                        break;
                    case "DANMU_EVENT_20037":
                        StreamerAnimationHelper.Companion.getInstance().creteView(bean);
                        break;
                }
            }
        });
    }

    /**
     * getDeclaredField searches only the span's exact class, so for a subclass of
     * ForegroundColorSpan the lookup throws; every failure is printed and the span keeps its old
     * color.
     */
    public void changeSpanColor(ForegroundColorSpan span, int color) {
        try {
            //不能直接通过方法赋值，只能通过反射
            Class clazz = span.getClass();//CharacterStyle 的子类
            Field field_mColor = clazz.getDeclaredField("mColor");
            // setAccessible(true) lets set() write the field even though it is not public.
            if (!field_mColor.isAccessible()) field_mColor.setAccessible(true);
            field_mColor.set(span, color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // init runs after the base initView completes.
        init();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (null != viewFloatAd) {
            // The ad gets the root view and half the device's real screen height, e.g. 1080 for a
            // 2160-pixel tall display.
            viewFloatAd.setRoomInfo(mRootView, DeviceUtils.getRealHeight(mActivity) / 2);
        }

        //推荐乐猜活动
        BaseObjectProviderInterface bscSchemeView = (BaseObjectProvider) ARouter.getInstance().build("/leguess/room_scheme_view").navigation(getActivity());
        if (null != bscSchemeView) {
            bscSchemeView.setData(0, schemeHolder, getActivity());
        }

        /**
         * 这个地方监听战况
         */
        LiveEventBus.get("event_battle_info", BattleInfoBean.class).observe(this, battleInfoBean -> {
            setBattleInfo(battleInfoBean);
        });
        // The face keyboard attaches to the activity's main_layout rather than this fragment's
        // view, so the host activity must contain that id.
        faceEditWidget.initGiftKeyboardView((ViewGroup) mActivity.findViewById(R.id.main_layout), 0);
        viewGift.showGiftBg(true);
        // false marks the bottom list as portrait.
        chatBottomList.setLandscape(false);

        QieBaseEventBus.observe(this, "show_leguess_scheme_dialog", new EventObserver() {
            @Override
            public void onReceive(String key, @Nullable Object obj) {
            }
        });
    }

    /**
     * A null bean counts as type 0. Type 0 hides the PK view if it is shown; any other type shows
     * it and pushes the bean, e.g. type 1 with the view GONE makes it VISIBLE and then updates it.
     */
    private void setBattleInfo(BattleInfoBean battleInfoBean) {
        if (viewTeamPk == null) {
            return;
        }

        int type = battleInfoBean != null ? battleInfoBean.getType() : 0;
        //为0不显示PK战况，且已经显示在屏幕
        if (type == 0 && viewTeamPk.getVisibility() == View.VISIBLE) {
            viewTeamPk.setVisibility(View.GONE);
        } else if (type != 0) { //不为0且未显示在屏幕
            if (viewTeamPk.getVisibility() != View.VISIBLE) {
                viewTeamPk.setVisibility(View.VISIBLE);
            }
            if (battleInfoBean != null) {
                viewTeamPk.setBattleInfoBean(battleInfoBean);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * roomBean and its room info must be non-null. The gift view is cleared only when the id
     * changes, e.g. going from "100" to "200" clears it, while a repeat call with "100" keeps the
     * current gifts.
     */
    public void setRoomId(RoomBean roomBean) {
        String newRoomId = roomBean.getRoomInfo().getId();
        if (!TextUtils.equals(newRoomId, roomId)) {
            viewGift.clearGift();
        }
        roomId = newRoomId;
        //设置活动数据
        if (roomBean.activityBean != null) {
            explodeLightView.setVisibilityView(roomBean);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
