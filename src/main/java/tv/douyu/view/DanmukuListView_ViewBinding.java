/*
 * Wires a danmu list view's child widgets to its fields and routes taps on the new-message label
 * to the view's onViewClicked handler. The constructor looks up each child under the source view,
 * and unbind reverses this by nulling the fields and detaching the click listener; unbind must be
 * called at most once.
 */
package tv.douyu.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class DanmukuListView_ViewBinding implements Unbinder {
  private DanmukuListView target;

  /**
   * Kept separately so unbind can still remove the click listener after the target's field has
   * been nulled.
   */
  private View viewNewMsgTxt;

  @UiThread
  public DanmukuListView_ViewBinding(DanmukuListView target) {
    // The view serves as its own lookup root.
    this(target, target);
  }

  @UiThread
  public DanmukuListView_ViewBinding(final DanmukuListView target, View source) {
    this.target = target;

    View view;
    target.danmuList = Utils.findRequiredViewAsType(source, R.id.danmu_list, "field 'danmuList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.new_msg_txt, "field 'newMsgTxt' and method 'onViewClicked'");
    target.newMsgTxt = Utils.castView(view, R.id.new_msg_txt, "field 'newMsgTxt'", TextView.class);
    viewNewMsgTxt = view;
    // Rapid repeat clicks are filtered out before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewChatLayout = Utils.findRequiredViewAsType(source, R.id.view_chat_layout, "field 'viewChatLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DanmukuListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.danmuList = null;
    target.newMsgTxt = null;
    target.viewChatLayout = null;

    viewNewMsgTxt.setOnClickListener(null);
    viewNewMsgTxt = null;
  }
}
