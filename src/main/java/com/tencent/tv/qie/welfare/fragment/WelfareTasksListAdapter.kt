/*
 * Renders each welfare task row as a title, a description, a joined reward string, an optional
 * sized tag image and an action button whose look and click handler depend on the item's status.
 * Status "2" buttons pass the task id and adapter position to the listener set through
 * setOnTasksFinishedListener. Status "4" buttons run finishTasks, which branches on the task type
 * to open screens or post LiveEventBus events, and for the notification task reports completion to
 * the server. Several branches post the dismiss event so the enclosing welfare dialog closes
 * before the room UI is shown.
 */
package com.tencent.tv.qie.welfare.fragment

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager
import com.tencent.tv.qie.usercenter.user.activity.ModifyNickNameActivity
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.getDp
import com.tencent.tv.qie.welfare.bean.WelfareTasksItemBean
import tv.douyu.base.util.ToastUtils

class WelfareTasksListAdapter :
    BaseQuickAdapter<WelfareTasksItemBean, BaseViewHolder>(R.layout.item_welfare_tasks) {

    /**
     * Holds one claim callback, and a later set replaces the earlier one; while it is null, a
     * claim click does nothing but track.
     */
    private var onTasksFinishListener: ((id: String, position: Int) -> Unit)? = null

    fun setOnTasksFinishedListener(listener: (id: String, position: Int) -> Unit) {
        onTasksFinishListener = listener
    }

    /**
     * Reads the app-level notification switch, which decides between reporting the notification
     * task done and opening system settings.
     */
    private fun checkNotifySetting(): Boolean {
        val manager = NotificationManagerCompat.from(mContext)
        return manager.areNotificationsEnabled()
    }

    /**
     * Posts a null payload on the dismiss key; observers of that key close the hosting dialog.
     */
    private fun dismissParentDialog() {
        LiveEventBus.get<Any>(WelfareCenterDialog.EVENT_DISMISS_DIALOG).post(null)
    }

    /**
     * Reached only from status "4" buttons. position is the holder's adapter position, so it
     * counts header rows.
     */
    private fun finishTasks(type: String, param2: String, param1: String, taskId: String, position: Int) {
        // Posted before branching, so every tap is tracked, even for a type that matches no branch
        // and so does nothing else.
        LiveEventBus.get<String>(WelfareCenterDialog.EVENT_WELFARE_MAKE_SENSOR_DATA).post("去完成任务")
        when (type) {
            "10002" -> {
                //修改昵称
                startActivity(ModifyNickNameActivity::class.java)
            }
            "10004" -> {
                //发弹幕
                dismissParentDialog()
                // Posts true on this key, while the "10016" branch posts false on the same key.
                LiveEventBus.get<Boolean>("event_show_danmu_edittext").post(true)
            }

            "10008" -> {
                //通知设置
                if(checkNotifySetting()) {
                    // Completion is reported only when notifications are already on, sending the
                    // type id and task id.
                    QieNetClient2.getIns().put("type_id","10008")
                        .put("task_id",taskId)
                        .POST("v2/activity/welfare/complete_task", object : QieEasyListener2<Any>() {
                            // The bean is found by subtracting headerLayoutCount from the adapter
                            // position, so position 3 with one header updates data[2]. Its status
                            // becomes "2", so the row then offers the claim button.
                            override fun onQieSuccess(result: QieResult<Any>) {
                                ToastUtils.getInstance().toast("通知已开启")
                                (data[position - headerLayoutCount] as WelfareTasksItemBean).status = "2"
                                // Rebinds only this row, so convert redraws its button for the new
                                // status.
                                notifyItemChanged(position)
                            }
                        })
                } else {
                    // With notifications off the task stays at status "4", so the user must tap
                    // again after enabling them.
                    startNotificationSetting()
                }
            }

            "10010" -> {
                // param1 is passed as an int and falls back to 0 when it is not numeric: "30"
                // gives 30, while "" gives 0.
                ARouterNavigationManager.instance.gotoWebActivityFromDailyTasks(param2, param1.toIntOrNull() ?: 0, taskId)
            }

            "10011" -> {
                // Requires the current activity to be a FragmentActivity, because its fragment
                // manager hosts the window.
                ARouterNavigationManager.instance.showRoomEganExchangeWindow(
                    (QieActivityManager.getInstance()
                        .currentActivity() as FragmentActivity).supportFragmentManager, "福利中心"
                )
            }

            "10012" -> {
                //去送礼物
                if (QieDanmuManager.giftMap.containsKey(param2)) {
                    // param2 is the gift key. The gift widget opens and the dialog closes only if
                    // the current room's gift map has that key; otherwise a toast is shown and the
                    // dialog stays open.
                    LiveEventBus.get<Any?>("event_show_gift_widget").post(null)
                    dismissParentDialog()
                } else {
                    ToastUtils.getInstance().toast("当前直播间无该礼物")
                }
            }

            "10014" -> {
                //前往签到
                ARouterNavigationManager.instance.showSiginWebActivity("4")
            }

            "10016" -> {
                dismissParentDialog()
                LiveEventBus.get<Boolean>("event_show_danmu_edittext").post(false)
            }

            "10017" -> {
                // 直播间分享
                LiveEventBus.get<String>("event_welfare_tasks_share").post(taskId)
            }
        }
    }

    private fun startActivity(c: Class<*>) {
        mContext.startActivity(Intent(mContext, c))
    }

    /**
     * First tries the app notification settings screen, passing the package and uid under both
     * platform and app_package/app_uid extra keys. If starting it throws, it falls back to the app
     * details page, and a failure there is ignored.
     */
    private fun startNotificationSetting() {
        try {
            val intent = Intent()
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", mContext.packageName)
            intent.putExtra(
                "android.intent.extra.CHANNEL_ID",
                mContext.applicationInfo.uid
            )
            intent.putExtra("app_package", mContext.packageName)
            intent.putExtra("app_uid", mContext.applicationInfo.uid)
            mContext.startActivity(intent)
        } catch (e: Exception) {
            try {
                val intent = Intent()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                // The details screen is addressed by a "package" scheme URI built from the package
                // name.
                val uri = Uri.fromParts("package", mContext.packageName, null)
                intent.data = uri
                mContext.startActivity(intent)
            } catch (ignore: Exception) {
            }
        }
    }

    override fun convert(helper: BaseViewHolder?, item: WelfareTasksItemBean?) {
        // A null holder or item leaves the row unbound.
        helper ?: return
        item ?: return
        helper.setText(R.id.tv_title, item.name)
            .setText(R.id.tv_content, item.remark)
        // Rewards (A,2) and (B,1) give "Ax2  Bx1  ", with trailing spaces. An empty list leaves
        // the hint blank.
        var info = ""
        for (reward in item.reward) {
            info += "${reward.name}x${reward.num}  "
        }
        helper.setText(R.id.tv_hint, info)
        val btn = helper.getView<TextView>(R.id.btn_status)
        val icon = helper.getView<SimpleDraweeView>(R.id.iv_tag)
        // The tag size comes from strings used as raw pixels, and a non-numeric width or height
        // becomes 0. With no pic_info the tag is GONE and takes no space.
        if (item.pic_info != null) {
            icon.visibility = View.VISIBLE
            val lps = (icon.layoutParams as ConstraintLayout.LayoutParams)
            lps.width = item.pic_info.width.toIntOrNull() ?: 0
            lps.height = item.pic_info.height.toIntOrNull() ?: 0
            icon.layoutParams = lps
            icon.setImageURI(item.pic_info.address)
        } else {
            icon.visibility = View.GONE
        }
        // The height is reset to 30dp on every bind because a recycled row may still carry
        // WRAP_CONTENT from the watched-minutes case. The params are written back once, at the
        // end.
        val lps = (btn.layoutParams as ConstraintLayout.LayoutParams)
        lps.height = getDp(30)
        when (item.status) {
            "1" -> {
                // Status "1" shows no background and grey text, and clearing the listener makes
                // the button inert.
                btn.background = null
                btn.text = "已领取"
                btn.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_grey))
                btn.setOnClickListener(null)
            }

            "2" -> {
                btn.background = ContextCompat.getDrawable(mContext, R.drawable.yellow_50c_bg)
                btn.text = "领取"
                btn.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black))
                // adapterPosition is read at click time, so it reflects the row's current place in
                // the list.
                btn.setOnClickListener { view ->
                    onTasksFinishListener?.invoke(item.id, helper.adapterPosition)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }

            "3" -> {
                btn.background = null
                // Type "10009" shows the minutes from param1 on a second line, so the height wraps
                // the content.
                if (item.type == "10009") {
                    btn.text = "已观看\n${item.param1}分钟"
                    lps.height = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    btn.text = "待完成"
                }

                btn.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black))
                btn.setOnClickListener(null)
            }

            "4" -> {
                btn.background = ContextCompat.getDrawable(mContext, R.drawable.bg_f5f5f5_24)
                btn.text = "去完成"
                btn.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black))
                btn.setOnClickListener { view ->
                    finishTasks(
                        item.type,
                        item.param2,
                        item.param1,
                        item.id,
                        helper.adapterPosition
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
        }
        // An unknown status leaves the text, background and listener from whatever the recycled
        // view last showed.
        btn.layoutParams = lps
    }
}
