/*
 * A ButterKnife binder for WeekRankFragment. The constructor finds four views in the inflated
 * layout and assigns them to the fragment's fields. unbind clears the same four fields. A second
 * unbind call throws instead of clearing them again.
 */
package tv.douyu.rank.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.handmark.pulltorefresh.library.EmptyRecyclerView;
import com.tencent.tv.qie.live.R;

public class WeekRankFragment_ViewBinding implements Unbinder {
    private WeekRankFragment target;

    @UiThread
    public WeekRankFragment_ViewBinding(WeekRankFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of another type throws at bind time
        // rather than later in initView.
        target.rankList = Utils.findRequiredViewAsType(source, R.id.rank_list, "field 'rankList'", EmptyRecyclerView.class);
        target.rankEmptyLayout = Utils.findRequiredViewAsType(source, R.id.rank_empty_layout, "field 'rankEmptyLayout'", LinearLayout.class);
        target.tintEmptyImg = Utils.findRequiredViewAsType(source, R.id.tint_empty_img, "field 'tintEmptyImg'", TintImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TintTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeekRankFragment target = this.target;
        // The target is taken and nulled before the fields are cleared, which makes unbind work
        // exactly once per binder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rankList = null;
        target.rankEmptyLayout = null;
        target.tintEmptyImg = null;
        target.tvEmpty = null;
    }
}
