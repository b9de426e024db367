/*
 * Binds one row of the anchor ranking list: rank badge and number, avatar, name, gift count, an
 * animated status icon and the gift image. BaseQuickAdapter inflates item_campaign_rank for each
 * row and calls convert, which delegates to bindAnchorItem so a subclass can override only the
 * binding.
 */
package tv.douyu.roompart.campaign;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import tv.douyu.model.bean.Campaign;

public class AnchorAdapter extends BaseQuickAdapter<Campaign.ListBean, BaseViewHolder> {
    public AnchorAdapter() {
        super(R.layout.item_campaign_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, Campaign.ListBean item) {
        bindAnchorItem(helper, item);
    }

    protected void bindAnchorItem(BaseViewHolder helper, Campaign.ListBean item) {
        // The badge follows the row's adapter position, not item.getRank(), so the first three
        // rows get the rank_1 to rank_3 drawables. The default branch is needed because a recycled
        // view keeps whatever background was set on it last.
        switch (helper.getAdapterPosition()) {
            case 0:
                helper.getView(R.id.tv_num).setBackgroundResource(com.torvevia.task.R.drawable.rank_1);
                break;
            case 1:
                helper.getView(R.id.tv_num).setBackgroundResource(com.torvevia.task.R.drawable.rank_2);
                break;
            case 2:
                helper.getView(R.id.tv_num).setBackgroundResource(com.torvevia.task.R.drawable.rank_3);
                break;
            default:
                helper.getView(R.id.tv_num).setBackgroundResource(android.R.color.transparent);
                break;
        }
        ((TextView) helper.getView(R.id.tv_num)).setText(String.valueOf(item.getRank()));
        ((SimpleDraweeView) helper.getView(R.id.mHead)).setImageURI(Uri.parse("https://uc.cdn.example/avatar.php?uid=" + item.getUid()));
        ((TextView) helper.getView(R.id.rank_name)).setText(item.getUsername());
        TextView mGiftNumber = ((TextView) helper.getView(R.id.mGiftNumber));
        // Counts above 10000 are shown in units of ten thousand with one decimal, so "12345"
        // becomes 1.2345 and prints as "1.2万". Exactly 10000 is not above the limit and stays
        // "10000".
        if (Integer.valueOf(item.getGift_num()) > 10000) {
            mGiftNumber.setText(String.format("%2.1f", Double.valueOf(Integer.valueOf(item.getGift_num())) / 10000) + "万");
        } else {
            mGiftNumber.setText(item.getGift_num());
        }
        LottieAnimationView lottieAnimationView = ((LottieAnimationView) helper.getView(R.id.lv_icon));
        // Only a show_status of "1" shows the animation view; any other value, null included,
        // hides it.
        if ("1".equals(item.getShow_status())) {
            lottieAnimationView.setVisibility(View.VISIBLE);
        } else {
            lottieAnimationView.setVisibility(View.GONE);
        }
        ((SimpleDraweeView) helper.getView(R.id.mGift)).setImageURI(item.getGift_img());
    }
}
