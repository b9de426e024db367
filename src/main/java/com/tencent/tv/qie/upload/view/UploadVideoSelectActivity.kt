/*
 * Lets the user pick one local video from a four-column grid and returns it to the calling screen
 * as the "video_entity" extra of an OK result. The grid starts with all local videos, and a folder
 * popup opened from the centre title can swap it to one folder's videos. Tapping a tile first
 * checks the duration limit, or the size limit in publish-post mode. It then records the tile as
 * the single selection and opens a preview screen. An OK result from that preview, or the toolbar
 * confirm button, finishes with the selected clip. mCheckState, mSelectedPosition and mMediaBean
 * together hold the selection and are updated together on every accepted tap.
 */
package com.tencent.tv.qie.upload.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.litesuits.common.assist.Network
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.dynamic.widget.PhotoFolderPopupWindow
import com.tencent.tv.qie.media.MediaUtils
import com.tencent.tv.qie.upload.R
import tv.douyu.misc.util.DoubleClickChecker
import net.lucode.hackware.magicindicator.buildins.UIUtil
import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter
import tv.douyu.base.adapter.GridSpacingItemDecoration
import tv.douyu.base.adapter.RecyclerViewHolder
import tv.douyu.base.util.ToastUtils
import tv.douyu.misc.util.MediaBean
import tv.douyu.view.dialog.MyAlertDialog

class UploadVideoSelectActivity : SoraActivity() {

    companion object {
        const val GET_LOCAL_VIDEOS = 100
        const val RESULT_SELECT_CODE = 1001
        /**
         * Builds the launch intent for duration-limited mode; isPublishPost stays false and no
         * selectPath extra is set.
         */
        fun newIntent(context: Context?, uploadLimitTime: Long) = Intent(context, UploadVideoSelectActivity::class.java).apply {
            putExtra("upload_limit_time", uploadLimitTime)
        }

        /**
         * Launch intent for publish-post mode, where the size limit replaces the duration limit.
         */
        fun newIntent(context: Context?, selectPath:String,uploadLimitTime: Long, isPublishPost:Boolean) = Intent(context, UploadVideoSelectActivity::class.java).apply {
            putExtra("upload_limit_time", uploadLimitTime)
            putExtra("isPublishPost", isPublishPost)
            putExtra("selectPath", selectPath)
        }

    }

    private var mAdapterAbstract: AbstractCommonSingleTypeAdapter<MediaBean>? = null
    var photoFolderPath: String? = null
    private lateinit var mMediaBean: MediaBean
    private var mVideoData: List<MediaBean>? = ArrayList()
    /**
     * Adapter position of the current selection, -1 when nothing is selected; it is reset together
     * with mCheckState when the folder changes.
     */
    private var mSelectedPosition = -1
    private lateinit var mVideoSelectRcv: RecyclerView
    /**
     * Positions whose checkbox is shown checked; the tap handler removes the old position before
     * adding a new one, so the set holds at most one entry.
     */
    private var mCheckState = HashSet<Int>()
    /**
     * Default used when the intent has no upload_limit_time: 5 * 60 * 1000 = 300000; the tap check
     * compares longTime against this value times 1000.
     */
    private var uploadLimitTime = 60*5*1000.toLong()
    var isPublishPost = false
    var popupWindow: PhotoFolderPopupWindow? = null
    private lateinit var black_layer: View
    private var selectPath: String = ""
    private lateinit var tvNoData: TextView

    override fun getBundleExtras(bundle: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uploadLimitTime = intent.getLongExtra("upload_limit_time", uploadLimitTime)
        isPublishPost = intent.getBooleanExtra("isPublishPost",false)
        // When the extra is missing, Kotlin's nullable toString yields the text "null".
        selectPath = intent?.getStringExtra("selectPath").toString()
        setContentView(R.layout.video_select_activity)
    }

    override fun initData() {

    }

    override fun initLogic() {
        // Appends the device's local videos to the adapter; if the adapter does not exist yet, the
        // safe call drops them.
        searchLocalVideos()
    }

    private fun initViews() {
        mVideoSelectRcv = findViewById(R.id.mVideoSelectRcv)
        black_layer = findViewById(R.id.black_layer)
        tvNoData = findViewById(R.id.tvNoData)
    }

