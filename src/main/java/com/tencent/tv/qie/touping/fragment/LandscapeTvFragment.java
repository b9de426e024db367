/*
 * Landscape panel that lists screen-casting devices and casts the room to the one tapped. isDouyu
 * chooses between two SDK paths, DYThrowScreenViewModel and ThrowScreenViewModel, and each path
 * repeats the same steps. onViewCreated gets and binds the view model and builds the adapter,
 * startBusiness observes its device LiveData, refresh restarts browsing, and onDestroy stops
 * scanning and unbinds. Device lists from either SDK become DeviceStatus items before reaching the
 * adapter, and each emission also stops the refresh animation.
 */
package com.tencent.tv.qie.touping.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dy.dlnakit.Device;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.touping.DeviceStatus;
import com.tencent.tv.qie.touping.TvLoadMoreView;
import com.tencent.tv.qie.touping.activity.TvListActivity;
import com.tencent.tv.qie.touping.adapter.TvListAdapter;
import com.tencent.tv.qie.touping.util.LeboUtil;
import com.tencent.tv.qie.touping.viewmodel.DYThrowScreenViewModel;
import com.tencent.tv.qie.touping.viewmodel.ThrowScreenViewModel;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.yatatsu.autobundle.AutoBundleField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.douyu.base.android.BaseCleanFragment;

public class LandscapeTvFragment extends BaseCleanFragment {
    /**
     * Argument fields packed by LandscapeTvFragmentAutoBundle under their own names; mRoomId goes
     * to the view model and to play, while mVideoLine is kept but not read in this class.
     */
    @AutoBundleField
    String mRoomId;
    @AutoBundleField
    String mVideoLine;
    /**
     * Stays false unless argument binding sets it; false selects the ThrowScreenViewModel path.
     */
    @AutoBundleField
    Boolean isDouyu = false;
    RecyclerView mTvList;
    View mRefresh;
    private TvListAdapter mTvListAdapter;
    private ThrowScreenViewModel mThrowScreenViewModel;
    private DYThrowScreenViewModel mDYThrowScreenViewModel;

    /**
     * Stores all three values as fragment arguments; isDouyu must not be null because the builder
     * unboxes it.
     */
    public static final LandscapeTvFragment seeLandscapeTv(String roomId, String videoLine, Boolean isDouyu) {
        return LandscapeTvFragmentAutoBundle.builder(roomId, videoLine, isDouyu).build();
    }


    /**
     * Opens the casting help screen, TvListActivity.
     */
    public void ask() {
        Intent intentCleanAct = new Intent(getActivity(), TvListActivity.class);
        startActivity(intentCleanAct);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_landscape_tv;
    }

