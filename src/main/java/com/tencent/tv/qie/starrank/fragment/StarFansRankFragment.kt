/*
 * Shows a fan-club ranking list in a three-column grid and lets the user follow or unfollow a room
 * or open it for playback. loadData fetches the ranking for the current mType; setSpanSize then
 * picks a cell-width rule and getNewData reorders and tags the items before the adapter gets them.
 * mRankList holds the latest result and is what the click listeners index into. onCreate registers
 * the EventBus and view-model observers, and onViewCreated builds the views and starts the first
 * fetch. mIsFirstLoad controls the loading screen and the offline check, and it stops visibility
 * changes from fetching until one load has succeeded.
 */
package com.tencent.tv.qie.starrank.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jeremyliao.liveeventbus.LiveEventBus
import com.torvevia.tv.utils.jupush.lib.util.JPush
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import tv.douyu.misc.util.SwitchUtil
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel
import com.tencent.tv.qie.starrank.adapter.FansRankAdapter
import com.tencent.tv.qie.starrank.bean.FansRankBean
import com.tencent.tv.qie.starrank.bean.StarFansRankBean
import com.tencent.tv.qie.starrank.event.RankSelectDateEvent
import com.tencent.tv.qie.util.ViewModelProviders
import com.umeng.analytics.MobclickAgent

import de.greenrobot.event.EventBus

import tv.douyu.login.activity.LoginManagerActivity
import tv.douyu.misc.util.getRankEmptyView
import tv.douyu.misc.util.swap
import tv.douyu.view.dialog.MyAlertDialog
import tv.douyu.view.helper.LoadViewHelper
import tv.douyu.view.view.player.PlayerActivityControl

/**
 * Acts as its own pull-to-refresh listener and error-retry handler, and both callbacks just call
 * loadData.
 */
class StarFansRankFragment : SoraFragment(), SwipeRefreshLayout.OnRefreshListener, LoadViewHelper.OnErrorClick {

	companion object {

		fun newInstance(): StarFansRankFragment {
			return StarFansRankFragment()
		}
	}

	private lateinit var rv_rank: RecyclerView
	private lateinit var swipeLayout: SwipeRefreshLayout
	private var mLoadViewHelper: LoadViewHelper? = null
	private var adapter: FansRankAdapter? = null
	/**
	 * 区别day,week,month的标志
	 */
	private var mType = "week"
    /**
     * Stays null until onViewCreated sets an empty list, and each successful fetch replaces it;
     * the click listeners read it with !!.
     */
    private var mRankList: MutableList<FansRankBean>? = null
	/**
	 * 是否已添加底部提示
	 */
	private var mHasFooter = false
	/**
	 * Only a successful response clears this flag, so after a failure each retry shows the loading
	 * view and checks the network again.
	 */
	private var mIsFirstLoad = true;
	private var mEventBus: EventBus? = null
	/**
	 * 是否是对用户可见
	 */
	private var mIsUserVisable = false

	/**
	 * Scoped to this fragment and first used in initData from onCreate, before any view exists.
	 */
	private val roomViewModel by lazy { ViewModelProviders.of(this).get(RoomViewModel::class.java) }
	/**
	 * 加关注
	 */
	private fun addFollowing(roomId: String) {
		// Sends the push registration id along with the room id; the result arrives through the
		// addFollowStatus observer.
		roomViewModel.addFollowing(roomId, JPush.getInstance().registrationId())
	}

	private fun addFooter() {
		// Passing the parent with attachToRoot false gives correct layout params while the adapter
		// takes ownership of the view.
		val view = mActivity.layoutInflater.inflate(R.layout.item_rank_footer_tip, rv_rank.parent as ViewGroup, false)
		(view.findViewById<View>(R.id.tv_tip) as TextView).text = "明星粉丝团榜单为全站主播所获亲密值排名"
		adapter?.addFooterView(view)
		// Nothing resets this flag, so later loads never add a second footer.
		mHasFooter = true
	}

	/**
	 * 删除关注
	 */
	private fun delFollowing(roomId: String) {
		roomViewModel.removerFollowing(roomId, JPush.getInstance().registrationId())
	}

	/**
	 * 不足4条时全部为类型3；否则交换前两项，前三项依次为类型1、0、2，其余为3
	 */
	private fun getNewData(list: MutableList<FansRankBean>): MutableList<FansRankBean> {
		// Changes the given list in place and returns that same object. With five items
		// [A,B,C,D,E] it yields [B,A,C,D,E] with types 1,0,2,3,3. With three or fewer items (or
		// none), the order stays and every item gets type 3.
		if (list.size < 4) {
			list.forEach {
				it.type = 3
			}
		} else {
			list.swap(0, 1)
			for (i in 0..list.size - 1) {
				when (i) {
					0 -> list[i].type = 1
					1 -> list[i].type = 0
					2 -> list[i].type = 2
					else -> list[i].type = 3
				}

			}
		}
		return list
	}

