/*
 * Wraps MobclickAgent for page and session statistics and defines the page names passed to it.
 * init turns on manual page collection, so a page is counted only between the onPageStart and
 * onPageEnd calls made here. The paired helpers match each page call with the session onResume or
 * onPause. They start the page before resuming and end the page before pausing.
 */
package tv.douyu.misc.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 友盟统计工具类
 */
public class UMengUtils {

    /**
     * loading
     */
    public static final String LOADING = "loading";

    /**
     * 首页主页面
     */
    public static final String INDEX_HOME = "首页主页面";

    /**
     * 个人中心
     */
    public static final String PERSONAL = "个人中心";

    /**
     * 首页推荐
     */
    public static final String HOME_PAGE_FEATURED = "首页推荐";

    /**
     * 首页游戏
     */
    public static final String INDEX_GAME = "首页游戏";

    /**
     * 首页户外
     */
    public static final String INDEX_OUTDOOR = "首页户外";

    /**
     * 首页娱乐
     */
    public static final String INDEX_ENTERTAINMENT = "首页娱乐";
    
    /**
     * 首页直播
     */
    public static final String INDEX_LIVE = "首页直播";
    
    /**
     * 资料详情
     */
    public static final String PERSONAL_DETAILS = "资料详情";

    /**
     * 观看历史
     */
    public static final String LOOK_HISTORY = "观看历史";

    /**
     * 任务
     */
    public static final String TASK = "任务";

    /**
     * 平板用户内容页
     */
    public static final String TABLET_CONTENT = "平板用户内容页";

    /**
     * 平板用户广告页
     */
    public static final String TABLET_AD = "平板用户广告页";

    /**
     * 游戏分类
     */
    public static final String GAMES_CLASSIFY = "游戏分类";

    /**
     * 游戏分类列表
     */
    public static final String GAMES_CLASSIFY_LIST = "游戏分类列表";

    /**
     * 游戏常用模块
     */
    public static final String GAME_OFTEN = "游戏常用模块";

    /**
     * 首页一级页面
     */
    public static final String INDEX_GAME_ONE_LV = "首页一级页面";

    /**
     * 第三方登录页
     */
    public static final String THIRD_LOGIN = "第三方登录页";

    /**
     * 绑定手机
     */
    public static final String PHONE_BIND = "手机绑定";

    /**
     * 注册
     */
    public static final String REGISTER = "注册";

    /**
     * 登录
     */
    public static final String LOGIN = "登录";

    /**
     * 系统设置
     */
    public static final String SYSTEM_SETTINGS = "系统设置";

    /**
     * 评分
     */
    public static final String SCORE = "评分";

    /**
     * 关于我们
     */
    public static final String ABOUT = "关于我们";

    /**
     * 意见反馈
     */
    public static final String FEEDBACK = "意见反馈";


    /**
     * 邮箱绑定
     */
    public static final String EMAIL_BIND = "邮箱绑定";

    /**
     * 分享
     */
    public static final String SHARE = "分享";

    /**
     * 私信详情
     */
    public static final String PERSONAL_INFO = "私信详情";

    /**
     * 关注设置
     */
    public static final String FOCUS_SETTINGS = "关注设置";

    /**
     * 我的关注
     */
    public static final String ME_FOCUS = "我的关注";

    /**
     * 站内私信
     */
    public static final String PERSONAL_LETTER = "站内私信";

    /**
     * 订单支付
     */
    public static final String ORDER_PAY = "订单支付";

    /**
     * 支付结果
     */
    public static final String PAY_RESULT = "支付结果";

    /**
     * 微信支付结果
     */
    public static final String PAY_WX_RESULT = "微信支付结果";

    /**
     * 忘记密码
     */
    public static final String FORGET_PSD = "忘记密码";

    /**
     * 国内手机验证
     */
    public static final String PHONE_CHINA_VERIFY = "国内手机验证";

    /**
     * 国外手机验证
     */
    public static final String PHONE_FOREIGN_VERIFY = "国外手机验证";

    /**
     * QQ绑定
     */
    public static final String QQ_BIND = "QQ绑定";

    /**
     * 手游中心
     */
    public static final String GAME_CENTER = "手游中心";

    /**
     * 直播详情
     */
    public static final String LIVE_DETAILS = "直播详情";

    /**
     * 搜索结果
     */
    public static final String SEARCH_RESULT = "搜索结果";

