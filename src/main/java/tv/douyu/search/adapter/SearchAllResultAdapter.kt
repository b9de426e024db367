/*
 * Binds the combined search results list, where section headers and several row kinds share one
 * RecyclerView: precise room match, anchor, live room, video, and a look-more entry. The init
 * block maps each SearchSection type constant to its row layout. The base adapter calls
 * convertHead for headers and convert for rows, and these cast the entity to SearchSection and
 * hand it to convertSectionHeader or bindSectionItem. bindSectionItem switches on itemType, casts
 * content to that row's bean type and fills the views. Taps are not handled here; they are
 * registered as child click ids for the adapter's item-child listener.
 */
package tv.douyu.search.adapter

import androidx.appcompat.widget.AppCompatImageView
import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.util.Util

import tv.douyu.base.MulitSectionEntity
import tv.douyu.control.api.APIHelper
import com.tencent.tv.qie.search.bean.SearchListBean
import tv.douyu.model.bean.SearchVideoListBean
import tv.douyu.search.SearchSection

class SearchAllResultAdapter(layoutId: Int, headerId: Int, val datas: List<SearchSection<Any>>) :
    MultiSectionBaseAdapter(layoutId, headerId, datas) {

    /**
     * The cast is unchecked and holds because the constructor takes only SearchSection entries.
     */
    override fun convert(holder: BaseViewHolder, item: MulitSectionEntity<*>) {
        bindSectionItem(holder, item as SearchSection<Any>?)
    }

    override fun convertHead(holder: BaseViewHolder, entity: MulitSectionEntity<*>) {
        convertSectionHeader(holder, entity as SearchSection<Any>?)
    }

    /**
     * Each row type needs its layout registered here before rows of that type are created.
     */
    init {
        addItemType(SearchSection.LIVE_TYPE, R.layout.layout_search_room)
        addItemType(SearchSection.ANCHOR_TYPE, R.layout.layout_search_anchor)
        addItemType(SearchSection.ALL_MORE, R.layout.item_search_all_more_layout)
        addItemType(SearchSection.VIDEO_TYPE, R.layout.item_search_video)
        addItemType(SearchSection.PRECISE_TYPE, R.layout.layout_precist_search)
    }

    /**
     * The more link is visible only when isMore is true, and a null section hides it; its click id
     * is registered even when it is hidden.
     */
    protected fun convertSectionHeader(holder: BaseViewHolder?, section: SearchSection<Any>?) {
        holder?.setText(R.id.section_name, section?.header)
        holder?.setVisible(R.id.section_more, section?.isMore ?: false)
        holder?.addOnClickListener(R.id.section_more)
    }

    protected fun bindSectionItem(helper: BaseViewHolder, section: SearchSection<Any>?) {
        val `object` = section?.content
        val view = helper.getConvertView()
        // Stores the row's decorationType as a tag keyed by the row view's own id, so other code
        // can read it from the view.
        helper.setTag(view.getId(), section?.decorationType)
        // A null section, or a type not listed here, leaves the row with only its tag set.
        when (section?.itemType) {
            SearchSection.PRECISE_TYPE -> {
                val listBean = `object` as SearchListBean?
                helper.getView<SimpleDraweeView>(R.id.room_src)?.setImageURI(listBean?.room_src)
                helper.getView<SimpleDraweeView>(R.id.anchor_avatar).setImageURI(APIHelper.getUSerAvatarUrl(listBean?.owner_uid))
                helper.setText(R.id.nickname, listBean?.nickname)
                helper.setText(R.id.room_id, listBean?.room_id + "")
                helper.setText(R.id.cate_name, "分类:" + listBean?.game_name)
                helper.setText(R.id.room_name, listBean?.room_name)
                helper.setText(R.id.online_num, NumberUtils.numberFormatW(listBean?.online))
                val flag: AppCompatImageView = helper.getView(R.id.iv_live_flag)
                val desView: TextView = helper.getView(R.id.tv_live_des)
                // show_status "1" means live. Both branches set the icon, label and padding
                // because rows are recycled and must not keep values from an earlier item.
                if (TextUtils.equals(listBean?.show_status, "1")) {
                    flag.setImageResource(R.drawable.ic_tag_liveing_svg)
                    desView.text = "LIVE"
                    desView.setPadding(Util.dp2px(4f).toInt(), 0, 0, 0)
                } else {
                    flag.setImageResource(R.drawable.ic_tag_not_liveing_svg)
                    desView.text = "未开播"
                    desView.setPadding(0, 0, 0, 0)
                }
                // setGone shows the view when its flag is true and hides it (GONE) otherwise, so
                // the paid badge appears only when show_type is 1.
                helper.setGone(R.id.iv_fufei, listBean?.show_type == 1 /*1付费*/)
                // The phone tag appears only when show_style is "2".
                helper.setGone(R.id.iv_tag_phone, TextUtils.equals(listBean?.show_style, "2"))

                // The dialect tag appears only for a non-empty fangyan; it is explicitly hidden
                // otherwise so a recycled row drops an old value.
                if (TextUtils.isEmpty(listBean?.fangyan)) {
                    helper.setGone(R.id.icon_localism_flag, false)
                } else {
                    helper.setGone(R.id.icon_localism_flag, true)
                    helper.setText(R.id.icon_localism_flag, listBean?.fangyan)
                }
                helper.addOnClickListener(R.id.precise_layout)
            }
            SearchSection.ANCHOR_TYPE -> {
                val listBean = `object` as SearchListBean?
                helper.getView<SimpleDraweeView>(R.id.iv_avatar)?.setImageURI(APIHelper.getUSerAvatarUrl(listBean?.owner_uid))
                // The live animation view is shown only when show_status is "1".
                helper.setGone(R.id.lav_live, TextUtils.equals("1", listBean?.show_status))
                // A formatting failure is logged, and tv_fans then shows no count.
                try {
                    helper.setText(R.id.tv_fans, "粉丝数：" + NumberUtils.formatLargeNum(listBean?.fans.toString()))
                } catch (e: Exception) {
                    e.printStackTrace()
                    helper.setText(R.id.tv_fans, "粉丝数：")
                }
                helper.setText(R.id.tv_name, listBean?.nickname)
                // The follow icon is always hidden in this list.
                helper.setGone(R.id.iv_follow, false)
                helper.addOnClickListener(R.id.search_anchor_layout)
            }
            SearchSection.ALL_MORE -> {
                // The look-more row has no data to bind, only its click target.
                helper.addOnClickListener(R.id.cl_look_more)
            }
            SearchSection.LIVE_TYPE -> {
                val listBean = `object` as SearchListBean?
                helper.getView<SimpleDraweeView>(R.id.room_src)?.setImageURI(listBean?.room_src)
                helper.getView<SimpleDraweeView>(R.id.anchor_avatar)?.setImageURI(APIHelper.getUSerAvatarUrl(listBean?.owner_uid))
                helper.setText(R.id.nickname, listBean?.nickname)
                helper.setText(R.id.online_num, NumberUtils.numberFormatW(listBean?.online))
                helper.setText(R.id.room_title, listBean?.room_name)
                val imageView: AppCompatImageView = helper.getView(R.id.iv_live_flag)
                val descView: TextView = helper.getView(R.id.tv_live_des)
                if (TextUtils.equals(listBean?.show_status, "1")) {
                    imageView.setImageResource(R.drawable.ic_tag_liveing_svg)
                    descView.text = "LIVE"
                    descView.setPadding(Util.dp2px(4f).toInt(), 0, 0, 0)
                } else {
                    imageView.setImageResource(R.drawable.ic_tag_not_liveing_svg)
                    descView.text = "未开播"
                    descView.setPadding(0, 0, 0, 0)
                }
                // Paid rooms reuse iv_tag_phone to show the paid icon and always hide the dialect
                // tag. Other rooms put the phone icon back in the same view, which is why the
                // image is set in both branches.
                if (listBean?.show_type == 1) {
                    //付费房间
                    helper.setGone(R.id.icon_localism_flag, false)
                    helper.setGone(R.id.iv_tag_phone, true)
                    helper.setImageResource(R.id.iv_tag_phone, R.drawable.ic_fufei)
                } else {
                    //非付费房间
                    helper.setGone(R.id.iv_tag_phone, TextUtils.equals(listBean?.show_style, "2"))
                    helper.setImageResource(R.id.iv_tag_phone, R.drawable.icon_tag_phone)
                    if (TextUtils.isEmpty(listBean?.fangyan)) {
                        helper.setGone(R.id.icon_localism_flag, false)
                    } else {
                        helper.setGone(R.id.icon_localism_flag, true)
                        helper.setText(R.id.icon_localism_flag, listBean?.fangyan)
                    }
                }
                // Both the cover image and the title report clicks for a live row.
                helper.addOnClickListener(R.id.room_src)
                helper.addOnClickListener(R.id.room_title)
            }
            SearchSection.VIDEO_TYPE -> {
                val videoBean = `object` as SearchVideoListBean?
                helper.getView<SimpleDraweeView>(R.id.preview_iv).setImageURI(videoBean?.video_icon)
                // The click count is formatted with the same numberFormatW helper used for online
                // counts.
                helper.setText(R.id.tv_clicked, NumberUtils.numberFormatW(videoBean?.click_num))
                helper.setText(R.id.tv_time, videoBean?.videoTime)
                helper.setText(R.id.tv_desc, videoBean?.title)
                helper.addOnClickListener(R.id.ll_main)
            }
        }
    }
}
