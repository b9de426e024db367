/*
 * Displays one match's league name, kick-off time and team pairing in a small inflated layout. The
 * context-only constructor binds the child views at once, while XML inflation binds them in
 * onFinishInflate. setData then fills them, turning a seconds timestamp into text and choosing the
 * team order from the swapped flag.
 */
package com.torvevia.leguess.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.torvevia.leguess.bean.SchemeMatchBean
import com.torvevia.tv.leguess.R
import java.text.SimpleDateFormat
import java.util.Date

class SchemeMatchInfoView : FrameLayout {

    private lateinit var mMatchName: TextView
    private lateinit var mMatchTime: TextView
    private lateinit var mMatchTeams: TextView

    constructor(context: Context): super(context){
        View.inflate(context, R.layout.layout_match_info_view, this)
        mMatchName = findViewById<TextView>(R.id.match_name)
        mMatchTime = findViewById<TextView>(R.id.match_time)
        mMatchTeams = findViewById<TextView>(R.id.match_teams)
    }

    /**
     * This constructor only inflates; the fields are bound later only if onFinishInflate runs, as
     * it does for XML inflation.
     */
    constructor(context: Context, attrSet: AttributeSet?): super(context, attrSet){
        View.inflate(context, R.layout.layout_match_info_view, this)
    }

    constructor(context: Context, attrSet: AttributeSet?, defStyleAttr: Int): super(context, attrSet, defStyleAttr){
        View.inflate(context, R.layout.layout_match_info_view, this)
    }

    /**
     * Child views are bound here when this view is inflated from XML, and in the context-only
     * constructor otherwise. setData relies on that having happened first.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        mMatchName = findViewById<TextView>(R.id.match_name)
        mMatchTime = findViewById<TextView>(R.id.match_time)
        mMatchTeams = findViewById<TextView>(R.id.match_teams)
    }

    fun setData(match: SchemeMatchBean, swapped: Boolean){
        mMatchName.text = match.l_cn
        // A new formatter is built on each call and uses the device's default locale and time
        // zone.
        val f = SimpleDateFormat("MM-dd HH:mm");
        // timestamp is in seconds; a missing or malformed value falls back to 0
        val mTimeStamp: Long = match.timestamp?.toLongOrNull() ?: 0L
        // Date expects milliseconds, so a timestamp of "90" becomes 90000 ms; the fallback 0 shows
        // the epoch in local time.
        mMatchTime.text = f.format(Date(mTimeStamp * 1000))
        // When swapped is true the away name a_cn comes first, otherwise the home name h_cn does.
        mMatchTeams.text = if (swapped) {
            "${match.a_cn} vs ${match.h_cn}"
        } else {
            "${match.h_cn} vs ${match.a_cn}"
        }
    }

}
