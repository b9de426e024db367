/*
 * Binds the footer holder's TextView from the row's inflated view and, on unbind, releases both
 * that reference and the holder, as a ButterKnife Unbinder.
 */
package tv.douyu.guess.mvc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvevia.task.R;

public class GuessKaipanDetailAdapter$FooterHolder_ViewBinding implements Unbinder {
  private GuessKaipanDetailAdapter.FooterHolder target;

  @UiThread
  public GuessKaipanDetailAdapter$FooterHolder_ViewBinding(GuessKaipanDetailAdapter.FooterHolder target,
      View source) {
    this.target = target;

    // Throws if the source has no tv_footer view or it is not a TextView, so the footer layout
    // must provide it.
    this.target.mTvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'mTvFooter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessKaipanDetailAdapter.FooterHolder target = this.target;
    // The first unbind nulls target, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFooter = null;
  }
}
