/*
 * Lists match playback videos in a two-column grid for the "game_id" argument. A fragment-scoped
 * MatchVideoPlayBackModel feeds two LiveData streams: one replaces the adapter's items, and the
 * other attaches the empty view once loading ends. A click logs an analytics event and opens
 * DemandPlayerActivity with the position and video id. The hosting activity must implement
 * AnchorCallback, whose app bar offset resizes the empty view.
 */
package tv.douyu.competition.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_match_anchor.*
import tv.douyu.competition.adapter.MatchVideoPlayBackAdapter
import tv.douyu.competition.model.MatchVideoPlayBackModel
import tv.douyu.model.bean.VideoRecommendBean
import tv.douyu.view.activity.DemandPlayerActivity

class MatchVideoPlayBackFragment : SoraFragment() {

    /**
     * View height from the first layout that reports a non-zero value; 0 until then.
     */
    private var contentHeight: Int = 0

    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_match_anchor)
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)

        mRootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (contentHeight == 0)
                    contentHeight = view?.height ?: 0
            }
        })
        val listener = object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // For example, with contentHeight 1000 and totalScrollRange 300, offset 0 gives
                // 700 and offset -300 gives 1000.
                adjustEmptyViewHeight(contentHeight - appBarLayout.totalScrollRange - verticalOffset)
            }
        }
        // Stored for removal in onDestroy; the unchecked cast below throws unless the activity
        // implements AnchorCallback.
        offsetListener = listener
        (activity as AnchorCallback).appbar().addOnOffsetChangedListener(listener)

        anchor_list.layoutManager = GridLayoutManager(context, 2)
        // This first access creates the lazy adapter and binds it before any data arrives.
        mAdapter.bindToRecyclerView(anchor_list)
        mAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (adapter.data.size > position) {
                    MobclickAgent.onEvent(activity, "record_video_details_open", "8")
                    DemandPlayerActivity.jump("赛事回放", position, (adapter.data[position] as VideoRecommendBean).id);
                }
            }
        }

        //配置空数据view
        mEmptyView.findViewById<ImageView>(R.id.empty_drawable).setImageResource(tv.douyu.base.R.drawable.icon_prompt_data)
        // Set once here on the same lazy instance that the load-finish observer later hands to the
        // adapter.
        mEmptyView.findViewById<TextView>(R.id.empty_hint).text = "暂无数据"


        //加载数据
        loadPlaybackData()


    }

    private val mAdapter: MatchVideoPlayBackAdapter by lazy {
        MatchVideoPlayBackAdapter()
    }

    private val mEmptyView: View by lazy {
        View.inflate(context, R.layout.view_base_empty, null)
    }

    private val mVideoModel: MatchVideoPlayBackModel by lazy {
        ViewModelProviders.of(this).get(MatchVideoPlayBackModel::class.java)
    }

    private fun loadPlaybackData() {
        // May be null if the argument is missing; it is passed on unchecked.
        val competitionId = arguments?.getString("game_id")
        mVideoModel.loadData(competitionId)
        // The finished value is ignored: any change attaches the empty view, which keeps it hidden
        // while the first load is pending.
        mVideoModel.getLoadFinish().observe(this, object : Observer<Boolean> {
            override fun onChanged(finished: Boolean?) {
                mAdapter.setEmptyView(mEmptyView)
            }

        })

        // LiveData gives a newly active observer its latest value, so data set before this call is
        // not lost.
        mVideoModel.getVideoData().observe(this, object : Observer<List<VideoRecommendBean>> {
            override fun onChanged(videos: List<VideoRecommendBean>?) {
                // setNewData replaces the list rather than appending to it.
                mAdapter.setNewData(videos)
            }

        })

    }

    override fun onDestroy() {
        // The listener is added once per fragment (the root view is cached), so it goes here.
        offsetListener?.let { (activity as? AnchorCallback)?.appbar()?.removeOnOffsetChangedListener(it) }
        offsetListener = null
        super.onDestroy()
    }

    private fun adjustEmptyViewHeight(height: Int) {
        // Skipped unless the empty view is on screen.
        if (!mEmptyView.isShown) return
        val params = mEmptyView.layoutParams
        params.height = height
        mEmptyView.layoutParams = params
    }

}
