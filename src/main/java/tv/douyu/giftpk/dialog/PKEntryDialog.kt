/*
 * An entry menu offering a PK or a lianmai, styled for portrait or landscape according to the
 * current screen. A notify switch mirrors the pkOpenStatus of an AnchorPKViewModule obtained from
 * the host activity, and each user toggle is written back through setPKOpen. Tapping either option
 * layout sets AnchorPKController.isAnchorPK to the chosen mode and shows GiftPkListDialog with
 * fromPortrait passed on. It then dismisses this dialog.
 */
package tv.douyu.giftpk.dialog

import android.os.Bundle
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.live.R
import tv.douyu.misc.util.DeviceUtils
import com.tencent.tv.qie.util.ViewModelProviders
import tv.douyu.giftpk.AnchorPKController
import tv.douyu.giftpk.AnchorPKViewModule

class PKEntryDialog : BaseLianmaiDialog() {
    override fun setLayoutId(): Int =R.layout.dialog_pk_entey

    private lateinit var pkName: TextView
    private lateinit var pkHint: TextView
    private lateinit var startPkButton: TextView
    private lateinit var pkLayout: ConstraintLayout
    private lateinit var lianmaiName: TextView
    private lateinit var lianmaiHint: TextView
    private lateinit var startLianmaiButton: TextView
    private lateinit var lianmaiLayout: ConstraintLayout
    private lateinit var pkDialogHint: TextView
    private lateinit var notifySwitch: Switch
    private lateinit var  bottomNotifyLayout:ConstraintLayout
    /**
     * The view model is obtained lazily from the host activity rather than from this fragment, on
     * the first read in initView.
     */
    private val viewModule by lazy {
        obtainViewModule(this)
    }

    override fun initView() {
        super.initView()
        initViews(requireView())
        // The background choice follows the current screen orientation, not the fromPortrait flag.
        val isPortrait = DeviceUtils.isScreenPortrait()
       if (isPortrait){
           mRootView.background= resources.getDrawable(R.drawable.pk_fragment_bg_shape)
           bottomNotifyLayout.setBackgroundResource(R.color.color_white)
       }else{
           mRootView.background= resources.getDrawable(R.drawable.pk_fragment_bg_land_shape)
           bottomNotifyLayout.setBackgroundResource(R.drawable.pk_notify_bg_land_shape)
       }
        // The saved state is applied before the listener is attached, so setting it here does not
        // trigger setPKOpen.
        notifySwitch.isChecked = viewModule.pkOpenStatus
        notifySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModule.setPKOpen(
                if (isChecked) "0" else "1"
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        pkLayout.setOnClickListener {
            // true selects PK mode.
            showPkListDialog(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        lianmaiLayout.setOnClickListener {
            // false selects the lianmai mode.
            showPkListDialog(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun showPkListDialog(isPk: Boolean) {
        val pkListDialog = GiftPkListDialog.newInstance()
        val bundle = Bundle()
        bundle.putBoolean("fromPortrait",fromPortrait)
        pkListDialog.arguments=bundle
        // The shared controller flag is set before the list dialog is shown and before this dialog
        // is dismissed.
        AnchorPKController.isAnchorPK = isPk
        // activity!! throws if this dialog is detached. The list goes on the activity's fragment
        // manager, not childFragmentManager, so it outlives the dismiss on the next line.
        pkListDialog.show(activity!!.supportFragmentManager, GiftPkListDialog.TAG)
        dismiss()
    }

    private fun initViews(view: View) {
        pkName = view.findViewById(R.id.pk_name)
        pkHint = view.findViewById(R.id.pk_hint)
        startPkButton = view.findViewById(R.id.start_pk)
        pkLayout = view.findViewById(R.id.layout_pk)
        lianmaiName = view.findViewById(R.id.lianmai_name)
        lianmaiHint = view.findViewById(R.id.lianmai_hint)
        startLianmaiButton = view.findViewById(R.id.start_lianmai)
        lianmaiLayout = view.findViewById(R.id.layout_lianmai)
        pkDialogHint = view.findViewById(R.id.pk_dialog_hint)
        notifySwitch = view.findViewById(R.id.switch_notify)
        bottomNotifyLayout=view.findViewById(R.id.ctl_bottom_notify)
    }


    companion object {
        const val TAG = "pk_entry_dialog"
        fun newInstance(): PKEntryDialog {
            return PKEntryDialog()
        }

        /**
         * The instance is taken from the fragment's activity, and requireActivity throws if the
         * fragment is not attached.
         */
        private fun obtainViewModule(fragment: PKEntryDialog): AnchorPKViewModule {
            return ViewModelProviders.of(fragment.requireActivity())
                .get(AnchorPKViewModule::class.java)
        }
    }

    /**
     * This must be called only after initView has bound notifySwitch. Because the listener is
     * already attached, a change in checked state here also calls setPKOpen.
     */
    fun setPKBtnOpen(open: Boolean) {
        notifySwitch.isChecked = open
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }
}
