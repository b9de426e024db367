/*
 * Shows one match in a guessing scheme: the match name, its start time, both team names with
 * logos, and up to two odds rows built as ShowScoreItemView children. Construction reads the
 * inRoom attribute first, then onFinishInflate binds the child views and picks white or black text
 * and vs icon from that flag. setData fills the view and can be called again, because it rebuilds
 * the odds rows each time. The child fields are bound only in onFinishInflate, so setData and the
 * colour setup expect the view to come from an XML layout.
 */
package com.torvevia.leguess.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.torvevia.leguess.bean.GuessSchemeDetailBean
import com.torvevia.tv.leguess.R
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.util.DisPlayUtil

class GuessSchemeOddItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr){
    private lateinit var aTeam: TextView
    private lateinit var hTeam: TextView
    private lateinit var vsIcon: ImageView
    private lateinit var matchName: TextView
    private lateinit var matchTime: TextView
    private lateinit var mHAvatar: SimpleDraweeView
    private lateinit var mAAvatar: SimpleDraweeView
    private lateinit var mShowScoreLinearLayout: LinearLayout
    /**
     * Stays null unless the view was built with attributes, but setData asserts it is non-null and
     * passes it on to each odds row.
     */
    private var inRoom: Boolean ? =null

    init {
        initAttrs(attrs)
    }

    private fun initAttrs(attrs: AttributeSet?) {
        // The layout is inflated here, before the attribute is read, so onFinishInflate finds both
        // the children and the inRoom value already in place.
        View.inflate(context, R.layout.guess_scheme_odd_item, this)
        var inr: Boolean ? =null
        attrs?.let{
            val ta = context.obtainStyledAttributes(attrs, R.styleable.GuessSchemeOddItemView)
            inr = ta.getBoolean(R.styleable.GuessSchemeOddItemView_inRoom, false)
            ta.recycle()
        }
        this.inRoom = inr
    }
    override fun onFinishInflate() {
        super.onFinishInflate()
        aTeam = findViewById(R.id.mATeam)
        hTeam = findViewById(R.id.mHTeam)
        vsIcon = findViewById(R.id.vs_icon)
        matchName = findViewById(R.id.mMatchName)
        matchTime = findViewById(R.id.mMatchTime)
        mHAvatar = findViewById(R.id.mHAvatar)
        mAAvatar = findViewById(R.id.mAAvatar)
        mShowScoreLinearLayout = findViewById(R.id.mBottomParentLayout)
        // Only a true value picks the white scheme. Both false and null fall back to black.
        if (inRoom == true) {
            aTeam.setTextColor(context.resources.getColor(R.color.white))
            hTeam.setTextColor(context.resources.getColor(R.color.white))
            vsIcon.setImageResource(R.drawable.icon_white_vs)
        }else {
            aTeam.setTextColor(context.resources.getColor(R.color.text_color_black))
            hTeam.setTextColor(context.resources.getColor(R.color.text_color_black))
            vsIcon.setImageResource(R.drawable.icon_black_vs)
        }
    }

    /**
     * When h_AOrB is true the home side (h_cn, h_logo) goes into the a-named views and the away
     * side into the h-named views. When it is false each side goes into its own slot. The same
     * flag goes to each odds row.
     */
    fun setData(bean: GuessSchemeDetailBean.MatchInfoBean, h_AOrB:Boolean,inroom:Boolean = false) {
        matchName.text = bean.l_cn
        // A missing or non-numeric timestamp becomes 0, and that 0 is still formatted and shown as
        // a time.
        val time: Long = bean.timestamp?.toLongOrNull() ?: 0
        matchTime.text = DateUtils.getTimeStr(time, "yyyy-MM-dd HH:mm:ss")
        if (h_AOrB) {
            aTeam.text = bean.h_cn
            hTeam.text = bean.a_cn
            mAAvatar.setImageURI(bean.h_logo)
            mHAvatar.setImageURI(bean.a_logo)
        } else {
            aTeam.text = bean.a_cn
            hTeam.text = bean.h_cn
            mAAvatar.setImageURI(bean.a_logo)
            mHAvatar.setImageURI(bean.h_logo)
        }
        // odds must be non-null. With more than two entries only the first two are shown. With
        // none, the layout is cleared of rows from an earlier call.
        val size = bean.odds!!.size
        // Clearing first stops rows from stacking up when the same view is bound again.
        mShowScoreLinearLayout.removeAllViews()
        if (size > 1) {
            for (i in 0..1){
               val view = ShowScoreItemView(context)
               // With two or more odds the result is row 0, then a 10dp transparent spacer, then
               // row 1. For example, three odds give three children in the layout.
               if (i == 1){
                   val pad = View(context)
                   pad.background = ColorDrawable(context.resources.getColor(R.color.transparent))
                   pad.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisPlayUtil.dip2px(context, 10f))
                   mShowScoreLinearLayout.addView(pad)
               }
                mShowScoreLinearLayout.addView(view)
                view.setData(bean.odds!![i], h_AOrB, inRoom!!,inroom)
            }
        }else if (bean.odds!!.size == 1){
            val view = ShowScoreItemView(context)
            mShowScoreLinearLayout.addView(view)
            view.setData(bean.odds!![0], h_AOrB, inRoom!!,inroom)
        }
    }

    /**
     * 文字颜色置灰
     */
    fun setTextColorLight() {
        // The views are looked up by id again instead of using the bound fields. Only the time and
        // the match name turn gray; the team names keep their colour.
        val mMatchTime = findViewById<TextView>(R.id.mMatchTime)
        mMatchTime.setTextColor(context.resources.getColor(R.color.color_text_gray_12))
        val mMatchName = findViewById<TextView>(R.id.mMatchName)
        mMatchName.setTextColor(context.resources.getColor(R.color.color_text_gray_12))
    }
}
