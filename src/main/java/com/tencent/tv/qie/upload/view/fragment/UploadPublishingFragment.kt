/*
 * Shows the signed-in user's published uploads as a paged list, 20 rows per request, and lets the
 * user open, delete or download each video. loadData runs first from initDatas and then from the
 * adapter's load-more callback, and mPage carries the next page between calls. A row's more button
 * opens a delete dialog whose callbacks call remove or startDownload. startDownload works on a
 * thread pool and reports through downloadListener, which posts every UI change onto the root view
 * and toggles isDownloading. close asks for confirmation before it cancels the running download.
 */
package com.tencent.tv.qie.upload.view.fragment

import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.media.MediaUtils
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.upload.R
import com.tencent.tv.qie.upload.bean.UploadPublishingVideoBean
import com.tencent.tv.qie.upload.bean.VideoMessageBean
import com.tencent.tv.qie.upload.view.adapter.UploadContributeAdapter
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.MmkvManager
import com.tencent.tv.qie.util.StringUtil
import com.tencent.tv.qie.util.download.DownloadFileManager
import com.tencent.tv.qie.util.download.DownloadListener
import com.tencent.tv.qie.util.download.UpZipThreadPool
import net.lucode.hackware.magicindicator.buildins.UIUtil
import tv.douyu.base.BaseCallback
import tv.douyu.base.util.ToastUtils
import tv.douyu.base.view.CustomDialogFragment
import tv.douyu.base.view.DownloadingProgressDialog
import tv.douyu.misc.util.FileUtil
import tv.douyu.misc.util.PerMissionUtil
import java.io.File

class UploadPublishingFragment : SoraFragment() {
    private lateinit var rv_video: RecyclerView

    //文件下载管理类
    var downloadGiftManager: DownloadFileManager? = null

    /**
     * The first read may happen on the download pool thread inside startDownload. The default lazy
     * is synchronized, so the directory is created only once.
     */
    private val path by lazy { FileUtil.createDir(getContext(), "投稿下载") }

    private val mAdapter by lazy {
        // Built on first use and bound to rv_video in initUI. Later calls add data, the footer and
        // the empty view to this same instance.
        UploadContributeAdapter(1)
    }

    /**
     * Held so a new dialog is built only when there is none or the previous one is no longer
     * added.
     */
    var mDeleteDialog: UploadDeleteVideoDialog? = null

    /**
     * Set true only in onDownloadStart and false only in finish or failure, always inside posts on
     * the root view.
     */
    private var isDownloading = false

    /**
     * The next page to request. It starts at 1 and moves forward only after a non-empty page
     * arrives.
     */
    private var mPage = 1

    private fun initViews(v: View) {
        rv_video = v.findViewById(R.id.rv_video)
    }

