/*
 * Binds each room good into a row with its 1-based rank, name, price and picture, and gives the
 * "see shop" button a rounded yellow background. Taps on that button are not handled here: they
 * are registered as child clicks so that the adapter's item-child click listener, set by
 * ShopRoomDialog, receives them and opens the good's link.
 */
package com.tencent.tv.qie.shopping.shop_in_room;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.shopping.Good;
import com.tencent.tv.qie.util.Util;

import tv.douyu.base.util.ShapeUtils;

public class ShopRoomAdapter extends BaseQuickAdapter<Good, BaseViewHolder> {


    public ShopRoomAdapter() {
        super(com.tencent.tv.qie.R.layout.item_good_in_room);
    }

    @Override
    public void convert(BaseViewHolder helper, Good item) {
        // Adapter positions start at 0, so the first row shows "1".
        helper.setText(com.tencent.tv.qie.R.id.number, String.valueOf(helper.getAdapterPosition() + 1));
        helper.setText(com.tencent.tv.qie.R.id.name, item.goods_name);
        ImageView picImage = (ImageView) helper.getView(com.tencent.tv.qie.R.id.picImage);
        // The yuan sign is wrapped in two small tags so it renders two steps smaller than the
        // price digits that follow it.
        helper.setText(com.tencent.tv.qie.R.id.price, Html.fromHtml("<font ><small><small>￥</small></small></font>" + item.goods_price));
        // The corner radius is 24.5 dp converted to pixels and truncated to an int.
        helper.getView(com.tencent.tv.qie.R.id.seeShop).setBackground(ShapeUtils.getRoundRectDrawable(((int) Util.dip2px(mContext, 24.5f)), Color.parseColor("#FFE125"), true, 10));


        // thumbnail(0.1f) shows a tenth-size load first. Both listener callbacks return false, so
        // Glide still applies its own placeholder or loaded image. The picture becomes enabled and
        // clickable only once a resource is ready.
        Glide.with(picImage).load(item.goods_pic).thumbnail(0.1f).placeholder(com.tencent.tv.qie.dynamic.R.drawable.placeholder_dynamic_pic)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        picImage.setEnabled(true);
                        picImage.setClickable(true);
                        return false;
                    }
                }).into(picImage);

        helper.addOnClickListener(com.tencent.tv.qie.R.id.seeShop);
    }
}
