/*
 * Hosts a live room's lower tab area: a MagicIndicator tab strip bound to a ViewPager whose pages
 * are fragments, starting with chat and anchor pages. When a PLAYER_CONTROL_29 event delivers a
 * RoomBean, setRoomInfo rebuilds the shared lists mTabNames and fragments from the room's tab
 * config, and the navigator adapter reads both by the same index to build titles. Event-bus
 * observers tied to the hosting lifecycle owner switch pages, toggle a red dot on the guess tab,
 * track the user's noble level and count, and restyle the tabs on theme changes. Static fields
 * publish the measured height and top position for other screens.
 */
package com.tencent.tv.qie.room.normal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.BaseObjectProvider;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.guess.room.GuessPortraitMainFragment;
import com.tencent.tv.qie.qiedanmu.data.user.NobleUserEventBean;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.model.bean.RoomTabBean;
import com.tencent.tv.qie.room.normal.fragment.ChatFragment;
import com.tencent.tv.qie.room.normal.fragment.NobleListFragment;
import com.tencent.tv.qie.room.normal.fragment.RankFragment;
import com.tencent.tv.qie.room.normal.fragment.RoomInfoFragment;
import com.tencent.tv.qie.room.normal.fragment.RoomRelatedLiveFragment;
import com.tencent.tv.qie.room.normal.view.NewBalanceNavigator;
import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean;
import com.tencent.tv.qie.ui.theme.RoomThemeManager;
import com.tencent.tv.qie.usercenter.noble.NobleUtils;
import tv.douyu.misc.util.DeviceUtils;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.tencent.tv.qie.util.ScreenUtil;
import com.tencent.tv.qie.util.StringUtils;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import tv.douyu.base.view.MySimplePagerTitleView;
import tv.douyu.control.adapter.DynamicTabAdapter;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.view.player.PlayerActivityControl;

public class RoomInfoWidget extends FrameLayout {

    /**
     * 底下标签和直播间内容的高度
     */
    public static int mHeight;
    /**
     * 控件测量后的高度
     */
    public static int mRoomInfoWidgetHeight;

    /**
     * 当前控件y轴位置
     */
    public static int mTop;

    //聊天
    public ChatFragment chatFragment;
    //主播
    public RoomInfoFragment roomInfoFragment;
    //排行榜
    public RankFragment rankFragment;
    //贵宾
    public NobleListFragment nobleFragment;
    //竞猜
    public SoraFragment guessFragment;
    //直播列表
    public SoraFragment liveFragment;

    //赛事数据
    public SoraFragment matchDataFragment;

    /**
     * Tab strip whose navigator is commonNavigator; calling notifyDataSetChanged on that navigator
     * rebuilds every title view through getTitleView, which is how dot, theme and count changes
     * reach the screen.
     */
    private MagicIndicator magicIndicator;

    /**
     * Pager backed by adapter over the fragments list; page index N shows fragments.get(N) under
     * the title mTabNames.get(N).
     */
    public ViewPager mainVp;
    /**
     * Floating room view from the inflated layout, used by getAvatarIdView.
     */
    public AppRoomFloatView fvRoom;

    /**
     * Constructor context, cast to FragmentActivity and LifecycleOwner elsewhere, so the widget
     * must live in such an activity.
     */
    private Context context;
    /**
     * Room last passed to setRoomInfo; may be null or lack room info, so every reader checks it
     * first.
     */
    private RoomBean mRoomBean;

    /**
     * Red-dot flag for the guess tab; set when a guess event arrives while another page is shown,
     * read only when titles are rebuilt, and cleared on every page selection.
     */
    private boolean showDot = false;

    /**
     * Same list object is handed to DynamicTabAdapter and read by the navigator's getCount, so
     * after changing it both adapter and navigator must be notified.
     */
    private List<SoraFragment> fragments;

    /**
     * Guess provider looked up through ARouter on first use in showGuessView and then reused.
     */
    private BaseObjectProvider guessProvider = null;

    /**
     * Pager adapter built once in initViewPager over the fragments list.
     */
    private DynamicTabAdapter adapter;
    /**
     * Id of the last room whose info was applied in setRoomInfo.
     */
    private String mRoomId;

    /**
     * Assigned in initIndicator during construction, before any theme event can reach the observer
     * that reads it.
     */
    @Nullable
    private NewBalanceNavigator commonNavigator;
    //tab背景
    private SimpleDraweeView tabBg;

