/*
 * Forwards network changes and foreground/background switches to the download manager as numeric
 * events, and records the Wi-Fi state in TVKDownloadProxy. getInstance creates a single shared
 * instance lazily.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.TVKDownloadProxy;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKDownloadEventChangeListener;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo.TVKCGICheckTime;

/**
 * 下载信号管理器
 *
 */
public class TVKDownloadEventChangeListenerImp implements ITVKDownloadEventChangeListener
{
    private static TVKDownloadEventChangeListenerImp mDownloadEvent = null;

    /**
     * Creates the instance on the first call, without locking, and returns that same instance
     * afterwards.
     */
    public static TVKDownloadEventChangeListenerImp getInstance()
    {
        if(mDownloadEvent == null)
        {
            mDownloadEvent = new TVKDownloadEventChangeListenerImp();
        }
        return mDownloadEvent;
    }

    @Override
    public void onNetworkChange(int oldStatus, int newStatus)
    {
        // Tracing both branches: status 1 pushes 1, 10, 10 and clears Wi-Fi; status 2 pushes 2 and
        // 9, sets Wi-Fi and may start the time check; any other value pushes 2 and 10 and clears
        // Wi-Fi.
        if(newStatus == 1)
        {
            TVKFactoryManager.getDownloadManager().pushEvent(1);
            TVKFactoryManager.getDownloadManager().pushEvent(10);
        }
        else
        {
            TVKFactoryManager.getDownloadManager().pushEvent(2);
        }

        //WIFI
        if(newStatus == 2)
        {
            TVKFactoryManager.getDownloadManager().pushEvent(9);
            TVKDownloadProxy.setWifi(true);

            // Each Wi-Fi event starts one time-check attempt on a new thread, but only while the
            // check has not yet succeeded.
            if (!TVKCGICheckTime.getInstance().getIsSuccess()){

                try {
                    Thread th = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            TVKCGICheckTime.getInstance().executeRequest();
                        }
                    });
                    th.start();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

        }
        else
        {
            TVKFactoryManager.getDownloadManager().pushEvent(10);
            TVKDownloadProxy.setWifi(false);
        }
    }

    @Override
    public void onSwitchFront()
    {
        // Throwables from the manager are printed and swallowed, so none reaches the caller;
        // onSwitchBackground does the same.
        try {
            TVKFactoryManager.getDownloadManager().appToFront();//后台切回前台
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    @Override
    public void onSwitchBackground()
    {
        try {
            TVKFactoryManager.getDownloadManager().appToBack();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
