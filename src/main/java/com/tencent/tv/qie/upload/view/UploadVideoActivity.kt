/*
 * Runs the screen where a user fills in details for a local video and publishes it. Cover images
 * and the video go to PostUploadModel.bosTokenInfo under the key "img" or "video". Its
 * AbstractUpload callbacks store coverUrl or videoId on the UI thread. The commit button validates
 * the form, then uploads the video or reuses lastVideoId. handleVideoToken then calls
 * publishVideo, which sends title, detail, category, tags and cover through
 * UploadVideoModel.commitVideo and closes the screen on success.
 */
package com.tencent.tv.qie.upload.view

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.pridelix.wcs.android.internal.UploadFileRequest
import com.facebook.drawee.view.SimpleDraweeView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.litesuits.common.assist.Network
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.QieBaseBean
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.base.UploadToken
import com.tencent.tv.qie.dynamic.interfaces.AbstractUpload
import com.tencent.tv.qie.dynamic.viewmodel.PostUploadModel
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.upload.R
import com.tencent.tv.qie.upload.bean.UploadCategoryBean
import com.tencent.tv.qie.upload.bean.VideoMessageBean
import com.tencent.tv.qie.upload.model.UploadVideoModel
import com.tencent.tv.qie.upload.view.fragment.UploadAddTagDialogFragment
import com.tencent.tv.qie.util.MmkvManager
import com.tencent.tv.qie.util.ViewModelProviders
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.ArrayList
import net.lucode.hackware.magicindicator.buildins.UIUtil
import tv.douyu.base.util.QieCustomLoaingView
import tv.douyu.base.util.SoftKeyboardUtil
import tv.douyu.base.util.ToastUtils
import tv.douyu.base.view.CustomDialogFragment
import tv.douyu.misc.util.FileUtil
import tv.douyu.misc.util.MediaBean
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.dialog.MyAlertDialog

/**
 * Registered under an ARouter path so it can be opened by route. Implements the tag dialog's
 * CallBack, so entered tags arrive through onInputSuccess.
 */
@Route(path = "/upload/upload_video_activity")
class UploadVideoActivity : SoraActivity(), UploadAddTagDialogFragment.CallBack {
    companion object {
        private val IMAGE_TYPE = "image/*"
        /**
         * One request code serves both the ACTION_PICK picker and the chooser fallback, so
         * onActivityResult handles either result the same way and passes the image on to UCrop.
         */
        private val REQUEST_IMAGE_CODE = 0
    }

    private lateinit var model: UploadVideoModel
    /**
     * The same list instance is handed to UploadTagAdapter, so any change must be followed by
     * notifyDataSetChanged. onInputSuccess keeps it free of duplicates and at most 5 entries.
     */
    val tags = ArrayList<String>()
    private lateinit var coverSdv: SimpleDraweeView
    private lateinit var coverModifyTv: TextView
    private lateinit var uploadCoverRl: RelativeLayout
    private lateinit var uploadTitleTv: EditText
    private lateinit var uploadCategoryTv: TextView
    private lateinit var llUploadCategory: LinearLayout
    lateinit var tvTagHit: TextView
    private lateinit var uploadTagRv: RecyclerView
    private lateinit var llUploadTag: LinearLayout
    private lateinit var uploadDetailTv: EditText
    private lateinit var tvDesMsg: TextView
    private lateinit var uploadCommitBt: TextView
    private lateinit var uploadAgreementTv: TextView
    private lateinit var llBottom: LinearLayout
    private lateinit var flRoot: FrameLayout
    /**
     * The video being published. It comes from the launching intent, or from the selection
     * screen's result under request code 1001, and its path is what uploadVideo sends.
     */
    var videoEntity: MediaBean? = null
    /**
     * Server id of the uploaded video, filled by the upload callbacks. publishVideo refuses to
     * commit while it is empty.
     */
    var videoId: String? = null
    /**
     * Set only by the category picker. The commit button will not proceed while it is null.
     */
    var category: UploadCategoryBean? = null
    var categories: List<UploadCategoryBean>? = null

    /**
     * 视频相关数据
     */
    private var mVideoMessageBean: VideoMessageBean? = null
    /**
     * Picker over categories. It is kept in a field so bindCategoryPicker's cancel and confirm
     * buttons can reach it.
     */
    private var mProvincePicker: OptionsPickerView<UploadCategoryBean>? = null