    private FrameLayout pingFenContainer;

    /**
     * Title view of the noble tab, captured in getTitleView; stays null until such a tab is built,
     * and updateNobleNum writes its text.
     */
    private SimplePagerTitleView noblePagerTitleView;

    /**
     * Last theme from EVENT_THEME_CHANGE; null means the default colors and background are used.
     */
    private RoomThemeInfoBean mRoomThemeInfoBean;

    /**
     * Shadow under the tabs, shown only while no theme is set.
     */
    @Nullable
    private View tabShadow;

    /**
     * Both constructors store the context and build the whole widget right away, including event
     * subscriptions.
     */
    public RoomInfoWidget(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RoomInfoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * 竞猜tab的位置
     */
    private int mGuessTabIndex = 1;

    // 标签名 可修改 可添加
    private List<String> mTabNames = new ArrayList<>();

    /**
     * Jumps to page 0 without animation, only when the pager has at least one page.
     */
    public void showFirst() {
        if (mainVp != null && mainVp.getAdapter() != null && mainVp.getAdapter().getCount() > 0) {
            mainVp.setCurrentItem(0, false);
        }

    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Inflated with attachToRoot false and added explicitly so the layout root becomes this
        // FrameLayout's child.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_room_widgt, this, false);
        magicIndicator = view.findViewById(R.id.magic_indicator);
        mainVp = view.findViewById(R.id.main_vp);
        fvRoom = view.findViewById(R.id.fv_room);
        tabBg = view.findViewById(R.id.tab_bg);
        pingFenContainer = view.findViewById(R.id.fl_ping_fen_container);
        tabShadow = view.findViewById(R.id.tab_shadow);
        addView(view);
        // Pager, adapter and navigator must exist before the observers below, since their handlers
        // use fragments, adapter and magicIndicator.
        initViewPager();

        // Theme changes rebuild titles and indicator so they pick up the new colors; a null theme
        // clears the tab background and shows the shadow, a non-null one loads tab_3x and hides
        // it.
        LiveEventBus.get("EVENT_THEME_CHANGE", RoomThemeInfoBean.class).observe((LifecycleOwner) getContext(), bean -> {
            mRoomThemeInfoBean = bean;
            if (null != commonNavigator) {
                commonNavigator.getAdapter().notifyDataSetChanged();
            }
            if (mRoomThemeInfoBean == null) {
                tabBg.setImageURI("");
                tabShadow.setVisibility(VISIBLE);
            } else {
                tabBg.setImageURI(mRoomThemeInfoBean.tab_3x);
                tabShadow.setVisibility(GONE);
            }
        });

        // Player control events: clearing pages, applying a new room, switching rooms, leaving
        // full screen and a guess notification.
        QieBaseEventBus.observe((LifecycleOwner) context, new EventObserver() {
            @Override
            @EventObserve({"PLAYER_CONTROL_11", "PLAYER_CONTROL_29", "PLAYER_CONTROL_6", "PLAYER_CONTROL_32", "PLAYER_CONTROL_33"})
            public void onReceive(String eventId, Object data) {
                ViewPager viewPager;
                switch (eventId) {
                    // Empties the page list and tells the pager adapter, so the pager shows no
                    // pages until tabs are rebuilt.
                    case "PLAYER_CONTROL_11":
                        for (SoraFragment fragment : fragments) {
                        }
                        fragments.clear();
                        adapter.notifyDataSetChanged();
                        break;
                    // The value getAt takes from position 0 of data is cast to RoomBean; the room
                    // is applied first so showGuessView can read its id.
                    case "PLAYER_CONTROL_29":
                        RoomBean roomBean = (RoomBean) getAt(data, 0);
                        setRoomInfo(roomBean);
                        // 初始化更新竞猜
                        showGuessView();
                        break;
                    // On a room switch the rank page receives the new room id as its arguments,
                    // then the pager returns to page 0 without animation.
                    case "PLAYER_CONTROL_6":
                        if (rankFragment != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("roomId", (String) getAt(data, 0));
                            rankFragment.setArguments(bundle);
                        }
                        // 切换房间到聊天
                        viewPager = mainVp;
                        viewPager.setCurrentItem(0, false);
                        break;
                    // Only in portrait: clears the dot, rebuilds titles, and moves both indicator
                    // and pager to the guess tab without animation.
                    case "PLAYER_CONTROL_32":
                        if (!PlayerActivityControl.isLandscape(RoomInfoWidget.this.getContext())) {
                            // 全屏切出来后 选中tab
                            showDot = false;
                            magicIndicator.getNavigator().notifyDataSetChanged();
                            magicIndicator.onPageSelected(mGuessTabIndex);
                            mainVp.setCurrentItem(mGuessTabIndex, false);
                        }
                        break;
                    // Sets the dot only when the guess tab is not already shown, then rebuilds
                    // titles so the badge appears.
                    case "PLAYER_CONTROL_33":
                        if (mainVp.getCurrentItem() != mGuessTabIndex) {
                            showDot = true;
                            magicIndicator.getNavigator().notifyDataSetChanged();
                        }
                        break;
                }
            }
        });

        // DANMU_EVENT_2031 is handled the same way as PLAYER_CONTROL_33.
        LiveEventBus.get("DANMU_EVENT_2031", String.class).observe((LifecycleOwner) getContext(), data -> {
            if (mainVp.getCurrentItem() != mGuessTabIndex) {
                showDot = true;
                magicIndicator.getNavigator().notifyDataSetChanged();
            }
        });

        //切换竞猜pager
        QieBaseEventBus.observe((LifecycleOwner) context, "event_change_betting_tab", new EventObserver() {
            @Override
            public void onReceive(String eventId, @Nullable Object data) {
                // Smooth-scrolls to the guess tab; mGuessTabIndex is 1 until a tab config
                // containing a guess entry sets it.
                mainVp.setCurrentItem(mGuessTabIndex);
            }
        });

        // Noble events from the danmu stream: level upgrades, level reset and the room's noble
        // count.
        QieBaseEventBus.observe((LifecycleOwner) context, new EventObserver() {
            @Override
            @EventObserve({"DANMU_EVENT_2019", "DANMU_EVENT_2015", "DANMU_EVENT_2026", "DANMU_EVENT_2017", "DANMU_EVENT_2018", "DANMU_EVENT_2014"})
            public void onReceive(String eventId, @Nullable Object data) {

                // Events without data are ignored for every id.
                if (null != data) {
                    switch (eventId) {
                        // Applies only when the event's userId is the logged-in user, and only
                        // raises the stored level: stored 3 with nowLevel "5" becomes 5 with the
                        // new name, while "2" changes nothing.
                        case "DANMU_EVENT_2014":
                        case "DANMU_EVENT_2015":
                        case "DANMU_EVENT_2017":
                        case "DANMU_EVENT_2026":
                            NobleUserEventBean bean = (NobleUserEventBean) data;
                            if (StringUtils.equals(UserInfoManager.Companion.getInstance().getUid(), bean.userId)) {
                                if (!TextUtils.isEmpty(bean.nowLevel)) {
                                    if (Integer.parseInt(bean.nowLevel) > NobleUtils.Companion.getNobleLevel()) {
                                        NobleUtils.Companion.updateNobleLevel(bean.nowLevel);
                                        NobleUtils.Companion.updateNobleName(bean.nowLevelName);
                                    }
                                }
                            }
                            break;
                        // Resets the stored noble level to "0" without checking which user the
                        // event is for.
                        case "DANMU_EVENT_2018":
                            NobleUtils.Companion.updateNobleLevel("0");
                            break;
                        // The new count is written into the tab title and into the room info, so
                        // later title rebuilds through getTitleView show the same count; skipped
                        // while no noble tab exists.
                        case "DANMU_EVENT_2019":
                            NobleUserEventBean bean1 = (NobleUserEventBean) data;
                            if (noblePagerTitleView != null) {
                                updateNobleNum(bean1.vipCount);
                                if (null != mRoomBean && null != mRoomBean.getRoomInfo()) {
                                    mRoomBean.getRoomInfo().nobleTotal = bean1.vipCount;
                                }
                            }
                            break;
                    }
                }
            }
        });


        // Posted so it runs after the first layout pass, when the measured height is known; the
        // value goes into the static field.
        post(new Runnable() {
            @Override
            public void run() {
                mRoomInfoWidgetHeight = RoomInfoWidget.this.getMeasuredHeight();
            }
        });
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // This list is shared with the adapter and navigator created next, and is never replaced,
        // only cleared and refilled.
        fragments = new ArrayList<>();
        // Keeps up to six pages on each side of the current one alive, so switching tabs does not
        // recreate their views.
        mainVp.setOffscreenPageLimit(6);
        adapter = new DynamicTabAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), fragments);
        mainVp.setAdapter(adapter);
        // The navigator adapter reads fragments and mTabNames only when notified, so the default
        // entries can be added afterwards.
        initIndicator();

