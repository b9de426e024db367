/*
 * Binds the activity_main layout: a RelativeLayout root containing a FrameLayout, a LinearLayout,
 * a CustomerViewPage, two ViewStubs and a top view. inflate creates the tree and defers to bind,
 * which resolves each child by id and stops at the first one that is absent.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.common.view.CustomerViewPage;

import errors.BindingErrors;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final CustomerViewPage mainVp;

  /**
   * Both stubs are ViewStub placeholders. Once a stub is inflated it removes itself from the
   * hierarchy, so a later bind on the same root would not find it and would fail.
   */
  @NonNull
  public final ViewStub stubQieActBottmBar;

  @NonNull
  public final ViewStub stubQieNormalBottmBar;

  @NonNull
  public final View topView;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout mainLayout, @NonNull CustomerViewPage mainVp,
      @NonNull ViewStub stubQieActBottmBar, @NonNull ViewStub stubQieNormalBottmBar,
      @NonNull View topView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.layoutContent = layoutContent;
    this.mainLayout = mainLayout;
    this.mainVp = mainVp;
    this.stubQieActBottmBar = stubQieActBottmBar;
    this.stubQieNormalBottmBar = stubQieNormalBottmBar;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens below so that bind gets the
    // inflated root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched. A break jumps past the return with that id still set;
    // for example, a layout lacking main_vp ends here with id equal to R.id.main_vp.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // mainLayout is the root itself, so no lookup is made and id keeps layout_content's value.
      // The same RelativeLayout is both getRoot() and mainLayout.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.main_vp;
      CustomerViewPage mainVp = (CustomerViewPage) ViewBindings.findChildViewById(rootView, id);
      if (mainVp == null) {
        break missingId;
      }

      id = R.id.stub_qie_act_bottm_bar;
      ViewStub stubQieActBottmBar = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (stubQieActBottmBar == null) {
        break missingId;
      }

      id = R.id.stub_qie_normal_bottm_bar;
      ViewStub stubQieNormalBottmBar = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (stubQieNormalBottmBar == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, fragmentContainer, layoutContent,
          mainLayout, mainVp, stubQieActBottmBar, stubQieNormalBottmBar, topView);
    }
    // Builds the message from the resource name of the failed id and reports it; null is returned
    // after fail.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
