/*
 * Connects NewRecorderRankFragment's four view fields to views found by id inside a given root
 * view, and clears them again on unbind. All lookups happen at once in the constructor. unbind
 * nulls the same fields and works only once per instance.
 */
package tv.douyu.rank.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.EmptyRecyclerView;
import com.tencent.tv.qie.live.R;

public class NewRecorderRankFragment_ViewBinding implements Unbinder {
  private NewRecorderRankFragment target;

  @UiThread
  public NewRecorderRankFragment_ViewBinding(NewRecorderRankFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted field name
    // is used in that error message.
    target.mRankList = Utils.findRequiredViewAsType(source, R.id.rank_list, "field 'mRankList'", EmptyRecyclerView.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.tint_empty_img, "field 'mEmptyImg'", ImageView.class);
    target.mRankEmptyLayout = Utils.findRequiredViewAsType(source, R.id.rank_empty_layout, "field 'mRankEmptyLayout'", LinearLayout.class);
    target.mLlMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mLlMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRecorderRankFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankList = null;
    target.mEmptyImg = null;
    target.mRankEmptyLayout = null;
    target.mLlMain = null;
  }
}
