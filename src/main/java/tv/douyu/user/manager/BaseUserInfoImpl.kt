/*
 * Keeps the logged-in user's profile, token and password in an MMKV store fetched lazily, and
 * mirrors the token and uid into the shared Contants and HttpInterceptor fields. saveUserInfo
 * copies a server UserBean into the store, the typed setters and getters read and write single
 * keys, and the derived properties and has/is checks all read back from that same store.
 * cleanUserInfo empties the store, resets those shared fields and clears the recharge_config
 * preferences. Missing keys read as empty string, 0 or false, so absent data looks the same as a
 * stored default.
 */
package tv.douyu.user.manager

import android.content.Context
import android.text.TextUtils
import android.util.Pair
import com.tencent.mmkv.MMKV
import com.tencent.tv.qie.base.Contants
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.net.okhttp.HttpInterceptor
import com.tencent.tv.qie.util.MmkvManager
import com.tencent.tv.qie.util.NumberUtils
import java.math.BigDecimal
import timber.log.Timber
import tv.douyu.login.bean.UserBean

open class BaseUserInfoImpl {

    /**
     * The store is looked up on first use rather than at construction, and the same instance is
     * returned after that.
     */
    private val userInfoStoreLazy = lazy { MmkvManager.instance.userInfoMMKV }
    val userInfoStore: MMKV get() = userInfoStoreLazy.value

    /**
     * Stores the account id and password together so that getPassword can return them as a pair.
     */
    fun savePassword(psId: String, pwd: String) {
        userInfoStore.putString("ps_id", psId).putString("pwd", pwd)
    }

    fun savePassword(pwd: String) {
        userInfoStore.putString("pwd", pwd)
    }

    /**
     * 清除用户本地信息
     */
    open fun cleanUserInfo() {
        // Clears the shared token and uid fields as well, so they do not keep the old account's
        // values once the store is emptied.
        Contants.token = ""
        Contants.uid = ""
        userInfoStore.clearAll()
        HttpInterceptor.token = ""
        SoraApplication.getInstance().getSharedPreferences(
            "recharge_config",
            Context.MODE_PRIVATE
        ).edit().clear().apply()
    }

    fun saveToken(token: String) {
        userInfoStore.putString("token", token)
        Contants.token = token
    }


