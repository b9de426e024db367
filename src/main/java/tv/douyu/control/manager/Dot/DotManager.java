/*
 * Sends a playback report, called a dot here, for the current room about once a minute.
 * setTimerTask resets the received-byte baseline and the counter ec, then starts a loop on the
 * "DotManager" LiveEventBus channel. On each tick it builds a ten-slot string array with
 * combineDotData and passes it to DanmuManager.sendPlayPoint, then posts the next tick. A
 * generation number stops loops from earlier calls. getBytes measures the bytes received since the
 * last baseline. The SharedPreferences helpers keep named long values in the "ByteTemp" file.
 */
package tv.douyu.control.manager.Dot;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.TrafficStats;

import com.alibaba.fastjson.JSON;
import com.evmeto.lib.xdanmuku.danmuku.DanmukuClient;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.qietv.tm.kingcard.KingSimCardManager;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.danmuku.DanmuManager;
import tv.douyu.misc.util.DeviceUtils;
import tv.douyu.misc.util.LogUtil;

import java.util.List;

import com.tencent.tv.qie.app.QieApplication;
import tv.douyu.model.bean.Dot;
import tv.douyu.user.manager.UserInfoManger;
import com.tencent.tv.qie.room.normal.activity.PlayerActivity;
import com.tencent.tv.qie.player.ui.PlayerVideoView;

public class DotManager {

    /**
     * Counter sent in slot 2 for type "0". It is shared and static, and it is reset to 0 by
     * setTimerTask and by type "1".
     */
    public static int ec = 0;
    private static String AUTH_KEY = "YOUR_DOT_AUTH_KEY";
    private static final String TAG = "DOT186";
    /**
     * Each setTimerTask call increments this and the loop it starts keeps a copy, so a loop from
     * an earlier call sees a mismatch and stops.
     */
    private static int timerGeneration = 0;

    /**
     * An empty list serializes to "[]" and returns "" without calling the encoder. The method is
     * synchronized on the class.
     */
    private synchronized static String encodeDotData(List<Dot> list) {
        String jsonString = JSON.toJSONString(list);
        if ("[]".equals(jsonString)) {
            return "";
        }
        LogUtil.i(TAG, "DOT JSON IS " + jsonString);
        String result = DanmukuClient.getInstance(SoraApplication.getInstance()).authcodeEncode(SoraApplication.getInstance(), jsonString, AUTH_KEY);
        LogUtil.i(TAG, "The encode data is " + result);
        return result;
    }

    public static String[] combineDotData(String type, String roomId) {

        // Slot 1 stays null when roomId is null.
        String[] data = new String[10];
        //user
        data[0] = UserInfoManger.getInstance().hasLogin() ? UserInfoManger.getInstance().getUserInfoElemS("uid") : "0";
        //roomid
        if ((roomId != null)) {
            data[1] = roomId;
        }
        //"0"：计数打点，"1"：清零，其他：记录带宽差值
        data[9] = "0";
        // For example, type "0" with ec at 5 gives data[2]="5". Type "1" sends "0" and resets ec.
        // Any other type, null included, puts the getBytes delta in data[9], which also moves the
        // byte baseline.
        if ("0".equals(type)) {
            data[2] = String.valueOf(ec);
        } else if ("1".equals(type)) {
            data[2] = "0";
            ec = 0;
        } else {
            data[2] = "0";
            data[9] = "" + getBytes(type);
        }
        //当前url
        data[3] = PlayerVideoView.staticUrl == null ? "" : PlayerVideoView.staticUrl;
        //当前线路
        data[4] = KingSimCardManager.currentLine;
        data[5] = "0";
        //deviceid
        data[6] = QieApplication.getDeviceID() == null ? "" : QieApplication.getDeviceID() + "|v" + DeviceUtils.getVersion(SoraApplication.getInstance());
        //type
        data[7] = type;
        data[8] = "1";

        LogUtil.i("DOTPLAYER", "Data is " + "[0]-" + data[0] + "[1]-" + data[1] + "[2]-" + data[2] + "[3]-" + data[3]
                + "[4]-" + data[4] + "[5]-" + data[5] + "[6]-" + data[6] + "[7]-" + data[7] + "[8]-" + data[8] + "[9]-" + data[9]);
        return data;
    }

    /**
     * Total received bytes at the last measurement. setTimerTask, setByteTemp and getBytes each
     * set it.
     */
    private static long byteTemp = 0L;

    public static long getByteTemp() {
        return byteTemp;
    }

    public static void setByteTemp(long temp) {
        byteTemp = temp;
    }

    /**
     * Example: a baseline of 1,000,000 and a current total of 1,600,000 return 600,000, and the
     * baseline becomes 1,600,000.
     */
    public static long getBytes(String whichPoint) {

        long byteOnMinute = getTotalRxBytes();
        long byteUsed = byteOnMinute - byteTemp;
        LogUtil.i("v2.0.4", "持续1分钟播放后获取带宽差值 " + byteUsed + " 1分钟后存入本地总带宽 " + getTotalRxBytes());
        byteTemp = byteOnMinute;
        return byteUsed;
    }

    public static void setTimerTask(DanmuManager danmuManager, String roomId, PlayerActivity playerActivity) {
        byteTemp = getTotalRxBytes();
        ec = 0;
        final int gen = ++timerGeneration;

        // The observer is tied to playerActivity's lifecycle. Each tick reads
        // playerActivity.roomId, so it uses the value current at that moment.
        LiveEventBus.get("DotManager").observe(playerActivity, integer -> {
            // Runs only if no newer setTimerTask has started and the posted value is this loop's
            // own generation.
            if (gen != timerGeneration || !Integer.valueOf(gen).equals(integer)) {
                return;
            }
            String[] datas = DotManager.combineDotData("0", playerActivity.roomId);
            danmuManager.sendPlayPoint(datas);
            LogUtil.i("DOTPLAYER", "ec number is " + ec);
            // Reposting the generation after 60000 ms, one minute, keeps the loop going.
            LiveEventBus.get("DotManager").postDelay(gen, 60000L);
        });
        // The first tick is posted at once, with no delay.
        LiveEventBus.get("DotManager").post(gen);
    }

    public static void saveBytesInfo(String temp, long byte_temp) {

        SharedPreferences pref = SoraApplication.getInstance().getBaseContext().getSharedPreferences("ByteTemp", Context.MODE_PRIVATE);
        LogUtil.i("V2.0.4", "save " + temp + " is " + byte_temp);
        // commit() writes synchronously; its boolean result is ignored.
        pref.edit().putLong(temp, byte_temp).commit();
    }

    public static long getBytesInfo(String byte_temp) {

        SharedPreferences pref = SoraApplication.getInstance().getBaseContext().getSharedPreferences("ByteTemp", Context.MODE_PRIVATE);
        // Returns 0 when the key is absent.
        return pref.getLong(byte_temp, 0L);
    }

    public static void cleanBytesInfo() {
        SharedPreferences pref = SoraApplication.getInstance().getBaseContext().getSharedPreferences("ByteTemp", Context.MODE_PRIVATE);
        // Removes every key in "ByteTemp".
        pref.edit().clear().commit();
    }

    public static long getTotalRxBytes() {
        // Reports 0 instead of TrafficStats.UNSUPPORTED, so byte deltas stay 0 on devices without
        // traffic statistics.
        return TrafficStats.getTotalRxBytes() == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes());
    }
}
