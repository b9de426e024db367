/*
 * Shows a pull-to-refresh list of news items for one tab and sub-tab, both read from the fragment
 * arguments. Each refresh calls the view model's initData, and dataObserver receives the LiveData
 * result. It ends the refresh, fills the adapter or picks an empty or error view, and may flash a
 * "new content" notice. Becoming visible with an empty list starts a refresh. A login change does
 * the same, but only for tab "999" with sub-tab "1". Scrolling posts NewsScrollEvent through
 * EventBus, which is registered in onCreateView and unregistered in onDestroyView.
 */
package tv.douyu.news.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast

import com.litesuits.common.assist.Network
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.Util
import com.umeng.analytics.MobclickAgent

import de.greenrobot.event.EventBus

import kotlinx.android.synthetic.main.fragment_news_list.*

import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.utils.PixelUtl

import tv.douyu.base.view.BicycleLoadingLayout
import tv.douyu.news.adapter.NewsHotAdapter
import tv.douyu.news.bean.NewsSubTabBean
import tv.douyu.news.bean.NewsTabBean
import tv.douyu.news.bean.NormalNewsBean
import tv.douyu.news.model.NewsHotModel
import tv.douyu.view.eventbus.LoginStateRefreshEvent
import tv.douyu.view.eventbus.NewsScrollEvent

class NewsHotFragment : SoraFragment(){
    private val adapter by lazy { NewsHotAdapter() }
    /**
     * Obtained through ViewModelProviders.of(this), so the model is scoped to this fragment, not
     * to the activity.
     */
    private val model by lazy { ViewModelProviders.of(this).get(NewsHotModel::class.java) }

    /**
     * Overwritten from the "newsTab" argument in onViewCreatedForKotlin, which replaces any value
     * passed earlier to setNewsTab. Its tab goes to initData, and its name labels scroll events.
     */
    private var newsTab: NewsTabBean? = null

    private var subTab: NewsSubTabBean? = null

    fun getNewsTab(): NewsTabBean? {
        return newsTab
    }

    fun setNewsTab(newsTab: NewsTabBean?) {
        this.newsTab = newsTab
    }


    /**
     * Reads the argument directly, so it works before the view exists and ignores setNewsTab.
     */
    override fun getTitle(): String? {
        return (arguments?.getSerializable("newsTab") as? NewsTabBean)?.name
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        onCreateView(inflater, container, savedInstanceState, R.layout.fragment_news_list)
        // EventBus finds onEventMainThread by its name, so that handler only runs between this
        // call and the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        return mRootView
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    fun onEventMainThread(event: LoginStateRefreshEvent) {
        // Clearing the adapter first makes onRefreshBegin see an empty list, so it calls
        // initData(true, ...) and shows the empty view.
        if (TextUtils.equals("999", model.tab) && TextUtils.equals("1", model.stab)) {
            adapter.setNewData(null)
            refresh_layout?.autoRefresh(false, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resetting to null before observing means a list from an earlier view is not redelivered.
        // The observer gets null, ends the refresh and returns.
        model.newsList.value = null
        model.newsList.observe(this, dataObserver)
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        subTab = arguments?.getSerializable("subTab") as? NewsSubTabBean

        newsTab = arguments?.getSerializable("newsTab") as? NewsTabBean


        refresh_layout.setHeaderView(BicycleLoadingLayout(activity).apply {
            setPadding(0, PixelUtl.dp2px(this@NewsHotFragment.context, 16f), 0, PixelUtl.dp2px(this@NewsHotFragment.context, 16f))
        })
        refresh_layout.setDisableLoadMore(true)
        refresh_layout.setEnableOverScroll(false)
        refresh_layout.setEnableKeepRefreshView(true)
        refresh_layout.setEnablePinRefreshViewWhileLoading(true)
        refresh_layout
                .setOnRefreshListener(object : RefreshingListenerAdapter() {
                    // With network, an empty list gets the empty view and initData(true, ...),
                    // while a shown list gets initData(false, ...). Without network, an empty list
                    // still calls initData(true, ...), a shown list just ends the refresh, and a
                    // toast appears either way.
                    override fun onRefreshBegin(isRefresh: Boolean) {
                        if (Network.isConnected(SoraApplication.getInstance())) {
                            if (adapter.data.isEmpty()) {
                                adapter.setEmptyView(R.layout.news_list_empty_view)
                                model.initData(true, newsTab?.tab, subTab?.stab)
                            } else {
                                model.initData(false, newsTab?.tab, subTab?.stab)
                            }
                        } else {
                            if (adapter.data.isEmpty()) {
                                model.initData(true, newsTab?.tab, subTab?.stab)
                            } else {
                                refresh_layout.refreshComplete()
                            }
                            Toast.makeText(context!!, "无网络连接,请检查网络", Toast.LENGTH_SHORT).show()
                        }
                        MobclickAgent.onEvent(mActivity, "feeds_list_refresh_click")
                    }
                })

        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        news_list.layoutManager = manager

        news_list.setHasFixedSize(true)
        news_list.layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.reco_layout)
        news_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Limits posting to once per scroll gesture; it is reset only when scrolling goes
            // idle.
            private var eventPosted: Boolean = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    eventPosted = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Any positive dy posts false, but posting true needs dy below -40 in a single
                // callback. For example, dy = -30 posts nothing while dy = -50 posts true.
                if (dy > 0 && !eventPosted) {
                    EventBus.getDefault().post(NewsScrollEvent(false, getNewsTab()?.name))
                    eventPosted = true
                } else if (dy < -40 && !eventPosted) {
                    EventBus.getDefault().post(NewsScrollEvent(true, getNewsTab()?.name))
                    eventPosted = true
                }
            }
        })

