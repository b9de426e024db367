package com.tencent.tv.qie.player.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.litesuits.common.assist.Network;
import com.tencent.mmkv.MMKV;
import com.tencent.tv.qie.base.Contants;
import com.tencent.tv.qie.util.ApplicationUtil;
import com.tencent.tv.qie.util.DateUtils;

/**
 * Process-wide player settings backed by one MMKV store. Fields act as a cache: getters reread the
 * store, falling back to the field, and setters write the field and then the store unless loading
 * is in progress.
 */
public class Config {

    public static class DanmakuBorderStyle {

        /**
         * auto
         */
        public static final int AUTO = 0;

        /**
         * fast
         */
        public static final int FAST = 1;

        /**
         * recoment
         */
        public static final int RECOMENT = 2;

        /**
         * best
         */
        public static final int BEST = 3;
    }

    public static class DanmakuDensity {

        /**
         * lower
         */
        public static final int LOWER = 0;

        /**
         * normal
         */
        public static final int NORMAL = 1;

        /**
         * high
         */
        public static final int HIGH = 2;

        /**
         * NONE
         */
        public static final int NONE = 3;
    }

    /**
     * Values start at 8, not 0, and are stored as they are under DanmakuPosition.
     */
    public static class DanmakuPosition {

        /**
         * top
         */
        public static final int TOP = 8;

        /**
         * bottom
         */
        public static final int BOTTOM = 9;

        /**
         * WHOLE
         */
        public static final int WHOLE = 10;
    }

    public static class DanmakuSize {

        /**
         * xbig
         */
        public static final int XBIG = 48;

        /**
         * big
         */
        public static final int BIG = 32;

        /**
         * normal
         */
        public static final int NORMAL = 22;

        /**
         * small
         */
        public static final int SMALL = 17;
    }

    public static class DanmakuTransparency {

        /**
         * lower (0.15f)
         */
        public static final float LOWER = 0.15f;
    }

    public static class VideoAspectRatio {

        /**
         * aspect 4:3
         */
        public static final int AP_4_3 = 2;
        /**
         * aspect 16:9
         */
        public static final int AP_16_9 = 1;

        /**
         * auto aspect
         */
        public static final int AUTO = 0;
        /**
         * full screen
         */
        public static final int FULL = 3;
    }

    public static class VideoLine {
        /**
         * 网宿线路:0
         */
        public static final int WANG_SU = 0;

        /**
         * 网宿线路(lds):1
         */
        public static final int WANG_SU_SECOND = 1;

        /**
         * 蓝讯线路:2
         */
        public static final int LAN_XUN = 2;

        /**
         * 帝联线路:3
         */
        public static final int DI_LIAN = 3;
    }

    /**
     * LD, HD and SD are the stored values. getVideoResolutionState also treats -1 as automatic.
     */
    public static class VideoResolutionState {
        //低清
        public static final int LD = 0;
        //高清
        public static final int HD = 1;
        //超清
        public static final int SD = 2;

        /**
         * Any value other than LD or HD, including -1, falls back to the SD label.
         */
        public static String toString(int videoResolutionState) {
            switch (videoResolutionState) {
                case LD:
                    return "普清";
                case HD:
                    return "高清";
                default:
                    return "超清";
            }
        }
    }

    /**
     * LoadConfig replaces this 0 with the stored position, or WHOLE when none is stored.
     */
    private int danmakuPosition;

    private float mTransparency = 1.0f;

    /**
     * While true, canSaveConfig returns false, so setters only update fields.
     */
    private boolean mLoadingConfig;

    /**
     * 屏幕亮度
     */
    protected float mScreenLight;

    /**
     * 音量
     */
    protected float mVolume;

    /**
     * 弹幕密度
     */
    protected int mDanmakuDensity;

    /**
     * 弹幕描边样式填充
     */
    protected int mDanmakuBorderStyle;

    /**
     * 弹幕大小
     */
    protected int mDanmakuSize;

    /**
     * 容器画面比例
     */
    protected int mVideoAspectRatio = VideoAspectRatio.AP_16_9;

    /**
     * 类别是否展示全部分区内容
     */
    private boolean categoryShowAll;

    /**
     * 是否高清
     */
    protected boolean mIsHighQuality;

