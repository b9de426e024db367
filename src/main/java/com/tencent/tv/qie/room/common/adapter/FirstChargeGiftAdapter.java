/*
 * Shows first-charge reward items as a grid or list in one of two modes, fixed at construction. In
 * reward mode it always shows the item's plain image, name and number on a light background.
 * Otherwise it prefers the box image and box name when present, hides the number when a box name
 * exists, and uses white text and background. Images load through Glide, and the image view is
 * made clickable only once the image has loaded.
 */
package com.tencent.tv.qie.room.common.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.common.bean.Reward;

import tv.douyu.view.view.roundedimageview.RoundedImageView;


public class FirstChargeGiftAdapter extends BaseQuickAdapter<Reward,BaseViewHolder> {


    /**
     * Selects between the two display modes described above. It is fixed for the adapter's
     * lifetime.
     */
    private boolean isInReward = false;


    public FirstChargeGiftAdapter(boolean inReward) {
        super(R.layout.item_first_charge_gift);
        isInReward = inReward;
    }

    @Override
    public void convert(BaseViewHolder helper, Reward item) {
        final RoundedImageView giftImage = helper.getView(R.id.gift);

        String image;

        // The box image is used only outside reward mode and only when it is non-empty. Otherwise
        // the plain image is used.
        if (isInReward || TextUtils.isEmpty(item.getBoxImg())){
            image = item.getBimg();
        }else {
            image = item.getBoxImg();
        }
        // thumbnail(0.1f) loads a tenth-size preview first, and the placeholder shows while
        // loading.
        Glide.with(giftImage)
                .load(image)
                .thumbnail(0.1f)
                .placeholder(com.tencent.tv.qie.dynamic.R.drawable.placeholder_dynamic_pic)
                .listener(new RequestListener<Drawable>() {


            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Click handling is turned on only after a successful load. Returning false lets
                // Glide still set the drawable on the view.
                giftImage.setEnabled(true);
                giftImage.setClickable(true);
                return false;
            }
        }).into(giftImage);
        helper.setText(R.id.number, item.getDescNum());
        // In reward mode the number is always visible. Otherwise it shows only when the box name
        // is empty, for example a named box hides its number.
        helper.setVisible(R.id.number,isInReward ? true:TextUtils.isEmpty(item.getBoxName()));

        if (isInReward){
            helper.setText(R.id.name, item.getName());
            helper.setTextColor(R.id.name,mContext.getResources().getColor(R.color.personal_letter_content));
            giftImage.setBackgroundColor(mContext.getResources().getColor(R.color.F8F8F7));
        }else {
            String name;
            // The box name takes precedence over the item name when it is non-empty.
            if (!TextUtils.isEmpty(item.getBoxName())){
                name = item.getBoxName();
            }else {
                name = item.getName();
            }
            helper.setText(R.id.name, name);
            helper.setTextColor(R.id.name,mContext.getResources().getColor(R.color.white));
            giftImage.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }




    }

}
