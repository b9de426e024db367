/*
 * Binds the room rows of a match list. Each item is cast to AnchorInfoBean, and its square cover,
 * room name, owner nickname and online count fill the row. A looping animation is placed to the
 * left of the live tag.
 */
package tv.douyu.competition.adapter

import android.graphics.drawable.AnimationDrawable
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R

import tv.douyu.competition.bean.AnchorInfoBean

class MatchRoomListAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_match_room_list)   {

    override fun convert(helper: BaseViewHolder, item: Any) {
        bindRoom(helper, item as AnchorInfoBean)
    }

    protected fun bindRoom(helper : BaseViewHolder?, anchorInfoBean: AnchorInfoBean?) {
        if (helper != null) {
            val img  : SimpleDraweeView = helper.getView(R.id.room_img)
            img.setImageURI(anchorInfoBean?.roomSrcSquare)

            helper.setText(R.id.room_name, anchorInfoBean?.roomName)
            helper.setText(R.id.room_owner, anchorInfoBean?.nickName)
            helper.setText(R.id.online_num, anchorInfoBean?.online)

            val anim = mContext.resources.getDrawable(R.drawable.room_alive_anim) as AnimationDrawable
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without them it would draw at zero size.
            anim.setBounds(0, 0, anim.minimumWidth, anim.minimumHeight)
            helper.getView<TextView>(R.id.live_tag).setCompoundDrawables(anim, null, null, null)
            // Started on every bind, so every room row shows the running live indicator.
            if (!anim.isRunning) {
                anim.start()
            }
        }
    }
}
