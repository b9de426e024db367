/*
 * Shows device, software, network type, IP and DNS details while a progress bar fills on a timer,
 * then hands over to NetFeedbackActivity. A static handler holds the activity weakly and sends
 * itself a message every 30 ms. Each message adds 1 to the bar until it reads 100, and the next
 * message opens the feedback screen and finishes this one. onDestroy drops any pending messages.
 */
package tv.douyu.user.activity;

import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.BaseBackActivity;
import tv.douyu.misc.util.DeviceUtils;

import java.lang.ref.WeakReference;

public class NetCheckActivity extends BaseBackActivity {
    @BindView(R.id.about_icon)
    ImageView aboutIcon;

    @BindView(R.id.check_pgb)
    ProgressBar checkPgb;

    @BindView(R.id.device_version_tv)
    TextView deviceVersionTv;

    @BindView(R.id.net_env_tv)
    TextView netEnvTv;

    @BindView(R.id.device_ip_tv)
    TextView deviceIpTv;

    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;


    private MyHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_check);
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        // The base runs this hook inside setContentView: bind here, before the views are used.
        ButterKnife.bind(this);

        checkPgb.setProgress(0);
        handler = new MyHandler(this);
        // Starts the loop. The bar goes from 0 to 100 in 100 ticks of 30 ms, and the tick at about
        // 3030 ms opens the feedback screen.
        handler.sendMessageDelayed(Message.obtain(), 30);

        deviceVersionTv.setText(DeviceUtils.getDeviceInfo() + "\n软件版本   " + DeviceUtils.getOSInfo());

        // DHCP info of the Wi-Fi connection. Only its first DNS address is shown, converted from
        // an int by intToIp.
        DhcpInfo d = ((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).getDhcpInfo();

        netEnvTv.setText(DeviceUtils.getNetWorkType(this));
        deviceIpTv.setText("IP地址  " + DeviceUtils.getIpAddress() + "\n" + "DNS  " + DeviceUtils.intToIp(d.dns1));
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes queued ticks, so no message touches the views or starts the feedback screen
        // after destruction.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * The handler is static and holds only a weak reference, so queued messages do not keep a
     * destroyed activity alive. A cleared reference makes a message do nothing.
     */
    private static class MyHandler extends Handler {
        private WeakReference<NetCheckActivity> activityRef;

        private MyHandler(NetCheckActivity activity) {
            activityRef = new WeakReference<NetCheckActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final NetCheckActivity activity = activityRef.get();
            if (activity != null) {

                if (activity.checkPgb.getProgress() < 100) {
                    activity.checkPgb.incrementProgressBy(1);
                    activity.handler.sendMessageDelayed(Message.obtain(), 30);
                } else {
                    activity.startActivity(new Intent(activity, NetFeedbackActivity.class));
                    activity.finish();
                }
            }
        }
    }
}
