/*
 * Bottom dialog that lists a room's schemes under the expert's header and description, paged from
 * RoomSchemeViewModel with type 0. Every onResume calls loadData. Each schemeInfo value then goes
 * to bindExpertInfo, which fills the header only once (guarded by expertInfoLoaded) and always
 * passes the list on to updateSchemeList. updateSchemeList replaces the data when the model's page
 * is 1 and appends otherwise. When appending runs out it adds a footer that opens the expert page,
 * as tapping the avatar does. Room id and RoomInfo come from the arguments, and the dialog height
 * comes from the "height" argument.
 */
package com.torvevia.leguess.room

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.torvevia.leguess.NavigationManager
import com.torvevia.leguess.SchemeListAdapter
import com.torvevia.leguess.bean.GuessExpertSchemeBean
import com.torvevia.leguess.guessexpert.GuessExpertInfoActivity
import com.torvevia.tv.leguess.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.room.model.bean.RoomInfo
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders
import tv.douyu.base.view.CustomLoadMoreView

/**
 * 直播间 方案列表
 */
@Route(path = "/leguess/room_scheme_dialog")
class RoomSchemeDialog : DialogFragment() {

    lateinit var expertAvatar: SimpleDraweeView
    lateinit var closeButton: ImageView
    lateinit var schemeList: RecyclerView
    lateinit var expertHistoryTag: TextView
    lateinit var expertWinTag: TextView
    lateinit var expertName: TextView
    /**
     * Set in onViewCreated before any load or load-more can use it; empty when the argument is
     * missing.
     */
    private lateinit var roomId: String
    lateinit var schemeParent: ConstraintLayout
    private var roomInfo: RoomInfo? = null
    /**
     * Set once the header has been bound, so later pages and reloads don't rebuild it.
     */
    private var expertInfoLoaded = false


    private val roomSchemeViewModel by lazy { ViewModelProviders.of(this).get(RoomSchemeViewModel::class.java) }

    private val schemeListAdapter by lazy { SchemeListAdapter() }

    /**
     * Null until the first schemeInfo arrives, so opening the expert page before that passes a
     * null uid.
     */
    var expertUid : String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.attributes?.gravity = Gravity.BOTTOM
        dialog?.window?.setAttributes(dialog?.window?.attributes)
        // Requests a window without a title bar.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        // A fully transparent background, so only the inflated layout's own shape shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        return inflater.inflate(R.layout.fragment_sheet_dialog_room_scheme, container)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The 1252 default applies only when arguments is null. With arguments but no "height"
            // key, getInt returns 0 and the dialog is only 16dp tall.
            val height = arguments?.getInt("height")?:1252
            // Adds 16dp to the pixel height, e.g. height 1000 on a 3x screen gives 1000 + 48 =
            // 1048px.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(16f).toInt() + height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)


        roomId = arguments?.getString("room_id") ?: ""
        val serializable = arguments?.getSerializable("room_info")
        if (serializable != null) {
            // "room_info" must hold a RoomInfo, or this cast throws.
            roomInfo = serializable as RoomInfo
        }
        SensorsManager.put( "entranceSource","直播间卖料广告")
                .track("GuessList")

