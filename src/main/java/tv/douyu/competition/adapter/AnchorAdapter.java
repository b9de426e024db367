/*
 * Shows anchors as RecyclerView rows and starts playback of an anchor's room when a row is tapped.
 * setData replaces the whole list and refreshes it. setIsLive and the click listener are read only
 * while a row binds, so they take effect on rows bound after they are set. On a tap, playRoom
 * hands the room to SwitchUtil.play with a source label picked by whether MainActivity is current,
 * and then the listener gets the row's position.
 */
package tv.douyu.competition.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.QieActivityManager;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.competition.bean.AnchorDataBean;
import com.tencent.tv.qie.main.activity.MainActivity;
import tv.douyu.misc.util.SwitchUtil;

public class AnchorAdapter extends RecyclerView.Adapter<AnchorAdapter.AnchorViewHolder> {
    /**
     * The adapter's own list: setData refills it in place, so later changes to the caller's list
     * do not reach the adapter.
     */
    private List<AnchorDataBean> anchors;
    private Context context;
    private final LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    /**
     * Picks the status icon on every row: the play button when true, the arrow otherwise.
     */
    private boolean isLive;

    public AnchorAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        anchors = new ArrayList<>();
    }

    /**
     * The old rows are cleared first, so an empty list leaves no rows, and a null list throws from
     * addAll after the old rows are already gone.
     */
    public void setData(List<AnchorDataBean> data) {
        this.anchors.clear();
        this.anchors.addAll(data);
        notifyDataSetChanged();
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

    @Override
    public AnchorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnchorViewHolder(inflater.inflate(R.layout.item_anchor_select, parent, false));
    }

    @Override
    public void onBindViewHolder(final AnchorViewHolder holder, int position) {
        final AnchorDataBean data = anchors.get(position);
        if(isLive){
            holder.mIvLiving.setImageResource(R.drawable.button_ss_play);
        } else {
            holder.mIvLiving.setImageResource(R.drawable.anchor_arrow);
        }
        holder.mIvAnchor.setImageURI(Uri.parse(data.getAvatar()));
        holder.mTvAnchorName.setText(data.getNickname());
        holder.mTvAnchorIntroduce.setText(data.getShow_details());
        holder.mTvPersonNum.setText(data.getOnline());
        // Only an official_status of exactly 1 shows the badge, and any other value hides it. The
        // else branch matters because a recycled holder keeps the previous row's visibility.
        if (data.getOfficial_status() == 1) {
            holder.iv_passv.setVisibility(View.VISIBLE);
        } else {
            holder.iv_passv.setVisibility(View.GONE);
        }
        // Listeners are attached only if one is registered when the row binds. A row bound before
        // setOnItemClickListener stays without tap handling until it is bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Playback starts before the listener is told. The bean is the one captured at
                    // bind time, while the position is read from the holder at tap time.
                    playRoom(data.getRoom_id(), data.getShow_style(),data.getCate_type());
                    int position = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int position = holder.getLayoutPosition();
                    onItemClickListener.onItemLongClick(holder.itemView, position);
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                }
            });
        }
    }

    /**
     * Packs the room ID and the category under the keys roomId and cate_type, and passes
     * show_style through; the last argument to SwitchUtil.play is -1 in both calls.
     */
    private void playRoom(String room_id, String show_style,String cate_type) {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", room_id);
        bundle.putString("cate_type", cate_type);

        // The two calls differ only in the source label, chosen by whether QieActivityManager
        // reports MainActivity as the current activity.
        if(QieActivityManager.getInstance().isCurrent(MainActivity.class)){
            SwitchUtil.play(show_style,bundle,"首页赛程",-1);
        }else {
            SwitchUtil.play(show_style,bundle,"赛程页播放",-1);
        }

    }

    @Override
    public int getItemCount() {
        return anchors.size();
    }

    /**
     * Holds a row's six views, which ButterKnife.bind fills in the constructor through
     * AnchorAdapter$AnchorViewHolder_ViewBinding.
     */
    public static class AnchorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_anchor)
        SimpleDraweeView mIvAnchor;
        @BindView(R.id.tv_anchor_name)
        TextView mTvAnchorName;
        @BindView(R.id.tv_person_num)
        TextView mTvPersonNum;
        @BindView(R.id.tv_anchor_introduce)
        TextView mTvAnchorIntroduce;
        @BindView(R.id.iv_living)
        ImageView mIvLiving;
        @BindView(R.id.iv_passv)
        ImageView iv_passv;

        public AnchorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The null checks make these setters do nothing on a holder whose views have been unbound.
         */
        public void setIvAnchor(String imageUrl) {
            if (mIvAnchor != null) {
                mIvAnchor.setImageURI(Uri.parse(imageUrl));
            }
        }

        public void setTvAnchorName(String str) {
            if (mTvAnchorName != null) {
                mTvAnchorName.setText(str);
            }
        }

        public void setTvPersonNum(String str) {
            if (mTvPersonNum != null) {
                mTvPersonNum.setText(str);
            }
        }

        public void setTvAnchorIntroduce(String str) {
            if (mTvAnchorIntroduce != null) {
                mTvAnchorIntroduce.setText(str);
            }
        }
    }



    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Both callbacks get the row view and its layout position at the moment of the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);

        void onItemLongClick(View view, int postion);
    }
}
