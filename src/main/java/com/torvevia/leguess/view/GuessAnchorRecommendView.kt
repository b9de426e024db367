/*
 * Shows a four-column grid of recommended anchors under three ranking tabs and swaps the grid's
 * contents when a tab is tapped. setData stores the whole bean and fills the grid from the
 * selected tab's list, and onClick moves the selection and refills from the matching list. Both go
 * through showAnchors, which trims the list and builds typed entries for the inner adapter. The
 * adapter draws anchor cells (type 10) and a trailing view-all cell (type 11), and tapping an
 * anchor reaches openAnchor, which routes by live status and logs analytics events.
 * onFinishInflate must run before setData or any tab tap, since it sets up the tab views and the
 * selected tab.
 */
package com.torvevia.leguess.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.torvevia.leguess.GuessMultiItemEntry
import com.torvevia.leguess.NavigationManager
import com.torvevia.leguess.bean.GuessRecommendAnchorBean
import com.torvevia.leguess.bean.GuessRecommendAnchorBean.RecommendAnchorBean
import com.torvevia.leguess.event.GoToAllGuessExpertEvent
import com.torvevia.leguess.guessexpert.GuessExpertInfoActivity
import com.torvevia.tv.leguess.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.umeng.analytics.MobclickAgent

import de.greenrobot.event.EventBus

import tv.douyu.base.util.ToastUtils

class GuessAnchorRecommendView : FrameLayout, View.OnClickListener {

    /**
     * Every constructor inflates the same layout into this frame, so the child views already exist
     * when onFinishInflate looks them up.
     */
    constructor(context: Context) : super(context) {
        android.view.View.inflate(getContext(), R.layout.layout_guess_anchor_recommend, this)
    }

    constructor(
        context: Context,
        set: AttributeSet,
        int: Int
    ) : super(context, set, int) {
        android.view.View.inflate(getContext(), R.layout.layout_guess_anchor_recommend, this)
    }

    constructor(context: Context, set: AttributeSet) : super(context, set) {
        android.view.View.inflate(getContext(), R.layout.layout_guess_anchor_recommend, this)
    }

    /**
     * Resolved lazily on first access, which happens in onFinishInflate after the constructor has
     * inflated the layout.
     */
    private val mAnchorList: RecyclerView by lazy { anchorList() }

    private val mAdapter: AnchorListAdapter by lazy { adapter() }

    /**
     * Set only by setData; onClick reads it, so setData must be called before any tab can be
     * tapped.
     */
    lateinit var datas: GuessRecommendAnchorBean

    lateinit var mRecommendTag: TextView
    lateinit var mWinRateTag: TextView
    lateinit var mWinContinuousTag: TextView

    /**
     * Worked example: on the recommend tab, 10 anchors become 7 cells plus the view-all cell, and
     * 5 anchors become 5 plus view-all; on the other tabs, 10 anchors become 8 cells and 5 stay 5.
     * Each case stays within the two rows of four columns.
     */
    fun showAnchors(list: List<GuessRecommendAnchorBean.RecommendAnchorBean>) {
        val data = ArrayList<GuessMultiItemEntry>()
        // The recommend tab keeps one grid cell free for the "all experts" entry
        (if (selectedTab == mRecommendTag && list.size >= 8) {
            list.take(7)
        } else if (selectedTab != mRecommendTag && list.size > 8) {
            list.take(8)
        } else list).forEach {
            // Type 10 marks an anchor cell and matches the anchor layout registered in the
            // adapter's init block.
            data.add(GuessMultiItemEntry(it, 10, 1))
        }
        if (selectedTab == mRecommendTag)
            // The view-all cell is added last and only on the recommend tab.
            data.add(GuessMultiItemEntry("", 11, 1))
        // Replaces the adapter's whole data set rather than appending, so switching tabs never
        // mixes lists.
        mAdapter.setNewData(data)
    }

    private fun anchorList() = findViewById<RecyclerView>(R.id.anchor_list_layout)
    private fun adapter() = AnchorListAdapter()

