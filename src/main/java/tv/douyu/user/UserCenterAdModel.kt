/*
 * Fetches the personal-center ad list from the server and stores it in a companion field shared by
 * all instances. Readers see null until the first successful response arrives.
 */
package tv.douyu.user

import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import tv.douyu.model.bean.PerInfoAdList
import com.tencent.tv.qie.usercenter.user.bean.UserCenterAdBean

class UserCenterAdModel : BaseViewModel() {

    fun loadAdList() {
        QieNetClient.getIns().put().GET("api/v1/per_info_ad", object : QieEasyListener<PerInfoAdList>(httpListenerList) {
            override fun onQieSuccess(result: QieResult<PerInfoAdList>) {
                UserCenterAdModel.adList = result.data.ad
            }

        })
    }


    companion object {

        /**
         * Overwritten on each successful load.
         */
        var adList: List<UserCenterAdBean>? = null
    }


}
