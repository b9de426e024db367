/*
 * Shows a timed network check screen. The progress bar advances one step every 30 ms, so about 3
 * seconds for 100 steps, and then the app opens NetFeedbackActivity and this screen finishes.
 * While the bar runs, the screen shows device and OS info, network type, IP address and the first
 * DNS server from the WiFi DHCP info. initView must find the views before initLogic uses them. The
 * handler holds only a weak reference to the activity, and onDestroy clears its pending ticks.
 */
package com.tencent.tv.qie.usercenter.setting.activity;

import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;
import tv.douyu.misc.util.DeviceUtils;

import java.lang.ref.WeakReference;

public class NetCheckActivity extends SoraActivity {
    ImageView aboutIcon;
    ProgressBar checkPgb;
    TextView deviceIpTv;
    TextView deviceVersionTv;
    TextView netEnvTv;
    private LinearLayout bottomLayout;
    /**
     * Created in initLogic; onDestroy dereferences it, so initLogic must have run before the
     * activity is destroyed.
     */
    private MyHandler myHandler;

    public static MyHandler getMyHandler(NetCheckActivity activity) {
        return activity.myHandler;
    }

    public void initLogic() {
        super.initLogic();
        // Starting from 0 makes the handler run the full 100 ticks before it moves on.
        this.checkPgb.setProgress(0);
        this.myHandler = new MyHandler(this);
        this.myHandler.sendMessageDelayed(Message.obtain(), 30);
        this.deviceVersionTv.setText(String.format(getString(R.string.software_version), new Object[]{DeviceUtils.getDeviceInfo(), DeviceUtils.getOSInfo()}));
        // "wifi" is the WiFi system service name; dns1 is an int that intToIp turns into dotted
        // text.
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService("wifi");
        DhcpInfo dhcpInfo = wm.getDhcpInfo();
        this.netEnvTv.setText(DeviceUtils.getNetWorkType(this));
        this.deviceIpTv.setText(String.format(getString(R.string.ip_dns_info), new Object[]{DeviceUtils.getIpAddress(), DeviceUtils.intToIp(dhcpInfo.dns1)}));
    }

    private void initViews() {
        this.checkPgb = (ProgressBar) findViewById(R.id.check_pgb);
        this.deviceVersionTv = (TextView) findViewById(R.id.device_version_tv);
        this.deviceIpTv = (TextView) findViewById(R.id.device_ip_tv);
        this.netEnvTv = (TextView) findViewById(R.id.net_env_tv);
        this.bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        this.aboutIcon = (ImageView) findViewById(R.id.about_icon);
    }

    public void initView() {
        super.initView();
        initViews();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_check);
    }

    public void onDestroy() {
        super.onDestroy();
        // Drops the queued tick so that no later tick touches this activity or starts the feedback
        // screen after it is destroyed.
        this.myHandler.removeCallbacksAndMessages(null);
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    // Advances the progress bar by one step every 30 ms, then opens the feedback screen
    public static class MyHandler extends Handler {
        /**
         * Weak, so a queued tick does not keep a destroyed activity alive; once the activity is
         * collected, get() returns null and the chain of ticks stops.
         */
        private WeakReference<NetCheckActivity> activity;

        private MyHandler(NetCheckActivity activity) {
            this.activity = new WeakReference(activity);
        }

        public void handleMessage(Message msg) {
            NetCheckActivity netCheckActivity = this.activity.get();
            if (netCheckActivity != null) {
                // Each tick below 100 adds 1 and schedules the next one; at 100 no tick is
                // scheduled, and the feedback screen opens once.
                if (netCheckActivity.checkPgb.getProgress() < 100) {
                    netCheckActivity.checkPgb.incrementProgressBy(1);
                    NetCheckActivity.getMyHandler(netCheckActivity).sendMessageDelayed(Message.obtain(), 30);
                    return;
                }
                netCheckActivity.startActivity(new Intent(netCheckActivity, NetFeedbackActivity.class));
                netCheckActivity.finish();
            }
        }
    }
}
