/*
 * Hosts a tabbed pager of video rankings whose tabs come from a server request. onCreate attaches
 * a swipe-back helper, inflates the layout and asks for the rank titles. The success callback
 * builds one VideoRankFragment per menu entry, installs the pager adapter, then builds the tab
 * strip from the same titles array. The strip and pager are bound so swiping and tapping stay in
 * step, and the back button closes the soft keyboard before going back.
 */
package tv.douyu.view.activity;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.BaseBackActivity;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import tv.douyu.control.MainViewPagerAdapter;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.RankTitleCallback;
import tv.douyu.model.bean.RecoVideoMenuBean;
import tv.douyu.view.fragment.VideoRankFragment;

/**
 * Hides the base toolbar and relies on its own back button in the layout.
 */
public class VideoRankTabActivity extends BaseBackActivity {
    @BindView(R.id.history_main_vp)
    ViewPager history_main_vp;
    @BindView(com.tencent.tv.qie.nbpk.R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(com.torvevia.task.R.id.btn_back)
    ImageView mBtnBack;
    /**
     * Tab labels shared by the pager adapter and the tab strip; null until the first non-empty
     * title response.
     */
    private String[] titles;

    private SwipeBackActivityHelper swipeBackHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper must exist before setContentView, because findViewById falls back on it.
        swipeBackHelper = new SwipeBackActivityHelper(this);
        swipeBackHelper.onActivityCreate();
        setContentView(R.layout.activity_recolive);
        ButterKnife.bind(this);

        loadRankTitles();
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every inflate rebinds the fields, so the ButterKnife.bind in onCreate binds the same
        // views a second time.
        ButterKnife.bind(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean getToolbarShow() {
        return false;
    }

    @Override
    public View findViewById(int id) {
        // Views not found in the activity's own hierarchy are looked up through the swipe-back
        // helper.
        View v = super.findViewById(id);
        if (v == null)
            return swipeBackHelper.findViewById(id);
        return v;
    }


    private void loadRankTitles() {
        APIHelper.getSingleton().getVideoRankTitle(VideoRankTabActivity.this, new RankTitleCallback() {
            @Override
            public void onSuccess(List<RecoVideoMenuBean> recoVideoMenuBeanList) {
                super.onSuccess(recoVideoMenuBeanList);
                List<Fragment> fragmentList = new ArrayList<>();
                // An empty or null response leaves fragmentList empty and titles as it was; on a
                // first load that is null, so the tab strip counts 0 tabs.
                if (recoVideoMenuBeanList != null && recoVideoMenuBeanList.size() > 0) {
                    titles = null;
                    titles = new String[recoVideoMenuBeanList.size()];
                    for (int i = 0; i < recoVideoMenuBeanList.size(); i++) {
                        titles[i] = recoVideoMenuBeanList.get(i).getZh_name();
                        Bundle mBundle = new Bundle();
                        // Each fragment receives its category id and display name as arguments.
                        mBundle.putString("category_id", recoVideoMenuBeanList.get(i).getId());
                        mBundle.putString("name", recoVideoMenuBeanList.get(i).getZh_name());
                        VideoRankFragment fragment = VideoRankFragment.newInstance();
                        fragment.setArguments(mBundle);
                        fragmentList.add(fragment);
                    }
                }
                MainViewPagerAdapter adapter = new MainViewPagerAdapter(getSupportFragmentManager(), fragmentList);
                adapter.setTitles(titles);
                history_main_vp.setAdapter(adapter);
                // Built only after titles is filled, since getCount and getTitleView read it.
                initMagicIndicator();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        });
        // The listener is attached as soon as the request is sent, not when it answers.
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isKeyboardShown reports the keyboard open, it is hidden with the decor
                // view's window token before onBackPressed runs.
                if (isKeyboardShown(getWindow().getDecorView().getRootView())) {
                    View mAttachView = getWindow().peekDecorView();
                    if (mAttachView != null) {
                        InputMethodManager imm = (InputMethodManager) VideoRankTabActivity.this.getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mAttachView.getWindowToken(), 0);
                    }
                }
                onBackPressed();
            }
        });

    }

    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(tv.douyu.base.R.color.color_black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(tv.douyu.base.R.color.color_pink));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap jumps to that page with no scroll animation.
                        history_main_vp.setCurrentItem(index, false);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line's width follows the title text; it accelerates at its start edge and
                // decelerates, with factor 2, at its end.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(tv.douyu.base.R.color.color_pink));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper forwards pager scrolling and selection to the indicator, keeping the
        // highlight on the current page.
        ViewPagerHelper.bind(mMagicIndicator, history_main_vp);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
