/*
 * The activity is the screen for setting up a voice room before going live. It reads a serialized
 * RoomBean from the launching intent in onPostCreate, fills the header and title field from it,
 * and sends every click through the single onClick switch. A title edit is saved when the soft
 * keyboard closes, and a notice edit goes out through a dialog and returns through the view
 * model's modifyRoomAnnoResult. Cover review state arrives through roomCoverStateData, which also
 * decides what the cover area shows when an upload fails. The lateinit room fields are only set in
 * onPostCreate, so click handlers and observers depend on that step having run.
 */
package com.tencent.qie.voiceroom

import android.Manifest
import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.torvevia.wxg.recorderbase.CoverWindow
import com.tencent.qie.voiceroom.bean.VoiceRoomCheckCoverBean
import com.tencent.qie.voiceroom.dialog.VoiceRoomNoticeModifyDialog
import com.tencent.qie.voiceroom.view.VoiceRoomFloatWinfowServices
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.room.model.bean.RoomInfo
import com.tencent.tv.qie.room.model.bean.VoiceRoomSettingBean
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.voiceroom.R
import com.tencent.tv.qie.voiceroom.databinding.ActivityVoiceRoomOpenActitivyBinding
import com.umeng.analytics.MobclickAgent

import java.io.File

import tv.douyu.base.util.QieCustomLoaingView
import tv.douyu.base.util.SoftKeyboardUtil
import tv.douyu.base.util.ToastUtils
import tv.douyu.misc.util.showPermissionDialog
import tv.douyu.share.ShareUtil
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.dialog.MyAlertDialog

/**
 * 开始直播
 */
@Route(path = "/voice_room/open_activity")
class VoiceRoomOpenActivity : SoraActivity(), View.OnClickListener {

    /**
     * Set in onCreate; the three lateinit fields below are set in onPostCreate, and reading any of
     * them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ActivityVoiceRoomOpenActitivyBinding
    private lateinit var mRoomInfoBean: RoomInfo
    private lateinit var mRoomBean: RoomBean
    private lateinit var mVoiceViewModel: VoiceRoomOpenViewModel
    /**
     * Last title known to the server, either loaded from the room or last sent; updateUiView
     * compares against it so an unchanged title is not sent again.
     */
    private var oldTitle: String = ""
    /**
     * Notice text waiting for the server's answer; onModifyNoticeResult copies it into
     * mRoomInfoBean.detail only on success and clears it in both outcomes.
     */
    private var noticeDetail: String? = null
    /**
     * Set when the notice dialog is opened and dropped when the dialog reports a null result;
     * updateUiView uses it to lift the dialog above the keyboard.
     */
    private var mNoticeDialog: VoiceRoomNoticeModifyDialog? = null
    private var showDialogMessage: MyAlertDialog? = null
    /**
     * Created on first use with whatever activity QieActivityManager reports as current at that
     * moment, not necessarily this one.
     */
    private val mKPHUD by lazy { createLoadingView() }
    private lateinit var bundle: Bundle

