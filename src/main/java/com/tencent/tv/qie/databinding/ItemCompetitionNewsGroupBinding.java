/*
 * Wraps the item_competition_news_group layout, whose whole tree is a single TextView, so the
 * holder has no child fields. inflate builds the view and passes it to bind, which only checks for
 * null and casts, because no child lookups are needed.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemCompetitionNewsGroupBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemCompetitionNewsGroupBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompetitionNewsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompetitionNewsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens separately below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_competition_news_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompetitionNewsGroupBinding bind(@NonNull View rootView) {
    // With no child ids to search, the only failure bind can report is a null root, and it passes
    // the message "rootView" to BindingErrors.fail.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // Any root view that is not a TextView makes this cast throw ClassCastException.
    return new ItemCompetitionNewsGroupBinding((TextView) rootView);
  }
}