    override fun initDatas() {
        loadData()
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // Each request asks for page mPage with page_size 20 and passed set to 1. The empty string
        // appended to the page number changes nothing.
        QieNetClient.getIns().putToken()
            .put("passed", "1")
            .put("page", mPage.toString() + "")
            .put("page_size", "20")
            .POST("api/video_app/get_user_upload_vlist", object :
                QieEasyListener<UploadPublishingVideoBean>(this@UploadPublishingFragment) {
                override fun onQieSuccess(result: QieResult<UploadPublishingVideoBean>) {
                    // The first page either shows the empty layout or replaces the list and adds a
                    // footer. Later pages are appended.
                    if (mPage == 1) {
                        if (result.data.videoList.isEmpty()) {
                            mAdapter.setEmptyView(
                                R.layout.upload_empty_view,
                                rv_video
                            )
                        } else {
                            mAdapter.setNewData(result.data.videoList)
                            // The footer is a 100dp grey-text view. Its text is the published
                            // message read from JSON cached in MmkvManager.
                            val textView =
                                net.qiujuer.genius.ui.widget.TextView(context)
                            textView.setBackgroundColor(
                                ContextCompat.getColor(
                                    textView.context,
                                    R.color.f8f8f7
                                )
                            )
                            textView.layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                DisPlayUtil.dip2px(textView.context, 100f)
                            )
                            textView.setTextColor(
                                SoraApplication.getInstance().getColor(R.color.color_text_gray_02)
                            )
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                            textView.gravity = Gravity.CENTER_HORIZONTAL
                            textView.setPadding(
                                0,
                                UIUtil.dip2px(SoraApplication.getInstance(), 9.0),
                                0,
                                0
                            )
                            val videoMessageBean = JSON.parseObject(
                                MmkvManager.getInstance().videoMessage,
                                VideoMessageBean::class.java
                            )
                            // If parsing gives null, the footer is still added with no text.
                            if (videoMessageBean != null) {
                                textView.text = videoMessageBean.published
                            }
                            mAdapter.addFooterView(textView)
                        }
                    } else {
                        mAdapter.addData(result.data.videoList)
                    }
                    // An empty page ends paging, including an empty first page. For example, after
                    // page 1 brings 20 rows mPage becomes 2. If page 2 then comes back empty,
                    // loadMoreEnd(true) runs and mPage stays 2.
                    if (result.data.videoList.isEmpty()) {
                        mAdapter.loadMoreEnd(true)
                    } else {
                        mPage += 1
                        mAdapter.loadMoreComplete()
                    }
                }

                // mPage is not changed on failure, so the next load-more retries the same page.
                override fun onFailure(result: QieResult<UploadPublishingVideoBean>) {
                    mAdapter.loadMoreFail()
                }
            })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base overload inflates the layout into mRootView. initViews must come after it,
        // because rv_video is looked up there.
        onCreateView(inflater, container, savedInstanceState, R.layout.upload_fragmet_video_publish)
        initViews(mRootView)
        return mRootView
    }

    override fun initUI() {
        val layoutManager = LinearLayoutManager(mActivity)
        rv_video.layoutManager = layoutManager
        // bindToRecyclerView must run before setEmptyView(…, rv_video) and before the load-more
        // listener is attached.
        mAdapter.bindToRecyclerView(rv_video)
        mAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                val videoId = (adapter.data[position] as UploadPublishingVideoBean.VideoDetailBean).videoId
                ARouterNavigationManager.getInstance().gotoDemandPlayer(videoId)
            }
        mAdapter.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.iv_more -> {
                        if (mDeleteDialog == null || !mDeleteDialog!!.isAdded) {
                            mDeleteDialog = UploadDeleteVideoDialog()
                            val bundle = Bundle()
                            val data =
                                adapter.data[position] as UploadPublishingVideoBean.VideoDetailBean
                            val download_url = data.download_url
                            bundle.putString("video_id", data.videoId)
                            bundle.putInt("remove_pos", position)
                            // The dialog is told to offer download only when the row has a
                            // non-empty download_url.
                            bundle.putBoolean("download", StringUtil.hasData(download_url))
                            mDeleteDialog?.arguments = bundle
                            mDeleteDialog?.setOnDeleteClickListener(object : UploadDeleteVideoDialog.OnDeleteClickListener {
                                // The position passed to the callback is ignored. remove finds the
                                // row again by its id.
                                override fun onDeleteClick(
                                    video_id: String, position: Int) {
                                    remove(video_id)
                                    mDeleteDialog?.dismiss()
                                }

                                override fun onDownload(video_id: String, removePos: Int) {
                                    PerMissionUtil.showPermissionStorageDialog(
                                        activity, "下载视频图片资源，需要访问您的本机存储"
                                    ) { requestCode, hasPermission ->
                                        if (hasPermission) {
                                            // The storage check runs only after permission is
                                            // granted. The row is read again from adapter.data at
                                            // the click position when the permission result
                                            // arrives.
                                            val hasEnoughMemory = FileUtil.hasEnoughMemory(500)
                                            if(hasEnoughMemory){
                                                startDownload(adapter.data[position] as UploadPublishingVideoBean.VideoDetailBean)
                                            }else{
                                                ToastUtils.getInstance().toast("内存空间不足!")
                                            }
                                        }else{
                                            ToastUtils.getInstance().toast("请打开存储权限")
                                        }
                                    };
                                    // The dialog is dismissed right after the permission request
                                    // is made, without waiting for its result.
                                    mDeleteDialog?.dismiss()
                                }
                            });
                        }
                        // Runs whether a new dialog was built or an existing one was kept.
                        mDeleteDialog?.show(childFragmentManager, "delete_video_dialog")
                    }
                }
            }
        // Each load-more request reuses loadData, which reads mPage for the page to fetch.
        mAdapter.setOnLoadMoreListener({ loadData() }, rv_video)
    }

    //开始下载
    fun startDownload(data:UploadPublishingVideoBean.VideoDetailBean) {
        // The URL and type are read before the task is submitted. The task itself only builds the
        // manager and starts the download.
        var url=data.download_url
        val download_type = data.download_type
        // A row without a URL starts nothing, so no listener callback follows.
        if(!StringUtil.hasData(url)){
            return
        }
        UpZipThreadPool.getInstance().executorService.submit(Runnable {
            downloadGiftManager = DownloadFileManager()
            downloadGiftManager!!.downloadListener = downloadListener
            if (download_type != null) {
                // For type 1 the last extension is stripped from the request URL, and fileName
                // comes from the stripped URL. For example "v/clip.mp4.x" requests "v/clip.mp4"
                // and saves as "clip.mp4". The URL must contain a dot here, or substring gets -1
                // and throws.
                if (download_type == 1) {
                    url = url?.substring(0, url?.lastIndexOf(".")!!)
                }
            }
            // For any type other than 1, the URL is used as given, and the file name is the text
            // after its last slash.
            val file = File(url)
            val fileName = file.name
            downloadGiftManager?.startDownload(url, path, fileName)
        })
    }

    /**
     * A single progress dialog is created lazily and reused for every download.
     */
    val mKPHUD by lazy { DownloadingProgressDialog() }
    /**
     * Returns whether a download is in progress. The base class decides what that return value
     * means for the back press.
     */
    override fun onBackPressed(): Boolean {
        return isDownloading
    }

    /**
     * Every UI change is posted to the root view, so it runs on that view's UI thread in the order
     * it was posted.
     */
    val downloadListener: DownloadListener = object : DownloadListener {
            override fun onDownloadFinish(s: String, s1: String) {
                getmRootView().post {
                    mKPHUD.dismiss()
                    isDownloading = false
                    Log.e("yd", "onDownloadFinish $s")
                    ToastUtils.getInstance().toast("下载完成，请前往相册查看")
                }
                //刷新一次相册
                MediaUtils.scanFile(context, s)
            }

            // Each progress update sets the value, the description and a new close callback on the
            // progress dialog. Tapping close opens the confirmation in close().
            override fun onDownloadProgress(progress: Int) {
                getmRootView().post {
                    mKPHUD.setProgress(progress.toFloat())
                    mKPHUD.setDes("正在下载…")
                    mKPHUD.setOnClose(object : BaseCallback<Any, Any> {
                        override fun callBack(data: Any, extra: Any) {
                            close()
                        }
                    })
                }
            }

            override fun onDownloadFailure(filePath: String?, reason: String?) {
                // The partial file is removed before the progress dialog closes. isDownloading is
                // reset inside the post, after any posted start has run.
                File(filePath).delete()
                getmRootView().post {
                    isDownloading = false
                    if (mKPHUD != null && mKPHUD.isVisible) {
                        mKPHUD.dismiss()
                    }
                }
            }

            // Only a toast appears here. No progress dialog is shown and isDownloading is left
            // unchanged.
            override fun onDownLoadFileExists(filePath: String?) {
                ToastUtils.getInstance().toast("文件已存在!")
            }

            override fun onDownloadStart() {
                getmRootView().post {
                    // Shown at once, so its views exist before the progress posted after this.
                    mKPHUD.showNow(
                        childFragmentManager,
                        "download"
                    )
                    isDownloading = true
                }
            }
        }

    /**
     * The confirm dialog's sure button keeps downloading and only dismisses itself. Its cancel
     * button stops the current manager and closes the progress dialog.
     */
    fun close() {
        val customDialog = CustomDialogFragment.instance
        val customBuilder = customDialog.CustomBuilder()
        customBuilder.width = UIUtil.dip2px(context, 270.0)
        customBuilder.height = UIUtil.dip2px(context, 119.0)
        customBuilder.title = "关闭将取消下载"
        customBuilder.sure = "继续下载"
        customBuilder.cancel = "确认"
        customBuilder.isDesVisible = false
        customDialog.showCustomDialog(
            childFragmentManager,
            customBuilder
        )
        // The listener is set after the show call. It is in place before any button can be tapped,
        // since taps arrive later on the UI thread.
        customDialog.listener = object : CustomDialogFragment.OnclickListener {
            override fun onCancleClick() {
                customDialog.dismiss()
                if (downloadGiftManager != null) {
                    downloadGiftManager!!.cancle()
                }
                // isDownloading is not reset in this path.
                mKPHUD.dismiss()
            }

            override fun onSureClick() {
                customDialog.dismiss()
            }
        }
    }

    /**
     * 删除视频
     */
    internal fun remove(video_ids: String) {
        // A single id is sent in video_ids to the batch delete endpoint.
        QieNetClient.getIns()
            .putToken()
            .put("video_ids", video_ids)
            .POST("api/video_app/batch_delete", object : QieEasyListener<String>(this) {
                // On failure only a toast is shown, and the list is left as it was.
                override fun onFailure(result: QieResult<String>) {
                    ToastUtils.getInstance().toast("删除失败")
                }

                override fun onQieSuccess(result: QieResult<String>) {
                    ToastUtils.getInstance().toast("删除成功")
                    // The row is found again by its id, since the list may have changed since the
                    // dialog opened. After the last row goes, the empty view is shown again.
                    val pos = mAdapter.data.indexOfFirst { it.videoId == video_ids }
                    if (pos >= 0) mAdapter.remove(pos)
                    if (mAdapter.data.isEmpty()) {
                        mAdapter.setEmptyView(R.layout.upload_empty_view, rv_video)
                    }
                }
            })
    }

    companion object {
        /**
         * Takes no arguments and sets no bundle. All state starts at its field defaults.
         */
        fun newInstant(): UploadPublishingFragment {
            return UploadPublishingFragment()
        }
    }
}
