/*
 * Reads and writes user values in the private "Config" shared preferences through one process-wide
 * instance built on the application context. The generic getters and setter serve the named
 * helpers, so a value stored by setUserInfoElemS is read back by the same key. hasLogin combines
 * the stored uid with the token_exp stamp to decide whether a session counts as logged in.
 */
package com.torvevia.leguess.lgutils

import android.content.Context

import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.util.NumberUtils

class UserInfoManager private constructor(context: Context) {

    private lateinit var mContext: Context

    init {
        mContext = context
    }

    fun getUserInfoElemS(key: String): String {
        val userInfoPreferences = mContext.getSharedPreferences("Config", Context.MODE_PRIVATE)
        return userInfoPreferences.getString(key, "")
    }

    fun setUserInfoElemS(key: String, value: String) {
        val userInfoPreferences = mContext.getSharedPreferences("Config", Context.MODE_PRIVATE)
        val editor = userInfoPreferences.edit()
        // apply() writes to disk in the background but updates the in-memory values at once, so a
        // getter called right after sees the new string.
        editor.putString(key, value).apply()
    }

    fun getUserInfoElemInt(key: String): Int {
        val userInfoPreferences = mContext.getSharedPreferences("Config", Context.MODE_PRIVATE)
        return userInfoPreferences.getInt(key, 0)
    }

    fun getToken(): String {
        val userInfoPreferences = mContext.getSharedPreferences("Config", Context.MODE_PRIVATE)
        return userInfoPreferences.getString("token", "")
    }

    fun getUid(): String {
        val userInfoPreferences = mContext.getSharedPreferences("Config", Context.MODE_PRIVATE)
        return userInfoPreferences.getString("uid", "")
    }

    fun hasLogin(): Boolean {
        val userInfoPreferences = mContext.getSharedPreferences("Config", Context.MODE_PRIVATE)
        val uid = userInfoPreferences.getString("uid", "")
        if (uid == "") {
            return false
        } else {
            val token_exp = userInfoPreferences.getLong("token_exp", 0)
            // token_exp is compared in seconds, so the millisecond clock is divided by 1000; the
            // allowed window is 867600 seconds, so current + 3600 passes, current + 900000 fails,
            // and any stamp earlier than current fails.
            val current = System.currentTimeMillis() / 1000
            // 仅当token未过期且剩余时间不超过10天1小时时视为已登录
            if (token_exp >=current && (token_exp - current) <= 10 * 24 * 60 * 60 + 60 * 60) {
                return true
            } else {
                return false
            }
        }

    }

    fun getYuChiCountStr(): String {
        val egan = getUserInfoElemS("egan")
        return NumberUtils.subZeroAndDot(egan)
    }

    fun getFirstRechargeStatus(): Int {
        return getUserInfoElemInt("first_buy_status")
    }

    /**
     * 单例
     */
    companion object {

        private var instance: UserInfoManager? = null

        @Synchronized
        fun getInstance(): UserInfoManager {
            if (instance == null) {
                instance = UserInfoManager(SoraApplication.getInstance())
            }
            return instance!!
        }

    }
}
