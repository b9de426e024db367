/*
 * Displays one expert's avatar, name, label and two tags, styled for either a detail page or a
 * list according to the isDetail XML attribute. The constructors funnel into one that inflates the
 * layout and reads the attribute; onFinishInflate then finds the child views and applies the
 * colour scheme, so isDetail is already known when styling happens. setData fills the views from a
 * GuessExpertBean and hides empty parts. setOnAvatarClickedListener forwards avatar taps to a
 * callback with click tracking. Both need onFinishInflate to have run, since the child views are
 * lateinit.
 */
package com.torvevia.leguess.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.torvevia.leguess.bean.GuessExpertBean
import com.torvevia.tv.leguess.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.net.QieNetClient

class GuessExpertInfoView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, set: AttributeSet?, int: Int) : super(context, set, int) {
        initView(context, set)
    }

    /**
     * Stays null when no AttributeSet is given, and onFinishInflate treats null the same as false.
     */
    private var isDetail: Boolean? = null

    fun initView(context: Context, set: AttributeSet?) {
        android.view.View.inflate(context, R.layout.layout_guess_expert_info, this)
        if (set != null) {
            // The attribute defaults to false when absent, and the TypedArray is recycled right
            // after the one read.
            val array = context.obtainStyledAttributes(set, R.styleable.GuessExpertInfoView)
            isDetail = array.getBoolean(R.styleable.GuessExpertInfoView_isDetail, false)
            array.recycle()
        }
    }

    lateinit var avatar: SimpleDraweeView

    lateinit var name: TextView
    lateinit var tag1: TextView
    lateinit var tag2: TextView

    lateinit var lable: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        avatar = findViewById<SimpleDraweeView>(R.id.expert_icon)
        name = findViewById<TextView>(R.id.expert_name)
        tag1 = findViewById<TextView>(R.id.expert_tag_1)
        tag2 = findViewById<TextView>(R.id.expert_tag_2)
        lable = findViewById<TextView>(R.id.expert_lable)
        // Detail pages use a white style on a dark background
        if (isDetail == true) {
            name.setTextColor(context.resources.getColor(R.color.white))
            tag1.setTextColor(context.resources.getColor(R.color.white))
            tag1.background = context.resources.getDrawable(R.drawable.white_border_1_2)
            tag2.setTextColor(context.resources.getColor(R.color.white))
            tag2.background = context.resources.getDrawable(R.drawable.white_border_1_2)
        } else {
            name.setTextColor(context.resources.getColor(R.color.text_color_black))

            tag1.setTextColor(context.resources.getColor(R.color.anchor_tag_1))
            tag1.background = context.resources.getDrawable(R.drawable.guess_anchor_tag1_bg)

            tag2.setTextColor(context.resources.getColor(R.color.color_pink))
            tag2.background = context.resources.getDrawable(R.drawable.guess_anchor_tag2_bg)
        }

    }

    fun setData(bean: GuessExpertBean) {
        // Source "1" uses the bean's url; any other value, including null, builds the avatar URL
        // from the uid.
        if ("1" == bean.source) {
            avatar.setImageURI(bean.url)
        } else {
            avatar.setImageURI(QieNetClient.getUserAvatar(bean.uid))
        }
        name.setText(bean.nickname)
        // Blank labels are hidden, but tags are hidden only when empty, so a whitespace-only tag
        // still shows. A shown label gets two spaces appended.
        if (bean.lable.isNullOrBlank()) {
            lable.visibility = View.GONE
        } else {
            lable.visibility = View.VISIBLE
            lable.text = bean.lable + "  "
        }
        if (bean.tag_win.isNullOrEmpty()) {
            tag1.visibility = View.GONE
        } else {
            tag1.visibility = View.VISIBLE
            tag1.text = bean.tag_win
        }
        if (bean.tag_history.isNullOrEmpty()) {
            tag2.visibility = View.GONE
        } else {
            tag2.visibility = View.VISIBLE
            tag2.text = bean.tag_history
        }

    }

    /**
     * Each tap runs the callback and then reports the click to the analytics helper. Calling this
     * again replaces the avatar's previous click listener.
     */
    fun setOnAvatarClickedListener(listener: () -> Unit) {
        avatarClickListener = listener
        avatar.setOnClickListener { onAvatarClick(listener, it) }
    }

    private fun onAvatarClick(listener: (() -> Unit)?, view: View) {
        listener?.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private var avatarClickListener: (() -> Unit)? = null

}
