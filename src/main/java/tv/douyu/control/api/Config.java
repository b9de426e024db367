/*
 * Holds the player and app preferences in one shared instance backed by the MMKV store with ID
 * key_player_config. getInstance builds the instance once, and loadConfig copies each stored key,
 * or its default, into a field. After that the getters and setters read and change only those
 * fields, and nothing reaches the store until saveConfig writes every field back under the same
 * keys. The GCPopShow toggle and the three login-closed date stamps skip the fields and go to the
 * store directly. getCurrentLineBean matches playback lines against the saved on-demand
 * resolution, and the nested classes hold the integer codes the settings use.
 */
package tv.douyu.control.api;

import android.content.Context;
import android.text.TextUtils;

import com.litesuits.common.assist.Network;
import com.tencent.mmkv.MMKV;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.util.DateUtils;

import java.util.List;

import com.tencent.tv.qie.demandvideo.player.VideoLinesbean;
import tv.douyu.user.manager.UserInfoManger;

/**
 * 配置类
 */
public class Config {

    /**
     * Shared instance, created lazily by getInstance and null until the first call.
     */
    protected static Config instance;
    /**
     * Brightness and volume load as -1 when nothing has been saved.
     */
    protected float screenLight;
    protected float volume;
    // 弹幕密度
    protected int danmakuDensity;
    // 弹幕透明度
    protected float danmakuTransparency = 1.0f;
    // 弹幕大小
    protected int danmakuSize;
    // 弹幕描边
    protected int danmakuBorderStyle;
    // 画面比例
    protected int videoAspectRatio = 1;
    // 是否硬解码
    protected boolean hardDecoder;
    // 是否高画质
    protected boolean highQuality;
    // 后台播放
    protected boolean backgroundPlay = true;

    /**
     * Assigned by getInstance only after loadConfig returns, so it is still null while loading;
     * resetVideoInfo relies on it for the mobile-network check.
     */
    protected Context context;
    // 弹幕位置
    private int danmakuPosition;
    // 屏蔽礼物动画
    private boolean giftDisable;

    /**
     * Private, so instances come only from getInstance.
     */
    private Config() {
    }

    /**
     * Instance initializers run before the constructor body, so the store is already open when
     * getInstance calls loadConfig on the new object.
     */
    private MMKV mmkv = MMKV.mmkvWithID("key_player_config");

    protected boolean netWork = false;
    /**
     * Uses VideoResolutionState codes 0 to 2; -1 means no choice yet, and the getter then decides
     * from the network.
     */
    private int videoResolutionState;// 清晰度
    /**
     * Uses the DemandResolutionMState scale (0, 10, 20, 30, 99), which is separate from the
     * VideoResolutionState scale.
     */
    private int demandResolutionState;// 视频点播清晰度
    private boolean showFloatVideo = true;// 是否首页小窗播放
    private boolean gestureEnabled;  //开启声音，亮度和进度调节
    private boolean autoListLoading = false;// 是否自动加载更多
    private boolean categoryShowAll;  //是否显示栏目默认选项
    private String videoLine;// 线路
    private boolean suspendOn = false;// 是否打开悬浮窗口
    private long suspendTime;// 悬浮窗口自动消失
    private String switchStatus = "0";//1开启 0关闭
    private boolean guessLandscapePush = true;
    private boolean guessChatroomPush = true;

    public int getDemand_resolution_state() {
        return demandResolutionState;
    }

    public void setDemand_resolution_state(int demand_resolution_state) {
        this.demandResolutionState = demand_resolution_state;
    }
    public boolean getShowFloatVideo() {
        return showFloatVideo;
    }
    public void setShowFloatVideo(boolean showFloatVideo) {
        this.showFloatVideo = showFloatVideo;
    }
    public boolean isBackgroundPlay() {
        return backgroundPlay;
    }
    public void setBackgroundPlay(boolean backgroundPlay) {
        this.backgroundPlay = backgroundPlay;
    }

    /***
     * 获取是否屏蔽礼物动画
     */
    public boolean isGift_disable() {
        return giftDisable;
    }