    /**
     * On each ACTION_DOWN, hides the keyboard when the focused view is an EditText and the touch
     * falls outside it; the event is still dispatched normally afterwards.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {

        if (event!= null && event.action == MotionEvent.ACTION_DOWN) {

            if (currentFocus != null) {
                val view = currentFocus
                if (view != null && isShouldHIdeKeyboard(view, event)) {
                    SoftKeyboardUtil.hideSoftKeyboard(this)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun initSystemBarTintManager() {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarView(R.id.mStatusBar).statusBarDarkFont(false, 1.0f)
            .navigationBarColor(R.color.white, 0f)
            .init()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_btn -> {
                finish()
            }
            R.id.voice_room_share -> {
                // The share image is the cover when showStatus is "1" and the cover is non-empty,
                // otherwise roomSrcSquare, with "&size=small" stripped from the URL; a null
                // roomSrcSquare on that path throws.
                ShareUtil.get().shareTitle(
                    mRoomInfoBean.name
                )
                    .weiboShareContent(
                        getShareContent(mRoomInfoBean) ?: ""
                    )
                    .wechatShareTitle(
                        getWechatShareTitle(mRoomInfoBean) ?: ""
                    )
                    .roomId(mRoomInfoBean.id)
                    .isRoomShare(false)
                    .wechatShareContent("星河直播多人语音互动直播间，精彩赛事，边看边聊")
                    .shareMedia(
                        if (mRoomInfoBean.showStatus == "1" && !TextUtils.isEmpty(mRoomInfoBean.cover)) {
                            mRoomInfoBean.cover!!.replace("&size=small", "")
                        } else {
                            mRoomInfoBean.roomSrcSquare!!.replace("&size=small", "")
                        }
                    ).shareUrl(getRoomUrl(mRoomInfoBean) ?: "")
                    .showScreenshots(false)
                    .showShareTitle(false)
                    .share(false)
            }
            R.id.voice_room_notice -> {
                // The !! throws when the room has no notice text; the dialog callback hands the
                // edited text, or null, to submitRoomNotice.
                mNoticeDialog = VoiceRoomDialogManager.getInstance().showRoomNoticeModifyDialog(mRoomInfoBean.detail!!) {
                    submitRoomNotice(it)
                }
            }
            R.id.voice_room_setting -> {
                // The callback stores the chosen settings into mRoomBean through
                // applyVoiceRoomSetting.
                VoiceRoomDialogManager.getInstance()
                    .showVoiceRoomSettingDialog(mRoomBean, true) {
                        applyVoiceRoomSetting(it)
                    }
            }
            // These four views all open the same cover picker.
            R.id.btn_insert,
            R.id.cover_img,
            R.id.tv_updata_cover,
            R.id.layout_updata_cover -> {
                showCoverWindow()
            }
            R.id.btn_start_voice_room -> {
                // Goes live at once when RECORD_AUDIO is already granted; otherwise it asks first
                // and goes live only when every requested permission was granted.
                if (XXPermissions.isGranted(activity, Manifest.permission.RECORD_AUDIO)) openVoiceLive()
                else showPermissionDialog(
                    this,
                    "参与连麦,需要访问本设备的麦克风权限",
                    Manifest.permission.RECORD_AUDIO,
                    null
                ) { list, isAll ->
                    if (isAll) openVoiceLive()
                }
            }
            /*视频封面审核失败查看规则*/
            R.id.tv_cover_rule -> {
                ARouterNavigationManager.getInstance()
                    .gotoWebActivity("file:///android_asset/portrait_record_help.html", false)
            }

