/*
 * Reads and writes the signed-in user's fields in the MMKV store named "key_user_info", through
 * one lazily created shared instance. String getters return "" when a key is missing and int
 * getters return 0. Login status depends on a non-empty uid together with the stored token_exp,
 * which is compared in seconds against the system clock.
 */
package tv.douyu.misc.util

import android.content.Context
import android.util.Log
import com.tencent.mmkv.MMKV
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.util.NumberUtils

class UserInfoManager private constructor(private var context: Context) {
    /**
     * The store is opened on first access, so nothing touches MMKV until a getter or setter runs.
     */
    private val mUserMMkV: MMKV by lazy {
        MMKV.mmkvWithID("key_user_info")
    }

    val token: String?
        get() = mUserMMkV.getString("token", "")

    fun getUserInfoElemS(key: String): String? {
        return mUserMMkV.getString(key, "")
    }

    fun setUserInfoElemS(key: String, value: String) {
        mUserMMkV.putString(key, value)
    }

    fun getUserInfoElemInt(key: String): Int {
        return mUserMMkV.getInt(key, 0)
    }

    val uid: String?
        get() = mUserMMkV.getString("uid", "")

    fun hasLogin(): Boolean {
        var islogin = false
        if ("" != mUserMMkV.getString("uid", "")) {
            val tokenTime = mUserMMkV.getLong("token_exp", 0)
            // Seconds since the epoch, to match token_exp. Login holds only if the expiry is not
            // past and lies at most 867600 seconds ahead. An expiry 100 seconds away passes, and
            // one a second ago fails.
            val curTime = System.currentTimeMillis() / 1000
            //token过期时间
            if (tokenTime >= curTime && tokenTime - curTime <= 867600) {
                islogin = true
            }
        }
        return islogin
    }

    val yuChiCountStr: String
        get() = NumberUtils.subZeroAndDot(getUserInfoElemS("egan"))

    var firstRechargeStatus: Int
        get() = getUserInfoElemInt("first_buy_status")
        set(status) {
            mUserMMkV.putInt("first_buy_status", status)
            // Logs the value read back through the getter after the write.
            Log.i("status_info", "has set status:" + firstRechargeStatus)
        }

    companion object {
        private var instance: UserInfoManager? = null
        /**
         * Synchronized so that concurrent first calls build only one instance, using the
         * application object as its context.
         */
        @Synchronized
        fun getInstance(): UserInfoManager {
            if (instance == null) {
                val applicationContext = SoraApplication.getInstance()
                instance = UserInfoManager(applicationContext)
                return instance!!
            } else {
                return instance!!
            }
        }
    }
}
