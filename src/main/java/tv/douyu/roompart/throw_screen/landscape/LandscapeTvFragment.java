/*
 * Lists screen-casting devices found by a scan and casts the room's video to the one the user
 * taps, in landscape. On view creation it subscribes to the ViewModel's device list, scan status
 * and play results, starts a scan and sets up the list adapter. Scan results replace the rows
 * while keeping each device's play flag. A tap marks that device as the only one playing and asks
 * the ViewModel to play the room on it; a successful result sends the stream URL to the LeLink
 * player. The refresh button clears the list and scans again.
 */
package tv.douyu.roompart.throw_screen.landscape;

import androidx.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.tortavan.lelink.LeLinkHolder;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.projection.TvListActivity;
import com.yatatsu.autobundle.AutoBundleField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

import tv.douyu.base.android.BaseCleanFragment;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.roompart.throw_screen.DeviceStatus;
import tv.douyu.roompart.throw_screen.LeboUtil;
import tv.douyu.roompart.throw_screen.ThrowScreenViewModel;
import tv.douyu.roompart.throw_screen.TvListAdapter;
import tv.douyu.roompart.throw_screen.TvLoadMoreView;

/**
 * 横屏的投屏
 */
public class LandscapeTvFragment extends BaseCleanFragment {

    private ThrowScreenViewModel viewModel;
    private TvListAdapter adapter;
    private ToastUtils toastUtils;

    @AutoBundleField
    String mVideoLine;

    @AutoBundleField
    String mRoomId;


    @BindView(R.id.mTvList)
    RecyclerView mTvList;

    /**
     * Has an empty body, so only its presence on the adapter matters; refresh sets it back after
     * an empty scan has removed it.
     */
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = () -> {};

    /**
     * The generated builder fills mRoomId and mVideoLine, which play() later receives for the
     * chosen device.
     */
    public static final LandscapeTvFragment seeLandscapeTv(String roomId, String videoLine){
        return LandscapeTvFragmentAutoBundle.builder(roomId,videoLine).build();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // BaseCleanFragment neither binds views nor calls bindViewModel, so both happen here.
        ButterKnife.bind(this, view);
        bindViewModel();
        LeLinkHolder.getInstance()
                .getLeLinkInstance()
                .firstConnectDevice();

        toastUtils = ToastUtils.getInstance();
        adapter = new TvListAdapter(true);
        mTvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mTvList.setAdapter(adapter);
        adapter.bindToRecyclerView(mTvList);

        adapter.setOnLoadMoreListener(loadMoreListener);
        adapter.setEmptyView(R.layout.layout_tv_empty, mTvList);
        adapter.setLoadMoreView(new TvLoadMoreView());
        // Example: with rows A and B, tapping B sets B playing and A not; rows of any other type
        // are ignored and unchanged.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            DeviceStatus status = adapter.getData().get(position);
            if (status.getItemType() != 2) {
                return;
            }
            // item type 2 marks a device entry
            for (DeviceStatus it : adapter.getData()) {
                if (it.getItemType() == 2) {
                    if (LeboUtil.isContains(it.device(), status.device())) {
                        it.setPlay(true);
                    } else {
                        it.setPlay(false);
                    }
                }
            }
            adapter1.notifyDataSetChanged();

            viewModel.play(status.device(), mRoomId, mVideoLine);
        });
    }

    /**
     * The observers read adapter, which is assigned in onViewCreated after this call returns.
     */
    protected void bindViewModel() {

        viewModel = ViewModelProviders.of(this).get(ThrowScreenViewModel.class);
        viewModel.devicesData().observe(getViewLifecycleOwner(), status -> {
            if (status.success()) {
                // A null or empty result leaves the current rows in place instead of clearing
                // them.
                if (status.data() != null && status.data().size() != 0) {
                    adapter.setNewData(toDeviceStatuses(status.data()));
                }
            } else {
                Timber.d("scanError---->  %s", status.message());
            }
        });

        viewModel.scanStatus().observe(getViewLifecycleOwner(), status -> {
            // Status 2 is the only value handled. It stops the scan, then either ends load-more
            // or, if no devices were found, drops the listener and shows one row of type 1.
            if (status.getStatus() == 2) {
                viewModel.stopScan();
                if (adapter != null && adapter.getData().size() > 0) {
                    adapter.loadMoreEnd(true);
                } else {
                    adapter.setOnLoadMoreListener(null);
                    adapter.setNewData(Arrays.asList(new DeviceStatus(1, null)));
                }
            }
        });

        viewModel.playWithDevice().observe(getViewLifecycleOwner(), status -> {
            if (status.success()) {
                // requireNonNull throws if a successful result carries no data.
                LeLinkHolder.getInstance()
                        .getLeLinkInstance()
                        .playNetMedia(Objects.requireNonNull(status.data()).getRtmp().getVideoUrl(), 102);
            } else {
                toastUtils.showToast(status.message(), 0);
            }
        });

        viewModel.startScan();
    }

    /**
     * Builds fresh type-2 rows and copies each one's play flag from the last matching old row.
     * Example: old [A playing] and scan [A, C] gives A playing, while C keeps the flag a new
     * DeviceStatus starts with.
     */
    private List<DeviceStatus> toDeviceStatuses(List<LelinkServiceInfo> serviceInfos) {
        List<DeviceStatus> deviceStatuses = new ArrayList<>();
        List<DeviceStatus> oldStatues = adapter.getData();

        // keep the play state of devices already in the list
        for (LelinkServiceInfo info : serviceInfos) {
            DeviceStatus status = new DeviceStatus(2, info);
            for (DeviceStatus oldStatus : oldStatues) {
                if (LeboUtil.isContains(oldStatus.device(), status.device())) {
                    status.setPlay(oldStatus.isPlay());
                }
            }
            deviceStatuses.add(status);
        }

        return deviceStatuses;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_landscape_tv;
    }

    @OnClick({R.id.mAskButton})
    void ask() {
        startActivity(new Intent(getActivity(), TvListActivity.class));
    }

    @OnClick({R.id.mRefreshButton})
    void refresh(View view) {
        // Clearing the rows and restoring the listener undoes the empty-scan state before the new
        // scan's results arrive.
        adapter.setNewData(null);
        adapter.setOnLoadMoreListener(loadMoreListener);
        viewModel.startScan();
        view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.scale_animation_reverse));
    }

    protected boolean isLandscape() {
        return true;
    }
}
