/*
 * Runs a two-box "magic box" draw screen: it loads each box's info and remaining-draw counts
 * through MagicBoxViewModel and keeps one cached copy per box, so switching tabs only rebinds. The
 * shared isEGanBox flag decides which box the buttons, hints and prize grid show. A draw first
 * checks the user's balance, then sends the request and plays an animation dialog at the same
 * time. Whichever finishes last, the animation or the join response, opens the prize dialog;
 * pendingPrizeRefresh coordinates that race.
 */
package com.torvevia.magicbox

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvevia.magicbox.bean.MagicBoxJoinBean
import com.torvevia.magicbox.bean.MagicBoxTimesBean
import com.torvevia.magicbox.bean.MainMagicBoxsInfoBean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.ViewModelProviders
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import tv.douyu.base.util.PhoneRomUtils
import tv.douyu.base.util.QieCustomLoaingView
import tv.douyu.base.util.ToastUtils
import tv.douyu.misc.util.HmsUtils
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.dialog.MyAlertDialog

/**
 * The lateinit view fields are assigned only in initViews, reached from initView, and must be set
 * before onViewCreatedForKotlin uses them.
 */
class MagicBoxFragment : SoraFragment() {

    private val viewModel by lazy { ViewModelProviders.of(this).get(MagicBoxViewModel::class.java) }
    private val prizeAdapter by lazy { MagicBoxPrizeAdapter() }
    /**
     * Loading indicator; it is only ever dismissed here, through dismissLoadingIfReady.
     */
    private val mKPHUD by lazy { QieCustomLoaingView.getInstance().create(mActivity) }

    private lateinit var bgImage: ImageView
    private lateinit var magic_indicator: MagicIndicator
    private lateinit var magic_box_times_hint: TextView
    private lateinit var magic_box_open_hint: TextView
    private lateinit var magic_box_prize_content: RecyclerView
    private lateinit var topContent: ConstraintLayout
    private lateinit var once_open: TextView
    private lateinit var ten_open: TextView
    /**
     * Must be set through setOnSensorReportListener before a successful join result arrives,
     * otherwise reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var onSensorReportListener: (String, String) -> Unit

    /**
     * Draws left for the box now shown; it feeds the single-draw decrement in showPrizes.
     */
    private var remainingTimes = 10
    /**
     * -1 means the count for that box has not loaded yet, so switchMode skips the hint update.
     */
    private var normalTimes = -1
    private var eGanTimes = -1
    /**
     * Set when the open animation ends before the join response; handleJoinResult then shows the
     * prizes.
     */
    private var pendingPrizeRefresh = false
    /**
     * Cached per box so switchMode can rebind without a new request.
     */
    private var eGanInfo: MainMagicBoxsInfoBean? = null
    private var normalInfo: MainMagicBoxsInfoBean? = null
    private lateinit var roomId: String

