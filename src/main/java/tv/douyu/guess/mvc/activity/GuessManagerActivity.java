package tv.douyu.guess.mvc.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.base.BaseBackActivity;
import com.tencent.tv.qie.live.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.control.adapter.TabStrippagerAdapter;
import tv.douyu.guess.mvc.fragment.GuessAnchorHistoryFragment;
import tv.douyu.guess.mvc.fragment.GuessRunningFragment;
import tv.douyu.view.view.PagerSlidingTabStrip;

/**
 * 发起竞猜管理页
 */

public class GuessManagerActivity extends BaseBackActivity {
    @BindView(R.id.vi_title)
    PagerSlidingTabStrip mViTitle;
    @BindView(R.id.vp_guess)
    ViewPager mVpGuess;

    private String[] tabTitles = {"正在进行", "历史记录"};
    private List<Fragment> fragments;
    private TabStrippagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_manager);
        ButterKnife.bind(this);
    }

    /**
     * Points the right-hand title button at the question-guidance web page and builds two tabs,
     * running and history.
     */
    @Override
    protected void initView() {
        btnRight.setText(getString(R.string.guess_sponsor_introduce));
        btnRight.setTextColor(getResources().getColor(R.color.egg_gray));
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Umeng event for a click on the guidance button.
                MobclickAgent.onEvent(getApplicationContext(), "quizmanagement_topicguidance");// 点击出题指导
                ARouter.getInstance().build("/app/webview")
                        .withString("title", "出题指导")
                        .withString("url", "https://www.vendor.example/api/v1/getCmsContent/3452")
                        .navigation(GuessManagerActivity.this);
            }
        });
        fragments = new ArrayList<>();
        fragments.add(GuessRunningFragment.newInstance());
        fragments.add(GuessAnchorHistoryFragment.newInstance());
        // tabTitles and fragments are paired by index, so both must keep the same order and
        // length.
        pagerAdapter = new TabStrippagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        mVpGuess.setAdapter(pagerAdapter);
        // There are only two pages, so a limit of 2 keeps both fragments alive when switching
        // tabs.
        mVpGuess.setOffscreenPageLimit(2);
        mViTitle.setViewPager(mVpGuess);
    }
}
