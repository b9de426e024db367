/*
 * Defines one callback, onEvent, that widgets use to report UI actions to their host, plus the int
 * codes that go in its type argument. Codes are grouped by range: 100s for panel views, 1000s for
 * settings, 1100s for player actions, 1200 for the chest, 1500 for hot, 1600s for share and
 * report, and 5000s and 6000s for animation start and end.
 */
package tv.douyu.view.mediaplay;

public interface UIEventListener {
    int TYPE_PLAYER_GIFT = 1106;
    int TYPE_PLAYER_DANMU_CLOSE = 1105;
    int TYPE_PLAYER_DANMU_SEND = 1104;
    int TYPE_INPUT_TOUCH = 1103;
    int TYPE_PLAYER_REFRESH = 1102;
    int TYPE_PLAYER_PAUSE = 1100;
    int CHEST_PLAYER_GET = 1200;//宝箱立即领取
    int TO_REPORT = 1602;
    int TO_SHARE = 1601;
    void onEvent(int type, Object object, int arg1, int arg2);

    int TYPE_RIGHT_HIDE_ANIM_END = 1000;
    int TYPE_SETTINGS_BRINGNESS_CHANGE = 1002;
    int TYPE_SETTINGS_DANMU_TRAN_CHANGE = 1003;
    int TYPE_SETTINGS_DANMU_SIZE_CHANGE = 1004;
    int TYPE_SETTINGS_SUSPEND_CHANGE = 1007;
    int TYPE_SETTINGS_DANMU_POSITION_CHANGE = 1008;

    int TYPE_PLAYER_HOT = 1500;

    int TYPE_LINE_CHAGE_VIEW = 100;
    int TYPE_LIVE_LIST_VIEW = 101;
    int TYPE_HOT_WORD_VIEW = 102;
    int TYPE_RECOMM_VIEW = 103;
    int TYPE_RECOMM_CHOSE_VIEW = 104;//推荐房间选择
    int TYPE_RECOMM_VIDEO_VIEW = 105;


    int TYPE_ANIM_START = 5000;
    int TYPE_TOP_ANIM_START = 5001;
    int TYPE_LEFT_ANIM_START = 5002;
    int TYPE_BOTTOM_ANIM_START = 5003;
    int TYPE_RIGHT_ANIM_START = 5004;

    /**
     * End codes don't follow the start group's order: bottom is 6001 and top is 6002, while the
     * start group has top at 5001 and bottom at 5003.
     */
    int TYPE_ANIM_END = 6000;
    int TYPE_TOP_ANIM_END = 6002;
    int TYPE_LEFT_ANIM_END = 6003;
    int TYPE_BOTTOM_ANIM_END = 6001;
    int TYPE_YUWAN_ANIM_END = 6004;
    int TYPE_RIGHT_ANIM_END = 6005;
}