    /***
     * 设置是否屏蔽礼物动画
     */
    public void setGift_disable(boolean gift_disable) {
        this.giftDisable = gift_disable;
    }

    public int getVideo_resolution_state() {
        // The -1 sentinel is resolved on each read: 2 (VideoResolutionState.SD) when WiFi is
        // available, otherwise 0 (LD). The field itself keeps -1, but saveConfig stores the
        // resolved value, so the first save fixes whichever choice the network gave at that
        // moment.
        if (videoResolutionState == -1) {
            return Network.isWifiAvailable(SoraApplication.getInstance()) ? 2 : 0;
        }
        return videoResolutionState;
    }

    public void setVideo_resolution_state(int video_resolution_state) {
        this.videoResolutionState = video_resolution_state;
    }

    public String getVideo_line() {
        return videoLine;
    }

    public void setVideo_line(String videoLine) {
        this.videoLine = videoLine;
    }

    /**
     * Clears the chosen line for every user but resets the two resolutions only for logged-out
     * users. On a mobile connection both become 0; otherwise they become 2
     * (VideoResolutionState.SD) and 30 (DemandResolutionMState.SD). The closing saveConfig also
     * writes any other unsaved in-memory changes.
     */
    public void resetVideoInfo() {
        setVideo_line("");
        if (!UserInfoManger.getInstance().isLogin()) {
            // 重置清晰度
            if (Network.isMobileConnected(context)) {
                setVideo_resolution_state(Config.VideoResolutionState.LD);
                setDemand_resolution_state(Config.DemandResolutionMState.LD);
            } else {
                setVideo_resolution_state(Config.VideoResolutionState.SD);
                setDemand_resolution_state(Config.DemandResolutionMState.SD);
            }
        }
        saveConfig();
    }

    public boolean isCategory_show_all() {
        return categoryShowAll;
    }

    public void setCategory_show_all(boolean category_show_all) {
        this.categoryShowAll = category_show_all;
    }

    /**
     * Only the first call loads from the store and keeps its context; later calls return the same
     * object and ignore their argument.
     */
    public static Config getInstance(Context context) {
        if (instance == null) {
            instance = new Config().loadConfig(context);
            instance.context = context;
        }
        return instance;
    }

    public boolean getmIsHighQuality() {
        return highQuality;
    }

    public void setmIsHighQuality(boolean isHighQuality) {
        this.highQuality = isHighQuality;
    }

    public int getmVideoAspectRatio() {
        return videoAspectRatio;
    }

    public void setmVideoAspectRatio(int aspectRatio) {
        this.videoAspectRatio = aspectRatio;
    }

    public void setmAutoListLoading(boolean autoListLoading) {
        this.autoListLoading = autoListLoading;
    }

    public boolean getmAutoListLoading() {
        return autoListLoading;
    }

    public float getDanmakuTransparency() {
        return danmakuTransparency;
    }

    public void setDanmakuTransparency(float danmakuTransparency) {
        this.danmakuTransparency = danmakuTransparency;
    }

    public float getmScreenLight() {
        return screenLight;
    }

    public void setmScreenLight(float screenLight) {
        this.screenLight = screenLight;
    }

    public float getmVolume() {
        return volume;
    }

    public void setmVolume(float volume) {
        this.volume = volume;
    }

    public int getmDanmakuBorderStyle() {
        return danmakuBorderStyle;
    }

    public void setmDanmakuBorderStyle(int danmakuBorderStyle) {
        this.danmakuBorderStyle = danmakuBorderStyle;
    }

    public int getmDanmakuDensity() {
        return danmakuDensity;
    }

    public void setmDanmakuDensity(int danmakuDensity) {
        this.danmakuDensity = danmakuDensity;
    }

    public int getmDanmakuSize() {
        return danmakuSize;
    }

    public void setmDanmakuSize(int danmakuSize) {
        this.danmakuSize = danmakuSize;
    }

    public boolean getmIsHardDecoder() {
        return hardDecoder;
    }

    public void setmIsHardDecoder(boolean hardDecoder) {
        this.hardDecoder = hardDecoder;
    }

