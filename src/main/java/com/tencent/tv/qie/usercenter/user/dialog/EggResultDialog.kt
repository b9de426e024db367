/*
 * Shows a centered result dialog that tells how many eggs were won. newInstance stores the count
 * in the arguments, onCreate copies it into eggCount, and initView formats it into the egg string
 * resource. The confirm text only closes the dialog. onStart sizes the window and sets the root
 * background, so it relies on initView having already bound cl_root.
 */
package com.tencent.tv.qie.usercenter.user.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.Util
import tv.douyu.base.BaseDialogFragment

class EggResultDialog : BaseDialogFragment() {

    private lateinit var tv_title_name: TextView
    private lateinit var iv_egg: ImageView
    private lateinit var tv_egg: TextView
    private lateinit var tv_egg_agree: TextView
    private lateinit var cl_root: ConstraintLayout
    /**
     * Stays 0 when the arguments or the key are missing, since getInt defaults to 0.
     */
    private var eggCount: Int = 0

    companion object {
        fun newInstance(eggCount: Int): EggResultDialog {
            val dialog = EggResultDialog()
            val arguments = Bundle()
            arguments.putInt("eggCount", eggCount)
            dialog.arguments = arguments
            return dialog
        }
    }

    private fun initViews(view: View) {
        tv_title_name = view.findViewById(R.id.tv_title_name)
        iv_egg = view.findViewById(R.id.iv_egg)
        tv_egg = view.findViewById(R.id.tv_egg)
        tv_egg_agree = view.findViewById(R.id.tv_egg_agree)
        cl_root = view.findViewById(R.id.cl_root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            eggCount = it.getInt("eggCount")
        }
    }

    override fun initView() {
        super.initView();

        val view = requireView()
        initViews(view)
        tv_egg_agree.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The resource's format needs one integer placeholder, which is filled with eggCount; for
        // example, a count of 5 is inserted as 5.
        tv_egg.text = String.format(getString(R.string.egg_reward_ad_egg_count), eggCount)
    }

    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.CENTER)
        // Writes the base class size fields as well as applying them: 270 x 230 dp, converted to
        // pixels for the current screen density.
        mWidth = Util.dp2px(270f).toInt()
        mHeight = Util.dp2px(230f).toInt()
        mWindow.setLayout(mWidth, mHeight)

        cl_root.background = ContextCompat.getDrawable(requireActivity(), R.drawable.shape_egg_bg_7)
    }


    override fun setLayoutId(): Int {
        return R.layout.dialog_egg_result
    }
}
