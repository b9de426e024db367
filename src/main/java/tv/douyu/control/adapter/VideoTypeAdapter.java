/*
 * Shows video menu entries as rows of an icon and a name in a RecyclerView, and reports taps to
 * one listener. setVideoGVBean replaces the whole list and redraws. onCreateViewHolder inflates a
 * row whose views ButterKnife binds, and onBindViewHolder fills them from the bean at that
 * position. Set the listener before rows are bound, because click handlers are attached only
 * during binding.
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

import java.util.ArrayList;
import java.util.List;

import tv.douyu.model.bean.RecoVideoMenuBean;

/**
 * 点播menu adapter
 */

public class VideoTypeAdapter extends RecyclerView.Adapter<VideoTypeAdapter.VideoTypeViewHolder> {

    private Context context;
    private List<RecoVideoMenuBean> items;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;

    public VideoTypeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen until this is called again; a null list throws from addAll.
     */
    public void setVideoGVBean(List<RecoVideoMenuBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final VideoTypeViewHolder holder, final int position) {
        if (!items.isEmpty()) {
            RecoVideoMenuBean bean = items.get(position);
            holder.bindIcon(bean.getApp_icon());
            holder.bindName(bean.getZh_name());
            // Without a listener no click handler is set, and a reused holder keeps any handler
            // that an earlier bind attached.
            if (null != itemClickListener) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position at click time rather than using the bound one, so
                        // moved rows report their current index; a row bound at 3 that now sits at
                        // 2 reports 2.
                        int position = holder.getLayoutPosition();
                        itemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
        }
    }


    @Override
    public VideoTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false keeps the inflated row detached and still uses the parent's layout params,
        // because the RecyclerView adds the row itself.
        return new VideoTypeViewHolder(inflater.inflate(R.layout.view_video_gv_item, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        itemClickListener = l;
    }

    /**
     * 视图holder
     */
    public static class VideoTypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_type)
        SimpleDraweeView mIvType;
        @BindView(R.id.tx_type_name)
        TextView mTxTypeName;

        public VideoTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindIcon(String data) {
            // A null URL clears the image, so a reused holder does not keep the previous
            // item's icon.
            if (null != mIvType) {
                Uri uri = null != data ? Uri.parse(data) : null;
                mIvType.setImageURI(uri);
            }
        }

        /**
         * A null name clears the text, so a reused holder shows no stale label.
         */
        private void bindName(String data) {
            if (null != mTxTypeName) {
                mTxTypeName.setText(data);
            }
        }
    }

    /**
     * position is the tapped row's layout position, an index into the list last given to
     * setVideoGVBean.
     */
    public interface OnItemClickListener {
        public void onItemClick(View v, int position);
    }
}
