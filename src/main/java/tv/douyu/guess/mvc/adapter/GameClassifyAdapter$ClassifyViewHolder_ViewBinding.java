package tv.douyu.guess.mvc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

/**
 * Fills the holder's fields from the row view. Both ids must exist with these view types, or
 * binding throws.
 */
public class GameClassifyAdapter$ClassifyViewHolder_ViewBinding implements Unbinder {
  private GameClassifyAdapter.ClassifyViewHolder target;

  @UiThread
  public GameClassifyAdapter$ClassifyViewHolder_ViewBinding(GameClassifyAdapter.ClassifyViewHolder target, View source) {
    this.target = target;

    target.mIvClassify = Utils.findRequiredViewAsType(source, R.id.iv_classify, "field 'mIvClassify'", SimpleDraweeView.class);
    target.mTvClassifyName = Utils.findRequiredViewAsType(source, R.id.tv_classify_name, "field 'mTvClassifyName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameClassifyAdapter.ClassifyViewHolder target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvClassify = null;
    target.mTvClassifyName = null;

    this.target = null;
  }
}
