/*
 * Lists fixed purchase amounts and, unless HmsUtils.showHmsPay() is true, one trailing row that
 * shows the user's own amount with the award its rebate range earns. Rows whose index is below the
 * EGanBean count are normal rows; the index equal to that count is the custom row, and both view
 * types share selectPosition for the highlight. Callers supply amounts with setData, rebate ranges
 * with setPayRange and the typed amount with setCustomEganNum. Every setter except setPayRange
 * redraws all rows. Taps go to one OnItemClickListener with the tapped position, and tapping a
 * normal row zeroes the custom amount.
 */
package tv.douyu.pay.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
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

import tv.douyu.misc.util.HmsUtils;
import tv.douyu.model.bean.EGanBean;
import tv.douyu.model.bean.PayRebateRangeBean;

public class PayFoieGrasAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the trailing custom-amount row. getItemViewType returns it for any index past
     * the normal rows.
     */
    public static final int TYPE_CUSTOM = 1;
    public static final int TYPE_NORMAL = 0;
    private Context context;
    private final LayoutInflater inflater;
    private List<EGanBean> eganBeans;
    /**
     * Rebate ranges, checked in list order and only when the custom row is bound.
     */
    private List<PayRebateRangeBean> payRebateRanges;
    /**
     * Amount shown in the custom row. A value of 0 means nothing was entered, and the row shows a
     * placeholder instead.
     */
    private int customEganNum = 0;
    
    private OnItemClickListener itemClickListener;
    /**
     * Highlighted index, 0 by default. It can point at the custom row, whose index equals the
     * EGanBean count.
     */
    private int selectPosition;

    public PayFoieGrasAdapter(Context context) {
        this.context = context;
        this.eganBeans = new ArrayList<>();
        this.payRebateRanges = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<EGanBean> beans) {
        this.eganBeans.clear();
        this.eganBeans.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * This does not notify, so new ranges appear only when the custom row is next bound, for
     * example after setCustomEganNum.
     */
    public void setPayRange(List<PayRebateRangeBean> ranges){
        this.payRebateRanges.clear();
        this.payRebateRanges.addAll(ranges);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public void setCustomEganNum(int num){
        customEganNum = num;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The type comes from the index, so the holder casts below match what onCreateViewHolder
        // built for that type.
        if(getItemViewType(position) == TYPE_NORMAL){
            EGanBean bean = eganBeans.get(position);
            ((FoieGrasViewHolder)holder).setGoodsName(bean.num);
            ((FoieGrasViewHolder)holder).mRlGoods.setBackgroundResource(R.drawable.bg_foie_gras_goods_unselected);
            ((FoieGrasViewHolder)holder).mTxPrice.setText(bean.rmb + "元");
            ((FoieGrasViewHolder)holder).mIvFlag.setImageURI(bean.icon);
            TextView itemTextView = ((FoieGrasViewHolder)holder).mTxGoodsName;
            if(!TextUtils.isEmpty(bean.expand)) {
                ((FoieGrasViewHolder)holder).mTvAnniversary.setText(bean.expand);
                ((FoieGrasViewHolder)holder).mTvAnniversary.setVisibility(View.VISIBLE);
            }else {
                ((FoieGrasViewHolder)holder).mTvAnniversary.setVisibility(View.GONE);
            }
            // Both branches set weight and colors because holders are reused. A holder last bound
            // as the selected row would otherwise stay bold and black.
            if (selectPosition == position) {
                ((FoieGrasViewHolder)holder).mRlGoods.setBackgroundResource(R.drawable.bg_egan_selected);
                itemTextView.getPaint().setFakeBoldText(true);
                itemTextView.setTextColor(context.getResources().getColor(R.color.black));
                ((FoieGrasViewHolder)holder).mTxPrice.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                itemTextView.getPaint().setFakeBoldText(false);
                itemTextView.setTextColor(context.getResources().getColor(R.color.text_color_black));
                ((FoieGrasViewHolder)holder).mTxPrice.setTextColor(context.getResources().getColor(R.color.text_color_grey));
            }
            // Fake bold is changed on the Paint directly, which does not redraw the view by
            // itself, so a redraw is requested.
            itemTextView.postInvalidate();

            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picking a preset amount clears the custom amount without notifying. The
                        // custom row shows the placeholder once it is rebound, such as after
                        // setSelectPosition.
                        customEganNum = 0;
                        int position = holder.getLayoutPosition();

                        itemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }

            // Unlike the Hms adapter, the award here shows whenever text is non-empty, whatever
            // the rebate.
            if (TextUtils.isEmpty(bean.text)) {
                ((FoieGrasViewHolder)holder).mTvAward.setVisibility(View.GONE);
            } else {
                ((FoieGrasViewHolder)holder).mTvAward.setText(bean.text);
                ((FoieGrasViewHolder)holder).mTvAward.setVisibility(View.VISIBLE);
            }
        }else {
            ((CustomInputViewHolder)holder).mRlGoods.setBackgroundResource(R.drawable.bg_foie_gras_goods_unselected);
            // A nonzero amount is shown both as the count and as a price of the same number in
            // yuan: 55 gives 55 and 55元.
            if (customEganNum!=0){
                ((CustomInputViewHolder)holder).mTvEganNum.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_black));
                ((CustomInputViewHolder)holder).mTvEganNum.setText(String.valueOf(customEganNum));
                ((CustomInputViewHolder)holder).mTxPrice.setVisibility(View.VISIBLE);
                ((CustomInputViewHolder)holder).mTxPrice.setText(customEganNum+"元");
                // Ranges include both ends, and the first match wins. The award is floor(rebate ×
                // amount): a rebate of 0.1 with an amount of 55 gives 5. With no match it is hidden.
                ((CustomInputViewHolder)holder).mTvAward.setVisibility(View.GONE);
                for (int i=0;i<payRebateRanges.size();i++){
                    if (customEganNum>=payRebateRanges.get(i).min&&customEganNum<=payRebateRanges.get(i).max){
                        ((CustomInputViewHolder)holder).mTvAward.setVisibility(View.VISIBLE);
                        ((CustomInputViewHolder)holder).mTvAward.setText("赠送"+(int)Math.floor(payRebateRanges.get(i).rebate*customEganNum)+"鹅肝");
                        break;
                    }
                }
            }else {
                ((CustomInputViewHolder)holder).mTvEganNum.setTextColor(context.getResources().getColor(R.color.color_text_gray_02));
                ((CustomInputViewHolder)holder).mTvEganNum.setText("其他数量");
                ((CustomInputViewHolder)holder).mTxPrice.setVisibility(View.GONE);
                ((CustomInputViewHolder)holder).mTvAward.setVisibility(View.GONE);
            }
            // Applied after the unselected background above, so only the highlighted custom row
            // keeps the selected background.
            if (selectPosition == position){
                ((CustomInputViewHolder)holder).mRlGoods.setBackgroundResource(R.drawable.bg_egan_selected);
            }
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Read at tap time. For this row it equals the EGanBean count, and that is
                        // what the listener receives.
                        int position = holder.getLayoutPosition();

                        itemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        // When showHmsPay() is false, the list grows by one for the custom row: 4 amounts give 5
        // rows, with index 4 as the custom row.
        return HmsUtils.showHmsPay() ? eganBeans.size() : eganBeans.size() +1;
    }

    @Override
    public int getItemViewType(int position) {
        // Any index at or past the EGanBean count is the custom row. When showHmsPay() is true,
        // the count stops short of that index, so it is never requested.
        return position < eganBeans.size() ? TYPE_NORMAL : TYPE_CUSTOM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type inflates its own layout: the goods row for normal entries and the input
        // row for the custom entry.
        return viewType == TYPE_NORMAL ? new FoieGrasViewHolder(inflater.inflate(com.tencent.tv.qie.R.layout.item_foie_gras_goods, parent, false)) : new CustomInputViewHolder(inflater.inflate(com.tencent.tv.qie.R.layout.item_custom_pay_input,parent,false));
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
        TextView       mTxGoodsName;
        @BindView(com.tencent.tv.qie.R.id.tx_price)
        TextView       mTxPrice;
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

    public static class CustomInputViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.tencent.tv.qie.R.id.rl_goods)
        RelativeLayout mRlGoods;//背景
        @BindView(com.tencent.tv.qie.R.id.tv_egan_num)
        TextView  mTvEganNum;//数量
        @BindView(com.tencent.tv.qie.R.id.tx_price)
        TextView  mTxPrice;//价格
        @BindView(com.tencent.tv.qie.R.id.tv_award)
        TextView mTvAward;//赠送鹅肝

        /**
         * Binding fills the four fields from the custom-input layout, and throws if any of them is
         * missing.
         */
        CustomInputViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
