/*
 * Bottom-docked dialog where the user picks one of two room show styles (1 or 2) and sends the
 * choice through RecorderViewModel. initData reads the cid and show_style arguments to preset
 * mModel and the check boxes, then observes modifyRoomShowStyleResult. initView wires the rows and
 * check boxes so that picking one clears the other and updates mModel. Confirm shows mKPHUD and
 * sends mModel as a string; when a result arrives, mKPHUD and the dialog are dismissed.
 */
package com.tencent.tv.qie.live.info.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.live.info.RecorderViewModel
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders
import tv.douyu.base.BaseDialogFragment
import tv.douyu.base.util.QieCustomLoaingView

class RecorderModelSelectDialog : BaseDialogFragment() {

    // 1 = landscape, 2 = portrait
    private var mModel = 1
    /**
     * Room id from the cid argument; confirm sends it with !!, so the dialog must be given this
     * argument.
     */
    private var mCid: String? = null
    private var mShowStyle: String? = null
    private var mSelectListener: ModelSelectListener? = null

    /**
     * Created on first access through createViewModel and reused for both the request and the
     * result observer.
     */
    private val mViewModel: RecorderViewModel by lazy {
        createViewModel()
    }

    private fun createViewModel(): RecorderViewModel {
        return ViewModelProviders.of(this).get(RecorderViewModel::class.java)
    }

    /**
     * Built lazily with mActivity, so it is first created when confirm or the result observer
     * touches it.
     */
    private val mKPHUD: QieCustomLoaingView by lazy {
        QieCustomLoaingView.getInstance().create(mActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyDialogFragmentStyle)
    }

    override fun onStart() {
        super.onStart()
        // Docks the window at the bottom with a fixed height of 185dp converted to pixels; the
        // width comes from mWidth.
        mWindow.setGravity(Gravity.BOTTOM)
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        mWindow.setLayout(
            mWidth,
            Util.dip2px(mActivity, 185f).toInt(),
        )
    }

    override fun setLayoutId(): Int = R.layout.dialog_recorder_model_select

    override fun initData() {
        mCid = arguments!!.getString("cid")
        mShowStyle = arguments!!.getString("show_style")
        // Only "1" and "2" preset a choice; any other value, or a missing argument, leaves mModel
        // at 1 and the check boxes as the layout declares them.
        if (mShowStyle == "1") {
            mModel = 1
            setLandscapeCheckBox(true)
            setPortraitCheckBox(false)
        } else if (mShowStyle == "2") {
            mModel = 2
            setPortraitCheckBox(true)
            setLandscapeCheckBox(false)
        }
        // On a nonzero error the listener is skipped, so the caller never hears of a failed
        // change, though the dialog still closes.
        mViewModel.modifyRoomShowStyleResult.observe(this) {
            if (it.error == 0) {
                mSelectListener?.onModelSelect(mModel)
            }
            dismiss()
            mKPHUD.dismiss()
        }
    }

    private lateinit var tv_confirm: TextView
    private lateinit var cb_landscape: CheckBox
    private lateinit var ll_landscape: LinearLayout
    private lateinit var cb_portrait: CheckBox
    private lateinit var ll_portrait: LinearLayout
    private lateinit var tv_cancel: TextView

    /**
     * Binds the lateinit view fields; every method that touches them must run after this.
     */
    private fun initViews(view: View) {
        tv_confirm = view.findViewById(R.id.tv_confirm)
        cb_landscape = view.findViewById(R.id.cb_landscape)
        ll_landscape = view.findViewById(R.id.ll_landscape)
        cb_portrait = view.findViewById(R.id.cb_portrait)
        ll_portrait = view.findViewById(R.id.ll_portrait)
        tv_cancel = view.findViewById(R.id.tv_cancel)
    }

    private fun setLandscapeCheckBox(check: Boolean) {
        cb_landscape.isChecked = check
    }

    private fun setPortraitCheckBox(check: Boolean) {
        cb_portrait.isChecked = check
    }

    override fun initView() {
        val view = requireView()
        initViews(view)
        // Checking one box unchecks the other, so at most one stays checked; unchecking a box
        // leaves mModel unchanged.
        cb_landscape.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mModel = 1
                setPortraitCheckBox(false)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        cb_portrait.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mModel = 2
                setLandscapeCheckBox(false)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        tv_cancel.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tv_confirm.setOnClickListener {
            // mKPHUD is shown only while the activity is not finishing, but the request is sent
            // either way.
            if (!mActivity.isFinishing) {
                mKPHUD.show()
            }
            mViewModel.modifyRoomShowStyle(mCid!!, mModel.toString())
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Setting portrait to true also fires the portrait check listener when the state changes,
        // which sets mModel to 2 again and clears landscape a second time.
        ll_portrait.setOnClickListener {
            mModel = 2
            setPortraitCheckBox(true)
            setLandscapeCheckBox(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        ll_landscape.setOnClickListener {
            mModel = 1
            setPortraitCheckBox(false)
            setLandscapeCheckBox(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Receives 1 or 2 after a show-style change that returned error 0.
     */
    interface ModelSelectListener {
        fun onModelSelect(model: Int)
    }

    fun setModelSelectListener(listener: ModelSelectListener) {
        mSelectListener = listener
    }

    override fun isImmersionBarEnabled(): Boolean = false
}
