/*
 * Finds the list and empty views by id in the fragment's root and assigns them to its fields;
 * unbind sets both to null. A second unbind on the same binding throws, because the target
 * reference is cleared on the first call.
 */
package tv.douyu.features.medal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.tencent.tv.qie.R;

public class MedalFragment_ViewBinding implements Unbinder {
  private MedalFragment target;

  @UiThread
  public MedalFragment_ViewBinding(MedalFragment target, View source) {
    this.target = target;

    // Butter Knife's required lookups throw when the id is missing from the layout.
    target.mEpoxy = Utils.findRequiredViewAsType(source, R.id.mEpoxy, "field 'mEpoxy'", EpoxyRecyclerView.class);
    target.mNoData = Utils.findRequiredView(source, R.id.mNoData, "field 'mNoData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MedalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEpoxy = null;
    target.mNoData = null;
  }
}
