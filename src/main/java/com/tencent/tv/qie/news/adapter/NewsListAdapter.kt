/*
 * Binds news feed rows of several layouts into a RecyclerView and routes taps on them to article,
 * gallery, subject or video screens. Callers must call init once; it stores the entry and tab
 * labels, counts the instance, hooks lifecycle callbacks and wires item and child clicks to
 * jumpDetail, share and zan. convert picks a layout branch from the row's view type, while the
 * companion's newsJump picks a destination from the item's content type, and both use the same
 * integer codes. The last opened news id and position are kept so a NextNewsEvent can open the
 * following article. The shared current video player is paused and resumed along with the host's
 * lifecycle and visibility.
 */
package com.tencent.tv.qie.news.adapter

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.bigkoo.convenientbanner.ConvenientBanner
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.welvebex.base.SHARE_MEDIA
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.main.activity.MainActivity
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.news.activity.NewPictureCollectionActivity
import com.tencent.tv.qie.news.activity.NewsDetailsActivity
import com.tencent.tv.qie.news.activity.NewsSubjectActivity
import com.tencent.tv.qie.news.activity.NewsVideoActivity
import com.tencent.tv.qie.news.bean.NewsImageBean
import com.tencent.tv.qie.news.bean.NewsListBean
import com.tencent.tv.qie.news.bean.NewsUpBean
import com.tencent.tv.qie.news.bean.NormalNewsBean
import com.tencent.tv.qie.news.db.NewsDao
import com.tencent.tv.qie.news.event.NextNewsEvent
import com.tencent.tv.qie.news.fragment.NewsVideoFragment
import com.tencent.tv.qie.news.model.NewsZanModel
import com.tencent.tv.qie.news.widght.video.NewsFloatView
import com.tencent.tv.qie.news.widght.video.NewsVideoView
import com.tencent.tv.qie.news.widght.videolist.Adosorber
import com.tencent.tv.qie.util.DateUtils
import tv.douyu.misc.util.DoubleClickChecker
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ViewModelProviders
import com.umeng.analytics.MobclickAgent
import de.greenrobot.event.EventBus
import java.io.Serializable
import org.jetbrains.anko.doAsync
import org.json.JSONArray
import org.pelvolix.videoplayer.QSVideoView
import tv.douyu.base.view.CustomLoadMoreView
import tv.douyu.base.view.MyAlignTextView
import tv.douyu.base.view.MyImageSpan
import tv.douyu.login.activity.LoginManagerActivity
import tv.douyu.share.ShareSensorsData
import tv.douyu.share.ShareUtil

/**
 * Starts with no list, and every layout convert binds is registered in the init block below.
 */
