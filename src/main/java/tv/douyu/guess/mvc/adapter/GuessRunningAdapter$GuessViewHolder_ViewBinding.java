/*
 * Binds seven TextViews from a row view into a GuessRunningAdapter.GuessViewHolder and later
 * clears them again. The constructor looks up each view by resource id and stores the holder.
 * unbind nulls the same seven fields and may run only once per binding.
 */
package tv.douyu.guess.mvc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

public class GuessRunningAdapter$GuessViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder; unbind sets it to null, and that null is what marks
   * the binding as cleared.
   */
  private GuessRunningAdapter.GuessViewHolder target;

  @UiThread
  public GuessRunningAdapter$GuessViewHolder_ViewBinding(GuessRunningAdapter.GuessViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not a TextView; the
    // quoted field name appears in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvOptionOne = Utils.findRequiredViewAsType(source, R.id.tv_option_one, "field 'mTvOptionOne'", TextView.class);
    target.mTvJiesuan = Utils.findRequiredViewAsType(source, R.id.tv_jiesuan, "field 'mTvJiesuan'", TextView.class);
    target.mTvOptionTwo = Utils.findRequiredViewAsType(source, R.id.tv_option_two, "field 'mTvOptionTwo'", TextView.class);
    target.mTvLiuju = Utils.findRequiredViewAsType(source, R.id.tv_liuju, "field 'mTvLiuju'", TextView.class);
    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'mTvPeople'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessRunningAdapter.GuessViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDate = null;
    target.mTvOptionOne = null;
    target.mTvJiesuan = null;
    target.mTvOptionTwo = null;
    target.mTvLiuju = null;
    target.mTvPeople = null;
  }
}
