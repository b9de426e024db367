/*
 * Shows a paged list of schemes for one match under a collapsing header, and fills the header's
 * team names, avatars and game time from the launching intent. onCreate reads the header views, so
 * initView must already have bound them by that point. initView also builds the adapter and
 * observes the model's listData. Each onResume can request the current page through loadingMsg,
 * and every result comes back through the observer into handleListResult. That method updates
 * currentPage, lastPageSize and needLoad, and onLoadMore reads those same fields to decide whether
 * to ask for another page.
 */
package com.torvevia.leguess.schemelist

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.gyf.immersionbar.ImmersionBar
import com.torvevia.leguess.bean.GuessSchemeBean
import com.torvevia.tv.leguess.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.ViewModelProviders

import tv.douyu.base.view.CustomLoadMoreView
import tv.douyu.base.view.LoadingLayout

@Route(path = "/leguess/plan_list")
class PlanListActivity : SoraActivity() {

    companion object {
        fun onBackClicked(activity: PlanListActivity, view: View) {
            activity.onBackPressed()
        }

        /**
         * Runs for every list result, for the first page and for load-more pages alike. needLoad
         * is cleared on success and on load-more errors, and set again when the first page fails,
         * so onResume retries only a failed first page.
         */
        fun handleListResult(activity: PlanListActivity, result: QieResult<List<GuessSchemeBean?>?>?) {
            if (result != null && result.error == 0) {
                activity.needLoad = false
                activity.loadingLayout.showContent()
                // A null result list counts as size 0. For example, a page of 7 items makes the
                // next onLoadMore end the list instead of requesting more.
                activity.lastPageSize = result.data?.size?:0
                if (activity.currentPage == 1) {
                    // Only a null or empty first page shows the empty view. A non-empty list goes to
                    // setNewData instead.
                    if (result.data.isNullOrEmpty()) activity.adapter?.setEmptyView(R.layout.view_no_data) else {
                        activity.adapter?.setNewData(result.data)
                    }
                } else {
                    // Later pages are appended. A null list is replaced by an empty one, so
                    // addData is still called.
                    activity.adapter?.addData(result.data?:ArrayList<GuessSchemeBean>())
                }
                activity.needLoad = false
                // loadMoreComplete lets the adapter fire onLoadMore again when the user reaches
                // the end.
                activity.adapter?.loadMoreComplete()
            } else if (activity.currentPage > 1) {
                activity.needLoad = false
                // onLoadMore advanced currentPage before the request, so it is rolled back here.
                // For example, if page 3 fails, currentPage returns to 2, and the next load-more
                // asks for page 3 again.
                activity.currentPage -= 1
                activity.adapter?.loadMoreFail()
            } else {
                activity.needLoad = true
                activity.loadingLayout.showError()
            }
        }

        fun onLoadMore(activity: PlanListActivity) {
            // A page with fewer than 10 items is the last one
            if (activity.lastPageSize < 10) {
                if (activity.currentPage > 1) {
                    // When later pages exist, loadMoreEnd is called with no argument. When only
                    // the first page exists, it is called with true, which asks the adapter to
                    // hide its end-of-list footer.
                    activity.adapter?.loadMoreEnd()
                } else {
                    activity.adapter?.loadMoreEnd(true)
                }
            } else {
                // The page number is raised before the request. handleListResult lowers it again
                // if that page fails.
                activity.currentPage += 1
                activity.loadingMsg()
            }
        }

        /**
         * The model comes from the project's ViewModelProviders, scoped to this activity.
         */
        private fun createModel(activity: PlanListActivity) = ViewModelProviders.of(activity).get(PlanListModel::class.java)
    }

    /**
     * Created on the first getModel call, which happens from initView or loadingMsg.
     */
    val modelLazy: Lazy<PlanListModel> = lazy { createModel(this) }
    /**
     * Starts at 0, so a load-more fired before any successful result ends the list at once.
     */
    var lastPageSize: Int = 0
    /**
     * Page index starting at 1. Page 1 replaces the adapter's data, and higher pages append to it.
     */
    var currentPage = 1
    var adapter: PlanListAdapter? = null
    lateinit var loadingLayout: LoadingLayout
    lateinit var planListView: RecyclerView
    lateinit var appBar: AppBarLayout
    lateinit var collapsingToolbar: CollapsingToolbarLayout
    lateinit var topLayout: LinearLayout
    lateinit var awayTeamView: TextView
    lateinit var awayAvatarView: SimpleDraweeView
    lateinit var homeAvatarView: SimpleDraweeView
    lateinit var homeTeamView: TextView
    lateinit var gameTimeView: TextView
    lateinit var titleLayout: LinearLayout
    lateinit var activityNameView: TextView
    lateinit var backButton: ImageView
    lateinit var entrySource : String
    lateinit var topView: View
    /**
     * Starts true so the first onResume loads. It is set to true again only when page 1 fails.
     */
    var needLoad: Boolean = true
    lateinit var homeAvatarUri: String
    lateinit var awayAvatarUri: String

