/*
 * Lets the user pick a lottery gift from a three-column grid, loaded through LotteryViewModel for
 * the room named in the arguments. onCreate reads orientation and style. initView binds the views
 * and the adapter. initData reads the room and card-collection values, observes the gift list and
 * starts loading it. onStart sizes the window. Picking a gift or pressing back hands control on
 * over the default EventBus. When the dialog was opened from card collection, the chosen gift
 * travels with the card counts under a separate event code. initData uses views bound in initView,
 * so it relies on initView having run first.
 */
package com.tencent.tv.qie.live.recorder.lottery

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.live.recorder.RecorderControlEvent
import com.tencent.tv.qie.live.recorder.lottery.adapter.LotteryGiftSelectAdapter
import com.tencent.tv.qie.live.recorder.lottery.model.LotteryViewModel
import com.tencent.tv.qie.util.StringUtil
import com.tencent.tv.qie.util.ViewModelProviders
import de.greenrobot.event.EventBus
import java.io.Serializable
import tv.douyu.base.BaseDialogFragment
import com.tencent.tv.qie.qiedanmu.data.gift.GiftBean

open class LotteryGiftSelectDialog : BaseDialogFragment() {

    private lateinit var iv_lottery_gift_select_back: ImageView
    private lateinit var tv_title: TextView
    private lateinit var rv_lottery_gift_select: RecyclerView
    private lateinit var ll_lottery_gift_select_container: LinearLayout
    private var mGiftAdapter: LotteryGiftSelectAdapter? = null
    /**
     * Built on first use, which is in initData, and scoped to this fragment through
     * ViewModelProviders.of(this).
     */
    private val mViewModel: LotteryViewModel by lazy {
        ViewModelProviders
            .of(this)
            .get(LotteryViewModel::class.java)
    }
    private var isLandscape: Boolean = true
    private var styleType: Int = 0
    // 送礼面板弹起的来源，如 collect_card
    private var mComeFrom: String? = null

    /**
     * Filled from the room_id argument in initData and passed to loadLotteryGiftList.
     */
    var mRoomId = ""

    //点击集卡弹出dialog时,礼物数量
    private var mGiftNum: String? = null


    //完成集卡任务需要的数量
    private var mCollectCardTime: Int = 0


    //当前剩余抽卡数
    private var mCardNum: Int = 0

    private fun initViews(view: View) {
        iv_lottery_gift_select_back = view.findViewById(R.id.iv_lottery_gift_select_back)
        tv_title = view.findViewById(R.id.tv_title)
        rv_lottery_gift_select = view.findViewById(R.id.rv_lottery_gift_select)
        ll_lottery_gift_select_container =
            view.findViewById(R.id.ll_lottery_gift_select_container)

    }

