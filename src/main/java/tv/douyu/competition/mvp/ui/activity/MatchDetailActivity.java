/*
 * Shows the detail page for one match. onCreate binds the views, sets the share icon and registers
 * for EventBus events. initView reads the game_id extra and asks MatchPresenter for the match, and
 * the presenter reports back through the MatchView methods showLoading, hideLoading, showError and
 * loadDataSuccess. On success the CompetitionDetailBean is kept in detail and drives the tab
 * pages, their indicator, the header inflated from one of two ViewStubs and the status button,
 * which plays, replays, books or unbooks the match by playStatus. The guess socket is connected
 * for matches whose playStatus is not "2" and is recycled once when the page finishes or is
 * destroyed.
 */
package tv.douyu.competition.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.Backable;
import com.tencent.tv.qie.base.BaseBackActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import tv.douyu.control.manager.PhoneInfoManager;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.LoadingLayout;
import tv.douyu.competition.bean.CompetitionDetailBean;
import tv.douyu.competition.bean.Config;
import tv.douyu.competition.fragment.AnchorCallback;
import tv.douyu.competition.fragment.CompetitionCommentFragment;
import tv.douyu.competition.fragment.CompetitionNewsFragment;
import tv.douyu.competition.fragment.MatchAnchorFragment;
import tv.douyu.competition.fragment.MatchVideoPlayBackFragment;
import tv.douyu.competition.mvp.bean.OuterSourceUrlBean;
import tv.douyu.competition.mvp.presenter.MatchPresenter;
import tv.douyu.base.view.ScaleTransitionPagerTitleView;
import tv.douyu.competition.mvp.ui.fragment.CompetitionMatchDataFragment;
import tv.douyu.competition.mvp.weight.RoundButton;
import tv.douyu.competition.view.MatchView;
import tv.douyu.control.adapter.TabStrippagerAdapter;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.InfoCallback;
import tv.douyu.control.manager.GuessSocketManager;
import tv.douyu.control.manager.PrefsManager;
import tv.douyu.features.competition_share.CompetitionShareActivity;
import tv.douyu.features.first_publish.FirstPublishFragment;
import tv.douyu.guess.GuessRegulatory;
import tv.douyu.guess.mvc.fragment.GuessFragment;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.misc.util.PushUtil;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.news.widght.video.NewsVideoView;
import tv.douyu.news.widght.videolist.Adosorber;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.activity.RecoWebActivity;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.eventbus.CompetitionAnchorEvent;
import tv.douyu.view.eventbus.JumpMatchDataEvent;
import tv.douyu.view.eventbus.SubscribeCompetitionEvent;
import tv.douyu.view.eventbus.UpdateMatchScoreEvent;
import tv.douyu.view.fragment.GraphicLiveFragment;
import tv.douyu.view.listener.AppBarStateChangeListener;

/**
 * Acts as the MatchView the presenter reports to. The overridden appbar() hands the AppBarLayout
 * to whichever implemented interface declares it. Until loadDataSuccess runs, detail is null:
 * share and status clicks return early, and score events are skipped while scoreTv is null.
 */
public class MatchDetailActivity extends BaseBackActivity implements AnchorCallback, MatchView, FirstPublishFragment.FirstPublishCallback {

