/*
 * Fetches gift-chest state and claims the chest's gift over HTTP, publishing results through two
 * LiveData fields. loadChest fills chestInfo with a result whose code marks an initial load (0), a
 * refresh (1) or a failure (-1). Only an initial load records boxId, which getChestGift then
 * sends. chestGetInfo receives a message string from either outcome of a claim.
 */
package com.torvevia.wxg.giftchest2018

import androidx.lifecycle.MutableLiveData
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import tv.douyu.misc.util.QieLiveDataResult
import tv.douyu.misc.util.UserInfoManager

class GiftChestViewModel:BaseViewModel() {
    /**
     * Stays null until a non-refresh loadChest succeeds, and is sent as the boxId parameter when
     * claiming.
     */
    var boxId:String?=null
    val chestInfo by lazy<MutableLiveData<QieLiveDataResult<GiftChest2018Bean>>> { MutableLiveData() }
    val chestGetInfo by lazy<MutableLiveData<String>>{ MutableLiveData() }
    fun loadChest(roomId: String?,anchorId:String?,isRefresh:Boolean=false) {
        QieNetClient.getIns()
            .put("roomId",roomId)
            .put("anchorId",anchorId)
            .put("token",UserInfoManager.getInstance().token)
            .GET("app_api/v12/doubleFestivalGetBoxInfo",object :QieHttpResultListener<QieResult<GiftChest2018Bean>>(httpListenerList){
                override fun onQieSuccess(result: QieResult<GiftChest2018Bean>) {
                    val qieLiveDataResult= QieLiveDataResult<GiftChest2018Bean>()
                    qieLiveDataResult.data=result.data
                    // A refresh keeps the previously stored boxId, so observers can tell a refresh
                    // apart from a first load by its code.
                    if (isRefresh) qieLiveDataResult.code=1 else{
                        qieLiveDataResult.code=0
                        boxId=result.data.boxId.toString()
                    }
                    chestInfo.value=qieLiveDataResult
                }

                override fun onFailure(code: Int, message: String?) {
                    super.onFailure(code, message)
                    val qieLiveDataResult= QieLiveDataResult<GiftChest2018Bean>()
                    // No data is assigned on failure, so observers should check the code before
                    // reading data.
                    qieLiveDataResult.code=-1
                    chestInfo.value=qieLiveDataResult
                }
            })
    }

    fun getChestGift(roomId: String?,anchorId: String?) {
        QieNetClient.getIns()
            .put("roomId",roomId)
            .put("anchorId",anchorId)
            .put("token",UserInfoManager.getInstance().token)
            .put("boxId",boxId)
            .GET("app_api/v12/doubleFestvialGetGift",object :QieHttpResultListener<QieResult<String>>(httpListenerList){
                override fun onQieSuccess(result: QieResult<String>) {
                    // On success, observers receive the server's msg text rather than any data.
                    chestGetInfo.value=result.msg
                }

                override fun onFailure(code: Int, message: String?) {
                    super.onFailure(code, message)
                    // Failure also writes a string, so an observer cannot tell the outcome from
                    // the value's type alone.
                    chestGetInfo.value=message
                }
            })
    }

}
