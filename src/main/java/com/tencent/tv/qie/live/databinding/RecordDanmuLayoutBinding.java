/*
 * Gives typed access to the record_danmu_layout resource, whose root is a LinearLayout. The
 * inflate overloads inflate the layout and pass its root to bind. bind finds five children by id
 * and reuses the root for danmuLayout. It builds an instance only when all five lookups succeed;
 * otherwise it reports the first absent id through BindingErrors.report.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.qiedanmu.style.DanmukuListView;

import binding.BindingErrors;

public final class RecordDanmuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DanmukuListView chatList;

  /**
   * Same object as rootView, assigned from the root in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout danmuLayout;

  @NonNull
  public final DanmukuListView giftList;

  @NonNull
  public final LinearLayout giftTitle;

  @NonNull
  public final LinearLayout llDanmuDes;

  @NonNull
  public final TextView newMsgTv;

  private RecordDanmuLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull DanmukuListView chatList, @NonNull LinearLayout danmuLayout,
      @NonNull DanmukuListView giftList, @NonNull LinearLayout giftTitle,
      @NonNull LinearLayout llDanmuDes, @NonNull TextView newMsgTv) {
    this.rootView = rootView;
    this.chatList = chatList;
    this.danmuLayout = danmuLayout;
    this.giftList = giftList;
    this.giftTitle = giftTitle;
    this.llDanmuDes = llDanmuDes;
    this.newMsgTv = newMsgTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordDanmuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordDanmuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root; the parent only supplies layout
    // params, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.record_danmu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is chat_list, gift_list, gift_title, ll_danmu_des, new_msg_tv; if gift_list and
   * new_msg_tv are both absent, only gift_list is reported.
   */
  @NonNull
  public static RecordDanmuLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.chat_list;
      DanmukuListView chatList = ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      // No null check is needed because this is the root; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout danmuLayout = (LinearLayout) rootView;

      id = R.id.gift_list;
      DanmukuListView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.gift_title;
      LinearLayout giftTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftTitle == null) {
        break missingId;
      }

      id = R.id.ll_danmu_des;
      LinearLayout llDanmuDes = ViewBindings.findChildViewById(rootView, id);
      if (llDanmuDes == null) {
        break missingId;
      }

      id = R.id.new_msg_tv;
      TextView newMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (newMsgTv == null) {
        break missingId;
      }

      // Every lookup succeeded by this point, so all six fields are non-null.
      return new RecordDanmuLayoutBinding((LinearLayout) rootView, chatList, danmuLayout, giftList,
          giftTitle, llDanmuDes, newMsgTv);
    }
    // id holds the constant set just before the failing lookup, and getResourceName turns it into
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
