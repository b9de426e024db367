/*
 * Shows one user's contributed videos as a paged list with a follow control, opened through jump
 * with the user id and a flag saying whether it came from the player. initView wires up the views,
 * paging and item clicks; initData reads the extras, observes the model's three live results and
 * requests page 1. mPage is shared by all of these: load-more raises it before a request, a failed
 * later page lowers it again, and the observers choose between empty, replace and append by
 * checking whether it is 1. Follow changes arrive over EventBus and patch the header row, so the
 * register in onCreate is paired with the unregister in onDestroy.
 */
package com.tencent.tv.qie.usercenter.follow.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity
import com.tencent.tv.qie.demandvideo.player.NewFollowEvent
import com.tencent.tv.qie.demandvideo.player.VideoFollowManager
import com.tencent.tv.qie.usercenter.follow.adapter.NewContributeAdapter
import com.tencent.tv.qie.usercenter.follow.bean.VideoContributeUserBean
import com.tencent.tv.qie.usercenter.follow.viewmodel.FollowModel
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ViewModelProviders
import de.greenrobot.event.EventBus
import tv.douyu.base.view.LoadingStatusLayout

/**
 * 详情-投稿
 */
@Route(path = "/app/contribute")
class NewContributeActivity : SoraActivity() {

    private lateinit var mUserId: String
    private lateinit var mStatusView: View
    private lateinit var mIvBack: AppCompatImageView
    private lateinit var mTvActTitle: TextView
    private lateinit var ll_nav: LinearLayout
    private lateinit var mRvDynamic: RecyclerView
    private lateinit var mLoadingLayout: LoadingStatusLayout
    private var fromActivity: Boolean = false

    private var mFollowManager: VideoFollowManager? = null

    companion object {
        /**
         * Both extras are read back in initData; user_id must be present, because initData reads
         * it with !!.
         */
        fun jump(userID: String, fromPlayer: Boolean) {
            val intent = Intent()
            intent.putExtra("user_id", userID)
            intent.putExtra("from_player", fromPlayer)
            QieActivityManager.startAct(intent, NewContributeActivity::class.java)
        }
    }

    private fun initViews() {
        mStatusView = findViewById(R.id.mStatusView)
        mIvBack = findViewById(R.id.mIvBack)
        mTvActTitle = findViewById(R.id.mTvActTitle)
        ll_nav = findViewById(R.id.ll_nav)
        mRvDynamic = findViewById(R.id.mRvDynamic)
        mLoadingLayout = findViewById(R.id.mLoadingLayout)
    }

    private val mModel: FollowModel by lazy {
        ViewModelProviders.of(this).get(FollowModel::class.java)
    }

    private val mAdapter by lazy { NewContributeAdapter() }

    private val mLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }

    override fun getToolbarShow(): Boolean {
        return false
    }

    override fun initView() {
        initViews()

        //设置statusBar的高度
        mStatusView.layoutParams = (mStatusView.layoutParams as LinearLayout.LayoutParams).apply {
            // Gives the spacer view the status bar's height so the custom title row sits below the
            // bar; the cast requires the spacer's parent to be a LinearLayout.
            height = ImmersionBar.getStatusBarHeight(this@NewContributeActivity)
        }
        mStatusView.visibility = View.VISIBLE

        mIvBack.setOnClickListener { this@NewContributeActivity.finish() }

        mRvDynamic.layoutManager = mLayoutManager
        mAdapter.bindToRecyclerView(mRvDynamic)
        // The page is raised before the request, so the observers already see the new number when
        // the result arrives.
        mAdapter.setOnLoadMoreListener({
            mPage++
            loadContributeData()
        }, mRvDynamic)
        mAdapter.setOnFollowClickListener(object : NewContributeAdapter.ItemClickListener {
            override fun onFollowClick() {
                // mFollowManager stays null until the page-1 contributeResult arrives, so a follow
                // tap before then does nothing.
                mFollowManager?.followClick()
            }

            override fun onVideoClick(position: Int, videoId: String) {
                // When opened from the player, the video id is posted back and this screen closes,
                // so no second player is stacked on top.
                if (fromActivity) {
                    //播放器场景，切换视频
                    LiveEventBus.get<Any>("event_change_video").post(videoId)
                    finish()
                } else {
                    DemandPlayerActivity.jump("投稿页", position, videoId)
                }
            }
        })
    }

    private var mPage: Int = 1

    override fun initData() {
        // Throws if the user_id extra is missing; from_player defaults to false.
        mUserId = intent.getStringExtra("user_id")!!
        fromActivity = intent.getBooleanExtra("from_player",false)
        mModel.liveResult.observe(this) {
            // An empty page 1 shows the empty state; an empty later page means the list is
            // exhausted, so load-more stops.
            if (it?.isEmpty()!!) {
                if (mPage == 1) {
                    mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_EMPTY, null)
                } else {
                    //loadMoreEnd
                    mAdapter.loadMoreEnd(true)
                }
            } else {
                if (mPage == 1) {
                    // Page 1 replaces the adapter data and hides the loading layout; any later
                    // page, for example page 2, is appended to the rows already shown.
                    mAdapter.setNewData(it)
                    mLoadingLayout.setGone()
                    mAdapter.loadMoreComplete()
                } else {
                    mAdapter.addData(it)
                    mAdapter.loadMoreComplete()
                }
            }
        }

        mModel.contributeResult.observe(this) {
            if(mPage == 1 && null != it){
                // The follow manager is built only from the page-1 result, using the owner's uid,
                // the follow flag and the follower count.
                mFollowManager = VideoFollowManager().getInstance(this@NewContributeActivity,it.mUserInfo.ownerUid,
                    it.isFollow,
                    it.mUserInfo.followNum)
            }
        }

        mModel.error.observe(this) {
            // With no rows on page 1, the error view is shown, and its retry resets to page 1 and
            // reloads. On a later page the counter is rolled back, so a failed page 3 leaves mPage
            // at 2 and the next load-more asks for page 3 again.
            if (mPage == 1 && mAdapter.data.isEmpty()) {
                mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_ERROR) {
                    mLoadingLayout.placeholderImage = R.drawable.bg_default_contribute
                    mPage = 1
                    loadContributeData()
                }
            } else if (mPage > 1) {
                mPage--
                mAdapter.loadMoreFail()
            }
        }

        mLoadingLayout.placeholderImage = R.drawable.bg_default_contribute

        loadContributeData()
    }

    private fun loadContributeData() {
        mModel.loadContributeData(mUserId, mPage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_contribute)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun onEventMainThread(event: NewFollowEvent) {
        // Treats the first row as the user header only when its data is a VideoContributeUserBean,
        // updates its follow flag and count in place, and redraws only that row.
        if (mAdapter.data.isNotEmpty() && mAdapter.data[0].data() is VideoContributeUserBean) {
            var bean: VideoContributeUserBean = mAdapter.data[0].data() as VideoContributeUserBean
            bean.isFollow = event.followStatus
            bean.followNum = event.follows
            mAdapter.notifyItemChanged(0)
        }
    }
}
