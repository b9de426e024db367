/*
 * Connects MedalDetailFragment's fields and click handlers to views found under a root view, and
 * disconnects them again. The constructor looks up each required view by id, casts it and assigns
 * it to the fragment. Six views also get a debouncing click listener that calls the matching
 * fragment method. Those clickable views are kept in private fields so unbind can clear their
 * listeners after it nulls the fragment's fields.
 */
package tv.douyu.features.medal_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.base.view.LoadingLayout;

public class MedalDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private MedalDetailFragment target;

  /**
   * Clickable views are kept only so unbind can remove their listeners. mLeft, mRight and mBack
   * have no matching field on the fragment.
   */
  private View viewBack;

  private View viewLeft;

  private View viewRight;

  private View viewShare;

  private View viewSeeAction;

  private View viewAdornContent;

  /**
   * Each lookup throws with the field or method name in its message when a required id is missing
   * from source or has the wrong type.
   */
  @UiThread
  public MedalDetailFragment_ViewBinding(final MedalDetailFragment target, View source) {
    this.target = target;

    // Reused for each clickable view so the same reference can be assigned to a field and given a
    // listener.
    View view;
    target.mPics = Utils.findRequiredViewAsType(source, R.id.mPics, "field 'mPics'", ViewPager.class);
    // This id comes from a different R class than the other ids.
    target.mTitle = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.live.R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mAchive = Utils.findRequiredViewAsType(source, R.id.mAchive, "field 'mAchive'", TextView.class);
    target.mData = Utils.findRequiredViewAsType(source, R.id.mData, "field 'mData'", TextView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.mScore, "field 'mScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mSeeAction, "field 'mSeeAction' and method 'seeAction'");
    target.mSeeAction = Utils.castView(view, R.id.mSeeAction, "field 'mSeeAction'", TextView.class);
    viewSeeAction = view;
    // The debouncing listener drops a click that arrives right after another one, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeAction();
      }
    });
    target.mAdorn = Utils.findRequiredViewAsType(source, R.id.mAdorn, "field 'mAdorn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mAdornContent, "field 'mAdornContent' and method 'adorn'");
    target.mAdornContent = view;
    viewAdornContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adorn();
      }
    });
    view = Utils.findRequiredView(source, R.id.mShare, "field 'mShare' and method 'share'");
    target.mShare = view;
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.mLeft, "method 'left'");
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left();
      }
    });
    view = Utils.findRequiredView(source, R.id.mRight, "method 'right'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
    view = Utils.findRequiredView(source, R.id.mBack, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Runs only once: a second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    MedalDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
 
    target.mPics = null;
    target.mTitle = null;
    target.mAchive = null;
    target.mData = null;
    target.mScore = null;
    target.mSeeAction = null;
    target.mAdorn = null;
    target.mAdornContent = null;
    target.mShare = null;
    target.mLoadingLayout = null;

    // Clearing the listeners means the views no longer reach the fragment through the anonymous
    // listener classes.
    viewSeeAction.setOnClickListener(null);
    viewSeeAction = null;
    viewAdornContent.setOnClickListener(null);
    viewAdornContent = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
