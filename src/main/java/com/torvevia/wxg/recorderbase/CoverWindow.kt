/*
 * Bottom dialog for choosing a live cover picture: the gallery or the camera leads to a 16:9 crop,
 * whose output file goes to the listener before the dialog closes. Each step comes back through
 * onPicPickedResult keyed by request code. Gallery and camera results start the crop, and the crop
 * result delivers the file. The camera and the crop write to fixed file names in the image cache,
 * so each new pick overwrites the last.
 */
package com.torvevia.wxg.recorderbase

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import com.tencent.tv.qie.R
import tv.douyu.base.util.ToastUtils
import tv.douyu.misc.util.FileUtil
import java.io.File

/**
 * 直播封面选择: takes a photo or picks one from the gallery, crops it to 16:9 and hands the
 * cropped file to the listener set with setOnPicPickedListener.
 */
class CoverWindow : DialogFragment() {

    /**
     * Null until setOnPicPickedListener is called; a crop that finishes before then is dropped,
     * but the dialog still closes.
     */
    private var onPicPicked: ((File) -> Unit)? = null

    fun setOnPicPickedListener(listener: (File) -> Unit) {
        onPicPicked = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.BOTTOM)
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Fills the screen in both directions, so taps anywhere land on the layout, where
        // dismiss_view closes the dialog.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.window_modify_avatar, container, false)
        view.findViewById<View>(R.id.gallery_txt).setOnClickListener { pickFromGallery() }
        view.findViewById<View>(R.id.capture_txt).setOnClickListener { takePicture() }
        view.findViewById<View>(R.id.cancel_txt).setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.dismiss_view).setOnClickListener { dismissAllowingStateLoss() }
        return view
    }

    /**
     * Fixed name, so each capture overwrites the previous one; the camera writes here through the
     * FileProvider uri.
     */
    private fun captureFile() = File(FileUtil.imageCache(requireContext()), "cover_capture.jpg")

    /**
     * Output of every crop; onPicPickedResult accepts it only if it exists and is non-empty.
     */
    private fun cropFile() = File(FileUtil.imageCache(requireContext()), "cover_crop.jpg")

    private fun pickFromGallery() {
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_TYPE)
        try {
            startActivityForResult(intent, REQUEST_GALLERY)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.getInstance().toast("您的系统没有文件浏览器或则相册支持,请安装！")
        }
    }

    private fun takePicture() {
        val context = requireContext()
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The grant flags let the camera app write to the FileProvider uri passed as EXTRA_OUTPUT.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
            FileProvider.getUriForFile(context, context.packageName + ".provider", captureFile()))
        try {
            startActivityForResult(intent, REQUEST_CAMERA)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.getInstance().toast("无法打开相机")
        }
    }

    /** Crops to 16:9, written to the crop file. */
    private fun crop(uri: Uri) {
        // Devices with no activity for this action fall into the catch below, and the pick ends
        // with a toast.
        val intent = Intent("com.android.camera.action.CROP")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(uri, IMAGE_TYPE)
        intent.putExtra("crop", "true")
        intent.putExtra("scale", true)
        intent.putExtra("scaleUpIfNeeded", true)
        // A 16:9 aspect and a 640x360 output agree: 640/16 = 40 = 360/9, so no stretching is asked
        // for.
        intent.putExtra("aspectX", 16)
        intent.putExtra("aspectY", 9)
        intent.putExtra("outputX", 640)
        intent.putExtra("outputY", 360)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("noFaceDetection", true)
        // With return-data false, the result is read from cropFile, not from the returned Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile()))
        intent.putExtra("return-data", false)
        try {
            startActivityForResult(intent, REQUEST_CROP)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.getInstance().toast("您的系统不支持裁剪图片")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        onPicPickedResult(requestCode, resultCode, data)
    }

    /** Handles the gallery, camera and crop results; the host activity forwards its results here too. */
    fun onPicPickedResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed steps end the flow silently and leave the dialog open.
        if (resultCode != Activity.RESULT_OK) return
        // A fragment that is no longer attached has no context, so a late result is ignored.
        val context = context ?: return
        when (requestCode) {
            // A gallery result without a data uri is ignored.
            REQUEST_GALLERY -> data?.data?.let { crop(it) }
            // The camera's returned Intent is not used; the crop reads the capture file through
            // the same provider uri it was written to.
            REQUEST_CAMERA -> crop(FileProvider.getUriForFile(context, context.packageName + ".provider", captureFile()))
            REQUEST_CROP -> {
                val file = cropFile()
                // A missing or empty file means the crop wrote nothing; the toast shows and the
                // dialog stays open.
                if (file.exists() && file.length() > 0) {
                    onPicPicked?.invoke(file)
                    dismissAllowingStateLoss()
                } else {
                    ToastUtils.getInstance().toast("图片裁剪失败")
                }
            }
        }
    }

    companion object {
        private const val IMAGE_TYPE = "image/*"
        /**
         * These request codes fit in the 16 bits a fragment's request code may use, and they tell
         * the three steps apart in onPicPickedResult.
         */
        private const val REQUEST_GALLERY = 0x301
        private const val REQUEST_CAMERA = 0x302
        private const val REQUEST_CROP = 0x303
    }
}