    /**
     * A null bean changes nothing. anchorKickCheck, isShare and firstBuyStatus are non-null
     * asserted and expInfo is dereferenced directly, so any of them being null throws
     * NullPointerException after the earlier puts in the chain are already written.
     */
    fun saveUserInfo(userBean: UserBean?) {
        userBean?.let { user ->
            if (!TextUtils.isEmpty(user.pwd)) {
                userInfoStore.putString("pwd", user.pwd)
            }
            // anchorRoomId is written under both anchor_room_id and roomId; roomId and isAnchor
            // read the roomId key.
            userInfoStore
                .putString("uid", user?.uid)
                .putString("anchor_room_id", user?.anchorRoomId)
                .putString("nickname", user?.nickname)
                .putString("email", user?.email)
                .putString("lastlogin", user?.lastlogin)
                .putString("qq", user?.userQQ)
                .putString("follow", user?.userFollow)
                .putString("province", user?.province)
                .putString("city", user?.city)
                .putString("birthday", user?.birthday)
                .putString("sex", user?.sex)
                .putString("mobilePhone", user?.mobilePhone)
                .putString("phone_bind_status", user?.phoneStatus)
                .putInt("anchorKickCheck", user?.anchorKickCheck!!)
                .putString("edan", user?.edan)
                .putString("egan", user?.egan)
                .putString("ident_status", user?.identStatus)
                .putString("identType", user?.identType)
                .putString("is_own_room", user?.isOwnRoom)
                .putString("exp_score", user?.exp_score)
                .putString("exp_current_score", user.expInfo.current.score)
                .putString("exp_next_score", user.expInfo.next.score)
                .putString("exp_score", user?.exp_score)
                .putString("last_zdl", user.expInfo.last_zdl)
                .putString("bar_l", user.expInfo.bar_l)
                .putString("countcoin", user?.countcoin)
                .putInt("is_share", user?.isShare!!)
                .putInt("lv", user.expInfo.current.lv)
                .putInt("first_buy_status", user?.firstBuyStatus!!)
                .putInt("send_status", user.sendStatus)
                .putInt("signin_times", user.signin_times)
                .putInt("message_num", user.message_num)
                .putString("roomId", user.anchorRoomId)
                .putString("bind_cid", user.bind_cid)
                .putString("sex", user.sex)
                .putString("province", user.province)
                .putString("city", user.city)
                .putString("tokenId", user.tokenId)
                .putInt("wx_bind_status", user.wxBindStatus)
                .putInt("qq_bind_status", user.qqBindStatus)
                .putString("wx_nick_name", user.wxNickName)
                .putString("qq_nick_name", user.qqNickName)
                .putInt(
                    "guess_subject_white", user.guess_subject_white
                )
                .putString("noble_name", user.nobleExtBean?.nobleName)
                .putString("noble_icon", user.nobleExtBean?.nobleIcon)
                .putString(
                    "noble_level",
                    user.nobleExtBean?.nobleLevel
                ).putInt("voiceRoomCheck", user.voiceRoomCheck)
                .putInt("is_goods_white", user.isGoodsWhite)
                .putString("coupon_num", user.coupon_num.toString())
                .putString("like_count", user.likeCount)
                .putString("reply_count", user.replyCount)
                .putString("logout_status", user.logoutStatus)
            // The stored token, the shared uid and token fields and the interceptor token change
            // only when the bean carries a token, so a profile without one keeps the current
            // session values.
            if (!TextUtils.isEmpty(user.token)) {
                Timber.d("Token============= received")
                userInfoStore.putString("token", user.token)
                Contants.token = user.token
                Contants.uid = user.uid
                HttpInterceptor.token = user.token
            }
            // A zero or negative expiry leaves any earlier token_exp in place.
            if (user.token_exp > 0) {
                userInfoStore.putLong("token_exp", user.token_exp)
            }
        }
    }

    /**
     * These overloads accept any key, including keys saveUserInfo writes, and the next
     * saveUserInfo overwrites those keys.
     */
    fun setUserInfoElemS(setting: String, value: String) {
        userInfoStore.putString(setting, value)
    }

    fun setUserInfoElemS(setting: String, value: Boolean) {
        userInfoStore.putBoolean(setting, value)
    }

    fun setUserInfoElemS(setting: String, value: Long) {
        userInfoStore.putLong(setting, value)
    }

    fun setUserInfoElemS(setting: String, value: Int) {
        userInfoStore.putInt(setting, value)
    }

    val uid: String
        get() = userInfoStore.getString("uid", "") ?: ""
    val tokenId: String
        get() = userInfoStore.getString("tokenId", "") ?: ""
    val roomId: String
        get() = userInfoStore.getString("roomId", "") ?: ""

    /**
     * 是否是主播
     */
    val isAnchor: Boolean
        get() {
            // Any non-empty roomId counts, even whitespace, while hasLogin uses a blank check.
            val roomId = userInfoStore.getString("roomId", "")
            return !roomId.isNullOrEmpty()
        }


    /**
     * Login is judged only by a non-blank stored uid; the token is not checked.
     */
    fun hasLogin(): Boolean {
        val uid = userInfoStore.getString("uid", "")
        return !uid.isNullOrBlank()
    }
    /**
     * 是否允许语音直播
     */
    fun isHasVoiceRoom(): Boolean {
        return userInfoStore.getInt("voiceRoomCheck", 0) != 0
    }

    fun hasBindPhone(): Boolean {
        return getUserInfoElemS("phone_bind_status") == "1"
    }

    fun hasBindEmail(): Boolean {
        return getUserInfoElemS("email").isNotEmpty()
    }

    fun hasBindWx(): Boolean {
        return getUserInfoElemInt("wx_bind_status") == 1
    }

