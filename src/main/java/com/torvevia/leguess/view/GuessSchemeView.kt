/*
 * Binds one scheme bean to an inflated list-item layout: an optional expert header with hit rate,
 * a title that may start with icon tags, a price or status label, a time line, up to two match
 * rows and a result tag. setData is the entry point; it first derives schemeStatus from the match
 * statuses, then updateWinTag and updateStatus read that value together with the mode flags
 * isRecoder and showStatus, so callers set those flags before calling setData. All child views are
 * looked up in onFinishInflate, which has to run before any binding. A click goes either to a
 * native detail screen or to a routed web page, depending on the bean's source.
 */
package com.torvevia.leguess.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ScaleXSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.torvevia.leguess.NavigationManager
import com.torvevia.leguess.bean.GuessExpertBean
import com.torvevia.leguess.bean.GuessSchemeBean
import com.torvevia.leguess.guessexpert.GuessExpertInfoActivity
import com.torvevia.leguess.lgutils.CenterImageSpan
import com.torvevia.leguess.schemedetail.GuessSchemeDetailActivity
import com.torvevia.tv.leguess.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.util.QieActivityManager
import com.umeng.analytics.MobclickAgent
import java.text.SimpleDateFormat
import java.util.Date
import tv.douyu.base.util.ToastUtils

class GuessSchemeView : FrameLayout {

