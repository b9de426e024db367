/*
 * Bottom sheet that lists TVs found on the local network and casts the current room's stream to
 * the chosen one. onViewCreated builds the device list and the SDK player error listener;
 * startBusiness observes the ViewModel's device list, scan status and play result, then starts a
 * scan. Device rows have item type 2, and when a scan ends with no device a single type-1 row is
 * shown instead. Tapping a device marks it as playing, asks the ViewModel to connect and fetch a
 * stream address, and then plays that URL through the SDK.
 */
package tv.douyu.roompart.throw_screen;

import androidx.lifecycle.ViewModelProviders;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.tortavan.lelink.ILelinkPlayerListenerImpl;
import com.tortavan.lelink.LeLinkHolder;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.projection.TvListActivity;
import com.yatatsu.autobundle.AutoBundleField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

import tv.douyu.base.android.BaseBottomDialogFragment;
import tv.douyu.base.util.ToastUtils;

public class ThrowScreenFragment extends BaseBottomDialogFragment {

    /**
     * Filled from the fragment arguments by AutoBundle, since useAutoBundle returns true;
     * seeThrowScreen is the builder that sets them.
     */
    @AutoBundleField String mRoomId;
    @AutoBundleField String mVideoLine;
    private ThrowScreenViewModel viewModel;
    private ToastUtils toastUtils;
    private TvListAdapter adapter;
    private boolean scanFinished = false;

    @BindView(R.id.mTvList) RecyclerView mTvList;

    public static final ThrowScreenFragment seeThrowScreen(String roomId, String videoLine){
        ThrowScreenFragmentAutoBundle.Builder builder = ThrowScreenFragmentAutoBundle.builder(roomId, videoLine);
        return builder.build();
    }

    @Override
    protected void onViewCreated(View view) {
        LeLinkHolder.getInstance().getLeLinkInstance().firstConnectDevice();
        toastUtils = ToastUtils.getInstance();
        adapter = new TvListAdapter(false);
        mTvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mTvList.setAdapter(adapter);
        // Binding the adapter to the RecyclerView lets it inflate the empty view and the load-more
        // footer into it.
        adapter.bindToRecyclerView(mTvList);
        adapter.setOnLoadMoreListener(loadMoreListener);
        adapter.setEmptyView(R.layout.layout_tv_empty, mTvList);
        adapter.setLoadMoreView(new TvLoadMoreView());
        // Ignores taps on an empty list or on the type-1 placeholder. For a device row it sets
        // play true on every device row that LeboUtil.isContains matches to the tapped device and
        // false on the rest; for example, with TVs A, B and C, tapping B clears A and C.
        adapter.setOnItemClickListener((baseQuickAdapter, v, i) ->{
            List<DeviceStatus> data = adapter.getData();
            if(data.size() == 0){
                return;
            }
            DeviceStatus deviceStatus = data.get(i);
            if(deviceStatus.getItemType() != 2){
                return;
            }
            for (DeviceStatus status : data) {
                if(status.getItemType() != 2){
                    continue;
                }
                if(LeboUtil.isContains(status.device(), deviceStatus.device())){
                    status.setPlay(true);
                }else {
                    status.setPlay(false);
                }
            }
            baseQuickAdapter.notifyDataSetChanged();
            viewModel.play(deviceStatus.device(), mRoomId, mVideoLine);
        });

        // Maps the SDK's (what, extra) error codes to toast text; inside the 210000 group, an
        // extra that is not listed falls to a generic text.
        LeLinkHolder.getInstance().getLeLinkInstance().setPlayerListener(new ILelinkPlayerListenerImpl(){
            @Override public void onError(int what, int extra) {
                String error = null;
                if (what == 210000) {
                    if (extra == 210001) {
                        error = "文件不存在";
                    } else if (extra == 210002) {

                    } else if (extra == 210003) {
                        error = "IM不支持的媒体类型";
                    } else if (extra == 210004) {
                        error = "IM TV不在线";
                    } else {
                        error = "未知";
                    }
                } else if (what == 211000) {
                    if (extra == 211001) {
                        error = "不支持镜像";
                    } else if (extra == 211002) {
                        error = "镜像权限拒绝";
                    } else if (extra == 211004) {
                        error = "设备不支持镜像";
                    }
                } else if (what == 210010) {
                    if (extra == 210012) {
                        error = "播放无响应";
                    }
                } else if (what == 210030) {
                    if (extra == 210012) {
                        error = "退出播放无响应";
                    }
                } else if (what == 210020) {
                    if (extra == 210012) {
                        error = "暂停无响应";
                    }
                } else if (what == 210040) {
                    if (extra == 210012) {
                        error = "恢复无响应";
                    }
                }
                toastUtils.showToast(error, 0);
            }
        });
    }

