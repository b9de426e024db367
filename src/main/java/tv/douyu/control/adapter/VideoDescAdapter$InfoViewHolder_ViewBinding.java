/*
 * Fills every view field of the adapter's info row holder by looking up its id under the row's
 * root view and checking it against the field's declared type, then clears them all again in
 * unbind. The constructor is marked for the UI thread and runs once per holder. unbind may run
 * only once, since it nulls target and a second call throws IllegalStateException.
 */
package tv.douyu.control.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import tv.douyu.view.view.ExpandTextView;
import tv.douyu.view.view.VideoLabelWidget;

public class VideoDescAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private VideoDescAdapter.InfoViewHolder target;

  @UiThread
  public VideoDescAdapter$InfoViewHolder_ViewBinding(VideoDescAdapter.InfoViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception whose message includes the quoted field description if
    // the id is absent from source or the view has another type, so every id here must exist in
    // the info row layout.
    target.mUserLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'mUserLayout'", RelativeLayout.class);
    target.avatar_iv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatar_iv'", SimpleDraweeView.class);
    target.mMasterName = Utils.findRequiredViewAsType(source, R.id.master_name, "field 'mMasterName'", TextView.class);
    target.mUpdateTime = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'mUpdateTime'", TextView.class);
    target.mCate = Utils.findRequiredViewAsType(source, R.id.cate_txt, "field 'mCate'", TextView.class);
    target.mClickNum = Utils.findRequiredViewAsType(source, R.id.click_num, "field 'mClickNum'", TextView.class);
    target.mBarrageNum = Utils.findRequiredViewAsType(source, R.id.barrage_num, "field 'mBarrageNum'", TextView.class);
    target.mVideoDesc = Utils.findRequiredViewAsType(source, R.id.video_desc, "field 'mVideoDesc'", ExpandTextView.class);
    target.mLiveBtn = Utils.findRequiredViewAsType(source, R.id.rl_live, "field 'mLiveBtn'", RelativeLayout.class);
    target.mCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'mCollect'", TextView.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    target.mLlCollect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'mLlCollect'", LinearLayout.class);
    target.mDianzan = Utils.findRequiredViewAsType(source, R.id.tv_dianzan, "field 'mDianzan'", TextView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mShare'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // iv_expand is bound as an ImageView; the adapter rotates it between 0 and 180 degrees to show
    // the description's expand state.
    target.mTvExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'mTvExpand'", ImageView.class);
    target.mRlExpand = Utils.findRequiredViewAsType(source, R.id.rl_expand, "field 'mRlExpand'", RelativeLayout.class);
    target.mIvFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'mIvFollow'", ImageView.class);
    target.mVideoLabel = Utils.findRequiredViewAsType(source, R.id.video_label_widget, "field 'mVideoLabel'", VideoLabelWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDescAdapter.InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call fails the null check above
    // instead of repeating the work.
    this.target = null;

    // Nulling every field leaves the holder with no references to the row's views.
    target.mUserLayout = null;
    target.avatar_iv = null;
    target.mMasterName = null;
    target.mUpdateTime = null;
    target.mCate = null;
    target.mClickNum = null;
    target.mBarrageNum = null;
    target.mVideoDesc = null;
    target.mLiveBtn = null;
    target.mCollect = null;
    target.mIvCollect = null;
    target.mLlCollect = null;
    target.mDianzan = null;
    target.mShare = null;
    target.mTitle = null;
    target.mTvExpand = null;
    target.mRlExpand = null;
    target.mIvFollow = null;
    target.mVideoLabel = null;
  }
}
