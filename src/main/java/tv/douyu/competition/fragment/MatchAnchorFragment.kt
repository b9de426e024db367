/*
 * Shows a competition's anchors in one list that is filled from CompetitionAnchorEvent posts on
 * EventBus. Each event picks a layout from the detail's playStatus: "3" or "4" gives a vertical
 * anchor list, and any other value gives a two-column room grid. In both layouts a click starts
 * PlayerActivity with that item's roomId. The hosting activity must implement AnchorCallback, and
 * its app bar's offset resizes the shared empty view.
 */
package tv.douyu.competition.fragment

import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment
import de.greenrobot.event.EventBus
import kotlinx.android.synthetic.main.fragment_match_anchor.*
import tv.douyu.competition.adapter.MatchAnchorListAdapter
import tv.douyu.competition.adapter.MatchRoomListAdapter
import tv.douyu.competition.bean.AnchorInfoBean
import tv.douyu.competition.bean.CompetitionDetailBean
import tv.douyu.misc.util.SwitchUtil
import tv.douyu.view.activity.PlayerActivity
import tv.douyu.view.eventbus.CompetitionAnchorEvent

class MatchAnchorFragment : SoraFragment() {

    /**
     * View height from the first layout that reports a non-zero value; 0 means it has not been
     * measured yet.
     */
    private var contentHeight: Int = 0

    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null

    override fun onCreateView(mInflater: LayoutInflater, mGroup: ViewGroup?, bundle: Bundle?): View? {
        return onCreateView(mInflater, mGroup, bundle, R.layout.fragment_match_anchor)
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        EventBus.getDefault().register(this)
        mRootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Only the first non-zero height is kept, so later layouts do not change it.
                if (contentHeight == 0)
                    contentHeight = view?.height ?: 0
            }
        })
        val listener = object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // verticalOffset runs from 0 (expanded) to -totalScrollRange; with contentHeight
                // 1000 and a range of 300, the empty view gets 700 when expanded and 1000 when
                // collapsed.
                adjustEmptyViewHeight(contentHeight - appBarLayout.totalScrollRange - verticalOffset)
            }

        }
        // Kept so onDestroy removes the same instance; the unchecked cast below throws unless the
        // activity implements AnchorCallback.
        offsetListener = listener
        (activity as AnchorCallback).appbar().addOnOffsetChangedListener(listener)
    }

    /**
     * One empty view, reused by every adapter this fragment builds.
     */
    private val mEmptyView: View by lazy {
        View.inflate(context, R.layout.view_base_empty, null)
    }

    private fun adjustEmptyViewHeight(height: Int) {
        if (!mEmptyView.isShown) return
        val params = mEmptyView.layoutParams
        params.height = height
        // Assigning the params back makes the view request a new layout.
        mEmptyView.layoutParams = params
    }

    private fun startPlayer(roomId: String) {
        val bundle = Bundle()
        bundle.putString("roomId", roomId)
        SwitchUtil.startActivity(activity, PlayerActivity::class.java, bundle)
    }


    /**
     * EventBus delivers this on the main thread because of the method name.
     */
    fun onEventMainThread(event: CompetitionAnchorEvent) {
        // Any other value, null included, takes the grid path.
        if (event.detail.playStatus != "3" && event.detail.playStatus != "4") {
            showRoomGrid(event.detail)
        } else
            showAnchorList(event.detail)
    }

    private fun showAnchorList(bean: CompetitionDetailBean) {

        // Each event replaces the layout manager and the adapter, so earlier items are dropped,
        // not merged.
        anchor_list.layoutManager = LinearLayoutManager(context)
        val adapter = MatchAnchorListAdapter()
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (adapter.data.size > position) {
                    startPlayer((adapter.data[position] as AnchorInfoBean).roomId)
                }
            }
        }
        adapter.bindToRecyclerView(anchor_list)

        // Only playStatus "1" sets the living flag.
        adapter.setLiving("1" == bean.playStatus)
        // A null anchorList leaves the adapter empty, so the empty view shows.
        if (bean.anchorList != null)
            adapter.addData(bean.anchorList!!)
        (mEmptyView.parent as? ViewGroup)?.removeView(mEmptyView)
        // The empty view is first detached from the previous adapter, since a View can have only
        // one parent.
        if (isAdded) adapter.emptyView = mEmptyView
    }

    private fun showRoomGrid(bean: CompetitionDetailBean) {
        anchor_list.layoutManager = GridLayoutManager(context, 2)
        val adapter = MatchRoomListAdapter()
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (adapter.data.size > position) {
                    startPlayer((adapter.data[position] as AnchorInfoBean).roomId)
                }
            }
        }
        adapter.bindToRecyclerView(anchor_list)

        if (bean.anchorList != null)
            adapter.addData(bean.anchorList!!)
        (mEmptyView.parent as? ViewGroup)?.removeView(mEmptyView)
        if (isAdded) adapter.emptyView = mEmptyView
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The listener is added once per fragment (the root view is cached), so it goes here.
        offsetListener?.let { (activity as? AnchorCallback)?.appbar()?.removeOnOffsetChangedListener(it) }
        offsetListener = null
    }
}
