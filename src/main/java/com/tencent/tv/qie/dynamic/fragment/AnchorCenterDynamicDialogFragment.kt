/*
 * Shows a bottom sheet with live, dynamic and voice-room entries, each of which hands the tap to
 * an optional OnclickInterface and then closes the dialog. initView binds the three text views,
 * wires their clicks and sets whether the voice entry is visible from the user's voice-room state.
 * onStart anchors the window at the bottom at full width each time the dialog starts.
 */
package com.tencent.tv.qie.dynamic.fragment

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.dynamic.R
import com.tencent.tv.qie.dynamic.activity.AnchorPublishDynamicActivity
import com.tencent.tv.qie.util.IntentUtil

import tv.douyu.base.BaseDialogFragment
import tv.douyu.user.manager.UserInfoManager

class AnchorCenterDynamicDialogFragment : BaseDialogFragment() {

    private lateinit var tv_live: TextView
    private lateinit var tv_dynamic: TextView
    private lateinit var tv_voice: TextView
    /**
     * The host sets this before showing the dialog. When it is null, taps still close the dialog
     * and the dynamic entry still opens the publish screen.
     */
    var onclickInterface: OnclickInterface? = null

    interface OnclickInterface{
        fun doDynamic()
        fun live()

        fun voiceChatRoom()
    }


    private fun initViews(root: View) {
        tv_live = root.findViewById(R.id.tv_live)
        tv_dynamic = root.findViewById(R.id.tv_dynamic)
        tv_voice = root.findViewById(R.id.tv_voice)
    }

    override fun setLayoutId(): Int {
        return R.layout.anchor_center_dialog_fragment
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        // This must run before any listener is attached, because the lateinit views are first
        // assigned here.
        initViews(requireView())
        tv_dynamic.setOnClickListener {
            onclickInterface?.doDynamic()
            // Unlike the other two entries, this one also starts AnchorPublishDynamicActivity
            // itself after the callback.
            IntentUtil.startActivity(requireActivity(), AnchorPublishDynamicActivity::class.java)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        tv_live.setOnClickListener {
            onclickInterface?.live()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // This is checked only when initView runs, and the voice entry stays hidden unless the
        // user has a voice room.
        tv_voice.visibility = if (UserInfoManager.instance.isHasVoiceRoom()) View.VISIBLE else View.GONE

        tv_voice.setOnClickListener {
            onclickInterface?.voiceChatRoom()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onStart() {
        super.onStart()
        val window = mWindow
        val lp = window.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setWindowAnimations(com.tencent.tv.qie.user.R.style.MyBottomDialog)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Edits to the attributes object apply only when it is assigned back, so the gravity and
        // size set above take effect here.
        window.attributes = lp
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }
}
