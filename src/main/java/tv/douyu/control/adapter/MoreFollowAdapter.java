/*
 * Shows followed videos in a RecyclerView, one row per NewFollowVideoBean in mDataList. setData
 * replaces that list's contents and addData appends to it, each then redrawing the whole list.
 * onBindViewHolder fills a row's preview, duration, title and click and barrage counts from its
 * bean, and hides the nickname. An optional listener receives click and long-click with the row's
 * current layout position.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.model.bean.NewFollowVideoBean;

public class MoreFollowAdapter extends RecyclerView.Adapter<MoreFollowAdapter.MoreFollowViewHolder> {

    /**
     * Public, and read by both binding and getItemCount, so a change made from outside shows only
     * after a notify call.
     */
    public List<NewFollowVideoBean> mDataList;
    private final Context context;

    private final LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    public MoreFollowAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // Starts empty, so getItemCount returns 0 before any data is set.
        mDataList = new ArrayList<NewFollowVideoBean>();

    }

    /**
     * Copies the items into the adapter's own list, so later changes to the argument list do not
     * alter the rows.
     */
    public void setData(List<NewFollowVideoBean> data){
        mDataList.clear();
        mDataList.addAll(data);
        notifyDataSetChanged();
    }
    /**
     * Redraws every row, not just the appended range.
     */
    public void addData(List<NewFollowVideoBean> data){
        mDataList.addAll(data);
        notifyDataSetChanged();
    }



    @Override
    public MoreFollowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent is passed so the row gets its layout params, and attachToRoot is false
        // because the RecyclerView adds the row itself.
        return new MoreFollowViewHolder(inflater.inflate(R.layout.view_video_rank_item,parent,false));
    }

    @Override
    public void onBindViewHolder(final MoreFollowViewHolder holder, int position) {
        // The bean is chosen by the holder's layout position, not by the position argument.
        final int pos = holder.getLayoutPosition();
        NewFollowVideoBean videoBean = mDataList.get(pos);
        holder.mPreviewIv.setImageURI(Uri.parse(videoBean.getVideo_icon()));
        // The duration must be a numeric string of a long. A null or non-numeric value is
        // logged, and the text is cleared.
        try {
            holder.mVideoTime.setText(DateUtils.getVideoTime(Long.parseLong(videoBean.getVideo_time())));
        } catch (Exception e) {
            e.printStackTrace();
            holder.mVideoTime.setText("");
        }
        holder.mVideoName.setText(videoBean.getTitle());
        holder.mNickname.setVisibility(View.GONE);
        // Counts above 10000 are shown in units of ten thousand with one decimal and the 万 suffix,
        // so 23456 gives 2.3456 and shows "2.3万", while 10000 itself stays "10000". There is no
        // try here, so a count string that is not an integer throws.
        if (Integer.valueOf(videoBean.getClick_num()) > 10000) {
            double num = Integer.valueOf(videoBean.getClick_num()) / 10000.0;

            // The width of 2 never pads, because any value above 1.0 formats to at least three
            // characters. The decimal mark follows the default locale.
            holder.mClickNum.setText(String.format("%2.1f", num) + "万");
        } else {
            holder.mClickNum.setText(videoBean.getClick_num());
        }
        // Barrage counts use the same 10000 threshold and format as click counts.
        if (Integer.valueOf(videoBean.getBarrage_num()) > 10000) {
            double num = Integer.valueOf(videoBean.getBarrage_num()) / 10000.0;
            holder.mBarrageNum.setText(String.format("%2.1f", num) + "万");
        } else {
            holder.mBarrageNum.setText(videoBean.getBarrage_num());
        }
       // Listeners are attached only if one is set when the row binds, so rows bound before
       // setOnItemClickListener get none until they are bound again.
       if (itemClickListener!=null){
           holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects any moves since binding.
                    int pos = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.itemView,pos);
                 }
             });
           holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
               @Override
               public boolean onLongClick(View v) {
                   int pos = holder.getLayoutPosition();
                   itemClickListener.onItemLongClick(holder.itemView,pos);
                   // Returning true consumes the long press, so no ordinary click fires after it.
                   return true;
               }
           });
         }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }


    /**
     * Its fields are package-private so the binding class can assign them.
     */
    public static class MoreFollowViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.torvevia.task.R.id.preview_iv)
        SimpleDraweeView mPreviewIv;
        @BindView(com.torvevia.task.R.id.icon_flag)
        TextView mIconFlag;
        @BindView(R.id.video_time)
        TextView mVideoTime;
        @BindView(R.id.video_name)
        TextView mVideoName;
        @BindView(R.id.nickname)
        TextView mNickname;
        @BindView(R.id.click_num)
        TextView mClickNum;
        @BindView(R.id.barrage_num)
        TextView mBarrageNum;
        @BindView(R.id.rl_bottom)
        RelativeLayout mRlBottom;
        @BindView(R.id.view_context)
        LinearLayout mViewContext;

        MoreFollowViewHolder(View v) {
            super(v);
            // Fills the annotated fields from v, and fails if a required child view is missing.
            ButterKnife.bind(this, v);
        }

    }
}
