/*
 * A dialog that shows one home-page ad from a RecoAdBean and routes the user when they tap it. The
 * constructor puts the layout into the window and looks up the views, so they exist before
 * onAttachedToWindow fills them with the bean's image, title and text and wires the two buttons.
 * Both buttons log an analytics event, dismiss the dialog and then call the optional RecallBack.
 * The show button also runs adJump in between. adJump chooses its target from linktype, and for
 * local targets from linkContent.
 */
package com.tencent.tv.qie.home.reco.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.torvevia.leguess.LeGuessActivity
import com.torvevia.task.MainActivityJumpEvent
import com.torvevia.task.TaskCenterActivity
import com.tencent.tv.qie.R
import tv.douyu.misc.util.SwitchUtil
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.room.model.bean.RecoAdBean
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.web.RecoWebActivity
import com.umeng.analytics.MobclickAgent
import de.greenrobot.event.EventBus

class HomePageAdDialog(val mContext: Context, private val mDialogAdBean: RecoAdBean) : Dialog(mContext, R.style.error_dialog) {
    private lateinit var mClose: AppCompatImageView
    private lateinit var mAdSdView: SimpleDraweeView
    private lateinit var mTitle: TextView
    private lateinit var mDesc: TextView
    private lateinit var mShow: TextView
    /**
     * Stays null unless setRecallBack is called before a tap, in which case neither button fires a
     * callback.
     */
    private var callBack: RecallBack? = null

    init {
        window?.setContentView(R.layout.dialog_home_page_ad)


        // window!! throws NullPointerException if the dialog has no window. The views must be
        // looked up here, because the lateinit fields are read in onAttachedToWindow.
        initViews(window!!.decorView)

    }

    private fun initViews(root: View) {
        mAdSdView = root.findViewById(R.id.mAdSdView)
        mTitle = root.findViewById(R.id.mTitle)
        mDesc = root.findViewById(R.id.mDesc)
        mShow = root.findViewById(R.id.mShow)
        mClose = root.findViewById(R.id.mClose)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        mClose.setOnClickListener {
            MobclickAgent.onEvent(mContext, "home_dialog_close")
            this@HomePageAdDialog.dismiss()
            callBack?.showRecall()
        }
        val showUrl = mDialogAdBean.icon
        // The suffix check is case-sensitive. A ".gif" URL gets a controller with auto-play so the
        // animation runs, and any other URL is loaded as a plain image.
        if (showUrl.endsWith(".gif")) {
            val controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(mDialogAdBean.icon).build()
            mAdSdView.controller = controller
        } else {
            mAdSdView.setImageURI(mDialogAdBean.icon)
        }
        mTitle.text = mDialogAdBean.title
        mDesc.text = mDialogAdBean.article

        mShow.setOnClickListener {
            MobclickAgent.onEvent(mContext, "home_dialog_click")
            this@HomePageAdDialog.dismiss()
            adJump(mDialogAdBean)
            callBack?.showRecall()
        }

        // Back presses and outside taps do not dismiss the dialog, so only the two buttons close
        // it.
        setCancelable(false)
    }

    fun setRecallBack(callBack: RecallBack) {
        this.callBack = callBack
    }

    interface RecallBack {
        fun showRecall()
    }

    private fun adJump(bean: RecoAdBean?) {
        //跳转处理
        if (bean == null) {
            return
        }
        if ("1" == bean.linktype) {//直播间
            val bundle = Bundle()
            bundle.putString("roomId", bean.linkContent)
            // cateType is converted to a string so it can travel in the bundle with the room id.
            bundle.putString("cate_type", bean.cateType.toString())
            // Hands the style, bundle, the source label "首页广告" and -1 to SwitchUtil.play.
            SwitchUtil.play(bean.showStyle, bundle, "首页广告", -1)
        } else if ("2" == bean.linktype) { //h5
            // An empty link makes the tap do nothing beyond dismissing the dialog.
            if (!TextUtils.isEmpty(bean.linkContent)) {
                val bundle = Bundle()
                bundle.putString("url", bean.linkContent)

                // mContext must be an Activity here and in the branches below, or the cast throws
                // ClassCastException.
                SwitchUtil.startActivityForResult(mContext as Activity, RecoWebActivity::class.java, bundle)
            }
        } else if ("3" == bean.linktype) { //本地event
            // A linkContent value not listed below does nothing.
            when (bean.linkContent) {
                "0" -> {//充值中心
                        PayCenterActivity.Companion.jump("" ,Intent().putExtra("entranceSource","首页广告"))
                }
                "1" -> {//任务中心
                    val intent = Intent(mContext as Activity, TaskCenterActivity::class.java)
                    (mContext as Activity).startActivity(intent)
                }
                "2" -> {//充值
                    // The three pay-center cases share the same source label and differ only in
                    // their extra: none, intent_type=1, or frist_recharge=1.
                    PayCenterActivity.Companion.jump("",Intent().putExtra("intent_type",1).putExtra("entranceSource","首页广告"))
                }
                "3" -> {//首充
                    PayCenterActivity.Companion.jump("",Intent().putExtra("frist_recharge",1).putExtra("entranceSource","首页广告"))
                }
                "6" -> {//邀请
                    val intent = Intent(mContext as Activity, RecoWebActivity::class.java)
                    // The invite page URL is the node base URL plus a fixed path. The web page is
                    // opened with isRank set and sharing turned off.
                    val url = QieNetClient.NODE_BASE_URL +
                            "/cms/special/ac/invite"
                    intent.putExtra("url", url)
                    intent.putExtra("isRank", "isRank")
                    intent.putExtra("share",false)
                    (mContext as Activity).startActivity(intent)
                }

                "9" -> {
                    // Posts the event with argument 3 for whatever subscriber handles it on the
                    // bus, and opens no screen directly.
                    EventBus.getDefault().post(MainActivityJumpEvent(3))
                }

                "15" -> { //乐猜

                    QieActivityManager.startAct(Intent(), LeGuessActivity::class.java)
                }
            }
        } else if ("4" == bean.linktype) {//点播
            // The video link takes linkContent as its target, with the same source label and -1.
            DemandPlayerActivity.jump("首页广告",-1,bean.linkContent)
        }
    }
}
