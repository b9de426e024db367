/*
 * Binds a ranked list of RankListBean rows into a RecyclerView, one inflated item layout per row.
 * setData replaces the bean list and a parallel list of avatar URLs, then refreshes all rows.
 * Binding reads both lists at the same position. The first three positions get a medal image and a
 * gold, silver or copper circular border around the avatar. Later rows show their 1-based number
 * as text with a transparent border. Each row also shows the nickname, a level badge, gold divided
 * by 100, and an up, down or flat trend icon.
 */
package tv.douyu.rank.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeto.lib.xdanmuku.bean.RankListBean;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.live.R;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.misc.util.BitmapUtil;

public class NewRankListAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Rows in display order, so position 0 is rank 1; refilled only through setData.
     */
    private List<RankListBean> rankBeans;

    private LayoutInflater inflater;

    /**
     * Avatar URLs matched to rankBeans by index; getItemCount counts only rankBeans, so this list
     * must hold at least as many entries or binding a later row throws.
     */
    private List<String> imageUrls;

    public NewRankListAdapter(Context context) {
        super();

        this.context = context;
        this.rankBeans = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        imageUrls = new ArrayList<>();
    }

    /**
     * Copies both lists into the adapter's own lists instead of keeping the caller's, then redraws
     * every row. An empty bean list gives zero rows.
     */
    public void setData(List<RankListBean> bean, List<String> urls) {
        rankBeans.clear();
        imageUrls.clear();

        rankBeans.addAll(bean);
        imageUrls.addAll(urls);

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FrontViewHolder(inflater.inflate(R.layout.item_rank_front_new, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RankListBean rankBean = rankBeans.get(position);
        FrontViewHolder viewHolder = (FrontViewHolder) holder;

        // Every branch sets the visibility of both rankNumView and numView and replaces the
        // rounding params, because a recycled holder keeps the previous row's state; dropping a
        // setter would leave a medal or border from another rank.
        if (position == 0) {
            viewHolder.rankNumView.setVisibility(View.VISIBLE);
            viewHolder.numView.setVisibility(View.GONE);
            viewHolder.rankNumView.setImageResource(R.drawable.rank_1);
            RoundingParams param = RoundingParams.asCircle();
            param.setBorder(context.getResources().getColor(R.color.color_gold), 3);
            param.setRoundAsCircle(true);
            viewHolder.iconView.getHierarchy().setRoundingParams(param);
        } else if (position == 1) {
            viewHolder.rankNumView.setVisibility(View.VISIBLE);
            viewHolder.numView.setVisibility(View.GONE);
            viewHolder.rankNumView.setImageResource(R.drawable.rank_2);
            RoundingParams param = RoundingParams.asCircle();
            param.setBorder(context.getResources().getColor(R.color.color_silver), 3);
            param.setRoundAsCircle(true);
            viewHolder.iconView.getHierarchy().setRoundingParams(param);
        } else if (position == 2) {
            viewHolder.rankNumView.setVisibility(View.VISIBLE);
            viewHolder.numView.setVisibility(View.GONE);
            viewHolder.rankNumView.setImageResource(R.drawable.rank_3);
            RoundingParams param = RoundingParams.asCircle();
            param.setBorder(context.getResources().getColor(R.color.color_copper), 3);
            param.setRoundAsCircle(true);
            viewHolder.iconView.getHierarchy().setRoundingParams(param);
        } else {
            viewHolder.rankNumView.setVisibility(View.GONE);
            viewHolder.numView.setVisibility(View.VISIBLE);
            // Numbering is 1-based, so position 3 shows "4".
            viewHolder.numView.setText(String.valueOf(position + 1));
            RoundingParams param = RoundingParams.asCircle();
            // A transparent border of the same width is still applied, replacing any colored
            // border left from a top-three row.
            param.setBorder(context.getResources().getColor(R.color.transparent), 3);
            param.setRoundAsCircle(true);
            viewHolder.iconView.getHierarchy().setRoundingParams(param);
        }

        viewHolder.iconView.setImageURI(Uri.parse(imageUrls.get(position)));
        viewHolder.nameView.setText(rankBean.getNickName());

        // Only a non-empty level is mapped to a badge image. Otherwise levelView is cleared in
        // this bind.
        if (!TextUtils.isEmpty(rankBean.getLevel())){
            viewHolder.levelView.setImageResource(BitmapUtil.getPicID(rankBean.getLevel()));
        } else {
            viewHolder.levelView.setImageDrawable(null);
        }

        try {
            // Shown as gold divided by 100 with integer division, so "12345" shows 123. A null or
            // non-numeric value is logged and clears the text, and the rest of the row still binds.
            viewHolder.goldView.setText("" + Long.parseLong(rankBean.getGold()) / 100);
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.goldView.setText("");
        }

        // rs is compared as text: "1" shows the up arrow, "-1" the down arrow, and anything else,
        // including null or "0", the flat icon.
        if (TextUtils.equals("1", rankBean.getRs())) {
            viewHolder.stateView.setImageResource(R.drawable.list_up);
        } else if (TextUtils.equals("-1", rankBean.getRs())) {
            viewHolder.stateView.setImageResource(R.drawable.list_down);
        } else {
            viewHolder.stateView.setImageResource(R.drawable.list_flat);
        }

    }

    @Override
    public int getItemCount() {
        return rankBeans.size();
    }

    /**
     * Looks up the row's child views once per inflated layout so each bind reuses them instead of
     * calling findViewById again.
     */
    static class FrontViewHolder extends RecyclerView.ViewHolder {

        ImageView rankNumView;
        SimpleDraweeView iconView;
        TextView nameView;
        TextView goldView;
        ImageView levelView;
        ImageView stateView;
        TextView numView;

        FrontViewHolder(View itemView) {
            super(itemView);
            rankNumView = (ImageView) itemView.findViewById(R.id.rank_num);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.rank_ic);
            nameView = (TextView) itemView.findViewById(R.id.rank_name);
            goldView = (TextView) itemView.findViewById(R.id.rank_contribute);
            levelView = (ImageView) itemView.findViewById(R.id.iv_level);
            stateView = (ImageView) itemView.findViewById(R.id.rank_state);
            numView = (TextView) itemView.findViewById(R.id.tv_num);
        }
    }
}
