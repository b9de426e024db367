/*
 * Reports network availability, loss and capability changes to one OnNetChangedListener on the
 * current activity's UI thread. register gets the ConnectivityManager and installs a
 * default-network callback. Both that callback and the broadcast receiver funnel into onNetResult,
 * which maps a type string onto a listener method. unRegister removes whichever of the callback
 * and receiver were installed, and does nothing if register never ran.
 */
package com.tencent.tv.qie.demandvideo.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.util.QieActivityManager;

public class NetworkConnectChangedReceiver {

    /**
     * Type keys for onNetResult. Any value other than the first two reaches onCapabilitiesChanged.
     */
    private final String ON_ACAILABLE = "onAvailable";
    private final String ON_LOST = "onLost";
    private final String ON_CAP_CHANGE = "onCapabilitiesChanged";

    /**
     * 网络监听广播
     */
    private NetworkReceiver mNetworkReceiver;

    /**
     * Set by register, and unRegister checks it to decide whether anything needs removing.
     */
    private ConnectivityManager mConnectivityManager;

    private OnNetChangedListener listener;
    /**
     * android 7.0 网络监听回调
     */
    private ConnectivityManager.NetworkCallback mNetWorkCallback;



    /**
     * 系统广播监听
     */
    public class NetworkReceiver extends BroadcastReceiver {



        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                // No active network, or one that is not available, is reported as a loss.
                if (info == null || !info.isAvailable()) {
                    onNetResult(ON_LOST, false);
                } else if (info.getType() == ConnectivityManager.TYPE_WIFI){
                    // An active Wi-Fi network produces no callback here, while any other active
                    // network reports a capability change with isWifi false.
                    return;
                } else {
                    onNetResult(ON_CAP_CHANGE, false);
                }
            }
        }

    }

    /**
     * Switches to the UI thread of the activity QieActivityManager reports as current. The
     * listener is read when the Runnable runs, not when it is posted.
     */
    private void onNetResult(final String type, final boolean isWifi) {
        QieActivityManager.getInstance().currentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null){
                    switch (type){
                        case ON_ACAILABLE:
                            listener.onAvailable();
                            break;
                        case ON_LOST:
                            listener.onLost();
                            break;
                        default:
                            listener.onCapabilitiesChanged(isWifi);
                            break;
                    }
                }
            }
        });
    }



    private void registerNetRecevier() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetworkReceiver = new NetworkReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SoraApplication.getInstance().registerReceiver(mNetworkReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            SoraApplication.getInstance().registerReceiver(mNetworkReceiver, filter);
        }
    }

    /**
     * 7.0以上使用 只在整个设备中有一个默认的活动网络切换的时候才可进行回调
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void registerNetworkCallback() {
        // onAvailable always reports isWifi false, so only onCapabilitiesChanged can report Wi-Fi.
        mNetWorkCallback = new ConnectivityManager.NetworkCallback() {

            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                onNetResult(ON_ACAILABLE, false);
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities);
                // Updates without the INTERNET capability are ignored. With it, the Wi-Fi
                // transport decides the isWifi flag.
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)){
                        onNetResult(ON_CAP_CHANGE, true);
                    }else {
                        onNetResult(ON_CAP_CHANGE, false);
                    }

                }
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                onNetResult(ON_LOST, false);
            }
        };
        // registerDefaultNetworkCallback needs API 24, which matches the RequiresApi annotation on
        // this method.
        mConnectivityManager.registerDefaultNetworkCallback(mNetWorkCallback);
    }



    public void register(){
        mConnectivityManager = (ConnectivityManager) SoraApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        registerNetworkCallback();
    }

    /**
     * The receiver is removed only when the manager is set, that is, after register.
     */
    public void unRegister() {
        if (mConnectivityManager != null) {
            if (mNetWorkCallback != null)
                mConnectivityManager.unregisterNetworkCallback(mNetWorkCallback);
            if (mNetworkReceiver != null)
                SoraApplication.getInstance().unregisterReceiver(mNetworkReceiver);
        }
    }

    public void setOnNetChangedListener(OnNetChangedListener listener){
        this.listener = listener;
    }

    /**
     * isWifi is true only when the capability callback sees the Wi-Fi transport.
     */
    public interface OnNetChangedListener{
        void onAvailable();  // 网络连接
        void onLost();  // 网络断开
        void onCapabilitiesChanged(boolean isWifi);

    }
}
