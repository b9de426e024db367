/*
 * A centered dialog that shows a score screenshot and one text field for each unit in the bean's
 * gradeEntryUnits, split on "#". newInstance packs the bitmap and bean into the arguments.
 * onViewCreated then positions the window, and initContentView reads the arguments, inflates one
 * equally weighted field per unit and wires the buttons. Cancel notifies the listener and
 * dismisses, while confirm only notifies it. checkScoreFormatter validates the fields and joins
 * their trimmed values back into `score` with the same separator.
 */
package com.tencent.tv.qie.nbpk.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.base.BaseDialogFragment
import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.nbpk.bean.NbpkInfoBean
import com.tencent.tv.qie.util.Util

/**
 * 输入成绩数据的弹窗
 */
class NbpkScoreEditDialog : BaseDialogFragment() {
    /**
     * Set through setOnDialogButtonClickListener; when null, clicks only run the built-in
     * behaviour, so cancel still dismisses.
     */
    private var mOnDialogButtonClickListener: OnDialogButtonClickListener?=null
    /**
     * Released in onDestroy only when non-null and not yet recycled.
     */
    private var bitmap: Bitmap? = null
    /**
     * Written by checkScoreFormatter as "#"-joined values, e.g. "10#20".
     */
    var score:String?=null

    override fun getWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.dp_270)
    }

    override fun getHeight(): Int {
        return resources.getDimensionPixelSize(R.dimen.dp_303_5)
    }

    override fun getLayoutRes(): Int {
        return R.layout.nbpk_dialog_score_edit
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needs a live dialog window; the `!!` throws if there is none.
        dialog!!.window!!.setGravity(Gravity.CENTER)
        dialog!!.window!!.setWindowAnimations(R.style.MyBottomDialog)

        initContentView()
    }

    /**
     * Tapping outside does nothing, so the two buttons are the only way to leave.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    private fun initContentView() {
        val arguments = arguments
        // Both keys come from newInstance; the cast throws if the bean is missing.
        val bean = arguments!!.getSerializable("nbpkInfoBean") as NbpkInfoBean

        val screenshot = arguments.getParcelable<Bitmap>("bitmap")
        requireView().findViewById<SimpleDraweeView>(R.id.iv_score_screenshot).setImageBitmap(screenshot)

        val gradeEntryUnits = bean.gradeEntryUnits
        // "min#sec" gives ["min", "sec"], two fields; null units give a null list and no fields;
        // an empty string gives one field with an empty label.
        val split = gradeEntryUnits?.split(SCORE_REGEX)

        initEditText(split)

        initListener()
    }

    override fun onDestroy() {
        if (bitmap != null && !bitmap!!.isRecycled) {
            // The image is cleared from the view before recycling so the view never draws a
            // recycled bitmap.
            requireView().findViewById<SimpleDraweeView>(R.id.iv_score_screenshot).setImageBitmap(null)
            bitmap?.recycle()
            bitmap = null
        }
        super.onDestroy()
    }

    /**通过分割出来的list，动态构造edittext布局*/
    private fun initEditText(items: List<String?>?) {
        // With a null list the size falls back to 0 and the range 0..-1 is empty.
        for (i in 0..(items?.size?:0)-1){
            val inflate = LayoutInflater.from(activity).inflate(R.layout.nbpk_item_score_edittext, null);
            val textView = inflate.findViewById<TextView>(R.id.tv_score_edit_unit)
            textView.setText(items?.get(i))

            // Zero width with weight 1 makes all fields share the row equally, each 33dp tall.
            val layoutParams = LinearLayout.LayoutParams(0, Util.dip2px(activity, 33f).toInt(), 1f)
            if(i>0){
                //每个edit之间留10dip的间距
                layoutParams.leftMargin = Util.dip2px(activity,10f).toInt();
            }

            inflate.layoutParams = layoutParams

            requireView().findViewById<LinearLayout>(R.id.ll_nbpk_score_edit).addView(inflate)
        }
    }

    /**校验数据是不是填写完整了*/
    fun checkScoreFormatter():Boolean{
        var isSuccess = true
        val llScoreEdit = requireView().findViewById<LinearLayout>(R.id.ll_nbpk_score_edit)
        val childCount = llScoreEdit.childCount
        val buffer = StringBuffer()
        // Fields are read in layout order, which matches the unit order from the split.
        for (i in 0..childCount - 1) {
            val child = requireView().findViewById<LinearLayout>(R.id.ll_nbpk_score_edit).getChildAt(i)
            val editText = child.findViewById<EditText>(R.id.et_score_edit_text)
            val trim = editText.text.trim().toString()

            if (TextUtils.isEmpty(trim)) {
                //只要内容为空就中断调用
                isSuccess = false
                // Stops at the first empty field.
                break
            } else {
                buffer.append(trim)

                // Fields "10" and "20" give "10#20".
                if (i != childCount - 1) {//给除了最后一条item，添加分割符号，用来辨别哪些item
                    buffer.append(SCORE_REGEX)
                }
            }
        }
        // Assigned even on failure: with "10" and an empty field, score is "10#" and the method
        // returns false.
        score = buffer.toString()

        return isSuccess
    }

    companion object {
        //默认用"#"号，做分割符
        const val SCORE_REGEX = "#"

        fun newInstance(bitmap: Bitmap, nbpkInfoBean: NbpkInfoBean):NbpkScoreEditDialog {
            val fragment = NbpkScoreEditDialog()

            val args = Bundle()
            // The bitmap goes in as a Parcelable and the bean as a Serializable, matching how
            // initContentView reads them back.
            args.putParcelable("bitmap", bitmap)
            args.putSerializable("nbpkInfoBean", nbpkInfoBean)
            fragment.arguments = args
            return fragment
        }
    }

    fun setOnDialogButtonClickListener(onDialogButtonClickListener: OnDialogButtonClickListener){
        this.mOnDialogButtonClickListener = onDialogButtonClickListener
    }

    private fun initListener() {
        requireView().findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            mOnDialogButtonClickListener?.onCancelClick()

            dismiss()
        }

        requireView().findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            // Confirm does not dismiss; the dialog stays open after notifying the listener.
            mOnDialogButtonClickListener?.onConfirmClick()
        }
    }

    interface OnDialogButtonClickListener{
        fun onConfirmClick()
        fun onCancelClick()
    }
}
