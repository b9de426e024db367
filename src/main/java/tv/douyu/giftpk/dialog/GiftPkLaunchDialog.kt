/*
 * Shows a panel at the top end of the screen where the anchor can open the PK opponent list and
 * turn PK on or off. The starting state comes from the "pk_open" argument, or true if it is
 * missing. That state is shown on the switch and passed on to GiftPkListDialog when the launch
 * button is tapped, and then this dialog closes. Switch changes go to the AnchorPKViewModule
 * scoped to the activity, so other fragments in that activity share the same instance.
 */
package tv.douyu.giftpk.dialog

import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton

import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.util.Util

import kotlinx.android.synthetic.main.giftpk_dialog_lanunch_pk.*

import tv.douyu.base.BaseDialogFragment
import tv.douyu.giftpk.AnchorPKViewModule

/**
 * 礼物pk发起弹窗
 *
 **/
class GiftPkLaunchDialog: BaseDialogFragment() {
    /**
     * Resolved lazily because activity is only available once the fragment is attached.
     */
    private val viewModuleDelegate = lazy { ViewModelProviders.of(activity!!).get(AnchorPKViewModule::class.java) }
    companion object {
        const val TAG = "gift_pk_launch_dialog"
        fun newInstance(): GiftPkLaunchDialog = GiftPkLaunchDialog()
    }

    override fun setLayoutId(): Int =R.layout.giftpk_dialog_lanunch_pk

    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.TOP or Gravity.END)
        mWindow.setWindowAnimations(R.style.RightDialogWithoutDim)
        // The panel is 309dp wide, and its height is taken from mHeight.
        mWindow.setLayout(Util.dip2px(mActivity, 309f).toInt(), mHeight)
        val lp = mWindow.attributes
        // A dim amount of zero keeps the screen behind the panel undimmed.
        lp.dimAmount = 0.0f
        mWindow.attributes = lp
    }

    override fun isImmersionBarEnabled(): Boolean =false

    override fun initView() {
        //PK开关状态，默认开启
        val b = arguments!!.getBoolean("pk_open", true)
        btn_launch_pk.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val dialog = GiftPkListDialog.newInstance()
                val bundle = Bundle()
                //把当前开关状态传给pk列表弹窗
                bundle.putBoolean("pk_open", b)
                dialog.arguments = bundle
                dialog.show((activity as FragmentActivity).supportFragmentManager, "show_pk_list_dialog")
                // Dismissed after the list dialog is shown, so only one of the two panels stays
                // open.
                dismiss()
            }
        })
        val switch = switch_notify
        // The switch state is set before the listener is attached, so this first state does not
        // trigger setPKOpen.
        switch.isChecked = b

        switch_notify.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            // Checked sends "0" to setPKOpen and unchecked sends "1".
            override fun onCheckedChanged(switch: CompoundButton?, check: Boolean) {
                //开关修改，更新PK开关状态
                viewModule.setPKOpen(if (check) "0" else "1")
            }

        })
    }

    /**
     * 更新主播申请连麦开关状态
     */
    fun setPKBtnOpen(isOpen: Boolean){
        // The listener is already attached, so if this changes the checked state, setPKOpen is
        // also called.
        val switch = switch_notify
        switch.isChecked = isOpen
    }
    private val viewModule: AnchorPKViewModule
            get() = viewModuleDelegate.value

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
