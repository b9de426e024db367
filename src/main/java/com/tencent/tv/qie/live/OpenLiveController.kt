/*
 * Drives the steps before a broadcast starts. openNormalLive stores the style, source type and pay
 * flag, checks connectivity, asks for confirmation on a non-WIFI network and requires a bound
 * phone. It then requests the push address list, merges primary and backup addresses into
 * rtmpList, loads the user's room and hands everything to a recorder route chosen by show_style.
 * Server error codes branch the flow: one closes a running show and retries, one asks for a phone
 * number and retries with it, and one activates the room and reloads it. State lives in the
 * fields, so each openNormalLive call overwrites the settings that later callbacks read.
 */
package com.tencent.tv.qie.live

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.BaseObjectLinkInterface
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.ARouterNavigationManager
import tv.douyu.misc.util.DeviceUtils
import com.tencent.tv.qie.util.QieActivityManager
import com.umeng.analytics.MobclickAgent
import java.util.TreeMap
import tv.douyu.base.util.QieCustomLoaingView
import tv.douyu.base.util.ToastUtils
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.dialog.InputPhoneNumberDialog
import tv.douyu.view.dialog.MyAlertDialog

/**
 * 开播流程控制：检查网络与绑定手机、获取推流地址并跳转开播页面
 */
open class OpenLiveController :BaseViewModel(),BaseObjectLinkInterface{
    /**
     * Host for dialogs, toasts and request listeners; set by openNormalLive, and null until then.
     */
    var mActivity:FragmentActivity ?= null
    /**
     * Live style chosen by the caller: "2" goes to the portrait recorder, "3" to the voice room,
     * anything else to the landscape recorder; it also gates the pay flag sent with the
     * push-address request.
     */
    private var show_style=""
    private var isPay:Int = 0
    /**
     * Only 5 and 6 are passed on as fromType; any other value becomes 0.
     */
    private var mVideoSourceType = 0
    /**
     * Push addresses keyed by their numeric id, in ascending order; rebuilt on each successful
     * address request.
     */
    var rtmpList: TreeMap<Int, String>? = null
    /**
     * fms_val from the address response, passed to the recorder unchanged.
     */
    var fms_val =""
    /**
     * Room returned by v1/my_room; must be set before gotoRecorder runs.
     */
    var mRoomBean: RoomBean?=null
    private val mToastUtils by lazy { ToastUtils.getInstance() }
    /**
     * Made afresh against the current activity each time a flow shows it, so a view model kept
     * past its first activity never shows a dialog of that gone activity.
     */
    private var mKPHUD = QieCustomLoaingView.getInstance()
    /**
     * Always returns null, ignoring the type and data.
     */
    override fun setData(type: Int, vararg data: Any?): Any? {
            return null
    }
    //打开直播  普通模式
    fun openNormalLive(mActivity: FragmentActivity?,show_style: String ="1",mVideoSourceType:Int =0,isPay: Int =0){
        // Clears any loading view left from an earlier flow before the settings are overwritten.
        mKPHUD?.dismiss()
        this.show_style=show_style
        this.isPay=isPay
        this.mVideoSourceType = mVideoSourceType
        this.mActivity = mActivity
        //当前是否有网络
        if (!SoraApplication.getInstance().isNetworkAvailable) {
            showNetworkToast()
            return
        }
        // checkNet tests connectivity again, then splits on WIFI versus other network types.
        checkNet()
    }
    /**
     * Called when v1/my_room fails with error 102; reports a first show for the user's token and,
     * on success, loads the room again so the flow can reach gotoRecorder.
     */
    private fun activityRoom() {
        QieNetClient.getIns().put("token", UserInfoManager.getInstance().token)
            .POST("api/v1/first_show", object : QieEasyListener<String>(mActivity) {
                public override fun onQieSuccess(result: QieResult<String>) {
                    getRoomInfo()
                }
            })
    }

    private fun checkNet() {
        if (SoraApplication.getInstance().isNetworkAvailable) {
            // Only an exact "WIFI" type skips the confirmation dialog; any other type shows it
            // first.
            if ("WIFI" == DeviceUtils.getNetWorkType(mActivity)) {
                overThisMatch()
            } else {
                // 移动网络
                showNetNotice()
            }
        } else {
            mToastUtils.toast(mActivity?.getString(R.string.record_net_error))
        }
    }

