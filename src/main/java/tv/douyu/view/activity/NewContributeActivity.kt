/*
 * Shows a paged list of one user's contributed videos, loaded through FollowModel and drawn by
 * NewContributeAdapter. initData reads the user id and origin flag from the intent, observes the
 * model's list, contributor and error results, then asks for page 1. The adapter's load-more
 * callback raises the shared page counter and loads again, and each observer uses that counter to
 * decide whether to replace, extend or skip the list. A follow manager is built from the first
 * page's contributor info, and follow changes posted on EventBus update the first list item in
 * place.
 */
package tv.douyu.view.activity

import androidx.lifecycle.Observer
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity
import androidx.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.BaseBackActivity
import com.tencent.tv.qie.util.QieActivityManager
import de.greenrobot.event.EventBus
import kotlinx.android.synthetic.main.activity_new_contribute.*
import tv.douyu.base.view.LoadingStatusLayout
import tv.douyu.control.adapter.NewContributeAdapter
import tv.douyu.control.manager.VideoFollowManager
import tv.douyu.model.bean.VideoContributeUserBean
import tv.douyu.user.model.FollowModel
import tv.douyu.view.eventbus.NewFollowEvent

/**
 * 新投稿页
 */
class NewContributeActivity : BaseBackActivity() {

    private val mModel by lazy {
        ViewModelProviders.of(this).get(FollowModel::class.java)
    }
    private val mAdapter by lazy { NewContributeAdapter() }
    private val mLayoutManager by lazy { LinearLayoutManager(this) }
    private var followManager: VideoFollowManager? = null
    private lateinit var mUserId: String
    /**
     * Set from the "from_player" extra; when true, tapping a video hands its id back and closes
     * this screen instead of opening another player.
     */
    private var fromActivity = false
    /**
     * Starts at 1; raised before each load-more request and lowered again when that request fails,
     * so a retry asks for the same page.
     */
    private var page = 1

    companion object {

        /**
         * The extras written here are the ones initData reads back.
         */
        fun jump(userId: String, fromPlayer: Boolean) {
            val intent = Intent()
            intent.putExtra("user_id", userId)
            intent.putExtra("from_player", fromPlayer)
            QieActivityManager.startAct(intent, NewContributeActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_contribute)
        // Paired with unregister in onDestroy; without it onEventMainThread never receives
        // NewFollowEvent.
        EventBus.getDefault().register(this)
    }

    override fun getToolbarShow(): Boolean {
        return false
    }

    override fun initView() {
        //延伸到状态栏
        var params = mStatusView.layoutParams as LinearLayout.LayoutParams
        params.height = ImmersionBar.getStatusBarHeight(this)
        mStatusView.layoutParams = params
        // The status bar spacer is shown only on API 19 and above, otherwise it is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mStatusView.visibility = View.VISIBLE
        } else {
            mStatusView.visibility = View.GONE
        }

        mIvBack.setOnClickListener {
            finish()
        }

        mRvDynamic.layoutManager = mLayoutManager
        mAdapter.bindToRecyclerView(mRvDynamic)
        val loadMoreListener = object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // The counter is raised before loading so the observers already see the new page
                // when results arrive, e.g. 1 becomes 2 and page 2 is requested.
                page++
                loadData()
            }
        }
        mAdapter.setOnLoadMoreListener(loadMoreListener, mRvDynamic)
        mAdapter.setOnFollowClickListener(object : NewContributeAdapter.ItemClickListener {
            override fun onFollowClick() {
                // followManager stays null until the first page's contributor info arrives, so
                // earlier taps do nothing.
                followManager?.followClick()
            }

            override fun onVideoClick(pos: Int, videoId: String) {
                if (fromActivity) {
                    // When opened from the player, the chosen video id is posted back on
                    // "event_change_video" and this screen closes.
                    LiveEventBus.get<Any?>("event_change_video").post(videoId)
                    finish()
                } else {
                    DemandPlayerActivity.jump("投稿页", pos, videoId)
                }
            }
        })
    }

    override fun initData() {
        mUserId = intent.getStringExtra("user_id")
        fromActivity = intent.getBooleanExtra("from_player", false)
        mModel.liveResult.observe(this, Observer {
            // An empty page 1 shows the empty state, while an empty later page ends load-more for
            // good with its footer hidden.
            if (it!!.isEmpty()) {
                if (page == 1) {
                    mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_EMPTY, null)
                } else {
                    mAdapter.loadMoreEnd(true)
                }
            } else {
                // Page 1, including a retry after an error, replaces the adapter data; later pages
                // are appended.
                if (page == 1) {
                    mAdapter.setNewData(it)
                    mLoadingLayout.setGone()
                    mAdapter.loadMoreComplete()
                } else {
                    mAdapter.addData(it)
                    mAdapter.loadMoreComplete()
                }
            }
        })
        mModel.contributeResult.observe(this, Observer {
            // Only contributor info that comes with page 1 builds the follow manager.
            if (page == 1 && it != null) {
                followManager = VideoFollowManager().getInstance(this, it!!.mUserInfo.ownerUID, it!!.isFollow, it!!.mUserInfo.followNum)
            }
        })
        mModel.error.observe(this, Observer {
            // A failed first load with nothing shown switches to the error view, whose refresh
            // resets page to 1 and loads again.
            if (page == 1 && mAdapter.data.isEmpty()) {
                mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_ERROR, object : LoadingStatusLayout.OnRefreshDataInterface {
                    override fun onRefreshData() {
                        mLoadingLayout.setPlaceholderImage(R.drawable.bg_default_contribute)
                        //加载
                        page = 1
                        loadData()
                    }
                })
            } else if (page > 1) {
                // Rolls the counter back, e.g. a failed page 3 returns it to 2, so the next
                // load-more asks for page 3 again.
                page--
                mAdapter.loadMoreFail()
            }
        })
        mLoadingLayout.setPlaceholderImage(R.drawable.bg_default_contribute)
        loadData()
    }

    private fun loadData() {
        mModel.loadContributeData(mUserId, page)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun onEventMainThread(event: NewFollowEvent) {
        // Acts only when the first item wraps a VideoContributeUserBean; its follow status and
        // count are updated in place, and only position 0 is redrawn.
        if (mAdapter.data.isNotEmpty() && mAdapter.data[0].data() is VideoContributeUserBean) {
            var data = mAdapter.data[0].data() as VideoContributeUserBean
            data.isFollow = event.followStatus
            data.followNum = event.follows
            mAdapter.notifyItemChanged(0)
        }
    }
}
