/*
 * Binds live-room cards in a list: each item is cast to LiveBean and fills the cover image, title,
 * formatted online count, nickname, an optional gold-rank badge and at most one tag. updateTheme
 * stores the room theme, maps its hue to a style number and redraws every row. bindLiveItem then
 * reads that style to colour each card's background, so the theme set last applies to all rows
 * bound afterwards.
 */
package tv.douyu.control.adapter.room

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean
import com.tencent.tv.qie.ui.theme.RoomThemeManager
import com.tencent.tv.qie.util.NumberUtils

import tv.douyu.base.view.WrapContentDraweeView
import tv.douyu.model.bean.LiveBean

class RoomLiveAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.layout_mian_home_reco_hot_theme) {
    /*
     0 默认白色主题，
     1 白天主题，
     2 夜晚主题
     */
    private var themeStyle = 0 //当前的主题风格
    /**
     * Theme from the latest updateTheme call. Its third auxiliary colour fills the card for styles
     * 1 and 2, and null resets the style to 0.
     */
    private var currentTheme: RoomThemeInfoBean? = null

    override fun convert(helper: BaseViewHolder?, item: Any?) {
        // Every item is cast to LiveBean, so the list must hold only LiveBean objects or null; any
        // other type throws ClassCastException here.
        bindLiveItem(helper, item as LiveBean?)
    }

    protected fun bindLiveItem(vh: BaseViewHolder?, item: LiveBean?) {
        vh?.getView<SimpleDraweeView>(R.id.mLivePic)?.setImageURI(item?.getSrc())
        vh?.setText(R.id.mLiveName, item?.getName())
        vh?.setText(R.id.mTvPeopleNum, NumberUtils.formatLargeNum(item?.getOnline()))
        vh?.setText(R.id.mLiveNumber, item?.getNick())

        val mRankView = vh?.getView<WrapContentDraweeView>(R.id.mIvRank)
        val goldRankBean = item?.goldRank
        // The badge shows only when goldRankSwitch equals "1"; any other value or a missing
        // goldRank hides it, so a recycled row never keeps an earlier room's badge.
        goldRankBean?.let {
            if ("1" == it.goldRankSwitch) {
                mRankView?.visibility = View.VISIBLE
                mRankView?.setImageURI(it.listWeekImgUrl)
            } else {
                mRankView?.visibility = View.GONE
            }
        } ?: let {
            mRankView?.visibility = View.GONE
        }

        val view = vh?.getView<TextView>(R.id.mTag)
        // Only one tag is shown, picked in this order: a raffle wins over showType; showType 1 and
        // 2 both read 付费 but 2 uses the raffle background; then a non-empty fangyan text;
        // otherwise the tag is hidden. Example: raffling 1 with showType 1 shows 抽奖.
        if (item != null && item.raffling == 1) {  //是否有抽奖
            view?.visibility = View.VISIBLE
            view?.text = "抽奖"
            view?.setBackgroundResource(R.drawable.bg_raffle)
        } else if (item != null && item.showType == 1) {  //是否付费直播间
            view?.visibility = View.VISIBLE
            view?.text = "付费"
            view?.setBackgroundResource(R.drawable.bg_tag_pay)
        } else if (item != null && item.showType == 2) {  //是否付费抽奖直播间
            view?.visibility = View.VISIBLE
            view?.text = "付费"
            view?.setBackgroundResource(R.drawable.bg_raffle)
        } else if (!TextUtils.isEmpty(item?.fangyan)) {
            view?.visibility = View.VISIBLE
            view?.text = item?.fangyan
            view?.setBackgroundResource(R.drawable.bg_tag_fangyan)
        } else {
            view?.visibility = View.GONE
        }

        val mLayout = vh?.getView<View>(R.id.rl_content)
        // Styles 1 and 2 share one branch and both tint the rounded background with
        // theme_auxiliary_color3; style 0 tints it white.
        when (themeStyle) {
            0 -> {//默认白色主题
                mLayout?.background = ContextCompat.getDrawable(mContext, R.drawable.bg_conner_4dp_theme)
                (mLayout?.background as GradientDrawable?)?.setColor(Color.WHITE)
            }
            1, 2 -> {//白天主题 or 夜晚主题
                val auxiliaryColor3 = RoomThemeManager.parseColor(currentTheme?.theme_auxiliary_color3)
                mLayout?.background = ContextCompat.getDrawable(mContext, R.drawable.bg_conner_4dp_theme)
                (mLayout?.background as GradientDrawable?)?.setColor(auxiliaryColor3)
            }
        }
    }

    fun updateTheme(roomThemeInfoBean: RoomThemeInfoBean?) {
        currentTheme = roomThemeInfoBean
        if (currentTheme == null) {
            themeStyle = 0
        } else {
            // A hue outside 0 to 2 hits the empty else and keeps the previous style, even though
            // currentTheme has already been replaced.
            when (roomThemeInfoBean?.theme_hue) {
                0 -> {
                    themeStyle = 0
                }
                1 -> {
                    themeStyle = 1
                }
                2 -> {
                    themeStyle = 2
                }
                else -> {
                }
            }
        }
        // Rebinds all rows so cards already on screen pick up the new background.
        notifyDataSetChanged()
    }
}
