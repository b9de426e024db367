/*
 * Wires the guess widget's layout to its fields and sends clicks on the help, main and charge
 * views to its onClick. Each lookup is required, so a missing id or a wrong view type fails at
 * bind time. The click views are kept so that unbind can remove their listeners.
 */
package tv.douyu.view.mediaplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UIPlayerGuessWidget_ViewBinding implements Unbinder {
  private UIPlayerGuessWidget target;

  /**
   * Held only so unbind can detach the listener. guessHelpView and guessMainView do the same for
   * views that have no field in the widget.
   */
  private View guessChargeView;

  private View guessHelpView;

  private View guessMainView;

  @UiThread
  public UIPlayerGuessWidget_ViewBinding(UIPlayerGuessWidget target) {
    this(target, target);
  }

  @UiThread
  public UIPlayerGuessWidget_ViewBinding(final UIPlayerGuessWidget target, View source) {
    this.target = target;

    View view;
    target.guessPager =
        Utils.findRequiredViewAsType(source, R.id.guess_viewpager, "field 'guessPager'", ViewPager.class);
    target.guessMoney = Utils.findRequiredViewAsType(source, R.id.guess_money, "field 'guessMoney'", TextView.class);
    // The charge view is both a field and a click source, so it is found once, cast for the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.guess_charge, "field 'guessCharge' and method 'onClick'");
    target.guessCharge = Utils.castView(view, R.id.guess_charge, "field 'guessCharge'", TextView.class);
    guessChargeView = view;
    // Debouncing listeners forward through doClick, so clicks in quick succession are dropped
    // until the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.magicIndicator =
        Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.guess_help, "method 'onClick'");
    guessHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.guess_main, "method 'onClick'");
    guessMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UIPlayerGuessWidget target = this.target;
    // target is nulled first, so a second unbind throws instead of running on fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guessPager = null;
    target.guessMoney = null;
    target.guessCharge = null;
    target.magicIndicator = null;

    // The listeners capture target, so removing them stops the views from holding the widget after
    // unbind.
    guessChargeView.setOnClickListener(null);
    guessChargeView = null;
    guessHelpView.setOnClickListener(null);
    guessHelpView = null;
    guessMainView.setOnClickListener(null);
    guessMainView = null;
  }
}
