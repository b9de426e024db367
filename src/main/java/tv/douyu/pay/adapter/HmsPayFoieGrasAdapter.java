/*
 * Shows purchasable amounts as RecyclerView rows, one EGanBean per row, and highlights one of
 * them. The caller fills rows with setData, moves the highlight with setSelectPosition and
 * receives taps through OnItemClickListener. Each of these changes redraws every row.
 * onBindViewHolder resets every styled view of a recycled holder before applying the row's own
 * values, so settings from an earlier row do not carry over.
 */
package tv.douyu.pay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvevia.task.R;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.model.bean.EGanBean;

public class HmsPayFoieGrasAdapter extends RecyclerView.Adapter<HmsPayFoieGrasAdapter.FoieGrasViewHolder> {

    private Context context;
    private final LayoutInflater inflater;
    /**
     * Owned copy of the rows. setData replaces its contents rather than the list itself, so later
     * changes to the caller's list are not seen.
     */
    private List<EGanBean> beans;
    private OnItemClickListener itemClickListener;
    /**
     * Index of the highlighted row. As an int field it starts at 0, so the first row is
     * highlighted until the caller picks another.
     */
    private int selectPosition;

    public HmsPayFoieGrasAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<EGanBean> beans) {
        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final FoieGrasViewHolder holder, int position) {
        EGanBean bean = beans.get(position);
        holder.setGoodsName(bean.num);
        holder.mTxPrice.setText(bean.rmb + "元");
        // The unselected background is set first and replaced below only for the selected row, so
        // a recycled holder never keeps an old highlight.
        holder.mRlGoods.setBackgroundResource(R.drawable.bg_foie_gras_goods_unselected);
        holder.mIvFlag.setImageURI(bean.icon);
        holder.mTxGoodsName.setTextColor(context.getResources().getColor(R.color.personal_letter_title_info));
        if (!TextUtils.isEmpty(bean.expand)) {
            holder.mTvAnniversary.setText(bean.expand);
            holder.mTvAnniversary.setVisibility(View.VISIBLE);
        } else {
            holder.mTvAnniversary.setVisibility(View.GONE);
        }
        // Award visibility depends on rebate, not on text: a zero rebate hides the award even when
        // text is set.
        if (bean.rebate != 0) {
            holder.mTvAward.setText(bean.text);
            holder.mTvAward.setVisibility(View.VISIBLE);
        } else {
            holder.mTvAward.setVisibility(View.GONE);
        }
        if (selectPosition == position) {
            holder.mRlGoods.setBackgroundResource(R.drawable.bg_egan_selected);
        }
        // Listeners are attached only during bind, so a listener set after rows were bound reaches
        // only rows bound afterwards.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read from the holder at tap time, because the position passed to
                    // bind can go stale once rows move.
                    int position = holder.getLayoutPosition();

                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public FoieGrasViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new FoieGrasViewHolder(inflater.inflate(com.tencent.tv.qie.R.layout.item_foie_gras_goods, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public static class FoieGrasViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.tencent.tv.qie.R.id.rl_goods)
        RelativeLayout mRlGoods;
        @BindView(com.tencent.tv.qie.R.id.tx_goods_name)
        TextView  mTxGoodsName;
        @BindView(com.tencent.tv.qie.R.id.tx_price)
        TextView  mTxPrice;
        @BindView(com.tencent.tv.qie.R.id.iv_flag)
        SimpleDraweeView mIvFlag;
        @BindView(com.tencent.tv.qie.R.id.tv_award)
        TextView  mTvAward;
        @BindView(com.tencent.tv.qie.R.id.tv_anniversary)
        TextView  mTvAnniversary;

        FoieGrasViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void setGoodsName(String goodsName) {
            if (mTxGoodsName != null) {
                mTxGoodsName.setText(goodsName);
            }
        }

    }
}
