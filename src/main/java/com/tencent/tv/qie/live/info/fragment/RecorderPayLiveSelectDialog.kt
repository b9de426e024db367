/*
 * Bottom-docked dialog with a yes/no pair of rows that sends the choice to
 * RecorderViewModel.paySwitch for the room_id argument. initView presets mModel and the boxes from
 * current_model. The rows are the only way to change the choice, because the boxes themselves are
 * made non-clickable. Confirm shows mKPHUD and fires the request. The paySwitchResp observer set
 * in initData hides mKPHUD on every response and closes the dialog only when the error is 0, so
 * after a failed switch the dialog stays open for another try.
 */
package com.tencent.tv.qie.live.info.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.live.info.RecorderViewModel
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders
import tv.douyu.base.BaseDialogFragment
import tv.douyu.base.util.QieCustomLoaingView

class RecorderPayLiveSelectDialog : BaseDialogFragment() {

    // 1 = yes, 0 = no
    private var mModel = 1
    private var mSelectListener: ModelSelectListener? = null
    private val mKPHUD: QieCustomLoaingView by lazy { QieCustomLoaingView.getInstance().create(mActivity) }

    /**
     * Created on first access, which includes initData attaching the paySwitchResp observer.
     */
    private val mViewMode: RecorderViewModel by lazy { createViewModel() }

    private fun createViewModel(): RecorderViewModel {
        return ViewModelProviders.of(this).get(RecorderViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyDialogFragmentStyle)
    }

    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.BOTTOM)
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        mWindow.setLayout(
            mWidth,
            Util.dip2px(mActivity, 185f).toInt(),
        )
    }

    override fun setLayoutId(): Int = R.layout.dialog_recorder_pay_live_select


    override fun initData() {
        // A null response or a nonzero error keeps the dialog open; only mKPHUD is hidden.
        mViewMode.paySwitchResp.observe(this) {
            mKPHUD.dismiss()
            if (it != null && it.error == 0) {
                dismiss()
            }
        }
    }

    private lateinit var tv_confirm: TextView
    private lateinit var cb_yes: CheckBox
    private lateinit var ll_yes: LinearLayout
    private lateinit var cb_no: CheckBox
    private lateinit var ll_no: LinearLayout
    private lateinit var tv_cancel: TextView

    private fun initViews(view: View) {
        tv_confirm = view.findViewById(R.id.tv_confirm)
        cb_yes = view.findViewById(R.id.cb_yes)
        ll_yes = view.findViewById(R.id.ll_yes)
        cb_no = view.findViewById(R.id.cb_no)
        ll_no = view.findViewById(R.id.ll_no)
        tv_cancel = view.findViewById(R.id.tv_cancel)
    }

    private fun setNoCheckBox(check: Boolean) {
        cb_no.isChecked = check
    }

    private fun setYesCheckBox(check: Boolean) {
        cb_yes.isChecked = check
    }

    override fun initView() {
        val view = requireView()
        initViews(view)
        // Bundle.getInt returns 0 for an absent key, so model is null only when arguments itself
        // is null.
        val model = arguments?.getInt("current_model")
        val roomId = arguments?.getString("room_id")
        // Example: current_model 1 gives mModel 1 with yes checked; a value of 0 or 2, or no
        // arguments, gives mModel 0 with no checked.
        if (model == null || model != 1) {
            mModel = 0
            setYesCheckBox(false)
            setNoCheckBox(true)
        } else {
            mModel = 1
            setYesCheckBox(true)
            setNoCheckBox(false)
        }
        // The boxes only mirror the state; taps go to ll_yes and ll_no, which keep mModel and both
        // boxes in step.
        cb_yes.isClickable = false
        cb_no.isClickable = false
        tv_cancel.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tv_confirm.setOnClickListener {
            if (!mActivity.isFinishing) {
                mKPHUD.show()
            }
            // roomId is null when arguments were absent and is passed on as is, along with 1 or 0.
            mViewMode.paySwitch(roomId, mModel)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        ll_yes.setOnClickListener {
            mModel = 1
            setYesCheckBox(true)
            setNoCheckBox(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        ll_no.setOnClickListener {
            mModel = 0
            setNoCheckBox(true)
            setYesCheckBox(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    interface ModelSelectListener {
        fun onModelSelect(model: Int)
    }

    fun setModelSelectListener(listener: ModelSelectListener) {
        mSelectListener = listener
    }

    override fun isImmersionBarEnabled(): Boolean = false
}
