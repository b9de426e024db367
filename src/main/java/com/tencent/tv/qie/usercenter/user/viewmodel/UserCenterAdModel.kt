/*
 * Fetches the personal-info ad list from "api/v1/per_info_ad" and stores it in a companion field,
 * so every instance shares one value. Readers see null until a request succeeds.
 */
package com.tencent.tv.qie.usercenter.user.viewmodel

import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.usercenter.user.bean.PerInfoAdList
import com.tencent.tv.qie.usercenter.user.bean.UserCenterAdBean

class UserCenterAdModel : BaseViewModel() {

    fun loadAdList() {
        val INSTANCE = QieNetClient.getIns()
        val helper = INSTANCE.put()
        helper.GET(
            "api/v1/per_info_ad",
            object : QieEasyListener<PerInfoAdList>(this.httpListenerList) {

                // Only success writes adList, so a failed request leaves any earlier list in
                // place.
                override fun onQieSuccess(result: QieResult<PerInfoAdList>) {
                    adList = result.data.ad
                }
            })
    }

    companion object {

        var adList: List<UserCenterAdBean>? = null

    }
}
