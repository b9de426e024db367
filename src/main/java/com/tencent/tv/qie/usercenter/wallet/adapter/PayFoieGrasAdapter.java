/*
 * Backs the top-up package picker. It shows one row per fixed package and, unless the HMS or
 * Honor/MagicOS check holds, a trailing custom-amount row. Fixed rows show count, price, an
 * activity or first-charge badge and award text. The custom row shows the entered count, its price
 * and a bonus taken from the rebate ranges set by setPayRange. setSelectPosition highlights one
 * row and clicks go to the listener, while mCustomEganNum decides what the custom row shows.
 * Subclasses adjust every row after default binding through updateViewHolderUi.
 */
package com.tencent.tv.qie.usercenter.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.util.PhoneRomUtils;
import tv.douyu.misc.util.HmsUtils;
import tv.douyu.model.bean.EGanBean;
import tv.douyu.model.bean.PayRebateRangeBean;

/**
 * Describe: 充值肝适配器
  */
public abstract class PayFoieGrasAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //类型标识
    public static final int TYPE_CUSTOM = 1;
    public static final int TYPE_NORMAL = 0;

    /**
     * The fixed packages, copied in by setData. Their count also marks where the custom row
     * begins.
     */
    private List<EGanBean> mList;
    /**
     * Rebate ranges for the custom amount, searched in order when the custom row is bound.
     */
    private List<PayRebateRangeBean> mRange;
    private Context mContext;
    private final LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Starts at 0, so the first package is highlighted until setSelectPosition is called.
     */
    public int mSelectPosition;
    /**
     * 0 means no custom amount is entered. Any other value is shown on the custom row as both the
     * count and the price in yuan.
     */
    private int mCustomEganNum = 0;

    public PayFoieGrasAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
        mRange = new ArrayList<>();
        mLayoutInflater = LayoutInflater.from(context);

    }

    @Override
    public int getItemCount() {
        // When either check is true there is no custom row. Otherwise one extra row follows the
        // packages, e.g. six packages give seven rows.
        return HmsUtils.showHmsPay() || PhoneRomUtils.isHonorAndMagicOs() ? mList.size() : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or beyond the package count is the custom row. With six packages, 0 to 5
        // are normal and 6 is custom.
        if (position < mList.size()) {
            return TYPE_NORMAL;
        } else {
            return TYPE_CUSTOM;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            final EGanBean bean = mList.get(position);
            FoieGrasViewHolder typeNormalHolder = ((FoieGrasViewHolder) holder);
            typeNormalHolder.setGoodsName(bean.num);
            // Background and colors are reset on every bind because holders are reused, and the
            // selection branch below then restyles just one row.
            typeNormalHolder.mRlGoods.setBackgroundResource(R.drawable.bg_foie_gras_goods_unselected);
            typeNormalHolder.mTxPrice.setText(bean.rmb + "元");
            TextView goodsNameTv = typeNormalHolder.mTxGoodsName;

            // The first-charge icon takes precedence over the activity icon, and the badge is
            // hidden when neither applies.
            if (bean.isFirstCharge == 1) {
                typeNormalHolder.mIvActIcon.setImageResource(R.drawable.icon_first_charge);
                typeNormalHolder.mIvActIcon.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(bean.activityIcon)) {
                    // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL value, so the activity icon is
                    // requested at its source size.
                    RequestOptions requestOptions = new RequestOptions().override(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(bean.activityIcon).into(typeNormalHolder.mIvActIcon);
                    typeNormalHolder.mIvActIcon.setVisibility(View.VISIBLE);
                } else {
                    typeNormalHolder.mIvActIcon.setVisibility(View.GONE);
                }

            }
            // The selected row gets the selected background and black texts, and other rows get
            // the normal text colors.
            if (mSelectPosition == position) {
                typeNormalHolder.mRlGoods.setBackgroundResource(R.drawable.bg_egan_selected);
                goodsNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                typeNormalHolder.mTxPrice.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            } else {
                goodsNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));
                typeNormalHolder.mTxPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_grey));
            }
            goodsNameTv.postInvalidate();
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        //标记以撤销自定义输入
                        mCustomEganNum = 0;
                        int layoutPosition = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
            // The award text uses the first of these that applies: the fixed first-charge slogan,
            // then activityText, then text. If none applies, the line is hidden.
            if (bean.isFirstCharge == 1) {
                typeNormalHolder.mTvAward.setText("首充赢豪礼");
                typeNormalHolder.mTvAward.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(bean.activityText)) {
                    typeNormalHolder.mTvAward.setText(bean.activityText);
                    typeNormalHolder.mTvAward.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(bean.text)) {
                    typeNormalHolder.mTvAward.setText(bean.text);
                    typeNormalHolder.mTvAward.setVisibility(View.VISIBLE);
                } else {
                    typeNormalHolder.mTvAward.setVisibility(View.GONE);
                }
            }

        } else {
            CustomInputViewHolder typeCustomHolder = ((CustomInputViewHolder) holder);
            typeCustomHolder.mRlGoods.setBackgroundResource(R.drawable.bg_foie_gras_goods_unselected);
            // A nonzero custom amount fills the row; otherwise it shows the "其他数量" placeholder
            // with no price or award.
            if (mCustomEganNum != 0) {
                typeCustomHolder.mTvEganNum.setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
                typeCustomHolder.mTvEganNum.setText(String.valueOf(mCustomEganNum));
                typeCustomHolder.mTxPrice.setVisibility(View.VISIBLE);
                typeCustomHolder.mTxPrice.setText(mCustomEganNum + "元");
                // The first range with min <= count <= max wins, and the bonus is floor(count *
                // rebate). For example, 150 with rebate 0.1 gives "赠送15鹅肝". If no range matches,
                // mTvAward is hidden.
                typeCustomHolder.mTvAward.setVisibility(View.GONE);
                for (int i = 0; i < mRange.size(); i++) {
                    if (mCustomEganNum >= mRange.get(i).min
                            && mCustomEganNum <= mRange.get(i).max) {
                        typeCustomHolder.mTvAward.setVisibility(View.VISIBLE);
                        typeCustomHolder.mTvAward.setText("赠送" + (int) Math.floor(mCustomEganNum * mRange
                                .get(i).rebate) + "鹅肝");
                        break;
                    }
                }
            } else {
                typeCustomHolder.mTvEganNum.setText("其他数量");
                typeCustomHolder.mTxPrice.setVisibility(View.GONE);
                typeCustomHolder.mTvAward.setVisibility(View.GONE);
            }
            // The custom row can be highlighted like any package when mSelectPosition points at
            // its index.
            if (mSelectPosition == position) {
                typeCustomHolder.mRlGoods.setBackgroundResource(R.drawable.bg_egan_selected);
            }
            if (mOnItemClickListener != null) {
                // Unlike fixed rows, a click here keeps mCustomEganNum, so an entered amount
                // survives reselecting this row.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        int layoutPosition = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }
        // Runs last for both row kinds, so whatever a subclass sets here overrides the defaults
        // above.
        updateViewHolderUi(holder, position);
    }

    public abstract void updateViewHolderUi(RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The view type from getItemViewType picks the layout and the matching holder class.
        // onBindViewHolder relies on this when it casts the holder.
        if (viewType == TYPE_NORMAL) {
            View itemView = mLayoutInflater.inflate(R.layout.item_foie_gras_goods, parent, false);
            holder = new FoieGrasViewHolder(itemView);
        } else {
            View view = mLayoutInflater.inflate(R.layout.item_custom_pay_input, parent, false);
            holder = new CustomInputViewHolder(view);
        }
        return holder;
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setData(List<EGanBean> list) {
        // Replaces all packages and redraws. This also moves the custom row, which always follows
        // the last package.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 设置百分比优惠
     *
     * @param list
     */
    public void setPayRange(List<PayRebateRangeBean> list) {
        // No notify is sent, so new ranges take effect on the next bind, e.g. after
        // setCustomEganNum.
        mRange.clear();
        mRange.addAll(list);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setSelectPosition(int selectPosition) {
        // Redraws every row so the old highlight is cleared and the new one applied together.
        mSelectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public void setCustomEganNum(int eganNum) {
        // Redraws every row. Passing 0 returns the custom row to its placeholder state.
        mCustomEganNum = eganNum;
        notifyDataSetChanged();
    }

    /**
     * Looks up the fixed-package row's child views once per inflated layout.
     */
    public static class FoieGrasViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout mRlGoods;
        TextView mTxGoodsName;
        TextView mTxPrice;
        TextView mTvAward;
        ImageView mIvActIcon;

        public FoieGrasViewHolder(View root) {
            super(root);
            mRlGoods = root.findViewById(R.id.rl_goods);
            mTxGoodsName = root.findViewById(R.id.tx_goods_name);
            mTxPrice = root.findViewById(R.id.tx_price);
            mTvAward = root.findViewById(R.id.tv_award);
            mIvActIcon = root.findViewById(R.id.iv_act_icon);
        }

        public void setGoodsName(String name) {
            if (mTxGoodsName != null) {
                mTxGoodsName.setText(name);
            }
        }
    }

    /**
     * Looks up the custom-amount row's child views once per inflated layout.
     */
    public static class CustomInputViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout mRlGoods;
        TextView mTvEganNum;
        TextView mTxPrice;
        TextView mTvAward;

        public CustomInputViewHolder(View root) {
            super(root);
            mRlGoods = root.findViewById(R.id.rl_goods);
            mTvEganNum = root.findViewById(R.id.tv_egan_num);
            mTxPrice = root.findViewById(R.id.tx_price);
            mTvAward = root.findViewById(R.id.tv_award);
        }
    }
}
