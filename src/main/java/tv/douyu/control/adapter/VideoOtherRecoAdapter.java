/*
 * Feeds a RecyclerView that shows an optional header row of hot videos followed by a list of
 * recommended videos. The header appears only while the hot list has more than one entry; then row
 * 0 holds it and every later row maps to video index row minus one. setData replaces both lists
 * and addData appends further videos, each followed by a full refresh. Binding a video row fills
 * its texts and image and opens the player on tap. Binding the header trims the hot list and hands
 * it to a grid adapter.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvevia.task.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.NumberUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.model.bean.HotVideoBean;
import tv.douyu.model.bean.VideoRankDetailBean;
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity;
import tv.douyu.view.view.NoScrollGridView;

public class VideoOtherRecoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int mHotViewType = 0;
    private final int mVideoViewType = 1;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Hot entries for the header grid. Binding the header may replace this with a shorter subList
     * view of itself, which changes later counts and view types.
     */
    private List<HotVideoBean> mHotList;
    private List<VideoRankDetailBean> mVideoList;
    private ToastUtils mToastUtils;
    private String mCategory;

    public VideoOtherRecoAdapter(Context context, String category) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mVideoList = new ArrayList<>();
        this.mHotList = new ArrayList<>();
        this.mToastUtils = ToastUtils.getInstance();
        this.mCategory = category;
    }

    public void setData(List<HotVideoBean> hotList, List<VideoRankDetailBean> videoList) {
        mHotList.clear();
        mHotList.addAll(hotList);
        // The video list is kept by reference, not copied, so later addData calls append into the
        // caller's list.
        this.mVideoList = videoList;
        notifyDataSetChanged();
    }

    public void addData(List<VideoRankDetailBean> videoList) {
        mVideoList.addAll(videoList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with three hot entries, position 0 is the header and position 1 is a video row;
        // with one hot entry, every position is a video row.
        return position == 0 && mHotList.size() > 1 ? mHotViewType : mVideoViewType;
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header when it is shown; e.g. 2 hot entries and 5 videos give 6
        // rows.
        return mHotList.size() > 1 ? mVideoList.size() + 1 : mVideoList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }

        if (getItemViewType(position) == mVideoViewType) {
            // Video index comes from the holder's layout position, minus one when a header is
            // present; e.g. layout position 3 with a header gives video 2.
            final int layoutPosition = (mHotList.size() > 1 ? holder.getLayoutPosition() - 1 : holder.getLayoutPosition());
            // With no videos, the row's main content is hidden and nothing else is filled.
            if (mVideoList.size() == 0) {
                ((VideoViewHolder) holder).mMain.setVisibility(View.GONE);
                return;
            } else {
                ((VideoViewHolder) holder).mMain.setVisibility(View.VISIBLE);
            }
            // Only the first video row carries the section title and the spacer above it.
            if (layoutPosition == 0) {
                ((VideoViewHolder) holder).mTitle.setVisibility(View.VISIBLE);
                ((VideoViewHolder) holder).mEmPty.setVisibility(View.VISIBLE);
            } else {
                ((VideoViewHolder) holder).mTitle.setVisibility(View.GONE);
                ((VideoViewHolder) holder).mEmPty.setVisibility(View.GONE);
            }
            // Without a header the first video sits at the very top, so the spacer is hidden
            // again; it shows only below the header.
            if (holder.getLayoutPosition() == 0) {
                ((VideoViewHolder) holder).mEmPty.setVisibility(View.GONE);
            }
            // Video time must be a decimal string, because Long.parseLong throws on anything else.
            // The icon URL gets query parameters asking for a 380-wide JPEG at quality 85.
            final VideoRankDetailBean bean = mVideoList.get(layoutPosition);
            ((VideoViewHolder) holder).mPreviewIv.setImageURI(Uri.parse(bean.getVideo_icon() + "?op=imageView2&mode=2&width=380&quality=85&format=jpeg"));
            ((VideoViewHolder) holder).mVideoTime.setText(DateUtils.getVideoTime(Long.parseLong(bean.getVideo_time())));
            ((VideoViewHolder) holder).mVideoName.setText(bean.getTitle());
            ((VideoViewHolder) holder).mNickname.setText("up主:" + bean.getNickname());
            ((VideoViewHolder) holder).mClickNum.setText(NumberUtils.formatLargeNum(bean.getClick_num()));
            ((VideoViewHolder) holder).mReviewTime.setText(NumberUtils.formatLargeNum(bean.getReview_num()));
            ((VideoViewHolder) holder).mThumbUp.setText(NumberUtils.formatLargeNum(bean.getThumb_up()));
            ((VideoViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // An offline tap only shows a toast. Otherwise the event is logged and the
                    // player opens with the adapter position and the video id at the index
                    // captured at bind time.
                    if (!SoraApplication.getInstance().isNetworkAvailable()) {
                        ToastUtils.getInstance().toast(mContext.getString(R.string.network_disconnect));
                    } else {
                        MobclickAgent.onEvent(mContext, "record_video_details_open", "3");
                        try {
                            if (mVideoList != null && mVideoList.get(layoutPosition) != null) {
                                DemandPlayerActivity.jump("视频推荐", position, mVideoList.get(layoutPosition).getId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
        } else {
            // Hot entries are cut to a count the grid fills evenly: 6 become 4 and 3 become 2,
            // while 2 or 4 stay as they are. Fewer than 2 empties the list and hides the header.
            if (mHotList.size() > 4) {
                mHotList = mHotList.subList(0, 4);
            } else if (mHotList.size() < 4 && mHotList.size() > 2) {
                mHotList = mHotList.subList(0, 2);
            } else if (mHotList.size() < 2) {
                mHotList = mHotList.subList(0, 0);
                ((HotHolder) holder).mMain.setVisibility(View.GONE);
                return;
            }
            MobclickAgent.onEvent(mContext, "record_video_hotclassify_show", mCategory);

            // A new grid adapter is built on every header bind, using the trimmed list.
            HotVideoGridAdapter adapter = new HotVideoGridAdapter(mContext, mHotList, mCategory);
            ((HotHolder) holder).mContentGv.setAdapter(adapter);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two codes above.
        RecyclerView.ViewHolder holder = null;
        if (viewType == mHotViewType) {
            View view = mInflater.inflate(R.layout.view_hot_reco, parent, false);
            holder = new HotHolder(view);
        } else if (viewType == mVideoViewType) {
            View view = mInflater.inflate(R.layout.view_other_reco, parent, false);
            holder = new VideoViewHolder(view);
        }
        return holder;
    }

    /**
     * Holds the views of one video row; its fields are filled by ButterKnife.bind in the
     * constructor.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.preview_iv)
        SimpleDraweeView mPreviewIv;
        @BindView(R.id.icon_flag)
        TextView mIconFlag;
        @BindView(R.id.video_time)
        TextView mVideoTime;
        @BindView(R.id.video_name)
        TextView mVideoName;
        @BindView(R.id.nickname)
        TextView mNickname;
        @BindView(R.id.click_num)
        TextView mClickNum;
        @BindView(R.id.review_time)
        TextView mReviewTime;
        @BindView(R.id.thumb_up)
        TextView mThumbUp;
        @BindView(R.id.ll_title)
        LinearLayout mTitle;
        @BindView(R.id.ll_main)
        LinearLayout mMain;
        @BindView(R.id.rl_empty)
        RelativeLayout mEmPty;


        VideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holds the header's grid and its outer layout, which is hidden when too few hot entries
     * remain.
     */
    class HotHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.game_gv)
        NoScrollGridView mContentGv;
        @BindView(R.id.ll_main)
        LinearLayout mMain;


        public HotHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
