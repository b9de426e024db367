/*
 * Requests Rtmp data for a room and line over HTTP and publishes the outcome to observers: success
 * values go to rtmpData() and failures go to errorData().
 */
package com.tencent.tv.qie.projection.viewmodel

import androidx.lifecycle.MediatorLiveData

import com.tencent.tv.qie.base.BaseViewModel

import tv.douyu.model.bean.Rtmp
import tv.douyu.retrofit.entity.ErrorStatus
import tv.douyu.retrofit.http.HttpMethods

class ProjectionViewModel : BaseViewModel() {

    private val mHttpMethod: HttpMethods by lazy { HttpMethods.getInstance() }

    private val mRtmpLiveData: MediatorLiveData<Rtmp> by lazy { MediatorLiveData<Rtmp>() }

    private val mErrorLiveData: MediatorLiveData<ErrorStatus> by lazy { MediatorLiveData<ErrorStatus>() }

    fun rtmpData() = mRtmpLiveData

    fun errorData() = mErrorLiveData

    fun loadRtmp(roomId: String, line: String) {
        // postValue accepts values from any thread, so the callbacks need not run on the main
        // thread; the error path keeps only the throwable's message, tagged with code 100.
        autoDispose(mHttpMethod.getRtmp(roomId, line).subscribe({
            mRtmpLiveData.postValue(it)
        }, {
            mErrorLiveData.postValue(ErrorStatus(100, it.message))
        }))
    }

}
