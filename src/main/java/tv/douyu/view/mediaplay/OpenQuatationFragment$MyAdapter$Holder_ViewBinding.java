/*
 * Connects each view field of the guess-list row holder to its view in the row layout, and
 * disconnects them again. The constructor runs when the holder calls ButterKnife.bind and looks up
 * every field by resource id under the given source view. Later, unbind nulls the same fields and
 * the stored holder, and it may be called only once per binding.
 */
package tv.douyu.view.mediaplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.view.view.PreSeekBar;
import tv.douyu.view.view.magicprogress.MagicProgressBar;

public class OpenQuatationFragment$MyAdapter$Holder_ViewBinding
  implements Unbinder
{
  /**
   * Holder whose fields this binding fills; it is null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private OpenQuatationFragment.MyAdapter.Holder target;

  /**
   * Each lookup is required: if an id is missing under source or the view has another type,
   * ButterKnife throws and names the quoted field, so the row layout and these ids must change
   * together.
   */
  @UiThread
  public OpenQuatationFragment$MyAdapter$Holder_ViewBinding(OpenQuatationFragment.MyAdapter.Holder target, View source)
  {
    this.target = target;
    // guessTitle holds the subject title; the A and B groups below mirror each other for the row's
    // two options.
    target.guessTitle = Utils.findRequiredViewAsType(source, R.id.guess_title, "field 'guessTitle'", TextView.class);
    target.guessTitleA = Utils.findRequiredViewAsType(source, R.id.guess_title_a, "field 'guessTitleA'", TextView.class);
    target.guessOddsA = Utils.findRequiredViewAsType(source, R.id.guess_odds_a, "field 'guessOddsA'", TextView.class);
    target.guessNumA = Utils.findRequiredViewAsType(source, R.id.guess_num_a, "field 'guessNumA'", MagicProgressBar.class);
    target.guessA = Utils.findRequiredViewAsType(source, R.id.guess_a, "field 'guessA'", RelativeLayout.class);
    target.guessTitleB = Utils.findRequiredViewAsType(source, R.id.guess_title_b, "field 'guessTitleB'", TextView.class);
    target.guessOddsB = Utils.findRequiredViewAsType(source, R.id.guess_odds_b, "field 'guessOddsB'", TextView.class);
    target.guessNumB = Utils.findRequiredViewAsType(source, R.id.guess_num_b, "field 'guessNumB'", MagicProgressBar.class);
    target.guessB = Utils.findRequiredViewAsType(source, R.id.guess_b, "field 'guessB'", RelativeLayout.class);
    target.oddsSeekbar = Utils.findRequiredViewAsType(source, R.id.odds_seekbar, "field 'oddsSeekbar'", PreSeekBar.class);
    target.baseDecrease = Utils.findRequiredViewAsType(source, R.id.base_decrease, "field 'baseDecrease'", ImageView.class);
    target.baseIncrease = Utils.findRequiredViewAsType(source, R.id.base_increase, "field 'baseIncrease'", ImageView.class);
    target.bettingLayout = Utils.findRequiredViewAsType(source, R.id.betting_layout, "field 'bettingLayout'", LinearLayout.class);
    // The masks and dividers are stored as plain View, so only their presence is checked, not
    // their type.
    target.guessAMask = Utils.findRequiredView(source, R.id.guess_a_mask, "field 'guessAMask'");
    target.guessBMask = Utils.findRequiredView(source, R.id.guess_b_mask, "field 'guessBMask'");
    target.baseNum = Utils.findRequiredViewAsType(source, R.id.base_num, "field 'baseNum'", TextView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    target.guessContainer = Utils.findRequiredViewAsType(source, R.id.guess_container, "field 'guessContainer'", RelativeLayout.class);
    target.dividerA = Utils.findRequiredView(source, R.id.divider_a, "field 'dividerA'");
    target.dividerB = Utils.findRequiredView(source, R.id.divider_b, "field 'dividerB'");
    target.guessCurrencyA = Utils.findRequiredViewAsType(source, R.id.guess_currency_a, "field 'guessCurrencyA'", TextView.class);
    target.guessCurrencyB = Utils.findRequiredViewAsType(source, R.id.guess_currency_b, "field 'guessCurrencyB'", TextView.class);
  }

  /**
   * Must run on a holder bound by this instance; it drops the holder's references to its row views
   * while the holder object itself stays usable.
   */
  @Override
  @CallSuper
  public void unbind()
  {
    OpenQuatationFragment.MyAdapter.Holder target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call fails at the guard above instead of nulling
    // everything again.
    this.target = null;
    target.guessTitle = null;
    target.guessTitleA = null;
    target.guessOddsA = null;
    target.guessNumA = null;
    target.guessA = null;
    target.guessTitleB = null;
    target.guessOddsB = null;
    target.guessNumB = null;
    target.guessB = null;
    target.oddsSeekbar = null;
    target.baseDecrease = null;
    target.baseIncrease = null;
    target.bettingLayout = null;
    target.guessAMask = null;
    target.guessBMask = null;
    target.baseNum = null;
    target.commit = null;
    target.guessContainer = null;
    target.dividerA = null;
    target.dividerB = null;
    target.guessCurrencyA = null;
    target.guessCurrencyB = null;
  }
}
