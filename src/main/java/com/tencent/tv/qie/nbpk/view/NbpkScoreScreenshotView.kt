/*
 * Shows screenshot start and cancel buttons, then walks a captured match screenshot through
 * scoring and upload. Each button runs its optional callback and posts a RecorderControlEvent and
 * a LiveEventBus event. A RecorderControlEvent with code 44 carries the Bitmap; it is saved to a
 * file and the media store, and a score edit dialog opens, followed by a second confirmation.
 * Confirming uploads the file through NBPKViewModel.sendPhoto; that observer then calls sendScore,
 * whose observer closes the flow. The host context must be a FragmentActivity, since the view
 * model, observers and dialogs all cast it.
 */
package com.tencent.tv.qie.nbpk.view

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
import androidx.fragment.app.FragmentActivity
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout

import com.jeremyliao.liveeventbus.LiveEventBus
import com.kaopiz.kprogresshud.KProgressHUD
import com.tencent.tv.qie.live.recorder.RecorderControlEvent
import com.tencent.tv.qie.nbpk.NBPKViewModel
import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.nbpk.bean.NbpkInfoBean
import com.tencent.tv.qie.nbpk.bean.NbpkScorePictureBean
import com.tencent.tv.qie.nbpk.dialog.NbpkScoreEditDialog
import com.tencent.tv.qie.nbpk.dialog.NbpkTipDialog
import com.tencent.tv.qie.net.QieResult

import de.greenrobot.event.EventBus

import java.io.File
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import tv.douyu.base.util.ToastUtils
import tv.douyu.misc.util.FileUtil
import tv.douyu.user.manager.UserInfoManager

/**
 * Every constructor funnels into initView, so inflation and observer setup happen once per
 * instance whichever constructor is used.
 */
class NbpkScoreScreenshotView : FrameLayout {

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Assigned first in initView, before the lazy properties below are first read.
     */
    private var mContext: Context? = null

    private var scoreScreenshotClickListener: (() -> Unit)? = null//截图 点击回调

    private var scoreScreenshotCancelClickListener: (() -> Unit)? = null//取消 点击回调

    private var nbpkInfoBean: NbpkInfoBean? = null

    //评分弹框
    private var nbpkScoreEditDialog: NbpkScoreEditDialog? = null

    //评分传送二次弹框
    private var nbpkScoreConfirmDialog: NbpkTipDialog? = null

    //截屏文件
    private var screenshotFile: File? = null

