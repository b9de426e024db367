/*
 * Binds the eight views of one two-sided option row: a title, odds text, container and selected
 * mark for side A, and the same for side B. unbind nulls them all. The two sides use mirrored ids
 * (guess_title_a and guess_title_b, and so on), so holder code can treat both halves alike.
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

/**
 * Binds the option pair row (guess_landscape_item_ball): title, odds, cell and mark of each side.
 */
public class GuessBallListFragment$MyAdapter$Holder_ViewBinding implements Unbinder {
    private GuessBallListFragment.MyAdapter.Holder target;

    @UiThread
    public GuessBallListFragment$MyAdapter$Holder_ViewBinding(GuessBallListFragment.MyAdapter.Holder target, View source) {
        this.target = target;

        target.guessTitleA = Utils.findRequiredViewAsType(source, R.id.guess_title_a, "field 'guessTitleA'", TextView.class);
        target.guessOddsA = Utils.findRequiredViewAsType(source, R.id.guess_odds_a, "field 'guessOddsA'", TextView.class);
        target.guessA = Utils.findRequiredViewAsType(source, R.id.guess_a, "field 'guessA'", RelativeLayout.class);
        target.guessTitleB = Utils.findRequiredViewAsType(source, R.id.guess_title_b, "field 'guessTitleB'", TextView.class);
        target.guessOddsB = Utils.findRequiredViewAsType(source, R.id.guess_odds_b, "field 'guessOddsB'", TextView.class);
        target.guessB = Utils.findRequiredViewAsType(source, R.id.guess_b, "field 'guessB'", RelativeLayout.class);
        // selected_a and selected_b are ImageViews. Their lookup order has no effect, but each id
        // must exist in the row layout or construction throws IllegalStateException.
        target.selectedA = Utils.findRequiredViewAsType(source, R.id.selected_a, "field 'selectedA'", ImageView.class);
        target.selectedB = Utils.findRequiredViewAsType(source, R.id.selected_b, "field 'selectedB'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuessBallListFragment.MyAdapter.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // From here on the binding is spent: the target reference is gone, so calling unbind again
        // throws.
        this.target = null;

        target.guessTitleA = null;
        target.guessOddsA = null;
        target.guessA = null;
        target.guessTitleB = null;
        target.guessOddsB = null;
        target.guessB = null;
        target.selectedA = null;
        target.selectedB = null;
    }
}
