/*
 * Wraps the motorcade endpoints in one view model. Each public method fills request parameters on
 * QieNetClient2, sends a GET, POST or PUT, and posts the QieResult into a matching LiveData that
 * the UI observes. Success and failure post to the same LiveData, so observers must check the
 * result's status. Member lists share one request method and are routed by scope. Joining asks for
 * confirmation first, but cancelling does not, and the combined management load signals that it
 * has finished by posting null.
 */
package com.tencent.tv.qie.motorcade.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.motorcade.bean.MotorcadeApplyResult
import com.tencent.tv.qie.motorcade.bean.MotorcadeDetailBean
import com.tencent.tv.qie.motorcade.bean.MotorcadeMemberBean
import com.tencent.tv.qie.motorcade.bean.MotorcadeNewsBean
import com.tencent.tv.qie.net.HttpResultListener
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.QieActivityManager
import net.lucode.hackware.magicindicator.buildins.UIUtil
import tv.douyu.base.view.CustomDialogFragment

class MotorcadeModel : BaseViewModel() {

    /**
     * Each LiveData is created on first access through lazy. All of them are public and mutable,
     * so the view model and its observers share the same instances.
     */
    val motorcadeDetailResult by lazy {
        MutableLiveData<QieResult<MotorcadeDetailBean>>()
    }
    val motorcadeOnlineResult by lazy {
        MutableLiveData<QieResult<MotorcadeMemberBean>>()
    }
    val motorcadeAdminResult by lazy {
        MutableLiveData<QieResult<MotorcadeMemberBean>>()
    }
    val motorcadeCommonResult by lazy {
        MutableLiveData<QieResult<MotorcadeMemberBean>>()
    }
    val motorcadeNewsResult by lazy {
        MutableLiveData<QieResult<MotorcadeNewsBean>>()
    }
    val motorcadeApplyListResult by lazy {
        MutableLiveData<QieResult<MotorcadeMemberBean>>()
    }
    val motorcadeOperationResult by lazy {
        MutableLiveData<QieResult<String>>()
    }
    val motorcadeQuitResult by lazy {
        MutableLiveData<QieResult<String>>()
    }
    val motorcadeApplyResult by lazy {
        MutableLiveData<MotorcadeApplyResult>()
    }
    val motorcadeCreationResult by lazy {
        MutableLiveData<QieResult<String>>()
    }
    /**
     * Carries no data. getMotorcadeAllManagementData posts null here as a completion signal, so
     * observers read the lists from motorcadeApplyListResult, motorcadeAdminResult and
     * motorcadeCommonResult.
     */
    val allManagementResult by lazy {
        MutableLiveData<QieResult<String>?>()
    }

    /**
     * scope defaults to an empty string and is sent unchanged. A null motorcadeId is interpolated
     * into the path as the text "null".
     */
    fun getMotorcadeDetail(motorcadeId: String?, scope: String? = "") {
        QieNetClient2.getIns()
            .put("scope", scope)
            .GET(
                "v1/motorcade/$motorcadeId",
                object : QieEasyListener2<MotorcadeDetailBean>(httpListenerList) {
                    override fun onFailure(result: QieResult<MotorcadeDetailBean>) {
                        // The base listener's failure handling runs first, and then the failed
                        // result is posted so observers still get an answer.
                        super.onFailure(result)
                        motorcadeDetailResult.postValue(result)
                    }

                    override fun onQieSuccess(result: QieResult<MotorcadeDetailBean>) {
                        motorcadeDetailResult.postValue(result)
                    }
                })
    }

    /**
     * Returns the listener from GET so that getMotorcadeAllManagementData can pass it to zip. The
     * scope both filters the request and decides, through setMemberValue, which LiveData receives
     * the answer.
     */
    fun getMotorcadeMember(
        motorcadeId: String?,
        offset: String?,
        limit: String?,
        scope: String?
    ): HttpResultListener<*>? {
        return QieNetClient2.getIns()
            .put("offset", offset)
            .put("limit", limit)
            .put("scope", scope)
            .GET(
                "v1/motorcade/$motorcadeId/members",
                object : QieEasyListener2<MotorcadeMemberBean>(httpListenerList) {
                    override fun onFailure(result: QieResult<MotorcadeMemberBean>) {
                        super.onFailure(result)
                        setMemberValue(scope, result)
                    }

                    override fun onQieSuccess(result: QieResult<MotorcadeMemberBean>) {
                        setMemberValue(scope, result)
                    }
                })
    }


