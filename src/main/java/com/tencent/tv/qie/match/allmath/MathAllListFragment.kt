/*
 * Shows match categories as one flat, sectioned RecyclerView list: each group becomes a header
 * row, then its first showNum children, then an "expand more" row that holds the remaining
 * children. The view model's LiveData result goes through generateData, and setNewData replaces
 * the adapter's contents; initDatas starts the query. A tap on a child row opens
 * MatchClassifyActivity with that child's payload. A tap on a child view of the expand row swaps
 * that row in place for its hidden children.
 */
package com.tencent.tv.qie.match.allmath

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.match.MatchClassifyActivity
import com.tencent.tv.qie.match.allmath.MatchAllListBean as MathAllListBean
import com.tencent.tv.qie.match.R
import java.io.Serializable
import tv.douyu.base.view.LoadingStatusLayout

class MathAllListFragment :SoraFragment() {

    lateinit var rvAllList:RecyclerView

    /**
     * Flat list in which headers, children and expand rows sit side by side, so adapter positions
     * index it directly.
     */
    lateinit var dataList: ArrayList<MathAllSection>

    lateinit var adapterAll: MathAllItemAdapter

    /**
     * The ViewModel is created on first use and scoped to this fragment through
     * ViewModelProviders.of.
     */
    private val mathAllModelLazy = lazy {
        ViewModelProviders.of(this@MathAllListFragment).get(
            MathAllModel::class.java
        )
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       return super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_match_all_list)
    }

    override fun onViewCreatedForKotlin(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        rvAllList = mRootView.findViewById(R.id.mList)
        // The observer is registered before adapterAll is assigned; LiveData only delivers once
        // the fragment's lifecycle is started, which comes after this method finishes.
        addObserve()
        // generateData(null) returns an empty list, so the list starts blank until data arrives.
        dataList = generateData(null)
        adapterAll = MathAllItemAdapter(R.layout.item_math_section_content,R.layout.item_math_section_header,dataList)
        rvAllList.adapter =adapterAll
        rvAllList.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        adapterAll.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener<Any,BaseViewHolder>{
            override fun onItemClick(adapter: BaseQuickAdapter<Any,BaseViewHolder>, view: View, i: Int) {
                val section = adapter.getItem(i)  as MathAllSection
                // Group headers and expand rows are both built as headers, so only real child rows
                // open the classify screen.
                if (!section.isHeader) {
                    val intent = Intent(context, MatchClassifyActivity::class.java)
                    val bean = adapter.getData()[i] as MathAllSection
                    // t is the child bean passed to the MathAllSection(child[i]) constructor.
                    intent.putExtra("data", bean.t as Serializable)
                    startActivity(intent)
                }
            }
        })
        // 点击"展开更多"时用其收起的子项替换该条
        adapterAll.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, _, position ->
            val section = adapter.getItem(position) as MathAllSection
            val subList = section.subList
            // Only expand rows get a subList; group headers and children leave it null, so their
            // child clicks do nothing.
            if (subList != null) {
                adapter.remove(position)
                // The children go in at the removed row's index, so they appear where the expand
                // row was. With showNum 3 and 5 children, the expand row sits after the header and
                // 3 children, and is replaced by children 4 and 5.
                adapter.addData(position, subList)
            }
        })
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // An analytics event is sent each time the page becomes visible, not only the first time.
        if (isVisibleToUser) {
            val sensorsHelper = SensorsManager.SensorsHelper()
            sensorsHelper.put("landPage", "全部")
            sensorsHelper.track("gameListView")
        }
    }
    override fun initDatas() {
        super.initDatas()
        // The placeholder is set before the query, so the loading layout shows it while the
        // request runs.
        view!!.findViewById<LoadingStatusLayout>(R.id.mLoadingLayout).setPlaceholderImage(R.drawable.match_list_loading)
        getMathAllModel().queryMathAllList()
    }


    private fun addObserve() {
        // Earlier observers owned by this fragment are dropped so a recreated view does not
        // register a second one.
        getMathAllModel().getMathAllData().removeObservers(this)
        getMathAllModel().getMathAllData().observe(this, Observer { mathList ->
            dataList = generateData(mathList)
            adapterAll.setNewData(dataList)
        })
    }


    private fun getMathAllModel(): MathAllModel {
        return mathAllModelLazy.value
    }


    /**
     * A null or empty list gives an empty result. Otherwise each bean adds one header, then its
     * children in order, with overflow children folded into the expand row.
     */
    private fun generateData(mathList: List<MathAllListBean>?): ArrayList<MathAllSection> {
        val list = ArrayList<MathAllSection>()
        if (mathList == null || mathList.isEmpty()) {
            return list
        }
        for (bean in mathList) {
            val name = bean.name
            list.add(MathAllSection(true, name, false))
            val child = bean.child
            val showNum = bean.showNum
            val subList = ArrayList<MathAllSection>()
            // A new expand row is built for every group but only added when the group has more
            // than showNum children.
            val contentMore = MathAllSection(true, "展开更多", true)
            if (child != null && !child.isEmpty()) {
                for (i in child.indices) {
                    if (i >= showNum) {
                        // The expand row is added exactly once, at the first index past the
                        // visible count.
                        if (i == showNum) {
                            //在已显示的子项之后添加一条展开更多的数据,其余子项收进它的subList
                            list.add(contentMore)
                        }
                        subList.add(MathAllSection(child[i]))
                        // subList is attached after the last child, when it is complete.
                        if (i == child.size - 1) {
                            contentMore.setSubList(subList)
                        }
                    } else {
                        list.add(MathAllSection(child[i]))
                    }
                }
            }
        }
        return list
    }

}
