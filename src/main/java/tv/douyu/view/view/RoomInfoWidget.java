/*
 * Hosts a live room's tab panel: a ViewPager of fragments and a MagicIndicator title strip that
 * follows it. Construction inflates the layout, builds a default four-tab set and subscribes
 * through LiveEventBus to room data and theme changes for the host's lifecycle. Room data with a
 * non-empty tab config rebuilds the fragment and title lists in place. Those lists must stay
 * index-aligned, because the pager and the title adapter read them by the same position.
 * Greenrobot EventBus registration follows window attach and detach and drives the red dot on the
 * guess tab. The Context must be a FragmentActivity that is also a LifecycleOwner.
 */
package tv.douyu.view.view;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.BaseObjectProvider;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean;
import com.tencent.tv.qie.ui.theme.RoomThemeManager;
import tv.douyu.misc.util.DeviceUtils;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import tv.douyu.base.view.MySimplePagerTitleView;
import tv.douyu.control.adapter.DynamicTabAdapter;
import tv.douyu.guess.mvc.fragment.GuessFragment;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.model.bean.RoomTabBean;
import tv.douyu.rank.fragment.RankFragment;
import tv.douyu.view.eventbus.GuessChangeEvent;
import tv.douyu.view.fragment.ChatFragment;
import tv.douyu.view.fragment.RoomInfoFragment;
import tv.douyu.view.fragment.RoomRelatedLiveFragment;

/**
 * 直播间主页面
 */
public class RoomInfoWidget extends FrameLayout {
    /**
     * Latest room from the "PLAYER_ROOMBEAN" event; null until one arrives. Title click tracking
     * and the online_match and new_balance tabs read it.
     */
    private RoomBean roomBean;
    /**
     * Current room theme, or null for the default colors; title and indicator views read it each
     * time the navigator adapter rebuilds them.
     */
    private RoomThemeInfoBean themeInfo;

    private Context context;

    public LinearLayout follow_layout;
    public ViewPager main_vp;
    public ChatFragment chatFragment;
    public GuessFragment guessFragment;
    public RoomInfoFragment roomInfoFragment;
    public RoomRelatedLiveFragment liveFragment;
    public SoraFragment matchDataFragment;
    public RankFragment rankFragment;
    /**
     * Set by a RoomBean with a guess flag or by a GuessChangeEvent, and cleared on any page
     * selection. While it is true, the next navigator rebuild puts a red badge on the title at
     * guessTabIndex.
     */
    private boolean hasGuessRedDot = false;
    private boolean fromGuessCenter = false;
    public AppRoomFloatView fv_room;
    private OnPageSelected onPageSelectedListener;
    private boolean isOpen;
    private boolean hasPrizePool;
    /**
     * Largest height seen in onLayout. It never shrinks, so getWidgetHeight reports the peak even
     * after the widget gets shorter.
     */
    private int maxHeight;
    private String optionId;
    private String subjectId;
    private boolean answerShow = false;
    private MagicIndicator magicIndicator;
    private String roomCateId;

    /**
     * Position of the guess tab in fragments. It starts at 1 and changes only when setTabs meets a
     * "guess" entry, so a config without one leaves the old value in place.
     */
    private int guessTabIndex = 1;
    private NewBalanceNavigator navigator;
    private boolean pendingNavigatorRefresh;
    private SimpleDraweeView tabBgView;
    private FrameLayout pingFenContainer;
    /**
     * The same list object is handed to tabAdapter, so setTabs mutates it in place and then
     * notifies rather than replacing it.
     */
    private List<SoraFragment> fragments;
    private DynamicTabAdapter tabAdapter;
    /**
     * Parallel to fragments: entry i of each describes the same tab. getCount uses
     * fragments.size() while getTitleView indexes this list, so both must always grow together.
     */
    private List<String> tabTitles = new ArrayList<>();

    private int sourceType;
    private long lastUpdateTime;
    private View tabShadowView;

