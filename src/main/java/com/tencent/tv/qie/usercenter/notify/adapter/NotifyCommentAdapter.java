/*
 * Binds reply or like notification items into list rows. Each row gets the author avatar (the
 * avatar base URL plus "uid=" and the author id), the item image, the formatted push time and the
 * author nickname. mType, fixed in the constructor, picks the branch: 0 also fills and shows the
 * message text with the label "回复了你", and any other value only sets the label "赞了你". The anchor
 * badge is shown when is_anchor is 1 and hidden otherwise.
 */
package com.tencent.tv.qie.usercenter.notify.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.usercenter.notify.bean.NotifyMsgItemBean;
import com.tencent.tv.qie.util.DateUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NotifyCommentAdapter extends BaseQuickAdapter<NotifyMsgItemBean, BaseViewHolder> {
    /**
     * Chosen once at construction: 0 selects the reply branch in convert, and every other value
     * selects the like branch.
     */
    private int mType;
    public NotifyCommentAdapter(int type, int layoutResId, @NotNull List<NotifyMsgItemBean> data) {
        super(layoutResId, data);
        mType=type;
    }


    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable NotifyMsgItemBean item) {
        // A null item skips binding entirely, so none of the row's views are updated.
        if (item==null){
            return;
        }
        SimpleDraweeView avatar = helper != null ? helper.getView(R.id.iv_avatar) : null;
        // For example, author id "42" yields BASE_AVATAR_URL followed by "uid=42".
        avatar.setImageURI(QieNetClient.BASE_AVATAR_URL + "uid=" + item.authorId);

        SimpleDraweeView avatarMe = helper != null ? helper.getView(R.id.iv_avatar_me) : null;
        avatarMe.setImageURI(item.image);
        TextView tvTime = (helper != null ? (TextView) helper.getView(R.id.tv_time) : null);
        tvTime.setText(DateUtils.formatTimeForNews(item.pushTime,false));
        TextView tvName=helper != null ? helper.getView(R.id.tv_name) : null;
        tvName.setText(item.authorNickname);
        if (mType==0){
            TextView tvContent= helper != null ? helper.getView(R.id.tv_content) : null;
            tvContent.setText(item.message);
            (helper != null ? (TextView) helper.getView(R.id.tv_content) : null).setVisibility(View.VISIBLE);
            TextView tv_type= helper != null ? helper.getView(R.id.tv_type) : null;
            tv_type.setText("回复了你");
        }
        else{
            TextView tv_type= helper != null ? helper.getView(R.id.tv_type) : null;
            tv_type.setText("赞了你");
        }
        // Both branches set the badge visibility, so a recycled row never keeps the badge of an
        // earlier item.
        if (item.is_anchor==1){
           View iv_red_anchor= helper != null ? helper.getView(R.id.icon_dynamic_anchor) : null;
            iv_red_anchor.setVisibility(View.VISIBLE);
        }
        else{
            View iv_red_anchor= helper != null ? helper.getView(R.id.icon_dynamic_anchor) : null;
            iv_red_anchor.setVisibility(View.GONE);

        }



    }




}