    override fun initView() {
        initViews()
        initToolbar()
        val mLayoutManager = GridLayoutManager(this, 4)
        mVideoSelectRcv.layoutManager = mLayoutManager
        mVideoSelectRcv.addItemDecoration(GridSpacingItemDecoration(4, UIUtil.dip2px(this, 1.0), false))
        val video_select_item = R.layout.video_select_item
        mAdapterAbstract = object : AbstractCommonSingleTypeAdapter<MediaBean>(this, video_select_item, mLayoutManager) {
            override fun convert(holder: RecyclerViewHolder?, bean: MediaBean?) {
                holder?.setText(R.id.tv_video_time, bean?.duration)
                val cbVideoSelect = holder?.getView<CheckBox>(R.id.cb_video_select)
                // The position is read when the tile is bound and captured by the click listener
                // below, which compares and stores this bound value.
                val position = holder?.adapterPosition
                // The checkbox only mirrors mCheckState; making it non-clickable sends every tap
                // to the row listener.
                cbVideoSelect?.isClickable = false
                cbVideoSelect?.isChecked = mCheckState.contains(position)
                val iconSelectBtn = holder?.getView<ImageView>(R.id.iv_select_btn)
                // The select icon is enabled from the same limits the tap handler checks: file
                // size in whole MiB in publish-post mode, otherwise longTime against
                // uploadLimitTime * 1000.
                if (isPublishPost) {
                    iconSelectBtn?.isEnabled = bean!!.size / 1024 / 1024 > 500L
                } else {
                    iconSelectBtn?.isEnabled = bean!!.longTime > uploadLimitTime * 1000
                }
                holder?.convertView?.setOnClickListener {

                    // Example: with uploadLimitTime 300 the limit is 300000 and the toast shows
                    // 300 / 60 = 5 minutes; the early return leaves the selection untouched.
                    if (bean!!.longTime > uploadLimitTime * 1000 && !isPublishPost) {
                        ToastUtils.getInstance().toast("只支持上传${uploadLimitTime / 60}分钟以内的视频")
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        return@setOnClickListener
                    }
                    // Size is truncated to whole MiB, so 629145600 bytes gives 600 and is
                    // rejected, while anything below 501 MiB passes.
                    if (isPublishPost && bean.size / 1024 / 1024 > 500L) {
                        ToastUtils.getInstance().toast("视频大小不可超过500M")
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        return@setOnClickListener
                    }

                    // On a re-tap of the selected tile, the checkbox already reflects mCheckState,
                    // so a checked box re-adds the same position, the set is unchanged and the
                    // tile stays selected.
                    if (mSelectedPosition == position) {
                        if (cbVideoSelect!!.isChecked) {
                            mCheckState.add(position!!)
                        } else if (!cbVideoSelect.isChecked) {
                            mCheckState.remove(position)
                        }
                    } else {
                        //移除上一个选中状态
                        mCheckState.remove(mSelectedPosition)
                        // Redraws the previously selected tile so that convert shows it unchecked.
                        notifyItemChanged(mSelectedPosition)
                        //设置新的选择状态
                        mSelectedPosition = position!!
                        mCheckState.add(mSelectedPosition)
                        // Redraws the new tile so that convert reads the updated mCheckState and
                        // shows it checked.
                        notifyItemChanged(mSelectedPosition)
                    }
                    // mMediaBean is set before the preview opens because onActivityResult and
                    // onUploadClick both return this bean.
                    mMediaBean = bean
                    // Activating the confirm button and darkening its text marks that a selection
                    // exists.
                    btnRight.isActivated = true
                    btnRight.setTextColor(resources.getColor(R.color.black))
                    //打开视频预览页面
                    ARouter
                            .getInstance()
                            .build("/dynamic/preview_video_activity")
                            .withSerializable("video_entity", mMediaBean)
                            .navigation(this@UploadVideoSelectActivity, 1001)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                val icon = holder?.getView<ImageView>(R.id.sdv_image)
                // Glide loads the clip from its path and first shows a thumbnail request at 0.2 of
                // the target size.
                Glide.with(context)
                        .load(bean!!.path)
                        .thumbnail(0.2f)
                        .into(icon!!)
            }
        }
        mVideoSelectRcv.adapter = mAdapterAbstract
    }


    private fun initToolbar() {
        setTxtTitle("")
        btnBack.visibility = View.GONE
        ivClose.visibility = View.VISIBLE
        txtTitleCenter.text = "最近项目"
        val drawable = resources.getDrawable(R.drawable.photo_type_selcet_selector)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        txtTitleCenter?.compoundDrawablePadding = UIUtil.dip2px(context, 3.0)
        txtTitleCenter?.setCompoundDrawables(null, null, drawable, null)
        txtTitleCenter.visibility = View.VISIBLE
        btnRight.text = "确定"
        // The confirm button is styled and wired below but left GONE in this method.
        btnRight.visibility = View.GONE
        ivClose.setImageResource(R.drawable.icon_close_back)
        btnRight.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        btnRight.setTextColor(ContextCompat.getColor(context, R.color.c4D000000))
        btnRight.setBackgroundResource(R.drawable.upload_btn_selected_selector)
        val params = btnRight.layoutParams as LinearLayout.LayoutParams
        params.height = UIUtil.dip2px(this, 28.0)
        params.width = UIUtil.dip2px(this, 58.0)
        params.rightMargin = UIUtil.dip2px(this, 12.0)
        btnRight.layoutParams = params
        btnRight.setOnClickListener { view -> onUploadClick(view) }
        ivClose.setOnClickListener { view -> onCloseClick(view) }
        txtTitleCenter.setOnClickListener { view -> onTitleCenterClick(view) }
    }

    private fun onTitleCenterClick(view: View) {
        openPhotoPopupWindow()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    private fun onUploadClick(view: View) {
        // mCheckState is checked first; it only becomes non-empty in the tap handler, in the same
        // click that assigns mMediaBean.
        if (!mCheckState.isEmpty() && mMediaBean != null) {
            // On Wi-Fi the clip is returned at once; on other networks the user first confirms in
            // a dialog warning about mobile data use.
            if (Network.isWifiConnected(this)) {
                uploadVideo()
            } else {
                uploadVideoAlertDialog()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    private fun onCloseClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    private fun openPhotoPopupWindow() {
        if (DoubleClickChecker.checkGlobal()) {
            // The popup is built once, loaded with the folder list and shown; later taps toggle it
            // between shown and dismissed.
            if (popupWindow == null) {
                popupWindow = PhotoFolderPopupWindow(this, object : PhotoFolderPopupWindow.DialogFragmentListener {
                    override fun dismiss() {
                        // The dismiss and show callbacks keep the title's selected state and the
                        // black_layer overlay in step with the popup.
                        txtTitleCenter.isSelected = false
                        black_layer.visibility = View.GONE
                    }

                    override fun selectItem(mediaBean: MediaBean?) {
                        txtTitleCenter.text = mediaBean?.name
                        photoFolderPath = mediaBean?.dir
                        // Replaces the grid contents with the chosen folder's videos. The previous
                        // selection is cleared.
                        mCheckState.clear()
                        mSelectedPosition = -1
                        // mediaBean is a folder entry whose list holds its videos; the non-null
                        // assertion throws if the popup passes null.
                        changePhotos(mediaBean!!.list)
                        popupWindow?.dismiss()
                    }

                    override fun show() {
                        txtTitleCenter.isSelected = true
                        black_layer.visibility = View.VISIBLE
                    }
                })
                popupWindow!!.mUserList = MediaUtils.getMediaFolders(this, 2) as ArrayList<MediaBean>
                popupWindow?.show(toolbar, 2)
            } else {
                if (popupWindow!!.isShow) {
                    popupWindow?.dismissWindow()
                } else {
                    popupWindow?.show(toolbar, 2)
                }
            }
        }
    }

    /**
     * Replaces the adapter data, unlike searchLocalVideos, which appends; a null list only shows
     * the empty hint and leaves the adapter contents as they were.
     */
    private fun changePhotos(mVideoData: List<MediaBean>?) {
        this.mVideoData = mVideoData
        if (mVideoData != null) {
            mAdapterAbstract?.setmDatas(mVideoData)
            tvNoData.visibility = if (this.mVideoData!!.isEmpty()) View.VISIBLE else View.GONE
        } else {
            tvNoData.visibility = View.VISIBLE
        }
    }

    private fun searchLocalVideos() {
        this.mVideoData = MediaUtils.getLocalVideos(context)
        if (this.mVideoData != null) {
            mAdapterAbstract?.addmDatas(mVideoData!!)
            tvNoData.visibility = if (mVideoData!!.isEmpty()) View.VISIBLE else View.GONE
        } else {
            tvNoData.visibility = View.VISIBLE
        }
    }

    /**
     * Returns mMediaBean under the same key the preview screen receives, then closes; a selection
     * must exist first, since mMediaBean is lateinit.
     */
    internal fun uploadVideo() {
        val intent = Intent()
        intent.putExtra("video_entity", mMediaBean)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun uploadVideoAlertDialog() {
        val dialog = MyAlertDialog(this)
        dialog.setMessage("当前非Wi-Fi网络，上传视频会消耗手机流量")
        dialog.setPositiveBtn("继续")
        dialog.setNegativeBtn("退出")

        // "Continue" dismisses the dialog and returns the clip; "exit" only dismisses it and keeps
        // this screen open with the selection intact.
        dialog.setEventCallBack(object : MyAlertDialog.EventCallBack {
            override fun positiveEvent() {
                dialog.dismiss()

                uploadVideo()

            }

            override fun negativeEvent() {
                dialog.dismiss()
            }
        })
        dialog.setCancelable(true)
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 is the request code used when opening the preview; an OK result from it finishes
        // with the current selection, and any other result leaves the grid as it is.
        if (Activity.RESULT_OK == resultCode && requestCode == 1001) {
            if (!mCheckState.isEmpty() && mMediaBean != null) {
                uploadVideo()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
