/*
 * Shows a floating entry for returning users that stays hidden until a server check marks the
 * logged-in user as old. On creation, and each time "event_refresh_msg" posts true, getUserIdent
 * POSTs to the recall check endpoint. The callback saves the old-user status, sets visibility and
 * may add OldUserRestartDialog, while a false event only hides the view. Tapping the view opens a
 * web page of tasks, and the close icon only hides it. The view's context must be a
 * FragmentActivity, because it is used both to observe events and to add the dialog.
 */
package com.tencent.tv.qie.olduser

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.net.NetClient
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.QieActivityManager
import java.io.Serializable
import tv.douyu.user.manager.UserInfoManager

/**
 * 老用户回流
 */
class OldUserRestartView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_old_user_restart, this)
        // The view starts hidden, so it appears only after the network check confirms an old user.
        if (visibility == View.VISIBLE) {
            visibility = View.GONE
        }
        // The first check passes false, so any reward dialog is added to this view's own activity.
        getUserIdent(false)
        /**
         * 刷新消息
         */
        LiveEventBus
            .get("event_refresh_msg", Boolean::class.java)
            .observe(getContext() as FragmentActivity) {
                if (it) {
                    getUserIdent(true)
                } else {
                    visibility = View.GONE
                }
            }
        setOnClickListener { v ->  showOldUserTasks()
            SensorsDataAutoTrackHelper.trackViewOnClick(v) }
        findViewById<View>(R.id.ic_old_user_restart_close).setOnClickListener { v -> visibility = View.GONE
            SensorsDataAutoTrackHelper.trackViewOnClick(v) }

    }


    /**
     * 获取用户信息
     */
    private fun getUserIdent(showDialog: Boolean) {
        // When the user is not logged in, no request is made and visibility stays as it is.
        if (!UserInfoManager.getInstance().isLogin) {
            return
        }
        // 开始请求
        getUserIdentFromNet {
            // A null result from a failed request is handled like a non-old user, so the view is
            // hidden and the status is saved as false.
            if (it?.isOldUser() == true) {
                UserInfoManager.getInstance().saveOldUserStatus(true)
                visibility = View.VISIBLE
                // The reward dialog appears only for old users whose reward flag is set.
                if (it.isRestartReward()) {
                    showRestartRewardDialog(it,showDialog)
                }
            } else {
                visibility = View.GONE
                UserInfoManager.getInstance().saveOldUserStatus(false)
            }
        }

    }

    /**
     * 从网络中获取配置
     */
    private fun getUserIdentFromNet(function: (OldUserIdentBean?) -> Unit) {
        // The listener is given the current activity as its lifecycle owner when it is one, and
        // null otherwise.
        var ac: LifecycleOwner? = null
        if (QieActivityManager.getInstance().currentActivity() is LifecycleOwner) {
            ac = QieActivityManager.getInstance().currentActivity() as LifecycleOwner
        }
        NetClient.getServerTime()
        QieNetClient2.getIns().put()
            .POST("v2/activity/recall/check_user",
                object : QieEasyListener2<OldUserIdentBean>(ac) {

                    override fun onFailure(result: QieResult<OldUserIdentBean>) {
                        super.onFailure(result)
                        // Passing null makes getUserIdent hide the view.
                        function.invoke(null)
                        Log.e("user_info", "errcode: ${result.error}, msg: ${result.msg}")
                    }

                    override fun onQieSuccess(result: QieResult<OldUserIdentBean>) {
                        function.invoke(result.data)
                    }
                })
    }

    private fun showOldUserTasks() {
        ARouterNavigationManager.getInstance()
            .gotoWebActivity("${QieNetClient.BASE_H5_URL}/promotion/2021/superegg", true)
    }

    private fun showRestartRewardDialog(it: OldUserIdentBean,showDialog:Boolean) {
        val target = OldUserRestartDialog()
        val bundle = Bundle()
        bundle.putSerializable("datas", it.restart_reward_config as Serializable)
        bundle.putString("name", it.nickname)
        target.arguments = bundle
        val stackSize = QieActivityManager.getInstance().activitySize
        // For refresh-triggered checks with at least two activities held, the dialog goes to the
        // activity at index stackSize - 2 (index 1 when three are held). Otherwise it goes to this
        // view's own activity.
        val transaction = if (showDialog && stackSize >= 2) {
            (QieActivityManager.getInstance().getActivity(stackSize - 2) as FragmentActivity).supportFragmentManager
                .beginTransaction()
        } else {
            (context as FragmentActivity).supportFragmentManager
                .beginTransaction()
        }
        transaction
            .add(
                target,
                "old_user_dialog"
            )
            .commitAllowingStateLoss()
    }
}
