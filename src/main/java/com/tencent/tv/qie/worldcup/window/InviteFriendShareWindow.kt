/*
 * A bottom-docked dialog that shares either an invite code drawn onto a background image or a web
 * link, to WeChat Moments, WeChat friends or QQ. The "share_type" argument picks the mode. A value
 * of 0 reads "invited_code", shows the QQ button and renders a bitmap. Any other value reads
 * "url", "title" and "description", hides QQ and shares a link. onActivityCreated builds the
 * ShareDelegate, fills the texts and wires each button to buildBitmap or shareWeb, each followed
 * by an analytics event. The bitmap is built on an io thread and delivered on the main thread,
 * where it is handed to the delegate and the dialog is dismissed.
 */
package com.tencent.tv.qie.worldcup.window

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.tortavan.imagestitcher.Stitcher
import com.tortavan.imagestitcher.Text
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.worldcup.WorldCupTaskFragment
import com.umeng.socialize.bean.SHARE_MEDIA

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import tv.douyu.base.BaseDialogFragment
import tv.douyu.view.interlocution.ShareDelegate
import tv.douyu.misc.util.ToastUtils

/**
 * 好友打call/快速邀请 分享Window
 */
class InviteFriendShareWindow : BaseDialogFragment() {

    private var mShareDelegate: ShareDelegate? = null
    override fun setLayoutId(): Int {
        return R.layout.window_invite_friend_share
    }

    /**
     * 0 selects invite-code image mode and any other value selects web-link mode; it is set once
     * in onActivityCreated and read by every click handler and by sensorsDataPush.
     */
    private var mShareType = 0

    private var mToastUtils: ToastUtils? = null


    //邀请码
    private var mInvitedCode: String? = null