    /**
     * Lives in the companion, so the selection is shared by every instance and outlives a single
     * fragment.
     */
    companion object {
        // 默认是鹅肝魔盒
        var isEGanBox = true
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Delegates to the SoraFragment overload, which inflates the given layout.
        return onCreateView(
            inflater,
            container,
            savedInstanceState,
            R.layout.fragment_magic_box_main
        )
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        // Falls back to an empty room id when the argument is missing.
        roomId = arguments?.getString("room_id", "")?:""
        magic_box_prize_content.layoutManager = GridLayoutManager(context, 4)
        prizeAdapter.bindToRecyclerView(magic_box_prize_content)

        // All three results arrive through LiveData, so these handlers run on the observer's
        // lifecycle rather than in call order.
        viewModel.magicBoxsInfo.observe(this, Observer {
            handleInfoResult(it)
        })
        viewModel.magicBoxTimes.observe(this, Observer {
            handleTimesResult(it)
        })
        viewModel.magicBoxJoin.observe(this, Observer {
            handleJoinResult(it)
        })

        once_open.setOnClickListener {
            startOpen(1)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        ten_open.setOnClickListener {
            startOpen(10)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // initIndicator runs after loadData, so results cached before the tab state is set can
        // still be bound by switchMode.
        loadData()
        initIndicator()
    }

    private fun loadData() {
        // Info and times are requested for both boxes; each handler sorts the result by its box
        // flag.
        viewModel.getMagicBoxsInfo(true)
        viewModel.getMagicBoxsInfo(false)
        viewModel.getMagicBoxsTimes(false)
        viewModel.getMagicBoxsTimes(true)
    }

    override fun initView() {
        super.initView()
        initViews(requireView())
    }

    private fun handleInfoResult(result: QieResult<MainMagicBoxsInfoBean>?) {
        // Called before the error check, so a failed result also counts toward dismissing the
        // loader.
        dismissLoadingIfReady()
        if (result == null || !result.isOK) {
            // 加载失败
            ToastUtils.instance.toast(result?.msg ?: "加载失败")
            return
        }
        if (result.data.isEGan) {
            eGanInfo = result.data
        } else {
            normalInfo = result.data
        }
        // bindInfo drops the data if it belongs to the box not currently shown; it stays cached
        // for later.
        bindInfo(result.data)
    }

    private fun handleTimesResult(result: QieResult<MagicBoxTimesBean>?) {
        dismissLoadingIfReady()
        if (result == null || !result.isOK) {
            // 加载失败
            ToastUtils.instance.toast(result?.msg ?: "加载失败")
            return
        }

        // The count is always cached, but the hint is redrawn only when it belongs to the visible
        // box.
        if (result.data.eGan) {
            eGanTimes = result.data.times
            if (isEGanBox) {
                remainingTimes = result.data.times
                updateTimesHint(result.data.times)
            }
        } else {
            normalTimes = result.data.times
            if (!isEGanBox) {
                remainingTimes = result.data.times
                updateTimesHint(result.data.times)
            }
        }
    }

    private fun handleJoinResult(result: QieResult<MagicBoxJoinBean>?) {
        // A null result clears the pending flag, so a late animation end will not wait forever.
        if (result == null) {
            pendingPrizeRefresh = false
            return
        }

        if (result.isOK) {
            val prizeList = result.data.prize_list
            // Only shows prizes here when the animation already ended; otherwise onAnimFinished
            // does it.
            if (pendingPrizeRefresh) {
                showPrizes(prizeList.size)
            }
            UserInfoManager.instance.refreshUser(null)

            // Chooses the tracking label from the list size: exactly one prize counts as a single
            // draw, and any other size counts as ten.
            val sensorType = if (prizeList.size == 1) {
                "单抽"
            } else {
                "十连抽"
            }
            prizeList.forEach {
                onSensorReportListener.invoke(sensorType, it.name)
            }
        } else {
            pendingPrizeRefresh = false
            // Error 52004 opens the recharge dialog; any other failure shows the server message.
            if (result.error == 52004) {
                showReChargeDialog()
            } else {
                mToastUtils.toast(result.msg)
            }
        }
    }

    private fun onAnimFinished(count: Int, dialog: MagicBoxOpenAnimDialog) {
        // Reads the latest join result to see whether the response beat the animation.
        val value = viewModel.magicBoxJoin.value
        if (value == null) {
            // 本地动画已经播放完成了，服务端的接口还没有返回，等待接口返回之后进行刷新
            pendingPrizeRefresh = true
        } else {
            if (value.isOK) {
                // 接口刷新正常
                showPrizes(count)
            }
        }
        // The dialog is dismissed in every branch, even when prizes still wait for the response.
        dialog.dismiss()
    }

    fun initIndicator() {
        magic_indicator.background = ContextCompat.getDrawable(requireContext(), R.drawable.magic_indicator_egan_bg)
        val titles = listOf("鹅蛋魔盒", "鹅肝魔盒")
        val commonNavigator = CommonNavigator(mActivity)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = MagicBoxIndicatorAdapter(commonNavigator, this, titles)
        magic_indicator.navigator = commonNavigator
        // Index 1 is the eGan box (titles[1]); switchMode(1) changes nothing if isEGanBox is
        // already true.
        magic_indicator.onPageSelected(1)

        // 初始化UI显示
        switchMode(1)
    }

    private fun initViews(view: View) {
        bgImage = view.findViewById(R.id.main_magic_box_bg)
        magic_indicator = view.findViewById(R.id.magic_indicator)
        magic_box_times_hint = view.findViewById(R.id.magic_box_times_hint)
        magic_box_open_hint = view.findViewById(R.id.magic_box_open_hint)
        magic_box_prize_content = view.findViewById(R.id.magic_box_prize_content)
        topContent = view.findViewById(R.id.magic_box_top_content)
        once_open = view.findViewById(R.id.once_open)
        ten_open = view.findViewById(R.id.ten_open)
    }

    fun updateTimesHint(times: Int) {
        remainingTimes = times // 0 次时按 10 次显示
        // Example: times 0 becomes 10, times 3 stays 3.
        remainingTimes = if (remainingTimes == 0) {
            10
        } else {
            remainingTimes
        }

        var showLastNotice = false
        // At exactly one remaining draw a fixed notice replaces the count text and gets no color
        // span.
        val hint = if (remainingTimes == 1) {
            showLastNotice = true
            "本次必得蓝色或以上品质奖品"
        } else {
            String.format(requireContext().resources.getString(R.string.magic_box_open_times_hint), remainingTimes)
        }
        val spannableStringBuilder = SpannableStringBuilder(hint)
        if (!showLastNotice) {
            // Colors from index 2 over the digits plus one character; for 7 that covers indices 2
            // to 4, and for 10 it covers 2 to 5.
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.magic_box_times_color)),
                2, 2 + (remainingTimes.toString() + "次").length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        magic_box_times_hint.text = spannableStringBuilder
    }

    fun switchMode(pos: Int) {
        magic_indicator.onPageSelected(pos)
        // Acts only when the tab really changes box, so reselecting the current tab does not
        // rebind.
        if (pos == 0 && isEGanBox) {
            // 切换为鹅蛋魔盒
            isEGanBox = false
            magic_indicator.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.magic_indicator_edan_bg)
            once_open.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.magic_btn_bg)
            ten_open.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.magic_btn_bg)
            once_open.text = resources.getString(R.string.edan_box_once_open)
            ten_open.text = resources.getString(R.string.edan_box_ten_open)

