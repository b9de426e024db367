/*
 * Bottom-anchored dialog that hosts the magic box and swaps its content area between a main, a
 * rule and a history child fragment. initView reads room and anchor details from the arguments,
 * shows the main page and reports a panel event. The same stored details go with every draw event
 * that the main page reports back through its listener. switchMode controls the content area and
 * the top button, which toggles a menu on the main page and returns to it from the other two
 * pages. onStart sizes the window, and show requests portrait before display.
 */
package com.torvevia.magicbox

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.dp
import tv.douyu.base.BaseDialogFragment
import tv.douyu.view.view.RoundLayout

/**
 * @Description: 百宝箱 Fragment
 */
@Route(path = "/magicbox/dilog")
class MagicBoxDialog : BaseDialogFragment() {

    lateinit var magicLayout: FrameLayout

    lateinit var closeButton: ImageView

    lateinit var moreButton: ImageView

    // 规则按钮
    lateinit var ruleButton: TextView

    // 历史按钮
    lateinit var historyButton: TextView

    // more布局
    lateinit var moreLayout: LinearLayout

    /**
     * switchMode compares against these mode codes. Any other value is stored in currentMode but
     * leaves the content and buttons unchanged.
     */
    var mainMode = 0

    private val ruleMode = 1

    private val historyMode = 2

    // 当前显示模式
    private var currentMode: Int = mainMode

    lateinit var rootLayout: RoundLayout

    /**
     * These argument fields are assigned in initView, and because they are lateinit, reading any
     * of them earlier throws.
     */
    lateinit var roomId: String

    lateinit var nickName: String

    lateinit var anchorId: String

    lateinit var anchorType: String

    lateinit var entranceSource: String


    private fun initViews(view: View) {
        magicLayout = view.findViewById(R.id.magic_layout)
        closeButton = view.findViewById(R.id.magic_close)
        moreButton = view.findViewById(R.id.magic_more)
        ruleButton = view.findViewById(R.id.magic_box_rule)
        historyButton = view.findViewById(R.id.magic_box_history)
        moreLayout = view.findViewById(R.id.layout_magic_more)
        rootLayout = view.findViewById(R.id.rl_container)
    }

    /**
     * The main page's listener calls this with the draw kind and prize name, which are sent with
     * the dialog's stored room and anchor details as one draw event.
     */
    fun trackDraw(drawType: String, prizeName: String){
        SensorsManager.put("nickName", nickName)
            .put("anchorID", anchorId)
            .put("roomID", roomId)
            .put("anchorType", anchorType)
            .put("entranceSource", entranceSource)
            .put("Draw_Type", drawType)
            .put("Prize_name", prizeName)
            .track("MagicBox_Draw")
    }

    override fun initView() {
        super.initView()
        val view = requireView()
        initViews(view)
        // Missing arguments become empty strings, so tracking never receives null. These must be
        // set before switchMode, which puts roomId into the main page's arguments.
        nickName = arguments?.getString("nickName") ?: ""
        anchorId = arguments?.getString("anchorID") ?: ""
        anchorType = arguments?.getString("anchorType") ?: ""
        entranceSource = arguments?.getString("entranceSource") ?: ""
        roomId = arguments?.getString("room_id","")  ?: ""
        switchMode(mainMode)
        // This is nullable: only an explicit true sets the custom corner radii, while false or a
        // missing argument keeps the layout's default shape.
        val isInPortrait = arguments?.getBoolean("isInPortrait", false)
        closeButton.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        ruleButton.setOnClickListener {
            switchMode(ruleMode)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        historyButton.setOnClickListener {
            switchMode(historyMode)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        if (isInPortrait == true) {
            rootLayout.setRadius(Util.dip2px(mActivity, 10f), Util.dip2px(mActivity, 10f), 0f,0f )
        }
        trackPanel()
    }

    // 切换模式
    fun switchMode(mode: Int) {
        // Each call builds a fresh child fragment, so going back to the main page does not restore
        // its earlier state. commitAllowingStateLoss lets the swap go through even after state has
        // been saved.
        currentMode = mode
        if (currentMode == mainMode) {
            val magicBoxFragment = MagicBoxFragment()
            val bundle = Bundle()
            bundle.putString("room_id", roomId)
            magicBoxFragment.arguments = bundle
            magicBoxFragment.setOnSensorReportListener { drawType, prizeName ->
                trackDraw(drawType, prizeName)
            }
            childFragmentManager.beginTransaction()
                .replace(R.id.magic_layout, magicBoxFragment)
                .commitAllowingStateLoss()
            moreButton.setImageResource(R.drawable.magic_box_more)
            // On the main page the button toggles the menu. GONE becomes VISIBLE, and any other
            // visibility, including INVISIBLE, becomes GONE.
            moreButton.setOnClickListener {
                if (moreLayout.visibility == View.GONE) {
                    moreLayout.visibility = View.VISIBLE
                } else {
                    moreLayout.visibility = View.GONE
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else if (currentMode == ruleMode) {
            childFragmentManager.beginTransaction()
                .replace(R.id.magic_layout, MagicBoxRuleFragment())
                .commitAllowingStateLoss()
            // The menu is hidden and the button is rebound to go back, so no listener from a
            // previous mode stays attached.
            moreLayout.visibility = View.GONE
            moreButton.setImageResource(R.drawable.magic_box_back)
            moreButton.setOnClickListener {
                switchMode(mainMode)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else if (currentMode == historyMode) {
            childFragmentManager.beginTransaction()
                .replace(R.id.magic_layout, MagicBoxHistoryFragment())
                .commitAllowingStateLoss()
            moreLayout.visibility = View.GONE
            moreButton.setImageResource(R.drawable.magic_box_back)
            moreButton.setOnClickListener {
                switchMode(mainMode)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_magic_box
    }

    override fun onResume() {
        super.onResume()
        // Hiding runs on every resume, so the navigation bar stays hidden after the dialog returns
        // to the foreground.
        hideNavigation()
    }

    fun hideNavigation(){
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
    }

    fun trackPanel() {
        SensorsManager.put("nickName", nickName)
            .put("anchorID", anchorId)
            .put("roomID", roomId)
            .put("anchorType", anchorType)
            .put("entranceSource", entranceSource)
            .track("MagicBox_Panel")
    }

    override fun onStart() {
        super.onStart()
        // Window setup runs each time the dialog starts: full width, anchored at the bottom, no
        // dim, and a height of the screen height less 204dp. For example, a 2400px screen at
        // density 3 gives 2400 - 612 = 1788px.
        val dialogWindow = mWindow
        val lp = dialogWindow.attributes
        lp.run {
            dimAmount = 0.0f
            gravity = Gravity.BOTTOM
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = DisPlayUtil.getScreenHeight(context) - 204.dp
            dialogWindow.setWindowAnimations(com.tencent.tv.qie.user.R.style.MyBottomDialog)
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            dialogWindow.attributes = this
        }
        dialog?.setCancelable(true)


    }


    override fun show(manager: FragmentManager, tag: String?) {
        // With no current activity, orientation is null, the check passes and the safe call does
        // nothing. Otherwise the requested orientation is set to the portrait constant unless it
        // already equals it, before the dialog is added.
        val activity = QieActivityManager.getInstance().currentActivity()
        val orientation = activity?.requestedOrientation
        if ( orientation != Configuration.ORIENTATION_PORTRAIT ) {
            QieActivityManager.getInstance().currentActivity()?.requestedOrientation = Configuration.ORIENTATION_PORTRAIT
        }
        super.show(manager, tag)
    }
}
