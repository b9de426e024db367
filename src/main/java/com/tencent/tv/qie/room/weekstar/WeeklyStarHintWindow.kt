/*
 * Shows a fixed 252 by 44 dp bubble anchored to a view; a tap on the bubble runs the listener
 * callback and then closes it. The content is inflated once, at construction, against the current
 * activity. show refuses to open the bubble when that activity is missing or finishing. A type of
 * 0 adds 12 dp of right padding and lifts the bubble 2 dp; any other type, including the default
 * -1, drops it 2 dp.
 */
package com.tencent.tv.qie.room.weekstar

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.QieActivityManager

class WeeklyStarHintWindow constructor(
    private val listener: () -> Unit,private var type: Int = -1
) :
    PopupWindow(
        DisPlayUtil.dip2px(SoraApplication.getInstance().applicationContext, 252f),
        DisPlayUtil.dip2px(SoraApplication.getInstance().applicationContext, 44f)
    ) {

    var currentActivity: Activity? = null

    init {
        isOutsideTouchable = false
        currentActivity = QieActivityManager.getInstance().currentActivity()
        contentView = View.inflate(currentActivity, R.layout.window_weekly_star_bubble, null)
        contentView.setOnClickListener {
            listener()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    fun show(view: View) {
        if (currentActivity != null && !currentActivity!!.isFinishing) {
            // Posting defers placement until the anchor has been laid out, so its position is
            // known.
            view.post {
                if (type == 0){
                    contentView.setPadding(0, 0, DisPlayUtil.dip2px(contentView.context, 12f), 0)
                    showAsDropDown(
                        view,
                        0,
                        -DisPlayUtil.dip2px(contentView.context, 2f),
                        Gravity.TOP
                    )
                }else{
                    showAsDropDown(
                            view,
                            0,
                            DisPlayUtil.dip2px(contentView.context, 2f),
                            Gravity.TOP
                    )
                }

            }

        }
    }
}
