/*
 * Shows one page of the activity collection as a four-column grid and routes each tap to the
 * matching feature. onViewCreated fills the ActCollecitonAdapter from the "acts" argument and
 * captures the "page" value and the current room id. The static onActivityItemClick uses both: it
 * first sends an "interaction" tracking event. It then opens a web page when link_type is "2", or
 * otherwise the native feature chosen by link_content, most of them behind a login check. Most
 * paths end by dismissing the enclosing DialogFragment. showRoomSchemeDialog computes a pixel
 * height from the screen size and picks one of two scheme dialogs.
 */
package com.tencent.tv.qie.room.common.faceinput

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.R
import com.tencent.tv.qie.act2021.ActTasksDialog
import com.tencent.tv.qie.act2021.RoomActTasksDialog
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.kingguess.KingGuessHistroyDialog
import com.tencent.tv.qie.room.common.adapter.ActCollecitonAdapter
import com.tencent.tv.qie.room.common.bean.ActCollectionBean
import com.tencent.tv.qie.room.common.view.HalfScreenWebView
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel
import com.tencent.tv.qie.room.fancard.FansCardDialog
import com.tencent.tv.qie.room.lottery.LotteryDialog
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.room.portrait.activity.PortraitPlayerActivity
import com.tencent.tv.qie.usercenter.noble.NobleActivity
import com.tencent.tv.qie.util.ARouterNavigationManager
import tv.douyu.misc.util.DeviceUtils
import com.tencent.tv.qie.util.DisPlayUtil
import tv.douyu.misc.util.DoubleClickChecker
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.user.manager.UserInfoManager

class ActCollectionFragment : SoraFragment() {
    private lateinit var content_list: RecyclerView
    private lateinit var rl_container: RelativeLayout
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates layout_activity_collection through the base fragment's four-argument overload.
        return onCreateView(
            inflater,
            container,
            savedInstanceState,
            R.layout.layout_activity_collection
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        val adapter = ActCollecitonAdapter()
        // Four entries per row. Position 5, for example, sits in the second row, second column.
        content_list.layoutManager = GridLayoutManager(context, 4)
        adapter.bindToRecyclerView(content_list)
        // The argument is used as this page's entry list. Without it the grid stays empty.
        arguments?.getSerializable("acts")?.let {
            adapter.setNewData(it as MutableList<ActCollectionBean.ActivitiesBean>)
        }
        // The room id is read once, here. Clicks use this captured value, so it is null if room
        // info had not loaded by view creation, and a later change is not picked up.
        var roomId: String? = null
        ViewModelProviders.of(requireActivity()).get(RoomViewModel::class.java)
            .roomInfoRsp.value?.data?.roomInfo?.let {
                roomId = it.id
            }
        // requireArguments throws when the fragment has no arguments. A missing "page" key reads
        // as 0. The value is added to the tapped position for the tracking sort index.
        val page = requireArguments().getInt("page")
        val clickedRoomId = roomId
        adapter.setOnItemClickListener { adapter, view, position ->
            onActivityItemClick(
                page, this,
                clickedRoomId,
                adapter,
                view,
                position
            )
        }
    }

