/*
 * Shows ranked stars as avatar cells, each one fifth of the screen width. setDatas copies the
 * entries into the adapter's own list but does not notify, so the caller must refresh the view
 * afterwards. onBindViewHolder picks the item by the holder's layout position. It loads the avatar
 * from a uid-based URL and sets the nickname. A click logs an analytics event and hands the room
 * fields to SwitchUtil.play. The first three positions get a coloured circular border and a rank
 * badge, and the live label follows the item's isLive flag. The Context must be an Activity,
 * because onCreateViewHolder casts it to read the display width.
 */
package tv.douyu.control.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.rank.bean.RankItemBean;

/**
 * @description : 推荐页的星秀榜适配器
 */
public class RecoStarRankAdapter extends RecyclerView.Adapter<RecoStarRankAdapter.RankViewHolder> {

    /**
     * The adapter owns this list and only ever refills it; it never swaps it for the caller's
     * list.
     */
    private List<RankItemBean> mDatas;

    /**
     * The fields are package-private so that the generated ViewBinding class can assign them
     * during ButterKnife.bind.
     */
    public static class RankViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        SimpleDraweeView mIvAvatar;
        @BindView(R.id.tv_live)
        TextView mTvLive;
        @BindView(R.id.rl_avatar)
        RelativeLayout mRlAvatar;
        @BindView(R.id.tv_star_name)
        TextView mTvStarName;
        @BindView(R.id.iv_rank_no)
        ImageView mIvRankNo;

        public RankViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private final LayoutInflater mInflater;
    private Context mContext;

    /**
     * Passing a non-Activity context here fails later, with a ClassCastException in
     * onCreateViewHolder.
     */
    public RecoStarRankAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
    }

    /**
     * Clears and then copies the entries, so later changes to the caller's list do not show here;
     * a null argument throws from addAll.
     */
    public void setDatas(List<RankItemBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the root view layout params from
        // the parent, so getLayoutParams below is not null.
        View itemView = mInflater.inflate(R.layout.item_star_rank_avatar, parent, false);

        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Integer division of the display width, so a 1080 px screen gives cells 216 px wide and a
        // 1081 px screen also gives 216 px.
        layoutParams.width = width / 5;
        itemView.setLayoutParams(layoutParams);

        return new RankViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RankViewHolder holder, final int position) {
        // The item and the rank styling come from the layout position, while the click handler
        // reports the position argument passed to this bind.
        final int layoutPosition = holder.getLayoutPosition();
        final RankItemBean item = mDatas.get(layoutPosition);
        holder.mIvAvatar.setImageURI(Uri.parse("https://avatar.example/avatar.php?uid=" + item.uId));
        holder.mTvStarName.setText(item.nickname);
        holder.mIvAvatar.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The analytics event is logged before the switch, and the play call gets
                        // the fixed "星秀榜" label and the bound position.
                        MobclickAgent.onEvent(mContext, "home_leaderboard_room_click");
                        SwitchUtil.play(
                                item.showStyle,
                                item.roomid,
                                item.cateType,
                                "星秀榜",
                                position);
                    }
                });

        // A fresh circle is built on every bind, so a recycled holder never keeps the border from
        // an earlier rank.
        RoundingParams params = RoundingParams.asCircle();
        switch (layoutPosition) {
            // Ranks 1 to 3 (positions 0, 1 and 2) get a 3 px gold, silver or copper border plus
            // the matching badge drawable.
            case 0:
                params.setBorder(mContext.getResources().getColor(R.color.color_gold), 3);
                params.setRoundAsCircle(true);
                holder.mIvAvatar.getHierarchy().setRoundingParams(params);
                holder.mIvRankNo.setVisibility(View.VISIBLE);
                holder.mIvRankNo.setImageResource(R.drawable.ic_rank_no1);
                break;
            case 1:
                params.setBorder(mContext.getResources().getColor(R.color.color_silver), 3);
                params.setRoundAsCircle(true);
                holder.mIvAvatar.getHierarchy().setRoundingParams(params);
                holder.mIvRankNo.setVisibility(View.VISIBLE);
                holder.mIvRankNo.setImageResource(R.drawable.ic_rank_no2);
                break;
            case 2:
                params.setBorder(mContext.getResources().getColor(R.color.color_copper), 3);
                params.setRoundAsCircle(true);
                holder.mIvAvatar.getHierarchy().setRoundingParams(params);
                holder.mIvRankNo.setVisibility(View.VISIBLE);
                holder.mIvRankNo.setImageResource(R.drawable.ic_rank_no3);
                break;
            // Beyond the top three, the avatar is a plain circle and the badge is hidden, which
            // clears a badge left on a recycled holder.
            default:
                holder.mIvAvatar.getHierarchy().setRoundingParams(params);
                holder.mIvRankNo.setVisibility(View.GONE);
                break;
        }

        //是否直播
        if (item.isLive == 1) {
            // Both branches set the visibility, so a recycled row never keeps the live label from
            // its previous item.
            holder.mTvLive.setVisibility(View.VISIBLE);
        } else {
            holder.mTvLive.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
