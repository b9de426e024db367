/*
 * Binds the nine view fields of a similar-video row from its root view, and nulls them again on
 * unbind, which may be called only once. The ids preview_iv and icon_flag come from the imported
 * com.torvevia.task.R, while the others are qualified with com.tencent.tv.qie.R.
 */
package tv.douyu.control.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvevia.task.R;

public class VideoDescAdapter$ViewItemHolder_ViewBinding implements Unbinder {
  private VideoDescAdapter.ViewItemHolder target;

  @UiThread
  public VideoDescAdapter$ViewItemHolder_ViewBinding(VideoDescAdapter.ViewItemHolder target, View source) {
    this.target = target;

    // Every typed lookup throws if its id is missing from the row view or has a different type.
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview_iv, "field 'preview'", SimpleDraweeView.class);
    target.videoTime = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.video_time, "field 'videoTime'", TextView.class);
    target.mIconFlag = Utils.findRequiredViewAsType(source, R.id.icon_flag, "field 'mIconFlag'", TextView.class);
    target.videoName = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.video_name, "field 'videoName'", TextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.nickname, "field 'nickName'", TextView.class);
    target.clickNum = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.click_num, "field 'clickNum'", TextView.class);
    target.thumbUp = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.thumb_up, "field 'thumbUp'", TextView.class);
    target.reviewTime = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.review_time, "field 'reviewTime'", TextView.class);
    // devider is looked up with findRequiredView and kept as a plain View with no type check; the
    // adapter only changes its visibility.
    target.devider = Utils.findRequiredView(source, com.tencent.tv.qie.R.id.divider_line, "field 'devider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDescAdapter.ViewItemHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preview = null;
    target.videoTime = null;
    target.mIconFlag = null;
    target.videoName = null;
    target.nickName = null;
    target.clickNum = null;
    target.thumbUp = null;
    target.reviewTime = null;
    target.devider = null;
  }
}
