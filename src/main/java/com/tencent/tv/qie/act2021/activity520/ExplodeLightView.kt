/*
 * Shows a progress widget for a room's score-based activity: it inflates its layout, starts
 * hidden, and on click opens a routed web dialog and reports the click for tracking.
 * setVisibilityView reads the room's integral_status to decide whether to show the widget. When
 * the status is active, it calls getActivityInfo, which fetches the room's activity data. That
 * data feeds the integral score into updateData, which sets the progress bar, the counter text and
 * three selected-state images. getActivityInfo also posts an Activity520Bean carrying moment_info
 * and server_time through DanmuPoster. The hosting context must be both a LifecycleOwner and a
 * FragmentActivity, because setUp, the click handler and the success callback cast it to those
 * types.
 */
package com.tencent.tv.qie.act2021.activity520

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.act2021.R
import com.tencent.tv.qie.act2021.bean.ActivityLoveBean
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.qiedanmu.core.DanmuPoster
import com.tencent.tv.qie.qiedanmu.data.rec.Activity520Bean
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus

/**
 * 爆灯活动
 */
class ExplodeLightView : FrameLayout {

    /**
     * Every constructor ends in setUp, so inflation and wiring happen whichever constructor the
     * framework or code uses.
     */
    constructor(context: Context) : super(context) {
        setUp()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setUp()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setUp()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        setUp()
    }
    /**
     * Inflating with this as the parent attaches the layout and returns the parent, so root refers
     * to this view itself; only setUp assigns it.
     */
    lateinit var root: View
        private set

    private lateinit var explode_light_5: ImageView
    private lateinit var explode_light_2: ImageView
    private lateinit var explode_light_0: ImageView
    private lateinit var progress: ProgressBar
    private lateinit var tv_num: TextView


    private fun setUp() {
        root = LayoutInflater.from(context).inflate(
            R.layout.explode_light_layout, this
        )

        initViews(root)
        // The cast throws if the context is not a LifecycleOwner; the subscription is tied to that
        // owner.
        QieBaseEventBus.observeSticky(context as LifecycleOwner, object : EventObserver() {
            @EventObserve("PLAYER_ROOM_ID", "PLAYER_CONTROL_29")
            override fun onReceive(key: String, value: Any?) {
                if (key == "PLAYER_ROOM_ID") {

                } else if (key == "PLAYER_CONTROL_29") {
                    var roomBean = value as RoomBean
                }
            }
        })

        // Because root is this view, a tap anywhere on the widget opens the dialog and passes the
        // tapped view on for tracking.
        root.setOnClickListener {
            openExplodeWebDialog(this, it)
        }
        // The widget stays hidden until setVisibilityView decides otherwise.
        visibility = View.GONE
    }


    private fun initViews(root: View) {
        explode_light_5 = root.findViewById(R.id.explode_light_5)
        explode_light_2 = root.findViewById(R.id.explode_light_2)
        explode_light_0 = root.findViewById(R.id.explode_light_0)
        progress = root.findViewById(R.id.progress)
        tv_num = root.findViewById(R.id.tv_num)
    }


    companion object {
        @JvmStatic
        fun openExplodeWebDialog(explodeLightView: ExplodeLightView, viewClick: View) {
            // The routed result is cast to DialogFragment and shown with the hosting
            // FragmentActivity's fragment manager under the tag "ExplodeWebDialog"; either cast
            // throws if the types differ.
            ARouter
                .getInstance()
                .build("/app/explode_web_dialog_fragment")
                .withString("title", "520爆灯榜")
                .withString("url", QieNetClient.BASE_H5_URL + "/promotion/2021/mua520")
                .navigation().run {
                    val fragment = this as DialogFragment
                    fragment.show(
                        (explodeLightView.context as FragmentActivity).supportFragmentManager,
                        "ExplodeWebDialog"
                    )
                }
            // The click is reported only after the dialog has been shown.
            SensorsDataAutoTrackHelper.trackViewOnClick(viewClick)
        }
    }

