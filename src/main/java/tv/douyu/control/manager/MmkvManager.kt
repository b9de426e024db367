/*
 * Keeps app settings and flags in the process-wide default MMKV store through one lazily created
 * shared instance. Each property or method maps to a fixed string key or to a key built from a
 * caller's id. Reads return a per-key default when nothing is stored. MMKV must be initialized
 * first, as InitManager.init does, because the store is opened on the first read or write. Some
 * values pack extra data into strings, such as a date prefix or a trailing timestamp, so their
 * readers have to parse them.
 */
package tv.douyu.control.manager

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.tencent.mmkv.MMKV
import com.tencent.tv.qie.util.DateUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

public class MmkvManager {
    companion object{
        /**
         * Created on first access; the synchronized lazy mode means concurrent first calls still
         * get a single instance.
         */
        val instance: MmkvManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { MmkvManager() }
    }

    /**
     * Opened on first use rather than at construction, so MMKV.initialize must already have run by
     * the first read or write.
     */
    val mmkv: MMKV by lazy {
        MMKV.defaultMMKV()
    }

    fun allreadyImportSp(parm: Boolean) {
        mmkv.putBoolean(TAG_ALLREADY_IMPORT_SP, parm)
    }

    /**
     * Clears only the teenager mode state, password and day open time; the dialog-shown flag, its
     * date and the use-up time stay stored.
     */
    fun cleanTeenagers() {
        mmkv.remove(KEY_TEENAGERS_CURRENT_DAY_TIME)
        mmkv.remove(KEY_TEENAGERS_MODE_PASSWORD)
        mmkv.remove(KEY_TEENAGERS_MODE_STATE)
    }

    private var TAG_DOUYU_PARAMETER_PUSHED = "key_douyu_parameter_pushed"

    /**
     * 安装后打开应用是否被上报
     */
    fun douyuParameterPushed(): Boolean{
        return mmkv.getBoolean(TAG_DOUYU_PARAMETER_PUSHED, false)
    }

    fun setDouyuParameterPushed(isPushed: Boolean){
        mmkv.putBoolean(TAG_DOUYU_PARAMETER_PUSHED, isPushed)
    }

    private var TAG_DEVICE_TOKEN_IS_PUSHED = "key_device_token_is_pushed"

    fun setDeviceTokenIsPushed(isPushed: Boolean) {
        mmkv.putBoolean(TAG_DEVICE_TOKEN_IS_PUSHED, isPushed)
    }

    /**
     * 是否推送过DeviceToken
     */
    fun deviceTokenIsPushed(): Boolean {
        return mmkv.getBoolean(TAG_DEVICE_TOKEN_IS_PUSHED, false)
    }

    /**
     * Pairs with saveTimeTag: returns the stored epoch milliseconds as text, or "0" when the tag
     * was never saved.
     */
    fun getTimeTag(tag: String?): String? {
        return mmkv.getString(tag, "0")
    }

    /**
     * Stores the list as a fastjson array string, for example [3,5], which popupIdList parses
     * back.
     */
    fun savePopupIdList(popIdList: List<Int?>?) {
        val listString = JSON.toJSONString(popIdList)
        mmkv.putString(TAG_POPUP_ID_LIST, listString)
    }

    /**
     * 已经导入sp数据
     */
    val isImportSp: Boolean
        get() = mmkv.getBoolean(TAG_ALLREADY_IMPORT_SP, false)

    var playerAd: String?
        get() = mmkv.getString(TAG_PLAYER_AD, "")
        set(value) {
            mmkv.putString(TAG_PLAYER_AD, value)
        }

    /**
     * 记录主页尾部广告
     */
    fun getRecoBottomAdFlag(id: String?): Boolean {
        // The key is the id followed by "bottom", so id "12" uses "12bottom"; a null id becomes
        // "nullbottom" through Kotlin string concatenation.
        return mmkv.getBoolean(id + PARM_RECO_BOTTOM, false)
    }

    fun setRecoBottomAdFlag(id: String, isShow: Boolean) {
        mmkv.putBoolean(id + PARM_RECO_BOTTOM, isShow)
    }

    fun getRecoBottomAdGone(id: String?): Boolean {
        // Uses the same scheme with the "gone" suffix, so the shown flag and gone flag of one id
        // never share a key.
        return mmkv.getBoolean(id + PARM_RECO_GONE, false)
    }

