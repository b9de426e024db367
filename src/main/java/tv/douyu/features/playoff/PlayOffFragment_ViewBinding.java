/*
 * Looks up the fragment's two lists, its loading wheel and its empty view in the given root view
 * and assigns them to the fragment's fields; unbind sets them back to null.
 */
package tv.douyu.features.playoff;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tencent.tv.qie.R;

public class PlayOffFragment_ViewBinding implements Unbinder {
  private PlayOffFragment fragment;

  @UiThread
  public PlayOffFragment_ViewBinding(PlayOffFragment fragment, View source) {
    this.fragment = fragment;

    // Each lookup is required: a missing id or a wrong view type throws, and the message names the
    // field.
    fragment.mLeft = Utils.findRequiredViewAsType(source, R.id.mLeft, "field 'mLeft'", RecyclerView.class);
    fragment.mRight = Utils.findRequiredViewAsType(source, R.id.mRight, "field 'mRight'", RecyclerView.class);
    fragment.mLoading = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoading'", ProgressWheel.class);
    fragment.mNoData = Utils.findRequiredView(source, R.id.mNoData, "field 'mNoData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayOffFragment fragment = this.fragment;
    // Unbinding twice throws, because the first call drops the fragment reference.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mLeft = null;
    fragment.mRight = null;
    fragment.mLoading = null;
    fragment.mNoData = null;
  }
}
