/*
 * Binds each LiveBean to one recommended-live row showing the viewer count, name, nick, cover
 * image, a PK badge, a rank or card icon, a single tag label and a click handler that starts
 * playback. convert hands every bind to bindLiveItem. Each badge view is set to either VISIBLE or
 * GONE on every bind, so a recycled row does not keep the previous item's badges.
 * RoomThemeUtils.updateLiveList runs last, after the name, nick and count views have been filled.
 */
package tv.douyu.home.live.adapter

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.torvevia.task.R
import com.tencent.tv.qie.theme.RoomThemeUtils
import com.tencent.tv.qie.util.NumberUtils
import com.umeng.analytics.MobclickAgent
import tv.douyu.base.view.WrapContentDraweeView
import tv.douyu.misc.util.SwitchUtil
import tv.douyu.model.bean.LiveBean

class LiveAdapter(private val roomType: Int) : BaseQuickAdapter<LiveBean, BaseViewHolder>(R.layout.layout_mian_home_reco_hot) {

    public override fun convert(helper: BaseViewHolder?, item: LiveBean?) {
        bindLiveItem(helper, item)
    }

    //推荐列表Item绑定
    protected fun bindLiveItem(helper: BaseViewHolder?, item: LiveBean?) {
        val online = NumberUtils.formatLargeNum(item?.online)

        // The count text is written only when formatting returns a non-null string; otherwise the
        // view keeps the text it already had.
        if (online != null) {
            helper?.setText(R.id.mTvPeopleNum, online)
        }
        helper?.setText(R.id.mLiveName, item?.name)
        helper?.setText(R.id.mLiveNumber, item?.nick)
        val ivPK = helper?.getView<ImageView>(R.id.mIvAnchorPk)
        // The badge shows when either status differs from "0", and mic PK wins the icon choice:
        // micPkStatus "0" with pubPkStatus "1" gives the pub PK drawable, while micPkStatus "1"
        // gives the anchor PK drawable whatever pubPkStatus is.
        if (item != null && (item.micPkStatus != "0" || item.pubPkStatus != "0")) {
            ivPK?.visibility = View.VISIBLE
            val pkDrawbleId = if (item.micPkStatus != "0") com.tencent.tv.qie.R.drawable.anchor_pk_room_icon
            else com.tencent.tv.qie.R.drawable.live_room_pub_pk
            ivPK?.setImageResource(pkDrawbleId)
        } else {
            ivPK?.visibility = View.GONE
        }

        val img = helper?.getView<SimpleDraweeView>(R.id.mLivePic)
        img?.setImageURI(item?.src)

        // qiecard "1" takes priority over goldRank; TextUtils.equals also returns false for a null
        // item or field instead of throwing.
        if (TextUtils.equals(item?.qiecard, "1")) {

            val ivIconRanking = helper?.getView<WrapContentDraweeView>(R.id.mIvRank)
            ivIconRanking?.visibility = View.VISIBLE

            // The drawee view loads images by URI, so the bundled drawable is addressed as a res:
            // URI whose path is the resource id.
            val cardIconUrl = Uri.Builder()
                    .scheme("res")
                    .path(com.tencent.tv.qie.R.drawable.ic_cardicon.toString()).build()

            ivIconRanking?.setImageURI(cardIconUrl)
        } else {

            val ivIconRanking = helper?.getView<WrapContentDraweeView>(R.id.mIvRank)
            // The elvis branch hides the icon when goldRank or the item is null.
            item?.goldRank?.let {
                ivIconRanking?.visibility = View.VISIBLE
                ivIconRanking?.setImageURI(it.listWeekImgUrl)
            } ?: let {
                ivIconRanking?.visibility = View.GONE
            }
        }
        val subDrawable: TextView? = helper?.getView<TextView>(R.id.mTag)
        // Only one label is shown, checked in this order: raffling 1, showType 1, showType 2,
        // non-empty fangyan. showType 1 and 2 share the text and differ only in background.
        if (item != null && item.raffling == 1) {
            subDrawable?.visibility = View.VISIBLE
            subDrawable?.text = "抽奖"
            subDrawable?.setBackgroundResource(R.drawable.bg_raffle)
        } else if (item != null && item.showType == 1) {
            subDrawable?.visibility = View.VISIBLE
            subDrawable?.text = "付费"
            subDrawable?.setBackgroundResource(com.tencent.tv.qie.R.drawable.bg_tag_pay)
        } else if (item != null && item.showType == 2) {
            subDrawable?.visibility = View.VISIBLE
            subDrawable?.text = "付费"
            subDrawable?.setBackgroundResource(R.drawable.bg_raffle)
        } else if (!TextUtils.isEmpty(item?.fangyan)) {
            subDrawable?.visibility = View.VISIBLE
            // This event fires on every bind of such a row, so scrolling a row back into view
            // counts it again.
            MobclickAgent.onEvent(mContext, "live_video_dialect_label", item?.fangyan)
            subDrawable?.text = item?.fangyan
            subDrawable?.setBackgroundResource(com.tencent.tv.qie.R.drawable.bg_tag_fangyan)
        } else {
            subDrawable?.visibility = View.GONE
        }
        // A new listener is set on each bind and captures this bind's item.
        helper?.itemView?.setOnClickListener {
            MobclickAgent.onEvent(mContext, "6_home_living_recommond_click", item?.gameName)
            val extras = Bundle()
            extras.putString("roomId", item?.id)
            extras.putString("cate_type", item?.cateType)
            if (item != null && item.hasTheme == 1) {
                val themeInfo = item.themeInfo
                if (themeInfo != null) {
                    // Sent as theme id and version joined by an underscore, e.g. theme_id 12 and
                    // version 3 give "12_3"; it is added only when hasTheme is 1 and themeInfo
                    // exists.
                    extras.putString("theme_ver", "${themeInfo.theme_id}_${themeInfo.version}")
                }
            }
            // adapterPosition is read when the click happens, not when the row was bound.
            SwitchUtil.play(item?.showStyle, extras, "直播列表", helper!!.adapterPosition)
        }

        // Receives the item together with the name, nick, theme background and count views, and
        // runs after those views have their default content.
        RoomThemeUtils.updateLiveList(
                item,
                mContext,
                helper!!.getView<TextView>(R.id.mLiveName),
                helper.getView<TextView>(R.id.mLiveNumber),
                helper.getView<SimpleDraweeView>(R.id.sdvThemeBg),
                helper.getView<TextView>(R.id.mTvPeopleNum)
        )
    }
}
