/*
 * Wraps the item_competition_channel layout in a holder with typed fields for its root
 * LinearLayout and three required child views. Both inflate overloads build the view tree and then
 * hand it to bind. Only bind looks views up and reports missing ones, so any caller that already
 * has an inflated tree can call bind directly. The fields are final and set once by the private
 * constructor.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemCompetitionChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout channelLayout;

  @NonNull
  public final SimpleDraweeView channelLogo;

  @NonNull
  public final TextView channelName;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each field refers to
   * a live view in the same tree.
   */
  private ItemCompetitionChannelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout channelLayout, @NonNull SimpleDraweeView channelLogo,
      @NonNull TextView channelName) {
    this.rootView = rootView;
    this.channelLayout = channelLayout;
    this.channelLogo = channelLogo;
    this.channelName = channelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompetitionChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompetitionChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the root gets layout params generated by that parent
    // without being attached yet. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_competition_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompetitionChannelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the id that was not found.
    int id;
    // The views are looked up in the same order as the fields, and the search stops at the first
    // one absent, so only that one is reported.
    missingId: {
      id = R.id.channel_layout;
      LinearLayout channelLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelLayout == null) {
        break missingId;
      }

      id = R.id.channel_logo;
      SimpleDraweeView channelLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelLogo == null) {
        break missingId;
      }

      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemCompetitionChannelBinding((LinearLayout) rootView, channelLayout, channelLogo,
          channelName);
    }
    // getResourceName turns the integer id into a readable name of the form package:id/entry, for
    // example ending in id/channel_logo. The message then names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
