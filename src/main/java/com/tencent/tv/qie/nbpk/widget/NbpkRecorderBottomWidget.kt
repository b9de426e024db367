/*
 * A bottom toolbar for the PK recorder screen: it inflates its layout, wires the danmu,
 * camera-flip and tools buttons, and shows the online count and upload speed. Incoming data
 * arrives on two buses. String-keyed LiveEventBus channels are observed against the host
 * activity's lifecycle and drive the host view and push-stream switching. The greenrobot EventBus
 * is used both to post RecorderControlEvent commands and, only while the view is attached, to
 * receive speed updates. The danmu flags are shared between the popup's handlers and the danmu
 * button icon, so they must change together.
 */
package com.tencent.tv.qie.nbpk.widget

import androidx.lifecycle.Observer
import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.fragment.app.FragmentActivity
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.live.recorder.RecorderControlEvent
import com.tencent.tv.qie.live.recorder.rtc_live.PushStreamingBean
import com.tencent.tv.qie.live.recorder.rtc_live.RtcLiveStreamHelper
import com.tencent.tv.qie.live.recorder.rtc_live.UserLocationEnum
import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.nbpk.activity.NbPkRecorderActivity
import com.tencent.tv.qie.nbpk.bean.NbpkInfoBean
import com.tencent.tv.qie.nbpk.dialog.NbpkToolsPanelDialog
import com.tencent.tv.qie.nbpk.view.NbpkBottomHostView
import com.tencent.tv.qie.util.Util

import de.greenrobot.event.EventBus

import tv.douyu.view.eventbus.RaffStatusChangeEvent

class NbpkRecorderBottomWidget : FrameLayout {
    /**
     * Every constructor funnels into initView, so layout inflation, listeners and observers are
     * set up once per instance whichever constructor the inflater picks.
     */
    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    private lateinit var mBtnAllTools: ImageButton
    private lateinit var mBtnCameraFlip: ImageButton
    private lateinit var mBtnDanmu: ImageButton
    private lateinit var mHostView: NbpkBottomHostView
    /**
     * Created lazily on the first popup request and then reused, so its click handlers keep the
     * views from that first content layout.
     */
    protected var danmuPopupWindow: PopupWindow? = null
    private lateinit var mTvSpeed: TextView
    private lateinit var mTvOnline: TextView
    /**
     * Kept across clicks so the same tools panel instance is shown again rather than rebuilt.
     */
    private var moreButtonDialog: NbpkToolsPanelDialog? = null

    /**
     * Order matters: mContext must be set before inflating and casting, and findView must fill the
     * lateinit views before initListener and initEvent touch them.
     */
    private fun initView(context: Context?) {
        mContext = context
        val view = LayoutInflater.from(mContext).inflate(R.layout.nbpk_widget_recorder_bottom, this)
        findView(view)
        initListener()
        initEvent()
        // When identityTtpe is 2 the host view starts hidden; the event_pk_detail observer can
        // still make it visible later.
        if (NbPkRecorderActivity.identityTtpe == 2) {
            mHostView.visibility = View.GONE
        }
    }

    private var mContext: Context? = null

    private var isDanmuShow = true     //弹幕是否显示
    private var isBigDanmu = false     //大弹幕是否显示ture显示
    private fun findView(view: View) {
        mBtnDanmu = view.findViewById(R.id.btn_danmu)
        mBtnCameraFlip = view.findViewById(R.id.btn_camera_flip)
        mBtnAllTools = view.findViewById(R.id.btn_all_tools)
        mHostView = view.findViewById(R.id.view_host)
        mTvOnline = view.findViewById(R.id.tv_online)
        mTvSpeed = view.findViewById(R.id.tv_speed)
    }

