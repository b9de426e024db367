/*
 * Butter Knife binding for the goods window. It fills the list, container, swipe-refresh, count
 * text and close icon fields from a source view. The container also gets a debounced click handler
 * that forwards to the window's onViewClicked. That view is kept in containerView so unbind can
 * detach the handler after nulling the fields.
 */
package tv.douyu.view.mediaplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class GoodsListPortraitWindow_ViewBinding implements Unbinder {
  private GoodsListPortraitWindow target;

  private View containerView;

  @UiThread
  public GoodsListPortraitWindow_ViewBinding(GoodsListPortraitWindow target, View source) {
    this.target = target;

    target.goodsList = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'goodsList'", RecyclerView.class);
    // One lookup serves both the container field and its click handler, which is why the
    // description names the field and the method.
    View view = Utils.findRequiredView(source, com.torvevia.task.R.id.container, "field 'container' and method 'onViewClicked'");
    target.container = Utils.castView(view, com.torvevia.task.R.id.container, "field 'container'", LinearLayout.class);
    // Kept so unbind can remove the listener even after target.container has been nulled.
    containerView = view;
    // Butter Knife's debouncing listener drops a further click until the main thread re-enables
    // it, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.mTvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mTvGoodsNum'", TextView.class);
    // The close icon only gets a field here; no click handler is bound to it.
    target.mIvClose = Utils.findRequiredViewAsType(source, com.torvevia.task.R.id.iv_close, "field 'mIvClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListPortraitWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsList = null;
    target.container = null;
    target.mSwipeContainer = null;
    target.mTvGoodsNum = null;
    target.mIvClose = null;

    // Detaching the handler stops later taps from calling into a window that is no longer bound.
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
