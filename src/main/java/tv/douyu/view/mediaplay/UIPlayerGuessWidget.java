/*
 * Builds the landscape guess panel under the player: the balance, a help link, a recharge button,
 * and two guess lists in a ViewPager with a tab indicator. The constructors inflate nothing.
 * setRoomId stores the room, and initShow builds the panel once, giving up with a control event
 * while no room id is set. The coin balance loads when a GuessLandcapeEvent with code 1 arrives
 * over EventBus, which initGuessView itself posts for logged-in users. Code 6 events pick the
 * page. A room change tears the views down so the next initShow rebuilds them for the new room.
 */
package tv.douyu.view.mediaplay;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.NumberUtils;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.guess.mvc.fragment.GuessBallListFragment;
import tv.douyu.guess.mvc.fragment.GuessListFragment;
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity;
import tv.douyu.pay.bean.EGanCountBean;
import tv.douyu.user.manager.UserInfoManger;
import com.tencent.tv.qie.web.RecoWebActivity;
import tv.douyu.view.eventbus.GuessLandcapeEvent;
import com.tencent.tv.qie.room.normal.event.PlayerWidgetControlEvent;

/**
 * 文件描述： 播放器横屏 竞猜 底部
 */
public class UIPlayerGuessWidget extends FrameLayout {

    @BindView(R.id.guess_money)
    TextView             guessMoney;
    @BindView(R.id.guess_charge)
    TextView             guessCharge;
    @BindView(R.id.magic_indicator)
    MagicIndicator       magicIndicator;
    @BindView(R.id.guess_viewpager)
    ViewPager            guessPager;
    /**
     * Non-null once the layout is inflated. initShow and setRoomId use it as the flag that the
     * panel is built.
     */
    private      View                contentView;
    private      ArrayList<Fragment> fragments;
    private      GuessListFragment listFragment;
    private      GuessBallListFragment ballListFragment;
    private      Context             context;
    private      String              roomId;
    /**
     * Holds the last balance string from a successful fetch and is null until then. Because it is
     * static, all instances share it.
     */
    public static String             coin;

    public UIPlayerGuessWidget(Context context) {
        super(context);
        this.context = context;
    }

    public UIPlayerGuessWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public UIPlayerGuessWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Posts a PlayerWidgetControlEvent with code 1 on the default bus. It is used when no room id
     * is set and after help clicks and logged-in recharge clicks.
     */
    private void postControlEvent() {
        EventBus.getDefault().post(new PlayerWidgetControlEvent(1));
    }

