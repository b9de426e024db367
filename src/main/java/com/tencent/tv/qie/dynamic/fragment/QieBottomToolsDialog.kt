/*
 * Shows a bottom-anchored dialog listing function labels passed in through arguments, with an
 * optional header and a cancel button. initView reads the arguments, shows or hides the header and
 * fills the adapter, counting rows in mBlockNum and mDatas. onStart then sizes the window from
 * that count. Tapping a row hands its label to the registered OnFunctionClickListener and
 * dismisses the dialog shortly after, and each resume hides the navigation bar.
 */
package com.tencent.tv.qie.dynamic.fragment

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.dynamic.R
import com.tencent.tv.qie.util.getDp
import kotlinx.android.synthetic.main.dialog_bottom_tool.view.*
import tv.douyu.base.BaseDialogFragment

class QieBottomToolsDialog : BaseDialogFragment() {

    // rows shown in the dialog: the cancel button, an optional header and one per function
    private var mBlockNum = 1
    private val mAdapter by lazy {
        ToolsAdapter()
    }
    private val mDatas by lazy {
        arrayListOf<String>()
    }
    private var mOnFunctionClickListener: OnFunctionClickListener?=null
    /**
     * Binds each label string to the single text view of its row.
     */
    class ToolsAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_bottom_tools_func) {
        override fun convert(helper: BaseViewHolder?, item: String?) {
            helper?.setText(R.id.tv_function, item)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_bottom_tool
    }

    override fun initView() {
        val view = requireView()
        // Missing arguments leave the header null and the list empty, so only the cancel row is
        // counted.
        val header = arguments?.getString("header_text")
        val functions = arguments?.getStringArrayList("functions_list")
        functions?.let {
            mDatas.addAll(functions)
        }
        // Only a non-empty header adds a row; null and an empty string are both treated as no
        // header.
        if(!TextUtils.isEmpty(header)){
            mBlockNum++
        }
        if(TextUtils.isEmpty(header)){
           view.tv_header.visibility=View.GONE
           view.view_line.visibility=View.GONE
        }else{
            view.tv_header.visibility=View.VISIBLE
            view.view_line.visibility=View.VISIBLE
            view.tv_header.text=header
        }
        val layoutManager =LinearLayoutManager(mActivity)
        view.rv_function.layoutManager=layoutManager
        mAdapter.bindToRecyclerView(view.rv_function)
        mAdapter.setNewData(mDatas)
        // The listener gets the string shown in the tapped row; with no listener set, the tap only
        // dismisses the dialog.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            mOnFunctionClickListener?.onFuncClick(adapter.data[position] as String)
            // Dismissal waits 50 ms and checks isAdded, so it is skipped if the dialog was removed
            // in the meantime.
            view.rv_function.postDelayed(Runnable {
                if(isAdded){
                    dismiss()
                }
            },50)
        }

        view.tv_cancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The height is only right if initView has filled mBlockNum and mDatas before this runs.
        val rowNum = mBlockNum + mDatas.size
        mWindow.setGravity(Gravity.BOTTOM)
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        // Each row takes 53dp, plus 10dp extra; a header with three functions gives 2 + 3 = 5
        // rows, so 5 × 53 + 10 = 275dp.
        mHeight=getDp(53)*rowNum+ getDp(10)
        mWindow.setLayout(mWidth,mHeight)
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    interface OnFunctionClickListener{
        fun onFuncClick(func:String?)
    }
    fun setOnFunctionClickListener(onFunctionClickListener: OnFunctionClickListener){
        mOnFunctionClickListener=onFunctionClickListener
    }

    private fun hideNavigation() {
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }


    /**
     * The navigation bar is hidden again each time the dialog resumes.
     */
    override fun onResume() {
        super.onResume()
        hideNavigation()
    }


}
