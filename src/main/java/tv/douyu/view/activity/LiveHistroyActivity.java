/*
 * Shows three history tabs in a ViewPager with a title strip above it, and records analytics on
 * resume, pause and back. onCreate inflates the layout, binds the annotated views, reads the
 * launch flag, then builds the pager; setupViewPager must run after binding because it uses
 * mViewPager. It fills titles and fragments before calling setupIndicator, whose adapter reads
 * both. The titles array and fragments list share indexes, so the title at position i labels the
 * fragment at position i.
 */
package tv.douyu.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.base.BaseBackActivity;
import com.tencent.tv.qie.pay.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import tv.douyu.misc.util.UMengUtils;
import tv.douyu.base.view.ScaleTransitionPagerTitleView;
import tv.douyu.control.MainViewPagerAdapter;
import com.tencent.tv.qie.history.fragment.HistoryLivingFragment;
import com.tencent.tv.qie.history.fragment.HistoryUnLiveFragment;
import com.tencent.tv.qie.history.fragment.HistoryVideoFragment;

public class LiveHistroyActivity extends BaseBackActivity {
  /**
   * Launch source read from the intent extra "flag", where a missing extra gives 0; only 0 and 1
   * trigger an event in onBackPressed.
   */
  private int flag;

  @BindView(R.id.magic_indicator) MagicIndicator mMagicIndicator;

  @BindView(com.tencent.tv.qie.R.id.history_main_vp) ViewPager mViewPager;

  private List<Fragment> fragments;
  private String[] titles;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.tencent.tv.qie.R.layout.activity_histroy);
    ButterKnife.bind(this);
    flag = getIntent().getIntExtra("flag",0);
    setupViewPager();
  }

  private void setupViewPager() {
    titles = new String[] {
      getString(com.tencent.tv.qie.R.string.history_liveing),
      getString(com.tencent.tv.qie.R.string.history_video),
      getString(com.tencent.tv.qie.R.string.history_unlive)
    };
    fragments = new ArrayList<>();
    fragments.add(HistoryLivingFragment.newInstance());
    fragments.add(HistoryVideoFragment.newInstance());
    fragments.add(HistoryUnLiveFragment.newInstance());
    MainViewPagerAdapter mainViewPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), fragments);
    mainViewPagerAdapter.setTitles(titles);
    mViewPager.setAdapter(mainViewPagerAdapter);
    // A limit of 3 exceeds the largest distance between any two of the three pages, so once
    // created none of the fragments is destroyed as the user swipes.
    mViewPager.setOffscreenPageLimit(3);
    setupIndicator();
  }

  private void setupIndicator() {
    CommonNavigator navigator = new CommonNavigator(this);
    navigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        // The tab count follows the fragments list, so that list must be filled before the
        // navigator is attached.
        return fragments.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        BadgePagerTitleView titleView = new BadgePagerTitleView(context);
        ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(getResources().getColor(com.torvevia.task.R.color.color_text_gray_01));
        simplePagerTitleView.setSelectedColor(Color.BLACK);
        simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // index stays below getCount, so it matches a titles entry only while titles and fragments
        // have the same length.
        simplePagerTitleView.setText(titles[index]);
        simplePagerTitleView.setTextSize(19);
        // 0.842105263 equals 16/19, the ratio of 16 to the text size of 19 set above.
        simplePagerTitleView.setMinScale(0.842105263f);
        simplePagerTitleView.setGravity(Gravity.CENTER);
        // The navigator receives the badge wrapper; the styled title is placed inside it.
        titleView.setInnerPagerTitleView(simplePagerTitleView);
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // index is final so each listener captures its own tab position; tapping a title jumps
            // the pager straight to that page.
            mViewPager.setCurrentItem(index);
          }
        });
        return titleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        // No indicator view is supplied, so the selected tab is marked only by its title styling.
        return null;
      }
    });

    // Adjust mode makes the titles split the strip width evenly instead of scrolling.
    navigator.setAdjustMode(true);
    mMagicIndicator.setNavigator(navigator);

    // Forwards the pager's scroll and page selection to the indicator, so the highlighted title
    // follows swipes as well as taps.
    ViewPagerHelper.bind(mMagicIndicator, mViewPager);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The same page name is used in onPause, so analytics can pair the start and end of each
    // visit.
    UMengUtils.onResumeAndPage(this, "观看历史");
  }

  @Override
  protected void onPause() {
    super.onPause();
    UMengUtils.onPauseAndPage(this, "观看历史");
  }

  @Override
  public void onBackPressed() {
    // Logs which screen the user is returning to, based on flag; any other value skips logging but
    // still goes back.
    if (flag == 0){
      MobclickAgent.onEvent(this,"home_history_click_return_home");
    }else if (flag == 1){
      MobclickAgent.onEvent(this,"mine_history_click_return_mine");
    }
    super.onBackPressed();
  }
}
