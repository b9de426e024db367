/*
 * Binds the fragment_news_video layout to a comment edit widget, a list, a player container, the
 * root layout and a status bar view. inflate builds the tree from the layout and passes its root
 * to bind. bind resolves the children in order and stops at the first absent one, reporting its
 * resource name through BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.news.widght.NewsCommentEditWidget;

import common.BindingErrors;

public final class FragmentNewsVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NewsCommentEditWidget commentEdit;

  @NonNull
  public final RecyclerView newsList;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final View statusBar;

  private FragmentNewsVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull NewsCommentEditWidget commentEdit, @NonNull RecyclerView newsList,
      @NonNull FrameLayout playerContainer, @NonNull RelativeLayout rlRoot,
      @NonNull View statusBar) {
    this.rootView = rootView;
    this.commentEdit = commentEdit;
    this.newsList = newsList;
    this.playerContainer = playerContainer;
    this.rlRoot = rlRoot;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is honoured by addView after inflation rather than by the inflater, so parent
   * must be non-null when it is true.
   */
  @NonNull
  public static FragmentNewsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsVideoBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break from this block leaves it
    // naming the missing view for the message below.
    missingId: {
      id = R.id.comment_edit;
      NewsCommentEditWidget commentEdit = ViewBindings.findChildViewById(rootView, id);
      if (commentEdit == null) {
        break missingId;
      }

      id = R.id.news_list;
      RecyclerView newsList = ViewBindings.findChildViewById(rootView, id);
      if (newsList == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      // rlRoot is the root view itself, so it is taken by casting rather than looked up, because
      // findChildViewById searches only below the root. As a result, the rootView and rlRoot
      // fields hold the same object.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      return new FragmentNewsVideoBinding((RelativeLayout) rootView, commentEdit, newsList,
          playerContainer, rlRoot, statusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