    @Override
    protected void startBusiness() {
        super.startBusiness();
        // The ViewModel is obtained here rather than in onViewCreated; the click handler and the
        // reload button use this field.
        viewModel = ViewModelProviders.of(this).get(ThrowScreenViewModel.class);
        viewModel.devicesData().observe(this, listStatus ->{
            // A successful non-empty scan replaces the rows. An empty success leaves the current
            // rows as they are, and a failure is only logged.
            if(listStatus.success()){
                if(listStatus.data() == null || listStatus.data().size() == 0){

                }else{
                    adapter.setNewData(buildDeviceStatuses(listStatus.data()));
                }
            }else {
                Timber.d("scanError----> " + " %s", listStatus.message());
            }
        });

        viewModel.scanStatus().observe(this, scanStatus -> {
            // Status 2 is posted by the ViewModel when its scan countdown completes. Found devices
            // keep their rows and the load-more footer is ended; with none, the load-more listener
            // is removed and one type-1 row is shown. The scan is then stopped.
            if(scanStatus.getStatus() == 2){
                if(adapter != null && adapter.getData().size() > 0){
                    adapter.loadMoreEnd(true);
                }else{
                    adapter.setOnLoadMoreListener(null);
                    adapter.setNewData(Arrays.asList(new DeviceStatus(1, null)));
                }
                scanFinished = true;
                viewModel.stopScan();
            }
        });

        viewModel.playWithDevice().observe(this, playWithDeviceStatus -> {
            if(playWithDeviceStatus.success() == true){
                // The URL comes from the stream address fetched together with the device
                // connection; 102 is passed to playNetMedia as given.
                LeLinkHolder.getInstance().getLeLinkInstance().playNetMedia(
                        Objects.requireNonNull(playWithDeviceStatus.data()).getRtmp().getVideoUrl(),
                        102);
            }else {
                toastUtils.showToast(playWithDeviceStatus.message(), 0);
            }
        });

        // Started only after all three observers are attached, so the first status and device
        // updates are delivered.
        viewModel.startScan();
    }

    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = () -> {

    };

    /**
     * Clears the rows, restores the load-more listener that an empty scan removed, and starts a
     * new scan window.
     */
    @OnClick(R.id.tv_reload)
    void refresh(View view){
        adapter.setNewData(null);
        adapter.setOnLoadMoreListener(loadMoreListener);
        scanFinished = false;
        viewModel.startScan();
        view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.scale_animation_reverse));
    }

    @OnClick(R.id.tv_ask)
    void ask(){
        startActivity(new Intent(getActivity(), TvListActivity.class));
    }

    @Override protected boolean useAutoBundle() {
        return true;
    }

    @Override protected int getLayoutRes() {
        return R.layout.fragment_throw_screen;
    }

    @Override protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * The sheet opens at the dp_169 peek height and can expand to dp_425, at full width.
     */
    @Override protected int getHeight() {
        return getResources().getDimensionPixelOffset(com.torvevia.task.R.dimen.dp_425);
    }

    @Override protected int peekHeight() {
        return getResources().getDimensionPixelOffset(com.torvevia.task.R.dimen.dp_169);
    }

    @Override protected int background() {
        return com.torvevia.task.R.drawable.bg_main_home_reco_bottom;
    }

    /**
     * Turns each scanned device into a type-2 row and copies the play flag from any existing row
     * that LeboUtil.isContains matches, so a rescan keeps the playing mark. For example, if A was
     * playing and the scan returns A and B, A stays marked and B is not; when several old rows
     * match, the last one decides.
     */
    private List<DeviceStatus> buildDeviceStatuses(List<LelinkServiceInfo> serviceInfos){
        List<DeviceStatus> deviceStatuses = new ArrayList<>();
        List<DeviceStatus> origin = adapter.getData();
        DeviceStatus deviceStatus;
        for (LelinkServiceInfo serviceInfo : serviceInfos) {
            deviceStatus = new DeviceStatus(2, serviceInfo);
            for (DeviceStatus status : origin) {
                if(LeboUtil.isContains(status.device(), deviceStatus.device())){
                    deviceStatus.setPlay(status.isPlay());
                }
            }
            deviceStatuses.add(deviceStatus);
        }

        return deviceStatuses;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // The player listener set in onViewCreated refers to this fragment, so it is cleared from
        // the shared SDK instance here.
        LeLinkHolder.getInstance().getLeLinkInstance().setPlayerListener(null);
    }
}
