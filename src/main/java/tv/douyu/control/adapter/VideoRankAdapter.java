/*
 * Feeds a RecyclerView that lists ranked videos, one row per VideoRankBean. setData swaps in a new
 * list and addData appends to the current one, each followed by a full refresh. Binding fills the
 * image, duration, title, uploader, counts and a 1-based rank badge. An optional
 * OnItemClickListener receives taps with the row's current position.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.model.bean.VideoRankBean;

public class VideoRankAdapter extends RecyclerView.Adapter<VideoRankAdapter.VideoRankViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<VideoRankBean> mRankList;
    private OnItemClickListener mItemClickListener;

    public VideoRankAdapter(Context context) {

        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mRankList = new ArrayList<>();
    }

    public void addData(List<VideoRankBean> videoRankBeanList) {
        mRankList.addAll(videoRankBeanList);
        notifyDataSetChanged();
    }

    /**
     * The current list is cleared only when a different list arrives, since clearing the same
     * instance would empty the data just passed in. The new list is then kept by reference.
     */
    public void setData(List<VideoRankBean> videoRankBeanList) {
        if (this.mRankList != videoRankBeanList)
            this.mRankList.clear();
        this.mRankList = videoRankBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mRankList.size();
    }

    @Override
    public void onBindViewHolder(final VideoRankViewHolder holder, int position) {
        if (!mRankList.isEmpty()) {
            // The last row gets no divider below it.
            if (position == mRankList.size() - 1) {
                holder.divider_line.setVisibility(View.GONE);
            } else {
                holder.divider_line.setVisibility(View.VISIBLE);
            }
            VideoRankBean bean = mRankList.get(position);
            // An empty icon clears the image with a null Uri, so a recycled row keeps no earlier
            // picture.
            if (!TextUtils.isEmpty(bean.getVideo_icon())) {
                holder.preview_iv.setImageURI(Uri.parse(bean.getVideo_icon() + "?op=imageView2&mode=2&width=380&quality=85&format=jpeg"));
            } else {
                holder.preview_iv.setImageURI((Uri) null);
            }

            // An unparseable duration is logged, and the text is cleared.
            if (!TextUtils.isEmpty(bean.getVideo_time())) {
                try {
                    holder.video_time.setText(DateUtils.getVideoTime(Long.parseLong(bean.getVideo_time())));
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.video_time.setText("");
                }

            } else {
                holder.video_time.setText("");
            }

            if (!TextUtils.isEmpty(bean.getTitle())) {
                holder.video_name.setText(bean.getTitle());
            } else {
                holder.video_name.setText("");
            }
            if (!TextUtils.isEmpty(bean.getNickname())) {
                holder.nickname.setText("up主:" + bean.getNickname());
            } else {
                holder.nickname.setText("");
            }

            // The first three positions get their own badge backgrounds and all others share one.
            // The badge text is position plus one, so position 0 reads 1.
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
            holder.click_num.setText(formatCount(bean.getClick_num()));
            holder.thumb_up.setText(formatCount(bean.getThumb_up()));
            holder.review_time.setText(formatCount(bean.getReview_num()));
            // The tap handler is attached only if a listener is already set at bind time. It reads
            // the layout position when tapped, so it reports the row's current place.
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getLayoutPosition();
                        mItemClickListener.onItemClick(holder.itemView, position);

                    }
                });
            }
        }
    }

    /**
     * Counts above 10000 become tens of thousands with one decimal and the 万 suffix: "25300" gives
     * 2.53, printed as "2.5万". A count of 10000 or below stays as given, and a null or non-numeric
     * string is logged and returned unchanged.
     */
    private String formatCount(String num) {
        try {
            if (Integer.valueOf(num) > 10000) {
                num = String.format("%2.1f", Integer.valueOf(num) / 10000.0) + "万";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return num;
    }

    @Override
    public VideoRankAdapter.VideoRankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_video_rank, parent, false);
        VideoRankViewHolder holder = new VideoRankViewHolder(view);

        return holder;
    }

    /**
     * Static holder whose view fields are set by ButterKnife.bind in the constructor and cleared
     * by the matching unbinder.
     */
    public static class VideoRankViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.preview_iv)
        SimpleDraweeView preview_iv;
        @BindView(R.id.icon_flag)
        TextView mIconFlag;
        @BindView(R.id.video_time)
        TextView video_time;
        @BindView(R.id.video_name)
        TextView video_name;
        @BindView(R.id.nickname)
        TextView nickname;
        @BindView(R.id.click_num)
        TextView click_num;
        @BindView(R.id.review_time)
        TextView review_time;
        @BindView(R.id.thumb_up)
        TextView thumb_up;
        @BindView(R.id.divider_line)
        View divider_line;

        public VideoRankViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Receives the tapped row's view and its layout position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
