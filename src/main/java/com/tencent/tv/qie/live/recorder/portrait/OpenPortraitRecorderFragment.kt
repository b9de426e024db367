/*
 * Runs the cover step before a portrait live broadcast, where the anchor sees the current room
 * cover and its review status, may upload a new one, and then starts. When the view is created it
 * fetches the stored cover and its status into is_pass. That status sets the status text and
 * decides whether the start button goes ahead at once or first shows a dialog. Tapping the cover
 * area opens a CoverWindow; a picked file goes to uploadCover, which shows a spinning loader and a
 * percentage until the server answers. Starting removes this fragment and posts
 * RecorderControlEvent(1) on EventBus.
 */
package com.tencent.tv.qie.live.recorder.portrait

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.torvevia.wxg.recorderbase.CoverWindow
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.live.recorder.RecorderControlEvent
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.umeng.analytics.MobclickAgent

import de.greenrobot.event.EventBus

import java.io.File

import tv.douyu.base.util.ToastUtils
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.dialog.MyAlertDialog

class OpenPortraitRecorderFragment : SoraFragment() {
    private lateinit var back_iv: ImageView
    private lateinit var tv_status: TextView
    private lateinit var fl_cover: FrameLayout
    private lateinit var tv_tip: TextView
    private lateinit var rl_camera: ImageView
    private lateinit var iv_cover: ImageView
    private lateinit var iv_loading: ImageView
    private lateinit var tv_progress: TextView
    private lateinit var fl_upload:FrameLayout
    private lateinit var tv_cover_rule: TextView
    private lateinit var open_recorder: TextView
    /**
     * Review status of the cover as a string, null until the status fetch or an upload succeeds.
     * Only "0" and "1" let the start button proceed directly; any other value, null and "99"
     * included, shows the dialog instead.
     */
    private  var is_pass:String?=null
    private lateinit var main_layout: RelativeLayout

    private fun initViews(view: View) {
        back_iv = view.findViewById(R.id.back_iv)
        tv_status=view.findViewById(R.id.tv_status)
        rl_camera=view.findViewById(R.id.rl_camera)
        iv_cover=view.findViewById(R.id.iv_cover)
        iv_loading=view.findViewById(R.id.iv_loading)
        tv_progress=view.findViewById(R.id.tv_progress)
        fl_upload=view.findViewById(R.id.fl_upload)
        tv_tip=view.findViewById(R.id.tv_tip)
        fl_cover=view.findViewById(R.id.fl_cover)
        tv_cover_rule= view.findViewById(R.id.tv_cover_rule)
        open_recorder= view.findViewById(R.id.open_recorder)
        main_layout=view.findViewById(R.id.main_layout)
    }

    /**
     * Each call creates a new CoverWindow and replaces the activity's result listener, so only the
     * latest window receives picked results. The cast requires the host to be a
     * PortraitRecorderActivity.
     */
    fun showCoverWindow(){
        val coverWindow = CoverWindow()
        coverWindow.setOnPicPickedListener {file ->
            uploadCover(file)
        }
        coverWindow.show(childFragmentManager, "cover_window")
        (activity as PortraitRecorderActivity).setOnActivityResultListener {requestCode, resultCode, data ->
            coverWindow.onPicPickedResult(requestCode,resultCode,data)
        }
    }

