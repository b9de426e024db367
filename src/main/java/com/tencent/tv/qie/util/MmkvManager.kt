/*
 * Wraps MMKV key-value storage behind one lazily created MmkvManager instance, reached through
 * getInstance(). Most members pair a fixed key with a put and a get that falls back to a default
 * when the key is absent, so callers never need to handle a missing boolean or number. Three
 * stores are opened on first use. The default multi-process store backs nearly every accessor,
 * while the user-info and player-config stores are only handed to callers as raw MMKV objects. The
 * teenager-mode members share a group of keys that cleanTeenagers partly resets, and the dialog
 * check pairs a flag with the date it was set.
 */
package com.tencent.tv.qie.util

import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MmkvManager {
    /**
     * Opened on first access, so MMKV must already be initialized by then. Multi-process mode lets
     * other processes of the app read and write the same keys.
     */
    private val mmkv: MMKV by lazy { createDefaultMmkv() }
    /**
     * Opened by id without a mode argument; this class never reads or writes it itself and only
     * exposes it through userInfoMMKV.
     */
    private val mmkvUserInfo: MMKV by lazy {  createUserInfoMmkv() }
    private val mmkvPlayerConfig: MMKV by lazy {  createPlayerConfigMmkv() }

      /**
       * Removes the teenager state, password and current-day time only. The dialog-shown flag, its
       * date and the use-up time are left in place.
       */
      fun cleanTeenagers() {
        mmkv.remove("key_teenagers_current_day_time")
        mmkv.remove("key_teenagers_mode_password")
        mmkv.remove("key_teenagers_mode_state")
    }

    fun setShowGuide(showGuide: Boolean) {
        // The getter defaults to true, so the guide counts as pending until false is stored.
        mmkv.putBoolean("key_show_guide_4.3.2", showGuide)
    }

    fun showGuide(): Boolean {
        return mmkv.getBoolean("key_show_guide_4.3.2", true)
    }

    fun setShowGuide7(isShow: Boolean) {
        mmkv.putBoolean("key_show_guide_7.0", isShow)
    }

    fun showGuide7(): kotlin.Boolean {
        return mmkv.getBoolean("key_show_guide_7.0", true)
    }

    /**
     * The key is the caller's flag followed by "bottom". Each distinct flag gets its own entry,
     * and a null flag passed to the getter reads the key "nullbottom".
     */
    fun setRecoBottomAdFlag(flag: String, isShow: Boolean) {
        mmkv.putBoolean(flag+"bottom", isShow)
    }

    fun getRecoBottomAdFlag(flag: String?): Boolean {
        return mmkv.getBoolean(flag+"bottom", false)
    }

    fun setRecoBottomAdGone(flag: String, isShow: Boolean) {
        mmkv.putBoolean(flag+"gone", isShow)
    }
    fun getRecoBottomAdGone(flag: String?): Boolean {
        return mmkv.getBoolean(flag+"gone", false)
    }

    fun setRecorderConfig(key: String?) {
        mmkv.putString("key_recorder_config", key)
    }

    fun saveUserPicEtag(etag: String) {
        mmkv.putString("User_Pic_etag",etag)
    }

    /**
     * Returns "-1" when no etag has been saved.
     */
    fun getUserPicEtag(): String? =
        mmkv.getString("User_Pic_etag","-1")

    fun saveOaid(oaid: String) {
        mmkv.putString("oa_id", oaid)
    }

    fun saveIp(ip: String) {
        mmkv.putString("get_ip", ip)
    }
    val ip: String?
        get() = mmkv.getString("get_ip", "")

    var recoShow: Boolean
        get() = mmkv.getBoolean("key_setting_reco_show", true)
        set(show) { mmkv.putBoolean("key_setting_reco_show", show) }

    var effect: Boolean
        get() = mmkv.getBoolean("is_effect", false)
        set(isEffect) { mmkv.putBoolean("is_effect", isEffect) }

    val isFirstLauncher: kotlin.Boolean
        get() = mmkv.getBoolean("key_is_first_launcher", true)

    /**
     * Exposes the default store itself, so callers can use keys that no accessor here covers.
     */
    val MMKV: MMKV
        get() = mmkv

    val isAgreePrivacyAgreement: kotlin.Boolean
        get() = mmkv.getBoolean("key_agree_privacy_agreement", false)


    fun setFirstLauncher(isFirstLauncher: kotlin.Boolean) {
        mmkv.putBoolean("key_is_first_launcher", isFirstLauncher)
    }

    fun setAgreePrivacyAgreement(isAgree: kotlin.Boolean) {
        mmkv.putBoolean("key_agree_privacy_agreement", isAgree)
    }

    val redPacketIsOpen: String?
        get() = mmkv.getString("red_packet_user_is_open","")

    fun setRedPacketIsOpen(key: String?) {
        mmkv.putString("red_packet_user_is_open", key)
    }

    val playerConfigMMKV: MMKV
        get() = mmkvPlayerConfig

    val userInfoMMKV: MMKV
        get() = mmkvUserInfo

    fun saveVideoMessage(key: String) {
        mmkv.putString("video_message",key)
    }

    val videoMessage: String?
        get() = mmkv.getString("video_message","")

    fun saveLivePrivacyGuide(isGuide: kotlin.Boolean) {
        mmkv.putBoolean("live_privacy_guide", isGuide)
    }

    var isImportSp: kotlin.Boolean
        get() = mmkv.getBoolean("sp_import", false)
        /**
         * Private setter; allreadyImportSp is the only outside path that writes this flag.
         */
        private set(isImport) { mmkv.putBoolean("sp_import", isImport) }

    fun allreadyImportSp(isImport: kotlin.Boolean) {
        isImportSp = isImport
    }

    val livePrivacyGuide: kotlin.Boolean
        get() = mmkv.getBoolean("live_privacy_guide", false)

    fun saveRegistrationId(registrationId: String) {
        mmkv.putString("registrationId", registrationId)
    }

    val registrationId: String?
        get() = mmkv.getString("registrationId", "")

    fun saveSkinShowInfo(info: Int) {
        mmkv.putInt("app_show_skin_info", info)
    }

    val skinShowInfo: Int
        get() = mmkv.getInt("app_show_skin_info", 0)

    val oaid: String?
        get() = mmkv.getString("oa_id", "")

    fun setMagicBoxHintShow() {
        mmkv.putBoolean("magic_box_hint_has_show", true)
    }

    val magicBoxHintShow: kotlin.Boolean
        get() = mmkv.getBoolean("magic_box_hint_has_show", false)

    fun setAdvertShow(show: Boolean) {
        mmkv.putBoolean("key_setting_advert_show", show)
    }

    val adcertShow: Boolean
        get() = mmkv.getBoolean("key_setting_advert_show", true)

    /**
     * Defaults to "00" when no city code has been saved.
     */
    val cityCode: String?
        get() = mmkv.getString("city_code", "00")

    fun saveCityCode(cityCode: String) {
        mmkv.putString("city_code", cityCode)
    }



    fun setDeviceTokenIsPushed(isPushed: Boolean) {
        mmkv.putBoolean("key_device_token_is_pushed", isPushed)
    }

    fun deviceTokenIsPushed(): Boolean {
        return mmkv.getBoolean("key_device_token_is_pushed", false)
    }

    fun setDouyuParameterPushed(isPushed: Boolean) {
        mmkv.putBoolean("key_douyu_parameter_pushed", isPushed)
    }

    fun douyuParameterPushed(): Boolean {
        return mmkv.getBoolean("key_douyu_parameter_pushed", false)
    }

    val oldLoginOnLineParm: String?
        get() = mmkv.getString("key_old_login_online_parm", "1")

    /**
     * Null or empty input stores "1", the same value the getter returns for an absent key. Reading
     * back after clearing therefore always yields "1".
     */
    fun setOldLoginOnlineParm(oldLoginOnLineParm: String?) {
        if (android.text.TextUtils.isEmpty(oldLoginOnLineParm)) {
            mmkv.putString("key_old_login_online_parm", "1")
        } else {
            mmkv.putString("key_old_login_online_parm", oldLoginOnLineParm)
        }
    }

    fun saveShouldShowGiftList(should :Boolean){
        mmkv.putBoolean("shouldShowGiftListView",should)
    }

    val shouldShowGiftList:Boolean
        get() =  mmkv.getBoolean("shouldShowGiftListView",false)

    fun savePopupId(popupId: Int) {
        mmkv.putInt("key_popup_id", popupId)
    }

    val popupId :Int
        get() = mmkv.getInt("key_popup_id",-1)


    fun saveEggRewardVideoAdRoundId(promotionId: String?) {
        val c = Calendar.getInstance()
        // The stored value is the local date formatted as yyyy-MM-dd followed directly by the
        // promotion id, with no separator. A null id appends the text "null".
        val s = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(c!!.time)
        mmkv.putString("key_egg_reward_video_ad_round_id", s + promotionId)
    }

    val eggRewardVideoAdRoundId:String?
        get() {
            return mmkv.getString("key_egg_reward_video_ad_round_id", "")
        }



    fun saveTeenagersModeState(state:Int){
        mmkv.putInt("key_teenagers_mode_state", state)
    }

    fun getTeenagersModeState(): Int =
        mmkv.getInt("key_teenagers_mode_state", 0)

    fun saveTeenagersModePassword(password:String){
        mmkv.putString("key_teenagers_mode_password", password)
    }

    fun getTeenagersModePassword(): String? =
        mmkv.getString("key_teenagers_mode_password", null)

    /**
     * Sets the flag and records today's date, both of which getTeenagersDialogShow reads back.
     */
    fun saveTeenagersDialogShow(){
        mmkv.putBoolean("key_teenagers_dialog_show", true)
        val c = Calendar.getInstance()
        val s = SimpleDateFormat("yyyy-MM-dd").format(c!!.time)
        mmkv.putString("time_teenagers_dialog_show", s)
    }

    fun saveTeenagersTimeUseUpTime(time:Long){
        mmkv.putLong("teenagers_time_use_up_time", time)
    }

    fun getTeenagersTimeUseUpTime(): Long =
        mmkv.getLong("teenagers_time_use_up_time", 0)

    fun saveTeenagersCurrentDayOpenTime(time :Long){
        mmkv.putLong("key_teenagers_current_day_time", time)
    }

    fun getTeenagersCurrentDayOpenTime(): Long =
        mmkv.getLong("key_teenagers_current_day_time", 0)

    /**
     * Returns true only when the flag is set and DateUtils.IsToday accepts the stored date string.
     * The date is read only when the flag is set.
     */
    fun getTeenagersDialogShow(): Boolean {
            val isDialogShow: Boolean = mmkv.getBoolean("key_teenagers_dialog_show", false)

            var timeString =""
            if (isDialogShow){
                timeString = mmkv.getString("time_teenagers_dialog_show", "") ?: ""
            }

            if (isDialogShow) {
                return DateUtils.IsToday(timeString)
            } else {
                return false
            }
        }


    /**
     * Stores the current epoch milliseconds as a decimal string under the caller's key. getTimeTag
     * returns "0" for a key never saved, which parses to zero.
     */
    fun saveTimeTag(key: String?){
        val date = Date()
        mmkv.putString(key,date.time.toString())
    }

    fun getTimeTag(key: String?):String?{
        return mmkv.getString(key,"0")
    }

    var checkStoragePermissionVersion: String?
        get() = mmkv.getString("CheckStoragePermissionVersion", null)
        set(versionName) {
            mmkv.putString("CheckStoragePermissionVersion", versionName)
        }

    /**
     * The hot word list lives under the key "mmkv" in the default store.
     */
    var hotWordList: String?
        get() = mmkv.getString("mmkv", "")
        set(hotWord) {
            mmkv.putString("mmkv", hotWord)
        }

    var currentFontId: String?
        get() = mmkv.getString("currentFontId", null)
        set(currentFontId) {
            mmkv.putString("currentFontId", currentFontId)
        }

    var hasShowFontTips: Boolean
        get() = mmkv.getBoolean("hasShowFontTips",false)
        set(hasShowFontTips) {
            mmkv.putBoolean("hasShowFontTips", hasShowFontTips)
        }

    var playerAd: String?
        get() = mmkv.getString("key_player_ad", "")
        set(playerAd) {
            mmkv.putString("key_player_ad", playerAd)
        }

    var faceVerifyCount : String?
    get() = mmkv.getString("key_face_verify_count", "0|" + System.currentTimeMillis())
    set(count) {
        // Every write stamps the current time after the count, so the stored time is that of the
        // last write.
        mmkv.putString("key_face_verify_count", "$count|${System.currentTimeMillis()}")
    }

    var loginType :Int
    get() = mmkv.getInt("key_login_type", 0)
    set(loginType) {
        mmkv.putInt("key_login_type", loginType)
    }
    var recallFlag :Boolean
get() = mmkv.getBoolean("key_recall_flag", true)
    set(recallFlag) {
        mmkv.putBoolean("key_recall_flag", recallFlag)
    }
    var APIEnvironment :String?
        get() = mmkv.getString("key_api_environment", "release")
        set(APIEnvironment) {
            mmkv.putString("key_api_environment",APIEnvironment)
        }

    companion object {
        /**
         * Renames the property getter on the JVM. Without it, the getter would also compile to
         * getInstance() and clash with the explicit function below.
         */
        @get:JvmName("lazyInstance")
        val instance: MmkvManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createInstance()
        }

        // Kotlin callers name it getInstance(), as the Java callers do.
        fun getInstance(): MmkvManager = instance

        private fun createDefaultMmkv(): MMKV {
            // Default store in multi-process mode with no crypt key.
            return MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
        }

        private fun createUserInfoMmkv(): MMKV {
            return MMKV.mmkvWithID("key_user_info")
        }

        private fun createPlayerConfigMmkv(): MMKV {
            return MMKV.mmkvWithID("key_player_config")
        }

        private fun createInstance(): MmkvManager {
            return MmkvManager()
        }
    }

}
