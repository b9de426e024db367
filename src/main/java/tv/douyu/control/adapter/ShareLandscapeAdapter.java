/*
 * Shows a horizontal row of share platforms, each cell showing an icon and a name from a ShareBean
 * and sized to one eighth of the screen width. Callers fill it through setData, which copies the
 * given beans into the adapter's own list and redraws every cell. Taps reach an optional
 * OnItemClickListener, which gets the tapped cell's view and its position.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng_social_sdk_res_lib.R;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.model.bean.ShareBean;

public class ShareLandscapeAdapter extends RecyclerView.Adapter<ShareLandscapeAdapter.SharelandscapeViewHolder> {

    public WindowManager manager;
    public List<ShareBean> shareList;
    public Context context;
    public LayoutInflater inflater;

    public ShareLandscapeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // Kept so that onCreateViewHolder can read the display width each time it creates a cell.
        manager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        shareList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return shareList.size();
    }

    @Override
    public void onBindViewHolder(final SharelandscapeViewHolder holder, final int position) {
        // Guard for a bind while the list is empty; getItemCount is then zero, so a bind should
        // not normally arrive.
        if (shareList.isEmpty()) {
            return;
        }
        ShareBean bean = shareList.get(position);

        holder.platformIcon.setImageResource(bean.share_icon);
        holder.platformName.setText(bean.share_platform_name);

        // The listener is read at bind time, so a listener set after cells are bound only reaches
        // cells bound later.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Reads the holder's current position at click time rather than the bound
                    // position, which can be stale after items move.
                    int position = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.itemView, position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public SharelandscapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_share_landscape, parent, false);

        // Example: a display 1920 pixels wide gives cells 240 pixels wide; integer division drops
        // any remainder.
        int width = manager.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        //每个item占屏幕宽度的1/8
        layoutParams.width = (width / 8);
        inflate.setLayoutParams(layoutParams);
        return new SharelandscapeViewHolder(inflate);
    }

    public void setData(List<ShareBean> shareList) {
        // Copies the caller's list rather than keeping it, so later changes to that list do not
        // reach the adapter until setData is called again.
        this.shareList.clear();
        this.shareList.addAll(shareList);
        notifyDataSetChanged();
    }


    public static class SharelandscapeViewHolder extends RecyclerView.ViewHolder {

        public ImageView  platformIcon;
        public TextView platformName;

        public SharelandscapeViewHolder(View itemView) {
            super(itemView);
            platformIcon = itemView.findViewById(R.id.iv_platform);
            platformName = itemView.findViewById(R.id.tv_platform);
        }

    }

    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
