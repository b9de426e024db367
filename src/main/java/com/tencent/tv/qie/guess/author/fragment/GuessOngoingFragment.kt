/*
 * Shows the ongoing guesses in a pull-to-refresh RecyclerView and counts each item's remaining
 * duration down once per second. Data comes from the GuessViewModel obtained with the host
 * activity, loaded on first visibility, on a swipe, or on a GUESS_REFRESH_CURRENT event. The first
 * successful load schedules a Timer whose task sends message 1 to MyHandler, which decrements
 * durations on the main thread and redraws the list. The launch button either opens
 * GuessLaunchActivity or shows a create-guess fragment, depending on the host activity.
 */
package com.tencent.tv.qie.guess.author.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.common.util.concurrent.ThreadFactoryBuilder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.guess.R
import com.tencent.tv.qie.guess.author.activity.GuessLaunchActivity
import com.tencent.tv.qie.guess.author.activity.GuessManagerActivity
import com.tencent.tv.qie.guess.author.adapter.GuessManagerOngoingAdapter
import com.tencent.tv.qie.guess.author.bean.GuessGoingListBean
import com.tencent.tv.qie.guess.author.dialog.RecorderCreateGuessFragment
import com.tencent.tv.qie.guess.author.viewmodel.GuessViewModel
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.base.util.ToastUtils
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ScheduledThreadPoolExecutor

class GuessOngoingFragment : SoraFragment() {

    private lateinit var refresh_layout: SwipeRefreshLayout
    private lateinit var btn_launch: TextView
    private lateinit var rv_guess: RecyclerView
    private val mAdapter by lazy { createAdapter() }
    private val mService by lazy { createService() }
    /**
     * Created lazily on first access, which is either the first successful load or onDestroy; a
     * cancelled java.util.Timer cannot be scheduled again, so one fragment instance runs at most
     * one countdown.
     */
    private val mTimer by lazy { createTimer() }
    private var mHandler: MyHandler? = null
    private var mTask: TimerTask? = null
    /**
     * Stays true until a load succeeds, so a failed first load is retried by onVisible and the
     * Timer is scheduled only once.
     */
    private var mFirstLoad = true
    /**
     * Kept across clicks so the same fragment instance is reused each time it is shown.
     */
    private var recorderCreateGuessFragment: RecorderCreateGuessFragment? = null

    /**
     * Holds the fragment weakly so queued tick messages do not keep it alive; it uses the looper
     * of the thread that constructs it, the main thread in onViewCreatedForKotlin.
     */
    class MyHandler(mActivity: GuessOngoingFragment) : Handler() {
        private val bmWeakReference: WeakReference<GuessOngoingFragment?> =
            WeakReference<GuessOngoingFragment?>(mActivity)

