/*
 * Binds search results of four kinds (anchor, video, precise room match and live room) into one
 * multi-type list, choosing each row's layout by its SearchSection item type. The init block maps
 * each type to a layout, convert passes every row to bindSection, and bindSection casts the
 * section's content to the bean for that type and fills the views. Most clicks are registered with
 * the base adapter's child-click mechanism. The anchor follow button is the exception: it handles
 * its own tap and calls addFollowing or delFollowing, which disable the button before sending the
 * request.
 */
package tv.douyu.search.adapter

import androidx.appcompat.widget.AppCompatImageView
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.torvevia.tv.utils.jupush.lib.util.JPush
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.util.Util

import tv.douyu.base.util.ToastUtils
import tv.douyu.control.api.APIHelper
import tv.douyu.login.activity.LoginActivity
import com.tencent.tv.qie.search.bean.SearchListBean
import tv.douyu.model.bean.SearchVideoListBean
import tv.douyu.search.SearchSection
import tv.douyu.user.manager.UserInfoManger

class SearchLiveAdapter(layoutResId: Int, data: MutableList<SearchSection<Any>>) : BaseMultiItemQuickAdapter<SearchSection<Any>, BaseViewHolder>(data) {
    /**
     * Set as the tag keyed by the row's root view id only on video and live rows. Anchor and
     * precise rows never set it, so code reading this tag can tell the two groups apart.
     */
    val hasSpacingTag = 8947848
    init {
        // Each pairing fixes which layout a branch of bindSection binds into, so every view id
        // looked up in that branch must exist in the mapped layout.
        addItemType(SearchSection.ANCHOR_TYPE, R.layout.layout_search_anchor)
        addItemType(SearchSection.VIDEO_TYPE, R.layout.item_search_video)
        addItemType(SearchSection.PRECISE_TYPE, R.layout.layout_precist_search)
        addItemType(SearchSection.LIVE_TYPE, R.layout.layout_search_room)
    }
    /**
     * Runs for every row shown, including recycled ones, which is why the branches below set both
     * states of each view they may change.
     */
    public override fun convert(holder: BaseViewHolder, item: SearchSection<Any>?) {
        bindSection(holder, item)
    }

