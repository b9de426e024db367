/*
 * Shows a two-column grid of recommended live rooms for the current room's category, and opens a
 * room when an item is tapped. The category id arrives through a greenrobot EventBus room-info
 * event. A load is then requested from RoomLiveViewModel at once if the page is visible, or later
 * in onVisible. The view model's result and error LiveData drive the adapter and the loading
 * layout, while a theme-change LiveEventBus channel recolours both. EventBus registration happens
 * in onCreateView and is undone in onDestroyView.
 */
package tv.douyu.view.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean
import com.tencent.tv.qie.ui.theme.RoomThemeManager
import com.tencent.tv.qie.util.Util

import de.greenrobot.event.EventBus

import kotlinx.android.synthetic.main.fragment_room_related_live.*

import tv.douyu.base.util.ToastUtils
import tv.douyu.base.view.LoadingStatusThemeLayout
import tv.douyu.base.view.SpacesTwoItemDecoration
import tv.douyu.control.adapter.room.RoomLiveAdapter
import tv.douyu.misc.util.SwitchUtil
import tv.douyu.model.bean.LiveBean
import tv.douyu.view.eventbus.RoomInfoLoadSuccessEvent
import tv.douyu.view.model.RoomLiveViewModel

class RoomRelatedLiveFragment : SoraFragment() {

    /**
     * The view model, layout manager and adapter are built lazily on first access, so mActivity
     * must already be set when initUI first touches them.
     */
    private val modelLazy = lazy { ViewModelProviders.of(this).get(RoomLiveViewModel::class.java) }
    private val gridLayoutManagerLazy = lazy { GridLayoutManager(mActivity, 2) }
    private val adapterLazy = lazy { RoomLiveAdapter() }
    private val model by modelLazy
    private val layoutManager by gridLayoutManagerLazy

    companion object {
        val TYPE_PLAYER = 1
        val GOTO_TYPE = "goto_type"
    }

    /**
     * Stays null until a room-info event arrives; onVisible and the event handler skip loading
     * while it is null.
     */
    private var cateId: String? = null
    private val adapter by adapterLazy

    /**
     * 监听房间信息
     */
    fun onEventMainThread(event: RoomInfoLoadSuccessEvent) {
        // Each event overwrites the id, even with null; when the page is hidden, the load is
        // deferred to the next onVisible.
        cateId = event.roomInfo?.getCateID()
        if (isVisibleToUser() && cateId != null) {
            loadRecommendations(cateId!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        onCreateView(inflater, container, savedInstanceState, R.layout.fragment_room_related_live)
        // Registration comes after inflation and is paired with the unregister in onDestroyView,
        // so events are delivered only while the view exists.
        EventBus.getDefault().register(this)
        return mRootView
    }

    override fun initUI() {
        mRvLive.layoutManager = layoutManager
        mRvLive.addItemDecoration(SpacesTwoItemDecoration(Util.dip2px(mActivity, 12f), Util.dip2px(mActivity, 1.5f), Util.dip2px(mActivity, 12f)))
        // With no item animator, replacing the whole list through setNewData redraws items without
        // change animations.
        mRvLive.itemAnimator = null
        adapter.bindToRecyclerView(mRvLive)
        adapter.setOnItemClickListener { _, _, position ->
            if (!(mActivity.application as SoraApplication).isNetworkAvailable()) {
                // Returns before building the bundle, so nothing is opened while offline.
                ToastUtils.getInstance().toast(getString(com.torvevia.task.R.string.network_disconnect))
                return@setOnItemClickListener
            }
            val bundle = Bundle()
            bundle.putString("roomId", (adapter.getItem(position) as LiveBean?)?.id)
            bundle.putString("cate_type", (adapter.getItem(position) as LiveBean?)?.cateType)
            bundle.putInt(RoomRelatedLiveFragment.GOTO_TYPE, TYPE_PLAYER)
            (adapter.getItem(position) as LiveBean?)?.showStyle.let { SwitchUtil.play(it, bundle, "直播列表", position) }
            // For showStyle "2", the hosting activity is finished after play has been requested.
            if ("2" == (adapter.getItem(position) as LiveBean?)?.showStyle)
                mActivity.finish()

        }
    }

    override fun onVisible() {
        if (cateId != null) {
            // The placeholder is shown only when nothing is listed yet, so a reload keeps existing
            // items on screen.
            if (adapter.data.isEmpty())
                mLoadingLayout.setPlaceholderImage(R.drawable.bg_default_live_list)
            loadRecommendations(cateId!!)
        }
    }


    override fun initViewModel() {
        model.liveResult.observe(this, Observer {
            // A null or empty result shows the empty state; otherwise the adapter's data is
            // replaced wholesale and the loading layout is hidden.
            if (it == null || it.isEmpty()) {
                mLoadingLayout.setLoadingStatus(LoadingStatusThemeLayout.Status.LOADING_EMPTY, null)
            } else {
                adapter.setNewData(it as List<Any>)
                mLoadingLayout.setGone()
            }
        })
        model.error.observe(this, Observer { _ ->
            if (adapter.data.isEmpty()) {
                // Errors are ignored once items are shown; otherwise the error state offers a
                // retry that reloads the current cateId.
                mLoadingLayout.setLoadingStatus(LoadingStatusThemeLayout.Status.LOADING_ERROR, object : LoadingStatusThemeLayout.OnRefreshDataInterface {
                    override fun onRefreshData() {
                        mLoadingLayout.setPlaceholderImage(R.drawable.bg_default_live_list)
                        loadRecommendations(cateId!!)
                    }
                })
            }
        })
        LiveEventBus.get("EVENT_THEME_CHANGE", RoomThemeInfoBean::class.java).observe(this, Observer {
            adapter.updateTheme(it)
            // A null theme restores the default gray background; otherwise the theme's main colour
            // string is parsed by RoomThemeManager.
            if (it == null) {
                mLoadingLayout.setBackgroundResource(com.torvevia.task.R.color.color_gray_background)
            } else {
                mLoadingLayout.setBackgroundColor(RoomThemeManager.parseColor(it.theme_main_color))
            }

        })
    }

    /**
     * 加载推荐的 直播间
     */
    private fun loadRecommendations(cateId: String) {
        // Every load goes through here, and the outcome comes back only through the LiveData
        // observed in initViewModel.
        model.loadRecoLive(cateId)
    }

    override fun getTitle() = "直播"

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
