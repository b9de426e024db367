/*
 * Hosts one VideoRankFragment per video category in a ViewPager with a tab indicator. initView
 * binds the views and calls initViewPager, which requests the category menu and attaches the back
 * button. When the request succeeds, each menu entry becomes a fragment whose arguments carry the
 * entry's id and getZh_name value, with that name also used as its tab title. The pager adapter is
 * set and the indicator is built over it.
 */
package com.tencent.tv.qie.demandvideo.rank;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.demandvideo.R;
import com.tencent.tv.qie.demandvideo.index.RecoVideoMenuBean;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.IndicatorUtil;
import tv.douyu.control.MainViewPagerAdapter;

public class VideoRankTabActivity extends SoraActivity {

    ImageView mBtnBack;
    MagicIndicator mMagicIndicator;

    /**
     * Holds one page per category, in menu order.
     */
    ViewPager history_main_vp;
    private RelativeLayout mNotifyHistroy;
    /**
     * Entry i is the title of fragment i; it stays null until a non-empty menu arrives.
     */
    private String[] mTitles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recolive);
    }

    @Override
    public boolean getToolbarShow() {
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    private void initViews() {

        mBtnBack = findViewById(R.id.btn_back);
        mMagicIndicator = findViewById(R.id.magic_indicator);
        history_main_vp = findViewById(R.id.history_main_vp);
        mNotifyHistroy = findViewById(R.id.notify_histroy);


    }

    @Override
    public void initView() {
        super.initView();
        initViews();
        initViewPager();

    }

    /**
     * The menu request is asynchronous, so the back button works before any pages exist. This
     * listener overrides only onQieSuccess, so the pager gets an adapter only when the request
     * succeeds.
     */
    private void initViewPager() {

        QieNetClient.getIns()
                .put()
                .GET("api/video_app/get_type_menu", new QieEasyListener<List<RecoVideoMenuBean>>() {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<List<RecoVideoMenuBean>> result) {
                        List<RecoVideoMenuBean> info = result.getData();
                        List<Fragment> mFragment = new ArrayList<>();

                        // With three menu entries, mTitles gets length 3 and three fragments are
                        // added. Each fragment's bundle holds its entry's id as "category_id" and
                        // its getZh_name value as "name", which VideoRankFragment reads in
                        // initData.
                        if (info != null && info.size() > 0) {
                            mTitles = null;
                            mTitles = new String[info.size()];
                            for (int i = 0; i < info.size(); i++) {
                                mTitles[i] = info.get(i).getZh_name();
                                Bundle bundle = new Bundle();
                                bundle.putString("category_id", info.get(i).getId());
                                bundle.putString("name", info.get(i).getZh_name());
                                Fragment mVideoRankFragment = VideoRankFragment.newInstance();
                                mVideoRankFragment.setArguments(bundle);
                                mFragment.add(mVideoRankFragment);
                            }
                        }

                        // An empty or null menu gives an adapter with no fragments, and mTitles
                        // keeps its earlier value, which may be null.
                        MainViewPagerAdapter mainViewPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), mFragment);
                        mainViewPagerAdapter.setTitles(mTitles);
                        history_main_vp.setAdapter(mainViewPagerAdapter);
                        // The indicator is built only after the adapter is set, because it is tied
                        // to the pager's pages.
                        initIndicator();

                    }
                });

        // If the keyboard is shown, it is hidden using the decor view's window token before going
        // back.
        mBtnBack.setOnClickListener(v -> {
            if (isKeyboardShown(getWindow().getDecorView().getRootView())) {
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            onBackPressed();
        });
    }


    /**
     * Builds a one-level indicator linked to history_main_vp from the title list, using the yellow
     * colour resource.
     */
    private void initIndicator() {
        // An empty menu leaves mTitles unset
        IndicatorUtil.Companion.buildOneLevelIndicator(history_main_vp,
                mMagicIndicator,
                Arrays.asList(mTitles == null ? new String[0] : mTitles), null,
                R.color.color_yellow_ffe125);
    }
}
