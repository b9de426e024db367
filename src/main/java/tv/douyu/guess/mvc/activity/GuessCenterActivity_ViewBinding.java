/*
 * ButterKnife binding for GuessCenterActivity: it looks up the three required views by id in a
 * source view, stores them in the activity's fields and nulls them again on unbind.
 */
package tv.douyu.guess.mvc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class GuessCenterActivity_ViewBinding implements Unbinder {
  private GuessCenterActivity target;

  @UiThread
  public GuessCenterActivity_ViewBinding(GuessCenterActivity target) {
    // The window's decor view is used as the source, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuessCenterActivity_ViewBinding(GuessCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or of the wrong type, naming the field in
    // the message.
    target.mLlMineGuess = Utils.findRequiredViewAsType(source, R.id.ll_mine_guess, "field 'mLlMineGuess'", LinearLayout.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mLlGuessMall = Utils.findRequiredViewAsType(source, R.id.ll_guess_mall, "field 'mLlGuessMall'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessCenterActivity target = this.target;
    // Unbinding works only once: target is cleared below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlMineGuess = null;
    target.mFlContainer = null;
    target.mLlGuessMall = null;
  }
}