    /**
     * Reached on error 605 from the address request; posts show_id 0 to close the live show, then
     * requests addresses again with an empty phone, and on failure stops with a retry toast.
     */
    private fun closeLive() {
        QieNetClient2.getIns().put("show_id", "0").POST("v1/room/close_live", object : QieEasyListener2<String?>() {
            public override fun onFailure(result: QieResult<String?>) {
                super.onFailure(result)
                mKPHUD.dismiss()
                mToastUtils.toast(R.string.open_recorder_retry)
            }

            public override fun onQieSuccess(result: QieResult<String?>) {
                getRtmpData("")
            }
        })
    }

    /**
     * Last network step before navigation: success stores the room and opens the recorder; error
     * 102 goes through activityRoom and back here, and other errors just show the server message.
     */
    private fun getRoomInfo() {
        QieNetClient2.getIns().put().POST("v1/my_room", object : QieEasyListener2<RoomBean?>(mActivity) {
            public override fun onFailure(result: QieResult<RoomBean?>) {
                super.onFailure(result)
                mKPHUD.dismiss()
                super.onFailure(result)
                val error = result.getError()
                if (102 == error) {
                    activityRoom()
                } else {
                    mToastUtils.toast(result.getMsg())
                }
            }

            public override fun onQieSuccess(result: QieResult<RoomBean?>) {
                mRoomBean = result.getData()
                mKPHUD.dismiss()
                gotoRecorder()
            }
        })
    }

