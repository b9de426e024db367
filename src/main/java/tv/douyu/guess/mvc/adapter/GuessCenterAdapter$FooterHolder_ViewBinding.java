/*
 * Looks up the footer TextView by id inside the given root view and stores it on the holder;
 * unbind later clears that field.
 */
package tv.douyu.guess.mvc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvevia.task.R;

public class GuessCenterAdapter$FooterHolder_ViewBinding implements Unbinder {
  private GuessCenterAdapter.FooterHolder target;

  @UiThread
  public GuessCenterAdapter$FooterHolder_ViewBinding(GuessCenterAdapter.FooterHolder target,
      View source) {
    this.target = target;

    target.mTvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'mTvFooter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessCenterAdapter.FooterHolder target = this.target;
    // unbind is one-shot: the first call nulls this.target, so any later call throws instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFooter = null;
  }
}
