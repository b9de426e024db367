/*
 * Hosts a three-tab viewing history screen (live rooms, videos, offline rooms), where the user can
 * switch into an edit mode, tick entries and delete them in bulk. initView finds the views, builds
 * the fragments and the pager with its tab indicator, and wires the edit and delete buttons. The
 * selected entry ids live in the static list mSelects, which fragments fill through
 * mSelectItemInterface and the select-all button fills from the current tab's adapter. After each
 * change, updateDeleteNum refreshes the delete label and syncs the select-all state.
 * currentFragment is set by pageSelectedFragment and is the target of every select-all and delete
 * action.
 */
package com.tencent.tv.qie.history.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.history.adapter.LiveHistoryAdapter;
import com.tencent.tv.qie.history.adapter.VideoHistoryAdapter;
import com.tencent.tv.qie.history.bean.VideoHistoryBean;
import com.tencent.tv.qie.history.fragment.BaseHistoryFragment;
import com.tencent.tv.qie.history.fragment.HistoryLivingFragment;
import com.tencent.tv.qie.history.fragment.HistoryUnLiveFragment;
import com.tencent.tv.qie.history.fragment.HistoryVideoFragment;
import com.tencent.tv.qie.usercenter.collection.anim.PersonalLetterAnim;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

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

import tv.douyu.control.MainViewPagerAdapter;
import tv.douyu.model.bean.LiveHistoryBean;
import tv.douyu.view.view.NewMiddleScaleTransitionPagerTitleView;
import tv.douyu.view.view.ScaleTransitionPagerTitleView;

public class LiveHistoryActivity extends SoraActivity {

    private List<Fragment> mFragments;
    private String[] mTitles;
    /**
     * Static, so its value is shared by every instance of this activity; onDestroy resets it to
     * false.
     */
    public static boolean isEditMode = false;
    private boolean mSelectAll = false;
    /**
     * Ids of the ticked entries on the current tab. It is created in initViewPager, emptied on
     * every tab change, edit toggle and delete, and cleared again in onDestroy because it is
     * static.
     */
    public static List<String> mSelects;
    /**
     * Stays null until pageSelectedFragment runs, either from a tab change or from the edit
     * button.
     */
    private BaseHistoryFragment currentFragment = null;
    private int selectedPosition = 0;
    /**
     * Intent extra "flag" (default 0); it only chooses which analytics event onBackPressed sends.
     */
    private int mFlag;

    MagicIndicator mMagicIndicator;
    ViewPager mViewPager;
    TextView mBtnSelectAll;
    TextView mTvSelectSum;
    RelativeLayout mRlCancelFollow;
    private PersonalLetterAnim mPersonalLetterAnim;

    /**
     * Receives per-row tick changes from the fragments. The second argument is an entry id, so
     * remove resolves to List.remove(Object) and drops only the first matching occurrence.
     */
    BaseHistoryFragment.SelectItemInterface mSelectItemInterface = new BaseHistoryFragment.SelectItemInterface() {
        @Override
        public void onSelectItem(boolean select, String position) {
            if (select) {
                mSelects.add(position);
            } else {
                mSelects.remove(position);
            }
            updateDeleteNum();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_histroy);
    }

    @Override
    public void initView() {
        super.initView();
        // initViews must run before initViewPager, because initViewPager and initIndicator use
        // mViewPager and mMagicIndicator.
        mFlag = this.getIntent().getIntExtra("flag",0);
        initViews();
        initViewPager();
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText(getResources().getString(R.string.txt_edit));
        btnRight.setTextColor(ContextCompat.getColor(this,R.color.color_black));
        // Toggles edit mode and starts from an empty selection. pageSelectedFragment sets
        // currentFragment to the visible tab and redraws its list, so the rows can pick up the new
        // mode.
        btnRight.setOnClickListener((v)->{
                isEditMode=!isEditMode;
                setEditMode(isEditMode);
                mSelects.clear();
                pageSelectedFragment(selectedPosition);
                mSelectAll = false;
                updateDeleteNum();
        });

        // Deletes each selected id through the current fragment's history manager. Live and
        // offline tabs use the live-history call; the video tab uses the video call. The screen
        // then leaves edit mode, reloads the list and resets the selection and labels.
        mTvSelectSum.setOnClickListener((v) -> {
            for (String position : mSelects) {
                if (currentFragment instanceof HistoryLivingFragment || currentFragment instanceof HistoryUnLiveFragment) {
                    currentFragment.mHistoryManager.deleteLiveHistoryList(position);
                } else if (currentFragment instanceof HistoryVideoFragment) {
                    currentFragment.mHistoryManager.deleteVideoHistoryList(position);
                }
            }
            setEditMode(false);
            currentFragment.reLoad();
            mSelectAll = false;
            mSelects.clear();
            updateDeleteNum();
            mBtnSelectAll.setText(getString(R.string.allchoice));
        });
    }

