/*
 * Builds the guess-center screen: a header with rank, mall, expert and personal entries, an
 * optional two-page banner, and a view pager holding PlatformGuessFragment and
 * AnchorGuessCenterFragment under a MagicIndicator tab strip. onCreateView inflates the layout and
 * binds the views, and initView then reads GuessRegulatory switches and an online config value to
 * decide which entries and whether the banner appear, before wiring the pager and indicator.
 * Header clicks go through onViewClicked, which checks network or login state before some
 * destinations. setUserVisibleHint logs each visit and may show the coin-award dialog that
 * initView creates, so it depends on initView having run first.
 */
package tv.douyu.guess.mvc.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.MainViewPagerAdapter;
import tv.douyu.control.api.APIHelper;
import tv.douyu.features.interlocution.InterlocutionActivity;
import tv.douyu.guess.GuessRegulatory;
import tv.douyu.guess.mvc.activity.GuessMallWebActivity;
import tv.douyu.guess.mvc.dialog.GetGuessCoinDialog;
import tv.douyu.guess.mvp.ui.activity.NewGuessMineActivity;
import com.tencent.tv.qie.main.activity.MainActivity;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.misc.util.Constants;
import tv.douyu.misc.util.DialogUtils;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.rank.activity.QieStarRankActivity;
import tv.douyu.user.manager.UserInfoManger;
import com.tencent.tv.qie.web.RecoWebActivity;
import tv.douyu.view.fragment.AnchorGuessCenterFragment;
import tv.douyu.view.fragment.PlatformGuessFragment;

public class GuessAllFragment extends SoraFragment {

