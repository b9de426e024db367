/*
 * Shows the user's live-room watch history as a vertical list. A signed-in user first fetches
 * history from the network, which is saved through HistoryManager. Both paths then end in
 * getDataFromLocal, which reads the stored history ids and asks the API for the matching rooms.
 * Results are written into mRoomList, the same list object the adapter holds, so refreshes change
 * it in place and notify the adapter.
 */
package tv.douyu.view.fragment

import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment

import kotlinx.android.synthetic.main.layout_recycler_data.*

import tv.douyu.base.view.LinearLayoutManagerWithSmoothScroller
import tv.douyu.control.adapter.HistoryPlayerAdapter
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultListCallback
import tv.douyu.control.api.LocalHistoryCallback
import tv.douyu.control.manager.HistoryManager
import tv.douyu.model.bean.LiveHistoryBean
import tv.douyu.user.manager.UserInfoManger

class HistroyPlayerFragment : SoraFragment() {

    var mAdapter: HistoryPlayerAdapter? = null
    /**
     * Created in onCreate, which must run before onViewCreatedForKotlin hands this list to the
     * adapter; reading it earlier throws because it is lateinit.
     */
    lateinit var mRoomList:MutableList<LiveHistoryBean>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mRoomList = mutableListOf()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, null, R.layout.layout_recycler_data)
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        mAdapter = HistoryPlayerAdapter(mActivity)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManagerWithSmoothScroller(context)
        mRecyclerView.adapter = mAdapter
        // The adapter is given this list instance, so later updates clear and refill it instead of
        // assigning a new list.
        mAdapter!!.setData(mRoomList)
        mRecyclerView.addItemDecoration(DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL))
        // Signed-in users sync from the server first; others use only the ids already stored on
        // the device.
        if (UserInfoManger.getInstance().hasLogin()) {
            getDataFromNetWork()
        } else {
            getDataFromLocal()
        }
    }

    companion object {
        fun newInstance(): HistroyPlayerFragment {
            return HistroyPlayerFragment()
        }
    }

    fun getDataFromNetWork() {
        APIHelper.getSingleton().getLiveHistoryList(this,object : DefaultListCallback<LiveHistoryBean>() {
            override fun onSuccess(data: List<LiveHistoryBean>?) {
                super.onSuccess(data)
                // The fetched list is stored before the local read, so both login states render
                // through the same request and filter.
                HistoryManager.getInstance().saveLiveHistoryList(data)
                getDataFromLocal();
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
            }
        })
    }

    fun getDataFromLocal() {
        val liveHistoryIds = HistoryManager.getInstance().liveHistoryIds
        // A null or empty id string shows the no-data view and sends no request.
        if (TextUtils.isEmpty(liveHistoryIds)) {
            mRecyclerView.visibility =View.GONE
            tv_nodata.visibility =View.VISIBLE
        } else {
            mRecyclerView.visibility =View.VISIBLE
            tv_nodata.visibility =View.GONE
            APIHelper.getSingleton().getLocalHistoryList(this,liveHistoryIds,object : LocalHistoryCallback() {
                override fun onSuccess(data: List<LiveHistoryBean>?) {
                    super.onSuccess(data)
                    // Only entries whose showStatus is "1" are kept. They replace the earlier
                    // entries in mRoomList.
                    mRoomList.clear()
                    data!!.forEach {
                        if ("1" == it.showStatus) {
                            mRoomList.add(it)
                        }
                    }
                    // A full refresh is needed because the contents of the whole shared list were
                    // replaced.
                    mAdapter!!.notifyDataSetChanged()
                }

                override fun onFailure(errorCode: String?, msg: String?) {
                    super.onFailure(errorCode, msg)
                }
            })
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
