/*
 * Binds the fourteen views of one two-option row: for each side a title, odds text, currency text,
 * MagicProgressBar, divider, container and selected mark. unbind nulls all of them. The fields are
 * filled in layout-id order rather than grouped by side, but each id is looked up on its own, so
 * the order carries no dependency.
 */
package tv.douyu.guess.mvc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.view.view.magicprogress.MagicProgressBar;

/**
 * Binds the option pair row (guess_landscape_item_one) of the guess list.
 */
public class GuessListFragment$MyAdapter$BaseHolder_ViewBinding implements Unbinder {
    private GuessListFragment.MyAdapter.BaseHolder target;

    @UiThread
    public GuessListFragment$MyAdapter$BaseHolder_ViewBinding(GuessListFragment.MyAdapter.BaseHolder target, View source) {
        // source must be the already-inflated row, because every id is searched for in it right
        // away.
        this.target = target;

        target.guessTitleA = Utils.findRequiredViewAsType(source, R.id.guess_title_a, "field 'guessTitleA'", TextView.class);
        target.guessOddsA = Utils.findRequiredViewAsType(source, R.id.guess_odds_a, "field 'guessOddsA'", TextView.class);
        target.guessCurrencyA = Utils.findRequiredViewAsType(source, R.id.guess_currency_a, "field 'guessCurrencyA'", TextView.class);
        // guess_num_a and guess_num_b are typed MagicProgressBar, so the layout must use that view
        // class at those ids or the type check throws IllegalStateException.
        target.guessNumA = Utils.findRequiredViewAsType(source, R.id.guess_num_a, "field 'guessNumA'", MagicProgressBar.class);
        target.guessA = Utils.findRequiredViewAsType(source, R.id.guess_a, "field 'guessA'", RelativeLayout.class);
        target.guessTitleB = Utils.findRequiredViewAsType(source, R.id.guess_title_b, "field 'guessTitleB'", TextView.class);
        target.guessOddsB = Utils.findRequiredViewAsType(source, R.id.guess_odds_b, "field 'guessOddsB'", TextView.class);
        target.guessCurrencyB = Utils.findRequiredViewAsType(source, R.id.guess_currency_b, "field 'guessCurrencyB'", TextView.class);
        // The dividers are bound as plain Views, so any view class is accepted at divider_a and
        // divider_b.
        target.dividerA = Utils.findRequiredView(source, R.id.divider_a, "field 'dividerA'");
        target.dividerB = Utils.findRequiredView(source, R.id.divider_b, "field 'dividerB'");
        target.guessNumB = Utils.findRequiredViewAsType(source, R.id.guess_num_b, "field 'guessNumB'", MagicProgressBar.class);
        target.guessB = Utils.findRequiredViewAsType(source, R.id.guess_b, "field 'guessB'", RelativeLayout.class);
        target.selectedA = Utils.findRequiredViewAsType(source, R.id.selected_a, "field 'selectedA'", ImageView.class);
        target.selectedB = Utils.findRequiredViewAsType(source, R.id.selected_b, "field 'selectedB'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuessListFragment.MyAdapter.BaseHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first turns a second unbind into an IllegalStateException rather than a
        // repeat of the nulling below.
        this.target = null;

        target.guessTitleA = null;
        target.guessOddsA = null;
        target.guessCurrencyA = null;
        target.guessNumA = null;
        target.guessA = null;
        target.guessTitleB = null;
        target.guessOddsB = null;
        target.guessCurrencyB = null;
        target.dividerA = null;
        target.dividerB = null;
        target.guessNumB = null;
        target.guessB = null;
        target.selectedA = null;
        target.selectedB = null;
    }
}
