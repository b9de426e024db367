/*
 * Connects CompetitionAnchorFragment's three view fields to a root view and later clears them. The
 * constructor looks up each id and assigns the match to the fragment, and unbind nulls the same
 * fields. target records whether the bindings are live, so a second unbind throws.
 */
package tv.douyu.competition.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class CompetitionAnchorFragment_ViewBinding
implements Unbinder {
    private CompetitionAnchorFragment target;

    @UiThread
    public CompetitionAnchorFragment_ViewBinding(CompetitionAnchorFragment competitionAnchorFragment, View view) {
        this.target = competitionAnchorFragment;
        // Throws if the id is absent or the view has another type; the description string names
        // the field in that error.
        competitionAnchorFragment.mRvAnchor = Utils.findRequiredViewAsType(view, R.id.rv_anchor, "field 'mRvAnchor'", RecyclerView.class);
        competitionAnchorFragment.mLlEmpty = Utils.findRequiredViewAsType(view, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
        competitionAnchorFragment.mNsNoData = Utils.findRequiredViewAsType(view, R.id.ns_no_data, "field 'mNsNoData'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompetitionAnchorFragment competitionAnchorFragment = this.target;
        if (competitionAnchorFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any repeated unbind fails the null check above.
        this.target = null;
        competitionAnchorFragment.mRvAnchor = null;
        competitionAnchorFragment.mLlEmpty = null;
        competitionAnchorFragment.mNsNoData = null;
    }
}
