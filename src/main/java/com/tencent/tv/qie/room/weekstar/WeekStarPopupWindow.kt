/*
 * Shows a full-width drop-down grid of categories from mUserList and reports the one the user
 * taps. Each call to show stores the selected tag and tells the listener the window is opening. It
 * then builds a fresh three-column grid and adapter over mUserList and anchors the window under
 * the given view. Tapping a cell reports its bean, records its cateId as the new tag, redraws the
 * grid and dismisses the window. Dismissing the window in any way calls the listener's dismiss.
 * Callers fill mUserList before show, or call updateData afterwards.
 */
package com.tencent.tv.qie.room.weekstar

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.StringUtils

import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter
import tv.douyu.base.adapter.RecyclerViewHolder
import tv.douyu.login.bean.RecorderTypeItemBean

class WeekStarPopupWindow(
    private val context: AppCompatActivity,
    private val listener: WeekStarPopupWindow.DialogFragmentListener
) :
    PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {


    /**
     * Stays null until the first show; onViewCreated replaces it with a new adapter on every show.
     */
    var adapter: AbstractCommonSingleTypeAdapter<RecorderTypeItemBean>? = null
    var rcvWeekStar: RecyclerView? = null
    var mUserList = ArrayList<RecorderTypeItemBean>()
    /**
     * Compared case-sensitively against each bean's cateId to choose the highlighted cell; a blank
     * value falls back to highlighting position 1.
     */
    var tagId = ""

    init {
        // The layout is inflated against the activity that QieActivityManager reports as current,
        // not against the constructor's context.
        contentView =
            View.inflate(
                QieActivityManager.getInstance().currentActivity(), R.layout.week_star_type_dialog_fragment,
                null
            )
        rcvWeekStar = contentView.findViewById(R.id.rcv_week_star)
        isOutsideTouchable = true
    }


    private fun onViewCreated() {
        // Three cells per row, so nine categories fill three rows.
        val gridLayoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        rcvWeekStar?.layoutManager = gridLayoutManager
        adapter = object : AbstractCommonSingleTypeAdapter<RecorderTypeItemBean>(
            context,
            R.layout.week_star_type_item,
            gridLayoutManager
        ) {
            override fun convert(viewHolder: RecyclerViewHolder?, bean: RecorderTypeItemBean?) {
                val rootItem = viewHolder?.getView<FrameLayout>(R.id.root_item)
                val name = viewHolder?.getView<TextView>(R.id.name)
                name?.text = bean?.cateName
                name?.setTextColor(
                    context.resources.getColor(
                        if (bean?.cateId.equals(
                                tagId, false
                            )
                        ) R.color.c7000BA else R.color.color_black_333333
                    )
                )
                // A null bean never matches, because tagId itself is never null.
                rootItem?.isSelected = bean?.cateId.equals(tagId, false)
                // With no tag chosen, the item at position 1 is shown as selected
                if (StringUtils.isBlank(tagId) && viewHolder?.adapterPosition == 1){
                    name?.setTextColor(
                        context.resources.getColor(
                            R.color.c7000BA
                        )
                    )
                    rootItem?.isSelected = true
                }
                else {
                    // Any other cell is coloured c7000BA, and its root is selected, only when its
                    // cateId equals tagId exactly; for example "12" matches "12" but not "12 ".
                    name?.setTextColor(
                        context.resources.getColor(
                            if (bean?.cateId.equals(
                                    tagId, false
                                )
                            ) R.color.c7000BA else R.color.color_black_333333
                        )
                    )
                    rootItem?.isSelected = bean?.cateId.equals(
                        tagId, false
                    )
                }
                viewHolder?.convertView?.setOnClickListener {
                    listener.selectItem(bean)
                    // A bean with a null cateId stores the string "null" here.
                    tagId = bean?.cateId.toString()
                    notifyDataSetChanged()
                    // Dismissing runs the listener set below, so listener.dismiss follows
                    // selectItem on every tap.
                    dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }

        }
        adapter!!.setmDatas(mUserList)
        rcvWeekStar?.adapter = adapter
        setOnDismissListener {
            listener.dismiss()
        }
    }


    /**
     * Assigns tagId before onViewCreated so that the first bind already highlights it.
     */
    fun show(parent: View, tagId: String) {
        this.tagId = tagId
        listener.show()
        onViewCreated()
        showAsDropDown(parent)
    }

    interface DialogFragmentListener {

        fun selectItem(item: RecorderTypeItemBean?)
        fun show()
        fun dismiss()
    }

    /**
     * Does nothing until show has created the adapter.
     */
    fun updateData() {
        adapter?.setmDatas(mUserList)
    }
}
