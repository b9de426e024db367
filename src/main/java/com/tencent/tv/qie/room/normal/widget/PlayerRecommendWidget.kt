/*
 * Shows a panel of recommended rooms over the player, as a horizontal list in landscape and a
 * paged carousel in portrait. Events from QieBaseEventBus record the room id and room bean and
 * decide when the panel is shown or hidden; showing it asks the shared PlayerRecommendViewModel
 * for data. The view model's LiveData result flows into handleRecommendResult, which fills both
 * adapters and posts a RoomCloseEvent saying whether any recommendations came back. Clicking an
 * item either moves the carousel to that page or hands the room to gotoPlay, which posts player
 * control events. The context is cast to both LifecycleOwner and FragmentActivity, so it must be
 * both.
 */
package com.tencent.tv.qie.room.normal.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import tv.douyu.misc.util.SwitchUtil
import com.tencent.tv.qie.dynamic.utils.Utils
import com.tencent.tv.qie.mainpage.NewRecoLiveBean
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.player.ui.Config
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.room.normal.bean.PlayerRecommendBean
import com.tencent.tv.qie.room.normal.event.RoomCloseEvent
import com.tencent.tv.qie.room.normal.viewmodel.PlayerRecommendViewModel
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import de.greenrobot.event.EventBus
import tv.douyu.base.util.ToastUtils
import tv.douyu.view.view.player.PlayerActivityControl

class PlayerRecommendWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Lazy, so the view model is first resolved in addObserve; it is scoped to the activity, so
     * widgets in the same activity share one instance and its data.
     */
    private val playerRecoViewModel: PlayerRecommendViewModel by lazy {
        getViewModel(context)
    }
    private var portraitAdapter: PortraitViewPagerAdapter? = null
    private var landAdapter: PlayerRecommendAdapter? = null
    /**
     * Last bean received with PLAYER_CONTROL_29; while its roomInfo.showStatus equals "1",
     * showRecommendView refuses to show the panel.
     */
    private var roomBean: RoomBean? = null
    /**
     * Set by PLAYER_ROOM_ID; while it is empty, loadData sends no request, so the panel can appear
     * with no content.
     */
    private var roomId: String = ""
    private lateinit var tv_player_recommend: TextView
    private lateinit var rv_player_recommend_land: RecyclerView
    private lateinit var tv_player_recommend_portrait: TextView
    private lateinit var vp_player_recommend_portrait: ViewPager

    /**
     * Order matters: initViews binds the lateinit views before initView configures them, and
     * observers are attached last so no event or result reaches views that are not yet bound.
     */
    init {
        val root = inflate(context, R.layout.player_recommend_widget, this)
        initViews(root)
        initView()
        initData()
        addObserve()
    }

    private fun addObserve() {
        // Every result from the view model, success or failure, goes through handleRecommendResult
        // while the activity lifecycle is active.
        playerRecoViewModel.playerRecommendData.observe(
            context as LifecycleOwner,
            Observer {
                handleRecommendResult(this, it)
            })

        QieBaseEventBus.observe(context as LifecycleOwner, object : EventObserver() {
            @EventObserve("PLAYER_ROOM_ID", "PLAYER_CONTROL_5", "PLAYER_CONTROL_17", "PLAYER_CONTROL_29")
            override fun onReceive(event: String?, data: Any?) {
                // PLAYER_CONTROL_5 chooses the portrait layout only when its payload value is 0;
                // PLAYER_CONTROL_17 and PLAYER_CONTROL_29 choose it from the current orientation
                // instead.
                when (event) {
                    "PLAYER_CONTROL_5" -> {
                        showRecommendView(getAt<Int>(data, 0) == 0)
                    }
                    "PLAYER_CONTROL_17" -> {
                        showRecommendView(!PlayerActivityControl.isLandscape(context))
                    }
                    "PLAYER_ROOM_ID" -> {
                        roomId = getAt<String>(data, 0)
                    }
                    "PLAYER_CONTROL_29" -> {
                        // The bean is stored before the check, so later showRecommendView calls
                        // from other events apply the same showStatus guard.
                        roomBean = getAt<RoomBean>(data, 0)
                        // With showStatus "1" the panel is hidden and neither the fetch nor the
                        // toast happens; any other status shows the panel for the current
                        // orientation and then a toast.
                        if (roomBean?.roomInfo != null && TextUtils.equals(roomBean?.roomInfo?.showStatus, "1")) {
                            hideRecommendView()
                            return
                        }
                        showRecommendView(!PlayerActivityControl.isLandscape(context))
                        ToastUtils.getInstance().showNewToast("主播还在赶来的路上呢...")
                    }
                }
            }
        })
    }

    /**
     * Repeats the showStatus guard so PLAYER_CONTROL_5 and PLAYER_CONTROL_17 cannot reveal the
     * panel for a room whose showStatus is "1". Exactly one title and one list end up visible,
     * chosen by the portrait flag.
     */
    private fun showRecommendView(portrait: Boolean) {
        if (roomBean != null && roomBean?.roomInfo != null && TextUtils.equals(roomBean?.roomInfo?.showStatus, "1")) {
            return
        }
        // These two events are posted with false on every show, before the data request.
        QieBaseEventBus.post("PLAYER_CONTROL_15", false)
        QieBaseEventBus.post("PLAYER_CONTROL_16", false)
        // The panel becomes visible right away; the data arrives through the LiveData observer,
        // and an empty or failed result hides the panel again.
        loadData()
        this.visibility = View.VISIBLE
        if (portrait) {
            tv_player_recommend_portrait.visibility = View.VISIBLE
            tv_player_recommend.visibility = View.GONE
            vp_player_recommend_portrait.visibility = View.VISIBLE
            rv_player_recommend_land.visibility = View.GONE
        } else {
            tv_player_recommend_portrait.visibility = View.GONE
            tv_player_recommend.visibility = View.VISIBLE
            rv_player_recommend_land.visibility = View.VISIBLE
            vp_player_recommend_portrait.visibility = View.GONE
        }
    }

    /**
     * Hides the container and all four children, so a later show starts with only the views it
     * turns back on.
     */
    private fun hideRecommendView() {
        this.visibility = View.GONE
        tv_player_recommend.visibility = View.GONE
        tv_player_recommend_portrait.visibility = View.GONE
        rv_player_recommend_land.visibility = View.GONE
        vp_player_recommend_portrait.visibility = View.GONE
    }

    private fun initView() {
        // The landscape list scrolls horizontally with a drawable divider between items; the
        // drawable is force-unwrapped, so that resource must exist.
        rv_player_recommend_land.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val dividerItemDecoration = DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL)
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.player_recommend_item_divider)!!)
        rv_player_recommend_land.addItemDecoration(dividerItemDecoration)
        //初始化横屏条目
        landAdapter = PlayerRecommendAdapter(R.layout.item_player_recommend, null)
        landAdapter?.bindToRecyclerView(rv_player_recommend_land)
        //横屏推荐内容点击跳转
        landAdapter?.setOnItemClickListener { adapter, view, position ->
            onLandItemClick(this, adapter, view, position)
        }
        //初始化竖屏条目
        portraitAdapter = PortraitViewPagerAdapter(null)
        // Both adapters start with no data; pages are spaced 21dp apart until
        // handleRecommendResult supplies the list.
        vp_player_recommend_portrait.pageMargin = Utils.dp2px(21f)
        vp_player_recommend_portrait.adapter = portraitAdapter
    }

    private fun initViews(view: View) {
        tv_player_recommend = view.findViewById(R.id.tv_player_recommend)
        rv_player_recommend_land = view.findViewById(R.id.rv_player_recommend_land)
        tv_player_recommend_portrait = view.findViewById(R.id.tv_player_recommend_portrait)
        vp_player_recommend_portrait = view.findViewById(R.id.vp_player_recommend_portrait)
    }

    private fun initData() {

    }

    /**
     * 加载推荐数据
     */
    private fun loadData() {
        // No request is sent without a room id; roomBean may still be null, in which case a null
        // cateID is passed on.
        if (TextUtils.isEmpty(roomId)) {
            return
        }

        val cateID: String? = roomBean?.roomInfo?.cateID
        playerRecoViewModel.getPlayerRecommend(cateID, roomId)
    }

    /**
     * 竖屏推荐内容点击跳转
     * */
    private fun onViewPagerItemClick(bean: NewRecoLiveBean, position: Int) {
        // A tap on a page that is not current only scrolls to it; a second tap on the now current
        // page opens it. Example: current page 0, tap page 1 moves to 1, tapping 1 again calls
        // gotoPlay.
        if (vp_player_recommend_portrait.currentItem != position) {
            vp_player_recommend_portrait.currentItem = position
        } else {
            gotoPlay(bean)
        }

    }

    /**
     * Video info is reset first; showStyle "2" plays through SwitchUtil and then posts
     * PLAYER_CONTROL_2, and every other style posts PLAYER_CONTROL_6 with the room id and an empty
     * string.
     */
    private fun gotoPlay(bean: NewRecoLiveBean) {
        //跳转视频或者直播
        Config.getInstance().resetVideoInfo();
        if ("2" == bean.showStyle) {
            SwitchUtil.play(bean.showStyle, bean.roomId, "视频推荐", 1)
            PlayerActivityControl.post("PLAYER_CONTROL_2")
        } else {
            PlayerActivityControl.post("PLAYER_CONTROL_6", bean.roomId, "")
        }
    }

    /**
     * Binds each landscape item with its hot count formatted by NumberUtils.dw, its nickname and
     * its cover image.
     */
    class PlayerRecommendAdapter(layoutResId: Int, list: List<NewRecoLiveBean>?) :
        BaseQuickAdapter<NewRecoLiveBean, BaseViewHolder>(layoutResId, list) {
        override fun convert(helper: BaseViewHolder, item: NewRecoLiveBean?) {
            if (item == null) {
                return
            }

            helper.apply {
                setText(R.id.tv_player_recommend_online, NumberUtils.dw(item.roomHotv))
                    .setText(R.id.tv_player_recommend_name, item.nickname)
                getView<SimpleDraweeView>(R.id.sdv_player_recommend).setImageURI(item.roomSrc)

                val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
                // The margin is set on every bind because recycled holders keep their old layout
                // params; without the else branch, a holder first used at position 0 and rebound
                // at position 3 would keep the 65dp margin.
                if (adapterPosition == 0) {
                    layoutParams.leftMargin = Util.dp2px(65f).toInt()
                } else {
                    layoutParams.leftMargin = 0
                }
                itemView.layoutParams = layoutParams
            }
        }
    }

    /**
     * Inner, so a page click can reach the widget's onViewPagerItemClick; handleRecommendResult
     * replaces dataList as a whole list.
     */
    inner class PortraitViewPagerAdapter(var dataList : List<NewRecoLiveBean>?) : PagerAdapter() {
        override fun getCount(): Int = dataList?.size ?: 0

        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view == any
        }

        /**
         * A new page is inflated on every call with no reuse; the page view itself is returned as
         * the key, which matches the identity check in isViewFromObject.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item =
                LayoutInflater.from(container.context)
                    .inflate(R.layout.item_player_recommend_portrait, null)
            val sdv: SimpleDraweeView =
                item.findViewById(R.id.sdv_player_recommend)
            val tvName: TextView = item.findViewById(R.id.tv_player_recommend_name)
            val tvOnline: TextView = item.findViewById(R.id.tv_player_recommend_online)
            if (!dataList.isNullOrEmpty()) {
                val bean = dataList!![position]
                tvName.text = bean.nickname
                tvOnline.text = NumberUtils.dw(bean.roomHotv)
                sdv.setImageURI(bean.roomSrc)
            }
            // The list is read when the click happens, not when the page is built, so an emptied
            // list makes the tap do nothing.
            sdv.setOnClickListener {
                if (!dataList.isNullOrEmpty()) {
                    onViewPagerItemClick(dataList!![position], position)
                }
            }
            container.addView(item)
            return item
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            container.removeView(any as View)
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so a new list
         * replaces what was shown before.
         */
        override fun getItemPosition(any: Any): Int = PagerAdapter.POSITION_NONE
    }

    companion object {

        /**
         * 根据播放器上下文获取该模块的ViewModel实例
         */
        fun getViewModel(context: Context): PlayerRecommendViewModel {
            // The cast requires a FragmentActivity; the instance comes from that activity's scope.
            return ViewModelProviders.of(context as FragmentActivity).get(PlayerRecommendViewModel::class.java)
        }

        /**
         * 处理推荐数据
         * */
        fun handleRecommendResult(view: PlayerRecommendWidget, it: QieResult<*>?) {

            // Success needs a non-null result, error 0, non-null data and a non-empty list; the
            // data is cast to PlayerRecommendBean. Both adapters get the same list, and
            // RoomCloseEvent carries true here and false on the hide path.
            if (it != null && it.error == 0 && it.data != null && !(it.data as PlayerRecommendBean).list.isEmpty()) {
                val list = (it.data as PlayerRecommendBean).list
                view.landAdapter?.setNewData(list)
                view.portraitAdapter?.dataList = list
                view.portraitAdapter?.notifyDataSetChanged()

                EventBus.getDefault().post(RoomCloseEvent(true))
            } else {
                view.hideRecommendView()

                EventBus.getDefault().post(RoomCloseEvent(false))
            }
        }

        /**
         * 横屏视频推荐点击事件
         * */
        fun onLandItemClick(view: PlayerRecommendWidget, adapter: BaseQuickAdapter<*, *>, itemView: View?, position: Int) {
            //跳转视频或者直播
            var bean = adapter.getItem(position) as NewRecoLiveBean? ?: return

            view.gotoPlay(bean)
        }
    }
}
