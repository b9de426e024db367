/*
 * Confirm dialog for buying a card. It shows the "content" argument as is or, when that is empty,
 * the buy-confirm hint formatted with the "price" argument. onStart fixes the window at 270 by 159
 * dp. The positive button runs the listener passed to show and then dismisses; the negative button
 * only dismisses.
 */
package com.torvevia.leguess.preferential

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.torvevia.tv.leguess.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.util.DisPlayUtil
import tv.douyu.base.BaseDialogFragment

class LeguessCardConfirmDialog : BaseDialogFragment() {
    val TAG = "LEGUESS_BUY_CONFIRM_DIALOG"
    override fun setLayoutId(): Int {
        return R.layout.dialog_leguess_card_confirm
    }

    private lateinit var dialog_content: TextView
    private lateinit var btn_negative: TextView
    private lateinit var btn_positive: TextView

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(DisPlayUtil.dip2px(context, 270f), DisPlayUtil.dip2px(context, 159f))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        // A missing price argument is formatted as "0".
        val price = arguments?.getString("price") ?: "0"
        val content = arguments?.getString("content") ?: ""
        if (content.isNullOrEmpty()) {
            val string = context?.applicationContext?.getString(R.string.leguess_card_buy_confirm_hint)
            val formatStr = String.format(string.toString(), price)
            dialog_content.text = formatStr
        } else {
            dialog_content.text = content
        }
        btn_negative.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        btn_positive.setOnClickListener{
            // The listener is a plain field and is not saved in the arguments, so after the dialog
            // is recreated it is null and confirm only dismisses.
            confirmListener?.invoke()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private var confirmListener: (() -> Unit)? = null

    fun show(manager: FragmentManager, t: () -> Unit) {
        // The listener is stored after show is called; since the fragment transaction commits
        // later, it is set before any button can be clicked.
        show(manager, TAG)
        this.confirmListener = t
    }

    private fun initViews(view: View) {
        dialog_content = view.findViewById(R.id.dialog_content)
        btn_negative = view.findViewById(R.id.btn_negative)
        btn_positive = view.findViewById(R.id.btn_positive)
    }
}
