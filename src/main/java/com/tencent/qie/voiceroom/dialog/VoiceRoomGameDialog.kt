/*
 * Shows a bottom dialog with a four-column grid of voice-room plays, and asks the server to start
 * the play the user taps. initView builds the list, binds it to the adapter and links each click
 * to a POST that carries the room id and the play id. onStart then anchors and sizes the window.
 * The room id and room bean are read from QieBaseEventBus, so both must be posted there before the
 * views are built.
 */
package com.tencent.qie.voiceroom.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.tencent.qie.voiceroom.bean.VoiceRoomPlayBean
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.getDp
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.tencent.tv.qie.voiceroom.R
import tv.douyu.base.BaseDialogFragment
import tv.douyu.base.util.ToastUtils
import tv.douyu.user.manager.UserInfoManager

class VoiceRoomGameDialog : BaseDialogFragment() {
    private lateinit var rv_play_list: RecyclerView
    private val mAdapter by lazy { GameAdapter() }

    private fun initViews(contentView: View) {
        rv_play_list = contentView.findViewById(R.id.rv_play_list)

    }

    override fun initView() {

        initViews(mRootView)
        // This value is read only once here, and every later click sends it as room_id.
        val roomId = QieBaseEventBus.getData<String>("PLAYER_ROOM_ID")

        val dataList = arrayListOf<VoiceRoomPlayBean>()
        dataList.add(VoiceRoomPlayBean(1, "摇骰子", R.drawable.icon_shaizi))
        dataList.add(VoiceRoomPlayBean(0, "爆灯", R.drawable.icon_baodeng))
        // The owner check below uses TextUtils.equals, which is also true when both uids are null.
        val roomBean = QieBaseEventBus.getData<RoomBean>("PLAYER_CONTROL_29")
        // Only the room owner gets the wheel game
        if (TextUtils.equals(UserInfoManager.getInstance().uid, roomBean.roomInfo.owner_uid)) {
            dataList.add(VoiceRoomPlayBean(2, "轮盘", R.drawable.icon_lunpan))
        }

        val gridLayoutManager = GridLayoutManager(mActivity, 4)
        rv_play_list.layoutManager = gridLayoutManager
        mAdapter.bindToRecyclerView(rv_play_list)
        mAdapter.setNewData(dataList)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            QieNetClient2.getIns().put("room_id", roomId)
                    .put("type", (mAdapter.data[position] as VoiceRoomPlayBean).playId.toString())
                    .POST("v2/voiceroom/play", object : QieEasyListener2<String>(this) {
                        override fun onQieSuccess(result: QieResult<String>) {
                            // Only a successful request closes the dialog. On failure the dialog
                            // stays open and the server message is shown as a toast.
                            dismiss()
                        }

                        override fun onFailure(result: QieResult<String>) {
                            ToastUtils.getInstance().toast(result.msg)
                        }


                    })
        }

    }

    override fun onStart() {
        super.onStart()

        mWindow.setGravity(Gravity.BOTTOM)
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        // The height is 212 dp of content plus the navigation bar height, so the grid stays above
        // the system bar when the window sits at the bottom.
        mHeight = getDp(212) + ImmersionBar.getNavigationBarHeight(mActivity)
        mWindow.setLayout(mWidth, mHeight)
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun setLayoutId(): Int {
        return R.layout.voiceroom_dialog_room_play
    }


    class GameAdapter :
            BaseQuickAdapter<VoiceRoomPlayBean, BaseViewHolder>(R.layout.item_voice_room_play) {
        /**
         * Fills each grid cell with the play's name and icon resource from its bean.
         */
        override fun convert(helper: BaseViewHolder?, item: VoiceRoomPlayBean?) {
            helper?.setText(R.id.tv_game_name, item?.playName)
            helper?.setImageResource(R.id.iv_game_icon, item?.iconResId!!)
        }
    }
}
