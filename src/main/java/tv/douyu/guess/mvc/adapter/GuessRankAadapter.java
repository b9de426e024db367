/*
 * Shows at most the first 30 leaderboard entries, each with an avatar, a medal icon for the top
 * three or a grey rank number for the rest, a guess title and a currency count. setData replaces
 * the entries and addData appends them, and both redraw the whole list. Currency counts above
 * 10000 are shown scaled by 10000 with one decimal, and text that does not parse as an int is
 * shown unchanged.
 */
package tv.douyu.guess.mvc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DisPlayUtil;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.guess.mvc.bean.GuessRankBean;

/**
 * 竞猜排行榜adapter
 */
public class GuessRankAadapter extends RecyclerView.Adapter<GuessRankAadapter.RankViewHolder> {

    /**
     * Backing entries; callers' lists are copied in, and only the first 30 are ever shown.
     */
    private List<GuessRankBean.GuessItemBean> items;
    private Context context;
    private LayoutInflater inflater;


    public GuessRankAadapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        items = new ArrayList<>();
    }

    /**
     * Appends a page and redraws every row.
     */
    public void addData(List<GuessRankBean.GuessItemBean> list){
       items.addAll(list);
       notifyDataSetChanged();
    }

    public void setData(List<GuessRankBean.GuessItemBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Row holder; ButterKnife fills these fields from the row layout.
     */
    public static class RankViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rank_num)
        TextView rank_num;
        @BindView(com.torvevia.task.R.id.preview_iv)
        SimpleDraweeView preview_iv;
        @BindView(R.id.user_name)
        TextView user_name;
        @BindView(R.id.compete_rmb)
        TextView compete_rmb;
        @BindView(R.id.iv_rank)
        ImageView iv_rank;

        public RankViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the list at 30 rows: 45 entries give 30, while 12 give 12.
        return items.size() <= 30 ? items.size() : 30;
    }

    @Override
    public void onBindViewHolder(RankViewHolder holder, int position) {
        if (items.isEmpty()){
            return ;
        }
        GuessRankBean.GuessItemBean item = items.get(position);
        // An empty avatar URL keeps the image the recycled view showed before; otherwise query
        // parameters asking for a resized PNG are appended.
        if (!TextUtils.isEmpty(item.getUser_img())) {
            holder.preview_iv.setImageURI(Uri.parse(item.getUser_img()+"?op=imageView2&mode=2&width=380&quality=85&format=png"));
        }

        // Positions 0 to 2 get gold, silver and bronze icons and hide the number; position 3 shows
        // "4".
        switch (position){
            case 0:
                holder.iv_rank.setVisibility(View.VISIBLE);
                holder.iv_rank.setImageResource(R.drawable.icon_rank_gold);
                holder.rank_num.setVisibility(View.GONE);
                break;
            case 1:
                holder.iv_rank.setVisibility(View.VISIBLE);
                holder.iv_rank.setImageResource(R.drawable.icon_rank_silver);
                holder.rank_num.setVisibility(View.GONE);
                break;
            case 2:
                holder.iv_rank.setVisibility(View.VISIBLE);
                holder.iv_rank.setImageResource(R.drawable.icon_rank_bronze);
                holder.rank_num.setVisibility(View.GONE);
                break;
            default:
                holder.rank_num.setVisibility(View.VISIBLE);
                holder.iv_rank.setVisibility(View.GONE);
                holder.rank_num.setTextColor(Color.parseColor("#999999"));
                holder.rank_num.setText(String.valueOf(position+1));
        }

        //调整排名数字的边距
        if (position > 8) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DisPlayUtil.dip2px(context, 14), 0, DisPlayUtil.dip2px(context, 15), 0);
            holder.rank_num.setLayoutParams(params);
        }else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DisPlayUtil.dip2px(context, 22), 0, DisPlayUtil.dip2px(context, 16), 0);
            holder.rank_num.setLayoutParams(params);
        }
        //设置竞猜币数
        try {
            if (!TextUtils.isEmpty(item.getCurrency())){
                // Only values strictly above 10000 are scaled: "25000" gives 2.5 plus the unit
                // string, while "10000" is shown as is.
                if (Integer.valueOf(item.getCurrency()) > 10000) {
                    double d = Integer.valueOf(item.getCurrency()) / 10000.0;
                    // %2.1f keeps one decimal with a minimum width of 2, so 2.5 prints as "2.5".
                    holder.compete_rmb.setText(String.format("%2.1f", d) + context.getString(com.torvevia.task.R.string.guess_coin_thousand));
                } else {
                    holder.compete_rmb.setText(item.getCurrency());
                }
            }
        }catch (NumberFormatException e){
            // A currency that does not parse as an int, including one beyond int range, is logged,
            // and the text is shown as received.
            e.printStackTrace();
            holder.compete_rmb.setText(item.getCurrency());
        }
        //竞猜题
        if (!TextUtils.isEmpty(item.getSubject_title())) {
            // The guess title goes into the view named user_name, and an empty title leaves that
            // view's previous text.
            holder.user_name.setText(item.getSubject_title());
        }
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankViewHolder(inflater.inflate(R.layout.view_rank_guess_item, parent, false));
    }
}
