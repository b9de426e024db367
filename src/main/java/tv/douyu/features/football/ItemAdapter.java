/*
 * Binds TeamRank rows into the rank list. convert fills the serial, name, team, value and avatar
 * of each row, and onBindViewHolder then colours the serial text by position.
 */
package tv.douyu.features.football;

import android.content.res.Resources;
import android.net.Uri;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import tv.douyu.model.bean.TeamRank;

public class ItemAdapter extends BaseQuickAdapter<TeamRank, BaseViewHolder> {

    public ItemAdapter() {
        super(R.layout.item_football_player_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamRank item) {
        bindRank(helper, item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // super runs first so the row is bound by convert before its colour is changed.
        super.onBindViewHolder(holder, position);
        // the first three ranks are highlighted
        Resources res = holder.itemView.getResources();
        // Positions 0, 1 and 2 get yellow and all later positions get gray. The else branch is
        // needed because holders are recycled: a row reused from position 1 at position 5 would
        // otherwise stay yellow.
        if (position <= 2) {
            //TextView serial
            TextView t = (TextView) holder.itemView.findViewById(R.id.tv_serial);
            t.setTextColor(res.getColor(tv.douyu.base.R.color.color_yellow_ffd800));
        } else {
            //TextView serial
            TextView t = (TextView) holder.itemView.findViewById(R.id.tv_serial);
            t.setTextColor(res.getColor(tv.douyu.base.R.color.color_text_gray_01));
        }
    }

    protected void bindRank(BaseViewHolder helper, TeamRank item) {
        helper
                .setText(R.id.tv_serial, item.getSerial())
                .setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_team, item.getTeamName())
                .setText(R.id.tv_value, item.getValue());
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.itemView.findViewById(R.id.iv_header);
        // The icon string is parsed unchanged into a Uri for the image view to load.
        simpleDraweeView.setImageURI(Uri.parse(item.getIcon()));
    }
}
