/*
 * Shows a list of VideoLabelBean tags in a TagFlowLayout that starts at a fixed one-row height and
 * can be expanded with a button. Each constructor inflates the layout and binds the child views,
 * and initShow must then be called to attach the adapter and listeners. When the flow layout first
 * reports a nonzero tag width, adjustLineMode posts a message once. All size and visibility
 * changes run in updateHandler, and isOpen tracks whether the tags are expanded. Tag clicks are
 * passed on to an optional outside listener.
 */
package com.tencent.tv.qie.demandvideo.player

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.demandvideo.R
import com.tencent.tv.qie.player.ui.FlowLayout.FlowLayout
import com.tencent.tv.qie.player.ui.FlowLayout.TagAdapter
import com.tencent.tv.qie.player.ui.FlowLayout.TagFlowLayout
import com.tencent.tv.qie.util.Util
import tv.douyu.model.bean.VideoLabelBean

class VideoLabelWidget: FrameLayout {
    /**
     * All three constructors do the same work: they inflate with this as the root, so the children
     * attach to the frame, then look up the child views.
     */
    constructor(context: Context,attrs: AttributeSet, defStyle:Int) : super(context, attrs,defStyle){
        val view: View =
            LayoutInflater.from(getContext()).inflate(R.layout.video_label_widget, this)
        initViews(view)
    }

    constructor(context: Context,attrs: AttributeSet) : super(context, attrs){
        val view: View =
            LayoutInflater.from(getContext()).inflate(R.layout.video_label_widget, this)
        initViews(view)
    }

    constructor(context: Context) : super(context){
        val view: View =
            LayoutInflater.from(getContext()).inflate(R.layout.video_label_widget, this)
        initViews(view)
    }

    private lateinit var flow_layput:TagFlowLayout
    private lateinit var iv_expand:ImageView
    private lateinit var rl_expand:RelativeLayout
    /**
     * Zero means not measured yet. Once it is set, adjustLineMode does nothing more, so a later
     * initShow keeps the first line mode unless a caller resets this to 0.
     */
    var mTagWidth=0
    /**
     * Changed only inside handleMessage, so it flips when the queued message runs, not at the
     * moment of the click.
     */
    private var isOpen=false
    private var mOnTagClickListener: TagFlowLayout.OnTagClickListener? = null

    fun setOnTagClickListener(mOnTagClickListener: TagFlowLayout.OnTagClickListener?) {
        this.mOnTagClickListener = mOnTagClickListener
        if (null != mOnTagClickListener) {
            // A null listener leaves clickability as it was; it is never set back to false.
            isClickable = true
        }
    }

    private fun initViews(view: View) {
        flow_layput=view.findViewById<TagFlowLayout>(R.id.flow_layput)
        iv_expand=view.findViewById<ImageView>(R.id.iv_expand)
        rl_expand=view.findViewById<RelativeLayout>(R.id.rl_expand)

    }

     fun initShow(list:List<VideoLabelBean>) {
        flow_layput.setAdapter(object : TagAdapter<VideoLabelBean>(list) {
            override fun getView(
                parent: FlowLayout,
                position: Int,
                t:VideoLabelBean
            ): View {
                // Each tag becomes its own TextView, and its text is the letter_tag format string
                // filled with t.tag.
                val tv = inflate(
                    getContext(),
                    R.layout.view_item_video_label,
                    null
                ) as TextView
                val format = getContext().getString(R.string.letter_tag)
                tv.setText(String.format(format,t.tag))
                return tv
            }
        })


        // Runs adjustLineMode every time the tags change, but its mTagWidth guard lets it act only
        // once.
        flow_layput.setOnTagChangeListener({            //需要调整为几行样式
            adjustLineMode()
        })
        // The lambda's result is dispatchTagClick's Boolean, which is always true.
        flow_layput.setOnTagClickListener { view, position, parent ->
            dispatchTagClick(view, position, parent)
        }
        rl_expand.setOnClickListener {
            onExpandClick(it)
        }

    }

