/*
 * Shows a vertical list of recommended live rooms for the category id passed as "cate_id". When
 * the id is missing or empty, it builds no list and instead posts a PlayerWidgetControlEvent on
 * the default EventBus. Otherwise it sets up the RecyclerView with its adapter and requests the
 * list. loadData relies on the adapter created in onViewCreatedForKotlin, because its success
 * callback writes into it.
 */
package tv.douyu.view.fragment

import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment

import de.greenrobot.event.EventBus

import tv.douyu.base.view.LinearLayoutManagerWithSmoothScroller
import com.tencent.tv.qie.room.normal.adapter.RecoLivePlayerAdapter
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultListCallback
import com.tencent.tv.qie.room.normal.bean.LiveRecoBean
import com.tencent.tv.qie.room.normal.event.PlayerWidgetControlEvent

class RecoLivePlayerFragment : SoraFragment() {
    companion object {
        /**
         * Storing the id in the arguments lets onCreate read it back, including after the fragment
         * is re-created.
         */
        fun newInstance(cate_id: String): RecoLivePlayerFragment {
            val fragment = RecoLivePlayerFragment()
            val bundle = Bundle()
            bundle.putString("cate_id", cate_id)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var cateId: String? = null
    private var adapter: RecoLivePlayerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cateId = arguments?.getString("cate_id")
    }

    /**
     * The layout inflated by SoraFragment's helper must contain the RecyclerView with id
     * mRecyclerView that is used below.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            onCreateView(inflater, container, null, R.layout.layout_list)


    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        // This check covers both null and empty ids; in that case adapter stays null and no
        // request is made.
        if (TextUtils.isEmpty(cateId)) {
            postWidgetControlEvent()
        } else {
            adapter = RecoLivePlayerAdapter(mActivity)
            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManagerWithSmoothScroller(mActivity)
            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).addItemDecoration(DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL))

            // The !! holds because this branch is only reached when cateId is non-empty.
            loadData(cateId!!)
        }
    }

    /**
     * This can also be called from outside to reload with another category; it records the new id
     * before sending the request.
     */
    fun loadData(cate_id: String) {
        cateId = cate_id
        APIHelper.getSingleton().getLiveRecoList(this, cate_id, object : DefaultListCallback<LiveRecoBean>() {
            override fun onSuccess(data: List<LiveRecoBean>?) {
                super.onSuccess(data)
                // A null reply leaves the current rows in place; a non-null reply replaces them
                // through setData.
                if (data != null) {
                    adapter!!.setData(data)
                }
            }

            override fun onFailure(errorCode: String, msg: String?) {
                super.onFailure(errorCode, msg)
                // Only failures that carry a message show a toast, and the list keeps its current
                // rows.
                if (msg != null) {
                    mToastUtils!!.toast(msg)
                }
            }
        })
    }

    private fun postWidgetControlEvent() {
        EventBus.getDefault().post(PlayerWidgetControlEvent(1))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
