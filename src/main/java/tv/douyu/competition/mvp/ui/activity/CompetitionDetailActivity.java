/*
 * Shows the detail page for one match, chosen by the "game_id" intent extra, and keeps its header,
 * tabs and subscribe and vote controls in step with presenter callbacks. onCreate calls initData,
 * which asks the presenter for the match. loadDataSuccess stores the result in detailBean, builds
 * the pager fragments and the tab strip, and inflates one of two header stubs through setupHeader.
 * The team-like state arrives on its own through onStatusSuccess once onResume has requested it,
 * and either path can open the vote dialog. Later clicks reach the presenter, APIHelper or other
 * activities, and they write their results back into detailBean, teamLike and the header views.
 */
package tv.douyu.competition.mvp.ui.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import androidx.fragment.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvevia.tv.leguess.R;
import com.tencent.tv.qie.util.DateUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import tv.douyu.control.manager.PhoneInfoManager;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.LoadingLayout;
import tv.douyu.competition.bean.CompetitionDetailBean;
import tv.douyu.competition.fragment.AnchorCallback;
import tv.douyu.competition.fragment.CompetitionAnchorFragment;
import tv.douyu.competition.mvp.bean.OuterSourceUrlBean;
import tv.douyu.competition.mvp.presenter.CompetitionDetailPresenter;
import tv.douyu.competition.mvp.ui.fragment.CompetitionMatchDataFragment;
import tv.douyu.competition.view.CompetitionDetailView;
import tv.douyu.control.adapter.TabStrippagerAdapter;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.InfoCallback;
import tv.douyu.control.manager.PrefsManager;
import tv.douyu.features.competition_share.CompetitionShareActivity;
import tv.douyu.features.first_publish.FirstPublishFragment;
import tv.douyu.features.match_vote.MatchVoteFragment;
import tv.douyu.guess.GuessRegulatory;
import tv.douyu.guess.mvc.fragment.GuessFragment;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.misc.util.PushUtil;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.model.bean.TeamLike;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.activity.RecoWebActivity;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.eventbus.CompetitionAnchorEvent;
import tv.douyu.view.eventbus.SubscribeCompetitionEvent;
import tv.douyu.view.fragment.GraphicLiveFragment;

/**
 * Acts as the view for CompetitionDetailPresenter, as the callback for the first-publish and vote
 * fragments, and as an AnchorCallback. Most members read detailBean, so nearly all work apart from
 * loading must come after loadDataSuccess has run.
 */
