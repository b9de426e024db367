/*
 * Binds the tab strip and the ViewPager of GuessManagerActivity from a root view. The root
 * defaults to the window decor view. A missing id or a wrong view type throws during binding.
 * unbind clears both fields and throws if it is called again.
 */
package tv.douyu.guess.mvc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

import tv.douyu.view.view.PagerSlidingTabStrip;

public class GuessManagerActivity_ViewBinding implements Unbinder {
  private GuessManagerActivity target;

  @UiThread
  public GuessManagerActivity_ViewBinding(GuessManagerActivity target) {
    // Uses the whole window as the search root, so both views must already be inflated when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuessManagerActivity_ViewBinding(GuessManagerActivity target, View source) {
    this.target = target;

    target.mViTitle = Utils.findRequiredViewAsType(source, R.id.vi_title, "field 'mViTitle'", PagerSlidingTabStrip.class);
    target.mVpGuess = Utils.findRequiredViewAsType(source, R.id.vp_guess, "field 'mVpGuess'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessManagerActivity target = this.target;
    // Clearing target first marks the binding as used, so any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViTitle = null;
    target.mVpGuess = null;
  }
}
