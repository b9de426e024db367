/*
 * Shows the user's guess records as a paged list inside a dialog that slides in from the right in
 * landscape or from the bottom in portrait. initData reads the orientation flag, sets up the
 * adapter with an empty view and load-more, requests page 1, and observes
 * GuessViewModel.guessRecordData. Each result either replaces the list (page 1) or is appended to
 * it. The page field is shared state: the load-more listener increments it, the observer reads it
 * to choose between replace and append, and a failed later page rolls it back. On dismiss the
 * dialog posts one of two bus events, depending on whether the back button closed it.
 */
package com.tencent.tv.qie.guess.room.dialog

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.tv.qie.guess.R
import com.tencent.tv.qie.guess.room.adapter.GuessRecordAdapter
import com.tencent.tv.qie.guess.room.viewmodel.GuessViewModel
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.base.view.CustomLoadMoreView

class GuessRecordDialog : DialogFragment() {
    private lateinit var iv_guess_record_back: ImageView
    private lateinit var tv_guess_record_top_title: TextView
    private lateinit var guideline4: Guideline
    private lateinit var rv_guess_record: RecyclerView
    private lateinit var cl_guess_record: ConstraintLayout
    /**
     * Stays true unless the back button is used, so closing by any other route posts the event
     * that closes the landscape panel as well.
     */
    private var isNeedSendEvent = true
    /**
     * Set in initData during onViewCreated, before onStart reads it to place the window.
     */
    private var isLandscape = false
    private var guessRecordAdapter: GuessRecordAdapter? = null
    private val guessViewModel: GuessViewModel by lazy {
        ViewModelProviders.of(this).get(GuessViewModel::class.java)
    }
    /**
     * Page numbers start at 1; page 1 means a fresh list and any higher page means an append.
     */
    private var page = 1
    private var pageSize = 10

