/*
 * Links a guess row's GuessOptionView (guess_option) and its guess_right ImageView to the fields
 * of GuessAdapter's holder. The constructor throws if either view is missing or has another type.
 * unbind nulls both fields and then the target, so a second unbind call throws.
 */
package tv.douyu.guess.mvc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.guess.mvc.customview.GuessOptionView;

public class GuessAdapter$GuessViewHolder_ViewBinding implements Unbinder {
  private GuessAdapter.GuessViewHolder target;

  @UiThread
  public GuessAdapter$GuessViewHolder_ViewBinding(GuessAdapter.GuessViewHolder target, View source) {
    this.target = target;

    target.mGuessOption = Utils.findRequiredViewAsType(source, R.id.guess_option, "field 'mGuessOption'", GuessOptionView.class);
    target.mGuessRight = Utils.findRequiredViewAsType(source, R.id.guess_right, "field 'mGuessRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessAdapter.GuessViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGuessOption = null;
    target.mGuessRight = null;

    this.target = null;
  }
}
