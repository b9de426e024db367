/*
 * Shows related videos as rows, each with a cover image and a title, and marks the row at the
 * selected position with a coloured cover border and title colour. setDatas copies the given list
 * into the adapter's own list, and setSelectPosition moves the mark; both redraw every row. Clicks
 * are passed on through the listener, but only for rows bound after it has been set.
 */
package tv.douyu.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.news.bean.VideoBean;

public class RelatedVideoAdapter extends RecyclerView.Adapter<RelatedVideoAdapter.VideoHolder> {
    private final LayoutInflater inflater;
    private Context context;
    private List<VideoBean> videos;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts at the first row and has no range check, so a value outside the list marks no row.
     */
    private int selectPosition = 0;
    private boolean enabled;

    public RelatedVideoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        videos = new ArrayList<>();
    }

    /**
     * Copies the items instead of keeping the caller's list, so later changes to videoList are not
     * shown until setDatas runs again; a null list throws at addAll.
     */
    public void setDatas(List<VideoBean> videoList) {
        videos.clear();
        videos.addAll(videoList);
        notifyDataSetChanged();
    }

    public void setSelectPosition(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(inflater.inflate(R.layout.item_news_related_video, parent, false));
    }

    private int bindCount;

    @Override
    public void onBindViewHolder(final VideoHolder holder, int position) {
        bindCount++;
        // The layout position, not the position argument, drives both the marked-row check and
        // which video is read.
        final int layoutPosition = holder.getLayoutPosition();
        RoundingParams roundingParams = new RoundingParams();
        // With selectPosition 2, the row at position 2 gets a select-colour border and title;
        // every other row gets a transparent border and a black title.
        if (selectPosition == layoutPosition) {
            roundingParams.setBorder(context.getResources().getColor(com.torvevia.task.R.color.color_guide_dot_select), 9);
            holder.mIvCover.getHierarchy().setRoundingParams(roundingParams);
            holder.mTvTitle.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.color_guide_dot_select));
        } else {
            roundingParams.setBorder(context.getResources().getColor(com.torvevia.task.R.color.transparent), 9);
            holder.mIvCover.getHierarchy().setRoundingParams(roundingParams);
            holder.mTvTitle.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_black));
        }


        final VideoBean video = videos.get(layoutPosition);
        // A video with no cover images clears whatever image the recycled view last showed.
        if (!video.coverImg.isEmpty()) {
            // Only the first cover image's default URL is shown.
            holder.mIvCover.setImageURI(video.coverImg.get(0).imgDefault);
        } else {
            holder.mIvCover.setImageURI((String) null);
        }
        holder.mTvTitle.setText(video.title);
        // With no listener set, a recycled view keeps any click handler from an earlier bind.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read again at click time because rows may have moved, while
                    // the video passed is the one captured at bind.
                    int position = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView, position, video);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int viewPosition, VideoBean video);
    }

    /**
     * ButterKnife.bind fills the cover and title fields from the annotated ids.
     */
    public static class VideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        SimpleDraweeView mIvCover;
        @BindView(com.torvevia.task.R.id.tv_title)
        TextView mTvTitle;

        public VideoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