    fun setRecoBottomAdGone(id: String, isShow: Boolean) {
        mmkv.putBoolean(id + PARM_RECO_GONE, isShow)
    }

    /**
     * Defaults to true, so recommendations count as enabled until false is written.
     */
    var recoShow: Boolean
        get() = mmkv.getBoolean(TAG_APP_RECO_SHOW, true)
        set(value) {
            mmkv.putBoolean(TAG_APP_RECO_SHOW, value)
        }

    /**
     * Shares TAG_ADCERT_SHOW with setAdvertShow despite the different spelling of the two names;
     * an unset read gives true.
     */
    fun getAdcertShow(): Boolean {
        return mmkv.getBoolean(TAG_ADCERT_SHOW, true)
    }

    fun setAdvertShow(show: Boolean) {
        mmkv.putBoolean(TAG_ADCERT_SHOW, show)
    }

    fun saveRegistrationId(id: String) {
        mmkv.putString(TAG_REGISTRATIONID, id)
    }

    val registrationId: String?
        get() = mmkv.getString(TAG_REGISTRATIONID, "")

    fun setRecorderConfig(parm: String?) {
        mmkv.putString(TAG_RECORDER_CONFIG, parm)
    }

    fun getRecorderConfig(): String? = mmkv.getString(TAG_RECORDER_CONFIG, "")

    val oldLoginOnLineParm: String?
        get() = mmkv.getString(TAG_OLD_LOGIN_ONLINE_PARM, "1")

    fun setOldLoginOnlineParm(parm: String?) {
        // Null or empty input is stored as "1", the same value the getter returns when nothing is
        // stored.
        if (TextUtils.isEmpty(parm)) {
            mmkv.putString(TAG_OLD_LOGIN_ONLINE_PARM, "1")
        } else {
            mmkv.putString(TAG_OLD_LOGIN_ONLINE_PARM, parm)
        }
    }

    fun saveSkinShowInfo(showTag: Int) {
        mmkv.putInt(TAG_APP_SHOW_SKIN_INFO, showTag)
    }

    fun getSkinShowInfo(): Int {
        return mmkv.getInt(TAG_APP_SHOW_SKIN_INFO, 0)
    }

    fun saveShouldShowGiftList(shouldShow: Boolean) {
        mmkv.putBoolean(TAG_SHOW_GIFT_LIST_VIEW, shouldShow)
    }

    val shouldShowGiftList: Boolean
        get() = mmkv.getBoolean(TAG_SHOW_GIFT_LIST_VIEW, false)
    val magicBoxHintShow: Boolean
        get() = mmkv.getBoolean(TAG_MAGIC_BOX_HINT_SHOW, false)

    /**
     * Writes true only; this class offers no way to clear the magic box hint flag.
     */
    fun setMagicBoxHintShow() {
        mmkv.putBoolean(TAG_MAGIC_BOX_HINT_SHOW, true)
    }

    val anchorPkHintShow: Boolean
        get() = mmkv.getBoolean(TAG_ANCHOR_PK_HINT_SHOW, true)

    fun putAnchorPkHintShow(show: Boolean) {
        mmkv.putBoolean(TAG_ANCHOR_PK_HINT_SHOW, show)
    }

    var recallFlag: Boolean
        get() = mmkv.getBoolean(TAG_RECALL_FLAG, true)
        set(value) {
            mmkv.putBoolean(TAG_RECALL_FLAG, value)
        }

    val teenagersDialogShow: Boolean
        get() {
            // True only when the flag was saved and its stored day string passes
            // DateUtils.IsToday; with the flag unset, the date is never read and the result is
            // false.
            val teenagersDialogShow = mmkv.getBoolean(KEY_TEENAGERS_DIALOG_SHOW, false)
            val lastShowTime = if (teenagersDialogShow) mmkv.getString(TIME_TEENAGERS_DIALOG_SHOW, "") ?: "" else ""
            return if (teenagersDialogShow) DateUtils.IsToday(lastShowTime) else false
        }

    fun saveTeenagersDialogShow() {
        // Writes the flag first, then today's date as yyyy-MM-dd from a default-locale formatter,
        // which is the string teenagersDialogShow checks.
        mmkv.putBoolean(KEY_TEENAGERS_DIALOG_SHOW, true)
        val calendar = Calendar.getInstance()
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val s = simpleDateFormat.format(calendar.time)
        mmkv.putString(TIME_TEENAGERS_DIALOG_SHOW, s)
    }

