/*
 * Decides channel-specific payment and card features from the app's channel name, Umeng online
 * config switches and whether the device runs EMUI. EMUI is detected by reading a system property
 * through the getprop shell command. check caches the detected system type in a static field, so
 * the command runs only on the first call and the result stays fixed for the process.
 */
package tv.douyu.pay.utils;

import android.text.TextUtils;

import com.umeng.onlineconfig.OnlineConfigAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.base.util.ChannelUtil;

public class HmsUtils {

    private static final String EMUI_VERSION_PROP = "ro.build.version.emui";
    private static String emuiVersion;
    private static String cachedSystemType;

    private static String getSystemProperty( String propName) {
        BufferedReader input = null;
        try {
            // Runs getprop as a separate process and keeps only the first line of its output; an
            // IOException returns null.
            java.lang.Process p = Runtime.getRuntime().exec( "getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            String lineStr = input.readLine();
            input.close();
            return lineStr;
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean check(String type) {
        if (cachedSystemType != null) {
            return cachedSystemType.equals(type);
        }
        emuiVersion = getSystemProperty(EMUI_VERSION_PROP);
        if (!TextUtils.isEmpty(emuiVersion)) {
            // Any non-empty EMUI version counts as EMUI; otherwise the empty string is cached so
            // detection is not retried.
            cachedSystemType = "EMUI";
        } else {
            cachedSystemType = "";
        }
        return cachedSystemType.equals(type);
    }

    public static boolean isEmui() {
        return check("EMUI");
    }


    public static boolean showHmsPay() {
        boolean flag = false;
        // True only when all three hold: an EMUI device, the huawei channel, and a huawei_pay
        // switch other than "1", including an absent one.
        if (isEmui() && "huawei".equals(ChannelUtil.getChannel(SoraApplication.getInstance())) && !"1".equals(OnlineConfigAgent.getInstance().getConfigParams(SoraApplication.getInstance(),"huawei_pay"))) {
            flag = true;
        }
        return flag;
    }

    /**
     * 华为定制版隐藏王卡
     */
    public static boolean hideKingCard() {
        String switchState = OnlineConfigAgent.getInstance().getConfigParams(SoraApplication.getInstance(),"huawei_wangka_switch");
        // An empty or missing switch defaults to "1", so on a huawei EMUI build the card is hidden
        // unless the config sets another value.
        switchState = TextUtils.isEmpty(OnlineConfigAgent.getInstance().getConfigParams(SoraApplication.getInstance(),"huawei_wangka_switch")) ? "1" : switchState;
        boolean flag = ("huawei".equals(ChannelUtil.getChannel(SoraApplication.getInstance())) && isEmui()) && "1".equals(switchState);
        return flag;
    }

    /**
     * yidonghezuo 渠道隐藏王卡
     */

    public static boolean ydhideKingCard(){
        String switchState = OnlineConfigAgent.getInstance().getConfigParams(SoraApplication.getInstance(),"yidonghezuo_wangka_switch");
        switchState = TextUtils.isEmpty(OnlineConfigAgent.getInstance().getConfigParams(SoraApplication.getInstance(),"yidonghezuo_wangka_switch")) ? "1" : switchState;
        // Same default as above, but only the yidonghezuo channel is checked, with no EMUI
        // requirement.
        boolean flag =  ("yidonghezuo".equals(ChannelUtil.getChannel(SoraApplication.getInstance()))) && "1".equals(switchState);
        return flag;
    }
}