class NewsListAdapter: BaseMultiItemQuickAdapter<NormalNewsBean, BaseViewHolder>(null) {
    /**
     * Several codes share values, so one integer serves both as a content type read through
     * getType and as a layout type read through getItemType: WU_TU and WEN are 1, TU_JI and
     * NORMAL_NEWS are 2, TU_WEN and DUO_TU are 3, DA_TU and TU are 4, SHI_PIN_BANNER and SHI_PIN
     * are 5, and ZHUAN_TI_DUO_TU and ZHUAN_TI are 6.
     */
    companion object {

        //无图
        const val WU_TU = 1
        //图集
        const val TU_JI = 2
        //图文样式
        const val TU_WEN = 3
        //大图模式
        const val DA_TU = 4
        //轮播模式
        const val SHI_PIN_BANNER = 5
        //专题模式-多图
        const val ZHUAN_TI_DUO_TU = 6
        /**
         * Content type for an item that holds several pages; jumpDetail opens whichever page the
         * banner is showing.
         */
        const val BANNER = 8
        // 视频
        const val SHI_PIN = 5
        // 大图
        const val TU = 4
        // 文
        const val WEN = 1
        // 专题
        const val ZHUAN_TI = 6
        // 集锦
        const val SHI_PIN_JI = 7
        //视频 大图
        const val SHI_PIN_DATU = 100

        // 短视频
        const val DUAN_SHI_PIN = 101

        //热点聚合专题
        const val HOT_NES_GROUP = 10000

        const val DUO_TU = 3
        const val NORMAL_NEWS = 2

        var imgHeight = 0
        var imgWidth = 0
        /**
         * Counts adapters that ran init and have not yet been destroyed. It lives in the
         * companion, so all instances share it, and it decides when the shared pool is cleared.
         */
        var instanceCount = 0

        /**
         * One recycled-view pool shared by every adapter instance. It is created on first access
         * and emptied by the ON_DESTROY observer once instanceCount reaches zero.
         */
        val mRecyclerPool: RecyclerView.RecycledViewPool by lazy { RecyclerView.RecycledViewPool() }

        val existContentType = listOf(WU_TU, TU_JI, TU_WEN, DA_TU, SHI_PIN_BANNER, ZHUAN_TI_DUO_TU,SHI_PIN_JI,BANNER)

        /**
         * Layout codes; each value here has a layout registered in the init block, including
         * HOT_NES_GROUP.
         */
        val existType = listOf(TU_JI, WU_TU, DA_TU, TU_WEN, ZHUAN_TI_DUO_TU, SHI_PIN_BANNER,HOT_NES_GROUP)

        /**
         * Maps a layout type to the label reported as Show_Type. DA_TU and SHI_PIN_DATU both give
         * the large-image label, and any unlisted code, such as DUAN_SHI_PIN, gives an empty
         * string.
         */
        fun getShowTypeName(type:Int):String {
            var showType = ""
            when (type) {
                WU_TU -> showType = "无图模式"
                TU_JI -> showType = "单图模式"
                DA_TU -> showType = "大图模式"
                TU_WEN -> showType = "三图模式"
                ZHUAN_TI_DUO_TU -> showType = "图文专题"
                SHI_PIN_BANNER -> showType = "轮播模式"
                SHI_PIN_DATU ->showType = "大图模式"
            }
            return showType
        }

        /**
         * Shortcut with no play-next flag or tab names: it forwards isPlayNext as false and both
         * tab names as null.
         */
        fun newsJump(context: Context?, position:Int, news_id: String?, type: Int?, bean: Any? = null, entranceSource: String) {
            newsJump(context, position, news_id, type, bean, entranceSource, false, null, null)
        }

        /**
         * Chooses the destination from the content type, not the layout type: article detail for
         * 1, 3 and 4, picture gallery for 2, subject page for 6, and the video player for 5, 7 and
         * 101. Any other type opens nothing but still logs the two trailing analytics events. A
         * null news_id returns before anything happens, including those events.
         */
        fun newsJump(context: Context?, position:Int, news_id: String?, type: Int?, bean: Any? = null, entranceSource: String, isPlayNext: Boolean = false, tab_name: String?, stab_name: String?) {
            if (news_id==null){
                return
            }
            if (type==WEN||type==TU_WEN||type==TU){
                var isClick = false
                var showType = ""
                if (bean is NormalNewsBean) {
                    // A click counts as a repeat only within ten minutes (600000 ms) of the
                    // stamped clickTime. Example: a clickTime of 0 gives a huge gap, so isClick
                    // stays false and the time is stamped; a second tap three minutes later sees
                    // 180000 ms and sets isClick true without moving the stamp, so the window runs
                    // from the first counted click.
                    if((System.currentTimeMillis() - bean.clickTime) >= (10*60*1000L)) {
                        isClick = false
                        bean.clickTime = System.currentTimeMillis()
                    }else {
                        isClick = true
                    }

                    showType = getShowTypeName(bean.getItemType())
                }

                // When the subject page is on top, the source is reported as subject detail
                // instead of the caller's entranceSource. The gallery and video branches make the
                // same check by comparing class names of the current activity.
                if(QieActivityManager.getInstance().isCurrent(NewsSubjectActivity::class.java)){
                    NewsDetailsActivity.jump(context, news_id, isClick, isPlayNext,
                            "专题详情",
                            position,
                            stab_name, showType)
                }else{
                    NewsDetailsActivity.jump(context, news_id, isClick, isPlayNext,
                            entranceSource,
                            position,
                            stab_name, showType)
                }

                MobclickAgent.onEvent(context, "feeds_list_news_click", position.toString())
            }else if (type==TU_JI){
                // Gallery screen: it is started with a scene-transition bundle, which needs an
                // Activity, so a non-Activity context builds the intent but starts nothing.
                val intent = Intent(context, NewPictureCollectionActivity::class.java)
                intent.putExtra("news_id", news_id)
                intent.putExtra("stab_name", stab_name)
                var showType: String?=null
                if (bean is NormalNewsBean) {
                    showType = getShowTypeName(bean.getItemType()!!)
                    intent.putExtra("Show_Type",showType)
                }

                intent.putExtra("entrancePosition",position)

                if(NewsSubjectActivity::class.java.name == QieActivityManager.getInstance().currentActivity()?.javaClass?.name){
                    intent.putExtra("entranceSource", "专题详情")
                }else{
                    intent.putExtra("entranceSource", entranceSource)
                }
                if (context!=null&&context is Activity)
                (context as Activity).startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(context).toBundle())

            }else if (type==ZHUAN_TI) {
                // Subject page: the extras beyond news_id, including the whole bean as a
                // Serializable, are added only when bean is a NormalNewsBean; the page starts from
                // any non-null context.
                val intent = Intent(context, NewsSubjectActivity::class.java)
                intent.putExtra("news_id", news_id)
                if (bean is NormalNewsBean) {
                    intent.putExtra("entrancePosition",position)
                    intent.putExtra("entranceSource", entranceSource)
                    intent.putExtra("tab", bean.tab)
                    intent.putExtra("stab", bean.stab)
                    intent.putExtra("stab_name",stab_name)
                    intent.putExtra("tab_name",tab_name)

                    var showType: String?=null
                    showType = getShowTypeName(bean.getItemType()!!)
                    intent.putExtra("Show_Type",showType)
                    intent.putExtra("NormalNewsBean", bean as Serializable)
                }
                context?.startActivity(intent)

                MobclickAgent.onEvent(context, "feeds_subject_click", position.toString())
            }else if (type==DUAN_SHI_PIN||type==SHI_PIN_BANNER||type==SHI_PIN_JI){
                val bundle = Bundle()
                bundle.putString("news_id", news_id)
                bundle.putInt("entrancePosition",position)

                if(NewsSubjectActivity::class.java.name == QieActivityManager.getInstance().currentActivity()?.javaClass?.name){
                    bundle.putString("entranceSource","专题详情")
                }else{
                    bundle.putString("entranceSource", entranceSource)
                }

                var showType: String?=null
                if (bean != null) {

                    // A NewsListBean is wrapped into a NormalNewsBean so the URL, vid and item
                    // type come from one set of accessors. A bean of any other type leaves data
                    // null, and only the NewsImageBean block below can fill the keys.
                    var data: NormalNewsBean? = null
                    if (bean is NormalNewsBean){
                        data = bean
                    }else if (bean is NewsListBean) {
                        data = NormalNewsBean(bean)
                    }

                    if (bean is NewsListBean || bean is NormalNewsBean) {
                        bundle.putString("play_url", data?.getVideoUrl())
                        bundle.putString("vid", data?.getVid())
                        bundle.putString("title", data?.data?.title)
                        bundle.putString("cover_img", getImgFromArray(data?.data?.cover_img, 0))
                        bundle.putString("stab_name", stab_name)

                        showType = getShowTypeName(data?.getItemType() ?: 0)
                        bundle.putString("Show_Type",showType)
                    }
                    // Banner pages pass a NewsImageBean, whose own fields supply the video keys
                    // and whose show type is fixed to the banner label.
                    if (bean is NewsImageBean) {
                        var data: NewsImageBean = bean
                        bundle.putString("play_url", data.play_url)
                        bundle.putString("vid", data.vid)
                        bundle.putString("title", data.title)
                        bundle.putString("cover_img", data.img_default)
                        bundle.putString("stab_name", stab_name)
                        bundle.putString("Show_Type","轮播模式")
                    }
                }

                //播放视频
                if (context is MainActivity) {
                    // Inside MainActivity the player is overlaid as a fragment in
                    // fragment_container and added to the back stack, so Back removes it.
                    // commitAllowingStateLoss lets the commit go through even after state has been
                    // saved.
                    val fragment = NewsVideoFragment()
                    fragment.arguments = bundle
                    (context as FragmentActivity).supportFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.transaction_fade_in,R.anim.transaction_fade_out,R.anim.transaction_fade_in,R.anim.transaction_fade_out)
                            .add(R.id.fragment_container, fragment, "NewsVideoFragment")
                            .addToBackStack("NewsVideoFragment")
                            .commitAllowingStateLoss()
                } else {

                    // Any other context gets a separate activity. With FLAG_ACTIVITY_NEW_TASK set,
                    // starting it from a non-Activity context is allowed.
                    val intent = Intent(context, NewsVideoActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtras(bundle)
                    context?.let { it.startActivity(intent) }
                }
            }
            // Logged on every call with a non-null news_id, whichever branch ran.
            MobclickAgent.onEvent(SoraApplication.getInstance(), "6_home_focus_articles_click", tab_name)
            MobclickAgent.onEvent(SoraApplication.getInstance(), "6_home_focus_articles_rank", position.toString())
        }

