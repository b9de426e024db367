/*
 * Hosts a page that is closed by popping the fragment manager's back stack. There are four ways to
 * close it: the back button, the system back press, a GUESS_CLOSE_CREATE event, and a tap on the
 * root view. A root tap first tries to hide the keyboard of a focused EditText, and it closes the
 * page only when no keyboard was hidden.
 */
package com.tencent.tv.qie.guess.author.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.guess.R
import com.tencent.tv.qie.guess.author.bean.GuessGoingBean
import com.tencent.tv.qie.util.event.QieBaseEventBus

class RecorderCreateGuessFragment : SoraFragment() {
    private lateinit var back_btn: ImageView

    private fun initViews(view: View) {
        back_btn = view.findViewById(R.id.back_btn)

    }

    var reuse: GuessGoingBean? = null

    /**
     * Every close path in this fragment goes through this back stack pop.
     */
    fun dismiss(){
        requireFragmentManager().popBackStack()
    }

    override fun initView() {
        super.initView()
        val createView = mRootView
        initViews(createView)
    }

    /**
     * back_btn is lateinit, so initView must already have bound it before these listeners are
     * attached.
     */
    override fun onViewCreatedForKotlin(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        // A tap outside first hides the keyboard of a focused input; otherwise it closes the page
        mRootView.setOnClickListener {
            // The check short-circuits, so hideKeyboard runs only when the focused view is an
            // EditText. While typing, a first tap only hides the keyboard. A second tap, with
            // nothing left to hide, posts GUESS_CLOSE_GUESS_WIDGET and pops the page.
            if (mActivity.currentFocus == null || mActivity.currentFocus !is EditText || !hideKeyboard()){
                QieBaseEventBus.post("GUESS_CLOSE_GUESS_WIDGET", null)
                dismiss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        back_btn.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Returns true only when the input method manager reports that it hid a keyboard. Any
     * exception is printed and gives false, so the caller then closes the page.
     */
    private fun hideKeyboard(): Boolean {
        var result = false
        try {
            val imm = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            result = imm.hideSoftInputFromWindow(
                mActivity.currentFocus?.windowToken,
                0
            ) // hide input method
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    override fun isImmersionBarEnabled(): Boolean = false

    /**
     * Returning true consumes the back press, so the page pops instead of the activity handling
     * it.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This is registered before the layout is inflated, so any post of GUESS_CLOSE_CREATE pops
        // this page.
        QieBaseEventBus.observe<Any>(this, "GUESS_CLOSE_CREATE") {
            dismiss()
        }
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.guess_dialog_create_recorder)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
