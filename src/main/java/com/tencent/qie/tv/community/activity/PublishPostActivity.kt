/*
 * Lets the user write a community post with a title, a body and either pictures or a video, then
 * uploads the media and publishes the post through PostUploadModel. The picture grid is driven by
 * shared lists reached through AnchorPublishDynamicActivity (photos, defaultPhotos, photosMap,
 * publishList, selectPhotosList): picker results land in onActivityResult, and updateData rebuilds
 * defaultPhotos and publishList before handing defaultPhotos to the adapter. Publishing local
 * media goes through bosTokenInfo first; the callbacks installed by uploadPhoto collect image URLs
 * or the video token and then call publish. In edit mode, editCommunity seeds the shared lists
 * from the CommunityDetailBean passed in the intent, and onDestroy clears those lists because they
 * outlive this screen.
 */
package com.tencent.qie.tv.community.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.pridelix.wcs.android.internal.UploadFileRequest
import com.google.common.base.Strings
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.qie.tv.community.R
import com.tencent.qie.tv.community.bean.CommunityDetailBean
import com.tencent.qie.tv.community.view.PublishCircleSelectView
import com.tencent.tv.qie.base.QieBaseBean
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.base.UploadToken
import com.tencent.tv.qie.dynamic.activity.AnchorPublishDynamicActivity
import com.tencent.tv.qie.dynamic.activity.PhotosActivity
import com.tencent.tv.qie.dynamic.activity.PreviewPhotoActivity
import com.tencent.tv.qie.dynamic.activity.VideoPlayActivity
import com.tencent.tv.qie.dynamic.interfaces.AbstractUpload
import com.tencent.tv.qie.dynamic.viewmodel.PostUploadModel
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.common.bean.ImgCommonBean
import com.tencent.tv.qie.upload.view.UploadVideoSelectActivity
import com.tencent.tv.qie.util.AppCodeUtils
import tv.douyu.misc.util.DoubleClickChecker
import com.tencent.tv.qie.util.IntentUtil
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.StringUtils
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.QieBaseEventBus
import java.io.File
import net.lucode.hackware.magicindicator.buildins.UIUtil
import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter
import tv.douyu.base.adapter.GridSpacingItemDecoration
import tv.douyu.base.adapter.RecyclerViewHolder
import tv.douyu.base.util.QieCustomLoaingView
import tv.douyu.base.util.SoftKeyboardUtil
import tv.douyu.base.util.ToastUtil
import tv.douyu.base.util.ToastUtils
import tv.douyu.base.view.CustomDialogFragment
import tv.douyu.misc.util.FileUtil
import tv.douyu.misc.util.MediaBean

@Route(path = "/community/publish_post_activity")
class PublishPostActivity : SoraActivity() {
    /**
     * Bound in initViews, which initView calls; reading these before that throws
     * UninitializedPropertyAccessException, so initView must run before initLogic and any click or
     * text handler.
     */
    private lateinit var et_post_title: EditText
    private lateinit var et_dynamic_content: EditText
    private lateinit var rcv_pic_list: RecyclerView
    private lateinit var circle_view: PublishCircleSelectView

    /**
     * Passed as the business argument of every bosTokenInfo call in this class.
     */
    val business = "community"

    var selectType = 0//选择类型：0未选择 1图片 2视频
    /**
     * Created on the first video progress callback, so null means no progress dialog is up yet;
     * later callbacks only update its text, and it is dismissed and nulled again in
     * videoUploadSuccess and onDestroy.
     */
    var uploadDialogFragment: CustomDialogFragment? = null
    /**
     * Only ever dismissed and reset to null, alongside uploadDialogFragment, in videoUploadSuccess
     * and onDestroy.
     */
    var cancelMessageDialog: CustomDialogFragment? = null
    /**
     * Read from the "isEdit" extra; together with a non-empty circleId it makes the publish button
     * post straight to that circle instead of opening the circle picker.
     */
    private var isEdit: Boolean = false
    private var isCircleDetail: Boolean = false
    private var circleId = ""
    private var communityDetailBean: CommunityDetailBean? = null
    /**
     * Server id of an existing video; reused on publish when videoPath is still a remote URL, so
     * an unchanged video is not uploaded again.
     */
    private var videoId = ""
    /**
     * Id of the post being edited; it is passed to every publish call and stays empty for a new
     * post.
     */
    private var tId = ""

    private var adapter: AbstractCommonSingleTypeAdapter<String>? = null

