/*
 * Shows an array of date strings as a single-choice list, with the chosen icon on the row at
 * selectPosition and the unchosen icon on every other row. setData and setSelectPosition each
 * rebind the whole list. A row click only reports its position to the listener, and the selection
 * changes only when the caller then calls setSelectPosition.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import tv.douyu.base.R;

/**
 * 日期选择
 */
public class ConsumeDateSelectAdapter extends RecyclerView.Adapter<ConsumeDateSelectAdapter.ConsumeViewHolder> {

    /**
     * Starts at 0, so the first row shows as chosen before setSelectPosition is called.
     */
    public int selectPosition;
    public String[] dates;
    public Context context;
    public OnItemClickListener itemClickListener;
    public final LayoutInflater inflater;

    public ConsumeDateSelectAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ConsumeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConsumeViewHolder(inflater.inflate(R.layout.item_consume_date_select, parent, false));
    }

    @Override
    public void onBindViewHolder(final ConsumeViewHolder holder, int position) {
        if (selectPosition == position) {
            holder.choiceView.setImageResource(R.drawable.icon_choice);
        } else {
            holder.choiceView.setImageResource(R.drawable.icon_unchoice);
        }

        holder.dateView.setText(dates[position]);

        // The click handler is attached only if a listener is already set at bind time. Rows bound
        // before setOnItemClickListener have no handler until they are rebound.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Reads the position at click time rather than the bound one, so a row that
                    // has moved since binding reports where it is now.
                    int position = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.itemView, position);
                    // Reports the click to Sensors Data auto-tracking after the listener has run.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // dates must be set with setData before the list asks for its count, since the field
        // starts out null.
        return dates.length;
    }

    public void setData(String[] dates) {
        this.dates = dates;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public static class ConsumeViewHolder extends RecyclerView.ViewHolder {

        public ImageView choiceView;
        public TextView dateView;

        public ConsumeViewHolder(View itemView) {
            super(itemView);
            this.choiceView = (ImageView) itemView.findViewById(R.id.iv_choice);
            this.dateView = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
