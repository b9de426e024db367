/*
 * Shows a bottom sheet for choosing a sex and hands the choice to an optional OnSexSelectListener.
 * initView wires the male and female texts to call the listener with "男" or "女" and then dismiss.
 * Cancel, and clicks landing on rl_dialog, just dismiss without a callback.
 */
package com.tencent.tv.qie.usercenter.user.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import tv.douyu.base.BaseDialogFragment

class SelectSexDialog : BaseDialogFragment() {

    private lateinit var tv_male: TextView
    private lateinit var tv_female: TextView
    private lateinit var tv_cancel: TextView
    private lateinit var rl_dialog: RelativeLayout
    /**
     * Null until setOnSexSelectListener is called, so any selection made before that only closes
     * the dialog.
     */
    private var mSexSelectListener : OnSexSelectListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom style is applied in onCreate, before the dialog is built from it.
        setStyle(STYLE_NORMAL,R.style.MyDialogFragmentStyle)
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_select_sex
    }

    private fun initViews(view: View?) {
        tv_male = view!!.findViewById(R.id.tv_male)
        tv_female = view.findViewById(R.id.tv_female)
        tv_cancel = view.findViewById(R.id.tv_cancel)
        rl_dialog = view.findViewById(R.id.rl_dialog)
    }

    override fun initView() {
        val view = requireView()
        initViews(view)
        tv_cancel.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tv_male.setOnClickListener {
            mSexSelectListener?.onSexSelect("男")
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tv_female.setOnClickListener {
            mSexSelectListener?.onSexSelect("女")
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        rl_dialog.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.BOTTOM)
        // Gravity and the slide animation are set each time the dialog starts. The size comes from
        // the base class fields mWidth and mHeight.
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        mWindow.setLayout(mWidth, mHeight)
    }
    fun setOnSexSelectListener(listener: OnSexSelectListener){
        mSexSelectListener = listener
    }
    interface OnSexSelectListener{
        fun onSexSelect(sex : String)
    }

}
