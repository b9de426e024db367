/*
 * Shows one scheme as a bottom card. setData fills in the title, price, match name, kickoff time
 * and teams from a RoomSchemeInfoBean, makes a tap on the card open GuessSchemeDetailActivity, and
 * wires the close button to a stored callback. Every constructor inflates the layout, but the
 * child views are looked up only inside setData, so the lateinit fields stay unset until setData
 * first runs.
 */
package tv.douyu.guess

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.tencent.tv.qie.R

import tv.douyu.misc.util.DateUtils
import tv.douyu.misc.util.SwitchUtil
import com.torvevia.leguess.bean.RoomSchemeInfoBean

class RoomBottomSchemeView : FrameLayout {

    /**
     * This is read at click time, so setOnCloseListener works whether it is called before or after
     * setData.
     */
    private var closeListener: (() -> Unit)? = null

    private lateinit var schemeTitle: TextView
    private lateinit var schemePrice: TextView
    private lateinit var matchName: TextView
    private lateinit var matchInfo: TextView
    private lateinit var matchTime: TextView

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_room_bottom_scheme, this)
    }


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.layout_room_bottom_scheme, this)
    }


    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context, R.layout.layout_room_bottom_scheme, this)
    }

    /**
     * Each call binds the views again and replaces the card's click listener, so the latest bean
     * decides which scheme id is sent.
     */
    fun setData(bean: RoomSchemeInfoBean) {
        bindViews()
        schemeTitle.text = bean.title
        // A price of 10 shows as "10鹅肝".
        schemePrice.text = "${bean.price}鹅肝"
        matchName.text = bean.match_info?.l_cn ?: ""
        // A missing or non-numeric timestamp becomes 0 before it is formatted.
        val matchTimeStr = DateUtils.getTimeStr(bean.match_info?.timestamp?.toLongOrNull() ?: 0, "MM-dd HH:mm")
        matchTime.text = matchTimeStr
        // Null team names become empty, so h_cn "A" with a null a_cn shows "A vs ". With no
        // match_info, the text is empty.
        matchInfo.text = bean.match_info?.let { "${it.h_cn ?: ""} vs ${it.a_cn ?: ""}" } ?: ""
        setOnClickListener {
            val bundle = Bundle()
            bundle.putString("shceme_id", bean.id)
            bundle.putString("from", "直播间")
            SwitchUtil.startActivity(context as Activity, GuessSchemeDetailActivity::class.java, bundle)
        }
    }

    fun setOnCloseListener(listener: (() -> Unit)) {
        closeListener = listener
    }

    private fun bindViews() {
        schemeTitle = findViewById(R.id.scheme_title)
        schemePrice = findViewById(R.id.scheme_price)
        matchName = findViewById(R.id.match_name)
        matchInfo = findViewById(R.id.scheme_match_info)
        matchTime = findViewById(R.id.match_time)

        val closeBtn: View = findViewById(R.id.scheme_close)
        closeBtn.setOnClickListener {
            closeListener?.invoke()
        }

        findViewById<View>(R.id.scheme_match_parent_layout).background = context.resources.getDrawable(R.drawable.scheme_info_bg)
    }
}
