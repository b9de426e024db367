/*
 * Shows the user's live categories in a four-column grid where items can be dragged to reorder
 * them, then hands the list back when the screen closes. The list arrives as the serializable
 * "cate_list" extra, which is read in initView and given to the adapter. A drag listener enlarges
 * and raises the touched cell while it moves and restores it on drop. finish() posts the list to
 * MainPageFragment.mLiveTabModel's liveTab and saves it through LiveSP. Both the back button and
 * any other call to finish() take this path.
 */
package com.tencent.tv.qie.home.live.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.home.live.adapter.AllCateItemDecoration
import com.tencent.tv.qie.home.live.adapter.AllLiveCateAdapter
import com.tencent.tv.qie.home.live.bean.GameTypeBean
import com.tencent.tv.qie.home.live.util.LiveSP
import com.tencent.tv.qie.home.reco.fragment.MainPageFragment
import com.tencent.tv.qie.util.QieActivityManager
import java.io.Serializable

class AllLiveCateActivity : SoraActivity() {
    companion object {
        /**
         * Callers pass the current category list. The Serializable cast only succeeds when the
         * list's runtime class implements Serializable, as ArrayList does.
         */
        fun jump(cateList: List<GameTypeBean>) {
            val intent = Intent().apply {
                putExtra("cate_list", cateList as Serializable)
            }
            QieActivityManager.startAct(intent, AllLiveCateActivity::class.java)
        }

    }

    /**
     * Stays null until initView reads the extra. finish() skips publishing and saving while it is
     * null.
     */
    private var mCateList: List<GameTypeBean>? = null

    private lateinit var mStatusView: View
    private lateinit var mIvBack: AppCompatImageView
    private lateinit var mRvCate: RecyclerView
    /**
     * Four cells per row, so ten categories fill three rows of 4, 4 and 2.
     */
    private val mLayoutManager by lazy {
        GridLayoutManager(this, 4)
    }
    private val mAdapter by lazy {
        AllLiveCateAdapter()
    }

    override fun initSystemBarTintManager() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true, 0.2f)
        (mImmersionBar as ImmersionBar).init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_live_cate)
    }

    private fun initViews() {
        mStatusView = findViewById(R.id.mStatusView)
        mIvBack = findViewById(R.id.mIvBack)
        mRvCate = findViewById(R.id.mRvCate)


    }

    override fun getToolbarShow(): Boolean {
        return false
    }

    /**
     * initViews must run first, because every lateinit view is read below and reading one before
     * it is assigned throws UninitializedPropertyAccessException.
     */
    override fun initView() {
        initViews()

        mCateList = intent?.getSerializableExtra("cate_list") as List<GameTypeBean>

        //resize status bar
        val params = mStatusView.layoutParams as LinearLayout.LayoutParams
        // Makes the placeholder exactly as tall as the status bar, so content starts below the
        // transparent bar. The cast needs the view's parent to be a LinearLayout.
        params.height = ImmersionBar.getStatusBarHeight(this)
        mStatusView.layoutParams = params
        mStatusView.visibility = View.VISIBLE

        mRvCate.layoutManager = mLayoutManager
        mRvCate.addItemDecoration(AllCateItemDecoration())

        val dragListener = object : OnItemDragListener {
            override fun onItemDragMoving(source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int) {

            }

            // scaleXBy and scaleYBy add to the current scale, so a cell at 1.0 grows to 1.3. The z
            // of 6 draws it above its neighbours during the drag.
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                val holder = viewHolder as BaseViewHolder
                holder.itemView.animate().scaleXBy(0.3f)
                holder.itemView.animate().scaleYBy(0.3f)
                holder.itemView.z = 6f
            }

            // Subtracts the same 0.3 and resets z, so the start and end of a drag cancel out and
            // the cell returns to 1.0 at rest.
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                val holder = viewHolder as BaseViewHolder
                holder.itemView.animate().scaleXBy(-0.3f)
                holder.itemView.animate().scaleYBy(-0.3f)
                holder.itemView.z = 0f
            }
        }
        // The callback moves items in the adapter's data as the helper reports drags. The helper
        // has to be attached to the RecyclerView before enableDragItem receives it.
        val callback = ItemDragAndSwipeCallback(mAdapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(mRvCate)
        mAdapter.enableDragItem(touchHelper)
        mAdapter.setOnItemDragListener(dragListener)
        mAdapter.bindToRecyclerView(mRvCate)
        mAdapter.setNewData(mCateList)


        mIvBack.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    /**
     * super.finish() runs first, then the list is published even if nothing was dragged. Both the
     * post and the save are skipped when mCateList is null.
     */
    override fun finish() {
        super.finish()
        mCateList?.run {
            // The safe-call chain means nothing is posted when mLiveTabModel or liveTab is null,
            // but the LiveSP save still happens.
            MainPageFragment.mLiveTabModel?.liveTab?.postValue(this)
            LiveSP.INSTANCE.saveTabs(this)
        }
    }


}
