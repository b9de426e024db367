/*
 * Shows a pull-to-refresh vertical list of news items for one tab and sub-tab, both read from the
 * fragment arguments. A refresh can start from a pull, from the page becoming visible while empty,
 * from the footer, or from a bottom-bar event. Each one calls NewsHotModel.initData, and the
 * result comes back through the model's newsList LiveData to one observer. That observer fills the
 * adapter, picks the empty or error view, and shows a short banner. The lateinit views are bound
 * in initView, and both the refresh setup and the observer use them, so initView must run first.
 */
package com.tencent.tv.qie.news.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.litesuits.common.assist.Network
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.news.adapter.NewsHotAdapter
import com.tencent.tv.qie.news.bean.NewsSubTabBean
import com.tencent.tv.qie.news.bean.NewsTabBean
import com.tencent.tv.qie.news.bean.NormalNewsBean
import com.tencent.tv.qie.news.event.NewsScrollEvent
import com.tencent.tv.qie.news.model.NewsHotModel
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.umeng.analytics.MobclickAgent
import de.greenrobot.event.EventBus
import me.dkzwm.widget.srl.RefreshingListenerAdapter
import me.dkzwm.widget.srl.util.PixelUtl
import tv.douyu.base.view.BicycleLoadingLayout
import tv.douyu.base.view.CustomSmoothRefreshLayout
import tv.douyu.view.eventbus.LoginStateRefreshEvent

