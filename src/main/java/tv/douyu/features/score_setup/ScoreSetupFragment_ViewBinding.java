/*
 * Wires a ScoreSetupFragment to its root view: ten view fields are looked up and assigned, the
 * start text doubles as a click target for start(), and the back button is wired to finish().
 * Clicks pass through debouncing listeners. unbind nulls every field, detaches both listeners and
 * may run only once, because this.target doubles as the bound flag.
 */
package tv.douyu.features.score_setup;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

public class ScoreSetupFragment_ViewBinding implements Unbinder {
  private ScoreSetupFragment target;

  /**
   * Same view as target.mStart, kept here so unbind can detach its listener after the fragment
   * field is cleared.
   */
  private View startButton;

  /**
   * The back button has no fragment field, so this reference is the only way unbind reaches it.
   */
  private View finishButton;

  @UiThread
  public ScoreSetupFragment_ViewBinding(ScoreSetupFragment target, View source) {
    this.target = target;
    target.mScore = Utils.findRequiredViewAsType(source, R.id.mScore, "field 'mScore'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.mTime, "field 'mTime'", TextView.class);
    // One lookup serves both the field and the click method; the description names both so a
    // missing view's error reports both uses.
    View view = Utils.findRequiredView(source, R.id.mStart, "field 'mStart' and method 'start'");
    target.mStart = Utils.castView(view, R.id.mStart, "field 'mStart'", TextView.class);
    startButton = view;
    // The listener captures the constructor's target parameter, so it keeps calling into the
    // fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.start();
      }
    });
    target.name1 = Utils.findRequiredViewAsType(source, R.id.mFirstTeamName, "field 'name1'", EditText.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.mSecondTeamName, "field 'name2'", EditText.class);
    target.score1 = Utils.findRequiredViewAsType(source, R.id.mFirstText, "field 'score1'", TextView.class);
    target.score2 = Utils.findRequiredViewAsType(source, R.id.mSecondText, "field 'score2'", TextView.class);
    target.yulanName1 = Utils.findRequiredViewAsType(source, R.id.mFirstTeam, "field 'yulanName1'", TextView.class);
    target.yulanName2 = Utils.findRequiredViewAsType(source, R.id.mSecondTeam, "field 'yulanName2'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'finish'");
    this.finishButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreSetupFragment target = this.target;
    if (target != null) {
      this.target = null;
      target.mScore = null;
      target.mTime = null;
      target.mStart = null;
      target.name1 = null;
      target.name2 = null;
      target.score1 = null;
      target.score2 = null;
      target.yulanName1 = null;
      target.yulanName2 = null;
      target.mTitle = null;
      // Listeners are removed before the references are dropped, so these views stop holding and
      // calling the fragment.
      View view = this.startButton;
      view.setOnClickListener(null);
      this.startButton = null;
      view = this.finishButton;
      view.setOnClickListener(null);
      this.finishButton = null;
      return;
    }
    // Reached on a second unbind, because the first one set this.target to null.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
