/*
 * Fills a VideoHolder's cover image and title fields with views found by id in its item view, and
 * sets those fields back to null on unbind. Unbind works only once, because it clears target first
 * and a second call then throws.
 */
package tv.douyu.news.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class RelatedVideoAdapter$VideoHolder_ViewBinding implements Unbinder {
  private RelatedVideoAdapter.VideoHolder target;

  @UiThread
  public RelatedVideoAdapter$VideoHolder_ViewBinding(RelatedVideoAdapter.VideoHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name goes into that error.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", SimpleDraweeView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.torvevia.task.R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelatedVideoAdapter.VideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.mTvTitle = null;
  }
}
