/*
 * Sends two requests whose successful results are written to local storage. The first posts the
 * stored nickname and password and saves the token that comes back. The second fetches a skin
 * display mark and saves it. Each request hands this view model to its QieEasyListener, and only
 * the success callback is overridden.
 */
package tv.douyu.home

import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import tv.douyu.control.manager.MmkvManager
import tv.douyu.model.bean.UserTokenBean
import tv.douyu.user.manager.UserInfoManger

class MainViewModel : BaseViewModel() {

    fun checkToken() {
        // The nickname and password are read from UserInfoManger when the call is made, and the
        // saved token is replaced only in the success callback.
        QieNetClient.getIns().put("username", UserInfoManger.getInstance().getUserInfoElemS("nickname"))
            .put("password", UserInfoManger.getInstance().getUserInfoElemS("pwd"))
            .POST(
                "app_api/app_error_log/check_token",
                object : QieEasyListener<UserTokenBean>(this) {
                    override fun onQieSuccess(result: QieResult<UserTokenBean>) {
                        UserInfoManger.getInstance().saveToken(result.data.token)
                    }
                })
    }

    fun getShowSkinDate() {
        QieNetClient.getIns().put().GET("app_api/theme_dress/getShowDate",
            object : QieEasyListener<AppSkinShowBean>(this) {
                override fun onQieSuccess(result: QieResult<AppSkinShowBean>) {
                    // Only the mark field of the response is saved, through MmkvManager.
                    MmkvManager.instance.saveSkinShowInfo(result.data.mark)
                }
            })
    }

}
