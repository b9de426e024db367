/*
 * Shows a bottom-anchored dialog that lists the function names passed in its arguments, with an
 * optional header row above them. initView reads the arguments, fills mDatas, binds the list and
 * sets mBlockNum. onStart then sizes the window from those two fields. Tapping a row passes its
 * text to the registered OnFunctionClickListener and closes the dialog 50 ms later, and the cancel
 * view closes it at once.
 */
package com.tencent.tv.qie.dynamic.fragment

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.dynamic.R
import com.tencent.tv.qie.util.getDp

import tv.douyu.base.BaseDialogFragment

/**
 * 动态底部工具栏弹窗
 */
class DynamicBottomToolsDialog : BaseDialogFragment() {

    /**
     * 块数
     */
    private var mBlockNum = 1

    /**
     * 工具功能列表
     */
    private val mAdapter: ToolsAdapter by lazy { ToolsAdapter() }

    /**
     * 功能列表内容
     */
    private val mDatas: ArrayList<String> by lazy {
        ArrayList<String>()
    }

    /**
     * 功能点击回调事件
     */
    private var mOnFunctionClickListener: OnFunctionClickListener? = null

    override fun setLayoutId(): Int {
        return R.layout.dialog_bottom_tool
    }

    /**
     * Returning false turns off the base class's immersion handling, so the dialog hides only the
     * navigation bar, in hideNavigation.
     */
    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    private fun hideNavigation() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
    }

    /**
     * Runs on every resume, so the navigation bar is hidden again each time the dialog comes back
     * to the foreground.
     */
    override fun onResume() {
        super.onResume()
        hideNavigation()
    }

    override fun initView() {
        val headerText = arguments?.getString("header_text")
        // If either argument is missing, the list stays empty and no header is shown.
        val functionList = arguments?.getStringArrayList("functions_list")
        functionList?.let {
            mDatas.addAll(it)
        }

        // A non-empty header adds one block to the height computed in onStart.
        if (!headerText.isNullOrEmpty()) {
            mBlockNum++
        }

        if (headerText.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_header).visibility = View.GONE
            requireView().findViewById<View>(R.id.view_line).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_header).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.view_line).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_header).text = headerText
        }

        val mLayoutManager = LinearLayoutManager(mActivity)
        requireView().findViewById<RecyclerView>(R.id.rv_function).layoutManager = mLayoutManager
        mAdapter.bindToRecyclerView(requireView().findViewById(R.id.rv_function))
        mAdapter.setNewData(mDatas)
        // The clicked position indexes the adapter's own data, which was filled from mDatas.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            mOnFunctionClickListener?.onFuncClick(adapter.data[position] as String)
            // 延迟关闭弹窗
            requireView().findViewById<RecyclerView>(R.id.rv_function).postDelayed({
                // Skips dismiss if the fragment is no longer added when the 50 ms delay ends.
                if (isAdded) {
                    dismiss()
                }
            }, 50)
        }

        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // For example, a header and 3 functions give mBlockNum 2 and blockNum 5, so the height is
        // 5 × 53dp + 10dp = 275dp.
        val blockNum = mBlockNum + mDatas.size
        mWindow.setGravity(Gravity.BOTTOM)
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        mHeight =
            blockNum * getDp(53) + getDp(10)
        mWindow.setLayout(mWidth, mHeight)
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    interface OnFunctionClickListener {
        fun onFuncClick(func: String?)
    }

    fun setOnFunctionClickListener(onFunctionClickListener: OnFunctionClickListener) {
        mOnFunctionClickListener = onFunctionClickListener
    }

    class ToolsAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_bottom_tools_func) {
        /**
         * Writes each function name into tv_function, and a null holder is skipped.
         */
        override fun convert(helper: BaseViewHolder?, item: String?) {
            helper?.setText(R.id.tv_function, item)
        }

    }
}
