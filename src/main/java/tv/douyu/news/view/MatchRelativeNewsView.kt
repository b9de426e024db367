/*
 * Builds a related-news block for a match page: addNewsHeader inflates a header and fills its
 * container with one row per NewsListBean, each built by createNewsItemView. A row shows the
 * title, first cover image, a play icon for some types, a tag and a formatted update time, and
 * opens the news through NewsListAdapter.newsJump when clicked.
 */
package tv.douyu.news.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.DateUtils
import tv.douyu.news.adapter.NewsListAdapter
import tv.douyu.news.bean.NewsListBean

class MatchRelativeNewsView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    fun addNewsHeader(list: List<NewsListBean>) {
        val headerView = View.inflate(context, R.layout.view_relative_news, null)
        headerView.findViewById<View>(R.id.news_top).setOnClickListener {
        }
        val newsContainer = headerView.findViewById<LinearLayout>(R.id.news_container)
        list.forEach {
            val newsItem = createNewsItemView(context, it)
            // The last row's divider is hidden so the list ends without a trailing line.
            if (list.indexOf(it) == list.size - 1 && newsItem != null) {
                val divider = newsItem.findViewById<View>(R.id.divider)
                divider?.visibility = View.GONE
            }
            newsContainer.addView(newsItem)
        }

        addView(headerView)
    }

    private fun createNewsItemView(context: Context, bean: NewsListBean): View? {
        val newsItem = View.inflate(context, R.layout.view_relative_news_item, null)
        newsItem.setOnClickListener {
            NewsListAdapter.newsJump(context, 0, bean.news_id, bean.type, bean, "赛事详情")
        }
        newsItem.findViewById<TextView>(R.id.tv_title).text = bean.title
        // With no cover images, getOrNull gives null, so the view receives a null URI.
        newsItem.findViewById<SimpleDraweeView>(R.id.iv_cover).setImageURI(bean.cover_img.getOrNull(0)?.img_default)

        // Types 5 and 7 show the play overlay; all other types hide it.
        if (bean.type == 5 || bean.type == 7) {
            newsItem.findViewById<View>(R.id.play_icon).visibility = View.VISIBLE
        } else {
            newsItem.findViewById<View>(R.id.play_icon).visibility = View.GONE
        }

        newsItem.findViewById<View>(R.id.tv_type).visibility = View.GONE

        val tagStr = NewsListAdapter.getTagStr(bean.tag)
        // The format with false is used only when the tag is non-null but blank and cover_type is
        // 2; a null tag makes the safe call give null, which is not true, so the default format
        // applies.
        val update_time = if (tagStr?.isNullOrBlank() == true && bean.cover_type == 2)
            DateUtils.formatTimeForNews(bean.update_time, false) else DateUtils.formatTimeForNews(bean.update_time)
        newsItem.findViewById<TextView>(R.id.tv_time).text = update_time
        newsItem.findViewById<TextView>(R.id.tv_tag).text = tagStr

        return newsItem
    }
}
