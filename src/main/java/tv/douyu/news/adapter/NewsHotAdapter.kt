/*
 * Shows a list of news items with a title, an optional type icon, a cover and a play icon, and
 * opens the detail page for an item when it is tapped. The adapter listens on the default EventBus
 * between the lifecycle's ON_CREATE and ON_DESTROY events. It remembers the last opened item's id
 * and position, so a NextNewsEvent carrying that id opens the next item of type 1, 3 or 4. Call
 * init once, before use, to store the DAO and tab labels, attach the lifecycle and bind the
 * RecyclerView.
 */
package tv.douyu.news.adapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import tv.douyu.misc.util.DoubleClickChecker
import com.tencent.tv.qie.util.QieActivityManager
import de.greenrobot.event.EventBus
import org.jetbrains.anko.doAsync
import tv.douyu.news.bean.NormalNewsBean
import tv.douyu.news.db.NewsDao
import tv.douyu.news.event.NextNewsEvent
import tv.douyu.base.view.MyImageSpan

class NewsHotAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_news_hot, null) {
    private var newsDao: NewsDao? = null
    private var tabName: String? = null
    private var subTabName: String? = null
    private var entry:String? = null
    /**
     * Starts at NO_POSITION (-1), so before any click nextNews scans from index 0.
     */
    private var currentPosition: Int = RecyclerView.NO_POSITION

    /**
     * Only a NextNewsEvent whose news_id matches this value moves on to the next item.
     */
    private var clickedNewsId: String? = null
    override fun convert(holder: BaseViewHolder?, item: Any?) {
        if (item != null) {
            // Every non-null item must be a NormalNewsBean, or this cast throws.
            bindItem(holder, item as NormalNewsBean)
        }
    }

    protected fun bindItem(helper: BaseViewHolder?, item: NormalNewsBean?) {
        if (item != null && item.data != null && helper != null) {
            // Clicked items (isClicked == 1) get a gray title; all others get a black title.
            if (item.isClicked == 1) {
                helper.setTextColor(com.torvevia.task.R.id.tv_title, helper.itemView.resources.getColor(com.torvevia.task.R.color.color_text_gray_02))
            } else {
                helper.setTextColor(com.torvevia.task.R.id.tv_title, helper.itemView.resources.getColor(com.torvevia.task.R.color.color_text_black))
            }

            helper.setText(com.torvevia.task.R.id.tv_title, item.data.title)

            val builder = SpannableStringBuilder()
            // Types 7 and 6 put an icon span on a single space before the title, then add one more
            // space as a gap. Other types show the plain title.
            if (item.type == 7) {
                builder.append(" ")
                builder.setSpan(MyImageSpan(helper.itemView.context, R.drawable.news_video_jijing), builder.length - 1, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append(" ")
            } else if (item.type == 6) {
                builder.append(" ")
                builder.setSpan(MyImageSpan(helper.itemView.context, R.drawable.news_subject_icon), builder.length - 1, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append(" ")
            }
            builder.append(item.data.title)
            helper.setText(com.torvevia.task.R.id.tv_title, builder)

            //缩略图
            NewsListAdapter.setNewsImage(item.data.cover_img, 0, helper.getView<SimpleDraweeView>(R.id.iv_cover))

            // The play icon is shown for types 5 and 7 and hidden for all other types.
            if (item.type == 5 || item.type == 7) {
                helper.setGone(R.id.play_icon, true)
            } else {
                helper.setGone(R.id.play_icon, false)
            }
        }
    }

    /**
     * Exceptions from register and unregister are swallowed, for example when the adapter is
     * registered twice.
     */
    fun bindLife(lifecycle: Lifecycle?) {
        if (lifecycle != null) {
            lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
                fun onCreate() {
                    try {
                        EventBus.getDefault().register(this@NewsHotAdapter);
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
    }

    fun init(lifecycle: Lifecycle?, newsList: RecyclerView?, newsDao: NewsDao?, entry: String, tabName: String? = null, subTabName: String? = null) {
        this.newsDao = newsDao
        this.subTabName = subTabName
        this.tabName = tabName
        this.entry = entry
        bindLife(lifecycle)
        // The adapter is bound before setEmptyView, because the empty layout is inflated against
        // the bound RecyclerView.
        this.bindToRecyclerView(newsList)
        this.setEmptyView(R.layout.news_list_empty_view)
        this.setOnItemClickListener({ adapter, view, position ->
            jumpDetail(mContext, position, newsDao, view, entry)
        })
    }

    /**
     * Taps that DoubleClickChecker rejects are ignored. clickedNewsId and currentPosition are set
     * before nextNews is called, so the has-next flag passed to newsJump is computed from this
     * item.
     */
    fun jumpDetail(context: Context, position: Int, newsDao: NewsDao?, view: View?, entry: String) {
        if (DoubleClickChecker.check()) {
            val bean: NormalNewsBean? = getItem(position) as NormalNewsBean?
            if (bean != null) {
                clickedNewsId = bean.news_id
                currentPosition = position
                NewsListAdapter.newsJump(context, position, bean.news_id, bean.type, bean, entry, nextNews() >= 0, tabName, subTabName)
                // An item is marked clicked only once. The row is recolored directly, without a
                // rebind, and the bean goes to jumpDetailTask on a background thread.
                if (bean.isClicked == 0) {
                    bean.isClicked = 1
                    view?.let {
                        view.findViewById<TextView?>(com.torvevia.task.R.id.tv_title)?.setTextColor(view.resources.getColor(com.torvevia.task.R.color.color_text_gray_02))
                    }
                    doAsync { jumpDetailTask(newsDao, bean) }
                }
            }
        }
    }

    fun onEventMainThread(event: NextNewsEvent) {
        if (TextUtils.equals(clickedNewsId, event.news_id)) {
            val next = nextNews()
            // The next item's view holder is null when its row is not laid out. In that case only
            // the bean is marked, and no title is recolored.
            if (next >= 0&&QieActivityManager.getInstance().currentActivity()!=null) {
                val viewHolder = recyclerView?.findViewHolderForLayoutPosition(next)
                jumpDetail(QieActivityManager.getInstance().currentActivity(), next, newsDao, viewHolder?.itemView, "下一篇")
            }
        }
    }

    /**
     * Returns the first index after currentPosition whose type is 1, 3 or 4, or -1 if there is
     * none. Example: with currentPosition 2, a type 6 item at 3 and a type 3 item at 4, it returns
     * 4.
     */
    fun nextNews(): Int {
        if (currentPosition + 1 < itemCount) {
            for (i in currentPosition + 1 until itemCount) {
                val item = getItem(i) as NormalNewsBean?
                if ((item?.type == 1) ||
                        (item?.type == 3) ||
                        ((item?.type == 4))) {
                    return i
                }
            }
        }
        return -1
    }
}
