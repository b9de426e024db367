/*
 * Shows a list of news items and opens a detail screen when one is tapped. `bindLife` registers
 * the adapter on the EventBus between the lifecycle's create and destroy events. `init` must be
 * called to hook the adapter to its `RecyclerView` and click handling. `jumpDetail` records the
 * opened item's id and position, which `nextNews` and `onEventMainThread` then use to open the
 * next matching item. Clicked items are greyed both on screen and in `NewsDao`.
 */
package com.tencent.tv.qie.news.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.news.bean.NormalNewsBean
import com.tencent.tv.qie.news.db.NewsDao
import com.tencent.tv.qie.news.event.NextNewsEvent
import tv.douyu.misc.util.DoubleClickChecker
import com.tencent.tv.qie.util.QieActivityManager
import de.greenrobot.event.EventBus
import org.jetbrains.anko.doAsync
import tv.douyu.base.view.MyImageSpan

class NewsHotAdapter : BaseQuickAdapter<NormalNewsBean, BaseViewHolder>(R.layout.item_news_hot, null) {
    private var tab_name: String? = null
    private var stab_name: String? = null
    private var news_id: String? = null
    private var entry: String? = null
    private var newsDao: NewsDao? = null
    /**
     * Position of the last opened item; -1 means none, so `nextNews` then scans from position 0.
     */
    private var lastClickPosition = -1

    fun bindLife(lifecycle: Lifecycle?) {
        // Registration follows the owner's lifecycle; any failure to register or unregister is
        // swallowed.
        lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                try {
                    EventBus.getDefault().register(this@NewsHotAdapter)
                } catch (e: Exception) {

                }

            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                try {
                    EventBus.getDefault().unregister(this@NewsHotAdapter)
                } catch (e: Exception) {

                }


            }
        })
    }

    override fun convert(holder: BaseViewHolder?, bean: NormalNewsBean?) {
        if (bean?.data == null || holder == null) {
            return
        }
        // `isClicked` 1 marks already read news, shown in grey.
        if (bean.isClicked == 1) {
            holder.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.color_text_gray_02))
        } else {
            holder.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.color_text_black))
        }
        holder.setText(R.id.tv_title, bean.data!!.title)
        val ssb = SpannableStringBuilder()
        // Types 7 and 6 get a leading icon as an image span over a single space, padded by a
        // further space before the title.
        if (bean.type == 7) {
            ssb.append(" ")
            ssb.setSpan(MyImageSpan(holder.itemView.context, R.drawable.news_video_jijing), ssb.length - 1, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.append(" ")
        } else if (bean.type == 6) {
            ssb.append(" ")
            ssb.setSpan(MyImageSpan(holder.itemView.context, R.drawable.news_subject_icon), ssb.length - 1, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.append(" ")
        }
        ssb.append(bean.data!!.title)
        holder.setText(R.id.tv_title, ssb)
        // The cover is hidden when `cover_type` is 1 or there is no image; the play icon only
        // shows with a cover for types 5 and 7.
        if (bean.data!!.cover_type != 1) {
            if (bean.data!!.cover_img.isEmpty()) {
                holder.setGone(R.id.iv_cover, false)
                holder.setGone(R.id.play_icon, false)
            } else {
                holder.setGone(R.id.iv_cover, true)
                NewsListAdapter.setNewsImage(bean.data!!.cover_img, 0, holder.getView<SimpleDraweeView>(R.id.iv_cover))
                if (bean.type == 5 || bean.type == 7) {
                    holder.setGone(R.id.play_icon, true)
                } else {
                    holder.setGone(R.id.play_icon, false)
                }
            }
        } else {
            holder.setGone(R.id.iv_cover, false)
            holder.setGone(R.id.play_icon, false)
        }
    }


    fun init(lifecycle: Lifecycle?, view: RecyclerView?, newsDao: NewsDao?, entry: String, tab_name: String? = null, stab_name: String? = null) {
        this.newsDao = newsDao
        this.stab_name = stab_name
        this.tab_name = tab_name
        this.entry = entry
        bindLife(lifecycle)
        bindToRecyclerView(view)
        setEmptyView(R.layout.news_list_empty_view, view)
        // Every tap goes through `jumpDetail` with the entry given here.
        setOnItemClickListener { _, v, position -> jumpDetail(mContext, position, newsDao, v, entry) }
    }

    fun jumpDetail(context: Context, position: Int, dao: NewsDao?, v: View?, entry: String) {
        // Ignores taps that arrive too quickly after a previous one.
        if (!DoubleClickChecker.checkGlobal()) {
            return
        }
        val bean = getItem(position) ?: return
        news_id = bean.news_id
        lastClickPosition = position
        // The flag tells the detail screen whether a following article exists, based on the
        // position just recorded.
        NewsListAdapter.newsJump(context, position, bean.news_id, bean.type, bean, entry, nextNews() >= 0, tab_name, stab_name)

        //置灰文字
        if (bean.isClicked == 0) {
            bean.isClicked = 1
            if (v != null) {
                val title = v.findViewById<TextView>(R.id.tv_title)
                title?.setTextColor(v.resources.getColor(R.color.color_text_gray_02))
            }
            // The item is greyed on screen at once, while the stored copy is updated in the
            // background.
            doAsync {
                dao?.updateNews(bean)
            }
        }
    }

    //下一条类型为1、3、4的新闻位置，没有时返回-1
    fun nextNews(): Int {
        // With `lastClickPosition` 3 and 5 items, only position 4 is checked; at 4 the loop is
        // skipped and -1 returned.
        if (lastClickPosition + 1 < itemCount) {
            for (i in lastClickPosition + 1 until itemCount) {
                val type = getItem(i)?.type
                if (type == 1 || type == 3 || type== 4) {
                    return i
                }
            }
        }
        return -1
    }

    fun onEventMainThread(event: NextNewsEvent) {
        // Only reacts when the event is for the item most recently opened from this adapter.
        if (TextUtils.equals(news_id, event.news_id)) {
            val position = nextNews()
            if (position >= 0 && QieActivityManager.getInstance().currentActivity() != null) {
                // The view holder is null when the next item is off screen; then only the data and
                // database are marked, not the row text.
                jumpDetail(QieActivityManager.getInstance().currentActivity(),
                        position, newsDao, recyclerView?.findViewHolderForLayoutPosition(position)?.itemView, "下一篇")
            }
        }
    }

}
