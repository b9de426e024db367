/*
 * Casts a live stream to a TV through a shared LeLink instance and shows a control panel for it in
 * a landscape or a portrait layout. onCreate wires the view model and the player listener and
 * seeds the URL list, and initView builds the line list and starts the first play. Every later
 * play comes from a retry, a device switch or a fresh Rtmp delivered by ProjectionViewModel.
 * Player callbacks and connect results update the status text and the mPlaying flag, and failures
 * go through a static counter that chooses between a retry dialog and an inline retry label.
 * Close, back and full-screen actions are posted on EventBus as TvConnectEvent codes.
 */
package com.tencent.tv.qie.projection;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.tortavan.lelink.ILelinkPlayerListenerImpl;
import com.tortavan.lelink.LeLink;
import com.tortavan.lelink.LeLinkHolder;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.projection.viewmodel.ProjectionViewModel;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.control.api.Config;
import tv.douyu.control.manager.Dot.DotManager;
import tv.douyu.model.bean.LineBean;
import tv.douyu.model.bean.Rtmp;
import tv.douyu.view.activity.PlayerActivity;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.dialog.TvDeviceChangeDialog;
import tv.douyu.view.eventbus.TvConnectEvent;
import com.tencent.tv.qie.touping.activity.TvInstallActivity;

/**
 * 客户端投影的实现
 */
