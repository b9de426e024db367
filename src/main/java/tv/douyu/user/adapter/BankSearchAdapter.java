/*
 * Lists bank names as single-text rows in a RecyclerView and forwards row taps to an optional
 * listener. setData replaces and addData appends the entries, each followed by a full refresh, and
 * one row is shown per entry. The click handler is attached during binding only if a listener is
 * set, and it reports the holder's layout position read at tap time.
 */
package tv.douyu.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.live.R;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.model.bean.BankName;

public class BankSearchAdapter extends RecyclerView.Adapter<BankSearchAdapter.BankSearchViewHolder> {


    public final LayoutInflater mInflater;
    public List<BankName> mDataList;

    public final Context mContext;

    public OnItemClickListener onItemClickListener;

    public BankSearchAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDataList = new ArrayList<>();
    }

    /**
     * Static accessor for the listener field; the click handler reads the listener through it at
     * tap time, so it sees whatever listener is set when the row is tapped.
     */
    public static OnItemClickListener getOnItemClickListener(BankSearchAdapter adapter) {
        return adapter.onItemClickListener;
    }

    @Override
    public BankSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BankSearchViewHolder(mInflater.inflate(R.layout.view_bank_name_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final BankSearchViewHolder holder, int position) {
        // The layout position indexes mDataList directly, since there are no extra header or
        // footer rows.
        final int itemPosition = holder.getLayoutPosition();
        BankName bankName = mDataList.get(itemPosition);
        // Empty text clears tvBank, so a recycled holder does not keep the text from the
        // row it showed before.
        if (!TextUtils.isEmpty(bankName.text)) {
            holder.tvBank.setText(bankName.text);
        } else {
            holder.tvBank.setText("");
        }
        // Rows bound while no listener is set get no click handler until they are bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Read again on tap so the reported position reflects any moves since the row
                    // was bound.
                    int itemPosition = holder.getLayoutPosition();
                    getOnItemClickListener(BankSearchAdapter.this).onItemClick(holder.itemView, itemPosition);
                    // Analytics tracking runs after the listener has handled the tap.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * 添加数据
     */
    public void addData(List<BankName> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setData(List<BankName> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    public static class BankSearchViewHolder extends RecyclerView.ViewHolder {
        public TextView tvBank;

        public BankSearchViewHolder(View itemView) {
            super(itemView);
            tvBank = itemView.findViewById(R.id.tv_bank);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
