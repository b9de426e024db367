/*
 * Binds a MedalDetailFragment's pager, text views, loading layout and six clickable views, and
 * routes each click to a fragment method. The fragment also stores three of the clickable views
 * (mSeeAction, mAdornContent, mShare). Left, right and back exist only as listener registrations
 * held here. Every clickable view is kept in a binder field so unbind can remove its listener
 * after nulling the fragment's fields. A second unbind throws IllegalStateException.
 */
package com.tencent.tv.qie.usercenter.medal.medaldetail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.base.view.LoadingLayout;

public class MedalDetailFragment_ViewBinding implements Unbinder {
  private MedalDetailFragment target;

  /**
   * Each of these six fields holds a clicked view only so that unbind can clear its listener.
   */
  private View seeActionView;

  private View adornContentView;

  private View shareView;

  private View leftView;

  private View rightView;

  private View backView;

  @UiThread
  public MedalDetailFragment_ViewBinding(final MedalDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mPics = Utils.findRequiredViewAsType(source, R.id.mPics, "field 'mPics'", ViewPager.class);
    // The ids for mTitle and mLoadingLayout come from the live module's R class; the others come
    // from this package's R.
    target.mTitle = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.live.R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mAchive = Utils.findRequiredViewAsType(source, R.id.mAchive, "field 'mAchive'", TextView.class);
    target.mData = Utils.findRequiredViewAsType(source, R.id.mData, "field 'mData'", TextView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.mScore, "field 'mScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mSeeAction, "field 'mSeeAction' and method 'seeAction'");
    // castView checks that the looked-up view is a TextView before it is stored, and throws with
    // the field name if not. The same instance is then kept for unbinding.
    target.mSeeAction = Utils.castView(view, R.id.mSeeAction, "field 'mSeeAction'", TextView.class);
    seeActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seeAction();
      }
    });
    target.mAdorn = Utils.findRequiredViewAsType(source, R.id.mAdorn, "field 'mAdorn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mAdornContent, "field 'mAdornContent' and method 'adorn'");
    // mAdornContent and mShare are stored as plain Views without a cast, so any view type with
    // these ids is accepted.
    target.mAdornContent = view;
    adornContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.adorn();
      }
    });
    view = Utils.findRequiredView(source, R.id.mShare, "field 'mShare' and method 'share'");
    target.mShare = view;
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.live.R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    // mLeft, mRight and mBack only get click handlers; the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.mLeft, "method 'left'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.left();
      }
    });
    view = Utils.findRequiredView(source, R.id.mRight, "method 'right'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.right();
      }
    });
    view = Utils.findRequiredView(source, R.id.mBack, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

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

    // Clearing the listeners drops the references each anonymous listener holds to the fragment
    // through the captured target.
    seeActionView.setOnClickListener(null);
    seeActionView = null;
    adornContentView.setOnClickListener(null);
    adornContentView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
