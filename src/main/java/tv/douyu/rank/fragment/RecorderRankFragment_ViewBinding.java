/*
 * A ButterKnife binder for RecorderRankFragment. The constructor looks up three views in the
 * inflated layout and stores them in the fragment's package-private fields. unbind nulls them
 * again. A binder can be unbound only once.
 */
package tv.douyu.rank.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.EmptyRecyclerView;
import com.tencent.tv.qie.live.R;

public class RecorderRankFragment_ViewBinding implements Unbinder {
    private RecorderRankFragment target;

    @UiThread
    public RecorderRankFragment_ViewBinding(RecorderRankFragment target, View source) {
        this.target = target;

        // A required lookup throws if the id is absent or the view has a different type, so the
        // layout must provide all three views.
        target.mRankList = Utils.findRequiredViewAsType(source, R.id.rank_list, "field 'mRankList'", EmptyRecyclerView.class);
        target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.tint_empty_img, "field 'mEmptyImg'", ImageView.class);
        target.mRankEmptyLayout = Utils.findRequiredViewAsType(source, R.id.rank_empty_layout, "field 'mRankEmptyLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecorderRankFragment target = this.target;
        // The first unbind nulls target, so a second call fails here instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRankList = null;
        target.mEmptyImg = null;
        target.mRankEmptyLayout = null;
    }
}