    public boolean getmIsNetWork() {
        return netWork;
    }

    public int getDanmakuPosition() {
        return danmakuPosition;
    }

    public void setDanmakuPosition(int danmakuPosition) {
        this.danmakuPosition = danmakuPosition;
    }

    public boolean isGesture_enabled() {
        return gestureEnabled;
    }

    public void setGesture_enabled(boolean gesture_enabled) {
        this.gestureEnabled = gesture_enabled;
    }

    public void setmIsNetWork(boolean isNetWork) {
        this.netWork = isNetWork;
    }

    public boolean getIsSuspendOn() {
        return suspendOn;
    }

    public void setIsSuspendOn(boolean isSuspendOn) {
        suspendOn = isSuspendOn;
    }

    public long getmSuspendTime() {
        return suspendTime;
    }

    public void setmSuspendTime(long suspendTime) {
        this.suspendTime = suspendTime;
    }

    public String getSwitch_status() {
        return switchStatus;
    }

    public void setSwitch_status(String switch_status) {
        this.switchStatus = switch_status;
    }

    public void setGuessLandscapePush(boolean guessLandscapePush) {
        this.guessLandscapePush = guessLandscapePush;
    }

    public boolean getGLPushStatus() {
        return guessLandscapePush;
    }

    public void setGuessChatroomPush(boolean guessChatroomPush) {
        this.guessChatroomPush = guessChatroomPush;
    }

    public boolean getGCPushStatus() {
        return guessChatroomPush;
    }

    public void setGCPopShow(boolean show) {
        // Written to the store at once rather than through a field, so saveConfig and loadConfig
        // never touch this key; reads default to true.
        this.mmkv.putBoolean("GCPopShow", show);
    }

    public boolean getGCPopShow() {
        return this.mmkv.getBoolean("GCPopShow", true);
    }

    public void setLiveLoginClosed() {
        // Stores whatever DateUtils.getCurentDate() returns now. getLiveLoginClosed is true only
        // while that call still returns the same string, so the closed state lapses once its value
        // changes.
        this.mmkv.putString("login_live", DateUtils.getCurentDate());
    }

    public boolean getLiveLoginClosed() {
        String date = this.mmkv.getString("login_live", "");
        return TextUtils.equals(DateUtils.getCurentDate(), date);
    }

    public void setDemandLoginClosedP() {
        // Same stamp-and-compare scheme under its own key, so the live flag and the two demand
        // flags lapse independently.
        this.mmkv.putString("login_demand_p", DateUtils.getCurentDate());
    }

    public boolean getDemandLoginClosedP() {
        String date = this.mmkv.getString("login_demand_p", "");
        return TextUtils.equals(DateUtils.getCurentDate(), date);
    }

    public void setDemandLoginClosedL() {
        this.mmkv.putString("login_demand_l", DateUtils.getCurentDate());
    }

    public boolean getDemandLoginClosedL() {
        String date = this.mmkv.getString("login_demand_l", "");
        return TextUtils.equals(DateUtils.getCurentDate(), date);
    }

    /**
     * Persists every field under the exact keys loadConfig reads. A key renamed in only one of the
     * two methods makes that setting fall back to its default on the next load. The resolution is
     * written through its getter, so a stored -1 is replaced by the network-based value.
     */
    public void saveConfig() {
        this.mmkv
                .putFloat("ScreenLight", getmScreenLight())
                .putFloat("Volume", getmVolume())
                .putFloat("DanmakuTransparency", getDanmakuTransparency())
                .putInt("DanmakuDensity", getmDanmakuDensity())
                .putInt("DanmakuBorderStyle", getmDanmakuBorderStyle())
                .putInt("DanmakuSize", getmDanmakuSize())
                .putInt("DanmakuPosition", getDanmakuPosition())
                .putInt("VideoAspectRatio", getmVideoAspectRatio())
                .putBoolean("IsHardDecoder2", getmIsHardDecoder())
                .putBoolean("IsHighQuality", getmIsHighQuality())
                .putBoolean("IsNetWork", getmIsNetWork())
                .putBoolean("GestureEnabled", isGesture_enabled())
                .putBoolean("AutoListLoading", getmAutoListLoading())
                .putBoolean("category_show_all", isCategory_show_all())
                .putInt("video_resolution_state", getVideo_resolution_state())
                .putInt("demand_resolution_state", getDemand_resolution_state())
                .putString("video_line_name", getVideo_line())
                .putBoolean("IsSuspendOn", getIsSuspendOn())
                .putLong("SuspendTime", suspendTime)
                .putString("RemindStatus", getSwitch_status())
                .putBoolean("backgroundPlay", isBackgroundPlay())
                .putBoolean("showFloatVideo", getShowFloatVideo())
                .putBoolean("giftDisable", isGift_disable())
                .putBoolean("GuessLandscapePush", getGLPushStatus())
                .putBoolean("GuessChatRoomPush", getGCPushStatus());
    }