    /**
     * Points at one of the three tab views. It is null only until onFinishInflate selects the
     * recommend tab, and setData treats any value other than the two ranking tabs as the recommend
     * tab.
     */
    var selectedTab: View? = null
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Four columns means seven anchors plus the view-all cell fill exactly two rows.
        mAnchorList.layoutManager = GridLayoutManager(context, 4)
        mAdapter.bindToRecyclerView(mAnchorList)
        // Lets an enclosing scrolling container drive scrolling instead of this grid.
        mAnchorList.isNestedScrollingEnabled = false
        mRecommendTag = findViewById<TextView>(R.id.recommend_tab)
        mWinRateTag = findViewById<TextView>(R.id.win_rate_tab)
        mWinContinuousTag = findViewById<TextView>(R.id.win_continuous_tab)
        mRecommendTag.isSelected = true
        mRecommendTag.setOnClickListener(this)
        mWinRateTag.setOnClickListener(this)
        mWinContinuousTag.setOnClickListener(this)
        selectedTab = mRecommendTag
        // The position is checked against the data size before the cast. Type-10 cells open the
        // anchor, and any other type only shows a toast.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (position < adapter.data.size) {
                val entry = adapter.data[position] as GuessMultiItemEntry
                if (entry.itemType == 10)
                    openAnchor(adapter as AnchorListAdapter, position)
                else {
                    ToastUtils.getInstance().toast("跳转页面")
                }
            }
        }
    }


    /**
     * Builds a two-part analytics label: the prefix names the selected tab (empty if none
     * matches), and the suffix records whether the anchor was live. The suffix is produced while
     * navigating to the player or to the expert page.
     */
    fun openAnchor(adapter: AnchorListAdapter, position: Int) {
        val prefix = when (selectedTab) {
            mRecommendTag -> "推荐"
            mWinRateTag -> "胜率榜"
            mWinContinuousTag -> "连红榜"
            else -> ""
        }
        // Assumes the entry holds a RecommendAnchorBean, which holds for the type-10 positions the
        // click listener passes in.
        val entry = adapter.data[position].data as RecommendAnchorBean
        // Live anchors open the player, others open the expert page
        val suffix = if (TextUtils.equals("1", entry.status)) {
            // Live anchors log their uid as the event value, while non-live anchors log a fixed
            // label instead.
            MobclickAgent.onEvent(context, "6_guess_specialist_anchar_click", entry.uid)
            "直播".also {
                ARouterNavigationManager.getInstance().goToPlayerActivity(
                    entry.room_id,
                    entry.show_style,
                    "乐猜首页 大神推单",
                    position,
                    entry.cate_type
                )
            }
        } else {
            MobclickAgent.onEvent(context, "6_guess_specialist_anchar_click", "专家")
            "非直播".also {
                val bundle = Bundle()
                bundle.putString("uid", entry.uid)
                bundle.putString("from", "大神推单")
                // The view's context is cast to Activity here, so this path needs the view to live
                // in an Activity.
                NavigationManager.getInstance().toTo(context as Activity, GuessExpertInfoActivity::class.java, bundle)
            }

        }
        // Example: the win-rate tab with a non-live anchor logs the win-rate label and the
        // non-live label joined by a hyphen.
        MobclickAgent.onEvent(context, "6_guess_specialist_forecast", "${prefix}-${suffix}")
    }

    inner class AnchorListAdapter :
        BaseMultiItemQuickAdapter<GuessMultiItemEntry, BaseViewHolder>(
            null
        ) {

        init {

            addItemType(10, R.layout.layout_guess_anchor)
            addItemType(11, R.layout.layout_guess_recommend_anchor_all)
        }

        override fun convert(holder: BaseViewHolder?, item: GuessMultiItemEntry?) {
            when (item?.itemType) {
                10 -> {
                    // Draws nothing unless the holder is present and the entry actually carries a
                    // RecommendAnchorBean.
                    if (holder != null && item != null && item.data != null && item.data is RecommendAnchorBean) {
                        val bean = item.data as RecommendAnchorBean
                        val view = holder.getView<SimpleDraweeView>(R.id.anchor_avator)
                        val tag = holder.getView<TextView>(R.id.anchor_tag)
                        val livingView = holder.getView<View>(R.id.guess_living_ring)
                        val livingTag = holder.getView<View>(R.id.guess_living_tag)
                        // Source "0" builds the avatar URL from the uid; any other source,
                        // including null, uses the bean's own url.
                        if ("0" == bean.source) {
                            view?.setImageURI(QieNetClient.getUserAvatar(bean.uid))
                        } else {
                            view?.setImageURI(bean.url)
                        }
                        if ("1" == bean.status) {
                            livingView.visibility = View.VISIBLE
                            livingTag.visibility = View.VISIBLE
                        } else {
                            // INVISIBLE rather than GONE keeps the ring and live tag occupying
                            // their layout space in every cell.
                            livingView.visibility = View.INVISIBLE
                            livingTag.visibility = View.INVISIBLE
                        }
                        if (bean.tag_name.isNullOrEmpty()) {
                            tag.visibility = View.GONE
                        } else {
                            tag.visibility = View.VISIBLE
                            tag.setText(bean.tag_name)
                            tag.setTextColor(this@GuessAnchorRecommendView.context.resources.getColor(R.color.text_color_black_light))
                        }
                        holder.getView<TextView>(R.id.anchor_name).text = bean.nickname
                    }
                }
                11 -> {
                    // The click listener is attached on each bind, so the view-all cell posts a
                    // GoToAllGuessExpertEvent for EventBus subscribers and reports the click to
                    // the tracker.
                    holder?.itemView?.setOnClickListener {
                        onViewAllClick(it)
                    }
                }
            }
        }

        private fun onViewAllClick(view: View?) {
            EventBus.getDefault().post(GoToAllGuessExpertEvent())
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Tapping the already-selected tab only reports the click; the grid is not rebuilt.
        if (selectedTab == v) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        selectedTab?.isSelected = false
        selectedTab = v
        selectedTab?.isSelected = true
        // Reads the lateinit bean, so a tab tap before setData throws.
        when (v) {
            mRecommendTag -> showAnchors(datas.recommend)
            mWinRateTag -> showAnchors(datas.win_rate)
            mWinContinuousTag -> showAnchors(datas.winning_streak)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    /**
     * Shares the caller's view pool so several instances can reuse cells. Refills the grid from
     * whichever tab is already selected, keeping the user's tab across rebinds.
     */
    fun setData(data: GuessRecommendAnchorBean, pool: RecyclerView.RecycledViewPool) {
        datas = data
        mAnchorList.setRecycledViewPool(pool)
        val list = when (selectedTab) {
            mWinRateTag -> data.win_rate
            mWinContinuousTag -> data.winning_streak
            else -> data.recommend
        }

        showAnchors(list)
    }
}
