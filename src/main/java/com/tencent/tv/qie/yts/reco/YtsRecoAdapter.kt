/*
 * Binds recommendation rows to a layout chosen by each YtsItemEntry's type, and runs a banner
 * carousel whose color follows the swipe. convert reads the row type, casts the payload to the
 * bean that type expects and fills the matching views. The banner row builds an auto-turning
 * pager. Its page listener blends the colors of neighboring banners and reports the result through
 * the color callback. Attaching and detaching the row at position 0 set a shared hidden flag,
 * which pauses blending and switches the reported color between white and the last blended one.
 */
package com.tencent.tv.qie.yts.reco

import android.animation.ArgbEvaluator
import android.graphics.Color
import androidx.viewpager.widget.ViewPager
import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.joker.pager.BannerPager
import com.joker.pager.PagerOptions
import com.joker.pager.adapter.BannerViewPagerAdapter
import com.joker.pager.holder.ViewHolder
import com.joker.pager.holder.ViewHolderCreator
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.yts.R
import com.tencent.tv.qie.yts.bean.YtsBannerBean
import com.tencent.tv.qie.yts.bean.YtsClassBean
import com.tencent.tv.qie.yts.bean.YtsShowBean

/**
 * 类描述：亲视听 - 推荐界面的适配器
 */
class YtsRecoAdapter : BaseMultiItemQuickAdapter<YtsItemEntry, BaseViewHolder>(null) {

    private val evaluator: ArgbEvaluator by lazy { ArgbEvaluator() }
    /**
     * Last blended banner color, sent again when the top row reattaches; it starts as white.
     */
    private var mCurrentColor = Color.WHITE
    /**
     * True while the position-0 row is detached; scroll callbacks then skip blending, so the white
     * sent on detach is not overwritten.
     */
    private var hasBannerHide = false
    private var mColorChangedListener: ((Int) -> Unit)? = null
    private var mAdListener: ((YtsBannerBean, Int) -> Unit)? = null
    private var isPageScrolling = false

    /**
     * Each type constant maps to one layout; TYPE_MORE is registered but convert binds nothing for
     * it, so that row shows its layout as inflated.
     */
    init {
        addItemType(YtsItemEntry.TYPE_SLIDE, R.layout.layout_yts_banner)
        addItemType(YtsItemEntry.TYPE_FEAT, R.layout.item_yts_feat)
        addItemType(YtsItemEntry.TYPE_TITLE, R.layout.item_yts_title)
        addItemType(YtsItemEntry.TYPE_SHOW, R.layout.layout_mian_home_reco_hot)
        addItemType(YtsItemEntry.TYPE_CLASS, R.layout.item_yts_video)
        addItemType(YtsItemEntry.TYPE_MORE, R.layout.item_yts_more)
    }