    @BindView(R.id.guess_appbar_layout)
    AppBarLayout mGuessAppbar;
    @BindView(R.id.guess_pager)
    ViewPager mGuessPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.ll_guess_mall)
    LinearLayout mLlGuessMall;
    @BindView(R.id.ll_expert)
    LinearLayout llExpert;
    @BindView(R.id.banner_pager)
    ConvenientBanner mGuessBanner;
    @BindView(R.id.tool_bar)
    Toolbar mToolbar;
    @BindView(R.id.statusView)
    View statusView;
    @BindView(R.id.l_header)
    View mHeader;

    /**
     * Created in initView and shown only from setUserVisibleHint; it stays null until initView
     * runs, which is why setUserVisibleHint checks it.
     */
    private GetGuessCoinDialog guessCoinDialog;
    /**
     * Tab labels in pager order: index 0 goes with PlatformGuessFragment and index 1 with
     * AnchorGuessCenterFragment, so this array and the fragment list in initView must stay the
     * same length and order.
     */
    private String[] tabTitles = new String[]{"赛事乐答", "主播乐答"};
    /**
     * Drawable resource ids for the banner pages; their order decides the click target, so
     * position 0 opens the weekly report and position 1 opens InterlocutionActivity.
     */
    private List<Integer> bannerImages = new ArrayList<>();
    private boolean isFirstVisible = false;
    private int currentIndex = 0;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses SoraFragment's four-argument overload with the guess-center layout; every view the
        // bindings look up must exist in the returned root.
        View view = onCreateView(inflater, container, savedInstanceState, R.layout.activity_guess_center);
        // SoraFragment no longer binds ButterKnife views itself.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected boolean isImmersionBarEnabled() {

        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // mImmersionBar comes from the base class and may be null, in which case the status and
        // navigation bar styling is skipped.
        if (mImmersionBar != null) {
            mImmersionBar
                    .statusBarDarkFont(true, 0.2f)
                    .statusBarColor(R.color.white)
                    .navigationBarColor(R.color.black)
                    .init();
        }
    }

    @Override
    protected void initView() {
        // Inside MainActivity the fragment shows its own toolbar and a spacer as tall as the
        // status bar. In any other host both are hidden and the header's top margin is reset.
        if (getActivity() instanceof MainActivity) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) statusView.getLayoutParams();
            lp.height = ImmersionBar.getStatusBarHeight(mActivity);
            statusView.setLayoutParams(lp);
            mToolbar.setVisibility(View.VISIBLE);
            // API 19 is where translucent status bars begin, so below that level the spacer takes
            // no room.
            if (Build.VERSION.SDK_INT >= 19) {
                statusView.setVisibility(View.VISIBLE);
            } else {
                statusView.setVisibility(View.GONE);
            }
        } else {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeader.getLayoutParams();
            // dip2px of 0 gives 0, so this only clears whatever top margin the layout gave the
            // header.
            lp.topMargin = DisPlayUtil.dip2px(getContext(), 0);
            mHeader.setLayoutParams(lp);
            mToolbar.setVisibility(View.GONE);
            statusView.setVisibility(View.GONE);
        }

        // Each switch is read once, when the view is built, so a change made later shows only the
        // next time initView runs.
        if (GuessRegulatory.getInstance().getShopSwitch()){
            mLlGuessMall.setVisibility(View.VISIBLE);
        } else {
            mLlGuessMall.setVisibility(View.GONE);
        }

        if (GuessRegulatory.getInstance().getExpertSwitch()){
            llExpert.setVisibility(View.VISIBLE);
        } else {
            llExpert.setVisibility(View.GONE);
        }

        // The banner is shown only when the online config value is set and is not "1"
        String weekReport = OnlineConfigAgent.getInstance().getConfigParams(getContext(), "weeklyreport");
        if (!TextUtils.isEmpty(weekReport) && !TextUtils.equals("1", weekReport)) {
            // Both drawables are added in the order the click handler expects: the weekly report
            // first, then Q&A.
            mGuessBanner.setVisibility(View.VISIBLE);
            bannerImages.add(R.drawable.guess_banner_cpt);
            bannerImages.add(R.drawable.guess_banner_wd);
            // The holder factory makes one BannerHolder per page, and the pages advance on their
            // own every 3000 ms.
            mGuessBanner.setPages(
                    () -> new BannerHolder(), bannerImages)
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .startTurning(3000);
            mGuessBanner.setOnItemClickListener((position) -> {
                MobclickAgent.onEvent(getContext(), "weeklyreport_click");
                // Logged-in users go to the screen for the tapped page. Everyone else is sent to
                // login with a label naming that screen.
                if (UserInfoManger.getInstance().hasLogin()) {
                    Intent intent;
                    if (position == 0) {
                        intent = new Intent(getContext(), RecoWebActivity.class);
                        intent.putExtra("url", APIHelper.GUESS_WEEKLY_REPORT_URL);
                    } else {
                        intent = new Intent(getContext(), InterlocutionActivity.class);
                    }
                    startActivity(intent);
                } else {
                    if (position == 0) {
                        LoginActivity.jump("乐答周报");
                   } else {
                       LoginActivity.jump("企鹅问答");
                    }
                }
            });
        } else {
            mGuessBanner.setVisibility(View.GONE);
        }

        // Built here even when it is never shown, so setUserVisibleHint has a dialog ready once
        // the page is visible.
        guessCoinDialog = new GetGuessCoinDialog.Builder(getContext()).create();

        // The order must match tabTitles. Using getChildFragmentManager makes the pages children
        // of this fragment.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new PlatformGuessFragment());
        fragments.add(new AnchorGuessCenterFragment());
        mGuessPager.setAdapter(new MainViewPagerAdapter(getChildFragmentManager(), fragments));
        // Runs after the adapter is set, because ViewPagerHelper.bind connects the indicator to
        // the pager's page changes.
        setupMagicIndicator();
    }


    private void setupMagicIndicator() {
        mMagicIndicator.setBackgroundResource(R.drawable.round_indicator_bg);
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // Each title is a ClipPagerTitleView: gray text that turns black where the white
                // indicator passes under it.
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(tabTitles[position]);
                clipPagerTitleView.setTextColor(getResources()
                        .getColor(R.color.color_text_gray_02));
                clipPagerTitleView.setClipColor(getResources()
                        .getColor(R.color.color_black));
                clipPagerTitleView.setTextSize(DisPlayUtil.sp2px(context, 12));
                // position is final, so each title's listener moves the pager to its own page.
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mGuessPager.setCurrentItem(position);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Worked example: with a 33dp strip and a 1.5dp border, the line is 33 - 2*1.5 =
                // 30dp tall with a 15dp radius, which gives a pill inset 1.5dp from every edge of
                // the rounded background.
                float navigatorHeight = UIUtil.dip2px(context, 33);
                float borderWidth = UIUtil.dip2px(context, 1.5);
                indicator.setLineHeight(navigatorHeight - 2 * borderWidth);
                indicator.setRoundRadius((navigatorHeight - 2 * borderWidth) / 2);
                indicator.setYOffset(borderWidth);
                indicator.setXOffset(borderWidth);
                indicator.setColors(getResources().getColor(R.color.white));
                return indicator;
            }
        });
        // Adjust mode spreads the two titles evenly across the strip width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mGuessPager);
    }

    @OnClick({R.id.guess_rank, R.id.ll_guess_mall, R.id.ll_expert, R.id.ll_mine_guess})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.guess_rank:
                // The rank screen needs the network. Without it a toast is shown and nothing
                // opens.
                if (!SoraApplication.getInstance().isNetworkAvailable()) {
                    ToastUtils.getInstance().toast(getString(R.string.network_disconnect));
                    break;
                }
                MobclickAgent.onEvent(getContext(), "guessing_ranking_open", getString(R.string.guess_center));
                Intent intent = new Intent(getContext(), QieStarRankActivity.class);
                intent.putExtra("intent_type", 1);
                startActivity(intent);
                break;
            // The mall entry is clickable only when the shop switch made it visible in initView.
            case R.id.ll_guess_mall:
                MobclickAgent.onEvent(getContext(), "guessing_shopping_click");
                GuessMallWebActivity.jump();
                break;

            case R.id.ll_expert:
                // The expert page needs a logged-in user. Otherwise a login dialog labelled with
                // the destination is shown and no page opens.
                if (UserInfoManger.getInstance().hasLogin()) {
                    Intent intentExpert = new Intent(getContext(), RecoWebActivity.class);
                    intentExpert.putExtra("url", APIHelper.NODE_BASE_URL + "/specialist");
                    startActivity(intentExpert);
                } else {
                    DialogUtils.getInstance().showLoginDialog("专家资讯");
                }
                break;
            case R.id.ll_mine_guess:
                MobclickAgent.onEvent(getContext(), "video_guessing_attend_game_click");
                openGuessMine();
                break;

        }
    }

    private void openGuessMine() {
        // Logged-in users open NewGuessMineActivity through SwitchUtil. Otherwise login starts
        // with the target's class name passed along.
        if (UserInfoManger.getInstance().hasLogin()) {
            Intent intent = new Intent(getActivity(), NewGuessMineActivity.class);
            SwitchUtil.startActivity(getActivity(), intent);
        } else {
            LoginActivity.jumpf("我的乐答", NewGuessMineActivity.class.getName());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A guess_open event is logged every time the page becomes visible, whether or not the
        // dialog then appears.
        if (isVisibleToUser) {
            MobclickAgent.onEvent(getContext(), "guess_open");
        }

        // Both branches do the same thing. The dialog appears when the page is visible, the award
        // flag is on and the user is either logged out or logged in with "judge_guess" false. The
        // null check covers calls that arrive before initView has built the dialog.
        if (isVisibleToUser && guessCoinDialog != null && !UserInfoManger.getInstance().hasLogin() && Constants.SHOW_GUESS_COIN_AWARD) {
            MobclickAgent.onEvent(getContext(), "guessingcoin_reward_pop_show");
            guessCoinDialog.show();
        } else if (isVisibleToUser && guessCoinDialog != null && !UserInfoManger.getInstance().getUserInfoElemBoolean("judge_guess") && Constants.SHOW_GUESS_COIN_AWARD) {
            MobclickAgent.onEvent(getContext(), "guessingcoin_reward_pop_show");
            guessCoinDialog.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * One banner page: createView inflates the page layout and keeps its image view, then UpdateUI
     * sets that view's drawable from the page's resource id, so UpdateUI depends on createView
     * having run first.
     */
    public class BannerHolder implements Holder<Integer> {
        private SimpleDraweeView bannerImage;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_slide_home_banner, null);
            bannerImage = (SimpleDraweeView) view.findViewById(R.id.banner_img);
            return view;
        }

        @Override
        public void UpdateUI(Context context, final int position, Integer data) {
            bannerImage.setImageResource(data);
        }
    }
}
