/*
 * Connects GuessAllFragment's view fields and click handler to the views under a given root. The
 * constructor looks up each required view, casts it, stores it on the target, and gives four
 * clickable views debouncing listeners that all call onViewClicked. unbind undoes this by nulling
 * the fields and removing the listeners; it can run only once, and a second call throws
 * IllegalStateException.
 */
package tv.douyu.guess.mvc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tencent.tv.qie.nbpk.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GuessAllFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value here means the bindings have already been released.
   */
  private GuessAllFragment target;

  /**
   * The clickable views are kept so unbind can remove the listeners set on them.
   */
  private View guessMallView;

  private View expertView;

  private View guessRankView;

  private View mineGuessView;

  @UiThread
  public GuessAllFragment_ViewBinding(final GuessAllFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and its
    // message includes the description string.
    target.mGuessPager = Utils.findRequiredViewAsType(source, R.id.guess_pager, "field 'mGuessPager'", ViewPager.class);
    view = Utils.findRequiredView(source, com.tencent.tv.qie.R.id.ll_guess_mall, "field 'mLlGuessMall' and method 'onViewClicked'");
    target.mLlGuessMall = Utils.castView(view, com.tencent.tv.qie.R.id.ll_guess_mall, "field 'mLlGuessMall'", LinearLayout.class);
    guessMallView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so fast taps do
    // not open a destination twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.pay.R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mGuessAppbar = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.guess_appbar_layout, "field 'mGuessAppbar'", AppBarLayout.class);
    target.statusView = Utils.findRequiredView(source, com.tencent.tv.qie.R.id.statusView, "field 'statusView'");
    view = Utils.findRequiredView(source, com.tencent.tv.qie.R.id.ll_expert, "field 'llExpert' and method 'onViewClicked'");
    target.llExpert = Utils.castView(view, com.tencent.tv.qie.R.id.ll_expert, "field 'llExpert'", LinearLayout.class);
    expertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mGuessBanner = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.banner_pager, "field 'mGuessBanner'", ConvenientBanner.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, com.torvevia.task.R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.mHeader = Utils.findRequiredView(source, com.tencent.tv.qie.R.id.l_header, "field 'mHeader'");
    // guess_rank and ll_mine_guess have no field on the fragment, only the click handler, so the
    // only references to them are kept here.
    view = Utils.findRequiredView(source, com.tencent.tv.qie.R.id.guess_rank, "method 'onViewClicked'");
    guessRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.tencent.tv.qie.R.id.ll_mine_guess, "method 'onViewClicked'");
    mineGuessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessAllFragment target = this.target;
    // Prevents a second unbind, which would otherwise fail on the listener views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree once the bindings
    // are released.
    target.mGuessPager = null;
    target.mLlGuessMall = null;
    target.mMagicIndicator = null;
    target.mGuessAppbar = null;
    target.statusView = null;
    target.llExpert = null;
    target.mGuessBanner = null;
    target.mToolbar = null;
    target.mHeader = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the fragment.
    guessMallView.setOnClickListener(null);
    guessMallView = null;
    expertView.setOnClickListener(null);
    expertView = null;
    guessRankView.setOnClickListener(null);
    guessRankView = null;
    mineGuessView.setOnClickListener(null);
    mineGuessView = null;
  }
}