    @Override
    public void onBackPressed() {
        // Flag 0 and 1 send different return events; any other value sends none.
        if (mFlag == 0) {
            MobclickAgent.onEvent(this, "home_history_click_return_home");
        } else if (mFlag == 1) {
            MobclickAgent.onEvent(this, "mine_history_click_return_mine");
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Resets the static state so the next instance opens on tab 0, outside edit mode, with
        // nothing selected.
        super.onDestroy();
        mSelects.clear();
        selectedPosition = 0;
        isEditMode = false;
    }

    /**
     * Sets up the tab titles and the line indicator bound to the view pager.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, the tabs keep their measured widths instead of being stretched to
        // fill the bar.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            NewMiddleScaleTransitionPagerTitleView.Index indexi = new NewMiddleScaleTransitionPagerTitleView.Index();

            @Override
            public int getCount() {
                return getFragments(LiveHistoryActivity.this).size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // This second setMode call replaces MODE_WRAP_CONTENT, so the line has the fixed
                // 16dp width set below and not the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setRoundRadius(Util.dip2px(context, 24));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setColors(ContextCompat.getColor(getApplication(),R.color.color_yellow_ffe125));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(LiveHistoryActivity.this,R.color.color_text_gray_02));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(LiveHistoryActivity.this, R.color.color_black));
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.isBlod = true;
                simplePagerTitleView.setText(getTitles(LiveHistoryActivity.this)[i]);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setMinScale(1.0f);

                // Tab 0 gets a wider left edge and tab 2 a wider right edge (15dp against 10dp),
                // so the outer tabs sit further from the screen edges.
                if (i == 0) {
                    simplePagerTitleView.setPadding((int) Util.dip2px(context, 15), 0,
                            (int) Util.dip2px(context, 10), 0);
                } else if (i == 2) {
                    simplePagerTitleView.setPadding((int) Util.dip2px(context, 10), 0,
                            (int) Util.dip2px(context, 15), 0);
                } else {
                    simplePagerTitleView.setPadding((int) Util.dip2px(context, 10), 0,
                            (int) Util.dip2px(context, 10), 0);
                }
                simplePagerTitleView.setGravity(Gravity.CENTER);
                // Measures with UNSPECIFIED specs to get the title's natural size before layout,
                // since the scale pivot is set from it below.
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                simplePagerTitleView.measure(w, h);
                int width = simplePagerTitleView.getMeasuredWidth();
                // The pivot sits at the horizontal centre and 3dp below the bottom edge, so
                // scaling grows the title upward from its baseline; for example, an 80px-wide
                // title gets pivotX 40.
                simplePagerTitleView.setPivotY(simplePagerTitleView
                        .getMeasuredHeight() + Util.dip2px(context, 3));
                simplePagerTitleView.setPivotX(width / 2.0f);
                simplePagerTitleView.setOnClickListener(v -> {
                    mViewPager.setCurrentItem(i);
                });
                return simplePagerTitleView;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Switching tabs drops any selection from the previous tab, because ids from one
                // list do not apply to another.
                mSelects.clear();
                setSelectAll(LiveHistoryActivity.this, false);
                setSelectedPosition(LiveHistoryActivity.this, i);
                selectPageFragment(LiveHistoryActivity.this, i);
                mBtnSelectAll.setText(getString(R.string.allchoice));
                updateDeleteNum();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private void initViewPager() {
        // Title order must match the fragment order added below: living, video, offline.
        mTitles = new String[]{getString(R.string.history_liveing), getString(R.string.history_video), getString(R.string.history_unlive)};
        // Created here, before any fragment receives the selection callback that adds to it.
        mSelects = new ArrayList<>();
        mFragments = new ArrayList<>();
        mPersonalLetterAnim = new PersonalLetterAnim(this);
        mFragments.add(HistoryLivingFragment.newInstance());
        mFragments.add(HistoryVideoFragment.newInstance());
        mFragments.add(HistoryUnLiveFragment.newInstance());
        MainViewPagerAdapter adapter = new MainViewPagerAdapter(getSupportFragmentManager(), mFragments);
        adapter.setTitles(mTitles);
        mViewPager.setAdapter(adapter);
        // A limit of 3 is at least the page count minus one, so all three fragments stay alive
        // while the user switches tabs.
        mViewPager.setOffscreenPageLimit(3);
        initIndicator();

        // Every fragment is cast to BaseHistoryFragment, so each page added to mFragments must
        // extend it.
        for (Fragment fragment : mFragments) {
            ((BaseHistoryFragment) fragment).setSelectItemInterface(mSelectItemInterface);
        }

    }

    private void initViews() {
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mViewPager = (ViewPager) findViewById(R.id.history_main_vp);
        mBtnSelectAll = (TextView) findViewById(R.id.btn_select_all);
        mTvSelectSum = (TextView) findViewById(R.id.tv_select_sum);
        mRlCancelFollow = (RelativeLayout) findViewById(R.id.layout_cancel_follow);
        mBtnSelectAll.setOnClickListener(v -> OnSelectAllClick());
    }


    /**
     * Makes the fragment at index the target of later actions and redraws its list. Either adapter
     * may still be null if the fragment has not built it yet, so the refresh is skipped then.
     */
    private void pageSelectedFragment(int index) {
        BaseHistoryFragment fragment = (BaseHistoryFragment) getFragments(LiveHistoryActivity.this).get(index);
        currentFragment = fragment;
        LiveHistoryAdapter liveHistoryAdapter = fragment.mLiveHistoryAdapter;
        VideoHistoryAdapter videoHistoryAdapter = fragment.mVideoHistoryAdapter;
        if (fragment instanceof HistoryLivingFragment || fragment instanceof HistoryUnLiveFragment) {
            if(liveHistoryAdapter!=null)
            liveHistoryAdapter.notifyDataSetChanged();
        } else if (fragment instanceof HistoryVideoFragment) {
            if(videoHistoryAdapter!=null)
            videoHistoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Static accessors that take the activity explicitly; the indicator adapter and page listener
     * reach the activity's fields and methods through them.
     */
    public static List getFragments(LiveHistoryActivity activity) {
        return activity.mFragments;
    }

    public static String[] getTitles(LiveHistoryActivity activity) {
        return activity.mTitles;
    }

    public static void setSelectAll(LiveHistoryActivity activity, boolean selectAll) {
        activity.mSelectAll = selectAll;
    }

    public static void setSelectedPosition(LiveHistoryActivity activity, int i) {
        activity.selectedPosition = i;
    }

    public static void selectPageFragment(LiveHistoryActivity activity, int i) {
        activity.pageSelectedFragment(i);
    }

    /**
     * Besides showing or hiding the bottom delete panel with its slide animation, this also writes
     * the static flag, so callers passing false, such as the delete action, leave edit mode too.
     */
    private void setEditMode(boolean isEditMode) {
        if (isEditMode) {
            btnRight.setText(getResources().getString(R.string.cancel));
            mRlCancelFollow.setAnimation(mPersonalLetterAnim.getBottomViewAnimIn());
            mRlCancelFollow.setVisibility(View.VISIBLE);
            // Entering edit mode starts with nothing selected, so the button shows the select-all
            // label.
            mBtnSelectAll.setText(getString(R.string.allchoice));
        } else {
            btnRight.setText(getResources().getString(R.string.txt_edit));
            mRlCancelFollow.setAnimation(mPersonalLetterAnim.getBottomViewAnimOut());
            mRlCancelFollow.setVisibility(View.GONE);
        }
        LiveHistoryActivity.isEditMode = isEditMode;
    }

    /**
     * Reads the entry lists from both of the current fragment's adapters, then fills mSelects from
     * whichever list matches the tab type.
     */
    public void OnSelectAllClick() {
        LiveHistoryAdapter liveHistoryAdapter = currentFragment.mLiveHistoryAdapter;
        VideoHistoryAdapter videoHistoryAdapter = currentFragment.mVideoHistoryAdapter;
        List<LiveHistoryBean> liveList = liveHistoryAdapter.getLiveHistoryDates();
        List<VideoHistoryBean> videoList = videoHistoryAdapter.getVideoHistoryDates();
        // Toggles the select-all state. When it is now on, every id on the current tab is added
        // after the clear; when it is off, the selection stays empty.
        mSelectAll = !mSelectAll;
        if (mSelectAll) {
            mBtnSelectAll.setText(getString(R.string.cancel_allchoice));
        } else {
            mBtnSelectAll.setText(getString(R.string.allchoice));
        }
        mSelects.clear();
        if (currentFragment instanceof HistoryLivingFragment || currentFragment instanceof HistoryUnLiveFragment) {
            if (mSelectAll) {
                for (LiveHistoryBean bean : liveList) {
                    mSelects.add(bean.getId());
                }
            }
            liveHistoryAdapter.notifyDataSetChanged();
        } else if (currentFragment instanceof HistoryVideoFragment) {
            if (mSelectAll) {
                for (VideoHistoryBean bean : videoList) {
                    mSelects.add(bean.getId());
                }
            }
            videoHistoryAdapter.notifyDataSetChanged();
        }
        // updateDeleteNum recomputes mSelectAll from the count, so the toggle made above can be
        // overwritten here.
        updateDeleteNum();
    }

    /**
     * Select-all counts as on only when the selection count equals the list size. For example,
     * with 5 entries and 5 ticked it becomes true, and with 4 ticked false. An empty list with
     * nothing selected gives 0 == 0, so it reports true.
     */
    private void updateSeletAllStatus(int selectSum, int size) {
        if (selectSum == size) {
            mSelectAll = true;
            mBtnSelectAll.setText(getString(R.string.cancel_allchoice));
        } else {
            mSelectAll = false;
            mBtnSelectAll.setText(getString(R.string.allchoice));
        }
    }

    /**
     * Refreshes the delete button from the selection size. A non-zero count shows the formatted
     * count in bold and the title colour; zero shows the plain grey default text.
     */
    public void updateDeleteNum() {
        int deleteSum = mSelects.size();
        if (deleteSum > 0) {
            mTvSelectSum.setTextColor(ContextCompat.getColor(this, R.color.personal_letter_title));
            mTvSelectSum.setText(String.format(getString(R.string.collect_delete), deleteSum));
            mTvSelectSum.setTypeface(null,Typeface.BOLD);
        } else {
            mTvSelectSum.setTextColor(ContextCompat.getColor(this, R.color.text_color_grey));
            mTvSelectSum.setText(getResources().getString(R.string.follow_delete));
            mTvSelectSum.setTypeface(null,Typeface.NORMAL);
        }

        // Syncs the select-all label with the visible tab's list size, and skips this when that
        // adapter does not exist yet.
        if (currentFragment instanceof HistoryLivingFragment || currentFragment instanceof HistoryUnLiveFragment) {
            LiveHistoryAdapter liveHistoryAdapter = currentFragment.mLiveHistoryAdapter;
            if(liveHistoryAdapter!=null)
            updateSeletAllStatus(deleteSum, liveHistoryAdapter.getLiveHistoryDates().size());
        } else if (currentFragment instanceof HistoryVideoFragment) {
            VideoHistoryAdapter videoHistoryAdapter = currentFragment.mVideoHistoryAdapter;
            if (videoHistoryAdapter != null) {
                updateSeletAllStatus(deleteSum, videoHistoryAdapter.getVideoHistoryDates().size());
            }
        }
    }

}