	private fun initAdapter() {
		adapter = FansRankAdapter(mActivity, mRankList)
		// This starting rule is replaced by setSpanSize on every successful load, before the new
		// data reaches the adapter.
		adapter?.setSpanSizeLookup { gridLayoutManager, position -> getRankedSpanSize(gridLayoutManager, position) }
		adapter?.setOnItemChildClickListener { adapter, view, position ->
			val itemData = mRankList!![position]
			// A followMark of 1 leads to the unfollow confirmation; any other value takes the
			// follow path.
			if (itemData.followMark == 1) {//已关注，显示弹窗
				showConfirmDialog(mRankList!![position].roomId)
			} else {
				//未登录时跳转登录
				if (!LoginManagerActivity.jump("关注")) {
					(MobclickAgent.onEvent(mActivity, "leaderboard_anchor_follow_click"))
					// Runs only when LoginManagerActivity.jump returns false.
					addFollowing(mRankList!![position].roomId)
				}

			}
		}
		adapter?.setOnItemClickListener { adapter, view, position ->
			MobclickAgent.onEvent(mActivity, "leaderboard_anchor_room_click")
			PlayerActivityControl.post("PLAYER_CONTROL_2")
			val intent = Intent()
			intent.putExtra("roomId", mRankList!![position].roomId)
			// The room id travels in the intent, together with the room's show style, a source
			// label and the tapped position.
			SwitchUtil.play(mRankList!![position].roomShowStyle, intent, "星秀榜", position)

		}
	}

	private fun initData() {
		mEventBus = EventBus.getDefault()
		mEventBus?.register(this)

		// On success it reloads the list so the followMark values refresh. A null result or an
		// error shows the message, which may be null.
		roomViewModel.addFollowStatus.observe(this, Observer {
			if (it != null && it.error == 0 && it.data as Boolean) {
				mToastUtils?.toast("关注成功")
				loadData()
			} else {
				mToastUtils?.toast(it?.msg)
			}
		})

		// Unlike following, a failed removal shows nothing.
		roomViewModel.removeFollowStatus.observe(this, Observer {
			if (it != null && it.error == 0 && it.data as Boolean) {
				mToastUtils?.toast("取消关注成功")
				loadData()
			}
		})
	}

	private fun initViews(view: View) {
		rv_rank = view.findViewById(R.id.rv_rank)
		swipeLayout = view.findViewById(R.id.swipeLayout)
	}

	private fun loadData() {
		if (mIsFirstLoad) {
			mLoadViewHelper?.showLoadView(getString(R.string.loading))
		}

		// The offline check runs only before the first success; later refreshes go straight to the
		// network and rely on onFailure.
		if (mIsFirstLoad && !SoraApplication.getInstance().isNetworkAvailable) {
			mLoadViewHelper?.showErrorView()
			return
		}

		// For example, mType "month" requests "v1/fans/rank/month".
		QieNetClient2.getIns().put().GET("v1/fans/rank/" + mType, object : QieEasyListener2<StarFansRankBean>(this) {
			override fun onFailure(result: QieResult<StarFansRankBean>) {
				swipeLayout.setRefreshing(false)
				mLoadViewHelper?.showErrorView()
			}

			override fun onQieSuccess(result: QieResult<StarFansRankBean>) {
				// The list fills at once, but the loading view hides 1000 ms later.
				Handler().postDelayed({mLoadViewHelper?.stopLoadView()}, 1000)

				swipeLayout.setRefreshing(false)

				// The span rule is chosen from the list size before getNewData runs, which keeps
				// the size unchanged, so both use the same cutoff of four.
				setSpanSize(result.data.list)
				mRankList = getNewData(result.data.list)
				adapter?.setNewData(mRankList)
				// An empty result shows the shared empty view; the first non-empty one adds the
				// footer.
				if (mRankList!!.isEmpty()) {
					adapter?.setEmptyView(getRankEmptyView(mActivity, rv_rank.parent as ViewGroup))
				} else if (!mHasFooter) {
					addFooter()
				}
				mIsFirstLoad = false;
			}
		})
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		initData()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// Passes the rank layout to the base-class overload, which inflates it.
		return onCreateView(inflater, container, null, R.layout.fragment_star_rank)
	}

	override fun onDestroy() {
		super.onDestroy()
		// Pairs with the register call in initData.
		mEventBus?.unregister(this)
	}

	/**
	 * With greenrobot EventBus, this method name means events are delivered on the main thread. 0,
	 * 1 and 2 select day, week and month; any other value falls back to day and logs no event.
	 */
	fun onEventMainThread(event: RankSelectDateEvent) {
		when (event.dateType) {
			0 -> {
				mType = "day"
				(MobclickAgent.onEvent(mActivity, "leaderboard_anchor_weekend_click", "day"))
			}
			1 -> {
				mType = "week"
				(MobclickAgent.onEvent(mActivity, "leaderboard_anchor_weekend_click", "weekend"))
			}
			2 -> {
				mType = "month"
				(MobclickAgent.onEvent(mActivity, "leaderboard_anchor_weekend_click", "month"))
			}
			else -> {
				mType = "day"

			}
		}
		// A hidden fragment keeps the new mType and fetches it when setUserVisibleHint(true)
		// arrives, but only after the first load has succeeded.
		if (mIsUserVisable) {
			loadData()
		}
	}

