/*
 * Sends the user's name, mobile and address together with the login token in a POST, and posts the
 * outcome on redPacketPersonInfoBean. On success the untyped result is cast to QieResult<String>
 * and posted as it is. On failure a new QieResult holding the error code and message is posted, so
 * observers always receive something they can check.
 */
package tv.douyu.redpacket.model

import android.arch.lifecycle.MediatorLiveData
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.HttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import tv.douyu.user.manager.UserInfoManger

class RedPacketPersonInfoModel : BaseViewModel() {

    private val redPacketPersonInfoBeanDelegate = lazy { MediatorLiveData<QieResult<String>>() }

    val redPacketPersonInfoBean by redPacketPersonInfoBeanDelegate

    fun requestPersonInfo(name: String, mobile: String, address: String) {
        QieNetClient.getIns()
                .put("token", UserInfoManger.getInstance().token)
                .put("name", name)
                .put("mobile", mobile)
                .put("address", address)
                .POST("app_api/v12/fill_address", object : HttpResultListener(httpListenerList) {

                    // The listener hands back an untyped T. The cast checks only that it is a
                    // QieResult, not the String type argument, and a null t is posted as null.
                    override fun <T : Any?> onSuccess(t: T?) {
                        @Suppress("UNCHECKED_CAST")
                        val info = t as QieResult<String>?
                        postPersonInfo(info)
                    }

                    private fun postPersonInfo(personInfo: QieResult<String>?) {

                        redPacketPersonInfoBean.postValue(personInfo)
                    }

                    override fun onFailure(error: Int, msg: String?) {
                        super.onFailure(error, msg)
                        val personError = QieResult<String>().apply {
                            this.error = error
                            this.msg = msg
                            this.data = this.data
                        }
                        // Observers tell this failure apart from a success by its error code,
                        // because no data is set here.
                        redPacketPersonInfoBean.postValue(personError)
                    }
                })
    }
}