    /**
     * URL of the uploaded cover. It is nulled when a new crop starts and set again only when that
     * upload succeeds, so commit is blocked in between.
     */
    var coverUrl: String? = null
    /**
     * ClientMsg of the last upload failure. handleUploadFailure compares against it to skip
     * repeated toasts and tracking for the same error.
     */
    var errorMsg: String? = null
    /**
     * Id of a video that already finished uploading, copied from videoId in handleVideoToken. When
     * set, uploadVideo publishes again without re-sending the file.
     */
    var lastVideoId: String? = null
    /**
     * Lazy, so the loading view is created on first use, after the activity exists, and the same
     * instance is both shown and dismissed.
     */
    private val mKPHUD by lazy { createLoadingView(this) }
    var postUploadModel: PostUploadModel? = null

    override fun getBundleExtras(bundle: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are read before the layout is set. The nullable casts turn a missing extra into
        // null instead of an exception.
        videoEntity = intent?.getSerializableExtra("video_entity") as MediaBean?
        mVideoMessageBean = intent?.getSerializableExtra("VideoMessageBean") as VideoMessageBean?
        setContentView(R.layout.upload_video_new_activity)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the remembered upload id so a finished upload is not reused once the screen is
        // gone.
        lastVideoId = null
    }

    override fun initLogic() {
    }

    override fun initData() {
        // getCategory only starts the request. Its data is read later from model.categories, by
        // the category click and by searchForLocalVideos.
        model = ViewModelProviders.of(this).get(UploadVideoModel::class.java) as UploadVideoModel
        model.getCategory() // 直接获取分类数据
        postUploadModel = ViewModelProviders.of(this).get(PostUploadModel::class.java)
        // One callback object serves both uploads; the key argument ("img" for covers, "video" for
        // the file) tells them apart.
        postUploadModel?.setUploadInterface(object : AbstractUpload() {
            override fun onProgress(request: UploadFileRequest?, size: Long, uploadSize: Long, filePath: String) {}

            // For the video key the server id is taken from the token reply already, before the
            // file upload itself reports success.
            override fun onHttpResultSuccess(data: QieResult<UploadToken>?, key: String) {
                data?.data?.filenames?.let {
                    val publishKey = it[0]
                }
                if ("video" == key) {
                    this@UploadVideoActivity.videoId = data?.data?.videoId
                }
            }

            override fun onPublishSuccess(result: QieResult<QieBaseBean>?, filePath: String) {}

            // The filePath argument carries a JSON UploadToken, parsed here to get the cover url
            // or the video id. View work is posted with runOnUiThread so it runs on the main
            // thread.
            override fun onSuccess(line: Int, filePath: String?, key: String, bucket: String, nodeUrl: String) {
                val downLoadKey = JSON.parseObject(filePath, UploadToken::class.java);
                if ("img" == key) {
                    runOnUiThread { this@UploadVideoActivity.enableCoverClick(this@UploadVideoActivity) }
                    this@UploadVideoActivity.coverUrl = downLoadKey?.url
                }
                if ("video" == key) {
                    runOnUiThread { this@UploadVideoActivity.handleVideoToken(this@UploadVideoActivity, downLoadKey) }
                }
                // Tracked as an upload success for both keys, cover and video alike.
                runOnUiThread { this@UploadVideoActivity.trackSuccessPoint(this@UploadVideoActivity) }
            }

            override fun onFailure(exception: String?, key: String) {
                runOnUiThread { this@UploadVideoActivity.handleUploadFailure(exception, this@UploadVideoActivity, key) }
            }
        })
    }

