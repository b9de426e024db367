/*
 * Casts a live room's stream to a TV through the Lelink SDK singleton. bindSdk registers a bind
 * callback; when binding succeeds, the auth listener, permission mode and browse listener are
 * installed and browsing starts, with found devices posted to mListMutableLiveData.
 * createLelinkServiceInfo installs a connect listener and then connects. Its onConnect calls play
 * with the roomId field, which fetches the room's stream URL through RoomViewModel.getRtmp and
 * hands it to startPlay. roomId must therefore be set before a connection completes, because it is
 * read only at callback time.
 */
package com.tencent.tv.qie.touping.viewmodel;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.jpush.android.helper.Logger;

import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.AuthListener;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.room.common.bean.Rtmp;
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel;
import com.tencent.tv.qie.touping.util.LeboUtil;
import com.tencent.tv.qie.util.StringUtils;

import java.util.List;

import tv.douyu.base.util.ToastUtils;

public class ThrowScreenViewModel extends BaseViewModel {

    /**
     * Starts true so that only the first auth success sets the permission mode again. bindSdk also
     * sets it directly after binding.
     */
    private   boolean firstAuthSuccess = true;
    public String roomId = "";
    /**
     * Filled with postValue, which works from any thread, so browse callbacks can update it
     * wherever the SDK delivers them.
     */
    public MutableLiveData<List<LelinkServiceInfo>> mListMutableLiveData = new MutableLiveData<>();

    private AuthListener mAuthListener = new AuthListener() {


        //授权错误码
        @Override
        public void onAuthFailed(int errorcode) {
            // Codes not listed leave msg empty, so the toast shows only the prefix. For example,
            // 213003 gives "授权失败:渠道授权数量已满".
            String msg = "";
            switch (errorcode) {

                case 213001:
                    msg = "渠道未开通license授权功能";
                    break;
                case 213002:
                    msg = "渠道license授权功能已禁用";
                    break;
                case 213003:
                    msg = "渠道授权数量已满";
                    break;
                case 213004:
                    msg = "不在渠道授权时间内";
                    break;
                case 213005:
                    msg = "授权请求失败";
                    break;
                default:
                    break;
            }

            ToastUtils.getInstance().toast("授权失败:" + msg);
            Logger.i("LelinkSourceSDK", "onAuthFailed : " + msg);
        }

        @Override
        public void onAuthSuccess(String code, String desc) {
            Logger.i("LelinkSourceSDK", "onAuthSuccess");
            //授权成功后设置获取投放设备的默认授权模式
            if (firstAuthSuccess) {
                // Cleared before the call, so every later success only logs and never changes the
                // permission mode.
                firstAuthSuccess = false;
                LelinkSourceSDK.getInstance().setPermissionMode(
                        1
                        , LeboUtil.getAndroidID(SoraApplication.getInstance()));
            }
        }
    };

    private IBrowseListener browserListener = new IBrowseListener() {
        // 搜索回调参数errorcode标识失败类型
        @Override
        public void onBrowse(int errorcode, List<LelinkServiceInfo> list) {
            String msg = "";
            // Code 1 and timeout code 3 both publish the list, and 3 keeps any devices found
            // before the timeout. Code -1 sets only a message and leaves the posted list
            // unchanged.
            switch (errorcode) {
                case 1:
                    mListMutableLiveData.postValue(list);
                    break;
                case -1:

                    msg = "认证失败，若认证错误";
                    break;
                case 3:
                    mListMutableLiveData.postValue(list);
                    msg = "搜索超时, 可能由于网络原因而出现, 请检查网络环境";
                    break;
                default:
            }
            // Runs for every code, so for code 1 and any unlisted code an empty text is toasted
            // and logged.
            ToastUtils.getInstance().toast(msg, Toast.LENGTH_SHORT);
            Logger.i("LelinkSourceSDK", msg);
        }
    };

    /**
     * Static and acting on the SDK singleton, so it ends the binding for every instance of this
     * view model.
     */
    public static void unBindSdk() {
        LelinkSourceSDK.getInstance().unBindSdk();
    }

    public void getConnectInfos() {
        LelinkSourceSDK.getInstance().getConnectInfos();
    }

    public void stopScan(){
        LelinkSourceSDK.getInstance().stopBrowse();
    }

