/*
 * Binds one prize bean per list row. It writes the amount as "x" followed by the value, shows the
 * name, loads the icon URI into a drawee with animations playing, and picks a quality frame and an
 * amount background from the prize level. The row layout is the same one MagicBoxPrizeView
 * inflates into itself, so both show a prize with the same view ids.
 */
package com.torvevia.magicbox;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvevia.magicbox.bean.MagicBoxPrizeBean;

import org.jetbrains.annotations.Nullable;

public final class MagicBoxPrizeAdapter extends BaseQuickAdapter<MagicBoxPrizeBean, BaseViewHolder> {

    /**
     * Gives the base adapter the row layout to inflate; convert then finds its views by id inside
     * each inflated row.
     */
    public MagicBoxPrizeAdapter() {
        super(R.layout.layout_magic_box_prize);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable MagicBoxPrizeBean data) {
        // A null holder or bean returns at once, so the row keeps whatever its recycled views last
        // showed.
        if (helper == null || data == null) {
            return;
        }
        TextView tvAmount = helper.getView(R.id.magic_box_prize_amount);
        TextView tvName = helper.getView(R.id.magic_box_prize_name);
        // Example: an amount of "5" shows as "x5"; a null amount shows as "xnull", because string
        // concatenation prints null as text.
        tvAmount.setText("x" + data.getAmount());
        tvName.setText(data.getName());

        AbstractDraweeController ctl = Fresco.newDraweeControllerBuilder().setUri(data.getIcon()).setAutoPlayAnimations(true).build();
        SimpleDraweeView draweeView = helper.getView(R.id.box_prize);
        draweeView.setController(ctl);
        ImageView ivQuality = helper.getView(R.id.box_quality);
        String level = data.getLevel();
        // Only the codes "10", "20", "30" and "40" match, giving white, blue, purple and orange. A
        // null or other level sets no frame or background, so a recycled row keeps the ones from
        // the item it showed before.
        if (null != level) {
            switch (level) {
                case "10":
                    ivQuality.setImageResource(R.drawable.magic_box_white);
                    tvAmount.setBackground(ContextCompat.getDrawable(mContext, R.drawable.magic_box_amount_white));
                    break;
                case "20":
                    ivQuality.setImageResource(R.drawable.magic_box_blue);
                    tvAmount.setBackground(ContextCompat.getDrawable(mContext, R.drawable.magic_box_amount_blue));
                    break;
                case "30":
                    ivQuality.setImageResource(R.drawable.magic_box_purple);
                    tvAmount.setBackground(ContextCompat.getDrawable(mContext, R.drawable.magic_box_amount_purple));
                    break;
                case "40":
                    ivQuality.setImageResource(R.drawable.magic_box_orange);
                    tvAmount.setBackground(ContextCompat.getDrawable(mContext, R.drawable.magic_box_amount_orange));
                    break;

            }
        }


    }


}
