/*
 * Shows one expert's profile and a paged list of that expert's schemes, with the expert id taken
 * from the launching intent. Setup runs in onPostCreate: it wires the collapsing header, the list
 * adapter and an observer on the view model's expertInfo result, then starts the first load. Each
 * result's errorCode decides whether the list is replaced, appended to or marked failed, so
 * initial load and load-more share one observer.
 */
package tv.douyu.guess

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.gyf.barlibrary.ImmersionBar
import com.umeng.analytics.MobclickAgent

import com.tencent.tv.qie.R

import tv.douyu.base.BaseBackActivity
import tv.douyu.guess.model.GuessExpertViewModel
import tv.douyu.guess.mvc.adapter.SchemeListAdapter
import com.tencent.tv.qie.util.DisPlayUtil
import tv.douyu.misc.util.SwitchUtil
import tv.douyu.model.bean.SchemeListItemBean
import tv.douyu.view.view.LoadingLayout

class GuessExpertInfoActivity : BaseBackActivity() {


    /**
     * Set in onPostCreate before any load is started; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var uid: String

    /**
     * Created on first access through mViewModel, so the view model is only resolved once the
     * activity is already running.
     */
    private val viewModelLazy: Lazy<GuessExpertViewModel> = lazy { ViewModelProviders.of(this as FragmentActivity).get(GuessExpertViewModel::class.java) }
    private lateinit var mAdapter: SchemeListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guess_expert_info)


    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        MobclickAgent.onEvent(context, "6_guess_specialist_details", intent?.getStringExtra("from"))
        findViewById<ImageView>(R.id.expert_back).setOnClickListener {
            finish()
        }
        // A missing extra becomes an empty string, which is still passed to both the first load
        // and every load-more request.
        uid = intent?.getStringExtra("uid") ?: ""

        adjustToolbarHeight()
        findViewById<AppBarLayout>(R.id.mExpertAppBar).addOnOffsetChangedListener { p0, p1 ->
            val title = findViewById<TextView>(R.id.mExpertTitle)
            // The offset is negative while the bar collapses, so the sum is zero only when it is
            // fully collapsed, e.g. range 300 and offset -300; only then is the title shown.
            if (p0.totalScrollRange + p1 == 0) {
                title.visibility = View.VISIBLE
            } else {
                title.visibility = View.GONE
            }
        }

        mAdapter = SchemeListAdapter(R.layout.item_plan_recorder, false)
        findViewById<RecyclerView>(R.id.mExpertSchemeList).layoutManager = LinearLayoutManager(context)
        mAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.mExpertSchemeList))
        // Load-more reuses the same uid, and its result comes back through the observer as
        // errorCode 1.
        mAdapter.setOnLoadMoreListener {
            mViewModel.loadMoreData(uid)
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (position < adapter.data.size) {
                val bundle = Bundle()
                bundle.putString("shceme_id", (adapter.data[position] as SchemeListItemBean).id)
                bundle.putString("from", "专家详情页")
                SwitchUtil.startActivity(activity, GuessSchemeDetailActivity::class.java, bundle)
            }
        }

        mViewModel.expertInfo.observe(this, Observer<GuessExpertViewModel.Result> { it ->
            when (it?.errorCode) {
                // Replaces the whole list and header; the empty view is set only after setNewData,
                // so it reflects the new data.
                0 -> {
                    val userInfo = GuessExpertBean()
                    val user = it?.data?.user_info
                    userInfo.uid = user?.uid
                    userInfo.nickname = user?.nickname
                    userInfo.tag_win = user?.tag_win
                    userInfo.tag_history = user?.tag_history

                    findViewById<GuessExpertInfoView>(R.id.mGuessExpertView).setData(userInfo)

                    findViewById<TextView>(R.id.mGuessExpertAutograph).text = user?.desc
                    val schemeList = it?.data?.scheme_list
                    if (schemeList != null) {
                        mAdapter.setNewData(schemeList)
                    }

                    findViewById<TextView>(R.id.mExpertTitle).text = user?.nickname
                    if (mAdapter.data.isEmpty()) {
                        mAdapter.setEmptyView(R.layout.view_no_data);
                    }
                    findViewById<LoadingLayout>(R.id.mLoadingLayout).showContent()
                }
                // loadMoreComplete runs first, then an empty page ends paging before the (empty)
                // append.
                1 -> {
                    mAdapter.loadMoreComplete()
                    val schemeList = it?.data?.scheme_list
                    if (schemeList != null) {
                        if (schemeList.isEmpty()) {
                            mAdapter.loadMoreEnd(true)
                        }
                        mAdapter.addData(schemeList)
                    }

                }
                -1 -> {
                    // The full error screen appears only when nothing is shown yet; otherwise only
                    // the load-more footer reports the failure.
                    if (mAdapter.data.isEmpty()) {
                        findViewById<LoadingLayout>(R.id.mLoadingLayout).showError()
                    }
                    mAdapter.loadMoreComplete()
                    mAdapter.loadMoreFail()

                }
            }
        })
        // Must run after the observer is registered and uid is set, since it shows the loading
        // state and starts the first request.
        loadExpertData()
    }

    private fun loadExpertData() {
        findViewById<LoadingLayout>(R.id.mLoadingLayout).showLoading()
        mViewModel.loadData(uid)
    }

    override fun initSystemBarTintManager() {
        mImmersionBar = ImmersionBar.with(this)
        // 沉浸式状态栏
        mImmersionBar.statusBarView(R.id.status_bar).init()
    }

    /**
     * 调整标题栏高度
     */
    private fun adjustToolbarHeight() {
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        val toolbar = findViewById<Toolbar>(R.id.mExpertToolbar)
        val layoutParams = toolbar.layoutParams
        // The toolbar grows by the status bar height, e.g. a 72px status bar plus 30dp at density
        // 3 (90px) gives 162px.
        layoutParams.height = statusBarHeight + DisPlayUtil.dip2px(context, 30f)
    }

    override fun getToolbarShow(): Boolean {
        return false
    }

    /**
     * Each read goes through viewModelLazy, so every caller shares the same view model instance.
     */
    private val mViewModel: GuessExpertViewModel
        get() = viewModelLazy.value
}
