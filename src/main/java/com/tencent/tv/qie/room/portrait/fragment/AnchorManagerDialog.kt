package com.tencent.tv.qie.room.portrait.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.model.bean.PlayerUserBean
import com.tencent.tv.qie.room.model.bean.RoomBean
import tv.douyu.base.BaseDialogFragment

/**
 * Bottom-anchored dialog of room management actions: it loads the room's operate flags, labels
 * each action row from them, and opens AnchorManagerChangeDialog for the tapped row, reloading the
 * flags when that dialog calls back.
 */
@Route(path = "/recorder/anchor_manager_dialog")
class AnchorManagerDialog : BaseDialogFragment() {

    private lateinit var tv_room_category: TextView
    private lateinit var tv_room_bitrate: TextView
    private lateinit var tv_room_hide_status: TextView
    private lateinit var tv_room_reminder_violations: TextView
    private lateinit var tv_room_status: TextView
    private lateinit var tv_cancel: TextView

    private lateinit var rl_dialog :RelativeLayout

    /**
     * Read from the "room_info" argument in onCreate; may stay null, in which case requests send
     * an empty room_id.
     */
    private var mRoomBean: RoomBean? = null

    /**
     * Latest flags from the server, replaced on each successful load and handed to the change
     * dialog as "operate_list".
     */
    private var mPlayerUserBean: PlayerUserBean? = null

    private fun onStatusClick(view: View) {
        val rste = RoomStatusTypeEnum.ROOM_CLOSE_STATUS
        // The row's current label becomes the change dialog's title, so the title reflects
        // whatever initDataView last wrote.
        gotoRoomStatusChangeDialog(rste, tv_room_status.text.toString())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onCategoryClick(view: View) {
        val rste = RoomStatusTypeEnum.ROOM_CATEGORY
        gotoRoomStatusChangeDialog(rste, tv_room_category.text.toString())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onBitrateClick(view: View) {
        val rste = RoomStatusTypeEnum.ROOM_IS_MULTIBIT
        gotoRoomStatusChangeDialog(rste, tv_room_bitrate.text.toString())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onHideStatusClick(view: View) {
        val rste = RoomStatusTypeEnum.ROOM_HIDE
        gotoRoomStatusChangeDialog(rste, tv_room_hide_status.text.toString())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onViolationClick(view: View) {
        val rste = RoomStatusTypeEnum.ROOM_VIOLATION_STATUS
        gotoRoomStatusChangeDialog(rste, tv_room_reminder_violations.text.toString())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Called by the change dialog after an update, so the labels here re-read server state instead
     * of guessing the new value locally.
     */
    private fun reloadOperateList() {
        getAppOperateList()
    }

    private fun getAppOperateList() {
        QieNetClient.getIns()
            .put("room_id", mRoomBean?.roomInfo?.id ?: "")
            .POST("room/my_admin/getAppOperateList", object : QieHttpResultListener<QieResult<PlayerUserBean>>() {
                override fun onFailure(code: Int, message: String?) {
                    super.onFailure(code, message)
                }

                // result.data may be null; initDataView then picks the second label on every row,
                // because null == 0 is false.
                override fun onQieSuccess(result: QieResult<PlayerUserBean>) {
                    mPlayerUserBean = result.data
                    initDataView()
                }
            })
    }

    private fun gotoRoomStatusChangeDialog(
        rste: RoomStatusTypeEnum,
        s: String,
    ) {
        val dialog = AnchorManagerChangeDialog()
        // Set before show so the child can trigger a refetch here; the child is shown on
        // childFragmentManager, so it lives within this fragment.
        dialog.setCallBackAndUpdate { reloadOperateList() }
        val bundle = Bundle()
        bundle.putSerializable("room_info", mRoomBean)
        bundle.putSerializable("operate_list", mPlayerUserBean)
        bundle.putString("title", s)
        bundle.putSerializable("room_status_type_enum",rste)
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "RoomStatusChangeDialog")
    }

    private fun initViews(view: View) {
        tv_room_category = view.findViewById(R.id.tv_room_category)
        tv_room_bitrate = view.findViewById(R.id.tv_room_bitrate)
        tv_room_hide_status = view.findViewById(R.id.tv_room_hide_status)
        tv_room_reminder_violations = view.findViewById(R.id.tv_room_reminder_violations)
        tv_room_status = view.findViewById(R.id.tv_room_status)
        tv_cancel = view.findViewById(R.id.tv_cancel)
        rl_dialog = view.findViewById(R.id.rl_dialog)
    }

    override fun setLayoutId(): Int = R.layout.dialog_anchor_manager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no arguments were set; a missing key yields null, while a
        // value of another type fails the cast.
        mRoomBean = requireArguments().get("room_info") as RoomBean?
        setStyle(STYLE_NORMAL, R.style.MyDialogFragmentStyle)
    }

    override fun initData() {
        super.initData()
        // First load; the action rows get click listeners only after it succeeds, so until then
        // only cancel responds.
        getAppOperateList()
    }


    @SuppressLint("SetTextI18n")
    fun initDataView() {
        tv_room_bitrate.text = if (mPlayerUserBean?.is_multibit == 0) "取消强制多码率" else "强制多码率"
        tv_room_hide_status.text = if (mPlayerUserBean?.hide == 0) "隐藏房间" else "取消隐藏房间"
        tv_room_reminder_violations.text =
            if (mPlayerUserBean?.violation_status == 0) "开启违规提醒" else "关闭违规提醒"
        tv_room_status.text = if (mPlayerUserBean?.close_status == 0) "关闭房间" else "开启房间"
        // Listeners are reattached on every reload; setting a new one replaces the old, so a tap
        // never fires twice.
        tv_room_category.setOnClickListener {
            onCategoryClick(it)
        }
        tv_room_bitrate.setOnClickListener {
            onBitrateClick(it)
        }
        tv_room_hide_status.setOnClickListener {
            onHideStatusClick(it)
        }
        tv_room_reminder_violations.setOnClickListener {
            onViolationClick(it)
        }
        tv_room_status.setOnClickListener {
            onStatusClick(it)
        }
    }

    override fun initView() {
        val view = requireView()
        // Binds the lateinit views; initDataView and the click handlers depend on this having run,
        // or they throw on first access.
        initViews(view)

        tv_cancel.setOnClickListener {
            onCancelClick(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Pins the window to the bottom with the bottom-dialog animation, sized from the base
        // class's mWidth and mHeight.
        mWindow.setGravity(Gravity.BOTTOM)
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        mWindow.setLayout(mWidth, mHeight)
    }
}
