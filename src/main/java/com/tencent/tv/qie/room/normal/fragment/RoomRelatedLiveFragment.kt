/*
 * Shows live streams related to the current room in a two-column grid with a loading, empty and
 * error status overlay. The category id is not passed in the arguments. It arrives from a sticky
 * "PLAYER_CONTROL_29" room event, and the load goes through RoomLiveViewModel.loadRecoLive. The
 * view model's liveResult and error streams drive showLiveList and showLoadError. A theme change
 * event recolours both the adapter and the status layout. Loads start from the room event while
 * the page is visible, and again from onVisible each time it becomes visible with a known
 * category.
 */
package com.tencent.tv.qie.room.normal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.retrofit.entity.ErrorStatus
import com.tencent.tv.qie.room.common.viewmodel.RoomLiveViewModel
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.room.normal.adapter.RoomLiveAdapter
import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean
import com.tencent.tv.qie.ui.theme.RoomThemeManager
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.base.util.ToastUtils
import tv.douyu.base.view.LoadingStatusThemeLayout
import tv.douyu.base.view.LoadingStatusThemeLayout.Status
import tv.douyu.base.view.SpacesTwoItemDecoration
import tv.douyu.model.bean.LiveBean
import tv.douyu.view.view.player.PlayerActivityControl

class RoomRelatedLiveFragment : SoraFragment() {

    /**
     * The view model, layout manager and adapter are each created on first access, so the view
     * model is scoped to this fragment.
     */
    private val mModel: RoomLiveViewModel by lazy { createModel() }

    private val mGridLayoutManager: GridLayoutManager by lazy { createGridLayoutManager() }

    private val mAdapter: RoomLiveAdapter by lazy { createAdapter() }


    private lateinit var mRvLive: RecyclerView
    private lateinit var mLoadingLayout: LoadingStatusThemeLayout

    /**
     * Category of the current room. It stays null until the sticky room event arrives, and every
     * load is skipped while it is null.
     */
    private var mCateId: String? = null


    private fun createModel(): RoomLiveViewModel {
        return ViewModelProviders.of(this).get(RoomLiveViewModel::class.java)
    }

    private fun createGridLayoutManager(): GridLayoutManager {
        return GridLayoutManager(mActivity, 2)
    }

    private fun createAdapter(): RoomLiveAdapter {
        return RoomLiveAdapter()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The helper's return value is ignored, and the base class field mRootView is returned
        // instead.
        onCreateView(inflater, container, savedInstanceState, R.layout.fragment_room_related_live)
        return mRootView
    }

    override fun getTitle(): String {
        return "直播"
    }

