/*
 * Collects name/value parameters about network conditions, such as a type tag, a code, the local
 * IP and the user id, and sends them through APIHelper.reportNetInfo. There are three scenarios.
 * The main-page and video reports first ping a fixed host on a new background thread and, if the
 * ping succeeds, append the resolved IP under a given key before sending. The live report takes
 * its addresses from the caller and sends at once on the calling thread. Every send uses a fresh,
 * empty DefaultStringCallback subclass.
 */
package tv.douyu.control.manager;

import com.stealthcopter.networktools.Ping;
import com.stealthcopter.networktools.ping.PingResult;
import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultStringCallback;
import tv.douyu.model.bean.ParameterBean;
import tv.douyu.user.manager.UserInfoManger;

public class NetReportManager {

    private static String getCurrentUid() {
        return UserInfoManger.getInstance().getUid();
    }

    /**
     * 首页网络情况反馈
     */
    public static void reportMainPage(String aijkcode) {

        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("tp", "above"));
        paramList.add(new ParameterBean("code", aijkcode));

        String localIp = DeviceUtils.getIpAddress();
        paramList.add(new ParameterBean("lip", localIp));
        paramList.add(new ParameterBean("uid", getCurrentUid()));
        paramList.add(new ParameterBean("host", APIHelper.HOST_URL));

        // Its value is filled in by pingAndReport, and it is appended only when the ping succeeds,
        // so "qip" is absent from a report whose ping failed.
        ParameterBean beanQIP = new ParameterBean("qip", "");

        // Returns at once; the list is filled and sent later on the background thread.
        pingAndReport("api.qiecdn.com", beanQIP, paramList);

    }

    /**
     * 直播网络情况反馈
     */
    public static void reportLive(String aijkcode, String roomId, String wsip, String rip, String host) {
        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("tp", "live"));
        // The live report carries the code under "aijkcode", while the main-page report uses
        // "code".
        paramList.add(new ParameterBean("aijkcode", aijkcode));

        String localIp = DeviceUtils.getIpAddress();
        paramList.add(new ParameterBean("lip", localIp));

        paramList.add(new ParameterBean("uid", getCurrentUid()));
        paramList.add(new ParameterBean("rid", roomId));

        paramList.add(new ParameterBean("wsip", wsip));
        paramList.add(new ParameterBean("rip", rip));

        paramList.add(new ParameterBean("host", host));

        // No ping is done here, so the request is made on the caller's thread.
        APIHelper.getSingleton().reportNetInfo(SoraApplication.getInstance(), paramList, getNetCallback());
    }

    /**
     * 视频网络情况反馈
     */
    public static void reportVideo(String time, String aijkcode) {

        List<ParameterBean> paramList = new ArrayList<>();
        paramList.add(new ParameterBean("tp", "vod"));
        paramList.add(new ParameterBean("time", time));
        paramList.add(new ParameterBean("aijkcode", aijkcode));
        String localIp = DeviceUtils.getIpAddress();
        paramList.add(new ParameterBean("lip", localIp));
        paramList.add(new ParameterBean("uid", getCurrentUid()));

        // Here "wsip" ends up holding the pinged address of the playback host, not a
        // caller-supplied value as in reportLive.
        ParameterBean beanVIP = new ParameterBean("wsip", "");
        pingAndReport("qietv-play.qiecdn.com", beanVIP, paramList);

    }

    /**
     * No methods are overridden, so responses get DefaultStringCallback's own handling.
     */
    public static DefaultStringCallback getNetCallback() {
        return new DefaultStringCallback() {
        };
    }

    private static void pingAndReport(final String address, final ParameterBean param, final List<ParameterBean> list) {
        Thread reportThread = new Thread() {
            @Override
            public void run() {
                try {
                    // Pings five times, each with a 10000 ms timeout; a null or errored result
                    // skips the IP.
                    PingResult pingResult = Ping.onAddress(address).setTimeOutMillis(10000).setTimes(5).doPing();
                    if (pingResult != null && !pingResult.hasError()) {
                        String ip = pingResult.getAddress().getHostAddress();
                        // The caller's bean is changed in place and added last, so the IP is
                        // always the final parameter.
                        param.value = ip;
                        list.add(param);
                    }
                } catch (Exception e) {
                    // A ping exception is only printed; the report below is still sent without
                    // the resolved IP.
                    e.printStackTrace();
                }
                try {
                    // 上报网络状态，ping 失败时不带解析到的 IP
                    APIHelper.getSingleton().reportNetInfo(SoraApplication.getInstance(), list, getNetCallback());
                } catch (Exception e) {
                    // An exception from the report call is only printed.
                    e.printStackTrace();
                }
            }
        };
        // The thread is never joined, so callers cannot tell when or whether the report was sent.
        reportThread.start();
    }

}
