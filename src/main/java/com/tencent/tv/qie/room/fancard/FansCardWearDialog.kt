/*
 * Shows a bottom-sheet list of the user's fan cards, where the user can wear a card, take off the
 * worn card, or open a card's live room. In onStart it reads the room id from the arguments, sizes
 * the window and the list, and fills the adapter from the activity-scoped AppFansGroupViewModel,
 * whose info must already be loaded or the !! calls throw. Both kinds of change go through wear(),
 * which on success reloads the room's user data, refreshes fanDialog, shows a toast and dismisses.
 */
package com.tencent.tv.qie.room.fancard

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.R
import tv.douyu.misc.util.SwitchUtil
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel
import com.tencent.tv.qie.room.fancard.model.AppFansGroupViewModel
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders
import tv.douyu.base.BaseDialogFragment
import tv.douyu.base.util.ToastUtils

class FansCardWearDialog : BaseDialogFragment() {

    private val mAdapter by lazy {
        FansCardWearAdapter()
    }

    /**
     * Filled from the "current_room_id" argument in onStart. After a successful wear, this room's
     * player user data is reloaded.
     */
    var mCurrentRoomId = ""

    private fun hideNavigation() {
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
    }

    /**
     * Set by the caller. It is refreshed after a successful wear, and a null value skips that
     * refresh.
     */
    var fanDialog: FansCardDialog? = null

    private lateinit var tv_card_total: TextView
    private lateinit var rv_fans_card: RecyclerView
    private lateinit var tv_unwear: TextView
    private lateinit var fl_container: FrameLayout

    private fun initListener() {
        // Tapping the outer container closes the dialog.
        fl_container.setOnClickListener {
            dismiss()
        }
    }

    private fun initViews(view: View) {
        tv_card_total = view.findViewById(R.id.tv_card_total)
        rv_fans_card = view.findViewById(R.id.rv_fans_card)
        tv_unwear = view.findViewById(R.id.tv_unwear)
        fl_container = view.findViewById(R.id.fl_container)
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_wear_fans_card
    }

    override fun initData() {

    }

    override fun initView() {
        initViews(requireView())

        val layoutManager = LinearLayoutManager(mActivity)
        rv_fans_card.layoutManager = layoutManager
        rv_fans_card.adapter = mAdapter

        initListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Posts 0 on "UPDATE_FAN_CARD" every time the view is torn down, whether or not a card
        // changed.
        LiveEventBus.get<Any>("UPDATE_FAN_CARD").post(0)
    }

    override fun onResume() {
        super.onResume()
        hideNavigation()
    }

    override fun onStart() {
        super.onStart()

        mWindow.setGravity(Gravity.BOTTOM)

        //设置动画
        mWindow.setWindowAnimations(R.style.MyBottomDialog)

        val showType = arguments!!.getString("show_style", "landScape")
        // The arguments must be set or this throws; if the key is missing the id is "".
        mCurrentRoomId = arguments!!.getString("current_room_id", "")

        mHeight = Util.dip2px(mActivity, 473f).toInt()
        mWindow.setLayout(mWidth, mHeight)

        // The cast needs the list's parent to be a LinearLayout.
        val params = rv_fans_card.layoutParams as LinearLayout.LayoutParams

        val model = activity?.let {
            ViewModelProviders.of(it)
                .get(AppFansGroupViewModel::class.java)
        }

        model?.apply {
            tv_card_total.text = "共有${this.info!!.user_info.fans_list.size}个粉丝牌"
            // One card gets an 80dp list. Otherwise the list fills the 473dp window less 134dp.
            // For example, at density 2 the window is 946px, so the list is 946 - 268 = 678px.
            if (this.info!!.user_info.fans_list.size == 1) {
                params.height = Util.dip2px(mActivity, 80f).toInt()
                rv_fans_card.layoutParams = params
            } else {
                params.height = mHeight - Util.dip2px(mActivity, 134f).toInt()
                rv_fans_card.layoutParams = params
            }
            mAdapter.setNewData(this.info!!.user_info.fans_list)
            // Tapping the wear status wears the card only when it is not already worn. Tapping the
            // avatar opens the room only when room_show_status is 1, and it also finishes the host
            // activity.
            mAdapter.setOnItemChildClickListener { adapter, view, position ->
                val item = mAdapter.getItem(position)!!
                if (view.id == R.id.tv_wear_status) {
                    if (!item.wear_mark) {
                        wear(model, item.room_id)
                    }
                } else if (view.id == R.id.iv_avatar) {
                    if (item.room_show_status == 1) {
                        SwitchUtil.play(item.room_show_style, item.room_id, "粉丝牌")
                        mActivity.finish()
                    }
                }
            }
            tv_unwear.setOnClickListener {
                // Room id "0" means take off the current card, and wear() checks the same "0" to
                // pick its toast.
                wear(model, "0")
            }
        }
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    private fun wear(
        model: AppFansGroupViewModel,
        roomId: String
    ) {
        model.wearFansCard(roomId, object : QieEasyListener2<String>(model) {
            override fun onQieSuccess(result: QieResult<String>) {
                // Needs the host activity to be a FragmentActivity.
                ViewModelProviders.of(mActivity as FragmentActivity)
                    .get(RoomViewModel::class.java)
                    .apply {
                        playerUserData(mCurrentRoomId)
                    }
                fanDialog?.refreshInfo(false)
                if (roomId == "0") {
                    ToastUtils.getInstance().toast("取消佩戴成功")
                } else {
                    ToastUtils.getInstance().toast("佩戴成功")
                }
                dismiss()
            }

            override fun onFailure(result: QieResult<String>) {
                super.onFailure(result)
                // On failure the dialog stays open and shows the server's message.
                ToastUtils.getInstance().toast(result.msg)
            }
        })
    }
}