        override fun handleMessage(message: Message) {
            // Only message 1, sent by the Timer task, is acted on.
            if (message.what == 1) {
                val mActivity = bmWeakReference.get()
                if (mActivity != null) {
                    // This runs on the main thread. Durations stop at zero instead of going negative.
                    for (i in mActivity.mAdapter.data.indices) {
                        // For example, an item with nowDuration 3 reads 2, 1 and 0 over three
                        // ticks and then stays at 0.
                        if (mActivity.mAdapter.data[i].nowDuration > 0) {
                            mActivity.mAdapter.data[i].nowDuration--;
                        }
                    }
                }
                // Redraws the whole list on every tick, even when no duration changed.
                mActivity?.mAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun reload(){
        loadData()
    }

    /**
     * Unlike reload, which the swipe listener calls while the spinner is already showing, this
     * turns the spinner on itself.
     */
    private fun refreshAndLoad() {
        refresh_layout.isRefreshing = true
        loadData()
    }

    private fun createTimer(): Timer {
        return Timer()
    }

    private fun createService(): ScheduledThreadPoolExecutor {
        return ScheduledThreadPoolExecutor(
            1, ThreadFactoryBuilder()
                .setNameFormat("thread-call-runner-%d")
                .build()
        )
    }

    /**
     * Inside GuessManagerActivity a separate activity is started; any other host must be a
     * FragmentActivity with a record_fragment_container, where the create-guess fragment replaces
     * the current content and is added to the back stack.
     */
    private fun onLaunchClick(view: View) {
        if (mActivity is GuessManagerActivity) {
            startActivity(Intent(mActivity, GuessLaunchActivity::class.java))
        } else {
            if (recorderCreateGuessFragment == null) {
                recorderCreateGuessFragment = RecorderCreateGuessFragment()
            }
            (mActivity as FragmentActivity).supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.anim.right_show,
                    R.anim.right_dismiss,
                    R.anim.right_show,
                    R.anim.right_dismiss
                )
                .addToBackStack("RecorderCreateGuessFragment")
                .replace(
                    R.id.record_fragment_container,
                    recorderCreateGuessFragment!!,
                    "RecorderCreateGuessFragment"
                )
                .commit()
        }
        // Reported for both branches, after the navigation has been started.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun createAdapter(): GuessManagerOngoingAdapter = GuessManagerOngoingAdapter()


    companion object {
        fun newInstance() = GuessOngoingFragment()
    }

    private var model: GuessViewModel? = null

    private fun initViews(view: View) {
        btn_launch = view.findViewById(R.id.btn_launch)
        rv_guess = view.findViewById(R.id.rv_guess)
        refresh_layout = view.findViewById(R.id.refresh_layout)
    }


    private fun loadData() {
        // Nothing is loaded while model is null, which holds until onCreateView assigns it.
        model?.getGuessGoingList(object : QieEasyListener2<GuessGoingListBean>(this) {

            override fun onFailure(result: QieResult<GuessGoingListBean>) {
                ToastUtils.getInstance().toast(result.msg)
            }

            override fun onQieSuccess(result: QieResult<GuessGoingListBean>) {
                // Replaces the whole list, so durations already counted down are reset to the
                // values in the new result.
                mAdapter.setNewData(result.data.guess_list)
                // The Timer is scheduled only on the first success, ticking at once and then every
                // 1000 ms; later loads reuse the running countdown.
                if (mFirstLoad) {
                    mTimer.schedule(mTask, 0, 1000)
                }
                mFirstLoad = false
            }

            override fun onComplete() {
                super.onComplete()
                // White behind the empty view, gray behind a list with items.
                if (mAdapter.data.isEmpty()) {
                    mRootView.setBackgroundColor(resources.getColor(R.color.white))
                } else {
                    mRootView.setBackgroundColor(resources.getColor(R.color.gray_bg))
                }

                // Stops the spinner started by refreshAndLoad, the refresh event or a swipe.
                refresh_layout.isRefreshing = false
            }
        })
    }

    override fun initUI() {
        if (activity is GuessManagerActivity) {
            // Adds 10 dp of bottom padding only when hosted by GuessManagerActivity.
            mRootView.setPadding(0,0,0, Util.dp2px(10.0f).toInt())
        }
        btn_launch.setOnClickListener {
            onLaunchClick(it)
        }
    }

    override fun initView() {
        super.initView()

        // The lateinit views bound here are read by initUI and onViewCreatedForKotlin, so this
        // must run before them.
        val view = requireView()

        initViews(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Obtained with requireActivity(), so it is tied to the host activity rather than to this
        // fragment.
        model = ViewModelProviders.of(requireActivity())[GuessViewModel::class.java]
        QieBaseEventBus.observe(this, object : EventObserver() {
            @EventObserve("GUESS_REFRESH_CURRENT", "GUESS_REUSE")
            override fun onReceive(eventName: String?, `object`: Any?) {
                if (eventName == "GUESS_REFRESH_CURRENT") {
                    refresh_layout.isRefreshing = true
                    loadData()
                } else if (eventName == "GUESS_REUSE") {
                    // GUESS_REUSE opens the launch flow only when the event carries a payload; the
                    // payload itself is not read here.
                    if(`object`!=null)
                    btn_launch.performClick()
                }
            }
        })
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.guess_fragment_ongoing)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The root view and its countdown are kept for a recreated view, so the Timer is cancelled
        // in onDestroy.
        mService.shutdown()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown for this instance; no further ticks are sent after this.
        mTimer.cancel()
    }

    override fun onViewCreatedForKotlin(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)

        // Replaced on each view creation; the task reads the field on every run, so ticks go to
        // the newest handler.
        mHandler = MyHandler(this)
        mRootView.setBackgroundColor(resources.getColor(R.color.white))
        rv_guess.layoutManager = LinearLayoutManager(mActivity)
        mAdapter.bindToRecyclerView(rv_guess)
        mAdapter.setEmptyView(R.layout.guess_view_no_data, rv_guess)
        // Each tick asks the main thread to count down each item's remaining duration and refresh the list
        mTask = object : TimerTask() {
            override fun run() {
                // This runs on the Timer thread, so the list is left to the handler.
                // mHandler is assigned before mTask is created, so it is non-null whenever the
                // task runs.
                var msg = mHandler?.obtainMessage()
                // Message 1 is the only code MyHandler acts on.
                msg!!.what = 1
                mHandler?.sendMessage(msg)
            }
        }

        refresh_layout.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.color_FFD800))
        // The spinner starts at offset 0 and rests 100 px down, scaling as it appears.
        refresh_layout.setProgressViewOffset(true, 0, 100)
        refresh_layout.setOnRefreshListener {
            reload()
        }
    }

    override fun onVisible() {
        super.onVisible()
        if (mFirstLoad) {
            // Runs only while no load has succeeded; posting to rv_guess runs refreshAndLoad on
            // the main thread 20 ms later.
            rv_guess.postDelayed({ refreshAndLoad() }, 20)
        }
    }
}