    override fun initUI() {
        // Binds the lateinit views first, because every later line in this method uses mRvLive.
        initViews(requireView())

        mRvLive.layoutManager = mGridLayoutManager
        // Item spacing of 12dp, 1.5dp and 12dp, each converted to pixels for the current screen.
        mRvLive.addItemDecoration(SpacesTwoItemDecoration(Util.dip2px(mActivity, 12f), Util.dip2px(mActivity, 1.5f), Util.dip2px(mActivity, 12f)))
        mRvLive.itemAnimator = null
        // bindToRecyclerView also sets the adapter on mRvLive, so no separate adapter assignment
        // is needed.
        mAdapter.bindToRecyclerView(mRvLive)

        mAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int -> onLiveItemClick(adapter, view, position) }
    }

    /**
     * Every observer here is tied to this fragment's lifecycle, except the sticky room observer,
     * which uses the host context as its owner.
     */
    override fun initViewModel() {
        mModel.liveResult.observe(this) { showLiveList(it) }

        mModel.error.observe(this) { showLoadError(it) }

        //主题变化
        LiveEventBus.get("EVENT_THEME_CHANGE", RoomThemeInfoBean::class.java).observe(this) {
            applyTheme(it)
        }

        //接收房间（房间信息在本页创建时已发出，用粘性接收）
        QieBaseEventBus.observeSticky(context as LifecycleOwner, object : EventObserver() {
            @EventObserve("PLAYER_CONTROL_29")
            override fun onReceive(eventId: String, objects: Any?) {
                if ("PLAYER_CONTROL_29" == eventId) {
                    // Takes the RoomBean from the first event argument. A missing roomInfo or
                    // cateID leaves mCateId null.
                    val bean: RoomBean = getAt(objects, 0)
                    mCateId = bean.roomInfo?.cateID

                    // When the page is hidden, only the id is kept, and onVisible performs the
                    // load later.
                    if (isVisibleToUser() && mCateId != null) {
                        loadLiveList(mCateId!!)
                    }
                }
            }
        })
    }

    private fun showLoadError(status: ErrorStatus) {
        // An error replaces the list only while nothing is shown, so a failed refresh keeps rows
        // that were already loaded.
        if (mAdapter.data.isEmpty()) {
            mLoadingLayout.setLoadingStatus(Status.LOADING_ERROR) {
                // The retry callback reloads only when a category is known, and it restores the
                // placeholder image first.
                mCateId?.let { cateId ->
                    mLoadingLayout.setPlaceholderImage(R.drawable.bg_default_live_list)
                    loadLiveList(cateId)
                }
            }
        }
    }

    private fun showLiveList(list: List<LiveBean>?) {
        // A null or empty result shows the empty status; otherwise the rows are replaced and the
        // status layout is hidden.
        if (list == null || list.isEmpty()) {
            mLoadingLayout.setLoadingStatus(Status.LOADING_EMPTY, null)
        } else {
            mAdapter.setNewData(list)
            mLoadingLayout.setGone()
        }
    }

    private fun onLiveItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Without a network connection, only a toast is shown and no player event is posted.
        if (!(mActivity.application as SoraApplication).isNetworkAvailable) {
            ToastUtils.getInstance().toast(getString(R.string.network_disconnect))
            return
        }
        // Asks the player to switch to the tapped stream, sending its id, show style, category
        // type, a source label and the list position.
        PlayerActivityControl.post("PLAYER_CONTROL_6",
                mAdapter.getItem(position)?.id,
                mAdapter.getItem(position)?.showStyle,
                mAdapter.getItem(position)?.cateType,
                "直播列表",
                position)
        // A show style of "2" also finishes the current activity after the switch request is
        // posted.
        if ("2" == mAdapter.getItem(position)?.showStyle) {
            mActivity.finish()
        }
    }

    /**
     * 应用主题
     */
    private fun applyTheme(themeInfo: RoomThemeInfoBean?) {
        mAdapter.updateTheme(themeInfo)

        // A null theme restores the default gray background, and any other theme uses its parsed
        // main colour.
        if (themeInfo == null) {
            mLoadingLayout.setBackgroundResource(R.color.color_gray_background)
        } else {
            mLoadingLayout.setBackgroundColor(RoomThemeManager.parseColor(themeInfo.theme_main_color))
        }
    }

    private fun initViews(view: View) {
        mRvLive = view.findViewById(R.id.mRvLive)
        mLoadingLayout = view.findViewById(R.id.mLoadingLayout)
    }

    /**
     * 加载推荐直播列表
     */
    private fun loadLiveList(cateId: String) {
        mModel.loadRecoLive(cateId)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reloads on every show once a category is known. The placeholder image is set only when no
     * rows are on screen yet, so a refresh keeps the existing list visible.
     */
    override fun onVisible() {
        if (mCateId != null) {
            if (mAdapter.data.isEmpty()) {
                mLoadingLayout.setPlaceholderImage(R.drawable.bg_default_live_list)
            }
            loadLiveList(mCateId!!)
        }
    }

    companion object {
        const val GOTO_TYPE = "goto_type"
        const val TYPE_PLAYER = 1
    }

}
