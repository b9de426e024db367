/*
 * Binds the try-to-watch purchase overlay of the layout_player_try layout to typed fields under
 * its FrameLayout root: back and buy controls, the buy container, a Fresco image and two text
 * views. inflate inflates the layout and passes the root to bind. bind looks up six children in a
 * fixed order and stops at the first missing one, reporting its resource name through
 * BindingErrors and returning null. The seventh field, ticketLayout, is not looked up but taken
 * from the root itself, so the root and ticketLayout are the same FrameLayout.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutPlayerTryBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it refers to the same object as ticketLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBuyBack;

  /**
   * Typed as Button, while btnBuyBack is an ImageView; the lookup result is cast to whichever type
   * the field declares.
   */
  @NonNull
  public final Button mBuy;

  @NonNull
  public final LinearLayout mBuyContent;

  @NonNull
  public final SimpleDraweeView mPayPic;

  @NonNull
  public final TextView mTime;

  @NonNull
  public final TextView mTryHint;

  /**
   * The root's own id, which ViewBindings.findChildViewById cannot find because it searches only
   * below the view it is given.
   */
  @NonNull
  public final FrameLayout ticketLayout;

  /**
   * Receives the root twice, as rootView and as ticketLayout.
   */
  private LayoutPlayerTryBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBuyBack,
      @NonNull Button mBuy, @NonNull LinearLayout mBuyContent, @NonNull SimpleDraweeView mPayPic,
      @NonNull TextView mTime, @NonNull TextView mTryHint, @NonNull FrameLayout ticketLayout) {
    this.rootView = rootView;
    this.btnBuyBack = btnBuyBack;
    this.mBuy = mBuy;
    this.mBuyContent = mBuyContent;
    this.mPayPic = mPayPic;
    this.mTime = mTime;
    this.mTryHint = mTryHint;
    this.ticketLayout = ticketLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerTryBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerTryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; with attachToParent true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.layout_player_try, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerTryBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      // Order matters for the report: if btn_buy_back and mTime are both missing, only
      // btn_buy_back is named.
      id = R.id.btn_buy_back;
      ImageView btnBuyBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyBack == null) {
        break missingId;
      }

      id = R.id.mBuy;
      Button mBuy = ViewBindings.findChildViewById(rootView, id);
      if (mBuy == null) {
        break missingId;
      }

      id = R.id.mBuyContent;
      LinearLayout mBuyContent = ViewBindings.findChildViewById(rootView, id);
      if (mBuyContent == null) {
        break missingId;
      }

      id = R.id.mPayPic;
      // mPayPic must be a Fresco SimpleDraweeView in the layout, or the assignment fails with a
      // ClassCastException rather than a report.
      SimpleDraweeView mPayPic = ViewBindings.findChildViewById(rootView, id);
      if (mPayPic == null) {
        break missingId;
      }

      id = R.id.mTime;
      TextView mTime = ViewBindings.findChildViewById(rootView, id);
      if (mTime == null) {
        break missingId;
      }

      id = R.id.mTryHint;
      TextView mTryHint = ViewBindings.findChildViewById(rootView, id);
      if (mTryHint == null) {
        break missingId;
      }

      // The ticket layout is the root view itself.
      FrameLayout ticketLayout = (FrameLayout) rootView;

      // Both this cast and the one for ticketLayout above need the root to be a FrameLayout; with
      // any other root type, bind throws ClassCastException after the six lookups.
      return new LayoutPlayerTryBinding((FrameLayout) rootView, btnBuyBack, mBuy, mBuyContent,
          mPayPic, mTime, mTryHint, ticketLayout);
    }
    // Names the first missing id by its resource name in the report.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
