/*
 * Loads match categories from app_api/v12/match_cate and publishes each outcome through
 * mathAllData. Success and failure both go through setValue, which posts a new QieResult holding
 * the error code, the message and the list. On failure the list is null, so observers tell the
 * cases apart by checking error and data. Because postValue is used, the network callback may run
 * off the main thread.
 */
package com.tencent.tv.qie.match.allmath

import android.arch.lifecycle.MutableLiveData
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.match.allmath.MatchAllListBean as MathAllListBean
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult

class MathAllModel : BaseViewModel() {
    val mathAllData by lazy { MutableLiveData<QieResult<List<MathAllListBean>>>() }

    fun queryMathAllList() {
        QieNetClient.getIns().put().GET("app_api/v12/match_cate",
            object : QieHttpResultListener<QieResult<List<MathAllListBean>>>(httpListenerList) {
                override fun onQieSuccess(result: QieResult<List<MathAllListBean>>) {
                    setValue(
                        result.error,
                        result.msg,
                        result.data as List<MathAllListBean>?
                    )
                }

                override fun onFailure(code: Int, message: String?) {
                    // The base handling runs first, before observers get the failure result.
                    super.onFailure(code, message)
                    setValue(code, message, null)
                }
            })
    }

    private fun setValue(
        error: Int,
        msg: String?,
        list: List<MathAllListBean>?
    ) {
        val result = QieResult<List<MathAllListBean>>()
        result.error = error
        result.msg = msg
        result.data = list
        mathAllData.postValue(result)
    }
}