    /**
     * The phone is sent only after the security check (error 10) has collected one.
     * pay_switch_status carries isPay only for show_style "1": with style "2" and isPay 1, "0" is
     * sent.
     */
    private fun getRtmpData(phone: String? = "") {
        QieNetClient.getIns().put("token", UserInfoManager.getInstance().token)
            .put("client_sys", "android")
            .put("aid", "dytoolm2")
            .put("mobile", phone)
            .put("refresh", "1")
            .put("pay_switch_status", if (show_style == "1") isPay.toString() else "0")
            .POST("api/v1/get_rtmplist", object : QieEasyListener<String>(mActivity) {
                public override fun onFailure(result: QieResult<String>) {
                    super.onFailure(result)
                    onOpenLiveError(result)
                }

                public override fun onQieSuccess(result: QieResult<String>) {
                    try {
                        val resData = JSON.parseObject(result.getData())
                        val jobj = resData.getJSONObject("list")
                        // Keys are parsed with toInt and backup entries go in after primary ones,
                        // so a shared key keeps the backup address: list {"1":"a"} with backuplist
                        // {"1":"b","2":"c"} gives {1="b", 2="c"}.
                        rtmpList = TreeMap()
                        fms_val = resData.getString("fms_val")
                        try {
                            for (entry in jobj.entries) {
                                val key = entry.key as String
                                val `val` = entry.value
                                rtmpList!![key.toInt()] = `val` as String
                            }
                            val backJsonObj = resData.getJSONObject("backuplist")
                            for (entry in backJsonObj.entries) {
                                val key = entry.key as String
                                val `val` = entry.value
                                rtmpList!![key.toInt()] = `val` as String
                            }
                        } catch (e: Exception) {
                            // A missing or malformed list only clears the loading view; the flow
                            // still goes on to load the room.
                            mKPHUD.dismiss()
                        }
                        getRoomInfo()
                        MobclickAgent.onEvent(mActivity, "openlive_live_success")
                        closeScore()
                    } catch (e: Exception) {
                        // If the response itself cannot be parsed, the flow ends here with only a
                        // stack trace, and the room is not loaded.
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Shared by the address request and checkVoiceStart. The error code is compared as text; 605
     * returns early without clearing the loading view, which closeLive clears only on its own
     * failure, while every other branch clears it.
     */
    private fun onOpenLiveError(result: QieResult<String>) {
        when (result.getError().toString()) {
            "605" -> {
                closeLive()
                return
            }
            "608" -> {
                try {
                    // 608 carries a reason in the data; a missing or unparsable reason shows
                    // nothing.
                    val `object` = JSON.parseObject(result.getData())
                    val reason = `object`.getString("reason")
                    if (!TextUtils.isEmpty(reason)) {
                        mToastUtils.toast(reason)
                    }
                } catch (ignored: Exception) {
                }
            }
            "10" -> {
                MobclickAgent.onEvent(mActivity, "openlive_securityverification_open")
                // The number entered in this dialog re-sends the address request with it.
                showCheckPhoneDialog()
            }
            else -> mToastUtils.toast(result.getMsg())
        }
        mKPHUD.dismiss()
    }

    ////////////////////通用处理方法///////////////////////
    private fun overThisMatch() {
        // Without a bound phone the user is sent to bind one and the flow stops; nothing here
        // resumes it.
        if (!UserInfoManager.getInstance().hasBindPhone()) {
            mToastUtils.toast(SoraApplication.getInstance().getString(R.string.open_recorder_need_bind_phone))
            ARouterNavigationManager.getInstance().gotoBindPhone(1)
            return
        }
        getRtmpData()
    }

    private fun showCheckPhoneDialog() {
        val inputPhoneNumberDialog = InputPhoneNumberDialog.newInstance()
        inputPhoneNumberDialog.setPositiveListener(View.OnClickListener { v: View ->
            val number = (v as EditText).text
            // Trims characters up to and including space and accepts exactly 11 characters;
            // otherwise the dialog stays open with a hint toast.
            val mobile = number.toString().trim { it <= ' ' }
            if (!TextUtils.isEmpty(mobile) && mobile.length == 11) {
                inputPhoneNumberDialog.dismiss()
                getRtmpData(mobile)
            } else {
                mToastUtils.toast(R.string.phone_rightnumber)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
        // Needs mActivity, which openNormalLive sets.
        inputPhoneNumberDialog.show(mActivity!!.supportFragmentManager, "InputPhoneNumberDialog")
    }

    /**
     * Non-WIFI confirmation: continuing runs the bound-phone check and address request, exiting
     * does nothing, and the dialog cannot be cancelled by back or an outside touch.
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

            override fun negativeEvent() {}
        })
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun showNetworkToast() {
        mToastUtils.toast(mActivity?.getString(R.string.recorder_no_network))
    }

    /**
     * An Activity gets the slide transition; any other context needs FLAG_ACTIVITY_NEW_TASK to
     * start an activity outside a task.
     */
    fun startActivity(context: Context, intent: Intent) {
        if (context is Activity) {
            context.startActivity(intent)
            context.overridePendingTransition(tv.douyu.base.R.anim.slide_in_from_right, tv.douyu.base.R.anim.slide_out_from_left)
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
    /**
     * Builds the loading view on whichever activity is current. On success it opens the portrait
     * recorder with that activity's extras and finishes it; failures go through onOpenLiveError.
     */
    fun checkVoiceStart() {
        mKPHUD = QieCustomLoaingView.getInstance().create(QieActivityManager.getInstance().currentActivity())
        mKPHUD.show()
        QieNetClient.getIns().put().GET("api/v1/check_voice_start", object : QieEasyListener<String>(this) {
            public override fun onFailure(result: QieResult<String>) {
                super.onFailure(result)
                mKPHUD.dismiss()
                onOpenLiveError(result)
            }

            public override fun onQieSuccess(result: QieResult<String>) {
                mKPHUD.dismiss()
                val currentActivity = QieActivityManager.getInstance().currentActivity()
                ARouter.getInstance().build("/recorder/portrait_recorder")
                        .with(currentActivity.intent.extras)
                        .navigation()
                currentActivity.finish()
            }
        })
    }
    /**
     * Called after the addresses arrive; the success result is ignored, and failures have no
     * handling of their own.
     */
    fun closeScore(){
        QieNetClient2.getIns().put().POST("v1/room/close_score", object : QieEasyListener2<String>() {
            public override fun onQieSuccess(result: QieResult<String>) {

            }
        })
    }

    /**
     * The route comes from show_style, and fromType from mVideoSourceType: source 6 passes 6,
     * source 3 passes 0. match_info is always null and open_live_method always 0 here.
     */
    open fun gotoRecorder(){
        val roomBean = mRoomBean
        val landscape_recorder = ARouter.getInstance().build(
            when(show_style){
                "2" ->"/recorder/portrait_recorder"
                "3" ->"/voice_room/open_activity"/** 语音直播 **/
                else ->"/recorder/landscape_recorder"
            }
        )
        val fromType = when (mVideoSourceType) {
            5 -> 5
            6 -> 6
            else -> 0
        }
        // Within this class the only caller is a successful v1/my_room, which sets mRoomBean just
        // before.
        landscape_recorder.withSerializable("RoomBean", roomBean!!)
            .withString("fms_val", fms_val)
            .withSerializable("rtmpList", rtmpList)
            .withSerializable("match_info", null)
            .withInt("fromType", fromType)
            .withString("roomId", roomBean.roomInfo?.id)
            .withInt("isPay", isPay)
            .withInt("open_live_method", 0)
            .navigation()
    }
}
