/*
 * Shows a video ranking in a RecyclerView, one row per VideoRankBean, with a rank badge, preview
 * image, duration, title, uploader and three counters. setData swaps in a caller's list, while
 * addData appends to the current one; both refresh the whole data set. onBindViewHolder works out
 * the badge from the row position and shortens large counts through formateLargeNum. Row clicks go
 * to an optional OnItemClickListener, which must be set before rows are bound if it is to reach
 * them.
 */
package com.tencent.tv.qie.demandvideo.rank;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.demandvideo.R;
import com.tencent.tv.qie.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoRankAdapter extends RecyclerView.Adapter<VideoRankAdapter.VideoRankViewHolder> {
    private LayoutInflater mLayoutInflater;
    private List<VideoRankBean> list;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public VideoRankAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        list = new ArrayList<>();
    }

    /**
     * Shortens counts above 10000 to tenths of 万: "12345" gives 12345 / 10000 = 1.2345, formatted
     * with one decimal as "1.2万". A value of exactly "10000" or less comes back unchanged. Text
     * that Integer.valueOf cannot parse, null included, is logged and returned as given.
     */
    private String formateLargeNum(String number) {
        String defaultReturn = number;
        try {
            if (Integer.valueOf(number) > 10000) {
                double d = (double) Integer.valueOf(number) / 10000;
                number = String.format("%2.1f", d) + "万";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return defaultReturn;
        }
        return number;
    }

    /**
     * Appends to whichever list the adapter holds now, which after setData is the caller's own
     * list object.
     */
    public void addData(List<VideoRankBean> beans) {
        this.list.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public void onBindViewHolder(final VideoRankViewHolder holder, int position) {
        if (list.isEmpty())
            return;
        // The last row hides its divider and every other row shows it again, since a recycled view
        // may still carry the hidden state.
        if (position == list.size() - 1) {
            holder.mDividerLine.setVisibility(View.GONE);
        } else {
            holder.mDividerLine.setVisibility(View.VISIBLE);
        }
        VideoRankBean videoRankBean = list.get(position);
        if (!TextUtils.isEmpty(videoRankBean.getVideo_icon())) {
            // A resize query asking for a 380-wide, quality-85 JPEG is appended to the icon URL.
            // An empty icon sets a null URI, so a recycled row does not keep the previous picture.
            holder.mPreviewIv.setImageURI(Uri.parse(videoRankBean.getVideo_icon() + "?op=imageView2&mode=2&width=380&quality=85&format=jpeg"));
        } else {
            holder.mPreviewIv.setImageURI((Uri) null);
        }

        if (!TextUtils.isEmpty(videoRankBean.getVideo_time())) {
            // video_time is parsed as a long. If the value does not parse, the error is logged and
            // the text is cleared.
            try {
                holder.mVideoTime.setText(DateUtils.getVideoTime(Long.parseLong(videoRankBean.getVideo_time())));
            } catch (Exception e) {
                e.printStackTrace();
                holder.mVideoTime.setText("");
            }

        } else {
            holder.mVideoTime.setText("");
        }

        if (!TextUtils.isEmpty(videoRankBean.getTitle())) {
            holder.mVideoName.setText(videoRankBean.getTitle());
        } else {
            holder.mVideoName.setText("");
        }

        if (!TextUtils.isEmpty(videoRankBean.getNickname())) {
            holder.mNickname.setText("up主:" + videoRankBean.getNickname());
        } else {
            holder.mNickname.setText("");
        }

        // Positions 0, 1 and 2 each get their own badge background, and every later position
        // shares one; the badge text is the one-based rank, so position 0 shows "1".
        switch (position) {
            case 0:
                holder.mIconFlag.setBackgroundResource(R.drawable.icon_video_rank_first);
                break;
            case 1:
                holder.mIconFlag.setBackgroundResource(R.drawable.icon_video_rank_second);
                break;
            case 2:
                holder.mIconFlag.setBackgroundResource(R.drawable.icon_video_rank_three);
                break;
            default:
                holder.mIconFlag.setBackgroundResource(R.drawable.icon_video_rank_other);
                break;
        }

        holder.mIconFlag.setText(String.valueOf(position + 1));

        // All three counters go through formateLargeNum, so a count of 25000 shows as "2.5万".
        holder.mClickNum.setText(formateLargeNum(videoRankBean.getClick_num()));
        holder.mThumbUp.setText(formateLargeNum(videoRankBean.getThumb_up()));
        holder.mReviewTime.setText(formateLargeNum(videoRankBean.getReview_num()));

        // A listener is attached only if one is set at bind time. The position handed on is read
        // with getLayoutPosition at the moment of the tap, not taken from the bound position, so
        // it still matches the row after items move.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public VideoRankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoRankViewHolder(mLayoutInflater.inflate(R.layout.item_video_rank, parent, false));
    }

    /**
     * Keeps a reference to the caller's list instead of copying it. The old list is cleared only
     * when it is a different object, so passing the current list again keeps its contents; after
     * the clear, anyone still holding the old list sees it empty.
     */
    public void setData(List<VideoRankBean> videoRankBeans) {
        if (list != videoRankBeans)
            list.clear();
        this.list = videoRankBeans;
        notifyDataSetChanged();
    }

    public static class VideoRankViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mPreviewIv;
        TextView mIconFlag, mVideoTime, mVideoName, mNickname, mClickNum, mReviewTime, mThumbUp;
        LinearLayout mLlReviewTime;
        View mDividerLine;

        public VideoRankViewHolder(View itemView) {
            super(itemView);
            mPreviewIv = itemView.findViewById(R.id.preview_iv);
            mIconFlag = itemView.findViewById(R.id.icon_flag);
            mVideoTime = itemView.findViewById(R.id.video_time);
            mVideoName = itemView.findViewById(R.id.video_name);
            mNickname = itemView.findViewById(R.id.nickname);
            mClickNum = itemView.findViewById(R.id.click_num);//点击量
            mReviewTime = itemView.findViewById(R.id.review_time);//评论量
            mLlReviewTime = itemView.findViewById(R.id.ll_review_time);
            mThumbUp = itemView.findViewById(R.id.thumb_up);//点赞
            mDividerLine = itemView.findViewById(R.id.divider_line);
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
