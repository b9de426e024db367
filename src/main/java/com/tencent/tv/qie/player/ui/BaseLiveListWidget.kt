/*
 * Hosts a RecyclerView and a placeholder view inflated from one layout, and leaves adapter setup
 * and data loading to subclasses. A subclass builds its adapter when the widget attaches, loads
 * data, and reports the outcome through loadComplete. loadComplete either hides the placeholder or
 * shows its empty or error state. Tapping retry switches the placeholder to loading and calls
 * startLoadData again, so only a later loadComplete call moves it out of the loading state.
 */
package com.tencent.tv.qie.player.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.demandvideo.R

abstract class BaseLiveListWidget : FrameLayout {

    /**
     * State codes passed to setExceptionMsg; any other value only makes the placeholder visible
     * and changes nothing else.
     */
    var EMPTY_DATA = 0
        private set
    val  ERROR_DATA = 1
    val LOADING_DATA = 2


    private val mAbsEmptyView: View
    val mListView: RecyclerView


    constructor(context: Context) : super(context)

    /**
     * With no primary constructor, this block runs inside each secondary constructor after its
     * super call, so every way of building the widget inflates the layout and fills both view
     * fields.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_live_list, this)

        mListView = findViewById<RecyclerView>(R.id.live_list)
        mAbsEmptyView = findViewById<View>(R.id.abs_empty_view)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    abstract fun initAdapter()
    abstract fun startLoadData();


    /**
     * Runs on every attach, so detaching and reattaching the widget calls initAdapter again.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initAdapter();
    }

    /**
     * Both retry handlers show the loading state before reloading, then record the click for
     * analytics.
     */
    private fun retryFromError(view: View) {
        setExceptionMsg(mAbsEmptyView, LOADING_DATA)
        startLoadData()
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private fun   retryFromEmpty(view: View) {
        setExceptionMsg(mAbsEmptyView, LOADING_DATA)
        startLoadData()
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Shows the empty, error or loading state in the placeholder view
    private fun setExceptionMsg(view: View, state: Int) {
        // The placeholder is made visible for every state, since only loadComplete hides it once
        // data arrives.
        if (view.visibility == View.GONE) {
            view.visibility = View.VISIBLE
        }
        if (state == EMPTY_DATA) {
            view.findViewById<TextView>(R.id.exception_msg).text = " 没有数据,"
            view.findViewById<TextView>(R.id.exception_try).text = "重试"
            view.findViewById<View>(R.id.exeption_pb).visibility = View.GONE
            view.findViewById<ImageView>(R.id.exception_img).visibility = View.VISIBLE
            // Empty and error each attach their own retry listener; the loading state blanks the
            // retry text but leaves the previous listener in place.
            view.findViewById<TextView>(R.id.exception_try).setOnClickListener { v -> retryFromEmpty(v) }
            view.findViewById<ImageView>(R.id.exception_img)
                .setImageResource(R.drawable.image_info)

        } else if (state == ERROR_DATA) {
            view.findViewById<TextView>(R.id.exception_msg).text = " 加载失败,"
            view.findViewById<TextView>(R.id.exception_try).text = "重试"
            view.findViewById<View>(R.id.exeption_pb).visibility = View.GONE
            view.findViewById<ImageView>(R.id.exception_img).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.exception_try).isClickable = true
            view.findViewById<TextView>(R.id.exception_try).setOnClickListener { v -> retryFromError(v) }
            view.findViewById<ImageView>(R.id.exception_img)
                .setImageResource(R.drawable.image_error)

        } else if (state == LOADING_DATA) {
            view.findViewById<TextView>(R.id.exception_msg).text = " 正在加载"
            view.findViewById<TextView>(R.id.exception_try).text = ""
            view.findViewById<View>(R.id.exeption_pb).visibility = View.VISIBLE
            view.findViewById<View>(R.id.exception_img).visibility = View.GONE
        }
    }

    /**
     * A failed result shows the error state whatever the list holds. A successful one shows the
     * empty state for a null or empty list and hides the placeholder otherwise. For example,
     * loadComplete(emptyList()) uses the default result true, finds the list empty, and shows the
     * empty message with retry wired to retryFromEmpty.
     */
    fun loadComplete(list: List<*>?, result: Boolean = true) {
        if (result)
        {
            if (list == null || list.isEmpty()) {
                setExceptionMsg(mAbsEmptyView, EMPTY_DATA)
            } else {
                mAbsEmptyView.visibility = View.GONE
            }
        } else {
            setExceptionMsg(mAbsEmptyView, ERROR_DATA)
        }
    }

}
