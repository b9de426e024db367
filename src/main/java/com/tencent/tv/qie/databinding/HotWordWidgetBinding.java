/*
 * Binds the inflated hot_word_widget resource, a ScrollView wrapping a TagFlowLayout. Both inflate
 * overloads call bind, which requires the flow layout and reuses the root as the scroll view.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.player.ui.FlowLayout.TagFlowLayout;

import support.BindingErrors;

public final class HotWordWidgetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TagFlowLayout flowHotWord;

  /**
   * The same instance as the private root. The scroll view is the layout's root, not a separate
   * child.
   */
  @NonNull
  public final ScrollView svHotWord;

  private HotWordWidgetBinding(@NonNull ScrollView rootView, @NonNull TagFlowLayout flowHotWord,
      @NonNull ScrollView svHotWord) {
    this.rootView = rootView;
    this.flowHotWord = flowHotWord;
    this.svHotWord = svHotWord;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HotWordWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotWordWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hot_word_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotWordWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.flow_hot_word;
      TagFlowLayout flowHotWord = ViewBindings.findChildViewById(rootView, id);
      if (flowHotWord == null) {
        break missingId;
      }

      // No lookup is made for the scroll view, because findChildViewById searches only below the
      // root. The root is cast instead, and the cast throws ClassCastException if it is not a
      // ScrollView.
      ScrollView svHotWord = (ScrollView) rootView;

      // The root is passed twice, once for getRoot and once for the public svHotWord field.
      return new HotWordWidgetBinding(svHotWord, flowHotWord, svHotWord);
    }
    // Reached only when flow_hot_word is missing, so id always names that view here.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