        /**
         * Joins at most the first two tags, with two spaces between them. Example: [a, b, c] gives
         * "a  b", [a] gives "a", and an empty array gives an empty string, which setCommonInfo
         * treats as having no tags.
         */
        fun getTagStr(tags: Array<String>): String {
            var str = StringBuilder("")
            var tagCount = if (tags.size>2) 2 else tags.size
            for (i in 0 until tagCount){
                if (i < tagCount - 1) {
                    str.append(tags[i]).append("  ")
                }else {
                    str.append(tags[i])
                }
            }
            return str.toString()
        }

        /**
         * Copies every tag into a JSONArray in order; a null list gives null rather than an empty
         * array.
         */
        fun getTagStrDouHao(tags: List<String>?): JSONArray? {
            var tagsJson = JSONArray()
            if (tags!=null){
                var tagCount = tags!!.size
                for (i in 0 until tagCount){
                    tagsJson.put(tags.get(i))
                }
                return tagsJson
            }
            return null
        }

        /**
         * Returns the default image URL at position, or null when the list is null, too short, or
         * holds null there; a negative position also gives null through getOrNull.
         */
        fun getImgFromArray(datas: List<NewsImageBean>?, position: Int): String? {
            if (datas!=null&&datas.size>position.toInt())
                return datas.getOrNull(position)?.img_default
            return null
        }

