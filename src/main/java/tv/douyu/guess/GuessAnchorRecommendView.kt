/*
 * Shows recommended anchors as a four-column grid under three tab views, and switches the grid
 * between the bean's recommend, win_rate and winning_streak lists. setData stores the bean and
 * shows the list for whichever tab is selected, so the selection survives rebinding. Tab clicks
 * move the selected state and swap the list. Item clicks log analytics events and then either play
 * the anchor's room or open GuessExpertInfoActivity. setData and onClick rely on the tab views and
 * selectedTag that onFinishInflate assigns, and onClick also needs setData to have run first.
 */
package tv.douyu.guess

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.umeng.analytics.MobclickAgent

import tv.douyu.control.api.APIHelper
import com.torvevia.leguess.bean.GuessRecommendAnchorBean
import com.torvevia.leguess.bean.GuessRecommendAnchorBean.RecommendAnchorBean
import tv.douyu.misc.util.SwitchUtil

class GuessAnchorRecommendView : FrameLayout, View.OnClickListener {

    private lateinit var recommendTag: TextView

    private lateinit var winRateTag: TextView

    private lateinit var winContinuousTag: TextView

    private lateinit var data: GuessRecommendAnchorBean

    /**
     * The tab view that is currently selected. It is compared by identity against the three tab
     * views, and it stays null until onFinishInflate sets it to the recommend tab.
     */
    private var selectedTag: View? = null

