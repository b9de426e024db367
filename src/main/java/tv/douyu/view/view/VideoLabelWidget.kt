/*
 * Shows a list of labels as "#tag" chips in a tag flow layout and lets the user expand or collapse
 * that row. Each constructor inflates the same layout, then initShow binds the adapter and
 * listeners. Every size change goes through updateHandler messages. When the flow layout first
 * reports a nonzero tag width, the widget compares it with 314.5dp: a wider row shows the expand
 * control at 34dp height, a narrower one hides it at 35dp. Tapping the control switches between
 * wrap-content height and 35dp, and tag taps are passed to the listener given to
 * setOnTagClickListener.
 */
package tv.douyu.view.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.Util

import kotlinx.android.synthetic.main.video_label_widget.*

import tv.douyu.model.bean.VideoLabelBean
import com.tencent.tv.qie.player.ui.FlowLayout.FlowLayout
import com.tencent.tv.qie.player.ui.FlowLayout.TagAdapter
import com.tencent.tv.qie.player.ui.FlowLayout.TagFlowLayout

class VideoLabelWidget : FrameLayout{
    private var tagClickListener: TagFlowLayout.OnTagClickListener? = null
    /**
     * Stays zero until the first nonzero tag width is captured; after that onTagChange skips its
     * check, so the expand decision is made only once per instance.
     */
    var mTagWidth = 0
    /**
     * The codes are 273, 546, 819 and 1092, all distinct, so the handler's branches never overlap.
     */
    internal val msgHideExpand = 273
    internal val msgShowExpand = msgHideExpand * 2
    internal val msgExpand = msgHideExpand * 3
    internal val msgCollapse = msgExpand + msgHideExpand
    internal var expanded = false
    /**
     * Created with no explicit Looper, so it is bound to the looper of the thread that builds the
     * widget, and the layout updates run there.
     */
    var updateHandler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                msgShowExpand -> {
                    // The cast requires flow_layput's parent to be a RelativeLayout; any other
                    // parent makes this throw ClassCastException.
                    val params = flow_layput.getLayoutParams() as RelativeLayout.LayoutParams
                    params.width = Util.dip2px(context, 314.5f).toInt()
                    params.height = Util.dip2px(context, 34f).toInt()
                    flow_layput.setLayoutParams(params)

                    rl_expand.visibility = VISIBLE
                }
                msgHideExpand -> {
                    val params = flow_layput.getLayoutParams() as RelativeLayout.LayoutParams
                    params.width = Util.dip2px(context, 314.5f).toInt()
                    params.height = Util.dip2px(context, 35f).toInt()
                    flow_layput.setLayoutParams(params)

                    rl_expand.visibility = INVISIBLE
                }
                msgExpand -> {
                    // Turning the arrow 180 degrees marks the row as open; the collapse branch
                    // turns it back to 0.
                    iv_expand.setRotation(180f)
                    val params = flow_layput.getLayoutParams() as RelativeLayout.LayoutParams
                    params.width = Util.dip2px(context, 314.5f).toInt()
                    // Wrap-content lets the row grow to fit every wrapped line of tags.
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    flow_layput.setLayoutParams(params)
                    expanded = true
                }
                msgCollapse -> {
                    iv_expand.setRotation(0f)
                    val params = flow_layput.getLayoutParams() as RelativeLayout.LayoutParams
                    params.width = Util.dip2px(context, 314.5f).toInt()
                    params.height = Util.dip2px(context, 35f).toInt()
                    flow_layput.setLayoutParams(params)

                    expanded = false
                }
            }
        }
    }



    constructor(context: Context) : super(context){
        LayoutInflater.from(context).inflate(R.layout.video_label_widget,this)
    }
    constructor(context: Context, attrs: AttributeSet) :super(context, attrs){
        LayoutInflater.from(context).inflate(R.layout.video_label_widget,this)
    }
    constructor(context: Context, attrs: AttributeSet, defStyle: Int):super(context, attrs, defStyle){
        LayoutInflater.from(context).inflate(R.layout.video_label_widget,this)
    }
    /**
     * Each call replaces the adapter and all three listeners, so calling it again rebinds a new
     * list.
     */
    fun initShow(mList: List<VideoLabelBean>) {

        flow_layput.setAdapter(object : TagAdapter<VideoLabelBean>(mList) {
            override fun getView(parent: FlowLayout, position: Int, bean: VideoLabelBean): View {
                val tv = View.inflate(context, R.layout.view_item_video_label, null) as TextView
                tv.text = "#" + bean.tag
                return tv
            }
        })

        flow_layput.setOnTagChangeListener(object : TagFlowLayout.OnTagChangeListener {
            override fun onTagChange() {
                // Runs only while no width has been stored and the layout has measured a real one.
                if (flow_layput.tagWidth != 0 && mTagWidth == 0) {
                    mTagWidth = flow_layput.getTagWidth()
                    // Example: at density 2, 314.5dp is 629px, so a 700px tag width shows the
                    // expand control and a 500px width hides it.
                    if (mTagWidth >= Util.dip2px(context, 314.5f)) {
                        updateHandler.sendEmptyMessage(msgShowExpand)
                    } else if (mTagWidth < Util.dip2px(context, 314.5f)) {
                        updateHandler.sendEmptyMessage(msgHideExpand)
                    }
                }
            }

        })
        flow_layput.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                if (tagClickListener != null) {
                    tagClickListener?.onTagClick(view, position, parent)
                }
                // Returns true even with no listener set, so the tap is always reported as
                // handled.
                return true
            }
        })
        rl_expand.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                // The expanded flag is changed by the handler, not here, so it flips only once the
                // posted message runs.
                if (!expanded) {
                    updateHandler.sendEmptyMessage(msgExpand)
                } else {
                    updateHandler.sendEmptyMessage(msgCollapse)
                }
            }
        })
    }

    /**
     * 点击的回调接口
     * @param onTagClickListener
     */
    fun setOnTagClickListener(onTagClickListener: TagFlowLayout.OnTagClickListener?) {
        // The listener is read when a tag is tapped, so it may be set before or after initShow.
        tagClickListener = onTagClickListener
        if (null != onTagClickListener) {
            isClickable = true
        }
    }
}