    /**
     * Resolved lazily from mContext, so it yields the activity-scoped view model that other views
     * on the same activity can share.
     */
    private val nbpkViewModel: NBPKViewModel by lazy {
        ViewModelProviders.of(mContext as FragmentActivity).get(NBPKViewModel::class.java)
    }
    /**
     * Not cancellable by the user, so it only goes away through hideLoadingDialog.
     */
    private val mKPHUD: KProgressHUD by lazy {
        KProgressHUD.create(mContext).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false).setAnimationSpeed(2).setDimAmount(0.5f)
    }

    /**
     * Order matters: mContext must be set before initEvent touches nbpkViewModel, and the layout
     * must be inflated before the buttons are looked up.
     */
    private fun initView(context: Context?) {
        mContext = context
        LayoutInflater.from(mContext!!).inflate(R.layout.nbpk_layout_score_scan, this)

        initEvent()
        initData()

        // Start button: callback first, then RecorderControlEvent(43, 1), then a null-payload
        // start event.
        findViewById<Button>(R.id.btn_score_screenshot).setOnClickListener {
            scoreScreenshotClickListener?.invoke()
            EventBus.getDefault().post(
                RecorderControlEvent(43, 1)
            )
            LiveEventBus.get<Any>("event_score_screenshot_start").post(null)
        }
        // Cancel mirrors start but posts RecorderControlEvent(43, 2) and the cancel event.
        findViewById<Button>(R.id.btn_score_screenshot_cancel).setOnClickListener {
            scoreScreenshotCancelClickListener?.invoke()
            EventBus.getDefault().post(
                RecorderControlEvent(43, 2)
            )
            LiveEventBus.get<Any>("event_score_screenshot_cancel").post(null)
        }

    }

    private fun initData() {

    }

    /**
     * Observers are bound to the activity's lifecycle, not the view's, so they stay active after
     * detach for as long as the activity lives.
     */
    private fun initEvent() {
        LiveEventBus.get("event_pk_detail", NbpkInfoBean::class.java)
            .observe(mContext as FragmentActivity, Observer {
                // Keeps only the latest info; showScoreEditDialog does nothing until one has
                // arrived.
                nbpkInfoBean = it
            })
        //发送图片后 收到返回值调用发送评分
        nbpkViewModel.sendPhoto.observe(mContext as FragmentActivity, Observer<QieResult<NbpkScorePictureBean>> {
            // Success means error 0 with non-null data; on success the loading HUD stays up until
            // the sendScore result arrives.
            if (it != null && it.error == 0 && it.data != null) {
                val score = nbpkScoreEditDialog?.score
                // 根据用户身份获取到状态
                val status = getUserIndex(UserInfoManager.getInstance().uid!!)
                val nbpkPlayerBean = nbpkInfoBean?.joinUserList?.get(status)
                val lineStatus = if (status == 0) 1 else 2

                // Requires roundId, the uploaded url, playerUid and the dialog score all non-null;
                // each !! throws otherwise.
                nbpkViewModel.sendScore(
                    lineStatus.toString(),
                    nbpkInfoBean?.gamingStatus?.roundId!!,
                    it.data?.url!!,
                    nbpkPlayerBean?.playerUid!!,
                    score!!
                )
            } else {
                hideLoadingDialog()
                ToastUtils.getInstance().toast(context.getString(R.string.nbpk_upload_score_error))
            }
        })
        // Hides the HUD on every result but dismisses the edit dialog only on success, leaving it
        // open after a failure.
        nbpkViewModel.sendScore.observe(mContext as FragmentActivity, Observer<QieResult<String>> {
            hideLoadingDialog()
            if (it != null && it.error == 0 && it.data != null) {
                nbpkScoreEditDialog?.dismiss()
            } else {
                ToastUtils.getInstance().toast(context.getString(R.string.nbpk_upload_score_error))
            }
        })
    }

    /**
     * 返回该用户在 joinUserList 中的下标，找不到时返回 0
     */
    private fun getUserIndex(joinUid: String): Int {
        // Compares the uid with each entry's callId; the first match wins, so a duplicate returns
        // the earliest index. nbpkInfoBean must be non-null.
        for ((index, value) in nbpkInfoBean!!.joinUserList.withIndex()) {
            if (TextUtils.equals(joinUid, value.callId)) {
                return index
            }
        }
        return 0
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered only while attached, so onEventMainThread receives events just during that
        // span.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching also drops any visible HUD before unregistering.
        hideLoadingDialog()
        EventBus.getDefault().unregister(this)
    }

    fun setOnScoreScreenshotClickListener(listener: (() -> Unit)?) {
        scoreScreenshotClickListener = listener
    }

    fun setOnScoreScreenshotCancelClickListener(listener: (() -> Unit)?) {
        scoreScreenshotCancelClickListener = listener
    }


    /**
     * EventBus delivers to this method on the main thread; only code 44 is handled, and its obj
     * must be a Bitmap or the cast throws.
     */
    fun onEventMainThread(event: RecorderControlEvent) {
        when (event.controlCode) {
            44 -> {
                val bitmap = event.obj as Bitmap
                // saveImg can return null; the dialog still opens, and the later confirm then
                // shows the error toast.
                screenshotFile = saveImg(context, bitmap)
                //显示弹框
                showScoreEditDialog(bitmap)
                // After the capture is handled, posts the same (43, 2) event as the cancel button.
                EventBus.getDefault().post(
                    RecorderControlEvent(43, 2)
                )
            }
        }
    }

    // 保存截图并写入媒体库
    private fun saveImg(context: Context, capture: Bitmap): File? {
        try {
            // The name combines uid and time to the second; hh is the 12-hour field.
            val sdf = SimpleDateFormat(
                "yyyy年MM月dd日hh时mm分ss秒",
                Locale.getDefault()
            )
            val time = sdf.format(Date())
            val fileName =
                "截图" + UserInfoManager.getInstance().uid + "_" + time + ".jpg"
            val path2 =
                "${FileUtil.createDir()}${File.separator}示例应用成绩截图"
            // The file goes into a subfolder under the directory from FileUtil.createDir().
            val file2 = File(FileUtil.createDir(path2), fileName)
            val dateTaken = System.currentTimeMillis()
            // DATE_TAKEN is in milliseconds while DATE_ADDED and DATE_MODIFIED are in seconds; for
            // example 5,250 ms becomes 5.
            val values = ContentValues()
            val resolver = context.contentResolver
            values.put(MediaStore.Images.ImageColumns.DATA, file2.absolutePath)
            values.put(MediaStore.Images.ImageColumns.TITLE, fileName)
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName)
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, dateTaken)
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, dateTaken / 1000)
            values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, dateTaken / 1000)
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
            values.put(MediaStore.Images.ImageColumns.WIDTH, capture.width)
            values.put(MediaStore.Images.ImageColumns.HEIGHT, capture.height)
            // The returned file is written directly, since the store may place its copy elsewhere.
            file2.outputStream().use { capture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // The row is inserted before the store's copy is written, so SIZE is filled in later
            // by the update.
            val uri: Uri = resolver.insert(EXTERNAL_CONTENT_URI, values)!!
            val out: OutputStream = resolver.openOutputStream(uri)!!
            // If compressing into the store fails, the inserted row is deleted and the exception
            // is rethrown to the outer catch; the stream is closed either way.
            try {
                capture.compress(Bitmap.CompressFormat.JPEG, 90, out)
                out.flush()
            } catch (e: Exception) {
                resolver.delete(uri, null, null)
                throw e
            } finally {
                out.close()
            }
            // Cleared so the update writes SIZE alone.
            values.clear()
            // file2 already holds the compressed JPEG written above.
            values.put(MediaStore.Images.ImageColumns.SIZE, file2.length())
            resolver.update(uri, values, null, null)
            return file2
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun showScoreEditDialog(bitmap: Bitmap?) {
        // Returns silently without info or bitmap, so no dialog appears.
        if (nbpkInfoBean == null || bitmap == null) {
            return
        }
        val dialog = NbpkScoreEditDialog.newInstance(bitmap, nbpkInfoBean!!)
        dialog.setOnDialogButtonClickListener(object :
            NbpkScoreEditDialog.OnDialogButtonClickListener {
            override fun onCancelClick() {
                dialog.dismiss()
                // Cancelling posts the restart event after dismissing.
                LiveEventBus.get<Any>("event_score_screenshot_restart").post(null)
            }

            override fun onConfirmClick() {
                // The format check gates the second confirmation; the edit dialog stays open
                // beneath it.
                if (dialog.checkScoreFormatter()) {
                    showConfirmSecond()
                } else {
                    ToastUtils.getInstance()
                        .toast(dialog.getString(R.string.nbpk_score_error_formatter))
                }

            }
        })
        dialog.show((mContext as FragmentActivity).supportFragmentManager, "pk_score_dialog")
        // Stored so the sendPhoto observer can read the score and the sendScore observer can
        // dismiss it.
        nbpkScoreEditDialog = dialog
    }

    private fun showConfirmSecond() {
        val title = context.getString(R.string.nbpk_score_confirm)
        val cancelText = context.getString(R.string.nbpk_re_enter)
        val confirmText = context.getString(R.string.nbpk_correct)
        val dialog = NbpkTipDialog.newInstance(title, cancelText, confirmText)
        dialog.setOnDialogButtonClickListener(object :
            NbpkTipDialog.OnDialogButtonClickListener {
            override fun onCancelClick() {
                dialog.dismiss()
            }

            override fun onConfirmClick() {
                //把截图 传送进去
                screenshotFile?.let {
                    showLoadingDialog()
                    nbpkViewModel.sendPhoto(it)
                } ?: ToastUtils.getInstance().toast(context.getString(R.string.nbpk_upload_score_error))
                dialog.dismiss()
            }
        })
        dialog.show((mContext as FragmentActivity).supportFragmentManager, "pk_score_confirm_dialog")
        nbpkScoreConfirmDialog = dialog
    }

    internal fun showLoadingDialog() {
        // The isShowing check stops a second show call on a HUD that is already visible.
        if (mKPHUD.isShowing.not()) {
            mKPHUD.show()
        }
    }

    private fun hideLoadingDialog() {
        mKPHUD.dismiss()
    }
}
