/*
 * Lists exchange records under a single header row at position 0, so record i sits at adapter
 * position i+1. getItemViewType separates the header from the records, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills only record rows, shifting the position back by
 * one. An empty list shows nothing at all, not even the header.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.model.bean.ExchangeListBean;

/**
 * 兑换记录 adapter
 */
public class ExchangeRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int headerViewType = 0;
    public final int itemViewType = 1;
    public Context context;
    public LayoutInflater inflater;
    public List<ExchangeListBean.ExchangeBean> exchanges;

    public ExchangeRecordAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.exchanges = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == headerViewType) {
            view = inflater.inflate(R.layout.view_exchange_header, parent, false);
            viewHolder = new HeaderHolder(view);
        } else if (viewType == itemViewType) {
            view = inflater.inflate(R.layout.view_exchange_item, parent, false);
            viewHolder = new ItemHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) return;

        if (getItemViewType(position) == headerViewType) {
            return;
        }

        if (getItemViewType(position) == itemViewType) {
            //调正position偏移
            position = holder.getLayoutPosition();
            ExchangeListBean.ExchangeBean exchangeBean = exchanges.get(position - 1);

            ItemHolder itemHolder = (ItemHolder) holder;
            // The stored time is turned into a long and formatted by DateUtils.getTime.
            itemHolder.dateView.setText(DateUtils.getTime(Long.valueOf(exchangeBean.getTime()).longValue()));

            itemHolder.sumView.setText(exchangeBean.getCovnvert_sum());

            // Status 3 or 4 shows processing in blue, 1 shows success, and 2 shows failure in
            // pink. Any other status leaves the tag text and color from the holder's previous
            // binding.
            if (exchangeBean.getStatus() == 3 || exchangeBean.getStatus() == 4) {
                itemHolder.tagView.setText("处理中");
                itemHolder.tagView.setTextColor(context.getResources().getColor(R.color.color_blue_03));
            } else if (exchangeBean.getStatus() == 1) {
                itemHolder.tagView.setText("成功");
                itemHolder.tagView.setTextColor(context.getResources().getColor(R.color.exchange_text));
            } else if (exchangeBean.getStatus() == 2) {
                itemHolder.tagView.setText("失败");
                itemHolder.tagView.setTextColor(context.getResources().getColor(R.color.color_pink));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return headerViewType;

        return itemViewType;
    }

    @Override
    public int getItemCount() {
        // Counts the records plus one header, so 4 records give 5 rows. With no records the header
        // is hidden too.
        return exchanges.isEmpty() ? 0 : exchanges.size() + 1;
    }

    public void setDatas(List<ExchangeListBean.ExchangeBean> exchanges) {
        // Copies into the adapter's own list, so the caller's list can change later without
        // affecting what is shown.
        this.exchanges.clear();
        this.exchanges.addAll(exchanges);
        notifyDataSetChanged();
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        public TextView dateView, sumView, tagView;

        public ItemHolder(View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            sumView = (TextView) itemView.findViewById(R.id.tv_sum);
            tagView = (TextView) itemView.findViewById(R.id.tv_tag);
        }
    }
}