    protected boolean mIsNetwork = false;

    /**
     * 清晰度 0:普清 1:高清 2:超清
     */
    private int videoResolutionState = VideoResolutionState.SD;

    /**
     * Set only after LoadConfig returns. It is null while loading, and stays null if
     * ApplicationUtil.context was null at first use.
     */
    protected Context context;

    /**
     * 手势可用标识
     */
    private boolean gestureEnabled;

    /**
     * 是否开启横屏猜你喜欢的推送
     */
    private boolean mGuessLandscapePush = true;

    /**
     * 是否开启聊天室猜你喜欢的推送
     */
    private boolean mGuessChatroomPush = true;
    /**
     * 是否开启定时暂停开关
     */
    private boolean mIsSuspendOn = false;
    /**
     * 定时暂停的时间
     */
    private long mSuspendTime ;

    /**
     * Stored under video_line_name as a free string rather than a VideoLine constant. It is
     * emptied by resetVideoInfo.
     */
    private String videoLine;
    /**
     * switch status
     */
    private String switchStatus = "0";
    /**
     * background play
     */
    protected boolean backgroundPlay = true;
    /**
     * show float player
     */
    private boolean mShowFloatVideo = true;

    private boolean mAutoListLoading = false;
    /**
     * giftDisable (false:可以获取礼物,true:不可以获取礼物)
     */
    private boolean giftDisable;

    @SuppressLint("StaticFieldLeak")
    protected static volatile Config instance;

    /**
     * All player keys, including the per-day login dismissal dates, share this one store.
     */
    private MMKV mPlayerMMKV;
    private Config() {
        mPlayerMMKV = MMKV.mmkvWithID("key_player_config");
    }
    /**
     * When this is false, every cached getter returns its field unchanged.
     */
    private boolean canReadConfig(){
        return mPlayerMMKV != null;
    }

    /**
     * Blocks write-back while LoadConfig replays stored values through the setters. Without it,
     * each value just read would be written straight back.
     */
    private boolean canSaveConfig(){
        if(mLoadingConfig)
            return false;
        return mPlayerMMKV != null;
    }
    /**
     * get instance
     *
     * @return instance
     */
    public static synchronized Config getInstance() {
        // Lazy singleton guarded by the class lock. The first call loads every stored value before
        // the instance is returned.
        if (null == instance) {
            instance = new Config().LoadConfig(ApplicationUtil.context);
            instance.context =  ApplicationUtil.context;
        }
        return instance;
    }

    /**
     * 加载默认参数配置
     */
    public Config LoadConfig(Context context) {
        // Values go through the setters so the fields are filled, and mLoadingConfig keeps them
        // from being written back. The finally clears the flag even when a read throws; otherwise
        // later setters would stop persisting.
        mLoadingConfig = true;
        try{
            // Brightness and volume read as -1 until a value has been stored.
            setmScreenLight(mPlayerMMKV.getFloat("ScreenLight", -1));
            setmVolume(mPlayerMMKV.getFloat("Volume", -1));
            setmDanmakuDensity(mPlayerMMKV.getInt("DanmakuDensity", DanmakuDensity.NORMAL));
            setDanmakuTransparency(mPlayerMMKV.getFloat("DanmakuTransparency", 1.0f));
            setmDanmakuBorderStyle(mPlayerMMKV.getInt("DanmakuBorderStyle", DanmakuBorderStyle.AUTO));
            setmDanmakuSize(mPlayerMMKV.getInt("DanmakuSize", 18));
            // When the key is absent, AUTO replaces the AP_16_9 field initializer.
            setmVideoAspectRatio(mPlayerMMKV.getInt("VideoAspectRatio2", VideoAspectRatio.AUTO));
            setmIsHighQuality(mPlayerMMKV.getBoolean("IsHighQuality", true));
            setmIsNetWork(mPlayerMMKV.getBoolean("IsNetWork", false));
            setDanmakuPosition(mPlayerMMKV.getInt("DanmakuPosition", DanmakuPosition.WHOLE));
            setGestureEnabled(mPlayerMMKV.getBoolean("GestureEnabled", true));
            setmAutoListLoading(mPlayerMMKV.getBoolean("AutoListLoading", true));
            setCategoryShowAll(mPlayerMMKV.getBoolean("category_show_all", false));
            setVideoResolutionState(mPlayerMMKV.getInt("video_resolution_state", VideoResolutionState.SD));
            setVideoLine(mPlayerMMKV.getString("video_line_name", ""));
            /**
             * 定时暂停
             */
            setIsSuspendOn(mPlayerMMKV.getBoolean("IsSuspendOn", false));
            // Default timer is 15 * 60 * 1000 = 900000 ms, i.e. 15 minutes.
            setmSuspendTime(mPlayerMMKV.getLong("SuspendTime",15 * 60 * 1000));
            setSwitchStatus(mPlayerMMKV.getString("RemindStatus", "0"));
            setBackgroundPlay(mPlayerMMKV.getBoolean("backgroundPlay", true));
            setShowFloatVideo(mPlayerMMKV.getBoolean("showFloatVideo", true));
            setGiftDisable(mPlayerMMKV.getBoolean("giftDisable",false));
            setGuessLandscapePush(mPlayerMMKV.getBoolean("GuessLandscapePush",true));
            setGuessChatroomPush(mPlayerMMKV.getBoolean("GuessChatRoomPush",true));
        }finally {
            mLoadingConfig = false;
        }
        return this;
    }

