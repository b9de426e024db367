/*
 * Shows the watch history as a RecyclerView list and opens the player when a row is tapped.
 * setData replaces the backing list and redraws. onBindViewHolder copies the title, cover,
 * uploader name, time since last update and pay flag into a HistoryViewHolder, whose fields Butter
 * Knife fills. The tap handler first checks the network, then logs an analytics event and jumps to
 * the player with the item's position and id.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.util.DateUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.model.bean.VideoHistorybean;
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity;

public class VideoHistoryAdapter extends RecyclerView.Adapter<VideoHistoryAdapter.HistoryViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;
    private List<VideoHistorybean> historyList;
    private ToastUtils toastUtils;

    public VideoHistoryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Starts with an empty list so the item count is zero before any data arrives.
        historyList = new ArrayList<>();
        toastUtils = ToastUtils.getInstance();
    }

    public void setData(List<VideoHistorybean> historyList) {
        // A different, non-null previous list object is emptied, and the caller's list is then kept by reference.
        // Later changes to it need another notify call to show up.
        if (this.historyList != null && this.historyList != historyList) {
            this.historyList.clear();
        }
        this.historyList = historyList;
        notifyDataSetChanged();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(inflater.inflate(R.layout.item_history_video, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, final int position) {
        final VideoHistorybean videoHistorybean = historyList.get(position);
        holder.setTitle(videoHistorybean.getTitle());
        holder.setImage(videoHistorybean.getVideo_icon());
        holder.setNickname("up主:" + videoHistorybean.getNickname());
        // The update time is converted to a string and DateUtils.getTimeInterval turns it into the
        // displayed text.
        holder.setVideoTime(DateUtils.getTimeInterval(String.valueOf(videoHistorybean.getH_update_time())));
        holder.showPayTag(videoHistorybean.getIs_pay() == 1);

        // A new listener is set on every bind, and it captures the item and position of this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no network the tap only shows a toast and opens nothing.
                if (!SoraApplication.getInstance().isNetworkAvailable()) {
                    toastUtils.toast(com.torvevia.task.R.string.network_disconnect);
                    return;
                }

                MobclickAgent.onEvent(context, "record_video_details_open", "7");
                // The label tells the player where it was opened from; the position and id
                // identify the tapped video.
                DemandPlayerActivity.jump("观看历史", position, videoHistorybean.getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, since setData stores whatever reference it is given.
        return null == historyList ? 0 : historyList.size();
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.torvevia.task.R.id.preview_iv)
        SimpleDraweeView mPreviewIv;
        @BindView(live.gl.R.id.title)
        TextView mTitle;
        @BindView(R.id.nickname)
        TextView mNickname;
        @BindView(R.id.video_time)
        TextView mVideoTime;
        //tag
        @BindView(R.id.tv_tag)
        TextView tvTag;

        HistoryViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding class; the setters below
            // skip any field that is still null.
            ButterKnife.bind(this, itemView);
        }

        public void setTitle(String title) {
            if (mTitle != null) {
                mTitle.setText(title);
            }
        }

        public void setNickname(String nickname) {
            if (mNickname != null) {
                mNickname.setText(nickname);
            }
        }

        public void setVideoTime(String videoTime) {
            if (mVideoTime != null) {
                mVideoTime.setText(videoTime);
            }
        }

        public void setImage(String uri) {
            if (mPreviewIv != null) {
                mPreviewIv.setImageURI(Uri.parse(uri));
            }
        }

        public void showPayTag(boolean isPay) {
            if (tvTag != null) {
                tvTag.setVisibility(isPay ? View.VISIBLE : View.GONE);
            }
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