        /**
         * Sets a Fresco controller that auto-plays animated images. With a null view or no URL at
         * that index, the view is left as it was.
         */
        fun setNewsImage(datas: List<NewsImageBean>?, position: Int, image: SimpleDraweeView?) {
            var imgUrl = getImgFromArray(datas, position)
            if (image!=null&&imgUrl!=null)
                image.controller= Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true)
                        .setUri(imgUrl)
                        .build()
        }

        /**
         * Fills the title, time, tag and type label that most row layouts share. Read rows get the
         * gray title colour and unread rows get black, and the title is capped at two lines.
         */
        fun setCommonInfo(holder: BaseViewHolder, bean: NewsListBean,hasRead:Boolean) {
            var title = holder.getView<MyAlignTextView>(R.id.tv_title)
            title.maxLinesLimit = 2
            val item = holder.itemView
            if (hasRead) {
                holder.setTextColor(R.id.tv_title,ContextCompat.getColor(item.context, R.color.color_text_gray_02))
            } else {
                holder.setTextColor(R.id.tv_title, ContextCompat.getColor(item.context, R.color.color_text_black))
            }
            // Content type 7 gets an image span placed on a single leading space, then another
            // space before the title, so the icon replaces a character instead of overlapping the
            // text.
            if (bean.type == 7) {
                val spannableStringBuilder = SpannableStringBuilder()
                spannableStringBuilder.append(" ")
                spannableStringBuilder.setSpan(MyImageSpan(holder.itemView.context, R.drawable.news_video_jijing),spannableStringBuilder.length-1,spannableStringBuilder.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.append(" ")
                spannableStringBuilder.append(bean.title)
                holder.setText(R.id.tv_title,spannableStringBuilder)
            } else {
                holder.setText(R.id.tv_title, bean.title)
            }
            // formatTimeForNews gets false as its second argument only when the tag text is blank
            // and cover_type is 2; every other row uses the one-argument form.
            var timerStr = if (getTagStr(bean.tag).isBlank() && bean.cover_type == 2) {
                DateUtils.formatTimeForNews(bean.update_time, false)
            } else {
                DateUtils.formatTimeForNews(bean.update_time)
            }
            setText(holder, R.id.tv_time, timerStr)
            setText(holder, R.id.tv_tag, getTagStr(bean.tag))
            var text: String? = null
            var tagTitleType = 0
            // ext_field is a JSON object whose text and type keys drive the type label. A blank
            // field or a parse error leaves text null and type 0, which falls into the else branch
            // below.
            try {
                if (bean.ext_field.isNotEmpty()){
                    val json = JSON.parseObject(bean.ext_field)
                    text = json.getString("text")
                    tagTitleType = json.getIntValue("type")
                }
            }catch (e: Exception){}
            // The label view is reset first because holders are recycled: it is hidden, with no
            // drawable, black text and no background, so a previous row's look does not carry
            // over. In this adapter library setGone(id, true) shows the view and setGone(id,
            // false) makes it GONE.
            holder.setGone(R.id.tv_type,false)
            holder.getView<TextView>(R.id.tv_type).setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
            holder.setTextColor(R.id.tv_type,ContextCompat.getColor(holder.itemView.context, R.color.color_black))
            holder.setBackgroundRes(R.id.tv_type,0)
            // Types 2, 3 and 4 keep the label hidden; type 2 sets its text but leaves it gone.
            // Types 5 and 6 show the ext_field text with a hot or recommend icon. Any other type
            // shows the text only when it is non-blank.
            when (tagTitleType) {
                2 -> {
                    holder.setGone(R.id.tv_type,false)
                    holder.setText(R.id.tv_type,"专题")
                }
                3 -> {
                    holder.setGone(R.id.tv_type,false)
                }
                4 -> holder.setGone(R.id.tv_type,false)
                5 -> {
                    holder.setGone(R.id.tv_type,true)
                    holder.setText(R.id.tv_type,text)
                    holder.getView<TextView>(R.id.tv_type).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.news_tag_hot,0,0,0)

                }
                6 -> {
                    holder.setGone(R.id.tv_type,true)
                    holder.setText(R.id.tv_type,text)
                    holder.setTextColor(R.id.tv_type,ContextCompat.getColor(holder.itemView.context, R.color.color_black))
                    holder.getView<TextView>(R.id.tv_type).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.news_tag_recommend,0,0,0)
                }
                else -> {
                    if (text == null || text.isNullOrBlank()) {
                        holder.setGone(R.id.tv_type, false)
                    } else {
                        setText(holder, R.id.tv_type, text.toString())
                    }
                }
            }
        }

        /**
         * The process-wide current player from QSVideoView, returned only when it is a
         * NewsVideoView. It is looked up again on every access, so two reads in one expression can
         * see different results.
         */
        val player: NewsVideoView?
            get() {
                val player = QSVideoView.getCurrentVideoPlayer()
                if (player!=null&&player is NewsVideoView){
                    return player
                }
                return null
            }

        /**
         * Shows the view with the text, or hides it when the text is null or blank so that empty
         * fields take no space.
         */
        fun setText(holder: BaseViewHolder, id: Int, text: String?) {
            if (text == null || text.isNullOrBlank()) {
                holder.setGone(id, false)
            } else {
                holder.setGone(id, true)
                holder.setText(id, text)
            }
        }

    }
    /**
     * Registers the layout for each view type that convert binds. ZHUAN_TI shares the value 6 with
     * ZHUAN_TI_DUO_TU, so the subject layout is the one filled by the ZHUAN_TI_DUO_TU branch.
     */
    init {
        addItemType(WU_TU, R.layout.item_news_wutu)
        addItemType(TU_JI, R.layout.item_news_normal)
        addItemType(TU_WEN, R.layout.item_news_duotu)
        addItemType(DA_TU, R.layout.item_news_datu)
        addItemType(SHI_PIN_DATU, R.layout.item_news_video)
        addItemType(ZHUAN_TI, R.layout.item_news_zhuanti)
        addItemType(SHI_PIN_BANNER, R.layout.item_news_banner)
        addItemType(DUAN_SHI_PIN, R.layout.item_news_short_video)
        addItemType(HOT_NES_GROUP, R.layout.item_competition_news_group)
    }

    /**
     * Adapter position of the last opened row. It is -1 before any click, so nextNews then scans
     * from position 0.
     */
    private var lastClickPosition:Int = -1

    /**
     * news_id of the last opened row. It is compared with NextNewsEvent ids to decide whether this
     * adapter should open the following article.
     */
    private var newsId: String? = null

    var newsDao: NewsDao? = null


    /**
     * entry, tabName and stabName are set in init and passed on into jump and analytics data.
     */
    private var entry: String? = null
    private var tabName: String? = null
    private var stabName: String? = null
    /**
     * A value of 1 or 2 forces every row into the short-video layout through getDefItemViewType;
     * any non-zero value also swaps the empty view's loading image.
     */
    private var isAllVideo = 0
    /**
     * True only while a video that this adapter paused stays paused. A later resume or visibility
     * gain restarts only that video, not one the user stopped.
     */
    private var isPauseByApp = false
    /**
     * Observes the host lifecycle: it registers with EventBus on create, pauses and resumes the
     * player with the host, and tears down on destroy. Exceptions from register and unregister are
     * swallowed, so a repeated call does not crash. A null lifecycle attaches nothing.
     */
    fun bindLife (lifecycle: Lifecycle?){
        lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                try {
                    EventBus.getDefault().register(this@NewsListAdapter)
                }catch (e:Exception){}
            }

            // Resumes only when the player is paused and this adapter's ON_PAUSE or visibility
            // handler was the one that paused it.
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                if (player?.isPause == true && isPauseByApp) {
                    player?.playIfVisiable()
                    isPauseByApp = false
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                if (player?.isPlaying == true) {
                    isPauseByApp = true
                    player?.pause()
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                // Only the destroy of the last live instance clears the shared pool. The count is
                // floored at zero, so extra destroys cannot push it negative.
                if (instanceCount>0){
                    instanceCount--
                }
                if (instanceCount<=0){
                    mRecyclerPool.clear()
                    instanceCount = 0
                }
                if (QSVideoView.getCurrentVideoPlayer(this@NewsListAdapter.mContext)!=null)
                QSVideoView.releaseCurrentPlayer()
                try {
                    EventBus.getDefault().unregister(this@NewsListAdapter)
                }catch (e:Exception){}
            }
        })
    }

    /**
     * Must run before the list is used. bindToRecyclerView comes before setEmptyView, which is
     * given the same RecyclerView, and the empty view must exist before its loading image is
     * replaced. Each call increments instanceCount and adds another lifecycle observer.
     */
    fun init(lifecycle: Lifecycle?, view: RecyclerView?, newsDao: NewsDao?, entry: String, tabName:String? = null,stabName:String? = null, isAllVideo:Int = 0) {
        this.newsDao = newsDao
        this.stabName = stabName
        this.tabName = tabName
        this.entry = entry
        this.isAllVideo = isAllVideo
        instanceCount++
        bindLife(lifecycle)
        bindToRecyclerView(view)
        setLoadMoreView(CustomLoadMoreView())
        setEmptyView(R.layout.news_list_empty_view, view)
        if (isAllVideo!=0) {
            (emptyView.findViewById<ImageView>(R.id.loading_view)).setImageResource(R.drawable.news_video_loading)
        }
        // Row taps go through jumpDetail with the newsDao and entry passed to this call.
        this.setOnItemClickListener { adapter, view, position ->
            jumpDetail(mContext,position, newsDao, view, entry)

        }
        // Child clicks reach this listener only for ids registered with addOnClickListener in
        // convert. help_share and news_share open the share sheet. The two WeChat ids pass
        // singleLine false, so share sends straight to that channel. The only other registered id
        // is news_zan, which goes to zan.
        this.setOnItemChildClickListener { adapter, view, position ->
            when (view?.id) {
                R.id.help_share -> share(getItem(position),mContext, share_media = null)
                R.id.news_share -> {
                    share(getItem(position),mContext, share_media = null)
                    MobclickAgent.onEvent(mContext, "home_video_share_click")
                }
                R.id.share_wenxin -> {
                    share(getItem(position),mContext,singleLine = false, share_media = SHARE_MEDIA.WEIXIN)
                    MobclickAgent.onEvent(mContext, "short_video_share_wechat")
                }
                R.id.share_pengyou -> {
                    share(getItem(position),mContext,singleLine = false, share_media = SHARE_MEDIA.WEIXIN_CIRCLE)
                    MobclickAgent.onEvent(mContext, "short_video_share_pengyouquan")
                }
                else -> {
                    zan(position,view)
                }
            }
        }

    }

    /**
     * Opens the row at position. It records newsId and lastClickPosition first, so the nextNews
     * call below already searches past this row and a later NextNewsEvent matches this article. A
     * null view, as when NextNewsEvent targets an off-screen row, skips the video handoff and the
     * title recolouring.
     */
    fun jumpDetail(context: Context,position: Int, dao: NewsDao?, view: View?, entry:String) {
        if (DoubleClickChecker.checkGlobal()) {
            val item = getItem(position)
            if (item != null) {
                newsId = item.news_id
                lastClickPosition = position
                // For video rows inside an Activity, the row's NewsVideoView is moved into a
                // floating view attached to the activity and played, with stayIfUnattach set
                // before the move.
                if ((getItemViewType(position)==SHI_PIN_DATU||getItemViewType(position)==DUAN_SHI_PIN) && context is Activity){
                    val videoView = view?.findViewById<NewsVideoView>(R.id.news_video)
                    val adosorber = Adosorber.attach(context, NewsFloatView(context))
                    if (videoView != null) {
                        videoView.stayIfUnattach = true
                        Adosorber.adosorb(context, view!!.findViewById(R.id.video_container), recyclerView)
                        adosorber.floatView.changeVideoParent(videoView, null)
                        videoView.play()
                    }
                }
                // Banner items carry several entries in cover_img; the one on the banner's current
                // page decides the target id and type.
                if (item.getType() == BANNER) {
                    if (view is ConvenientBanner<*>) {
                        val image = item.data.cover_img.getOrNull(view.currentItem)
                        newsJump(context, position, image?.news_id, image?.type, image, entry)
                    }
                }else {
                    // isPlayNext is true when another article row follows this one in the list.
                    newsJump(context, position, item.news_id, item.getType(), item, entry, nextNews()>=0, tabName, stabName)
                    // Marks the row as read once. The title turns gray at once, and the flag is
                    // written through the DAO on a background thread so later binds and loads
                    // agree.
                    if (item.isClicked==0){
                        item.isClicked=1
                        if (view != null) {
                            view.findViewById<TextView>(R.id.tv_title)?.setTextColor(view.resources.getColor(R.color.color_text_gray_02))
                        }
                        doAsync {
                            if (dao != null) {
                                dao.updateNews(item)
                            }
                        }
                    }

                }
            }
        }

    }

    /**
     * Returns the first position after lastClickPosition whose content type is 1, 3 or 4, or -1 if
     * none. Example: with lastClickPosition 2 and types 5, 6 and 3 at positions 3 to 5, the result
     * is 5; if no later row matches, it is -1.
     */
    fun nextNews(): Int {
                var position = -1
                if (lastClickPosition + 1 < itemCount) {
                    for (i in lastClickPosition + 1 until itemCount) {
                        when {
                        this.getItem(i)!=null&&this.getItem(i)!!.getType()  == WEN-> {
                                position = i
                                break
                            }
                        this.getItem(i)!=null&&this.getItem(i)!!.getType()  == TU_WEN-> {
                                position = i
                                break
                            }

                        this.getItem(i)!=null&&this.getItem(i)!!.getType()  == DA_TU-> {
                                position = i
                                break
                            }

                        }
                    }
                }
                return position
            }

    /**
     * EventBus handler, registered in bindLife's ON_CREATE and run on the main thread. When the
     * event names the article this adapter last opened, it opens the next article in the current
     * activity with 下一篇 as the entry. findViewHolderForLayoutPosition gives null for rows not laid
     * out. Because jumpDetail updates newsId, the next event can chain on to the article after
     * that.
     */
    fun onEventMainThread(event: NextNewsEvent) {
        if (TextUtils.equals(newsId, event.news_id)) {
            val nextPosition = nextNews()
            if (nextPosition >= 0 && null  != QieActivityManager.getInstance().currentActivity()) {

                jumpDetail(QieActivityManager.getInstance().currentActivity()!!, nextPosition, newsDao, recyclerView?.findViewHolderForLayoutPosition(nextPosition)?.itemView,"下一篇")
            }
        }
    }

    /**
     * Visibility switch for hosts that hide the list without lifecycle events. On show, a video
     * this adapter paused resumes after 450 ms. On hide, a playing video is paused and remembered,
     * while one still preparing is released.
     */
    fun onVisibleToUserChanged(isVisibleToUser:Boolean, invokeFromFragment:Boolean){
        if (isVisibleToUser){
            if (player?.isPause == true && isPauseByApp && player!=null){
                // 延迟后恢复播放
                player!!.postDelayed({ player?.playIfVisiable() },450)
                isPauseByApp = false
            }
        }else{
            if (player?.isPlaying == true){
                isPauseByApp = true
                player?.pause()
            } else if(player?.isPlayOrPrepare() == true){
                player?.release()
            }
        }
    }

    /**
     * In all-video mode every row is laid out as a short video regardless of its own type;
     * otherwise the base multi-item adapter decides.
     */
    override fun getDefItemViewType(position: Int): Int {
        if (isAllVideo==1||isAllVideo == 2){
            return DUAN_SHI_PIN
        }
        return super.getDefItemViewType(position)
    }

    /**
     * Binds one row by view type. Rows with null data are skipped, which leaves the recycled view
     * as it was. The view type is read at the holder's adapter position, and getDefItemViewType
     * may have forced it to DUAN_SHI_PIN.
     */
    override fun convert(helper: BaseViewHolder?, bean: NormalNewsBean?) {
        if (bean?.data == null || helper == null) {
            return
        }
        when (getItemViewType(helper.adapterPosition)) {
            WU_TU -> {
                bean?.data?.apply {
                    setCommonInfo(helper, this, if (bean.isClicked==1) true else false)
                }
            }

            TU_JI -> {
                bean?.data?.apply {
                    setCommonInfo(helper, this, if (bean.isClicked==1) true else false)
                    // The cover shows only when cover_type is not 1 and images exist, and the play
                    // icon only for content types 5 and 7. Both are reset in the else branch
                    // because holders are recycled.
                    if (bean.data.cover_type != 1 && bean.data.cover_img.isNotEmpty()) {
                        helper.setGone(R.id.iv_cover, true)
                        setNewsImage(bean.data.cover_img, 0, helper.getView<SimpleDraweeView>(R.id.iv_cover))
                        if (bean.getType()==SHI_PIN || bean.getType() == SHI_PIN_JI) {
                            helper.setGone(R.id.play_icon, true)
                        }else {
                            helper.setGone(R.id.play_icon, false)
                        }

                    } else {
                        helper.setGone(R.id.iv_cover, false)
                        helper.setGone(R.id.play_icon, false)
                    }
                }
            }

            TU_WEN -> {
                bean?.data?.apply {
                    setCommonInfo(helper, this, if (bean.isClicked==1) true else false)
                    setNewsImage(bean.data.cover_img, 0, helper.getView<SimpleDraweeView>(R.id.iv_cover1))
                    setNewsImage(bean.data.cover_img, 1, helper.getView<SimpleDraweeView>(R.id.iv_cover2))
                    setNewsImage(bean.data.cover_img, 2, helper.getView<SimpleDraweeView>(R.id.iv_cover3))
                }
            }

            DA_TU -> {
                bean?.data?.apply {
                    setCommonInfo(helper, this, if (bean.isClicked==1) true else false)
                    helper.getView<SimpleDraweeView>(R.id.news_cover).setImageURI(getImgFromArray(bean.data.cover_img, 0))
                }
            }

            SHI_PIN_BANNER -> {
                val banner = helper.getView<ConvenientBanner<NewsImageBean>>(R.id.news_banner)
                // The banner's tag holds the bean it was built for, so rebinding the same bean
                // neither rebuilds the pages nor restarts the 3000 ms auto-turn.
                if (banner.tag != bean) {
                    banner.setPageIndicator(intArrayOf(R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused))
                    banner.setPages({
                        BannerItemHolder(this@NewsListAdapter,helper,banner)
                    }, bean?.data?.cover_img)
                    banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    banner.tag = bean
                    banner.startTurning(3000)
                }
            }

            // Subject rows set the title colour and icon prefix themselves instead of calling
            // setCommonInfo, then fill three images and their captions; a missing image leaves its
            // caption null.
            ZHUAN_TI_DUO_TU -> {
                if (bean!!.isClicked==1){
                    helper.setTextColor(R.id.tv_title,ContextCompat.getColor(mContext, R.color.color_text_gray_02))
                }else {
                    helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.color_text_black))
                }
                val spannableStringBuilder = SpannableStringBuilder()
                spannableStringBuilder.append(" ")
                spannableStringBuilder.setSpan(MyImageSpan(mContext, R.drawable.news_subject_icon),spannableStringBuilder.length-1,spannableStringBuilder.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.append(" ")
                spannableStringBuilder.append(bean.data.title)
                helper.setText(R.id.tv_title,spannableStringBuilder)
                setNewsImage(bean.data.cover_img, 0, helper.getView<SimpleDraweeView>(R.id.iv_cover1))
                setNewsImage(bean.data.cover_img, 1, helper.getView<SimpleDraweeView>(R.id.iv_cover2))
                setNewsImage(bean.data.cover_img, 2, helper.getView<SimpleDraweeView>(R.id.iv_cover3))
                helper.setText(R.id.title0, bean.data.cover_img.getOrNull(0)?.title)
                helper.setText(R.id.title1, bean.data.cover_img.getOrNull(1)?.title)
                helper.setText(R.id.title2, bean.data.cover_img.getOrNull(2)?.title)
            }
            // Large video row. release() comes before the new data so that a recycled holder stops
            // whatever it was playing.
            100 -> {
                bean.data?.apply {
                    setCommonInfo(helper, this, if (bean.isClicked==1) true else false)
                    helper.getView<NewsVideoView>(R.id.news_video).apply {
                        release()
                        coverImageView.setImageURI(getImgFromArray(bean.data.cover_img, 0))
                        setTopStatus(false, false, false, true)
                        setData(bean.data.title, bean.data.cover_video?.duration, bean.data.cover_video?.size, bean.vid, bean.videoUrl)
                        setExtraData(bean.news_id, 100)
                        sensorsHelper
                                .put("entranceSource", entry)
                                .put("entrancePosition", helper.adapterPosition)
                                .put("Tag", bean.data.getTagArray())
                                .put("type", if (null != bean.data && bean.data.type == SHI_PIN_JI) "视频集" else "视频")
                                .put("Show_Type", "大图模式")
                                .put("Content_SubType",tabName)
                                .put("contentType",stabName)
                        setPlayListener(PlayStatusListener(helper))
                    }
                    // Registered so that the share icon reaches the child-click listener set in
                    // init.
                    helper.addOnClickListener(R.id.help_share)
                }
            }
            // Short-video row. All five action ids are registered for the child-click listener. A
            // shared row shows the share bar and hides the tag. Otherwise the tag shows with a
            // background chosen from the ext_field type, 5 for hot and 6 for recommended, and a
            // parse error leaves the background unchanged.
            DUAN_SHI_PIN -> {
                helper.addOnClickListener(R.id.news_zan)
                helper.addOnClickListener(R.id.share_wenxin)
                helper.addOnClickListener(R.id.share_pengyou)
                helper.addOnClickListener(R.id.news_share)
                helper.addOnClickListener(R.id.help_share)
                if (bean?.isShared==true){
                    helper.setGone(R.id.share_ll,true)
                    helper.setGone(R.id.tv_type,false)
                }else {
                    helper.setGone(R.id.share_ll,false)
                    helper.setGone(R.id.tv_type,true)
                    try {
                        if (bean?.data?.ext_field?.isNotEmpty() == true) {
                            var isRecommended = JSON.parseObject(bean.data?.ext_field).getIntValue("type") == 6
                            var isHot =  JSON.parseObject(bean.data?.ext_field).getIntValue("type") == 5
                            when{
                                isHot -> {
                                    helper.setBackgroundRes(R.id.tv_type,R.drawable.news_hot_video)
                                }

                                isRecommended -> {
                                    helper.setBackgroundRes(R.id.tv_type,R.drawable.news_recommend_video)
                                }

                                else -> {
                                    helper.getView<View>(R.id.tv_type).background = null
                                }
                            }
                        }
                    } catch (e: Exception) {}

                }
                // setZan hides the like view when news_up is missing.
                setZan(helper.getView(R.id.news_zan), helper.getView(R.id.news_comment), bean)
                helper.getView<NewsVideoView>(R.id.news_video).apply {
                    release()
                    coverImageView.setImageURI(getImgFromArray(bean!!.data.cover_img, 0))
                    setTopStatus(false, false, true, true)
                    setData(bean.data.title, bean.data.cover_video?.duration, bean.data.cover_video?.size, bean.vid, bean.videoUrl)
                    // Passes the row's view type, which in this branch is DUAN_SHI_PIN (101).
                    setExtraData(bean.news_id, getItemViewType(helper.adapterPosition))
                    sensorsHelper
                            .put("entranceSource", entry)
                            .put("entrancePosition", helper.adapterPosition)
                            .put("Tag", bean.data.getTagArray())
                            .put("type", if (null != bean.data && bean.data.type == SHI_PIN_JI) "视频集" else "视频")
                            .put("Show_Type", "大图模式")
                            .put("Content_SubType",tabName)
                            .put("contentType",stabName)
                    setPlayListener(VideoPlayListener(bean,helper,this@NewsListAdapter,this))
                }
            }
        }
    }

    /**
     * Builds the share URL and hands it to ShareUtil. Example: shareUrl a/b?x=1 gives
     * base/a/b?x=1&is_has_special=0, and an item with content type 7 gets 1 instead of 0.
     * shareText, title and shareImg must be non-null because the !! operators throw otherwise, and
     * share_media must be non-null when singleLine is false. The builder's own singleLine flag is
     * always true; this method's singleLine chooses between share(upload) and shareToWeChat.
     */
    fun share(bean: NormalNewsBean?, context: Context, upload: Boolean = false, singleLine: Boolean = true, share_media: SHARE_MEDIA?) {
        var url = QieNetClient.NODE_BASE_URL + "/" + bean?.data?.shareUrl
        if (url.contains("?")) {
            url += "&is_has_special="
        } else {
            url += "?is_has_special="
        }
        url = if (bean?.getType() == 7)
            "${url}1"
        else
            url + "0"
        val content = "#示例应用#《${bean?.data?.title}》更多精彩视频，请关注@示例应用 " + url
        ShareUtil.get().wechatShareContent(bean?.data?.shareText!!).weiboShareContent(content).
                wechatShareTitle(bean?.data?.title!!).shareUrl(url).singleLine(true)
                .showScreenshots(false).shareMedia(bean?.data?.shareImg!!).
                        sensorsDataReport(ShareSensorsData(
                                "资讯",
                                bean?.tab,bean?.news_id,bean?.data?.title,bean?.data?.getTagArray().toString(),"",url
                        )).apply {
                            if (singleLine){
                                share(upload)
                            }else {
                                shareToWeChat(share_media!!);
                            }
                        }
    }

    /**
     * Created on the first like. The cast requires the adapter's context to be a FragmentActivity
     * and throws otherwise.
     */
    private val zanModel: NewsZanModel by lazy {
        ViewModelProviders.of(mContext as FragmentActivity).get(NewsZanModel::class.java)
    }

    /**
     * Sends a like for the row at position. It runs only when the double-click check passes and
     * LoginManagerActivity.jump returns false, and it acts only on the news_zan view. The current
     * is_up value goes to the model, or 0 when absent. The callback redraws the counts through
     * setZan, finding the comment view from the view's root. Analytics are sent when the request
     * is issued, not when it completes.
     */
    fun zan(position: Int, view: View?) {
        if (DoubleClickChecker.checkGlobal()) {
            if (!LoginManagerActivity.jump("点赞")) {
                val bean = getItem(position)
                if (bean != null) {
                    when (view?.id) {
                        R.id.news_zan -> {
                            zanModel.zan(bean.news_id, bean.data?.news_up?.is_up ?: 0, object : ZanCallback(bean, view, false) {
                                override fun updateCount(newBean: NewsUpBean?) {
                                    setZan(view as? TextView, view?.rootView?.findViewById(R.id.news_comment), bean)
                                }
                            })
                            SensorsManager.SensorsHelper()
                                    .put("contentFirstType", "短视频")
                                    .put("contentType", "短视频")
                                    .put("contentID", bean.news_id)
                                    .put("like_type", true)
                                    .track("Likes")
                            MobclickAgent.onEvent(mContext, "short_video_up_click")
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws the like and comment counts. The like view is hidden when news_up is null, a count of
     * 0 or null shows as empty text rather than 0, and is_up 1 picks the filled icon. The comment
     * view follows the same empty-on-zero rule.
     */
    fun setZan(view: TextView?, commentView: TextView?, bean: NormalNewsBean) {
            view?.apply {
                if (bean?.data?.news_up == null) {
                    visibility = View.GONE
                } else {
                        visibility = View.VISIBLE
                        val result: Int?;
                        result = if (bean?.data?.news_up != null) {
                            bean.data.news_up?.num
                        } else 0
                        if (result == null || result == 0) {
                            text = ""
                        } else {
                            text = result.toString()
                        }

                        if (bean.data.news_up != null && bean.data.news_up.is_up == 1) {
                            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.news_zaned, 0, 0, 0)
                        } else {
                            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.news_zan, 0, 0, 0)
                        }
                }
            }
        val count = bean?.data?.news_comment_count
        if (count == null || count == 0) {
            commentView?.apply {
                text = ""
            }
        } else {
            commentView?.apply {
                text = count.toString()
            }
        }
    }

}