    public int getDanmakuPosition() {
        if(canReadConfig()){
            this.danmakuPosition = mPlayerMMKV.getInt("DanmakuPosition",danmakuPosition);
        }
        return danmakuPosition;
    }

    public float getDanmakuTransparency() {
        if(canReadConfig()){
            this.mTransparency = mPlayerMMKV.getFloat("DanmakuTransparency",mTransparency);
        }
        return mTransparency;
    }

    /**
     * True only when the date saved by setDemandLoginClosedL equals today's date. A dismissal
     * therefore lasts until the calendar date changes.
     */
    public boolean getDemandLoginClosedL() {
        String last_login = mPlayerMMKV.getString("login_demand_l", "");
        String today = DateUtils.getCurentDate();
        if (TextUtils.equals(today, last_login)) {
            return true;
        }
        return false;
    }

    public boolean getDemandLoginClosedP() {
        String last_login = mPlayerMMKV.getString("login_demand_p", "");
        String today = DateUtils.getCurentDate();
        if (TextUtils.equals(today, last_login)) {
            return true;
        }
        return false;
    }
    /**
     * Not cached in a field. The store holds the only copy, and the default is true.
     */
    public boolean getGCPopShow() {
        return mPlayerMMKV.getBoolean("GCPopShow", true);
    }

    public boolean getGCPushStatus() {
        if (canReadConfig()) {
            mGuessChatroomPush = mPlayerMMKV.getBoolean("GuessChatRoomPush", mGuessChatroomPush);
        }
        return mGuessChatroomPush;
    }

    public boolean getGLPushStatus() {
        if (canReadConfig()) {
            mGuessLandscapePush = mPlayerMMKV.getBoolean("GuessLandscapePush", mGuessLandscapePush);
        }
        return mGuessLandscapePush;
    }

    public boolean getIsSuspendOn() {
        if (canReadConfig())
            mIsSuspendOn = mPlayerMMKV.getBoolean("IsSuspendOn", mIsSuspendOn);
        return mIsSuspendOn;
    }

    public boolean getLiveLoginClosed() {
        String last_login = mPlayerMMKV.getString("login_live", "");
        String today = DateUtils.getCurentDate();
        if (TextUtils.equals(today, last_login)) {
            return true;
        }
        return false;
    }

    public boolean getShowFloatVideo() {
        if (canReadConfig())
            mShowFloatVideo = mPlayerMMKV.getBoolean("showFloatVideo", mShowFloatVideo);
        return mShowFloatVideo;
    }

    /**
     * Persisted under the key RemindStatus, not under a key named after the field.
     */
    public String getSwitchStatus() {
        if (canReadConfig())
            switchStatus = mPlayerMMKV.getString("RemindStatus", switchStatus);
        return switchStatus;
    }

    public String getVideoLine() {
        if (canReadConfig())
            videoLine = mPlayerMMKV.getString("video_line_name", videoLine);
        return videoLine;
    }

