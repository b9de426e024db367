/*
 * Assigns thirteen of PlayerActivity's view fields from views found by ID under a root view, and
 * clears them on unbind. Binding throws an exception naming the field as soon as one ID is missing
 * or its view has an unexpected class, so every listed view must exist in the layout. unbind nulls
 * the same fields and refuses to run a second time.
 */
package tv.douyu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.view.mediaplay.UIMessageListWidget;
import tv.douyu.view.mediaplay.UIPlayerInfoWidget;
import tv.douyu.view.mediaplay.WindowPlayerInfoWidget;
import tv.douyu.view.view.RoomInfoWidget;
import tv.douyu.view.view.player.PlayerVideoView;
import tv.douyu.view.view.player.PlayerVideoWidget;

public class PlayerActivity_ViewBinding implements Unbinder {
  private PlayerActivity target;

  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target) {
    // Defaults the search root to the window's decor view, so views anywhere in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target, View source) {
    this.target = target;

    // Several fields are typed as project widget classes rather than plain layouts, so the views
    // at these IDs must be those widget types or subclasses of them.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'mVideoView'", PlayerVideoView.class);
    target.mUPlaySurfaceFrame = Utils.findRequiredViewAsType(source, R.id.uplayer_surface_frame, "field 'mUPlaySurfaceFrame'", PlayerVideoWidget.class);
    target.mDanmakuLayout = Utils.findRequiredViewAsType(source, R.id.danmakuLayout, "field 'mDanmakuLayout'", FrameLayout.class);
    target.flNBPkMatchController = Utils.findRequiredViewAsType(source, R.id.fl_nbpk_match_controller, "field 'flNBPkMatchController'", FrameLayout.class);
    target.flNbpkPlayerAddressContainer = Utils.findRequiredViewAsType(source, R.id.fl_nbpk_player_address_container, "field 'flNbpkPlayerAddressContainer'", FrameLayout.class);
    target.message_list = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'message_list'", UIMessageListWidget.class);
    target.main_layout = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.nbpk.R.id.main_layout, "field 'main_layout'", ViewGroup.class);
    target.rewordCover = Utils.findRequiredViewAsType(source, R.id.layout_reword_cover, "field 'rewordCover'", RelativeLayout.class);
    target.mUIPlayerInfoWidget = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'mUIPlayerInfoWidget'", UIPlayerInfoWidget.class);
    target.mRoomInfoWidget = Utils.findRequiredViewAsType(source, R.id.room_info_widget, "field 'mRoomInfoWidget'", RoomInfoWidget.class);
    target.flNbpkHostContainer = Utils.findRequiredViewAsType(source, R.id.fl_nbpk_host_container, "field 'flNbpkHostContainer'", FrameLayout.class);
    target.window_info_widget = Utils.findRequiredViewAsType(source, R.id.window_info_widget, "field 'window_info_widget'", WindowPlayerInfoWidget.class);
    target.giftDanmaLayout = Utils.findRequiredViewAsType(source, R.id.gift_danma, "field 'giftDanmaLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy and nulling the field first means a repeated call hits the exception
    // instead of clearing an already cleared activity.
    PlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; a field added there needs a matching
    // line here, or the activity keeps holding that view.
    target.mVideoView = null;
    target.mUPlaySurfaceFrame = null;
    target.mDanmakuLayout = null;
    target.flNBPkMatchController = null;
    target.flNbpkPlayerAddressContainer = null;
    target.message_list = null;
    target.main_layout = null;
    target.rewordCover = null;
    target.mUIPlayerInfoWidget = null;
    target.mRoomInfoWidget = null;
    target.flNbpkHostContainer = null;
    target.window_info_widget = null;
    target.giftDanmaLayout = null;
  }
}
