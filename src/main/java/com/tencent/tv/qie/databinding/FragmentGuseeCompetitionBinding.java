/*
 * Wraps the root LinearLayout of the fragment_gusee_competition layout; the layout exposes no
 * child views, so binding only checks the root and casts it.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import n4.BindingErrors;

public final class FragmentGuseeCompetitionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentGuseeCompetitionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuseeCompetitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuseeCompetitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gusee_competition, parent, false);
    // With a true flag the parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuseeCompetitionBinding bind(@NonNull View rootView) {
    // Guards against a null root even though the parameter is marked non-null, because the
    // annotation is not enforced at run time.
    if (rootView == null) {
      BindingErrors.throwNullPointer("rootView");
      return null;
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new FragmentGuseeCompetitionBinding((LinearLayout) rootView);
  }
}