    public int getVideoResolutionState() {
        if (canReadConfig())
            videoResolutionState = mPlayerMMKV.getInt("video_resolution_state", videoResolutionState);
        // -1 means "automatic": pick by network type without storing the result
        int state = videoResolutionState;
        if (state == -1) {
            // Without an application context, -1 is returned as is.
            if (ApplicationUtil.context != null) {
                if (Network.isWifiAvailable(ApplicationUtil.context)) {
                    state = VideoResolutionState.SD;
                } else {
                    state = VideoResolutionState.LD;
                }
            }
        }
        return state;
    }

    public boolean getmAutoListLoading() {
        if (canReadConfig())
            mAutoListLoading = mPlayerMMKV.getBoolean("AutoListLoading", mAutoListLoading);
        return mAutoListLoading;
    }

    public int getmDanmakuBorderStyle() {
        if (canReadConfig())
            mDanmakuBorderStyle = mPlayerMMKV.getInt("DanmakuBorderStyle", mDanmakuBorderStyle);
        return mDanmakuBorderStyle;
    }

    public int getmDanmakuDensity() {
        if (canReadConfig())
            mDanmakuDensity = mPlayerMMKV.getInt("DanmakuDensity", mDanmakuDensity);
        return mDanmakuDensity;
    }

    public int getmDanmakuSize() {
        if (canReadConfig())
            mDanmakuSize = mPlayerMMKV.getInt("DanmakuSize", mDanmakuSize);
        return mDanmakuSize;
    }

    public boolean getmIsHighQuality() {
        if (canReadConfig())
            mIsHighQuality = mPlayerMMKV.getBoolean("IsHighQuality", mIsHighQuality);
        return mIsHighQuality;
    }

    public boolean getmIsNetWork() {
        if (canReadConfig())
            mIsNetwork = mPlayerMMKV.getBoolean("IsNetWork", mIsNetwork);
        return mIsNetwork;
    }

    public float getmScreenLight() {
        if (canReadConfig())
            mScreenLight = mPlayerMMKV.getFloat("ScreenLight", mScreenLight);
        return mScreenLight;
    }

    public long getmSuspendTime() {
        if (canReadConfig())
            mSuspendTime = mPlayerMMKV.getLong("SuspendTime", mSuspendTime);
        return mSuspendTime;
    }

    public int getmVideoAspectRatio() {
        if (canReadConfig())
            mVideoAspectRatio = mPlayerMMKV.getInt("VideoAspectRatio2", mVideoAspectRatio);
        return mVideoAspectRatio;
    }

    public float getmVolume() {
        if (canReadConfig())
            mVolume = mPlayerMMKV.getFloat("Volume", mVolume);
        return mVolume;
    }

    public boolean isBackgroundPlay() {
        if (canReadConfig())
            backgroundPlay = mPlayerMMKV.getBoolean("backgroundPlay", backgroundPlay);
        return backgroundPlay;
    }

    public boolean isCategoryShowAll() {
        if (canReadConfig())
            categoryShowAll = mPlayerMMKV.getBoolean("category_show_all", categoryShowAll);
        return categoryShowAll;
    }

    public boolean isGestureEnabled() {
        if (canReadConfig())
            gestureEnabled = mPlayerMMKV.getBoolean("GestureEnabled", gestureEnabled);
        return gestureEnabled;
    }

    public boolean isGiftDisable() {
        if (canReadConfig())
            giftDisable = mPlayerMMKV.getBoolean("giftDisable", giftDisable);
        return giftDisable;
    }

    /**
     * Clears the chosen line and picks a default resolution. Without a token this is SD. With a
     * token it is LD on a mobile connection and SD otherwise, including when context is null.
     * Everything is then persisted.
     */
    public void resetVideoInfo()
    {
        setVideoLine("");
        setVideoResolutionState(VideoResolutionState.SD);
        if(!TextUtils.isEmpty(Contants.getToken()) )
        {
            if(context!= null && Network.isMobileConnected(context))
            {
                setVideoResolutionState(VideoResolutionState.LD);
            }else {
                setVideoResolutionState(VideoResolutionState.SD);
            }
        }

        saveConfig();
    }

