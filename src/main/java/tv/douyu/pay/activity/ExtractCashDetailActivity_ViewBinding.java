/*
 * Binds ExtractCashDetailActivity's RecyclerView field from a root view and clears it again on
 * unbind, which can run only once.
 */
package tv.douyu.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class ExtractCashDetailActivity_ViewBinding implements Unbinder {
  private ExtractCashDetailActivity target;

  @UiThread
  public ExtractCashDetailActivity_ViewBinding(ExtractCashDetailActivity target) {
    // Searches from the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtractCashDetailActivity_ViewBinding(ExtractCashDetailActivity target, View source) {
    this.target = target;

    // Throws if rv_detail is missing or is not a RecyclerView.
    target.mRvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'mRvDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtractCashDetailActivity target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvDetail = null;
  }
}
