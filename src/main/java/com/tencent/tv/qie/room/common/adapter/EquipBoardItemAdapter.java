/*
 * Binds equipment entries into RecyclerView rows, choosing between two item layouts by a player
 * mode. A row gets a square background when its pid and gid match the adapter's public mPid and
 * mGid. Each row shows an icon URI, an optional tag image, a count capped at 99+, and a duration.
 * Data is replaced wholesale through setDatas, and clicks go to an optional listener with the
 * item's current position and bean.
 */
package com.tencent.tv.qie.room.common.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.common.bean.EquipBean;
import com.tencent.tv.qie.room.model.bean.GiftTagBean;

import java.util.ArrayList;
import java.util.List;

public class EquipBoardItemAdapter extends RecyclerView.Adapter<EquipBoardItemAdapter.EquipViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<EquipBean> mDatas;
    /**
     * Together with mGid, identifies the highlighted entry. Callers set both directly and must
     * rebind for the change to show.
     */
    public String mPid;
    public String mGid;
    private OnEquipClickListener mListener;
    /**
     * Read only in onCreateViewHolder, so existing holders keep their layout until they are
     * recreated.
     */
    private int mPlayerMode = 0;


    public interface OnEquipClickListener{
        void onEquipClick(View view,int position,EquipBean bean);
    }

    public EquipBoardItemAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
    }

    @Override
    public EquipViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view;
        // player mode 2 uses the horizontal item layout
        if (mPlayerMode == 2){
            view = mLayoutInflater.inflate(R.layout.item_equip_h,parent,false);
        }else {
            view = mLayoutInflater.inflate(R.layout.item_equip_keyboard, parent, false);
        }
        return new EquipViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final EquipViewHolder holder, int position) {
        // The layout position replaces the passed index before the bean is looked up.
        position = holder.getLayoutPosition();

        final EquipBean bean = mDatas.get(position);

        // No highlight when both ids are null. Otherwise an entry is highlighted only when both
        // its pid and gid match.
        if (mPid == null && mGid == null){
            holder.itemView.setBackground(null);

        }else {
            if (mPid.equals(bean.pid) && mGid.equals(bean.gid)){
                holder.itemView.setBackgroundResource(R.drawable.bg_square);
            }else {
                holder.itemView.setBackground(null);
            }
        }

        // The image URI is the bean's path followed directly by mobIcon, with no separator added.
        holder.mIvGift.setImageURI(Uri.parse(bean.info.path+bean.info.mobIcon));
        holder.mTvGiftName.setText(bean.info.name);
        holder.mTvGiftName.setTextColor(ContextCompat.getColor(mContext,R.color.color_black));
        GiftTagBean tags = bean.info.tags;
        if (tags != null && !TextUtils.isEmpty(tags.tagNamePic)){
            holder.mIvTag.setImageURI(bean.info.tags.tagNamePic);
            holder.mIvTag.setVisibility(View.VISIBLE);
        }else {
            holder.mIvTag.setVisibility(View.GONE);
        }
        // cnt must be a decimal integer string, since parseInt throws otherwise. For example,
        // "150" shows "99+" and "42" shows "42".
        int num = Integer.parseInt(bean.cnt);
        if(num > 99){
            holder.mTvNum.setText("99+");
        }else {
            holder.mTvNum.setText(bean.cnt);
        }
        // mrd of -1 shows "永久" (permanent). Any other number, such as 7, shows "7天".
        int dateNum = Integer.parseInt(bean.mrd);
        if (dateNum == -1){
            holder.mTvDate.setText("永久");
        }else {
            holder.mTvDate.setText(bean.mrd +"天");
        }

        // The listener is attached only if it was set before this bind, so call
        // setOnEquipClickListener before data is bound.
        if (mListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The position is read at click time, so it reflects any shifts since binding.
                    int pos = holder.getLayoutPosition();
                    mListener.onEquipClick(holder.itemView, pos,bean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {mDatas.size();
        return mDatas.size();
    }

    public void setDatas(List<EquipBean> datas) {
        datas.toString();
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list do not affect it until setDatas is called again.
        this.mDatas.clear();
        this.mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's internal list, so any edits must be followed by a notify call.
     */
    public List<EquipBean> getmDatas(){
        return mDatas;
    }

    public void setPlayerMode(int mode){
        mPlayerMode = mode;
    }


    public void setOnEquipClickListener(OnEquipClickListener listener) {
        mListener = listener;
    }

    /**
     * Looks up the row's child views once per holder so that binding does not repeat the
     * findViewById calls.
     */
    public static class EquipViewHolder extends RecyclerView.ViewHolder{

        SimpleDraweeView mIvGift;
        SimpleDraweeView mIvTag;
        TextView mTvGiftName;
        TextView mTvDate;
        TextView mTvNum;
        RelativeLayout mRlGiftContainer;

        public EquipViewHolder(View itemView) {
            super(itemView);
            mIvGift = (SimpleDraweeView) itemView.findViewById(R.id.iv_gift);
            mIvTag = (SimpleDraweeView) itemView.findViewById(R.id.iv_tag);
            mTvGiftName = (TextView) itemView.findViewById(R.id.tv_gift_name);
            mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
            mTvNum = (TextView) itemView.findViewById(R.id.tv_num);
            mRlGiftContainer = (RelativeLayout) itemView.findViewById(R.id.rl_gift_container);
        }
    }


}