    /**
     * Loads each stored value through its setter, using the second argument whenever the key is
     * absent, and returns this so getInstance can create and load in one expression.
     */
    protected Config loadConfig(Context context) {
        setmScreenLight(mmkv.getFloat("ScreenLight", -1));
        setmVolume(mmkv.getFloat("Volume", -1));
        setmDanmakuDensity(mmkv.getInt("DanmakuDensity", DanmakuDensity.NORMAL));
        setDanmakuTransparency(mmkv.getFloat("DanmakuTransparency", 1.0f));
        setmDanmakuBorderStyle(mmkv.getInt("DanmakuBorderStyle", DanmakuBorderStyle.AUTO));
        setmDanmakuSize(mmkv.getInt("DanmakuSize", 18));
        setmVideoAspectRatio(mmkv.getInt("VideoAspectRatio", VideoAspectRatio.AP_16_9));
        setmIsHardDecoder(mmkv.getBoolean("IsHardDecoder2", true));
        setmIsHighQuality(mmkv.getBoolean("IsHighQuality", true));
        setmIsNetWork(mmkv.getBoolean("IsNetWork", false));
        setDanmakuPosition(mmkv.getInt("DanmakuPosition", DanmakuPosition.TOP));
        setGesture_enabled(mmkv.getBoolean("GestureEnabled", true));
        setmAutoListLoading(mmkv.getBoolean("AutoListLoading", true));
        setCategory_show_all(mmkv.getBoolean("category_show_all", false));
        // Defaulting to -1 leaves the first choice to getVideo_resolution_state's WiFi check.
        setVideo_resolution_state(mmkv.getInt("video_resolution_state", -1));
        // 0 is DemandResolutionMState.LD.
        setDemand_resolution_state(mmkv.getInt("demand_resolution_state", 0));
        setVideo_line(mmkv.getString("video_line_name", ""));
        setIsSuspendOn(mmkv.getBoolean("IsSuspendOn", false));
        // 15 * 60 * 1000 = 900000 ms, fifteen minutes.
        setmSuspendTime(mmkv.getLong("SuspendTime", 15 * 60 * 1000));
        setSwitch_status(mmkv.getString("RemindStatus", "0")); // 0关  1开启
        setBackgroundPlay(mmkv.getBoolean("backgroundPlay", true));
        setShowFloatVideo(mmkv.getBoolean("showFloatVideo", true));
        setGift_disable(mmkv.getBoolean("giftDisable", false));
        setGuessLandscapePush(mmkv.getBoolean("GuessLandscapePush", true));
        setGuessChatroomPush(mmkv.getBoolean("GuessChatRoomPush", true));
        return this;
    }

