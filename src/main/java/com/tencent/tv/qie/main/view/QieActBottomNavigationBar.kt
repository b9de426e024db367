/*
 * Builds a horizontal bottom bar with one tab view for each entry in barTitles, and keeps the tabs
 * it selects down to one at a time. setBarInfo must run first. It pairs each title with the icon
 * paths at the same index of the given list, tags the two special tabs and attaches the click
 * handlers. A click goes through setCurrentSelected, which notifies the listener, resets the
 * previously selected tab and then blocks further selection for 300 ms through the shared
 * intercept flag. curPos holds the last tab that actually became selected.
 */
package com.tencent.tv.qie.main.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.dynamic.widget.FriendTopNotice
import com.tencent.tv.qie.main.entity.AppSkinBean
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.tencent.tv.qie.util.event.SimpleEventView
import tv.douyu.base.util.ChannelUtil

class QieActBottomNavigationBar constructor(
    context: Context, attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    /**
     * Index of the last tab a click managed to select; comparing a new click with it is how a
     * repeat tap is detected and turned into a refresh event.
     */
    private var curPos: Int = 0


    /**
     * Stays true for 300 ms after a successful selection; while it is true, setCurrentSelected
     * ignores every call, which throttles rapid taps.
     */
    private var intercept = false
    private lateinit var mBarInfos: List<AppSkinBean.ItemBean>

    init {
        orientation = HORIZONTAL
        initView()
    }

    private fun initView() {
        clipChildren = false
    }

    /**
     * Deselects every child except position, calling reset() first so the tab shows its unselected
     * icon and runs its shrink animation; every child must be a QieActBottomTabView or the cast
     * fails.
     */
    private fun reset(position: Int) {
        for (i in 0 until childCount) {
            if (i != position && (getChildAt(i) as QieActBottomTabView).isSelected) {
                (getChildAt(i) as QieActBottomTabView).reset()
                (getChildAt(i) as QieActBottomTabView).isSelected = false
            }
        }
    }

    /**
     * The list needs at least as many items as barTitles has (five), because item i supplies both
     * icons for title i; each call appends another set of tabs rather than replacing the existing
     * ones.
     */
    fun setBarInfo(mBarInfo: List<AppSkinBean.ItemBean>) {
        this.mBarInfos = mBarInfo
        val lp = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // Equal weights with wrap_content widths share the bar's spare width evenly among the
        // tabs.
        lp.weight = 1f
        Log.e("yd", "渠道号 : ${ChannelUtil.getChannel(context)}")
        // Only the titles "资讯" and "我的" get the alternate layout and a tag, set on both the tab
        // and its red_point child, so click handling and red-point events can recognise them.
        barTitles.indices.forEach { index ->
            var itemView: QieActBottomTabView? =
                if (barTitles[index] == "资讯" || barTitles[index] == "我的") {
                    QieActBottomTabView(
                        true,
                        context
                    )
                } else {
                    QieActBottomTabView(
                        false,
                        context
                    )
                }

            if (TextUtils.equals(barTitles[index], "资讯")) {
                itemView!!.tag = BottomNavigationBar.BottomBarTag.DYNAMIC
                itemView.findViewById<View>(R.id.red_point)?.tag =
                    BottomNavigationBar.BottomBarTag.DYNAMIC
            }
            if (TextUtils.equals(barTitles[index], "我的")) {
                itemView?.tag = BottomNavigationBar.BottomBarTag.MINE
                itemView?.findViewById<View>(R.id.red_point)?.tag =
                    BottomNavigationBar.BottomBarTag.MINE
            }
            itemView?.layoutParams = lp
            itemView?.setTabInfo(
                barTitles[index],
                mBarInfos[index].uncheck,
                mBarInfos[index].check
            )
            addView(itemView)
        }
        for (i in 0 until childCount) {
            getChildAt(i).setOnClickListener {
                // Tapping the tab that is already current posts a refresh event carrying its index
                // before the selection is attempted again.
                if (i == curPos) {
                    QieBaseEventBus.post(
                        "event_bottom_bar_refresh",
                        curPos
                    )
                }
                setCurrentSelected(i)
                // If the 300 ms lock rejected the selection, the child stays unselected and curPos
                // keeps its old value.
                if (getChildAt(i).isSelected) curPos = i
                if (it.tag === BottomNavigationBar.BottomBarTag.DYNAMIC) {
                    FriendTopNotice.followIsShowing = true
                } else {
                    FriendTopNotice.followIsShowing = false
                }
                if (it.tag == BottomNavigationBar.BottomBarTag.DYNAMIC) {
                    // The tab event is posted only while this tab's own red point is visible;
                    // afterwards every registered red point tagged DYNAMIC is hidden.
                    if (it.findViewById<DynamicBottomRedPoint>(R.id.red_point).visibility == View.VISIBLE) {
                        QieBaseEventBus.post("QIE_EVENT_DYNAMIC_TAB", null)
                    }
                    QieBaseEventBus.postImp("DynamicBottomRedPoint") { eventView: SimpleEventView ->
                        val redPoint = eventView as View
                        if (redPoint.tag === BottomNavigationBar.BottomBarTag.DYNAMIC) {
                            redPoint.visibility = View.GONE
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }


    /**
     * Example: a tap on tab 2 at 0 ms calls the listener, deselects the old tab, selects tab 2 and
     * locks; a tap on tab 3 at 100 ms returns at once; the lock clears at 300 ms. The listener
     * fires before the old tab is reset, and the delayed unlock is scheduled even when position
     * was already selected.
     */
    fun setCurrentSelected(position: Int) {
        if (intercept) return
        if (!getChildAt(position).isSelected) {
            mOnTabSelectedListener?.onTabSelected(position)
            reset(position)
            getChildAt(position).isSelected = true
            intercept = true
        }
        postDelayed({
            intercept = false
        }, 300)
    }

    private var mOnTabSelectedListener: OnTabSelectedListener? = null

    fun setOnTabSelectedListener(inMOnTabSelectedListener: OnTabSelectedListener) {
        mOnTabSelectedListener = inMOnTabSelectedListener
    }

    // 1.对外的回调接口
    interface OnTabSelectedListener {
        fun onTabSelected(position: Int)
    }

    companion object {
        /**
         * True only when the application's channel matches none of the three listed names; it is
         * computed once, when the companion object is first accessed.
         */
        val isExceptCaijin: Boolean = "vivo" != ChannelUtil.getChannel(SoraApplication.getInstance())
                && "oppo" != ChannelUtil.getChannel(SoraApplication.getInstance())
                && "xiaomi" != ChannelUtil.getChannel(SoraApplication.getInstance())

        var lottieArray = arrayOf(
            "tab/index.json", "tab/follow.json", "tab/match.json", "tab/shequ.json",
            "tab/mine.json"
        )

        /**
         * Sets how many tabs setBarInfo creates, in order, and which entry of the info list each
         * tab reads.
         */
        var barTitles = arrayOf("首页", "关注", "赛事", "资讯", "我的")
    }
}
