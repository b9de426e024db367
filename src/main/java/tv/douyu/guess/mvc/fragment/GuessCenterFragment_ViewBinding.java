/*
 * Finds the fragment's recycler and swipe container by id in the given root view. It fails if
 * either is absent or of the wrong type. `unbind` nulls both fields and drops the target.
 */
package tv.douyu.guess.mvc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class GuessCenterFragment_ViewBinding implements Unbinder {
  private GuessCenterFragment target;

  @UiThread
  public GuessCenterFragment_ViewBinding(GuessCenterFragment target, View source) {
    this.target = target;

    target.mRvGuessList = Utils.findRequiredViewAsType(source, R.id.rv_guess_list, "field 'mRvGuessList'", RecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessCenterFragment target = this.target;
    // A second `unbind` throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGuessList = null;
    target.mSwipeContainer = null;
  }
}
