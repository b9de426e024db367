/*
 * Shows the list of PK matches and lets the user join one. The list is requested from PkViewModel
 * on every onResume and on each pull-to-refresh. Results arrive through the pkGameListResp
 * LiveData observed in initData, which stops the spinner, toggles the empty-state text and
 * replaces the adapter data. A tap on an item's join button opens the live entry with that item's
 * identity, match id and room id.
 */
package com.tencent.tv.qie.pk.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.tv.qie.base.BaseBackActivity
import com.tencent.tv.qie.pk.PkViewModel
import com.tencent.tv.qie.pk.R
import com.tencent.tv.qie.pk.adapter.PkMatchListAdapter
import com.tencent.tv.qie.pk.bean.GamePkListItemBean
import com.tencent.tv.qie.util.ARouterNavigationManager

class PkMatchListActivity : BaseBackActivity() {
    private val mAdapter by lazy { PkMatchListAdapter() }
    /**
     * Obtained through ViewModelProviders with this activity as owner, so the same PkViewModel
     * instance outlives configuration changes.
     */
    private val mViewModel by lazy { ViewModelProviders.of(this).get(PkViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pk_activity_gamelist)
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.rv_game_list).apply {
            layoutManager = LinearLayoutManager(this@PkMatchListActivity)
        }
        // Attaching the adapter to the list is what lets the item-child click listener registered
        // in getPkInfo receive button taps.
        mAdapter.bindToRecyclerView(findViewById(R.id.rv_game_list))
        findViewById<SwipeRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            mViewModel.getPkGameList()
        }
    }

    override fun initData() {
        mViewModel.pkGameListResp.observe(this, Observer {
            // The spinner is stopped for every response, including null or failed ones, so a
            // refresh never leaves it spinning.
            findViewById<SwipeRefreshLayout>(R.id.mRefreshLayout).isRefreshing = false
            // A null response or a nonzero error code leaves the current list and empty-state text
            // unchanged.
            if (it != null && it.error == 0) {
                val data = it.data
                if (data == null || data.isEmpty()) {
                    findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
                }else{
                    findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
                }
                mAdapter.setNewData(it.data)
            }
        })
        // Despite its name, getPkInfo only registers the join-button listener here.
        getPkInfo()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the list when the user comes back, for example from
        // a match.
        mViewModel.getPkGameList()
    }


    fun getPkInfo(){
        mAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if(view?.id == R.id.btn_join_match){
                    // The cast assumes every adapter item is a GamePkListItemBean.
                    val fightInfo = adapter?.data?.get(position) as GamePkListItemBean
                    val matchStatus = fightInfo.matchStatus
                    val matchId = fightInfo.matchId
                    // joinType 1 gives identity 1; any other value gives 2.
                    val identity = if (fightInfo.joinType == 1) 1 else 2
                    // Items with a null or empty roomID do nothing when their join button is
                    // tapped.
                    if(!fightInfo.roomID.isNullOrEmpty()){
                        ARouterNavigationManager.instance
                                .getOpenLiveEntry(this@PkMatchListActivity)
                                ?.setData(2, identity,matchId, fightInfo.roomID)
                    }
                }
            }

        })
    }


}
