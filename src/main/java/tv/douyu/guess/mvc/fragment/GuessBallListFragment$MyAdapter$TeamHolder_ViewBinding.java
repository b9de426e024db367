/*
 * Binds the three TextViews of a match header row when the holder is built and nulls them in
 * unbind. A second unbind throws because the target is already cleared.
 */
package tv.douyu.guess.mvc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

/**
 * Binds the match header row (guess_ball_team): time and the two team names.
 */
public class GuessBallListFragment$MyAdapter$TeamHolder_ViewBinding implements Unbinder {
    private GuessBallListFragment.MyAdapter.TeamHolder target;

    @UiThread
    public GuessBallListFragment$MyAdapter$TeamHolder_ViewBinding(GuessBallListFragment.MyAdapter.TeamHolder target, View source) {
        this.target = target;

        // All three are required lookups, so a header layout without tv_time, tv_first_team or
        // tv_second_team fails at construction rather than when the holder first sets text.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvFirstTeam = Utils.findRequiredViewAsType(source, R.id.tv_first_team, "field 'tvFirstTeam'", TextView.class);
        target.tvSecondTeam = Utils.findRequiredViewAsType(source, R.id.tv_second_team, "field 'tvSecondTeam'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuessBallListFragment.MyAdapter.TeamHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tvFirstTeam = null;
        target.tvSecondTeam = null;
    }
}