        // Hands the adapter the lifecycle, the list, the model's newsDao, a fixed label and both
        // tab names.
        adapter
                .init(lifecycle, news_list, model.newsDao, "资讯列表", newsTab?.name, subTab?.name)
        var endView: View = View.inflate(context, R.layout.item_news_end, null)
        // Tapping the end-of-list footer scrolls back to the top and starts a refresh.
        endView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                news_list.smoothScrollToPosition(0)
                refresh_layout?.autoRefresh()
            }
        })
        adapter.setFooterView(endView)
    }

    private fun showNewContentNotice(size: Int) {
        // A size of 0 does nothing, which is how dataObserver skips the notice for error 1.
        if (size != 0) {
            tv_notice.text = "发现了" + size + "条新内容"
            tv_notice.setBackgroundResource(R.drawable.news_new_notice)
            tv_notice.visibility = View.VISIBLE
            tv_notice.clearAnimation()
            tv_notice.alpha = 0f
            // Setting the absolute y to 0 before translating by 16dp makes every notice start from
            // the same place, even if an earlier animation was cut off.
            tv_notice.y = 0f
            tv_notice.animate().translationYBy(Util.dp2px(16f)).alpha(1f)
            // Hides the notice only if no newer notice replaced it in the meantime
            val runnable = object : Runnable {
                override fun run() {
                    if (this == tv_notice?.tag) {
                        tv_notice?.animate()?.translationYBy(-Util.dp2px(16f))?.alpha(0f)
                        // Clearing the tag tells any still-pending runnable that no notice is
                        // active.
                        tv_notice?.tag = null
                    }
                }
            }
            tv_notice.tag = runnable
            tv_notice.postDelayed(runnable, 1000L)
        }

    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // Refreshes only when the list is empty, so returning to a tab that is already loaded does
        // not reload it.
        if (isVisibleToUser && adapter.data.isEmpty()) {
            news_list?.postDelayed({
                refresh_layout?.autoRefresh()
            }, 20)
        }
    }


    fun scrollToTop() {
        // news_list is null-checked, so this is a no-op when the view is not created.
        news_list?.smoothScrollToPosition(0)
    }

    private val dataObserver = Observer<QieResult<MutableList<NormalNewsBean>>> {
        // Runs on every delivery, including null, so the refresh indicator always stops.
        refresh_layout.refreshComplete()
        if (it == null) {
            return@Observer
        }
        if (it.error == 0) {
            // 成功
            if (it.data != null) {
                // Replaces the whole list and replays the layout animation. The notice count is
                // the size of the full returned list; 12 items give "发现了12条新内容".
                adapter.setNewData(it.data)
                news_list.startLayoutAnimation()
                showNewContentNotice(it.data.size)
            }
        } else {
            // 失败
            if (adapter.data.isEmpty()) {
                // 没有数据
                if (it.error != 3 && it.error != 1) {
                    adapter.setEmptyView(com.torvevia.task.R.layout.loading_error_layout)
                    adapter.emptyView.findViewById<View>(com.torvevia.task.R.id.btn_refresh_data).setOnClickListener {
                        refresh_layout?.autoRefresh()
                    }
                } else {
                    adapter.setEmptyView(com.torvevia.task.R.layout.view_loading_layout_empty)
                }
            } else {
                // 有数据
                if (it.error == 1) {
                    showNewContentNotice(0)
                } else {
                    it.msg?.let {
                        Toast.makeText(context!!, it, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