    /**
     * This constructor is used from code, where no XML inflation finishes the view, so it calls
     * onFinishInflate itself after inflating the children; without this call the lateinit view
     * fields would stay unset and setData would throw.
     */
    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.item_scheme_list, this)
        onFinishInflate()
    }

    /**
     * Used when the view comes from XML; the framework calls onFinishInflate after inflation, so
     * the child lookups happen there.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(getContext(), R.layout.item_scheme_list, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        inflate(getContext(), R.layout.item_scheme_list, this)
    }

    private lateinit var expertInfoView: GuessExpertInfoView
    private lateinit var mHitRate: TextView
    private lateinit var mHitRateName: TextView
    private lateinit var mHitRateMark: TextView
    private lateinit var mSchemeTitle: TextView
    private lateinit var mSchemePrice: TextView
    private lateinit var mPublishTime: TextView
    private lateinit var mMatchInfo1: SchemeMatchInfoView
    private lateinit var mMatchInfo2: SchemeMatchInfoView
    private lateinit var mTwoMatchTags: ImageView

    private lateinit var mSchemeHeader: View
    private lateinit var mSchemeMatchHeader: View
    private lateinit var mSchemeMatchParent: View

    private lateinit var mWinTag: ImageView
    private lateinit var mLlWinStatus: LinearLayout
    private lateinit var mEndwinStatusTime: TextView
    private lateinit var mEndwinStatusDes: TextView

    //主队 vs 客队
    private lateinit var mMatchTeamsHint: TextView

    //北单 竞彩
    private lateinit var mSchemeType: TextView

    //我的战绩用的
    var isRecoder: Boolean = false
    /**
     * Together with isRecoder this picks one of three display modes in updateStatus, and it also
     * gates the result tag in updateWinTag.
     */
    var showStatus = false  //判断是不是赛果页跳入的
    /**
     * Written by setData on every bind and read afterwards by updateStatus, so its value always
     * belongs to the latest bean.
     */
    var schemeStatus = 0      // 0 没进行完  1 进行中  2 已经结束 防止多次多次遍历
    //房间中聊天，关注列表和其他的判断条件不一样
    var inRoom = false
    //是否显示专家信息头部
    var showHeader = true
    var nick = ""
    var anchorType = ""

    /**
     * Caches every child view the binding methods touch; any id that is missing from
     * item_scheme_list would only surface later, as a failure when binding.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        expertInfoView = findViewById(R.id.expert_info_layout)
        mSchemePrice = findViewById(R.id.scheme_price)
        mSchemeTitle = findViewById(R.id.scheme_title)
        mPublishTime = findViewById(R.id.publish_time)
        mHitRate = findViewById(R.id.hit_rate)
        mHitRateName = findViewById(R.id.hit_rate_name)
        mHitRateMark = findViewById(R.id.hit_rate_mark)
        mMatchInfo1 = findViewById(R.id.shceme_match1)
        mMatchInfo2 = findViewById(R.id.shceme_match2)
        mTwoMatchTags = findViewById(R.id.two_matchs_tag)
        mSchemeHeader = findViewById(R.id.scheme_view_header_layout)
        mSchemeMatchHeader = findViewById(R.id.guess_match_header_layout)
        mSchemeMatchParent = findViewById(R.id.guess_match_parent_layout)
        mMatchTeamsHint = findViewById(R.id.guess_teams_hint)
        mWinTag = findViewById(R.id.win_tag)
        mSchemeType = findViewById(R.id.scheme_type)
        mLlWinStatus = findViewById(R.id.ll_win_status)
        mEndwinStatusTime = findViewById(R.id.end_win_status_time)
        mEndwinStatusDes = findViewById(R.id.end_win_status_des)
    }

    /**
     * The tag shows only in result or record mode and only for a non-zero status: 1 gives the win
     * image, 3 the win_2_1 image, and any other non-zero value, for example 2, gives the not-win
     * image; category is not read here.
     */
    private fun updateWinTag(status: Int, category: String) {
        //显示赢，输，和局的标签
        if ((showStatus || isRecoder) && status != 0) {
            mWinTag.setVisibility(VISIBLE)
            mWinTag.setImageResource(
                    when (status) {
                        1 -> R.drawable.win
                        3 -> R.drawable.win_2_1
                        else -> R.drawable.not_win
                    }
            )
        } else {
            mWinTag.setVisibility(GONE)
        }
    }

    private fun updateStatus(bean: GuessSchemeBean?) {
        var showText = ""
        // Bean times are seconds as strings, so each is multiplied by 1000 for Date; a missing or
        // non-numeric value becomes 0 and formats as the epoch start instead of failing.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val buyTime = bean?.buy_time
        val time = buyTime?.toLongOrNull() ?: 0L
        val date = Date(time * 1000)
        mEndwinStatusTime.setText(format.format(date))
        // The win-status row needs both an is_win of "2" or "3" and is_return "1"; for example
        // is_win "2" with is_return "0" hides it.
        if (bean != null && (bean.is_win == "2" || bean.is_win == "3")) {
            mLlWinStatus.setVisibility(if (bean.is_return == "1") VISIBLE else GONE)
        } else {
            mLlWinStatus.setVisibility(GONE)
        }

        // List mode (neither flag set): an already bought scheme shows gray text, otherwise a
        // price other than "0" shows the price with a unit, and a null or "0" price shows the free
        // label.
        if (!showStatus && !isRecoder) {//热门 热文
            val price = bean?.price
            val isBuy = bean?.is_buy == "1"
            if (isBuy) {
                mSchemePrice.setTextColor(resources.getColor(R.color.color_text_gray_12))
                showText = "已购买"
            } else {
                if (price != null && price != "0") {
                    mSchemePrice.setTextColor(resources.getColor(R.color.color_pink))
                    showText = price + "鹅肝"
                } else {
                    mSchemePrice.setTextColor(resources.getColor(R.color.color_pink))
                    showText = "免费方案"
                }
            }
            mSchemePrice.setText(showText)
            val publish = bean?.publish_time
            val publishLong = publish?.toLongOrNull() ?: 0L
            val publishDate = Date(publishLong * 1000)
            mPublishTime.setText(format.format(publishDate) + " 发布")
            return
        } else {
            //我的战绩 我下单的 分两个的原因是我的没有发布时间 然后显示的是购买时间
            if (isRecoder) { //我的战绩
                // Record mode takes precedence over showStatus because of the early return, and it
                // shows the buy time without the publish suffix, since this list has no publish
                // time.
                if (schemeStatus == 1) {
                    showText = "进行中"
                    mSchemePrice.setText(showText)
                    mSchemePrice.setTextColor(resources.getColor(R.color.text_color_black_light))
                } else {
                    showText = "购买"
                    mSchemePrice.setText(showText)
                    mSchemePrice.setTextColor(resources.getColor(R.color.color_text_gray_12))
                }
                val publish = bean?.buy_time
                val publishLong = publish?.toLongOrNull() ?: 0L
                val publishDate = Date(publishLong * 1000)
                mPublishTime.setText(format.format(publishDate))  //这里已经是购买时间了
                return
            }
            if (showStatus) { //赛果页面
                // In result mode the label follows schemeStatus: 0 reuses the list-mode price
                // logic, 1 shows in progress, and 2 shows a view label.
                when (schemeStatus) {
                    0 -> {
                        val price = bean?.price
                        val isBuy = bean?.is_buy == "1"
                        if (isBuy) {
                            mSchemePrice.setTextColor(resources.getColor(R.color.color_text_gray_12))
                            showText = "已购买"
                        } else {
                            if (price != null && price != "0") {
                                mSchemePrice.setTextColor(resources.getColor(R.color.color_pink))
                                showText = price + "鹅肝"
                            } else {
                                mSchemePrice.setTextColor(resources.getColor(R.color.color_pink))
                                showText = "免费方案"
                            }
                        }
                        mSchemePrice.setText(showText)
                    }
                    1 -> {
                        showText = "进行中"
                        mSchemePrice.setText(showText)
                        mSchemePrice.setTextColor(resources.getColor(R.color.text_color_black_light))
                    }

                    else -> {
                        showText = "查看"
                        mSchemePrice.setText(showText)
                        mSchemePrice.setTextColor(resources.getColor(R.color.text_color_black_light))
                    }
                }
                val publish = bean?.publish_time
                val publishLong = publish?.toLongOrNull() ?: 0L
                val publishDate = Date(publishLong * 1000)
                mPublishTime.setText(format.format(publishDate) + " 发布")

            }


        }
    }

    /**
     * from is passed on to the click handler and isFromShowAllSchemeFragment only controls the
     * category label; the status flags must already be set because updateStatus runs partway
     * through.
     */
    fun setData(bean: GuessSchemeBean?, from: String?, isFromShowAllSchemeFragment: Boolean) {
        bindHeader(bean)
        //根据比赛状态计算方案状态
        val anyStatus = bean?.match_info?.any {
            it?.status == "0"
        }

        val isAny = anyStatus ?: false

        //是否全部结束
        val allStatus = bean?.match_info?.all {
            it?.status == "2"
        }

        val isAll = allStatus ?: false
        //状态全为 null
        val isAllNull = bean?.match_info?.all {
            it?.status == null  //status null
        }

        val isMrt = isAllNull ?: false

        //scheme status
        schemeStatus = when {
            isAny -> 0
            isMrt -> 0   //状态为 null
            isAll -> 2   //赛果
            else -> 1   //进行中
        }


        // The two-match icon is gray for in-progress and finished schemes and colored only for
        // status 0; the category label is hidden once the scheme is finished.
        if (schemeStatus == 2) {
            //赛果页的两图标显示
            mTwoMatchTags.setImageResource(R.drawable.two_matchs_tags_gray)
            // A missing or non-numeric is_win becomes 0, which keeps the result tag hidden.
            val isWinInt = bean?.is_win?.toIntOrNull() ?: 0
            val category = bean?.category ?: "0"
            updateWinTag(isWinInt, category)
            mSchemeType.setVisibility(GONE)
        } else {
            if (schemeStatus == 1) {
                mTwoMatchTags.setImageResource(R.drawable.two_matchs_tags_gray)
            } else {
                mTwoMatchTags.setImageResource(R.drawable.two_matchs_tags)
            }
            mWinTag.setVisibility(GONE)
            if (isFromShowAllSchemeFragment) {
                mSchemeType.setVisibility(VISIBLE)
                mSchemeType.setText(if (bean?.category == "1") "北单" else "竞彩")
            } else {
                mSchemeType.setVisibility(GONE)
            }

        }

        updateStatus(bean)

        //推荐标签
        if (bean?.quality == "1" || bean?.is_return == "1") {
            val currentTitle = bean?.title ?: ""
            mSchemeTitle.setText(
                    GuessSchemeSpannable.buildSchemeTitle(currentTitle,
                            bean?.quality == "1", bean?.is_return == "1")
            )
        } else {
            mSchemeTitle.setText(bean?.title)
        }

        // The listener is replaced on each bind and captures this bean and from, so a recycled
        // view always opens the scheme it is currently showing.
        setOnClickListener { onItemClick(this, bean, from, it) }

        if (bean?.match_type == "1") {
            mMatchTeamsHint.text = "客队 vs 主队"
        } else {
            mMatchTeamsHint.text = "主队 vs 客队"
        }

        val matchArray = bean?.match_info

        // With no matches both match sections are hidden and the method returns, leaving the
        // second row and the tags in whatever state an earlier bind left them, inside the hidden
        // parent.
        if (matchArray.isNullOrEmpty()) {
            mSchemeMatchHeader.setVisibility(View.GONE)
            mSchemeMatchParent.setVisibility(View.GONE)
            return
        }

        mSchemeMatchHeader.setVisibility(View.VISIBLE)
        mSchemeMatchParent.setVisibility(View.VISIBLE)

        // match_type "1" reverses home and away both in the hint text above and in each match row.
        val isReverse = bean?.match_type == "1"
        //单关
        val matchBean1 = matchArray[0]
        mMatchInfo1.setData(matchBean1, isReverse)

        //串关
        val size = matchArray.size
        // At most two matches are shown: index 0 always, index 1 only when present; any further
        // entries are ignored.
        if (size > 1) {
            mMatchInfo2.setVisibility(View.VISIBLE)
            mTwoMatchTags.setVisibility(View.VISIBLE)
            val matchBean2 = matchArray[1]
            mMatchInfo2.setData(matchBean2, isReverse)
        } else {
            mMatchInfo2.setVisibility(View.GONE)
            mTwoMatchTags.setVisibility(View.GONE)
        }
    }

    private fun bindHeader(bean: GuessSchemeBean?) {
        // Record lists and callers that turn showHeader off get no expert header, and the rest of
        // the header binding is skipped.
        if (isRecoder || !showHeader) {
            mSchemeHeader.setVisibility(View.GONE)
            return
        } else {
            mSchemeHeader.setVisibility(View.VISIBLE)
        }

        // The header view takes an expert bean, so the matching fields are copied over from the
        // scheme bean.
        val expertBean = GuessExpertBean()
        expertBean.uid = bean?.uid
        expertBean.url = bean?.url
        expertBean.source = bean?.source
        expertBean.source = bean?.source
        expertBean.nickname = bean?.nickname
        expertBean.tag_win = bean?.tag_win
        expertBean.tag_history = bean?.tag_history
        expertBean.lable = bean?.label  //主播  专家
        expertInfoView.setData(expertBean)
        expertInfoView.setOnAvatarClickedListener { openExpertInfo(this, bean) }

        // Only an empty percent string hides the hit-rate views; a null percent keeps them visible
        // and, through the fallback below, shows 0, as does a non-numeric value.
        if (bean?.percent?.length == 0) {
            mHitRate.setVisibility(View.GONE)
            mHitRateName.setVisibility(View.GONE)
            mHitRateMark.setVisibility(View.GONE)
        } else {
            mHitRate.setVisibility(View.VISIBLE)
            mHitRateName.setVisibility(View.VISIBLE)
            mHitRateMark.setVisibility(View.VISIBLE)
            val creRate = bean?.percent?.toIntOrNull() ?: 0
            mHitRate.setText(creRate.toString())
        }
    }

    object GuessSchemeSpannable {
        /**
         * Each enabled tag reserves two spaces in front of the title; the first space is replaced
         * by an icon and the second is rescaled to set the gap. For example, with both tags and
         * title "AB", the text is six characters long: the quality icon sits at 0, a half-width
         * space at 1, the free icon at 2, a widened space at 3, and the title starts at 4.
         */
        fun buildSchemeTitle(currentTitle: String,
                             isQuality: Boolean,
                             isNoPay: Boolean): SpannableString {
            val titleBuilder = StringBuilder()
            var start = 0

            if (isQuality) {
                titleBuilder.append("  ")
            }

            if (isNoPay) {
                titleBuilder.append("  ")
            }

            titleBuilder.append(currentTitle)

            //重点
            val spannable = SpannableString(titleBuilder.toString())

            // The drawables come from the application context, so this object needs no view; the
            // non-null assertion throws if a resource cannot be loaded.
            if (isQuality) {
                var tagDrawable = ContextCompat.
                        getDrawable(SoraApplication.getInstance(), R.drawable.leguess_recommend_tag)
                tagDrawable?.setBounds(0, 0, tagDrawable.intrinsicWidth, tagDrawable.intrinsicHeight)
                val imageSpan = CenterImageSpan(tagDrawable!!, 1)
                //图片 文字中分出一个位置，添加icon spanable
                spannable.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                //space -spacing
                val spaceSpan = ScaleXSpan(0.5f)
                // start moves past the quality tag's two characters so that the free tag lands on
                // the next pair; without the quality tag it stays 0.
                spannable.setSpan(spaceSpan, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                //加完tag 后开始的位置
                start = 2
            }

            //免费
            if (isNoPay) {
                // 免费替换spannable
                val freeDrawable = ContextCompat.
                        getDrawable(SoraApplication.getInstance(), R.drawable.ic_guess_nopay)
                freeDrawable?.setBounds(0, 0, freeDrawable.intrinsicWidth, freeDrawable.intrinsicHeight)
                val freeImageSpan = CenterImageSpan(freeDrawable!!, 1)
                spannable.setSpan(freeImageSpan, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val spaceScaleXSpan = ScaleXSpan(1.2f)
                spannable.setSpan(spaceScaleXSpan, start + 1, start + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            return spannable
        }
    }

    companion object {
        /**
         * Casts the view's context to Activity, so it assumes the view is hosted directly in an
         * activity, unlike onItemClick, which checks first.
         */
        private fun openExpertInfo(view: GuessSchemeView, bean: GuessSchemeBean?) {
            MobclickAgent.onEvent(view.context, "6_guess_recommend_click", bean?.uid)
            var parm = Bundle()
            parm.putString("uid", bean?.uid)
            parm.putString("from", "精选方案")
            NavigationManager.getInstance().toTo(view.context as Activity,
                    GuessExpertInfoActivity::class.java, parm)
        }

        //处理item的点击事件
        private fun onItemClick(view: GuessSchemeView, bean: GuessSchemeBean?,
                                from: String?, viewreal: View) {
            // Offline clicks only show a toast; every path, this one included, reports the click
            // to the tracking helper once before leaving.
            if (!SoraApplication.getInstance().isNetworkAvailable) {
                ToastUtils.getInstance().toast(R.string.network_disconnect)
                SensorsDataAutoTrackHelper.trackViewOnClick(viewreal)
                return
            }
            //神策数据统计
            if (view.inRoom) {
                SensorsManager.put("nickName", view.nick).put("anchorType", view.anchorType)
                        .put("click_event", "直播间彩经方案").track("Guessroom")
            } else {
                SensorsManager.put("click_event", "彩经方案").track("Guesschannel")
            }

            MobclickAgent.onEvent(view.context, "6_guess_recommend_click", bean?.uid)

            //跳h5 还是native页面 的判断
            if ("0" == bean?.source) {
                var parm = Bundle()
                parm.putString("shceme_id", bean.id)
                parm.putString("from", from)
                parm.putBoolean("isReveser", bean.match_type == "1")
                // A view whose context is not an Activity, for example a wrapped context, falls
                // back to the activity that the activity manager reports as current.
                if (view.context is Activity) {
                    NavigationManager.getInstance().toTo(view.context as Activity,
                            GuessSchemeDetailActivity::class.java, parm)
                    SensorsDataAutoTrackHelper.trackViewOnClick(viewreal)
                    return
                } else {
                    var activity = QieActivityManager.getInstance().currentActivity()
                    NavigationManager.getInstance().toTo(activity, GuessSchemeDetailActivity::class.java, parm)
                    SensorsDataAutoTrackHelper.trackViewOnClick(viewreal)
                    return
                }

            } else {
                ARouter.getInstance().build("/leguess/hcweb")
                        .withString("url", bean?.hongcai_url)
                        .withString("id", bean?.id).navigation()
                SensorsDataAutoTrackHelper.trackViewOnClick(viewreal)
            }
        }
    }
}
