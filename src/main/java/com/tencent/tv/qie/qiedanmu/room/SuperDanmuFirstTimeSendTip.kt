/*
 * A small confirmation dialog, shown before a super danmu is sent, states the cost and sends the
 * danmu only on confirm. On creation it reads the danmu type and the price bean from
 * QieBaseEventBus and fills in the message for the matching type. Confirming records in MMKV that
 * the tip has been shown, sends the pending sendable, and posts a follow-up event. A checked box
 * records on teardown that the tip should not be shown again.
 */
package com.tencent.tv.qie.qiedanmu.room

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.BaseDialogFragment
import com.tencent.tv.qie.qiedanmu.R
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager
import com.tencent.tv.qie.qiedanmu.data.send.SendDanmuBean
import com.tencent.tv.qie.room.common.bean.SuperDanmuBean
import com.tencent.tv.qie.util.MmkvManager
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.tencent.tv.qie.util.getDp

class SuperDanmuFirstTimeSendTip : BaseDialogFragment() {

    override fun getHeight(): Int = 177.getDp()
    override fun getLayoutRes(): Int {
        return R.layout.dialog_first_time_send_super_danmu;
    }

    override fun getWidth(): Int {
        return 270.getDp()
    }

    private lateinit var tv_tip_msg: TextView
    private lateinit var guideline: Guideline
    private lateinit var cb_tip: CheckBox
    private lateinit var tv_cancel: TextView

    private lateinit var tv_confirm: TextView

    /**
     * Passed as it is to QieDanmuManager on confirm; nothing here checks it for null.
     */
    var sendable: SendDanmuBean? = null

    private fun onConfirmSendClick(v: View) {
        dismiss()
        MmkvManager.instance.MMKV.putBoolean("send_super_danmu_tip_once", true)
        QieDanmuManager.getInstance(activity).send(sendable)
        QieBaseEventBus.post("DANMU_CONTROL14", null)
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private fun onCancelClick(v: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private fun init() {
        // Both values must already be posted on the event bus; if either is missing, the method
        // returns before touching any view.
        val event = QieBaseEventBus.getData("DANMU_CONTROL12") as String?
        val bean = QieBaseEventBus.getData("DANMU_CONTROL13") as SuperDanmuBean?
        if (event == null || bean == null) return;
        // Each event code picks one price field of the bean (energy, channel or world); an
        // unmatched code leaves the layout's default text.
        if (TextUtils.equals(event, "DANMU_EVENT_1005")) {
            tv_tip_msg.text = "发送1条高能弹幕,将消耗${bean.energy.yuchi}鹅肝"
        }
        if (TextUtils.equals(event, "DANMU_EVENT_1003")) {
            tv_tip_msg.text = "发送1条频道弹幕,将消耗${bean.channel.yuchi}鹅肝"
        }
        if (TextUtils.equals(event, "DANMU_EVENT_1004")) {
            tv_tip_msg.text = "发送1条世界弹幕,将消耗${bean.world.yuchi}鹅肝"
        }


        tv_cancel.setOnClickListener { onCancelClick(it) }
        tv_confirm.setOnClickListener {
            onConfirmSendClick(it)
        }

    }

    override fun onDestroyView() {
        // Runs however the dialog closes, whether by cancel, confirm or any other dismissal, so
        // the opt-out is saved on every path.
        if (cb_tip.isChecked) {
            MmkvManager.instance.MMKV.putBoolean("show_super_danmu_tip", false)
        }

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views must be bound first because init reads the lateinit fields, which would throw if
        // they were still unset.
        initViews(view)
        init();
    }

    private fun initViews(view: View) {
        tv_tip_msg = view.findViewById(R.id.tv_tip_msg)
        guideline = view.findViewById(R.id.guideline)
        cb_tip = view.findViewById(R.id.cb_tip)
        tv_cancel = view.findViewById(R.id.tv_cancel)
        tv_confirm = view.findViewById(R.id.tv_confirm)

    }

}
