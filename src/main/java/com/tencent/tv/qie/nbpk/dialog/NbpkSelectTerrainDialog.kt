/*
 * Shows a right-anchored, undimmed side panel listing online opponents for one stage in a
 * two-column grid; tapping one broadcasts its line id and closes the panel. initData reads the
 * stage id and asks NBPKViewModel for the area list and the unfiltered online list. The observers
 * in initViewModel pass the areas to the city picker and turn the online list into adapter items.
 * Confirming a region in the picker repeats the list request with that area and city, so the same
 * observer rebuilds the grid. mStageId is shared by the first request and every filtered one.
 */
package com.tencent.tv.qie.nbpk.dialog

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import android.view.Gravity
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.nbpk.NBPKViewModel
import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.nbpk.adapter.NbpkTerrainAdapter
import com.tencent.tv.qie.nbpk.adapter.NbpkTerrainDirection
import com.tencent.tv.qie.nbpk.bean.NbpkOnlineBean
import com.tencent.tv.qie.nbpk.view.NbpkSelectCityPicker
import com.tencent.tv.qie.util.Util
import kotlinx.android.synthetic.main.nbpk_dialog_terrain_select.*
import tv.douyu.base.BaseDialogFragment
import tv.douyu.control.adapter.home.reco.BaseMultiItem

class NbpkSelectTerrainDialog: BaseDialogFragment() {

    /**
     * Scoped with ViewModelProviders.of(this), so the requests and their LiveData responses belong
     * to this dialog fragment.
     */
    private val mModel by lazy { ViewModelProviders.of(this).get(NBPKViewModel::class.java) }

    /**
     * Starts empty, is set from the "stage_id" argument in initData, and is reused by each later
     * filtered request from the picker.
     */
    private var mStageId = ""

    private val mAdapter by lazy { NbpkTerrainAdapter() }

    companion object{
        /**
         * The stage id goes into fragment arguments under "stage_id", which initData reads back.
         */
        fun newInstance(stageId: String): NbpkSelectTerrainDialog {
            val instance = NbpkSelectTerrainDialog()
            val bundle = Bundle()
            bundle.putString("stage_id", stageId)
            instance.arguments = bundle
            return instance
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.nbpk_dialog_terrain_select
    }

    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.END or Gravity.TOP)
        mWindow.setWindowAnimations(R.style.RightDialogWithoutDim)
        // Width is fixed at 330dp converted to pixels; height comes from the base class's mHeight.
        mWindow.setLayout(Util.dip2px(mActivity, 330F).toInt(), mHeight)
        val params = mWindow.attributes
        // Dim is set to zero so the screen behind the panel stays fully visible.
        params.dimAmount = 0.0f
        mWindow.attributes = params
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun initView() {
        val manager = GridLayoutManager(mActivity, 2)
        rv_terrain_list.layoutManager = manager
        mAdapter.bindToRecyclerView(rv_terrain_list)
        rv_terrain_list.addItemDecoration(NbpkTerrainDirection(0F, Util.dip2px(mActivity, 5F), Util.dip2px(mActivity, 10F)))

        initListener()
        initViewModel()
    }

    override fun initData() {
        // The !! throws if the dialog was built without a "stage_id" argument, so instances should
        // come from newInstance.
        mStageId = arguments?.getString("stage_id")!!

        mModel.getArea()
        // Empty area and city strings ask for the unfiltered list.
        mModel.onlintUserList(mStageId, "", "")
    }

    private fun initListener() {
        tv_filter.setOnClickListener {
            pv_city.show()
        }

        pv_city.setOnConfirmClickListener(object : NbpkSelectCityPicker.OnConfirmClickListener {
            override fun onConfirm(areaId: String, cityId: String) {
                // Re-queries with the chosen area and city; the result arrives through
                // onlintUserListRsp and replaces the grid.
                mModel.onlintUserList(mStageId, areaId, cityId)
            }
        })

        mAdapter.setOnItemClickListener(object : NbpkTerrainAdapter.OnItemClickListener {
            override fun onItemClick(data: NbpkOnlineBean?) {
                // Posts the tapped entry's lineId on the "event_host_match" channel, or null if
                // the entry is null, then closes the panel.
                LiveEventBus.get<Any>("event_host_match").post(data?.lineId)
                dismiss()
            }
        })
    }

    private fun initViewModel() {
        mModel.getAreaRsp.observe(this, Observer {
            // it!! assumes the area response is never null; the whole list goes to the picker
            // before the status check.
            pv_city.setAreaData(it!!)
            // The status text changes only when the first area has at least one child.
            if (it.isNotEmpty() && it[0].childrens!=null && it[0].childrens!!.isNotEmpty()) {
                tv_data_des.text = "数据加载中......"
            }
        })

        mModel.onlintUserListRsp.observe(this, Observer {
            // A null response shows the error text and leaves the grid as it was.
            if (it!=null) {
                tv_match_name.text = it.gameName
                tv_match_stage.text = "${it.gameStage}: ${it.stageDescrib}"

                var data = ArrayList<BaseMultiItem<NbpkOnlineBean>>()
                // The status text is cleared for a null or non-empty list and shows the no-data
                // text only for an empty one.
                if (it.list==null) {
                    tv_data_des.text = ""
                } else {
                    if (it.list.isEmpty()) {
                        tv_data_des.text = "暂无数据"
                    } else {
                        tv_data_des.text = ""
                    }
                }

                // gameType 1 shows the filter and adds one real item per entry; 2 hides the filter
                // and adds picture cells; any other value leaves data empty, so the grid is
                // cleared.
                if (it.gameType==1) {
                    tv_filter.visibility = View.VISIBLE

                    it.list?.forEach {
                        data.add(BaseMultiItem(NbpkTerrainAdapter.REAL_ITEM, it))
                    }
                } else if (it.gameType==2) {
                    tv_filter.visibility = View.GONE

                    // Example: 5 entries give real0, real1, pic, real2, real3, pic, real4, seven
                    // items in all.
                    for (index in 0 until (it.list?.size ?: 0)) {
                        data.add(BaseMultiItem(NbpkTerrainAdapter.REAL_ITEM, it.list[index]))

                        // a picture cell follows every second real item
                        if (index%2==1) {
                            val item = BaseMultiItem(NbpkTerrainAdapter.PIC_ITEM, NbpkOnlineBean())
                            // The picture cell holds an empty NbpkOnlineBean and a realPosition of
                            // -1 instead of a real entry.
                            item.realPosition = -1
                            data.add(item)
                        }
                    }
                }

                // Replaces the whole dataset on each response, so a filtered result fully
                // overwrites the previous grid.
                mAdapter.setNewData(data)
            } else {
                tv_data_des.text = "数据加载异常"
            }
        })
    }

}
