/*
 * Each public method sends one request through the APIHelper singleton and hands it a callback
 * that funnels the reply into a private helper. That helper packs an error code, a message and the
 * data into a new HttpResult and assigns it to the MediatorLiveData field that belongs to that
 * request. On success, observers see error 0 with the data. On failure, they see the parsed error
 * code (or -1), the message and null data. The five request paths share no state, so they can be
 * called in any order, and each result replaces only the previous value of its own field.
 */
package com.tencent.tv.qie.worldcup.model

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.tencent.tv.qie.worldcup.bean.RedEnvelopeBean
import com.tencent.tv.qie.worldcup.bean.WorldCupInviteCodeBean
import com.tencent.tv.qie.worldcup.bean.WorldCupQDBean
import com.tencent.tv.qie.worldcup.bean.WorldCupStarCardBean
import com.tencent.tv.qie.worldcup.bean.WorldCupTaskBean

import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultCallback
import tv.douyu.control.api.DefaultListCallback
import com.tencent.tv.qie.net.retrofit.entity.HttpResult

/**
 * Every LiveData field is created lazily on first access, so a screen that observes a field before
 * its request finishes gets no value until the first result is assigned.
 */
class WorldCupViewModel : ViewModel() {
    /**
     * 签到状态
     */
    val qiandaoStatus: MediatorLiveData<HttpResult<WorldCupQDBean>> by lazy { MediatorLiveData<HttpResult<WorldCupQDBean>>() }

    /**
     * 明星卡
     */
    val starCard: MediatorLiveData<HttpResult<List<WorldCupStarCardBean>>> by lazy { MediatorLiveData<HttpResult<List<WorldCupStarCardBean>>>() }

    /**
     * 领取红包结果
     */
    val redEnvelopeResult: MediatorLiveData<HttpResult<RedEnvelopeBean>> by lazy { MediatorLiveData<HttpResult<RedEnvelopeBean>>() }

    /**
     * 任务列表
     */
    val worldCupTask: MediatorLiveData<HttpResult<WorldCupTaskBean>> by lazy { MediatorLiveData<HttpResult<WorldCupTaskBean>>() }

    /**
     * 分享码
     */
    val inviteCode: MediatorLiveData<HttpResult<WorldCupInviteCodeBean>> by lazy { MediatorLiveData<HttpResult<WorldCupInviteCodeBean>>() }



    fun getQiandaoStatus() {
        // The ViewModel itself is passed to APIHelper along with the request, and the callback
        // below is the only place where qiandaoStatus gets written.
        APIHelper.getSingleton().getWorldCupSignStatus(this, object : DefaultCallback<WorldCupQDBean>() {
            override fun onSuccess(data: WorldCupQDBean?) {
                super.onSuccess(data)
                loadStatusResult(0, null, data)
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
                // A null error code becomes -1; otherwise the string is parsed, so a code of "500"
                // reaches observers as error 500 with the message and null data.
                loadStatusResult(errorCode?.toInt() ?: -1, msg, null)
            }
        })
    }


    fun worldCupSingin(){
        APIHelper.getSingleton().worldCupSignin(this, object : DefaultListCallback<WorldCupStarCardBean>() {

            override fun onSuccess(data: MutableList<WorldCupStarCardBean>?) {
                super.onSuccess(data)
                // The MutableList from the list callback is passed on as a read-only List, and the
                // error code 0 is what tells starCard observers that the call succeeded.
                signinSuccess(0, null, data)
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
                signinSuccess(errorCode?.toInt() ?: -1, msg, null)
            }

        })
    }


    /**
     * 领取红包
     */
    fun getRedEnvelope() {
        APIHelper.getSingleton().getRedEnvelope(this, object : DefaultCallback<RedEnvelopeBean>(){
            override fun onSuccess(data: RedEnvelopeBean?) {
                super.onSuccess(data)
                getRedEnvelopeSuccess(0, null, data)
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
                getRedEnvelopeSuccess(errorCode?.toInt() ?: -1, msg, null)
            }
        })
    }

    /**
     * 获取世界杯的任务列表
     */
    fun getWorldCupTaskList() {
        APIHelper.getSingleton().getWorldCupTask(this, object : DefaultCallback<WorldCupTaskBean>(){
            override fun onSuccess(data: WorldCupTaskBean?) {
                super.onSuccess(data)
                worldCupTaskResult(0, null, data)
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
                worldCupTaskResult(errorCode?.toInt() ?: -1, msg, null)
            }
        })
    }

    /**
     * 获取世界杯的分享码
     */
    fun getWorldCupInviteCode() {
        APIHelper.getSingleton().getWorldCupInvitedCode(this, object : DefaultCallback<WorldCupInviteCodeBean>(){
            override fun onSuccess(data: WorldCupInviteCodeBean?) {
                super.onSuccess(data)
                worldCupInviteCodeResult(0, null, data)
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                worldCupInviteCodeResult(errorCode?.toInt() ?: -1, msg, null)
            }
        })
    }

    /**
     * A fresh HttpResult is built on every call instead of mutating the previous one, so an
     * observer that holds an older result never sees it change. Assigning value uses LiveData's
     * setValue, which must run on the main thread.
     */
    private fun loadStatusResult(errorCode: Int, msg: String?, data: WorldCupQDBean?) {
        var state = HttpResult<WorldCupQDBean>()
        state.error = errorCode
        state.msg = msg
        state.data = data
        qiandaoStatus.value = state
    }

    /**
     * Fills starCard, not a separate sign-in field. A failed call therefore replaces any card list
     * that observers received earlier.
     */
    private fun signinSuccess(errorCode: Int, msg: String?, data: List<WorldCupStarCardBean>?) {
        var state = HttpResult<List<WorldCupStarCardBean>>()
        state.error = errorCode
        state.msg = msg
        state.data = data
        starCard.value = state
    }

    private fun getRedEnvelopeSuccess(errorCode: Int, msg: String?, data: RedEnvelopeBean?) {
        var state = HttpResult<RedEnvelopeBean>()
        state.error = errorCode
        state.msg = msg
        state.data = data
        redEnvelopeResult.value = state
    }

    /**
     * Same packing as the other helpers. For example, a failure with code "404" becomes error 404,
     * its message, and null task data in worldCupTask.
     */
    private fun worldCupTaskResult(errorCode: Int, msg: String?, data: WorldCupTaskBean?) {
        var state = HttpResult<WorldCupTaskBean>()
        state.error = errorCode
        state.msg = msg
        state.data = data
        worldCupTask.value = state
    }

    /**
     * inviteCode keeps only the latest result, so a later failure overwrites a previously
     * delivered code with null data.
     */
    private fun worldCupInviteCodeResult(errorCode: Int, msg: String?, data : WorldCupInviteCodeBean?){
        var state = HttpResult<WorldCupInviteCodeBean>()
        state.error = errorCode
        state.msg = msg
        state.data = data
        inviteCode.value = state
    }
}
