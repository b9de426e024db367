/*
 * Binds leaderboard entries into item_rank_star rows. Each row shows the user's avatar, loaded
 * from an address built from the user id, plus the nickname, a live flag and, for the first three
 * layout positions, a medal image. Tapping the button logs the room id and starts playback of that
 * room with the item's show style and category type.
 */
package tv.douyu.control.adapter.home.reco;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.umeng.analytics.MobclickAgent;

import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.rank.bean.RankItemBean;

public class RecoStarRankAdapter extends BaseQuickAdapter<RankItemBean, BaseViewHolder> {

    public RecoStarRankAdapter() {
        super(R.layout.item_rank_star);
    }

    @Override
    protected void convert(BaseViewHolder holder, RankItemBean rankItemBean) {
        bindRankItem(holder, rankItemBean);

    }

    protected void bindRankItem(final BaseViewHolder holder, final RankItemBean rankItem) {


        SimpleDraweeView cover = holder.getView(R.id.sdv_cover);
        cover.setImageURI(Uri.parse("http://uc.example/avatar.php?uid=" + rankItem.uId));
        holder.setText(R.id.tv_nickname, rankItem.nickname);

        holder.getView(R.id.btn_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position is read at click time, so it reflects the row's current
                // place rather than its place when bound.
                MobclickAgent.onEvent(mContext, "home_leaderboard_room_click", rankItem.roomid);
                SwitchUtil.play(rankItem.showStyle, rankItem.roomid, rankItem.cateType, "星秀榜", holder.getAdapterPosition());
            }
        });

        // Only isLive equal to 1 shows the flag. The explicit GONE clears the flag on recycled
        // rows.
        if(rankItem.isLive == 1) {
            holder.getView(R.id.iv_live_flag).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_live_flag).setVisibility(View.GONE);
        }

        // The badge follows layout position, not a rank field. Positions 0, 1 and 2 get the first,
        // second and third icons, and every later row hides the badge so a recycled view loses an
        // old one.
        switch (holder.getLayoutPosition()) {
            case 0:
                ((ImageView) holder.getView(R.id.iv_rank)).setVisibility(View.VISIBLE);
                ((ImageView) holder.getView(R.id.iv_rank)).setImageResource(R.drawable.icon_no1);
                break;
            case 1:
                ((ImageView) holder.getView(R.id.iv_rank)).setVisibility(View.VISIBLE);
                ((ImageView) holder.getView(R.id.iv_rank)).setImageResource(R.drawable.icon_no2);
                break;
            case 2:
                ((ImageView) holder.getView(R.id.iv_rank)).setVisibility(View.VISIBLE);
                ((ImageView) holder.getView(R.id.iv_rank)).setImageResource(R.drawable.icon_no3);
                break;
            default:
                ((ImageView) holder.getView(R.id.iv_rank)).setVisibility(View.GONE);
                break;
        }
    }

}
