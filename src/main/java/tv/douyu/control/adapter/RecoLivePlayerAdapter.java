/*
 * Shows recommended live rooms in a RecyclerView, one row per LiveRecoBean, with title, cover,
 * anchor nickname and online count. setData adopts the caller's list as the row source. When the
 * network is available, tapping a row posts a room-change event on the default EventBus, empties
 * the list and posts a player widget control event. Without a network it shows a disconnect toast
 * instead.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.net.Uri;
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
import com.tencent.tv.qie.base.SoraApplication;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.util.ToastUtils;
import com.tencent.tv.qie.room.normal.bean.LiveRecoBean;
import tv.douyu.view.eventbus.ChangeRoomEvent;
import com.tencent.tv.qie.room.normal.event.PlayerWidgetControlEvent;

public class RecoLivePlayerAdapter extends RecyclerView.Adapter<RecoLivePlayerAdapter.ListViewHolder> {

    /**
     * After setData this is the caller's own list, not a copy, and it may be null, which
     * getItemCount allows.
     */
    private List<LiveRecoBean> data;
    private final Context context;
    private final LayoutInflater inflater;
    private ToastUtils toastUtils;

    public RecoLivePlayerAdapter(Context context) {
        this.context = context;
        inflater= LayoutInflater.from(context);
        data = new ArrayList<>();
        toastUtils = ToastUtils.getInstance();
    }

    public void setData(List<LiveRecoBean> data){
        // Keeps the reference, so a later releaseData clears the caller's list as well.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Empties the rows. A row click calls this after posting the room change.
     */
    public void releaseData(){
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(inflater.inflate(R.layout.item_player_reco_live,parent,false));
    }

    @Override
    public void onBindViewHolder(final ListViewHolder holder, int position) {
        final LiveRecoBean data = this.data.get(position);
        // The live icon is hidden for every row of this adapter.
        holder.mIconLive.setVisibility(View.GONE);
        holder.setTitle(data.getRoom_name());
        holder.setImage(data.getRoom_src());
        holder.setNickname(data.getNickname());
        // Online counts above 10000 are shown in units of ten thousand, so 15000 shows "1.5万". A
        // value that is not an integer string throws.
        if (Integer.valueOf(data.getOnline()) > 10000){
            double online = Integer.valueOf(data.getOnline()) / 10000.0;
            holder.setonLine(String.format("%2.1f",online)+"万");
        }else{
            holder.setonLine(data.getOnline());
        }
        // A new listener is set on every bind, holding the bean of the row just bound, so a
        // recycled row never clicks through to its old room.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /***
                 * 判断网络是否可用
                 * **/
                if(SoraApplication.getInstance().isNetworkAvailable()){
                    //发送 切换房间的 EventBus
                    EventBus.getDefault().post(new ChangeRoomEvent(data.getRoom_id(),data.getShow_style()
                    ,data.getCate_type()));
                    // The list is cleared only after the change event is posted, because the event
                    // needs the room fields read from this row's bean.
                    releaseData();
                    EventBus.getDefault().post(new PlayerWidgetControlEvent(1));
                }else{
                    toastUtils.toast(com.torvevia.task.R.string.network_disconnect);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 when setData was given null, so the RecyclerView shows no rows instead of
        // failing.
        return data == null ? 0:data.size();
    }


    public static class ListViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.torvevia.task.R.id.preview_iv)
        SimpleDraweeView mPreviewIv;
        @BindView(com.torvevia.task.R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.tv_anchor)
        TextView mAnchor ;
        @BindView(R.id.tv_online)
        TextView mOnLine;
        @BindView(R.id.icon_live)
        ImageView mIconLive;

        ListViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * Each setter skips a null field, so a call after the bindings are cleared does nothing.
         */
        public void setTitle(String title){
            if (mTitle!=null){
                mTitle.setText(title);
            }
        }

        public void setNickname(String name){
            if (mAnchor!=null){
                mAnchor.setText(name);
            }
        }

        public void setonLine(String onLine){
            if (mOnLine!=null){
                mOnLine.setText(onLine);
            }
        }

        public void setImage(String imageUrl){
            if (mPreviewIv!=null){
                mPreviewIv.setImageURI(Uri.parse(imageUrl));
            }
        }
    }
}