    protected fun bindSection(helper: BaseViewHolder, section: SearchSection<Any>?) {
        val content = section?.content
        // A null section gives a null itemType, which matches no branch, so nothing is bound.
        val integer = section?.itemType
        when(integer){
            SearchSection.VIDEO_TYPE->{
                helper.setTag(helper.convertView.id,hasSpacingTag)
                // Casting to a nullable type lets a null content become a null bean. Each field
                // below then falls back to null through safe calls.
                val videoBean = content as SearchVideoListBean?
                val ivView = helper.getView<SimpleDraweeView>(R.id.preview_iv)
                ivView.setImageURI(videoBean?.video_icon)
                helper.setText(R.id.tv_clicked,NumberUtils.numberFormatW(videoBean?.click_num))
                helper.setText(R.id.tv_time,videoBean?.getVideoTime())
                helper.setText(R.id.tv_desc,videoBean?.video_desc)
                helper.addOnClickListener(R.id.ll_main)
            }

            SearchSection.LIVE_TYPE ->{

                helper.setTag(helper.convertView.id,hasSpacingTag)
                // Live and anchor rows share SearchListBean but read different fields from it.
                val bean = content as SearchListBean?

                val uEatView = helper.getView<SimpleDraweeView>(R.id.room_src)
                uEatView?.setImageURI(bean?.room_src)

                val avatarView = helper.getView<SimpleDraweeView>(R.id.anchor_avatar)
                // The avatar URL is built from owner_uid rather than read from a field on the
                // bean.
                avatarView?.setImageURI(APIHelper.getUSerAvatarUrl(bean?.owner_uid))
                helper.setText(R.id.tv_name,bean?.nickname)
                helper.setText(R.id.online_num,NumberUtils.numberFormatW(bean?.online))
                helper.setText(R.id.room_title,bean?.room_name)
                val liveView = helper.getView<AppCompatImageView>(R.id.iv_live_flag)
                val liveText = helper.getView<TextView>(R.id.tv_live_des)

                // A show_status of "1" means live. That branch adds 4 dp of left padding to the
                // label, and the other branch resets the padding to zero so a recycled row doesn't
                // keep it.
                if (TextUtils.equals(bean?.show_status,"1")){
                    liveView.setImageResource(R.drawable.ic_tag_liveing_svg)
                    liveText.setText("LIVE")
                    liveText.setPadding(Util.dp2px(4F).toInt(),0,0,0)
                }else{
                    liveView.setImageResource(R.drawable.ic_tag_not_liveing_svg)
                    liveText.setText("未开播")
                    liveText.setPadding(0,0,0,0)
                }

                // Paid rooms (show_type 1) reuse iv_tag_phone to show the paid icon and hide the
                // dialect flag. Both branches register click listeners on room_src and
                // room_title. In setGone the flag means visible, so true shows the view.
                if (bean!= null && bean.show_type == 1){
                    helper.setGone(R.id.icon_localism_flag,false)
                    helper.setGone(R.id.iv_tag_phone,true)
                    helper.setImageResource(R.id.iv_tag_phone, R.drawable.ic_fufei);
                    helper.addOnClickListener(R.id.room_src)
                    helper.addOnClickListener(R.id.room_title)
                }else{

                    // Non-paid rooms show iv_tag_phone only when show_style is "2". The image is
                    // set again because a paid row may have left the paid icon in this recycled
                    // view.
                    helper.setGone(R.id.iv_tag_phone,TextUtils.equals(bean?.show_style,"2"))
                    helper.setImageResource(R.id.iv_tag_phone, R.drawable.icon_tag_phone);

                    // A null or empty fangyan hides the dialect flag; otherwise the flag shows
                    // that text.
                    if (TextUtils.isEmpty(bean?.fangyan)){
                        helper.setGone(R.id.icon_localism_flag,false)
                    }else{
                        helper.setGone(R.id.icon_localism_flag,true)
                        helper.setText(R.id.icon_localism_flag,bean?.fangyan);
                    }

                    helper.addOnClickListener(R.id.room_src)
                    helper.addOnClickListener(R.id.room_title)
                }


            }
            SearchSection.ANCHOR_TYPE->{

                val bean = content as SearchListBean?
                if (bean?.show_status == "1"){
                    // The live badge shows only when show_status equals "1"; a null bean or any
                    // other status hides it.
                    helper.setGone(R.id.lav_live,true)
                }else{
                    helper.setGone(R.id.lav_live,false)
                }
                // fans is turned into a string before formatLargeNum formats it for the label.
                helper.setText(R.id.tv_fans,"粉丝数：${NumberUtils.formatLargeNum(bean?.fans.toString())}")
                helper.setText(R.id.tv_name, bean?.nickname)
                val ivFollow = helper.getView<ImageView>(R.id.iv_follow)
                val avatar = helper.getView<SimpleDraweeView>(R.id.iv_avatar)
                avatar?.setImageURI(bean?.avatar)
                // The follow icon mirrors is_follow, where "1" means already followed.
                if (TextUtils.equals(bean?.is_follow,"1")){
                    ivFollow.setImageResource(R.drawable.btn_followed)
                }else{
                    ivFollow.setImageResource(R.drawable.btn_unfollow)
                }
                helper.addOnClickListener(R.id.search_anchor_layout)
                // The listener is set directly on the view at each bind. That replaces any
                // listener from a recycled row and captures this row's bean. A tap checks the
                // network first, then login, and sends logged-out users to the login screen
                // instead.
                ivFollow.setOnClickListener{
                    val net = SoraApplication.getInstance()
                    if (!net.isNetworkAvailable()) {
                        ToastUtils.getInstance().toast("网络请求错误,请检查网络");
                    } else {
                        if (UserInfoManger.getInstance().hasLogin()) {
                            // The choice reads bean.is_follow, which this code doesn't change. The
                            // icon is swapped right after the request is started, before any
                            // response.
                            if (TextUtils.equals("1",bean?.is_follow)){
                                delFollowing(bean,ivFollow)
                                ivFollow.setImageResource(R.drawable.btn_unfollow)
                            }else{
                                addFollowing(bean,ivFollow)
                                ivFollow.setImageResource(R.drawable.btn_followed)
                            }
                        } else {
                            LoginActivity.jumpf("关注", "RoomInfoFragment");
                        }
                    }
                }

            }
            SearchSection.PRECISE_TYPE->{
                val bean = content as SearchListBean?
                val uEatView = helper.getView<SimpleDraweeView>(R.id.room_src)
                uEatView?.setImageURI(bean?.room_src)

                val avatarView = helper.getView<SimpleDraweeView>(R.id.anchor_avatar)
                // Like live rows, the avatar comes from owner_uid.
                avatarView.setImageURI(APIHelper.getUSerAvatarUrl(bean?.owner_uid))
                helper.setText(R.id.tv_name,bean?.nickname)
                helper.setText(R.id.room_id,"${bean?.room_id}")
                helper.setText(R.id.cate_name,"分类:"+bean?.game_name)
                helper.setText(R.id.room_name,bean?.room_name)
                helper.setText(R.id.online_num,NumberUtils.numberFormatW(bean?.online))
                //设置直播间状态图标
                val liveView = helper.getView<AppCompatImageView>(R.id.iv_live_flag)
                val liveText = helper.getView<TextView>(R.id.tv_live_des)

                if (TextUtils.equals(bean?.show_status,"1")){
                    liveView.setImageResource(R.drawable.ic_tag_liveing_svg)
                    liveText.setText("LIVE")
                    liveText.setPadding(Util.dp2px(4F).toInt(),0,0,0)
                }else{
                    liveView.setImageResource(R.drawable.ic_tag_not_liveing_svg)
                    liveText.setText("未开播")
                    liveText.setPadding(0,0,0,0)
                }
                // Precise rows show the paid icon in their own iv_fufei view, unlike live rows,
                // which reuse iv_tag_phone for it.
                helper.setGone(R.id.iv_fufei,bean != null && bean.show_type == 1)

                // The same show_style "2" rule as live rows applies to iv_tag_phone here, but its
                // image is never replaced in this branch.
                helper.setGone(R.id.iv_tag_phone,TextUtils.equals(bean?.show_style,"2"))

                if (TextUtils.isEmpty(bean?.fangyan)){
                    helper.setGone(R.id.icon_localism_flag,false)
                }else{
                    helper.setGone(R.id.icon_localism_flag,true)
                    helper.setText(R.id.icon_localism_flag,bean?.fangyan)
                }
                // Only the whole precise_layout is registered for clicks, not the cover or the
                // title separately.
                helper.addOnClickListener(R.id.precise_layout)
            }

        }

    }

    /**
     * Disables the button before the request so further taps are ignored. Sends the room_id with
     * the push registration id, and hands the callback both the view and the bean.
     */
    private fun addFollowing(bean: SearchListBean?, view: ImageView) {
        view.isEnabled = false
        APIHelper.getSingleton().addFollowing(mContext,bean?.room_id, JPush.getInstance().registrationId(),AddFollowingCallback(view,bean))
    }

    /**
     * Counterpart of addFollowing for unfollowing, with the same order: disable the button, then
     * send the request.
     */
    private fun delFollowing(bean: SearchListBean?, view: ImageView) {
        view.isEnabled = false
        APIHelper.getSingleton().delFollowing(mContext,bean?.room_id, JPush.getInstance().registrationId(),DelFollowingCallback(view,bean))
    }

}
