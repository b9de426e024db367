/*
 * Loads one type of exchange history into a RecyclerView list that pages in more rows as the user
 * scrolls. initDatas reads the type argument, observes the view model's history result and asks
 * for page 1. Every result, first or later, goes through onHistoryResult, which tells them apart
 * by whether the adapter already holds rows. A first result sets the data, the empty view and the
 * load-more listener. Each later result either appends rows, ends paging with a footer, or undoes
 * the page step if the request failed. These steps share the page counter, the adapter and the
 * view model.
 */
package com.tencent.qie.tv.propsmall

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.qie.tv.propsmall.bean.PropsMallHistoryListItemBean
import com.tencent.qie.tv.propsmall.databinding.FragmentPropsMallHistoryBinding
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.ViewModelProviders

import tv.douyu.base.view.CustomLoadMoreView

class PropsMallExchangeHistoryFragment : SoraFragment() {
    /**
     * One-based number of the last page requested. It goes up before each load-more request and
     * back down when that request fails.
     */
    private var page: Int = 1

    private lateinit var type: String
    private val mViewModel: PropsMallViewModel by lazy { createViewModel(this) }
    private val mAdapter: HistoryAdapter by lazy { createAdapter() }
    private var binding: FragmentPropsMallHistoryBinding? = null
    companion object{
        private fun createViewModel(fragment:PropsMallExchangeHistoryFragment) = ViewModelProviders.of(fragment).get(PropsMallViewModel::class.java)
        private fun createAdapter() = HistoryAdapter()
        /**
         * A static handler that receives the fragment explicitly. It reads and changes the
         * fragment's page, adapter and binding.
         */
        private fun onHistoryResult(fragment:PropsMallExchangeHistoryFragment, result: QieResult<*>) {
            if (result.isOK()) {
                // An empty adapter marks the first result. A first page that comes back empty
                // leaves it empty, so the next result is also handled as a first page. A result
                // that is not OK fails a later page and leaves a first one as it is.
                if (!fragment.mAdapter.data.isNullOrEmpty()) {
                    val data = result.data as Collection<PropsMallHistoryListItemBean>?
                    if (data.isNullOrEmpty()) {
                        // An empty later page means there is no more history. loadMoreEnd(true)
                        // hides the end-of-list view, load more is switched off, and a fixed text
                        // footer is shown in its place.
                        fragment.mAdapter.loadMoreEnd(true)
                        fragment.mAdapter.setEnableLoadMore(false)
                        fragment.mAdapter.setLoadMoreView(CustomLoadMoreView())
                        fragment.mAdapter.addFooterView(TextView(fragment.context).apply {
                            text = "只显示最近3个月数据"
                            setTextColor(ContextCompat.getColor(context, R.color.text_color_grey))
                            textSize = 12f
                            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisPlayUtil.dip2px(context,45f))
                            setBackgroundColor(Color.WHITE)
                            gravity = Gravity.CENTER
                        })
                    } else {
                        fragment.mAdapter.loadMoreComplete()
                        fragment.mAdapter.addData(result.data as Collection<PropsMallHistoryListItemBean>)
                    }
                } else {
                    // setNewData replaces all rows. When the list is null or empty, the adapter
                    // shows the empty view that is set next.
                    fragment.mAdapter.setNewData(result.data as MutableList<PropsMallHistoryListItemBean>?)
                    fragment.mAdapter.setEmptyView(
                        LayoutInflater.from(fragment.context).inflate(R.layout.layout_props_mall_empty, null)
                            .apply {
                                findViewById<TextView>(R.id.tv_hint).text = "暂无记录"
                                setBackgroundColor(Color.WHITE)
                            })
                    // If the first page does not fill the RecyclerView, load more is turned off.
                    // This keeps the listener from firing on a short list.
                    fragment.mAdapter.disableLoadMoreIfNotFullPage(fragment.binding?.rvList)
                    // The listener is only set in this branch, so it exists only once a first
                    // result has arrived.
                    fragment.mAdapter.setOnLoadMoreListener({
                        fragment.page++
                        fragment.mViewModel.getHistoryList(fragment.type, fragment.page.toString())
                    }, fragment.binding?.rvList)
                }
            } else if (!fragment.mAdapter.data.isNullOrEmpty()) {
                // The footer asks for the failed page again, with the same number.
                fragment.page--
                fragment.mAdapter.loadMoreFail()
            }
        }
    }



    override fun initDatas() {
        super.initDatas()
        // Without a type argument the method returns here, so nothing is observed and no page is
        // requested.
        requireArguments().getString("type")?.let {
            type = it
        }?:return
        // The observer is tied to the fragment's lifecycle and passes each result to the shared
        // handler.
        mViewModel.getHistoryResult().observe(this) { onHistoryResult(this,it) }
        mViewModel.getHistoryList(type,page.toString())
    }

    override fun initUI() {
        val manager = LinearLayoutManager(mActivity)
        binding?.rvList?.layoutManager = manager
        // Binding the adapter to the RecyclerView lets it add the header, the empty view and the
        // load-more footer to that list.
        mAdapter.bindToRecyclerView(binding?.rvList)
        mAdapter.setHeaderView(LayoutInflater.from(context).inflate(R.layout.item_prop_exchange_history_header,null))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPropsMallHistoryBinding.inflate(inflater)
        // The binding is kept so the handler can reach rvList. It stays null until this method
        // runs.
        return super.onCreateView(inflater, container, savedInstanceState, binding!!)
    }

    class HistoryAdapter : BaseQuickAdapter<PropsMallHistoryListItemBean, BaseViewHolder>(R.layout.item_prop_exchange_history) {
        override fun convert(helper: BaseViewHolder?, item: PropsMallHistoryListItemBean?) {
            // A row with a missing item or holder is left unbound. Otherwise four text fields are
            // filled from the bean.
            if (item == null || helper == null) return
            helper.setText(R.id.tv_prop_name, item.prop_name)
            helper.setText(R.id.tv_prop_num, item.prop_num)
            helper.setText(R.id.tv_amount, item.consume_sum)
            helper.setText(R.id.tv_date, item.date)
        }
    }
}
