/*
 * Shows a home-page ad popup built from a RecoAdBean: when the window attaches, it fills in the
 * image, title and text and wires up the close and show buttons. Both buttons dismiss the dialog
 * first. Then, if a RecallBack was registered through setRecallBack, they call showRecall, so the
 * caller can chain another popup after this one. The show button also passes the bean to
 * jumpToLink, which picks a destination from linktype and linkContent. The dialog cannot be
 * cancelled, so one of the two buttons is the only way to close it.
 */
package tv.douyu.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.facebook.drawee.backends.pipeline.Fresco
import com.torvevia.task.MainActivityJumpEvent
import com.torvevia.task.TaskCenterActivity
import com.umeng.analytics.MobclickAgent

import de.greenrobot.event.EventBus

import kotlinx.android.synthetic.main.dialog_home_page_ad.*

import tv.douyu.base.R
import tv.douyu.control.api.APIHelper
import tv.douyu.guess.mvc.activity.GuessMallWebActivity
import tv.douyu.misc.util.SwitchUtil
import tv.douyu.model.bean.RecoAdBean
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity
import com.tencent.tv.qie.web.RecoWebActivity

class HomePageAdDialog(val mContext: Context, private val mDialogAdBean: RecoAdBean) : Dialog(mContext, R.style.error_dialog) {

    /**
     * Optional follow-up hook that stays null unless setRecallBack is called; both buttons skip it
     * while it is null.
     */
    private var callBack: RecallBack? = null

    init {
        // The content is set in init so that the synthetic view references used in
        // onAttachedToWindow resolve against this layout.
        window?.setContentView(com.tencent.tv.qie.R.layout.dialog_home_page_ad)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mClose.setOnClickListener {
            MobclickAgent.onEvent(mContext, "home_dialog_close")
            dismiss()
            if (callBack != null) {
                callBack!!.showRecall()
            }
        }
        // GIF icons need a Fresco controller with auto-play enabled so that the animation runs;
        // any other URL is loaded as a still image.
        if (mDialogAdBean.icon.endsWith(".gif")) {
            val controller = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(mDialogAdBean.icon).build()
            val view = mAdSdView
            view.controller = controller
        } else {
            mAdSdView.setImageURI(mDialogAdBean.icon)
        }
        mTitle.text = mDialogAdBean.title
        mDesc.text = mDialogAdBean.article
        mShow.setOnClickListener {
            MobclickAgent.onEvent(mContext, "home_dialog_click")
            dismiss()
            jumpToLink(mDialogAdBean)
            if (callBack != null) {
                callBack!!.showRecall()
            }
        }
        // Runs after the listeners are set; with cancelling off, a back press does not dismiss, so
        // showRecall can only be reached from a button.
        setCancelable(false)
    }


    fun setRecallBack(callBack: RecallBack) {
        this.callBack = callBack
    }

    interface RecallBack {
        fun showRecall()
    }

    /**
     * Does nothing for a null bean or an unknown linktype. For example, linktype "3" with
     * linkContent "9" posts MainActivityJumpEvent(3) on EventBus instead of starting an activity,
     * while linktype "3" with linkContent "5" matches no branch and does nothing.
     */
    private fun jumpToLink(bean: RecoAdBean?) {
        if (bean != null) {
            //1，直接跳转播放页跳转播放页  2，使用自定义浏览器跳转  3，其他广告使用 4，点播回放
            if ("1" == bean.linktype) {
                val bundle = Bundle()
                bundle.putString("roomId", bean.linkContent)
                bundle.putString("cate_type", bean.cateType.toString())
                SwitchUtil.play(bean.showStyle, bundle, "首页广告", -1)
            } else if ("2" == bean.linktype) {
                // An empty URL skips the web page without any message.
                if (!TextUtils.isEmpty(bean.linkContent)) {
                    val bundle = Bundle()
                    bundle.putString("url", bean.linkContent)
                    SwitchUtil.startActivityForResult(mContext as Activity, RecoWebActivity::class.java, bundle)
                }
            } else if ("3" == bean.linktype) {
                if ("0" == bean.linkContent) {
                    PayCenterActivity.jump("", Intent().putExtra("entranceSource", "首页广告"))
                } else if ("1" == bean.linkContent) {
                    val intent = Intent(mContext as Activity, TaskCenterActivity::class.java)
                    mContext.startActivity(intent)
                } else if ("2" == bean.linkContent) {
                    PayCenterActivity.jump("", Intent().putExtra("intent_type", 1).putExtra("entranceSource", "首页广告"))
                } else if ("3" == bean.linkContent) {
                    PayCenterActivity.jump("", Intent().putExtra("frist_recharge", 1).putExtra("entranceSource", "首页广告"))
                } else if ("4" == bean.linkContent) {
                    val intent = Intent(mContext, GuessMallWebActivity::class.java)
                    intent.putExtra("url", APIHelper.GUESS_MALL_URL)
                    mContext.startActivity(intent)
                } else if ("6" == bean.linkContent) {
                    val intent = Intent(mContext as Activity, RecoWebActivity::class.java)
                    intent.putExtra("url", APIHelper.NODE_BASE_URL + "/cms/special/ac/invite")
                    intent.putExtra("isRank", "isRank")
                    intent.putExtra("share", false)
                    mContext.startActivity(intent)
                } else if ("9" == bean.linkContent) {
                    EventBus.getDefault().post(MainActivityJumpEvent(3))
                }
            } else if ("4" == bean.linktype) {
                DemandPlayerActivity.jump("首页广告", -1, bean.linkContent)
            }
        }
    }
}
