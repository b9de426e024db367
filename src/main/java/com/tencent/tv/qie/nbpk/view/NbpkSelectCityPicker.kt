/*
 * A slide-up panel with two lists that lets the user pick an area and then a city inside it. The
 * view is hidden until show is called. setAreaData fills the area list and loads the first area's
 * children into the city list. Tapping an area stores its id, clears the city id and swaps in that
 * area's children; tapping a city stores its id. Confirm hands both stored ids to the listener.
 * Confirm, cancel or a tap on the outer container each slide the panel down and hide the view.
 */
package com.tencent.tv.qie.nbpk.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.nbpk.adapter.NbpkAreaAdapter
import com.tencent.tv.qie.nbpk.bean.NbpkAreaBean
import com.tencent.tv.qie.util.Util

class NbpkSelectCityPicker : FrameLayout {

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        initView(context)
    }

    private var mContext: Context? = null
    private var mAreaList: List<NbpkAreaBean>? = null
    private val mAreaAdapter: NbpkAreaAdapter by lazy { NbpkAreaAdapter(0) }
    private val mCityAdapter: NbpkAreaAdapter by lazy { NbpkAreaAdapter(1) }
    /**
     * Both ids are kept only in these fields between taps and are read when confirm is pressed.
     */
    private var mAreaId = ""//区id
    private var mCityId = ""//市id

    /**
     * The view starts GONE, so nothing shows until show() runs. Each list gets its own
     * LinearLayoutManager because one layout manager cannot be attached to two RecyclerViews.
     */
    private fun initView(context: Context?) {
        mContext = context
        LayoutInflater.from(mContext).inflate(R.layout.nbpk_view_city_select, this)
        visibility = View.GONE
        var layoutManager = LinearLayoutManager(mContext)
        var rvPicker = findViewById<RecyclerView>(R.id.rv_province)
        rvPicker.layoutManager = layoutManager
        mAreaAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_province))

        layoutManager = LinearLayoutManager(mContext)
        rvPicker = findViewById<RecyclerView>(R.id.rv_city)
        rvPicker.layoutManager = layoutManager
        mCityAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_city))

        initListener()
    }

    private fun initListener() {
        findViewById<FrameLayout>(R.id.fl_container)!!.setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener {
            mOnConfirmClickListener?.onConfirm(
                    mAreaId,
                    mCityId
            )
            dismiss()
        }
        mAreaAdapter.setOnItemClickListener { _, _, position ->
            mAreaId = (mAreaAdapter.data[position] as NbpkAreaBean).aId!!
            // Clearing the city id means a city picked under the previous area is never confirmed
            // together with the new area id.
            mCityId = ""
            // The children are looked up by the same position in mAreaList, so this relies on the
            // adapter's data and mAreaList staying in the same order.
            mCityAdapter.setNewData(mAreaList?.get(position)?.childrens)
            mAreaList?.get(position)?.childrens?.let {
                if (!it.isNullOrEmpty()) {
                    // The city adapter's selection is reset only when the new area has children.
                    mCityAdapter.setSelectPos()
                }
            }
            mAreaAdapter.setSelectPos(position)
        }
        mCityAdapter.setOnItemClickListener { _, view, position ->
            val msg = mCityAdapter.data[position] as NbpkAreaBean
            mCityId = msg.aId
            mCityAdapter.setSelectPos(position)
        }
    }

    private var mOnConfirmClickListener: OnConfirmClickListener? = null

    fun setOnConfirmClickListener(onConfirmClickListener: OnConfirmClickListener) {
        mOnConfirmClickListener = onConfirmClickListener
    }

    /**
     * The view is made visible before the animation starts, so the panel is seen sliding from
     * 211dp below its resting place up to 0 over 300 ms.
     */
    fun show() {
        visibility = View.VISIBLE
        val tra: ObjectAnimator = ObjectAnimator.ofFloat(
                findViewById<ConstraintLayout>(R.id.cl_picker), "translationY",
                Util.dip2px(mContext, 211f).toFloat(), 0f
        );
        tra.setDuration(300);
        tra.start()
    }

    /**
     * This runs the reverse slide. GONE is set only in onAnimationEnd, so the panel stays visible
     * until it has moved fully out.
     */
    fun dismiss() {
        val tra: ObjectAnimator = ObjectAnimator.ofFloat(
                findViewById<ConstraintLayout>(R.id.cl_picker), "translationY",
                0f, Util.dip2px(mContext, 211f).toFloat()
        )

        tra.setDuration(300)
        tra.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                visibility = View.GONE
            }
        })
        tra.start()
    }

    /**
     * The stored ids are left unchanged. When the list is empty, the city list keeps whatever data
     * it already had.
     */
    fun setAreaData(areaList: List<NbpkAreaBean>) {
        mAreaList = areaList
        mAreaAdapter.setNewData(areaList)
        if (!areaList.isNullOrEmpty()) {
            mCityAdapter.setNewData(areaList[0].childrens)
        }

    }

    interface OnConfirmClickListener {
        fun onConfirm(areaId: String, cityId: String)
    }
}
