/*
 * Shows a fixed-size notice that cannot be cancelled by tapping outside it, saying the user is
 * barred until `time`. It closes the hosting activity on a confirm tap, on back press, or when a
 * one-second countdown on the confirm button runs out. onViewCreated fills in the text and posts
 * the first delayClose tick, which reposts itself until delayTime reaches zero. The confirm and
 * back paths remove that pending runnable before finishing.
 */
package com.tencent.tv.qie.qiedanmu.room

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.tencent.tv.qie.base.BaseDialogFragment
import com.tencent.tv.qie.qiedanmu.R
import com.tencent.tv.qie.util.Util
import java.text.SimpleDateFormat
import java.util.Date

class UserForbiddenInDialog : BaseDialogFragment(){
  /**
   * Epoch time in seconds. It is multiplied by 1000 and formatted with the default time zone, so
   * it must be set before the view is created.
   */
  var time : Long = 0
  /**
   * Countdown seconds. With 5, the button reads 4s after one second and 0s after five, and the
   * activity finishes on the sixth tick.
   */
  var delayTime =  5L
  override fun getWidth() = Util.dp2px(270f).toInt()

  override fun getHeight() = Util.dp2px(188f).toInt()

  override fun getLayoutRes() = R.layout.dialog_user_forbidden_in


  private lateinit var tv_default_dialog_title : TextView
  private lateinit var tv_default_dialog_desc : TextView
  private lateinit var tv_default_dialog_confirm : TextView


  override fun onStart() {
    super.onStart()
    dialog?.window?.setGravity(Gravity.CENTER)
    dialog?.setCancelable(false)
    dialog?.setCanceledOnTouchOutside(false)
  }

  private fun initViews(view : View) {
    tv_default_dialog_title = view.findViewById(R.id.tv_default_dialog_title)
    tv_default_dialog_desc = view.findViewById(R.id.tv_default_dialog_desc)
    tv_default_dialog_confirm = view.findViewById(R.id.tv_default_dialog_confirm)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initViews(requireView())
    tv_default_dialog_confirm.setOnClickListener {
      tv_default_dialog_confirm.removeCallbacks(delayClose)
      activity?.finish()
      dismiss()
    }

    //设置正文
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    val dateString: String = formatter.format(Date(time * 1000))
    val str = context?.resources?.getString(R.string.user_forbidden_in_detail , dateString)
    tv_default_dialog_desc.text = str

    tv_default_dialog_confirm.postDelayed(delayClose,1000L)
  }



  // Counts down once per second on the confirm button and closes the activity at zero
  val delayClose: Runnable = object : Runnable {
    override fun run() {
      if(delayTime <= 0){
        activity?.finish()
        return
      }
      delayTime--
      tv_default_dialog_confirm.text = "确定  (" + delayTime + "s)"
      tv_default_dialog_confirm.postDelayed(this, 1000)
    }
  }

  override fun isCanceledOnBackPressed(): Boolean {
    tv_default_dialog_confirm.removeCallbacks(delayClose)
    activity?.finish()
    return true
  }

}
