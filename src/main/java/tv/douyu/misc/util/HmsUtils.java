/*
 * Detects the device ROM by running getprop for one system property, caching the verdict in static
 * fields. It then combines that verdict with the app's distribution channel and remotely fetched
 * online-config switches to decide whether some entries and the payment option appear. check() is
 * the only method that reads the property; every later call answers from the cached romName. The
 * switch methods all read config and channel through the SoraApplication instance.
 */
package tv.douyu.misc.util;

import android.text.TextUtils;

import com.tencent.tv.qie.base.SoraApplication;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import tv.douyu.base.util.ChannelUtil;

/**
 * 华为Hms相关工具
 */
public class HmsUtils {

    public static final String EMUI_VERSION_PROPERTY = "ro.build.version.emui";
    /**
     * Raw property value from the first detection; null until check() runs the lookup.
     */
    public static String emuiVersion;
    /**
     * Detection cache: null means not yet detected, "EMUI" when the property was non-empty, ""
     * otherwise.
     */
    public static String romName = null;


    /**
     * Returns only the first output line of getprop, or null when the process cannot be started or
     * reading fails; readLine also yields null when getprop prints nothing.
     */
    public static String getSystemProperty(String property) {
        Process process;
        BufferedReader reader = null;
        try {
            process = Runtime.getRuntime().exec("getprop " + property);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String line = reader.readLine();
            reader.close();
            return line;
        } catch (IOException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean check(String rom) {
        // After the first detection the cached name answers directly, so getprop is not spawned
        // again.
        if (romName != null) {
            return romName.equals(rom);
        }

        emuiVersion = getSystemProperty(EMUI_VERSION_PROPERTY);
        // Any non-empty property value sets "EMUI"; null or "" sets "", so check("EMUI") is false
        // and check("") is true on such devices.
        if (!TextUtils.isEmpty(emuiVersion)) {
            romName = "EMUI";
        } else {
            romName = "";
        }
        return romName.equals(rom);
    }

    /**
     * 需要隐藏王卡入口的华为渠道
     */
    public static boolean hideKingCard() {
        String path_tihuan = OnlineConfigAgent.getInstance().getConfigParams(SoraApplication.getInstance(), "huawei_wangka_switch");
        // A missing or empty "huawei_wangka_switch" parameter defaults to "1", so the entry is
        // hidden unless config sets some other value.
        if (TextUtils.isEmpty(OnlineConfigAgent.getInstance().getConfigParams(SoraApplication.getInstance(), "huawei_wangka_switch"))) {
            path_tihuan = "1";
        }
        // All three must hold: channel "huawei", ROM detected as EMUI, and switch equal to "1".
        return "huawei".equals(ChannelUtil.getChannel(SoraApplication.getInstance())) && isEmui() && "1".equals(path_tihuan);
    }

    /**
     * 华为手机
     *
     * @return true: 华为
     */
    public static boolean isEmui() {
        return check("EMUI");
    }

    /**
     * 华为支付
     */
    public static boolean showHmsPay() {
        // Unlike hideKingCard, a missing or empty "huawei_pay" counts as enabled here; only the
        // value "1" turns the payment option off.
        if (isEmui() && "huawei".equals(ChannelUtil.getChannel(SoraApplication.getInstance())) &&
                !"1".equals(OnlineConfigAgent.getInstance().getConfigParams(SoraApplication.getInstance(), "huawei_pay")))
            return true;
        return false;
    }

    /**
     * 移动合作渠道是否隐藏王卡入口
     */
    public static boolean ydhideKingCard() {
        String path_tihuan = OnlineConfigAgent.getInstance().getConfigParams(SoraApplication.getInstance(), "yidonghezuo_wangka_switch");
        // Same defaulting to "1" as hideKingCard, but for the "yidonghezuo" channel and with no
        // ROM check.
        if (TextUtils.isEmpty(OnlineConfigAgent.getInstance().getConfigParams(SoraApplication.getInstance(), "yidonghezuo_wangka_switch"))) {
            path_tihuan = "1";
        }
        return "yidonghezuo".equals(ChannelUtil.getChannel(SoraApplication.getInstance())) && "1".equals(path_tihuan);
    }
}
