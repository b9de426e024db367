/*
 * Connects the popup's nine view fields to the views with matching ids in the inflated layout, and
 * clears them again on unbind.
 */
package tv.douyu.guess.mvc.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class GuessOpenQuatationWindow_ViewBinding implements Unbinder {
  private GuessOpenQuatationWindow target;

  @UiThread
  public GuessOpenQuatationWindow_ViewBinding(GuessOpenQuatationWindow target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the layout or
    // the view is of another type, so a layout change shows up as soon as the popup is built.
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.oddsDecrease = Utils.findRequiredViewAsType(source, R.id.odds_decrease, "field 'oddsDecrease'", ImageView.class);
    target.oddsNum = Utils.findRequiredViewAsType(source, R.id.odds_num, "field 'oddsNum'", TextView.class);
    target.oddsIncrease = Utils.findRequiredViewAsType(source, R.id.odds_increase, "field 'oddsIncrease'", ImageView.class);
    target.baseDecrease = Utils.findRequiredViewAsType(source, R.id.base_decrease, "field 'baseDecrease'", ImageView.class);
    target.baseNum = Utils.findRequiredViewAsType(source, R.id.base_num, "field 'baseNum'", TextView.class);
    target.baseIncrease = Utils.findRequiredViewAsType(source, R.id.base_increase, "field 'baseIncrease'", ImageView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    target.bettingLayout = Utils.findRequiredViewAsType(source, R.id.betting_layout, "field 'bettingLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessOpenQuatationWindow target = this.target;
    // A second unbind is rejected instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what lets a repeated unbind be caught by the check above.
    this.target = null;

    // Setting each field to null drops the popup's references to the views.
    target.close = null;
    target.oddsDecrease = null;
    target.oddsNum = null;
    target.oddsIncrease = null;
    target.baseDecrease = null;
    target.baseNum = null;
    target.baseIncrease = null;
    target.commit = null;
    target.bettingLayout = null;
  }
}
