/*
 * Holds the World Cup page data and the user data as two LiveData streams of HttpResult. Each
 * refresh method fetches through APIHelper and posts an error code, a message and the data. One
 * flag per stream keeps at most one request in flight. Code 0 means success, 1 means no network,
 * and otherwise the server's code is used, or -1 when it is null.
 */
package com.tencent.tv.qie.worldcup

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.litesuits.common.assist.Network
import com.tencent.tv.qie.worldcup.bean.WorldCupData
import com.tencent.tv.qie.worldcup.bean.WorldCupUserData

import com.tencent.tv.qie.base.SoraApplication
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultCallback
import com.tencent.tv.qie.net.retrofit.entity.HttpResult

class WorldCupModel : ViewModel() {


    /**
     * Set before the request starts and cleared in both callbacks. Calling refreshWcData again
     * during a request therefore does nothing.
     */
    private var isLoading = false
    private var isLoadingUser = false

    /**
     * Written only through postValue, so callbacks on any thread can publish to observers.
     */
    val worldCupData by lazy {
        MediatorLiveData<HttpResult<WorldCupData>>()
    }

    val worldCupUserData by lazy {
        MediatorLiveData<HttpResult<WorldCupUserData>>()
    }


    /**
     * Starts both fetches, and each posts to its own stream independently.
     */
    fun init() {
        refreshWcData()
        refreshWcUserData()
    }

    /**
     * 获取世界杯界面数据
     */
    fun refreshWcData() {
        // The else branch posts code 1 with the no-network message only when no request is
        // pending; a pending request delivers its own result.
        if (Network.isConnected(SoraApplication.getInstance()) && !isLoading) {
            isLoading = true
            APIHelper.getSingleton().getWorldCupData(this@WorldCupModel, object : DefaultCallback<WorldCupData>() {
                override fun onSuccess(data: WorldCupData?) {
                    setValue(0, null, data)
                    isLoading = false
                }

                override fun onFailure(errorCode: String?, msg: String?) {
                    // A null errorCode becomes -1, so observers can tell it apart from 0 and 1.
                    setValue(errorCode?.toInt() ?: -1, msg, null)
                    isLoading = false
                }
            })
        } else if (!isLoading) {
            setValue(1, "无法连接网络", null)
        }
    }

    /**
     * 获取世界杯界面用户数据
     */
    fun refreshWcUserData() {
        // Same pattern as refreshWcData, guarded by its own flag so the two streams never block
        // each other.
        if (Network.isConnected(SoraApplication.getInstance()) && !isLoadingUser) {
            isLoadingUser = true
            APIHelper.getSingleton().getWorldCupUserData(this@WorldCupModel,
                    object : DefaultCallback<WorldCupUserData>() {
                        override fun onSuccess(data: WorldCupUserData?) {
                            setUserValue(0, null, data)
                            isLoadingUser = false
                        }

                        override fun onFailure(errorCode: String?, msg: String?) {
                            setUserValue(errorCode?.toInt() ?: -1, msg, null)
                            isLoadingUser = false
                        }
                    })
        } else if (!isLoadingUser) {
            setUserValue(1, "无法连接网络", null)
        }
    }

    /**
     * 设置视图数据到liveData
     */
    private fun setValue(errorCode: Int, msg: String?, data: WorldCupData?) {
        // A new HttpResult is built for each post, so a value already delivered to observers is
        // not changed afterwards.
        val result = HttpResult<WorldCupData>()
        result.error = errorCode
        result.msg = msg
        result.data = data
        worldCupData.postValue(result)
    }

    /**
     * 设置用户数据到liveData
     */
    private fun setUserValue(errorCode: Int, msg: String?, data: WorldCupUserData?) {
        val result = HttpResult<WorldCupUserData>()
        result.error = errorCode
        result.msg = msg
        result.data = data
        worldCupUserData.postValue(result)
    }
}