    /**
     * Activity-scoped ViewModel whose isPublishing flag is checked by onBackPressed,
     * dispatchTouchEvent and onStop, and reset in onDestroy.
     */
    val uploader: PostUploadModel by lazy { ViewModelProviders.of(this).get(PostUploadModel::class.java) }


    /**
     * Loading overlay shown before image publishing; the failure, publish-success and
     * video-success callbacks and onStop dismiss it.
     */
    private val mKPHUD: QieCustomLoaingView by lazy { QieCustomLoaingView.getInstance().create(this) }
    /**
     * Back handling in three steps: an open circle picker is closed first and the title restored;
     * otherwise any entered title, body, photo or chosen video bean triggers a type-1 confirm
     * dialog whose sure button finishes; with nothing entered the screen just finishes.
     */
    private fun backActivity() {
        if (circle_view.isShow) {
            txtTitle.setText("发表帖子")
            circle_view.isShow = false
            circle_view.setCircleSelectViewVisibility(View.GONE)
        } else if (et_post_title.text.isNotEmpty() || et_dynamic_content.text.isNotEmpty() || AnchorPublishDynamicActivity.photos.isNotEmpty() || mMediaBean != null) {
            showMessageDialog(CustomDialogFragment.instance, 1, "是否放弃发布", "", "继续编辑", "放弃", true, false, true)
        } else finish()
    }

    /**
     * Copies an existing post into the form. Type 2 posts put each image URL into defaultPhotos
     * and a MediaBean keyed by that URL into photosMap, so the grid can show gif badges and delete
     * buttons. Type 3 posts put the video thumbnail URL into defaultPhotos and videoPath. A
     * missing bean makes this return without changing anything.
     */
    private fun editCommunity() {
        communityDetailBean ?: return
        et_post_title.setText(communityDetailBean!!.title)
        et_dynamic_content.setText(communityDetailBean!!.content)

        val type = communityDetailBean!!.type
        val images = communityDetailBean!!.images
        val videoUrl = communityDetailBean!!.videoInfo?.imgUrl
        val videoInfoId = communityDetailBean!!.videoInfo?.videoId

        tId = communityDetailBean?.id.toString()
        // Type 2 maps to picture selection (1) and type 3 to video (2); any other type leaves
        // selectType as it was.
        if (type == 2) {
            selectType = 1
        } else if (type == 3) {
            selectType = 2
        }

        val photosMap = AnchorPublishDynamicActivity.photosMap
        if (images != null && images.isNotEmpty()) {
            if (type == 2) {
                for (imgBean in images) {
                    val url = imgBean?.imgurl.toString()
                    AnchorPublishDynamicActivity.defaultPhotos.add(url)
                    // Each image must carry width and height as numeric strings; a null value
                    // fails at !! and a non-numeric one fails in parseInt.
                    val width = imgBean?.width?.let { Integer.parseInt(it) }!!
                    val height = imgBean?.height?.let { Integer.parseInt(it) }!!
                    val mMediaBean = MediaBean(url, width, height)
                    mMediaBean.url = url
                    mMediaBean.type = imgBean?.type
                    mMediaBean.isGif = imgBean?.type == "gif"
                    photosMap[url] = mMediaBean
                }
            }
        }

        if (videoUrl != null && !videoUrl.isEmpty()) {
            if (type == 3) {
                AnchorPublishDynamicActivity.defaultPhotos.add(videoUrl)
                // videoPath now starts with "http", which the publish button takes to mean the
                // video is already on the server, so it publishes with videoId instead of
                // uploading.
                videoPath = videoUrl
                videoId = videoInfoId.toString()
            }
        }
        updateData()
    }

    private fun initViews() {
        et_post_title = findViewById(R.id.et_post_title)
        et_dynamic_content = findViewById(R.id.et_dynamic_content)
        rcv_pic_list = findViewById(R.id.rcv_pic_list)
        circle_view = findViewById(R.id.circle_view)
    }

