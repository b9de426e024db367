/*
 * Shows one prize-history list. The view is bound to a lazily built adapter, then a view model is
 * asked for history, and its result is turned into data, separator and footer rows. When the
 * result is OK but has no groups, an empty view is set and the header titles are hidden. Otherwise
 * the adapter's data is replaced.
 */
package com.torvevia.magicbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvevia.magicbox.bean.MagicBoxHistoryBean
import com.torvevia.magicbox.bean.MagicBoxHistoryPrizesBean
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.ViewModelProviders
import tv.douyu.control.adapter.home.reco.BaseMultiItem

class MagicBoxHistoryChildFragment : SoraFragment() {

    // The delegate's getter would be named getHistoryAdapter on the JVM and clash with
    // getHistoryAdapter().
    @get:JvmName("historyAdapterValue")
    private val historyAdapter: MagicBoxHistoryAdapter by lazy {
        MagicBoxHistoryAdapter()
    }

    private lateinit var historyList: RecyclerView
    private lateinit var titleTimeLayout: RelativeLayout // 抽奖时间、名称模块
    private lateinit var titleTime: TextView // 抽奖时间
    private lateinit var titlePrize: TextView // 抽奖名称
    private lateinit var bottomImage: ImageView
    private lateinit var titleName: TextView

    override fun initView() {
        initViews(requireView())
        val recyclerView = mRootView.findViewById<RecyclerView>(R.id.magic_box_history_list)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Attaches the adapter to the list, so later setNewData and emptyView changes appear in
        // it.
        historyAdapter.bindToRecyclerView(recyclerView)
    }

    override fun initDatas() {
        super.initDatas()
        val viewModel = ViewModelProviders.of(this).get(MagicBoxViewModel::class.java)
        // Observation is registered before the request. The boolean argument is read with
        // requireArguments, which throws if the fragment was created without arguments.
        viewModel.getMagicBoxHistory().observe(this) { onHistoryLoaded(it) }
        viewModel.getMagicBoxsHistory(requireArguments().getBoolean("isEGan"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View? {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_magic_history_child)
    }

    private fun initViews(root: View) {
        titleName = root.findViewById(R.id.title_name)
        bottomImage = root.findViewById(R.id.magic_box_bottom)
        titlePrize = root.findViewById(R.id.title_prize)
        titleTime = root.findViewById(R.id.title_time)
        titleTimeLayout = root.findViewById(R.id.title_time_layout)
        historyList = root.findViewById(R.id.magic_box_history_list)
    }

    fun getHistoryAdapter(): MagicBoxHistoryAdapter {
        return historyAdapter
    }

    /**
     * Each inner list is one anchor's records. A line row follows every group, including the last,
     * and one footer closes the list. For [[a, b], [c]] the rows are a, b, line, c, line, footer;
     * an empty inner group adds a lone line.
     */
    fun buildListItems(bean: MagicBoxHistoryBean): List<BaseMultiItem<MagicBoxHistoryPrizesBean>> {
        val list = ArrayList<BaseMultiItem<MagicBoxHistoryPrizesBean>>()
        bean.list.forEach {
            // 将一个主播下的所有历史记录添加进去
            it.forEach { item ->
                list.add(BaseMultiItem(MagicBoxHistoryAdapter.TYPE_DATA, item))
            }
            // 在两个主播的数据之间画一条线
            list.add(BaseMultiItem(MagicBoxHistoryAdapter.TYPE_LINE, null))
        }
        list.add(BaseMultiItem(MagicBoxHistoryAdapter.TYPE_FOOTER, null))
        return list
    }

    private fun onHistoryLoaded(result: QieResult<*>?) {
        // Null and non-OK results leave the list as it is.
        if (result == null) {
            return
        }
        if (result.isOK()) {
            // The unchecked cast expects the view model to deliver a MagicBoxHistoryBean on
            // success; any other data type throws here.
            val historyData = result.data as MagicBoxHistoryBean
            if (historyData.list.isEmpty()) {
                // 如果历史记录为空
                historyAdapter.emptyView = View.inflate(context, R.layout.view_magicbox_empty, null)
                titleName.visibility = View.GONE
                titlePrize.visibility = View.GONE
                titleTime.visibility = View.GONE
            } else {
                // 如果历史记录不为空
                val list = buildListItems(result.data as MagicBoxHistoryBean)
                historyAdapter.setNewData(list)
            }
        }
    }

}
