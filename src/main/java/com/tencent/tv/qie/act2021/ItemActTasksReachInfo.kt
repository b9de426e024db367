/*
 * Inflates the reach-info item layout into this FrameLayout and keeps references to its background
 * and tag images and its info and date texts.
 */
package com.tencent.tv.qie.act2021

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

class ItemActTasksReachInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val bg: ImageView
    private val tag: ImageView
    private val info: TextView
    private val date: TextView
    /**
     * The lookups work only because inflate has already added the layout's views to this
     * FrameLayout.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.item_act_tasks_reach_info, this)
        bg = findViewById(R.id.act_tasks_reach_bg)
        tag = findViewById(R.id.act_tasks_reach_tag)
        info = findViewById(R.id.act_tasks_reach_info)
        date = findViewById(R.id.act_tasks_date)
    }
}
