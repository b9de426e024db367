/*
 * Binds each good into an editable row with its picture, name and price, plus delete and edit
 * buttons drawn as grey and yellow rounded shapes. The base class supports drag-to-reorder. Both
 * buttons are registered as child-click targets, so a listener set on the adapter decides what
 * they do.
 */
package com.tencent.tv.qie.shopping.shop_list;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.shopping.Good;
import com.tencent.tv.qie.util.Util;

import tv.douyu.base.util.ShapeUtils;

class ShopAdapter extends BaseItemDraggableAdapter<Good, BaseViewHolder> {


    /**
     * Built once and applied to every picture load. It scales each image to fit inside its view
     * while keeping the aspect ratio.
     */
    private RequestOptions mRequestOptions = new RequestOptions()
            .fitCenter();

    public ShopAdapter() {
        // Passing null as the data makes the adapter start with no rows.
        super(com.tencent.tv.qie.R.layout.item_shopping_edit,null);
    }

    @Override
    public void convert(BaseViewHolder helper, Good item) {
        ImageView imageView=(ImageView) helper.getView(com.tencent.tv.qie.R.id.pic);
        helper.setText(com.tencent.tv.qie.R.id.name,item.goods_name);
        // The yuan sign is shrunk by two small tags so it reads smaller than the price that
        // follows it.
        helper.setText(com.tencent.tv.qie.R.id.price, Html.fromHtml("<font ><small><small>￥</small></small></font>" + item.goods_price));

        // The listener returns false so Glide still sets the placeholder or the loaded image
        // itself. Only a ready resource makes the picture enabled and clickable.
        Glide.with(imageView).load(item.goods_pic).thumbnail(0.1f).apply(mRequestOptions)
                .placeholder(com.tencent.tv.qie.dynamic.R.drawable.placeholder_dynamic_pic)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        imageView.setEnabled(true);
                        imageView.setClickable(true);
                        return false;
                    }
                }).into(imageView);
        // Both buttons use a radius of 24.5 dp converted to pixels and truncated to an int.
        helper.getView(com.tencent.tv.qie.R.id.delete).setBackground(ShapeUtils.getRoundRectDrawable(((int) Util.dip2px(mContext,24.5f)), Color.parseColor("#F5F5F5"),true,10));
        helper.getView(com.tencent.tv.qie.R.id.edit).setBackground(ShapeUtils.getRoundRectDrawable(((int) Util.dip2px(mContext,24.5f)), Color.parseColor("#FFE125"),true,10));
        helper.addOnClickListener(com.tencent.tv.qie.R.id.delete);
        helper.addOnClickListener(com.tencent.tv.qie.R.id.edit);
    }
}