    /**
     * Reads true until something writes false, so a fresh install counts as the first launch.
     */
    var isFirstLauncher: Boolean
        get() = mmkv.getBoolean(KEY_IS_FIRST_LAUNCHER, true)
        set(value) {
            mmkv.putBoolean(KEY_IS_FIRST_LAUNCHER, value)
        }

    fun saveTeenagersModeState(state: Int) {
        mmkv.putInt(KEY_TEENAGERS_MODE_STATE, state)
    }

    val teenagersModeState: Int
        get() = mmkv.getInt(KEY_TEENAGERS_MODE_STATE, 0)

    fun saveTeenagersModePassword(pwd: String) {
        mmkv.putString(KEY_TEENAGERS_MODE_PASSWORD, pwd)
    }

    /**
     * Returns null, not an empty string, when no password is stored.
     */
    fun getTeenagersModePassword(): String? {
        return mmkv.getString(KEY_TEENAGERS_MODE_PASSWORD, null)
    }

    fun saveTeenagersCurrentDayOpenTime(time: Long) {
        mmkv.putLong(KEY_TEENAGERS_CURRENT_DAY_TIME, time)
    }

    fun getTeenagersCurrentDayOpenTime(): Long {
        return mmkv.getLong(KEY_TEENAGERS_CURRENT_DAY_TIME, 0)
    }

    fun saveTeenagersTimeUseUpTime(time: Long) {
        mmkv.putLong(TEENAGERS_TIME_USE_UP_TIME, time)
    }

    fun getTeenagersTimeUseUpTime(): Long {
        return mmkv.getLong(TEENAGERS_TIME_USE_UP_TIME, 0)
    }

    /**
     * Stores the current epoch milliseconds as a decimal string under the caller's tag, which
     * getTimeTag reads back.
     */
    fun saveTimeTag(tag: String?) {
        val date = Date()
        mmkv.putString(tag, date.time.toString())
    }

    /**
     * Defaults to null when no version has been recorded.
     */
    var checkStoragePermissionVersion: String?
        get() = mmkv.getString(TAG_CHECK_STORAGE_PERMISSION_VERSION, null)
        set(value) {
            mmkv.putString(TAG_CHECK_STORAGE_PERMISSION_VERSION, value)
        }

    var hotWordList: String?
        get() = mmkv.getString("mmkv", "")
        set(value) {
            mmkv.putString("mmkv", value)
        }

    /**
     * 是否弹框提示字体修改
     */
    var hasShowFontTips: Boolean
        get() = mmkv.getBoolean("hasShowFontTips", false)
        set(value) {
            mmkv.putBoolean("hasShowFontTips", value)
        }
    var currentFontId: String?
        get() = mmkv.getString("currentFontId",null)
        set(value) {
            mmkv.putString("currentFontId",value)
        }

    private var TAG_FACE_VERIFY_COUNT = "key_face_verify_count"
    var faceVerifyCount: String?
        get() {
            // Values are stored as count|millis; when unset, the default is "0|" plus the current
            // time, so even an unset read has both parts.
            return mmkv.getString(TAG_FACE_VERIFY_COUNT, "0" + "|" + System.currentTimeMillis())
        }
        set(value) {
            // Appends "|" and the current time to whatever is passed, so setting "2" stores "2|"
            // followed by the millis; pass only the count, since the setter adds the timestamp.
            mmkv.putString(TAG_FACE_VERIFY_COUNT, value + "|" + System.currentTimeMillis())
        }

    private var TAG_RECALL_FLAG = "key_recall_flag"

    var isAgreePrivacyAgreement: Boolean
        get() = mmkv.getBoolean("key_agree_privacy_agreement", false)
        set(value) {
            mmkv.putBoolean("key_agree_privacy_agreement", value)
        }

    var aPIEnvironment: String?
        get() = mmkv.getString(KEY_API_ENVIRONMENT, "release")
        set(value) {
            mmkv.putString(KEY_API_ENVIRONMENT, value)
        }

