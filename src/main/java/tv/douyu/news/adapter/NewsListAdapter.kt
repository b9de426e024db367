/*
 * Binds a mixed news feed to a RecyclerView, picking one row layout per item, and turns taps into
 * screen changes picked by each item's news type. init must run once per list before use: it
 * stores the tab and entry labels, adds a lifecycle observer that registers for EventBus events
 * and pauses, resumes or releases the shared video player, and wires item and child clicks. A row
 * tap goes through jumpDetail, which records the tapped id and position so nextNews and
 * NextNewsEvent can open the following article, then on to the static newsJump. Like and share
 * buttons on short-video rows call zan, which changes the bean only after a success code, or
 * share, which fills the ShareWindow. The companion's instance count and view pool are shared by
 * every adapter.
 */
package tv.douyu.news.adapter

import android.app.Activity
import android.app.ActivityOptions
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.bigkoo.convenientbanner.ConvenientBanner
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evmeto.player.widget.DYVideoView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.litesuits.common.assist.Network
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.util.DateUtils
import tv.douyu.misc.util.DoubleClickChecker
import com.tencent.tv.qie.util.QieActivityManager
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

import de.greenrobot.event.EventBus

import java.io.Serializable

import org.jetbrains.anko.doAsync
import org.json.JSONArray
import org.pelvolix.videoplayer.PlayListener
import org.pelvolix.videoplayer.Util

import tv.douyu.base.view.CustomLoadMoreView
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultStringCallback
import com.tencent.tv.qie.main.activity.MainActivity
import tv.douyu.login.activity.LoginActivity
import tv.douyu.news.activity.NewPictureCollectionActivity
import tv.douyu.news.activity.NewsDetailsActivity
import com.tencent.tv.qie.news.activity.NewsSubjectActivity
import tv.douyu.news.activity.NewsVideoActivity
import tv.douyu.news.bean.NewsImageBean
import tv.douyu.news.bean.NewsListBean
import tv.douyu.news.bean.NormalNewsBean
import tv.douyu.news.db.NewsDao
import tv.douyu.news.event.BackPressedEvent
import tv.douyu.news.event.NextNewsEvent
import tv.douyu.news.fragment.NewsVideoFragment
import tv.douyu.news.model.NewsZanModel
import tv.douyu.news.widght.video.NewsFloatView
import tv.douyu.news.widght.video.NewsVideoView
import tv.douyu.news.widght.videolist.Adosorber
import tv.douyu.news.widght.videolist.VideoScrollListener
import tv.douyu.view.dialog.ShareWindow
import tv.douyu.base.view.MyImageSpan

/**
 * Items are typed Any, but convert, the click handlers, nextNews and jumpDetail all cast them to
 * NormalNewsBean. The base class picks a layout from the row's view type and the layouts that init
 * registers.
 */
class NewsListAdapter : BaseMultiItemQuickAdapter<Any, BaseViewHolder>(null) {

    /**
     * Set when a playing video is paused on hide or ON_PAUSE, read on show or ON_RESUME, so a
     * video the user had already paused is not restarted.
     */
    private var wasPlayingBeforePause: Boolean = false
    /**
     * The news_id of the row opened last by jumpDetail; a NextNewsEvent is acted on only when its
     * news_id equals this.
     */
    private var currentNewsId: String? = null

    var newsDao: NewsDao? = null
    private var tabName: String? = null   //Tab 名称
    private var stabName: String? = null   //栏目名称
    private var entry: String? = null   //入口
    /**
     * Set by init; 1 or 2 makes getDefItemViewType return DUAN_SHI_PIN for every row, and any
     * nonzero value swaps the empty-view loading image.
     */
    private var allVideoMode: Int = 0

    companion object {
        /**
         * Counts live adapters: init adds one and ON_DESTROY takes one away, so mRecyclerPool is
         * cleared only when the last adapter is destroyed.
         */
        private var instanceCount = 0
        private var imgWidth = 0
        private var imgHeight = 0

        const val WEN = 1
        const val WU_TU = 1    //无图样式
        const val TU_JI = 2    //图集样式
        const val TU_WEN = 3    //三图样式
        const val DA_TU = 4    //大图样式
        const val SHI_PIN = 5    //轮播样式
        const val ZHUAN_TI = 6    //多图专题样式
        const val HOT_NES_GROUP = 10000    //热点新闻组合
        const val BANNER = 8   //轮播样式
        const val NORMAL_NEWS = 2     //普通图文的样式
        const val TU = 4     //大图样式
        const val DUO_TU = 3     //三图样式
        const val ZHUAN_TI_DUO_TU = 6     //图文专题
        const val SHI_PIN_BANNER = 5  //短视频轮播
        const val DUAN_SHI_PIN = 101//短视频
        const val SHI_PIN_DATU = 100     //视频大图
        const val SHI_PIN_JI = 7     //视频集

        val existType = listOf(2, 1, 4, 3, 6, 5, 10000)

        /**
         * Turns a type into the Show_Type label sent with jumps and play events. Callers pass both
         * bean itemType values and news types, and a value with no branch, such as HOT_NES_GROUP,
         * gives an empty string.
         */
        fun getShowTypeName(type: Int): String {
            return when (type) {
                WU_TU -> "无图模式"
                TU_JI -> "单图模式"
                TU_WEN -> "三图模式"
                DA_TU -> "大图模式"
                SHI_PIN_BANNER -> "轮播模式"
                ZHUAN_TI -> "图文专题"
                SHI_PIN_DATU -> "大图模式"
                else -> ""
            }
        }

        val existContentType = listOf(1, 2, 3, 4, 5, 6, 7, 8)

        fun getInstanceCount(): Int {
            return instanceCount
        }

        fun setInstanceCount(instanceCount: Int) {
            NewsListAdapter.instanceCount = instanceCount
        }

        fun setImgWidth(imgWidth: Int) {
            NewsListAdapter.imgWidth = imgWidth
        }

        fun getImgWidth(): Int {
            return imgWidth
        }

        fun getImgHeight(): Int {
            return imgHeight
        }

        fun setImgHeight(imgHeight: Int) {
            NewsListAdapter.imgHeight = imgHeight
        }


        /**
         * Loads the index-th cover URL with Fresco, letting animated images play; a null view or a
         * missing URL leaves the view's current controller as it is.
         */
        fun setNewsImage(array: List<NewsImageBean>?, index: Int, view: SimpleDraweeView?) {
            val img = getImgFromArray(array, index)
            if (view != null && img != null) {
                val draweecontroller = Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true)
                        .setUri(img)
                        .build()
                view.setController(draweecontroller)
            }
        }