    companion object {
        fun onActivityItemClick(
            page: Int,
            fragment: ActCollectionFragment,
            roomId: String?,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // Entries are handled only when the global click check passes. Throttled taps skip
            // straight to the dismiss at the end.
            if (DoubleClickChecker.checkGlobal()) {
                // position indexes the adapter's data list, so the tapped entry matches what the
                // grid shows.
                val dataPosition = adapter.data[position] as ActCollectionBean.ActivitiesBean
                // The anchor fields for tracking come from the first element stored under
                // "PLAYER_CONTROL_29" on the event bus, cast to RoomBean.
                val roomBean =
                    EventObserver.getAt(QieBaseEventBus.getData("PLAYER_CONTROL_29"), 0) as RoomBean
                SensorsManager.SensorsHelper()
                    .put("anchorID", roomBean.roomInfo.owner_uid)
                    .put("anchorType", roomBean.roomInfo.cateType)
                    .put("nickName", roomBean.roomInfo.nick)
                    .put("interactionName", dataPosition.name)
                    .put("interactionID", dataPosition.link_content)
                    .put("interactionList_sort", page + position)
                    .track("interaction")
                // For link_type "2", link_content is used as a URL. A show_type of "1" opens it in
                // a full web activity, and anything else opens it in a half-screen web view.
                if ("2" == dataPosition.link_type) {
                    if ("1" == dataPosition.show_type) {
                        ARouterNavigationManager.instance.gotoWebActivity(
                            dataPosition.link_content!!,
                            true
                        )
                    } else {
                        // Only the half-screen path honours link_need_login. The full web activity
                        // opens without this check.
                        if (dataPosition.link_need_login == "1" &&
                            !UserInfoManager.instance.isLogin
                        ) {
                            ARouterNavigationManager.instance
                                .login("互动合集")
                            // This return skips the final dismiss, so the collection stays open
                            // behind the login screen.
                            return
                        }
                        val halfScreenWebView = HalfScreenWebView()
                        val bundle = Bundle()
                        bundle.putString("url", dataPosition.link_content)
                        halfScreenWebView.arguments = bundle
                        halfScreenWebView.show(
                            fragment.requireActivity().supportFragmentManager,
                            "BaseDialogHalfScreenWebView"
                        )
                    }
                } else {
                    // Every other link_type dispatches on link_content. Values not listed here,
                    // such as "6", do nothing but still dismiss.
                    when (dataPosition.link_content) {
                        "1" -> {
                            // Switching to the betting tab has no login check. It only posts the
                            // event.
                            QieBaseEventBus.post("event_change_betting_tab", null)
                        }
                        "2" -> {
                            if (UserInfoManager.instance.hasLogin()) {
                                // The style string passed to FansCardDialog depends on whether the
                                // hosting activity is PortraitPlayerActivity.
                                val type = if (fragment.mActivity is PortraitPlayerActivity) {
                                    "protrait"
                                } else {
                                    "landScape"
                                }
                                val bundle = Bundle()
                                // This is the room id captured at view creation, so it may be
                                // null.
                                bundle.putString("current_room_id", roomId)
                                bundle.putString("show_style", type)
                                val fanCardDialog =
                                    FansCardDialog()
                                fanCardDialog.arguments = bundle
                                fanCardDialog.show(
                                    fragment.requireActivity().supportFragmentManager,
                                    "FanCardDialog"
                                )
                            } else {
                                ARouterNavigationManager.instance.login("粉丝团")
                            }
                        }
                        "3" -> {
                            if (UserInfoManager.instance.hasLogin()) {
                                ARouterNavigationManager.instance
                                    .showMagicBox(
                                        fragment.requireActivity()
                                            .let {
                                                // Unlike the fan card, the magic box receives room
                                                // info read from the view model at click time. It
                                                // may be null.
                                                ViewModelProviders.of(it)
                                                    .get(RoomViewModel::class.java)
                                                    .roomInfoRsp.value?.data?.roomInfo
                                            },
                                        "互动入口合集"
                                    )
                            } else {
                                ARouterNavigationManager.instance
                                    .login("魔盒")
                            }
                        }
                        "4" -> {
                            if (UserInfoManager.instance.hasLogin()) {
                                val lotteryDialog =
                                    LotteryDialog()
                                // The lottery dialog always gets the portrait style, whatever the
                                // hosting activity.
                                lotteryDialog.mShowStyle = "portrait"
                                lotteryDialog.show(
                                    fragment.requireActivity().supportFragmentManager,
                                    "FanCardDialog"
                                )
                            } else {
                                ARouterNavigationManager.instance.login("互动合集")
                            }
                        }
                        "5" -> {
                            if (UserInfoManager.instance.hasLogin()) {
                                fragment.startActivity(
                                    Intent(
                                        fragment.requireActivity(),
                                        NobleActivity::class.java
                                    )
                                )
                            } else {
                                ARouterNavigationManager.instance.login("互动合集")
                            }
                        }
                        "7" -> {
                            // A null room id is passed on as an empty string.
                            fragment.showRoomSchemeDialog(roomId ?: "")
                        }
                        "8" -> {
                            if (UserInfoManager.instance.hasLogin()) {
                                val kingGuessHistroyDialog =
                                    KingGuessHistroyDialog()
                                kingGuessHistroyDialog.show(
                                    fragment.requireActivity().supportFragmentManager,
                                    "KingGuessHistoryDialog"
                                )
                            } else {
                                ARouterNavigationManager.instance.login("王者猜猜")
                            }
                        }
                        "9" -> {
                            if (UserInfoManager.instance.hasLogin()) {
                                // Without a room id in the view model, this return skips both the
                                // red packet dialog and the final dismiss.
                                val id = fragment.requireActivity()
                                    .let { ViewModelProviders.of(it).get(RoomViewModel::class.java).roomInfoRsp.value?.data?.roomInfo?.id }
                                    ?: return
                                ARouterNavigationManager.instance
                                    .showActHongbaoDialog(
                                        fragment.requireActivity().supportFragmentManager,
                                        id
                                    )
                            } else {
                                ARouterNavigationManager.instance
                                    .login("用户红包")
                            }
                        }
                        "10" -> {
                            val tasksDialog = ActTasksDialog()
                            val bundle = Bundle()
                            // The room id comes from the event bus key "PLAYER_ROOM_ID" and is
                            // cast to String. There is no login check on this path.
                            bundle.putString(
                                "room_id",
                                QieBaseEventBus.getData("PLAYER_ROOM_ID") as String
                            )
                            tasksDialog.arguments = bundle
                            // The fragment manager is taken from the context cast to
                            // FragmentActivity rather than from requireActivity.
                            tasksDialog.show(
                                (fragment.context as FragmentActivity).supportFragmentManager,
                                RoomActTasksDialog.TAG
                            )
                        }
                        "11" -> {
                            // 我的车队
                            if (UserInfoManager.instance.hasLogin()) {
                                ARouterNavigationManager.instance
                                    .gotoMotorCadeHomeDialog()
                            } else {
                                ARouterNavigationManager.instance.login("我的车队")
                            }
                        }
                        "12" -> {
                            // 道具商城入口
                            if (UserInfoManager.instance.hasLogin()) {
                                ARouterNavigationManager.instance.showPropsMallList()
                            } else {
                                ARouterNavigationManager.instance.login("道具商城")
                            }
                        }
                        "13" -> {
                            // 福利中心
                            if (UserInfoManager.instance.hasLogin()) {
                                // The welfare dialog is left to whatever observes
                                // "event_show_welfare_dialog". The payload is null.
                                LiveEventBus.get<Any>("event_show_welfare_dialog")
                                    .post(null)
                            } else {
                                ARouterNavigationManager.instance.login("福利中心")
                            }
                        }
                    }
                }
            }
            // This runs for throttled taps and for every branch except the two early returns
            // above.
            fragment.dismiss()
        }
    }

