/*
 * A landscape recorder screen that hosts or streams a match, driven by match info passed in the
 * intent or fetched later through the view model. initChild reads the intent extras, sets up the
 * RTC seat layout and match data, then resets the role and mode fields based on fromType.
 * initViews registers the event-bus observers and the joinGame observer, and creates the push
 * helper. A host-match event calls joinGame; a successful result stops the current stream,
 * replaces nbpkInfoBean, re-applies match data and seats, and switches the push SDK to the match's
 * line.
 */
package com.tencent.tv.qie.nbpk.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.live.recorder.landscape.RecorderActivity
import com.tencent.tv.qie.live.recorder.rtc_live.RtcLiveStreamHelper
import com.tencent.tv.qie.live.recorder.rtc_live.UserLocationEnum
import com.tencent.tv.qie.nbpk.NBPKViewModel
import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.nbpk.bean.NbpkInfoBean
import com.tencent.tv.qie.nbpk.helper.PushStreamingHelper
import com.tencent.tv.qie.nbpk.manager.DataParasManager

import tv.douyu.base.util.ToastUtils

@Route(path = "/nbpk/landscape_recorder")
class NbPkRecorderActivity : RecorderActivity() {

    /**
     * Created lazily on first access and scoped to this activity, so the joinGame LiveData
     * survives configuration changes.
     */
    val viewModel by lazy {
        ViewModelProviders.of(this).get(NBPKViewModel::class.java)
    }

    private var scoreScreenshotView: View? = null

    /**
     * Starts as the intent's match info and is replaced by each successful joinGame result.
     */
    internal var nbpkInfoBean: NbpkInfoBean? = null

    var stageId: String? = null
    var pushStreamingHelper: PushStreamingHelper? = null

    override fun initChild() {
        super.initChild()
        val stageId = intent.getStringExtra("stage_id")
        val nbpkInfoBean = intent.getSerializableExtra("match_info")
        if (!TextUtils.isEmpty(stageId)) {
            this.stageId = stageId
        }
        if (nbpkInfoBean != null) {
            this.nbpkInfoBean = nbpkInfoBean as NbpkInfoBean
            // fromType is checked here before the block below overwrites it, so this check sees
            // the value the activity was launched with.
            if (fromType == 2) {
                setPushStreamingData()
            }
            setMatchData()
        }

        // A fromType of 1 becomes identity 1 and fromType 0 and posts the host init event; any
        // other value becomes identity 2 and fromType 3, taking lineId from the match rules (null
        // without match info).
        if (fromType == 1) {
            identityTtpe = 1
            fromType = 0
            LiveEventBus.get<Any>("event_pk_host_douyu_init").post(null)
        } else {
            identityTtpe = 2
            fromType = 3
            lineId = this.nbpkInfoBean?.pkRules?.lineId
        }


    }


    private fun setPushStreamingData() {
        if (nbpkInfoBean == null) {
            return
        }
        // Cleared first so that call ids from an earlier match do not keep their seats after a
        // rejoin.
        RtcLiveStreamHelper.userLocations.clear()
        channelName = nbpkInfoBean?.pkRules?.lineId
        // The non-null assertion throws if joinUserList is null.
        for (i in nbpkInfoBean?.joinUserList?.indices!!) {
            val anchor = nbpkInfoBean?.joinUserList!![i]
            // With gameType 1 every user gets ONE_PERSON; otherwise index 0 is LEFT and index 1 is
            // RIGHT, so with three users the third gets no location.
            if (nbpkInfoBean?.pkRules != null && nbpkInfoBean?.pkRules?.gameType == 1) {
                RtcLiveStreamHelper.setUserLocation(anchor.callId, UserLocationEnum.ONE_PERSON)
            } else {
                if (i == 0) {
                    RtcLiveStreamHelper.setUserLocation(anchor.callId, UserLocationEnum.LEFT)
                }
                if (i == 1) {
                    RtcLiveStreamHelper.setUserLocation(anchor.callId, UserLocationEnum.RIGHT)
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        scoreScreenshotView = findViewById(R.id.score_screenshot_view)
        initEvent()
        initCallback()
        pushStreamingHelper = PushStreamingHelper()
        // Hands the helper the shared identityTtpe as it stands when views are initialised.
        pushStreamingHelper?.setIdentityTtpe(identityTtpe)
        pushStreamingHelper?.setPushStreamingLiveProcessor(mPushStreamingLiveProcessor)
    }

    private fun initCallback() {
        viewModel.joinGame.observe(this, Observer { result ->
            if (result != null) {
                if (result.error == 0) {
                    // The running stream is stopped before the match info and channel are swapped
                    // and the SDK is changed.
                    streamOperationView.stopLiveStreaming(2)
                    nbpkInfoBean = result.data
                    channelName = nbpkInfoBean?.pkRules?.lineId
                    setMatchData()
                    setPushStreamingData()
                    mPushStreamingLiveProcessor.changePushStreamingSDK(2, channelName)
                    LiveEventBus.get<Any>("event_host_match_update_view").post(null)
                } else {
                    ToastUtils.getInstance().showNewToast(result.msg)
                }
            }
        })
    }

    private fun initEvent() {
        LiveEventBus.get("event_host_match", String::class.java).observe(this, Observer { lineId ->
            if (TextUtils.equals(nbpkInfoBean?.pkRules?.lineId, lineId.toString())) {
                if (streamOperationView.pushStreamingType != 0) {
                    ToastUtils.getInstance().showNewToast("已经在主持该场比赛了!")
                    return@Observer
                }
            }
            hostMatchPushStreaming(lineId.toString())
        })
        LiveEventBus.get<Any>("event_score_screenshot_ready").observe(this, Observer {
            showScoreScreenshotView()
        }
        )
        LiveEventBus.get<Any>("event_score_screenshot_restart").observe(this, Observer {
            showScoreScreenshotView()
        }
        )
        LiveEventBus.get<Any>("event_score_screenshot_start").observe(this, Observer {
            hideScoreScreenshotView()
        }
        )
        LiveEventBus.get<Any>("event_score_screenshot_end").observe(this, Observer {
            hideScoreScreenshotView()
        }
        )
        LiveEventBus.get<Any>("event_score_screenshot_cancel").observe(this, Observer {
            hideScoreScreenshotView()
        }
        )
    }

    /**
     * Screenshot start, end and cancel restore the controls; ready and restart hide them in favour
     * of the screenshot view.
     */
    private fun hideScoreScreenshotView() {
        controlLayout.visibility = View.VISIBLE
        scoreScreenshotView?.visibility = View.GONE
    }

    private fun showScoreScreenshotView() {
        controlLayout.visibility = View.GONE
        scoreScreenshotView?.visibility = View.VISIBLE
    }

    override fun getLayout(): Int {
        return R.layout.activity_nbpk_recorder
    }


    private fun hostMatchPushStreaming(lineId: String) {
        viewModel.joinGame(lineId)
    }

    override fun onStart() {
        super.onStart()
    }

    private fun setMatchData() {
        val manager = DataParasManager.get()
        manager.init(this)
        manager.setData(nbpkInfoBean)
    }

    companion object {
        /**
         * Held in the companion, so the value is shared by every instance and outlives this
         * activity.
         */
        var identityTtpe = 1
    }

    override fun onStop() {
        super.onStop()
    }
}