    /**
     * save config
     */
    public void saveConfig() {
        // Every value goes through its getter, which rereads the store first, so unchanged keys
        // are rewritten as they were. The resolution is written as getVideoResolutionState returns
        // it, so a stored -1 is replaced here by SD or LD when a context exists. SuspendTime is
        // written from the field without rereading.
        mPlayerMMKV.putFloat("ScreenLight", getmScreenLight());
        mPlayerMMKV.putFloat("Volume", getmVolume()); mPlayerMMKV.putFloat("DanmakuTransparency", getDanmakuTransparency());
        mPlayerMMKV.putInt("DanmakuDensity", getmDanmakuDensity());
        mPlayerMMKV.putInt("DanmakuBorderStyle", getmDanmakuBorderStyle()); mPlayerMMKV.putInt("DanmakuSize", getmDanmakuSize());
        mPlayerMMKV.putInt("DanmakuPosition", getDanmakuPosition()); mPlayerMMKV.putInt("VideoAspectRatio2", getmVideoAspectRatio());
        mPlayerMMKV.putBoolean("IsHighQuality", getmIsHighQuality()); mPlayerMMKV.putBoolean("IsNetWork", getmIsNetWork());
        mPlayerMMKV.putBoolean("GestureEnabled", isGestureEnabled());
        mPlayerMMKV.putBoolean("AutoListLoading", getmAutoListLoading());
        mPlayerMMKV.putBoolean("category_show_all", isCategoryShowAll());
        mPlayerMMKV.putInt("video_resolution_state", getVideoResolutionState());
        mPlayerMMKV.putString("video_line_name", getVideoLine());
        mPlayerMMKV.putBoolean("IsSuspendOn",getIsSuspendOn());
        mPlayerMMKV.putLong("SuspendTime",mSuspendTime);
        mPlayerMMKV.putString("RemindStatus", getSwitchStatus());
        mPlayerMMKV.putBoolean("backgroundPlay", isBackgroundPlay());
        mPlayerMMKV.putBoolean("showFloatVideo", getShowFloatVideo());
        mPlayerMMKV.putBoolean("giftDisable",isGiftDisable());
        mPlayerMMKV.putBoolean("GuessLandscapePush", getGLPushStatus());
        mPlayerMMKV.putBoolean("GuessChatRoomPush", getGCPushStatus());
    }

    /**
     * The field is updated before the write, so the value is kept in memory even when it cannot be
     * persisted.
     */
    public void setBackgroundPlay(boolean backgroundPlay) {
        this.backgroundPlay = backgroundPlay;
        if (canSaveConfig())
            mPlayerMMKV.putBoolean("backgroundPlay", backgroundPlay);
    }

    public void setCategoryShowAll(boolean categoryShowAll) {
        this.categoryShowAll = categoryShowAll;
        if (canSaveConfig())
            mPlayerMMKV.putBoolean("category_show_all", categoryShowAll);
    }

    public void setDanmakuPosition(int danmakuPosition) {
        this.danmakuPosition = danmakuPosition;
        if (canSaveConfig())
            mPlayerMMKV.putInt("DanmakuPosition", danmakuPosition);
    }

    public void setDanmakuTransparency(float danmakuTransparency) {
        this.mTransparency = danmakuTransparency;
        if (canSaveConfig()) {
            mPlayerMMKV.putFloat("DanmakuTransparency", danmakuTransparency);
        }
    }

    /**
     * Stores today's date for getDemandLoginClosedL to compare against. This write ignores
     * mLoadingConfig.
     */
    public void setDemandLoginClosedL() {
        mPlayerMMKV.putString("login_demand_l", DateUtils.getCurentDate());
    }
    public void setDemandLoginClosedP() {
        mPlayerMMKV.putString("login_demand_p", DateUtils.getCurentDate());
    }
    public void setGCPopShow(boolean isShow) {
        mPlayerMMKV.putBoolean("GCPopShow", isShow);
    }

    public void setGestureEnabled(boolean gestureEnable) {
        this.gestureEnabled = gestureEnable;
        if (canSaveConfig()) {
            mPlayerMMKV.putBoolean("GestureEnabled", gestureEnable);
        }
    }

    public void setGiftDisable(boolean giftDisable) {
        this.giftDisable = giftDisable;
        if (canSaveConfig())
            mPlayerMMKV.putBoolean("giftDisable", giftDisable);
    }

