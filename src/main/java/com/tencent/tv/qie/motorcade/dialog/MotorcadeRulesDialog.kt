/*
 * Shows the motorcade rules as a bottom sheet whose body is a MotorcadeRulesFragment placed in
 * fl_container, with a back icon that dismisses the dialog. initView binds the views and the child
 * fragment. onStart then sizes the window and picks the toolbar background from the class name of
 * the current activity, so the views must be bound before onStart runs.
 */
package com.tencent.tv.qie.motorcade.dialog

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.tencent.tv.qie.motorcade.R
import com.tencent.tv.qie.motorcade.fragment.MotorcadeRulesFragment
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.getDp
import timber.log.Timber
import tv.douyu.base.BaseDialogFragment

class MotorcadeRulesDialog : BaseDialogFragment(){

    companion object{
        fun newInstance():MotorcadeRulesDialog{
            return MotorcadeRulesDialog()
        }
    }

    /*================================== LIFECYCLE START  ==================================*/
    override fun setLayoutId() = R.layout.dialog_motorcade_rules

    override fun initView() {
        super.initView()
        val rootView = requireView()

        initViews(rootView)

        // replace keeps a single rules fragment in the container. commitAllowingStateLoss avoids
        // an exception if state is already saved, but the transaction may then be lost on restore.
        childFragmentManager.beginTransaction().replace(R.id.fl_container, MotorcadeRulesFragment())
            .commitAllowingStateLoss()

        iv_back.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()

        mWindow.setGravity(Gravity.BOTTOM)
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        // The height is the screen height minus getDp(202): with a 2000-pixel screen and
        // getDp(202) returning 606, the sheet is 1394 pixels tall.
        mWindow.setLayout(mWidth, DisPlayUtil.getScreenHeight(context)-getDp(202))

        Timber.d("CurrentActivity========="+QieActivityManager.getInstance().currentActivity().javaClass.simpleName)

        // Because this matches a simple-name string, a renamed activity class falls through to the
        // flat background without any error.
        val isPortrait = (QieActivityManager.getInstance().currentActivity().javaClass.simpleName =="PortraitPlayerActivity")
        if(isPortrait){
            toolbar.setBackgroundResource(R.drawable.bg_ffffff_top_radius_7)
        }else{
            toolbar.setBackgroundResource(R.drawable.bg_ffffff)
        }

    }
    /*================================== LIFECYCLE END ==================================*/


    /*================================== FIELDS START  ==================================*/
    private lateinit var iv_back: AppCompatImageView
    private lateinit var toolbar: RelativeLayout
    private lateinit var fl_container: FrameLayout

    private fun initViews(rootView: View) {

        iv_back = rootView.findViewById(R.id.iv_back)
        toolbar = rootView.findViewById(R.id.toolbar)
        fl_container = rootView.findViewById(R.id.fl_container)
    }
    /*================================== FIELDS END  ==================================*/

}
