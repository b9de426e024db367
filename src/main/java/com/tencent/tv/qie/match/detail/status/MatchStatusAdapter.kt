/*
 * Builds the header views of a match detail list and hangs them on this adapter: an anchor room
 * grid, a list of guess recommendations, a presale purchase block, and a video header with one
 * list or two tabbed horizontal lists. The comment rows themselves bind nothing. The video
 * header's lists share one MediatorLiveData: an item click posts the chosen video, and observers
 * on that data rebind and scroll whichever list holds it. The presale header is kept in a field so
 * that later calls refresh the same view. Buy clicks are passed on to the listener set through
 * setOnBuyClickListener.
 */
package com.tencent.tv.qie.match.detail.status

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.match.R
import com.tencent.tv.qie.match.bean.PreSaleInfo
import com.tencent.tv.qie.match.detail.CompetitionDetailBean
import com.tencent.tv.qie.match.detail.MatchDetailActivity
import com.tencent.tv.qie.match.detail.MatchVideo
import com.tencent.tv.qie.match.detail.status.comment.CompetitionCommentChildBean
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.Util
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import tv.douyu.base.util.ToastUtils

/**
 * Rows use item_match_comment, but convert is empty, so all visible content on this screen comes
 * from the header views added by the add*Header methods.
 */
class MatchStatusAdapter : BaseQuickAdapter<CompetitionCommentChildBean, BaseViewHolder>(R.layout.item_match_comment) {
    /**
     * Each call adds a new header, so calling it twice shows two anchor grids. The count label and
     * the click handler use the full list, while the grid first shows the truncated one.
     */
    fun addAnchorHeader(context: Context, data: List<RoomData>) {
        // 超过8个时只显示前7个，末尾的空占位项点击后展开全部
        val truncated = if (data.size > 8) {
            // Example: 10 rooms give 7 real rooms plus one blank RoomData, which makes 8 cells, or
            // two rows of 4. Exactly 8 rooms are all shown with no placeholder.
            data.subList(0, 7).toMutableList().apply {
                add(RoomData())
            }
        } else data
        val anchorHeader = View.inflate(context, R.layout.view_anchor_header, null)
        // The count is taken from the untruncated list, so with 10 rooms it reads 10 even though
        // only 7 rooms appear.
        anchorHeader.findViewById<TextView>(R.id.anchor_count).text = context.getString(R.string.match_anchor_count, data.size.toString())
        val mAnchorList = anchorHeader.findViewById<RecyclerView>(R.id.anchor_list)
        // The grid sits inside the outer list's header, so nested scrolling is turned off and the
        // outer list handles the scrolling.
        mAnchorList.isNestedScrollingEnabled = false
        mAnchorList.setHasFixedSize(true)
        mAnchorList.layoutManager = GridLayoutManager(context, 4)
        val mAnchorAdapter = MatchAnchorAdapter()
        // The closure keeps the full data, so tapping the placeholder can swap the grid over to
        // every room.
        mAnchorAdapter.setOnItemClickListener { adapter, view, i ->
            openAnchorRoom(mAnchorAdapter, data, adapter, view, i)
        }
        mAnchorList.adapter = mAnchorAdapter
        mAnchorAdapter.setNewData(truncated)
        addHeaderView(anchorHeader)
    }