	override fun onRefresh() {
		loadData()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		initViews(view)

		// Init Loading View
		val view_loading = view.findViewById<RelativeLayout>(R.id.view_loading)
		val view_empty = view.findViewById<RelativeLayout>(R.id.view_empty)
		val view_error = view.findViewById<RelativeLayout>(R.id.view_error)

		val loadingImage = view_loading.findViewById<ImageView>(R.id.imageViewLoading)
		val emptyMessage = view_empty.findViewById<TextView>(R.id.textViewMessage)
		val empty = view_empty.findViewById<ImageView>(R.id.empty_icon)
		val emptyBtn = view_empty.findViewById<TextView>(R.id.buttonEmpty)
		val errorBtn1 = view_error.findViewById<TextView>(R.id.buttonError)
		val errorBtn2 = view_error.findViewById<TextView>(R.id.buttonMore)
		val errorBtn3 = view_error.findViewById<TextView>(R.id.buttonFix)
		mLoadViewHelper = LoadViewHelper(mActivity, view_loading, loadingImage, emptyMessage, view_empty,empty,emptyBtn, view_error, errorBtn1, errorBtn2, errorBtn3)
		// Taps on the error view's buttons come back through setOnErrorOnback.
		mLoadViewHelper?.setOnErrorListener(this)

		// The list must exist before initAdapter hands it to the adapter.
		mRankList = ArrayList<FansRankBean>()
		swipeLayout.setOnRefreshListener(this)
		swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189))

		// Three columns, so a span of 1 puts three items in a row and a span of 3 fills a whole
		// row.
		rv_rank!!.layoutManager = GridLayoutManager(mActivity, 3)
		rv_rank!!.addItemDecoration(DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL))

		initAdapter()
		rv_rank.adapter = adapter
		// The first fetch happens here whether or not the fragment is visible.
		loadData()

		// Tied to the view lifecycle, so the observer stops when the view is destroyed.
		LiveEventBus.get<Any>("event_update_user_info").observe(viewLifecycleOwner, Observer {
			loadData()
		})
	}

	/**
	 * 前三项各占1格，其余占满一行
	 */
	private fun getRankedSpanSize(gridLayoutManager: GridLayoutManager, position: Int): Int {
		// Gives the same result as getTopThreeSpanSize; only initAdapter's starting rule uses it.
		return when (position) {
			0 -> 1
			(1) -> 1
			(2) -> 1
			else -> 3
		}
	}

	override fun setOnErrorOnback() {
		loadData()
	}

	private fun setSpanSize(list: List<FansRankBean>) {
		// Example: 3 items span 3 each, one per row. With 10 items, positions 0–2 share the first
		// row and 3–9 fill a row each.
		if (list.size < 4) {
			adapter?.setSpanSizeLookup { gridLayoutManager, position -> getFullRowSpanSize(gridLayoutManager, position) }
		} else {
			adapter?.setSpanSizeLookup { gridLayoutManager, position -> getTopThreeSpanSize(gridLayoutManager, position) }
		}
	}

	/**
	 * 前三项各占1格，其余占满一行
	 */
	private fun getTopThreeSpanSize(gridLayoutManager: GridLayoutManager, position: Int): Int {
		return when (position) {
			0 -> 1
			(1) -> 1
			(2) -> 1
			else -> 3
		}
	}

	/**
	 * 每项占满一行
	 */
	private fun getFullRowSpanSize(gridLayoutManager: GridLayoutManager, position: Int): Int {
		// Equals the grid's span count, so every item takes a whole row.
		return 3
	}

	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		// Stored first so that onEventMainThread can see it.
		mIsUserVisable = isVisibleToUser
		if (isVisibleToUser) {
			// The first fetch comes from onViewCreated; after that, every time the fragment
			// becomes visible it reloads.
			if (!mIsFirstLoad) {
				loadData()
			}
		}
		super.setUserVisibleHint(isVisibleToUser)
	}

	/**
	 * 弹窗
	 */
	fun showConfirmDialog(roomId: String) {
		var dialog = MyAlertDialog(context)
		dialog.setMessage(context?.getString(R.string.dialog_del_follow_tip))
		dialog.setPositiveBtn(context?.getString(R.string.dialog_confirm))
		dialog.setNegativeBtn(context?.getString(R.string.dialog_look_again))
			dialog?.setEventCallBack(object : MyAlertDialog.EventCallBack {
				//确定
				override fun positiveEvent() {
					(MobclickAgent.onEvent(context, "cancel_follow_window_show", context?.getString(R.string.dialog_confirm)))
					// The outcome is handled by the removeFollowStatus observer.
					delFollowing(roomId)
				}

				//再想想
				override fun negativeEvent() {
					(MobclickAgent.onEvent(context, "cancel_follow_window_show", context?.getString(R.string.dialog_look_again)))
				}
			});
		// Casts the context to Activity and shows the dialog only while that activity is not
		// finishing.
		if (!(context as Activity).isFinishing) {
			dialog.show()
		}
	}
}
