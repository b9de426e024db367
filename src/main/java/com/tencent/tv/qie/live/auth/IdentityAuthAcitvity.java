/*
 * Hosts the broadcaster identity check: a permission notice with a confirm button that, once
 * tapped, gives way to a ViewPager holding the mainland identity form fragment. onCreate sets the
 * layout and reads the intent_flag extra, which getFragments copies into the fragment's arguments,
 * so initView must run after onCreate for the flag to reach the form. AuthResultActivity's retry
 * button starts this screen with flag 1, while a launch with no extra uses 0.
 */
package com.tencent.tv.qie.live.auth;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.info.fragment.RecorderMainlandIdentityAuthFragment;
import tv.douyu.misc.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.control.MainViewPagerAdapter;

/**
 * 主播身份认证入口
 */
@Route(path = "/recorder/id_auth")
public class IdentityAuthAcitvity extends SoraActivity {
    /**
     * Holds 0 when the extra is absent and 1 when opened from the failed review page; it is passed
     * unchanged to the form fragment.
     */
    private int mIntentFlag;//启动的flag

    View mLayoutPermission;
    View mBtnConfirm;
    ViewPager mVpAuth;


    @NonNull
    private List<Fragment> getFragments() {
        // The list always holds exactly one fragment, so the pager has a single page.
        List<Fragment> fragments = new ArrayList<>();

        Fragment fragment = RecorderMainlandIdentityAuthFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_flag",mIntentFlag);
        fragment.setArguments(bundle);
        fragments.add(fragment);
        return fragments;
    }

    private void initViews(){
        mLayoutPermission=findViewById(R.id.layout_permission);
        mBtnConfirm=findViewById(R.id.btn_confirm);
        mVpAuth=findViewById(R.id.vp_auth);
    }

    @Override
    public void initView() {
        initViews();

        mBtnConfirm.setOnClickListener(v -> {
            // Hides the notice and button together and reveals the pager; nothing in this class
            // shows them again, so the switch happens once per screen instance.
            mBtnConfirm.setVisibility(View.GONE);
            mLayoutPermission.setVisibility(View.GONE);
            mVpAuth.setVisibility(View.VISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        List<Fragment> fragments = getFragments();

        mVpAuth.setAdapter(new MainViewPagerAdapter(getSupportFragmentManager(), fragments));
        mVpAuth.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page changes are only logged, and the other two callbacks are empty.
                LogUtil.e("tag", "onPageSelected");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_auth);
        mIntentFlag=getIntent().getIntExtra("intent_flag",0);//默认第一次认证
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