class NewsHotFragment : SoraFragment() {
    private val adapter by lazy { NewsHotAdapter() }
    private val model by lazy { ViewModelProviders.of(this).get(NewsHotModel::class.java) }
    var newsTab: NewsTabBean? = null
    private var subTab: NewsSubTabBean? = null
    /**
     * Each emission ends the refresh spinner, including a null one. What a failure shows depends
     * on whether the list already holds items. An empty list gets the plain empty layout for codes
     * 3 or 1, or the error layout with a retry button for any other code. A filled list keeps its
     * items and only gets a toast of the message, or nothing for code 1.
     */
    private val oberver =
        Observer<QieResult<List<NormalNewsBean>>> { result: QieResult<List<NormalNewsBean>>? ->
            refresh_layout.refreshComplete()
            // A null value arrives once after onViewCreated clears the LiveData, and it must not
            // touch the list.
            if (result == null) {
                return@Observer
            }
            if (result.error == 0) {
                if (result.data != null) {
                    adapter.setNewData(result.data)
                    news_list.startLayoutAnimation()
                    // The count shown is the size of the whole returned list, not a difference
                    // from the old one. For example, 12 items gives a banner for 12.
                    showNotice(result.data!!.size)
                }
            } else if (adapter.data.isEmpty()) {
                if (result.error == 3 || result.error == 1) {
                    adapter.setEmptyView(R.layout.view_loading_layout_empty)
                } else {
                    //其他错误全部是 Error
                    adapter.setEmptyView(R.layout.loading_error_layout)
                    // The retry button exists only in the error layout. It re-enters the same
                    // onRefreshing path as a manual pull.
                    adapter.emptyView.findViewById<View>(R.id.btn_refresh_data)
                        .setOnClickListener {
                            refresh_layout.autoRefresh()
                        }
                }
            } else {
                if (result.error == 1) {
                    // showNotice returns at once for 0, so this branch shows nothing on screen.
                    showNotice(0)
                } else {
                    result.msg?.run {
                        Toast.makeText(requireContext(), this, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

    private lateinit var news_list: RecyclerView

    private lateinit var refresh_layout: CustomSmoothRefreshLayout

    /**
     * The smooth scroll and the refresh start together, so the refresh does not wait for the
     * scroll to finish.
     */
    private fun scrollToTopAndRefresh(fragment: NewsHotFragment) {
        fragment.news_list.smoothScrollToPosition(0)
        fragment.refresh_layout.autoRefresh()
    }

    private fun autoRefresh(fragment: NewsHotFragment) {
        fragment.refresh_layout.autoRefresh()
    }

    private fun initViews(view: View) {
        news_list = view.findViewById(R.id.news_list)
        refresh_layout = view.findViewById(R.id.refresh_layout)
        tv_notice = view.findViewById(R.id.tv_notice)
    }

    private lateinit var tv_notice: TextView
    override fun getTitle(): String? {
        // This reads the arguments directly instead of the newsTab field, so it works even before
        // onViewCreatedForKotlin has filled that field.
        val newsTab = arguments?.getSerializable("newsTab") as? NewsTabBean
        return newsTab?.name
    }

    override fun initView() {
        super.initView()
        initViews(requireView())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class inflates the layout into mRootView. Registering here pairs with the
        // unregister in onDestroyView, which ties bus delivery to the view's lifetime.
        onCreateView(inflater, container, savedInstanceState, R.layout.fragment_news_list)
        EventBus.getDefault().register(this)
        return mRootView
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    fun onEventMainThread(event: LoginStateRefreshEvent) {
        // Reacts only when the model's tab and stab equal these exact literals. Clearing the list
        // first means the refreshed result is handled by the empty-list branches of the observer.
        if (TextUtils.equals("999", model.tab) && TextUtils.equals("1", model.stab)) {
            adapter.setNewData(null)
            refresh_layout.autoRefresh(false, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears any result left in the model from an earlier view, so stale data is not applied
        // to the new adapter. The observer ignores the null this causes.
        model.newsList.value = null
        model.newsList.observe(viewLifecycleOwner, oberver)
    }

    override fun onViewCreatedForKotlin(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        // Missing arguments leave these fields null, and initData is then called with null tab
        // ids.
        subTab = arguments?.getSerializable("subTab") as? NewsSubTabBean
        newsTab = arguments?.getSerializable("newsTab") as? NewsTabBean
        var refreshHeaderView = BicycleLoadingLayout(activity)
        refreshHeaderView.setPadding(
            0,
            PixelUtl.dp2px(requireContext(), 16f),
            0,
            PixelUtl.dp2px(requireContext(), 16f)
        )

        refresh_layout.apply {
            setHeaderView(refreshHeaderView)
            setDisableLoadMore(true)
            setEnableOverScroll(false)
            setEnableKeepRefreshView(true)
            setEnablePinRefreshViewWhileLoading(false)
            setOnRefreshListener(object : RefreshingListenerAdapter() {
                override fun onRefreshing() {
                    // When online, an empty list gets a placeholder view and calls initData(true),
                    // while a filled list calls initData(false). When offline, an empty list still
                    // calls initData(true), but a filled list just stops the spinner. Both offline
                    // cases show the no-network toast, and every refresh logs the analytics event.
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
                        Toast.makeText(requireContext(), "无网络连接,请检查网络", Toast.LENGTH_SHORT).show()
                    }
                    MobclickAgent.onEvent(mActivity, "feeds_list_refresh_click")
                }
            })
        }
        val layout = LinearLayoutManager(context)
        layout.orientation = RecyclerView.VERTICAL
        news_list.layoutManager = layout
        news_list.setHasFixedSize(true)
        news_list.layoutAnimation = AnimationUtils.loadLayoutAnimation(
            context, R.anim.reco_layout
        )
        news_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Limits posting to at most one NewsScrollEvent per scroll. The flag resets only when
            // scrolling goes idle.
            private var alreadyPost = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    alreadyPost = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A downward scroll posts false on any positive dy. An upward scroll posts true
                // only when a single callback moves more than 40 px, so dy = -30 posts nothing.
                if (dy > 0) {
                    if (!alreadyPost) {
                        EventBus.getDefault().post(NewsScrollEvent(false, newsTab?.name))
                        alreadyPost = true
                    }
                } else if (dy < -40) {
                    if (!alreadyPost) {
                        EventBus.getDefault().post(NewsScrollEvent(true, newsTab?.name))
                        alreadyPost = true
                    }
                }
            }
        })
        // The adapter gets the fragment lifecycle, the list view, the model's newsDao, and labels
        // built from the tab names, which may be null.
        adapter.init(
            lifecycle, news_list,
            model.newsDao, "资讯列表", newsTab?.name, subTab?.name
        )
        val footerView = View.inflate(context, R.layout.item_news_end, null)
        // Tapping the end-of-list footer scrolls back to the top and reloads.
        footerView.setOnClickListener {
            scrollToTopAndRefresh(this)
        }
        adapter.setFooterView(footerView)

        QieBaseEventBus.observe(this, object : EventObserver() {
            @EventObserve("event_bottom_bar_refresh")
            override fun onReceive(name: String, data: Any?) {
                // Only the fragment the user can see reacts to the bottom-bar refresh. The 20 ms
                // post runs the work after the current frame, and it jumps to the top without
                // smoothing.
                if (isVisibleToUser) {
                    news_list.postDelayed({
                        scrollAndRefresh(this@NewsHotFragment)
                    }, 20)
                }
            }

            private fun scrollAndRefresh(fragment: NewsHotFragment) {
                fragment.news_list.scrollToPosition(0)
                fragment.refresh_layout.autoRefresh()
            }
        })
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // Only an empty list reloads on becoming visible. A list that already has items keeps them
        // until the user pulls.
        if (isVisibleToUser && adapter.data.isEmpty()) {
            news_list.postDelayed({
                autoRefresh(this)
            }, 20)
        }
    }

    private fun showNotice(newsSize: Int) {
        if (newsSize == 0) {
            return
        }
        // For example, showNotice(5) sets the text to "发现了5条新内容".
        tv_notice.text = "发现了" + newsSize + "条新内容"
        tv_notice.setBackgroundResource(R.drawable.news_new_notice)
        tv_notice.visibility = View.VISIBLE
        // Starts the banner from alpha 0 at y 0. It then slides down 16 dp while fading in.
        tv_notice.clearAnimation()
        tv_notice.run {
            alpha = 0f
            y = 0f
            animate().translationYBy(Util.dp2px(16f).toFloat()).alpha(1f)
        }
        // Hides the notice only if no newer notice has replaced this runnable as the tag
        val hide = object : Runnable {
            override fun run() {
                if (this == tv_notice.tag) {
                    tv_notice.run {
                        animate()?.translationYBy(-Util.dp2px(16f).toFloat())?.alpha(0f)
                    }
                    tv_notice.tag = null
                }
            }
        }
        // The tag is a token that the hide runnable checks. For example, calls at 0 ms and 600 ms
        // give two runnables, but only the second still matches the tag, so the banner hides at
        // 1600 ms.
        tv_notice.tag = hide
        tv_notice.postDelayed(hide, 1000)
    }

    /**
     * Scrolls smoothly to the top without starting a refresh, unlike the footer tap.
     */
    fun scrollToTop() {
        news_list.smoothScrollToPosition(0)
    }
}