    /**
     * This value and the four below are copied into guessFragment only when setTabs first creates
     * it. They must therefore be set before the first config with a "guess" tab, and later changes
     * don't reach an existing fragment.
     */
    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setPrizePool(boolean prizePool) {
        hasPrizePool = prizePool;
    }

    public void setFromGuessCenter(boolean fromGuessCenter) {
        this.fromGuessCenter = fromGuessCenter;
    }

    /**
     * Both constructors store context before initView, because initNavigator, reached from
     * initView, builds the navigator from this field.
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

    private void initView() {
        // Inflated without a parent, so the XML root's layout params are dropped and addView gives
        // it FrameLayout's default params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_room_widgt, null);
        magicIndicator = view.findViewById(com.tencent.tv.qie.pay.R.id.magic_indicator);
        main_vp = view.findViewById(R.id.main_vp);
        fv_room = view.findViewById(R.id.fv_room);
        tabBgView = view.findViewById(R.id.tab_bg);
        pingFenContainer = view.findViewById(R.id.fl_ping_fen_container);
        tabShadowView = view.findViewById(R.id.tab_shadow);
        addView(view);
        // Must run after main_vp and magicIndicator are looked up, since it installs the pager
        // adapter and the navigator on them.
        initFragments();
        // The cast requires a LifecycleOwner Context, and the observer lives as long as that
        // owner. Each result's data is cast to RoomBean and handed to setRoomInfo.
        LiveEventBus.get("PLAYER_ROOMBEAN", QieResult.class)
                .observe((LifecycleOwner) getContext(), new Observer<QieResult>() {
                    @Override
                    public void onChanged(QieResult result) {
                        setRoomInfo((RoomBean) result.getData());
                    }
                });

        LiveEventBus.get("EVENT_THEME_CHANGE", RoomThemeInfoBean.class)
                .observe((LifecycleOwner) getContext(), new Observer<RoomThemeInfoBean>() {
                    @Override
                    public void onChanged(RoomThemeInfoBean themeInfoBean) {
                        // The theme is stored before the notify, so the rebuilt titles and
                        // indicator read the new colors.
                        themeInfo = themeInfoBean;
                        if (navigator != null) {
                            navigator.getAdapter().notifyDataSetChanged();
                        }
                        // With no theme the tab background image is cleared and the shadow is
                        // shown. A theme supplies its tab_3x image and hides the shadow.
                        if (themeInfoBean == null) {
                            tabBgView.setImageURI("");
                            tabShadowView.setVisibility(VISIBLE);
                        } else {
                            tabBgView.setImageURI(themeInfoBean.tab_3x);
                            tabShadowView.setVisibility(GONE);
                        }
                    }
                });
        // The rating view comes from a routed provider; if there is no provider or it returns no
        // view, the container stays empty.
        BaseObjectProvider pingFenProvider = (BaseObjectProvider) ARouter.getInstance().build("/pingfen/provider").navigation();
        if (pingFenProvider != null) {
            Object object = pingFenProvider.setData(1, getContext());
            if (object != null) {
                FrameLayout pingFenView = (FrameLayout) object;
                pingFenContainer.addView(pingFenView);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    public interface OnPageSelected {
        void onPageSelected(int index);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The bus delivers the onEventMainThread handlers below only while the widget is
        // registered, and unregistering on detach stops it holding the widget afterwards.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Hands the room id to the chat fragment's egg view. When getIsHasGuess() is 1, it turns the
     * red dot on, rebuilds the titles and re-selects the current page so the indicator matches the
     * new views.
     */
    public void onEventMainThread(RoomBean roombean) {
        chatFragment.getImageGetEgg().setRoom_id(roombean.getId());
        if (roombean.getIsHasGuess() == 1) {
            hasGuessRedDot = true;
            magicIndicator.getNavigator().notifyDataSetChanged();
            magicIndicator.onPageSelected(main_vp.getCurrentItem());
        }
    }

