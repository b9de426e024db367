/*
 * Shows a bottom-sheet dialog that lists nearby screen-cast devices for a room and casts to the
 * one the user taps. The room id, video line and isDouyu flag arrive as fragment arguments through
 * ThrowScreenFragmentAutoBundle. isDouyu picks one of two view models, DYThrowScreenViewModel or
 * ThrowScreenViewModel, and every lifecycle method branches on it in the same way. onViewCreated
 * binds the SDK and sets up the adapter. startBusiness observes the view model's device LiveData
 * and turns each update into DeviceStatus rows through LeboUtil. refresh clears the list and
 * browses again, and onDestroy stops scanning and unbinds. startBusiness, refresh and onDestroy
 * dereference the view model that onViewCreated created, so they rely on it having run first.
 */
package com.tencent.tv.qie.touping.fragment;

import android.content.Intent;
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

import tv.douyu.base.android.BaseBottomDialogFragment;
import tv.douyu.base.util.ToastUtils;

public class ThrowScreenFragment extends BaseBottomDialogFragment {

    @AutoBundleField
    String mRoomId ;//房间Id
    @AutoBundleField
    String mVideoLine;//视频线路
    /**
     * Selects the SDK path for the whole lifetime. The AutoBundle bind overwrites the false
     * default only when the earlier keys were all present, because bind returns at the first
     * missing key.
     */
    @AutoBundleField
    Boolean isDouyu = false ;//斗鱼
    /**
     * The refresh button. refresh spins it, and each device-list update stops the spin.
     */
    View mRefresh;
    RecyclerView mTvList;
    private ThrowScreenViewModel mThrowScreenViewModel;
    private DYThrowScreenViewModel mDYThrowScreenViewModel ;//斗鱼SDK
    private ToastUtils mToastUtils;
    private TvListAdapter mTvListAdapter;


    /**
     * Packs the three values into the argument bundle. isDouyu is unboxed into the Bundle, so
     * passing null throws.
     */
    public static final ThrowScreenFragment seeThrowScreen(String roomId, String viewLine, Boolean isDouyu) {
        return ThrowScreenFragmentAutoBundle.builder(roomId, viewLine, isDouyu).build();
    }


    /**
     * Opens TvListActivity on top of the dialog. This dialog stays open.
     */
    public void ask() {
        Intent intent = new Intent(getActivity(), TvListActivity.class);
        startActivity(intent);
    }

    @Override
    public int background() {
        return R.drawable.bg_main_home_reco_bottom;
    }