    /**
     * Each page, or its failure, replaces the previous value of motorcadeNewsResult. Observers
     * that want a growing list must merge the pages themselves.
     */
    fun getMotorcadeNews(motorcadeId: String?, offset: String?, limit: String?) {
        QieNetClient2.getIns()
            .put("offset", offset)
            .put("limit", limit)
            .GET(
                "v1/motorcade/$motorcadeId/news_v2",
                object : QieEasyListener2<MotorcadeNewsBean>(httpListenerList) {
                    override fun onFailure(result: QieResult<MotorcadeNewsBean>) {
                        super.onFailure(result)
                        motorcadeNewsResult.postValue(result)
                    }

                    override fun onQieSuccess(result: QieResult<MotorcadeNewsBean>) {
                        motorcadeNewsResult.postValue(result)
                    }
                })
    }

    /**
     * Loads pending join applications using the same bean type as the member lists. It returns its
     * listener for zipping, like getMotorcadeMember.
     */
    fun getMotorcadeApply(
        motorcadeId: String?,
        offset: String?,
        limit: String?
    ): HttpResultListener<*>? {
        return QieNetClient2.getIns()
            .put("offset", offset)
            .put("limit", limit)
            .GET(
                "v1/motorcade/$motorcadeId/apply",
                object : QieEasyListener2<MotorcadeMemberBean>(httpListenerList) {
                    override fun onFailure(result: QieResult<MotorcadeMemberBean>) {
                        super.onFailure(result)
                        motorcadeApplyListResult.postValue(result)
                    }

                    override fun onQieSuccess(result: QieResult<MotorcadeMemberBean>) {
                        motorcadeApplyListResult.postValue(result)
                    }
                })
    }

    /**
     * Every kind of action posts to motorcadeOperationResult. An observer therefore cannot tell
     * from the value alone which uid or type a result belongs to.
     */
    fun commitMotorcadeOperation(uid: String?, type: String?, motorcadeId: String?) {
        QieNetClient2.getIns()
            .put("t_uid", uid)
            .put("type", type)
            .POST("v1/motorcade/$motorcadeId/operation",
                object : QieEasyListener2<String>(httpListenerList) {
                    override fun onFailure(result: QieResult<String>) {
                        super.onFailure(result)
                        motorcadeOperationResult.postValue(result)
                    }

                    override fun onQieSuccess(result: QieResult<String>) {
                        motorcadeOperationResult.postValue(result)
                    }
                })
    }

    /**
     * The request body carries nothing from the caller; the motorcade is identified only by the id
     * in the path.
     */
    fun commitMotorcadeQuit(motorcadeId: String?) {
        QieNetClient2.getIns()
            .put()
            .PUT("v1/motorcade/$motorcadeId/quit",
                object : QieEasyListener2<String>(httpListenerList) {
                    override fun onFailure(result: QieResult<String>) {
                        super.onFailure(result)
                        motorcadeQuitResult.postValue(result)
                    }

                    override fun onQieSuccess(result: QieResult<String>) {
                        motorcadeQuitResult.postValue(result)
                    }
                })
    }

    /**
     * Only carId may be null. apply_limit_type and apply_limit are passed through exactly as
     * given, without being checked.
     */
    fun commitMotorcadeCreation(
        carId: String?,
        title: String,
        flag: String,
        announcement: String,
        applyLimitType: String,
        applyLimit: String
    ) {
        QieNetClient2.getIns()
            .put("carId", carId)
            .put("title", title)
            .put("flag", flag)
            .put("announcement", announcement)
            .put("apply_limit_type", applyLimitType)
            .put("apply_limit", applyLimit)
            .POST("v1/motorcade",
                object : QieEasyListener2<String>(httpListenerList) {
                    override fun onFailure(result: QieResult<String>) {
                        super.onFailure(result)
                        motorcadeCreationResult.postValue(result)
                    }

                    override fun onQieSuccess(result: QieResult<String>) {
                        motorcadeCreationResult.postValue(result)
                    }
                })
    }

    /**
     * cancel equal to 1 sends the request at once. Any other value, for example 0, goes through
     * showJoinCarDialog and is only sent if the user confirms.
     */
    fun commitMotorcadeApply(carId: String?, cancel: Int) {
        if (cancel == 1) {
            //取消申请直接提交，无需二次确认
            joinMotorcade(carId, cancel)
            return
        }
        showJoinCarDialog(carId, cancel)
    }

