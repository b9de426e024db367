/*
 * Connects the fragment's mList field to the view with id R.id.mList in the inflated layout, and
 * clears it on unbind. Utils.findRequiredViewAsType fails if that view is missing or of another
 * type.
 */
package tv.douyu.features.first_publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class FirstPublishFragment_ViewBinding implements Unbinder {
  private FirstPublishFragment target;

  @UiThread
  public FirstPublishFragment_ViewBinding(FirstPublishFragment target, View source) {
    this.target = target;
    target.mList = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstPublishFragment target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, then nulls the fragment's view field.
    this.target = null;

    target.mList = null;
  }
}
