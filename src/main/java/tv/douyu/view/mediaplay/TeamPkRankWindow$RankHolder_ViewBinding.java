/*
 * Fills one rank-row holder by finding each view by id in the row's root and writing it into the
 * holder's fields, and clears them again on unbind. The left and right halves mirror each other:
 * each side has an avatar, rank number, name, value and crown, plus a container.
 */
package tv.douyu.view.mediaplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds one rank row (item_team_pk_rank): the left and right team's user of that rank.
 */
public class TeamPkRankWindow$RankHolder_ViewBinding implements Unbinder {
    private TeamPkRankWindow.RankHolder target;

    /**
     * Called on the UI thread with the row's root view.
     */
    @UiThread
    public TeamPkRankWindow$RankHolder_ViewBinding(TeamPkRankWindow.RankHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from the row or the view has a different class;
        // the avatars must be SimpleDraweeView. The holder's fields are written directly, so they
        // cannot be private.
        target.mIvLeftAvatar = Utils.findRequiredViewAsType(source, R.id.iv_left_avatar, "field 'mIvLeftAvatar'", SimpleDraweeView.class);
        target.mTvLeftRankNum = Utils.findRequiredViewAsType(source, R.id.tv_left_rank_num, "field 'mTvLeftRankNum'", TextView.class);
        target.mTvLeftUserName = Utils.findRequiredViewAsType(source, R.id.tv_left_user_name, "field 'mTvLeftUserName'", TextView.class);
        target.mTvLeftCvalue = Utils.findRequiredViewAsType(source, R.id.tv_left_cvalue, "field 'mTvLeftCvalue'", TextView.class);
        target.mIvRightAvatar = Utils.findRequiredViewAsType(source, R.id.iv_right_avatar, "field 'mIvRightAvatar'", SimpleDraweeView.class);
        target.mTvRightRankNum = Utils.findRequiredViewAsType(source, R.id.tv_right_rank_num, "field 'mTvRightRankNum'", TextView.class);
        target.mTvRightUserName = Utils.findRequiredViewAsType(source, R.id.tv_right_user_name, "field 'mTvRightUserName'", TextView.class);
        target.mTvRightCvalue = Utils.findRequiredViewAsType(source, R.id.tv_right_cvalue, "field 'mTvRightCvalue'", TextView.class);
        target.mIvLeftCrown = Utils.findRequiredViewAsType(source, R.id.iv_left_crown, "field 'mIvLeftCrown'", ImageView.class);
        target.mIvRightCrown = Utils.findRequiredViewAsType(source, R.id.iv_right_crown, "field 'mIvRightCrown'", ImageView.class);
        // The side containers are looked up like the other views, so a row layout missing either
        // one fails to bind.
        target.mLeftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'mLeftLayout'", LinearLayout.class);
        target.mRightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'mRightLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamPkRankWindow.RankHolder target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field goes back to null so the holder keeps no views after unbinding.
        target.mIvLeftAvatar = null;
        target.mTvLeftRankNum = null;
        target.mTvLeftUserName = null;
        target.mTvLeftCvalue = null;
        target.mIvRightAvatar = null;
        target.mTvRightRankNum = null;
        target.mTvRightUserName = null;
        target.mTvRightCvalue = null;
        target.mIvLeftCrown = null;
        target.mIvRightCrown = null;
        target.mLeftLayout = null;
        target.mRightLayout = null;
    }
}
