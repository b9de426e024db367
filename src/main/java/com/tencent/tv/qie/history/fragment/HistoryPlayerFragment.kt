/*
 * Shows the user's viewing history as a list of rooms. Once the view is set up, a logged-in user
 * first pulls history from api/v1/history and stores it through the history manager. In every case
 * the list is then built from the manager's stored id string, which is posted to
 * api/v1/room_batch. Returned rooms whose showStatus is "1" are copied into mRoomList and the
 * adapter is notified. A missing or empty id string shows the no-data text instead of the list.
 */
package com.tencent.tv.qie.history.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.IHistoryImpl
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.history.adapter.HistoryPlayerAdapter
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.ARouterNavigationManager
import tv.douyu.base.view.LinearLayoutManagerWithSmoothScroller
import tv.douyu.model.bean.LiveHistoryBean
import tv.douyu.user.manager.UserInfoManager

class HistoryPlayerFragment: SoraFragment() {

    private lateinit var mRecyclerView: RecyclerView

    private lateinit var tv_nodata: TextView

    var mAdapter: HistoryPlayerAdapter? = null

    /**
     * Resolved on first use. If it is null, no ids are read and no server history is saved.
     */
    private val mHistoryManager: IHistoryImpl?
            by lazy { ARouterNavigationManager.instance.historyManager }

    /**
     * Created in onCreate before onViewCreatedForKotlin hands it to the adapter. getDataFromLocal
     * later refills it in place.
     */
    lateinit var mRoomList: MutableList<LiveHistoryBean>

    companion object {
        fun newInstance(): HistoryPlayerFragment = HistoryPlayerFragment()
    }

    private fun initViews(view: View) {
        mRecyclerView = view.findViewById(R.id.mRecyclerView)
        tv_nodata = view.findViewById(R.id.tv_nodata)
    }

    //遍历历史id
    fun getDataFromLocal() {
        val roomIds = mHistoryManager?.liveHistoryIds
        // TextUtils.isEmpty is true for both null and "". A null manager or no stored ids
        // therefore shows the no-data view without sending a request.
        if (TextUtils.isEmpty(roomIds)) {
            mRecyclerView.visibility = View.GONE
            tv_nodata.visibility = View.VISIBLE
            return
        }
        mRecyclerView.visibility = View.VISIBLE
        tv_nodata.visibility = View.GONE

        QieNetClient.getIns()
                .put("ids", roomIds)
                .POST("api/v1/room_batch", object : QieEasyListener<List<LiveHistoryBean>>(this) {
                    override fun onQieSuccess(result: QieResult<List<LiveHistoryBean>>) {
                        // A null data field leaves the current rows untouched. Otherwise the list
                        // is cleared first so repeated loads do not duplicate rooms. For example,
                        // three rooms with statuses "1", "0", "1" leave two rows.
                        result.data?.let { dataList ->
                            mRoomList.clear()
                            dataList.forEach { liveHistoryBean ->
                                if ("1" == liveHistoryBean.showStatus) {
                                    mRoomList.add(liveHistoryBean)
                                }
                            }
                            // Relies on onViewCreatedForKotlin having assigned mAdapter before any
                            // request is sent.
                            mAdapter!!.notifyDataSetChanged()
                        }
                    }
                })
    }

    fun getDataFromNetWork() {
        QieNetClient.getIns()
                .put()
                .GET("api/v1/history", object : QieEasyListener<List<LiveHistoryBean>>() {
                    override fun onQieSuccess(result: QieResult<List<LiveHistoryBean>>) {
                        // The ids are saved before getDataFromLocal so that room_batch uses the
                        // freshly fetched ids. If data is null, the previously stored ids are
                        // used.
                        result.data?.let { mHistoryManager?.saveLiveHistoryList(it) }
                        getDataFromLocal()
                    }
                })
    }

    override fun initView() {
        super.initView()
        // Binds the two views that getDataFromLocal toggles and onViewCreatedForKotlin configures.
        initViews(requireView())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mRoomList = ArrayList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, null, R.layout.layout_recycler_data)
    }

    override fun onViewCreatedForKotlin(rootView: View?, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(rootView, savedInstanceState)
        mAdapter = HistoryPlayerAdapter(mActivity)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManagerWithSmoothScroller(context)
        mRecyclerView.adapter = mAdapter
        mAdapter!!.setData(mRoomList)
        mRecyclerView.addItemDecoration(DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL))

        // Only logged-in users sync history from the server first.
        if (UserInfoManager.getInstance().hasLogin()) {
            getDataFromNetWork()
        } else {
            getDataFromLocal()

        }
    }

}