    /**
     * The collection is closed only when this fragment's parent is a DialogFragment. Otherwise
     * nothing happens.
     */
    private fun dismiss() {
        val parentFragment = parentFragment
        if (parentFragment is DialogFragment) {
            parentFragment.dismiss()
        }
    }

    private fun initViews(requireView: View) {
        content_list = requireView.findViewById(R.id.content_list)
        rl_container = requireView.findViewById(R.id.rl_container)
    }


    private fun showRoomSchemeDialog(roomId: String) {
        val roomViewModel = ViewModelProviders.of(requireActivity()).get(RoomViewModel::class.java)
        val roomData = roomViewModel.roomAdData.value?.data
        val scheme = roomData?.scheme
        // When the ad data or its scheme is missing, is_public defaults to "0". Only "1" selects
        // getRoomSchemeDialog.
        val isPublic = scheme?.is_public ?: "0"

        // No dialog is shown while room info is not loaded.
        roomViewModel.roomInfoRsp.value?.data?.roomInfo?.let {
            // The flag is a pixel height: the usable screen extent minus 202.5dp plus 40dp.
            // Portrait uses the screen height and landscape uses the screen width. For example, in
            // portrait with a 2000 px height, an 80 px status bar and density 2, it gives 1920 −
            // 405 + 80 = 1595.
            val cancelBtnDescFlag = if (DeviceUtils.isScreenLandscape()) {
                val landscapeHeight =
                    DisPlayUtil.getScreenWidth(context) - DisPlayUtil.getStatusBarHeight(context)
                landscapeHeight - DisPlayUtil.dip2px(context, 202.5f) + Util.dip2px(
                    mActivity,
                    40f
                ).toInt()
            } else {
                val portraitHeight =
                    DisPlayUtil.getScreenHeight(context) - DisPlayUtil.getStatusBarHeight(context)

                portraitHeight - DisPlayUtil.dip2px(context, 202.5f) + Util.dip2px(
                    mActivity,
                    40f
                ).toInt()
            }
            // TextUtils.equals tolerates null, though isPublic here is never null thanks to the
            // default.
            val roomSchemeDialog = if (TextUtils.equals(isPublic, "1")) {
                ARouterNavigationManager.instance
                    .getRoomSchemeDialog(roomId, cancelBtnDescFlag, it)
            } else {
                ARouterNavigationManager.instance.getCommentRoomSchemeDialog(
                    1,
                    roomId,
                    isPublic,
                    cancelBtnDescFlag,
                    it
                )
            }
            // The !! asserts that the router returned a dialog. It is shown under an empty tag.
            roomSchemeDialog!!.show(requireActivity().supportFragmentManager, "")
        }

    }
}