    /**
     * Each observer is bound to the host activity's lifecycle, so the context must be a
     * FragmentActivity or the cast throws during construction.
     */
    private fun initEvent() {
        LiveEventBus.get("event_pk_host_douyu_init", NbpkInfoBean::class.java)
            .observe((mContext as FragmentActivity), object : Observer<NbpkInfoBean> {
                override fun onChanged(nbpkInfoBean: NbpkInfoBean?) {
                    mHostView.visibility = View.GONE
                }
            })

        LiveEventBus.get("event_nbpk_change_push_streaming", NbpkInfoBean::class.java)
            .observe((mContext as FragmentActivity), object : Observer<NbpkInfoBean> {
                override fun onChanged(nbpkInfoBean: NbpkInfoBean?) {
                    // A named anchor requests push type 2, otherwise type 0; a null bean also
                    // takes the 0 branch but switchPushStreaming then ignores it.
                    if (nbpkInfoBean?.anchorInfo != null && !TextUtils.isEmpty(nbpkInfoBean.anchorInfo?.anchorName)) {
                        switchPushStreaming(nbpkInfoBean, 2)
                    } else {
                        switchPushStreaming(nbpkInfoBean, 0)
                    }
                }
            })

        LiveEventBus.get("event_pk_detail", NbpkInfoBean::class.java)
            .observe((mContext as FragmentActivity), object : Observer<NbpkInfoBean> {
                override fun onChanged(nbpkInfoBean: NbpkInfoBean?) {
                    if (nbpkInfoBean?.anchorInfo != null && !TextUtils.isEmpty(nbpkInfoBean.anchorInfo?.anchorName)) {
                        // The update is posted only on the hidden-to-visible transition, so
                        // repeated detail events while the host view is showing do not re-post
                        // anchor info.
                        if (mHostView.visibility == View.GONE) {
                            LiveEventBus.get<Any>("event_update_host_view").post(nbpkInfoBean.anchorInfo)

                            mHostView.visibility = View.VISIBLE
                        }
                    } else {
                        mHostView.visibility = View.GONE
                    }
                }
            })

        LiveEventBus.get("event_refresh_online_people", String::class.java)
            .observe((mContext as FragmentActivity), object : Observer<String> {
                override fun onChanged(num: String?) {
                    setOnlineNum(num)
                }
            })
    }


