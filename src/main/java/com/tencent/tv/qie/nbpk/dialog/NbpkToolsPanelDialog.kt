/*
 * Shows a top-right tool panel over the recorder screen and turns recorder and PK state into the
 * look of its buttons. onStart sizes and anchors the window. initView reads static flags from
 * RecorderManager, RecordControlWidget and NbPkRecorderActivity to set icons, text, alpha and
 * enabled state, then watches the sticky "event_pk_detail" bus channel to keep the give-up button
 * current. initListener then wires each button, and every handler closes the panel after it acts.
 */
package com.tencent.tv.qie.nbpk.dialog

import androidx.lifecycle.Observer
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.live.recorder.RecorderControlEvent
import com.tencent.tv.qie.live.recorder.core.RecorderManager
import com.tencent.tv.qie.live.recorder.core.RecorderManagerHelper
import com.tencent.tv.qie.live.recorder.landscape.RecordControlWidget
import com.tencent.tv.qie.live.recorder.landscape.RecorderActivity
import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.nbpk.activity.NbPkRecorderActivity
import com.tencent.tv.qie.nbpk.bean.NbpkInfoBean
import com.tencent.tv.qie.util.Util
import com.umeng.analytics.MobclickAgent
import de.greenrobot.event.EventBus
import tv.douyu.base.BaseDialogFragment
import tv.douyu.base.util.ToastUtils
import tv.douyu.user.manager.UserInfoManger
import tv.douyu.view.eventbus.UpdateRankListEvent

/**
 * 工具面板
 */
