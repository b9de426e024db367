/*
 * Binds views from a source view hierarchy to fields of a GuessSponsorFragment and routes clicks
 * on the create, time-increase and time-reduce views to the fragment's onViewClicked. The
 * constructor does all the binding. Afterwards unbind releases those fields and listeners, and it
 * may succeed only once.
 */
package tv.douyu.guess.mvc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

public class GuessSponsorFragment_ViewBinding implements Unbinder {
  private GuessSponsorFragment target;

  /**
   * Kept only so unbind can detach the click listener; the time-increase and time-reduce views are
   * held the same way, although the binding sets no fragment fields for them.
   */
  private View guessCreateView;

  private View timeIncreaseView;

  private View timeReduceView;

  @UiThread
  public GuessSponsorFragment_ViewBinding(final GuessSponsorFragment target, View source) {
    this.target = target;

    View view;
    target.guessTitle = Utils.findRequiredViewAsType(source, R.id.guess_title, "field 'guessTitle'", EditText.class);
    target.guessOne = Utils.findRequiredViewAsType(source, R.id.guess_one, "field 'guessOne'", EditText.class);
    target.guessTwo = Utils.findRequiredViewAsType(source, R.id.guess_two, "field 'guessTwo'", EditText.class);
    // The create view is both a field and a click source, so it is found once as a plain View and
    // then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.guess_create, "field 'guessCreate' and method 'onViewClicked'");
    target.guessCreate = Utils.castView(view, R.id.guess_create, "field 'guessCreate'", TextView.class);
    guessCreateView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another before clicks
    // are re-enabled on the main thread, so rapid taps don't call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.timeDuration = Utils.findRequiredViewAsType(source, R.id.time_duration, "field 'timeDuration'", EditText.class);
    view = Utils.findRequiredView(source, R.id.time_increase, "method 'onViewClicked'");
    timeIncreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_reduce, "method 'onViewClicked'");
    timeReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessSponsorFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guessTitle = null;
    target.guessOne = null;
    target.guessTwo = null;
    target.guessCreate = null;
    target.timeDuration = null;

    // Clearing the listeners drops the anonymous classes' captured reference to target, so the
    // views stop holding the fragment.
    guessCreateView.setOnClickListener(null);
    guessCreateView = null;
    timeIncreaseView.setOnClickListener(null);
    timeIncreaseView = null;
    timeReduceView.setOnClickListener(null);
    timeReduceView = null;
  }
}
