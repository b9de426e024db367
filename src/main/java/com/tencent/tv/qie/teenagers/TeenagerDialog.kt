/*
 * Shows a fixed-size teenager-mode prompt that cannot be cancelled, whose two buttons either close
 * it or open TeenagersPasswordSettingActivity. Views are bound in onViewCreated, and the window's
 * width, dim and gravity are applied in onStart, once the dialog window exists. TeenagerManager
 * shows it under the tag "teenagers_dialog" and later dismisses it by that same tag.
 */
package com.tencent.tv.qie.teenagers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.DisPlayUtil
import tv.douyu.base.BaseDialogFragment

class TeenagerDialog : BaseDialogFragment() {

    private lateinit var btn_close: TextView
    private lateinit var teenager_title: TextView
    private lateinit var teenanger_content: TextView

    override fun setLayoutId() = R.layout.dialog_teenagers
    private lateinit var image_top: ImageView
    private lateinit var btn_teenagers_entry: LinearLayout

    /**
     * Binds the views from R.layout.dialog_teenagers; it must run before the click listeners in
     * onViewCreated are set, or the lateinit fields throw when accessed.
     */
    private fun initViews(view: View) {
        image_top = view.findViewById(R.id.image_top)
        teenager_title = view.findViewById(R.id.teenager_title)
        teenanger_content = view.findViewById(R.id.teenanger_content)
        btn_teenagers_entry = view.findViewById(R.id.btn_teenagers_entry)
        btn_close = view.findViewById(R.id.btn_close)
    }

    override fun onStart() {
        super.onStart()
        val window = mWindow
        val layoutParams = window.attributes
        layoutParams.dimAmount = 0.2f
        layoutParams.gravity = Gravity.CENTER

        // Width is fixed at 270dp converted to pixels for the device density, while the height
        // wraps the content.
        layoutParams.width = DisPlayUtil.dip2px(context,270f)

        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        window.attributes = layoutParams
        // With cancelling turned off, back press cannot close the prompt; only the two button
        // handlers in onViewCreated dismiss it.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        requireContext().getSharedPreferences("teenagers", Context.MODE_PRIVATE)
            .getBoolean("is_teenagers",false)


        btn_close.setOnClickListener {
            dismiss()

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // The password setting screen is started before the dialog is dismissed, so the user goes
        // straight from the prompt into setting up teenager mode.
        btn_teenagers_entry.setOnClickListener {
            startActivity(Intent(context, TeenagersPasswordSettingActivity::class.java))
            dismiss()

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Sets the window type to a base application window after the base class has applied its own
     * window settings.
     */
    override fun setWindowParams(window: Window?) {
        super.setWindowParams(window)
        window!!.setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION)
    }
}