    /**
     * Null room data is stored but otherwise ignored. A missing or empty tabConfig keeps the
     * current tabs, and guessFragment is non-null only once a guess tab has been configured.
     */
    private void setRoomInfo(RoomBean roomBean) {
        this.roomBean = roomBean;
        if (this.roomBean != null) {
            if (roomBean.tabConfig != null && !roomBean.tabConfig.isEmpty()) {
                setTabs(roomBean.tabConfig);
            }
            setVisibility(View.VISIBLE);
            if (guessFragment != null) {
                guessFragment.setRoom_id(this.roomBean.getId());
            }
            // chatFragment is created in initFragments and reused by setTabs, so it is non-null
            // here even when the config has no chat tab.
            chatFragment.setRoomId(this.roomBean.getId());
            // answerShow is read only here, so setAnswerShow affects the chat only if it is called
            // before room data arrives.
            chatFragment.showAnswer(answerShow);
        }
    }

    public void setRoomCateId(String roomCateId) {
        this.roomCateId = roomCateId;
    }

    public void setAnswerShow(Boolean show) {
        answerShow = show;
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // Keeps pages within six positions of the current one alive. With seven or fewer tabs,
        // swiping never tears down a fragment.
        main_vp.setOffscreenPageLimit(6);
        tabAdapter = new DynamicTabAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), fragments);
        main_vp.setAdapter(tabAdapter);
        // The navigator adapter reads fragments lazily, so it can be bound while the list is still
        // empty; the notify calls below fill it in.
        initNavigator();
        // Default tab set of four titles, matching the four fragments added below in the same
        // order.
        tabTitles.add("聊天");
        tabTitles.add("主播");
        tabTitles.add("排行");
        tabTitles.add("直播");
        chatFragment = new ChatFragment();
        fragments.add(chatFragment);
        roomInfoFragment = new RoomInfoFragment();
        fragments.add(roomInfoFragment);
        rankFragment = new RankFragment();
        fragments.add(rankFragment);
        liveFragment = new RoomRelatedLiveFragment();
        fragments.add(liveFragment);
        // Both notifies are needed because the pager and the title strip have separate adapters.
        tabAdapter.notifyDataSetChanged();
        magicIndicator.getNavigator().notifyDataSetChanged();
    }

    // 配置tab
    private void setTabs(List<RoomTabBean> tabConfig) {
        // Rebuilds both lists in config order. For example, [chat, guess, live] gives titles 聊天,
        // 乐答, 直播 and guessTabIndex 1. Chat, anchor, rank, guess, live and match-data fragments are
        // reused across rebuilds, while online_match and new_balance route a new fragment every
        // time.
        fragments.clear();
        tabTitles.clear();
        for (int i = 0; i < tabConfig.size(); i++) {
            switch (tabConfig.get(i).type) {
                case "chat":
                    tabTitles.add("聊天");
                    if (chatFragment == null) {
                        chatFragment = new ChatFragment();
                    }
                    fragments.add(chatFragment);
                    break;
                case "anchor":
                    tabTitles.add("主播");
                    if (roomInfoFragment == null) {
                        roomInfoFragment = new RoomInfoFragment();
                    }
                    fragments.add(roomInfoFragment);
                    break;
                case "rank":
                    tabTitles.add("贡献榜");
                    if (rankFragment == null) {
                        rankFragment = new RankFragment();
                    }
                    fragments.add(rankFragment);
                    break;
                case "guess":
                    tabTitles.add("乐答");
                    if (guessFragment == null) {
                        guessFragment = new GuessFragment();
                        if (!TextUtils.isEmpty(subjectId)) {
                            guessFragment.setSubjectId(subjectId);
                        }
                        if (!TextUtils.isEmpty(optionId)) {
                            guessFragment.setOptionId(optionId);
                        }
                        if (isOpen) {
                            guessFragment.setOpen(isOpen);
                        }
                        if (hasPrizePool) {
                            guessFragment.setPrizePool(hasPrizePool);
                        }
                        if (fromGuessCenter) {
                            guessFragment.setFromGuessCenter(fromGuessCenter);
                        }
                        // Arguments are attached only when the fragment is first created.
                        Bundle bundle = new Bundle();
                        bundle.putInt("flag", 2);
                        guessFragment.setArguments(bundle);
                    }
                    // This stores the tab position and is used to place the red dot. An
                    // unknown type in the default branch adds no tab.
                    guessTabIndex = fragments.size();
                    fragments.add(guessFragment);
                    break;
                case "live":
                    tabTitles.add("直播");
                    if (liveFragment == null) {
                        liveFragment = new RoomRelatedLiveFragment();
                    }
                    fragments.add(liveFragment);
                    break;
                case "match_data":
                    tabTitles.add("数据");
                    if (matchDataFragment == null) {
                        // Routed with the id of the entry that first creates it; later configs
                        // reuse this instance even if their id differs.
                        matchDataFragment = (SoraFragment) ARouter.getInstance().build("/match/competition_data")
                                .withString("game_id", tabConfig.get(i).id)
                                .navigation();
                    }
                    fragments.add(matchDataFragment);
                    break;
                case "online_match":
                    tabTitles.add("比赛");
                    // roomBean is non-null here because setRoomInfo stores it before calling
                    // setTabs.
                    SoraFragment battleFragment = (SoraFragment) ARouter.getInstance().build("/nbpk/match_detail_data")
                            .withString("line_id", roomBean.getLineId()).withInt("type", 1).navigation();
                    fragments.add(battleFragment);

                    break;
                case "new_balance":
                    tabTitles.add("新百伦领跑");
                    SoraFragment battleDataFragment = (SoraFragment) ARouter.getInstance().build("/nbpk/match_detail_data")
                            .withString("line_id", roomBean.getLineId()).withInt("type", 2).navigation();
                    fragments.add(battleDataFragment);
                    break;
                default:
                    break;
            }
        }
        // Both adapters are notified so the pager pages and the titles show the new list together.
        tabAdapter.notifyDataSetChanged();
        magicIndicator.getNavigator().notifyDataSetChanged();
    }

    private void initNavigator() {
        navigator = new NewBalanceNavigator(context);
        navigator.setWrapcontent(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count comes from fragments, while titles come from tabTitles at the same
                // index.
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                MySimplePagerTitleView simplePagerTitleView = new MySimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(com.torvevia.task.R.color.color_text_gray_02));
                simplePagerTitleView.setSelectedColor(getResources().getColor(com.torvevia.task.R.color.color_text_gray_20));
                // Theme colors parsed from themeInfo override the defaults set above. Without a
                // theme, selected titles turn black.
                if (themeInfo == null) {
                    simplePagerTitleView.setNormalColor(getResources().getColor(com.torvevia.task.R.color.color_text_gray_02));
                    simplePagerTitleView.setSelectedColor(getResources().getColor(tv.douyu.base.R.color.color_black));
                } else {
                    simplePagerTitleView.setNormalColor(RoomThemeManager.parseColor(themeInfo.theme_auxiliary_color2));
                    simplePagerTitleView.setSelectedColor(RoomThemeManager.parseColor(themeInfo.theme_auxiliary_color1));
                }

                // The new_balance title is drawn as an image: an ImageSpan covers all five
                // characters, with the drawable sized 78 by 22 dp.
                if (TextUtils.equals(tabTitles.get(index), "新百伦领跑")) {
                    SpannableString spannableString = new SpannableString("新百伦领跑");
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_nbpk_tab_new_balance);
                    drawable.setBounds(0, 0, DisPlayUtil.dip2px(context, 78), DisPlayUtil.dip2px(context, 22));
                    spannableString.setSpan(new ImageSpan(drawable), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    simplePagerTitleView.setText(spannableString);
                } else {
                    simplePagerTitleView.setText(tabTitles.get(index));
                }
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (roomBean != null) {
                            new SensorsManager.SensorsHelper().put("roomID", roomBean.getId())
                                    .put("anchorType", roomBean.getGameName())
                                    .put("Content_SubType", roomBean.childName)
                                    .put("tabName", tabTitles.get(index))
                                    .track("liveScreenTab");
                        }
                        // Clicking the current tab does nothing. A neighbour tab scrolls smoothly,
                        // while a farther tab jumps without animation; for example, 0 to 1
                        // animates, but 0 to 3 jumps.
                        if (Math.abs(main_vp.getCurrentItem() - index) != 0) {
                            if (Math.abs(main_vp.getCurrentItem() - index) > 1) {
                                main_vp.setCurrentItem(index, false);
                            } else {
                                main_vp.setCurrentItem(index);
                            }
                        }
                    }
                });
                // The badge is added only to the title at guessTabIndex while the flag is on.
                // Auto-cancel removes it when that tab is selected.
                if (hasGuessRedDot && index == guessTabIndex) {
                    ImageView redPoint = new ImageView(context);
                    redPoint.setImageResource(com.torvevia.task.R.drawable.red_point);
                    badgePagerTitleView.setBadgeView(redPoint);
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 0)));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                    badgePagerTitleView.setAutoCancelBadge(true);
                }
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                if (themeInfo == null) {
                    indicator.setColors(getResources().getColor(com.torvevia.task.R.color.color_yellow_ffd800));
                } else {
                    indicator.setColors(RoomThemeManager.parseColor(themeInfo.theme_auxiliary_color1));
                }
                indicator.setLineHeight(Util.dp2px(2));
                indicator.setLineWidth(Util.dp2px(18));
                indicator.setRoundRadius(Util.dp2px(2));
                return indicator;
            }
        });
        navigator.setAdjustMode(true);
        magicIndicator.setNavigator(navigator);
        // Forwards pager scrolls and selections to the indicator so the line follows swipes.
        ViewPagerHelper.bind(magicIndicator, main_vp);

        main_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                super.onPageSelected(i);
                DeviceUtils.hideKeyboard(getContext());
                if (null != onPageSelectedListener) {
                    onPageSelectedListener.onPageSelected(i);
                }
                hasGuessRedDot = false;
                // 统计TAB点击
                if (i < tabTitles.size()) {
                    MobclickAgent.onEvent(SoraApplication.getInstance(), "6_living_screen_tab_click", tabTitles.get(i));
                }
            }
        });
    }

    /**
     * Turns the red dot on and rebuilds the titles. When pendingNavigatorRefresh is set, the
     * rebuild is postponed by 500 ms and the flag is cleared afterwards; otherwise it runs at
     * once.
     */
    public void onEventMainThread(GuessChangeEvent guessChangeEvent) {
        hasGuessRedDot = true;
        if (pendingNavigatorRefresh) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    magicIndicator.getNavigator().notifyDataSetChanged();
                    pendingNavigatorRefresh = false;
                }
            }, 500);
        } else {
            magicIndicator.getNavigator().notifyDataSetChanged();
        }
    }

    public void showFirst() {
        // Does nothing if there is no adapter or no pages yet; otherwise jumps to the first tab
        // without animation.
        if (main_vp != null && main_vp.getAdapter() != null && main_vp.getAdapter().getCount() > 0) {
            main_vp.setCurrentItem(0, false);
        }
    }

    public void setOnPageSelected(OnPageSelected onPageSelected) {
        this.onPageSelectedListener = onPageSelected;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 记录历史最大高度
        if (getHeight() > maxHeight) {
            maxHeight = getHeight();
        }
    }

    /**
     * Returns 0 until the first layout, and afterwards the largest height seen, not the current
     * one.
     */
    public int getWidgetHeight() {
        Log.i("battle_info", "getWidgetHeight:" + maxHeight);
        return maxHeight;
    }

    /**
     * 显示浮窗
     */
    public void showViewFloatAd(boolean visible) {
        // Does nothing if the chat fragment is null.
        if (chatFragment != null)
            chatFragment.showViewFloatAd(visible);
    }

    public View getAvatarIdView() {
        // Looks only inside fv_room, so it returns null if the avatar view is not part of that
        // subtree.
        return fv_room.findViewById(R.id.fl_avatar_id_view);
    }
}
