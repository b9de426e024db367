/*
 * Shows a room's management lists as two swipeable tabs, an admin list and a mute list. Each list
 * is a fragment built for the room id from the launching intent's "roomId" extra. The tab strip is
 * attached only after the adapter is set on the pager, so it reads the pages and titles from that
 * adapter.
 */
package com.tencent.tv.qie.live.info.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.base.BaseBackActivity;
import com.tencent.tv.qie.live.R;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.control.adapter.TabStrippagerAdapter;
import tv.douyu.view.fragment.RoomAdminFragment;
import tv.douyu.view.fragment.RoomBlackNameFragment;
import tv.douyu.view.view.PagerSlidingTabStrip;

public class ManageListActivity extends BaseBackActivity {

    @BindView(R.id.manage_type)
    PagerSlidingTabStrip manageType;
    @BindView(R.id.manage_pager)
    ViewPager managePager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_list);
    }

    @Override
    protected void initView() {
        // The base runs this hook inside setContentView: bind here, before the views are used.
        ButterKnife.bind(this);
        List<Fragment> list = new ArrayList<>();
        list.add(RoomAdminFragment.newInstance(getIntent().getStringExtra("roomId")));
        list.add(RoomBlackNameFragment.newInstance(getIntent().getStringExtra("roomId")));
        // Titles pair with the fragment list by position, so both must keep the same length and
        // order: index 0 is the admin page and index 1 the mute page.
        String[] array = new String[]{"房管", "禁言"};
        TabStrippagerAdapter adapter = new TabStrippagerAdapter(getSupportFragmentManager(), list,array);
        managePager.setAdapter(adapter);
        manageType.setViewPager(managePager);
    }
}