    /**
     * These keys are initialized after the accessors above are declared. That works because they
     * are read only inside getters and methods that run after construction. Reading one from an
     * earlier property initializer would see null.
     */
    private var KEY_IS_FIRST_LAUNCHER = "key_is_first_launcher"
    private var KEY_TEENAGERS_DIALOG_SHOW = "key_teenagers_dialog_show"
    private var KEY_TEENAGERS_MODE_STATE = "key_teenagers_mode_state"
    private var KEY_TEENAGERS_MODE_PASSWORD = "key_teenagers_mode_password"
    private var KEY_TEENAGERS_CURRENT_DAY_TIME = "key_teenagers_current_day_time"
    private var TEENAGERS_TIME_USE_UP_TIME = "teenagers_time_use_up_time"
    private var TIME_TEENAGERS_DIALOG_SHOW = "time_teenagers_dialog_show"
    private var TAG_ALLREADY_IMPORT_SP = "sp_import"
    private var PARM_RECO_BOTTOM = "bottom"
    private var PARM_RECO_GONE = "gone"
    private var TAG_POPUP_ID_LIST = "key_popup_id_list"
    private var KEY_SHOW_GUIDE = "key_show_guide_4.3.2"
    private var KEY_SHOW_GUIDE_7 = "key_show_guide_7.0"
    private var TAG_REGISTRATIONID = "registrationId"
    private var TAG_PLAYER_AD = "key_player_ad"
    private var TAG_APP_RECO_SHOW = "key_setting_reco_show"
    private var TAG_ADCERT_SHOW = "key_setting_advert_show"
    private var TAG_RECORDER_CONFIG = "key_recorder_config"
    private var TAG_EFFECT = "is_effect"
    private var TAG_CHECK_STORAGE_PERMISSION_VERSION = "CheckStoragePermissionVersion"
    private var TAG_OLD_LOGIN_ONLINE_PARM = "key_old_login_online_parm"
    private var TAG_EGG_REWARD_VIDEO_AD_ROUND_ID = "key_egg_reward_video_ad_round_id"
    private var TAG_LOGIN_TYPE = "key_login_type"
    private var TAG_SHOW_GIFT_LIST_VIEW = "shouldShowGiftListView"
    private var TAG_MAGIC_BOX_HINT_SHOW = "magic_box_hint_has_show"
    private var TAG_ANCHOR_PK_HINT_SHOW = "anchor_pk_hint_show"
    private var TAG_APP_SHOW_SKIN_INFO = "app_show_skin_info";
    private var KEY_API_ENVIRONMENT = "key_api_environment";

    var effect: Boolean
        get() = mmkv.getBoolean(TAG_EFFECT, false)
        set(value) {
            mmkv.putBoolean(TAG_EFFECT, value)
        }


    var loginType: Int
        get() = mmkv.getInt(TAG_LOGIN_TYPE, 0)
        set(value) {
            mmkv.putInt(TAG_LOGIN_TYPE, value)
        }

    /**
     * The two guide flags use separate keys, and both read true until set to false.
     */
    fun setShowGuide(showGuide: Boolean) {
        mmkv.putBoolean(KEY_SHOW_GUIDE, showGuide)
    }

    fun showGuide(): Boolean {
        return mmkv.getBoolean(KEY_SHOW_GUIDE, true)
    }

    fun setShowGuide7(showGuide: Boolean) {
        mmkv.putBoolean(KEY_SHOW_GUIDE_7, showGuide)
    }

    fun showGuide7(): Boolean {
        return mmkv.getBoolean(KEY_SHOW_GUIDE_7, true)
    }

    var redPacketIsOpen: String?
        get() = mmkv.getString("red_packet_user_is_open", "")
        set(value) {
            mmkv.putString("red_packet_user_is_open", value)
        }

    /**
     * Stores today's date as yyyy-MM-dd directly followed by the round id, so round "7" becomes
     * that date string plus "7"; a null id appends "null".
     */
    fun saveEggRewardVideoAdRoundId(roundId: String?) {
        val calendar = Calendar.getInstance()
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        mmkv.putString(TAG_EGG_REWARD_VIDEO_AD_ROUND_ID, simpleDateFormat.format(calendar.time) + roundId)
    }

    val eggRewardVideoAdRoundId: String?
        get() = mmkv.getString(TAG_EGG_REWARD_VIDEO_AD_ROUND_ID, "")

    val popupIdList: ArrayList<Int>
        get() {
            // A missing entry yields an empty list; a stored JSON array is parsed into Ints and
            // added, and a null parse result adds nothing.
            val listString = mmkv.getString(TAG_POPUP_ID_LIST, null)
            val list = ArrayList<Int>()
            if (listString != null) {
                JSON.parseArray(listString, Int::class.java)?.let { list.addAll(it) }
            }
            return list
        }
}
