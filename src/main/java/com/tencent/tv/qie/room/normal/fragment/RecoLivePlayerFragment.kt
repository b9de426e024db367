/*
 * Shows a vertical list of recommended live streams for one category inside the player screen. The
 * category id comes in through the fragment arguments and is read in onCreate. After the view
 * exists, the list is set up and loadData posts the id to the live endpoint, filling the adapter
 * on success. When no category id is present, the fragment instead posts a player widget event
 * through EventBus and loads nothing.
 */
package com.tencent.tv.qie.room.normal.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.tencent.tv.qie.room.normal.bean.LiveRecoBean
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.normal.adapter.RecoLivePlayerAdapter
import com.tencent.tv.qie.room.normal.event.PlayerWidgetControlEvent
import de.greenrobot.event.EventBus
import tv.douyu.base.view.LinearLayoutManagerWithSmoothScroller

class RecoLivePlayerFragment : SoraFragment() {

    private lateinit var mRecyclerView: RecyclerView
    private var mAdapter: RecoLivePlayerAdapter? = null
    /**
     * Category id taken from the arguments, and replaced by each later loadData call.
     */
    private var cateId: String? = null


    companion object {
        fun newInstance(cateId: String): RecoLivePlayerFragment {
            val bundle = Bundle()
            bundle.putString("cate_id", cateId)
            val f = RecoLivePlayerFragment()
            f.arguments = bundle
            return f
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cateId = arguments?.getString("cate_id")
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, null, R.layout.layout_list)
    }


    private fun initViews(view: View) {
        mRecyclerView = view.findViewById(R.id.mRecyclerView)
    }

    /**
     * mRecyclerView is lateinit and is assigned by initViews from initView, so that must have run
     * before this method touches it.
     */
    override fun onViewCreatedForKotlin(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        // TextUtils.isEmpty is true for both null and "", so either case posts the hide event and
        // leaves mAdapter null.
        if (TextUtils.isEmpty(cateId)) {
            hide()
            return
        }

        mAdapter = RecoLivePlayerAdapter(mActivity)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManagerWithSmoothScroller(mActivity)
        mRecyclerView.adapter = mAdapter
        mRecyclerView.addItemDecoration(DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL))
        // cateId is non-null at this point because the isEmpty check above already returned for
        // null.
        loadData(cateId!!)
    }

    override fun initView() {
        super.initView()

        initViews(requireView())
    }

    /**
     * Can be called from outside to switch category: it records the new id and then requests the
     * list for it. On failure the server message is shown as a toast. On success the adapter is
     * filled only when data is non-null, so an empty response keeps the old rows.
     */
    fun loadData(cateId: String) {
        this.cateId = cateId
        QieNetClient.getIns()
                .put("cate_id", cateId)
                .POST("api/v1/live", object : QieEasyListener<List<LiveRecoBean>>(this) {
                    override fun onFailure(result: QieResult<List<LiveRecoBean>>) {
                        mToastUtils.toast(result.msg)
                    }

                    override fun onQieSuccess(result: QieResult<List<LiveRecoBean>>) {
                        if (result.data != null) {
                            mAdapter!!.setData(result.data)
                        }
                    }
                })
    }

    private fun hide() {
        // Sends a PlayerWidgetControlEvent with code 1 on the default EventBus for whoever
        // controls the player widgets.
        EventBus.getDefault().post(PlayerWidgetControlEvent(1))
    }
}
