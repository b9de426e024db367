/*
 * Shows a match's date range in a calendar view, marks its match days and lists per-day entries
 * under it, switching between an anchor list (type 1) and a match list (type 2) taken from the
 * hosting StartActivity's mOpenType. onFinishInflate must run first: it reads the type, builds the
 * matching adapter and subscribes to the shared StartViewModel's reply LiveData. setData then
 * loads a MatchItem, marks days, sets the range, scrolls and fills the initial list. Clicking a
 * marked day sends a detail request whose reply comes back through the observer and is routed to
 * setHost or setPlayer, which toggle the mParent panel and the mJoin activated flag.
 */
package com.tencent.tv.qie.nbpk.start

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.nbpk.bean.AnchorMoreBean
import com.tencent.tv.qie.nbpk.bean.BaseMore
import com.tencent.tv.qie.nbpk.bean.MatchItem
import com.tencent.tv.qie.nbpk.bean.MatchMoreBean
import com.tencent.tv.qie.nbpk.utils.DateUtils
import tv.douyu.base.util.ToastUtils
import java.util.Date
import java.util.HashMap
import java.util.Locale

class CalendarDataLayout : LinearLayout {
    /**
     * Created only when mType is 1; stays null otherwise, so every call on it is a no-op for type
     * 2.
     */
    var mAnchorAdapter: AnchorCalendarAdapter? = null
    /**
     * Keys are the toString of each marked Calendar; the click handler checks containsValue, so a
     * click counts as a match day only if an equal Calendar was stored here. It is null until
     * setData runs.
     */
    var mCalendarMap: HashMap<String, Calendar>? = null

    var mDateHint: TextView? = null
    var mCalendarView: CalendarView? = null
    var mStartMatchAdapter: StartMatchCalendarAdapter? = null
    var mList: RecyclerView? = null
    var mParent: ConstraintLayout? = null
    /**
     * Stays 0 until onFinishInflate copies StartActivity.mOpenType; with 0 none of the when
     * branches act.
     */
    var mType: Int? = 0
    var mJoin: TextView? = null
    var mStartCallBack: StartCallBack? = null
    /**
     * Set by setData; its stage_id goes out with detail requests and is compared against each
     * reply's stageId.
     */
    var mMatchItem: MatchItem<BaseMore>? = null

    /**
     * Lazy, so the cast to StartActivity happens only on first use; scoping to the activity gives
     * every view of that activity the same StartViewModel.
     */
    val mStartViewModel: StartViewModel by lazy {
        ViewModelProviders.of(getContext() as StartActivity).get(StartViewModel::class.java)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        mList = findViewById(R.id.mMatchDetail)
        mCalendarView = findViewById(R.id.calendarView)
        mParent = findViewById(R.id.mParent)
        mDateHint = findViewById(R.id.mDateHint)
        mJoin = findViewById(R.id.mJoin)
        var date: TextView = findViewById(R.id.mDate)
        mCalendarView?.setOnMonthChangeListener(object : CalendarView.OnMonthChangeListener {
            override fun onMonthChange(year: Int, month: Int) {
                // Only the month is passed to the format; the year argument is ignored.
                date.text = String.format(Locale.ENGLISH, resources.getString(R.string.play_data), month)
            }

        })
        mCalendarView?.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            // Picking a day outside the range set in setData still updates the hint but empties
            // the current type's list and hides the panel.
            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar) {
                if (mDateHint != null) {
                    mDateHint?.setText(
                            String.format(
                                    Locale.ENGLISH,
                                    resources.getString(R.string.hint_data),
                                    calendar.year,
                                    calendar.month,
                                    calendar.day,
                                    DateUtils.week(calendar.week)
                            )
                    )
                }

                when (mType) {
                    1 -> {
                        mAnchorAdapter?.setNewData(null)
                        mParent?.visibility = View.GONE

                    }
                    2 -> {
                        mStartMatchAdapter?.setNewData(null)
                        mParent?.visibility = View.GONE
                    }
                }
            }