    @Override
    public int getHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.dp_425);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_throw_screen;
    }

    public void initView(View view) {
        mTvList = (RecyclerView) view.findViewById(R.id.mTvList);
        mRefresh = view.findViewById(R.id.mRefresh);
        view.findViewById(R.id.mAsk).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                ask();
                // The tracking call runs after the click action, so it still records the click if
                // ask() opened a new screen.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        mRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                refresh(mRefresh);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
    /**
     * Only the view model for the current isDouyu branch was ever created, so only that one is
     * stopped and unbound. The other field is still null. Nulling it makes the item-click
     * listeners ignore any later taps.
     */
    @Override
    public void onDestroy() {
        if (isDouyu){
            mDYThrowScreenViewModel.stopScan();
            DYThrowScreenViewModel.unBindSdk();
            mDYThrowScreenViewModel = null;
        }else {
            mThrowScreenViewModel.stopScan();
            ThrowScreenViewModel.unBindSdk();
            mThrowScreenViewModel = null;
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view) {
        initView(view);
        if (isDouyu){
            mDYThrowScreenViewModel = ViewModelProviders.of(this).get(DYThrowScreenViewModel.class);
            mDYThrowScreenViewModel.roomId = mRoomId;
            mDYThrowScreenViewModel.bindSdk();
            mToastUtils = ToastUtils.getInstance();
            mTvListAdapter = new TvListAdapter(false);
            mTvList.setLayoutManager(new LinearLayoutManager(getContext()));
            mTvList.setAdapter(mTvListAdapter);
            // The adapter is attached to the RecyclerView before the empty view is set, which also
            // passes mTvList as the empty view's parent.
            mTvListAdapter.bindToRecyclerView(mTvList);
            mTvListAdapter.setEmptyView(R.layout.layout_tv_empty, mTvList);
            mTvListAdapter.setLoadMoreView(new TvLoadMoreView());

            mTvListAdapter.setOnItemClickListener((adapter, view1, i) -> {
                List<DeviceStatus> data = mTvListAdapter.getData();
                // Ignores taps on an index outside the data and on any row whose type is not
                // TYPE_HAS_DEVICE. For example, if the placeholder row LeboUtil adds for an empty
                // scan carries another type, a tap on it returns here.
                if (data.size() == 0 || data.size() <= i || data.get(i).getItemType() != DeviceStatus.TYPE_HAS_DEVICE) {
                    return;
                }
                Device lelinkServiceInfo = data.get(i).dyDevice();
                // The view model is null after onDestroy, so a late click does nothing.
                if (mDYThrowScreenViewModel != null) {
                    mDYThrowScreenViewModel.play(lelinkServiceInfo,mRoomId);
                }
            });
        }else {
            mThrowScreenViewModel = ViewModelProviders.of(this).get(ThrowScreenViewModel.class);
            mThrowScreenViewModel.roomId = mRoomId;
            mThrowScreenViewModel.bindSdk();
            mToastUtils = ToastUtils.getInstance();
            mTvListAdapter = new TvListAdapter(false);
            mTvList.setLayoutManager(new LinearLayoutManager(getContext()));
            mTvList.setAdapter(mTvListAdapter);
            mTvListAdapter.bindToRecyclerView(mTvList);
            mTvListAdapter.setEmptyView(R.layout.layout_tv_empty, mTvList);
            mTvListAdapter.setLoadMoreView(new TvLoadMoreView());

            mTvListAdapter.setOnItemClickListener((adapter, view1, i) -> {
                List<DeviceStatus> data = mTvListAdapter.getData();
                // Same guard as the other branch. Only real device rows reach
                // createLelinkServiceInfo.
                if (data.size() == 0 || data.size() <= i || data.get(i).getItemType() != DeviceStatus.TYPE_HAS_DEVICE) {
                    return;
                }
                LelinkServiceInfo lelinkServiceInfo = data.get(i).device();
                if (mThrowScreenViewModel != null) {
                    mThrowScreenViewModel.createLelinkServiceInfo(lelinkServiceInfo);
                }
            });
        }

    }

    @Override
    public int peekHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.dp_169);
    }

    @Override
    public int getWidth() {
        // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT.
        return -1;
    }

    public void refresh(View view) {
        if (isDouyu){
            // Clearing the data with null shows the empty view until the view model publishes a
            // new device list.
            mTvListAdapter.setNewData((List) null);
            mDYThrowScreenViewModel.startBrowse();
            // The reverse-scale animation keeps running until an observer in startBusiness calls
            // clearAnimation.
            view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.scale_animation_reverse));
        }else {
            mTvListAdapter.setNewData((List) null);
            mThrowScreenViewModel.startBrowse();
            view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.scale_animation_reverse));
        }

    }

    @Override
    public boolean useAutoBundle() {
        return true;
    }

    @Override
    public void startBusiness() {
        super.startBusiness();
        if (isDouyu){
            mDYThrowScreenViewModel.mListMutableLiveData.observe(this, new Observer<HashMap<String, Device>>() {
                @Override
                public void onChanged(HashMap<String, Device> streams) {
                    // The map's values are copied into a list, so row order follows HashMap
                    // iteration and may change between updates.
                    List<Device> mlist = new ArrayList<>(streams.values());
                    List<DeviceStatus> list = LeboUtil.changeDYListDeviceList(mlist);
                    getTvListAdapter(ThrowScreenFragment.this).setNewData(list);
                    // The animation is stopped and the rotation reset to 0 so the button sits
                    // level even if the list arrived mid-spin.
                    mRefresh.clearAnimation();
                    mRefresh.setRotation(0.0f);
                }
            });

        }else {
            mThrowScreenViewModel.mListMutableLiveData.observe(this, new Observer<List<LelinkServiceInfo>>() {
                @Override
                public void onChanged(List<LelinkServiceInfo> streams) {
                    // An empty list becomes a single placeholder row rather than an empty adapter.
                    List<DeviceStatus> list = LeboUtil.changeListDeviceList(streams);
                    getTvListAdapter(ThrowScreenFragment.this).setNewData(list);
                    mRefresh.clearAnimation();
                    mRefresh.setRotation(0.0f);
                }
            });
        }


    }

    /**
     * Static accessor used by the anonymous observers to reach this fragment's adapter.
     */
    public static TvListAdapter getTvListAdapter(ThrowScreenFragment ThrowScreenFragment) {
        return ThrowScreenFragment.mTvListAdapter;
    }
}
