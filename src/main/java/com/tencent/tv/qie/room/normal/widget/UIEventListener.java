/*
 * Integer event codes, plus one onEvent callback through which player and room widgets report a
 * code together with an optional data object and an x/y position. Codes are grouped by range: view
 * types from 100, player actions from 1100, settings from 1002, animation starts from 5000,
 * animation ends from 6000, and share and report at 1601 and 1602.
 */
package com.tencent.tv.qie.room.normal.widget;

public interface UIEventListener {

    int TYPE_LINE_CHAGE_VIEW = 100;
    int TYPE_LIVE_LIST_VIEW = 101;
    int TYPE_HOT_WORD_VIEW = 102;
    int TYPE_RECOMM_VIEW = 103;
    int TYPE_RECOMM_CHOSE_VIEW = 104;
    int TYPE_RECOMM_VIDEO_VIEW = 105;
    int TYPE_RIGHT_HIDE_ANIM_END = 1000;

    //暂停
    int TYPE_PLAYER_PAUSE = 1100;
    //刷新
    int TYPE_PLAYER_REFRESH = 1102;
    int TYPE_INPUT_TOUCH = 1103;//输入框打开监听
    int TYPE_PLAYER_DANMU_CLOSE = 1105; //单独弹幕关闭监听
    int TYPE_PLAYER_GIFT = 1106; //礼物控件点击监听
    int TYPE_PLAYER_HOT = 1500; //热词点击
    int CHEST_PLAYER_GET = 1200; //宝箱开播砸蛋回调



    //通过上面定义获取控件对应状态
    void onEvent(int type,Object objData,int x,int y);

    /**
     * Receivers compare codes by value, so every constant here must stay distinct, as all of them
     * currently are, including the settings codes that sit between the player codes.
     */
    int TYPE_SETTINGS_BRINGNESS_CHANGE = 1002;
    int TYPE_SETTINGS_DANMU_TRAN_CHANGE = 1003;//弹幕透明度
    int TYPE_SETTINGS_DANMU_SIZE_CHANGE = 1004;//弹幕大小
    int TYPE_SETTINGS_SUSPEND_CHANGE = 1007;//悬浮窗口
    int TYPE_SETTINGS_DANMU_POSITION_CHANGE = 1008;//弹幕位置

    int TYPE_ANIM_START = 5000; // 动画开始
    int TYPE_TOP_ANIM_START = 5001;//上面动画开始
    int TYPE_LEFT_ANIM_START = 5002;//左侧动画开始
    int TYPE_BOTTOM_ANIM_START = 5003;// 下面动画开始
    int TYPE_RIGHT_ANIM_START = 5004;//右侧动画开始


    /**
     * 整个动画结束
     */
    int TYPE_ANIM_END = 6000;


    /**
     * 上方动画结束
     */
    int TYPE_TOP_ANIM_END = 6002;
    /**
     * 下面动画结束
     */
    int TYPE_BOTTOM_ANIM_END = 6001;
    /**
     * 左侧动画结束
     */
    int TYPE_LEFT_ANIM_END = 6003;
    /**
     * 鱼丸动画
     */
    int TYPE_YUWAN_ANIM_END = 6004;
    /**
     * 右侧动画结束
     */
    int TYPE_RIGHT_ANIM_END = 6005;


    /**
     * 分享
     */
    int TO_SHARE = 1601;

    /**
     * 举报 |告黑|解除
     */
    int TO_REPORT = 1602;
}
