/*
 * Shows a portrait dialog for a link-up between two anchors, with an avatar and a name on each
 * side, and lets the user end it. initView binds the views, fills them from the fragment
 * arguments, then wires the end button. A tap on that button runs the registered callback, closes
 * the dialog and reports the click to tracking.
 */
package tv.douyu.giftpk.dialog

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.live.R

class PortraitLianmaiInfoDialog : BaseLianmaiDialog() {
    lateinit var titleView: AppCompatImageView
    lateinit var hintView: AppCompatTextView
    lateinit var leftAvatarView: SimpleDraweeView
    lateinit var leftNameView: AppCompatTextView
    lateinit var rightAvatarView: SimpleDraweeView
    lateinit var rightNameView: AppCompatTextView
    lateinit var endLianmaiButton: TextView
    /**
     * Runs when the end button is tapped; if it is null, the tap only dismisses the dialog.
     */
    var onEndLianmaiClickedListener: (() -> Unit)? = null

    private fun initViews(view: View) {
        titleView = view.findViewById(R.id.lianmai_title)
        hintView = view.findViewById(R.id.lianmai_hint)
        leftAvatarView = view.findViewById(R.id.anchor_left_avatar)
        leftNameView = view.findViewById(R.id.anchor_left_name)
        rightAvatarView = view.findViewById(R.id.anchor_right_avatar)
        rightNameView = view.findViewById(R.id.anchor_right_name)
        endLianmaiButton = view.findViewById(R.id.btn_end_lianmai)
    }

    override fun initView() {
        super.initView()
        val view = requireView()
        initViews(view)
        // Reads the string arguments "left" and "right" as avatar URIs and "left_name" and
        // "right_name" as names; the hint is built around the right-side name. With no arguments
        // the views keep their layout content.
        val bundle=arguments
        if (bundle!=null){
            leftAvatarView.setImageURI(bundle.getString("left"))
            rightAvatarView.setImageURI(bundle.getString("right"))
            leftNameView.text=bundle.getString("left_name")
            rightNameView.text=bundle.getString("right_name")
            hintView.text="正在与"+bundle.getString("right_name")+"连麦中"
        }
        // The callback runs before dismiss(), so the caller acts while the dialog is still
        // showing.
        endLianmaiButton.setOnClickListener {
            onEndLianmaiClickedListener?.invoke()

            this.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_portrait_lianmai_info

    }

    fun setonEndLianmaiClickedListener(onEndLianmaiClickedListener: () -> Unit) {
        this.onEndLianmaiClickedListener = onEndLianmaiClickedListener
    }
}
