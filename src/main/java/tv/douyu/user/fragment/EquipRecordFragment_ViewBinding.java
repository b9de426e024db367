/*
 * Binds the two view fields of EquipRecordFragment from a root view and clears them again. The
 * constructor looks up consume_list and empty_view as required views of the expected types. unbind
 * nulls both fields and drops the target.
 */
package tv.douyu.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PtrRecyclerView;
import com.tencent.tv.qie.R;

public class EquipRecordFragment_ViewBinding implements Unbinder {
  private EquipRecordFragment target;

  @UiThread
  public EquipRecordFragment_ViewBinding(EquipRecordFragment target, View source) {
    this.target = target;

    target.mConsumeList = Utils.findRequiredViewAsType(source, R.id.consume_list, "field 'mConsumeList'", PtrRecyclerView.class);
    target.mEmptyData = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipRecordFragment target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConsumeList = null;
    target.mEmptyData = null;
  }
}
