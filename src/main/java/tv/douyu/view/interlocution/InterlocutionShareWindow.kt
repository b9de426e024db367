/*
 * Shows a bottom sheet, opened through the "/interlocution/share" route, that shares a quiz image
 * to WeChat Moments, WeChat or QQ. Setup happens in onActivityCreated, after onCreateView has
 * inflated the layout. That setup styles the window, builds a ShareDelegate whose callbacks show
 * toasts, and reads the winner, the invited code, share_from and batch_id from the arguments. With
 * no winner, a click builds an invite image from the invited code. With a winner, it first loads
 * the current user's avatar through Fresco and then builds a winner image from it. Either way, the
 * bitmap is handed to the ShareDelegate and the dialog closes, but only if the fragment is still
 * added. Every click also logs an Umeng event and a Sensors "share" event.
 */
package tv.douyu.view.interlocution

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng_social_sdk_res_lib.R
import tv.douyu.base.util.ToastUtils
import tv.douyu.misc.util.fresco.FrescoBitmapCallback
import tv.douyu.misc.util.fresco.FrescoLoadUtil
import tv.douyu.user.manager.UserInfoManager

@Route(path = "/interlocution/share")
class InterlocutionShareWindow : DialogFragment() {
    private var invitedCode: String? = null
    private var shareDelegate: ShareDelegate? = null
    private var toastUtils: ToastUtils? = null
    /**
     * Chooses between the two image paths: null means the invite image, otherwise the winner image
     * with the avatar.
     */
    private var winner: ShareAnswerWinnerBean? = null
    private lateinit var invitedCodeView: TextView
    private var shareFrom: String? = null
    private var batchId: String? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Anchors the window at the bottom, full width, with a transparent background and no
        // dimming of the screen behind it.
        dialog?.window?.let {
            it.setWindowAnimations(R.style.pop_portrait_anim)
            it.setGravity(Gravity.BOTTOM)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val attributes = it.attributes
            attributes?.dimAmount = 0f
            attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes = attributes
        }
        toastUtils = ToastUtils.getInstance()
        // The callbacks read their strings from the application context. Calling requireContext
        // there could throw once the fragment has been detached, and a share result may arrive
        // after that.
        val appContext = requireContext().applicationContext
        shareDelegate =
            ShareDelegate(context, object : ShareDelegate.ShareCallback {
                override fun onShareSuccess() {
                    toastUtils?.showNewToast("分享成功！")
                }

                override fun onShareFail() {
                    toastUtils?.showNewToast("分享失败！")
                }

                override fun onShareCancel() {}

                override fun onAuthSuccess() {
                    toastUtils?.showNewToast(appContext.resources.getString(R.string.authorization_success))
                }

                override fun onAuthFail() {
                    toastUtils?.showNewToast(appContext.resources.getString(R.string.authorization_fail))
                }

                override fun onAuthCancel() {
                    toastUtils?.showNewToast("授权取消")
                }

                // The activity may already be null if the fragment has been detached by the time
                // ShareDelegate asks for it.
                override fun ownerActivity(): FragmentActivity? {
                    return activity
                }
            })
        // Needs the view returned by onCreateView; the non-null assertion throws if there is none.
        invitedCodeView = view?.findViewById<TextView>(R.id.invited_code)!!
        winner = arguments?.getSerializable("winner") as ShareAnswerWinnerBean?
        invitedCode = arguments?.getString("invited_code")
        // The label is always set to this fixed text; invitedCode is only used to build the invite
        // image.
        invitedCodeView.text = "邀请好友参加企鹅答题"
        view?.findViewById<View>(R.id.interlocution_pyq)?.setOnClickListener { v: View ->
            onMomentClick(
                v
            )
        }
        view?.findViewById<View>(R.id.interlocution_wechat)?.setOnClickListener { v: View ->
            onWechatClick(
                v
            )
        }
        view?.findViewById<View>(R.id.interlocution_qq)?.setOnClickListener { v: View -> onQqClick(v) }
        // Arguments must exist here, or the assertion throws. The two values may still be null,
        // and trackShare turns null into an empty string.
        shareFrom = arguments!!.getString("share_from")
        batchId = arguments!!.getString("batch_id")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Requested before inflation: the dialog's content is set after onCreateView, and a window
        // feature must come before it.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val interlocution = R.layout.interlocution_share_window
        return inflater.inflate(interlocution, container, false)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * These lifecycle overrides only pass each event on to the Sensors fragment tracker after
     * calling super.
     */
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
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    private fun onMomentClick(view: View) {
        MobclickAgent.onEvent(context, "question_invitation_moment")
        // The share runs asynchronously, so trackShare below logs the event at click time whether
        // or not the share later succeeds.
        if (winner == null) {
            shareInviteImage(SHARE_MEDIA.WEIXIN_CIRCLE)
        } else {
            shareWithAvatar(SHARE_MEDIA.WEIXIN_CIRCLE)
        }
        trackShare("朋友圈")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onWechatClick(view: View) {
        MobclickAgent.onEvent(context, "question_invitation_wechat")
        if (winner == null) {
            shareInviteImage(SHARE_MEDIA.WEIXIN)
        } else {
            shareWithAvatar(SHARE_MEDIA.WEIXIN)
        }
        trackShare("微信")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onQqClick(view: View) {
        MobclickAgent.onEvent(context, "question_invitation_qq")
        if (winner == null) {
            shareInviteImage(SHARE_MEDIA.QQ)
        } else {
            shareWithAvatar(SHARE_MEDIA.QQ)
        }
        trackShare("QQ")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun shareInviteImage(share_media: SHARE_MEDIA) {
        val observable = InterlocutionImageUtil.shareImg(invitedCode, context)
        // Only the emitted bitmap is handled; the dialog stays open until an image arrives.
        observable.subscribe { bitmap: Bitmap -> shareBitmapIfAdded(share_media, bitmap) }
    }

    private fun shareWithAvatar(share_media: SHARE_MEDIA) {
        val frescoLoadUtil = FrescoLoadUtil()
        // The avatar belongs to the logged-in user, while the winner data comes from the
        // arguments.
        val quid = UserInfoManager.getInstance().uid
        val url = QieNetClient.getUserAvatar(quid)
        frescoLoadUtil.loadImageBitmap(url, object : FrescoBitmapCallback<Bitmap> {
            override fun onSuccess(uri: Uri, bitmap: Bitmap) {
                val observable = InterlocutionImageUtil.shareSuccessedImg(
                    winner,
                    bitmap,
                    context
                )
                observable.subscribe { shareBitmap: Bitmap ->
                    shareBitmapIfAdded(
                        share_media,
                        shareBitmap
                    )
                }
            }

            // On cancel or failure nothing is shared and the dialog stays open.
            override fun onCancel(uri: Uri) {}
            override fun onFailure(uri: Uri, cause: Throwable) {}
        })
    }

    private fun shareBitmapIfAdded(share_media: SHARE_MEDIA, bitmap: Bitmap) {
        // A bitmap can arrive after the dialog has closed; without this check the share and
        // dismiss would run on a fragment that is no longer added.
        if (isAdded) {
            shareAndDismiss(bitmap, share_media)
        }
    }

    private fun shareAndDismiss(bitmap: Bitmap, share_media: SHARE_MEDIA) {
        // The result is reported only through the ShareDelegate callbacks set in
        // onActivityCreated; the dialog closes straight after the handoff.
        shareDelegate?.share(activity, share_media, bitmap)
        dismiss()
    }

    private fun trackShare(method: String) {
        // The event is sent only when the event bus holds a RoomBean that has roomInfo; otherwise
        // nothing is tracked.
        val data = QieBaseEventBus.getData("PLAYER_CONTROL_29") as RoomBean?
        if (data != null) {
            data.roomInfo?.let {
                // shareFrom fills contentType, contentTitle and pageType alike, and batchId fills
                // contentID; a null value becomes an empty string.
                SensorsManager.SensorsHelper()
                    .put("contentFirstType", "直播答题")
                    .put("contentType", shareFrom ?: "")
                    .put("contentID", batchId ?: "")
                    .put("contentTitle", shareFrom ?: "")
                    .put("shareMethod", method)
                    .put("pageType", shareFrom ?: "")
                    .put("anchorID", it.owner_uid)
                    .track("share")
            }

        }
    }

}