    /**
     * Header area whose height is set in initSystemBarTintManager and whose background is painted
     * with detail.headBgColor in bindHeader.
     */
    @BindView(R.id.mTopContent) View mTopContent;
    /**
     * Spacer as tall as the status bar, visible only on API 19 and up. bindHeader reads its
     * visibility to decide whether the header's top margin must also clear the status bar.
     */
    @BindView(R.id.ll_header_content) View viewStatus;
    @BindView(R.id.mShare) ImageView mShare;
    @BindView(R.id.home_competition_detail_vp) ViewPager vpContainer;
    @BindView(R.id.spring_indicator) MagicIndicator magicIndicator;
    @BindView(R.id.lvl) LoadingLayout loadingLayout;
    @BindView(R.id.appbar) AppBarLayout appBar;
    @BindView(R.id.cl_root) CoordinatorLayout clRoot;
    /**
     * Only one of the two stubs is ever inflated: this one when gameType is "1", the single stub
     * otherwise. A ViewStub can be inflated only once, so bindHeader relies on running a single
     * time per activity.
     */
    @BindView(R.id.detail_top_double_stub) ViewStub detailTopDoubleStub;
    @BindView(R.id.detail_top_single_stub) ViewStub detailTopSingleStub;
    @BindView(com.torvevia.tv.leguess.R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbar;
    @BindView(com.torvevia.tv.leguess.R.id.tool_bar) Toolbar toolBar;
    @BindView(R.id.content_ll) LinearLayout contentLl;
    /**
     * Toolbar title that shows matchTitle only while the app bar is fully collapsed.
     */
    @BindView(com.torvevia.tv.leguess.R.id.tv_activity_name) TextView tvActivityName;
    @BindView(R.id.iv_back) ImageView ivBack;


    //私有参数
    private CompetitionDetailBean detail;
    /**
     * Created in initView before the first requestDetail call, so retries and the initial load
     * share one presenter.
     */
    private MatchPresenter presenter;
    /**
     * Read once from the "game_id" intent extra and passed unchanged to every detail request,
     * including retries.
     */
    private String gameId;
    /**
     * Rebuilt by setupTabs. The navigator adapter reads its size as the tab count, so it must be
     * filled before setupNavigator runs, which setupTabs does.
     */
    private List<Fragment> fragments;
    /**
     * Built in bindHeader from the category, label, day and start time, then shown in timeTv.
     */
    private String headerText = null;

    /**
     * Assigned only for the two-team header (gameType "1"). It stays null for single headers, so
     * score events are ignored there.
     */
    private TextView scoreTv;//比分
    /**
     * Assigned in both header branches. Its text, colour, alpha and clickability track playStatus
     * and the booking flag isYuyue.
     */
    private RoundButton statusButton;//状态
    private TabStrippagerAdapter pagerAdapter;
    /**
     * Position in fragments, not in the config list, so skipped tabs shift it. For configs of
     * types [4, 5] with the guess switch off, the guess tab is dropped and this becomes 0. It
     * stays 0 if no type 5 tab exists.
     */
    private int matchDataTabIndex; //赛事数据tab的位置

    /**
     * Rewrites the header score from a pushed event. A left goal of 2 and a right goal of 1 shows
     * "2-1".
     */
    public void onEventMainThread(UpdateMatchScoreEvent updateMatchScoreEvent) {
        if (scoreTv != null) {
            scoreTv.setText(updateMatchScoreEvent.leftGoal + "-" + updateMatchScoreEvent.rightGoal);
        }
    }

    /**
     * Back handling runs first, so an open video player or a Backable fragment can close its own
     * layer. If nothing consumes it, super.onBackPressed runs. The pager then jumps to the match
     * data tab without animation.
     */
    public void onEventMainThread(JumpMatchDataEvent jumpMatchDataEvent) {
        onBackPressed();
        vpContainer.setCurrentItem(matchDataTabIndex, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_detail);
        ButterKnife.bind(this);
        // The icon depends on the stored shared flag. onShareClick switches it to
        // btn_share_bg_match and saves the flag, so later launches keep that icon.
        mShare.setImageDrawable(getResources().getDrawable(PrefsManager.getInstance(getApplicationContext()).isCompetitionShared() ? R.drawable.btn_share_bg_match : R.drawable.btn_share_shared_bg));
        mShare.findViewById(R.id.mShare).setOnClickListener(this::onShareClick);
        // This is unregistered in onPause when the activity is finishing, or else in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Does nothing until the detail is loaded, because the share intent is built from detail. The
     * icon swap and saved flag only change anything on the first share, since later calls find the
     * flag already set.
     */
    private void onShareClick(View view) {
        if (detail == null) return;
        if (!PrefsManager.getInstance(getApplicationContext()).isCompetitionShared())
            mShare.setImageDrawable(getResources().getDrawable(R.drawable.btn_share_bg_match));
        PrefsManager.getInstance(getApplicationContext()).saveCompetitionShared();
        // Starts the share screen with the transition options that
        // CompetitionShareActivity.animation supplies.
        startActivity(CompetitionShareActivity.seeShare(detail,getApplicationContext()), CompetitionShareActivity.animation(getApplicationContext()));
    }

    @Override
    public AppBarLayout appbar() {
        return appBar;
    }

    @Override
    protected void initSystemBarTintManager() {
        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) mTopContent.getLayoutParams();
        layoutParams.height = (int) Util.dip2px(this, 185) + (Build.VERSION.SDK_INT >= 19 ? ImmersionBar.getStatusBarHeight(this) : 0);
        mTopContent.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams totalParams = (LinearLayout.LayoutParams) viewStatus.getLayoutParams();
        totalParams.height = ImmersionBar.getStatusBarHeight(this);
        viewStatus.setLayoutParams(totalParams);
        if (Build.VERSION.SDK_INT >= 19)
            viewStatus.setVisibility(View.VISIBLE);
        else
            viewStatus.setVisibility(View.GONE);
        // The same ImmersionBar setup is applied again in onBackPressed after a fragment consumes
        // back.
        mImmersionBar = ImmersionBar.with(this);

        mImmersionBar.statusBarColorTransformEnable(false)
                .navigationBarColor(tv.douyu.base.R.color.black)
                .init();
    }

    @Override
    protected void initView() {

        setSwipeBackEnable(false);

        gameId = getIntent().getStringExtra("game_id");

        presenter = new MatchPresenter(this, this);

        // The collapsed title uses matchTitle, which is "" until bindHeader runs, so collapsing
        // before the data arrives shows an empty title.
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override public void onStateChanged(AppBarLayout appBarLayout, State state) {

                if (state == State.COLLAPSED) {
                    tvActivityName.setText(matchTitle);
                    tvActivityName.setVisibility(View.VISIBLE);
                } else {
                    tvActivityName.setVisibility(View.GONE);
                }
            }
        });