    /**
     * Acts only when gameType is 1, gamingStatus.lineStatus is 3 and the context is
     * NbPkRecorderActivity. It also skips the request when the activity's current
     * pushStreamingType already equals type, which keeps duplicate events from re-posting. A null
     * streamOperationView compares as different, so the switch proceeds.
     */
    private fun switchPushStreaming(nbpkInfoBean: NbpkInfoBean?, type: Int) {
        nbpkInfoBean?.let {
            if (nbpkInfoBean.pkRules != null && nbpkInfoBean.pkRules!!.gameType == 1) {
                val status = nbpkInfoBean.gamingStatus
                status?.let {
                    if (status.lineStatus == 3 && mContext != null && mContext is NbPkRecorderActivity) {
                        val streamOperationView = (mContext as NbPkRecorderActivity).streamOperationView
                        when {
                            streamOperationView?.pushStreamingType != type -> {
                                setPushStreamingData(nbpkInfoBean)

                                // The PK line id becomes the channel name, and the bean is posted
                                // with control code 45 after the user locations are refreshed.
                                val bean = PushStreamingBean()
                                bean.channelName = nbpkInfoBean.pkRules?.lineId
                                bean.pushType = type
                                EventBus.getDefault().post(RecorderControlEvent(45, bean))
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Clears RtcLiveStreamHelper.userLocations before reassigning them, so users from an earlier
     * session do not linger. Within a gameType 1 rule every joined user gets ONE_PERSON. Otherwise
     * the first two users get LEFT and RIGHT by index, and any further users get no location.
     */
    private fun setPushStreamingData(nbpkInfoBean: NbpkInfoBean?) {
        nbpkInfoBean?.let {
            RtcLiveStreamHelper.userLocations.clear()
            for (i in nbpkInfoBean.joinUserList!!.indices) {
                val joinUser = nbpkInfoBean.joinUserList?.get(i)
                when {
                    nbpkInfoBean.pkRules != null && nbpkInfoBean.pkRules!!.gameType == 1 -> RtcLiveStreamHelper.setUserLocation(joinUser?.callId, UserLocationEnum.ONE_PERSON)
                    i == 0 -> RtcLiveStreamHelper.setUserLocation(joinUser?.callId, UserLocationEnum.LEFT)
                    i == 1 -> RtcLiveStreamHelper.setUserLocation(joinUser?.callId, UserLocationEnum.RIGHT)
                    else -> {
                    }
                }
            }
        }
    }

    private fun initListener() {
        mBtnDanmu.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showDanmuPopupWindow(view)
            }

        })
        // Camera flip is delegated entirely to the recorder via control code 5; this widget keeps
        // no camera state.
        mBtnCameraFlip.setOnClickListener {
            EventBus.getDefault().post(RecorderControlEvent(5))
        }
        mBtnAllTools.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (moreButtonDialog == null) {
                    moreButtonDialog = NbpkToolsPanelDialog.newInstance()
                }
                if (moreButtonDialog != null) {
                    val baseActivity = mContext as FragmentActivity
                    moreButtonDialog?.show(baseActivity.supportFragmentManager, "tools_panel_dialog")
                }
            }

        })

    }

    /**
     * The popup and its handlers are built only on the first call. Later calls reuse the existing
     * window, so the freshly inflated layout is replaced by the window's own contentView further
     * down.
     */
    fun showDanmuPopupWindow(view: View) {
        var contentView = View.inflate(mContext, R.layout.nbpk_danmu_pop, null)
        if (danmuPopupWindow == null) {
            danmuPopupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            danmuPopupWindow?.isTouchable = true
            // Returning false lets every touch continue to the popup's normal handling.
            danmuPopupWindow?.setTouchInterceptor(View.OnTouchListener { v, event -> false })
            val danmuSwitch: TextView = contentView.findViewById<TextView>(R.id.danmu_switch) as TextView
            val bigdanmuSwitch: TextView = contentView.findViewById<TextView>(R.id.bigdanmu_switch) as TextView
            val divider = contentView.findViewById<View>(R.id.divider)
            val arrow = contentView.findViewById<View>(R.id.arrow)
            danmuSwitch.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // Turning danmu off posts code 36 with 2 and hides the big-danmu switch and
                    // its divider. Turning it on posts 36 with 1 and restores both. Either way the
                    // popup closes.
                    if (isDanmuShow) {
                        EventBus.getDefault().post(RecorderControlEvent(36, 2))
                        mBtnDanmu.setImageResource(R.drawable.img_danmu_close);
                        danmuSwitch.setText(R.string.open_danmu)
                        isDanmuShow = false
                        //隐藏大弹幕开关
                        bigdanmuSwitch.visibility = View.GONE
                        divider.visibility = View.GONE
                    } else {
                        EventBus.getDefault().post(RecorderControlEvent(36, 1))
                        mBtnDanmu.setImageResource(R.drawable.img_danmu);
                        danmuSwitch.setText(R.string.close_danmu)
                        isDanmuShow = true
                        //显示大弹幕开关
                        bigdanmuSwitch.visibility = View.VISIBLE
                        divider.visibility = View.VISIBLE
                    }
                    danmuPopupWindow?.dismiss()
                }
            })
            bigdanmuSwitch.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // Enabling big danmu posts 36 with 3 and also forces the plain danmu UI and
                    // flag back to shown, without posting 36 with 1. Disabling it posts 36 with 4.
                    if (isBigDanmu) {
                        EventBus.getDefault().post(RecorderControlEvent(36, 4))
                        isBigDanmu = false
                        bigdanmuSwitch.setText(R.string.big_danmu)
                    } else {
                        EventBus.getDefault().post(RecorderControlEvent(36, 3))
                        isBigDanmu = true
                        bigdanmuSwitch.setText(R.string.close_big_danmu)
                        mBtnDanmu.setImageResource(R.drawable.img_danmu);
                        danmuSwitch.setText(R.string.close_danmu)
                        isDanmuShow = true
                    }
                    danmuPopupWindow?.dismiss()
                }
            })
            danmuPopupWindow?.setBackgroundDrawable(ColorDrawable(0))

        }

        // The popup has not been laid out yet, so its content is measured explicitly to learn its
        // height before positioning.
        contentView = danmuPopupWindow!!.contentView
        contentView.measure(makeDropDownMeasureSpec(danmuPopupWindow!!.width),
            makeDropDownMeasureSpec(danmuPopupWindow!!.height))

        // A negative vertical offset of popup height plus anchor height lifts the popup above the
        // button. For example, a 120px popup over a 40px button gives -160, putting the popup's
        // bottom at the button's top, and it is shifted 30dp left.
        val popupHeight = -(contentView.getMeasuredHeight() + view.getHeight())
        danmuPopupWindow!!.showAsDropDown(view, -Util.dip2px(context, 30f).toInt(), popupHeight)
    }

    /**
     * WRAP_CONTENT maps to UNSPECIFIED so the content takes its natural size; any other value is
     * treated as an exact pixel size.
     */
    private fun makeDropDownMeasureSpec(measureSpec: Int): Int {
        val mode: Int = when (measureSpec) {
            ViewGroup.LayoutParams.WRAP_CONTENT -> View.MeasureSpec.UNSPECIFIED
            else -> View.MeasureSpec.EXACTLY
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode)
    }


    /**
     * Counts above 10000 are shown in units of ten thousand with one decimal, so "123456" becomes
     * "12.3万", while exactly 10000 is shown as is. Null or non-numeric input throws inside the try
     * and falls back to the raw string.
     */
    fun setOnlineNum(num: String?) {
        try {
            val tempNum = num?.toInt()
            if (tempNum!! > 10000) {
                val tempParams = tempNum / 10000.0
                val result = String.format("%2.1f", tempParams)
                mTvOnline.text = result + "万"
            } else {
                mTvOnline.text = num
            }
        } catch (e: Exception) {
            mTvOnline.text = num
        }

    }

    /**
     * The update is posted to the TextView's queue, so callers on any thread are safe. Speeds
     * under 100 get the red background. From 1000 up the value is shown in Mb/s, so 1536 becomes
     * "1.5Mb/s". The label is always made visible.
     */
    fun setSpeed(speed: Long) {
        mTvSpeed.post(object : Runnable {
            override fun run() {
                var speedStr: String = speed.toString() + "Kb/s"
                // 当前网速大于等于100
                if (speed >= 100) {
                    mTvSpeed.setBackgroundResource(R.drawable.landscape_record_speed_bg)
                } else {
                    mTvSpeed.setBackgroundResource(R.drawable.landscape_record_speed_red_bg)
                }
                if (speed >= 1000) {
                    speedStr = String.format("%.1f", (speed.toDouble() / 1000.0)) + "Mb/s"
                }

                mTvSpeed.visibility = View.VISIBLE
                mTvSpeed.text = speedStr
            }
        })
    }

    /**
     * Delivered on the main thread by greenrobot's naming convention; only control code 39 is
     * handled, and its obj must be a Long.
     */
    fun onEventMainThread(event: RecorderControlEvent) {
        Log.i("guess_info", "recive event")
        when (event.controlCode) {
            39 ->
                setSpeed(event.obj as Long)

        }
    }

    fun onEventMainThread(event: RaffStatusChangeEvent) {
        val isThisRoom = event.isThisRoom
    }

    /**
     * Registration is paired with detach, so bus events reach this widget only while it is in a
     * window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

}
