/*
 * Shows the World Cup prize ranking list. The jump method opens the screen and can tag it with an
 * entry source. onAttachedToWindow binds the adapter, loads the ranking and switches the collapsed
 * title. The duration event that onCreate begins is closed in onDestroy with the entry source read
 * back from the intent.
 */
package com.tencent.tv.qie.worldcup

import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.content.Intent
import android.view.View

import com.gyf.barlibrary.ImmersionBar
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.worldcup.data.WorldCupRankBean

import kotlinx.android.synthetic.main.activity_prize_contest_rank.*

import tv.douyu.base.BaseBackActivity
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultListCallback
import tv.douyu.control.manager.QieActivityManager

/**
 * 世界杯排行榜
 */
class PrizeContestRankActivity : BaseBackActivity() {


    companion object {
        /**
         * Always returns true. A null or empty entryName leaves the intent untouched, so a null
         * intent reaches startAct as is.
         */
        fun jump(entryName: String?, intent: Intent? = null):Boolean{
            var intent: Intent? = intent
            if (!entryName.isNullOrEmpty()) {
                if (intent == null) {
                    intent = Intent()
                }
                intent!!.putExtra("entranceSource", entryName)
            }
            QieActivityManager.startAct(intent, PrizeContestRankActivity::class.java)
            return true
        }
    }


    /**
     * Created on first use, when onAttachedToWindow binds it to rank_list.
     */
    private val mAdapter by lazy {
        WorldCupRankAdapter(R.layout.item_world_cup_rank)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prize_contest_rank)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view_status.visibility= View.VISIBLE
        } else {
            view_status.visibility= View.GONE
        }
        // Starts the "activity_sec" timer that onDestroy ends together with the page properties.
        SensorsManager.trackBegin("activity_sec")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The synthetic views exist here because setContentView already ran in onCreate.
        rank_list.layoutManager = LinearLayoutManager(this)
        mAdapter.bindToRecyclerView(rank_list)
        loadData()
        back_iv.setOnClickListener {
            finish()
        }
        appbar.addOnOffsetChangedListener { _, verticalOffset ->
            if (appbar.totalScrollRange + verticalOffset == 0) {
                rank_title.visibility = View.VISIBLE
            } else {
                rank_title.visibility = View.GONE
            }

        }
    }

    override fun getToolbarShow(): Boolean {
       return false
    }

    override fun initSystemBarTintManager() {
      mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarColor(R.color.transparent)
        mImmersionBar.init()
    }


    private fun loadData() {
        APIHelper.getSingleton().getWorldCupRank(this, object : DefaultListCallback<WorldCupRankBean>() {
            override fun onSuccess(data: MutableList<WorldCupRankBean>?) {
                super.onSuccess(data)
                if (data!=null) mAdapter.addData(data)
                // The empty view is set after any data is added, so it appears only if the list
                // stays empty. A failure shows the same view.
                mAdapter.emptyView = View.inflate(this@PrizeContestRankActivity,R.layout.world_cup_rank_empty_view,null)
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                super.onFailure(errorCode, msg)
                mAdapter.emptyView = View.inflate(this@PrizeContestRankActivity,R.layout.world_cup_rank_empty_view,null)
            }

        })
    }

    override fun onDestroy() {
        // entranceSource is null when jump got no entry name or the screen was started without it.
        SensorsManager.trackEnd("activity_sec", SensorsManager.SensorsHelper().put("activity_main", "世界杯").put("entranceSource", intent.getStringExtra("entranceSource")).put("pageType", "排行榜").mProperties)
        super.onDestroy()
    }
}
