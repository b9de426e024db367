package com.tencent.tv.qie.touping.viewmodel;

import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dy.dlnakit.DYDlnaKit;
import com.dy.dlnakit.Device;
import com.dy.dlnakit.DlnaKitCallBackMsg;
import com.dy.dlnakit.OnActionResponseDelegate;
import com.dy.dlnakit.OnDeviceChangeDelegate;
import com.dy.dlnakit.OnDlnaKitCallBackDelegate;
import com.dy.dlnakit.OnStateVariablesChangedDelegate;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.room.common.bean.Rtmp;
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel;
import com.tencent.tv.qie.util.StringUtils;

import java.util.HashMap;

import tv.douyu.base.util.ToastUtils;

/**
 * DLNA casting view model. Discovered devices are kept in mDeviceMap, keyed by UUID, and published
 * through mListMutableLiveData.
 */
public class DYThrowScreenViewModel extends BaseViewModel {

    private   boolean firstAuthSuccess = true;
    public String roomId = "";
    public MutableLiveData<HashMap<String ,Device>> mListMutableLiveData = new MutableLiveData<>();


    /**
     * 设备管理列表
     */
    private HashMap<String, Device> mDeviceMap = new HashMap();

    /**
     * This field is static, so every instance shares it. The static unBindSdk releases it for all
     * of them.
     */
    public static DYDlnaKit dlnaKit;
    private Device mCurrentDevice;
    static
    {
        dlnaKit = DYDlnaKit.getInstance();
    }

    /**
     * Initializes the kit, registers every delegate, then starts the media controller. Browsing
     * starts last so that device and search callbacks already have delegates when results arrive.
     */
    public void bindSdk() {
        dlnaKit.initialize();
        //设备更改代理--新增设备加入，移除等
        DYDlnaKit.getInstance().setDeviceChangeDelegate(new OnDeviceChangeDelegate() {
            @Override
            public void onDeviceAdded(Device device) {
                String name = device.getName(); //设备名
                // Keyed by UUID, so a device announced twice replaces its earlier entry instead of
                // being listed twice.
                synchronized (mDeviceMap) {
                    mDeviceMap.put(device.getUUID(), device);
                    // Posts a copy of the map. An observer that keeps it will not see later
                    // additions and removals.
                    mListMutableLiveData.postValue(new HashMap<>(mDeviceMap));
                }
            }

            @Override
            public void onDeviceRemove(Device device) {
                 String name = device.getName();
                synchronized (mDeviceMap) {
                    mDeviceMap.remove(device.getUUID());
                    mListMutableLiveData.postValue(new HashMap<>(mDeviceMap));
                }
            }
        });
        //设置状态量变更代理---即视频播放状态改变时可以在这里进行一些UI操作
        DYDlnaKit.getInstance().setStateVariablesChangedDelegate(new OnStateVariablesChangedDelegate() {
            @Override
            public void onDurationChange(int duration) {
                //总时间
            }

            @Override
            public void onPositionChange(int curpos) {
                //播放的当前时间
            }

            @Override
            public void onVolumeChange(int volume) {
                //音量值
            }

            @Override
            public void onAVTransportURIMetadata(String metadata) {

            }

            @Override
            public void onAVTransportURI(String url) {
                //投屏连接成功之后会接受到当前投屏的视频url
            }

            @Override
            public void onMuteChange(boolean currentMute) {
                //音量的静音状态
            }

            @Override
            public void onPlay() {
                //The video is start playing 视频已开始播放
            }

            @Override
            public void onStop() {
                //投屏设备已停止播放视频
            }

            @Override
            public void onPause() {
                //投屏设备已暂停播放视频
            }
        });
        //SDK操作响应代理---当确定操作指令发送给投屏设备或指令执行有问题时
        DYDlnaKit.getInstance().setActionResponseDelegate(new OnActionResponseDelegate() {
            @Override
            public void onOpen() {
                //The open instruction has been send and the instruction has been successfully executed by the casting device
                //已经发送了open指令，并且投屏设备已经成功执行了指令
            }

            @Override
            public void onPlay() {
                //The play instruction has been send and the instruction has been successfully executed by the casting device
                //已经发送了play指令，并且投屏设备已经成功执行了指令
            }

            @Override
            public void onPause() {
                //The pause instruction has been send and the instruction has been successfully executed by the casting device
                //已经发送了pause指令，并且投屏设备已经成功执行了指令
            }

            @Override
            public void onStop() {
                //The stop instruction has been send and the instruction has been successfully executed by the casting device
                //已经发送了stop指令，并且投屏设备已经成功执行了指令
            }

            @Override
            public void onSeek() {
                //The seek instruction has been send and the instruction has been successfully executed by the casting device
                //已经发送了seek指令，并且投屏设备已经成功执行了指令
            }

            @Override
            public void onSetMute() {
                //The setmute instruction has been send and the instruction has been successfully executed by the casting device
                //已经发送了setmute指令，并且投屏设备已经成功执行了指令
            }

            @Override
            public void onSetVolume() {
                //The setvolume instruction has been send and the instruction has been successfully executed by the casting device
                //已经发送了setvolume指令，并且投屏设备已经成功执行了指令
            }

            @Override
            public void onGetMute() {
                //The getmute instruction has been send and the instruction has been successfully executed by the casting device
                //已经发送了getmute指令，并且投屏设备已经成功执行了指令
            }

            @Override
            public void onGetVolume() {
                //The getvolume instruction has been send and the instruction has been successfully executed by the casting device
                //已经发送了getvolume指令，并且投屏设备已经成功执行了指令
            }

            @Override
            public void onGetDuration() {
                //The getduration instruction has been send and the instruction has been successfully executed by the casting device
                //已经发送了getduration指令，并且投屏设备已经成功执行了指令
            }

            @Override
            public void onGetPosition() {
                //The getposition instruction has been send and the instruction has been successfully executed by the casting device
                //已经发送了getposition指令，并且投屏设备已经成功执行了指令
            }

            @Override
            public void onError(String desc) {
                //发生了一般性错误，错误描述: desc。
                Log.e("DLNA", "操作失败: " + desc);
                // Uses the application context, so the toast does not depend on any screen still
                // being open.
                Toast.makeText(SoraApplication.getInstance(), "操作失败: " + desc, Toast.LENGTH_SHORT).show();
            }
        });
        //SDK回调代理---搜索设备和连接设备的回调
        DYDlnaKit.getInstance().setDlnaKitCallBackDelegate(new OnDlnaKitCallBackDelegate() {
            @Override
            public void onSearchCallBack(int ec, DlnaKitCallBackMsg msg) {
                // ec 0 means success; any other value is logged as the error code. The returned
                // values are read but not stored. The device list changes only through
                // onDeviceAdded and onDeviceRemove.
                if (ec == 0) {
                     msg.getDevice().getName(); //设备名
                     msg.getPeerIp();       //手机对端ip
                     msg.isProtocolValid(); //dlna协议是否有效

                } else {
                    //搜索失败，错误码: ec。
                    Log.e("DLNA", "搜索失败，错误码: " + ec);
                }
            }
        });
        startBrowse();
    }


