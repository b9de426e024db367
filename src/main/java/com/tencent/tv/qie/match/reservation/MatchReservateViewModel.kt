/*
 * Sends requests to reserve or cancel a reservation for a match, using the current user's token,
 * and reports each outcome on one shared LiveData, reservateResult. Every result carries a code:
 * RESERVATE, UNRESERVATE or ERROR. On success the data is the list position the caller passed in;
 * on failure it is the failure message or the response payload. A null match id returns at once,
 * with no request and no result. The listeners are built with httpListenerList from BaseViewModel.
 */
package com.tencent.tv.qie.match.reservation

import androidx.lifecycle.MutableLiveData

import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult

import tv.douyu.misc.util.QieLiveDataResult
import tv.douyu.user.manager.UserInfoManager

class MatchReservateViewModel : BaseViewModel(){

    /**
     * A single LiveData serves both requests, so an ERROR result does not say whether a reserve or
     * a cancel failed.
     */
    val reservateResult by lazy { createReservateResult() }

    /**
     * Beyond the token and match id, a reserve also sends the device token and the fixed device
     * type "android".
     */
    fun reservateMatch(mid: String?, device_token: String, position: Int) {
        if (mid == null){
            return
        }
        // A new result object is made for each call, so overlapping requests never mutate the same
        // object.
        val resultData = QieLiveDataResult<Any>()
        QieNetClient.getIns()
            .put("token", UserInfoManager.getInstance().token)
            .put("mid", mid)
            .put("device_token", device_token)
            .put("device_type","android")
            .POST(
                "api/v1/remind_match",
                object :
                    QieHttpResultListener<QieResult<String>>(httpListenerList) {
                    override fun onQieSuccess(result: QieResult<String>) {
                        resultData.code = RESERVATE
                        // The position is echoed back unchanged so the observer can find its row,
                        // for example position 3 comes back as data 3.
                        resultData.data = position
                        reservateResult.value = resultData
                    }

                    override fun onFailure(code: Int, message: String?) {
                        super.onFailure(code, message)
                        resultData.code = ERROR
                        // The failure message may be null.
                        resultData.data = message
                        reservateResult.value = resultData
                    }
                }
            )
    }

    fun unReservateMatch(mid: String?, position: Int){
        if (mid == null){
            return
        }
        val resultData = QieLiveDataResult<Any>()
        QieNetClient.getIns()
            .put("token",UserInfoManager.getInstance().token)
            .put("mid", mid)
            .POST(
                "api/v1/cancle_remind_match", object :
                    QieEasyListener<String>(httpListenerList) {
                    override fun onQieSuccess(result: QieResult<String>) {
                        resultData.code = UNRESERVATE
                        resultData.data = position
                        reservateResult.value = resultData
                    }

                    override fun onFailure(result: QieResult<String>) {
                        super.onFailure(result)
                        resultData.code = ERROR
                        // Here the failure data is the response's own data, not a message string.
                        resultData.data = result.data
                        reservateResult.value = resultData
                    }
                }
            )

    }


    /**
     * The fragment compares result codes against these constants.
     */
    companion object{
        const val ERROR = -1
        const val RESERVATE = 1
        const val UNRESERVATE = 2

        private fun createReservateResult() = MutableLiveData<QieLiveDataResult<Any>>()
    }

}