public class CompetitionDetailActivity extends RxAppCompatActivity
        implements AnchorCallback, CompetitionDetailView, FirstPublishFragment.FirstPublishCallback, MatchVoteFragment.CallBack {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;

    @BindView(R.id.vp_container)
    ViewPager vpContainer;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.detail_top_double_stub)
    ViewStub detailTopDoubleStub; // double view stub
    @BindView(R.id.detail_top_single_stub)
    ViewStub detailTopSingleStub; // single view stub

    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    @BindView(R.id.content_ll)
    LinearLayout contentLl;

    /**
     * These header views stay null until setupHeader inflates the double header. The single header
     * never sets them, so every use outside the vote flow first checks for null.
     */
    private TextView startTextLeft;
    private TextView startTextRight;

    /**
     * These two bars show each team's share of votes as a whole percentage from 0 to 100.
     */
    private ProgressBar progressLeft;
    private ProgressBar progressRight;

    private ImageView statusImage; // status image

    private SimpleDraweeView teamLeftIcon;
    private SimpleDraweeView teamRightIcon;

    private TabStrippagerAdapter tabAdapter;

    private String gameId;
    private CompetitionDetailPresenter presenter;
    private TeamLike teamLike;

    /**
     * setupTabs replaces this array when the match switch is on, and setupNavigator reads it
     * afterwards. The two must run in that order so that the titles line up with the fragments.
     */
    private String[] tabTitles = new String[]{"主播", "数据"};
    /**
     * setupTabs builds this list, and the navigator's getCount reads its size. It therefore sets
     * the number of tabs and pages.
     */
    private List<Fragment> fragments;
    private CompetitionDetailBean detailBean;
    /**
     * When true, a valid tag sends the pager to index 3 instead of to tag - 1.
     */
    private boolean fromNewsJump;

    private boolean isLoaded;

    private float initialLeftProgress = 10;
    private float initialRightProgress = 10;

    /**
     * Each call to animateProgress replaces this with a new animator, and the old one is not
     * cancelled.
     */
    private ValueAnimator progressAnimator;
    /**
     * Makes sure the like state is requested at most once per activity instance, even across
     * repeated onResume calls.
     */
    private boolean hasRequestedLike = Boolean.FALSE;
    /**
     * Set whenever a vote dialog is opened. onStatusSuccess checks it so that the dialog is not
     * opened a second time by that path.
     */
    private boolean hasShownVote = Boolean.FALSE;

    /**
     * Built once in setupHeader from the date, time, category and label.
     */
    private String dateText = null;

    private ToastUtils toastUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toastUtils = new ToastUtils(getApplicationContext());
        setContentView(R.layout.activity_competition_detail);
        ButterKnife.bind(this);

        // The status bar goes translucent only on KitKat and later, which is the same check
        // setupHeader uses to show statusBgView behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initData();

        // The listener toggles the vote texts and team icons as the app bar collapses or expands.
        appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> onOffsetChanged(appBarLayout, verticalOffset));
    }

    /**
     * Offset 0 means the app bar is fully expanded. Only in that state are the vote counts visible
     * and the team icons clickable, so the icons cannot be tapped while scrolled out. Each setter
     * runs only when the state actually changes, and the null checks cover the single-team header,
     * which never assigns these views.
     */
    private void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (Math.abs(verticalOffset) == 0) {
            if (startTextLeft != null && startTextLeft.getVisibility() != View.VISIBLE) {
                startTextLeft.setVisibility(View.VISIBLE);
            }

            if (startTextRight != null && startTextRight.getVisibility() != View.VISIBLE) {
                startTextRight.setVisibility(View.VISIBLE);
            }

            if (teamLeftIcon != null && !teamLeftIcon.isClickable()) {
                teamLeftIcon.setClickable(true);
            }

            if (teamRightIcon != null && !teamRightIcon.isClickable()) {
                teamRightIcon.setClickable(true);
            }
        } else {

            // INVISIBLE rather than GONE keeps the header layout the same size while the bar is
            // collapsing.
            if (startTextLeft != null && startTextLeft.getVisibility() != View.INVISIBLE) {
                startTextLeft.setVisibility(View.INVISIBLE);
            }

            if (startTextRight != null && startTextRight.getVisibility() != View.INVISIBLE) {
                startTextRight.setVisibility(View.INVISIBLE);
            }

            if (teamLeftIcon != null && teamLeftIcon.isClickable()) {
                teamLeftIcon.setClickable(false);
            }

            if (teamRightIcon != null && teamRightIcon.isClickable()) {
                teamRightIcon.setClickable(false);
            }
        }
    }

    /**
     * Reads the intent extras and creates the presenter before the first load, because loadDetail
     * and the retry button both depend on the presenter.
     */
    protected void initData() {
        gameId = getIntent().getStringExtra("game_id");
        fromNewsJump = getIntent().getBooleanExtra("news_jump", false);

        presenter = new CompetitionDetailPresenter(this, this);

        // The error screen's retry button repeats the same request as the first load.
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDetail();
            }
        });

        loadDetail();
    }

    /**
     * Moves one bar through three values over one second. For example, from 75 to 90 to 80
     * overshoots and then settles on the new share. Progress is truncated to an int on every
     * frame.
     */
    private void animateProgress(float from, float will, float to, boolean left) {
        progressAnimator = ValueAnimator.ofFloat(from, will, to).setDuration(1000);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (left) {
                    progressLeft.setProgress((int) value);
                } else {
                    progressRight.setProgress((int) value);
                }
            }
        });
        progressAnimator.start();
    }

    /**
     * Builds the fragment list and the matching tab titles. Type 1, which is
     * detailBean.is_starting, adds "首发阵容" with a FirstPublishFragment at the end. With the switch
     * off there are 3 tabs: 主播, 数据, 首发阵容. With the switch on there are 5: 主播, 图文直播, 乐答, 数据, 首发阵容.
     * Fragments are added in the same order as the titles.
     */
    private void setupTabs(final int type) {
        final List<String> titles = new ArrayList<>();
        titles.addAll(Arrays.asList(tabTitles));
        if (type == 1)
            titles.add("首发阵容");
        String[] tabs = new String[titles.size()];
        tabs = titles.toArray(tabs);
        // A new list is made on each call. Any earlier list still held by an adapter is dropped.
        fragments = new ArrayList<>();
        CompetitionAnchorFragment competitionAnchorFragment = CompetitionAnchorFragment.newInstance();
        fragments.add(competitionAnchorFragment);

        // When this switch is on, a graphic-live tab and a guess tab go between the anchor tab and
        // the data tab. The titles are rebuilt so that each index still matches its fragment.
        if (GuessRegulatory.getInstance().getMatchSwitch()) {
            tabTitles = new String[]{"主播", "图文直播", "乐答", "数据"};// title
            // keep the tab titles in line with the extra fragments
            titles.clear();
            titles.addAll(Arrays.asList(tabTitles));
            if (type == 1)
                titles.add("首发阵容");
            tabs = titles.toArray(new String[titles.size()]);
            GuessFragment guessFragment = GuessFragment.newInstance();
            Bundle bundle = new Bundle();
            // The guess fragment receives flag 1 through its arguments.
            bundle.putInt("flag", 1);
            guessFragment.setArguments(bundle);
            fragments.add(new GraphicLiveFragment());// add fragment
            fragments.add(guessFragment);// add fragment
        }
        CompetitionMatchDataFragment dataFragment = CompetitionMatchDataFragment.newInstance();
        fragments.add(dataFragment);

        if (type == 1) {
            // Reads detailBean, so loadDataSuccess must assign the bean before calling this
            // method.
            FirstPublishFragment firstPublishFragment = FirstPublishFragment.see(detailBean.qqCategoryId, detailBean.qqGameId);
            fragments.add(firstPublishFragment);
        }

        tabAdapter = new TabStrippagerAdapter(getSupportFragmentManager(), fragments, tabs);
        vpContainer.setAdapter(tabAdapter);
        // A limit of 4 keeps up to four pages on each side of the current one alive. With at most
        // five tabs, every fragment stays created.
        vpContainer.setOffscreenPageLimit(4);

        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reports the selected tab's title to analytics. The title comes from the titles
                // list captured here, which has the same order as the fragments.
                MobclickAgent.onEvent(CompetitionDetailActivity.this, "match_detailpage_tab_open", titles.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Rebuilds the title list the same way setupTabs does, from tabTitles (possibly already
     * replaced) plus "首发阵容" for type 1. This keeps titles.get(index) in range for every index up
     * to fragments.size() - 1.
     */
    private void setupNavigator(final int type) {
        final List<String> titles = new ArrayList<>();
        titles.addAll(Arrays.asList(tabTitles));
        if (type == 1) {
            titles.add("首发阵容");
        }
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the fragment list and not the titles. The two match only
                // because both are built by the same rules.
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                badgePagerTitleView.setPadding(0, 0, 0, 0);
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_pink));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(14);
                // Tapping a title moves the pager to that page. ViewPagerHelper then keeps the
                // indicator in sync.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpContainer.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2f));
                indicator.setColors(getResources().getColor(R.color.color_pink));
                return indicator;

            }
        });
        // Adjust mode spreads the titles across the full width of the strip and stops it from
        // scrolling.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, vpContainer);
    }

    /**
     * The presenter reports back through showLoading, hideLoading, showError and loadDataSuccess.
     */
    private void loadDetail() {
        presenter.getCompetitionDetail(gameId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The like state is fetched only for a logged-in user. Because onResume runs again after a
        // return from login, the request is also sent after signing in on another screen.
        if (UserInfoManger.getInstance().isLogin() && !hasRequestedLike) {
            presenter.requestTeamLikeInfo(gameId);
            hasRequestedLike = Boolean.TRUE;
        }
    }

    /**
     * Lets the collapsing toolbar scroll away, stop when collapsed and snap to either end.
     */
    private void enableToolbarScroll() {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        collapsingToolbar.setLayoutParams(params);
    }

    /**
     * Expands the app bar, then clears its scroll flags 200 ms later. After that the header stays
     * pinned open.
     */
    private void resetToolbarScroll() {
        appBar.setExpanded(true);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
                params.setScrollFlags(0);
                collapsingToolbar.setLayoutParams(params);
            }
        }, 200);
    }

    @Override
    public void showLoading() {
        loadingLayout.showLoading();
    }

    @Override
    public void hideLoading() {
        loadingLayout.showContent();
    }

    @Override
    public void showError(String error) {
        // The error message is not shown. The loading layout switches to its error view, whose
        // retry button calls loadDetail.
        loadingLayout.showError();
    }

    /**
     * Stores the like state and updates the star icons. If the user has liked neither team, the
     * match is a two-team match (gameType "1") and detailBean is already loaded, the vote dialog
     * opens once. If the detail is not loaded yet, setupHeader's logged-in check handles the
     * dialog later instead.
     */
    @Override
    public void onStatusSuccess(TeamLike teamLike) {
        this.teamLike = teamLike;
        showLikeState(teamLike);
        if (teamLike.getIs_like_team1() == 1 || teamLike.getIs_like_team2() == 1) {
            // user has already voted
        } else {
            // show vote
            if (detailBean != null) {
                // hasShownVote stops this path from opening a dialog that setupHeader has already
                // shown. isFinishing avoids showing a fragment on a closing activity.
                if (TextUtils.equals(detailBean.gameType, "1") && !hasShownVote && !isFinishing()) {
                    hasShownVote = Boolean.TRUE;

                    MatchVoteFragment matchVoteFragment = MatchVoteFragment.see(detailBean);
                    matchVoteFragment.show(getSupportFragmentManager(), MatchVoteFragment.class.getName());
                }
            }
        }
    }

    /**
     * Swaps the left and right star drawables between their liked and unliked versions. A null
     * teamLike leaves the icons as they are. setBounds is needed because setCompoundDrawables,
     * unlike its WithIntrinsicBounds variant, draws nothing for a drawable with empty bounds.
     */
    void showLikeState(TeamLike teamLike) {
        if (teamLike == null) return;
        if (startTextLeft != null) {
            int res = teamLike.getIs_like_team1() == 1 ? R.drawable.ic_started_left : R.drawable.ic_start_left;
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), res, getTheme());
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            startTextLeft.setCompoundDrawables(drawable, null, null, null);
        }

        if (startTextRight != null) {
            int res = teamLike.getIs_like_team2() == 1 ? R.drawable.ic_stared_right : R.drawable.ic_star_right;
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), res, getTheme());
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            startTextRight.setCompoundDrawables(null, null, drawable, null);
        }

    }

    @Override
    public void onStatusError(String error) {
    }

    /**
     * Needs detailBean and the double-header views. Shares are taken before the count is
     * bumped so the animation can start from the old value.
     */
    @Override
    public void voteSuccess(boolean leftVote) {
        // With 3 votes for team 1 and 1 for team 2, before1 is 75 and before2 is 25. The zero-sum
        // check avoids dividing by zero before the first vote.
        float before1 = (detailBean.team1_num + detailBean.team2_num == 0) ? 0 : ((float) detailBean.team1_num / (detailBean.team1_num + detailBean.team2_num)) * 100;
        float before2 = (detailBean.team1_num + detailBean.team2_num == 0) ? 0 : ((float) detailBean.team2_num / (detailBean.team1_num + detailBean.team2_num)) * 100;
        if (leftVote) {
            if (teamLike != null) teamLike.setIs_like_team1(1);
            // The count goes up even when teamLike is null, so only the star icons depend on it.
            detailBean.team1_num++;
        } else {
            if (teamLike != null) teamLike.setIs_like_team2(1);
            detailBean.team2_num++;
        }
        showLikeState(teamLike);
        startTextLeft.setText(formatVoteCount(detailBean.team1_num));
        startTextRight.setText(formatVoteCount(detailBean.team2_num));

        // After a left vote in the example above, the counts are 4 and 1, so left becomes 80 and
        // right becomes 20.
        float left = (detailBean.team1_num + detailBean.team2_num == 0) ? 0 : ((float) detailBean.team1_num / ((float) detailBean.team1_num + (float) detailBean.team2_num)) * 100;
        float right = (detailBean.team1_num + detailBean.team2_num == 0) ? 0 : ((float) detailBean.team2_num / ((float) detailBean.team1_num + (float) detailBean.team2_num)) * 100;
        // Only the voted side animates, from its old share to 10 points over its new whole share
        // and then back. In the example that is 75, 90, 80. The other bar jumps straight to its
        // new value.
        if (leftVote) {
            progressRight.setProgress((int) right);
            animateProgress(before1, (int) left + 10, left, leftVote);
        } else {
            progressLeft.setProgress((int) left);
            animateProgress(before2, (int) right + 10, right, leftVote);
        }
    }

    @Override
    public void voteError(String error) {
        toastUtils.toast(error);
    }

    @Override
    public void loadDataSuccess(CompetitionDetailBean detailBean) {
        this.detailBean = detailBean;
        setupTabs(detailBean.is_starting);
        setupNavigator(detailBean.is_starting);
        // The bean reaches subscribers through EventBus 50 ms later, not right away, after the
        // pager adapter has been set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new CompetitionAnchorEvent(detailBean));
            }
        }, 50);
        // A tag from 1 to 4 picks the opening tab: tag 3 opens index 2 without animation. From a
        // news jump any valid tag opens index 3 instead. Other tag values keep the first tab.
        if (detailBean.tag < 5 && detailBean.tag > 0){
            if (fromNewsJump) {
                vpContainer.setCurrentItem(3);
            } else {
                vpContainer.setCurrentItem(detailBean.tag - 1, false);
            }
        }


        setupHeader();
    }

    /**
     * Builds the header for either a two-team match (gameType "1") or a single-title event. It
     * then fills the shared date line, status image, status-bar background and back button. A
     * ViewStub can be inflated only once, so this method must run at most once per activity.
     */
    private void setupHeader() {
        TextView dateTv;
        View statusBgView;
        View backView;
        if (TextUtils.equals(detailBean.gameType, "1")) {
            View sqView = detailTopDoubleStub.inflate();
            ImageView share = sqView.findViewById(R.id.mShare);
            // The share icon shows btn_share_bg once a share has been saved in preferences, and
            // btn_share_shared_bg before that. The click handler switches it on the first share.
            share.setImageDrawable(getResources().getDrawable(PrefsManager.getInstance(getApplicationContext()).isCompetitionShared() ? R.drawable.btn_share_bg : R.drawable.btn_share_shared_bg));
            sqView.findViewById(R.id.mShare).setOnClickListener(v -> shareCompetitionFromHeader(share, v));
            dateTv = sqView.findViewById(R.id.time_tv);
            TextView name1Tv = sqView.findViewById(R.id.name1_tv);
            TextView name2Tv = sqView.findViewById(R.id.name2_tv);
            TextView score1Tv = sqView.findViewById(R.id.score1_tv);
            TextView score2Tv = sqView.findViewById(R.id.score2_tv);
            statusImage = sqView.findViewById(R.id.status_iv);
            SimpleDraweeView team1Sdv = sqView.findViewById(R.id.team1_iv);
            SimpleDraweeView team2Sdv = sqView.findViewById(R.id.team2_iv);
            // Keeps the team icons in fields so that onOffsetChanged can turn off their clicks
            // while the app bar is collapsed.
            this.teamLeftIcon = team1Sdv;
            this.teamRightIcon = team2Sdv;
            statusBgView = sqView.findViewById(R.id.view_status_bg);
            backView = sqView.findViewById(R.id.btn_back);
            startTextLeft = sqView.findViewById(R.id.mLeftStart);
            startTextRight = sqView.findViewById(R.id.mRightStart);
            progressLeft = sqView.findViewById(R.id.mProgressLeft);
            progressRight = sqView.findViewById(R.id.mProgressRight);

            // The count text and the team icon on each side share one listener, so tapping either
            // one votes for that team.
            View.OnClickListener leftClickListener = v -> onLeftLikeClick(v);
            View.OnClickListener rightClickListener = v -> onRightLikeClick(v);

            startTextLeft.setOnClickListener(leftClickListener);
            startTextRight.setOnClickListener(rightClickListener);
            team1Sdv.setOnClickListener(leftClickListener);
            team2Sdv.setOnClickListener(rightClickListener);

            team1Sdv.setImageURI(detailBean.team1Icon);
            team2Sdv.setImageURI(detailBean.team2Icon);
            name1Tv.setText(detailBean.team1Name);
            name2Tv.setText(detailBean.team2Name);
            score1Tv.setText(detailBean.team1Score);
            score2Tv.setText(detailBean.team2Score);

            showLikeState(teamLike);
            startTextLeft.setText(formatVoteCount(detailBean.team1_num));
            startTextRight.setText(formatVoteCount(detailBean.team2_num));
            // These shares use the same formula as the vote handlers. A match with no votes shows
            // both bars at 0.
            float left = (detailBean.team1_num + detailBean.team2_num == 0) ? 0 : ((float) detailBean.team1_num / ((float) detailBean.team1_num + (float) detailBean.team2_num)) * 100;
            float right = (detailBean.team1_num + detailBean.team2_num == 0) ? 0 : ((float) detailBean.team2_num / ((float) detailBean.team1_num + (float) detailBean.team2_num)) * 100;
            progressLeft.setProgress((int) left);
            progressRight.setProgress((int) right);
            // vote setup

             if (!isFinishing() && !MatchVoteFragment.sVOTE.contains(gameId.trim()) && !UserInfoManger.getInstance().isLogin()) {
                // This branch is for a logged-out user whose gameId is not in
                // MatchVoteFragment.sVOTE. It needs a non-null gameId because of the trim call.
                hasShownVote = Boolean.TRUE;
                MatchVoteFragment voteFragment = MatchVoteFragment.see(detailBean);
                voteFragment.show(getSupportFragmentManager(), MatchVoteFragment.class.getName());
            }


            if (!isFinishing() && UserInfoManger.getInstance().isLogin()) {
                // For a logged-in user the dialog shows only if the like state has already arrived
                // and names neither team. If teamLike is still null, onStatusSuccess decides
                // later.
                if (teamLike != null && teamLike.getIs_like_team1() != 1 && teamLike.getIs_like_team2() != 1) {
                    hasShownVote = Boolean.TRUE;
                    MatchVoteFragment matchVoteFragment = MatchVoteFragment.see(detailBean);
                    matchVoteFragment.show(getSupportFragmentManager(), MatchVoteFragment.class.getName());
                }
            }

        } else {
            // Single-title events show programTitle when gameType is "3" and gameTeamName
            // otherwise. An empty value shows as no title.
            View singleView = detailTopSingleStub.inflate();
            ImageView share = singleView.findViewById(R.id.mShare);
            share.setImageDrawable(getResources().getDrawable(PrefsManager.getInstance(getApplicationContext()).isCompetitionShared() ? R.drawable.btn_share_bg : R.drawable.btn_share_shared_bg));
            singleView.findViewById(R.id.mShare).setOnClickListener(v -> shareCompetition(share, v));
            dateTv = singleView.findViewById(R.id.time_tv);
            TextView titleTv = singleView.findViewById(R.id.title_tv);
            statusImage = singleView.findViewById(R.id.status_iv);
            statusBgView = singleView.findViewById(R.id.view_status_bg);
            backView = singleView.findViewById(R.id.btn_back);

            String txTitle = null;
            if (TextUtils.equals(detailBean.gameType, "3")) {
                txTitle = !TextUtils.isEmpty(detailBean.programTitle) ? detailBean.programTitle : null;
            } else {
                txTitle = !TextUtils.isEmpty(detailBean.gameTeamName) ? detailBean.gameTeamName : null;
            }
            titleTv.setText(txTitle);
        }

        // Parses startDate as yyyy-MM-dd only when DateUtils gives no name for it. The date is
        // then printed in the MM月dd日 pattern. If parsing fails, dateName keeps what DateUtils
        // returned.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (!TextUtils.isEmpty(detailBean.startDate)) {
            String dateName = DateUtils.getDateName(detailBean.startDate);
            if (TextUtils.isEmpty(dateName)) {
                try {
                    Date date = sdf.parse(detailBean.startDate);
                    dateName = new SimpleDateFormat("MM月dd日").format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // The date part is present only when startDate is non-empty. It is followed by the
            // start time, and each part is padded with two spaces.
            dateText = dateName + "  " + detailBean.startTime + "  ";
        }

        // Always appends categoryName and then gameLabel, or nothing in place of an empty label. A
        // missing date part becomes an empty prefix rather than "null".
        dateText = (dateText == null ? "" : dateText) + detailBean.categoryName + "  " + (TextUtils.isEmpty(detailBean.gameLabel) ? "" : detailBean.gameLabel);
        dateTv.setText(dateText);

        // playStatus "1" means live, and "2" means finished with or without a replay. Any other
        // value uses the subscribe image, chosen by isYuyue. The click listener below branches on
        // the same values.
        if ("1".equals(detailBean.playStatus)) {
            // A live match with liveType 1 and no outer sources gets the detail_tuwen image.
            // Clicking it opens tab 1 instead of playing.
            if (detailBean.liveType == 1 && (detailBean.outerSourceUrls == null || detailBean.outerSourceUrls.size() <= 0)) {
                statusImage.setImageResource(R.drawable.detail_tuwen);
            } else {
                statusImage.setImageResource(R.drawable.detail_playing);
            }
        } else if ("2".equals(detailBean.playStatus)) {
            // Only isVideo 0 uses detail_jieshu. Both 1 and 2 show detail_huifang, and on click 2
            // opens the outer-source picker while 1 opens PlayBackActivity.
            if (detailBean.isVideo == 0) {
                statusImage.setImageResource(R.drawable.detail_jieshu);
            } else {
                statusImage.setImageResource(R.drawable.detail_huifang);
            }
        } else {
            //1：已预约，0：未预约
            if (detailBean.isYuyue == 0) {
                statusImage.setImageResource(R.drawable.detail_yuyue);
            } else {
                statusImage.setImageResource(R.drawable.detail_yiyuyue);
            }
        }

        // This listener reads detailBean again on each click, so it sees the isYuyue changes made
        // by subscribe and cancelSubscribe.
        statusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailBean != null) {
                    if ("1".equals(detailBean.playStatus)) {
                        if (detailBean.liveType == 1 && (detailBean.outerSourceUrls == null || detailBean.outerSourceUrls.size() <= 0)) {
                            vpContainer.setCurrentItem(1, false);
                        } else {
                            MobclickAgent.onEvent(CompetitionDetailActivity.this, "match_detailpage_player_btn_click");
                            playLive();
                        }
                    } else if ("2".equals(detailBean.playStatus)) {
                        if (detailBean.isVideo == 2) {
                            if (detailBean.outerSourceUrls != null && detailBean.outerSourceUrls.size() > 0) {
                                showSourcePopup("请选择视频来源");
                            }
                        } else if (detailBean.isVideo == 1) {
                            Intent intent = new Intent(CompetitionDetailActivity.this, PlayBackActivity.class);
                            intent.putExtra("game_id", detailBean.gameId);
                            // The playback title is "team1 VS team2" for gameType "1" and
                            // gameTeamName for "2". Other types send no title extra.
                            if ("1".equals(detailBean.gameType)) {
                                intent.putExtra("title", detailBean.team1Name + " VS " + detailBean.team2Name);
                            } else if ("2".equals(detailBean.gameType)) {
                                intent.putExtra("title", detailBean.gameTeamName);
                            }
                            startActivity(intent);
                        }
                    } else {
                        // The subscribe flow runs only when LoginActivity.jump returns false. The
                        // image is made unclickable until the request's callback or an early
                        // return in subscribe or cancelSubscribe turns it back on, which blocks
                        // repeated taps.
                        if (!LoginActivity.jump("赛事预约")) {
                            // 预约
                            statusImage.setClickable(false);
                            if (detailBean.isYuyue == 0) {
                                MobclickAgent.onEvent(CompetitionDetailActivity.this, "match_detailpage_subscribe_btn_click", "预约");
                                subscribe();
                            } else {
                                MobclickAgent.onEvent(CompetitionDetailActivity.this, "match_detailpage_subscribe_btn_click", "取消预约");
                                cancelSubscribe();
                            }
                        }
                    }
                }
            }
        });
        // Matches the translucent-status flag set in onCreate, so the background view is shown
        // only where the status bar is see-through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBgView.setVisibility(View.VISIBLE);
        } else {
            statusBgView.setVisibility(View.GONE);
        }
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The same as shareCompetition. It updates the icon on the first share, saves the shared flag
     * and opens the share screen with its transition options.
     */
    private void shareCompetitionFromHeader(ImageView shareView, View v) {
        if (!PrefsManager.getInstance(getApplicationContext()).isCompetitionShared()) {
            shareView.setImageDrawable(getResources().getDrawable(R.drawable.btn_share_bg));
        }
        PrefsManager.getInstance(getApplicationContext()).saveCompetitionShared();
        Intent intent = CompetitionShareActivity.seeShare(detailBean, getApplicationContext());
        startActivity(intent, CompetitionShareActivity.animation(getApplicationContext()));
    }

    /**
     * The like request goes out only when LoginActivity.jump returns false. The analytics event is
     * sent on every tap, logged in or not. The presenter answers through voteSuccess or voteError.
     */
    private void onLeftLikeClick(View view) {
        if (!LoginActivity.jump("点赞")) {
            presenter.requestLikeTeam(true, gameId, detailBean.team1Id);
        }
        MobclickAgent.onEvent(getApplicationContext(), "match_detailpage_vote_click", "点赞投票");

    }

    private void onRightLikeClick(View view) {
        if (!LoginActivity.jump("点赞")) {
            presenter.requestLikeTeam(false, gameId, detailBean.team2Id);
        }
        MobclickAgent.onEvent(getApplicationContext(), "match_detailpage_vote_click", "点赞投票");
    }

    private void shareCompetition(ImageView shareView, View v) {
        if (!PrefsManager.getInstance(getApplicationContext()).isCompetitionShared()) {
            shareView.setImageDrawable(getResources().getDrawable(R.drawable.btn_share_bg));
        }
        PrefsManager.getInstance(getApplicationContext()).saveCompetitionShared();
        Intent intent = CompetitionShareActivity.seeShare(detailBean, getApplicationContext());
        startActivity(intent, CompetitionShareActivity.animation(getApplicationContext()));
    }

    /**
     * Counts above 10000 are shown in units of 万 with one decimal place. For example, 12345 gives
     * 1.2345, which is printed as "1.2万". Exactly 10000 is printed as "10000".
     */
    private String formatVoteCount(int voteCount) {
        if (Integer.valueOf(voteCount) > 10000) {
            return String.format("%2.1f",
                    Integer.valueOf(voteCount).intValue() / 10000.0) + "万";
        }
        return String.valueOf(voteCount);
    }

    /**
     * 播放
     */
    private void playLive() {
        // Picks a random anchor room from anchorList and plays it through SwitchUtil with that
        // anchor's showStyle. Outer sources are offered only when there are no anchors, and with
        // neither the click does nothing.
        if (detailBean.anchorList != null && !detailBean.anchorList.isEmpty()) {
            int index = new Random().nextInt(detailBean.anchorList.size());
            Intent intent = new Intent();
            intent.putExtra("roomId", detailBean.anchorList.get(index).roomId);
            SwitchUtil.play(detailBean.anchorList.get(index).showStyle, intent, "赛程页主播", -1);
        } else if (detailBean.outerSourceUrls != null && detailBean.outerSourceUrls.size() > 0) {
            showSourcePopup("请选择直播来源");
        }
    }


    /**
     * 显示弹框
     *
     * @param title 根据状态显示不同标题
     */
    private void showSourcePopup(String title) {
        // Lists detailBean.outerSourceUrls in a bottom popup. The adapter reads the list on each
        // bind and count, so it must not be null while the popup is open. Callers check that it is
        // non-empty first.
        View contentView = LayoutInflater.from(CompetitionDetailActivity.this).inflate(R.layout.competition_play_select_popwindow, null);
        // The last argument makes the popup focusable, so it takes touch and key events, such as
        // back, while it is shown.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.WRAP_CONTENT, true);
        RecyclerView listView = contentView.findViewById(R.id.live_listview);
        TextView cancelTv = contentView.findViewById(R.id.cancel_tv);
        TextView titleTx = (TextView) contentView.findViewById(R.id.title);
        titleTx.setText(title);
        View blankView = contentView.findViewById(R.id.blank_view);
        listView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(View.inflate(getApplicationContext(), R.layout.competition_play_select_item, null)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final OuterSourceUrlBean outerSourceUrlBean = detailBean.outerSourceUrls.get(position);
                TextView itemTv = holder.itemView.findViewById(R.id.item_tv);
                itemTv.setText(outerSourceUrlBean.name);
                itemTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A source opens inside the app in RecoWebActivity, with sharing off, only
                        // when both the match and that source have appView 1. Otherwise its url
                        // goes to the system ACTION_VIEW handler.
                        if (detailBean.appView == 1 && outerSourceUrlBean.appView == 1) {
                            Intent intent = new Intent(CompetitionDetailActivity.this, RecoWebActivity.class);
                            intent.putExtra("url", outerSourceUrlBean.url);
                            intent.putExtra("share", false);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(outerSourceUrlBean.url);
                            intent.setData(content_url);
                            startActivity(intent);
                        }
                        // The popup closes after the chosen screen starts, and then the source
                        // name goes to analytics.
                        popupWindow.dismiss();
                        MobclickAgent.onEvent(getApplicationContext(), "match_detailpage_h5player_btn_click", outerSourceUrlBean.name);

                    }
                });
            }

            @Override
            public int getItemCount() {
                return detailBean.outerSourceUrls.size();
            }
        });
        popupWindow.setTouchable(true);
        // Returning false lets every touch reach the popup's own views.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // A background drawable is set so that the popup gets a dimmed backdrop behind its
        // content.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));

        // The blank area and the cancel text both just close the popup.
        blankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setAnimationStyle(R.style.pop_portrait_anim);
        popupWindow.showAtLocation(loadingLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 直播预约
     */
    private void subscribe() {
        // Subscribing needs notifications to be enabled. Without them a dialog asks the user to
        // enable them and no request is sent.
        if (PhoneInfoManager.getInstance(this).isNotificationEnabled(this)) {
            // A match whose start date and time DateUtils.isPriorTime accepts cannot be
            // subscribed. The user gets a toast, and the image becomes clickable again.
            if (DateUtils.isPriorTime(detailBean.startDate + " " + detailBean.startTime)) {
                statusImage.setClickable(true);
                new ToastUtils(this).toast(getResources().getString(R.string.subscribe_competition_finish));
                return;
            }

            // The request sends the user token, the game id and the push token. On success isYuyue
            // becomes 1, the image switches to detail_yiyuyue and a SubscribeCompetitionEvent with
            // true is posted. Both callbacks turn the click back on.
            APIHelper.getSingleton().subscribeCompetition(this, UserInfoManger.getInstance().getToken(), String.valueOf(detailBean.gameId), PushUtil.getInstance().getToken(), new InfoCallback() {
                @Override
                public void onSuccess(String data) {
                    super.onSuccess(data);
                    statusImage.setClickable(true);
                    detailBean.isYuyue = 1;
                    statusImage.setImageResource(R.drawable.detail_yiyuyue);
                    new ToastUtils(CompetitionDetailActivity.this).toast(R.string.competition_arranged);
                    EventBus.getDefault().post(new SubscribeCompetitionEvent(String.valueOf(detailBean.gameId), true));
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    super.onFailure(errorCode, errorMsg);
                    statusImage.setClickable(true);
                    new ToastUtils(CompetitionDetailActivity.this).toast(errorMsg);
                }
            });
        } else {
            statusImage.setClickable(true);
            if (!isFinishing()) {
                MyAlertDialog dialog = new MyAlertDialog(this);
                dialog.setMessage(this.getString(R.string.open_notify_tip));
                dialog.show();
            }
        }
    }

    /**
     * 取消预约
     */
    private void cancelSubscribe() {
        // Runs only when isYuyue is 1. The same time check as in subscribe blocks the cancel
        // request.
        if (detailBean.isYuyue == 1) {
            if (DateUtils.isPriorTime(detailBean.startDate + " " + detailBean.startTime)) {
                statusImage.setClickable(true);
                new ToastUtils(this).toast(getResources().getString(R.string.cancle_subscribe_competition_finish));
                return;
            }

            // On success isYuyue goes back to 0 and the image back to detail_yuyue. A
            // SubscribeCompetitionEvent with false is then posted for other screens.
            APIHelper.getSingleton().subscribeCancle(this, UserInfoManger.getInstance().getToken(), String.valueOf(detailBean.gameId), new InfoCallback() {
                @Override
                public void onSuccess(String data) {
                    super.onSuccess(data);
                    statusImage.setClickable(true);
                    detailBean.isYuyue = 0;
                    statusImage.setImageResource(R.drawable.detail_yuyue);
                    new ToastUtils(CompetitionDetailActivity.this).toast(R.string.competition_cancel_arrange);
                    EventBus.getDefault().post(new SubscribeCompetitionEvent(String.valueOf(detailBean.gameId), false));
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    super.onFailure(errorCode, errorMsg);
                    statusImage.setClickable(true);
                    new ToastUtils(CompetitionDetailActivity.this).toast(errorMsg);
                }
            });
        }
    }

    /**
     * Hands the app bar to one of the implemented interfaces, so another component can act on it.
     */
    @Override
    public AppBarLayout appbar() {
        return appBar;
    }

    /**
     * Called when a vote succeeds from inside the vote dialog. Unlike voteSuccess, it returns
     * without counting when teamLike is null. It also sets both bars at once without animating.
     */
    @Override
    public void dialogVoteSuccess(boolean leftVote) {
        if (teamLike == null) return;
        if (leftVote) {
            teamLike.setIs_like_team1(1);
            detailBean.team1_num++;
        } else {
            teamLike.setIs_like_team2(1);
            detailBean.team2_num++;
        }
        showLikeState(teamLike);
        startTextLeft.setText(formatVoteCount(detailBean.team1_num));
        startTextRight.setText(formatVoteCount(detailBean.team2_num));

        // These shares are recomputed from the new counts with the same zero-vote guard used
        // elsewhere in this activity.
        float left = (detailBean.team1_num + detailBean.team2_num == 0) ? 0 : ((float) detailBean.team1_num / ((float) detailBean.team1_num + (float) detailBean.team2_num)) * 100;
        float right = (detailBean.team1_num + detailBean.team2_num == 0) ? 0 : ((float) detailBean.team2_num / ((float) detailBean.team1_num + (float) detailBean.team2_num)) * 100;

        progressLeft.setProgress((int) left);
        progressRight.setProgress((int) right);
    }
}