        ivBack.setOnClickListener(this::onBackClick);

        // A retry after an error issues the same request again with the same gameId.
        loadingLayout.setRetryListener(this::onRetryClick);

        requestDetail();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRetryClick(View view) {
        requestDetail();
    }

    private void requestDetail() {
        presenter.getCompetitionDetail(gameId);
    }

    /**
     * Maps each server tab config to a page. A title and a fragment are added together, so
     * titles[i] always labels fragments[i]. Unknown types add nothing. Type 4 is added only when
     * the guess switch is on. Types 3, 6, 7, 8, 9 and 10 read detail, so detail must be set first,
     * as loadDataSuccess does. A null list returns before any adapter is set, leaving the pager
     * empty.
     */
    private void setupTabs(List<Config> tabConfigs) {
        if (tabConfigs == null) return;
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabConfigs.size(); i++) {
            Config config = tabConfigs.get(i);
            switch (config.getType()) {
                case 1:
                    titles.add(config.getTabName());
                    fragments.add(new GraphicLiveFragment());
                    break;
                case 2:
                    titles.add(config.getTabName());
                    fragments.add(new MatchAnchorFragment());
                    break;
                case 3://评论
                    titles.add(config.getTabName());
                    CompetitionCommentFragment competitionCommentFragment = CompetitionCommentFragment.newInstance();
                    Bundle bundle = new Bundle();
                    bundle.putString("game_id", String.valueOf(detail.gameId));
                    competitionCommentFragment.setArguments(bundle);
                    fragments.add(competitionCommentFragment);
                    break;
                case 4: //竞猜开关打开时才显示
                    if (GuessRegulatory.getInstance().getMatchSwitch()) {
                        titles.add(config.getTabName());
                        GuessFragment guessMainFragment = GuessFragment.newInstance();
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("flag", 1);
                        guessMainFragment.setArguments(bundle2);
                        fragments.add(guessMainFragment);
                    }
                    break;
                case 5:
                    // Recorded before the add, so it equals the index the match data fragment will
                    // take.
                    matchDataTabIndex = fragments.size();
                    titles.add(config.getTabName());
                    fragments.add(CompetitionMatchDataFragment.newInstance());
                    break;
                case 6:
                    titles.add(config.getTabName());
                    fragments.add(FirstPublishFragment.see(detail.qqCategoryId, detail.qqGameId));
                    break;
                case 7:
                    titles.add(config.getTabName());
                    // Types 7, 8 and 9 reuse CompetitionNewsFragment and differ only in news_type,
                    // which is set to the config type itself.
                    CompetitionNewsFragment competitionPrepareFragment = new CompetitionNewsFragment();
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt("news_type", 7);
                    bundle3.putString("game_id", String.valueOf(detail.gameId));
                    competitionPrepareFragment.setArguments(bundle3);
                    fragments.add(competitionPrepareFragment);
                    break;
                case 8:
                    titles.add(config.getTabName());
                    CompetitionNewsFragment competitionPrepareFragment1 = new CompetitionNewsFragment();
                    Bundle bundle4 = new Bundle();
                    bundle4.putInt("news_type", 8);
                    bundle4.putString("game_id", String.valueOf(detail.gameId));
                    competitionPrepareFragment1.setArguments(bundle4);
                    fragments.add(competitionPrepareFragment1);
                    break;
                case 9:
                    titles.add(config.getTabName());
                    CompetitionNewsFragment competitionPrepareFragment2 = new CompetitionNewsFragment();
                    Bundle bundle5 = new Bundle();
                    bundle5.putInt("news_type", 9);
                    bundle5.putString("game_id", String.valueOf(detail.gameId));
                    competitionPrepareFragment2.setArguments(bundle5);
                    fragments.add(competitionPrepareFragment2);
                    break;
                case 10: //回放
                    titles.add(config.getTabName());
                    MatchVideoPlayBackFragment competitionPrepareFragment3 = new MatchVideoPlayBackFragment();
                    Bundle bundle6 = new Bundle();
                    bundle6.putString("game_id", String.valueOf(detail.gameId));
                    competitionPrepareFragment3.setArguments(bundle6);
                    fragments.add(competitionPrepareFragment3);
                    break;
            }
        }
        // The same array feeds both the indicator titles and the pager adapter, keeping their
        // indices aligned.
        String[] strings = new String[titles.size()];
        titles.toArray(strings);
        setupNavigator(strings);
        pagerAdapter = new TabStrippagerAdapter(getSupportFragmentManager(), fragments, strings);
        vpContainer.setAdapter(pagerAdapter);
        // Keeps up to 20 pages on each side alive, so switching tabs does not recreate fragments
        // or lose their state for any realistic tab count.
        vpContainer.setOffscreenPageLimit(20);
        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Reports the opened tab's title as the analytics value, using the same index as
                // the page.
                MobclickAgent.onEvent(MatchDetailActivity.this, "match_detailpage_tab_open", titles.get(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setupNavigator(String[] strings) {
        // Builds the tab strip. Its count comes from fragments.size(), which equals strings.length
        // because both lists grow together.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(strings[index]);
                simplePagerTitleView.setTextSize(16);

                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                // A click only moves the pager. ViewPagerHelper.bind then syncs the indicator's
                // selected state back from the pager.
                simplePagerTitleView.setOnClickListener(view -> selectTab(index, view));
                return simplePagerTitleView;
            }

            private void selectTab(int index, View view) {
                vpContainer.setCurrentItem(index);
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // With four or fewer tabs the library's default weight applies. With more, titles
                // longer than two characters get 1.6 and others 1.0, so a four-character title
                // takes 1.6 times the width of a two-character one.
                if (strings.length <= 4)
                    return super.getTitleWeight(context,index);
                return strings[index].length() > 2 ? 1.6F : 1.0F;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                // In exact mode the underline is a fixed 15 dp wide and 3 dp tall, whatever the
                // title width.
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.white));
                return indicator;
            }
        });
        // Fewer than six tabs are spread evenly across the width. Six or more keep their own
        // widths and the strip scrolls.
        if (strings.length < 6)
            commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, vpContainer);
    }

    @Override
    public void loadDataSuccess(CompetitionDetailBean competitionDetailBean) {
        // detail is assigned before setupTabs because several tab cases read it.
        detail = competitionDetailBean;
        setupTabs(competitionDetailBean.tabConfigs);
        // The anchor event is posted from a Handler 50 ms later instead of inside this call, so it
        // goes out after the pager has its adapter. Plain post is not sticky, so subscribers not
        // yet registered by then do not receive it.
        new Handler().postDelayed(() -> postAnchorEvent(competitionDetailBean), 50);
        // Every playStatus other than "2", including null, opens the guess socket for this game.
        // onPause or onDestroy later recycles it by the same gameId.
        if (!"2".equals(competitionDetailBean.playStatus))
            GuessSocketManager.getInstance().connect(String.valueOf(competitionDetailBean.gameId));
        bindHeader();
    }

    /**
     * Static, so the delayed runnable captures only the bean and not the activity.
     */
    private static void postAnchorEvent(CompetitionDetailBean competitionDetailBean) {
        EventBus.getDefault().post(new CompetitionAnchorEvent(competitionDetailBean));
    }

    /**
     * Stays "" until bindHeader. In the single-header branch it becomes null when the chosen text
     * is empty.
     */
    private String matchTitle = "";

    /**
     * Fills the header from detail and wires the status button. Both branches push the layout down
     * by the 45 dp title bar plus the status bar height when the spacer is visible. At density 3
     * with a 72 px bar the margin is 135 + 72 = 207 px.
     */
    private void bindHeader() {
        TextView timeTv = null;
        if (TextUtils.equals(detail.gameType, "1")) {
            View team1Group = detailTopDoubleStub.inflate();
            RelativeLayout.LayoutParams de = (RelativeLayout.LayoutParams) team1Group.getLayoutParams();
            //title height + status(如果有的话)
            de.topMargin = (int)com.tencent.tv.qie.util.Util.dip2px(this, 45) + (viewStatus.getVisibility() == View.VISIBLE ? ImmersionBar.getStatusBarHeight(this) : 0);
            team1Group.setLayoutParams(de);
            timeTv = team1Group.findViewById(R.id.time_tv);
            TextView team1 = team1Group.findViewById(R.id.team1);
            TextView team2 = team1Group.findViewById(R.id.team2);
            scoreTv = team1Group.findViewById(R.id.score_tv);
            statusButton = team1Group.findViewById(R.id.status_iv);
            SimpleDraweeView team1_iv = team1Group.findViewById(R.id.team1_iv);
            SimpleDraweeView team2_iv = team1Group.findViewById(R.id.team2_iv);
            team1_iv.setImageURI(detail.team1Icon);
            team2_iv.setImageURI(detail.team2Icon);
            team1.setText(detail.team1Name);
            team2.setText(detail.team2Name);
            // For teams A and B at 2 and 1, the score reads "2-1" and the collapsed title "A 2-1
            // B".
            scoreTv.setText(detail.team1Score + "-" + detail.team2Score);
            matchTitle =  detail.team1Name +" "+detail.team1Score +"-" + detail.team2Score +" "+detail.team2Name;
        } else {
            View one = detailTopSingleStub.inflate();
            RelativeLayout.LayoutParams de = (RelativeLayout.LayoutParams) one.getLayoutParams();
            //title height + status(如果有的话)
            de.topMargin = (int) Util.dip2px(this, 45) + (viewStatus.getVisibility() == View.VISIBLE ? ImmersionBar.getStatusBarHeight(this) : 0);
            one.setLayoutParams(de);
            timeTv = one.findViewById(R.id.time_tv);
            TextView team = one.findViewById(R.id.team);
            statusButton = one.findViewById(R.id.status_iv);
            String textValue = null;
            // gameType "3" shows programTitle. Other single-header types show gameTeamName. An
            // empty source leaves the text null.
            if (TextUtils.equals(detail.gameType, "3")) {
                if (!TextUtils.isEmpty(detail.programTitle))
                    textValue = detail.programTitle;
            } else {
                if (!TextUtils.isEmpty(detail.gameTeamName))
                    textValue = detail.gameTeamName;
            }
            team.setText(textValue);

            matchTitle =  textValue;
        }
        // headBgColor must be a string Color.parseColor accepts, such as #RRGGBB, or these calls
        // throw. The same colour is reused for the status button below.
        mTopContent.setBackgroundColor(Color.parseColor(detail.headBgColor));
        magicIndicator.setBackgroundColor(Color.parseColor(detail.headBgColor));
        toolBar.setBackgroundColor(Color.parseColor(detail.headBgColor));
        //时间部分数据
        headerText = detail.categoryName + "  " + (TextUtils.isEmpty(detail.gameLabel) ? "" : detail.gameLabel);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // getDateName may give a named day. When it gives an empty result, startDate is parsed as
        // yyyy-MM-dd and reformatted as month and day. On a parse failure the trace is printed and
        // dayDescribe keeps what getDateName returned.
        if (!TextUtils.isEmpty(detail.startDate)) {
            String dayDescribe = DateUtils.getDateName(detail.startDate);
            if (TextUtils.isEmpty(dayDescribe)) {
                try {
                    Date d = simpleDateFormat.parse(detail.startDate);
                    dayDescribe = new SimpleDateFormat("MM月dd日").format(d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            headerText += "  " + dayDescribe + detail.startTime;
        }

        // Both header branches assign timeTv, so it is set by this point.
        timeTv.setText(headerText);
        // A live match with liveType 1 and no outer sources gets the text-live label. All other
        // live matches get the live label.
        if ("1".equals(detail.playStatus)) {  //正在直播
            if (detail.liveType == 1 && (detail.outerSourceUrls == null || detail.outerSourceUrls.size() <= 0)) {//是图文直播
                statusButton.setText("图文直播");
            } else {
                statusButton.setText("正在直播");
            }
            statusButton.setBgColor(Color.parseColor(detail.headBgColor));
        } else if ("2".equals(detail.playStatus)) {//已结束
            // An ended match with isVideo 0 gets the grey ended label. Any other isVideo value
            // gets the replay label in the header colour.
            if (detail.isVideo == 0) {
                statusButton.setText("已结束");
                statusButton.setBgColor(getContext().getResources().getColor(tv.douyu.base.R.color.E2E2E2));
            } else {
                statusButton.setText("回放");
                statusButton.setBgColor(Color.parseColor(detail.headBgColor));
            }
        } else { //未开赛
            // Before the match, the label reflects isYuyue. The booked state is drawn at half
            // alpha, which subscribe and cancelSubscribe toggle between 0.5 and 1.0.
            if (detail.isYuyue == 0) {
                statusButton.setText("预约");
                statusButton.setBgColor(Color.parseColor(detail.headBgColor));
            } else {
                statusButton.setText("已预约");
                statusButton.setBgColor(Color.parseColor(detail.headBgColor));
                statusButton.setAlpha(0.5f);
            }

        }

        // Reads detail at click time, so booking changes made by subscribe or cancelSubscribe
        // decide the next click.
        statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail == null) return;
                if ("1".equals(detail.playStatus)) {  //正在直播
                    if (detail.liveType == 1 && (detail.outerSourceUrls == null || detail.outerSourceUrls.size() <= 0)) {//是图文直播
                        // Text-live matches switch to page index 1 without animation instead of
                        // starting playback.
                        vpContainer.setCurrentItem(1, false);
                    } else {
                        MobclickAgent.onEvent(MatchDetailActivity.this, "match_detailpage_player_btn_click");
                        startPlay();
                    }

                } else if ("2".equals(detail.playStatus)) { //比赛已结束
                    // For ended matches, isVideo 2 offers the outer sources when any exist, and
                    // isVideo 1 opens PlayBackActivity. Its title is "team1 VS team2" for gameType
                    // "1" and gameTeamName for "2"; other types send no title.
                    if (detail.isVideo == 2) {
                        if (detail.outerSourceUrls != null && detail.outerSourceUrls.size() > 0) {
                            showPlaySelectPopup("请选择视频来源");
                        }
                    } else if (detail.isVideo == 1) {
                        Intent intent = new Intent(MatchDetailActivity.this, PlayBackActivity.class);
                        intent.putExtra("game_id", detail.gameId);
                        if (TextUtils.equals(detail.gameType, "1")) {
                            intent.putExtra("title", detail.team1Name + " VS " + detail.team2Name);
                        } else if (TextUtils.equals(detail.gameType, "2")) {
                            intent.putExtra("title", detail.gameTeamName);
                        }
                        startActivity(intent);
                    }
                } else {  //赛事未开始
                    // When LoginActivity.jump returns true the click stops here and nothing is
                    // booked.
                    if (LoginActivity.jump("赛事预约"))
                        return;
                    // The button stays disabled while a booking action runs. Each exit path in
                    // subscribe turns it back on.
                    statusButton.setClickable(false);
                    if (detail.isYuyue == 0) {
                        MobclickAgent.onEvent(MatchDetailActivity.this, "match_detailpage_subscribe_btn_click", "预约");
                        subscribe();
                    } else {
                        MobclickAgent.onEvent(MatchDetailActivity.this, "match_detailpage_subscribe_btn_click", "取消预约");
                        cancelSubscribe();
                    }
                }
            }
        });

    }

    /**
     * Checks the notification setting first and shows the open-notification dialog when it is off.
     * It then refuses if the start time has passed. Otherwise it sends the user token, game id and
     * push token. On success it marks isYuyue = 1 and posts a SubscribeCompetitionEvent so other
     * screens can update.
     */
    private void subscribe() {
        boolean isOpen = PhoneInfoManager.getInstance(this).isNotificationEnabled(this);
        if (isOpen) {
            //判断是否比赛是否已经结束
            boolean isFinish = DateUtils.isPriorTime(detail.startDate + " " + detail.startTime);
            if (isFinish) {
                new ToastUtils(this).toast(getResources().getString(R.string.subscribe_competition_finish));
                statusButton.setClickable(true);
                return;
            }
            APIHelper.getSingleton().subscribeCompetition(this, UserInfoManger.getInstance().getToken(),
                    String.valueOf(detail.gameId), PushUtil.getInstance().getToken(), new InfoCallback() {
                        @Override
                        public void onSuccess(String content) {
                            super.onSuccess(content);
                            // Returns when no header has been bound, since the button it updates
                            // would not exist.
                            if (statusButton == null) return;
                            statusButton.setClickable(true);
                            detail.isYuyue = 1;
                            statusButton.setText("已预约");
                            statusButton.setAlpha(.5f);
                            new ToastUtils(MatchDetailActivity.this).toast(R.string.competition_arranged);
                            EventBus.getDefault().post(new SubscribeCompetitionEvent(String.valueOf(detail.gameId), true));
                        }

                        @Override
                        public void onFailure(String code, String reason) {
                            super.onFailure(code, reason);
                            if (statusButton == null) return;
                            statusButton.setClickable(true);
                            new ToastUtils(MatchDetailActivity.this).toast(reason);
                        }
                    });

        } else {
            statusButton.setClickable(true);
            // Avoids showing the dialog on an activity that is already finishing.
            if (!isFinishing()) {
                MyAlertDialog myAlertDialog = new MyAlertDialog(this);
                myAlertDialog.setMessage(getString(R.string.open_notify_tip));
                myAlertDialog.show();
            }
        }
    }

    /**
     * Acts only when isYuyue is 1. It checks the start time as subscribe does, then cancels on the
     * server. On success it resets isYuyue to 0, restores full alpha and posts the event with
     * false.
     */
    private void cancelSubscribe() {
        if (detail.isYuyue == 1) {
            //判断是否比赛是否已经结束
            boolean isFinish = DateUtils.isPriorTime(detail.startDate + " " + detail.startTime);
            if (isFinish) {
                new ToastUtils(this).toast(getResources().getString(R.string.cancle_subscribe_competition_finish));
                statusButton.setClickable(true);
                return;
            }
            APIHelper.getSingleton().subscribeCancle(this, UserInfoManger.getInstance().getToken(),
                    String.valueOf(detail.gameId), new InfoCallback() {
                        @Override
                        public void onSuccess(String content) {
                            super.onSuccess(content);
                            if (statusButton == null) return;
                            statusButton.setClickable(true);
                            detail.isYuyue = 0;
                            statusButton.setText("预约");
                            statusButton.setAlpha(1.0f);
                            new ToastUtils(MatchDetailActivity.this).toast(R.string.competition_cancel_arrange);
                            EventBus.getDefault().post(new SubscribeCompetitionEvent(String.valueOf(detail.gameId), false));
                        }

                        @Override
                        public void onFailure(String code, String reason) {
                            super.onFailure(code, reason);
                            if (statusButton == null) return;
                            statusButton.setClickable(true);
                            new ToastUtils(MatchDetailActivity.this).toast(reason);
                        }
                    });

        }
    }

    /**
     * Picks a random anchor to play. nextInt(size) returns 0 to size - 1, so with three anchors
     * the room comes from index 0, 1 or 2. Without anchors it falls back to the outer source list,
     * and does nothing if that is empty too.
     */
    private void startPlay() {
        if (detail.anchorList != null && !detail.anchorList.isEmpty()) {
            int position = new Random().nextInt(detail.anchorList.size());
            Intent intent = new Intent();
            intent.putExtra("roomId", detail.anchorList.get(position).roomId);
            //跳转直播间
            SwitchUtil.play(detail.anchorList.get(position).showStyle, intent, "赛程页主播", -1);
        } else {
            if (detail.outerSourceUrls != null && detail.outerSourceUrls.size() > 0) {
                showPlaySelectPopup("请选择直播来源");
            }
        }
    }

    /**
     * Shows a bottom sheet listing detail.outerSourceUrls. Callers check the list is non-empty
     * first, because the adapter reads it directly for both count and items.
     */
    private void showPlaySelectPopup(String title) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.competition_play_select_popwindow, null);
        // The last argument makes the popup focusable, so it takes key and touch focus while
        // shown.
        final PopupWindow popupWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        RecyclerView rlv = contentView.findViewById(R.id.live_listview);
        TextView cancel = contentView.findViewById(R.id.cancel_tv);
        TextView titleTextView = contentView.findViewById(live.gl.R.id.title);
        titleTextView.setText(title);
        View blankView = contentView.findViewById(R.id.blank_view);
        rlv.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rlv.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(View.inflate(MatchDetailActivity.this.getApplicationContext(), R.layout.competition_play_select_item, null)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final OuterSourceUrlBean bean = detail.outerSourceUrls.get(position);
                TextView textView = holder.itemView.findViewById(R.id.item_tv);
                textView.setText(bean.name);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A source opens in the in-app web page only when both the match and the
                        // source have appView 1. Otherwise the URL goes to the system ACTION_VIEW
                        // handler.
                        if (detail.appView == 1 && bean.appView == 1) { //APP内页面打开
                            Intent intent = new Intent(MatchDetailActivity.this, RecoWebActivity.class);
                            intent.putExtra("url", bean.url);
                            intent.putExtra("share", false);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(bean.url);
                            intent.setData(content_url);
                            startActivity(intent);
                        }
                        // The popup closes after either launch, and the source name is reported to
                        // analytics.
                        popupWindow.dismiss();
                        MobclickAgent.onEvent(getApplicationContext(), "match_detailpage_h5player_btn_click", bean.name);

                    }
                });
            }

            @Override
            public int getItemCount() {
                return detail.outerSourceUrls.size();
            }
        });
        popupWindow.setTouchable(true);
        // Returning false leaves every touch to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Alpha 0x55 is 85 of 255, so the backdrop is black at about 33% opacity.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        // Both the blank area and the cancel label only dismiss, without choosing a source.
        blankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setAnimationStyle(R.style.pop_portrait_anim);
        popupWindow.showAtLocation(clRoot, Gravity.BOTTOM, 0, 0);
    }

    @Override public void showLoading() {
        loadingLayout.showLoading();
    }

    @Override public void hideLoading() {
        loadingLayout.showContent();
    }

    /**
     * The message is ignored; the layout shows its generic error state with the retry action set
     * in initView.
     */
    @Override public void showError(String msg) {
        loadingLayout.showError();
    }

    /**
     * An active video player gets first chance at back, then the current fragment if it is
     * Backable. When a fragment consumes it, the immersion bar setup from initSystemBarTintManager
     * is applied again and the activity stays open.
     */
    @Override public void onBackPressed() {
        if (NewsVideoView.getCurrentVideoPlayer() != null && NewsVideoView.getCurrentVideoPlayer().onBackPressed()) {
            return;
        }
        getSupportFragmentManager();
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null &&  currentFragment instanceof Backable) {
            if ( ((Backable) currentFragment).onBackPressed()) {
                mImmersionBar = ImmersionBar.with(this);
                mImmersionBar.statusBarColorTransformEnable(false)
                        .navigationBarColor(tv.douyu.base.R.color.black)
                        .init();
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Cleans up early when the activity is finishing: it unregisters from EventBus and recycles
     * the guess socket.
     */
    @Override protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            EventBus.getDefault().unregister(this);
            if (detail != null) {
                GuessSocketManager.getInstance().recycle(String.valueOf(detail.gameId));
            }
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Guarded by isRegistered, so the socket is recycled once, by whichever of onPause or
        // onDestroy runs first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            if (detail != null) {
                GuessSocketManager.getInstance().recycle(String.valueOf(detail.gameId));
            }
        }

        // The video teardown runs on every destroy, whether or not onPause already did the
        // EventBus cleanup.
        Adosorber.destroy(this);
        if (NewsVideoView.getCurrentVideoPlayer(getContext()) != null) {
            NewsVideoView.releaseCurrentPlayer();
        }
        NewsVideoView.unRegisterNetReceiver(SoraApplication.getInstance());
    }

    /**
     * Returns false for the inherited toolbar flag. The screen uses its own toolBar inside the
     * collapsing layout.
     */
    @Override public boolean getToolbarShow() {
        return false;
    }
}