        closeButton.setOnClickListener {
            dismiss()

        }
        schemeList.layoutManager = LinearLayoutManager(context)
        schemeListAdapter.setEntry("直播间")
        schemeListAdapter.bindToRecyclerView(schemeList)
        schemeListAdapter.setEnableLoadMore(true)
        schemeListAdapter.setLoadMoreView(CustomLoadMoreView())
        // Prevents load-more from triggering when the first page is shorter than the list.
        schemeListAdapter.disableLoadMoreIfNotFullPage(schemeList)
        schemeListAdapter.setOnLoadMoreListener { loadMoreSchemes() }
        expertAvatar.setOnClickListener { openExpertInfo() }
        // These adapter fields are set before any data arrives; a missing RoomInfo leaves nick and
        // anchorType empty.
        schemeListAdapter.inRoom = true
        schemeListAdapter.nick = roomInfo?.nick?:""
        schemeListAdapter.anchorType = roomInfo?.cateID?:""
        // Every page of data, first or later, comes through this one observer.
        roomSchemeViewModel.schemeInfo.observe(this, Observer { bindExpertInfo(it) })
    }

    private fun loadMoreSchemes() {
        // Type 0 matches the loadData call in onResume.
        roomSchemeViewModel.loadMore(roomId,0)
    }

    private fun initViews(view: View) {
        expertName = view.findViewById(R.id.mExpertName)
        expertWinTag = view.findViewById(R.id.mExpertTag1)
        expertHistoryTag = view.findViewById(R.id.mExpertTag2)
        schemeList = view.findViewById(R.id.mRoomSchemeList)
        closeButton = view.findViewById(R.id.mDialogCloseBtn)
        expertAvatar = view.findViewById(R.id.mExpertAvatar)
        schemeParent = view.findViewById(R.id.mSchemeParent)
    }


    private fun bindExpertInfo(schemeInfo: GuessExpertSchemeBean?) {
        // A null value skips the header but still reaches updateSchemeList, which may clear the
        // list on page 1.
        if (!expertInfoLoaded && schemeInfo != null) {
            expertUid = schemeInfo.user_info?.uid
            expertAvatar.setImageURI(QieNetClient.getUserAvatar(expertUid))
            (expertAvatar.hierarchy as GenericDraweeHierarchy).setRoundingParams(RoundingParams().setRoundAsCircle(true)
                    .setBorder(requireContext().resources.getColor(R.color.white), Util.dp2px(3f)))
            expertName.text = schemeInfo.user_info?.nickname
            // Each tag is hidden when its text is null or empty, and shown with that text
            // otherwise.
            if (schemeInfo.user_info?.tag_win.isNullOrEmpty()) {
                expertWinTag.visibility = View.GONE
            } else {
                expertWinTag.visibility = View.VISIBLE
                expertWinTag.text = schemeInfo.user_info?.tag_win
            }
            if (schemeInfo.user_info?.tag_history.isNullOrEmpty()) {
                expertHistoryTag.visibility = View.GONE
            } else {
                expertHistoryTag.visibility = View.VISIBLE
                expertHistoryTag.text = schemeInfo.user_info?.tag_history
            }
            // Adds the description header only once, even if onViewCreated runs again with the
            // same adapter.
            if (schemeListAdapter.headerLayout == null) {
                val headerLayout = View.inflate(context, R.layout.layout_guess_expert_desc, null)
                headerLayout.findViewById<TextView>(R.id.expert_desc).text = schemeInfo.user_info?.desc
                schemeListAdapter.setHeaderView(headerLayout)
            }

            expertInfoLoaded = true
        }
        updateSchemeList(schemeInfo)
    }

    fun openExpertInfo() {
        val bundle = Bundle()
        bundle.putString("uid", expertUid)
        bundle.putString("from","直播间")
        NavigationManager.getInstance().toTo(requireActivity(), GuessExpertInfoActivity::class.java, bundle)
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the expert page requests the data again.
        roomSchemeViewModel.loadData(roomId,0)
    }

    fun updateSchemeList(expertBean: GuessExpertSchemeBean?) {
        // The model's page number decides between replacing and appending, e.g. page 1 replaces
        // and page 2 appends.
        if (roomSchemeViewModel.page == 1) {
            if (schemeListAdapter.emptyView == null) {
                // The goal empty view is set only once and shows when the first page has no
                // schemes.
                schemeListAdapter.setEmptyView(R.layout.empty_view_goal)
            }

            schemeListAdapter.setNewData(expertBean?.scheme_list)
        } else {
            schemeListAdapter.loadMoreComplete()
            if (!expertBean?.scheme_list.isNullOrEmpty()) {
                // Reaching this branch means scheme_list was non-null.
                schemeListAdapter.addData(expertBean!!.scheme_list)
            } else {
                schemeListAdapter.loadMoreEnd(true)
                // An empty later page ends paging and puts in a footer that opens the expert page.
                val footView = View.inflate(context, R.layout.item_scheme_goto_all, null)
                schemeListAdapter.setFooterView(footView)
                footView.setOnClickListener { openExpertInfo() }
            }
        }
    }

}
