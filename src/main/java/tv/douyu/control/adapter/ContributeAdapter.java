/*
 * Lists a user's contributed videos in a RecyclerView, followed by one footer row that shows
 * either a loading or a finished message. setData replaces the video list and addData appends a
 * page; both keep the latest VideoContributeBean for the user info shown on the first row.
 * loadComplete then switches the footer text. The footer is always the last position, because
 * getItemCount adds one to the video count and getItemViewType treats the last position as the
 * footer. Taps on video rows go to an OnItemClickListener with the row's position.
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
import com.tencent.tv.qie.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.model.bean.VideoContributeBean;
import tv.douyu.model.bean.VideoDontributeChildBean;

public class ContributeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * The latest bean from setData or addData; only its user info is read, for the total shown on
     * row 0.
     */
    private VideoContributeBean contributeBean;
    private List<VideoDontributeChildBean> videos;
    /**
     * Chooses the footer text: false shows the loading message, true the finished one.
     */
    private boolean loadFinished;
    private OnItemClickListener itemClickListener;

    //type
    private static final int TYPE_HEADER = 0;  //可忽略
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2; //底部完成情况
    public ContributeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Created here and never reassigned, so the adapter always has at least the footer row.
        videos = new ArrayList<>();
    }

    public void setData(VideoContributeBean interactFrument) {
        this.contributeBean = interactFrument;
        videos.clear();
        // Copies the new page's videos into the adapter's own list, so later changes to the bean's
        // list are not seen here.
        videos.addAll(interactFrument.list);
        notifyDataSetChanged();
    }

    public void addData(VideoContributeBean contributeBean) {
        this.contributeBean = contributeBean;
        videos.addAll(contributeBean.list);
        notifyDataSetChanged();
    }
    public void loadComplete(boolean flag){
        loadFinished = flag;
        // Only the footer is refreshed: with 5 videos the count is 6 and the footer sits at
        // position 5.
        notifyItemChanged(getItemCount()-1);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_ITEM is given the footer layout.
        if(viewType == TYPE_ITEM){
            View itemView = inflater.inflate(R.layout.view_contribute_list_item,parent,false);
            return new ContributeListViewHolder(itemView);
        }else {
            View view = inflater.inflate(R.layout.item_footer,parent,false);
            return new FooterHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
       if(getItemViewType(position) == TYPE_ITEM){
           // Item positions run from 0 to videos.size()-1, so the position maps straight into the
           // list.
           VideoDontributeChildBean bean = videos.get(position);
           ((ContributeListViewHolder) holder).mPreviewIv.setImageURI(Uri.parse(bean.videoIcon));
           ((ContributeListViewHolder) holder).mTvRoomName.setText(bean.title);
           ((ContributeListViewHolder) holder).mTvCommentsNum.setText(bean.reviewNum);
           // If clickNum is not a number, this text is cleared, and the rest of the row still
           // binds.
           try {
               ((ContributeListViewHolder) holder).mTvWatchTitle.setText(getWatchNum(Long.parseLong(bean.clickNum)));
           }catch (Exception e){
               ((ContributeListViewHolder) holder).mTvWatchTitle.setText("");
               e.printStackTrace();
           }
           ((ContributeListViewHolder) holder).mTvTime.setText(DateUtils.getTimeDescribe(bean.createTime));
           // The count label is shown only on the first row and hidden on every other one, so a
           // recycled view that was once row 0 does not keep it.
           if(position == 0){
               ((ContributeListViewHolder) holder).mTvVideoNum.setVisibility(View.VISIBLE);
               ((ContributeListViewHolder) holder).mTvVideoNum.setText("投稿视频("+contributeBean.mUserInfo.videoNum+")");
           }else {
               ((ContributeListViewHolder) holder).mTvVideoNum.setVisibility(View.GONE);
           }
           if("1".equals(bean.isTop)){
               ((ContributeListViewHolder) holder).mIvZhiding.setVisibility(View.VISIBLE);
           }else {
               ((ContributeListViewHolder) holder).mIvZhiding.setVisibility(View.GONE);
           }
           try {
               ((ContributeListViewHolder) holder).mTvVideoTime.setText(DateUtils.getVideoTime(Long.parseLong(bean.videoTime)));
           }catch (Exception e){
               ((ContributeListViewHolder) holder).mTvVideoTime.setText("");
               e.printStackTrace();
           }
           // The click listener is attached only if one is already set when the row is bound.
           if(itemClickListener != null){
               holder.itemView.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // The position is read at tap time rather than taken from the bind-time
                       // parameter, so it stays current after rows shift.
                       int pos = holder.getLayoutPosition();

                       itemClickListener.onItemClick(holder.itemView,pos);
                   }
               });
           }

       }else {
           if(loadFinished){
               ((FooterHolder) holder).mTvFooter.setText("加载完毕");
           }else {
               ((FooterHolder) holder).mTvFooter.setText("正在加载...");
           }

       }

    }

    public String getWatchNum(long count){
        // Counts above 10000 are shown in units of 万 with one decimal: 15300 gives 1.53 and prints
        // as "1.5万", while exactly 10000 stays "10000".
        if(count > 10000){
            return String.format("%2.1f",count / 10000.0)+"万";
        }
        return String.valueOf(count);
    }
    @Override
    public int getItemViewType(int position) {
        int dataItemsCount = getItemCount() ;
        // With 3 videos the count is 4, so positions 0 to 2 are items and 3 is the footer.
        if (position + 1 == dataItemsCount) {//这里需要注意，说明是最后一个，然后是footer
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }
    public static class ContributeListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.preview_iv)
        SimpleDraweeView mPreviewIv;
        @BindView(R.id.tv_room_name)
        TextView mTvRoomName;
        @BindView(R.id.tv_watch_title)
        TextView mTvWatchTitle;
        @BindView(R.id.tv_comments_num)
        TextView mTvCommentsNum;
        @BindView(R.id.tv_video_time)
        TextView mTvVideoTime;
        @BindView(R.id.iv_zhiding)
        ImageView mIvZhiding;
        @BindView(R.id.tv_video_num)
        TextView mTvVideoNum;
        ContributeListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public static class FooterHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_footer)
        TextView mTvFooter;
        FooterHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size()+1;
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }
    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
}