class NbpkToolsPanelDialog : BaseDialogFragment() {
    override fun setLayoutId(): Int = R.layout.nbpk_dialog_tools_panel
    /**
     * Set from the playerUid of the joinUserList entry whose callId equals the signed-in user's
     * uid; if several entries match, the last one wins.
     */
    private var mUid: String? = null
    /**
     * Round id from the latest PK detail; it becomes null when that detail has no gamingStatus.
     */
    private var currentJu: String? = null
    /**
     * The window is styled here, after super.onStart(), because mWindow comes from the base
     * dialog.
     */
    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.END or Gravity.TOP)
        mWindow.setWindowAnimations(R.style.RightDialogWithoutDim)

        // Fixed width of 330dp converted to pixels; the height is mHeight from the base dialog.
        mWindow.setLayout(Util.dip2px(mActivity, 330f).toInt(), mHeight)
        val attributes = mWindow.attributes
        // The attributes are edited and then assigned back so the zero dim amount takes effect;
        // the screen behind stays undimmed.
        attributes.dimAmount = 0f
        mWindow.attributes = attributes
    }


    override fun isImmersionBarEnabled(): Boolean {
        return false
    }


    companion object {
        fun newInstance(): NbpkToolsPanelDialog {
            return NbpkToolsPanelDialog()
        }
    }


    override fun initView() {
        // The beauty icon shows the saved config flag, not a live camera query.
        when (RecorderManagerHelper.getRecordConfig().isBeautyOpen) {
            true -> view!!.findViewById<TextView>(R.id.tv_beauty).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_face_beauty, 0, 0)
            false -> view!!.findViewById<TextView>(R.id.tv_beauty).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_face_beauty_close, 0, 0)
        }
        //闪光灯 是否支持打开
        if (RecorderManager.isSupportFlash) {
            // A supported flash gets full alpha; an unsupported one is disabled and drawn at half
            // alpha.
            view!!.findViewById<TextView>(R.id.tv_light).isEnabled = true
            view!!.findViewById<TextView>(R.id.tv_light).alpha = 1f
        } else {
            view!!.findViewById<TextView>(R.id.tv_light).isEnabled = false
            view!!.findViewById<TextView>(R.id.tv_light).alpha = 0.5f
        }
        if (RecorderManager.isFlashOpen) {
            view!!.findViewById<TextView>(R.id.tv_light).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_flash, 0, 0)
            view!!.findViewById<TextView>(R.id.tv_light).setText(R.string.open_flash_setting)
        } else {
            view!!.findViewById<TextView>(R.id.tv_light).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_flash_close, 0, 0)
            view!!.findViewById<TextView>(R.id.tv_light).setText(R.string.close_flash_setting)
        }
        // Checked in order: a recordNoticeLimit of 0 wins even when hasRecordNotice is above 0;
        // otherwise a positive hasRecordNotice gives the active label and any other value gives
        // the dimmed "sent" label.
        if (RecordControlWidget.recordNoticeLimit == 0) {
            view!!.findViewById<TextView>(R.id.tv_notify).alpha = 0.5f
            view!!.findViewById<TextView>(R.id.tv_notify).setText(R.string.ask_sended_remind)
        } else if (RecordControlWidget.hasRecordNotice > 0) {
            view!!.findViewById<TextView>(R.id.tv_notify).alpha = 1f
            view!!.findViewById<TextView>(R.id.tv_notify).setText(R.string.send_remind_setting)
        } else {
            view!!.findViewById<TextView>(R.id.tv_notify).alpha = 0.5f
            view!!.findViewById<TextView>(R.id.tv_notify).setText(R.string.sended_remind)
        }

        // For identityTtpe 1 the button is hidden, and later enabling by the observer does not
        // undo GONE. For any other value it starts disabled until a PK detail arrives.
        if (NbPkRecorderActivity.identityTtpe == 1) {
            view!!.findViewById<TextView>(R.id.tv_give_up).visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.tv_give_up).alpha = 0.5f
            view!!.findViewById<TextView>(R.id.tv_give_up).isEnabled = false
        }


        // observeSticky passes the last posted NbpkInfoBean at once and is bound to this
        // fragment's lifecycle, so a panel opened late still gets the current state.
        LiveEventBus.get("event_pk_detail", NbpkInfoBean::class.java).observeSticky(this, object : Observer<NbpkInfoBean> {
            override fun onChanged(t: NbpkInfoBean?) {
                if (t == null) return
                currentJu = t.gamingStatus?.roundId
                // After the null return above, t is known non-null, so the list is read
                // without a safe call.
                for (info in t.joinUserList) {
                    if (UserInfoManger.getInstance().uid == info.callId) {
                        mUid = info.playerUid
                    }
                }
                // For gameType 1, give-up is disabled when there is no current round, when the
                // first joined user's status is 0, or when lineStatus is 3. An empty joinUserList
                // makes getOrNull(0) return null, which does not disable it on its own.
                if (t != null && t.pkRules != null && t.pkRules?.gameType == 1) {

                    if (t.gamingStatus?.currentRound == null || t.joinUserList?.getOrNull(0)?.status == 0 || t.gamingStatus?.lineStatus == 3) {
                        view!!.findViewById<TextView>(R.id.tv_give_up).alpha = 0.5f
                        view!!.findViewById<TextView>(R.id.tv_give_up).isEnabled = false
                    } else {
                        view!!.findViewById<TextView>(R.id.tv_give_up).alpha = 1f
                        view!!.findViewById<TextView>(R.id.tv_give_up).isEnabled = true
                    }

                } else if (t.gamingStatus?.fieldStatus == 3 || t.gamingStatus?.lineStatus == 3) {
                    view!!.findViewById<TextView>(R.id.tv_give_up).alpha = 0.5f
                    view!!.findViewById<TextView>(R.id.tv_give_up).isEnabled = false
                } else {
                    view!!.findViewById<TextView>(R.id.tv_give_up).alpha = 1f
                    view!!.findViewById<TextView>(R.id.tv_give_up).isEnabled = true
                }
            }
        })


        initListener()
    }

    private fun initListener() {
        view!!.findViewById<TextView>(R.id.tv_light).setOnClickListener {
            // The flash state is read at click time: an open flash posts code 8 and a closed one
            // posts code 7. The button is redrawn right away rather than waiting for the recorder
            // to confirm.
            if (RecorderManager.isFlashOpen) {
                EventBus.getDefault().post(RecorderControlEvent(8))
                view!!.findViewById<TextView>(R.id.tv_light).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_flash_close, 0, 0)
                view!!.findViewById<TextView>(R.id.tv_light).setText(R.string.close_flash_setting)
            } else {
                EventBus.getDefault().post(RecorderControlEvent(7))
                view!!.findViewById<TextView>(R.id.tv_light).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_flash, 0, 0)
                view!!.findViewById<TextView>(R.id.tv_light).setText(R.string.open_flash_setting)
            }
            dismiss()
        }
        view!!.findViewById<TextView>(R.id.tv_beauty).setOnClickListener {
            EventBus.getDefault().post(RecorderControlEvent(41))
            dismiss()
        }
        view!!.findViewById<TextView>(R.id.tv_notify).setOnClickListener {
            // With a notice left it opens the notice flow; otherwise it only shows a toast. The
            // analytics event is logged in both cases.
            if (RecordControlWidget.hasRecordNotice > 0) {
                RecordControlWidget.showRecordNotice(mActivity as Context)
            } else {
                ToastUtils.getInstance().toast(context!!.resources.getString(R.string.record_notice_sended))
            }
            MobclickAgent.onEvent(mActivity as Context, "live_push_sent_click")
            dismiss()
        }
        view!!.findViewById<TextView>(R.id.tv_rank).setOnClickListener {
            // The static flag is set before the event is posted, so a subscriber handling
            // UpdateRankListEvent sees showRank as true.
            RecordControlWidget.showRank = true
            EventBus.getDefault().post(UpdateRankListEvent())
            dismiss()
        }
        view!!.findViewById<TextView>(R.id.tv_guess).setOnClickListener {
            EventBus.getDefault().post(RecorderControlEvent(14))
            MobclickAgent.onEvent(mActivity as Context, "live_lottery")
            dismiss()
        }
        view!!.findViewById<TextView>(R.id.tv_close_record).setOnClickListener {
            (mActivity as RecorderActivity).showConfirmStopDialog(mActivity as Context)
            MobclickAgent.onEvent(mActivity as Context, "live_closelive_click")
            dismiss()
        }
        // Builds a tip dialog with cancel and give-up buttons around the qiquan_tip text.
        view!!.findViewById<TextView>(R.id.tv_give_up).setOnClickListener {
            // 弃权弹窗
            var content = getString(R.string.qiquan_tip)
            val dialog = NbpkTipDialog.newInstance(content, "取消", "弃权")
            dialog.setOnDialogButtonClickListener(object : NbpkTipDialog.OnDialogButtonClickListener {
                override fun onCancelClick() {

                }

                override fun onConfirmClick() {

                }

            })
            // It goes on the activity's fragment manager, not this panel's, so it stays on screen
            // after the panel is dismissed on the next line.
            dialog.show(activity!!.supportFragmentManager, "giveup")
            dismiss()
        }
    }
}
