/*
 * A dialog pinned to the right edge lets the user pick how long to bar the person named in
 * managerBean from the room, then submits that choice. A three-column grid lists fixed durations
 * in seconds. Tapping one stores it in currentTime and redraws the grid so that only the matching
 * cell is selected. The confirm button checks that a duration was picked, asks
 * RoomManagerViewModel to apply it in the current room, and closes the dialog.
 */
package com.tencent.tv.qie.qiedanmu.room

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.BaseDialogFragment
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.qiedanmu.R
import com.tencent.tv.qie.qiedanmu.style.DanmukuListView
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders

import tv.douyu.base.util.ToastUtil

class ForbiddenInDialogFragment : BaseDialogFragment() {
    /**
     * Selected duration in seconds; 0 means nothing has been chosen yet, which the confirm button
     * rejects with a toast.
     */
    var currentTime: Int = 0;
    private lateinit var rv_list: RecyclerView
    private lateinit var btn_launch: TextView
    /**
     * Must be set, with a non-null nickname, before confirm is pressed with a duration selected,
     * because both are read with !!.
     */
    var managerBean: RoomManagerDialog.RoomManagerBean? = null

    override fun getLayoutRes(): Int {
        return R.layout.forbidden_in_dialog_fragment;
    }

    /**
     * Fixed 336dp width with full height; together with right gravity and the RightDialog window
     * animation, the dialog appears as a side panel.
     */
    override fun getWidth(): Int = Util.dp2px(336f).toInt()

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getGravity(): Int {
        return Gravity.RIGHT;
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.setWindowAnimations(R.style.RightDialog);
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view)
        btn_launch.setOnClickListener { onConfirmForbidClick(it) }

        rv_list.layoutManager = GridLayoutManager(context, 3);
        val adapter = object : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_forbidden_time) {

            override fun convert(helper: BaseViewHolder, time: Int) {
                helper.setText(R.id.tv_time, DateUtils.getTimeDetailDay(time))
                // Selection is derived from currentTime on each bind rather than stored per item,
                // so redrawing the list is enough to move the highlight.
                helper.getView<View>(R.id.tv_time).isSelected = (currentTime == time)
            }

        }
        adapter.bindToRecyclerView(rv_list)
        // Durations in seconds: 1800 is 30 minutes, and 3 * 24 * 60 * 60 = 259200 is three days.
        val list = mutableListOf(1800, 1 * 60 * 60, 8 * 60 * 60, 24 * 60 * 60, 3 * 24 * 60 * 60, 7 * 24 * 60 * 60, 30 * 24 * 60 * 60);
        adapter.setNewData(list);
        adapter.setOnItemClickListener { clickedAdapter, view, position ->
            onTimeItemClick(list, clickedAdapter, view, position);
        }
    }

    private fun onTimeItemClick(
        list: MutableList<Int>,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        currentTime = list[position]
        // A full refresh is needed because the previously selected cell must also be rebound to
        // lose its highlight.
        adapter.notifyDataSetChanged();
    }

    private fun onConfirmForbidClick(view: View) {
        if (currentTime == 0) {
            ToastUtil.getInstance().toast("请选择禁入时长")
        } else {
            // The activity-scoped ViewModel sends the request with the room id held in
            // DanmukuListView. The callbacks only show toasts, with the server's message on
            // failure.
            ViewModelProviders.of(activity)
                .get(RoomManagerViewModel::class.java)
                .forbiddenIn(
                    DanmukuListView.mRoomId,
                    managerBean!!.nickname!!,
                    currentTime,
                    object : QieEasyListener2<String>() {
                        override fun onFailure(qieResult: QieResult<String>) {
                            super.onFailure(qieResult)
                            ToastUtil.getInstance().toast(qieResult.msg)
                        }

                        override fun onQieSuccess(qieResult: QieResult<String>) {
                            ToastUtil.getInstance().toast("成功禁止用户访问")
                        }
                    })
            // The dialog closes right after the request is issued, so the result toast appears
            // after the dialog is gone.
            dismiss()
        }
        // The click is recorded for analytics whether or not a duration was selected.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private fun initViews(view: View) {
        rv_list = view.findViewById(R.id.rv_list)
        btn_launch = view.findViewById(R.id.btn_launch)
    }
}