        // Default tabs, chat then anchor; names and fragments are added in the same order so their
        // indices match.
        mTabNames.add("聊天");
        mTabNames.add("主播");

        chatFragment = new ChatFragment();
        fragments.add(chatFragment);
        roomInfoFragment = new RoomInfoFragment();
        fragments.add(roomInfoFragment);
        adapter.notifyDataSetChanged();

        // Rebuilds the titles for the two default tabs.
        magicIndicator.getNavigator().notifyDataSetChanged();
    }

    private void initIndicator() {
        commonNavigator = new NewBalanceNavigator(context);
        commonNavigator.setWrapcontent(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count comes from fragments; getTitleView reads mTabNames at the same index.
                return fragments.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2f));

                // Indicator color is the theme's auxiliary color 1 when a theme is set, otherwise
                // the default yellow.
                if (mRoomThemeInfoBean == null) {
                    indicator.setColors(ContextCompat.getColor(context, R.color.color_yellow_ffd800));
                } else {
                    indicator.setColors(RoomThemeManager.parseColor(mRoomThemeInfoBean.theme_auxiliary_color1));
                }

                // MODE_EXACTLY with an 18dp width gives a fixed 2dp-high rounded line under the
                // selected title.
                indicator.setLineHeight(Util.dp2px(2));
                indicator.setLineWidth(Util.dp2px(18));
                indicator.setRoundRadius(Util.dp2px(2));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Badge wrapper around the title; a badge is attached only for the guess tab while
                // showDot is set.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                MySimplePagerTitleView simplePagerTitleView = new MySimplePagerTitleView(context);
                // These colors are overwritten just below in both branches.
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_gray_02));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_gray_20));

                if (mRoomThemeInfoBean == null) {
                    simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_gray_02));
                    simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_black));
                } else {
                    simplePagerTitleView.setNormalColor(RoomThemeManager.parseColor(mRoomThemeInfoBean.theme_auxiliary_color2));
                    simplePagerTitleView.setSelectedColor(RoomThemeManager.parseColor(mRoomThemeInfoBean.theme_auxiliary_color1));
                }

                // The 新百伦领跑 tab shows an image instead of text: an ImageSpan covering all five
                // characters with a 78x22dp drawable.
                if (TextUtils.equals(mTabNames.get(index), "新百伦领跑")) {

                    SpannableString spannableString =new SpannableString("新百伦领跑");
                    Drawable icon = ContextCompat.getDrawable(context, R.drawable.icon_nbpk_tab_new_balance);
                    icon.setBounds(0,0, DisPlayUtil.dip2px(context, 78), DisPlayUtil.dip2px(context,22));
                    spannableString.setSpan(new ImageSpan(icon),0,5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    simplePagerTitleView.setText(spannableString);

                } else {
                    simplePagerTitleView.setText(mTabNames.get(index));
                }
                // Captures the noble tab's title view and shows the current count when room info
                // is available.
                if (mTabNames.get(index).startsWith("贵宾")) {
                    noblePagerTitleView = simplePagerTitleView;
                    if (null != mRoomBean && null != mRoomBean.getRoomInfo()) {
                        updateNobleNum(mRoomBean.getRoomInfo().nobleTotal);
                    }
                }

                // All titles use 14sp text with fake bold.
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Tab taps are reported with room id, game name, child name and tab name
                        // only while room info is present.
                        if (null != mRoomBean && null != mRoomBean.getRoomInfo()) {
                            SensorsManager.SensorsHelper helper = new SensorsManager.SensorsHelper();
                            helper.put("roomID", mRoomBean.getRoomInfo().getId())
                                    .put("anchorType", mRoomBean.getRoomInfo().getGameName())
                                    .put("Content_SubType", mRoomBean.getRoomInfo().getChildName())
                                    .put("tabName", mTabNames.get(index))
                                    .track("liveScreenTab");
                        }
                        // Tapping the tab already shown records the click and does nothing else.
                        if (Math.abs(mainVp.getCurrentItem() - index) == 0) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);//神策无埋点
                            return;
                        }
                        // Jumps of more than one page switch without animation, neighbours with a
                        // smooth scroll: from page 0, tapping tab 3 (distance 3) jumps at once,
                        // tapping tab 1 animates.
                        if (Math.abs(mainVp.getCurrentItem() - index) > 1) {
                            mainVp.setCurrentItem(index, false);
                        } else {
                            mainVp.setCurrentItem(index);
                        }
                        // This is recorded when a tap changes to the guess tab.
                        if (fragments.get(index) instanceof GuessPortraitMainFragment) {
                            SensorsManager.put("entranceSource", "趣猜tab点击").track("app_funguess_click");
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);//神策无埋点
                    }
                });

                // 这个已经算是设置自定义红点 role 角标
                if (showDot && index == mGuessTabIndex) {
                    // Red point badge anchored at the top right of the title content; auto-cancel
                    // removes it once the tab is selected.
                    ImageView badgeImageView = new ImageView(context);
                    badgeImageView.setImageResource(R.drawable.red_point);
                    badgePagerTitleView.setBadgeView(badgeImageView);
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 0)));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                    badgePagerTitleView.setAutoCancelBadge(true);
                }
                // The wrapper is always returned, with or without a badge.
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }
        });

        // Adjust mode lets the navigator spread the titles across its width.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        // Binds pager scroll and selection events to the indicator so the line and title colors
        // follow the pager.
        ViewPagerHelper.bind(magicIndicator, mainVp);

        // On every page change: hide the keyboard, notify the external listener, clear the dot
        // flag and log the tab name when the index has one.
        mainVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                //收起软键盘
                DeviceUtils.hideKeyboard(getContext());
                if (mOnPageSelected != null) {
                    mOnPageSelected.onPageSelected(position);
                }
                showDot = false;
                if (position < mTabNames.size()) {
                    MobclickAgent.onEvent(SoraApplication.getInstance(), "6_living_screen_tab_click", mTabNames.get(position));
                }
            }
        });
    }

    /**
     * Rebuilds names and pages in config order and skips unknown types. Chat, anchor, live, rank,
     * noble and match-data fragments are cached in fields and reused across rooms; guess and both
     * match-detail pages are created fresh each time. Example: config [chat, guess, rank] gives
     * 聊天, 趣猜, 活跃 and mGuessTabIndex 1.
     */
    private void parasTabData(List<RoomTabBean> tabConfig) {
        // 切换房间刷新
        fragments.clear();
        mTabNames.clear();
        for (int i = 0; i < tabConfig.size(); i++) {
            String type = tabConfig.get(i).type;
            switch (type) {
                case "chat":
                    mTabNames.add("聊天");
                    if (chatFragment == null) {
                        chatFragment = new ChatFragment();
                    }
                    fragments.add(chatFragment);
                    break;
                case "anchor":
                    mTabNames.add("主播");
                    if (roomInfoFragment == null) {
                        roomInfoFragment = new RoomInfoFragment();
                    }

                    fragments.add(roomInfoFragment);
                    break;
                case "live":
                    mTabNames.add("直播");
                    if (liveFragment == null) {
                        liveFragment = new RoomRelatedLiveFragment();
                    }
                    fragments.add(liveFragment);
                    break;
                case "rank":
                    mTabNames.add("活跃");
                    if (rankFragment == null) {
                        // Created with the room id only the first time; later room switches pass
                        // the new id through PLAYER_CONTROL_6 arguments.
                        rankFragment = RankFragment.newInstance(mRoomBean.getRoomInfo().getId());
                    }
                    fragments.add(rankFragment);
                    break;
                case "guess":
                    //底下动态切换
                    mTabNames.add("趣猜");
                    Fragment tmPfragment = new GuessPortraitMainFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("room_id", mRoomBean.getRoomInfo().getId());    // 加载在线竞猜
                    tmPfragment.setArguments(bundle);
                    // This records the position in the page list. It is read for the red dot and
                    // for the tab selected after leaving full screen.
                    mGuessTabIndex = fragments.size();
                    ((List) fragments).add(tmPfragment);
                    break;
                case "noble":
                    mTabNames.add("贵宾");
                    if (nobleFragment == null) {
                        nobleFragment = NobleListFragment.Companion.newInstance(mRoomBean.getRoomInfo().getId());
                    }
                    fragments.add(nobleFragment);
                    break;
                // Match detail page of type 2 for the room's line id, built through ARouter.
                case "new_balance":
                    mTabNames.add("新百伦领跑");
                    if (mRoomBean != null && mRoomBean.getRoomInfo() != null) {
                        fragments.add((SoraFragment) ARouter.getInstance().build("/nbpk/match_detail_data")
                                .withString("line_id", mRoomBean.getRoomInfo().getLineId()).withInt("type", 2).navigation());
                    }
                    break;
                // Same route as 新百伦领跑 but with type 1.
                case "online_match":
                    mTabNames.add("比赛");
                    if (mRoomBean != null && mRoomBean.getRoomInfo() != null) {
                        fragments.add((SoraFragment) ARouter.getInstance().build("/nbpk/match_detail_data")
                                .withString("line_id", mRoomBean.getRoomInfo().getLineId()).withInt("type", 1).navigation());
                    }
                    break;
                case "match_data":
                    mTabNames.add("数据");
                    if (matchDataFragment == null) {
                        // Created once with the game_id of this config entry, then reused for
                        // later rooms.
                        matchDataFragment = (SoraFragment) ARouter.getInstance().build("/match/competition_data").withString("game_id", tabConfig.get(i).id).navigation();
                    }
                    fragments.add(matchDataFragment);
                    break;
                default:
                    break;
            }
        }

        // Both the pager adapter and the navigator must see the new lists, or pages and titles go
        // out of step.
        adapter.notifyDataSetChanged();
        magicIndicator.getNavigator().notifyDataSetChanged();
    }


    /**
     * Stores the bean even when it is null, then returns early, leaving the current tabs
     * unchanged.
     */
    private void setRoomInfo(RoomBean roomBean) {
        mRoomBean = roomBean;
        if (mRoomBean == null || mRoomBean.getRoomInfo() == null) {
            return;
        }
        mRoomId = mRoomBean.getRoomInfo().getId();

        // With a null or empty tab config the existing tabs are kept.
        if (roomBean.getTabConfig() != null && !roomBean.getTabConfig().isEmpty()) {
            //动态切换tab
            parasTabData(roomBean.getTabConfig());
        }

        // The widget becomes visible once a room with info has been applied.
        setVisibility(View.VISIBLE);

        // 切换房间刷新
        chatFragment.setRoomId(mRoomBean);
        // Refreshes the noble count at once when the noble tab title already exists.
        if (noblePagerTitleView != null) {
            // 初始化的时候直接给他更新掉
            updateNobleNum(mRoomBean.getRoomInfo().nobleTotal);
        }
    }

    /**
     * 趣猜视图
     */
    private void showGuessView() {
        // Provider lookup happens once; setData is called with 3, the context and the room id only
        // when both provider and room info exist.
        if (guessProvider == null) {
            guessProvider = (BaseObjectProvider) ARouter.getInstance().build("/guess/provider").navigation();
        }
        if (guessProvider != null && mRoomBean != null && mRoomBean.getRoomInfo() != null) {
            guessProvider.setData(3, getContext(), mRoomBean.getRoomInfo().getId());
        }
    }

    public View getAvatarIdView() {
        // Looks up the avatar view inside the floating room view.
        return fvRoom.findViewById(R.id.fl_avatar_id_view);
    }

    private OnPageSelected mOnPageSelected;

    /**
     * 获取控件高度
     */
    public int getWidgetHeight() {
        // Returns the static height written by the last onLayout of any instance.
        return mHeight;
    }


    /**
     * Callback for page selections, invoked from the pager listener after the keyboard is hidden.
     */
    public interface OnPageSelected {
        void onPageSelected(int position);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // mHeight is static, so the height event is posted once per process unless the last
        // recorded height was 0: bottom 1800 and top 600 post 1200 on the first layout.
        if (mHeight == 0) {
            QieBaseEventBus.post("PLAYER_CONTROL_40", bottom - top);
        }
        mHeight = bottom - top;
        mTop = top;
        // The same top is also copied into ScreenUtil for other code.
        ScreenUtil.RoomInfoWidgetTop = top;
    }

    public void setOnPageSelected(OnPageSelected onPageSelected) {
        // Only one listener is kept; a later call replaces the earlier one.
        mOnPageSelected = onPageSelected;
    }

    private void updateNobleNum(String num) {
        // A count of "0" shows the bare 贵宾 label, any other value shows e.g. "贵宾(12)"; callers
        // ensure noblePagerTitleView is non-null first.
        noblePagerTitleView.setText(StringUtils.equals("0",num) ? "贵宾" : "贵宾(" + num + ")");
    }
}