    private void initGuessView() {
        // Without a room id nothing is inflated, so contentView stays null and a later initShow
        // tries again.
        if (TextUtils.isEmpty(roomId)) {
            postControlEvent();
            return;
        }
        if (contentView == null) {
            // inflate with a root attaches the layout to this widget and returns the widget
            // itself, so the bind below fills this widget's fields.
            contentView = LayoutInflater.from(context).inflate(R.layout.view_guess_widget, this);
            ButterKnife.bind(contentView, this);
        }
        if (!UserInfoManger.getInstance().hasLogin()) {
            guessMoney.setText("0");
        } else {
            // This event is also delivered to this widget while it is attached, which starts the
            // balance fetch in onEventMainThread.
            EventBus.getDefault().post(new GuessLandcapeEvent(1));
        }

        // Each build creates a fresh list. The adapter reads this field on every call, so it sees
        // the newest pair of fragments.
        fragments = new ArrayList<>();
        listFragment = new GuessListFragment();
        listFragment.roomId = roomId;
        // Page 0 gets tag "3" and page 1 gets tag "1".
        listFragment.tag = "3";
        fragments.add(listFragment);
        ballListFragment = new GuessBallListFragment();
        ballListFragment.roomId = roomId;
        ballListFragment.tag = "1";
        fragments.add(ballListFragment);

        // The context must be a FragmentActivity because the cast needs its support
        // FragmentManager; any other context throws ClassCastException.
        guessPager.setAdapter(new FragmentStatePagerAdapter(((FragmentActivity)context).getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            // An identity search gives a fragment's index. A fragment not in the current list gets
            // POSITION_NONE, which makes the pager drop it on notifyDataSetChanged.
            @Override
            public int getItemPosition(Object object) {
                if (fragments != null) {
                    int size = fragments.size();
                    for (int i = 0; i < size; i++) {
                        if (fragments.get(i) == (Fragment) object) {
                            return i;
                        }
                    }
                }
                return POSITION_NONE;
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // Each tab is a badge wrapper around a plain title. Tapping it moves the pager to
                // that tab's position, which is captured as final.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_text_gray_03));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_pink));
                simplePagerTitleView.setText(getPageTitle(position));
                simplePagerTitleView.setTextSize(13);
                simplePagerTitleView.setPadding(0,0,0,0);
                simplePagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        guessPager.setCurrentItem(position);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(Util.dip2px(UIPlayerGuessWidget.this.context, 1.5f));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));

                indicator.setColors(getResources().getColor(R.color.color_pink));
                return indicator;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            // Indexes 0 and 1 have their own labels, and any other index falls back to the label
            // of index 0.
            public CharSequence getPageTitle(int index) {
                String label = "";
                switch (index) {
                    case 0:
                        label = "乐答";
                        break;
                    case 1:
                        label = "赛事";
                        break;
                    default:
                        label = "乐答";
                        break;
                }
                return label;
            }
        });
        // Adjust mode spreads the tabs evenly across the full indicator width.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, guessPager);
        // With two pages, a limit of 2 keeps both fragments alive while switching.
        guessPager.setOffscreenPageLimit(2);
    }

    /**
     * Join point for onClick, built once and handed to the click-tracking aspect in the finally
     * block.
     */
    private static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        Factory factory = new Factory("UIPlayerGuessWidget.java",
                UIPlayerGuessWidget.class);
        onClickJoinPoint = factory.
                makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick",
                                "tv.douyu.view.mediaplay.UIPlayerGuessWidget",
                                "android.view.View", "view",
                                "",
                                "void"), 213);
    }

    /**
     * Bound to three ids, but only help and charge have a case. A guess_main click runs only the
     * finally block, which reports every click to the aspect.
     */
    @OnClick({R.id.guess_help, R.id.guess_main, R.id.guess_charge})
    public void onClick(View view) {
        JoinPoint joinPoint =
                Factory.makeJP(onClickJoinPoint, this, this, view);
        try {
            switch (view.getId()) {
                case R.id.guess_help:
                    // Opens the help page in a web activity, passing the address through the "url"
                    // extra, then posts the control event and logs analytics.
                    Intent webIntent = new Intent(getContext(), RecoWebActivity.class);
                    webIntent.putExtra("url", "https://www.streaming.example/api/v1/getCmsContent/3467");
                    getContext().startActivity(webIntent);
                    postControlEvent();
                    MobclickAgent.onEvent(getContext(), "guessing_course_click");
                    break;
                case R.id.guess_charge:
                    // The pay center opens whether or not the user is logged in. The control event
                    // and analytics follow only for a logged-in user.
                    Intent intent = new Intent().putExtra("intent_type", 1);
                    intent.putExtra("entranceSource", "获取乐币");
                    PayCenterActivity.Companion.jump(null, intent);
                    if (UserInfoManger.getInstance().hasLogin()) {
                        postControlEvent();
                        MobclickAgent.onEvent(getContext(), "player_guessing_recharge_click");
                    }
                    break;
            }
        } finally {
            ViewOnClickListenerAspectj
                    .aspectOf().onButterknifeClickAOP(joinPoint);
        }
    }

    /**
     * Builds the panel on the first call only. After setRoomId clears contentView, the next call
     * builds it again.
     */
    public void initShow() {
        if (contentView == null) {
            initGuessView();
        }
    }

    /**
     * Registration follows attach and detach, so GuessLandcapeEvents reach only an attached
     * widget.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Tags from code 6 events. They accumulate across events and are not cleared anywhere in this
     * class, so the count check uses every tag seen.
     */
    private ArrayList<String> eventTags;

    public void onEventMainThread(GuessLandcapeEvent event) {
        switch (event.code) {
            case 1:
                // Asks for the user data to refresh, then fetches the coin count with the stored
                // token.
                LiveEventBus.get("event_refresh_user").post(null);
                APIHelper.getSingleton().getEganCount(this, UserInfoManger.getInstance().getUserInfoElemS("token"), new DefaultCallback<EGanCountBean>() {
                    @Override
                    public void onSuccess(EGanCountBean response) {
                        super.onSuccess(response);
                        // The view may be unbound or not yet inflated when the reply comes, so
                        // guessMoney is checked before use.
                        if (response == null || guessMoney == null) return;
                        // The label shows the formatted value, while coin keeps the raw count
                        // unformatted.
                        guessMoney.setText(NumberUtils.numberFormatW(response.countcoin));
                        coin = response.countcoin;
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        // A failure only toasts the server message, and the label keeps its last
                        // value.
                        ToastUtils.getInstance().toast(msg);
                    }
                });
                break;
            case 6:
                // Skipped until the pager is inflated; tags from such events are not recorded.
                if (guessPager == null) return;
                if (eventTags == null) {
                    eventTags = new ArrayList<>();
                }
                eventTags.add(event.tag);
                // Tags "3", "1", "1" give size 3 with "3" present, so page 1 is shown without
                // animation. Tags "3", "2", "1" then request page 2. Fewer than three tags, or
                // none equal to "3", leave the page as it is.
                if (eventTags.size() >= 3 && eventTags.contains("3")) {
                    guessPager.setCurrentItem(1, false);
                    if (eventTags.contains("2")) {
                        guessPager.setCurrentItem(2, false);
                    }
                }
                break;
        }
    }

    /**
     * While no id is stored, a call only stores it. Later calls store the new id, clear the views
     * and post event code 3, so the next initShow inflates again with the new id.
     */
    public void setRoomId(String roomId) {
        if (TextUtils.isEmpty(this.roomId)) {
            this.roomId = roomId;
        } else {
            this.roomId = roomId;
            removeAllViews();
            contentView = null;
            GuessLandcapeEvent event = new GuessLandcapeEvent(3);
            EventBus.getDefault().post(event);
        }
    }
}
