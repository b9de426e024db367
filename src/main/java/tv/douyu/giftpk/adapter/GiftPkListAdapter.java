/*
 * Binds each PKAnchorBean to a pk_list_item row; the avatar URL is built from the uid by
 * QieNetClient.getUserAvatar.
 */
package tv.douyu.giftpk.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.net.QieNetClient;

import tv.douyu.giftpk.bean.PKAnchorBean;

/**
 * 可以发起连麦 PK 的主播列表：头像、昵称、分类和房间号
 */
public class GiftPkListAdapter extends BaseQuickAdapter<PKAnchorBean, BaseViewHolder> {

    public GiftPkListAdapter() {
        super(R.layout.pk_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PKAnchorBean item) {
        ((SimpleDraweeView) helper.getView(R.id.iv_avatar)).setImageURI(QieNetClient.getUserAvatar(item.getUid()));
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_tag, item.getCateName());
        // Set both ways on every bind, so a reused row doesn't keep the previous anchor's
        // visibility; TextUtils.isEmpty also treats null as empty.
        helper.getView(R.id.tv_tag).setVisibility(TextUtils.isEmpty(item.getCateName()) ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_anchor_id, "ID:" + item.getRoomId());
    }
}