    /**
     * Returns the line whose getClear() equals the saved on-demand resolution. Failing that, it
     * falls back to the first or last line and adopts that line's resolution, in memory only until
     * saveConfig. The list needs at least one entry, because get(0) is reached whenever nothing
     * matches. With resolutions [10, 20, 30]: a saved 20 returns the middle line; a saved 25 takes
     * the first (10 < 25) and sets 10; a saved 5 skips the first (10 is not < 5) and takes the
     * last (30 > 5), setting 30.
     */
    public VideoLinesbean getCurrentLineBean(List<VideoLinesbean> videoLines) {
        VideoLinesbean bean;
        // 设置当前清晰度
        for (int i = 0; i < videoLines.size(); i++) {
            bean = videoLines.get(i);
            if (bean.getClear() == getDemand_resolution_state()) {
                setDemand_resolution_state(bean.getClear());
                return bean;
            }
        }
        // 首条线路清晰度低于当前清晰度时取首条
        if (videoLines.get(0).getClear() < getDemand_resolution_state()) {
            setDemand_resolution_state(videoLines.get(0).getClear());
            bean = videoLines.get(0);
        } else if (videoLines.get(videoLines.size() - 1).getClear() > getDemand_resolution_state()) {
            // 末条线路清晰度高于当前清晰度时取末条
            setDemand_resolution_state(videoLines.get(videoLines.size() - 1).getClear());
            bean = videoLines.get(videoLines.size() - 1);
        } else {
            // Reached only when the first line is not below the saved value and the last is not
            // above it, for example [30, 10] with 20 saved; the saved resolution stays unchanged.
            bean = null;
        }
        return bean;
    }

    public static class DemandResolutionMState {
        public static final int LD = 0;// 流畅
        public static final int MD = 10;// 普清
        public static final int HD = 20;// 高清
        public static final int SD = 30;// 超清
        public static final int BD = 99;// 蓝光

        /***
         * 转后清晰度中文名
         */
        public static String toString(int mClearState) {
            String value = "";
            switch (mClearState) {
                case LD:
                    value = "流畅";
                    break;
                case MD:
                    value = "普清";
                    break;
                case HD:
                    value = "高清";
                    break;
                case SD:
                    value = "超清";
                    break;
                case BD:
                    value = "蓝光";
                    break;
                // Any code outside the five constants gets the same label as SD.
                default:
                    value = "超清";
                    break;
            }
            return value;
        }
    }

    /**
     * Separate 0 to 2 scale used by getVideo_resolution_state and resetVideoInfo; its numbers do
     * not line up with DemandResolutionMState's.
     */
    public static class VideoResolutionState {
        public final static int LD = 0;
        public final static int HD = 1;
        public final static int SD = 2;

        /***
         * 转后清晰度中文名
         */
        public static String toString(int mClearState) {
            String value = "";
            switch (mClearState) {
                case LD:
                    value = "普清";
                    break;
                case HD:
                    value = "高清";
                    break;
                case SD:
                    value = "超清";
                    break;
                // Unknown codes share SD's label, matching the demand scale's fallback.
                default:
                    value = "超清";
                    break;
            }
            return value;
        }
    }

    public static class DanmakuPosition {
        public static final int TOP = 8;
        public static final int BOTTOM = 9;
        public static final int WHOLE = 10;
    }

    public static class VideoLine {
        public static final int WANG_SU = 0;// 网宿
        public static final int WANG_SU_SECOND = 1;// 网宿备用
        public static final int LAN_XUN = 2;// 蓝讯
        public static final int DI_LIAN = 3;
    }

    public static class DanmakuSize {
        public static final int SMALL = 17;
        public static final int NORMAL = 22;
        public static final int BIG = 32;
        public static final int XBIG = 48;
    }

    public static class DanmakuBorderStyle {
        public static final int AUTO = 0;// 自动
        public static final int FAST = 1;// 流畅
        public static final int RECOMENT = 2;// 推荐
        public static final int BEST = 3;// 最佳
    }

    public static class DanmakuDensity {
        public static final int NONE = 3;
        public static final int HIGH = 2;
        public static final int NORMAL = 1;
        public static final int LOWER = 0;
    }

    public static class DanmakuTransparency {
        public static final float LOWER = 0.15f;
    }

    /**
     * AP_16_9 (1) is both the field initializer and the loadConfig default.
     */
    public static class VideoAspectRatio {
        public static final int AUTO = 0;
        public static final int AP_16_9 = 1;
        public static final int AP_4_3 = 2;
        public static final int FULL = 3;
    }
}
