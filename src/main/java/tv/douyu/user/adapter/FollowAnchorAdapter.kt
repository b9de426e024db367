/*
 * Binds recommended anchors into layout_follow_reco_anchor rows, each with its own follow button.
 * A tap on the button by a logged-in user sends addFollowing with the item's room_id and the JPush
 * registration id. On success it logs an analytics event and shows a toast, then shrinks the
 * button with setScale and hides it 100 ms later through the shared handler. A tap while logged
 * out opens LoginActivity instead. Because holders are recycled, bindItem must restore the
 * button's visibility and scale on every bind.
 */
package tv.douyu.user.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.animation.LinearInterpolator

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.torvevia.tv.utils.jupush.lib.util.JPush
import com.tencent.tv.qie.R
import com.umeng.analytics.MobclickAgent

import java.util.Locale

import tv.douyu.base.util.ToastUtils
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultStringCallback
import tv.douyu.login.activity.LoginActivity
import tv.douyu.user.manager.UserInfoManger
import tv.douyu.user.model.FollowAnchorData

class FollowAnchorAdapter : BaseQuickAdapter<FollowAnchorData.FollowAnchorItem, BaseViewHolder>(R.layout.layout_follow_reco_anchor) {
    private var isThreadStarted = false
    private val toastUtils = ToastUtils.getInstance()
    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter. The
     * delayed hide below runs on that thread.
     */
    private var handler = Handler()
    override fun convert(helper: BaseViewHolder?, item: FollowAnchorData.FollowAnchorItem?) {
        // The non-null assertions throw if the adapter passes a null holder or item.
        bindItem(helper!!,item!!)
    }

    protected fun bindItem(helper: BaseViewHolder, item: FollowAnchorData.FollowAnchorItem) {
        helper.getView<SimpleDraweeView>(R.id.mIcon1).setImageURI(Uri.parse(item.avatar_img))
        // Locale.ENGLISH keeps formatting independent of the device locale. The item text is
        // passed as an argument, not as the format string.
        helper.setText(2131756293, String.format(Locale.ENGLISH, "%s", item.descs))
        helper.setText(R.id.mName,String.format(Locale.ENGLISH, "%s", item.nickname))
        // The click listener is attached to mLayout, not itemView, and it gets the holder as well
        // as the item.
        helper.getView<View>(R.id.mLayout).setOnClickListener(FollowAnchorClickListener(item,helper))
        // A recycled holder may still hold the GONE state and zero scale left by an earlier follow
        // animation, so all three are reset here.
        helper.getView<View>(R.id.mAddFollow).visibility = View.VISIBLE
        helper.getView<View>(R.id.mAddFollow).scaleX = 1f
        helper.getView<View>(R.id.mAddFollow).scaleY = 1f
        helper.getView<View>(R.id.mAddFollow)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Only logged-in users send the request. Everyone else is sent to login,
                        // with a label and the source name as arguments.
                        if (UserInfoManger.getInstance().hasLogin()) {
                            isThreadStarted = true
                            APIHelper.getSingleton().addFollowing(mContext, item.room_id,
                                    JPush.getInstance().registrationId(), object : DefaultStringCallback() {
                                override fun onSuccess(data: String) {
                                    super.onSuccess(data)
                                    MobclickAgent.onEvent(mContext, "newfollow_recommend_anchor_followbtn_click", mContext.getString(R.string.follow_text))
                                    toastUtils.toast(mContext.getString(R.string.follow_success))
                                    isThreadStarted = false
                                    setScale(helper.getView<View>(R.id.mAddFollow))
                                    // The 100 ms delay equals the animator duration, so the button
                                    // is set GONE just as the shrink reaches zero.
                                    handler.postDelayed(object:Runnable{
                                        override fun run() {
                                            helper.getView<View>(R.id.mAddFollow).visibility = View.GONE
                                        }

                                    }, 100)
                                }

                                override fun onFailure(errorCode: String, msg: String) {
                                    super.onFailure(errorCode, msg)
                                    isThreadStarted = false
                                }
                            })
                        } else {
                            LoginActivity.jumpf("关注", "FollowRecoFragment")
                        }
                    }
                })
    }

    /**
     * Scales both axes together from 1.2 down to 0 at a linear rate over 100 ms. The view jumps to
     * 1.2 first, which gives a brief pop before it vanishes.
     */
    fun setScale(view:View){
        val anim1 = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 0f)
        val anim2 = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 0f)
        val animSetXY = AnimatorSet()


        animSetXY.duration = 100
        animSetXY.interpolator = LinearInterpolator()
        animSetXY.playTogether(anim1, anim2)
        animSetXY.start()
    }
}