    fun onExpandClick(view: View) {

        // The choice uses isOpen at click time. Two clicks before the handler runs both send the
        // same message.
        if (!isOpen) {
            updateHandler.sendEmptyMessage(SET_LINE_MORE)
        } else {
            updateHandler.sendEmptyMessage(SET_LINE_ONE)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 行模式调整
     */
    private fun adjustLineMode(){
        // With T = dip2px(314.5f), a tag width of 1000 against a T of 944 posts LINE_MORE, and a
        // width of 500 posts LINE_ONE. The second condition is the exact opposite of the first, so
        // exactly one message is sent.
        if(flow_layput.getTagWidth()!=0&&mTagWidth==0){
            mTagWidth=flow_layput.getTagWidth()
            //控件的高度大于一行需要显示两行
            if (mTagWidth >= Util.dip2px(
                    getContext(),
                    314.5f
            )
            ) {
                updateHandler.sendEmptyMessage(LINE_MORE)
            } else if (mTagWidth < Util.dip2px(
                    getContext(),
                    314.5f
            )
            ) {
                updateHandler.sendEmptyMessage(LINE_ONE)
            }
        }

    }

    /**
     * 标签点击监听事件分发
     */
    private fun dispatchTagClick(
        view: View, position: Int,
        parent: FlowLayout
    ): Boolean {
        if (null != mOnTagClickListener) {
            mOnTagClickListener!!.onTagClick(view, position, parent)
        }
        // Returns true whether or not a listener is set.
        return true
    }
    /**
     * Message codes, compared only against msg.what in handleMessage.
     */
    private val LINE_ONE:Int= 273
    private val LINE_MORE:Int= 546
    private val SET_LINE_MORE:Int= 819
    private val SET_LINE_ONE:Int= 1092

    /**
     * Made with no Looper argument, so it runs messages on the thread that built the widget. That
     * thread is the one allowed to change these views.
     */
    var updateHandler: Handler = @SuppressLint("HandlerLeak") object : Handler() {
            override fun handleMessage(msg:Message) {
                super.handleMessage(msg)
                if (msg.what == LINE_MORE) {
                    // The cast requires the flow layout's parent in video_label_widget to be a
                    // RelativeLayout; any other parent throws ClassCastException.
                    val params = flow_layput.getLayoutParams() as RelativeLayout.LayoutParams
                    params.width=Util.dip2px(context, 314.5f).toInt()
                    // Collapsed height is 34dp when the tags need more than one row, and the
                    // expand button is shown.
                    params.height=Util.dip2px(context, 34f).toInt()
                    flow_layput.setLayoutParams(params)

                    rl_expand.visibility=View.VISIBLE
                }else if(msg.what == LINE_ONE){
                    //隐藏按钮
                    val params = flow_layput.getLayoutParams() as RelativeLayout.LayoutParams
                    params.width=Util.dip2px(context, 314.5f).toInt()
                    params.height=Util.dip2px(context, 35f).toInt()
                    flow_layput.setLayoutParams(params)
                    // INVISIBLE hides the button but keeps its space in the layout.
                    rl_expand.visibility=View.INVISIBLE

                }else  if(msg.what == SET_LINE_MORE){

                    // A rotation of 180 marks the expanded state, and WRAP_CONTENT lets every row
                    // show.
                    iv_expand.rotation=180F

                    val params = flow_layput.getLayoutParams() as RelativeLayout.LayoutParams
                    params.width=Util.dip2px(context, 314.5f).toInt()
                    params.height=ViewGroup.LayoutParams.WRAP_CONTENT
                    flow_layput.setLayoutParams(params)
                    isOpen=true
                }else if(msg.what == SET_LINE_ONE){

                    // Collapses back to the fixed 35dp height and resets the arrow.
                    iv_expand.rotation=0F

                    val params = flow_layput.getLayoutParams() as RelativeLayout.LayoutParams
                    params.width=Util.dip2px(context, 314.5f).toInt()
                    params.height=Util.dip2px(context, 35f).toInt()
                    flow_layput.setLayoutParams(params)
                    isOpen=false
                }
            }
        }



}
