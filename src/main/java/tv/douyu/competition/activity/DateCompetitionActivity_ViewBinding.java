/*
 * Binds DateCompetitionActivity's competitionList from a view tree and clears it on unbind. The
 * one-argument constructor uses the activity window's decor view as the source, so the content
 * view must already be set. unbind() may be called only once; a second call throws
 * IllegalStateException.
 */
package tv.douyu.competition.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.EmptyRecyclerView;
import com.tencent.tv.qie.R;

public class DateCompetitionActivity_ViewBinding implements Unbinder {
  private DateCompetitionActivity target;

  @UiThread
  public DateCompetitionActivity_ViewBinding(DateCompetitionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DateCompetitionActivity_ViewBinding(DateCompetitionActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if competition_list is missing or is not an
    // EmptyRecyclerView.
    target.competitionList = Utils.findRequiredViewAsType(source, R.id.competition_list, "field 'competitionList'", EmptyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateCompetitionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.competitionList = null;
  }
}
