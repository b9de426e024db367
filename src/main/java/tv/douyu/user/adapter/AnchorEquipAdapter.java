/*
 * Shows a list of anchor equip entries in a RecyclerView, with one header row at position 0 and
 * one footer row at the end. getItemCount adds those two rows only when the list has entries.
 * getItemViewType picks the row type from the position, and onBindViewHolder shifts the position
 * back by one to index the list. setDatas replaces and addDatas appends, each followed by a full
 * refresh, while loadComplete changes the footer text and refreshes just that last row.
 */
package tv.douyu.user.adapter;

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

import tv.douyu.model.bean.AnchorEquipBean;

public class AnchorEquipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; any code other than the header or item one gets the footer layout.
     */
    public final int TYPE_HEADER = 0;  // 说明是带有Header的
    public final int TYPE_ITEM = 1;  // 说明是不带有header和footer的
    public static final int TYPE_FOOTER = 2; // 说明是带有Footer的

    public List<AnchorEquipBean.AnchorEquipItem> mItems;
    public LayoutInflater mInflater;
    /**
     * Footer text flag: true shows the finished text and false the loading text; it is set through
     * loadComplete(boolean).
     */
    public boolean loadComplete;

    public Context mContext;

    public AnchorEquipAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mItems = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View v = mInflater.inflate(R.layout.view_income_header, parent, false);
            return new HeaderHolder(v);
        } else if (viewType == TYPE_ITEM) {
            View v = mInflater.inflate(R.layout.view_income_item, parent, false);
            return new ItemHolder(v);
        }
        View v = mInflater.inflate(R.layout.item_footer, parent, false);
        return new FooterHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            // The header layout has no data bound to it.
            return;
        } else if (viewType == TYPE_ITEM) {
            // Position 0 is the header, so layout position 1 reads mItems.get(0).
            int location = holder.getLayoutPosition();
            AnchorEquipBean.AnchorEquipItem info = mItems.get(location - 1);
            ItemHolder ih = (ItemHolder) holder;
            ih.tvDate.setText(info.getDate());
            ih.tvUser.setText(info.getNickname());
            ih.tvGift.setText(info.getPname() + "x" + info.getNum());
            // Stripes rows by list index: indexes 0, 2 and 4 get background_new and 1, 3 and 5 get
            // white, set on every bind so recycled rows do not keep an old color.
            if ((location - 1) % 2 == 0) {
                ih.llMain.setBackgroundColor(mContext.getResources().getColor(R.color.background_new));
            } else {
                ih.llMain.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

        } else {
            if(this.loadComplete){
                ((FooterHolder) holder).tvFooter.setText("加载完毕");
            }else {
                ((FooterHolder) holder).tvFooter.setText("正在加载...");
            }
        }
    }

    @Override
    public int getItemCount() {
        // With 3 entries this is 5 rows: the header at 0, entries at 1 to 3 and the footer at 4;
        // an empty list shows no header or footer at all.
        return mItems.isEmpty() ? 0 : mItems.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public void setDatas(List<AnchorEquipBean.AnchorEquipItem> datas) {
        mItems.clear();
        mItems.addAll(datas);
        notifyDataSetChanged();
    }

    public void addDatas(List<AnchorEquipBean.AnchorEquipItem> datas) {
        mItems.addAll(datas);
        notifyDataSetChanged();
    }

    public void loadComplete(boolean loadAll){
        this.loadComplete = loadAll;
        // the footer is the last item
        if (getItemCount() > 0) {
            // Guarded by the count check so an empty list, which has no footer row, is never
            // notified.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {

        public TextView tvFooter;

        public FooterHolder(View itemView) {
            super(itemView);
            tvFooter = (TextView) itemView.findViewById(R.id.tv_footer);
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        public TextView tvDate, tvUser, tvGift;
        public LinearLayout llMain;

        public ItemHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvUser = itemView.findViewById(R.id.tv_user);
            tvGift = itemView.findViewById(R.id.tv_gift);
            llMain = itemView.findViewById(R.id.ll_main);
        }
    }
}