    fun hasBindQQ(): Boolean {
        return getUserInfoElemInt("qq_bind_status") == 1
    }

    /**
     * ident_status "1" satisfies hasIdent and "2" satisfies isIdent, so the two are never true
     * together.
     */
    fun hasIdent(): Boolean {
        return TextUtils.equals(getUserInfoElemS("ident_status"), "1")
    }

    fun isIdent(): Boolean {
        return "2" == getUserInfoElemS("ident_status")
    }

    val wxName: String
        get() = getUserInfoElemS("wx_nick_name")

    fun getQQName(): String {
        return getUserInfoElemS("qq_nick_name")
    }

    /**
     * Compares text forms: uid 123 matches a stored "123" but not "0123".
     */
    fun isSameUser(uid: Int): Boolean {
        return getUserInfoElemS("uid") == uid.toString()
    }

    fun isSameUser(uid: String): Boolean {
        return getUserInfoElemS("uid") == uid
    }

    fun isSameNickName(nickname: String): Boolean {
        // An empty argument never matches, even when no nickname is stored.
        return !TextUtils.isEmpty(nickname) && nickname == getUserInfoElemS("nickname")
    }

    val nickName: String
        get() = userInfoStore.getString("nickname", "") ?: ""
    val token: String
        get() = userInfoStore.getString("token", "") ?: ""
    val cid: String
        get() = userInfoStore.getString("bind_cid", "") ?: ""
    var couponCardStatus: Int
        get() = userInfoStore.getInt("coupon_card_status", 0)
        set(setting) {
            userInfoStore.putInt("coupon_card_status", setting)
        }
    /**
     * Shares the first_buy_status key with saveUserInfo, so the next saved profile replaces a
     * value set here.
     */
    var firstRechargeStatus: Int
        get() = getUserInfoElemInt("first_buy_status")
        set(setting) {
            userInfoStore.putInt("first_buy_status", setting)
        }
    // 幸运彩蛋数目
    val eggCountStr: String
        get() {
            return NumberUtils.subZeroAndDot(getUserInfoElemS("edan"))
        }

    // 竞猜币数目
    val guessCoinCountStr: String
        get() {
            // Example: 12345678 exceeds 10000000, so 1234.5678 is formatted to one decimal with
            // the 万 suffix; 10000000 itself is shown as plain digits.
            val intLC = NumberUtils.parseLong(getUserInfoElemS("countcoin"))
            return if (intLC > 10000000.0) {
                val it0 = BigDecimal(intLC.toString())
                // Dividing by a power of ten always terminates, so BigDecimal.divide without a
                // scale cannot throw here.
                val it1 = it0.divide(BigDecimal("10000"))
                return NumberUtils.getDoubleStrWithOneDecimal(it1.toString()) + "万"
            } else {
                intLC.toString() + ""
            }
        }

    val yuwanCountStr: String
        get() {
            // Reads the same edan entry as eggCountStr, but as a whole number through parseLong.
            val intLD = NumberUtils.parseLong(getUserInfoElemS("edan"))
            return intLD.toString() + ""
        }

    val yuChiCountStr: String
        get() {
            return NumberUtils.subZeroAndDot(getUserInfoElemS("egan"))
        }

    // 获得密码
    fun getPassword(): Pair<String, String> {
        // Because the defaults are null, either half of the pair stays null until a value has been
        // stored for it.
        val psId = userInfoStore.getString("ps_id", null)
        val pwd = userInfoStore.getString("pwd", null)
        return Pair(psId, pwd)
    }

    fun getUserInfoElemBoolean(setting: String): Boolean {
        return userInfoStore.getBoolean(setting, false)
    }

    fun getUserInfoElemInt(setting: String): Int {
        return userInfoStore.getInt(setting, 0)
    }

    fun getUserInfoElemL(setting: String): Long {
        return userInfoStore.getLong(setting, 0)
    }

    fun getUserInfoElemS(setting: String): String {
        return userInfoStore.getString(setting, "") ?: ""
    }
}
