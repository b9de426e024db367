/*
 * Lists anchors, showing each one's avatar, name, optional dialect tag, description and live
 * indicator. setData copies the given list into the adapter's own list and redraws everything.
 * isLiving sets one flag that every row uses for its live animation and container. Row taps go to
 * an AnchorAdapter.OnItemClickListener with the tapped row's position.
 */
package tv.douyu.competition.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.competition.bean.AnchorInfoBean;

public class CompetitionAnchorAdapter extends RecyclerView.Adapter<CompetitionAnchorAdapter.AnchorViewHolder> {

    /**
     * Created once from the constructor's context and reused for every row.
     */
    private final LayoutInflater inflater;
    private AnchorAdapter.OnItemClickListener itemClickListener;
    /**
     * The adapter owns this list. Later changes to a list passed to setData do not show until
     * setData runs again.
     */
    private List<AnchorInfoBean> anchors;
    private Context context;
    /**
     * One flag for the whole list, not per anchor. Every bound row shows the same live state.
     */
    private boolean living;

    public CompetitionAnchorAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        anchors = new ArrayList<>();
    }

    /**
     * The old rows are cleared before copying. A null argument throws at addAll and leaves the
     * list empty.
     */
    public void setData(List<AnchorInfoBean> anchors) {
        this.anchors.clear();
        this.anchors.addAll(anchors);
        notifyDataSetChanged();
    }


    /**
     * Nothing is refreshed here. The new value shows only on rows bound after this call, for
     * example after a later setData.
     */
    public void isLiving(boolean living) {
        this.living = living;
    }


    @Override
    public AnchorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new AnchorViewHolder(inflater.inflate(R.layout.item_anchor, parent, false));
    }


    @Override
    public void onBindViewHolder(final AnchorViewHolder holder, int position) {
        // A drawable is fetched on each bind. The cast requires anchor_islive_anim to be an
        // animation-list resource.
        AnimationDrawable drawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.anchor_islive_anim);

        // The anchor is looked up by the holder's layout position, and the same position is
        // reported on click.
        final int layoutPosition = holder.getLayoutPosition();

        AnchorInfoBean anchorInfoBean = anchors.get(layoutPosition);
        // A null or empty avatar leaves the image view untouched.
        if (!TextUtils.isEmpty(anchorInfoBean.avatar)){
            holder.mIvAnchor.setImageURI(Uri.parse(anchorInfoBean.avatar));
        }
        holder.mTvName.setText(anchorInfoBean.nickName);


        // The dialect tag is shown only when text is present. Otherwise it is removed from layout
        // with GONE.
        if (!TextUtils.isEmpty(anchorInfoBean.fangYan)) {
            holder.mTvLanguage.setText(anchorInfoBean.fangYan);
            holder.mTvLanguage.setVisibility(View.VISIBLE);
        }else {
            holder.mTvLanguage.setVisibility(View.GONE);
        }

        // A missing description falls back to the fixed "暂无主播简介" text.
        if (!TextUtils.isEmpty(anchorInfoBean.showDetails)){
            holder.mTvAnchorDetail.setText(anchorInfoBean.showDetails);
        }else {
            holder.mTvAnchorDetail.setText("暂无主播简介");
        }

        // The animation is set as the background, so starting or stopping it below animates this
        // view.
        holder.mLvIsLiving.setBackground(drawable);

        // Live rows start the animation if it is not already running. Other rows stop it and hide
        // the view.
        if (living){
            if (drawable != null && !drawable.isRunning()) {
                drawable.start();
            }
            holder.mLvIsLiving.setVisibility(View.VISIBLE);
        }else {
            if (drawable != null && drawable.isRunning()) {
                drawable.stop();
            }
            holder.mLvIsLiving.setVisibility(View.GONE);
        }

        // The container shows if either of its children has content. For example, not living with
        // no dialect gives GONE, while not living with a dialect gives VISIBLE.
        if (living || !TextUtils.isEmpty(anchorInfoBean.fangYan)){
            holder.mLlLive.setVisibility(View.VISIBLE);
        }else {
            holder.mLlLive.setVisibility(View.GONE);
        }


        // The click listener is attached only if one was set before this bind. It reads the
        // position at tap time, so moved rows report where they are now.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return anchors.size();
    }

    //define interface
    public interface OnItemClickListener {
         void onItemClick(View view, int position);
         void onItemLongClick(View view, int position);
    }

    /**
     * Rows already bound keep their old click state until they are bound again.
     */
    public void setOnItemClickListener(AnchorAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through the matching
     * _ViewBinding class.
     */
    public static class AnchorViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_anchor)
        SimpleDraweeView mIvAnchor;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_language)
        TextView mTvLanguage;
        @BindView(R.id.tv_anchor_detail)
        TextView mTvAnchorDetail;
        @BindView(R.id.iv_play)
        ImageView mIvPlay;
        @BindView(R.id.lv_is_living)
        ImageView mLvIsLiving;
        @BindView(R.id.ll_live)
        LinearLayout mLlLive;

        public AnchorViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
