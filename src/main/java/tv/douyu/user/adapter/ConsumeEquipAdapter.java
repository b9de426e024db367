/*
 * Shows a list of consumption records in a RecyclerView, one row per item. setDatas swaps in a new
 * list and triggers a full redraw. onCreateViewHolder inflates a row whose holder binds its views
 * through Butter Knife. onBindViewHolder then fills each row, alternating the background by
 * position. Every text is reset or replaced on each bind because holders are reused across
 * positions.
 */
package tv.douyu.user.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.R;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.model.bean.RecordEquipBean;

public class ConsumeEquipAdapter extends RecyclerView.Adapter<ConsumeEquipAdapter.ConsumeViewHolder> {
    private Context context;
    private final LayoutInflater inflater;
    /**
     * Starts as an empty list so getItemCount returns 0 before any data arrives. setDatas stores
     * the passed list itself, which must be non-null since getItemCount calls size on it.
     */
    private List<RecordEquipBean.RecordEquipItem> items;

    public ConsumeEquipAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    public void setDatas(List<RecordEquipBean.RecordEquipItem> datas) {
        this.items = datas;
        // Redraws every row, because the adapter does not track which items changed.
        notifyDataSetChanged();
    }

    @Override
    public ConsumeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching to the RecyclerView, while the parent still supplies
        // layout parameters.
        return new ConsumeViewHolder(inflater.inflate(R.layout.item_consume_equip, parent, false));
    }

    @Override
    public void onBindViewHolder(ConsumeViewHolder holder, int position) {
        // Even positions get the gray background and odd ones white: position 0 is gray, 1 is
        // white, 2 is gray.
        if (position % 2 == 0) {
            holder.mLlItem.setBackgroundColor(context.getResources().getColor(com.torvevia.task.R.color.gray_bg));
        } else {
            holder.mLlItem.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        RecordEquipBean.RecordEquipItem bean = items.get(position);
        // The date fields are cleared first so a recycled row never shows the previous item's date
        // when this item's date is empty or malformed.
        holder.mTvDateUp.setText("");
        holder.mTvDateDown.setText("");
        if (!TextUtils.isEmpty(bean.getDateline())) {
            String date;
            String hour;
            try {
                // The dateline is split on spaces into a date part and a time part. A value with
                // no space yields one element, so reading times[1] throws, the catch logs it, and
                // both fields stay empty.
                String[] times = bean.getDateline().split(" ");
                date = times[0];
                hour = times[1];
                holder.mTvDateUp.setText(date);
                holder.mTvDateDown.setText(hour);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(bean.getPlace())) {
            holder.mTvAnchorName.setText(bean.getPlace());
        } else {
            holder.mTvAnchorName.setText("");
        }

        if (!TextUtils.isEmpty(bean.getRoom_id())) {
            holder.mTvAnchorId.setText(bean.getRoom_id());
        } else {
            holder.mTvAnchorId.setText("");
        }

        if (!TextUtils.isEmpty(bean.getPname()) && !TextUtils.isEmpty(bean.getCnt())) {
            // Joins name and count with an X, so a name of "A" and a count of "3" show "AX3". If
            // either is empty, the text is cleared.
            holder.mTvLimit.setText(bean.getPname() + "X" + bean.getCnt());
        } else {
            holder.mTvLimit.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class ConsumeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date_up)
        TextView mTvDateUp;
        @BindView(R.id.tv_date_down)
        TextView mTvDateDown;
        @BindView(R.id.tv_anchor_name)
        TextView mTvAnchorName;
        @BindView(R.id.tv_anchor_id)
        TextView mTvAnchorId;
        @BindView(R.id.tv_limit)
        TextView mTvLimit;
        @BindView(R.id.ll_item)
        LinearLayout mLlItem;

        /**
         * Butter Knife fills the annotated fields from itemView here, so they are ready before the
         * first bind.
         */
        public ConsumeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