    public void setGuessChatroomPush(boolean mGuessChatroomPush) {
        this.mGuessChatroomPush = mGuessChatroomPush;
        if (canSaveConfig())
            mPlayerMMKV.putBoolean("GuessChatRoomPush", mGuessChatroomPush);
    }

    public void setGuessLandscapePush(boolean mGuessLandscapePush) {
        this.mGuessLandscapePush = mGuessLandscapePush;
        if (canSaveConfig())
            mPlayerMMKV.putBoolean("GuessLandscapePush", mGuessLandscapePush);
    }

    public void setIsSuspendOn(boolean mIsSuspendOn) {
        this.mIsSuspendOn = mIsSuspendOn;
        if (canSaveConfig())
            mPlayerMMKV.putBoolean("IsSuspendOn", mIsSuspendOn);
    }

    public void setLiveLoginClosed() {
        mPlayerMMKV.putString("login_live", DateUtils.getCurentDate());
    }

    public void setShowFloatVideo(boolean isShowFloat) {
        this.mShowFloatVideo = isShowFloat;
        if (canSaveConfig())
            mPlayerMMKV.putBoolean("showFloatVideo", isShowFloat);
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
        if (canSaveConfig())
            mPlayerMMKV.putString("RemindStatus", switchStatus);
    }

    public void setVideoLine(String videoLine) {
        this.videoLine = videoLine;
        if (canSaveConfig()) {
            mPlayerMMKV.putString("video_line_name", videoLine);
        }
    }

    public void setVideoResolutionState(int videoResolutionState) {
        this.videoResolutionState = videoResolutionState;
        if (canSaveConfig()) {
            mPlayerMMKV.putInt("video_resolution_state", videoResolutionState);
        }
    }

    public void setmAutoListLoading(boolean mAutoListLoading) {
        this.mAutoListLoading = mAutoListLoading;
        if (canSaveConfig()) {
            mPlayerMMKV.putBoolean("AutoListLoading", mAutoListLoading);
        }
    }

    public void setmDanmakuBorderStyle(int mDanmakuBorderStyle) {
        this.mDanmakuBorderStyle = mDanmakuBorderStyle;
        if (canSaveConfig()) {
            mPlayerMMKV.putInt("DanmakuBorderStyle", mDanmakuBorderStyle);
        }
    }

    public void setmDanmakuDensity(int mDanmakuDensity) {
        this.mDanmakuDensity = mDanmakuDensity;
        if (canSaveConfig()) {
            mPlayerMMKV.putInt("DanmakuDensity", mDanmakuDensity);
        }
    }

    public void setmDanmakuSize(int mDanmakuSize) {
        this.mDanmakuSize = mDanmakuSize;
        if (canSaveConfig()) {
            mPlayerMMKV.putInt("DanmakuSize", mDanmakuSize);
        }
    }

    public void setmIsHighQuality(boolean mIsHighQuality) {
        this.mIsHighQuality = mIsHighQuality;
        if (canSaveConfig()) {
            mPlayerMMKV.putBoolean("IsHighQuality", mIsHighQuality);
        }
    }

    public void setmIsNetWork(boolean mIsNetwork) {
        this.mIsNetwork = mIsNetwork;
        if (canSaveConfig()) {
            mPlayerMMKV.putBoolean("IsNetWork", mIsNetwork);
        }
    }

    public void setmScreenLight(float mScreenLight) {
        this.mScreenLight = mScreenLight;
        if (canSaveConfig()) {
            mPlayerMMKV.putFloat("ScreenLight", mScreenLight);
        }
    }

    public void setmSuspendTime(long mSuspendTime) {
        this.mSuspendTime = mSuspendTime;
        if (canSaveConfig())
            mPlayerMMKV.putLong("SuspendTime", mSuspendTime);

    }

    public void setmVideoAspectRatio(int mVideoAspectRatio) {
        this.mVideoAspectRatio = mVideoAspectRatio;
        if (canSaveConfig()) {
            mPlayerMMKV.putInt("VideoAspectRatio2", mVideoAspectRatio);
        }
    }

    public void setmVolume(float mVolume) {
        this.mVolume = mVolume;
        if (canSaveConfig()) {
            mPlayerMMKV.putFloat("Volume", mVolume);
        }
    }
}
