/*
 * Renders one paid scheme entry in a list. The view inflates R.layout.item_scheme_list into
 * itself, onFinishInflate binds the child views to the lateinit fields, and setData fills them
 * from a GuessSchemeBean. setData builds a GuessExpertBean for the embedded expert header, sets
 * the price, title, match block, publish time and hit rate, and installs click handlers that open
 * the expert page or the scheme detail page. The fields must be bound before setData runs, or
 * lateinit access throws.
 */
package tv.douyu.guess

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.tencent.stat.NetworkManager
import com.umeng.analytics.MobclickAgent

import java.text.SimpleDateFormat
import java.util.Date

import com.torvevia.leguess.bean.GuessSchemeBean
import tv.douyu.misc.util.DateUtils
import tv.douyu.misc.util.SwitchUtil
import tv.douyu.misc.util.ToastUtils

import com.tencent.tv.qie.R

class GuessSchemeView : FrameLayout {
    /**
     * This code-only constructor calls onFinishInflate itself, because the framework invokes that
     * callback only for views inflated from XML; without the call the lateinit fields stay unset.
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.item_scheme_list, this)
        onFinishInflate()
    }

    private lateinit var expertInfoView: GuessExpertInfoView
    private lateinit var mHitRate: TextView
    private lateinit var mHitRateName: TextView
    private lateinit var mHitRateMark: TextView
    private lateinit var mMatchName: TextView
    private lateinit var mMatchTime: TextView
    private lateinit var mPublishTime: TextView
    private lateinit var mSchemeMatchInfo: TextView
    private lateinit var mSchemeMatchParentLayout: View
    private lateinit var mSchemePrice: TextView
    private lateinit var mSchemeTitle: TextView
    private lateinit var mUpLine: View
    private lateinit var mBottomLine: View


    /**
     * This constructor is used from XML, and the framework calls onFinishInflate after inflation,
     * which binds the fields.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.item_scheme_list, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        View.inflate(context, R.layout.item_scheme_list, this)
    }

    /**
     * Callers can invoke this again on a reused view; the match block and hit-rate views get their
     * visibility set in both branches, so none of that state carries over from a previous entry.
     */
    fun setData(scheme: GuessSchemeBean?) {
        val expertBean = GuessExpertBean()
        expertBean.uid = scheme?.uid
        expertBean.nickname = scheme?.nickname
        expertBean.tag_win = scheme?.tag_win
        expertBean.tag_history = scheme?.tag_history
        expertBean.lable = scheme?.label
        expertInfoView.setData(expertBean)
        expertInfoView
                .setOnAvatarClickedListener {
                    MobclickAgent.onEvent(context, "6_guess_recommend_click", scheme?.uid)
                    val map = Bundle()
                    map.putString("uid", scheme?.uid)
                    map.putString("from", "精选方案")
                    SwitchUtil.startActivity(context as Activity, GuessExpertInfoActivity::class.java, map)
                }

        //已购买判断
        if (scheme?.is_buy == "1") {
            // Only the exact string "1" counts as bought; any other is_buy value, including null,
            // shows the price followed by the unit suffix.
            mSchemePrice.text = "已购买"
        } else {
            mSchemePrice.text = "${scheme?.price}鹅肝"
        }
        mSchemeTitle!!.text = scheme?.title
        //比赛信息
        val matchInfo = scheme?.match_info
        //当为空的时候，隐藏赛事
        if (matchInfo == null) {
            mSchemeMatchParentLayout.visibility = View.GONE
        } else {
            mSchemeMatchParentLayout.visibility = View.VISIBLE
            mMatchName.text = matchInfo.l_cn
            mSchemeMatchInfo.text = "${matchInfo.h_cn} vs ${matchInfo.a_cn}"
            val simpleDateFormat = SimpleDateFormat("MM-dd HH:mm")
            // The timestamp is read as seconds and multiplied by 1000 for Date; a missing or
            // unparseable value becomes 0 and formats the epoch start in the device time zone.
            mMatchTime!!.text = simpleDateFormat.format(Date((matchInfo.timestamp?.toLongOrNull() ?: 0L) * 1000))
            mSchemeMatchParentLayout
                    .background = context.resources.getDrawable(R.drawable.scheme_info_bg)
        }

        // Each setData call replaces the previous listener, so a click always uses the scheme from
        // the latest binding.
        this@GuessSchemeView.setOnClickListener {
            val networkManager = NetworkManager.getInstance(context)
            // When offline, only a toast is shown; no event is logged and no page opens.
            if (!networkManager.isNetworkAvailable) {
                ToastUtils(context).toast(R.string.network_disconnect)
            } else {
                MobclickAgent.onEvent(context, "6_guess_recommend_click", scheme?.uid)
                val map = Bundle()
                map.putString("shceme_id", scheme?.id)
                map.putString("from", "精选方案 ")
                SwitchUtil.startActivity(context as Activity, GuessSchemeDetailActivity::class.java, map)
            }
        }

        mPublishTime.text = DateUtils.formatTimeInOneDay(scheme?.publish_time?.toLongOrNull() ?: 0L)

        // Only an empty percent string hides the three hit-rate views and ends the method. A null
        // percent or null scheme makes the safe call yield null, not true, so it takes the else
        // branch and shows 0. Likewise "85" shows 85, while a non-integer such as "8.5" shows 0.
        if (scheme?.percent?.isNullOrEmpty() == true) {
            mHitRate.visibility = View.GONE
            mHitRateName.visibility = View.GONE
            mHitRateMark.visibility = View.GONE
            return
        } else {
            mHitRate.visibility = View.VISIBLE
            mHitRateName.visibility = View.VISIBLE
            mHitRateMark.visibility = View.VISIBLE
            mHitRate.text = (scheme?.percent?.toIntOrNull() ?: 0).toString()
        }
    }

    /**
     * Hides the top divider and shows the bottom one.
     */
    fun setLineGone() {
        mUpLine.visibility = View.GONE
        mBottomLine.visibility = View.VISIBLE
    }

    /**
     * Each id must exist in item_scheme_list with a view type matching its field.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        expertInfoView = findViewById(R.id.expert_info_layout)
        mSchemePrice = findViewById(R.id.scheme_price)
        mSchemeTitle = findViewById(R.id.scheme_title)
        mMatchName = findViewById(R.id.match_name)
        mSchemeMatchInfo = findViewById(R.id.scheme_match_info)
        mMatchTime = findViewById(R.id.match_time)
        mSchemeMatchParentLayout = findViewById(R.id.scheme_match_parent_layout)
        mPublishTime = findViewById(R.id.publish_time)
        mHitRate = findViewById(R.id.hit_rate)

        mUpLine = findViewById(R.id.up_line)
        mBottomLine = findViewById(R.id.bottom_line)

        mHitRateName = findViewById(R.id.hit_rate_name)
        mHitRateMark = findViewById(R.id.hit_rate_mark)

    }
}
