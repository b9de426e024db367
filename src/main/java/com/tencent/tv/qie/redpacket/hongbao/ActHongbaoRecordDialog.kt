/*
 * Shows a bottom-anchored dialog listing the user's sent red-packet records. It uses the same
 * portrait forcing in show and the same screen-based height in onStart as ActHongbaoDialog.
 * onViewCreated styles the header, makes the back button dismiss and sets up the list with an
 * empty view. It then requests "v1/user_packs/send_log", and a successful response replaces the
 * list contents.
 */
package com.tencent.tv.qie.redpacket.hongbao

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.redpacket.R
import com.tencent.tv.qie.redpacket.bean.HongbaoRecordBean
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.Util
import tv.douyu.base.BaseDialogFragment
import tv.douyu.misc.search.DividerItemDecoration

class ActHongbaoRecordDialog : BaseDialogFragment() {

    override fun setLayoutId(): Int = R.layout.dialog_hb_record

    private lateinit var title_bg: View
    private lateinit var mBackBtn: ImageView
    private lateinit var mRecordList: RecyclerView
    /**
     * Created in onViewCreated, before loadData runs, because the request callback writes into it.
     */
    private lateinit var mAdapter: ActHongbaoRecordAdapter

    override fun onStart() {
        super.onStart()
        val window = mWindow
        val params = window.attributes
        params.dimAmount = 0f
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        //如果当前界面是竖盘,获取竖版下边栏的高度是228dp,如果是横屏，获取横版下边栏的高度是204dp
        val height: Int = if (requireActivity().javaClass.simpleName.contains("Portrait")) {
            // For a portrait host the height is the real screen height minus 228dp. For example, a
            // 2340px screen at density 3 gives 1656px.
            val bottom = Util.dip2px(mActivity, 228f)
            ScreenUtil.getRealHeight(activity) - bottom.toInt()
        } else {
            if ((activity != null && activity!!.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)) {
                ScreenUtil.getRealHeight(activity)
            } else {
                ScreenUtil.getScreenWidth(activity)
            }
            // For other hosts the height is DisPlayUtil's screen height minus 204dp.
            val screenHeight = DisPlayUtil.getScreenHeight(context)
            screenHeight - DisPlayUtil.dip2px(context, 204f)
        }
        params.height = height
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // Assigning the modified attributes back to the window is what applies them.
        window.attributes = params
        dialog?.setCancelable(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        // Uses the same class-name test as onStart, so the header style matches the chosen height.
        val isPor = requireActivity().javaClass.simpleName.contains("Portrait")
        if (isPor) {
            title_bg.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.white_header_10_bg)
        } else {
            title_bg.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
        }
        mBackBtn.setOnClickListener {
            dismiss()
        }
        mRecordList.layoutManager = LinearLayoutManager(context)
        mAdapter = ActHongbaoRecordAdapter()
        // The empty layout is shown whenever the list has no rows: before the request returns, and
        // when the response list is empty.
        mAdapter.emptyView = View.inflate(context, R.layout.empty_view_goal, null)
        mAdapter.bindToRecyclerView(mRecordList)
        // The adapter starts with no data, so the empty view is displayed until the request
        // succeeds.
        mAdapter.setNewData(null)
        mRecordList.addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
        loadData()
    }

    private fun initViews(view: View) {
        title_bg = view.findViewById(R.id.title_bg)
        mBackBtn = view.findViewById(R.id.mBackBtn)
        mRecordList = view.findViewById(R.id.mRecordList)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val currentActivity = QieActivityManager.getInstance().currentActivity()
        if (currentActivity == null || currentActivity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            QieActivityManager.getInstance().currentActivity()?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.show(manager, tag)
    }

    private fun loadData() {
        QieNetClient2.getIns().put()
            .GET("v1/user_packs/send_log",object : QieEasyListener2<HongbaoRecordBean>(this) {
                override fun onQieSuccess(qieResult: QieResult<HongbaoRecordBean>) {
                    // The whole data set is replaced rather than appended, so there is no paging
                    // beyond this single request.
                    mAdapter.setNewData(qieResult.data.list)
                }
            })
    }
}
