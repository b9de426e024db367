/*
 * Shows a centered, fixed-size dialog that lists returning-user rewards in a two-column grid and
 * shows the user's name. The caller must put a serializable reward list under "datas" and a name
 * under "name" in the arguments before the dialog is attached, because onViewCreated reads both.
 * Views are looked up once by initViews and then bound in onViewCreated. The dialog cannot be
 * cancelled, and the prize button dismisses it.
 */
package com.tencent.tv.qie.olduser

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.DisPlayUtil
import tv.douyu.base.BaseDialogFragment

class OldUserRestartDialog : BaseDialogFragment(){
    private lateinit var user_name: TextView
    private lateinit var reward_hint: TextView
    private lateinit var reward_list: RecyclerView
    private lateinit var btn_recive_prize: ImageView

    private fun initViews(view: View) {
        user_name = view.findViewById(R.id.user_name)
        reward_hint = view.findViewById(R.id.reward_hint)
        reward_list = view.findViewById(R.id.reward_list)
        btn_recive_prize = view.findViewById(R.id.btn_recive_prize)
    }

    /**
     * Window settings are applied here because the dialog's window is ready by now; 230 by 380 dp
     * is converted to pixels for the current screen density.
     */
    override fun onStart() {
        super.onStart()
        /**设置动画，在这里也可以设置背景色 */
        val window = dialog?.window

        window?.setGravity(Gravity.CENTER)
        window?.setWindowAnimations(tv.douyu.base.R.style.MyBottomDialog)
        window?.setLayout(
            DisPlayUtil.dip2px(context, 230f),
            DisPlayUtil.dip2px(context, 380f)
        )
        // Back presses and outside taps do nothing, so the prize button is the user's way to close
        // the dialog.
        dialog?.setCancelable(false)
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_old_user_restart
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before any field is used, since the lateinit views throw
        // UninitializedPropertyAccessException until they are assigned.
        initViews(view)
        reward_list.layoutManager = GridLayoutManager(context, 2)
        val adapter = OldUserRestartRewardAdapter()
        // A missing arguments bundle throws here, and the list cast is unchecked.
        adapter.setNewData(arguments!!.getSerializable("datas") as MutableList<OldUserRestartRewardConfigBean>)
        reward_list.adapter = adapter
        btn_recive_prize.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        user_name.text = arguments!!.getString("name")
    }
}
