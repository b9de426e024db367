/*
 * A bottom-anchored dialog that offers sharing to WeChat Moments, WeChat and QQ in one of two
 * modes, chosen by the boolean "is_code" argument. In invite-code mode a tap draws the code onto a
 * bundled background image on an IO thread and shares that bitmap; otherwise a tap shares a web
 * link built from the url, title and description arguments. onActivityCreated does the setup in a
 * set order: it styles the window, builds the ShareDelegate, reads the arguments into fields,
 * fills the texts and then wires the buttons. Each tap also records a share analytics event whose
 * page type depends on the mode. After handing content to the delegate, the dialog dismisses
 * itself.
 */
package com.tencent.tv.qie.worldcup

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.tortavan.imagestitcher.Stitcher
import com.tortavan.imagestitcher.Text
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.EMDInfoCallback
import tv.douyu.view.interlocution.ShareDelegate
import tv.douyu.misc.util.ToastUtils

class WorldCupShareWindow : DialogFragment() {
    private var mShareDelegate: ShareDelegate? = null
    private var mToastUtils: ToastUtils? = null
    private var mShareUrl: String? = null
    private var mShareTitle: String? = null
    private var mShareDescription: String? = null
    private var mInvitedCode: String? = null
    private var mBatchId: String? = null
    /**
     * Set once from the arguments in onActivityCreated; it drives the header texts, which share
     * path each button takes and the analytics page type.
     */
    private var isShareCode = false

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater?.inflate(R.layout.window_world_cup_share, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onActivityCreated(savedInstanceState)
        // The window exists only once the dialog has been created, so its styling is done here
        // rather than in onCreateView.
        val window = dialog.window
        window.setWindowAnimations(R.style.pop_portrait_anim)
        window.setGravity(Gravity.BOTTOM)
        window.setBackgroundDrawable(ColorDrawable(0))
        val layoutParams = window.attributes
        // A dim amount of 0 leaves the content behind the sheet undimmed, and the transparent
        // background plus MATCH_PARENT width make the layout span the bottom edge.
        layoutParams.dimAmount = 0.0f
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = layoutParams
        mToastUtils = ToastUtils(context)
        // The callbacks turn auth and share outcomes into toasts; only a successful share also
        // reports to the server, passing mBatchId.
        mShareDelegate = ShareDelegate(context, object : ShareDelegate.ShareCallback {
            override fun ownerActivity(): FragmentActivity? {
                return activity
            }

            override fun onAuthSuccess() {
                mToastUtils?.showNewToast(context.resources.getString(R.string.authorization_success))
            }

            override fun onAuthFail() {
                mToastUtils?.showNewToast(context.resources.getString(R.string.authorization_fail))
            }

            override fun onAuthCancel() {
                mToastUtils?.showNewToast("授权取消")
            }

            override fun onShareSuccess() {
                mToastUtils?.showNewToast("分享成功！")
                // In invite-code mode mBatchId is never read from the arguments, so this report
                // carries null there.
                APIHelper.getSingleton()
                    .wcShareUserFriend(this, mBatchId, object : EMDInfoCallback() {

                    })
            }

            override fun onShareCancel() {
            }

            override fun onShareFail() {
                mToastUtils?.showNewToast(context.resources.getString(R.string.share_fail))
            }
        })
        // Arguments must be read before setShareMode and the click listeners, because both branch
        // on isShareCode and the fields set here.
        isShareCode = arguments.getBoolean("is_code")
        if (isShareCode) {
            mInvitedCode = arguments.getString("invited_code")
            setShareMode()
        } else {
            mShareUrl = arguments.getString("url")
            mShareTitle = arguments.getString("title")
            mShareDescription = arguments.getString("description")
            mBatchId = arguments.getString("batch_id")
            setShareMode()
        }
        // The three listeners differ only in the SHARE_MEDIA target; in every case the analytics
        // event is sent right after the share is started.
        requireView().findViewById<ImageView>(R.id.share_pyq).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isShareCode) {
                    buildBitmap(SHARE_MEDIA.WEIXIN_CIRCLE)
                } else {
                    shareWeb(SHARE_MEDIA.WEIXIN_CIRCLE)
                }
                sensorsDataPush()
            }
        })
        requireView().findViewById<ImageView>(R.id.share_wechat).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isShareCode) {
                    buildBitmap(SHARE_MEDIA.WEIXIN)
                } else {
                    shareWeb(SHARE_MEDIA.WEIXIN)
                }
                sensorsDataPush()
            }
        })
        requireView().findViewById<ImageView>(R.id.share_qq).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isShareCode) {
                    buildBitmap(SHARE_MEDIA.QQ)
                } else {
                    shareWeb(SHARE_MEDIA.QQ)
                }
                sensorsDataPush()
            }
        })
    }

    /**
     * The two branches send the same contentType and contentFirstType and differ only in pageType.
     */
    private fun sensorsDataPush() {
        if (isShareCode) {
            SensorsManager
                .SensorsHelper()
                .put("pageType", "全民乐答-邀请好友得改正卡")
                .put("contentType", "世界杯")
                .put("contentFirstType", "活动页")
                .track("share")
        } else {
            SensorsManager
                .SensorsHelper()
                .put("pageType", "全民乐答-答题完毕分享")
                .put("contentType", "世界杯")
                .put("contentFirstType", "活动页")
                .track("share")
        }
    }

    private fun shareWeb(shareMedia: SHARE_MEDIA) {
        mShareDelegate?.shareCommon(
            shareMedia,
            mShareUrl,
            mShareTitle,
            mShareDescription
        )
        // Dismissal happens as soon as the share is handed off, not when the delegate reports
        // success.
        dismiss()
    }

    /**
     * The view must already exist, since every branch looks up its text views through
     * requireView().
     */
    private fun setShareMode() {
        if (isShareCode) {//邀请码
            requireView().findViewById<TextView>(R.id.share_title).setText("分享邀请码 " + mInvitedCode)
            requireView().findViewById<TextView>(R.id.share_rule)
                .setText(context.resources.getString(R.string.share_invited_code_rule))
            requireView().findViewById<TextView>(R.id.share_hint).visibility = View.GONE
        } else {//预测
            requireView().findViewById<TextView>(R.id.share_title)
                .setText(context.resources.getString(R.string.forcast_share_title))
            // "time" holds epoch seconds. For example, "90" becomes 90 × 1000 = 90000 ms, which is
            // then formatted in the device's default time zone as day and hour. A missing key
            // falls back to "0", the epoch start.
            val time = arguments.getString("time","0")
            val sdf = SimpleDateFormat("dd日HH时")
            val closeDate = sdf.format(Date(time.toLong() * 1000))

            requireView().findViewById<TextView>(R.id.share_rule)
                .setText(String.format(context.resources.getString(R.string.forcast_share_rule), closeDate))
            requireView().findViewById<TextView>(R.id.share_hint).visibility = View.VISIBLE
        }
    }

    /**
     * The image arrives asynchronously. isAdded guards against the fragment having been detached
     * in the meantime, when activity could be null. An error is swallowed by the empty consumer,
     * which leaves the dialog open.
     */
    private fun buildBitmap(shareMedia: SHARE_MEDIA) {
        shareImg().subscribe(object : Consumer<Bitmap> {
            override fun accept(bitmap: Bitmap) {
                if (isAdded) {
                    mShareDelegate?.share(activity, shareMedia, bitmap)
                    dismiss()
                }
            }
        }, Consumer<Throwable> { })
    }

    /**
     * 邀请码分享图片
     */
    private fun shareImg(): Observable<Bitmap> {
        return Observable.just(mInvitedCode)
            .map(object : Function<String?, Bitmap> {
                override fun apply(t: String?): Bitmap {
                    // This runs on the IO scheduler, so it only reads resources and assets and
                    // never touches views.
                    val res = context.resources
                    val decodedBitmap = res.assets.open("world_cup_share_bg.webp").use { BitmapFactory.decodeStream(it) }
                    //宽度
                    var width = decodedBitmap.width
                    val paint = Paint()
                    paint.isAntiAlias = true
                    // This must equal the textSize given to Text below, or the measured bounds
                    // would not match the drawn code.
                    paint.textSize = 72F
                    val rect = Rect()
                    paint.getTextBounds(mInvitedCode, 0, mInvitedCode?.length ?: 0, rect)

                    val inviteCode = Text.Builder()
                        .text(mInvitedCode)
                        .textColor(Color.parseColor("#FF5566"))
                        .textSize(72)
                        .x(width / 2 - rect.width() / 2)
                        .y(rect.height() + 600)
                        .build()
                    return Stitcher.Builder()
                        .bg(decodedBitmap.copy(Bitmap.Config.ARGB_8888, true))
                        .text(inviteCode)
                        .build()
                        .stitch()
                }
            })
            .subscribeOn(Schedulers.io())//操作在子线程中进行
            .observeOn(AndroidSchedulers.mainThread())//观察回调在主线程中进行
    }
}
