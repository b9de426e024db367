/*
 * Runs the flow that takes a user from an "open live" request to the recorder screen, driven
 * through numbered calls to setData. Method 0 must come first: it binds the activity, builds the
 * spinner and registers observers on the activity-scoped PkViewModel. A permit check then picks a
 * role, after which real-name and phone checks, a network check, an optional match close, an RTMP
 * list request, a room fetch and a PK game-info request run in turn, each network callback
 * starting the next step. The role, match id, room id, RTMP map, fms_val, show_style and RoomBean
 * are stored in fields along the way and read together by gotoRecorder at the end.
 */
package com.tencent.tv.qie.pk

import android.app.Activity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.kaopiz.kprogresshud.KProgressHUD
import com.tencent.tv.qie.base.BaseObjectLinkInterface
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.live.auth.AuthResultActivity
import com.tencent.tv.qie.live.auth.IdentityAuthAcitvity
import com.tencent.tv.qie.live.info.activity.RecorderModifyTypeActivity
import com.tencent.tv.qie.live.recorder.core.RecordConfig
import com.tencent.tv.qie.live.recorder.landscape.ScoreFragment
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.pk.bean.GamePkInfoBean
import com.tencent.tv.qie.util.ARouterNavigationManager
import tv.douyu.misc.util.DeviceUtils
import com.umeng.analytics.MobclickAgent

import java.util.TreeMap

import tv.douyu.base.util.ToastUtils
import tv.douyu.control.manager.MmkvManager
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.model.bean.RoomBean
import tv.douyu.view.dialog.InputPhoneNumberDialog
import tv.douyu.view.dialog.MyAlertDialog

/**
 * Reached from outside only through setData and the few public methods, and bound to the single
 * activity passed on the first method-0 call.
 */
class OpenLiveController : BaseViewModel(), BaseObjectLinkInterface {

    /**
     * Guards method 0 so that later calls neither register the observers again nor replace the
     * activity from the first call.
     */
    private var hasInit = false

    /**
     * Null until method 0; many methods dereference it with !!, so calling them before method 0
     * throws.
     */
    private var mActivity: FragmentActivity? = null

    private var mViewModel: PkViewModel? = null

    /**
     * One non-cancellable spinner shared by the whole chain; each failure branch dismisses it.
     */
    private var mKPHUD: KProgressHUD? = null

    private val mToastUtils by lazy {
        ToastUtils.getInstance()
    }

    /**
     * Set from the get_rtmplist response; a show_style of "2" sends NORMAL users to the portrait
     * recorder.
     */
    private var fms_val = ""
    /**
     * Keys are the JSON keys parsed as Int, so entries iterate in numeric order and a backuplist
     * key equal to a list key overwrites it, e.g. list {"1":a} plus backuplist {"1":b} gives 1→b.
     */
    private var rtmpList: TreeMap<Int, String>? = null

    private var show_style = ""

    private var mMatchId: String? = null
    /**
     * Stays -1 until openLive, openNormalLive or method 4 picks NORMAL, HOST or PLAYER; with -1
     * gotoRecorder matches no branch.
     */
    private var mUserType: Int = -1
    private var mRoomID: String = ""
    private var mRoomBean: RoomBean? = null

    /**
     * Method codes 0 to 4 select an action and any other code does nothing; only methods 0 and 2
     * read data, and the result is always null.
     */
    override fun setData(method: Int, vararg data: Any?): Any? {
        Log.i("login_info", "setData: $method")
        when (method) {
            0 -> {
                if (!hasInit) {
                    hasInit = true
                    mActivity = data[0] as FragmentActivity
                    initData()
                }
            }
            1 -> {
                getUserPermit()
            }
            2 -> {
                // Method 2 needs an Int role, a String match id and a String room id in that
                // order; any other shape is ignored without feedback.
                if (data.size >= 3 && data[0] is Int && data[1] is String && data[2] is String) {
                    openLive(data[0] as Int, data[1] as String, data[2] as String)
                }

            }
            3 -> {
                openNormalLive()
            }
            // Sets NORMAL and goes straight to the real-name checks, skipping the permit request;
            // before method 0 it does nothing.
            4 -> {
                mActivity?.let {
                    mUserType = NORMAL
                    showRealNameActivity(it, false)
                }

            }
            else -> {/* do nothing */
            }
        }
        return null
    }

