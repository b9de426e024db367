/*
 * Lists ranked contributors as rows with a rank number, avatar, nickname and contribution. setData
 * replaces two parallel lists, the rank entries and their avatar URLs, and then notifies the view.
 * onBindViewHolder reads both lists at the same position. The avatar list must therefore hold at
 * least as many entries as the rank list, or binding throws IndexOutOfBoundsException. The row
 * count comes only from the rank list.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.lib.xdanmuku.bean.RankListBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.Util;

import java.util.ArrayList;
import java.util.List;

public class RecorderRankAdapter extends RecyclerView.Adapter<RecorderRankAdapter.RankViewHolder> {


    public static class RankViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_rank)
        TextView mTvRank;
        @BindView(R.id.iv_avatar)
        SimpleDraweeView mIvAvatar;
        @BindView(R.id.tv_nick_name)
        TextView mTvNickName;
        @BindView(R.id.tv_rank_contribute)
        TextView mTvRankContribute;
        @BindView(R.id.rl_container)
        RelativeLayout mRlContainer;

        public RankViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    private int mDefaultRank = 999;
    private List<RankListBean> mRankList;
    /**
     * Parallel to mRankList: entry i is the avatar URL for rank entry i.
     */
    private List<String> mAvatarUrls;
    private final LayoutInflater mInflater;

    private Context mContext;

    public RecorderRankAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mRankList = new ArrayList<>();
        mAvatarUrls = new ArrayList<>();
    }

    /**
     * Both lists are cleared before either is refilled, and a null argument throws from addAll
     * after the lists are already cleared.
     */
    public void setData(List<RankListBean> data, List<String> avatarUrls) {
        mRankList.clear();
        mAvatarUrls.clear();
        mRankList.addAll(data);
        mAvatarUrls.addAll(avatarUrls);
        notifyDataSetChanged();
    }


    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i("debug_info", "onCreatViewHolder");
        // Inflated with no parent, so any layout_ attributes on the layout's root view are
        // ignored; the container's size is set in onBindViewHolder instead.
        return new RankViewHolder(mInflater.inflate(R.layout.item_recorder_rank, null));
    }

    @Override
    public void onBindViewHolder(RankViewHolder holder, int position) {
        // Each row is full width and 50 dp high.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) Util.dip2px(mContext, 50));


        // Sets the container's size on every bind, since inflation gave it no size from a parent.
        holder.mRlContainer.setLayoutParams(params);

        // The asset font is loaded only when the TextView reports no typeface, so rows that
        // already have one skip the asset read.
        if (holder.mTvRank.getTypeface() == null) {
            Typeface type = Typeface.createFromAsset(mContext.getAssets(), "myriadPro_boldIt.otf");
            holder.mTvRank.setTypeface(type);
        }

        // The first three rows get their own rank colours; every other row gets the default
        // colour, which also resets recycled rows.
        switch (position) {
            case 0:
                holder.mTvRank.setTextColor(mContext.getResources().getColor(R.color.exp_40_49));
                break;
            case 1:
                holder.mTvRank.setTextColor(mContext.getResources().getColor(R.color.exp_30_39));
                break;
            case 2:
                holder.mTvRank.setTextColor(mContext.getResources().getColor(R.color.exp_1_9));
                break;
            default:
                holder.mTvRank.setTextColor(mContext.getResources().getColor(R.color.personal_letter_content));
                break;
        }

        RankListBean item = mRankList.get(position);

        // The rank shown is 1-based, so position 0 displays "1".
        holder.mTvRank.setText(String.valueOf(position + 1));
        holder.mIvAvatar.setImageURI(Uri.parse(mAvatarUrls.get(position)));
        holder.mTvNickName.setText(item.getNickName());
        // The gold string is parsed as a long and divided with integer division, so "12345" shows
        // as 123; a non-numeric or null value throws NumberFormatException.
        holder.mTvRankContribute.setText(Long.parseLong(item.getGold()) / 100 + "");
        Log.i("debug_info", "onBindViewHolder");

    }

    @Override
    public int getItemCount() {
        Log.i("debug_info", "getItemCount");
        // Only the rank list sets the count; the avatar list is not checked against it.
        return mRankList.size();
    }
}
