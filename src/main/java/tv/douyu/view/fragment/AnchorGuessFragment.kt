/*
 * Shows a vertical list of guess items for one category, loaded over the network. Setup reads the
 * cate_id argument, wires the swipe layout and adapter, and turns the spinner on. The first
 * request runs when the fragment first becomes visible, and each pull-to-refresh sends another.
 * Every request goes through loadGuessList, whose callback fills the shared adapter and stops the
 * spinner once the call completes.
 */
package tv.douyu.view.fragment

import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.handmark.pulltorefresh.library.EmptyRecyclerView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment

import tv.douyu.control.adapter.AnchorGuessAdapter
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultListCallback
import tv.douyu.model.bean.AnchorGuessBean

class AnchorGuessFragment : SoraFragment() {

    private lateinit var recyclerView: EmptyRecyclerView
    private lateinit var emptyView: View
    private lateinit var adapter: AnchorGuessAdapter
    private lateinit var guessRefresh: SwipeRefreshLayout

    /**
     * Category sent with every list request; read once from the "cate_id" argument, which must be
     * present because arguments is force-unwrapped.
     */
    private var cate_id: Int = 0

    private var firstLoad = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_anchor_guess)
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        cate_id = arguments!!.getInt("cate_id")
        guessRefresh = view?.findViewById<View>(R.id.guess_refresh) as SwipeRefreshLayout
        recyclerView = view?.findViewById<View>(R.id.guess_list) as EmptyRecyclerView
        emptyView = view.findViewById(com.tencent.tv.qie.nbpk.R.id.empty_view)

        adapter = AnchorGuessAdapter(context!!)
        guessRefresh.setOnRefreshListener { loadGuessList() }

        guessRefresh.setColorSchemeResources(com.torvevia.task.R.color.holo_bule)
        guessRefresh.setDistanceToTriggerSync(300)
        // The spinner is turned on before any request exists, so it keeps showing until
        // onFirstVisible starts the first load and that load's onComplete clears it.
        guessRefresh.setRefreshing(true)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter

    }


    private fun loadGuessList() {
        // 确保加载期间红圈显示
        guessRefresh.post {
            guessRefresh.setRefreshing(true)
            APIHelper.getSingleton().getAnchorGuessList(this@AnchorGuessFragment, cate_id, object : DefaultListCallback<AnchorGuessBean>() {
                override fun onComplete() {
                    super.onComplete()
                    // The empty view is attached only after a request has finished, whether it
                    // succeeded or failed, so the list has no empty placeholder before the first
                    // response.
                    recyclerView.setEmptyView(emptyView) // 空界面
                    guessRefresh.setRefreshing(false)
                }

                override fun onSuccess(data: MutableList<AnchorGuessBean>?) {
                    super.onSuccess(data)
                    // A null result leaves the previous items in the adapter unchanged.
                    if (data != null) {
                        adapter.setData(data)
                    }
                }

                override fun onFailure(errorCode: String?, msg: String?) {
                    super.onFailure(errorCode, msg)
                    // On failure the adapter keeps its existing items and is only asked to redraw
                    // them.
                    adapter.notifyDataSetChanged()
                }
            })
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        loadGuessList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