            override fun onCalendarSelect(
                    calendar: com.haibin.calendarview.Calendar,
                    isClick: Boolean
            ) {
                if (mDateHint != null) {
                    mDateHint?.setText(
                            String.format(
                                    Locale.ENGLISH,
                                    resources.getString(R.string.hint_data),
                                    calendar.year,
                                    calendar.month,
                                    calendar.day,
                                    DateUtils.week(calendar.week)
                            )
                    )
                }

                // Shows the hint and list again, since mDismissAll hides both.
                mDateHint?.visibility = View.VISIBLE
                mList?.visibility = View.VISIBLE

                // Only user clicks trigger a request; selections reported with isClick false just
                // update the hint.
                if (isClick) {
                    // The !! throws if a click arrives before setData has filled mCalendarMap.
                    if (mCalendarMap?.containsValue(calendar)!!) {
                        when (mType) {
                            1 -> {
                                // Milliseconds to seconds, the unit of MatchItem.current_time; for
                                // example, 1,700,000,000,000 ms becomes 1,700,000,000.
                                mAnchorAdapter?.currentTime = calendar.timeInMillis / 1000
                                // The day string is built from day_text_format with year, month
                                // and day; the result arrives later through the anchorDetail
                                // observer rather than being returned here.
                                mStartViewModel?.anchorDetail(
                                        mMatchItem?.stage_id!!, String.format(
                                        Locale.ENGLISH, context?.resources?.getString(
                                        R.string.day_text_format
                                )!!, calendar.year, calendar.month, calendar.day
                                )
                                )
                            }
                            2 -> {
                                mStartMatchAdapter?.currentTime = calendar.timeInMillis / 1000
                                mStartViewModel?.matchDetail(
                                        mMatchItem?.stage_id!!, String.format(
                                        Locale.ENGLISH, context?.resources?.getString(
                                        R.string.day_text_format
                                )!!, calendar.year, calendar.month, calendar.day
                                )
                                )
                            }
                        }
                    } else {
                        // A day with no mark hides the panel and empties the adapter instead of
                        // sending a request.
                        mParent?.visibility = View.GONE
                        when (mType) {
                            1 -> {
                                mAnchorAdapter?.setNewData(null)
                            }
                            2 -> {
                                mStartMatchAdapter?.setNewData(null)
                            }
                        }
                    }
                }
            }
        })
        // Outside a StartActivity, mType stays 0 and no adapter or observer is created.
        if (context is StartActivity) {
            View.inflate(context, R.layout.layout_nodate, null)
            mType = (context as StartActivity).mOpenType
            when (mType) {
                1 -> {
                    mAnchorAdapter = AnchorCalendarAdapter()
                    // Binds only when the RecyclerView has no adapter yet, so an existing adapter
                    // is kept.
                    if (mList?.adapter == null) {
                        mAnchorAdapter?.bindToRecyclerView(mList)
                    }
                    mAnchorAdapter?.setEmptyView(R.layout.layout_nodate)
                    // The observer is tied to the activity's lifecycle. A reply whose stageId
                    // differs from the current mMatchItem is dropped, so a late reply for an
                    // earlier item cannot overwrite the list. error 0 goes to setHost; any other
                    // reply shows its msg as a toast.
                    mStartViewModel?.anchorDetail?.observe(context as StartActivity, Observer {
                        mCalendarView?.selectedCalendar
                        if (mMatchItem != null && mMatchItem?.stage_id!!.equals(it?.stageId)) {
                            if (it != null && it.data != null && it.data?.error == 0) {
                                setHost(it.data?.data)
                                return@Observer
                            }
                            ToastUtils.getInstance().showNewToast(it?.data?.msg)
                        }
                    })
                    // The button label depends on the type.
                    mJoin?.text = "主持比赛"
                }
                2 -> {
                    mStartMatchAdapter = StartMatchCalendarAdapter()
                    if (mList?.adapter == null) {
                        mStartMatchAdapter?.bindToRecyclerView(mList)
                    }
                    mStartMatchAdapter?.setEmptyView(R.layout.layout_nodate)
                    mStartViewModel?.matchDetail?.observe(context as StartActivity, Observer {
                        // Same filtering as the anchor observer: a stageId mismatch is ignored,
                        // error 0 fills the list, and anything else shows a toast.
                        if (mMatchItem != null && mMatchItem!!.stage_id!!.equals(it?.stageId)) {
                            if (it != null && it.data != null && it.data?.error == 0) {
                                setPlayer(it.data!!.data)
                                return@Observer
                            }
                            ToastUtils.getInstance().showNewToast(it?.data?.msg)
                        }
                    })
                    mJoin?.text = "参加比赛"
                }
            }
        }

        // Hides the panel, hint and list together; selecting a day later shows the hint and list
        // again.
        findViewById<View>(R.id.mDismissAll).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                mParent?.visibility = View.GONE
                mDateHint?.visibility = View.GONE
                mList?.visibility = View.GONE
            }
        })

        findViewById<View>(R.id.mJoin).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // isActivated is set by setHost or setPlayer from status "1"; startLive receives
                // null rather than mMatchItem.
                if (mJoin?.isActivated!!) {
                    mStartCallBack?.startLive(null)
                }
            }
        })
    }

    /**
     * Must be called after onFinishInflate so that mType and the adapters exist. Replaces the
     * marks, range and list for a new item, then scrolls.
     */
    fun setData(matchItem: MatchItem<BaseMore>) {
        mMatchItem = matchItem
        if (mType == 2) {
            mStartMatchAdapter?.gameType = matchItem.game_type
            mStartMatchAdapter?.stageName = matchItem.stage_name
        }
        val startDate = java.util.Calendar.getInstance()
        // start_time and end_time are in seconds, so they are scaled to milliseconds for Date.
        startDate.time = Date(matchItem.start_time * 1000L)
        val endDate = java.util.Calendar.getInstance()
        endDate.time = Date(matchItem.end_time * 1000L)

        val map = HashMap<String, com.haibin.calendarview.Calendar>()
        // Entry i of dates is paired with character i of match_day_status, so the status string
        // must be at least as long as the date list or indexing throws.
        var dates = DateUtils.dates(matchItem.start_time.toLong(), matchItem.end_time.toLong())
        for (i in dates.indices) {
            val date = dates[i]
            // only days flagged '1' in match_day_status get a scheme mark
            if (matchItem.match_day_status[i] == '1') {
                // Date.year counts from 1900 and Date.month is 0-based, so year 124 and month 0
                // become 2024 and 1. The key and the value are two separately built but equal
                // Calendars.
                map[getSchemeCalendar(
                        date.year + 1900,
                        date.month + 1,
                        date.date
                ).toString()] =
                        getSchemeCalendar(date.year + 1900, date.month + 1, date.date)
            }
        }
        // Old marks are cleared before the new map is stored and added.
        mCalendarView?.clearSchemeDate()
        mCalendarMap = map
        // java.util.Calendar.MONTH is 0-based, while the calendar view takes 1-based months, hence
        // the +1.
        mCalendarView?.setRange(
                startDate.get(java.util.Calendar.YEAR),
                startDate.get(java.util.Calendar.MONTH) + 1,
                startDate.get(java.util.Calendar.DAY_OF_MONTH), endDate.get(java.util.Calendar.YEAR),
                endDate.get(java.util.Calendar.MONTH) + 1,
                endDate.get(java.util.Calendar.DAY_OF_MONTH)
        )
        mCalendarView?.addSchemeDate(map)


        // The initial list comes from match_more, whose cast depends on the type; current_time is
        // stored as is, in seconds.
        when (mType) {
            2 -> {
                setPlayer(matchItem.match_more as MatchMoreBean?)
                mStartMatchAdapter?.currentTime = matchItem.current_time
            }
            1 -> {
                setHost(matchItem.match_more as AnchorMoreBean?)
                mAnchorAdapter?.currentTime = matchItem.current_time
            }
        }

        val currentTime = java.util.Calendar.getInstance()
        currentTime.time = Date(matchItem.current_time * 1000L)
        // Scrolls to the current day when it lies inside the range, and to the start date
        // otherwise; the !! throws if mCalendarView is null.
        if (mCalendarView?.isInRange(
                    com.haibin.calendarview.Calendar().apply {
                        year = currentTime.get(java.util.Calendar.YEAR)
                        month = currentTime.get(java.util.Calendar.MONTH) + 1
                        day = currentTime.get(java.util.Calendar.DAY_OF_MONTH)
                    }
            )!!
        ) {
            mCalendarView?.scrollToCalendar(
                    currentTime.get(java.util.Calendar.YEAR),
                    currentTime.get(java.util.Calendar.MONTH) + 1,
                    currentTime.get(java.util.Calendar.DAY_OF_MONTH)
            )
        } else {
            mCalendarView?.scrollToCalendar(
                    startDate.get(java.util.Calendar.YEAR),
                    startDate.get(java.util.Calendar.MONTH) + 1,
                    startDate.get(java.util.Calendar.DAY_OF_MONTH)
            )
        }
    }

    /**
     * A null bean clears the list and hides the panel, and empty call_data also hides it.
     * Otherwise the panel is shown and mJoin is activated for status "1" and deactivated for "2";
     * any other status leaves the previous state.
     */
    private fun setPlayer(it: MatchMoreBean?) {
        if (it == null) {
            mStartMatchAdapter?.setNewData(null)
            mParent?.visibility = View.GONE
        } else {
            mStartMatchAdapter?.setNewData(it?.call_data)
            if (it?.call_data == null || it.call_data?.size == 0) {
                mParent?.visibility = View.GONE
            } else {
                mParent?.visibility = View.VISIBLE
                if ("1".equals(it?.status)) {
                    mJoin?.isActivated = true
                } else if ("2".equals(it?.status)) {
                    mJoin?.isActivated = false
                }
            }
        }
    }

    /**
     * Same rules as setPlayer, applied to anthor_data.
     */
    private fun setHost(it: AnchorMoreBean?) {
        if (it == null) {
            mAnchorAdapter?.setNewData(null)
            mParent?.visibility = View.GONE
        } else {
            mAnchorAdapter?.setNewData(it?.anthor_data)
            // The panel is hidden first and shown again below only when the list is non-empty.
            mParent?.visibility = View.GONE
            if (it?.anthor_data == null || it.anthor_data?.size == 0) {
                mParent?.visibility = View.GONE
            } else {
                mParent?.visibility = View.VISIBLE
                if ("1".equals(it?.status)) {
                    mJoin?.isActivated = true
                } else if ("2".equals(it?.status)) {
                    mJoin?.isActivated = false
                }
            }
        }
    }

    /**
     * Builds a Calendar carrying year, month and day plus the scheme color, which the calendar
     * view uses to mark that day.
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = resources.getColor(R.color.FFD800)
        return calendar
    }

    /**
     * Implemented outside this class; here it is invoked only from the mJoin click, with a null
     * argument.
     */
    interface StartCallBack {
        fun startLive(matchItem: MatchItem<BaseMore>?)
    }
}
