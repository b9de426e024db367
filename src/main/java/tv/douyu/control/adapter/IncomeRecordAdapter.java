/*
 * Shows paged income records between a header row at position 0 and a footer row at the end, whose
 * text says whether loading has finished. setDatas replaces the records and addDatas appends the
 * next page, and both refresh everything. loadComplete sets finished and redraws only the footer.
 * With no records the adapter shows no rows, so neither header nor footer appears.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.live.R;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.model.bean.IncomeObjBean;

/**
 * 收入记录 adapter
 */
public class IncomeRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int headerViewType = 0;
    public final int itemViewType = 1;
    public static final int footerViewType = 2;

    public Context context;
    public LayoutInflater inflater;

    /**
     * Kept across setDatas and addDatas, and only loadComplete changes it.
     */
    public boolean finished;

    public List<IncomeObjBean.IncomeBean> incomes;

    public IncomeRecordAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.incomes = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == headerViewType) {
            view = inflater.inflate(R.layout.view_income_header, parent, false);
            viewHolder = new HeaderHolder(view);
        } else if (viewType == itemViewType) {
            view = inflater.inflate(R.layout.view_income_item, parent, false);
            viewHolder = new ItemHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_footer, parent, false);
            viewHolder = new FooterHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == headerViewType) {
            return;
        }

        if (getItemViewType(position) == itemViewType) {
            //调正position偏移
            position = holder.getLayoutPosition();

            // Row p shows incomes[p - 1], using the holder's layout position rather than the
            // passed one.
            IncomeObjBean.IncomeBean incomeBean = incomes.get(position-1);

            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.dateView.setText(incomeBean.getDate());
            itemHolder.userView.setText(incomeBean.getNickname());
            itemHolder.giftView.setText(incomeBean.getGsname() + "x" + incomeBean.getGift_num());

            // Counting records from 0, even ones get background_new and odd ones white. Row 1 is
            // index 0 and gets background_new, and row 2 is index 1 and gets white.
            if ((position - 1) % 2 != 0) {
                itemHolder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                itemHolder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.background_new));
            }
            return;
        }

        // Only the footer reaches this point, because header and item rows return above.
        if (finished) {
            ((FooterHolder) holder).footerView.setText("加载完毕");
        } else {
            ((FooterHolder) holder).footerView.setText("正在加载...");
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return headerViewType;
        // Example: 3 records give 5 rows, where 0 is the header, 1 to 3 are records and 4 is the
        // footer. The header check comes first.
        if (position + 1 == getItemCount()) {
            return footerViewType;
        }

        return itemViewType;
    }

    @Override
    public int getItemCount() {
        return incomes.isEmpty() ? 0 : incomes.size() + 2;
    }

    public void addDatas(List<IncomeObjBean.IncomeBean> incomes) {
        // Appends the next page at the end, so existing rows keep their positions and the footer
        // moves down.
        this.incomes.addAll(incomes);
        notifyDataSetChanged();
    }

    public void setDatas(List<IncomeObjBean.IncomeBean> incomes) {
        // Copies the caller's records into the adapter's own list.
        this.incomes.clear();
        this.incomes.addAll(incomes);
        notifyDataSetChanged();
    }

    public void loadComplete(boolean finished) {
        this.finished = finished;
        // 刷新最后一项（footer）
        if (getItemCount() > 0) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        public TextView dateView, userView, giftView;
        public LinearLayout mainLayout;

        public ItemHolder(View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            userView = (TextView) itemView.findViewById(R.id.tv_user);
            giftView = (TextView) itemView.findViewById(R.id.tv_gift);
            mainLayout= (LinearLayout) itemView.findViewById(R.id.ll_main);
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {

        public TextView footerView;

        public FooterHolder(View itemView) {
            super(itemView);
            footerView = (TextView) itemView.findViewById(R.id.tv_footer);
        }
    }
}