        /**
         * Returns img_default of the index-th entry, or null when the list is null, shorter than
         * index + 1, or the index is negative (getOrNull gives null then).
         */
        fun getImgFromArray(array: List<NewsImageBean>?, index: Int): String? {
            var img: String? = null
            if (array != null && array.size > index) {
                img = array.getOrNull(index)?.img_default
            }
            return img
        }

        /**
         * Fills the shared row parts: title colour and text, time, tags and the tv_type label.
         * isClicked picks the gray title colour for rows already opened.
         */
        fun setCommonInfo(helper: BaseViewHolder, item: NewsListBean, isClicked: Boolean) {
            if (isClicked) {
                helper.setTextColor(com.torvevia.task.R.id.tv_title, helper.itemView.resources.getColor(com.torvevia.task.R.color.color_text_gray_02))
            } else {
                helper.setTextColor(com.torvevia.task.R.id.tv_title, helper.itemView.resources.getColor(com.torvevia.task.R.color.color_text_black))
            }
            // For news type 7 a one-space placeholder carries an image span with the video-set
            // icon, a second space splits it from the title, and the title follows.
            if (item.type == 7) {

                val span = SpannableStringBuilder()
                span.append(" ")
                // The span covers only the last char appended, so the icon takes the place of the
                // first space, not of any title text.
                span.setSpan(MyImageSpan(helper.itemView.context, R.drawable.news_video_jijing), span.length - 1, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                span.append(" ")
                span.append(item.title)
                helper.setText(com.torvevia.task.R.id.tv_title, span)

            } else {
                helper.setText(com.torvevia.task.R.id.tv_title, item.title)
            }


            // Time is formatted with the extra false flag only when there are no tags and
            // cover_type is 2; in all other cases the one-argument overload is used.
            val tagStr = getTagStr(item.tag)
            var time = if (tagStr.isNullOrBlank() && item.cover_type == 2) DateUtils.formatTimeForNews(item.update_time, false)
            else DateUtils.formatTimeForNews(item.update_time)

            // Both go through setText below, so a blank time or tag string hides its view rather
            // than showing empty text.
            setText(helper, R.id.tv_time, time)
            setText(helper, R.id.tv_tag, tagStr)


            //自定义TAG
            var textType: String? = null
            var type = 0
            // ext_field is JSON with "text" and "type". On any parse error the exception is
            // dropped, and type stays 0 unless it was read before the error, so the label falls to
            // the else branch.
            try {
                if (item.ext_field.length > 0) {
                    val jsonObject = JSON.parseObject(item.ext_field)
                    textType = jsonObject.getString("text")
                    type = jsonObject.getIntValue("type")
                }
            } catch (e: Exception) {
            }
            // Rows are recycled, so the label is first reset: hidden, with no drawable, black text
            // and no background, before the type decides what to show.
            helper.setGone(R.id.tv_type, false)
            helper.getView<TextView>(R.id.tv_type).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            helper.setTextColor(R.id.tv_type, helper.itemView.resources.getColor(tv.douyu.base.R.color.color_black))
            helper.setBackgroundRes(R.id.tv_type, 0)

            // In BaseViewHolder.setGone the flag means visible, so setGone(id, false) hides the
            // view and setGone(id, true) shows it.
            when (type) {
                2 -> {
                    helper.setGone(R.id.tv_type, false)
                    helper.setText(R.id.tv_type, "专题")
                }
                3, 4 -> helper.setGone(R.id.tv_type, false)
                // Types 5 and 6 show the "text" value with a leading icon drawable; a null text
                // still shows the view.
                5 -> {
                    helper.setGone(R.id.tv_type, true)
                    helper.setText(R.id.tv_type, textType)
                    helper.getView<TextView>(R.id.tv_type).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.news_tag_hot, 0, 0, 0)
                }
                6 -> {
                    helper.setGone(R.id.tv_type, true)
                    helper.setText(R.id.tv_type, textType)
                    helper.setTextColor(R.id.tv_type, helper.itemView.resources.getColor(tv.douyu.base.R.color.color_black))
                    helper.getView<TextView>(R.id.tv_type).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.news_tag_recommend, 0, 0, 0)
                }
                else -> {
                    // For any other type, the label shows only when "text" is non-blank, e.g. type
                    // 0 with text "x" shows "x".
                    if (textType.isNullOrBlank()) {
                        helper.setGone(R.id.tv_type, false)
                    } else {
                        setText(helper, R.id.tv_type, textType.toString())
                    }
                }
            }
        }

        /**
         * Hides the view for null, empty or whitespace-only text and shows it with the text in all
         * other cases.
         */
        fun setText(helper: BaseViewHolder, id: Int, str: String?) {
            if (str.isNullOrBlank()) {
                helper.setGone(id, false)
            } else {
                helper.setGone(id, true)
                helper.setText(id, str)
            }
        }

        /**
         * Joins at most the first two tags with two spaces: ["a","b","c"] gives "a  b", ["a"]
         * gives "a", and an empty array gives "".
         */
        fun getTagStr(tags: Array<String>): String {
            val tagStr = StringBuilder("")
            val tagSize = if (tags.size <= 2) tags.size else 2
            for (i in 0 until tagSize) {
                if (i < tagSize - 1)
                    tagStr.append(tags[i]).append("  ")
                else
                    tagStr.append(tags[i])
            }
            return tagStr.toString()
        }

        /**
         * Copies every tag, in order, into an org.json JSONArray; a null list gives null, an empty
         * list an empty array.
         */
        fun getTagStrDouHao(tags: MutableList<String>?): JSONArray? {
            if (tags != null) {
                val tagArray = JSONArray()
                for (i in 0 until tags.size) {
                    tagArray.put(tags[i])
                }
                return tagArray
            }
            return null
        }

        /**
         * Short form with has_next false and no tab names; used by the banner path in jumpDetail.
         */
        fun newsJump(context: Context?, postion: Int, newsId: String?, type: Int?, ext: Any? = null, entry: String) {
            newsJump(context, postion, newsId, type, ext, entry, false, null, null)
        }

        /**
         * Routes by news type: the article types open NewsDetailsActivity, the video types a
         * fragment or activity, TU_JI the picture viewer and ZHUAN_TI the subject screen. A type
         * with no branch opens nothing, but the two events at the end still fire.
         */
        fun newsJump(context: Context?, poision: Int, newsId: String?, type: Int?, ext: Any? = null, entry: String, has_next: Boolean = false, tab_name: String?, stab_name: String?) {
            // With no id nothing opens and no event is sent.
            if (newsId == null) {
                return
            }
            when (type) {
                WU_TU, TU_WEN, DA_TU -> {
                    var showType = ""
                    var isClickZan = false
                    if (ext != null && ext is NormalNewsBean) {
                        // A bean opened again within 10 * 60 * 1000 = 600000 ms counts as recently
                        // clicked; then clickTime is kept, so the window runs from the first
                        // click. E.g. a reopen 5 minutes later gives true.
                        isClickZan = System.currentTimeMillis() - ext.clickTime < 10 * 60 * 1000
                        if (!isClickZan) {
                            ext.clickTime = System.currentTimeMillis()
                        }
                        showType = getShowTypeName(ext.itemType)
                    }
                    // While NewsSubjectActivity is the current activity, the entry label is
                    // replaced by the fixed "专题详情" string.
                    if (QieActivityManager.getInstance().isCurrent(NewsSubjectActivity::class.java)) {
                        NewsDetailsActivity.jump(context, newsId, isClickZan, has_next,"专题详情",poision,stab_name,showType)
                    } else {
                        NewsDetailsActivity.jump(context, newsId, isClickZan, has_next, entry, poision,stab_name,showType)
                    }
                    MobclickAgent.onEvent(context, "feeds_list_news_click", poision.toString())

                }
                // Extras are collected in a Bundle, despite the name intent, so the same values
                // can go to a fragment as arguments or into an Intent.
                SHI_PIN_BANNER, DUAN_SHI_PIN, SHI_PIN_JI -> {
                    var intent = Bundle()
                    intent.putString("news_id", newsId)
                    intent.putInt("entrancePosition", poision)
                    if (NewsSubjectActivity::class.java.name == QieActivityManager.getInstance().currentActivity()?.javaClass?.name) {
                        intent.putString("entranceSource", "专题详情")
                    } else {
                        intent.putString("entranceSource", entry)
                    }
                    // A NewsListBean is wrapped in a new NormalNewsBean so both bean kinds give
                    // the same play URL, vid, title and first cover.
                    if (ext != null && (ext is NormalNewsBean || ext is NewsListBean)) {
                        val upBean = when (ext) {
                            is NormalNewsBean -> ext
                            is NewsListBean -> NormalNewsBean(ext)
                            else -> null
                        }
                        intent.putString("play_url", upBean?.videoUrl)
                        intent.putString("vid", upBean?.vid)
                        intent.putString("title", upBean?.data?.title)
                        intent.putString("cover_img", getImgFromArray(upBean?.data?.cover_img, 0))
                        intent.putString("stab_name", stab_name)
                        intent.putString("Show_Type", getShowTypeName(upBean?.itemType ?:0))
                    } else if (ext != null && ext is NewsImageBean) {
                        intent.putString("play_url", ext.play_url)
                        intent.putString("vid", ext.vid)
                        intent.putString("title", ext.title)
                        intent.putString("cover_img", ext.img_default)
                        intent.putString("stab_name", stab_name)
                        intent.putString("Show_Type", "轮播模式")
                    }
                    // Inside MainActivity the player is a NewsVideoFragment added over
                    // fragment_container under the tag "NewsVideoFragment", which the DUAN_SHI_PIN
                    // auto-scroll checks for; commitAllowingStateLoss lets the commit run even
                    // after state was saved.
                    if (context is MainActivity) {
                        val fragment = NewsVideoFragment()
                        fragment.arguments = intent
                        (context as FragmentActivity).supportFragmentManager.beginTransaction().setCustomAnimations(com.tencent.tv.qie.R.anim.transaction_fade_in,
                                com.tencent.tv.qie.R.anim.transaction_fade_out,
                                com.tencent.tv.qie.R.anim.transaction_fade_in,
                                com.tencent.tv.qie.R.anim.transaction_fade_out).add(R.id.fragment_container, fragment, "NewsVideoFragment").addToBackStack("NewsVideoFragment").commitAllowingStateLoss()

                    } else {
                        val intent2 = Intent(context, NewsVideoActivity::class.java)
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                        // Activity, such as the application context.
                        intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent2.putExtras(intent)
                        context?.startActivity(intent2)
                    }
                }
                TU_JI -> {
                    val intent = Intent(context, NewPictureCollectionActivity::class.java)
                    intent.putExtra("news_id", newsId)
                    intent.putExtra("stab_name", stab_name)
                    if (ext != null && ext is NormalNewsBean) {
                        intent.putExtra("Show_Type", getShowTypeName(ext.itemType))
                    }
                    intent.putExtra("entrancePosition", poision)
                    if (NewsSubjectActivity::class.java.name == QieActivityManager.getInstance().currentActivity()?.javaClass?.name) {
                        intent.putExtra("entranceSource", "专题详情")
                    } else {
                        intent.putExtra("entranceSource", entry)
                    }
                    // On API 21 and up the picture viewer opens with a scene transition, which
                    // needs an Activity, so any other context opens nothing; below 21 any non-null
                    // context is used.
                    if (Build.VERSION.SDK_INT >= 21) {
                        if (context != null && context is Activity) {
                            context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(context).toBundle())
                        }
                    } else {
                        if (context != null) {
                            context.startActivity(intent)
                        }
                    }

                }
                ZHUAN_TI -> {

                    val intent = Intent(context, NewsSubjectActivity::class.java)
                    intent.putExtra("news_id", newsId)
                    // Position, entry, tab ids, names, Show_Type and the whole bean go along only
                    // when ext is a NormalNewsBean; otherwise the subject screen gets only
                    // news_id.
                    if (ext != null && ext is NormalNewsBean) {
                        intent.putExtra("entrancePosition", poision)
                        intent.putExtra("entranceSource", entry)
                        intent.putExtra("tab", ext.tab)
                        intent.putExtra("stab", ext.stab)
                        intent.putExtra("stab_name", stab_name)
                        intent.putExtra("tab_name", tab_name)
                        intent.putExtra("Show_Type", getShowTypeName(ext.itemType))
                        intent.putExtra("NormalNewsBean", ext as Serializable)

                    }
                    context?.startActivity(intent)
                    MobclickAgent.onEvent(context, "feeds_subject_click",poision.toString())
                }

            }
            // These two events are sent for every call that passed the null check, whatever the
            // type.
            MobclickAgent.onEvent(SoraApplication.getInstance(), "6_home_focus_articles_click", tab_name)
            MobclickAgent.onEvent(SoraApplication.getInstance(), "6_home_focus_articles_rank", poision.toString())
        }

        /**
         * Returns the process-wide current player only when it is a NewsVideoView, so the pause
         * and resume code below touches no other player kind.
         */
        fun getPlayer(): NewsVideoView? {
            val currentVideoPlayer = NewsVideoView.getCurrentVideoPlayer()
            if (currentVideoPlayer is NewsVideoView) {
                return currentVideoPlayer
            }
            return null
        }

        /**
         * Created on first use and shared by all adapters; onDestroy clears it once instanceCount
         * reaches 0.
         */
        val mRecyclerPool: RecyclerView.RecycledViewPool by lazy { RecyclerView.RecycledViewPool() }
    }


    /**
     * Each view type is bound to its layout here; bindItemByType switches on the same values, and
     * HOT_NES_GROUP has a layout but no branch there.
     */
    init {
        addItemType(WU_TU, R.layout.item_news_wutu)
        addItemType(NORMAL_NEWS, R.layout.item_news_normal)
        addItemType(TU_WEN, R.layout.item_news_duotu)
        addItemType(TU, R.layout.item_news_datu)
        addItemType(SHI_PIN_DATU, R.layout.item_news_video)
        addItemType(ZHUAN_TI_DUO_TU, R.layout.item_news_zhuanti)
        addItemType(SHI_PIN_BANNER, R.layout.item_news_banner)
        addItemType(DUAN_SHI_PIN, R.layout.item_news_short_video)
        addItemType(HOT_NES_GROUP, R.layout.item_competition_news_group)
    }


    /**
     * Built on first use; mContext must be an Activity, and the window is first attached to the
     * first child of the content view. share swaps that container before each show.
     */
    private val mShareWindow: ShareWindow by lazy {
        var activity = mContext as Activity
        ShareWindow(activity, (mContext as Activity).findViewById<View>(android.R.id.content).let { (it as? ViewGroup)?.getChildAt(0) } as ViewGroup, false)
    }

    /**
     * The base adapter passes Any; the cast means every item must be a NormalNewsBean or null.
     */
    public override fun convert(helper: BaseViewHolder?, item: Any?) {
        bindItemByType(helper, item as NormalNewsBean?)
    }

    /**
     * Starts at -1 so nextNews scans from row 0 until a row has been opened.
     */
    private var lastClickPosition = -1

    /**
     * EventBus calls this on the main thread by its method name. The next article opens only if
     * the event is for the article opened last and a current activity exists.
     */
    fun onEventMainThread(event: NextNewsEvent) {
        if (currentNewsId == event.news_id) {
            val nextNews = nextNews()
            if (nextNews >= 0 && QieActivityManager.getInstance().currentActivity() != null) {
                // The row's itemView is passed when its holder is laid out and null otherwise;
                // with the "下一篇" entry it goes through jumpDetail, so the double-click check
                // applies too.
                jumpDetail(QieActivityManager.getInstance().currentActivity(), nextNews, newsDao, recyclerView?.findViewHolderForLayoutPosition(nextNews)?.itemView, "下一篇")
            }
        }
    }

    fun onEventMainThread(event: BackPressedEvent) {
        if (ShareWindow.isShowingSingle) {
            if (mShareWindow.isShowing) {
                mShareWindow?.showAnimation(false)
            }
        }
    }

    /**
     * Finds the first row after lastClickPosition whose news type is WU_TU, TU_WEN or DA_TU, or
     * -1. E.g. after opening row 3, with row 4 of type 2 and row 5 of type 3, it returns 5.
     */
    fun nextNews(): Int {
        if (lastClickPosition + 1 < itemCount) {
            for (i in lastClickPosition + 1 until itemCount) {
                if ((getItem(i) as NormalNewsBean?)?.type == NewsListAdapter.WU_TU) {
                    return i
                } else if ((getItem(i) as NormalNewsBean?)?.type == NewsListAdapter.TU_WEN) {
                    return i
                } else if ((getItem(i) as NormalNewsBean?)?.type == NewsListAdapter.DA_TU) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * Toggles the like on a short-video row; only the news_zan view does anything, any other view
     * id is ignored.
     */
    public fun zan(position: Int, view: View?) {
        // Returns on a too-quick repeat tap, or when LoginActivity.jump returns true.
        if (!DoubleClickChecker.check() || LoginActivity.jump("点赞")) {
            return
        }
        val item = getItem(position) as NormalNewsBean?
        if (item != null) {
            when (view?.id) {
                R.id.news_zan -> {
                    // The current is_up (0 when absent) is sent so the model can choose like or
                    // unlike; the bean is changed only in the callback.
                    zanModel.zan(item.news_id, item.data?.news_up?.is_up ?: 0, object : DefaultStringCallback() {
                        override fun onSuccess(t: String?, code: Int, msg: String?) {
                            // Only code 200 flips the local state: is_up 1 goes to 0 and num down
                            // by one, any other is_up goes to 1 and num up by one.
                            if (code == 200) {
                                val newsUp = item.data.news_up
                                if (newsUp != null) {
                                    if (newsUp.is_up == 1) {
                                        newsUp.is_up = 0
                                        // A null count counts as 1 when unliking and as 0 when
                                        // liking, so from null the result is 0 or 1.
                                        newsUp.num = (newsUp.num ?: 1) - 1
                                    } else {
                                        newsUp.is_up = 1
                                        newsUp.num = (newsUp.num ?: 0) + 1
                                    }
                                }
                                // The item's current index is used because the list may have
                                // changed during the request; if it is gone, -1 becomes 0 and row
                                // 0 is refreshed.
                                notifyItemChanged(mData.indexOf(item).let { if (it < 0) 0 else it })
                            }
                        }
                    })
                    // Sent at tap time, before the result is known, with like_type always true.
                    SensorsManager.SensorsHelper().put("contentFirstType", "短视频")
                            .put("contentType", "短视频")
                            .put("contentID", item.news_id)
                            .put("like_type", true)
                            .track("Likes")
                    MobclickAgent.onEvent(mContext, "short_video_up_click")
                }
            }
        }

    }

    /**
     * Scoped to the host activity, so mContext must be a FragmentActivity when the first like is
     * sent.
     */
    private val zanModel by lazy {
        ViewModelProviders.of((mContext as FragmentActivity)).get(NewsZanModel::class.java)
    }


    /**
     * In all-video modes every row uses the short-video layout, whatever the bean's own item type.
     */
    override fun getDefItemViewType(position: Int): Int {
        if (allVideoMode == 1 || allVideoMode == 2)
            return DUAN_SHI_PIN
        return super.getDefItemViewType(position)
    }

    /**
     * Opens the row at position. It records currentNewsId and lastClickPosition first, as nextNews
     * depends on them, and the has_next flag below is computed from them.
     */
    fun jumpDetail(context: Context, position: Int, newsDao: NewsDao?, view: View?, entry: String) {
        if (!DoubleClickChecker.check()) {
            return
        }
        var item = getItem(position) as NormalNewsBean?
        if (item != null) {
            currentNewsId = item.news_id
            lastClickPosition = position
            // For video layouts in an Activity, the row's NewsVideoView moves into a floating view
            // and keeps playing, so playback goes on across the jump.
            if ((getItemViewType(position) == NewsListAdapter.SHI_PIN_DATU ||
                    getItemViewType(position) == NewsListAdapter.DUAN_SHI_PIN)
                    && context is Activity) {

                val newsVideoView = view?.findViewById<NewsVideoView>(R.id.news_video)
                val adosorber = Adosorber.attach(context, NewsFloatView(context))
                if (newsVideoView != null) {
                    // Set before the move so the player is kept, not released, when it leaves the
                    // row.
                    newsVideoView.stayIfUnattach = true
                    Adosorber.adosorb(context, view?.findViewById<View>(R.id.video_container), recyclerView)
                    adosorber.floatView.changeVideoParent(newsVideoView, null)
                    newsVideoView.play()
                }
            }
            // For news type BANNER the jump uses the banner's current page: page 2 opens
            // cover_img[2] with its own id and type. If view is not a ConvenientBanner, nothing
            // opens.
            if (item.type == NewsListAdapter.BANNER) {
                if (view != null && view is ConvenientBanner<*>) {
                    val pager = view.currentItem
                    val readyItem = item.data.cover_img.getOrNull(pager)
                    NewsListAdapter.newsJump(context, position, readyItem?.news_id, readyItem?.type, readyItem, entry)
                }
            } else {
                // has_next is true when a later article row exists; tab names come from init.
                NewsListAdapter.newsJump(context, position, item.news_id, item.type, item, entry, nextNews() >= 0, tabName, stabName)
                // Only the first open marks the bean clicked: the title turns gray at once without
                // a rebind, and the bean is saved off the main thread.
                if (item.isClicked == 0) {
                    item.isClicked = 1
                    view?.findViewById<TextView>(com.torvevia.task.R.id.tv_title)?.setTextColor(view.resources.getColor(com.torvevia.task.R.color.color_text_gray_02))
                    doAsync {
                        newsDao?.insertOrReplaceInTx(item)
                    }
                }
            }
        }
    }

    /**
     * Binds by view type, not by the bean's news type; a null bean, null data or null holder binds
     * nothing.
     */
    protected fun bindItemByType(helper: BaseViewHolder?, item: NormalNewsBean?) {
        if (item?.data == null || helper == null) {
            return
        }
        var type = getItemViewType(helper.adapterPosition)
        when (type) {
            WU_TU -> {
                setCommonInfo(helper, item.data, item.isClicked == 1)

            }
            NORMAL_NEWS -> {
                setCommonInfo(helper, item.data, item.isClicked == 1)
                setNewsImage(item.data.cover_img, 0, helper.getView<SimpleDraweeView>(R.id.iv_cover))

                // The play icon shows only when the news type is SHI_PIN_BANNER or SHI_PIN_JI.
                if (item.type == SHI_PIN_BANNER || item.type == SHI_PIN_JI) {
                    helper.setGone(R.id.play_icon, true)
                } else {
                    helper.setGone(R.id.play_icon, false)
                }

            }
            TU_WEN -> {
                setCommonInfo(helper, item.data, item.isClicked == 1)
                setNewsImage(item.data.cover_img, 0, helper.getView<SimpleDraweeView>(R.id.iv_cover1))
                setNewsImage(item.data.cover_img, 1, helper.getView<SimpleDraweeView>(R.id.iv_cover2))
                setNewsImage(item.data.cover_img, 2, helper.getView<SimpleDraweeView>(R.id.iv_cover3))

            }
            DA_TU -> {
                setCommonInfo(helper, item.data, item.isClicked == 1)
                helper.getView<SimpleDraweeView>(R.id.news_cover).setImageURI(getImgFromArray(item.data.cover_img, 0))
            }
            SHI_PIN_BANNER -> {
                var banner = helper.getView<ConvenientBanner<NewsImageBean>>(R.id.news_banner)
                // The banner's tag holds the bound bean, so rebinding the same bean skips page
                // setup and keeps the current page and timer; a new bean resets the pages and
                // restarts turning every 3000 ms.
                if (banner.tag != item) {
                    banner.setPageIndicator(intArrayOf(R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused))
                    banner.setPages({ BannerViewHolder(helper.itemView as ViewGroup) }, item.data.cover_img)
                    banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    banner.tag = item
                    banner.startTurning(3000)
                }


            }
            // The subject layout draws its own title with the subject icon span instead of calling
            // setCommonInfo, so time, tags and tv_type are not set here.
            ZHUAN_TI_DUO_TU -> {
                if (item.isClicked == 1) {
                    helper.setTextColor(com.torvevia.task.R.id.tv_title, helper.itemView.resources.getColor(com.torvevia.task.R.color.color_text_gray_02))
                } else {
                    helper.setTextColor(com.torvevia.task.R.id.tv_title, helper.itemView.resources.getColor(com.torvevia.task.R.color.color_text_black))
                }
                val span1 = SpannableStringBuilder()
                span1.append(" ")
                span1.setSpan(MyImageSpan(mContext, R.drawable.news_subject_icon), span1.length - 1, span1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                span1.append(" ")
                span1.append(item.data.title)
                helper.setText(com.torvevia.task.R.id.tv_title, span1)

                setNewsImage(item.data.cover_img, 0, helper.getView<SimpleDraweeView>(R.id.iv_cover1))
                setNewsImage(item.data.cover_img, 1, helper.getView<SimpleDraweeView>(R.id.iv_cover2))
                setNewsImage(item.data.cover_img, 2, helper.getView<SimpleDraweeView>(R.id.iv_cover3))
                // Up to three cover titles; a missing cover gives null text.
                helper.setText(R.id.title0, item.data.cover_img.getOrNull(0)?.title)
                helper.setText(R.id.title1, item.data.cover_img.getOrNull(1)?.title)
                helper.setText(R.id.title2, item.data.cover_img.getOrNull(2)?.title)
            }
            SHI_PIN_DATU -> {
                setCommonInfo(helper, item.data, item.isClicked == 1)
                val videoView = helper.getView<NewsVideoView>(R.id.news_video)
                // The recycled view may still hold the previous row's playback, so it is released
                // before new data is set.
                videoView.release()

                videoView.coverImageView.setImageURI(getImgFromArray(item.data.cover_img, 0))
                videoView.setTopStatus(false,false,false,true)
                videoView.setData(item.data.title, item.data.cover_video?.duration, item.data.cover_video?.size, item.vid, item.videoUrl)
                videoView.setExtraData(item.news_id, SHI_PIN_DATU)
                // These values go with this player's play events; Show_Type is always the
                // SHI_PIN_DATU label.
                videoView.sensorsHelper
                        .put("entranceSource", entry)
                        .put("entrancePosition", helper.adapterPosition)
                        .put("Tag", item.data.tagArray)
                        .put("type", if (item.data?.type == 7) "视频集" else "视频")
                        .put("Show_Type", getShowTypeName(SHI_PIN_DATU))
                        .put("Content_SubType", tabName)
                        .put("contentType", stabName)
                videoView.setPlayListener(object : PlayListener {
                    override fun onEvent(what: Int, vararg extra: Int?) {
                    }

                    override fun onMode(mode: Int) {
                    }

                    override fun onStatus(status: Int) {
                        // Status 1 records this row in VideoScrollListener.playPosition.
                        if (status == 1) {
                            VideoScrollListener.playPosition = helper.adapterPosition
                        }
                    }
                })
                // Registered per bind so taps on help_share reach the child-click handler set in
                // init.
                helper.addOnClickListener(R.id.help_share)

            }
            // Child views get click listeners; the handler in init routes them to share or zan.
            DUAN_SHI_PIN -> {
                helper.addOnClickListener(R.id.news_zan)
                helper.addOnClickListener(R.id.share_wenxin)
                helper.addOnClickListener(R.id.share_pengyou)
                helper.addOnClickListener(R.id.news_share)
                helper.addOnClickListener(R.id.help_share)
                // isShared picks one of two states: the share bar shows and tv_type hides, or the
                // reverse.
                if (item.isShared) {
                    helper.setGone(R.id.share_ll, true)
                    helper.setGone(R.id.tv_type, false)
                } else {
                    helper.setGone(R.id.share_ll, false)
                    helper.setGone(R.id.tv_type, true)
                    // Only "type" is read here: 5 and 6 pick a background and any other value
                    // clears it; an empty or unparsable ext_field leaves the background as it is.
                    try {
                        if (item.data.ext_field.length > 0) {
                            val typeTag = JSON.parseObject(item.data.ext_field).getIntValue("type")
                            when (typeTag) {
                                5 -> {
                                    helper.setBackgroundRes(R.id.tv_type, R.drawable.news_hot_video)
                                }
                                6 -> {
                                    helper.setBackgroundRes(R.id.tv_type, R.drawable.news_recommend_video)
                                }
                                else -> {
                                    helper.getView<View>(R.id.tv_type).background = null
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }

                }
                // The like and comment views are refreshed from the bean on every bind, which is
                // how a notifyItemChanged after a like shows up.
                bindZanAndComment(helper.getView<TextView?>(R.id.news_zan), helper.getView<TextView?>(R.id.news_comment), item)


                val videoView = helper.getView<NewsVideoView>(R.id.news_video)
                videoView.release()

                videoView.coverImageView.setImageURI(getImgFromArray(item.data.cover_img, 0))
                videoView.setTopStatus(false,false,true,true)
                videoView.setData(item.data.title, item.data.cover_video?.duration, item.data.cover_video?.size, item.vid, item.videoUrl)
                // The view type is passed, not a fixed value, so in all-video mode it is
                // DUAN_SHI_PIN.
                videoView.setExtraData(item.news_id, getItemViewType(helper.adapterPosition))
                videoView.sensorsHelper
                        .put("entranceSource", entry)
                        .put("entrancePosition", helper.adapterPosition)
                        .put("Tag", item.data.tagArray)
                        .put("type", if (item.data?.type == 7) "视频集" else "视频")
                        .put("Show_Type", getShowTypeName(SHI_PIN_DATU))
                        .put("Content_SubType", tabName)
                        .put("contentType", stabName)
                videoView.setPlayListener(object : PlayListener {
                    override fun onEvent(what: Int, vararg extra: Int?) {

                    }

                    override fun onMode(mode: Int) {
                    }

                    // Status 1 marks the bean shared and shows the share bar at once, so later
                    // binds keep the bar.
                    override fun onStatus(status: Int) {
                        if (status == 1) {
                            item.isShared = true
                            helper.setGone(R.id.share_ll, true)
                            helper.setGone(R.id.tv_type, false)
                            VideoScrollListener.playPosition = helper.adapterPosition
                        } else if (status == 5) {
                            if (Network.isWifiConnected(mContext) || DYVideoView.canPlayOn4G) {
                                if (videoView.currentMode == 100) {
                                    val recyclerView = recyclerView
                                    if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                        // The row must not be the last: with 10 rows, position 9
                                        // does not scroll.
                                        if (helper.adapterPosition < data.size - 1 &&
                                                ((mContext as FragmentActivity).supportFragmentManager.findFragmentByTag("NewsVideoFragment") == null)) {
                                            // Scrolls by this row's height, so the list moves one
                                            // row down.
                                            recyclerView.smoothScrollBy(0, helper.itemView.height)
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
            }
        }
    }


    /**
     * A missing news_up hides the like view; a null or zero count shows empty text, e.g. 0 likes
     * shows "" and 12 shows "12".
     */
    internal fun bindZanAndComment(tvZan: TextView?, tvComment: TextView?, bean: NormalNewsBean) {
        if (tvZan != null) {
            if (bean.data.news_up == null) {
                tvZan.visibility = View.GONE
            } else {
                tvZan.visibility = View.VISIBLE
                val num = bean.data.news_up?.num
                if (num != null && num != 0) {
                    tvZan.text = num.toString()
                } else {
                    tvZan.text = ""
                }

                // The icon shows the liked state only when is_up is exactly 1.
                if (bean.data.news_up?.is_up == 1) {
                    tvZan.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.news_zaned, 0, 0, 0)
                } else {
                    tvZan.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.news_zan, 0, 0, 0)
                }
            }
        }

        // The comment count follows the same rule: null or 0 gives empty text.
        val commentCount = bean.data?.news_comment_count
        if (commentCount != null && commentCount != 0) {
            tvComment?.text = commentCount.toString()
        } else {
            tvComment?.text = ""
        }
    }

    /**
     * Hiding pauses a playing video and remembers it, or releases one that is still preparing.
     * Showing resumes after 450 ms only a video that is paused and was playing, and clears the
     * flag.
     */
    fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        if (!isVisibleToUser) {
            if (getPlayer()?.isPlaying() == true) {
                wasPlayingBeforePause = true
                getPlayer()?.pause()
            } else if (getPlayer()?.isPlayOrPrepare() == true) {
                getPlayer()?.release()
            }
        } else {
            if (getPlayer()?.isPause() == true && wasPlayingBeforePause) {
                // getPlayer is read again inside the delayed call, so it acts on whatever player
                // is current after 450 ms, if any.
                getPlayer()?.postDelayed({ getPlayer()?.playIfVisiable() }, 450)
                wasPlayingBeforePause = false
            }
        }
    }


    /**
     * Adds one observer per call; init calls it once per list.
     */
    fun bindLife(lifecycle: Lifecycle?) {
        lifecycle?.addObserver(object : LifecycleObserver {

            // Same resume rule as onVisibleToUserChanged, but with no delay.
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                if (getPlayer()?.isPause() == true && wasPlayingBeforePause) {
                    getPlayer()?.playIfVisiable()
                    wasPlayingBeforePause = false
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                if (getPlayer()?.isPlaying() == true) {
                    wasPlayingBeforePause = true
                    getPlayer()?.pause()
                }
            }

            // Clears the shared pool when the last adapter goes, releases the current player if
            // one exists for mContext, and unregisters from EventBus, ignoring any error.
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                // Set back to 0 when it drops to 0 or below, so an extra destroy cannot make it
                // negative.
                instanceCount--
                if (instanceCount <= 0) {
                    mRecyclerPool.clear()
                    instanceCount = 0
                }
                if (NewsVideoView.getCurrentVideoPlayer(mContext) != null)
                    NewsVideoView.releaseCurrentPlayer()
                try {
                    EventBus.getDefault().unregister(this@NewsListAdapter)
                } catch (e: Exception) {

                }
            }

            // A lifecycle already past CREATE replays ON_CREATE to a newly added observer, so
            // registration happens even when init runs late; any exception from register is
            // ignored.
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                try {
                    EventBus.getDefault().register(this@NewsListAdapter)
                } catch (e: Exception) {
                }
            }
        })
    }

    /**
     * Run once per list: stores labels and mode, counts the instance, binds the lifecycle and
     * RecyclerView, then sets the load-more and empty views and the click handlers.
     */
    fun init(lifecycle: Lifecycle?, news_list: RecyclerView?, newsDao: NewsDao?, entry: String, tab_name: String? = null, stab_name: String? = null, isAllVideo: Int = 0) {
        this.newsDao = newsDao
        this.stabName = stab_name
        this.tabName = tab_name
        this.entry = entry
        this.allVideoMode = isAllVideo


        NewsListAdapter.setInstanceCount(NewsListAdapter.getInstanceCount() + 1)
        bindLife(lifecycle)
        // Must come before setEmptyView, which inflates the empty layout against the RecyclerView
        // bound here.
        bindToRecyclerView(news_list)
        setLoadMoreView(CustomLoadMoreView())
        setEmptyView(R.layout.news_list_empty_view)
        if (isAllVideo != 0)
            // Any nonzero isAllVideo swaps the empty view's loading image for the video one.
            emptyView.findViewById<ImageView>(com.torvevia.tv.leguess.R.id.loading_view).setImageResource(R.drawable.news_video_loading)
        // Row taps use the newsDao and entry given here, not the fields, though both hold the same
        // values.
        setOnItemClickListener { adapter, view, position -> jumpDetail(mContext, position, newsDao, view, entry) }
        setOnItemChildClickListener { adapter, view, position ->
            when (view?.id) {
                // help_share opens the share window in landscape mode.
                R.id.help_share -> {
                    var item = getItem(position) as NormalNewsBean?
                    share(item, mContext, true)
                }
                R.id.news_share -> {
                    var item = getItem(position) as NormalNewsBean?
                    share(item, mContext)
                    MobclickAgent.onEvent(mContext, "home_video_share_click")
                }
                // Both quick-share buttons fill the window without showing it, then share straight
                // to the given SHARE_MEDIA target.
                R.id.share_wenxin -> {
                    var item = getItem(position) as NormalNewsBean?
                    share(item, mContext, false, false)
                    mShareWindow.share(SHARE_MEDIA.WEIXIN)
                    MobclickAgent.onEvent(mContext, "short_video_share_wechat")
                }
                R.id.share_pengyou -> {
                    var item = getItem(position) as NormalNewsBean?
                    share(item, mContext, false, false)
                    mShareWindow.share(SHARE_MEDIA.WEIXIN_CIRCLE)
                    MobclickAgent.onEvent(mContext, "short_video_share_pengyouquan")
                }
                else -> {
                    // Every other child view goes to zan, which acts only for news_zan.
                    zan(position, view)
                }
            }
        }
    }

    /**
     * Fills the shared ShareWindow for item and, when needShow is true, shows it; while the window
     * is already showing nothing changes.
     */
    fun share(item: NormalNewsBean?, mContext: Context, isLandscape: Boolean = false, needShow: Boolean = true) {

        if (!mShareWindow.isShowing()) {
            // Landscape attaches to the decor view of the activity found from mContext; otherwise
            // to the first child of the content view, which needs mContext to be an Activity.
            if (isLandscape) {
                mShareWindow.container = Util.scanForActivity(mContext).window.decorView as ViewGroup
            } else {
                mShareWindow.container = (mContext as Activity).findViewById<View>(android.R.id.content).let { (it as? ViewGroup)?.getChildAt(0) } as ViewGroup
            }
            // Share type 3 for short-video rows, 2 for all others; an item not in data gives index
            // -1.
            if (getItemViewType(data.indexOf(item)) == NewsListAdapter.DUAN_SHI_PIN) {
                mShareWindow?.setIsNewsShare(3)
            } else {
                mShareWindow?.setIsNewsShare(2)
            }

            mShareWindow.setHasAward(false)
            mShareWindow.setSensorsAnalyData("资讯", item?.tab, item?.news_id, item?.data?.title, item?.data?.tagArray, "")
            // Builds the share link from NODE_BASE_URL and the item's shareUrl; a null item or
            // null shareUrl puts the text "null" in the path.
            var controlUrl = APIHelper.NODE_BASE_URL + "/" + item?.data?.shareUrl
            // The flag joins with & if the URL already has a query and with ? otherwise: "b/a?x=1"
            // gives "b/a?x=1&is_has_special=", "b/a" gives "b/a?is_has_special=".
            controlUrl = if (controlUrl.contains("?")) "${controlUrl}&is_has_special=" else "${controlUrl}?is_has_special="
            // The flag is 1 for SHI_PIN_JI items and 0 for all others.
            controlUrl = if (item?.type == SHI_PIN_JI) controlUrl + "1" else controlUrl + "0"
            val sinaContent = "#示例频道#《" + item?.data?.title + "》更多精彩视频，请关注@示例频道 " + controlUrl
            mShareWindow.setShareUrl(controlUrl)
            // With no shareImg the default share drawable is used.
            if (!TextUtils.isEmpty(item?.data?.shareImg)) {
                mShareWindow?.setShareMedia(UMImage(mContext, item?.data?.shareImg))
            } else {
                mShareWindow?.setShareMedia(UMImage(mContext, R.drawable.icon_share_default))
            }
            mShareWindow?.setWechatShareContent(item?.data?.shareText)
            mShareWindow?.setWeiboShareContent(sinaContent)
            mShareWindow?.setWechatShareTitle(item?.data?.title)
            if (needShow)
                mShareWindow?.showShareWindow(true, isLandscape)
            (mContext as? SoraActivity)?.setOnActivityResultListener(object : PreferenceManager.OnActivityResultListener {
                override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
                    mShareWindow?.onActivityResult(requestCode, resultCode, data)
                    return false
                }

            })
        }
    }
}