    public static void unBindSdk() {
        dlnaKit.release();
    }

    public void getConnectInfos() {
    }

    public void stopScan(){
        dlnaKit.stopSearch();
    }

    public void disconnect(Device mDevice){
        DYDlnaKit.getInstance().disconnect();
    }

    public void startBrowse(){
        dlnaKit.startMediaController();
    }

    /**
     * Requires a device and a non-empty room id; otherwise it shows a toast and requests nothing.
     * The stream URL is fetched asynchronously, and casting starts only in the success callback.
     */
    public void play(Device serviceInfo , String roomId){
        if (serviceInfo == null){
            ToastUtils.getInstance().toast(
                    "获取投屏信息失败!"
            );
            return;
        }
        if (StringUtils.isEmpty(roomId)){
            ToastUtils.getInstance().toast(
                    "获取房间信息失败!"
            );
            return;
        }
        RoomViewModel.Companion.getRtmp(roomId, new QieEasyListener<Rtmp>() {
            @Override
            public void onQieSuccess(@NonNull QieResult<Rtmp> result) {
                String videoUrl = result.getData().getVideoUrl();
                startPlay( serviceInfo,  videoUrl);
            }

        });

    }

    public void startPlay( Device serviceInfo , String videoUrl) {
        // The steps run connect, then open, then play. The URL is opened on the device just
        // connected and only then started.
        mCurrentDevice = serviceInfo;
        DYDlnaKit.getInstance().connect(serviceInfo);
        DYDlnaKit.getInstance().open(videoUrl);
        DYDlnaKit.getInstance().play();
    }



    @Override
    public void onCleared() {
        super.onCleared();
    }

}
