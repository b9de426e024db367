/*
 * Binds the guess_anchor_item layout, a LinearLayout holding a TintTextView, a RecyclerView and
 * two TextViews, to typed fields so callers skip repeated view lookups. Callers either inflate the
 * layout, which hands the new tree to bind, or pass an existing tree straight to bind, which
 * resolves each child by ID and builds the holder only when all four are present.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.tencent.tv.qie.R;

import n4.BindingErrors;

public final class GuessAnchorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gotoOpen;

  @NonNull
  public final RecyclerView guessOptions;

  @NonNull
  public final TintTextView guessTitle;

  @NonNull
  public final TextView totleNum;

  private GuessAnchorItemBinding(@NonNull LinearLayout rootView, @NonNull TextView gotoOpen,
      @NonNull RecyclerView guessOptions, @NonNull TintTextView guessTitle,
      @NonNull TextView totleNum) {
    this.rootView = rootView;
    this.gotoOpen = gotoOpen;
    this.guessOptions = guessOptions;
    this.guessTitle = guessTitle;
    this.totleNum = totleNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuessAnchorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuessAnchorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from parent without
    // attaching, so the root keeps its XML sizes; attaching is done by hand below, and
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.guess_anchor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuessAnchorItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a null result breaks out with id naming that
    // view; if goto_open is found but guess_options is not, the error names guess_options and the
    // later lookups are skipped.
    missingId: {
      id = R.id.goto_open;
      TextView gotoOpen = ViewBindings.findChildViewById(rootView, id);
      if (gotoOpen == null) {
        break missingId;
      }

      id = R.id.guess_options;
      RecyclerView guessOptions = ViewBindings.findChildViewById(rootView, id);
      if (guessOptions == null) {
        break missingId;
      }

      id = R.id.guess_title;
      TintTextView guessTitle = ViewBindings.findChildViewById(rootView, id);
      if (guessTitle == null) {
        break missingId;
      }

      id = R.id.totle_num;
      TextView totleNum = ViewBindings.findChildViewById(rootView, id);
      if (totleNum == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and runs only once all four
      // children are found.
      return new GuessAnchorItemBinding((LinearLayout) rootView, gotoOpen, guessOptions, guessTitle,
          totleNum);
    }
    // getResourceName gives the full package:id/name form, so the message shows the layout entry
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
