/*
 * Binds RoomData items into item_match_anchor rows, showing each anchor's avatar and nickname, or
 * a fixed 'more' tile for an item without a uid.
 */
package com.tencent.tv.qie.match.detail.status;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.match.R;
import com.tencent.tv.qie.net.QieNetClient;

import org.jetbrains.annotations.Nullable;

public final class MatchAnchorAdapter extends BaseQuickAdapter<RoomData, BaseViewHolder> {

    public MatchAnchorAdapter() {
        super(R.layout.item_match_anchor);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable RoomData item) {
        if (helper == null || item == null) {
            return;
        }
        // A null or empty uid marks the 'more' entry, which uses a bundled drawable and the label
        // 更多 instead of server data.
        if (TextUtils.isEmpty(item.uid)) {
            SimpleDraweeView imageView = helper.getView(R.id.iv_avatar);
            imageView.setActualImageResource(R.drawable.anchor_more);
            helper.setText(R.id.tv_user_name, "更多");
        } else {
            SimpleDraweeView imageView = helper.getView(R.id.iv_avatar);
            // time is whole days since the epoch, so the URL changes daily; for example,
            // 1,700,000,000,000 ms / 86,400,000 gives 19675.
            imageView.setImageURI(QieNetClient.BASE_AVATAR_URL + "uid=" + item.uid + "&" + "time=" + System.currentTimeMillis() / (1000 * 60 * 60 * 24) + "&size=middle");

            helper.setText(R.id.tv_user_name, item.nickname);
        }

    }
}