public class ProjectionTvFragment extends SoraFragment {
    private static final String MUTE = "1";
    private static final int AUTO_PLAYING = 8002;
    private static final String ZEROTIME = "00:00:00";
    private Disposable mDisposable;
    private static final int RETRY_TIME = 1000;
    private static final String TAG = "ProjectionTvActivity";
    private static final String NOT_IMPLEMENTED = "NOT_IMPLEMENTED";
    /**
     * Stream data that the line list and the resolution label are built from. It is replaced each
     * time the view model delivers a new Rtmp and may be null, which setLine, showLines and
     * getVideoDpiState each handle.
     */
    public Rtmp rtmp;
    /**
     * Room id and line passed to loadRtmp on each reload, after a device connects or a resolution
     * is picked.
     */
    public String mRoomId;
    public String mLine;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.change_device)
    TextView changeDevice;
    private int maxVolumnValue;
    /**
     * Pending connect from deviceSelected. It is disposed before a new connect starts and in
     * onDestroy, so a late result cannot touch the views.
     */
    private Disposable mConnectDisposable;
    private boolean mPaused;
    private boolean mPlaying;
    private LeLink mLeLink;
    @BindView(R.id.change_line)
    TextView changeLine;
    @BindView(R.id.change_device_vertical)
    TextView changeDeviceVertical;
    @BindView(R.id.close_projection_vertical)
    ImageView closeProjectionVertical;
    @BindView(R.id.close_projection)
    ImageView closeProjection;
    private static final String UNMUTE = "0";
    private boolean mStartAutoPlayed;
    @BindView(R.id.device_name)
    TextView deviceName;
    @BindView(R.id.device_status)
    TextView deviceStatus;
    private View rootView;
    private ProjectionViewModel mProjectionViewModel;
    @BindView(R.id.vol_dec)
    ImageView volDec;
    @BindView(R.id.vol_add)
    ImageView volAdd;
    @BindView(R.id.vol_padding)
    View volPadding;
    /**
     * Defaults to landscape, and initView applies the matching layout. Many analytics events
     * choose a player_ or video_ name from this flag.
     */
    public boolean isLandscape = true;
    private int volElement = 1;
    private int currentVoice = 20;
    /**
     * Set in onCreate and cleared in onDestroy. Listener and connect callbacks check it so they do
     * no view work after destruction.
     */
    private boolean mFragmentIsRunning = false;
    /**
     * Initial stream URL. It is read once in onCreate, where it becomes the first entry of urls,
     * so it must be assigned before then.
     */
    public String url;
    /**
     * Candidate play URLs. The rtmp observer clears the list and puts in the single video URL from
     * the new Rtmp.
     */
    private List<String> urls = new ArrayList<>();
    @BindView(R.id.btn_full)
    ImageView btnFull;
    private int mMediaDuration;
    /**
     * First entry built by setLine. Its real name is what showLines saves as the chosen video
     * line.
     */
    private LineBean main;
    /**
     * Position in urls to play. Nothing in this class changes it, so it stays 0 and the first
     * entry is played.
     */
    private int index;
    /**
     * Device being cast to. onCreate takes the first connected device, and deviceSelected replaces
     * it.
     */
    private LelinkServiceInfo mDevice;
    /**
     * Static, so the count of shown retry dialogs is shared by every instance and is never reset
     * here. It only grows while below 3, so it stops at 3, and from then on failures show the
     * inline retry label.
     */
    public static int mTvDialogShowCount = 0;
    @BindView(R.id.report_device)
    TextView reportDevice;

    @Override
    protected void initView() {
        super.initView();
        // Lines and the resolution label are set up before play. play reads urls, which onCreate
        // has already filled.
        setLine();
        changeLine.setText(getVideoDpiState());
        if (isLandscape) {
            setLandscapeMode();
        } else {
            setPortraitMode();
        }
        play(getCurrentPlayPath());
    }

    //设置线路
    private void setLine() {
        List<String> cdns;
        if (rtmp != null) {
            cdns = rtmp.getCdns();
        } else {
            cdns = null;
        }
        List<LineBean> lines = new ArrayList<>();
        // Each CDN becomes a LineBean that keeps its host as the real name. Index 0 is named 主线路
        // and later ones are numbered from 2, so three hosts give 主线路, 备用线路2 and 备用线路3.
        if (cdns != null && !cdns.isEmpty()) {
            for (int i = 0; i < cdns.size(); i++) {
                LineBean info = new LineBean();
                info.line = i;
                if (i == 0) {
                    info.line_name = "主线路";
                } else {
                    info.line_name = String.format("备用线路%d", i + 1);
                }
                info.line_real_name = cdns.get(i);
                lines.add(info);
            }
        } else {
            // Without an Rtmp or any CDNs, a single main line with no real name is kept, so lines
            // is never empty and get(0) below is valid.
            LineBean info = new LineBean();
            info.line = 0;
            info.line_name = "主线路";
            lines.add(info);
        }
        main = lines.get(0);
    }

    /**
     * 项目投影播放--播放直播流
     *
     * @param url
     */
    private synchronized void play(String url) {
        // Clears the paused flag and asks LeLink to play the URL. The status shows the green
        // connecting text until the listener's onStart switches it to the projecting text, or
        // onError replaces it.
        mPaused = false;
        mLeLink.playNetMedia(url, 102);
        if (mDevice != null) {
            deviceName.setText(mDevice.getName());
        }
        deviceStatus.setTextColor(0xff62d600);
        deviceStatus.setText(R.string.on_connection);
        deviceStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        deviceStatus.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the entry at index. That is the initial url until the rtmp observer runs, and the
     * latest Rtmp video URL after that.
     */
    private String getCurrentPlayPath() {
        String originUrl = urls.get(index);
        return originUrl;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The superclass helper inflates the layout, and the annotated views are bound to it here.
        rootView = super.onCreateView(inflater, container, savedInstanceState, R.layout.activity_projection_tv);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, and both observers follow its lifecycle.
        mProjectionViewModel = ViewModelProviders.of(this).get(ProjectionViewModel.class);
        // Each new Rtmp, loaded after a connect or a resolution change, rebuilds the lines and
        // refreshes the label. It then replaces the URL list with its video URL and plays it.
        mProjectionViewModel.rtmpData().observe(this, rtmp -> {
            this.rtmp = rtmp;
            ProjectionTvFragment.this.setLine();
            changeLine.setText(getVideoDpiState());
            urls.clear();
            urls.add(rtmp.getVideoUrl());
            ProjectionTvFragment.this.play(getCurrentPlayPath());
        });
        mProjectionViewModel.errorData().observe(this, error -> {
        });
        mFragmentIsRunning = true;
        urls.add(url);
        // The LeLink instance is shared through a holder. This fragment installs its own player
        // listener on it and removes that listener in onDestroy.
        mLeLink = LeLinkHolder.getInstance().getLeLinkInstance();
        mDevice = mLeLink.firstConnectDevice();
        mLeLink.setPlayerListener(new ILelinkPlayerListenerImpl() {
            @Override
            public void onStop() {
                mPlaying = false;
            }

            // Marks playback as running, which makes retry clicks skip play, and turns the status
            // into white projecting text.
            @Override
            public void onStart() {
                if (null != ProjectionTvFragment.this && mFragmentIsRunning) {
                    mPlaying = true;
                    deviceStatus.setTextColor(getResources().getColor(R.color.white));
                    deviceStatus.setText(R.string.on_projection);
                    deviceStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    deviceStatus.setVisibility(View.VISIBLE);
                }
            }

            // Clears mPlaying so that retry can call play again, then shows the connect-failure
            // name. The first three failures across all instances get the retry dialog and later
            // ones get the red retry status. For example, with the counter at 2 the dialog still
            // shows and the counter becomes 3, and the next failure takes the inline branch. The
            // device name is logged when known.
            @Override
            public void onError(int errorType, int errorCode) {
                mPlaying = false;
                if (null != ProjectionTvFragment.this && mFragmentIsRunning) {
                    deviceName.setText(R.string.connect_failure);
                    if (mTvDialogShowCount < 3) {//前三次显示弹框，之后在信息条上显示重试。
                        deviceStatus.setVisibility(View.GONE);
                        showRetryDialog();
                        mTvDialogShowCount++;
                    } else {
                        deviceStatus.setVisibility(View.VISIBLE);
                        deviceStatus.setTextColor(0xfff65533);
                        deviceStatus.setText(R.string.retry);
                        deviceStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.red_refresh, 0, 0, 0);
                    }
                    if (mDevice != null) {
                        MobclickAgent.onEvent(getContext(), "player_click_tv_record", mDevice.getName());
                    }
                    MobclickAgent.onEvent(getContext(), "tv_fail");
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes both subscriptions, detaches the listener from the shared LeLink and clears the
        // running flag, so callbacks that are already queued skip their view work.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mConnectDisposable != null && !mConnectDisposable.isDisposed()) {
            mConnectDisposable.dispose();
        }
        mLeLink.setPlayerListener(null);
        mLeLink = null;
        mDevice = null;
        mFragmentIsRunning = false;
    }

    public void showDownloadTVDialog() {
        // Returns early when there is no activity or it is finishing, so no dialog is built for a
        // finishing activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // This dialog cannot be cancelled. The positive button opens TvInstallActivity, and the
        // negative button only logs the choice.
        MyAlertDialog dialog = new MyAlertDialog(getActivity());
        dialog.setMessage(getString(R.string.projecttion_report_success));
        dialog.setNegativeBtn(getString(R.string.projecttion_report_ok));
        dialog.setPositiveBtn(getString(R.string.projecttion_try_tv));
        dialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {
                ProjectionTvFragment.this.startActivity(new Intent(getActivity(), TvInstallActivity.class));
                MobclickAgent.onEvent(getContext(), "tv_downloadtv_click");
                MobclickAgent.onEvent(getContext(), "player_click_tv_report", "下载tv");
            }

            @Override
            public void negativeEvent() {
                MobclickAgent.onEvent(getContext(), "player_click_tv_report", "好的");
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Uses the same guard and dialog type as the report dialog. Here the negative button retries
     * playback and the positive button opens TvInstallActivity.
     */
    public void showRetryDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        MyAlertDialog dialog = new MyAlertDialog(getActivity());
        dialog.setMessage(getString(R.string.projecttion_failure));
        dialog.setNegativeBtn(getString(R.string.projecttion_retry));
        dialog.setPositiveBtn(getString(R.string.projecttion_report_tv));
        dialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {
                ProjectionTvFragment.this.startActivity(new Intent(getActivity(), TvInstallActivity.class));
                MobclickAgent.onEvent(getContext(), "tv_downloadtv_click");
                MobclickAgent.onEvent(getContext(), "player_click_tv_retry", "下载tv");
            }

            @Override
            public void negativeEvent() {
                // mPlaying becomes true in onStart and is cleared by onStop or onError. While
                // playback is running, retrying from this dialog or from deviceStatus skips play
                // and only logs.
                if (!mPlaying) {
                    play(getCurrentPlayPath());

                    if (isLandscape) {
                        MobclickAgent.onEvent(getContext(), "player_click_tv_retry");
                    } else {
                        MobclickAgent.onEvent(getContext(), "video_click_tv_retry");
                    }
                }
                // This event is logged on every retry press, whether or not play was called.
                MobclickAgent.onEvent(getContext(), "player_click_tv_retry", "重新连接");
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 断开电视投影界面
     */
    private void closeProjection() {
        // Stops playback before this fragment is removed, then posts TvConnectEvent 2.
        mLeLink.stop();
        getFragmentManager().beginTransaction().remove(this).commit();
        EventBus.getDefault().post(new TvConnectEvent(2));
    }

    /**
     * 切换设备对话框
     */
    private void changeDevice() {
        // Lists the scanned devices by name. The preselected row is the one that is the same
        // object as mDevice, or row 0 if none is.
        List<LelinkServiceInfo> devices = mLeLink.scanedLelinkServiceInfos();

        List<String> items = new ArrayList<>();
        int defaultSelect = 0;
        for (int i = 0; i < devices.size(); i++) {
            items.add(devices.get(i).getName());
            if (devices.get(i) == mDevice) defaultSelect = i;
        }

        TvDeviceChangeDialog.Builder builder = new TvDeviceChangeDialog.Builder(getContext(), items, defaultSelect, 0);
        Dialog dialog = builder.create(isLandscape);
        // The click listener is attached after create. It hands the chosen device to
        // deviceSelected and closes the dialog. position indexes the same devices list that the
        // names came from.
        builder.setOnItemClickListener(new TvDeviceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, int longPosition) {
                deviceSelected(devices.get(position));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 断开原有设备连接，连接当前设备。
     *
     * @param device
     */
    private void deviceSelected(LelinkServiceInfo device) {
        // Choosing the current device again does nothing.
        if (mDevice != null && mDevice.equals(device)) return;

        // A device that is already connected needs no new connect, so only playback is restarted.
        List<LelinkServiceInfo> connectedDevices = mLeLink.connectedLelinkServiceInfos();
        for (int i = 0; i < connectedDevices.size(); i++) {
            if (device.equals(connectedDevices.get(i))) {
                play(getCurrentPlayPath());
                return;
            }
        }

        // Otherwise the current cast stops, the old device is disconnected and mDevice is switched
        // before connecting, so later failure logs name the new device.
        mLeLink.stop();
        mLeLink.lelinkPlayer().disConnect(mDevice);
        mDevice = device;
        // A connect still pending from an earlier pick is dropped, so only the latest choice can
        // report back.
        if (mConnectDisposable != null && !mConnectDisposable.isDisposed()) {
            mConnectDisposable.dispose();
        }

        if (mDevice != null) {
            deviceName.setText(mDevice.getName());
        }
        deviceStatus.setTextColor(0xff62d600);
        deviceStatus.setText(R.string.on_connection);
        deviceStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        deviceStatus.setVisibility(View.VISIBLE);

        // The connect runs on the io scheduler and its results arrive on the main thread. Success
        // does not call play directly: it reloads the Rtmp, and the rtmpData observer plays the
        // fresh URL. Failure repeats the onError handling and shares its static counter.
        mConnectDisposable = mLeLink.connect(device).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        //成功
                        info -> {
                            if (mFragmentIsRunning) {
                                mProjectionViewModel.loadRtmp(mRoomId, mLine);
                            }
                        },
                        //失败
                        throwable -> {
                            if (mFragmentIsRunning) {
                                deviceName.setText(R.string.connect_failure);
                                if (mTvDialogShowCount < 3) {//前三次显示弹框，之后在信息条上显示重试。
                                    deviceStatus.setVisibility(View.GONE);
                                    showRetryDialog();
                                    mTvDialogShowCount++;
                                } else {
                                    deviceStatus.setVisibility(View.VISIBLE);
                                    deviceStatus.setTextColor(0xfff65533);
                                    deviceStatus.setText(R.string.retry);
                                    deviceStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.red_refresh, 0, 0, 0);
                                }
                                if (mDevice != null) {
                                    MobclickAgent.onEvent(getContext(), "player_click_tv_record", mDevice.getName());
                                }
                                MobclickAgent.onEvent(getContext(), "tv_fail");
                            }
                        }
                );
    }

    @OnClick({R.id.close_projection_vertical, R.id.btn_full, R.id.back_iv, R.id.change_device_vertical, R.id.change_device
            , R.id.vol_add, R.id.vol_dec, R.id.device_status, R.id.close_projection
            , R.id.report_device, R.id.change_line})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                // Handled the same way as the back key, so landscape steps down to portrait.
                onBackPressed();
                break;
            case R.id.btn_full:
                // Switches this panel to landscape and posts TvConnectEvent 5.
                this.setLandscapeMode();
                EventBus.getDefault().post(new TvConnectEvent(5));
                break;
            case R.id.report_device:
                // Shows the report confirmation and logs the device name when one is known.
                showDownloadTVDialog();
                if (mDevice != null) {
                    MobclickAgent.onEvent(getContext(), "player_click_tv_record", mDevice.getName());
                }
                break;
            case R.id.change_device_vertical:
            case R.id.change_device:
                changeDevice();
                if (isLandscape) {
                    MobclickAgent.onEvent(getContext(), "player_click_tv_change");
                } else {
                    MobclickAgent.onEvent(getContext(), "video_click_tv_change");
                }
                break;
            case R.id.change_line:
                // Does nothing while rtmp is null, because showLines returns early.
                showLines(rtmp);
                break;
            case R.id.close_projection_vertical:
            case R.id.close_projection:
                closeProjection();
                if (isLandscape) {
                    MobclickAgent.onEvent(getContext(), "player_click_tv_quit");
                } else {
                    MobclickAgent.onEvent(getContext(), "video_click_tv_quit");
                }
                break;
            case R.id.vol_dec:
                mLeLink.voulumeDown();
                if (isLandscape) {
                    MobclickAgent.onEvent(getContext(), "player_click_volume_down");
                } else {
                    MobclickAgent.onEvent(getContext(), "video_click_volume_down");
                }
                break;
            case R.id.vol_add:
                mLeLink.voulumeUp();
                if (isLandscape) {
                    MobclickAgent.onEvent(getContext(), "player_click_volume_up");
                } else {
                    MobclickAgent.onEvent(getContext(), "video_click_volume_up");
                }
                break;
            // Once the dialog limit is reached, this status label acts as the inline retry button.
            case R.id.device_status:
                //如果没有在播放，重试
                if (!mPlaying) {
                    play(getCurrentPlayPath());
                    if (isLandscape) {
                        MobclickAgent.onEvent(getContext(), "player_click_tv_retry");
                    } else {
                        MobclickAgent.onEvent(getContext(), "video_click_tv_retry");
                    }
                }
        }
    }

    /**
     * 设置竖屏模式
     */
    public void setPortraitMode() {
        // Hides the landscape controls and shows the vertical ones plus the full-screen button. It
        // also removes the volume spacer and the top padding, then logs a show event.
        // setLandscapeMode does the reverse.
        isLandscape = false;
        changeDevice.setVisibility(View.GONE);
        closeProjection.setVisibility(View.GONE);
        reportDevice.setVisibility(View.GONE);

        changeDeviceVertical.setVisibility(View.VISIBLE);
        btnFull.setVisibility(View.VISIBLE);
        closeProjectionVertical.setVisibility(View.VISIBLE);
        volPadding.setVisibility(View.GONE);
        mRootView.setPadding(0, 0, 0, 0);
        MobclickAgent.onEvent(getContext(), "video_tv_open_show");
    }

    /**
     * 设置横屏模式
     */
    public void setLandscapeMode() {
        isLandscape = true;
        changeDevice.setVisibility(View.VISIBLE);
        closeProjection.setVisibility(View.VISIBLE);
        reportDevice.setVisibility(View.VISIBLE);
        changeDeviceVertical.setVisibility(View.GONE);
        btnFull.setVisibility(View.GONE);
        closeProjectionVertical.setVisibility(View.GONE);
        volPadding.setVisibility(View.VISIBLE);
        // 24 dp is converted to pixels for the screen density and used as the top padding.
        mRootView.setPadding(0, (int) Util.dip2px(getContext(), 24.0F), 0, 0);
        MobclickAgent.onEvent(getContext(), "player_tv_open_show");
    }

    @Override
    public boolean onBackPressed() {
        // Always consumes the back press. Landscape falls back to portrait and posts
        // TvConnectEvent 4, while portrait only posts 3.
        if (isLandscape) {
            setPortraitMode();
            EventBus.getDefault().post(new TvConnectEvent(4));
        } else {
            EventBus.getDefault().post(new TvConnectEvent(3));
        }
        return true;
    }

    /**
     * 切换线路，选择线路弹窗
     *
     * @param rtmp
     */
    public void showLines(Rtmp rtmp) {
        if (rtmp == null) {
            return;
        }
        // Without bit rates only the SD row is offered, and choosing it leaves the saved
        // resolution unchanged.
        boolean mHasBitRate = rtmp.hasBitRate();
        View lineV = View.inflate(getContext(), R.layout.tv_lines_popwindow, null);
        final TextView lineSD = (TextView) lineV.findViewById(R.id.line_sd_rb);
        final TextView lineHD = (TextView) lineV.findViewById(R.id.line_hd_rb);
        final TextView lineLD = (TextView) lineV.findViewById(R.id.line_ld_rb);
        if (mHasBitRate) {
            lineSD.setVisibility(View.VISIBLE);
            lineHD.setVisibility(View.VISIBLE);
            lineLD.setVisibility(View.VISIBLE);
        } else {
            lineSD.setVisibility(View.VISIBLE);
            lineHD.setVisibility(View.GONE);
            lineLD.setVisibility(View.GONE);
        }
        // Highlights the current resolution state in orange: 0 marks LD, 1 HD and 2 SD. Any other
        // value highlights nothing.
        switch (rtmp.getVideoResolutionState()) {
            case 0:
                lineLD.setTextColor(getResources().getColor(R.color.btn_color_orange));
                break;
            case 1:
                lineHD.setTextColor(getResources().getColor(R.color.btn_color_orange));
                break;
            case 2:
                lineSD.setTextColor(getResources().getColor(R.color.btn_color_orange));
                break;
        }

        // Focusable popup, shown under the line button.
        final PopupWindow lineWindow = new PopupWindow(lineV, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View.OnClickListener lineClick = new View.OnClickListener() {
            public long clickTime;

            @Override
            public void onClick(View view) {
                // Every choice saves the main line's real name as the video line and records a
                // click point stamped with the current time. When bit rates exist it also stores
                // the row's state: SD 2, HD 1, LD 0. For example, tapping HD saves 1, which
                // getVideoDpiState later shows as 高清.
                Config config = Config.getInstance(getContext());
                clickTime = System.currentTimeMillis();
                config.setVideo_line(main.line_real_name);
                switch (view.getId()) {
                    case R.id.line_sd_rb:
                        DotManager.setPoint(clickTime + "", PlayerActivity.ppt + "", "v_p_chk_line", "ac_player", "0", "0");
                        if (mHasBitRate) {
                            config.setVideo_resolution_state(2);
                        }
                        break;
                    case R.id.line_hd_rb:
                        DotManager.setPoint(clickTime + "", PlayerActivity.ppt + "", "v_p_chk_line", "ac_player", "0", "0");
                        if (mHasBitRate) {
                            config.setVideo_resolution_state(1);
                        }
                        break;
                    case R.id.line_ld_rb:
                        DotManager.setPoint(clickTime + "", PlayerActivity.ppt + "", "v_p_chk_line", "ac_player", "0", "0");
                        if (mHasBitRate) {
                            config.setVideo_resolution_state(0);
                        }
                        break;
                }
                config.saveConfig();

                // The cast stops and the Rtmp is reloaded with the saved settings, and the
                // observer then replays it. The label set next still reads the old rtmp and is set
                // again when the new Rtmp arrives.
                mLeLink.stop();
                mProjectionViewModel.loadRtmp(mRoomId, mLine);
                changeLine.setText(getVideoDpiState());
                lineWindow.dismiss();
                if (isLandscape) {
                    // The cast holds because only the three TextView rows carry this listener.
                    MobclickAgent.onEvent(getContext(), "player_click_tv_resolution", ((TextView) view).getText().toString());
                } else {
                    MobclickAgent.onEvent(getContext(), "video_click_tv_resolution", ((TextView) view).getText().toString());
                }

            }
        };
        lineSD.setOnClickListener(lineClick);
        lineHD.setOnClickListener(lineClick);
        lineLD.setOnClickListener(lineClick);
        lineWindow.setTouchable(true);
        // Returning false lets every touch continue to the popup's normal handling.
        lineWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        lineWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        lineWindow.showAsDropDown(changeLine);
    }

    /**
     * 获得视频当前清晰度
     */
    private String getVideoDpiState() {
        // Maps the resolution state to a label: 0 gives 普清, 1 gives 高清 and 2 gives 超清. A null rtmp
        // or any other state falls back to 高清.
        if (rtmp == null) {
            return "高清";
        }
        switch (rtmp.getVideoResolutionState()) {
            case 0:
                return "普清";
            case 1:
                return "高清";
            case 2:
                return "超清";
        }
        return "高清";
    }


}
