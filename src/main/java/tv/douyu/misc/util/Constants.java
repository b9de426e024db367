/*
 * Gathers shared string constants: broadcast action names, preference keys and login-page
 * identifiers. It also holds a few public mutable statics. The maps and the non-final fields live
 * for the process only and can be changed from anywhere, starting empty, true or 0.
 */
package tv.douyu.misc.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局用到的字符串常量放在这里
 */
public class Constants {

    /**
     * Compile-time constants like these are inlined into calling classes, so a changed value
     * reaches callers only after they are recompiled. Senders and receivers must use the exact
     * same string.
     */
    public static final String ACTION_INTENT_UPDATE_CHAT_DANMU = "air.tv.douyu.android.action.update.chat.danmu";

    public static final String ACTION_INTENT_UPDATE_CHAT_COMMON_MESSAGE_DANMU = "air.tv.douyu.android.action.update.chat.common.message.danmu";

    public static final String ACTION_INTENT_UPDATE_CHAT_DESERVE_DANMU = "air.tv.douyu.android.action.update.chat.deserve.danmu";

    public static final String ACTION_INTENT_UPDATE_CHAT_WELCOME_DANMU = "air.tv.douyu.android.action.update.chat.welcome.danmu";

    public static final String ACTION_INTENT_CLEAR_CHAT_DANMU = "air.tv.douyu.android.action.clear.chat.danmu";

    public static final String ACTION_INTENT_UPDATE_RANK_LIST = "air.tv.douyu.android.action.update.rank.list";

    public static final String ACTION_INTENT_UPDATE_USER_INFO = "air.tv.douyu.android.action.update.user.info";

    public static final String ACTION_INTENT_LIVING_RELOAD = "air.tv.douyu.android.action.living.reload";

    public static final String ACTION_INTENT_UPDATE_ROOM_INFO = "air.tv.douyu.android.action.update.room.info";

    public static final String ACTION_INTENT_LOGOUT = "air.tv.douyu.android.action.logout";

    public static final String ACTION_INTENT_UPDATE_CHAT_YUWAN_DANMU = "air.tv.douyu.android.action.update.chat.yuwan.danmu";

    public static final String ACTION_INTENT_UPDATE_CHAT_YUWAN_RECEIVE_MSG = "air.tv.douyu.android.action.update.chat.yuwan.receive.msg";

    /**
     * The constant's name and its value differ; callers use the value "shopping_switch" as given.
     */
    public final static String SHOW_GUESS_MALL = "shopping_switch";
    /**
     * 竞猜币奖励弹窗是否还可显示；领取后置为 false，本次运行不再弹出
     */
    public static boolean SHOW_GUESS_COIN_AWARD = true;

    /**
     * 首选项：绑定手机成功
     */
    public static final String BIND_PHONE_SUCCESS = "bind_phone_success";
    /**
     * These three maps are plain HashMaps shared process-wide and start empty; HashMap is not
     * synchronized, so concurrent writers need outside locking.
     */
    public static Map<String, String> SUPPORT_TEAM = new HashMap<>();
    public static Map<String, List<String>> RAF_STATUS = new HashMap<>();
    public static Map<String, List<String>> COLLECTION_STATUS = new HashMap<>();


    /**
     * Each login-page identifier pairs an entry point with a _click, _auth_success, _show or
     * _password_forget suffix.
     */
    public static final String LOGIN_PAGE_OLD_CLICK = "login_page_old_click";

    public static final String LOGIN_PAGE_OLD_PASSWORD_FORGET = "login_page_old_password_forget";

    public static final String LOGIN_PAGE_OLD_AUTH_SUCCESS = "login_page_old_auth_success";

    public static final String LOGIN_PAGE_WEIXIN_CLICK = "login_page_weixin_click";

    public static final String LOGIN_PAGE_WEIXIN_AUTH_SUCCESS = "login_page_weixin_auth_success";

    public static final String LOGIN_PAGE_QQ_CLICK = "login_page_qq_click";

    public static final String LOGIN_PAGE_QQ_AUTH_SUCCESS = "login_page_qq_auth_success";

    public static final String LOGIN_PAGE_SHOW = "login_page_show";

    public static final int GET_DATA_COUNT=20;

    /**
     * 是否显示老用户登录入口的标签
     */
    public static final String SHOW_OLD_LOGIN_ENTER = "show_old_login_enter";

    /**
     * Not final and never set here, so it reads 0 until some caller assigns it.
     */
    public static int WECHAT_PAY_TYPE;

    /**
     * Holds the key string "cid_upload_status"; as a compile-time constant it is inlined like the
     * others.
     */
    public static final String TAG_NEED_UPLOAD_CID = "cid_upload_status";

    /**
     * 极光相关
     */
    public static final class Jpush {

        //自定义别名
        public static final String ALIAS_QIE_COMPETITION = "qie_competition";

        //序列号
        public static final int SEQUENCE_TAG_MANUFACTURER = 525;
    }

    /**
     * 是否还要弹竞猜币补给弹窗，弹出后置为 false
     */
    public static boolean SHOW_GUWSS_COIN_DIALOG = true;
}