    public void initView(View view) {
        mTvList = (RecyclerView) view.findViewById(R.id.mTvList);
        view.findViewById(R.id.mAsk).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ask();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mRefresh = view.findViewById(R.id.mRefresh);
        mRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                refresh(mRefresh);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Clears the shown devices first so stale entries vanish while the SDK rescans; the animation
     * started here on the button is stopped by the LiveData observer in startBusiness when the
     * next list arrives.
     */
    public void refresh(View view) {
        if (isDouyu) {
            mTvListAdapter.setNewData(null);
            mDYThrowScreenViewModel.startBrowse();
        } else {
            mTvListAdapter.setNewData(null);
            mThrowScreenViewModel.startBrowse();
        }
        view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.scale_animation_reverse));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Both branches set roomId before bindSdk and build a landscape adapter (true); they
        // differ only in the view model class and in what a tap does.
        if (isDouyu) {
            mDYThrowScreenViewModel = ViewModelProviders.of(this).get(DYThrowScreenViewModel.class);
            mDYThrowScreenViewModel.roomId = mRoomId;
            mDYThrowScreenViewModel.bindSdk();

            mTvListAdapter = new TvListAdapter(true);
            mTvList.setLayoutManager(new LinearLayoutManager(getContext()));
            mTvList.setAdapter(mTvListAdapter);
            mTvListAdapter.bindToRecyclerView(mTvList);
            mTvListAdapter.setEmptyView(R.layout.layout_tv_empty, mTvList);
            mTvListAdapter.setLoadMoreView(new TvLoadMoreView());

            // Taps on anything but a TYPE_HAS_DEVICE row, such as the no-device placeholder, are
            // ignored; otherwise the row's DY device and the room id go to play.
            mTvListAdapter.setOnItemClickListener((adapter, view1, i) -> {
                if (mTvListAdapter.getData().get(i).getItemType() != DeviceStatus.TYPE_HAS_DEVICE) {
                    return;
                }
                Device dyData = mTvListAdapter.getData().get(i).dyDevice();
                if (mDYThrowScreenViewModel != null)
                    mDYThrowScreenViewModel.play(dyData, mRoomId);
            });
        } else {
            mThrowScreenViewModel = ViewModelProviders.of(this).get(ThrowScreenViewModel.class);
            mThrowScreenViewModel.roomId = mRoomId;
            mThrowScreenViewModel.bindSdk();

            mTvListAdapter = new TvListAdapter(true);
            mTvList.setLayoutManager(new LinearLayoutManager(getContext()));
            mTvList.setAdapter(mTvListAdapter);
            mTvListAdapter.bindToRecyclerView(mTvList);
            mTvListAdapter.setEmptyView(R.layout.layout_tv_empty, mTvList);
            mTvListAdapter.setLoadMoreView(new TvLoadMoreView());
            // Same guard as the DY branch; here the row's Lelink device is handed to
            // createLelinkServiceInfo.
            mTvListAdapter.setOnItemClickListener((adapter, view1, i) -> {
                if (mTvListAdapter.getData().get(i).getItemType() != DeviceStatus.TYPE_HAS_DEVICE) {
                    return;
                }
                LelinkServiceInfo data = mTvListAdapter.getData().get(i).device();
                if (mThrowScreenViewModel != null)
                    mThrowScreenViewModel.createLelinkServiceInfo(data);
            });
        }
    }

    @Override
    public void onDestroy() {
        // Scanning stops and the SDK is unbound through a static call before super.onDestroy; the
        // field is then nulled so the click listener's null check skips late taps.
        if (isDouyu) {
            mDYThrowScreenViewModel.stopScan();
            DYThrowScreenViewModel.unBindSdk();
            mDYThrowScreenViewModel = null;
        } else {
            mThrowScreenViewModel.stopScan();
            ThrowScreenViewModel.unBindSdk();
            mThrowScreenViewModel = null;
        }
        super.onDestroy();
    }

    @Override
    public void startBusiness() {
        super.startBusiness();
        // Relies on onViewCreated having created the view model; observing with the fragment as
        // owner means LiveData stops delivering once it is destroyed.
        if (isDouyu) {
            mDYThrowScreenViewModel.mListMutableLiveData.observe(this, new Observer<HashMap<String, Device>>() {
                @Override
                public void onChanged(HashMap<String, Device> lelinkServiceInfos) {
                    // The map values become a list, so order follows HashMap iteration and devices
                    // sharing a key appear only once.
                    List<DeviceStatus> deivces = LeboUtil.changeDYListDeviceList(new ArrayList<>(lelinkServiceInfos.values()));
                    getTvListAdapter(LandscapeTvFragment.this).setNewData(deivces);
                    mRefresh.clearAnimation();
                    mRefresh.setRotation(0.0f);
                }
            });
        } else
            mThrowScreenViewModel.mListMutableLiveData.observe(this, new Observer<List<LelinkServiceInfo>>() {
                @Override
                public void onChanged(List<LelinkServiceInfo> lelinkServiceInfos) {
                    List<DeviceStatus> deivces = LeboUtil.changeListDeviceList(lelinkServiceInfos);
                    getTvListAdapter(LandscapeTvFragment.this).setNewData(deivces);
                    mRefresh.clearAnimation();
                    mRefresh.setRotation(0.0f);

                }
            });

    }

    @Override
    public boolean useAutoBundle() {
        return true;
    }

    /**
     * Static accessor that the anonymous observers use to reach the adapter.
     */
    public static TvListAdapter getTvListAdapter(LandscapeTvFragment fragment) {
        return fragment.mTvListAdapter;
    }

}
