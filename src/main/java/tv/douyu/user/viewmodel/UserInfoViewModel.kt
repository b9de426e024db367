/*
 * Lets a screen change the signed-in user's sex, birthday and address through form POST requests,
 * and observe the outcome. Each modify method reads the token from UserInfoManger, adds its own
 * fields and posts to its own endpoint. The response listener is built on the base class's
 * httpListenerList. On success the server's msg is written to that operation's LiveData. Every
 * failure goes to the one shared error LiveData, whichever call raised it, so an observer of error
 * cannot tell from the value alone which request failed.
 */
package tv.douyu.user.viewmodel

import androidx.lifecycle.MediatorLiveData

import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult

import tv.douyu.retrofit.entity.ErrorStatus
import tv.douyu.user.manager.UserInfoManger

class UserInfoViewModel : BaseViewModel() {

    /**
     * Each LiveData sits behind a lazy, so it is created on first access, whether by an observing
     * screen or by a response callback.
     */
    private val modifySexResultLazy = lazy {
        MediatorLiveData<String>()
    }

    private val modifyBirthdayResultLazy = lazy {
        MediatorLiveData<String>()
    }

    private val modifyAddressResultLazy = lazy {
        MediatorLiveData<String>()
    }

    private val errorLazy = lazy {
        MediatorLiveData<ErrorStatus>()
    }

    val modifySexResult: MediatorLiveData<String> by modifySexResultLazy
    val modifyBirthdayResult: MediatorLiveData<String> by modifyBirthdayResultLazy
    val modifyAddressResult: MediatorLiveData<String> by modifyAddressResultLazy
    val error: MediatorLiveData<ErrorStatus> by errorLazy


    /**
     * Sends sex as its decimal string, so 1 is posted as "1"; the value is not range-checked here.
     */
    fun modifySex(sex: Int) {
        QieNetClient.getIns()
                .put("token", UserInfoManger.getInstance().token)
                .put("sex", sex.toString())
                .POST("app_api/member/modify_sex", object : QieHttpResultListener<QieResult<String>>(httpListenerList) {
                    override fun onQieSuccess(result: QieResult<String>) {
                        // Assigning value rather than calling postValue relies on this callback
                        // arriving on the main thread, as LiveData requires for setValue.
                        modifySexResult.value = result.msg
                    }

                    override fun onFailure(code: Int, message: String?) {
                        // The base failure handling runs before the error is published.
                        super.onFailure(code, message)
                        error.value = ErrorStatus(code, message)
                    }
                })
    }

    /**
     * 修改生日
     * @param birthday 毫秒数
     */
    fun modifyBirthDay(birthday: Long) {
        QieNetClient.getIns()
                .put("token", UserInfoManger.getInstance().token)
                .put("birthday", (birthday / 1000).toString())
                .POST("app_api/member/modify_birthday", object : QieHttpResultListener<QieResult<String>>(httpListenerList) {
                    override fun onQieSuccess(result: QieResult<String>) {
                        modifyBirthdayResult.value = result.msg
                    }

                    override fun onFailure(code: Int, message: String?) {
                        super.onFailure(code, message)
                        error.value = ErrorStatus(code, message)
                    }
                })
    }

    fun modifyAddress(province: String, city: String) {
        QieNetClient.getIns()
                .put("token", UserInfoManger.getInstance().token)
                .put("province", province)
                .put("city", city)
                .POST("app_api/member/modify_address", object : QieHttpResultListener<QieResult<String>>(httpListenerList) {
                    override fun onQieSuccess(result: QieResult<String>) {
                        modifyAddressResult.value = result.msg
                    }

                    override fun onFailure(code: Int, message: String?) {
                        super.onFailure(code, message)
                        error.value = ErrorStatus(code, message)
                    }
                })

    }

}