            // 显示数据
            normalInfo?.let {
                // Cached info is null until its request succeeds; then it waits for
                // handleInfoResult.
                bindInfo(it)
            }
            // 界面刷新
            if (normalTimes >= 0) {
                updateTimesHint(normalTimes)
            }
        } else if (pos == 1 && !isEGanBox) {
            // 切换为鹅肝魔盒
            isEGanBox = true
            magic_indicator.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.magic_indicator_egan_bg)
            once_open.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.magic_egan_btn_bg)
            ten_open.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.magic_egan_btn_bg)
            once_open.text = resources.getString(R.string.magic_box_once_open)
            ten_open.text = resources.getString(R.string.magic_box_ten_open)

            // 显示数据
            eGanInfo?.let {
                bindInfo(it)
            }
            // 界面刷新
            if (eGanTimes >= 0) {
                updateTimesHint(eGanTimes)
            }
        }
    }

    fun startOpen(times: Int) {
        if (isEGanBox) {
            // A missing or non-numeric cost counts as 0, which lets the draw through.
            val cost = (eGanInfo?.cost ?: "0").toIntOrNull() ?: 0
            var yubi = UserInfoManager.instance.yuChiCountStr.toIntOrNull() ?: 0
            // The eGan balance string is divided by 100 before the compare. Example: "5000" gives
            // 50, and a cost of 10 for ten draws needs 100, so the recharge dialog opens.
            yubi /= 100
            if (yubi < cost * times) {
                showReChargeDialog()
                return
            }
        } else {
            val cost = (normalInfo?.cost ?: "0").toIntOrNull() ?: 0
            val egg = UserInfoManager.instance.eggCountStr.toIntOrNull() ?: 0
            if (egg < cost * times) {
                ToastUtils.instance.showNewToast("鹅蛋不足")
                return
            }
        }

        // The request and the animation start together; onAnimFinished and handleJoinResult settle
        // which of them shows the result.
        viewModel.getMagicBoxsPrizes(times.toString(), roomId, isEGanBox)
        val fragment = MagicBoxOpenAnimDialog()
        fragment.setOnAnimFinishListener({
            onAnimFinished(times, fragment)
        })
        fragment.show(childFragmentManager, "anim")
    }

    private fun showReChargeDialog() {
        val myAlertDialog = MyAlertDialog(context)
        myAlertDialog.setMessage("鹅肝余额不足，是否前往充值")
        myAlertDialog.setPositiveBtn("去充值")
        myAlertDialog.setNegativeBtn("取消")
        myAlertDialog.setEventCallBack(object : MyAlertDialog.EventCallBack {
            override fun positiveEvent() {
                // 充值
                if (HmsUtils.showHmsPay() || PhoneRomUtils.isHonorAndMagicOs()) {
                    ARouterNavigationManager.instance.goToPayCenter("魔盒")
                } else {
                    ARouterNavigationManager.instance.showRoomEganExchangeWindow(childFragmentManager, "魔盒")
                }
            }

            override fun negativeEvent() {

            }
        })
        myAlertDialog.show()
    }

    fun dismissLoadingIfReady() {
        // Waits until both the times and the info LiveData hold a value, successful or not.
        if (viewModel.magicBoxTimes.value == null || viewModel.magicBoxsInfo.value == null) {
            return
        }
        mKPHUD.dismiss()
    }

    fun showPrizes(times: Int) {
        // Cleared first so a later join result cannot open a second prize dialog.
        pendingPrizeRefresh = false
        // Only a single draw lowers the shown count. Example: 3 becomes 2, and 1 becomes 0, which
        // updateTimesHint shows as 10.
        if (times == 1) {
            updateTimesHint(remainingTimes - 1)
        }
        val openPrizesDialog = MagicBoxPrizeDialog()
        val arguments = Bundle()
        arguments.putSerializable("times", times)
        arguments.putBoolean("isEGan", isEGanBox)
        openPrizesDialog.arguments = arguments
        // Reopening from the prize dialog goes back through startOpen, so the balance check runs
        // again.
        openPrizesDialog.setOnPrizesReopenListener({
            startOpen(it)
        })
        openPrizesDialog.show(childFragmentManager, "magic_box_prizes")
    }

    fun setOnSensorReportListener(listener: (String, String) -> Unit) {
        onSensorReportListener = listener
    }


    fun bindInfo(magicBoxInfo: MainMagicBoxsInfoBean) {
        // Ignores info for the box that is not selected, because both boxes share one LiveData.
        if (magicBoxInfo.isEGan != isEGanBox) {
            return
        }

        // The indicator starts hidden by the layout state and is revealed by the first bound info.
        if (magic_indicator.visibility == View.GONE) {
            magic_indicator.visibility = View.VISIBLE
        }

        prizeAdapter.setNewData(magicBoxInfo.prizes.defaultX)

        // cost_type "0" picks one hint string and any other value picks the second; both format
        // the same cost.
        magic_box_open_hint.text = if (magicBoxInfo.cost_type == "0") {
            String.format(requireContext().getString(R.string.magic_box_open_hint), magicBoxInfo.cost)
        } else {
            String.format(requireContext().getString(R.string.magic_edan_box_open_hint), magicBoxInfo.cost)
        }
    }

}
