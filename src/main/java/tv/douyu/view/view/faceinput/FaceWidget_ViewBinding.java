/*
 * ButterKnife binding for FaceWidget: the constructor looks up the three panel views by id in
 * source and assigns them to the widget's fields, and unbind sets them back to null.
 */
package tv.douyu.view.view.faceinput;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class FaceWidget_ViewBinding implements Unbinder {
  private FaceWidget target;

  @UiThread
  public FaceWidget_ViewBinding(FaceWidget target) {
    this(target, target);
  }

  @UiThread
  public FaceWidget_ViewBinding(FaceWidget target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.faceViewpager = Utils.findRequiredViewAsType(source, R.id.face_viewpager, "field 'faceViewpager'", ViewPager.class);
    target.faceDotsContainer = Utils.findRequiredViewAsType(source, R.id.face_dots_container, "field 'faceDotsContainer'", LinearLayout.class);
    target.chatFaceContainer = Utils.findRequiredViewAsType(source, R.id.chat_face_container, "field 'chatFaceContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceWidget target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faceViewpager = null;
    target.faceDotsContainer = null;
    target.chatFaceContainer = null;
  }
}
