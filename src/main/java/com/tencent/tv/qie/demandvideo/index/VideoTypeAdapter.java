/*
 * Binds a list of video menu entries to RecyclerView rows, each showing an icon loaded from its
 * app_icon URL and its zh_name. setVideoGVBean replaces the adapter's own list and redraws every
 * row; a listener registered with setOnItemClickListener receives the clicked row view and its
 * current layout position.
 */
package com.tencent.tv.qie.demandvideo.index;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.demandvideo.R;

import java.util.ArrayList;
import java.util.List;

public class VideoTypeAdapter extends RecyclerView.Adapter<VideoTypeAdapter.VideoTypeViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Owned by the adapter: callers' lists are copied into it, so later changes to a caller's list
     * do not show until setVideoGVBean is called again.
     */
    private List<RecoVideoMenuBean> mVideoBeanList;
    private OnItemClickListener mOnItemClickListener;


    public VideoTypeAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mVideoBeanList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mVideoBeanList.size();
    }

    @Override
    public void onBindViewHolder(final VideoTypeViewHolder holder, int position) {
        if (!mVideoBeanList.isEmpty()) {
            RecoVideoMenuBean netBean = mVideoBeanList.get(position);

            holder.setTypeImage(netBean.getApp_icon());
            holder.setTypeName(netBean.getZh_name());
            // The listener is checked at bind time, so rows bound before setOnItemClickListener
            // get no click handler until they are rebound; the handler itself reads the field when
            // clicked.
            if (null != mOnItemClickListener) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The position is read at click time rather than captured from
                        // onBindViewHolder, so it stays correct after rows move without rebinding.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

        }
    }

    @Override
    public VideoTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row its parent's layout params without attaching it;
        // RecyclerView attaches it itself.
        View view = mLayoutInflater.inflate(R.layout.view_video_gv_item, parent, false);
        return new VideoTypeViewHolder(view);
    }

    public static class VideoTypeViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView mIvType;
        private TextView mTxTypeName;

        public VideoTypeViewHolder(View itemView) {
            super(itemView);

            mIvType = (SimpleDraweeView) itemView.findViewById(R.id.iv_type);
            mTxTypeName = (TextView) itemView.findViewById(R.id.tx_type_name);
        }

        private void setTypeImage(String url) {
            // A null url leaves the current image untouched.
            if (mIvType != null && url != null) {
                mIvType.setImageURI(Uri.parse(url));
            }
        }

        private void setTypeName(String nameID) {
            if (mTxTypeName != null) {
                mTxTypeName.setText(nameID);
            }
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View item, int position);
    }

    public void setVideoGVBean(List<RecoVideoMenuBean> netBeanList) {
        // netBeanList must not be null; an empty list clears all rows.
        mVideoBeanList.clear();
        mVideoBeanList.addAll(netBeanList);
        notifyDataSetChanged();
    }
}
