/*
 * Binds the fragment's gift RecyclerView from the inflated layout and clears it again on unbind.
 */
package tv.douyu.portraitlive.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class GiftKeyboardChildFragment_ViewBinding implements Unbinder {
  private GiftKeyboardChildFragment target;

  @UiThread
  public GiftKeyboardChildFragment_ViewBinding(GiftKeyboardChildFragment target, View source) {
    this.target = target;

    // Fails with an error naming the field if rv_gift is absent or is not a RecyclerView.
    target.mRvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'mRvGift'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftKeyboardChildFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGift = null;
  }
}
