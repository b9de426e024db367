/*
 * Shows the circles a post can be published to and keeps a single selection. Each attach to a
 * window clears the selection, builds a new adapter and fetches circles through the
 * activity-scoped PostUploadModel, whose LiveData fills the adapter. Row binding reads mCheckState
 * and oldCircledId to draw the checkboxes. A click moves the selection and writes circleId for
 * callers to read.
 */
package com.tencent.qie.tv.community.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.qie.tv.community.R
import com.tencent.tv.qie.dynamic.bean.CircleItemBean
import com.tencent.tv.qie.dynamic.viewmodel.PostUploadModel
import com.tencent.tv.qie.util.ViewModelProviders
import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter
import tv.douyu.base.adapter.RecyclerViewHolder

class PublishCircleSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var rcv_list: RecyclerView
    var adapter: AbstractCommonSingleTypeAdapter<CircleItemBean>? = null
    var isShow: Boolean = false//是否在显示状态

    var circleId = "" //选中圈子的id

    var oldCircledId = "" //原始  选中的圈子的id

    /**
     * Holds adapter positions rather than circle ids, which is why it is cleared on every attach.
     */
    private val mCheckState = HashSet<Int>()//选中位置集合

    /**
     * Keeps the LiveData observer to one registration across repeated attaches; later attaches
     * push the current value into the new adapter directly.
     */
    private var circlesObserved = false

    /**
     * Resolved lazily from the host activity, so the context must be a FragmentActivity or the
     * cast throws on first use.
     */
    private val postUploadModel: PostUploadModel by lazy {
        ViewModelProviders.of(context as FragmentActivity).get(PostUploadModel::class.java)
    }


    init {

        val view = LayoutInflater.from(context).inflate(R.layout.publish_circle_select_layout, this)
        initViews(view)
    }

    private fun initViews(view: View) {
        rcv_list = view.findViewById<RecyclerView>(R.id.rcv_list)

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        circleId = ""
        mCheckState.clear()
        initRecycleView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isShow = false
    }

    private fun initRecycleView() {


        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rcv_list.layoutManager = layoutManager
        adapter = object : AbstractCommonSingleTypeAdapter<CircleItemBean>(context, R.layout.select_circle_item, layoutManager) {

            // Row of the last selection, which a click unchecks through notifyItemChanged. Because
            // it starts at 0, the first click also rebinds row 0.
            var lastIndex = 0
            override fun convert(holder: RecyclerViewHolder?, bean: CircleItemBean?) {

                holder?.getView<SimpleDraweeView>(R.id.avatar)?.setImageURI(bean?.image)

                holder?.setText(R.id.name, bean?.name)

                holder?.setCheckBox(R.id.cb_circel, mCheckState.contains(holder.adapterPosition))
                holder?.let {
                    if (mCheckState.contains(it.adapterPosition)) {
                        circleId = bean?.id.toString()
                    }
                }

                // Selecting row 5 after row 2 turns {2} into {5}, rebinds row 2 unchecked and sets
                // circleId. Clearing oldCircledId stops the preselection from re-checking its row
                // when that row is rebound.
                holder?.setOnClickListener(R.id.cb_circel) { v ->
                    mCheckState.remove(lastIndex)
                    mCheckState.add(holder!!.adapterPosition)
                    notifyItemChanged(lastIndex)
                    holder?.setCheckBox(R.id.cb_circel, true)
                    lastIndex = holder?.adapterPosition ?: 0
                    circleId = bean?.id.toString()
                    oldCircledId = ""
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }

                // A caller-set oldCircledId checks the matching row and records it as lastIndex,
                // so the first click clears it; mCheckState and circleId are not changed here.
                if (oldCircledId.isNotEmpty() && oldCircledId == bean?.id) {
                    holder?.setCheckBox(R.id.cb_circel, true)
                    lastIndex = holder?.adapterPosition ?: 0
                }
            }
        }

        rcv_list.adapter = adapter

        if (!circlesObserved) {
            circlesObserved = true
            postUploadModel.circles.observe(context as FragmentActivity, Observer {
                if (it?.data != null) {
                    adapter?.setmDatas(it.data ?: emptyList())
                }
            })
        } else {
            postUploadModel.circles.value?.data?.let { adapter?.setmDatas(it) }
        }

        // Circles are requested on every attach, after the adapter is in place, so results reach
        // it through the observer.
        postUploadModel.getCircles()
    }

    /**
     * 设置圈子的布局是显示还是隐藏
     */
    fun setCircleSelectViewVisibility(visibility: Int) {
        // While an existing adapter holds no circles, the request is ignored and isShow keeps its
        // value. Before the first attach the adapter is null, so the call goes through.
        if (adapter != null && adapter?.getCount()==0) {
            return
        }

        // Only VISIBLE counts as showing; INVISIBLE and GONE both set isShow to false.
        isShow = visibility == View.VISIBLE

        setVisibility(visibility)
    }

}