    /**
     * Request 1001 is the video picker; every other request code (3 for the photo picker and
     * preview) is treated as a picture selection. selectType is reset to 0 first, so a cancelled
     * video pick with no earlier videoPath and no bean leaves no selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        selectType = 0
        if (requestCode == 1001) {
            if (data != null) {
                // The picker returns the chosen video as a serializable MediaBean under
                // "video_entity"; a picked "/sdcard/a.mp4" becomes videoPath and a grid entry.
                mMediaBean = data.getSerializableExtra("video_entity") as MediaBean
                videoPath = mMediaBean?.path.toString()
                AnchorPublishDynamicActivity.defaultPhotos.add(mMediaBean?.path.toString())
                selectType = 2
            }
            // Also runs when data is null, so a cancelled pick keeps an earlier video in the grid
            // and keeps selectType at 2.
            if (videoPath.isNotEmpty() || mMediaBean != null) {
                if (mMediaBean == null || mMediaBean!!.path.isNullOrEmpty()) {
                    AnchorPublishDynamicActivity.defaultPhotos.add(videoPath)
                } else {
                    videoPath = mMediaBean!!.path.toString()
                    AnchorPublishDynamicActivity.defaultPhotos.add(videoPath)
                }
                selectType = 2
            }
        } else selectType = 1
        this.updateData()
    }

    override fun onBackPressed() {
        // While a publish is running, back presses are ignored entirely.
        if (uploader.isPublishing) return
        backActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are read before setContentView; when isEdit is true, "community_detail_bean" must
        // be present, or the cast to CommunityDetailBean fails.
        isEdit = intent.getBooleanExtra("isEdit", false)
        isCircleDetail = intent.getBooleanExtra("isCircleDetail", false)
        if (intent.getStringExtra("circleId") != null) {
            circleId = intent.getStringExtra("circleId")!!
        }
        if (isEdit) {
            communityDetailBean = intent.getSerializableExtra("community_detail_bean") as CommunityDetailBean
        }
        setContentView(R.layout.publish_post_activity)
    }


    /**
     * Sets up a three-column grid whose square tiles fill the width minus 36dp. For example, a
     * 1080px screen at density 3 gives (1080 - 108) / 3 = 324px per tile. updateData fills the
     * grid first, and editCommunity then overlays any existing post and calls updateData again.
     */
    override fun initLogic() {
        super.initLogic()
        //九宫格
        val picSize = (ScreenUtil.getScreenWidth() - ScreenUtil.dip2px(context, 36f)) / 3
        val gridLayoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        rcv_pic_list.addItemDecoration(GridSpacingItemDecoration(3, ScreenUtil.dip2px(context, 3f), false))
        rcv_pic_list.layoutManager = gridLayoutManager
        adapter = object : AbstractCommonSingleTypeAdapter<String>(context, R.layout.dynamic_pic_item) {
            @SuppressLint("CheckResult")
            override fun convert(viewHolder: RecyclerViewHolder?, data: String?) {
                // Empty entries are skipped, so a blank string in defaultPhotos renders as an
                // unbound tile.
                if (viewHolder == null || data.isNullOrEmpty()) return
                val ivPic = viewHolder.getView<ImageView>(R.id.iv_dynamic_item_pics)
                val type = AnchorPublishDynamicActivity.photosMap[data]?.type
                val params: ViewGroup.LayoutParams? = ivPic.layoutParams
                params?.width = picSize
                params?.height = picSize
                ivPic.layoutParams = params
                val ivGif = viewHolder.getView<ImageView>(R.id.iv_dynamic_item_gif)
                var ivPlay: ImageView? = viewHolder.getView<ImageView>(R.id.iv_dynamic_play)
                // The gif badge appears when the path text contains "gif" or the photosMap bean is
                // flagged as a gif.
                ivGif.visibility = if (data.contains("gif") || AnchorPublishDynamicActivity.photosMap[data]?.isGif == true) View.VISIBLE else View.GONE
                // Only beans typed "video" get the play icon, which opens VideoPlayActivity with
                // this entry as its image URL.
                ivPlay?.visibility = if (type == "video") View.VISIBLE else View.GONE
                ivPlay?.setOnClickListener(View.OnClickListener { v ->
                    val mIntent = Intent(this@PublishPostActivity, VideoPlayActivity::class.java)
                    mIntent.putExtra("type", "3")
                    mIntent.putExtra("tid", "")
                    mIntent.putExtra("imgurl", data)
                    mIntent.putExtra("pic", "")
                    mIntent.putExtra("title", "")
                    mIntent.putExtra("nickname", "")
                    mIntent.putExtra("userid", "")
                    startActivity(mIntent)
                })

                // Remote images other than the two placeholder tiles are requested through
                // getImgPathWebP at tile size; local paths and placeholders load unchanged.
                if(data.startsWith("http") && data!=AnchorPublishDynamicActivity.defaultPath && data!=AnchorPublishDynamicActivity.postMov)
                {
                    Glide.with(this@PublishPostActivity).load(AppCodeUtils.getInstance().getImgPathWebP(data, picSize, picSize)).into(ivPic)
                }else
                Glide.with(this@PublishPostActivity).load(data).into(ivPic)
                // The delete button shows only when the entry matches a bean in publishList, or
                // else in photosMap, and never on the add-photo or add-video placeholders.
                var publishList = AnchorPublishDynamicActivity.publishList?.filter { it.url==data }
                if(publishList?.isEmpty()==true) {
                    publishList = AnchorPublishDynamicActivity.photosMap.filter { it.value.url==data }.map { it.value }
                }
                viewHolder.getView<View>(R.id.delete_img).visibility = if (publishList?.isEmpty()==true || data == AnchorPublishDynamicActivity.defaultPath || data == AnchorPublishDynamicActivity.postMov) View.GONE else View.VISIBLE
                viewHolder.getView<View>(R.id.delete_img).setOnClickListener {
                    // publishList is cleaned up using the MediaBean looked up from photosMap, so
                    // photosMap must be cleared last; selectPhotosList holds the path itself.
                    mDatas?.remove(data)
                    AnchorPublishDynamicActivity.selectPhotosList.remove(data)
                    AnchorPublishDynamicActivity.publishList.remove(AnchorPublishDynamicActivity.photosMap[data])
                    AnchorPublishDynamicActivity.photosMap.remove(data)
                    notifyDataSetChanged()
                    this@PublishPostActivity.updatePublishButton()
                    it.tag = data
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                // Placeholder tiles get no touch listener. Real photos stop the parent from
                // intercepting the gesture, then return false so the click listener below still
                // fires.
                if (data == AnchorPublishDynamicActivity.defaultPath || data == AnchorPublishDynamicActivity.postMov) {
                    viewHolder.getView<View>(R.id.iv_dynamic_item_pics)?.setOnTouchListener(null)
                } else {
                    viewHolder.getView<View>(R.id.iv_dynamic_item_pics)?.setOnTouchListener { v, event ->
                        v.parent.requestDisallowInterceptTouchEvent(true)
                        v.performClick()
                        return@setOnTouchListener false
                    }
                }
                // Every tile tap goes through selectPotoWay, which chooses between the photo
                // picker, the video picker and the preview screen based on the tile's path.
                viewHolder.getView<View>(R.id.iv_dynamic_item_pics)?.setOnClickListener { v ->
                    selectPotoWay(this@PublishPostActivity, data, viewHolder)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
        }
        rcv_pic_list.adapter = adapter
        updateData()
        editCommunity()
    }

    /**
     * The publish button starts disabled, and both text watchers re-check it on every edit.
     * uploadPhoto installs the upload callbacks here, before any publish can start.
     */
    override fun initView() {
        super.initView()
        initViews()
        txtTitle.setText("发表帖子")
        btnRight1.setText("发布")
        btnRight1.setBackgroundResource(R.drawable.dynamic_button_right_seletor)
        btnRight1.setEnabled(false)
        txtTitleCenter.setVisibility(View.GONE)
        btnRight1.setVisibility(View.VISIBLE)
        txtTitle.setVisibility(View.VISIBLE)
        btnBack.setImageResource(R.drawable.btn_act_back)
        et_post_title.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updatePublishButton()
            }

            override fun afterTextChanged(s: Editable) = Unit
        })
        et_dynamic_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updatePublishButton()
            }