    override fun initData() {
        super.initData()
        arguments?.let {
            // The !! requires room_id to be present and non-null whenever arguments exist;
            // newInstance always writes this key.
            mRoomId = arguments!!.getString("room_id")!!
            mComeFrom = arguments!!.getString("come_from")
            //集卡数据
            mGiftNum = arguments!!.getString("gift_num")
            // getInt yields 0 for these counts when the keys are absent, as when the dialog was
            // not opened from card collection.
            mCollectCardTime = arguments!!.getInt("collect_card_time")
            mCardNum = arguments!!.getInt("card_num")
        }
        // Null responses and those with a nonzero error are ignored, so the grid keeps whatever it
        // showed before.
        mViewModel.lotteryGiftData.observe(this, Observer {
            if (it != null && it.error == 0) {
                // The adapter is created in initView; the safe call skips the update while it is
                // still null.
                mGiftAdapter?.setNewData(it.getData() as MutableList<GiftBean>?)
            }
        })
        mViewModel.loadLotteryGiftList(mRoomId)
        // Back posts code 25 first, then code 22 with jump_type 3, in that order.
        iv_lottery_gift_select_back.setOnClickListener {
            EventBus.getDefault().post(RecorderControlEvent(25))
            val bundle_invter = Bundle()
            bundle_invter.putInt("jump_type", 3)
            EventBus.getDefault().post(RecorderControlEvent(22, bundle_invter))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onStart() {
        super.onStart()
        if (isLandscape) {
            mWindow.setGravity(Gravity.TOP or Gravity.END)
            mWindow.setWindowAnimations(R.style.RightDialog)
            // Same 70/133 landscape width as the agreement dialog: 1330 becomes 700.
            mWindow.setLayout(
                mWidth * 70 / 133,
                mHeight
            )
        } else {
            mWindow.setGravity(Gravity.BOTTOM)
            mWindow.setWindowAnimations(R.style.MyBottomDialog)
            // Full width by three fifths of the height: 1000 becomes 600.
            mWindow.setLayout(
                mWidth,
                mHeight * 3 / 5
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The same keys and defaults as in initData's reads, but read here so that the style
            // is chosen before the dialog is created.
            isLandscape = arguments!!.getBoolean("isLandscape", true)
            styleType = arguments!!.getInt("styleType")
        }
        //移除背景与(dialog内未触动其它按钮时)消失的部分
        if (styleType == 0)
            // Only styleType 0 drops the dim; any other value uses the dimmed style.
            setStyle(STYLE_NORMAL, R.style.MyDialogFragmentStyleWithoutDim)
        else setStyle(STYLE_NORMAL, R.style.MyDialogFragmentStyle)
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        initViews(this.requireView())
        // Landscape gets a flat white background, while portrait uses the drawable background.
        if (isLandscape) {
            ll_lottery_gift_select_container.setBackgroundColor(Color.WHITE);
        } else {
            ll_lottery_gift_select_container.background =
                ContextCompat.getDrawable(mActivity, R.drawable.bg_portrait_raff_white_bg)
        }
        // Three columns per row; the adapter is attached before the layout manager is set.
        val layoutManager = GridLayoutManager(mActivity, 3)
        mGiftAdapter = LotteryGiftSelectAdapter()
        mGiftAdapter!!.bindToRecyclerView(rv_lottery_gift_select)
        rv_lottery_gift_select.layoutManager = layoutManager
        mGiftAdapter?.setOnItemClickListener { adapter, view, position ->
            EventBus.getDefault().post(RecorderControlEvent(25))

            val bundle = Bundle()
            // The clicked item is cast to Serializable so it can ride in the bundle, so adapter
            // items must implement it.
            bundle.putSerializable("gift", adapter.getItem(position) as Serializable?)

            //集卡

            if (StringUtil.hasData(mComeFrom) && "collect_card" == mComeFrom) {

                // Card-collection path: sends the gift number and card counts received in the
                // arguments back out with the chosen gift, under code 35.
                bundle.putString("gift_num", mGiftNum)
                bundle.putInt("card_num", mCardNum)
                bundle.putInt("collect_card_time", mCollectCardTime)
                bundle.putInt("jump_type", 2)
                EventBus.getDefault().post(RecorderControlEvent(35, bundle))
            } else {

                // Every other source, including a null come_from, posts code 22; both paths set
                // jump_type 2.
                bundle.putInt("jump_type", 2)
                EventBus.getDefault().post(RecorderControlEvent(22, bundle))

            }
        }

    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_lottery_gift_select

    }

    companion object {

        fun newInstance(
            bundle: Bundle?,
            roomId: String?,
            isLandscape: Boolean = false,
            styleType: Int
        ): LotteryGiftSelectDialog {
            val dialog = LotteryGiftSelectDialog()
            // When a bundle is given it is modified in place and reused, so caller keys such as
            // come_from, gift_num, card_num and collect_card_time reach initData alongside the
            // keys added here.
            val args = bundle ?: Bundle()
            args.putBoolean("isLandscape", isLandscape)
            args.putInt("styleType", styleType)
            // A null roomId is stored as-is, and initData's !! then fails on it.
            args.putString("room_id", roomId)
            dialog.arguments = args
            return dialog
        }

    }
}
