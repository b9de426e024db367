/*
 * Does the same for an NBA player rank row, with a Fresco SimpleDraweeView avatar besides the
 * rank, team, name and value texts; the constructor fills the holder's fields from the row view
 * and unbind empties them.
 */
package com.tencent.tv.qie.match.classify.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.match.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds one player rank row.
 */
public class NBAPlayerRankAdpter$RankViewHolder_ViewBinding implements Unbinder {
    private NBAPlayerRankAdpter.RankViewHolder target;

    @UiThread
    public NBAPlayerRankAdpter$RankViewHolder_ViewBinding(NBAPlayerRankAdpter.RankViewHolder target, View source) {
        this.target = target;

        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        // The avatar must be a SimpleDraweeView in the layout, or the typed lookup fails.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
        target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NBAPlayerRankAdpter.RankViewHolder target = this.target;
        // Clearing this.target before the fields makes any later unbind call throw instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNum = null;
        // Every field the constructor set is nulled, so the row views are not kept alive through
        // the holder.
        target.ivAvatar = null;
        target.tvTeam = null;
        target.tvName = null;
        target.tvValue = null;
    }
}
