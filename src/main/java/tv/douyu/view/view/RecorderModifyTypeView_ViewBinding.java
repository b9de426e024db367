/*
 * Binds five child views of the custom view into its fields: the channel and item RecyclerViews,
 * the title row, the modify button and the item title text. It can search the custom view itself
 * or another source view. unbind nulls all five and refuses a second call by throwing
 * IllegalStateException.
 */
package tv.douyu.view.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

import net.qiujuer.genius.ui.widget.Button;

public class RecorderModifyTypeView_ViewBinding implements Unbinder {
  private RecorderModifyTypeView target;

  /**
   * Used when the custom view is its own layout root: the target is both the object whose fields
   * are filled and the view searched for the ids.
   */
  @UiThread
  public RecorderModifyTypeView_ViewBinding(RecorderModifyTypeView target) {
    this(target, target);
  }

  @UiThread
  public RecorderModifyTypeView_ViewBinding(RecorderModifyTypeView target, View source) {
    this.target = target;

    target.mRvChannel = Utils.findRequiredViewAsType(source, R.id.rv_channel, "field 'mRvChannel'", RecyclerView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'mRvItem'", RecyclerView.class);
    // The view is cast to the Genius UI Button class, so a layout that puts any other view type
    // under tv_modify fails here.
    target.mTvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'mTvModify'", Button.class);
    target.mTvTitleItem = Utils.findRequiredViewAsType(source, R.id.tv_title_item, "field 'mTvTitleItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecorderModifyTypeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvChannel = null;
    target.mLlTitle = null;
    target.mRvItem = null;
    target.mTvModify = null;
    target.mTvTitleItem = null;
  }
}
