/*
 * Shows the details of the room's current lottery, or a "none" text when there is none.
 * initViewModel first reads the value last stored on QieBaseEventBus under "PLAYER_CONTROL_36",
 * then observes later posts on that key. Both paths go through setData, which picks which of the
 * two views is visible.
 */
package com.tencent.tv.qie.room.lottery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryDetailsBean
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus

class OpenLotteryFragment : SoraFragment() {

    private lateinit var lottery_open_view: LotteryOpenView
    private lateinit var lottery_none: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_room_lottery_open)
    }

    private fun initViews(view: View) {
        lottery_open_view = view.findViewById(R.id.lottery_open_view)
        lottery_none = view.findViewById(R.id.lottery_none)
    }

    override fun initView() {
        super.initView()
        val view = requireView()
        initViews(view)

    }

    override fun initViewModel() {
        super.initViewModel()

        // The views are lateinit, so initView must have run before this call reaches setData.
        setData(QieBaseEventBus.getData("PLAYER_CONTROL_36") as LotteryDetailsBean?)
        QieBaseEventBus.observe(this, object : EventObserver() {
            @EventObserve("PLAYER_CONTROL_36")
            override fun onReceive(key: String?, any: Any?) {
                if (key == "PLAYER_CONTROL_36") {
                    // The payload's first element is taken as the details, and a null there
                    // switches to the "none" view.
                    setData(getAt(any, 0) as LotteryDetailsBean?)
                }
            }
        })
    }

    /**
     * Exactly one of the two views is visible at a time. Null hides the lottery view; anything
     * else hides the text and passes the bean on.
     */
    private fun setData(lotteryDetailsBean: LotteryDetailsBean?) {
        if (lotteryDetailsBean == null) {
            lottery_open_view.visibility = View.GONE
            lottery_none.visibility = View.VISIBLE
        } else {
            lottery_open_view.visibility = View.VISIBLE
            lottery_none.visibility = View.GONE
            lottery_open_view.setData(lotteryDetailsBean)
        }
    }
}