    /**
     * Requests the relative path v2/activity/{roomId}; a success updates the UI and posts a danmu
     * event, in that order.
     */
    fun getActivityInfo(roomId: String) {
        //超级灯光活动配置
        QieNetClient2
            .getIns()
            .put()
            .GET(
                "v2/activity/$roomId",
                object : QieEasyListener2<ActivityLoveBean>() {
                    override fun onQieSuccess(result: QieResult<ActivityLoveBean?>) {
                        //超级灯光活动配置
                        result.data?.let {
                            updateData(it.integral)
                            var activity520Bean = Activity520Bean()
                            // roomId must be a decimal integer string, since toInt throws
                            // NumberFormatException otherwise.
                            activity520Bean.rid = roomId.toInt()
                            activity520Bean.et = it.moment_info
                            activity520Bean.st = it.server_time
                            // The flag is false here, and LoveMomentView.updateData plays its
                            // animation only when the flag is true.
                            activity520Bean.isShowAdvanceAnimation = false
                            DanmuPoster.postActivity(
                                context as FragmentActivity,
                                "DANMU_EVENT_2022",
                                activity520Bean
                            )
                        }
                    }

                    // On failure nothing changes, so the widget keeps whatever visibility and
                    // numbers it already had.
                    override fun onFailure(httpCode: Int, errorMsg: String?) {
                    }


                })
    }


    /**
     * 更改UI显示隐藏
     */
    fun setVisibilityView(roomBean: RoomBean) {
        // This local holds the status that decides the final visibility at the end of the method.
        var integral_status: Int = 0
        // roomBean.activityBean is checked first, with roomInfo.activityBean as the fallback. For
        // example, with activityBean null and roomInfo.activityBean.integral_status 1, the
        // fallback branch fetches the data and the widget ends VISIBLE.
        if (roomBean?.activityBean != null) {
            integral_status = roomBean.activityBean.integral_status ?: 0
            if (integral_status == 0) {
                visibility = View.GONE
            } else {
                var roomID = roomBean.roomInfo.id
                getActivityInfo(roomID)
            }
        } else {
            visibility = View.GONE
            val status = roomBean.roomInfo?.activityBean?.integral_status ?: 0
            integral_status = status
            if (status == 1) {
                var roomID = roomBean.roomInfo.id
                getActivityInfo(roomID)
            }
        }

        // This final assignment overrides the GONE set in either branch. Only status exactly 1
        // shows the widget, so a status of 2 from activityBean still triggers the fetch but leaves
        // the widget hidden.
        visibility =
            if (integral_status == 1) View.VISIBLE else View.GONE
    }

    fun updateData(vip: Float) {
        var max = 0
        var level = 0
        when {
            // Maps the score to a tier. 50 gives max 99 and level 0; 300 gives max 520 and level
            // 1; 800 gives max 1314 and level 2; from 1314 up the level is 3 and max stays 0.
            vip < 99f -> {
                //初级
                max = 99
                level = 0
            }
            vip < 520f -> {
                //中级
                max = 520
                level = 1
            }
            vip < 1314f -> {
                //高级
                max = 1314
                level = 2
            }
            else -> {
                level = 3
            }
        }

        // For example, vip 300.5 falls in the 520 tier, so progress becomes 300 (truncated by
        // toInt) and the text reads "300.5/520".
        progress.max = max
        progress.progress = vip.toInt()
        tv_num.text = "$vip/$max"

        // The images light up cumulatively: level 1 selects one, level 2 selects two, and level 3
        // selects all three; level 0 selects none.
        explode_light_5.isSelected = (level == 1) || (level == 2) || (level == 3)
        explode_light_2.isSelected = (level == 2) || (level == 3)
        explode_light_0.isSelected = (level == 3)
    }


}
