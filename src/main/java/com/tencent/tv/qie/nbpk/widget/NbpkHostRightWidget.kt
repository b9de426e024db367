/*
 * A right-side host panel for an NBPK recording screen. It inflates three buttons and a top host
 * view, then switches which of them is visible in response to LiveEventBus events. The
 * "event_pk_detail" event supplies the NbpkInfoBean whose pkRules.lineId is later used by the
 * detail dialog and by joinRoom. "event_host_match_update_view" brings the buttons forward, and
 * "event_pk_host_douyu_init" hides them again in favour of the top host view; offMic posts that
 * same key itself once the user confirms. The hosting Context must be a FragmentActivity, because
 * the view model, the dialogs and the observers all cast it to one.
 */
package com.tencent.tv.qie.nbpk.widget

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.content.Context
import androidx.fragment.app.FragmentActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.live.recorder.RecorderControlEvent
import com.tencent.tv.qie.live.recorder.rtc_live.PushStreamingBean
import com.tencent.tv.qie.nbpk.NBPKViewModel
import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.nbpk.activity.NbPkRecorderActivity
import com.tencent.tv.qie.nbpk.bean.NbpkInfoBean
import com.tencent.tv.qie.nbpk.dialog.NbpkMatchDetailWebDialog
import com.tencent.tv.qie.nbpk.dialog.NbpkSelectTerrainDialog
import com.tencent.tv.qie.nbpk.view.NbpkTopHostView

import de.greenrobot.event.EventBus

import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.dialog.MyAlertDialog

class NbpkHostRightWidget : FrameLayout {

    private var mContext: Context? = null
    private var stageId: String? = null
    /**
     * Resolved lazily, so the cast runs only on first use; scoping it to the activity gives every
     * caller in the same activity the same NBPKViewModel instance.
     */
    private val mNbpkViewModel: NBPKViewModel by lazy {
        ViewModelProviders.of(mContext as FragmentActivity).get(NBPKViewModel::class.java)
    }

    private lateinit var mBtnPkInfo: Button
    private lateinit var mBtnTrrain: Button
    private lateinit var mBtnOffMc: Button
    private lateinit var  mTopHostView:NbpkTopHostView //挂载的view是右侧上方的view
    /**
     * Stays null until the first "event_pk_detail" arrives; until then the info dialog gets a null
     * lineId and offMic skips joinRoom.
     */
    private var mNbpkInfoBean: NbpkInfoBean? = null

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }


    /**
     * All three constructors route here. findView must run before initListener and initEvent,
     * since both use the lateinit views it assigns.
     */
    private fun initView(context: Context?) {
        mContext = context
        // Passing this as the root attaches the inflated layout directly inside this FrameLayout.
        val view = LayoutInflater.from(mContext).inflate(R.layout.nbpk_widget_host_right, this)
        findView(view)
        initListener()
        initEvent()
    }


    private fun findView(view: View) {
        mBtnPkInfo = view.findViewById(R.id.btn_pk_info)
        mBtnTrrain = view.findViewById(R.id.btn_terrain)
        mBtnOffMc = view.findViewById(R.id.btn_off_mc)
        mTopHostView = view.findViewById(R.id.view_host)
        // The anchor name comes from the stored user field "nickname".
        mTopHostView.setAnchorName(UserInfoManager.getInstance().getUserInfoElemS("nickname")!!)
    }

    /**
     * 仅当身份类型为1时显示，否则隐藏
     */
    private fun initViewStaut(){
        if(NbPkRecorderActivity.identityTtpe == 1){
            visibility = View.VISIBLE
        }else{
            visibility = View.GONE
        }
    }
    private fun initListener() {
        mBtnPkInfo.setOnClickListener {
            val lineId = mNbpkInfoBean?.pkRules?.lineId
            val dialog = NbpkMatchDetailWebDialog.newInstance(lineId)
            dialog?.show((mContext as FragmentActivity).supportFragmentManager, "pk_detail_dialog")

        }

        mBtnTrrain.setOnClickListener {
            // Acts only when the host is an NbPkRecorderActivity, reading its stageId; under any
            // other activity the click does nothing.
            if (mContext is NbPkRecorderActivity) {
                val stageId = (mContext as NbPkRecorderActivity).stageId
                val dialog = NbpkSelectTerrainDialog.newInstance(stageId!!)
                dialog.show((mContext as FragmentActivity).supportFragmentManager, "select_terrain_dialog")
            }
        }

        mBtnOffMc.setOnClickListener {
            offMic()
        }
    }

    private fun offMic() {
        val stopDialog = MyAlertDialog(mContext)
        stopDialog.setMessage("是否断开连麦?")
        stopDialog.setPositiveBtn("确定")
        stopDialog.setNegativeBtn("取消")
        stopDialog.setEventCallBack(object : MyAlertDialog.EventCallBack {
            override fun positiveEvent() {
                stopDialog.dismiss()
                // Builds a PushStreamingBean with pushType 0 and sends it with control code 45 to
                // recorder listeners on the greenrobot EventBus.
                val pushBean = PushStreamingBean()
                pushBean.pushType = 0
                EventBus.getDefault().post(RecorderControlEvent(45, pushBean))
                // This key also reaches this widget's own observer in initEvent, which hides the
                // info and off-mic buttons and shows the top host view.
                LiveEventBus.get<Any>("event_pk_host_douyu_init").post(null)
                mBtnOffMc.visibility = View.GONE
                // Calls joinRoom with the lineId as a string, 0 and the current uid; it is skipped
                // when no pk detail has been stored.
                mNbpkInfoBean?.pkRules?.lineId?.let { mNbpkViewModel.joinRoom(it.toString(), 0, UserInfoManager.getInstance()?.uid!!) }
            }

            override fun negativeEvent() {
                stopDialog.dismiss()
            }
        })
        stopDialog.setCancelable(true)
        stopDialog.show()
    }

    private fun initEvent() {
        // Each observer is bound to the activity's lifecycle, so it stops receiving events once
        // that activity is destroyed.
        LiveEventBus.get("event_pk_host_douyu_init",NbpkInfoBean::class.java).observe(mContext as FragmentActivity,Observer {
            mBtnPkInfo.visibility = View.GONE
            mBtnOffMc.visibility = View.GONE
            mTopHostView.visibility = VISIBLE
        })
        LiveEventBus.get("event_host_match_update_view",String::class.java).observe(mContext as FragmentActivity,Observer {
            mTopHostView.visibility = GONE
            mBtnPkInfo.visibility = View.VISIBLE
            mBtnOffMc.visibility = View.VISIBLE
        })
        // Each detail event replaces the stored bean, reapplies the identity rule to the whole
        // widget, and hides the top host view if it is showing.
        LiveEventBus.get("event_pk_detail",NbpkInfoBean::class.java)
                .observe(mContext as FragmentActivity, Observer {
                    mNbpkInfoBean = it
                    initViewStaut()
                    if(mTopHostView.visibility == View.VISIBLE){
                        mTopHostView.visibility = View.GONE
                    }
        })

    }
}