    private var mShareUrl: String? = null
    private var mShareTitle: String? = null
    private var mShareDescription: String? = null

    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.BOTTOM)
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        // Docks the sheet to the bottom at mWidth wide and half of mHeight tall.
        mWindow.setLayout(mWidth, mHeight / 2)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RelativeLayout>(R.id.rl_colse).setBackgroundColor(requireContext().resources.getColor(R.color.transparent))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mToastUtils = ToastUtils(context)
        // The delegate reports auth and share results through this callback, which only shows
        // toasts; a cancelled share shows nothing.
        mShareDelegate = ShareDelegate(context, object : ShareDelegate.ShareCallback  {

            override fun ownerActivity(): FragmentActivity? {
                return activity
            }

            override fun onAuthCancel() {
                mToastUtils?.showNewToast("授权取消")
            }

            override fun onAuthFail() {
                mToastUtils?.showNewToast(requireContext().resources.getString(R.string.authorization_fail))
            }

            override fun onAuthSuccess() {
                mToastUtils?.showNewToast(requireContext().resources.getString(R.string.authorization_success))
            }

            override fun onShareFail() {
                mToastUtils?.showNewToast(requireContext().resources.getString(R.string.share_fail))
            }

            override fun onShareSuccess() {
                mToastUtils?.showNewToast("分享成功！")
            }

            override fun onShareCancel() {

            }
        })

        // arguments!! throws if the dialog was created without a bundle; getInt returns 0 for a
        // missing key, so a missing "share_type" falls into the invite-code branch.
        mShareType = arguments!!.getInt("share_type")
        if (mShareType == 0) {
            requireView().findViewById<LinearLayout>(R.id.share_qq).visibility = View.VISIBLE
            mInvitedCode = arguments!!.getString("invited_code")
            requireView().findViewById<TextView>(R.id.share_title).text = "分享邀请码 $mInvitedCode"
            requireView().findViewById<TextView>(R.id.share_rule).text = requireContext().resources.getString(R.string.window_share_invite_code)
            requireView().findViewById<TextView>(R.id.share_rule).gravity = Gravity.LEFT
        } else {
            requireView().findViewById<LinearLayout>(R.id.share_qq).visibility = View.GONE
            mShareUrl = arguments!!.getString("url")
            mShareTitle = arguments!!.getString("title")
            mShareDescription = arguments!!.getString("description")
            requireView().findViewById<TextView>(R.id.share_title).text = "微信好友打call"
            requireView().findViewById<TextView>(R.id.share_rule).text = requireContext().resources.getString(R.string.window_share_invite_friend)
        }

        // All three buttons follow the same rule: mode 0 renders and shares the image, other modes
        // share the link, and then the share event is tracked.
        requireView().findViewById<LinearLayout>(R.id.share_pyq).setOnClickListener {
            if (mShareType == 0) {
                buildBitmap(SHARE_MEDIA.WEIXIN_CIRCLE)
            } else {
                shareWeb(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
            // This runs right after the share is started, so it is tracked before the image is
            // ready and whatever the share's outcome.
            sensorsDataPush()
        }

        requireView().findViewById<LinearLayout>(R.id.share_wechat).setOnClickListener {
            if (mShareType == 0) {
                buildBitmap(SHARE_MEDIA.WEIXIN)
            } else {
                shareWeb(SHARE_MEDIA.WEIXIN)
            }
            sensorsDataPush()
        }

        requireView().findViewById<LinearLayout>(R.id.share_qq).setOnClickListener {
            if (mShareType == 0) {
                buildBitmap(SHARE_MEDIA.QQ)
            } else {
                shareWeb(SHARE_MEDIA.QQ)
            }
            sensorsDataPush()
        }

        requireView().findViewById<RelativeLayout>(R.id.rl_colse).setOnClickListener { dismiss() }

        // 拦截内容区域点击，避免触发关闭
        requireView().findViewById<RelativeLayout>(R.id.rl_content).setOnClickListener { }

    }

    /**
     * The link fields come from the arguments read in onActivityCreated, and the dialog closes as
     * soon as the share is started.
     */
    private fun shareWeb(shareMedia: SHARE_MEDIA) {
        mShareDelegate?.shareCommon(shareMedia, mShareUrl, mShareTitle, mShareDescription)
        dismiss()
    }

    private fun buildBitmap(shareMedia: SHARE_MEDIA) {
        shareImg().subscribe(Consumer<Bitmap> {
            // The bitmap arrives asynchronously, so activity and dismiss are only used if the
            // fragment is still attached by then.
            if (isAdded) {
                mShareDelegate?.share(activity, shareMedia, it)
                dismiss()
            }

        })
    }

    /**
     * The paint is used only to measure the code's bounds; Stitcher draws the text. The bounds are
     * measured before fake bold is turned on. For example, a 1080-wide background with text bounds
     * 300 wide and 36 tall gives x = 540 - 30 = 510 and y = 12 + 1000 = 1012.
     */
    private fun shareImg(): Observable<Bitmap> {
        val observable = Observable.just(mInvitedCode)
                .map(Function<String, Bitmap> {
                    // The asset is opened inside map, so decoding runs on the io scheduler chosen
                    // below, and use closes the stream after decoding.
                    val inputStream = requireContext().resources.assets.open("invite_friend_share_bg.webp")
                    val backgroundImage = inputStream.use { BitmapFactory.decodeStream(it) }

                    val bitmapWidth = backgroundImage.width
                    //将文字绘制在中间
                    val paint = Paint()
                    paint.isAntiAlias = true
                    paint.textSize = 50f
                    val rect = Rect()
                    paint.getTextBounds(mInvitedCode, 0, mInvitedCode?.length ?: 0, rect)
                    paint.isFakeBoldText = true

                    val text = Text.Builder()
                            .text(mInvitedCode) // 绘制的文字内容
                            .textColor(Color.parseColor("#453C23")) // 绘制文字的颜色
                            .textSize(50) // 绘制文字的大小，单位像素
                            .x(bitmapWidth / 2 - (rect.width() / 10)) // 绘制文字的 x 位置
                            .y((rect.height() / 3) + 1000) // 绘制文字的 y 位置
                            .build()

                    // A mutable ARGB_8888 copy of the decoded background is passed as the canvas,
                    // and the bitmap that stitch returns becomes the observable's value.
                    Stitcher.Builder()
                            .bg(backgroundImage.copy(Bitmap.Config.ARGB_8888, true))
                            .text(text)
                            .build()
                            .stitch()

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        return observable
    }

    /**
     * A WorldCupTaskFragment.sType of 1 takes precedence over the share mode; otherwise mode 0 is
     * tracked as the quick-invite page and every other mode as the friend call page.
     */
    private fun sensorsDataPush() {
        /**
         * 1.	直播间任务 (pageType:直播间任务)
         * 2.	有奖任务-快速邀请分享 (pageType:有奖任务-快速邀请)
         * 3.	好友打call分享 (pageType:好友打call)
         */
        if (WorldCupTaskFragment.sType == 1) {
            SensorsManager.SensorsHelper().put("pageType", "直播间任务").track("share")
        } else if (mShareType == 0) {
            SensorsManager.SensorsHelper().put("pageType", "有奖任务-快速邀请").track("share")
        } else {
            SensorsManager.SensorsHelper().put("pageType", "好友打call").track("share")
        }
    }
}
