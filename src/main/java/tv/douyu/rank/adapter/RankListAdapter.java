/*
 * Binds ranked RankListBean rows and matching avatar URLs into a RecyclerView with a simpler item
 * layout. setData replaces both lists and refreshes, and binding reads them at the same position.
 * Each row shows its 1-based number as text over a background: a medal for the first three
 * positions and a normal background otherwise. The row also shows the avatar, nickname and gold
 * divided by 100.
 */
package tv.douyu.rank.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmeto.lib.xdanmuku.bean.RankListBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.live.R;

import java.util.ArrayList;
import java.util.List;

public class RankListAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<RankListBean> rankBeans;

    private LayoutInflater inflater;

    /**
     * Parallel to rankBeans by index and needs at least as many entries, since getItemCount counts
     * only rankBeans.
     */
    private List<String> imageUrls;

    public RankListAdapter(Context context) {
        super();

        this.context = context;
        this.rankBeans = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        imageUrls = new ArrayList<>();
    }

    /**
     * Copies the given lists and redraws all rows. Lists of different lengths are accepted here,
     * but binding fails later for a row past the end of the URL list.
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
        return new FrontViewHolder(inflater.inflate(R.layout.item_rank_front, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RankListBean rankBean = rankBeans.get(position);
        FrontViewHolder viewHolder = (FrontViewHolder) holder;

        // The default branch resets the background, so a recycled holder from a top-three row does
        // not keep its medal.
        switch (position) {
            case 0:
                viewHolder.numView.setBackgroundResource(R.drawable.rank_1);
                break;
            case 1:
                viewHolder.numView.setBackgroundResource(R.drawable.rank_2);
                break;
            case 2:
                viewHolder.numView.setBackgroundResource(R.drawable.rank_3);
                break;
            default:
                viewHolder.numView.setBackgroundResource(R.drawable.rank_normal);
                break;
        }

        // Set for every position, so the number is also drawn over the medal backgrounds; position
        // 0 reads "1".
        viewHolder.numView.setText(String.valueOf(position + 1));
        viewHolder.iconView.setImageURI(Uri.parse(imageUrls.get(position)));
        viewHolder.nameView.setText(rankBean.getNickName());

        try {
            // Integer division by 100, so "12345" shows 123. A parse failure is logged and clears the amount.
            viewHolder.goldView.setText("" + Long.parseLong(rankBean.getGold()) / 100);
        } catch (Exception e) {
            viewHolder.goldView.setText("");
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return rankBeans.size();
    }

    static class FrontViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView iconView;
        TextView nameView;
        TextView goldView;
        TextView numView;

        FrontViewHolder(View itemView) {
            super(itemView);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.rank_ic);
            nameView = (TextView) itemView.findViewById(R.id.rank_name);
            goldView = (TextView) itemView.findViewById(R.id.rank_contribute);
            numView = (TextView) itemView.findViewById(R.id.tv_num);
        }
    }
}
