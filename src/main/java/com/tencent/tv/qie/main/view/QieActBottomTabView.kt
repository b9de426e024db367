/*
 * Draws one bottom-bar tab: an icon loaded from a file path and a title, with a pop-up scale
 * animation when selected and a quick bounce back when reset. The constructor flag chooses between
 * two layouts, and each must contain iv_tab, tv_tab_name and ll_tab. setTabInfo must be called
 * before setSelected(true) or reset(), because both read the lateinit icon paths.
 */
package com.tencent.tv.qie.main.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.getDp

class QieActBottomTabView constructor(
    hasFollect: Boolean = false,
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {
    private val mIvTab: ImageView
    private val mTvTab: TextView
    private val mLlTab: LinearLayout

    private val mEnterAnimX: ObjectAnimator
    private val mEnterAnimY: ObjectAnimator
    private val mEnterAnimatorSet: AnimatorSet
    private val mExitAnimX: ObjectAnimator
    private val mExitAnimY: ObjectAnimator
    private val mExitAnimatorSet: AnimatorSet

    private lateinit var mSelectImgRes: String
    private lateinit var mUnSelectImgRes: String

    init {
        if (hasFollect) {
            LayoutInflater.from(context).inflate(R.layout.view_bottom_follow_tab, this)
        } else {
            LayoutInflater.from(context).inflate(R.layout.view_bottom_tab, this)
        }
        clipChildren = false
        mIvTab = findViewById(R.id.iv_tab)
        mTvTab = findViewById(R.id.tv_tab_name)
        mLlTab = findViewById(R.id.ll_tab)

        // Selection scales the icon past its resting size, from 1.0 to 1.72, then settles at 1.42
        // over 200 ms; x and y run together so the icon keeps its proportions.
        mEnterAnimX = ObjectAnimator.ofFloat(mIvTab, "scaleX", 1.0f, 1.72f, 1.42f)
        mEnterAnimY = ObjectAnimator.ofFloat(mIvTab, "scaleY", 1.0f, 1.72f, 1.42f)
        mEnterAnimatorSet = AnimatorSet()
        mEnterAnimatorSet.playTogether(mEnterAnimX, mEnterAnimY)
        mEnterAnimatorSet.setDuration(200)
        // The exit animation starts at 1.42, dips to 0.82 and returns to 1.0 within 50 ms, undoing
        // the enter animation's final scale.
        mExitAnimX = ObjectAnimator.ofFloat(mIvTab, "scaleX", 1.42f, 0.82f, 1.0f)
        mExitAnimY = ObjectAnimator.ofFloat(mIvTab, "scaleY", 1.42f, 0.82f, 1.0f)

        mExitAnimatorSet = AnimatorSet()
        mExitAnimatorSet.playTogether(mExitAnimX, mExitAnimY)
        mExitAnimatorSet.setDuration(50)
    }

    fun reset() {
        // BitmapFactory.decodeFile returns null when the path cannot be decoded, which leaves the
        // icon empty.
        mIvTab.setImageBitmap(BitmapFactory.decodeFile(mUnSelectImgRes))
        mExitAnimatorSet.start()
        mTvTab.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_white_percent_90
            )
        )
        mTvTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
    }

    /**
     * Only selection is drawn here; passing false changes nothing visual, so callers run reset()
     * before deselecting, as the bar's reset does.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (isSelected) {
            mTvTab.setTextColor(ContextCompat.getColor(context, R.color.color_white))
            mTvTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            mIvTab.setImageBitmap(BitmapFactory.decodeFile(mSelectImgRes))
            // The pivot sits at half of getDp(27f) across and the full getDp(27f) down, so the
            // icon scales from that point instead of from its centre.
            mIvTab.pivotX = getDp(27f) / 2f
            mIvTab.pivotY = getDp(27f)
            mIvTab.invalidate()
            mEnterAnimatorSet.start()
        }

    }


    /**
     * Both paths are stored for later selection changes, and the unselected image is shown
     * straight away.
     */
    fun setTabInfo(title: String, unSelectImgRes: String, selectImgRes: String) {
        mTvTab.text = title
        this@QieActBottomTabView.mUnSelectImgRes = unSelectImgRes
        this@QieActBottomTabView.mSelectImgRes = selectImgRes
        mIvTab.setImageBitmap(BitmapFactory.decodeFile(mUnSelectImgRes))
    }

}
