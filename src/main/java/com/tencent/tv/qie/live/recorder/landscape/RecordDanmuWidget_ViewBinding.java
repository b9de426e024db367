/*
 * Binds the landscape danmu widget's gift and chat lists, their title and description layouts, the
 * outer danmu layout, and a new-message view whose clicks go to the widget's onClick. Unbind
 * clears these once and rejects any later call.
 */
package com.tencent.tv.qie.live.recorder.landscape;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.qiedanmu.style.DanmukuListView;

public class RecordDanmuWidget_ViewBinding implements Unbinder {
  /**
   * The widget being bound. It is nulled by the first unbind, which marks the binding as cleared.
   */
  private RecordDanmuWidget target;

  private View view7f0b055a;

  @UiThread
  public RecordDanmuWidget_ViewBinding(RecordDanmuWidget target) {
    // The widget searches itself for its children, so its layout must be inflated into it first.
    this(target, target);
  }

  @UiThread
  public RecordDanmuWidget_ViewBinding(final RecordDanmuWidget target, View source) {
    this.target = target;

    View view;
    target.giftTitle = Utils.findRequiredViewAsType(source, R.id.gift_title, "field 'giftTitle'", LinearLayout.class);
    target.giftList = Utils.findRequiredViewAsType(source, R.id.gift_list, "field 'giftList'", DanmukuListView.class);
    target.llDanmuDes = Utils.findRequiredViewAsType(source, R.id.ll_danmu_des, "field 'llDanmuDes'", LinearLayout.class);
    target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", DanmukuListView.class);
    // Only the new-message view is clickable, so it alone is fetched as a View, cast, and saved in
    // view7f0b055a for unbind.
    view = Utils.findRequiredView(source, R.id.new_msg_tv, "field 'newMsgTv' and method 'onClick'");
    target.newMsgTv = Utils.castView(view, R.id.new_msg_tv, "field 'newMsgTv'", TextView.class);
    view7f0b055a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.danmuLayout = Utils.findRequiredViewAsType(source, R.id.danmu_layout, "field 'danmuLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RecordDanmuWidget target = this.target;
    // A second call throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftTitle = null;
    target.giftList = null;
    target.llDanmuDes = null;
    target.chatList = null;
    target.newMsgTv = null;
    target.danmuLayout = null;

    // Removing the listener drops the anonymous listener that captured the widget.
    view7f0b055a.setOnClickListener(null);
    view7f0b055a = null;
  }
}
