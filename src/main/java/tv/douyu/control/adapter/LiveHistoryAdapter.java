/*
 * Shows LiveHistoryBean rooms in a recycler list, each row with a cover, the room name, an anchor
 * label and a time label. setData adopts the caller's list and refreshes the rows.
 * onBindViewHolder fills a HistoryViewHolder from the bean at that position and installs a click
 * listener. A click while the network is available records an analytics event and calls
 * SwitchUtil.play with the room's show style, id and category type, a source label and the
 * position. Without network, a click only shows a toast.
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
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.model.bean.LiveHistoryBean;

//直播间历史记录
public class LiveHistoryAdapter extends RecyclerView.Adapter<LiveHistoryAdapter.HistoryViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * May be null after setData(null). getItemCount then returns zero, so no row is bound for a
     * null or empty list.
     */
    private List<LiveHistoryBean> items;
    private ToastUtils toastUtils;

    public LiveHistoryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        items = new ArrayList<>();
        toastUtils = ToastUtils.getInstance();
    }

    public void setData(List<LiveHistoryBean> items) {
        // Clears the list held so far, which is the list from the previous call, then adopts the
        // new one by reference. A null list or the same instance passed again is not cleared.
        if (this.items != null && this.items != items) {
            this.items.clear();
        }
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(inflater.inflate(R.layout.item_history_live, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        final LiveHistoryBean item = items.get(position);
        holder.setTitle(item.getRoomName());
        holder.setImage(item.getRoomSrc());
        // The nickname gets a fixed prefix before display. A bean name of X shows as the prefix
        // followed by X, and a null name shows as the prefix followed by the text null.
        holder.setNickname("主播:" + item.getNincName());
        holder.setVideoTime(DateUtils.getTimeInterval(item.getLastTime()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SoraApplication.getInstance().isNetworkAvailable()) {
                    toastUtils.toast(com.torvevia.task.R.string.network_disconnect);
                    return;
                }
                //观看历史直播统计
                MobclickAgent.onEvent(context, "home_history_notlive_item_click");
                // The item and position are the ones captured at bind time. A rebind installs a
                // new listener with fresh values.
                SwitchUtil.play(item.getShowStyle(), item.getId(), item.getCateType(), "观看历史", position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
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

        HistoryViewHolder(View view) {
            super(view);
            // ButterKnife locates LiveHistoryAdapter$HistoryViewHolder_ViewBinding for this class,
            // and that class throws if any of the four views is missing.
            ButterKnife.bind(this, view);
        }

        public void setTitle(String content) {
            // Each setter skips its write when its bound field is null, for example after unbind
            // has cleared it.
            if (mTitle != null) {
                mTitle.setText(content);
            }
        }

        public void setNickname(String content) {
            if (mNickname != null) {
                mNickname.setText(content);
            }
        }

        public void setVideoTime(String content) {
            if (mVideoTime != null) {
                mVideoTime.setText(content);
            }
        }

        public void setImage(String url) {
            if (mPreviewIv != null) {
                mPreviewIv.setImageURI(Uri.parse(url));
            }
        }
    }
}
