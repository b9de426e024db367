/*
 * Fills the seven view fields of an AllLiveAdapter.AllLiveViewHolder from a room preview card and
 * sets them to null on unbind. Six views are looked up with a type check; iv_fufei is taken as a
 * plain View, so any view kind with that id is accepted. A missing id makes the constructor throw.
 */
package tv.douyu.control.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class AllLiveAdapter$AllLiveViewHolder_ViewBinding implements Unbinder
{
  /**
   * Null once unbind has run, and a second unbind then throws.
   */
  private AllLiveAdapter.AllLiveViewHolder target;
  
  @UiThread
  public AllLiveAdapter$AllLiveViewHolder_ViewBinding(AllLiveAdapter.AllLiveViewHolder target, View source)
  {
    this.target = target;
    target.mPreviewIv = Utils.findRequiredViewAsType(source, R.id.preview_iv, "field 'mPreviewIv'", SimpleDraweeView.class);
    target.mRoomName = Utils.findRequiredViewAsType(source, R.id.room_name, "field 'mRoomName'", TextView.class);
    target.mIconFlag = Utils.findRequiredViewAsType(source, R.id.icon_flag, "field 'mIconFlag'", TextView.class);
    target.mIvTagPhone = Utils.findRequiredViewAsType(source, R.id.iv_tag_phone, "field 'mIvTagPhone'", ImageView.class);
    target.mAuthor = Utils.findRequiredViewAsType(source, R.id.author, "field 'mAuthor'", TextView.class);
    target.mOnline = Utils.findRequiredViewAsType(source, R.id.online, "field 'mOnline'", TextView.class);
    // Looked up without a type cast, matching the holder's field of type View.
    target.iv_fufei = Utils.findRequiredView(source, R.id.iv_fufei, "field 'iv_fufei'");
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    AllLiveAdapter.AllLiveViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.mPreviewIv = null;
    target.mRoomName = null;
    target.mIconFlag = null;
    target.mIvTagPhone = null;
    target.mAuthor = null;
    target.mOnline = null;
    target.iv_fufei = null;
  }
}