    private val anchorList: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.anchor_list_layout)
    }

    private val adapter : AnchorListAdapter by lazy {
        AnchorListAdapter()
    }

    constructor(context: Context) : super(context){
        init()
    }

    constructor(context: Context, attrs: AttributeSet): super(context,attrs){
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private fun init(){
        View.inflate(context, R.layout.layout_guess_anchor_recommend, this)
    }

    /**
     * The shared view pool lets several of these views reuse item holders. The list is chosen from
     * the selected tab: for example, with the win rate tab selected a new bean shows bean.win_rate
     * rather than resetting to recommend.
     */
    fun setData(bean: GuessRecommendAnchorBean, viewPool: RecyclerView.RecycledViewPool) {
        data = bean
        anchorList.setRecycledViewPool(viewPool)
        // A null selection, or any other view, falls through to the recommend list.
        val list : List<RecommendAnchorBean> = when(selectedTag) {
            winRateTag -> bean.win_rate
            winContinuousTag -> bean.winning_streak
            else -> bean.recommend
        }
        showList(list)
    }

    private fun showList(list: List<RecommendAnchorBean>) {
        adapter.setNewData(list)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        anchorList.layoutManager = GridLayoutManager(context, 4)
        adapter.bindToRecyclerView(anchorList)
        // This keeps the grid out of nested scrolling with its parent.
        anchorList.setNestedScrollingEnabled(false)
        recommendTag = findViewById<TextView>(R.id.recommend_tab)
        winRateTag = findViewById<TextView>(R.id.win_rate_tab)
        winContinuousTag = findViewById<TextView>(R.id.win_continuous_tab)
        // The recommend tab starts selected, and selectedTag matches it, so the first setData
        // shows bean.recommend.
        recommendTag.setSelected(true)
        recommendTag.setOnClickListener(this)
        winRateTag.setOnClickListener(this)
        winContinuousTag.setOnClickListener(this)
        selectedTag = recommendTag
        adapter.setOnItemClickListener(object:BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                // This ignores positions that are past the current data, for example after the
                // list has just been swapped.
                if (i < adapter.data.size) {
                    // The tab label becomes the prefix of the forecast event title. With no
                    // matching tab it is empty.
                    val sb = when (selectedTag) {
                        recommendTag -> "推荐"
                        winRateTag -> "胜率榜"
                        winContinuousTag -> "连红榜"
                        else -> ""
                    }
                    val bean = adapter.data[i] as RecommendAnchorBean
                    val title: String
                    // A status of "1" is treated as live: the click logs the uid and plays the
                    // room. Any other status logs a fixed label and opens the expert page with the
                    // uid and a source string.
                    if (TextUtils.equals("1", bean.status)) {
                        MobclickAgent.onEvent(context, "6_guess_specialist_anchar_click", bean.uid)
                        title = sb + "-直播"
                        SwitchUtil.play(bean.show_style, bean.room_id, bean.cate_type, "乐猜首页 大神推单", i)
                    } else {
                        MobclickAgent.onEvent(context, "6_guess_specialist_anchar_click", "专家")
                        title = sb + "-非直播"
                        val bundle = Bundle()
                        bundle.putString("uid", bean.uid)
                        bundle.putString("from", "大神推单")
                        // This requires the view's context to be an Activity, because any other
                        // context makes the cast throw.
                        SwitchUtil.startActivity(context as Activity, GuessExpertInfoActivity::class.java, bundle)
                    }
                    // The title joins the tab label with the live or non-live suffix, for example
                    // the win rate label plus "-直播".
                    MobclickAgent.onEvent(context, "6_guess_specialist_forecast", title)

                }
            }
        })
    }


    /**
     * Clicking the tab that is already selected does nothing. Any other tab click reads data, so
     * setData must have been called before the first tab click.
     */
    override fun onClick(v: View?) {
        if (selectedTag != v) {
            selectedTag?.setSelected(false)
            selectedTag = v
            selectedTag?.setSelected(true)
            when (v) {
                recommendTag -> showList(data.recommend)
                winRateTag -> showList(data.win_rate)
                winContinuousTag -> showList(data.winning_streak)
            }
        }
    }


    inner class AnchorListAdapter : BaseQuickAdapter<RecommendAnchorBean, BaseViewHolder>(R.layout.layout_guess_anchor) {
        override fun convert(holder: BaseViewHolder, item: RecommendAnchorBean) {
            bindAnchor(holder,item)
        }

        /**
         * A live anchor gets a white "直播中" tag and a ring foreground. A non-live anchor with a
         * tag_name gets a pink tag. Otherwise the tag is hidden. The foreground is cleared in the
         * non-live branches because a recycled holder may still carry the ring from a live anchor.
         * Foregrounds are only set on API 23 and above.
         */
        protected fun bindAnchor(holder: BaseViewHolder?,bean: RecommendAnchorBean?) {
            holder?.let {
                val ratingIcon = it.getView<SimpleDraweeView>(R.id.anchor_avator)
                val ratingTag = it.getView<TextView>(R.id.rating_tag)
                val ctx = context
                ratingIcon?.setImageURI(APIHelper.getSingleton().getUSerAvatarUrl(bean?.uid))
                if ("1" == bean?.status) {
                    ratingTag.visibility = View.VISIBLE
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ratingIcon.setForeground(ctx.resources.getDrawable(R.drawable.guess_anchor_live_ring))
                    }
                    ratingTag.setText("直播中")
                    ratingTag.setTextColor(ctx.resources.getColor(R.color.color_white))
                    ratingTag.setBackground(ctx.resources.getDrawable(R.drawable.guess_anchor_live_tag_bg))
                } else {
                    if (!bean?.tag_name.isNullOrEmpty()) {
                        ratingTag.visibility = View.VISIBLE
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ratingIcon.setForeground(null)
                        }
                        ratingTag.setText(bean?.tag_name)
                        ratingTag.setTextColor(ctx.resources.getColor(R.color.color_pink))
                        ratingTag.setBackground(ctx.resources.getDrawable(R.drawable.guess_anchor_tag_bg))
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ratingIcon.setForeground(null)
                        }
                        ratingTag.visibility = View.GONE
                    }

                }
                // The nickname is set in every branch, including when the bean is null.
                val nickname = it.getView<TextView>(R.id.nickname)
                nickname.setText(bean?.nickname)
            }

        }
    }

}
