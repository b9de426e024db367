/*
 * Dialog that shows a LotteryOpenView for a raffle and keeps it current over the event bus. The
 * view is built in code in onCreateView, and initView fills it from the "data" argument. A
 * non-null PLAYER_CONTROL_36 bean then refreshes it, and a null bean closes the dialog.
 * PLAYER_CONTROL_37 with type 1, which LotteryManager posts when a raffle ends, also closes it.
 */
package com.tencent.tv.qie.room.lottery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryDetailsBean
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.base.BaseDialogFragment

/**
 * 抽奖开奖弹窗
 */
class LotteryOpenDialog : BaseDialogFragment() {
    override fun initView() {
        // Relies on mRootView being the LotteryOpenView created in onCreateView; the observer is
        // bound to this dialog.
        val lotteryView = mRootView as LotteryOpenView
        lotteryView.setCloseBtn(this)
        lotteryView.setData(arguments?.getSerializable("data") as LotteryDetailsBean?)
        QieBaseEventBus.observe(this, object : EventObserver() {
            @EventObserve(value = ["PLAYER_CONTROL_36", "PLAYER_CONTROL_37"])
            override fun onReceive(key: String?, data: Any?) {
                if (key == "PLAYER_CONTROL_37") {
                    val type = getAt(data, 0) as Int
                    if (type == 1) {
                        dismiss()
                    }
                } else if (key == "PLAYER_CONTROL_36") {
                    val bean = getAt(data, 0) as LotteryDetailsBean?
                    if (bean == null) {
                        dismiss()
                        return
                    }
                    lotteryView.setData(bean)
                }
            }
        })
    }

    override fun setLayoutId(): Int {
        // The view comes from onCreateView rather than a layout id.
        return 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = LotteryOpenView(requireContext())
        return mRootView
    }
}
