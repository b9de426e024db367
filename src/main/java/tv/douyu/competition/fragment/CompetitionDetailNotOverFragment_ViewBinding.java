/*
 * Binds the fragment's title indicator and pager fields to views found by id under the given root,
 * and clears them again on unbind. The constructor throws if either view is missing or has the
 * wrong type, and unbind may run only once.
 */
package tv.douyu.competition.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CompetitionDetailNotOverFragment_ViewBinding implements Unbinder {
  private CompetitionDetailNotOverFragment target;

  @UiThread
  public CompetitionDetailNotOverFragment_ViewBinding(CompetitionDetailNotOverFragment target,
      View source) {
    this.target = target;

    target.mViTitle = Utils.findRequiredViewAsType(source, R.id.vi_title, "field 'mViTitle'", MagicIndicator.class);
    target.mVpCompetition = Utils.findRequiredViewAsType(source, R.id.vp_competition, "field 'mVpCompetition'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionDetailNotOverFragment target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViTitle = null;
    target.mVpCompetition = null;
  }
}