    /**
     * Adds one recommendation row per scheme into a vertical LinearLayout, with a divider between
     * rows. The "more" link reads the first scheme's mid, so it relies on data holding at least
     * one entry.
     */
    fun addGuessHeader(context: Context, data: List<GuessScheme>, detailBean: CompetitionDetailBean?) {
        val guessHeader = View.inflate(context, R.layout.view_guess_header, null)
        val guessList = guessHeader.findViewById<LinearLayout>(R.id.ll_guess)
        guessHeader.findViewById<RelativeLayout>(R.id.guess_more).setOnClickListener {
            openGuessPlanList(data, detailBean, it)
        }
        for (i in data.indices) {
            val guessView = View.inflate(context, R.layout.view_guess_recommend, null)
            guessView.findViewById<SimpleDraweeView>(R.id.iv_avatar1)
                    .setImageURI(QieNetClient.BASE_AVATAR_URL + "uid=" + data[i].uid + "&time" + System.currentTimeMillis() / (3600 * 24 * 1000))
            guessView.findViewById<TextView>(R.id.tv_anchor1).text = data[i].nickname
            guessView.findViewById<TextView>(R.id.tv_anchor_info1).text = data[i].label
            guessView.findViewById<TextView>(R.id.tv_tag_1).text = data[i].tagWin
            guessView.findViewById<TextView>(R.id.tv_tag_2).text = data[i].tagHistory
            guessView.findViewById<TextView>(R.id.tv_recommend_info1).text = data[i].title
            // An empty or null percent hides the percent value, the shot label and the percent
            // flag together. Otherwise only the value text is set, and the other two keep their
            // layout defaults.
            if (TextUtils.isEmpty(data[i].percent)) {
                guessView.findViewById<TextView>(R.id.tv_percent1).visibility = View.GONE
                guessView.findViewById<TextView>(R.id.tv_shot).visibility = View.GONE
                guessView.findViewById<TextView>(R.id.tv_percent_flag1).visibility = View.GONE
            } else {
                guessView.findViewById<TextView>(R.id.tv_percent1).text = data[i].percent
            }
            val position = i
            // The row index goes with the click, so openGuessScheme can read that scheme's source,
            // id and links.
            guessView.setOnClickListener {
                openGuessScheme(data, position, it)
            }
            guessView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = Util.dip2px(context, 13f).toInt()
                bottomMargin = Util.dip2px(context, 18f).toInt()
            }
            guessList.addView(guessView)
            // Dividers go only between rows: 3 schemes give 2 dividers and a single scheme gives
            // none.
            if (position != data.lastIndex) {
                guessList.addView(View.inflate(context, R.layout.view_line, null).apply {
                    // The divider is 0.5dp high and inset 12dp from each side.
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(context, 0.5f).toInt()).apply {
                        leftMargin = Util.dip2px(context, 12f).toInt()
                        rightMargin = Util.dip2px(context, 12f).toInt()
                    }
                })
            }
        }
        addHeaderView(guessHeader)
    }

    /**
     * The presale header is kept between calls, so a later addPayHeader rewrites the same view
     * instead of inflating another one.
     */
    internal var mPayHeadView: RelativeLayout? = null
    fun addPayHeader(context: Context, data: PreSaleInfo) {
        if (null == mPayHeadView) {
            mPayHeadView = View.inflate(context, R.layout.layout_match_buy, null) as RelativeLayout
        }
        mPayHeadView?.run {
            // A view with no parent has not been attached yet, so the header is added only once
            // however often this runs.
            if (parent == null) {
                addHeaderView(this)
            }
            val mContent = findViewById<RelativeLayout>(R.id.mBuyContent)
            val mHint = findViewById<TextView>(R.id.mBuyHint)
            val mBuy = findViewById<TextView>(R.id.mBuy)
            val info = StringBuilder()
            // The hint has a start/end time line first, then one line per fare item. A null or
            // empty fare list leaves only the time line.
            info.append(String.format(Locale.ENGLISH, context.resources.getString(R.string.match_start_time), data.preSaleStime, data.presaleEtime))
            info.append("\n")
            if (data.presaleFareList != null && data.presaleFareList!!.size > 0) {
                info.append(context.resources?.getString(R.string.presale_fare_start))
                for (preSaleFareListBean in data.presaleFareList!!) {
                    info.append(String.format(Locale.ENGLISH, context.resources.getString(R.string.presale_fare_format),
                            preSaleFareListBean?.endTimeFormat, preSaleFareListBean?.price))
                    info.append('\n')
                }
            }
            mHint.text = info.toString()
            // presaleStatus 1 shows the ended label and 0 shows the on-sale states. Any other
            // value leaves the button text, colour and listener as an earlier call set them,
            // because the view is reused.
            if (1 == data.presaleStatus) {//预售结束
                mBuy.text = context.resources?.getString(R.string.match_pre_end)
                mBuy.setTextColor(context.resources.getColor(R.color.yellow_FFB200))
                mBuy.setOnClickListener(null)
            } else if (data.presaleStatus == 0) {//预售中
                // An already bought presale shows the bought label with no click handler, so only
                // the not-bought state can trigger a purchase.
                if (1 == data.preSaleIsBuy) {//已购买
                    mBuy.text = context.resources?.getString(R.string.match_pre_buyed)
                    mBuy.setTextColor(context.resources.getColor(R.color.yellow_FFB200))
                    mBuy.setOnClickListener(null)
                } else {//未购买
                    mBuy.text = String.format(Locale.ENGLISH, context.resources.getString(R.string.match_pre_buy), data.presaleCurrentPrice)
                    mBuy.setTextColor(Color.BLACK)
                    mBuy.setOnClickListener {
                        onPreSaleBuyClick(data, this@MatchStatusAdapter, it)
                    }
                }
            }
        }
    }

    /**
     * Inserts the video header at index 0, above any other header, and returns the score TextView
     * for two-team games so the caller can update it. Single-entry games get null. It reads
     * videos[0] without a check, so the bean must carry at least one video group, and only the
     * first two groups are used.
     */
    fun addVideoHeader(context: FragmentActivity, detailBean: CompetitionDetailBean, videoLiveData: MediatorLiveData<MatchVideo>): TextView? {
        val videoHeader = View.inflate(context, R.layout.view_video_header, null)
        var temp: ViewGroup
        var time: TextView
        var score: TextView? = null
        // Two-team games inflate the ViewStub with both teams and a score. Any other gameType
        // inflates the single-name stub.
        if (TextUtils.equals(detailBean.gameType, MatchDetailActivity.DOUBLE_TEAM)) {
            temp = videoHeader.findViewById<ViewStub>(R.id.match_video_top_double).inflate() as ViewGroup
            time = temp.findViewById(R.id.time_tv)
            val name1 = temp.findViewById<TextView>(R.id.team1_name)
            val name2 = temp.findViewById<TextView>(R.id.team2_name)
            score = temp.findViewById(R.id.score_tv)
            val avatar1 = temp.findViewById<SimpleDraweeView>(R.id.team1_iv)
            val avatar2 = temp.findViewById<SimpleDraweeView>(R.id.team2_iv)
            avatar1.setImageURI(detailBean.team1Icon)
            avatar2.setImageURI(detailBean.team2Icon)
            name1.text = detailBean.team1Name
            name2.text = detailBean.team2Name
            // The score reads as the two numbers joined by a hyphen, for example team scores 2 and
            // 1 give "2-1".
            score.text = "${detailBean.team1Score}-${detailBean.team2Score}"
        } else {
            temp = videoHeader.findViewById<ViewStub>(R.id.match_video_top_single).inflate() as ViewGroup
            time = temp.findViewById(R.id.time_tv)
            val name = temp.findViewById<TextView>(R.id.name_tv)
            // gameType "3" shows programTitle; every other single type shows gameTeamName. An
            // empty value becomes null, which clears the text.
            name.text = if (TextUtils.equals(detailBean.gameType, "3")) {
                if (!TextUtils.isEmpty(detailBean.programTitle)) {
                    detailBean.programTitle
                } else {
                    null
                }
            } else {
                if (!TextUtils.isEmpty(detailBean.gameTeamName)) {
                    detailBean.gameTeamName
                } else {
                    null
                }
            }
        }

        val categoryName = detailBean.categoryName
        val gameLabel = detailBean.gameLabel
        val mGameLabel: String?
        mGameLabel = if (TextUtils.isEmpty(gameLabel)) {
            ""
        } else {
            gameLabel
        }
        var title = "$categoryName  $mGameLabel"

        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var format2: SimpleDateFormat
        // DateUtils.getDateName is tried first. Only when it returns empty is the yyyy-MM-dd start
        // date parsed and reformatted as month and day. If parsing fails, date stays empty, but
        // startTime is still appended.
        if (!TextUtils.isEmpty(detailBean.startDate)) {
            var date = DateUtils.getDateName(detailBean.startDate)
            try {
                if (TextUtils.isEmpty(date)) {
                    val getTime = format.parse(detailBean.startDate)
                    format2 = SimpleDateFormat("MM月dd日", Locale.getDefault())
                    date = format2.format(getTime)
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            // The final title is category, label and date separated by two spaces. startTime
            // follows the date with no separator.
            title = "$title  $date" + detailBean.startTime
        }
        time.text = title

        val videos = detailBean.videos
        val videoContainer1 = videoHeader.findViewById<View>(R.id.video_container1)
        val videoContainer2 = videoHeader.findViewById<View>(R.id.video_container2)
        val arrow1 = videoHeader.findViewById<View>(R.id.arrow1)
        val arrow2 = videoHeader.findViewById<View>(R.id.arrow2)
        val videoList1 = videoHeader.findViewById<RecyclerView>(R.id.video_list1)
        val videoList2 = videoHeader.findViewById<RecyclerView>(R.id.video_list2)
        val containerTitle1 = videoHeader.findViewById<TextView>(R.id.container_name1)
        val containerTitle2 = videoHeader.findViewById<TextView>(R.id.container_name2)

        videoList1.setHasFixedSize(true)
        videoList1.isNestedScrollingEnabled = false
        videoList1.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The first list's adapter gets the shared LiveData too, so its rows can compare
        // themselves against the current video.
        val videoLable = VideoHeaderFirstTitleAdapter(videoLiveData, R.layout.item_match_video)
        videoLable.setOnItemClickListener { adapter, view, position ->
            onFirstListItemClick(videoLiveData, videoLable, adapter, view, position)
        }
        videoList1.adapter = videoLable
        videoLable.setNewData(videos[0].videoList)
        // The observer is bound to the activity lifecycle, so it stops when the activity is
        // destroyed. Each call to this method adds one more observer.
        videoLiveData.observe(context, Observer {
            scrollFirstListTo(videoLable, videoList1, it)
        })

        // With one group, the plain container0 label and arrow show and no tab listeners are set.
        // With two or more groups, two tabs appear and the first one starts selected.
        if (videos.size == 1) {
            videoHeader.findViewById<View>(R.id.video_container0).visibility = View.VISIBLE
            videoHeader.findViewById<TextView>(R.id.container_name0).text = videos[0].title
            videoHeader.findViewById<View>(R.id.arrow0).visibility = View.VISIBLE
        } else {
            containerTitle1.text = videos[0].title
            containerTitle2.text = videos[1].title
            videoContainer1.visibility = View.VISIBLE
            videoContainer2.visibility = View.VISIBLE
            videoContainer1.isSelected = true
            arrow1.visibility = View.VISIBLE
            videoContainer1.setOnClickListener {
                selectFirstTab(videoContainer1, videoContainer2, arrow1, arrow2, videoList1, videoList2, containerTitle1, containerTitle2, it)
            }

            videoContainer2.setOnClickListener {
                selectSecondTab(videoContainer1, videoContainer2, arrow1, arrow2, videoList1, videoList2, containerTitle1, containerTitle2, it)
            }

            videoList2.setHasFixedSize(true)
            videoList2.isNestedScrollingEnabled = false
            videoList2.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val videoTitle = VideoHeaderTitleAdapter(videoLiveData, R.layout.item_match_video)
            videoTitle.setOnItemClickListener { adapter, view, position ->
                onSecondListItemClick(videoLiveData, videoTitle, adapter, view, position)
            }
            videoList2.adapter = videoTitle
            videoTitle.setNewData(videos[1].videoList)
            // Both observers see every posted video. Each one acts only if its own list contains
            // that video.
            videoLiveData.observe(context, Observer {
                scrollSecondListTo(videoTitle, videoList2, it)
            })
        }

        // Index 0 keeps the video header above headers added earlier.
        addHeaderView(videoHeader, 0)
        return score
    }

    companion object {
        /**
         * Turns on tab two's selection, arrow, list, black bold title and grey normal first title,
         * which mirrors selectFirstTab. The click is then reported to SensorsData by hand, because
         * it arrives through a lambda listener.
         */
        private fun selectSecondTab(videoContainer1: View, videoContainer2: View, arrow1: View, arrow2: View, videoList1: RecyclerView, videoList2: RecyclerView, containerTitle1: TextView, containerTitle2: TextView, it: View) {
            videoContainer1.isSelected = false
            videoContainer2.isSelected = true
            arrow1.visibility = View.GONE
            arrow2.visibility = View.VISIBLE
            videoList1.visibility = View.GONE
            videoList2.visibility = View.VISIBLE
            containerTitle1.setTextColor(containerTitle1.resources.getColor(R.color.color_text_gray_02))
            containerTitle2.setTextColor(containerTitle2.resources.getColor(R.color.black))
            containerTitle1.paint.isFakeBoldText = false
            containerTitle2.paint.isFakeBoldText = true
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        /**
         * Nothing happens unless the posted video is in this list. Otherwise all rows are rebound,
         * and 36 ms later the list scrolls to that video's index.
         */
        private fun scrollSecondListTo(videoTitle: VideoHeaderTitleAdapter, videoList2: RecyclerView, matchVideo: MatchVideo) {
            if (videoTitle.data.contains(matchVideo)) {
                videoTitle.notifyDataSetChanged()
                videoList2.postDelayed({
                    videoList2.smoothScrollToPosition(videoTitle.data.indexOf(matchVideo))
                }, 36)
            }
        }

        /**
         * The value is posted only when it differs from the current one, so tapping the selected
         * video again wakes no observers. postValue applies the value later on the main thread.
         */
        private fun onFirstListItemClick(videoLiveData: MediatorLiveData<MatchVideo>, videoLable: VideoHeaderFirstTitleAdapter, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            if (videoLiveData.value != videoLable.data[position]) {
                videoLiveData.postValue(videoLable.data[position])
            }
        }

        /**
         * The bought check is repeated here and shows a toast. Otherwise the purchase goes to the
         * registered BuyClickListener; if none is set, the click is only tracked.
         */
        private fun onPreSaleBuyClick(data: PreSaleInfo, adapter: MatchStatusAdapter, view: View) {
            if (data.preSaleIsBuy == 1) {
                ToastUtils.getInstance().showNewToast("已购买")
            } else {
                adapter.mBuyClickListener?.onBuyClick(data)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * Same as scrollSecondListTo but for the first list. The posted video is ignored unless
         * this adapter's data contains it.
         */
        private fun scrollFirstListTo(videoLable: VideoHeaderFirstTitleAdapter, videoList1: RecyclerView, matchVideo: MatchVideo) {
            if (videoLable.data.contains(matchVideo)) {
                videoLable.notifyDataSetChanged()
                videoList1.postDelayed({
                    videoList1.smoothScrollToPosition(videoLable.data.indexOf(matchVideo))
                }, 36)
            }
        }

        /**
         * Restores the first tab: its list and arrow show, its title is black and bold, and tab
         * two is greyed and hidden.
         */
        private fun selectFirstTab(videoContainer1: View, videoContainer2: View, arrow1: View, arrow2: View, videoList1: RecyclerView, videoList2: RecyclerView, containerTitle1: TextView, containerTitle2: TextView, it: View) {
            videoContainer1.isSelected = true
            videoContainer2.isSelected = false
            arrow1.visibility = View.VISIBLE
            arrow2.visibility = View.GONE
            videoList1.visibility = View.VISIBLE
            videoList2.visibility = View.GONE
            containerTitle1.setTextColor(containerTitle1.resources.getColor(R.color.black))
            containerTitle2.setTextColor(containerTitle2.resources.getColor(R.color.color_text_gray_02))
            containerTitle1.paint.isFakeBoldText = true
            containerTitle2.paint.isFakeBoldText = false
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        /**
         * Opens the guess plan list for the match id of the first scheme. With a null detailBean,
         * the template strings contain the word null and the team extras are null.
         */
        private fun openGuessPlanList(data: List<GuessScheme>, detailBean: CompetitionDetailBean?, it: View) {
            ARouter.getInstance().build("/leguess/plan_list")
                    .withString("mid", data[0].mid)//赛事id
                    .withString("game_time", "${detailBean?.categoryName}    |    ${detailBean?.startDate} ${detailBean?.startTime}")
                    .withString("mHTeam", detailBean?.team1Name)
                    .withString("mATeam", detailBean?.team2Name)
                    .withString("mHAvatar", detailBean?.team1Icon)
                    .withString("mAAvatar", detailBean?.team2Icon)
                    .withString("entry", "赛事详情")
                    .navigation()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        private fun onSecondListItemClick(videoLiveData: MediatorLiveData<MatchVideo>, videoTitle: VideoHeaderTitleAdapter, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            if (videoLiveData.value != videoTitle.data[position]) {
                videoLiveData.postValue(videoTitle.data[position])
            }
        }

        /**
         * Source "0" opens the in-app scheme detail, with isReveser true only when matchType is
         * "1". Any other source, including null, opens the web route with hongcaiUrl and the id.
         */
        private fun openGuessScheme(data: List<GuessScheme>, i: Int, it: View) {
            if (data[i]?.source.equals("0")) {
                ARouter.getInstance().build("/leguess/scheme_detail")
                        .withString("shceme_id", data[i]?.id)
                        .withString("from", QieActivityManager.entry)
                        .withBoolean("isReveser", "1".equals(data[i].matchType))
                        .navigation()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            } else {
                ARouter.getInstance().build("/leguess/hcweb")
                        .withString("url", data[i]?.hongcaiUrl)
                        .withString("id", data[i]?.id)
                        .navigation()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        /**
         * A cell with an empty uid is taken to be the expand placeholder, and tapping it replaces
         * the grid data with the full room list. Any other cell opens the player with its room,
         * style, the match detail entry label and its position.
         */
        private fun openAnchorRoom(mAnchorAdapter: MatchAnchorAdapter, data: List<RoomData>, adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
            val roomData = mAnchorAdapter.data[i] as RoomData
            if (TextUtils.isEmpty(roomData.uid)) {
                mAnchorAdapter.setNewData(data)
                return
            }
            // cateType is read as an Int and written back as a string, so a value such as "05" is
            // passed on as "5".
            ARouterNavigationManager.instance.goToPlayerActivity(roomData.roomId, roomData.showStyle, "赛事详情", i, roomData.cateType?.toInt()?.toString())
        }
    }

    /**
     * Left empty, so a comment row shows only what item_match_comment declares.
     */
    public override fun convert(helper: BaseViewHolder, item: CompetitionCommentChildBean) {
    }

    /**
     * Receives the presale info when a user who has not bought yet taps the buy button.
     */
    interface BuyClickListener {
        fun onBuyClick(data: PreSaleInfo?)
    }


    /**
     * One listener at a time; setOnBuyClickListener replaces any earlier one.
     */
    private var mBuyClickListener: BuyClickListener? = null
    fun setOnBuyClickListener(listener: BuyClickListener) {
        mBuyClickListener = listener
    }

    /**
     * Callback pair for the praise and stamp actions on a comment row, given with the row position
     * and its bean.
     */
    interface CommentClickListener {
        fun onPraiseClick(position: Int, item: CompetitionCommentChildBean)
        fun onStampClick(position: Int, item: CompetitionCommentChildBean)
    }

    /**
     * Holds the single comment listener; each call to setOnCommentClickListener replaces the
     * previous one.
     */
    private var mCommentClickListener: CommentClickListener? = null
    fun setOnCommentClickListener(listener: CommentClickListener) {
        mCommentClickListener = listener
    }
}