    override fun initView() {
        initViews()
        actionLayout.setBackgroundColor(resources.getColor(R.color.color_gray_background))
        // Shows a preview from the video's path in the cover view until a cover is cropped.
        uploadCover(videoEntity?.path.toString())
        //视频说明
        val bean = JSON.parseObject(MmkvManager.getInstance().videoMessage, VideoMessageBean::class.java)
        // The parse gives null when no message is stored, and the default text then stays.
        if (bean != null) {
            tvDesMsg.text = bean.upload
        }
        // The view's tag marks that the field has gained focus once. Validation runs only when
        // focus is later lost, so the very first focus change never shows a warning.
        uploadTitleTv.setOnFocusChangeListener() { v, hasFocus ->
            if (!hasFocus && uploadTitleTv.tag != null) {
                val uploadTitle = uploadTitleTv.text.toString()
                // Titles of 6 to 28 characters inclusive pass. For example, 5 characters warns and
                // 28 does not.
                if (TextUtils.isEmpty(uploadTitle) || uploadTitle.length < 6 || uploadTitle.length > 28) {
                    Toast.makeText(this, getString(R.string.upload_please_input_title_tips), Toast.LENGTH_SHORT).show()
                }
                checkCommitData()
            } else {
                uploadTitleTv.tag = uploadTitleTv
            }
        }

        uploadDetailTv.setOnFocusChangeListener() { v, hasFocus ->
            if (!hasFocus && uploadDetailTv.tag != null) {
                val uploadDetail = uploadDetailTv.text.toString()
                // Introductions must be 6 to 200 characters inclusive, checked the same way as the
                // title.
                if (TextUtils.isEmpty(uploadDetail) || uploadDetail.length < 6 || uploadDetail.length > 200) {
                    Toast.makeText(this, getString(R.string.upload_please_input_introduction_tips), Toast.LENGTH_SHORT).show()
                }
                checkCommitData()
            } else {
                uploadDetailTv.tag = uploadDetailTv
            }
        }

        uploadCoverRl.setOnClickListener {
            // Each launcher returns false once it has started something, so the chain stops there.
            // The chooser fallback runs only if ACTION_PICK has no handler, and launchFinally only
            // if both fail.
            if (launchSys(this, REQUEST_IMAGE_CODE) && launch3partyBrowser(this, REQUEST_IMAGE_CODE)) {
                launchFinally(activity)
            }
        }

        llUploadCategory.setOnClickListener {
            // Hides the keyboard so it does not cover the picker. Categories are re-read on each
            // click because the request from initData may finish after the screen opens.
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
            categories = model.categories?.data?.type_menu
            showCategorySelect()
        }

        llUploadTag.setOnClickListener {
            // Same 5-tag cap as onInputSuccess, checked here so the dialog is not even opened when
            // full.
            if (tags.size >= 5) {
                Toast.makeText(this, getString(R.string.upload_most_tabs_tips), Toast.LENGTH_SHORT).show()
            } else {
                val fragment = UploadAddTagDialogFragment()
                fragment.show(supportFragmentManager, "UploadAddTagDialogFragment")
            }
        }

        // Checks run in a fixed order: title, category, tags, introduction, cover. The first
        // failure shows one toast and stops, and only a fully valid form reaches the upload.
        uploadCommitBt.setOnClickListener {
            val uploadTitle = uploadTitleTv.text.toString()
            val uploadDetail = uploadDetailTv.text.toString()
            if (TextUtils.isEmpty(uploadTitle) || uploadTitle.length < 6 || uploadTitle.length > 28) {
                if (TextUtils.isEmpty(uploadTitle)) {
                    Toast.makeText(this, "请按要求输入标题", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, getString(R.string.upload_please_input_title_tips), Toast.LENGTH_SHORT).show()
                }
            } else {
                if (category == null) {
                    Toast.makeText(this, getString(R.string.upload_please_select_category), Toast.LENGTH_SHORT).show()
                } else {
                    if (tags.isEmpty()) {
                        Toast.makeText(this, getString(R.string.upload_please_add_tab), Toast.LENGTH_SHORT).show()
                    } else {
                        if (TextUtils.isEmpty(uploadDetail) || uploadDetail.length < 6 || uploadDetail.length > 200) {
                            if (TextUtils.isEmpty(uploadDetail)) {
                                Toast.makeText(this, "请按要求输入简介", Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(this, getString(R.string.upload_please_input_introduction_tips), Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            if (TextUtils.isEmpty(coverUrl)) {
                                Toast.makeText(this, getString(R.string.upload_please_upload_cover), Toast.LENGTH_SHORT).show()
                            } else {
                                // On Wi-Fi the upload starts at once. Otherwise the user must
                                // confirm in uploadVideoAlertDialog first.
                                if (Network.isWifiConnected(this)) {
                                    uploadVideo()
                                } else {
                                    uploadVideoAlertDialog()
                                }
                            }
                        }
                    }
                }
            }
        }

        uploadAgreementTv.paint.setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        uploadAgreementTv.paint.isAntiAlias = true //抗锯齿
        uploadAgreementTv.setOnClickListener {
            // Opens the protocol page through the app's web route, with sharing turned off.
            ARouter.getInstance().build("/app/recoweb").withBoolean("share",false).withString("url", "${QieNetClient.NODE_BASE_URL}/cms/special/protocol/protocol").navigation()
        }
        uploadTagRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // The adapter holds the tags list itself, which is why onInputSuccess only needs to notify
        // it.
        uploadTagRv.adapter = UploadTagAdapter(this, R.layout.upload_tag_item, tags);
    }

    /**
     * Must run before any listener is set in initView. Otherwise the lateinit view fields would
     * throw on first access.
     */
    private fun initViews() {
        coverSdv = findViewById(R.id.cover_sdv)
        coverModifyTv = findViewById(R.id.cover_modify_tv)
        uploadCoverRl = findViewById(R.id.upload_cover_rl)
        uploadTitleTv = findViewById(R.id.upload_title_tv)
        uploadCategoryTv = findViewById(R.id.upload_category_tv)
        llUploadCategory = findViewById(R.id.ll_upload_category)
        tvTagHit = findViewById(R.id.tv_tag_hit)
        uploadTagRv = findViewById(R.id.upload_tag_rv)
        llUploadTag = findViewById(R.id.ll_upload_tag)
        uploadDetailTv = findViewById(R.id.upload_detail_tv)
        tvDesMsg = findViewById(R.id.tv_des_msg)
        uploadCommitBt = findViewById(R.id.upload_commit_bt)
        uploadAgreementTv = findViewById(R.id.upload_agreement_tv)
        llBottom = findViewById(R.id.ll_bottom)
        flRoot = findViewById(R.id.fl_root)
    }

    /**
     * The size check comes first, so a sixth tag is refused even if it would be a duplicate. A
     * duplicate under the cap is silently ignored.
     */
    override fun onInputSuccess(msg: String?) {
        val size = tags.size
        if (size >= 5) {
            Toast.makeText(this, "最多只能添加5个标签", Toast.LENGTH_SHORT).show()
            return
        }
        if (!tags.contains(msg)) {
            tags.add(msg!!)
            uploadTagRv.adapter?.notifyDataSetChanged()
            tvTagHit.visibility = if (tags.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * If storage access is not granted, it asks with request code 111 and returns without
     * searching. The search runs only on a later call once permission exists.
     */
    private fun getPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 111)
            return
        }
        searchForLocalVideos()
    }

    /**
     * Returns true only when no app handles ACTION_PICK on the image store, meaning the caller
     * should try the next way.
     */
    private fun launchSys(activity: Activity, methodId: Int): Boolean {
        val intent = Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_TYPE);
        return try {
            activity.startActivityForResult(intent, methodId);
            false
        } catch (e: ActivityNotFoundException) {
            true
        }
    }

    /**
     * The toast is shown before trying. The chooser wraps ACTION_GET_CONTENT, and the result comes
     * back under the same request code.
     */
    private fun launch3partyBrowser(activity: Activity, methodId: Int): Boolean {
        Toast.makeText(activity, "没有相册软件，运行文件浏览器", Toast.LENGTH_LONG).show()
        var intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = IMAGE_TYPE
        val wrapperIntent = Intent.createChooser(intent, null)
        try {
            activity.startActivityForResult(wrapperIntent, methodId)
            return false
        } catch (e: ActivityNotFoundException) {
            return true
        }
    }

    /**
     * Last resort when neither picker could start. It only tells the user to install one.
     */
    private fun launchFinally(activity: Activity): Boolean {
        Toast.makeText(activity, "您的系统没有文件浏览器或则相册支持,请安装！", Toast.LENGTH_LONG).show()
        return false
    }

    /**
     * Reached from handleVideoToken after a fresh upload, or directly from uploadVideo when
     * lastVideoId is set.
     */
    private fun publishVideo() {
        val uploadTitle = uploadTitleTv.text.toString()
        val uploadDetail = uploadDetailTv.text.toString()
        try {
            if (TextUtils.isEmpty(videoId)) {
                Toast.makeText(this, getString(R.string.upload_please_upload_video), Toast.LENGTH_SHORT).show()
                return
            }
            // category and coverUrl are asserted non-null because the commit button checked both
            // before any upload began.
            model.commitVideo(videoId!!, category!!.id.toString(), uploadTitle, uploadDetail, tags, coverUrl!!, object : QieEasyListener<String>(model.httpListenerList) {
                override fun onQieSuccess(result: QieResult<String>) {
                    // Posts with a null payload; observers of this key only receive the signal.
                    LiveEventBus.get<Any>("event_upload_video_success").post(null);
                    trackCommitPoint(getString(R.string.upload_commit_success))
                    ToastUtils.getInstance().toast(getString(R.string.upload_commit_success))
                    finish()
                }

                override fun onFailure(result: QieResult<String>) {
                    super.onFailure(result)
                    trackCommitPoint(result.msg!!)
                    ToastUtils.getInstance().toast(result.msg)
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * The limit from the category reply is passed to the selection screen, whose result comes back
     * under 1001 in onActivityResult.
     */
    private fun searchForLocalVideos() {
        var limitTime = model.categories?.data?.upvod_limit_time
        // 未配置时长限制时默认300
        if (limitTime == null || limitTime <= 0) {
            limitTime = 300L
        }
        startActivityForResult(UploadVideoSelectActivity.newIntent(this, limitTime), 1001)
    }

    /**
     * Also reached from the mobile-data dialog's listener. Needs a video path, or it fails with a
     * toast.
     */
    fun uploadVideo() {
        if (videoEntity == null || TextUtils.isEmpty(videoEntity?.path)) {
            ToastUtils.getInstance().toast("上传失败")
            return
        }
        //判断是否需要重新上传视频，不需要就直接发布
        if (lastVideoId != null) {
            mKPHUD.dismiss()
            publishVideo()
        } else {
            val file = File(videoEntity?.path)
            val fileName = file.name;
            val suffix = fileName.split(".")[1]
            var mediaBeans = ArrayList<MediaBean>()
            mediaBeans.add(MediaBean(videoEntity?.path))
            // Starts the upload under the key "video". The upload callbacks, not this method,
            // carry the flow on to publishing.
            postUploadModel?.bosTokenInfo(this, file, mediaBeans, "video", "video");
            mKPHUD.show()
        }
    }

    /**
     * Does nothing when the category list has not arrived or is empty.
     */
    private fun showCategorySelect() {
        if (!categories.isNullOrEmpty()) {
            mProvincePicker = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
                category = categories?.get(options1)
                uploadCategoryTv.text = category?.zh_name
            })
                .setLayoutRes(R.layout.upload_category_selecter) {
                    bindCategoryPicker(this, it)
                }
                .setLineSpacingMultiplier(2.0f)
                .setContentTextSize(20)
                .build()
            mProvincePicker?.setPicker(categories)
            mProvincePicker?.show()
        }
    }

    /**
     * Fills the picker's custom layout with a blank title and wires its own cancel and confirm
     * buttons.
     */
    private fun bindCategoryPicker(activity: UploadVideoActivity, root: View) {
        val cancel = root.findViewById<TextView>(R.id.tv_cancel)
        val title = root.findViewById<TextView>(R.id.tv_title)
        val confirm = root.findViewById<TextView>(R.id.tv_confirm)
        title.text = ""
        cancel.setOnClickListener {
            activity.mProvincePicker?.dismiss()
        }
        confirm.setOnClickListener {
            // returnData hands the current wheel position to the OnOptionsSelectListener, which
            // sets category, before the picker closes.
            activity.mProvincePicker?.returnData()
            activity.mProvincePicker?.dismiss()
        }
    }

    private fun checkCommitData() {
    }

    fun getMVideoMessageBean(): VideoMessageBean? {
        return mVideoMessageBean
    }

    fun setMVideoMessageBean(mVideoMessageBean: VideoMessageBean?) {
        this.mVideoMessageBean = mVideoMessageBean
    }

    /**
     * Any touch first hides an open keyboard, then goes through normal dispatch, so views still
     * receive the event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (SoftKeyboardUtil.isSoftShowing(this)) {
            SoftKeyboardUtil.hideSoftKeyboard(this)
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Only shows a local preview; nothing is uploaded here. Memory and disk caches are skipped
     * because every crop writes to the same upload_cover.jpg, and a cached copy would show the old
     * image. A 20% thumbnail loads first, and corners are rounded by 7dp.
     */
    private fun uploadCover(path: String) {
        Glide.with(context).load(path).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).thumbnail(0.2f).apply(RequestOptions.bitmapTransform(RoundedCorners(UIUtil.dip2px(context, 7.00)))).into(coverSdv)
    }

    /**
     * On "continue" or "exit", the choice is left to UploadAlertDialogListener, which gets both
     * this dialog and this activity.
     */
    private fun uploadVideoAlertDialog() {
        val alertDialog = MyAlertDialog(this)
        alertDialog.setMessage("当前非Wi-Fi网络，上传视频会消耗手机流量")
        alertDialog.setPositiveBtn("继续")
        alertDialog.setNegativeBtn("退出")
        alertDialog.setEventCallBack(UploadAlertDialogListener(alertDialog, this))
        alertDialog.setCancelable(true)
        alertDialog.show()
    }

    /**
     * Maps outcome 0, 1 or 2 to success, failure or user-cancelled. Any other value sends an empty
     * status.
     */
    private fun trackUploadPoint(outcome: Int) {
        var type = ""
        when (outcome) {
            0 -> type = "上传成功"
            1 -> type = "上传失败"
            2 -> type = "用户取消"
        }
        SensorsManager.SensorsHelper()
            .put("videoType", "本地视频")
            .put("uploadStatus", type)
            .put("userID", UserInfoManager.getInstance().uid)
            .put("nickName", UserInfoManager.getInstance().getUserInfoElemS("nickname"))
            .put("Client", "Android")
            .track("uploadVideoComplete")
    }

    /**
     * Records the commit result with the chosen category's name; called only from publishVideo's
     * callbacks, after category was checked.
     */
    private fun trackCommitPoint(type: String) {
        SensorsManager.SensorsHelper()
            .put("videoCategory", category!!.zh_name)
            .put("commitStatus", type)
            .put("userID", UserInfoManager.getInstance().uid)
            .put("nickName", UserInfoManager.getInstance().getUserInfoElemS("nickname"))
            .put("Client", "Android")
            .track("uploadVideoCommit")
    }

    /**
     * A new cover passes through three stages in order: REQUEST_IMAGE_CODE hands the image to
     * UCrop, UCrop replies with REQUEST_CROP, and that uploads the cropped file.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // coverUrl is cleared before the new upload, so commit waits for the "img" success
                // callback to set it again.
                UCrop.REQUEST_CROP -> if (data != null) {
                    val cropPath = UCrop.getOutput(data)?.path
                    val cropFile = File(cropPath)
                    coverUrl = null
                    uploadCover(cropPath.toString())
                    val localFile = File(cropFile.path)
                    var mediaBeans = ArrayList<MediaBean>()
                    mediaBeans.add(FileUtil.getLocalMediaBean(localFile.absolutePath, localFile))
                    postUploadModel?.bosTokenInfo(this, localFile, mediaBeans, "img", "video_cover");
                    coverModifyTv.text = "编辑封面"
                    coverModifyTv.setCompoundDrawables(null, null, null, null)
                }
                // A new video from the selection screen clears videoId, so the old server id is
                // not used for it.
                1001 ->
                    if (data != null) {
                        videoId = null
                        videoEntity = data.getSerializableExtra("video_entity") as MediaBean
                    }
                REQUEST_IMAGE_CODE -> if (data != null) {
                    val resultUri = data.data!!
                    // Crops to 16:9 with a 640x360 maximum. The output always goes to the same
                    // file in the image cache, overwriting the previous crop.
                    UCrop.of(resultUri, Uri.fromFile(File(FileUtil.imageCache(this), "upload_cover.jpg"))).withAspectRatio(16F, 9F).withMaxResultSize(640, 360).start(this)
                }
            }
        }
    }

    /**
     * Leaves at once only when all seven pieces of form state are empty or null. Any edit, or a
     * video passed in at launch, brings up the confirm dialog, whose buttons are handled by
     * UploadBackPressListener.
     */
    override fun onBackPressed() {
        val uploadTitle = uploadTitleTv.text.toString()
        val uploadDetail = uploadDetailTv.text.toString()

        if (TextUtils.isEmpty(uploadTitle)
                && TextUtils.isEmpty(uploadDetail)
                && category == null
                && videoEntity == null
                && tags.isEmpty()
                && TextUtils.isEmpty(coverUrl)
                && TextUtils.isEmpty(videoId)) {
            super.onBackPressed()
        } else {
            val mCustomDialogFragment = CustomDialogFragment.instance
            val builder = mCustomDialogFragment.CustomBuilder()
            builder.width = UIUtil.dip2px(context, 270.00)
            builder.height = UIUtil.dip2px(context, 119.00)
            builder.title = "继续返回，将清除已编辑内容"
            builder.sure = "确认返回"
            builder.cancel = "取消"
            builder.isDesVisible = false
            mCustomDialogFragment.showCustomDialog(supportFragmentManager, builder)
            mCustomDialogFragment.listener = UploadBackPressListener(mCustomDialogFragment, this)
        }
    }

    /**
     * Builds the loading view shown during uploads, with a fixed message.
     */
    private fun createLoadingView(activity: UploadVideoActivity) =
            QieCustomLoaingView.getInstance().create(activity, "上传中…")

    /**
     * Runs on the UI thread after the video upload succeeds. It stores the id in both videoId and
     * lastVideoId, so a failed publish can be retried without re-uploading, then hides the loader
     * and publishes.
     */
    private fun handleVideoToken(activity: UploadVideoActivity, downLoadKey: UploadToken?) {
        activity.videoId = downLoadKey?.videoId
        activity.lastVideoId = activity.videoId
        activity.mKPHUD.dismiss()
        activity.publishVideo()
    }

    private fun enableCoverClick(activity: UploadVideoActivity) {
        // Makes the cover area clickable again after a cover upload succeeds or fails.
        activity.uploadCoverRl.isClickable = true
    }

    /**
     * The message is cut between "ClientMsg:" (10 characters, hence the +10) and the first "}".
     * For example, "{ClientMsg:cancelled}" gives "cancelled". Text missing those markers makes the
     * cut throw, and the catch shows the raw exception instead.
     */
    private fun handleUploadFailure(exception: String?, activity: UploadVideoActivity, key: String?) {
        try {
            // 截取 "ClientMsg:" 之后到 "}" 之前的错误信息
            val clientMsg = exception!!.subSequence(exception.indexOf("ClientMsg:") + 10, exception.indexOf("}")).toString()
            // The same ClientMsg as the last failure returns here, so there is no toast and no
            // tracking below.
            if (TextUtils.equals(clientMsg, activity.errorMsg)) {
                activity.mKPHUD.dismiss()
                // A repeated error still restores the cover click for non-video uploads, even
                // though it skips the rest.
                if ("video" != key) {
                    enableCoverClick(activity)
                }
                return
            }
            activity.errorMsg = clientMsg
            // A message containing "cancelled" is tracked as user-cancelled (2). For a video
            // upload, the later check also tracks it as a failure (1).
            if (clientMsg.contains("cancelled")) {
                activity.trackUploadPoint(2)
                ToastUtils.getInstance().toast("视频上传失败,用户取消")
                activity.mKPHUD.dismiss()
            } else {
                ToastUtils.getInstance().toast("视频上传失败")
                activity.mKPHUD.dismiss()
            }
        } catch (e: Exception) {
            ToastUtils.getInstance().toast("视频上传失败,$exception")
            activity.mKPHUD.dismiss()
            e.printStackTrace()
        }
        // Runs after both the normal and the exception paths, but not after the early return for a
        // repeated message.
        if ("video" == key) {
            activity.trackUploadPoint(1)
        } else {
            activity.uploadCoverRl.isClickable = true
        }
    }

    /**
     * Records outcome 0 for each successful upload, whether cover or video.
     */
    private fun trackSuccessPoint(activity: UploadVideoActivity) {
        activity.trackUploadPoint(0)
    }

}
