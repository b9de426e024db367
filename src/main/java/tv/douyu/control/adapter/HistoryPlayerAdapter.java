/*
 * Shows LiveHistoryBean rooms in a recycler list, each row with a cover, the room name, the anchor
 * name and a time label derived from the bean's last time. setData adopts the caller's list by
 * reference and refreshes the rows. onBindViewHolder fills a ListViewHolder and installs a click
 * listener. A click while the network is available posts a ChangeRoomEvent for the room, empties
 * the list through releaseData, then posts a PlayerWidgetControlEvent. Because releaseData clears
 * the list it holds, a list passed to setData is emptied for the caller as well.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.model.bean.LiveHistoryBean;
import tv.douyu.view.eventbus.ChangeRoomEvent;
import com.tencent.tv.qie.room.normal.event.PlayerWidgetControlEvent;

public class HistoryPlayerAdapter extends RecyclerView.Adapter<HistoryPlayerAdapter.ListViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Starts empty and non-null. setData may replace it with null, and getItemCount then reports
     * zero rows.
     */
    private List<LiveHistoryBean> items;
    private ToastUtils toastUtils;

    public HistoryPlayerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        items = new ArrayList<>();
        toastUtils = ToastUtils.getInstance();
    }

    public void setData(List<LiveHistoryBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void releaseData() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(inflater.inflate(R.layout.item_player_reco_live, parent, false));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        final LiveHistoryBean item = items.get(position);
        holder.setTitle(item.getRoomName());
        holder.setImage(item.getRoomSrc());
        holder.setNickname(item.getNincName());
        // Both visibilities are set on every bind, so in this list's rows the online label stays
        // hidden and the time label stays shown.
        holder.mOnLine.setVisibility(View.GONE);
        holder.mTime.setVisibility(View.VISIBLE);
        holder.setTime(DateUtils.getTimeInterval(item.getLastTime()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SoraApplication.getInstance().isNetworkAvailable()) {
                    toastUtils.toast(com.torvevia.task.R.string.network_disconnect);
                    return;
                }
                // The event carries the id, show style and category type of the item captured at
                // bind time, not values re-read from the list.
                EventBus.getDefault().post(new ChangeRoomEvent(item.getId(), item.getShowStyle(), item.getCateType()));
                //播放房间后 释放当前数据
                releaseData();
                // Posted only after the room change event and after the rows have been cleared.
                EventBus.getDefault().post(new PlayerWidgetControlEvent(1));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.torvevia.task.R.id.preview_iv)
        SimpleDraweeView mPreviewIv;
        @BindView(com.torvevia.task.R.id.tv_title)
        TextView mTitle;
        @BindView(com.tencent.tv.qie.R.id.tv_anchor)
        TextView mAnchor;
        @BindView(com.tencent.tv.qie.R.id.tv_online)
        TextView mOnLine;
        @BindView(com.tencent.tv.qie.R.id.tv_time)
        TextView mTime;

        ListViewHolder(View view) {
            super(view);
            // ButterKnife finds the matching _ViewBinding class for this holder. That class fills
            // the five fields and throws if a view is missing.
            ButterKnife.bind(this, view);
        }

        public void setTitle(String content) {
            if (mTitle != null) {
                mTitle.setText(content);
            }
        }

        public void setTime(String ctime) {
            if (mTime != null) {
                mTime.setText(ctime);
            }
        }

        public void setNickname(String nickname) {
            if (mAnchor != null) {
                mAnchor.setText(nickname);
            }
        }

        public void setImage(String url) {
            if (mPreviewIv != null) {
                mPreviewIv.setImageURI(Uri.parse(url));
            }
        }
    }
}
