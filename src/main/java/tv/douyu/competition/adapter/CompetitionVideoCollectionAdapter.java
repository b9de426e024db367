/*
 * Shows video cards from a list of VideoRecommendBean. setDatas replaces the adapter's own copy of
 * the list and redraws all rows. Each bind first sizes the preview and container through
 * DisPlayUtil, then fills the group title, icon, title, time and view count. The group title's
 * visibility depends only on row position. Taps go to an AnchorAdapter.OnItemClickListener with
 * the row's current layout position.
 */
package tv.douyu.competition.adapter;

import android.content.Context;
import android.net.Uri;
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
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DisPlayUtil;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.model.bean.VideoRecommendBean;

public class CompetitionVideoCollectionAdapter extends RecyclerView.Adapter<CompetitionVideoCollectionAdapter.VideoViewHolder> {

    private final LayoutInflater inflater;
    private AnchorAdapter.OnItemClickListener itemClickListener;
    /**
     * Owned by the adapter. setDatas copies into it, so the caller's list is not shared.
     */
    private List<VideoRecommendBean> videos;
    private Context context;

    public CompetitionVideoCollectionAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        videos = new ArrayList<>();
    }

    /**
     * Clearing comes first, so a null argument throws at addAll and leaves the list empty.
     */
    public void setDatas(List<VideoRecommendBean> beans) {
        videos.clear();
        videos.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(inflater.inflate(R.layout.item_video_collection, parent, false));
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder holder, int position) {
        // Sizing runs on every bind, before any content is set.
        DisPlayUtil.setRoomImageLayoutParams(holder.mIvPreview, 10);
        DisPlayUtil.setRoomSmallLayoutParams(holder.mRlContainer, 10);
        final int layoutPosition = holder.getLayoutPosition();

        VideoRecommendBean bean = videos.get(layoutPosition);

        // Row 0 shows the group title. Row 1 uses INVISIBLE, which keeps the title's space. Later
        // rows use GONE, which removes it.
        if (layoutPosition == 0){
            holder.mTvGroupTitle.setVisibility(View.VISIBLE);
        }else if (layoutPosition == 1){
            holder.mTvGroupTitle.setVisibility(View.INVISIBLE);
        }else {
            holder.mTvGroupTitle.setVisibility(View.GONE);
        }

        // A null or empty icon leaves the preview image as it was.
        if (!TextUtils.isEmpty(bean.videoIcon)){
            holder.mIvPreview.setImageURI(Uri.parse(bean.videoIcon));
        }
        holder.mTvTitle.setText(bean.title);
        holder.mTvTime.setText(bean.videoFormatTime);




        // clickNum is a string parsed twice with Integer.valueOf. Non-numeric text throws
        // NumberFormatException. Only counts above 10000 switch to 万 units, so exactly "10000" is
        // shown as is. For example, "25000" gives 2.5 and shows "2.5万", and "123456" gives 12.3456
        // and shows "12.3万".
        if (Integer.valueOf(bean.clickNum) > 10000) {
            double clickCount = (double) Integer.valueOf(bean.clickNum) / 10000;
            // The format keeps one decimal place and uses the default locale, so the decimal
            // separator follows the device settings.
            holder.mTvPeopleNum.setText(String.format("%2.1f", clickCount) + "万");

        } else {
            holder.mTvPeopleNum.setText(bean.clickNum);
        }

        // The listener is attached only when set before binding. The position is read at tap time.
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
        return videos.size();
    }

    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Takes the listener type from AnchorAdapter. Rows bound earlier keep their previous click
     * behavior until they are rebound.
     */
    public void setOnItemClickListener(AnchorAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    /**
     * ButterKnife.bind fills the annotated fields in the constructor, through the matching
     * _ViewBinding class.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_preview)
        SimpleDraweeView mIvPreview;
        @BindView(R.id.tv_people_num)
        TextView mTvPeopleNum;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_group_title)
        TextView mTvGroupTitle;
        @BindView(R.id.rl_container)
        RelativeLayout mRlContainer;

        public VideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
