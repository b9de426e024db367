/*
 * List adapter that binds each AnchorInfoBean to an item_match_room_list row. Each row shows the
 * square room image, room name, nickname and room_hotv text, plus an animated live badge.
 */
package com.tencent.tv.qie.match.detail;

import android.graphics.drawable.AnimationDrawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.match.R;

import org.jetbrains.annotations.Nullable;

public final class MatchRoomListAdapter extends BaseQuickAdapter<AnchorInfoBean, BaseViewHolder> {

    public MatchRoomListAdapter() {
        super(R.layout.item_match_room_list);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable AnchorInfoBean item) {
        // A null holder binds nothing, and a null item leaves the image URI and texts null.
        if (helper != null) {
            ((SimpleDraweeView) helper.getView(R.id.room_img)).setImageURI(item != null ? item.roomSrcSquare : null);
            helper.setText(R.id.room_name, item != null ? item.roomName : null);
            helper.setText(R.id.room_owner, item != null ? item.nickName : null);
            helper.setText(R.id.online_num, item != null ? item.roomHotv : null);

            AnimationDrawable animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.room_alive_anim);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without them the badge would have empty bounds.
            animationDrawable.setBounds(0, 0, animationDrawable.getMinimumWidth(), animationDrawable.getMinimumHeight());

            TextView liveText = helper.getView(R.id.live_tag);
            liveText.setCompoundDrawables(animationDrawable, null, null, null);
            // Checking isRunning avoids restarting the animation when the drawable is already
            // playing.
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        }
    }
}
