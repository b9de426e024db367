/*
 * Shows every match category as one flat sectioned list. The model's query result is turned by
 * generateData into header rows, child rows and a collapsed "展开更多" row for the adapter to render.
 * Requests go through mathAllModel.queryMathAllList, and the observer from addObserve switches
 * mLoadingLayout between error, empty and hidden before replacing the adapter data. A plain item
 * click on a child row opens MatchClassifyActivity with that row's payload, while a child-view
 * click splices the hidden children of a "展开更多" row into the list in place.
 */
package com.tencent.tv.qie.match.allmath

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.match.MatchClassifyActivity
import com.tencent.tv.qie.match.R
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.ViewModelProviders
import java.io.Serializable
import tv.douyu.base.view.LoadingStatusLayout

/**
 * @Desc：  赛事全部列表页面
 */

class MatchAllListFragment : SoraFragment() {
    private lateinit var mList: RecyclerView
    private lateinit var mLoadingLayout: LoadingStatusLayout
    /**
     * Created lazily once per fragment instance, so the observer and the error-retry callback both
     * use the same model reference.
     */
    private val mathAllModel by lazy { createMathAllModel() }

    lateinit var rvAllList: RecyclerView
    /**
     * Replaced with a freshly generated list on each successful result, so any rows expanded
     * before a reload are collapsed again.
     */
    lateinit var dataList: ArrayList<MatchAllSection>
    lateinit var adapterAll: MatchAllItemAdapter

    private fun openClassifyPage(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Category headers and the "展开更多" row are both built with isHeader true, so neither opens
        // the classify page; only child rows do.
        val data = adapter.getItem(position) as MatchAllSection

        //header不跳转
        if (!data.isHeader) {
            val intent = Intent(context, MatchClassifyActivity::class.java)
            //获取对应子item数据
            val t =
                (adapter.data[position] as MatchAllSection).t as Serializable
            intent.putExtra("data", t)
            startActivity(intent)
        }

    }

    private fun addObserve() {
        mathAllModel.mathAllData.observe(this, { result: QieResult<List<MatchAllListBean>>? ->
            if (result == null || result.error != 0) {
                mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_ERROR) {
                    mathAllModel.queryMathAllList()
                }
                return@observe
            }
            val data = result.getData()
            // A successful response with no categories shows the empty state rather than an empty
            // list.
            if (data.isNullOrEmpty())
                mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_EMPTY, null)
            else {
                mLoadingLayout.setGone()

                dataList = generateData(data)
                adapterAll?.setNewData(dataList)

            }
        })
    }

    /**
     * 展开子item列表
     * @param adapter
     * @param view
     * @param position
     */
    private fun expandSubList(
        adapter: BaseQuickAdapter<Any?, *>,
        view: View,
        position: Int
    ) {
        // position is a "展开更多" row; generateData only adds that row when hidden children exist and
        // fills its subList at the last child, so subList is set here.
        val data = adapter.getItem(position) as MatchAllSection
        // Example: with the more row at 3 and two hidden children, addAll puts them at 3 and 4,
        // pushing the more row to 3 + 2 = 5, which removeAt then deletes; the list is edited in
        // place and then re-set on the adapter.
        val lists = adapter.data
        //插入展开列表
        lists.addAll(position, data.subList!!)
        //删除更多item
        lists.removeAt(position + data.subList!!.size)
        adapter.setNewData(lists)
    }

    /**
     * 实例化mathAllModel对象
     * @return
     */
    private fun createMathAllModel(): MatchAllModel {
        return ViewModelProviders.of(this).get(MatchAllModel::class.java)
    }


    /**
     * 生成数据列表
     * @param data
     * @return
     */
    private fun generateData(data: List<MatchAllListBean>?): ArrayList<MatchAllSection> {
        // Null or empty input yields an empty list, which is how the adapter is first created
        // before any data arrives.
        val list = ArrayList<MatchAllSection>()
        //null或空列表时返回空列表
        if (data.isNullOrEmpty()) {
            return list
        }


        //解析data
        for (allBean in data) {
            // One header row per category; the !! requires every category to have a name.
            list.add(MatchAllSection(true, allBean.name!!, false))

            //保存子类数据
            val childs = allBean.child
            //直接显示的子item数量
            val num = allBean.showNum
            //保存展开列表数据
            val subList = ArrayList<MatchAllSection>()
            //新建“展开更多”item
            var moreSection = MatchAllSection(true, "展开更多", true)

            //记录子item位置
            var location = 0

            //遍历子item，添加到总数据列表中
            if (!childs.isNullOrEmpty()) {
                for (childBean in childs) {
                    // Example: showNum 2 with four children gives header, child 0, child 1, then
                    // the more row (added when location reaches 2) holding children 2 and 3. With
                    // showNum 0 the more row sits right after the header; with no more children
                    // than showNum no more row is added.
                    if (location >= num) {
                        if (location == num) list.add(moreSection)
                        // The last child always lands in this branch once any child is hidden, so
                        // the subList is attached to the more row exactly once.
                        subList.add(MatchAllSection(childBean))

                        //保存subList
                        if (location == childs.size - 1) moreSection.subList = subList
                    } else {
                        list.add(MatchAllSection(childBean))
                    }

                    location++
                }
            }
        }

        return list
    }

    private fun initViews(view: View) {
        mList = view.findViewById(R.id.mList)
        mLoadingLayout = view.findViewById(R.id.mLoadingLayout)
    }

    override fun initDatas() {
        super.initDatas()
        // Starts the first query; the result arrives through the observer registered by
        // addObserve.
        mLoadingLayout.setPlaceholderImage(R.drawable.match_list_loading)

        //查询列表数据
        mathAllModel.queryMathAllList()

    }

    override fun initView() {
        super.initView()
        initViews(requireView())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(
            inflater,
            container,
            savedInstanceState,
            R.layout.fragment_match_all_list
        )
    }


    override fun onViewCreatedForKotlin(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)

        rvAllList = mRootView.findViewById(R.id.mList)
        addObserve()

        // Starts with an empty list so the adapter exists before the first result; the observer
        // later swaps in generated data.
        dataList = generateData(null)
        adapterAll = MatchAllItemAdapter(
            R.layout.item_math_section_content,
            R.layout.item_math_section_header,
            dataList
        )

        rvAllList?.adapter = adapterAll
        rvAllList.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)

        adapterAll.setOnItemClickListener { adapter, view, postion ->
            openClassifyPage(adapter, view, postion)
        }
        // Child-view clicks are treated as expand requests on the clicked row.
        adapterAll.setOnItemChildClickListener { adapter, view, postion ->
            expandSubList(adapter, view, postion)
        }
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, isFirst: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, isFirst)

        //注册埋点
        if (isVisibleToUser) {
            SensorsManager.SensorsHelper()
                .put("landPage", "全部")
                .track("gameListView")
        }

    }
}
