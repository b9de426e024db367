/*
 * Starts and binds the download service, then asks it over AIDL to download a URL with the
 * notification id and name stored by downFile. The download request is sent from the connection
 * callback, so these fields must be set by the time binding completes. Unbinding also stops the
 * service.
 */
package com.tencent.tv.qie.appupdate;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import tv.douyu.framework.IDouyuDownService;

public class DouyuDownManger {

    private static final String TAG = "DouyuDownManger";

    private Context mContext;
    private IDouyuDownService pushService;

    private String url;
    private int notificationId;
    private String name;


    public DouyuDownManger(Context context) {
        mContext = context;
    }

    /**
     * Sends the stored url, notificationId and name once the service is connected. downFile
     * assigns them only after calling bindService, which relies on the connection callback being
     * delivered asynchronously.
     */
    private ServiceConnection sConnect = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            pushService = IDouyuDownService.Stub.asInterface(service);
            if (pushService != null) {
                try {
                    pushService.downNewFile(url,notificationId,name);
                } catch (RemoteException e) {
                }
            }
        }
        @Override
        public void onServiceDisconnected(ComponentName arg0) {
        }
    };

    /**
     * 绑定downService
     */
    public  void bindService() {
        Intent intent = new Intent(mContext, DouyuDownService.class);
        // From API 26, a service started from the background must be started as a foreground
        // service. DouyuDownService calls startForeground in onCreate to meet this.
        if (android.os.Build.VERSION.SDK_INT >= 26){
            mContext.startForegroundService(intent);
        }else {
            mContext.startService(intent);
        }
        // BIND_AUTO_CREATE creates the service if startService has not already done so.
        mContext.bindService(intent, sConnect, Context.BIND_AUTO_CREATE);
    }

    /**
     * 下载apk
     */
    public void downFile(String url,int notificationId,String name){
        try{
            // A failure to start or bind is only printed, and the fields below are still assigned.
            bindService();
        }catch (Exception e){
            e.printStackTrace();
        }
        this.url = url;
        this.notificationId = notificationId;
        this.name = name;
    }

    /**
     * 解绑downService
     */
    public void unBindService() {
        if (sConnect != null && mContext != null) {
            try{
                // Exceptions are swallowed. For example, unbindService throws
                // IllegalArgumentException when the connection is not bound.
                mContext.unbindService(sConnect);
                mContext.stopService(new Intent(mContext, DouyuDownService.class));
            }catch (Exception e){
            }
        }
    }
}