    private fun initData() {
        Log.i("login_info", "initData")
        // Scoped to the activity, so the LiveData observed below is shared with anything else
        // using PkViewModel in that activity.
        mViewModel = ViewModelProviders.of(mActivity!!).get(PkViewModel::class.java)
        mKPHUD =
            KProgressHUD.create(mActivity).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false).setAnimationSpeed(2)
                .setDimAmount(0.5f)
        mViewModel?.permitResp?.observe(mActivity!!, Observer {
            // A null response throws from inside the observer rather than being ignored.
            when (it?.error ?: throw NullPointerException()) {
                0 -> {
                    val data = it.data
                    Log.i("login_info", "Observer: $data")
                    // Only a success with a non-empty funcList leads anywhere; otherwise this
                    // branch does nothing.
                    if (data != null && data.funcList?.isNotEmpty() == true) {
                        // With gameState "1" and a host room id, the first funcList entry's
                        // userType ("0", "1" or "2") picks the role passed to openLive; an empty
                        // host room id just hides the spinner.
                        if (data.gameState == "1") {
                            if (data.hostRoomId == null || data?.hostRoomId?.isEmpty() == true) {
                                mKPHUD?.dismiss()
                            } else {
                                when (data.funcList[0].userType) {
                                    "0" -> {
                                        openLive(
                                            NORMAL,
                                            data.matchId,
                                            data.hostRoomId
                                        )
                                    }
                                    "1" -> {
                                        openLive(HOST, data.matchId, data.hostRoomId)
                                    }
                                    "2" -> {
                                        openLive(PLAYER, data.matchId, data.hostRoomId)
                                    }
                                    else -> {/* do nothing */
                                    }
                                }
                            }
                        } else {
                            // Branch order matters: for userTypes ["0","2"], the first test fails
                            // and "none is 1" holds, so the PLAYER dialog opens; only when both
                            // "1" and "2" appear does the real-name path run with the dialog flag.
                            when {
                                data.funcList.all { it.userType == "0" } -> {
                                    mKPHUD?.dismiss()
                                    // A phone_status of "0" sends the user to bind a phone instead
                                    // of the real-name checks.
                                    if ("0" == UserInfoManager.getInstance()
                                            .getUserInfoElemS("phone_status")
                                    ) {
                                        mToastUtils.toast(SoraApplication.getInstance().getString(R.string.open_recorder_need_bind_phone))
                                        ARouterNavigationManager.instance.gotoBindPhone(1)
                                    } else {

                                        showRealNameActivity(mActivity!!, false)
                                    }
                                }

                                data.funcList.none { it.userType == "1" } -> {
                                    showOpenLiveDialog(PLAYER)
                                }
                                data.funcList.none { it.userType == "2" } -> {
                                    showOpenLiveDialog(HOST)
                                }
                                else -> {
                                    showRealNameActivity(mActivity!!, true)
                                }
                            }
                        }
                    }
                }
                -111111 -> {
                    mKPHUD?.dismiss()
                    mToastUtils.toast("网络连接超时")
                }
                else -> {
                    mKPHUD?.dismiss()
                    mToastUtils.toast(it.msg)
                }
            }
        })
        // Answer to getPkGameInfo; success opens the recorder with the game info attached.
        mViewModel?.pkInfoResp?.observe(mActivity!!, Observer {
            when (it?.error ?: throw NullPointerException()) {
                0 -> {
                    mKPHUD?.dismiss()
                    gotoRecorder(it.data)
                }
                -111111 -> {
                    mKPHUD?.dismiss()
                    mToastUtils.toast("网络连接超时")
                }
                else -> {
                    mKPHUD?.dismiss()
                    mToastUtils.toast(it.msg)
                }
            }
        })