            override fun afterTextChanged(s: Editable) = Unit
        })

        uploadPhoto()

        btnBack.setOnClickListener { v ->
            backActivity()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        btnRight1.setOnClickListener { v ->
            val imgTitleLength = et_post_title.text.length
            val imgContentLength = et_dynamic_content.text.length
            // Same bounds as updatePublishButton, checked again on click; for example, a
            // 3-character title only shows a toast and stops.
            if (imgTitleLength < 4 || imgTitleLength > 40) {
                ToastUtil.getInstance().toast("请填写正确标题")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }
            if (imgContentLength < 2 || imgContentLength > 3000) {
                ToastUtil.getInstance().toast("字数范围是2-3000字")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }
            SoftKeyboardUtil.hideSoftKeyboard(this)
            et_post_title.clearFocus()
            et_dynamic_content.clearFocus()
            val tagId = circleId
            // Editing, or opening from a circle's detail page with a known circle id, publishes
            // straight to that circle; otherwise publishCircle runs the circle-picker flow.
            if ((isEdit || isCircleDetail) && !tagId.isNullOrEmpty()) {
                circle_view.circleId = circleId
                if (selectType == 2) {
                    // An http videoPath comes from editCommunity, so the stored videoId is
                    // published as type "3". A local path is uploaded first, and publishing then
                    // happens in videoUploadSuccess.
                    if (videoPath.startsWith("http")) {
                        uploader.publish(this@PublishPostActivity, et_post_title.text.toString(), et_dynamic_content.text.toString(), arrayListOf(), videoId, "3", circle_view.circleId, tId)
                    } else {
                        uploader.bosTokenInfo(this@PublishPostActivity, File(videoPath), arrayListOf(MediaBean(videoPath)), "video", business)
                    }
                } else {
                    mKPHUD.show()
                    // Publishes at once as type "1" with no pictures, or as type "2" when every
                    // picture is already remote. If any local file exists, the pictures are
                    // uploaded first and onSuccess publishes once all of them have URLs.
                    if (AnchorPublishDynamicActivity.publishList?.isEmpty() == true || !isAddNewFile(AnchorPublishDynamicActivity.publishList)) {
                        uploader.publish(this@PublishPostActivity, et_post_title.text.toString(), et_dynamic_content.text.toString(), AnchorPublishDynamicActivity.publishList, "", if (AnchorPublishDynamicActivity.publishList?.isEmpty() == true) "1" else "2", circle_view.circleId, tId)
                    } else {
                        // The File argument is empty here because the picture paths travel in the
                        // publishList beans.
                        uploader.bosTokenInfo(this@PublishPostActivity, File(""), AnchorPublishDynamicActivity.publishList, "img", business)
                    }
                }

            } else publishCircle(circle_view.isShow)

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }


    }

    private fun isAddNewFile(list: ArrayList<MediaBean>): Boolean {
        list.forEach {
            if (!TextUtils.isEmpty(it.path) && !it.path.startsWith("http") && !it.path.startsWith("https")) return true
        }
        return false
    }


    /**
     * Works in two presses: with the picker hidden it shows the circle picker and swaps the title;
     * with the picker shown it needs a chosen circleId, hides the picker and uploads or publishes.
     * On this path a video is always uploaded, and any non-empty picture list always goes through
     * upload.
     */
    private fun publishCircle(isShow: Boolean) {
        if (isShow) {
            if (StringUtils.isEmpty(circle_view.circleId)) {
                ToastUtil.getInstance().toast("请选择发布的圈子")
                return
            }
            txtTitle.setText("发表帖子")
            circle_view.setCircleSelectViewVisibility(View.GONE)
            if (selectType == 2) uploader.bosTokenInfo(this@PublishPostActivity, File(videoPath), arrayListOf(MediaBean(videoPath)), "video", business)
            else {
                mKPHUD.show()
                if (AnchorPublishDynamicActivity.publishList?.isEmpty() != true) uploader.bosTokenInfo(this@PublishPostActivity, File(""), AnchorPublishDynamicActivity.publishList, "img", business)
                else {
                    uploader.publish(this@PublishPostActivity, et_post_title.text.toString(), et_dynamic_content.text.toString(), AnchorPublishDynamicActivity.publishList, "", "1", circle_view.circleId, tId)
                }
            }

        } else {
            txtTitle.setText("选择发布到的圈子")
            circle_view.setCircleSelectViewVisibility(View.VISIBLE)
        }
    }

    /**
     * The two placeholder paths open the pickers (request 3 for photos with gifs allowed, 1001 for
     * video with the current videoPath). Any other path opens the preview at the tile's adapter
     * position, so viewHolder must be non-null there.
     */
    fun selectPotoWay(activity: PublishPostActivity, data: String, viewHolder: RecyclerViewHolder?) {
        if (data == AnchorPublishDynamicActivity.defaultPath) {//跳转图片选择界面
            val intent = Intent(this@PublishPostActivity, PhotosActivity::class.java)
            intent.putExtra("isGif", true)
            activity.startActivityForResult(intent, 3)
        } else if (data == AnchorPublishDynamicActivity.postMov)//跳转视频选择界面
            activity.startActivityForResult(UploadVideoSelectActivity.newIntent(this@PublishPostActivity, activity.videoPath, -1, true), 1001)
        else {
            val bundle = Bundle()
            bundle.putInt("type", 1)
            bundle.putInt("position", viewHolder!!.adapterPosition)
            bundle.putInt("from_activity", 1)
            bundle.putBoolean("isGif", true)
            IntentUtil.startActivityForResult(this@PublishPostActivity, PreviewPhotoActivity::class.java, bundle, 3)
        }
    }

    /**
     * Local file path of the chosen video, or the remote thumbnail URL when editing; an empty
     * string means no video.
     */
    var videoPath = ""
    /**
     * Bean returned by the video picker; its presence counts as unsaved input in backActivity, and
     * updateData drops it when photos is empty.
     */
    private var mMediaBean: MediaBean? = null

    /**
     * Shows a fixed 270x150dp dialog that ignores outside touches; type picks the sure action: 1
     * finishes, 2 cancels the upload, 3 clears the video and rebuilds the grid. The listener is
     * attached after showCustomDialog, and the cancel callback does nothing here.
     */
    fun showMessageDialog(fragment: CustomDialogFragment, type: Int, title: String, des: String, sure: String
                          , cancel: String, titleVisible: Boolean, desVisible: Boolean, cancelVisible: Boolean): CustomDialogFragment {
        val builder = fragment.CustomBuilder()
        builder.width = UIUtil.dip2px(context, 270.0)
        builder.height = UIUtil.dip2px(context, 150.0)
        builder.title = title
        builder.titleSize = 14f
        builder.sure = sure
        builder.des = des
        builder.cancel = cancel
        builder.isTitleVisible = titleVisible
        builder.isCancelVisible = cancelVisible
        builder.isDesVisible = desVisible
        builder.isCanceledOnTouchOutside = false
        fragment.showCustomDialog(supportFragmentManager, builder)
        fragment.listener = object : CustomDialogFragment.OnclickListener {
            override fun onCancleClick() {}
            override fun onSureClick() {
                fragment.dismiss()
                when (type) {
                    1 -> finish()
                    2 -> uploader.cancelUpload(this@PublishPostActivity)
                    3 -> {
                        videoPath = ""
                        selectType = 0
                        updateData()
                    }
                }
            }
        }
        return fragment
    }


    /*处理上传*/
    private fun uploadPhoto() {
        // uploadToken lives in this callback object: onHttpResultSuccess fills it, a video
        // onSuccess hands it to videoUploadSuccess, and onFailure clears it.
        uploader.setUploadInterface(object : AbstractUpload() {
            var uploadToken: UploadToken? = null
            override fun onProgress(request: UploadFileRequest?, alreadySend: Long, total: Long, type: String) {
                super.onProgress(request, alreadySend, total, type)
                // Only video uploads report progress. The dialog work is posted with
                // runOnUiThread; the first call opens a type-2 dialog whose button cancels the
                // upload, and later calls rewrite its text with the sent/total sizes.
                if ("video" == type) {
                    try {
                        runOnUiThread {
                            if (uploadDialogFragment == null) {
                                uploadDialogFragment = CustomDialogFragment.instance
                                showMessageDialog(uploadDialogFragment!!, 2, "视频上传中,请耐心等待\n" + FileUtil.getFileSize(alreadySend.toDouble()) + "/" + FileUtil.getFileSize(total.toDouble()), "", "取消上传", "", true, true, false)
                            } else uploadDialogFragment?.updateData("视频上传中,请耐心等待\n" + FileUtil.getFileSize(alreadySend.toDouble()) + "/" + FileUtil.getFileSize(total.toDouble()), "", "取消上传", "", true, true, false)
                        }
                    } catch (e: Exception) {
                        Log.e("upload", "" + e.message)
                    }

                }
            }

            // Dismisses the loading overlay and drops the token, so a later video onSuccess would
            // find no token.
            override fun onFailure(type: String?, msg: String) {
                Log.e("upload", "上传错误 : $type / $msg")
                mKPHUD.dismiss()
                uploadToken = null
            }

            override fun onSuccess(id: Int, url: String?, type: String, tag: String, key: String) {
                if ("img" == type) {
                    // For images, url holds JSON parsed into UploadToken; its url goes to the
                    // first bean whose path equals tag.
                    val obj = JSON.parseObject<UploadToken>(url, UploadToken::class.java)
                    for (b in AnchorPublishDynamicActivity.publishList!!) {
                        if (b.path == tag) {
                            b.url = obj?.url
                            break
                        }
                    }
                    // isSuccess ends true only when every bean has a URL; an empty list leaves it
                    // false. With three pictures, for example, the first two callbacks each find a
                    // bean still empty and wait.
                    var isSuccess = false
                    for (b in AnchorPublishDynamicActivity.publishList!!) {
                        if (Strings.isNullOrEmpty(b.url)) {
                            isSuccess = false
                            break
                        } else {
                            isSuccess = true
                        }
                    }
                    if (isSuccess) {
                        Log.e("upload", "图片上传完成")
                        // publish only runs when DoubleClickChecker.checkGlobal() returns true.
                        if (DoubleClickChecker.checkGlobal()) {
                            uploader.publish(this@PublishPostActivity, et_post_title.text.toString(), et_dynamic_content.text.toString(), AnchorPublishDynamicActivity.publishList, "", "2",circle_view.circleId,tId)
                        }
                    }
                } else if ("video" == type) videoUploadSuccess(uploadToken)
            }


            // Keeps the token from the request step; videoUploadSuccess publishes with its
            // videoId.
            override fun onHttpResultSuccess(data: QieResult<UploadToken>?, type: String) {
                uploadToken = data?.data
                Log.e("upload", " type: $type")
            }


            override fun onPublishSuccess(data: QieResult<QieBaseBean>?, type: String) {
                mKPHUD.dismiss()
                // Type "1" is a publish with no pictures, so no upload toast is shown; every
                // successful publish posts "event_community_publish_success" on QieBaseEventBus.
                if ("1" != type) ToastUtils.getInstance().uploadSuccess("上传成功", R.drawable.icon_toast_upload).show()
                QieBaseEventBus.post("event_community_publish_success", null)
            }
        })
    }

    /**
     * Closes the overlay and both dialogs, then publishes as type "3" with the token's videoId; a
     * null token shows a failure toast instead.
     */
    private fun videoUploadSuccess(uploadToken: UploadToken?) {
        Log.e("upload", "视频上传完成")
        mKPHUD.dismiss()
        uploadDialogFragment?.dismiss()
        cancelMessageDialog?.dismiss()
        cancelMessageDialog = null
        uploadDialogFragment = null
        if (uploadToken != null)
            uploader.publish(this@PublishPostActivity, et_post_title.text.toString(), et_dynamic_content.text.toString(), AnchorPublishDynamicActivity.publishList, uploadToken.videoId.toString(), "3",circle_view.circleId,tId)
        else {
            mKPHUD.dismiss()
            ToastUtil.getInstance().toast("上传失败")
        }
    }

    /**
     * Only refreshes the grid from the shared lists; the new intent's extras are not read.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        this.updateData()
    }


    /**
     * While publishing, every touch is consumed without being dispatched, which freezes the screen
     * until isPublishing clears.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (!uploader.isPublishing) return super.dispatchTouchEvent(ev)
        return uploader.isPublishing
    }

    /**
     * Rebuilds the grid list: chosen items followed by the placeholder tiles that still apply.
     * With no photos it resets to just [defaultPath, postMov]. With images chosen, defaultPath
     * ends up last and postMov is removed. With a video, the list ends with postMov. The upload
     * list is refilled with the chosen pictures' beans.
     */
    fun updateData() {
        // publishList is refilled at the end from photos in order, through photosMap; paths with
        // no bean are skipped.
        AnchorPublishDynamicActivity.publishList?.clear()
        if (AnchorPublishDynamicActivity.photos.size == 0) {
            selectType = 0
            AnchorPublishDynamicActivity.defaultPhotos.clear()
            mMediaBean = null
        }
        when (selectType) {
            0 -> {
                // Lists not starting with defaultPath are cleared; with more than two entries the
                // placeholders are removed and both are appended again, so an empty list becomes
                // [defaultPath, postMov].
                if (AnchorPublishDynamicActivity.defaultPhotos.isNotEmpty() && AnchorPublishDynamicActivity.defaultPath != AnchorPublishDynamicActivity.defaultPhotos.first()) AnchorPublishDynamicActivity.defaultPhotos.clear()
                if (AnchorPublishDynamicActivity.defaultPhotos.isNotEmpty() && AnchorPublishDynamicActivity.defaultPhotos.size > 2) {
                    AnchorPublishDynamicActivity.defaultPhotos.remove(AnchorPublishDynamicActivity.defaultPath)
                    AnchorPublishDynamicActivity.defaultPhotos.remove(AnchorPublishDynamicActivity.postMov)
                }
                AnchorPublishDynamicActivity.defaultPhotos.add(AnchorPublishDynamicActivity.defaultPath)
                AnchorPublishDynamicActivity.defaultPhotos.add(AnchorPublishDynamicActivity.postMov)
            }
            1 -> {
                if (AnchorPublishDynamicActivity.defaultPhotos.isNotEmpty() && AnchorPublishDynamicActivity.defaultPath != AnchorPublishDynamicActivity.defaultPhotos.last()) {
                    AnchorPublishDynamicActivity.defaultPhotos.remove(AnchorPublishDynamicActivity.postMov)
                    AnchorPublishDynamicActivity.defaultPhotos.remove(AnchorPublishDynamicActivity.defaultPath)
                    AnchorPublishDynamicActivity.defaultPhotos.add(AnchorPublishDynamicActivity.defaultPath)
                }
            }
            2 -> {
                if (AnchorPublishDynamicActivity.defaultPhotos.isNotEmpty() && AnchorPublishDynamicActivity.postMov != AnchorPublishDynamicActivity.defaultPhotos.last()) {
                    AnchorPublishDynamicActivity.defaultPhotos.clear()
                }
                AnchorPublishDynamicActivity.defaultPhotos.add(AnchorPublishDynamicActivity.postMov)
            }
        }
        // At nine photos both add tiles are removed, so the grid offers no further picks.
        if (AnchorPublishDynamicActivity.photos.size == 9) {
            AnchorPublishDynamicActivity.defaultPhotos.remove(AnchorPublishDynamicActivity.defaultPath)
            AnchorPublishDynamicActivity.defaultPhotos.remove(AnchorPublishDynamicActivity.postMov)
        }
        AnchorPublishDynamicActivity.photos.forEach { path -> AnchorPublishDynamicActivity.photosMap[path]?.let { AnchorPublishDynamicActivity.publishList.add(it) } }
        adapter?.setmDatas(AnchorPublishDynamicActivity.defaultPhotos)
        updatePublishButton()
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen mid-publish cancels the upload rather than letting it finish in the
        // background.
        if (uploader.isPublishing) {
            uploader.cancelUpload(this@PublishPostActivity)
        }

        mKPHUD.dismiss()
    }

    /**
     * Enabled and selected only when the title has 4-40 characters and the body 2-3000; a
     * 5-character title with a 1-character body stays disabled.
     */
    fun updatePublishButton() {
        val imgTitleLength = et_post_title.text.length
        val imgContentLength = et_dynamic_content.text.length
        val isEnable = imgTitleLength in 4..40 && imgContentLength in 2..3000
        btnRight1.isEnabled = isEnable
        btnRight1.isSelected = isEnable
        btnRight1.setTextColor(if (isEnable) resources.getColor(R.color.base_333333) else resources.getColor(R.color.color_black_percent_20))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared lists outlive this activity, so they are cleared here, and isPublishing is
        // reset so a later screen's back, touch and stop handling starts clear.
        AnchorPublishDynamicActivity.clearAllData()
        if (uploadDialogFragment?.fragmentManager != null) uploadDialogFragment?.dismiss()
        if (cancelMessageDialog?.fragmentManager != null) cancelMessageDialog?.dismiss()
        cancelMessageDialog = null
        uploadDialogFragment = null
        uploader.isPublishing = false
        AnchorPublishDynamicActivity.defaultPhotos.clear()
        AnchorPublishDynamicActivity.selectPhotosList.clear()
        AnchorPublishDynamicActivity.publishList.clear()
    }

    /**
     * Plain accessors over the edit state; the setters only change fields and re-run neither
     * editCommunity nor updateData.
     */
    fun getTId(): String {
        return tId
    }

    fun setTId(tId: String) {
        this.tId = tId
    }

    fun getCommunityDetailBean(): CommunityDetailBean? {
        return communityDetailBean
    }

    fun setEdit(isEdit: Boolean) {
        this.isEdit = isEdit
    }

    fun getCircleId(): String {
        return circleId
    }

    fun setCircleId(circleId: String) {
        this.circleId = circleId
    }

    fun isCircleDetail(): Boolean {
        return isCircleDetail
    }

    fun setCircleDetail(circleDetail: Boolean) {
        isCircleDetail = circleDetail
    }

    fun getVideoId(): String {
        return videoId
    }

    fun setVideoId(videoId: String) {
        this.videoId = videoId
    }

    fun setCommunityDetailBean(communityDetailBean: CommunityDetailBean?) {
        this.communityDetailBean = communityDetailBean
    }

    fun isEdit(): Boolean {
        return isEdit
    }

}