    /**
     * 贡献排行榜
     */
    public static final String ROOM_RANK = "贡献排行榜";


    /**
     * 开播关注
     */
    public static final String FOLLOW_ONLINE = "开播关注";

    /**
     * 未开播关注
     */
    public static final String FOLLOW_OFFLINE = "未开播关注";

    /**
     * 开播搜索结果
     */
    public static final String SEARCH_ONLINE = "开播搜索结果";

    /**
     * 未开播搜索结果
     */
    public static final String SEARCH_OFFLINE = "未开播搜索结果";

    /**
     * 开播历史记录
     */
    public static final String HISTORY_ONLINE = "开播历史记录";

    /**
     * 未开播历史记录
     */
    public static final String HISTORY_OFFLINE = "未开播历史记录";


    /**
     * 其他游戏页面
     */
    public static final String OTHER_GAME_PAGE = "其他游戏页面";

    /**
     * 直播大厅
     */
    public static final String LIVE_HALL = "直播大厅";

    /**
     * 竖屏弹幕
     */
    public static final String DANMU_PORTRAIT = "竖屏弹幕";

    /**
     * 全部直播
     */
    public static final String All_LIVE = "全部直播";

    /**
     * 区号选择
     */
    public static final String PHONE_AREA_CODE = "区号选择";

    /**
     * 房间信息
     */
    public static final String ROOM_IFNO = "房间信息";
    /**
     * 子直播Fragment
     */
    public static final String CHILD_LIVE = "子直播Fragment";

    /**
     * 手机游戏
     */
    public static final String MOBILE_GAME = "手机游戏";

    /**
     * 其他游戏
     */
    public static final String OTHER_GAME = "其他游戏";

    /**
     * 直播播放器
     */
    public static final String LIVE_PLAYER = "直播播放器";

    /**
     * 播放器内登录
     */
    public static final String LIVE_PLAYER_LOGIN = "播放器内登录";

    /**
     * 初始化函数
     */
    public static void init() {
        // Passing false selects LEGACY_MANUAL, so pages are not collected automatically. Each
        // screen must report itself through the page methods below. Call init before those methods
        // so the mode is set when the first page starts.
        UMengUtils.setDurationTrackEnabled(false);
    }

    private static void setDurationTrackEnabled(boolean state) {
        // true maps to LEGACY_AUTO and false to LEGACY_MANUAL. Only init calls this method, and it
        // passes false.
        MobclickAgent.setPageCollectionMode(state ? MobclickAgent.PageMode.LEGACY_AUTO : MobclickAgent.PageMode.LEGACY_MANUAL);
    }

    /**
     * 同时开启onResume和onPageStart
     */
    public static void onResumeAndPage(Context context, String name) {
        // The page is opened before the session resumes. Pass the same name string, usually one of
        // the constants above, to the matching onPauseAndPage call so the page's time is closed
        // under that name.
        MobclickAgent.onPageStart(name);
        MobclickAgent.onResume(context);
    }

    /**
     * 同时关闭onPause和onPageEnd
     */
    public static void onPauseAndPage(Context context, String name) {
        // Mirror of onResumeAndPage: the page named by name is closed first, then the session is
        // paused.
        MobclickAgent.onPageEnd(name);
        // Pausing after onPageEnd keeps the page's duration inside the session that the earlier
        // onResume opened.
        MobclickAgent.onPause(context);
    }

    /**
     * 进程被杀死前调用
     */
    public static void onKillProcess(Context context) {
        MobclickAgent.onKillProcess(context);
    }


    public static void onResume(Context context) {
        // Session-only counterpart with no page name. Under manual page mode this records session
        // time without assigning it to any page.
        MobclickAgent.onResume(context);

    }

    public static void onPause(Context context) {
        // Pairs with onResume. A screen that called onResume should end with this rather than
        // onPageEnd, so page start and end calls stay balanced.
        MobclickAgent.onPause(context);
    }

    /**
     * 添加页面名
     */
    public static void onPageStart(Context context, String name) {
        // Does exactly what onResumeAndPage does and also resumes the session. Calling both for
        // one screen would start the page and resume the session twice.
        MobclickAgent.onPageStart(name);
        MobclickAgent.onResume(context);
    }

    /**
     * 添加页面名
     */
    public static void onPageEnd(Context context, String name) {
        // Same steps as onPauseAndPage: end the page, then pause the session.
        MobclickAgent.onPageEnd(name);
        MobclickAgent.onPause(context);
    }


}
