/*
 * Holds the welfare-center screen state as LiveData, filled by four network calls that the UI
 * observes: user info, user tasks, daily tasks and award claims. Claiming an award first posts an
 * analytics source label on the event bus, then POSTs the claim, and a successful claim with data
 * refreshes user info. User info also tracks the user's level between calls and posts a level icon
 * to userLevelIc only when a later fetch reports a higher level than the first one seen.
 */
package com.tencent.tv.qie.welfare

import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.welfare.bean.WelfareAwardBean
import com.tencent.tv.qie.welfare.bean.WelfareDailyTasksBean
import com.tencent.tv.qie.welfare.bean.WelfareUserInfoBean
import com.tencent.tv.qie.welfare.bean.WelfareUserTasksBean
import com.tencent.tv.qie.welfare.fragment.WelfareCenterDialog
import tv.douyu.misc.util.BitmapUtil

class WelfareCenterViewModel : BaseViewModel() {

    val welfareUserInfo by lazy {
        MutableLiveData<QieResult<WelfareUserInfoBean>>()
    }

    val welfareUserTasks by lazy {
        MutableLiveData<QieResult<WelfareUserTasksBean>>()
    }

    val welfareDailyTasks by lazy {
        MutableLiveData<QieResult<WelfareDailyTasksBean>>()
    }

    val welfareAward by lazy {
        MutableLiveData<QieResult<WelfareAwardBean>>()
    }

    val userLevelIc by lazy {
        MutableLiveData<Int>()
    }

    /**
     * -1 means no level has been seen yet, so the first successful user-info fetch only records a
     * baseline and posts no level-up icon.
     */
    private var userLevel = -1

    /**
     * position and type are not sent to the server; they are copied onto the returned bean so
     * observers know which list item and which tab the award belongs to.
     */
    fun getWelfareAward(type: String, taskId: String, position: Int) {
        // type "1" picks the exclusive-welfare-tab label; any other type picks the
        // claim-task-reward label.
        val source = if (type == "1") "专属福利tab" else "领取任务奖励"
        LiveEventBus.get<Any>(WelfareCenterDialog.EVENT_WELFARE_MAKE_SENSOR_DATA).post(source)
        QieNetClient2.getIns()
            .put("task_id", taskId)
            .put("type", type)
            .POST("v2/activity/welfare/reward", object :
                QieEasyListener2<WelfareAwardBean>(this) {
                // Failures are published too, so observers can see the error result; a success
                // with null data publishes nothing.
                override fun onFailure(result: QieResult<WelfareAwardBean>) {
                    super.onFailure(result)
                    welfareAward.value = result
                }

                override fun onQieSuccess(result: QieResult<WelfareAwardBean>) {
                    // A success with null data neither updates welfareAward nor refreshes user
                    // info.
                    if (result.data != null) {
                        result.data?.position = position
                        result.data?.type = type
                        welfareAward.value = result
                        // Re-fetching user info picks up any level gained from the reward, which
                        // may post a new userLevelIc value.
                        getWelfareUserInfo()
                    }
                }
            })
    }

    fun getWelfareDailyTask() {
        QieNetClient2.getIns()
            .put()
            .GET("v2/activity/welfare/day_task", object :
                QieEasyListener2<WelfareDailyTasksBean>(this) {
                override fun onQieSuccess(result: QieResult<WelfareDailyTasksBean>) {
                    welfareDailyTasks.value = result
                }
            })
    }

    fun getWelfareUserInfo() {
        QieNetClient2.getIns()
            .put()
            .GET("v2/activity/welfare/info", object :
                QieEasyListener2<WelfareUserInfoBean>(this) {

                // A failure publishes the result but leaves userLevel unchanged.
                override fun onFailure(result: QieResult<WelfareUserInfoBean>) {
                    super.onFailure(result)
                    welfareUserInfo.value = result
                }

                override fun onQieSuccess(result: QieResult<WelfareUserInfoBean>) {
                    welfareUserInfo.value = result
                    //获取等级信息，判断是否需要显示等级提示弹窗
                    if (userLevel != -1 && userLevel < result.data.exp.lv.toIntOrNull() ?: 0) {
                        userLevel = result.data.exp.lv.toIntOrNull() ?: 0
                        userLevelIc.value = BitmapUtil.getPicID(userLevel)
                    } else if (userLevel == -1) {
                        userLevel = result.data.exp.lv.toIntOrNull() ?: 0
                    }
                }
            })
    }

    fun getWelfareUserTasks() {
        QieNetClient2.getIns()
            .put()
            .GET("v2/activity/welfare/task", object :
                QieEasyListener2<WelfareUserTasksBean>(this) {
                override fun onQieSuccess(result: QieResult<WelfareUserTasksBean>) {
                    welfareUserTasks.value = result
                }
            })
    }
}