    private fun initAdapter() {
        adapter = PlanListAdapter()
        planListView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        planListView.adapter = adapter
        // bindToRecyclerView ties the adapter's load-more and empty views to this list. It runs
        // before those views and the listener are set below.
        planListView.setHasFixedSize(true)
        adapter?.bindToRecyclerView(planListView)
        adapter?.setLoadMoreView(CustomLoadMoreView())
        adapter?.setOnLoadMoreListener { onLoadMore(this) }
    }

    override fun initSystemBarTintManager() {
        mImmersionBar = ImmersionBar.with(this)
        // The view with id top_view is used as the status-bar spacer. Dark status-bar icons are
        // requested.
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white, 0.0f)
                .init()
    }

    private fun initViews() {
        topView = findViewById(R.id.top_view)
        backButton = findViewById(R.id.iv_back)
        activityNameView = findViewById(R.id.tv_activity_name)
        titleLayout = findViewById(R.id.ll_title)
        gameTimeView = findViewById(R.id.game_time)
        homeTeamView = findViewById(R.id.mHTeam)
        homeAvatarView = findViewById(R.id.mHAvatar)
        awayAvatarView = findViewById(R.id.mAAvatar)
        awayTeamView = findViewById(R.id.mATeam)
        topLayout = findViewById(R.id.top_layout)
        collapsingToolbar = findViewById(R.id.collapsing_toolbar)
        appBar = findViewById(R.id.app_bar)
        planListView = findViewById(R.id.plan_list)
        loadingLayout = findViewById(R.id.mLoadingLayout)
    }

    override fun getToolbarShow(): Boolean {
        return false
    }

    override fun initView() {
        initViews()
        initAdapter()
        backButton.setOnClickListener { onBackClicked(this, it) }
        // The observer is tied to this activity's lifecycle. Each posted result, for page 1 or a
        // later page, goes through handleListResult.
        getModel().listData.observe(this, Observer { handleListResult(this, it) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_list)
        // A missing "entry" extra becomes an empty string before it is tracked as entranceSource
        // with the GuessList event.
        entrySource = intent?.getStringExtra("entry")?:""
        SensorsManager.put("entranceSource",entrySource).track("GuessList")
        appBar.setExpanded(true)
        gameTimeView.text = intent.getStringExtra("game_time")
        var isReserve = intent.getBooleanExtra("is_reserve",false)
        // Reserved matches show the two teams swapped
        if (isReserve){
            homeTeamView.text = intent.getStringExtra("mATeam")?:""
            awayTeamView.text = intent.getStringExtra("mHTeam")?:""
            homeAvatarUri = intent.getStringExtra("mAAvatar")?:""
            awayAvatarUri = intent.getStringExtra("mHAvatar")?:""
        }else{
            homeTeamView.text = intent.getStringExtra("mHTeam")?:""
            awayTeamView.text = intent.getStringExtra("mATeam")?:""
            homeAvatarUri = intent.getStringExtra("mHAvatar")?:""
            awayAvatarUri = intent.getStringExtra("mAAvatar")?:""
        }
        // An empty URI skips setImageURI, so the avatar view keeps whatever its layout shows.
        if (homeAvatarUri.isNotEmpty()) {
            homeAvatarView.setImageURI(homeAvatarUri)
        }
        if (awayAvatarUri.isNotEmpty()) {
            awayAvatarView.setImageURI(awayAvatarUri)
        }
    }

    private fun loadData() {
        // Once a page has loaded, needLoad is false, so coming back to the activity does not
        // refetch or reset the list.
        if (needLoad) {
            loadingLayout.showLoading()
            loadingMsg()
        }
        // This check runs whether or not a request was sent. When offline, it replaces the loading
        // or content view with the error view.
        if (!SoraApplication.getInstance().isNetworkAvailable) {
            loadingLayout.showError()
        }
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    private fun loadingMsg() {
        // The mid extra is parsed as an Int. A missing or non-numeric value such as "abc" is sent
        // as -1, while "123" is sent as 123.
        getModel().getPlanList(intent.getStringExtra("mid")?.toIntOrNull()?:-1,currentPage)
    }

    fun getModel() = modelLazy.value
}