    override fun convert(helper: BaseViewHolder?, item: YtsItemEntry?) {
        helper ?: return
        if (item == null) return
        // The payload class must match the type: a List of YtsBannerBean for SLIDE, YtsBannerBean
        // for FEAT, String for TITLE, YtsShowBean for SHOW and YtsClassBean for CLASS; any other
        // class fails the cast.
        when (item.itemType) {
            YtsItemEntry.TYPE_SLIDE -> {
                val datas = item.data as List<YtsBannerBean>
                buildYtsBanner(helper, datas)
            }
            YtsItemEntry.TYPE_FEAT -> {
                val bean = item.data as YtsBannerBean
                helper.getView<SimpleDraweeView>(R.id.sd_feat).setImageURI(bean.appPicUrl)
            }
            YtsItemEntry.TYPE_TITLE -> {
                helper.setText(R.id.tv_title, item.data as String)
            }
            YtsItemEntry.TYPE_SHOW -> {
                buildLiveRoom(helper, item.data as YtsShowBean)
            }
            YtsItemEntry.TYPE_CLASS -> {
                buildClassVideo(helper, item.data as YtsClassBean)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Showing the top row again restores the last blended color at once.
        if (holder?.layoutPosition == 0) {
            hasBannerHide = false
            mColorChangedListener?.invoke(mCurrentColor)
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder?.layoutPosition == 0) {
            hasBannerHide = true
            mColorChangedListener?.invoke(Color.WHITE)
        }
    }

    private fun buildClassVideo(helper: BaseViewHolder, data: YtsClassBean) {
        helper.getView<SimpleDraweeView>(R.id.preview_iv).setImageURI(data.cover_img)
        helper.setText(R.id.video_title, data.title)
        helper.setVisible(R.id.icon_flag, data.is_pay == "1")
        // A single video shows its duration: video_time is read as seconds and multiplied by 1000,
        // so "90" becomes 90000, and a null or non-numeric value gives 0; otherwise the episode
        // count is shown.
        if (data.video_count == "1") {
            helper.setText(R.id.video_time, DateUtils.generateTime((data.video_time?.toLongOrNull()?:0) * 1000))
        } else {
            helper.setText(R.id.video_time, "共${data.video_count}集")
        }
        helper.setText(R.id.play_times, NumberUtils.dw(data.click_num))
        helper.setVisible(R.id.tag_cheap, data.is_cheap == "1")
    }

    private fun buildLiveRoom(helper: BaseViewHolder, data: YtsShowBean) {
        helper.getView<SimpleDraweeView>(R.id.mLivePic).setImageURI(data.room_src)
        helper.setText(R.id.mLiveName, data.room_name)
        helper.setText(R.id.mLiveNumber, data.nickname)
        helper.setText(R.id.mTvPeopleNum, NumberUtils.dw(data.room_hotv))
    }

    /**
     * Runs on every bind of the banner row, so options, pages, turning and the page listener are
     * all set again.
     */
    private fun buildYtsBanner(helper: BaseViewHolder, datas: List<YtsBannerBean>) {
        val ytsPager: BannerPager<YtsBannerBean> = helper.getView(R.id.yts_pager)
        val pagerOptions: PagerOptions = PagerOptions.Builder(mContext)
                .setTurnDuration(3000)
                .setPagePadding(0)
                .setIndicatorDrawable(R.drawable.indicator_normal, R.drawable.indicator_selected)
                .setIndicatorMarginBottom(mContext!!.resources.getDimensionPixelOffset(R.dimen.dp10))
                .build()

        ytsPager.setPagerOptions(pagerOptions)
        ytsPager.setPages(datas, object : ViewHolderCreator<ViewHolder<*>> {
            override fun createViewHolder(): ViewHolder<*> {
                val convertView = View.inflate(mContext, R.layout.item_yts_banner, null);
                return BannerPagerHolder(convertView)
            }
        })
        ytsPager.startTurning()
        handlePagerColorChange(ytsPager, datas)
    }

    private fun handlePagerColorChange(ytsPager: BannerPager<YtsBannerBean>, datas: List<YtsBannerBean>) {
        // One color per banner in the same order; a missing or unparsable bg_color falls back to a
        // fixed color, so indexes stay aligned with datas.
        val size = datas.size
        val mColors = arrayListOf<Int>()
        for (i in 0 until size) {
            try {
                mColors.add(Color.parseColor(datas[i].bg_color))
            } catch (e: Exception) {
                mColors.add(Color.parseColor("#cecece"))
            }
        }
        val viewPager = ytsPager.viewPager
        val adapter = viewPager.adapter as BannerViewPagerAdapter<*>

        // Local to this call, so each rebuilt listener has its own throttle counter.
        var count = 0
        ytsPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (hasBannerHide) return
                // Only every second scroll callback recomputes the color: count goes to 1 and
                // returns, then reaches 2, blends and resets to 0.
                count++
                if (count < 2) return
                count = 0
                val realPosition = adapter.toRealPosition(position)
                // Blends from the current banner's color toward the next one by positionOffset,
                // and the last banner blends toward the first: with 3 banners, realPosition 2 at
                // offset 0.5 mixes mColors[2] and mColors[0] halfway.
                if (realPosition < mColors.size - 1) {
                    mCurrentColor = evaluator.evaluate(positionOffset, mColors[realPosition], mColors[realPosition + 1]) as Int
                } else {
                    val value = positionOffset
                    mCurrentColor = evaluator.evaluate(value, mColors[realPosition], mColors[0]) as Int
                }
                mColorChangedListener?.invoke(mCurrentColor)
            }

            override fun onPageSelected(position: Int) {
            }
        })
    }

    fun setOnColorChangedListener(listener: (Int) -> Unit) {
        this.mColorChangedListener = listener
    }

    fun setOnShowCaseClickedListener(listener: (YtsBannerBean, Int) -> Unit) {
        this.mAdListener = listener
    }

    inner class BannerPagerHolder(itemView: View) : ViewHolder<YtsBannerBean>(itemView) {

        private val mImage: SimpleDraweeView = itemView.findViewById(R.id.image)
        /**
         * The click handler reads mAdListener at tap time, so a listener set after binding still
         * gets the bean and its page index i.
         */
        public override fun onBindView(view: View, recoBean: YtsBannerBean, i: Int) {
            mImage.setImageURI(recoBean.appPicUrl)
            mImage.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    mAdListener?.invoke(recoBean, i)
                }
            })
        }
    }
}
