/*
 * Binds six views of the guess fragment and sends clicks on two of them, guess_help and
 * guess_userinfo_layout, to the shared onViewClicked method, which must tell them apart by view.
 * The two clickable views are also kept here, so unbind can remove their listeners after the
 * fragment's fields are nulled. unbind works once and throws if called again.
 */
package tv.douyu.guess.mvc.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.view.GuessADView;

public class GuessFragment_ViewBinding implements Unbinder {
  private GuessFragment target;

  private View guessHelpView;

  private View guessUserinfoLayoutView;

  @UiThread
  public GuessFragment_ViewBinding(final GuessFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.guess_help, "field 'mGuessHelp' and method 'onViewClicked'");
    target.mGuessHelp = Utils.castView(view, R.id.guess_help, "field 'mGuessHelp'", TextView.class);
    guessHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mGuessHolder = Utils.findRequiredViewAsType(source, R.id.guess_place_holder, "field 'mGuessHolder'", FrameLayout.class);
    target.mGUessADView = Utils.findRequiredViewAsType(source, R.id.guess_ad, "field 'mGUessADView'", GuessADView.class);
    // view_empty is bound as a plain View without a type check, unlike the typed lookups around
    // it.
    target.mViewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'mViewEmpty'");
    // Despite its name, guess_userinfo_layout must be a TextView, because castView throws
    // IllegalStateException for any other type.
    view = Utils.findRequiredView(source, R.id.guess_userinfo_layout, "field 'mGuessUserinfoLayout' and method 'onViewClicked'");
    target.mGuessUserinfoLayout = Utils.castView(view, R.id.guess_userinfo_layout, "field 'mGuessUserinfoLayout'", TextView.class);
    guessUserinfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.guessUserName = Utils.findRequiredViewAsType(source, R.id.guess_user_name, "field 'guessUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuessHelp = null;
    target.mGuessHolder = null;
    target.mGUessADView = null;
    target.mViewEmpty = null;
    target.mGuessUserinfoLayout = null;
    target.guessUserName = null;

    // Listener removal comes last and goes through the saved views, because the fragment's fields
    // were just cleared.
    guessHelpView.setOnClickListener(null);
    guessHelpView = null;
    guessUserinfoLayoutView.setOnClickListener(null);
    guessUserinfoLayoutView = null;
  }
}
