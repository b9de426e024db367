/*
 * Posts a code and line id, with the current user's token, and publishes the answer through one
 * LiveData that carries both success and failure.
 */
package com.tencent.tv.qie.nbpk.check

import androidx.lifecycle.MediatorLiveData
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import tv.douyu.user.manager.UserInfoManager

class CheckViewModel : BaseViewModel() {
    /**
     * Created on first access; here it is only ever set directly.
     */
    val distinguishCode by lazy {
        MediatorLiveData<QieResult<String>>()
    }

    /**
     * Returns nothing; the outcome reaches callers only through distinguishCode.
     */
    fun distinguishCode(code: String, lineId: String) {
        QieNetClient.getIns()
                .put("token", UserInfoManager.getInstance().token)
                .put("code", code)
                .put("line_id", lineId)
                .POST(
                        "online_game/game_host/distinguishCode",
                        object : QieHttpResultListener<QieResult<String>>(httpListenerList) {
                            override fun onQieSuccess(result: QieResult<String>) {
                                // The value is set synchronously, which LiveData allows only on
                                // the main thread.
                                distinguishCode?.value = result
                            }

                            override fun onFailure(code: Int, message: String?) {
                                // Failures are wrapped as a QieResult holding only the code and
                                // message, so observers handle errors on the same stream.
                                distinguishCode?.value = QieResult(code, message)
                            }
                        }
                )
    }
}