            else -> {}
        }

    }

    /**
     * 键盘显示变化时更新房间标题及公告弹窗位置
     */
    private fun updateUiView(showKeyBoard: Boolean, keyBoardHeight: Int) {
        // Nothing happens unless the title field is focusable. When the keyboard closes, focus is
        // cleared and the pencil icon shows for non-empty text. The title is sent only when it
        // differs from oldTitle: if oldTitle is "A" and the field still reads "A", no request is
        // made.
        if (mBinding.etTitle.isFocusable) {
            if (!showKeyBoard) {
                mBinding.etTitle.clearFocus()
                if (mBinding.etTitle.text.isNullOrEmpty()) {
                    showRoomTitleModifyTag(false)
                } else {
                    showRoomTitleModifyTag(true)
                    if (oldTitle != mBinding.etTitle.text.toString()) {
                        oldTitle = mBinding.etTitle.text.toString()
                        mVoiceViewModel.modifyRoomTitle(mBinding.etTitle.text.toString())
                    }

                }
            } else {
                showRoomTitleModifyTag(false)
            }

            if (showKeyBoard && mNoticeDialog != null) {
                val screenRealHeight = DisPlayUtil.getScreenRealHeight(this)
                val screenHeight = DisPlayUtil.getScreenHeight(this)
                val dialogHeight = mNoticeDialog!!.requireView().height
                val otherHeight = mNoticeDialog!!.requireView().measuredHeight
                //键盘上面所剩空间
                val leftHeight =
                    DisPlayUtil.getScreenRealHeight(this) / 2 - mNoticeDialog!!.requireView().height / 2 - ImmersionBar.getActionBarHeight(
                        this
                    )
                if (leftHeight < keyBoardHeight) {
                    val spaceHeight = keyBoardHeight - leftHeight //差值
                    mNoticeDialog!!.requireDialog().window?.let {
                        it.decorView?.let { decorView: View ->
                            decorView.setPadding(0, 0, 0, spaceHeight)
                        }
                    }
                }

            } else {
                // When the keyboard hides, or no notice dialog is open, any earlier bottom padding
                // is reset to zero.
                mNoticeDialog?.getDialog()?.window?.let {
                    it.decorView?.let { decorView: View ->
                        decorView.setPadding(0, 0, 0, 0)
                    }
                }
            }

        }
    }

    /**
     * 显示或隐藏标题编辑图标
     */
    private fun showRoomTitleModifyTag(show: Boolean) {
        // Shows a 16dp square pencil icon with 6dp padding and clears the hint, or removes the
        // icon and restores the placeholder hint.
        if (show) {
            val drawable = ContextCompat.getDrawable(this, R.drawable.voice_room_title_modify)
            drawable?.setBounds(0, 0, DisPlayUtil.dip2px(this, 16f), DisPlayUtil.dip2px(this, 16f))
            mBinding.etTitle.setCompoundDrawables(null, null, drawable, null)
            mBinding.etTitle.compoundDrawablePadding = DisPlayUtil.dip2px(this, 6f)
            mBinding.etTitle.hint = ""
        } else {
            mBinding.etTitle.setCompoundDrawables(null, null, null, null)
            mBinding.etTitle.hint = "请输入房间标题"
        }
    }

    /**
     * 是否隐藏键盘
     */
    private fun isShouldHIdeKeyboard(v: View, ev: MotionEvent): Boolean {

        // Bounds come from getLocationInWindow and use strict comparisons, so a touch exactly on
        // an edge counts as outside and hides the keyboard; views that are not EditText never
        // trigger hiding.
        if (v is EditText) {
            val location = IntArray(2)
            v.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return if (ev.x > left && ev.x < right
                && ev.y > top && ev.y < bottom
            ) {

                false
            } else {

                true
            }
        }
        return false
    }

    /**
     * 显示封面及审核状态
     */
    private fun makeRoomCover(beanData: VoiceRoomCheckCoverBean) {
        // Switches the cover area from the add button to the image, loaded with 7dp rounded
        // corners. An is_pass value other than the three handled ones keeps whatever label was
        // there before.
        mBinding.coverImg.visibility = View.VISIBLE
        mBinding.tvUpdataCover.visibility = View.VISIBLE
        mBinding.btnInsert.visibility = View.GONE
        Glide.with(this)
            .load(beanData.room_src)
            .apply(bitmapTransform(RoundedCorners(DisPlayUtil.dip2px(this, 7f))))
            .into(mBinding.coverImg)
        when (beanData.is_pass) {
            /*审核中*/
            "0" -> {
                mBinding.tvUpdataCover.text = "审核中"
            }
            /*通过*/
            "1" -> {
                mBinding.tvUpdataCover.text = "更改封面"
            }
            /*审核失败*/
            "99" -> {
                mBinding.tvUpdataCover.text = "审核失败"
                mBinding.tvCoverRule.visibility = View.VISIBLE
                // Recolors characters 10 to 15 of the rule text white, which requires that text to
                // be at least 16 characters long or setSpan throws.
                val spannableStringBuilder =
                    SpannableStringBuilder(mBinding.tvCoverRule.text)
                val colorSpan =
                    ForegroundColorSpan(ContextCompat.getColor(this, R.color.white))
                spannableStringBuilder.setSpan(colorSpan, 10, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                mBinding.tvCoverRule.text = spannableStringBuilder
            }
        }
    }

    /**
     * 开启语音直播
     */
    private fun openVoiceLive() {
        // Dismisses showDialogMessage if one exists, then passes 5 to the record provider; when
        // recordProvider is null, nothing else happens.
        showDialogMessage?.let {
            it.dismiss()
        }

        ARouterNavigationManager.getInstance().recordProvider
            ?.setData(5)
    }

    private fun showCoverWindow() {
        // The picked file goes straight to uploadCover; the fragment tag is "cover_window".
        CoverWindow().apply {
            setOnPicPickedListener {
                uploadCover(it)
            }
        }.show(supportFragmentManager, "cover_window")
    }

    /**
     * 提交房间公告修改
     */
    private fun submitRoomNotice(detail: String?) {
        // A null detail means the dialog closed without submitting, so only the dialog reference
        // is dropped; otherwise the loading view shows and the text is kept for the result
        // handler.
        if (detail != null) {
            mKPHUD.show()
            mVoiceViewModel.modifyRoomAnno(detail)
            noticeDetail = detail
        } else {
            mNoticeDialog = null
        }
    }

    /**
     * 上传相册封面
     */
    private fun uploadCover(selectModel: File) {
        // Hides the current cover and shows the loading layout starting at 0% before the request
        // begins.
        mBinding.tvInsertCover.visibility = View.GONE
        mBinding.coverImg.visibility = View.GONE
        mBinding.layoutUpdataLoading.visibility = View.VISIBLE
        mBinding.tvUploadProgress.text = "上传中:0%"
        // Each turn takes 1500 ms and it repeats up to 10000 times, roughly 15000 s at most. Both
        // upload callbacks and the screen's destroy cancel it, and the linear interpolator keeps
        // the speed even across turns.
        val animator = ObjectAnimator.ofFloat(mBinding.ivUploadLoading, "rotation", 0f, 360f);
        animator.interpolator = LinearInterpolator();
        animator.repeatMode = ObjectAnimator.RESTART
        animator.repeatCount = 10000
        animator.duration = 1500
        animator.start()

        // Uploads the file as a multipart image under the TYNS_ROOM_SRC field with the user token
        // attached; progress and the outcome arrive through the listener below.
        QieNetClient.getIns()
            .putToken()
            .addImg("TYNS_ROOM_SRC", selectModel)
            .UPLOAD(
                "app_api/app_v5/upload_room_src",
                object : QieEasyListener<String>(this) {
                    // Cancellation stops the spinner but leaves the loading layout on screen.
                    override fun onCancel() {
                        animator.cancel()
                    }

                    override fun onProgress(progress: Int) {
                        mBinding.tvUploadProgress.text = "上传中:$progress%"
                    }

                    override fun onQieSuccess(result: QieResult<String>) {
                        // Returning early when the activity is finishing keeps the callback from
                        // touching views of a closing screen.
                        if (isFinishing) return
                        animator.cancel()
                        mBinding.btnInsert.visibility = View.GONE
                        mBinding.tvUpdataCover.visibility = View.VISIBLE
                        mBinding.tvUpdataCover.text = "审核中"
                        mBinding.tvCoverRule.visibility = View.GONE
                        mBinding.layoutUpdataLoading.visibility = View.GONE
                        mBinding.coverImg.visibility = View.VISIBLE
                        try {
                            // The preview is decoded from the local file, not fetched from the
                            // server; any decode or load exception is swallowed and the cover
                            // stays visible without a new image.
                            val bitmap =  MediaStore.Images.Media.getBitmap(context.contentResolver, Uri.fromFile(selectModel))
                            val options: RequestOptions = bitmapTransform(
                                RoundedCorners(
                                    DisPlayUtil.dip2px(context, 7f)
                                )
                            )
                            Glide.with(context)
                                .load(bitmap)
                                .apply(options)
                                .into(mBinding.coverImg)
                        } catch (e: Exception) {
                        }

                        mBinding.tvInsertCover.visibility = View.VISIBLE
                        MobclickAgent.onEvent(context, "anchor_upload_cover_success")
                    }

                    override fun onFailure(result: QieResult<String>) {
                        super.onFailure(result)
                        if (isFinishing) return
                        animator.cancel()
                        mBinding.layoutUpdataLoading.visibility = View.GONE
                        // Uses the last cover state as a fallback: if one exists, the old cover
                        // stays visible, and otherwise the add button comes back.
                        val hasImage = mVoiceViewModel.roomCoverStateData.value != null
                        mBinding.btnInsert.visibility = if (hasImage) View.GONE else View.VISIBLE
                        mBinding.coverImg.visibility = if (hasImage) View.VISIBLE else View.GONE
                        mBinding.tvInsertCover.visibility =
                            if (hasImage) View.VISIBLE else View.GONE
                        ToastUtils.getInstance().toast("上传失败" + result.msg)
                    }
                })

        // Logged as soon as the upload is started, whatever its outcome.
        MobclickAgent.onEvent(context, "anchor_upload_cover_btn_click")
    }

    /**
     * 封面审核状态回调
     */
    private fun onRoomCoverChecked(beanData: VoiceRoomCheckCoverBean?) {
        // A null state means no cover exists, so only the add button shows.
        if (beanData != null) {
            makeRoomCover(beanData)
        } else {
            mBinding.coverImg.visibility = View.GONE
            mBinding.tvUpdataCover.visibility = View.GONE
            mBinding.btnInsert.visibility = View.VISIBLE
        }
    }

    override fun getToolbarShow(): Boolean {
        return false
    }

    /**
     * Joins the hashtag prefix, room name, " - ", nick, then the room URL placed directly after
     * the nick with no space, then the fixed suffix; a null URL adds nothing.
     */
    private fun getShareContent(room: RoomInfo?): String? {
        if (room == null) {
            return null
        }
        val roomUrl = getRoomUrl(room)
        return  ("#星河直播# "
                + room.name
                + " - "
                + room.nick + (roomUrl ?: "") + "来自@星河直播")
    }

    /**
     * Builds HOST_SHARE_URL plus roomUrl and appends ?fromuid= with the user's uid when logged in.
     * For example, if roomUrl is "123" and the uid is "42", the result ends in "123?fromuid=42". A
     * null room gives "".
     */
    private fun getRoomUrl(room: RoomInfo?): String? {
        if (room == null) {
            return ""
        }
        val url = QieNetClient.HOST_SHARE_URL + room.roomUrl
        val instance = UserInfoManager.getInstance()
        return if (instance.hasLogin()) {
            "$url?fromuid=${instance.getUserInfoElemS("uid")}"
        } else {
            url
        }
    }

    /**
     * Gives "name - nick", or null when room is null.
     */
    private fun getWechatShareTitle(room: RoomInfo?): String? {
        return room?.let {
            room.name + " - " + room.nick
        }
    }

    /**
     * Error 0 counts as success and commits the pending notice to mRoomInfoBean; any other code
     * shows the server message and discards the pending text.
     */
    private fun onModifyNoticeResult(it: QieResult<*>) {
        mKPHUD.dismiss()
        if (it.error == 0) {
            mRoomInfoBean.detail = noticeDetail
            noticeDetail = null
            ToastUtils.getInstance().toast("修改成功")
        } else {
            noticeDetail = null
            ToastUtils.getInstance().toast(it.msg)
        }
    }

    private fun createLoadingView(): QieCustomLoaingView {
        return QieCustomLoaingView.getInstance()
            .create(QieActivityManager.getInstance().currentActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated through view binding, and the floating-window service is stopped
        // on entry.
        mBinding = ActivityVoiceRoomOpenActitivyBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        /*停止悬浮窗*/
        stopService(Intent(this,VoiceRoomFloatWinfowServices::class.java))

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        mVoiceViewModel = ViewModelProvider(this)[VoiceRoomOpenViewModel::class.java]

        // The !! throws when the intent carries no extras.
        bundle  = intent?.extras!!

        // The cast throws when the RoomBean extra is missing or of another type.
        mRoomBean = intent.getSerializableExtra("RoomBean") as RoomBean
        mRoomInfoBean = mRoomBean.roomInfo
        mBinding.roomName.text = mRoomInfoBean.nick
        mBinding.roomId.text = "房间ID：${mRoomInfoBean.id}"
        // Preloading oldTitle with the existing name means closing the keyboard without editing
        // sends no title request.
        if (!mRoomInfoBean.name.isNullOrEmpty()) {
            oldTitle = mRoomInfoBean.name!!
            mBinding.etTitle.setText(mRoomInfoBean.name)
            showRoomTitleModifyTag(true)
        }
        mBinding.backBtn.setOnClickListener(this)
        mBinding.voiceRoomShare.setOnClickListener(this)
        mBinding.voiceRoomNotice.setOnClickListener(this)
        mBinding.voiceRoomSetting.setOnClickListener(this)
        mBinding.btnInsert.setOnClickListener(this)
        mBinding.coverImg.setOnClickListener(this)
        mBinding.layoutUpdataCover.setOnClickListener(this)
        mBinding.btnStartVoiceRoom.setOnClickListener(this)
        mBinding.tvCoverRule.setOnClickListener(this)
        // Every keyboard show or hide, along with its height, goes to updateUiView.
        SoftKeyboardUtil.addKeyboardVisibilityListener(this, object :
            SoftKeyboardUtil.KeyboardVisibilityListener {
            override fun onKeyboardVisibilityChanged(
                keyboardVisible: Boolean,
                keyInputBoardHeight: Int
            ) {
                updateUiView(keyboardVisible, keyInputBoardHeight)
            }
        })
        // Both observers use this activity as their lifecycle owner, so their callbacks stop after
        // it is destroyed.
        mVoiceViewModel.roomCoverStateData.observe(this) {
            onRoomCoverChecked(it)
        }
        mVoiceViewModel.modifyRoomAnnoResult.observe(this) { result ->
            onModifyNoticeResult(result)
        }
        // Room chat level changes published on the event_updata_limit_level key are written into
        // the room bean.
        LiveEventBus.get("event_updata_limit_level", String::class.java)
            .observe(this) {
                applyRoomChatLevel(it)
            }
        // The cover state request is made only after its observer is registered, so the reply
        // reaches onRoomCoverChecked.
        mVoiceViewModel.getRoomCoverState()
    }


    /**
     * Mutates the shared RoomBean, so later settings dialogs opened with mRoomBean see the new
     * level.
     */
    private fun applyRoomChatLevel(it: String) {
        mRoomBean.roomInfo.userChatLevel.room_level = it
    }

    /**
     * A seats_num that is not numeric becomes 0, so "8" gives 8 while "" or "x" gives 0.
     */
    private fun applyVoiceRoomSetting(roomSettingBean: VoiceRoomSettingBean) {
        mRoomBean.voiceRoomSet = roomSettingBean
        mRoomBean.roomInfo.voiceSeatsNum = roomSettingBean.seats_num.toIntOrNull() ?: 0
    }
}