    /**
     * Swaps the preview and camera icon for the upload panel at 0%, then sends the file with the
     * user token under the image key "TYNS_ROOM_SRC". The three callbacks restore or update the
     * views.
     */
    private fun uploadCover(file: File) {
        iv_cover.visibility=View.GONE
        rl_camera.visibility=View.GONE
        fl_upload.visibility=View.VISIBLE
        tv_tip.setText(R.string.cover_uploading)
        tv_progress.text="0%"
        // One full turn of the loading icon per cycle, at constant speed because of the linear
        // interpolator.
        val objectAnimator = ObjectAnimator.ofFloat(iv_loading, "rotation", 0.0f, 360.0f)
        objectAnimator.interpolator = LinearInterpolator()
        objectAnimator.repeatMode = ValueAnimator.RESTART
        // 10000 repeats of 1500 ms is about 4.2 hours. The spinner only stops when the upload
        // succeeds, fails or is cancelled.
        objectAnimator.repeatCount = 10000
        objectAnimator.setDuration(1500)
        objectAnimator.start()
        QieNetClient.getIns().putToken().addImg("TYNS_ROOM_SRC", file).UPLOAD("app_api/app_v5/upload_room_src", object : QieEasyListener<String>(this) {
            override fun onProgress(i: Int) {
                // Posting to the view's queue sets the text on the UI thread, whichever thread
                // reports progress.
                tv_progress.post {
                    tv_progress.text=i.toString()+"%"
                }
            }
            // Destroying the fragment cancels the upload, and then neither result arrives.
            override fun onCancel() {
                objectAnimator.cancel()
            }
            override fun onFailure(result: QieResult<String>) {
                super.onFailure(result)
                objectAnimator.cancel()
                // View and resource access is skipped when the fragment is no longer attached; the
                // animator is cancelled in either case.
                if (isAdded){
                    rl_camera.visibility=View.VISIBLE
                    fl_upload.visibility=View.GONE
                    tv_tip.setText(R.string.cover_upload_hint)
                    // The tag is only set when the status fetch returned a cover URL, so the old
                    // cover comes back only if one existed before.
                    if (iv_cover.tag!=null){
                        iv_cover.visibility=View.VISIBLE
                    }
                    ToastUtils.getInstance().toast("上传失败" + result.msg)
                }

            }

            override fun onQieSuccess(result: QieResult<String>) {
                // A fresh upload counts as under review, so after this open_recorder starts
                // without the dialog, even if the fragment is detached.
                is_pass="0"
                objectAnimator.cancel()
                if (isAdded){
                    tv_status.setTextColor(resources.getColor(R.color.white))
                    tv_status.setText(R.string.cover_status_examining)
                    iv_cover.visibility=View.VISIBLE
                    try {
                        // The preview is decoded from the local file rather than reloaded from the
                        // server. If decoding throws, the previous bitmap stays and the error is
                        // ignored.
                        val bitmap = MediaStore.Images.Media.getBitmap(context?.contentResolver, Uri.fromFile(file))
                        iv_cover.setImageBitmap(bitmap)
                    } catch (e: Exception) {
                    }
                    rl_camera.visibility=View.GONE
                    tv_tip.setText(R.string.cover_change)
                    objectAnimator.cancel()
                    fl_upload.visibility=View.GONE
                }
                MobclickAgent.onEvent(context,"anchor_upload_cover_success")
            }
        })
        // Logged when the upload starts, before any result arrives.
        MobclickAgent.onEvent(context,"anchor_upload_cover_btn_click")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.activity_open_portrait_recorder)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        fl_cover.setOnClickListener {
            showCoverWindow()
        }
        val put = QieNetClient.getIns().put("token", UserInfoManager.instance.token)
        // Fetches the cover already stored for this user, together with its review status.
        put.POST("app_api/app_v5/get_upload_room_src",object : QieEasyListener<CheckCoverBean>(this){

            override fun onFailure(result: QieResult<CheckCoverBean>) {
                super.onFailure(result)
            }

            override fun onQieSuccess(result: QieResult<CheckCoverBean>) {
                // Any successful reply shows the cover and hides the camera icon, even when
                // room_src is null.
                iv_cover.visibility=View.VISIBLE
                Glide.with(fragment).load(result.data?.room_src).into(iv_cover)
                // Keeping the URL in the tag tells a later failed upload that there is an old
                // cover to show again.
                iv_cover.tag= result.data?.room_src
                rl_camera.visibility=View.GONE
                tv_tip.setText(R.string.cover_change)
                is_pass=result.data?.is_pass
                // "0" means under review, "1" means approved, and "99" means rejected and is shown
                // in gold. Other values leave the text as the layout set it, but they are still
                // stored in is_pass.
                when(result.data?.is_pass){
                     "0"-> {
                         tv_status.setText(R.string.cover_status_examining)
                     }
                    "1"->{
                        tv_status.setText(R.string.cover_status_examined)

                    }
                    "99"->{
                        tv_status.setTextColor(resources.getColor(R.color.color_text_gold))
                        tv_status.setText(R.string.cover_status_examine_failure)
                    }
                }
            }
        })
        tv_cover_rule.setOnClickListener {
            ARouter.getInstance().build("/app/recoweb")
                    .withString("url", "file:///android_asset/portrait_record_help.html")
                    .withBoolean("share", false)
                    .navigation(activity)
        }
        open_recorder.setOnClickListener {
            // For example, if the fetch returned "99" or has not answered yet, is_pass is not "0"
            // or "1", so the dialog is shown.
            if ("0"==is_pass||"1"==is_pass){
                // commitAllowingStateLoss avoids the exception that commit throws when the tap
                // comes after the state has been saved.
                fragmentManager?.beginTransaction()?.remove(fragment)?.commitAllowingStateLoss()
                EventBus.getDefault().post(RecorderControlEvent(1))
            }else{
                val dialog = MyAlertDialog(context)
                dialog.setMessage(context?.getString(R.string.upload_cover_hint))
                dialog.setPositiveBtn(context?.getString(R.string.goon_record))
                dialog.setNegativeBtn(context?.getString(R.string.upload_cover))
                dialog.setEventCallBack(object : MyAlertDialog.EventCallBack{
                    override fun positiveEvent() {
                        // Going on without a cover runs the same steps as a direct start.
                        fragmentManager?.beginTransaction()?.remove(fragment)?.commitAllowingStateLoss()
                        EventBus.getDefault().post(RecorderControlEvent(1))
                        dialog.dismiss()
                        MobclickAgent.onEvent(context,"anchor_upload_cover_pop","继续直播")
                    }

                    override fun negativeEvent() {
                        dialog.dismiss()
                        // Going to upload a cover reopens the picker, the same one the cover area
                        // opens.
                        showCoverWindow()
                        MobclickAgent.onEvent(context,"anchor_upload_cover_pop","上传封面")
                    }

                })
                dialog.setCancelable(true)
                dialog.show()
            }
            // This runs on every tap, whichever branch was taken and before any dialog choice. The
            // cast assumes the activity intent carries a RoomBean under "RoomBean".
            val roombean: RoomBean =activity?.intent?.getSerializableExtra("RoomBean") as RoomBean
            MobclickAgent.onEvent(context,"anchor_showlive_btn_click",roombean.roomInfo?.id)

        }
        
        // Empty listener keeps the layout clickable
        main_layout.setOnClickListener {  }
        // Back finishes the whole hosting activity, not just this fragment.
        back_iv.setOnClickListener {
            activity?.finish()
        }



    }
}
