/*
 * Lists gift consumption records. setDatas replaces the adapter's own copy of the list, and
 * setType selects how the amount is written. Each bind fills anchor name, room id, gift name,
 * amount and a date formatted from epoch seconds, blanking any field that has no value.
 */
package tv.douyu.control.adapter;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tv.douyu.model.bean.ConsumeGiftBean;

public class ConsumeAdapter extends RecyclerView.Adapter<ConsumeAdapter.ConsumeViewHolder> {
    private final LayoutInflater inflater;
    private List<ConsumeGiftBean> datas;
    /**
     * Pattern applied by formatDate to every row.
     */
    private String dateFormat = "yyyy-MM-dd HH:mm:ss";
    /**
     * 0 means the price is an integer in hundredths and is shown with the R.string.foie_gras
     * suffix. Any other value shows the raw price with the R.string.consume_today_edan suffix.
     */
    private int type;
    private Context context;

    public ConsumeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * seen; a null list throws in addAll.
     */
    public void setDatas(List<ConsumeGiftBean> list) {
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 设置类型
     *
     * @param type
     */
    public void setType(int type) {
        // Rebinds every row, since the amount format depends on the type.
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public ConsumeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_consume_record, parent, false);
        return new ConsumeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ConsumeViewHolder holder, int position) {
        ConsumeGiftBean bean = datas.get(position);
        // Holders are recycled, so missing values set empty text instead of leaving the previous
        // row's text.
        if (!TextUtils.isEmpty(bean.ownerName)) {
            holder.mTvAnchorName.setText(bean.ownerName);
        }else{
            holder.mTvAnchorName.setText("");
        }
        if (!TextUtils.isEmpty(bean.roomId)) {
            holder.mTvAnchorId.setText(bean.roomId);
        }else {
            holder.mTvAnchorId.setText("");
        }

        // bean.gift must not be null here or in the amount code below.
        if (!TextUtils.isEmpty(bean.gift.name)) {
            holder.mTvGift.setText(bean.gift.name);
        } else {
            holder.mTvGift.setText("");
        }

        if (type == 0) {
            String price = bean.gift.price;
            // The price must be non-null and numeric; text that is not a number makes
            // Integer.valueOf throw out of the bind.
            if (!price.isEmpty()) {
                int dianka = Integer.valueOf(price);
                // Whole amounts drop the decimal: 1200 gives "-12". Others keep it: 1250 gives
                // "-12.5".
                if (dianka % 100 == 0 && holder.mTvLimit != null) {
                    holder.mTvLimit.setText("-" + String.valueOf(dianka / 100) + context.getString(R.string.foie_gras));
                } else if (holder.mTvLimit != null) {
                    holder.mTvLimit.setText("-" + String.valueOf(dianka / 100.0) + context.getString(R.string.foie_gras));
                }
            }else {
                holder.mTvLimit.setText("");
            }
        } else {
            holder.mTvLimit.setText("-" + bean.gift.price + context.getString(R.string.consume_today_edan));
        }

        // dateline is seconds since the epoch. If parsing fails it is logged, and the date text
        // is cleared. An empty dateline clears it.
        if (!TextUtils.isEmpty(bean.dateline)) {
            try {
                holder.mTvDate.setText(formatDate(dateFormat, Long.parseLong(bean.dateline)));
            } catch (Exception e) {
                e.printStackTrace();
                holder.mTvDate.setText("");
            }
        } else {
            holder.mTvDate.setText("");
        }

    }

    /**
     * 把秒转为特定格式的时间
     *
     * @param format 要转换的时间格式
     */
    private String formatDate(String format, Long seconds) {
        // A new formatter per call, using the default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        // Seconds are converted to milliseconds; for example, 1 becomes 1000.
        Date date = new Date(seconds * 1000);
        return dateFormat.format(date);
    }

    @Override
    public int getItemCount() {
        // Counts the adapter's own copy, which starts empty.
        return datas.size();
    }


    public static class ConsumeViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.torvevia.task.R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_anchor_name)
        TextView mTvAnchorName;
        @BindView(R.id.tv_anchor_id)
        TextView mTvAnchorId;
        @BindView(R.id.tv_gift)
        TextView mTvGift;
        @BindView(R.id.tv_limit)
        TextView mTvLimit;
        @BindView(R.id.ll_item)
        LinearLayout mLlItem;

        public ConsumeViewHolder(View itemView) {
            super(itemView);
            // Builds the matching binding class, which throws if any annotated view is missing
            // from the item layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
