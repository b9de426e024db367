/*
 * Inflates a shared PK controller layout into this FrameLayout and subscribes to three
 * LiveEventBus channels, using the hosting FragmentActivity as lifecycle owner. The two match-info
 * channels ignore their payload and only swap which right-side widget is visible, based on
 * NbPkRecorderActivity.identityTtpe at the moment the event arrives. The tip channel opens a new
 * NbpkTipDialog titled with the posted string.
 */
package com.tencent.tv.qie.nbpk.helper

import androidx.lifecycle.Observer
import android.content.Context
import androidx.fragment.app.FragmentActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.nbpk.activity.NbPkRecorderActivity
import com.tencent.tv.qie.nbpk.bean.NbpkInfoBean
import com.tencent.tv.qie.nbpk.dialog.NbpkTipDialog
import com.tencent.tv.qie.nbpk.widget.NbpkHostRightWidget
import com.tencent.tv.qie.nbpk.widget.NbpkRecruiterRightWidget

class NbpkBaseHelper : FrameLayout {

    /**
     * Set by initView before initEvent runs, because every observer registration and the dialog
     * show cast it to FragmentActivity; any other context makes construction throw
     * ClassCastException.
     */
    var mContext: Context? = null
    var step = 1
    var round = 1

    /**
     * All three constructors go through initView, so the layout and observers exist whichever one
     * the inflater uses.
     */
    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context?) {
        mContext = context
        // Passing this as root attaches the layout's children here, which is what lets
        // initViewStaut find both widgets by id.
        LayoutInflater.from(context).inflate(R.layout.nbpk_view_common_controller, this)
        initEvent()
    }

    private fun initViewStaut() {

        // A value of 2 shows the recruiter widget and hides the host one; any other value,
        // including the default, shows the host widget.
        if (NbPkRecorderActivity.identityTtpe == 2) {
            findViewById<NbpkHostRightWidget>(R.id.host_right_widget).visibility = View.GONE
            findViewById<NbpkRecruiterRightWidget>(R.id.recruiter_right_widget).visibility = View.VISIBLE

        } else {
            findViewById<NbpkHostRightWidget>(R.id.host_right_widget).visibility = View.VISIBLE
            findViewById<NbpkRecruiterRightWidget>(R.id.recruiter_right_widget).visibility = View.GONE
        }

    }

    private fun initEvent() {
        // Observers tied to the activity stop when it is destroyed, so nothing is unregistered by
        // hand.
        LiveEventBus.get("event_pk_host_douyu_init", NbpkInfoBean::class.java)
                .observe(mContext as FragmentActivity, object : Observer<NbpkInfoBean> {

                    override fun onChanged(nbpkInfoBean: NbpkInfoBean?) {
                        initViewStaut()
                    }
                })
        LiveEventBus.get("event_pk_detail", NbpkInfoBean::class.java)
                .observe(mContext as FragmentActivity, object : Observer<NbpkInfoBean> {

                    override fun onChanged(nbpkInfoBean: NbpkInfoBean?) {
                        initViewStaut()
                    }
                })


        // Each event builds and shows a fresh dialog under the same tag, so two events in a row
        // stack two dialogs.
        LiveEventBus.get("event_pk_tip_dialog_show", String::class.java)
                .observe(mContext as FragmentActivity, object : Observer<String> {

                    override fun onChanged(title: String?) {
                        // A null title throws here before any dialog is created.
                        val nbpkTipDialog =NbpkTipDialog.newInstance(title!!)

                        nbpkTipDialog.show((mContext as FragmentActivity).supportFragmentManager, "pk_tip_dialog")


                        nbpkTipDialog.setOnDialogButtonClickListener(object : NbpkTipDialog.OnDialogButtonClickListener {
                            // Confirm is the only button that closes the dialog from code.
                            override fun onConfirmClick() {
                                nbpkTipDialog.dismiss()
                            }

                            override fun onCancelClick() {

                            }

                        })

                    }
                })
    }
}
