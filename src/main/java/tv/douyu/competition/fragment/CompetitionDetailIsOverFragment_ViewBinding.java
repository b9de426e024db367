/*
 * Looks up the two views CompetitionDetailIsOverFragment needs by id and assigns them to its
 * fields. unbind clears them, and a second unbind throws IllegalStateException because target is
 * already null.
 */
package tv.douyu.competition.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class CompetitionDetailIsOverFragment_ViewBinding implements Unbinder {
    private CompetitionDetailIsOverFragment target;

    @UiThread
    public CompetitionDetailIsOverFragment_ViewBinding(CompetitionDetailIsOverFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the layout lacks this id or
        // the view has a different type.
        target.mRvVideoList = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'mRvVideoList'", RecyclerView.class);
        target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'mRlEmpty'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompetitionDetailIsOverFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvVideoList = null;
        target.mRlEmpty = null;
    }
}