    /**
     * The listener and the init info are both set on the builder chain before bindSdk() is called,
     * so the result reaches onBindCallback. Nothing further happens when the callback reports
     * false.
     */
    public void bindSdk() {
        LelinkSourceSDK.getInstance()
                .setBindSdkListener(new IBindSdkListener() {
                    @Override
                    public void onBindCallback(boolean bindCallback) {
                        LelinkSourceSDK.getInstance().setDebugMode(false);
                        Logger.i("LelinkSourceSDK", "onBindCallback " + bindCallback);
                        if (bindCallback) {
                            // The auth listener is registered here before browsing starts, so auth
                            // results arriving during the search reach mAuthListener.
                            LelinkSourceSDK.getInstance().setOption(
                                    1,
                                    mAuthListener);
                            //设置获取投放设备的默认授权模式
                            LelinkSourceSDK.getInstance()
                                    .setPermissionMode(
                                            1
                                            , LeboUtil.getAndroidID(SoraApplication.getInstance()));
                            // The browse listener is set before startBrowse, so the first results
                            // are not lost.
                            LelinkSourceSDK.getInstance().setBrowseResultListener(browserListener);
                            startBrowse();
                        }
                    }
                })
                .setSdkInitInfo(SoraApplication
                                .getInstance(),
                        "YOUR_APP_ID",
                        "YOUR_APP_SECRET")
                .bindSdk();
    }


    public void startBrowse() {
        LelinkSourceSDK.getInstance().startBrowse();
    }

    public void connect(LelinkServiceInfo serviceInfo) {
        LelinkSourceSDK.getInstance().connect(serviceInfo);
    }

    /**
     * 设置连接监听,监听连接成功，断开时回调
     */
    public void  connectListener() {
        // 连接回调

        IConnectListener mConnectListener = new IConnectListener() {

            @Override
            public void onConnect(LelinkServiceInfo serviceInfo, int errorcode) {
                // errorcode only picks the protocol name for the log, and unlisted values leave it
                // empty. Playback is requested whatever the value.
                String msg = "";
                switch (errorcode) {
                    case 1:
                        msg = "乐联协议";
                        break;
                    case 3:
                        msg = "DLNA 协议";
                        break;
                    case 4:
                        msg = "IM(支持IM的设备可以远程投屏)";
                        break;
                }
                // Reads the roomId field as it is when the callback fires, not when connect was
                // called.
                play( serviceInfo ,roomId );
                Logger.i("LelinkSourceSDK", "onConnect " + msg);
            }

            @Override
            public void onDisconnect(LelinkServiceInfo serviceInfo,
                                     int what, int extra) {
                // Stays null when what is none of the three handled codes. For example, what
                // 212000 with extra 212014 gives the device name followed by "防骚扰响应超时".
                String msg = null;
                if (what == 212012) {
                    msg = serviceInfo.getName() + "等待用户确认";
                } else if (what == 212000) {
                    switch (extra) {
                        case 212013:
                            msg = serviceInfo.getName() + "连接被拒绝";
                            break;
                        case 212014:
                            msg = serviceInfo.getName() + "防骚扰响应超时";
                            break;
                        case 212015:
                            msg = serviceInfo.getName() + "已被加入投屏黑名单";
                            break;
                        default:
                            msg = serviceInfo.getName() + "连接断开";
                            break;
                    }
                } else if (what == 212010) {
                    if (extra == 212018) {
                        msg = serviceInfo.getName() + "不在线";
                    } else {
                        msg = serviceInfo.getName() + "连接失败";
                    }
                }
                ToastUtils.getInstance().toast(msg);
                Logger.i("LelinkSourceSDK", msg);
            }
        };

        // A new listener is built on each call and replaces whatever was set on the SDK before.
        LelinkSourceSDK.getInstance().setConnectListener(mConnectListener);
    }


    public  void createLelinkServiceInfo(LelinkServiceInfo serviceInfo){
        // The listener goes in first so that a quick onConnect still finds it.
        connectListener();
        connect(serviceInfo);
    }

    public  void disconnect( LelinkServiceInfo serviceInfo){
        LelinkSourceSDK.getInstance().disconnect(serviceInfo);
    }

    public void play(LelinkServiceInfo serviceInfo , String roomId){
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
        // The URL is fetched asynchronously, and only the success callback is overridden.
        // startPlay therefore runs only after getRtmp succeeds.
        RoomViewModel.Companion.getRtmp(roomId, new QieEasyListener<Rtmp>() {
            @Override
            public void onQieSuccess(@NonNull QieResult<Rtmp> result) {
                String videoUrl = result.getData().getVideoUrl();
                startPlay( serviceInfo,  videoUrl);
            }

        });

    }

    public void startPlay( LelinkServiceInfo serviceInfo , String videoUrl) {
        LelinkPlayerInfo playerInfo = new LelinkPlayerInfo();

        // 102: 视频类型
        playerInfo.setType(102);
        // The target device travels inside the player info, so startPlay itself makes no connect
        // call.
        playerInfo.setLelinkServiceInfo(serviceInfo);
        playerInfo.setUrl(videoUrl);
        LelinkSourceSDK.getInstance().startPlayMedia(playerInfo);
    }



    @Override
    public void onCleared() {
        super.onCleared();
    }

}
