/*
 * A dialog anchored to the bottom of the screen that lets the user share a live-quiz image to
 * WeChat Moments, WeChat or QQ. The arguments bundle supplies the winner bean, the invite code,
 * `share_from` and `batch_id`. `onActivityCreated` styles the window, builds a `ShareDelegate`
 * whose callbacks only show toasts, and wires the three buttons. Each button logs a Umeng event
 * and builds a bitmap: an invite image when no winner bean was passed, otherwise a winner image
 * built with the current user's avatar. It then hands the bitmap to `ShareDelegate`, dismisses the
 * dialog and records the share through `trackShare`.
 */
package tv.douyu.roompart.qa.view

import android.arch.lifecycle.ViewModelProviders
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.interlocution_share_window.*
import tv.douyu.base.util.ToastUtils
import tv.douyu.control.api.APIHelper
import tv.douyu.view.interlocution.InterlocutionImageUtil
import tv.douyu.view.interlocution.ShareDelegate
import tv.douyu.misc.util.fresco.FrescoBitmapCallback
import tv.douyu.misc.util.fresco.FrescoLoadUtil
import tv.douyu.roompart.LiveRoomModel
import tv.douyu.roompart.qa.bean.AnswerWinnerBean
import tv.douyu.user.manager.UserInfoManger

/**
 * 直播间答题分享弹窗
 *
 */
class InterlocutionShareWindow : DialogFragment() {

    /**
     * Created in onActivityCreated, so the callbacks of the share delegate can use it only after
     * that point.
     */
    private var toastUtils: ToastUtils? = null
    private var shareDelegate: ShareDelegate? = null
    /**
     * When null, every button shares the invite-code image; when set, the winner image is shared
     * instead.
     */
    private var winnerBean: AnswerWinnerBean? = null
    private var invitedCode: String? = null

    private var shareFrom: String? = null
    private var batchId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // A window feature must be requested before the dialog's content is installed, which is
        // why this happens before the view is returned.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater?.inflate(R.layout.interlocution_share_window, container, false)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // This is repeated before super.onActivityCreated because that call attaches the
        // fragment's view to the dialog, after which window features can no longer be requested.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onActivityCreated(savedInstanceState)
        dialog.window.apply {
            setWindowAnimations(com.torvevia.task.R.style.pop_portrait_anim)
            setGravity(Gravity.BOTTOM)
            // A transparent background with width MATCH_PARENT lets the layout span the full
            // screen width with no default dialog frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = attributes
            // A dimAmount of 0 keeps the content behind the dialog at full brightness.
            params.dimAmount = 0f
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes = params
        }

        toastUtils = ToastUtils.getInstance()

        // The application context is captured here so the auth toasts can resolve strings even if
        // the fragment has since detached.
        val appContext = context.applicationContext
        shareDelegate = ShareDelegate(context, object : ShareDelegate.ShareCallback {
            override fun ownerActivity(): FragmentActivity? {
                return activity
            }

            override fun onAuthSuccess() {
                toastUtils?.showNewToast(appContext.resources.getString(R.string.authorization_success))
            }

            override fun onAuthFail() {
                toastUtils?.showNewToast(appContext.resources.getString(R.string.authorization_fail))
            }

            override fun onAuthCancel() {
                toastUtils?.showNewToast("授权取消")
            }

            override fun onShareSuccess() {
                toastUtils?.showNewToast("分享成功！")
            }

            override fun onShareFail() {
                toastUtils?.showNewToast("分享失败！")
            }

            // A cancelled share shows no toast.
            override fun onShareCancel() {
            }

        })

        // Both values may be absent; a missing invite code renders as "null" in the label below.
        winnerBean = arguments.getSerializable("winner") as AnswerWinnerBean?
        invitedCode = arguments.getString("invited_code")

        invited_code.text = "分享邀请码 $invitedCode"

        interlocution_pyq.also {
            it.setOnClickListener {
                MobclickAgent.onEvent(context, "question_invitation_moment")
                // The image is chosen per click from winnerBean, so the same three buttons serve
                // both the invite case and the winner case.
                if (winnerBean == null) {
                    shareImage(SHARE_MEDIA.WEIXIN_CIRCLE)

                } else {
                    shareWinnerImage(SHARE_MEDIA.WEIXIN_CIRCLE)

                }
                trackShare("朋友圈")
            }
        }
        interlocution_wechat.also {
            it.setOnClickListener {
                MobclickAgent.onEvent(context, "question_invitation_wechat")
                if (winnerBean == null) {
                    shareImage(SHARE_MEDIA.WEIXIN)
                } else {
                    shareWinnerImage(SHARE_MEDIA.WEIXIN)
                }
                trackShare("微信")
            }
        }
        interlocution_qq.also {
            it.setOnClickListener {
                MobclickAgent.onEvent(context, "question_invitation_qq")
                if (winnerBean == null) {
                    shareImage(SHARE_MEDIA.QQ)
                } else {
                    shareWinnerImage(SHARE_MEDIA.QQ)
                }
                trackShare("QQ")
            }
        }

        // These are read after the listeners are attached, but still before any click can run;
        // only trackShare uses them.
        shareFrom = arguments.getString("share_from")
        batchId = arguments.getString("batch_id")
    }

    private fun shareImage(media: SHARE_MEDIA) {
        InterlocutionImageUtil.shareImg(invitedCode, context).subscribe {
            // The image is produced asynchronously, so isAdded guards against sharing and
            // dismissing after the fragment has detached.
            if (isAdded) {
                shareBitmap(it, media)
            }
        }
    }

    private fun shareWinnerImage(media: SHARE_MEDIA) {
        // The avatar of the signed-in user is loaded first and is then composed into the winner
        // image.
        FrescoLoadUtil().loadImageBitmap(
                APIHelper.getUSerAvatarUrl(UserInfoManger.getInstance().uid),
                object : FrescoBitmapCallback<Bitmap>() {
                    // If the avatar fails to load or is cancelled, nothing is shared and the
                    // dialog stays open.
                    override fun onFailure(uri: Uri, throwable: Throwable) = Unit

                    override fun onCancel(uri: Uri) = Unit

                    override fun onSuccess(uri: Uri, result: Bitmap) {
                        InterlocutionImageUtil.shareSuccessedImg(winnerBean, result, context).subscribe {
                            if (isAdded) {
                                shareBitmap(it, media)
                            }
                        }
                    }
                })
    }

    private fun shareBitmap(bitmap: Bitmap, media: SHARE_MEDIA) {
        shareDelegate?.share(activity, media, bitmap)
        // Dismisses right after handing off the bitmap; the result of the share is reported only
        // through the toasts in ShareCallback.
        dismiss()
    }

    private fun trackShare(shareName: String) {
        // The model is scoped to the activity, so this returns the same LiveRoomModel that the
        // live room itself uses.
        val roomModel = ViewModelProviders.of(activity).get(LiveRoomModel::class.java)
        // When the room has no roomBean, no sensors event is sent; missing share_from or batch_id
        // values are sent as empty strings.
        roomModel.roomBean?.also {
            SensorsManager.SensorsHelper().put("contentFirstType", "直播答题")
                    .put("contentType", shareFrom ?: "")
                    .put("contentID", batchId ?: "")
                    .put("contentTitle", shareFrom ?: "")
                    .put("shareMethod", shareName)
                    .put("pageType", shareFrom ?: "")
                    .put("anchorID", it.owner_uid)
                    .track("share")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
