/*
 * Lists rank groups as rows of name labels with one highlighted row. setData replaces the
 * adapter's own copy of the list and setSelectPos moves the highlight; both rebind every row. A
 * click on a row reports its current position and the group's key to the registered listener. The
 * listener must be set before rows are bound, because the click handler is attached only during
 * binding.
 */
package tv.douyu.competition.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.R;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.competition.mvp.bean.BasketballTeamRankGroupBean;

public class BasketballRankGroupAdapter extends RecyclerView.Adapter<BasketballRankGroupAdapter.GroupViewHolder> {

    private LayoutInflater inflater;
    private List<BasketballTeamRankGroupBean> groups;
    private Context context;

    private OnItemClickListener onItemClickListener;

    /**
     * Index of the highlighted row; it starts at 0, so the first group is highlighted until
     * setSelectPos is called.
     */
    private int selectPos;

    public BasketballRankGroupAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        groups = new ArrayList<>();
    }

    public void setData(List<BasketballTeamRankGroupBean> groups) {
        this.groups.clear();
        // The caller's list is copied, so later changes to it do not reach the adapter until
        // setData is called again.
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    public void setSelectPos(int pos) {
        selectPos = pos;
        notifyDataSetChanged();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(inflater.inflate(R.layout.item_basketball_team_rank_group, parent, false));
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, int position) {
        final int pos = holder.getLayoutPosition();
        final BasketballTeamRankGroupBean group = groups.get(pos);
        // The highlight compares the adapter position with selectPos; every other row gets the
        // gray text and flat background.
        if (position == selectPos) {
            holder.mTvGroupName.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_black));
            holder.mTvGroupName.setBackground(context.getResources().getDrawable(R.drawable.bg_basketball_rank_group_selected));
        } else {
            holder.mTvGroupName.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_text_gray_01));
            // Clearing the selected drawable first makes setBackgroundColor install a new color
            // background rather than recolor whatever background the recycled row held.
            holder.mTvGroupName.setBackground(null);
            holder.mTvGroupName.setBackgroundColor(context.getResources().getColor(tv.douyu.base.R.color.color_text_gray_10));
        }
        holder.mTvGroupName.setText(group.name);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read at click time, while key is the one captured when the row
                    // was bound.
                    onItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition(), group.key);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_group_name)
        TextView mTvGroupName;

        public GroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int pos, String key);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
