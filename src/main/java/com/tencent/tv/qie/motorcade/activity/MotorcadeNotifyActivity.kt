/*
 * Shows a paged list of news items for the motorcade whose carId arrives in the intent. initData
 * builds the adapter, observes the view model's news result, then requests the first page. Pages
 * of 20 are fetched by offset. Offset 0 replaces the list, a later offset appends to it, and a
 * failed later page rolls the offset back. Tapping an item's description either opens a live room
 * and reports it to Sensors, or shows a summon response dialog, depending on the item type.
 */
package com.tencent.tv.qie.motorcade.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.motorcade.R
import com.tencent.tv.qie.motorcade.adapter.MotorcadeNotifyAdapter
import com.tencent.tv.qie.motorcade.bean.MotorcadeNews
import com.tencent.tv.qie.motorcade.bean.MotorcadeNewsBean
import com.tencent.tv.qie.motorcade.dialog.MotorcadeResponeListDialog
import com.tencent.tv.qie.motorcade.viewmodel.MotorcadeModel
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.ViewModelProviders
import tv.douyu.base.util.ToastUtils

@Route(path = "/motorcade/notify")
class MotorcadeNotifyActivity : SoraActivity() {

    /**
     * Created on first access, which happens when initData starts observing.
     */
    private val motorcadeViewModel by lazy { createViewModel() }

    private var carId: String = ""
    private var adapter: MotorcadeNotifyAdapter? = null

    /**
     * Offset of the most recently requested page, stepping by 20. Zero marks the first page.
     */
    private var newsOffset = 0

    private lateinit var rv_motorcade_notify: RecyclerView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notify_motorcade)
    }

    private fun createViewModel() = ViewModelProviders.of(this).get(MotorcadeModel::class.java)

    override fun initSystemBarTintManager() {
        super.initSystemBarTintManager()
        mImmersionBar.statusBarColor(R.color.base_F8F8F8).init()
    }

    override fun getToolbarShow(): Boolean = true

    override fun initView() {
        initViews()
        // loadData sends this id, so it must be set before initData requests the first page. A
        // missing extra becomes an empty string.
        carId = intent.getStringExtra("carId") ?: ""
    }

    override fun setToolBarInfo() {
        super.setToolBarInfo()
        actionLayout.setBackgroundColor(resources.getColor(R.color.base_F8F8F8))
    }

    override fun initData() {
        super.initData()
        initAdapter()
        motorcadeViewModel.motorcadeNewsResult.observe(this, Observer<QieResult<*>> {
            // The `!!` throws if a null result is posted.
            if (it!!.isOK) {
                if (newsOffset == 0) {
                    updateUi(it.data as MotorcadeNewsBean)
                } else {
                    val news = (it.data as MotorcadeNewsBean).newsList
                    if (!news.isNullOrEmpty()) {
                        // The page is appended to the adapter's list in place, then the whole list
                        // is redrawn.
                        adapter?.data?.addAll(news)
                        adapter?.notifyDataSetChanged()
                        adapter?.loadMoreComplete()
                    } else {
                        // An empty later page stops further load-more requests.
                        adapter?.loadMoreEnd()
                    }
                }
            } else {
                if (newsOffset == 0) {
                    // A failed first page clears the list, so the empty view set in initAdapter is
                    // shown.
                    adapter?.setNewData(null)
                } else {
                    // Undoes the step taken in loadMoreNews so the next attempt asks for the same
                    // page. For example, a failed load at offset 40 goes back to 20.
                    newsOffset -= 20
                    adapter?.loadMoreFail()
                }
                ToastUtils.getInstance().showNewToast(it.getMsg())
            }
        })
        loadData()
    }

    private fun updateUi(result: MotorcadeNewsBean?) {
        val news = result?.newsList
        adapter?.setNewData(news)
    }

    private fun initViews() {
        rv_motorcade_notify = findViewById(R.id.rv_motorcade_notify)
    }

    private fun initAdapter() {
        // The adapter starts with no data until the first page arrives.
        adapter = MotorcadeNotifyAdapter(null)
        rv_motorcade_notify.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter?.bindToRecyclerView(rv_motorcade_notify)
        val view = LayoutInflater.from(context).inflate(R.layout.empty_view_goal, null)
        (view.findViewById(R.id.tv_empty_tips) as TextView).text = "暂无车队动态"
        adapter?.emptyView = view
        // Child clicks are routed to the companion handler along with this activity.
        adapter?.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, positions: Int ->
            onItemChildClick(this, adapter, view, positions)
        }
        adapter?.setEnableLoadMore(true)
        adapter?.setOnLoadMoreListener(
            {
                loadMoreNews()
            },
            rv_motorcade_notify
        )
    }

    private fun loadMoreNews() {
        if (adapter == null) return
        // fewer items than one page means there is nothing more to load
        val size = adapter!!.data?.size ?: 0
        // The check uses the total loaded count. A first page of 12 stops here, while 20 loaded
        // items move the offset to 20 and fetch again.
        if (size < 20) {
            adapter!!.loadMoreEnd(true)
        } else {
            newsOffset += 20
            loadData()
        }
    }

    private fun loadData() {
        // The page size sent here matches the step of 20 used in loadMoreNews and in the failure
        // rollback.
        motorcadeViewModel.getMotorcadeNews(carId, newsOffset.toString(), " 20")
    }


    companion object {

        private fun onItemChildClick(
            notifyActivity: MotorcadeNotifyActivity,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            positions: Int
        ) {
            // The cast throws if the item at that position is not a MotorcadeNews.
            val news = adapter.getItem(positions) as MotorcadeNews
            // Only taps on the description view act, and only item types 9, 10 and 11 do anything.
            if (view.id == R.id.tv_item_motorcade_info_dynamic_desc) {
                // Type 9 opens the player for the news item's room, labelled with the news-feed
                // source, and then logs the visit.
                if (news.type == 9) {
                    ARouterNavigationManager
                            .instance
                            .goToPlayerActivity(
                                "",
                                news.roomInfo.roomId,
                                news.roomInfo.showStyle,
                                "车队动态",
                                0
                            )
                    notifyActivity.uploadSensor(news)
                } else if (news.type == 10 || news.type == 11) {
                    val summonId = news.summonInfo.summonId
                    val dialog: DialogFragment = MotorcadeResponeListDialog.newInstance(summonId)
                    // The context is cast to AppCompatActivity to reach its fragment manager for
                    // the dialog.
                    val context = notifyActivity.context as AppCompatActivity
                    dialog.show(context.supportFragmentManager, "MotorcadeResponeListDialog")
                }
            }
        }
    }


    /**
     * Every missing field falls back to an empty string, so each property is always sent. A null
     * news item sends all of them empty.
     */
    private fun uploadSensor(news: MotorcadeNews?) {
        var roomId = ""
        var anchorId = ""
        var nickName = ""
        var caption_name = ""
        var carFleetName = ""

        if (news != null) {
            roomId = news.roomInfo?.roomId ?: ""
            anchorId = news.anchorId ?: ""
            nickName = news.roomInfo?.nickname ?: ""
            caption_name = news.captionName ?: ""
            carFleetName = news.carName ?: ""
        }
        SensorsManager.put("roomID",roomId)
                .put("anchorID",anchorId)
                .put("nickName",nickName)
                .put("Captain_Name",caption_name)
                .put("CarFleet_Name",carFleetName)
                .put("entranceSource","车队动态")
                .track("Respond_totheroom")
    }



}
