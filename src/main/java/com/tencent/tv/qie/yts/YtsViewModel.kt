/*
 * Fetches one page of the user's courses, sending the login token plus page and limit as
 * parameters, and publishes the outcome through myCourseData. Both success and failure are posted,
 * so observers must check each result themselves. Nothing is returned to the caller.
 */
package com.tencent.tv.qie.yts

import androidx.lifecycle.MutableLiveData

import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult

class YtsViewModel : BaseViewModel() {
    val myCourseData by lazy { MutableLiveData<QieResult<List<YtsMyCourseBean>>>() }

    /**
     * 我的课程列表
     */
    fun getMyCourse(page:Int,limit:Int) {
        QieNetClient.getIns().putToken()
                .put("page", page.toString())
                .put("limit", limit.toString())
                .GET("/app_api/native_train/my_course", object : QieHttpResultListener<QieResult<List<YtsMyCourseBean>>>(httpListenerList) {
                    override fun onQieSuccess(result: QieResult<List<YtsMyCourseBean>>) {
                        setMyCourseData(result)
                    }

                    override fun onFailure(result: QieResult<List<YtsMyCourseBean>>) {
                        // The base failure handling runs first, and the failed result is still
                        // posted afterwards.
                        super.onFailure(result)
                        setMyCourseData(result)
                    }
                })
    }

    fun setMyCourseData(result: QieResult<List<YtsMyCourseBean>>){
        // postValue lets the network callbacks update the LiveData from any thread. If several
        // results are posted before delivery, observers receive only the latest one.
        myCourseData.postValue(result)
    }

}
