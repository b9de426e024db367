/*
 * Shows a horizontal strip of selectable scheme tabs loaded from the app_api/v11/index request.
 * Once inflation finishes, loadData fetches the tabs, installs the adapter and selects the first
 * tab. Tapping a tab, or calling setSelected, changes the shared selectedType string. The adapter
 * then rebinds every row so that only the row whose type matches is bold. Taps and the initial
 * load report the chosen type through the listener; setSelected does not.
 */
package com.torvevia.leguess.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torvevia.leguess.bean.GuessRecommendAnchorBean
import com.torvevia.tv.leguess.R
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.ScreenUtil

import tv.douyu.base.adapter.RecyclerItemDecoration

class LeGuessHeaderFilterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Stays "0" until the first successful load. It is always compared against each tab's type
     * converted to a string.
     */
    var selectedType = "0"
    private lateinit var title: TextView
    private lateinit var schemeContent: RecyclerView
    private lateinit var headerLayout: View

    init {
        View.inflate(context, R.layout.layout_leguess_header_filter, this)
    }

    fun hideTitle() {
        title.visibility = View.GONE
    }

    /**
     * Each bound row keeps its type string in the TextView tag. The bold check and the click
     * handler both read that tag.
     */
    val adater: BaseQuickAdapter<GuessRecommendAnchorBean.SelectionSchemeTab, BaseViewHolder> =
        object : BaseQuickAdapter<GuessRecommendAnchorBean.SelectionSchemeTab, BaseViewHolder>(R.layout.item_selection_scheme_tab_layout) {
            override fun convert(helper: BaseViewHolder?, item: GuessRecommendAnchorBean.SelectionSchemeTab?) {
                val mTextView = helper?.getView<TextView>(R.id.tv_selection_scheme_tab)
                mTextView?.text = item?.name
                // A tab with a null type gets the tag "null", so it can only match a selectedType
                // that is also "null".
                mTextView?.tag = item?.type.toString()
                //如果是已经选择现在应该加粗
                if (mTextView?.tag != null && mTextView.tag == selectedType) {
                    mTextView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                } else { // 更换回默认字体
                    mTextView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
                //点击之后变成加粗
                mTextView?.setOnClickListener {
                    // selectedType is updated before the listener runs, so a listener that reads
                    // it sees the new value. notifyDataSetChanged then moves the bold style to the
                    // tapped row and removes it from the previous one.
                    selectedType = it.tag.toString()
                    selectedListener?.invoke(item?.type.toString())
                    this.notifyDataSetChanged()
                }
            }

        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        headerLayout = findViewById(R.id.leguess_header_filter_layout)
        title = findViewById(R.id.choice_scheme_title)
        schemeContent = findViewById(R.id.rcv_scheme_content)
        // The request is asynchronous. A listener set after this point still gets the initial
        // selection, as long as it is set before the response arrives.
        loadData()
    }

    private var selectedListener: ((type: String) -> Unit) ?= null

    fun setSelectedListener(selectedListener: (type: String) -> Unit) {
        this.selectedListener = selectedListener
    }

    private fun loadData() {
        QieNetClient.getIns()
            .put()
            .GET(
                "app_api/v11/index",
                object : QieHttpResultListener<QieResult<GuessRecommendAnchorBean>>() {
                    // On failure the strip stays empty, selectedType keeps its previous value and
                    // no listener is called.
                    override fun onFailure(code: Int, msg: String?) {
                        super.onFailure(code, msg)
                    }

                    override fun onQieSuccess(result: QieResult<GuessRecommendAnchorBean>) {
                        if (result.data != null) {
                            val mSelectionSchemeContent =
                                findViewById<RecyclerView>(R.id.rcv_scheme_content)
                            mSelectionSchemeContent.layoutManager =
                                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                            // The decoration takes the tab count, which is read from the same list
                            // that feeds the adapter.
                            mSelectionSchemeContent.addItemDecoration(
                                RecyclerItemDecoration(
                                    0,
                                    ScreenUtil.dip2px(context, 12f),
                                    result.data.selection_scheme_tab.size
                                )
                            )
                            adater.setNewData(result.data.selection_scheme_tab)
                            mSelectionSchemeContent.adapter = adater
                            // If the list is empty, getItem returns null, so selectedType becomes
                            // the string "null" and the listener receives "null".
                            val firstItem = adater.getItem(0)
                            selectedType = firstItem?.type.toString() // 初始化默认第一项
                            selectedListener?.invoke(selectedType)
                        }
                    }

                })
    }

    /**
     * 设置背景
     */
    fun setBacgound( @ColorInt color: Int){
        // headerLayout is bound in onFinishInflate, so this only works on a view inflated from
        // XML.
        headerLayout.setBackgroundColor(color)
    }

    /**
     * 外部设置当前选中的
     */
    fun setSelected(type:String){
        // This only moves the bold highlight. It does not call the selection listener.
        selectedType = type
        adater.notifyDataSetChanged()
    }
}
