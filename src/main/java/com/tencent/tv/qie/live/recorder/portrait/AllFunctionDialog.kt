package com.tencent.tv.qie.live.recorder.portrait

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.tencent.qie.voiceroom.bean.VoiceRoomPlayBean
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.live.recorder.RecorderControlEvent
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.tencent.tv.qie.util.dp
import de.greenrobot.event.EventBus
import tv.douyu.base.BaseDialogFragment

/**
 * Bottom sheet that shows room functions in a four-column grid. The flags are read once in
 * initView, so they must be set before the view is built; changing them later does not rebuild the
 * grid.
 */
class AllFunctionDialog : BaseDialogFragment() {

    // 抽奖是否显示
    var isLottoryShow = false

    // 春节活动是否显示
    var springShow = false

    private val mAdapter: GameAdapter by lazy { GameAdapter() }

    private lateinit var rv_play_list: RecyclerView

    override fun setLayoutId(): Int {
        return R.layout.voiceroom_dialog_all_function
    }

    private fun initViews(view: View) {
        rv_play_list = view.findViewById(R.id.rv_play_list)
    }

    override fun initView() {
        initViews(requireView())
        // The cast throws unless a String is stored on the event bus under this key before the
        // dialog's view is created.
        val roomId = QieBaseEventBus.getData("PLAYER_ROOM_ID") as String

        var gameList = mutableListOf<VoiceRoomPlayBean>()

        // Only the lottery entry is ever added, so when this flag is false the grid is empty.
        if (isLottoryShow) {
            gameList.add(VoiceRoomPlayBean(0, "抽奖", R.drawable.lottery_iv_all))
        }

        var gameLayoutManager = GridLayoutManager(mActivity, 4)
        rv_play_list.layoutManager = gameLayoutManager
        mAdapter.bindToRecyclerView(rv_play_list)
        mAdapter.setNewData(gameList)
        // Each click looks up the bean in the adapter's current data. playId 0 marks the lottery
        // entry, which posts RecorderControlEvent with code 20. Every click dismisses the dialog,
        // whether or not it matched.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = mAdapter.data[position]
            if (bean.playId == 0) {
                EventBus.getDefault().post(RecorderControlEvent(20))
            }
            dismiss()
        }
    }

    public class GameAdapter : BaseQuickAdapter<VoiceRoomPlayBean, BaseViewHolder>(R.layout.item_voice_room_play) {

        override fun convert(holder: BaseViewHolder?, data: VoiceRoomPlayBean?) {
            holder?.setText(R.id.tv_game_name, data?.playName)
            // The icon id is force-unwrapped, so a null bean or a null iconResId throws here.
            holder?.setImageResource(R.id.iv_game_icon, data?.iconResId!!)
        }

    }

    override fun onStart() {
        super.onStart()

        mWindow.setGravity(Gravity.BOTTOM)
        mWindow.setWindowAnimations(R.style.MyBottomDialog)

        // 212 dp plus the navigation bar height. For example, at density 2 with a 48 px bar: 424 +
        // 48 = 472 px.
        mHeight = 212.dp + ImmersionBar.getNavigationBarHeight(mActivity)
        mWindow.setLayout(mWidth, mHeight)
        // Keeps the window from resizing or panning when a soft keyboard opens.
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }
}
