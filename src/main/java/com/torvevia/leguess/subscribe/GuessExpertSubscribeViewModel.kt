/*
 * Sends follow and unfollow requests for an expert's uid and reports each outcome as a Result
 * through subStatus. Both requests first check login; when logged out they open the login screen
 * and post nothing. Observers can tell a successful follow from a successful unfollow only by the
 * error code, because both failures report SUB_ERROR.
 */
package com.torvevia.leguess.subscribe

import androidx.lifecycle.MutableLiveData
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.ARouterNavigationManager
import tv.douyu.user.manager.UserInfoManager

class GuessExpertSubscribeViewModel : BaseViewModel() {

    val subStatus: MutableLiveData<Result> by lazy { MutableLiveData<Result>() }

    inner class Result(var errorCode: Int, var message: String)


    /**
     * Codes carried in Result.errorCode: SUB_OK means followed, SUB_CANCEL means unfollowed, and
     * SUB_ERROR means either request failed.
     */
    companion object {
        const val SUB_OK = 0
        const val SUB_CANCEL = 1
        const val SUB_ERROR = 2
    }


    fun subscrebe(uid: String) {
        // Observers of subStatus get no update on this path, so the UI has to react to the login
        // screen itself.
        if (!UserInfoManager.getInstance().hasLogin()) {
            ARouterNavigationManager.getInstance().login("专家主页")
            return
        }

        QieNetClient.getIns()
            .put("uid", uid)
            .put("token", UserInfoManager.getInstance().token)
            .GET("app_api/v11/set_expert_follow", object : QieHttpResultListener<QieResult<Any>>(httpListenerList) {

                override fun onQieSuccess(result: QieResult<Any>) {
                    // Assigning value instead of calling postValue means this callback must run on
                    // the main thread.
                    subStatus.value = Result(SUB_OK, "订阅成功")
                }

                override fun onFailure(code: Int, msg: String?) {
                    // The base failure handling runs first, and the server's code and msg are then
                    // dropped in favour of a fixed message.
                    super.onFailure(code, msg)
                    subStatus.value = Result(SUB_ERROR, "订阅失败")
                }
            })
    }


    fun unSubscribe(uid: String) {
        if (!UserInfoManager.getInstance().hasLogin()) {
            ARouterNavigationManager.getInstance().login("专家主页")
            return
        }

        QieNetClient.getIns()
            .put("uid", uid)
            .put("token", UserInfoManager.getInstance().token)
            .GET("app_api/v11/set_expert_unfollow", object : QieHttpResultListener<QieResult<Any>>(httpListenerList) {

                override fun onQieSuccess(result: QieResult<Any>) {
                    // SUB_CANCEL rather than SUB_OK lets observers switch the button back to the
                    // unfollowed state.
                    subStatus.value = Result(SUB_CANCEL, "取消订阅成功")
                }

                override fun onFailure(code: Int, msg: String?) {
                    super.onFailure(code, msg)
                    subStatus.value = Result(SUB_ERROR, "取消订阅失败")
                }

            })
    }
}