    companion object {
        fun newInstance(isLandscape: Boolean = false): GuessRecordDialog {
            val newFragment = GuessRecordDialog()
            val bundle = Bundle()
            bundle.putBoolean("isLandscape", isLandscape)
            newFragment.arguments = bundle
            return newFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LayoutInflater.from(context).inflate(R.layout.guess_guess_record, null)
    }

    /**
     * Runs on every dismissal, including taps outside the dialog and a dismiss from the bus event,
     * and reports the close through one of two events.
     */
    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        if (isNeedSendEvent) {
            QieBaseEventBus.post("GUESS_RECORD_RULE_DIALOG_DISMISS", null)
        } else {
            QieBaseEventBus.post("GUESS_RECORD_RULE_BET_DIALOG_DISMISS", null)
        }
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow: Window? = dialog?.window
        dialogWindow?.setBackgroundDrawable(ColorDrawable(0))
        if (isLandscape) {
            dialogWindow?.setWindowAnimations(R.style.RightDialog)
        } else {
            dialogWindow?.setWindowAnimations(R.style.MyBottomDialog)
        }
        isCancelable = true
        val lp: WindowManager.LayoutParams? = dialogWindow?.attributes
        lp?.apply {
            // Landscape is a 375dp-wide, full-height panel on the right; portrait is a full-width
            // sheet at the bottom.
            gravity = if (isLandscape) Gravity.END else Gravity.BOTTOM
            width = if (isLandscape) Util.dp2px(375f).toInt() else WindowManager.LayoutParams.MATCH_PARENT
            val statusBarHeight = ScreenUtil.getStatusBarHeight(context)
            val point = ScreenUtil.getRealScreenSize(context)
            val screenWidth = point.x
            val screenHeight = point.y
            height = if (isLandscape) {
                WindowManager.LayoutParams.MATCH_PARENT
            } else {
                // This leaves the height below the status bar and a full-width 16:9 area; for
                // example, a 1080x2340 screen with a 72px status bar gives 2340 - 607 - 72 =
                // 1661px (integer division turns 1080*9/16 into 607).
                screenHeight - screenWidth * 9 / 16 - statusBarHeight
            }
            dimAmount = 0.0f
            flags = flags.or(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        dialogWindow?.attributes = lp
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        initView()
        initData()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    private fun initData() {
        arguments?.let {
            isLandscape = it.getBoolean("isLandscape")
        }
        initGuessRecord()
        // The request runs before the observer below is attached; the LiveData still delivers the
        // result once the observer is registered.
        loadGuessRecordData(page, pageSize)
        guessViewModel.guessRecordData.observe(this) {
            // A reply counts as successful only when it is non-null, its error code is 0 and it
            // has data; anything else goes to the failure branch.
            if (it != null && it.error == 0 && it.data != null) {
                guessRecordAdapter?.let { adapter ->
                    if (page == 1) {
                        adapter.setNewData(it.data?.recordSubjectList)
                    } else {
                        adapter.addData(it.data?.recordSubjectList!!)
                        adapter.loadMoreComplete()
                    }
                    // A null total counts as 0, which ends load-more straight away; with a total
                    // of 23 and 10 per page, the third page brings the size to 23 and ends paging.
                    if (adapter.data.size >= it.data?.total ?: 0) {
                        //数据不足，不允许加载更多
                        adapter.loadMoreEnd()
                    }
                }
            } else {
                if (page == 1) {
                    // When the first page fails, the list is cleared so the empty view set in
                    // initGuessRecord appears.
                    guessRecordAdapter?.setNewData(null)
                } else {
                    // The counter is rolled back so the next load-more asks for the same page
                    // again instead of skipping it.
                    page--
                    guessRecordAdapter!!.loadMoreFail()
                }
            }
        }
        // Observes on this dialog's lifecycle, so the observer goes away with the dialog.
        QieBaseEventBus.observe(this as LifecycleOwner, object : EventObserver() {
            @EventObserve("PLAYER_CONTROL_5")
            override fun onReceive(event: String, args: Any?) {
                if (event == "PLAYER_CONTROL_5") {
                    dismiss()
                }
            }
        })
    }

    private fun initGuessRecord() {
        rv_guess_record.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        guessRecordAdapter = GuessRecordAdapter()
        // The empty view shows only when the adapter's data is empty, for example after an empty
        // first page or a failed first load.
        val emptyView = LayoutInflater.from(context).inflate(R.layout.guess_empty_view, null)
        emptyView.findViewById<TextView>(R.id.tv_guess_empty_view_tips).text = getString(R.string.guess_record_no_data)
        guessRecordAdapter?.setEmptyView(emptyView)
        // The adapter is bound before load-more is set up, and the listener below is registered
        // with the same RecyclerView.
        guessRecordAdapter?.bindToRecyclerView(rv_guess_record)
        guessRecordAdapter?.setEnableLoadMore(true)//开启自动加载
        guessRecordAdapter?.setLoadMoreView(CustomLoadMoreView())
        guessRecordAdapter?.setOnLoadMoreListener({
            // The page is incremented before the request, so the observer sees a page above 1 and
            // appends the result.
            page++
            loadGuessRecordData(page, pageSize)
        }, rv_guess_record)
    }

    private fun loadGuessRecordData(page: Int, pageSize: Int) {
        // Nothing is returned here; the result arrives later through
        // guessViewModel.guessRecordData.
        guessViewModel.getGuessRecord(page, pageSize)
    }

    private fun initView() {
        iv_guess_record_back.setOnClickListener {
            // The flag must be cleared before dismiss(), because onDismiss reads it to choose
            // which event to post.
            isNeedSendEvent = false
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun initViews(view: View) {
        iv_guess_record_back = view.findViewById(R.id.iv_guess_record_back)
        tv_guess_record_top_title = view.findViewById(R.id.tv_guess_record_top_title)
        guideline4 = view.findViewById(R.id.guideline4)
        rv_guess_record = view.findViewById(R.id.rv_guess_record)
        cl_guess_record = view.findViewById(R.id.cl_guess_record)
    }
}
