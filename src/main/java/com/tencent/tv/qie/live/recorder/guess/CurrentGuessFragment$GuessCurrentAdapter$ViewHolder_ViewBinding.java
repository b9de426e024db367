/*
 * Assigns the eight TextViews of a running-guess row holder from the row view when the binding is
 * constructed, and nulls the same eight in unbind(). The binding keeps the holder only until
 * unbind(), which throws if it is called twice.
 */
package com.tencent.tv.qie.live.recorder.guess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

/**
 * Binds the views of one running guess row.
 */
public class CurrentGuessFragment$GuessCurrentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CurrentGuessFragment.GuessCurrentAdapter.ViewHolder target;

  @UiThread
  public CurrentGuessFragment$GuessCurrentAdapter$ViewHolder_ViewBinding(
      CurrentGuessFragment.GuessCurrentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view that is not a TextView, throws, and the
    // quoted field name appears in the message.
    target.countDown = Utils.findRequiredViewAsType(source, R.id.guess_list_remaining_time, "field 'countDown'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOptionOne = Utils.findRequiredViewAsType(source, R.id.tv_option_one, "field 'tvOptionOne'", TextView.class);
    target.tvOptionTwo = Utils.findRequiredViewAsType(source, R.id.tv_option_two, "field 'tvOptionTwo'", TextView.class);
    target.peopleTv = Utils.findRequiredViewAsType(source, R.id.people_tv, "field 'peopleTv'", TextView.class);
    target.reuseTv = Utils.findRequiredViewAsType(source, R.id.reuse_tv, "field 'reuseTv'", TextView.class);
    target.guessJiesuan = Utils.findRequiredViewAsType(source, R.id.guess_jiesuan, "field 'guessJiesuan'", TextView.class);
    target.platformHint = Utils.findRequiredViewAsType(source, R.id.platform_hint, "field 'platformHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentGuessFragment.GuessCurrentAdapter.ViewHolder target = this.target;
    // Reached on a second unbind(), because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields that the constructor assigned.
    target.countDown = null;
    target.tvTitle = null;
    target.tvOptionOne = null;
    target.tvOptionTwo = null;
    target.peopleTv = null;
    target.reuseTv = null;
    target.guessJiesuan = null;
    target.platformHint = null;
  }
}
