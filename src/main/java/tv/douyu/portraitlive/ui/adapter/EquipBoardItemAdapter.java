/*
 * Lists a user's equipment items in a RecyclerView, showing each item's icon, name, optional tag
 * image, count and remaining days. The data is a private list filled by setDatas. mPid marks one
 * item as selected with a background, and playerMode picks the item layout and the name color. A
 * click listener, if set before binding, reports the clicked item's view, position and bean.
 */
package tv.douyu.portraitlive.ui.adapter;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import java.util.ArrayList;
import java.util.List;

import com.tencent.tv.qie.room.common.bean.EquipBean;

public class EquipBoardItemAdapter extends RecyclerView.Adapter<EquipBoardItemAdapter.EquipViewHolder> {
    private Context context;

    private LayoutInflater inflater;

    private List<EquipBean> datas;

    private OnEquipClickListener onEquipClickListener;

    /**
     * A value of 2 selects the item_equip_h layout when holders are created, and 1 turns names
     * black at bind time. Any other value uses the keyboard layout with the layout's own colors.
     */
    private int playerMode = 0;

    /**
     * This is the pid of the item to highlight. If it is null or matches no item, no row gets the
     * background.
     */
    public String mPid;

    public EquipBoardItemAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        datas = new ArrayList<>();
    }

    /**
     * Replaces the contents rather than the list reference, so the adapter keeps its own list.
     * Passing null throws at the log call, before anything is cleared.
     */
    public void setDatas(List<EquipBean> data) {
        Log.i("equip_info", "setDatas:" + data.toString());
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnEquipClickListener(OnEquipClickListener onEquipClickListener){
        this.onEquipClickListener = onEquipClickListener;
    }

    public void setPlayerMode(int playerMode) {
        this.playerMode = playerMode;
    }

    @Override
    public EquipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Checked only when a holder is created, so holders that already exist keep their layout
        // after setPlayerMode.
        if (playerMode == 2) {//设备中的礼物图标尺寸
            v = inflater.inflate(R.layout.item_equip_h, parent, false);
        } else {
            v = inflater.inflate(R.layout.item_equip_keyboard, parent, false);
        }
        return new EquipViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final EquipViewHolder holder, int position) {
        Log.i("equip_info", "onBindViewHolder");
        // datas is indexed by the holder's layout position, not by the position argument.
        final int pos = holder.getLayoutPosition();
        final EquipBean bean = datas.get(pos);

        if (mPid == null) {
            holder.itemView.setBackground(null);
        } else if (mPid.equals(bean.pid)) {
            holder.itemView.setBackgroundResource(R.drawable.bg_square);
        } else {
            holder.itemView.setBackground(null);
        }

        if (playerMode == 1) {//设置礼物名字的颜色
            holder.mTvGiftName.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_black));
        }

        // The image URI is the icon path and the mobIcon name joined directly, so path "img/" and
        // mobIcon "a.png" give "img/a.png".
        holder.mIvGift.setImageURI(Uri.parse(bean.info.path + bean.info.mobIcon));
        holder.mTvGiftName.setText(bean.info.name);

        if (bean.info.tags != null && !TextUtils.isEmpty(bean.info.tags.tagNamePic)) {
            holder.mIvTag.setImageURI(bean.info.tags.tagNamePic);
            holder.mIvTag.setVisibility(View.VISIBLE);
        } else {
            holder.mIvTag.setVisibility(View.GONE);
        }

        // cnt must parse as an integer or this throws NumberFormatException. "150" shows "99+" and
        // "42" shows "42".
        if (Integer.parseInt(bean.cnt) > 99) {
            holder.mTvNum.setText("99+");
        } else {
            holder.mTvNum.setText(bean.cnt);
        }

        // mrd must also parse as an integer. -1 marks a permanent item and shows "永久"; any other
        // number is shown as days, so "7" becomes "7天".
        if (Integer.parseInt(bean.mrd) == -1) {
            holder.mTvDate.setText("永久");
        } else {
            holder.mTvDate.setText(bean.mrd + "天");
        }
        // The click handler is attached only if a listener was set before this bind. The position
        // is read again at click time, so it matches the row's current place.
        if (onEquipClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEquipClickListener.onEquipClick(holder.itemView, holder.getLayoutPosition(), bean);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        Log.i("equip_info", "itemCount:" + datas.size());
        return datas.size();
    }

    public static class EquipViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_gift)
        SimpleDraweeView mIvGift;

        @BindView(R.id.iv_tag)
        SimpleDraweeView mIvTag;

        @BindView(R.id.tv_gift_name)
        TextView mTvGiftName;

        @BindView(com.torvevia.task.R.id.tv_date)
        TextView mTvDate;

        @BindView(R.id.tv_num)
        TextView mTvNum;

        @BindView(R.id.rl_gift_container)
        RelativeLayout mRlGiftContainer;

        public EquipViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnEquipClickListener {
        void onEquipClick(View view, int pos, EquipBean bean);
    }
}