        // Answer to the ViewModel overThisMatch call made for HOST; success moves on to the RTMP
        // request.
        mViewModel?.overThisMatchResp?.observe(mActivity!!, Observer {
            if (it != null && it.error == 0) {
                getRtmpData()
            } else {
                mKPHUD?.dismiss()
                mToastUtils.toast(it?.msg)
            }

        })
    }

    /**
     * Entry point of the whole flow; needs method 0 first and skips the request while the activity
     * is finishing.
     */
    fun getUserPermit() {
        if (!mActivity!!.isFinishing) {
            mKPHUD?.show()
            mViewModel?.checkUserPermit()
        }
    }

    /**
     * Callers pass PLAYER, HOST or 3, handed to OpenLiveDialog under "user_type"; the spinner is
     * hidden first so it does not sit over the dialog.
     */
    private fun showOpenLiveDialog(userType: Int) {
        // 0为普通直播 1为主持人  2为主播
        mKPHUD?.let {
            if (it.isShowing) {
                mKPHUD?.dismiss()
            }
        }
        val args = Bundle()
        args.putInt("user_type", userType)
        val openLiveDialog = OpenLiveDialog()
        openLiveDialog.arguments = args
        openLiveDialog.show(mActivity!!.supportFragmentManager, "open_live")
    }

    /**
     * A null or empty room id only hides the spinner and keeps the old fields. PLAYER goes
     * straight to the network check, while NORMAL and HOST pass the real-name checks first, which
     * call checkNet again for HOST.
     */
    fun openLive(userType: Int, matchId: String, roomId: String?) {
        if (roomId == null || roomId.isEmpty()) {
            mKPHUD?.let {
                if (it.isShowing) {
                    mKPHUD?.dismiss()
                }
            }
        } else {
            mRoomID = roomId
            mMatchId = matchId
            mUserType = userType
            if (!SoraApplication.getInstance().isNetworkAvailable) {
                showNetworkToast()
            } else {
                if (mUserType == PLAYER) {
                    checkNet()
                } else {
                    mActivity?.let {
                        showRealNameActivity(it, false)
                    }
                }
            }
        }
    }

    /**
     * Skips the real-name checks that openLive runs for non-PLAYER roles.
     */
    fun openNormalLive() {
        mUserType = NORMAL
        if (!SoraApplication.getInstance().isNetworkAvailable) {
            showNetworkToast()
        } else {
            checkNet()
        }

    }

    private fun showNetworkToast() {
        mToastUtils.toast("网络未连接")
    }

    /**
     * On WiFi the flow continues at once; on another network type the user must confirm in
     * showNetNotice, whose positive button resumes at overThisMatch.
     */
    private fun checkNet() {
        if (SoraApplication.getInstance().isNetworkAvailable) {
            if ("WIFI" == DeviceUtils.getNetWorkType(mActivity)) {
                overThisMatch()
            } else {
                showNetNotice()
            }
        } else {
            mToastUtils.toast(mActivity?.getString(R.string.record_net_error))
        }
    }

    /**
     * phoneNumber is sent as "mobile" and is only non-empty when showCheckPhoneDialog retries
     * after error 10. PLAYER with a match id skips this request and asks for game info directly.
     */
    private fun getRtmpData(phoneNumber: String = "") {
        if (mUserType == PLAYER && mMatchId?.isNotEmpty() == true) {
            mViewModel?.getPkGameInfo(mMatchId!!)
            return
        }

        QieNetClient.getIns()
            .put("token", UserInfoManager.getInstance().token)
            .put("client_sys", "android")
            .put("aid", "dytoolm2")
            .put("mobile", phoneNumber)
            .POST("api/v1/get_rtmplist", object : QieEasyListener<String>(mActivity) {
                override fun onQieSuccess(result: QieResult<String>) {
                    try {

                        val obj = JSON.parseObject(result.data)
                        val jsonObject = obj.getJSONObject("list")
                        // A new map is built on each success, so entries from an earlier response
                        // are dropped.
                        rtmpList = TreeMap()
                        fms_val = obj.getString("fms_val")
                        show_style = obj.getString("show_style")
                        // A non-numeric key or a missing backuplist stops the copy and hides the
                        // spinner, but the flow still goes on to getRoomInfo with the entries
                        // copied so far.
                        try {
                            for ((key, value) in jsonObject.entries) {
                                rtmpList!!.put(key.toInt(), value as String)
                            }
                            val jsonObject1 = obj.getJSONObject("backuplist")
                            for ((key, value) in jsonObject1.entries) {
                                rtmpList!!.put(key.toInt(), value as String)
                            }
                        } catch (e: Exception) {
                            mKPHUD?.dismiss()
                        }
                        getRoomInfo()
                        MobclickAgent.onEvent(mActivity, "openlive_live_success")
                        ScoreFragment.closeScore(
                            null,
                            mRoomBean?.id ?: ""
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mKPHUD?.dismiss()
                        mToastUtils.toast(R.string.open_recorder_retry)
                    }

                }

                override fun onFailure(result: QieResult<String>) {
                    super.onFailure(result)
                    // Compared as a string, so matching does not depend on the numeric type of
                    // error.
                    when (result.error.toString()) {
                        "10" -> {
                            MobclickAgent.onEvent(mActivity, "openlive_securityverification_open")
                            showCheckPhoneDialog()

                        }
                        "605" -> closeLive()
                        "608" -> {
                            try {
                                // For 608 the text comes from the "reason" field of data;
                                // unparsable data or an empty reason shows nothing.
                                val reason = JSON.parseObject(result.data).getString("reason")
                                if (!TextUtils.isEmpty(reason)) {
                                    mToastUtils.toast(reason)
                                }
                            } catch (e: Exception) {
                            }
                        }
                        else -> {
                            mToastUtils.toast(result.msg)
                        }
                    }
                    mKPHUD?.dismiss()
                }
            })
    }

    /**
     * Success repeats getRtmpData with no phone number; failure ends the chain with a retry toast.
     */
    private fun closeLive() {
        QieNetClient.getIns()
            .put("token", UserInfoManager.getInstance().token)
            .put("code", "1")
            .POST("api/v1/closeLive", object : QieEasyListener<String>(mActivity) {

                override fun onQieSuccess(result: QieResult<String>) {
                    getRtmpData()
                }

                override fun onFailure(result: QieResult<String>) {
                    super.onFailure(result)
                    mKPHUD?.dismiss()
                    mToastUtils.toast(R.string.open_recorder_retry)
                }
            })
    }

    /**
     * The spinner is shown again because this can be entered from the WiFi dialog after it was
     * hidden.
     */
    private fun overThisMatch() {
        mKPHUD?.let {
            if (!it.isShowing) {
                mKPHUD?.show()
            }
        }

        // Non-PLAYER roles need a bound phone; a phone_status of "0" ends the chain at the
        // bind-phone screen.
        if (mUserType != PLAYER) {
            if ("0" == UserInfoManager.getInstance().getUserInfoElemS("phone_status")) {
                mToastUtils.toast(SoraApplication.getInstance().getString(R.string.open_recorder_need_bind_phone))
                ARouterNavigationManager.instance.gotoBindPhone(1)
                return
            }
        }

        // HOST closes its match first, and the overThisMatchResp observer continues to
        // getRtmpData; HOST with no match id sends nothing.
        if (mUserType == HOST) {
            if (mMatchId?.isNotEmpty() == true) {
                mViewModel?.overThisMatch(mMatchId!!)
            }
        } else {
            getRtmpData()
        }
    }

    /**
     * NORMAL goes to the recorder with no game info; other roles fetch game info with mMatchId or
     * "" and reach gotoRecorder through the pkInfoResp observer.
     */
    private fun getRoomInfo() {
        QieNetClient.getIns()
            .put("token", UserInfoManager.getInstance().token)
            .POST("api/v1/my_room", object : QieEasyListener<RoomBean>(mActivity) {

                override fun onQieSuccess(result: QieResult<RoomBean>) {
                    mRoomBean = result.data
                    if (mUserType == NORMAL) {
                        mKPHUD?.dismiss()
                        gotoRecorder(null)
                    } else {
                        mViewModel?.getPkGameInfo(mMatchId ?: "")
                    }
                }

                override fun onFailure(result: QieResult<RoomBean>) {
                    mKPHUD?.dismiss()
                    super.onFailure(result)
                    // Error 102 calls first_show and then fetches the room again from its success
                    // handler.
                    if (102 == result.error) {
                        activityRoom()
                    } else {
                        mToastUtils.toast(result.msg)
                    }
                }
            })
    }

    private fun activityRoom() {
        QieNetClient.getIns()
            .put("token", UserInfoManager.getInstance().token)
            .POST("api/v1/first_show", object : QieEasyListener<String>(mActivity) {
                override fun onQieSuccess(result: QieResult<String>) {
                    getRoomInfo()
                }
            })
    }

    /**
     * The positive listener receives the EditText itself as its view; after trimming, the input
     * must be exactly 11 characters, so a 10-character entry shows a toast and keeps the dialog
     * open.
     */
    private fun showCheckPhoneDialog() {
        val inputPhoneNumberDialog = InputPhoneNumberDialog.newInstance()
        inputPhoneNumberDialog.setPositiveListener(View.OnClickListener { v ->
            val phoneNumber = (v as EditText).text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length != 11) {
                mToastUtils.toast(R.string.phone_rightnumber)
            } else {
                inputPhoneNumberDialog.dismiss()

                getRtmpData(phoneNumber)
            }
        })
        inputPhoneNumberDialog.show(mActivity!!.supportFragmentManager, "InputPhoneNumberDialog")
    }

    /**
     * Not cancellable, so the user must pick a button; the negative button does nothing more.
     */
    private fun showNetNotice() {
        val dialog = MyAlertDialog(mActivity)
        dialog.setMessage(mActivity?.getString(R.string.record_net_not_wifi))
        dialog.setPositiveBtn(mActivity?.getString(R.string.record_go_on))
        dialog.setNegativeBtn(mActivity?.getString(R.string.record_exit))
        dialog.setEventCallBack(object : MyAlertDialog.EventCallBack {
            override fun positiveEvent() {
                overThisMatch()
            }

            override fun negativeEvent() {
            }
        })
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * setConfig runs first so that a default recorder config is stored before the recorder starts.
     * NORMAL passes the literal 0 as its type and no room id, while HOST and PLAYER pass their own
     * code and mRoomID.
     */
    private fun gotoRecorder(data: GamePkInfoBean?) {
        setConfig()
        when (mUserType) {
            NORMAL -> {
                if ("2" == show_style) {
                    ARouterNavigationManager.instance.goToPortraitRecorderActivity(
                        mRoomBean!!.toRoomBean(),
                        fms_val,
                        rtmpList!!,
                        data
                    )

                } else {
                    ARouterNavigationManager.instance.goToRecorderActivcity(
                        0, mRoomBean!!.toRoomBean(), fms_val, rtmpList!!, data
                    )
                }
            }
            HOST -> ARouterNavigationManager.instance.goToRecorderActivcity(
                HOST,
                mRoomBean!!.toRoomBean(),
                fms_val,
                rtmpList!!,
                data,
                mRoomID
                )
            PLAYER -> ARouterNavigationManager.instance.goToRecorderActivcity(
                PLAYER,
                mRoomBean?.toRoomBean(),
                fms_val,
                rtmpList ,
                data,
                mRoomID
            )
        }

    }

    /**
     * Writes a default only when no recorder config is stored. On WiFi it uses malv 1200,
     * resolution entry 3 and zhenlv 25; on any other network, or with none, it uses 1024, entry 2
     * and 20. The default is saved as JSON.
     */
    private fun setConfig() {
        if (TextUtils.isEmpty(MmkvManager.instance.getRecorderConfig())) {
            val configRes = SoraApplication.getInstance().resources
            val configResolutions = configRes.getStringArray(R.array.recorder_config_resolution)
            // Returns early, storing nothing, when the resolution array has fewer than two
            // entries.
            if (configResolutions == null || configResolutions.size < 2) {
                return
            }
            val recorderConfig = RecordConfig()
            if (SoraApplication.getInstance().isNetworkAvailable) {
                if (SoraApplication.getInstance().isWifi) {
                    recorderConfig.malv = 1200
                    recorderConfig.resolutionStr = configResolutions[3]
                    recorderConfig.zhenlv = 25
                } else {
                    recorderConfig.malv = 1024
                    recorderConfig.resolutionStr = configResolutions[2]
                    recorderConfig.zhenlv = 20
                }
            } else {
                recorderConfig.malv = 1024
                recorderConfig.resolutionStr = configResolutions[2]
                recorderConfig.zhenlv = 20
            }
            MmkvManager.instance.setRecorderConfig(JSON.toJSONString(recorderConfig))
        }
    }

    /**
     * Checks login first, then ident_status "2", "1" and "-1" in that order; any other value leads
     * to the identity auth screen. Each outcome logs its own analytics event.
     */
    private fun showRealNameActivity(activity: FragmentActivity, showDialog: Boolean) {
        MobclickAgent.onEvent(mActivity, "openlive_click")
        if (UserInfoManager.getInstance().hasLogin()) {
            if ("2" == UserInfoManager.getInstance().getUserInfoElemS("ident_status")) {
                if ("0" == UserInfoManager.getInstance().getUserInfoElemS("is_own_room")) {
                    MobclickAgent.onEvent(mActivity, "openlive_activate_open")
                    //已实名认证但未激活房间
                    val intent = Intent(
                        activity,
                        RecorderModifyTypeActivity::class.java
                    )
                    intent.putExtra("isAuth", false)
                    activity?.startActivity(intent)
                } else {
                    MobclickAgent.onEvent(mActivity, "openlive_liveroom_open")
                    // showDialog is true only from the permit observer when both "1" and "2" roles
                    // are allowed, and it opens the dialog with type 3.
                    if (showDialog) {
                        showOpenLiveDialog(3)
                    } else {
                        // HOST returns to the network check and the recording flow; every other
                        // role goes to the open_record route instead.
                        if (mUserType == HOST) {
                            checkNet()
                        } else {
                            ARouter.getInstance().build("/recorder/open_record").navigation()
                        }
                    }
                }
            } else if ("1" == UserInfoManager.getInstance().getUserInfoElemS("ident_status")) {
                //审核中
                val intent = Intent(
                    activity,
                    AuthResultActivity::class.java
                )
                intent.putExtra(
                    "ident_view_errmsg",
                    UserInfoManager.getInstance().getUserInfoElemS("ident_view_errmsg")
                )
                intent.putExtra("status", 1)
                startActivity(activity, intent)
            } else if ("-1" == UserInfoManager.getInstance().getUserInfoElemS("ident_status")) {
                //实名认证失败
                val intent = Intent(
                    activity,
                    AuthResultActivity::class.java
                )
                intent.putExtra(
                    "ident_view_errmsg",
                    UserInfoManager.getInstance().getUserInfoElemS("ident_view_errmsg")
                )
                intent.putExtra("status", -1)
                startActivity(activity, intent)
            } else {
                //未实名认证
                MobclickAgent.onEvent(activity, "openlive_authentication_open")
                ToastUtils.getInstance()
                    .toast(activity?.getString(com.tencent.tv.qie.live.R.string.open_recorder_need_auth_real_name))
                val intent = Intent(
                    activity,
                    IdentityAuthAcitvity::class.java
                )
                startActivity(activity, intent)
            }
        } else {
            MobclickAgent.onEvent(mActivity, "openlive_login_open")
            // intent_flag 1 and the entry name travel to the login route; the open-live flow does
            // not resume here by itself.
            ARouter.getInstance().build("/user/new_login")
                .withInt("intent_flag", 1)
                .withString("entryName","开启直播")
                .navigation(activity)
        }
    }

    /**
     * Only an Activity source gets the slide transition; any other Context needs
     * FLAG_ACTIVITY_NEW_TASK, since Android does not start an activity from a non-activity context
     * without it.
     */
    fun startActivity(source: Context, intent: Intent) {
        if (source is Activity) {
            source.startActivity(intent)
            source.overridePendingTransition(
                tv.douyu.base.R.anim.slide_in_from_right,
                tv.douyu.base.R.anim.slide_out_from_left
            )
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            source.startActivity(intent)
        }
    }

    /**
     * Role codes stored in mUserType; the same values go as the first argument to
     * goToRecorderActivcity, and NORMAL's landscape call passes 0 to match.
     */
    companion object {
        const val NORMAL = 0
        const val HOST = 1
        const val PLAYER = 2
    }


}
