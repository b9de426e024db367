/*
 * Shows the categories passed in by `jump` in a four-column grid that can be reordered by
 * dragging, then hands the list back when the screen closes. `jump` puts the list in the intent
 * under "cate_list", and `initView` reads it back into `cateList` and gives it to the adapter.
 * `finish` posts `cateList` to the home page's live tab model and saves it through `LiveSP`.
 */
package tv.douyu.home.index.live.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import android.view.View
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.BaseBackActivity
import com.tencent.tv.qie.util.QieActivityManager

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_all_live_cate.*

import tv.douyu.home.index.live.LiveSP
import tv.douyu.home.index.live.adapter.AllCateItemDecoration
import tv.douyu.home.index.live.adapter.AllLiveCateAdapter
import tv.douyu.home.live.bean.GameTypeBean
import tv.douyu.main.HomePageFragment

class AllLiveCateActivity : BaseBackActivity() {

    companion object {
        /**
         * The cast to `Serializable` throws if the runtime list class does not implement it.
         */
        fun jump(cateList: List<GameTypeBean>) {
            val intent = Intent()
            intent.putExtra("cate_list", cateList as Serializable)
            QieActivityManager.startAct(intent, AllLiveCateActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_live_cate)
    }

    override fun getToolbarShow(): Boolean = false

    private var cateList: List<GameTypeBean>? = null
    override fun initView() {
        // Reads the extra under the same key that `jump` writes.
        cateList = intent?.getSerializableExtra("cate_list") as List<GameTypeBean>

        // Sizes the spacer view to the status bar height.
        val params = mStatusView.layoutParams as LinearLayout.LayoutParams
        params.height = ImmersionBar.getStatusBarHeight(this)
        mStatusView.layoutParams = params
        // The spacer is visible on API 19 and above and hidden on older versions.
        if (Build.VERSION.SDK_INT >= 19) {
            mStatusView.visibility = View.VISIBLE
        } else {
            mStatusView.visibility = View.GONE
        }

        mRvCate.layoutManager = mLayoutManager
        mRvCate.addItemDecoration(AllCateItemDecoration())
        val listener = object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                val holder = viewHolder as BaseViewHolder
                // The scale change is relative, so a view at 1.0 grows to 1.3, and raising z draws
                // it above its neighbours.
                holder.itemView.animate().scaleXBy(0.3f)
                holder.itemView.animate().scaleYBy(0.3f)
                holder.itemView.z = 6f
            }

            override fun onItemDragMoving(source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int) {
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                val holder = viewHolder as BaseViewHolder
                // Undoes the drag-start effect: 1.3 minus 0.3 returns to 1.0, and z goes back to
                // 0.
                holder.itemView.animate().scaleXBy(-0.3f)
                holder.itemView.animate().scaleYBy(-0.3f)
                holder.itemView.z = 0f
            }
        }

        // 拖曳
        val callback = ItemDragAndSwipeCallback(mAdapter)
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(mRvCate)

        // The adapter is given the same helper that is attached to `mRvCate`, so it can start
        // drags.
        mAdapter.enableDragItem(helper)
        mAdapter.setOnItemDragListener(listener)
        mAdapter.bindToRecyclerView(mRvCate)
        mAdapter.setNewData(cateList)

        mIvBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Created lazily on first use in `initView`.
     */
    private val mLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(this, 4)
    }

    private val mAdapter: AllLiveCateAdapter by lazy {
        AllLiveCateAdapter()
    }

    override fun finish() {
        super.finish()
        // If no list was read, nothing is posted or saved.
        val tabs = cateList ?: return
        // `postValue` lets observers of the live tab model receive the list.
        HomePageFragment.mLiveTabModel?.liveTab?.postValue(tabs)
        LiveSP.saveTabs(tabs)
    }
}
