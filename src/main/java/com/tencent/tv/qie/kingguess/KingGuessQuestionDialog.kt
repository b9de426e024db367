/*
 * Shows a dialog that lists the question strings from a ReceiveKGuessNew message and offers a bet
 * button whose action depends on login and join status. initView binds the views and wires the
 * clicks. It then starts a self-closing countdown in landscape only, and either fills the list or
 * dismisses when there are no items. onStart fits the portrait window below a 16:9 area, and
 * onDestroyView stops the countdown. subject_list must be set before the view is created, because
 * the lazy adapter reads sec on first use.
 */
package com.tencent.tv.qie.kingguess

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.kingguess.viewmodel.KingGuessViewModel
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveKGuessNew
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.base.BaseDialogFragment
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.view.player.PlayerActivityControl

class KingGuessQuestionDialog : BaseDialogFragment() {

    var subject_list: ReceiveKGuessNew? = null
    private lateinit var tv_reward: TextView
    private lateinit var tv_countdown: TextView
    private lateinit var rv_question: RecyclerView

    private lateinit var tv_touzhu: TextView
    private lateinit var iv_close: ImageView
    /**
     * Created on first access in initView, so it keeps whatever subject_list?.sec was at that
     * moment.
     */
    private val mAdapter by lazy { KingGuessQuestionAdapter(subject_list?.sec) }
    var countDown = 8
    /**
     * Reposts itself every second on tv_countdown. Starting from 8 it shows 8 down to 1, and on
     * the ninth run it sees 0 and dismisses, so the dialog closes after about 8 seconds.
     */
    var countRun = object :Runnable {
        override fun run() {
            if (countDown <= 0){
                dismissAllowingStateLoss()
                return
            }
            tv_countdown.text = "(${countDown}s后关闭)"
            countDown--
            tv_countdown.postDelayed(this,1000)
        }
    }

    override fun initView() {
        val view = requireView()
        initViews(view)
        iv_close.setOnClickListener {
            dismiss()
        }
        // In landscape this first posts PLAYER_CONTROL_3 to the activity. A logged-in user with
        // joinStatus 1 gets the list dialog keyed by mid as a string, plus a tracking event. Any
        // other status asks the shared view model to join with mid and false. A logged-out user is
        // sent to login.
        tv_touzhu.setOnClickListener {
            dismiss()
            if (PlayerActivityControl.isLandscape(context)){
                QieBaseEventBus.postActivity(activity, "PLAYER_CONTROL_3",null)
            }
            if (UserInfoManager.instance.hasLogin()) {
                val model = ViewModelProviders.of(requireActivity()).get(
                    KingGuessViewModel::class.java
                )
                if (model.joinStatus.value == 1){
                    KingGuessListDialog.newInstance(subject_list?.mid?.toString())
                        .show(requireActivity().supportFragmentManager,"KingGuessListDialog")
                    SensorsManager.SensorsHelper()
                        .put("caicai_click", "弹框")
                        .track("app_caicai_entry")
                    dismiss()
                } else {
                    model.joinGuess(subject_list?.mid,false)
                    dismiss()
                }
            } else {
                ARouterNavigationManager.instance.login("王者猜猜")
            }



        }
        // In portrait no countdown runs, so the dialog stays open until the user closes it.
        if (PlayerActivityControl.isLandscape(mActivity)){
            tv_countdown.post(countRun)
        }

        val layoutManager = LinearLayoutManager(mActivity)
        rv_question.layoutManager = layoutManager
        mAdapter.bindToRecyclerView(rv_question)
        // A null or empty list closes the dialog at once, leaving the bound adapter empty.
        if (subject_list?.list.isNullOrEmpty()){
            dismiss()
        } else {
            mAdapter.setNewData(subject_list?.list)
        }
    }



    override fun setLayoutId(): Int {
        return R.layout.dialog_king_guess_quesstion
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the no-dim dialog style, so the content behind stays undimmed.
        setStyle(DialogFragment.STYLE_NORMAL, tv.douyu.base.R.style.MyDialogFragmentStyleWithoutDim)
    }

    private fun initViews(view: View) {
        tv_reward = view.findViewById(R.id.tv_reward)
        tv_countdown = view.findViewById(R.id.tv_countdown)
        rv_question = view.findViewById(R.id.rv_question)
        tv_touzhu = view.findViewById(R.id.tv_touzhu)
        iv_close = view.findViewById(R.id.iv_close)
    }

    override fun onDestroyView() {
        // Removing the pending runnable keeps it from writing to tv_countdown or dismissing after
        // the view is gone.
        tv_countdown.removeCallbacks(countRun)
        super.onDestroyView()
    }



    /**
     * The navigation bar is hidden again on every resume.
     */
    override fun onResume() {
        super.onResume()
        //隐藏 虚拟按键
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
    }

    override fun onStart() {
        super.onStart()
        //竖屏
        if (!PlayerActivityControl.isLandscape(mActivity)) {
            val statusHeight = ScreenUtil.getStatusBarHeight(context)
            val screenPoint = ScreenUtil.getRealScreenSize(context)
            val width = screenPoint.x
            // Height is the real screen height minus a 16:9 area for the screen width, minus the
            // status bar. For example, with 1080x2340 and an 80 px status bar, 9*1080/16 is 607 in
            // integer math, so 2340-607-80 gives 1653.
            mHeight = screenPoint.y - 9 * width / 16 - statusHeight
            mWindow.setGravity(Gravity.BOTTOM)
            mWindow.setLayout(mWidth, mHeight)
        }
    }


    /**
     * Each item string is set as the text of subject_name.
     */
    class KingGuessQuestionAdapter(var jie: Int?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_king_guess_question) {
        override fun convert(helper: BaseViewHolder?, item: String?) {
            helper?.setText(R.id.subject_name,item)
        }
    }
}
