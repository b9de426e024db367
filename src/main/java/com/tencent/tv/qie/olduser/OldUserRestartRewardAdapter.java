/*
 * Binds each restart reward item to a list row from the item_old_user_restart_reward layout,
 * showing the reward's image and name.
 */
package com.tencent.tv.qie.olduser;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import org.jetbrains.annotations.Nullable;

public final class OldUserRestartRewardAdapter extends BaseQuickAdapter<OldUserRestartRewardConfigBean, BaseViewHolder> {

    public OldUserRestartRewardAdapter() {
        super(R.layout.item_old_user_restart_reward);
    }

    /**
     * A null holder skips binding. A null bean still binds, setting a null image URI and null
     * text, so the row shows no image or name.
     */
    @Override
    public void convert(@Nullable BaseViewHolder baseViewHolder, @Nullable OldUserRestartRewardConfigBean bean) {
        if (baseViewHolder!=null) {
            SimpleDraweeView giftImg = (SimpleDraweeView) baseViewHolder.getView(R.id.gift_img);
            if (giftImg != null) {
                giftImg.setImageURI(bean == null ? null : bean.getBimg());
            }
        }
        if (baseViewHolder!=null) {
            baseViewHolder.setText(R.id.gift_name, bean == null ? null : bean.getGift_name());
        }
    }
}
