/*
 * Shows a bottom-anchored dialog that lists function names as rows, with an optional title above
 * them and a cancel button. newInstance puts the title and the names into the fragment arguments.
 * initView reads them back, fills functionItems, shows or hides the header and divider, and binds
 * ToolsAdapter to the RecyclerView. onStart sizes the window from rowCount plus the number of
 * items, so the height is only right if initView has filled the list first. Tapping a row passes
 * its name to the registered OnFunctionClickListener and closes the dialog shortly after; tapping
 * cancel closes it at once.
 */
package tv.douyu.view.dialog

import android.os.Bundle
import android.text.TextUtils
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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.util.getDp
import tv.douyu.base.BaseDialogFragment
import tv.douyu.base.R

class QieBottomToolsDialog : BaseDialogFragment() {
    private var functionClickListener: OnFunctionClickListener? = null
    private lateinit var headerView: TextView
    private lateinit var dividerView: View
    private lateinit var functionRecycler: RecyclerView
    private lateinit var cancelView: TextView
    /**
     * Counts the rows that are not functions: it starts at 1 and initView adds one when a header
     * is shown. onStart adds the item count to it to size the window.
     */
    private var rowCount = 1

    //适配器
    private val toolsAdapter: ToolsAdapter by lazy {
        createToolsAdapter()
    }

    /**
     * Stays empty until initView copies the "functions_list" argument into it; its size also sets
     * the window height in onStart.
     */
    private val functionItems: ArrayList<String> by lazy {
        createItemList()
    }

    companion object {
        /**
         *
         * 直播间弹框菜单工具
         *
         * @param headerText 是弹窗标题
         * @param func 列表功能
         */
        fun newInstance(headerText: String?, func: ArrayList<String>?): QieBottomToolsDialog {
            // Either argument may be null: a null or empty title hides the header, and a null list
            // leaves the dialog with no function rows.
            val dialog = QieBottomToolsDialog()
            val args = Bundle()
            args.putString("header_text", headerText)
            args.putStringArrayList("functions_list", func)
            dialog.arguments = args
            return dialog
        }
    }

    private fun createItemList(): ArrayList<String> {
        return ArrayList()
    }

    private fun createToolsAdapter(): ToolsAdapter {
        return ToolsAdapter();
    }

    //条目点击
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int) {
        // The listener gets the tapped row's name; with no listener the tap only closes the
        // dialog.
        if (functionClickListener != null) {
            functionClickListener?.onFuncClick(adapter.data[pos] as String)
        }
        // Dismissal runs 50 ms after the listener; dismissIfAdded skips it if the fragment is no
        // longer added by then.
        functionRecycler.postDelayed({ dismissIfAdded() }, 50)
    }

    //取消点击
    private fun onCancelClick(view: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun initViews(rootView: View) {
        headerView = rootView.findViewById(R.id.tv_header)
        dividerView = rootView.findViewById(R.id.view_line)
        functionRecycler = rootView.findViewById(R.id.rv_function)
        cancelView = rootView.findViewById(R.id.tv_cancel)
    }

    override fun initView() {
        val rootView = requireView()
        initViews(rootView)
        val headerText = arguments?.getString("header_text")
        val funcItem = arguments?.getStringArrayList("functions_list")
        funcItem?.let { functionItems.addAll(it) }
        // A non-empty title takes one extra row of height, on top of the base row.
        if (!TextUtils.isEmpty(headerText)) {
            rowCount++
        }
        if (TextUtils.isEmpty(headerText)) {
            headerView.visibility = View.GONE
            dividerView.visibility = View.GONE
        } else {
            headerView.visibility = View.VISIBLE
            dividerView.visibility = View.VISIBLE
            headerView.text = headerText
        }
        functionRecycler.layoutManager = LinearLayoutManager(mActivity)
        toolsAdapter.bindToRecyclerView(functionRecycler)
        // The cast only widens the static element type to the adapter's nullable String; it
        // creates no new list.
        toolsAdapter.setNewData(functionItems as MutableList<String?>)
        toolsAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        cancelView.setOnClickListener {
            onCancelClick(it)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_bottom_tool
    }


    private fun hideNavigation() {
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
    }

    /**
     * Reports the base immersion bar as disabled; hideNavigation hides the navigation bar instead,
     * each time the dialog resumes.
     */
    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        hideNavigation()
    }

    override fun onStart() {
        super.onStart()
        val rows = rowCount + functionItems.size
        mWindow.setGravity(Gravity.BOTTOM)
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        // Each row is getDp(53) high, plus getDp(10) in all; for example, a title and 3 functions
        // give rows = 2 + 3 = 5, so the height is getDp(53) * 5 + getDp(10).
        mHeight = getDp(53) * rows + getDp(10)
        mWindow.setLayout(mWidth, mHeight)
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    private fun dismissIfAdded() {
        if (this.isAdded) {
            dismiss()
        }
    }

    /**
     * 列表点击
     */
    interface OnFunctionClickListener {
        fun onFuncClick(function: String?)
    }

    fun setOnFunctionClickListener(functionClickListener: OnFunctionClickListener) {
        this.functionClickListener = functionClickListener
    }

    /**
     * Puts each function name into the tv_function text of the item_bottom_tools_func layout.
     */
    class ToolsAdapter :
        BaseQuickAdapter<String?, BaseViewHolder>(R.layout.item_bottom_tools_func) {
        override fun convert(helper: BaseViewHolder?, functionName: String?) {
            helper?.setText(R.id.tv_function, functionName)
        }

    }
}
