/*
 * Looks up four child views of a list row by resource id and stores them in the row holder's
 * fields, keeping the holder so that a later unbind call can null those same fields, which lets
 * the views be released.
 */
package tv.douyu.guess.mvc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class GuessCompetitionAdapter$CompetitionViewHolder_ViewBinding implements Unbinder {
  private GuessCompetitionAdapter.CompetitionViewHolder target;

  @UiThread
  public GuessCompetitionAdapter$CompetitionViewHolder_ViewBinding(GuessCompetitionAdapter.CompetitionViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, and the quoted
    // field name appears in the error.
    target.guessTitle = Utils.findRequiredViewAsType(source, R.id.guess_title, "field 'guessTitle'", TextView.class);
    target.guessHint = Utils.findRequiredViewAsType(source, R.id.totle_num, "field 'guessHint'", TextView.class);
    target.guessOptions = Utils.findRequiredViewAsType(source, R.id.guess_options, "field 'guessOptions'", RecyclerView.class);
    target.gotoOpen = Utils.findRequiredViewAsType(source, R.id.goto_open, "field 'gotoOpen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessCompetitionAdapter.CompetitionViewHolder target = this.target;
    // Because the target is nulled below, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guessTitle = null;
    target.guessHint = null;
    target.guessOptions = null;
    target.gotoOpen = null;
  }
}