    private fun showJoinCarDialog(carId: String?, cancel: Int) {
        // The current activity must be a FragmentActivity; the cast throws otherwise, and the
        // dialog is shown through its supportFragmentManager.
        val currentActivity = QieActivityManager.getInstance().currentActivity() as FragmentActivity
        var dialog = CustomDialogFragment.instance
        var builder= dialog.CustomBuilder()
        // The 270 by 178 dp size is converted to pixels for the screen density, so the dialog
        // keeps the same physical size on different devices.
        var w = UIUtil.dip2px(currentActivity,270.0)
        var h = UIUtil.dip2px(currentActivity, 178.0)
        builder.width = w
        builder.height = h
        builder.title = "申请加入车队"
        builder.des = "加入车队后您将作为车队成员对外展示您的头像、昵称、贵族身份、车队职位、在线状态、车队贡献值"
        builder.sure = "申请加入"
        builder.cancel = "取消"
        builder.isDesVisible = true
        dialog.showCustomDialog(currentActivity.supportFragmentManager, builder)
        // Tapping cancel only dismisses the dialog, so no request is sent and motorcadeApplyResult
        // gets no value. Confirming dismisses the dialog and then calls joinMotorcade with the
        // original carId and cancel.
        dialog.listener = object : CustomDialogFragment.OnclickListener {
            override fun onCancleClick() {
                dialog.dismiss()
            }

            override fun onSureClick() {
                dialog.dismiss()
                joinMotorcade(carId, cancel)
            }
        }
    }

    /**
     * Both callbacks build the same MotorcadeApplyResult and copy carId and cancel from the call.
     * This lets an observer match each answer to its motorcade and tell a join from a cancel.
     * cancel is sent as text, so 1 becomes "1".
     */
    internal fun joinMotorcade(carId: String?, cancel: Int) {
        QieNetClient2.getIns()
            .put("carId", carId)
            .put("cancel", cancel.toString())
            .POST("v1/motorcade/apply",
                object : QieEasyListener2<String>(httpListenerList) {
                    override fun onFailure(result: QieResult<String>) {
                        super.onFailure(result)
                        val motorcadeApplyResultTemp = MotorcadeApplyResult()
                        motorcadeApplyResultTemp.isOk = result.isOK()
                        motorcadeApplyResultTemp.msg = result.msg
                        motorcadeApplyResultTemp.carId = carId
                        motorcadeApplyResultTemp.cancel = cancel
                        motorcadeApplyResult.postValue(motorcadeApplyResultTemp)
                    }

                    override fun onQieSuccess(result: QieResult<String>) {
                        val motorcadeApplyResultTemp = MotorcadeApplyResult()
                        motorcadeApplyResultTemp.isOk = result.isOK()
                        motorcadeApplyResultTemp.msg = result.msg
                        motorcadeApplyResultTemp.carId = carId
                        motorcadeApplyResultTemp.cancel = cancel
                        motorcadeApplyResult.postValue(motorcadeApplyResultTemp)
                    }
                })
    }

    fun getMotorcadeAllManagementData(motorcadeId: String?) {
        // Requests the first page of up to four entries (offset "0", limit "4") for applications,
        // admins and common members, and combines the three listeners through zip. Each list still
        // reaches its own LiveData through its own listener.
        QieNetClient2.getIns().zip(
            object : QieEasyListener2<String>(httpListenerList) {
                // When the zip listener completes, null is posted to allManagementResult to mark
                // the end of the combined load.
                override fun onComplete() {
                    super.onComplete()
                    allManagementResult.postValue(null)
                }

                // Does nothing, so the zip listener delivers no data of its own.
                override fun onQieSuccess(result: QieResult<String>) {

                }
            },
            getMotorcadeApply(motorcadeId, "0", "4"),
            getMotorcadeMember(motorcadeId, "0", "4", "admin"),
            getMotorcadeMember(motorcadeId, "0", "4", "common")
        )
    }

    /**
     * A scope other than "admin", "online" or "common", including null, matches no branch, and the
     * result is dropped. "online" is assigned through value, which LiveData allows only on the
     * main thread and delivers at once. The other two use postValue, which may be called from any
     * thread.
     */
    private fun setMemberValue(scope: String?, result: QieResult<MotorcadeMemberBean>) {
        when (scope) {
            "admin" -> motorcadeAdminResult.postValue(result)
            "online" -> motorcadeOnlineResult.value = result
            "common" -> motorcadeCommonResult.postValue(result)
        }
    }
}
