/*
 * Shows a small dialog with the two PK anchors' avatars, loaded from the URI strings stored under
 * the "left" and "right" argument keys. initView binds the views through requireView, which throws
 * if the fragment has no view yet, so it must run after the layout from setLayoutId exists.
 * onStart then centres the window at a fixed size with no dimming and lets a back press or outside
 * touch dismiss it.
 */
package tv.douyu.giftpk

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.util.Util
import tv.douyu.base.BaseDialogFragment

/**
 * Description : 主播pk 展示双方头像
 */
class AnchorPkInfoDialog : BaseDialogFragment() {


    override fun isImmersionBarEnabled(): Boolean {
        return false
    }
    lateinit var  anchorPkTitle: ImageView
    lateinit var  centerVs: ImageView
    lateinit var  ivLeftAvatar: SimpleDraweeView
    lateinit var  flLeft: FrameLayout
    lateinit var ivRightAvatar: SimpleDraweeView
    lateinit var flRight: FrameLayout

    private fun initViews(view: View) {
        anchorPkTitle = view.findViewById(R.id.anchor_pk_title)
        centerVs=view.findViewById(R.id.center_vs)
        ivLeftAvatar=view.findViewById(R.id.iv_left_avatar)
        flLeft=view.findViewById(R.id.fl_left)
        ivRightAvatar=view.findViewById(R.id.iv_right_avatar)
        flRight=view.findViewById(R.id.fl_right)
    }

    override fun initView() {
        super.initView()
        initViews(requireView())

        // With no arguments bundle, both avatars are left without an image.
        arguments?.apply {
            ivLeftAvatar.setImageURI(getString("left"))
            ivRightAvatar.setImageURI(getString("right"))

        }

    }

    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.CENTER)
        // The dip2px results are truncated by toInt, so the window is 270 by 167 in converted
        // units, rounded down.
        mWindow.setLayout(Util.dip2px(context, 270f).toInt(), Util.dip2px(context, 167f).toInt())
        val attributes = mWindow.attributes
        // A dim amount of zero leaves the content behind the dialog undarkened.
        attributes.dimAmount = 0f
        mWindow.attributes = attributes

        dialog?.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)

        }

    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_anchor_pk_info
    }
}
