/*
 * Wraps the shared TRTCCloud instance for a streaming anchor and mirrors its room state onto a
 * container of video views. The constructor gets the shared instance and registers this object as
 * its listener, and enterRoom then joins with the anchor role and sets up audio, beauty and the
 * encoder. SDK callbacks give each user a child of mFlVideoViews, tracked in mRemoteViewMap, with
 * the local user in child 0. Every change rebuilds a mix transcoding config through
 * CDNLayoutManager and submits it. The SDK's acknowledgement starts CDN publishing, while UI
 * relayout is posted to the main thread and events are forwarded to TxHelperImp. onStop tears
 * everything down and releases the shared instance, so later SDK calls do nothing.
 */
package com.tencent.tv.qie.trtc;

import android.content.Context;
import android.opengl.EGLContext;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.litesuits.common.utils.HandlerUtil;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.DeprecatedTRTCCloud;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;
import com.tencent.tv.qie.trtc.txinterface.TxHelperImp;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.base.util.LogToFileUtils;

/**
 * Public methods and SDK callbacks share the fields below directly, with no locking, so the map
 * and flags reflect whichever call ran last.
 */
public final class TXTrtcManager extends TRTCCloudListener {
   @NotNull
   private final String TAG = "yd";
   @Nullable
   private CDNLayoutManager mCDNLayoutManager;
   /**
    * Child 0 holds the local preview and children 1 and up are slots for remote users; every child
    * used here is cast to FrameLayout.
    */
   @Nullable
   private ViewGroup mFlVideoViews;
   @Nullable
   private String mStreamUrl = "";
   private boolean mIsFrontCamera = true;
   private int mLogLevel;
   /**
    * Keyed by user id and filled by onEnterRoom (the local user, child 0) and onUserVideoAvailable
    * (remote users), so its size counts the local user as well; the same map feeds the mix
    * transcoding config and the layout.
    */
   @NotNull
   private final HashMap<String, FrameLayout> mRemoteViewMap = new HashMap<>();
   /**
    * Set only by the publish callbacks and cleared in onStop; while it is false, each mix config
    * acknowledgement starts a CDN publish.
    */
   private boolean isPushingCDN;
   @Nullable
   private TxHelperImp mTxHelperImp;
   @Nullable
   private Context mContext;
   private int mUserCount;
   /**
    * Read by setVideoEncParam and updateReslutionB; a change after enterRoom reaches the layout
    * manager but not the encoder, which is configured only inside enterRoom.
    */
   private int mVideoResolutionMode;
   @Nullable
   private TRTCCloud mTRTCCloud;
   @Nullable
   private String mRoomId = "";
   @NotNull
   private String mUserId = "";
   @NotNull
   private String streamId = "";
   private int bizId;
   private int cdnAppId;
   /**
    * Starts at 1, goes up when a remote user is given a slot and down when one is removed; in this
    * class it is otherwise only exposed through the getter and setter.
    */
   private int index = 1;

   public final int getCdnAppId() {
      return this.cdnAppId;
   }

   public final void setCdnAppId(int cdnAppId) {
      this.cdnAppId = cdnAppId;
   }

   public final int getBizId() {
      return this.bizId;
   }

   public final void setBizId(int bizId) {
      this.bizId = bizId;
   }

   @Nullable
   public final String getMRoomId() {
      return this.mRoomId;
   }

   public final void setMRoomId(@Nullable String mRoomId) {
      this.mRoomId = mRoomId;
   }

   @NotNull
   public final String getMUserId() {
      return this.mUserId;
   }

   public final void setMUserId(@NotNull String mUserId) {
      this.mUserId = mUserId;
   }

   @NotNull
   public final String getStreamId() {
      return this.streamId;
   }

   public final void setStreamId(@NotNull String streamId) {
      this.streamId = streamId;
   }

   @Nullable
   public final String getMStreamUrl() {
      return this.mStreamUrl;
   }

   public final void setMStreamUrl(@Nullable String mStreamUrl) {
      this.mStreamUrl = mStreamUrl;
   }

   public final boolean isPushingCDN() {
      return this.isPushingCDN;
   }

   public final void setPushingCDN(boolean isPushingCDN) {
      this.isPushingCDN = isPushingCDN;
   }

   public final int getIndex() {
      return this.index;
   }

   public final void setIndex(int index) {
      this.index = index;
   }

   public final void setTxHelperImp(@Nullable TxHelperImp mTxHelperImp) {
      this.mTxHelperImp = mTxHelperImp;
   }

   /**
    * Also forwards the mode to the layout manager so the next mix config uses it; call before
    * enterRoom if the encoder should use it too.
    */
   public final void setVideoResolutionMode(int videoResolutionMode) {
      this.mVideoResolutionMode = videoResolutionMode;
      CDNLayoutManager cdnLayoutManager = this.mCDNLayoutManager;
      if (cdnLayoutManager != null) {
         cdnLayoutManager.setMVideoResolutionMode(videoResolutionMode);
      }
   }

   @Nullable
   public final FrameLayout getLocalCloudView() {
      // Returns child 0 of the container, or null when there is no container; a non-FrameLayout
      // child 0 throws ClassCastException here, and the preview methods further require it to be a
      // TXCloudVideoView.
      ViewGroup videoViews = this.mFlVideoViews;
      View childView;
      if (videoViews != null) {
         childView = videoViews.getChildAt(0);
      } else {
         childView = null;
      }

      return (FrameLayout) childView;
   }

   /**
    * Applies fixed beauty settings through the SDK's beauty manager; does nothing once the cloud
    * has been released.
    */
   private void setBeautyParam() {
      TRTCCloud trtcCloud = this.mTRTCCloud;
      TXBeautyManager beautyManager = trtcCloud != null ? trtcCloud.getBeautyManager() : null;
      if (beautyManager != null) {
         beautyManager.setBeautyStyle(1);
      }

      if (beautyManager != null) {
         beautyManager.setBeautyLevel(5.0F);
      }

      if (beautyManager != null) {
         beautyManager.setWhitenessLevel(1.0F);
      }

   }

   /**
    * Builds encoder parameters with fixed resolution, 25 fps and 1024 bitrate, taking only the
    * resolution mode from the field, and applies them to the current cloud.
    */
   private void setVideoEncParam() {
      TRTCCloudDef.TRTCVideoEncParam videoEncParam = new TRTCCloudDef.TRTCVideoEncParam();
      videoEncParam.videoResolution = 110;
      videoEncParam.videoFps = 25;
      videoEncParam.videoBitrate = 1024;
      videoEncParam.videoResolutionMode = this.mVideoResolutionMode;
      TRTCCloud trtcCloud = this.mTRTCCloud;
      if (trtcCloud != null) {
         trtcCloud.setVideoEncoderParam(videoEncParam);
      }

   }

   /**
    * Sets the local user id on the layout manager before building the config, so the layout can
    * place the anchor; the SDK answers through onSetMixTranscodingConfig, which is what starts CDN
    * publishing.
    */
   private final void refreshRemoteVideoViews() {
      CDNLayoutManager cdnLayoutManager = this.mCDNLayoutManager;
      if (cdnLayoutManager != null) {
         cdnLayoutManager.setMyUserId(this.mUserId);
      }

      cdnLayoutManager = this.mCDNLayoutManager;
      TRTCCloudDef.TRTCTranscodingConfig config = cdnLayoutManager != null
              ? cdnLayoutManager.setMixTranscodingConfig(this.mRemoteViewMap) : null;

      TRTCCloud trtcCloud = this.mTRTCCloud;
      if (trtcCloud != null) {
         trtcCloud.setMixTranscodingConfig(config);
      }
   }

   /**
    * Posts the layout pass to the UI thread so the view changes run there whichever thread called.
    */
   private final void updateCloudVideoView() {
      HandlerUtil.runOnUiThread(() -> TXTrtcManager.refreshVideoViewLayout(this));
   }

   /**
    * A second call with the same user id replaces that user's view.
    */
   public final void addUserRemoteViewToMap(@NotNull String userId, @NotNull FrameLayout frameLayout) {
      this.mRemoteViewMap.put(userId, frameLayout);
   }

   /**
    * Switches the SDK to frames supplied through sendCustomVideoData or sendCustomVideoDataNew.
    */
   public final void enableCustomVideoCapture() {
      TRTCCloud trtcCloud = this.mTRTCCloud;
      if (trtcCloud != null) {
         trtcCloud.enableCustomVideoCapture(true);
      }
   }

   /**
    * Chooses a CDN resolution code from the frame's shape against the encoder mode: 1 when both
    * are landscape, 3 when both are portrait, 2 when they differ. For example 1280x720 in mode 0
    * gives 1, 720x1280 in mode 0 gives 2, and 720x1280 in mode 1 gives 3. A square frame counts as
    * portrait, and any mode other than 0 counts as non-landscape.
    */
   private final void updateReslutionB(int width, int height) {

      int CDNResolution = 1;
      boolean landscape = width > height;
      // resolution mode 0 is the landscape encoding mode
      boolean landscapeMode = this.mVideoResolutionMode == 0;
      if (landscapeMode && landscape) {
         CDNLayoutManager layoutManager = this.mCDNLayoutManager;
         if (layoutManager != null) {
            layoutManager.updateVideoResolution(1);
         }

         CDNResolution = 1;
      } else if (!landscapeMode && !landscape) {
         CDNLayoutManager layoutManager = this.mCDNLayoutManager;

         if (layoutManager != null) {
            layoutManager.updateVideoResolution(3);
         }

         CDNResolution = 3;
      } else {
         CDNLayoutManager layoutManager = this.mCDNLayoutManager;
         if (layoutManager != null) {
            layoutManager.updateVideoResolution(2);
         }

         CDNResolution = 2;
      }

      // Rebuilds and submits the mix config so the new resolution reaches the CDN stream, then
      // reports the frame size and chosen code to the helper.
      CDNLayoutManager cdnLayoutManager = this.mCDNLayoutManager;
      TRTCCloudDef.TRTCTranscodingConfig config = cdnLayoutManager != null
              ? cdnLayoutManager.setMixTranscodingConfig(this.mRemoteViewMap) : null;

      TRTCCloud trtcCloud = this.mTRTCCloud;
      if (trtcCloud != null) {
         trtcCloud.setMixTranscodingConfig(config);
      }

      TxHelperImp txHelperImp = this.mTxHelperImp;
      if (txHelperImp != null) {
         txHelperImp.onUsersScreenStatus(width, height, CDNResolution);
      }

   }

   /**
    * Set mRoomId, mUserId, cdnAppId and bizId first. The ids are copied to the layout manager
    * here. The default empty room id, or any non-numeric room id, makes Integer.parseInt throw
    * NumberFormatException before the room is entered.
    */
   public final void enterRoom(int sdkAppId, @NotNull String userSig) {
      CDNLayoutManager cdnLayoutManager = this.mCDNLayoutManager;
      if (cdnLayoutManager != null) {
         cdnLayoutManager.setCdnAppId(this.cdnAppId);
      }

      cdnLayoutManager = this.mCDNLayoutManager;
      if (cdnLayoutManager != null) {
         cdnLayoutManager.setBizId(this.bizId);
      }

      TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
      params.sdkAppId = sdkAppId;
      params.userId = this.mUserId;
      String roomId = this.mRoomId;
      Integer roomIdValue = roomId != null ? Integer.parseInt(roomId) : null;
      params.roomId = roomIdValue;
      // For example room "1001" and user "anchor" give stream id "1001_anchor".
      this.streamId = this.mRoomId + "_" + this.mUserId;
      params.userSig = userSig;
      // anchor role
      params.role = 20;
      TRTCCloud trtcCloud = this.mTRTCCloud;
      if (trtcCloud != null) {
         trtcCloud.enterRoom(params, 1);
      }

      // The same object as mTRTCCloud, reached through its DeprecatedTRTCCloud supertype for these
      // older calls.
      DeprecatedTRTCCloud deprecatedCloud = this.mTRTCCloud;
      if (deprecatedCloud != null) {
         deprecatedCloud.startLocalAudio();
      }

      deprecatedCloud = this.mTRTCCloud;
      if (deprecatedCloud != null) {
         deprecatedCloud.setVideoEncoderMirror(false);
      }

      deprecatedCloud = this.mTRTCCloud;
      if (deprecatedCloud != null) {
         deprecatedCloud.setGSensorMode(1);
      }

      // Beauty and encoder settings are applied after the enterRoom request, on every call.
      this.setBeautyParam();
      this.setVideoEncParam();
      Log.e(this.TAG, "roomId ==> " + this.mRoomId + " , userId  ==> " + this.mUserId);
      LogToFileUtils.write("TXTrtc ----> enterRoom roomId ==> " + this.mRoomId + " , userId  ==> " + this.mUserId);
   }

   /**
    * Registers the local user under mUserId with child 0, notifies the helper, then submits the
    * first mix config, which leads to CDN publishing. The result code is passed on unchecked, and
    * with no container this throws NullPointerException before the helper hears of it.
    */
   @Override
   public void onEnterRoom(long result) {
      super.onEnterRoom(result);
      LogToFileUtils.write("TXTrtc ----> onEnterRoom result ==> " + result);
      Log.e(this.TAG, "onEnterRoom ==> " + result);
      String userId = this.mUserId;
      FrameLayout localCloudView = this.getLocalCloudView();
      if (localCloudView != null) {
         this.addUserRemoteViewToMap(userId, localCloudView);
         TxHelperImp txHelperImp = this.mTxHelperImp;
         if (txHelperImp != null) {
            txHelperImp.onEnterRoom(result);
         }

         this.refreshRemoteVideoViews();
      } else {
         throw new NullPointerException("null cannot be cast to non-null type android.widget.FrameLayout");
      }
   }

   public final void exitRoom() {
      TRTCCloud trtcCloud = this.mTRTCCloud;
      if (trtcCloud != null) {
         trtcCloud.exitRoom();
      }

   }

   /**
    * Every error goes to the helper; only code -3301 also shows a toast, which uses mContext from
    * the constructor.
    */
   @Override
   public void onError(int errorCode, @NotNull String errorMsg, @NotNull Bundle extraInfo) {
      Log.e(this.TAG, "sdk callback onError ==> " + errorMsg + " , [" + errorCode + "]");
      TxHelperImp txHelperImp = this.mTxHelperImp;
      if (txHelperImp != null) {
         txHelperImp.onError(errorCode, errorMsg, extraInfo);
      }

      if (errorCode == -3301) {
         Toast.makeText(this.mContext, "onError: " + errorMsg + "[" + errorCode + "]", Toast.LENGTH_SHORT).show();
      }

   }

   /**
    * Keeps slots and the map in step with each user's video. When video appears, a user already
    * mapped is ignored, as is any user once the map fills every child. With 3 children and map
    * {local, A}, user B gets child 2 and the next user is ignored. When video goes away, rendering
    * stops and the slot is hidden and freed. Then every mapped user's rendering is restarted, the
    * mix config is resubmitted and the layout is refreshed.
    */
   @Override
   public void onUserVideoAvailable(@NotNull String userId, boolean available) {
      Log.e(this.TAG, "onUserVideoAvailable userId " + userId + ",available " + available);
      LogToFileUtils.write("TXTrtc ----> onUserVideoAvailable userId ==> " + userId);
      TxHelperImp txHelperImp = this.mTxHelperImp;
      if (txHelperImp != null) {
         txHelperImp.onUserVideoAvailable(userId, available);
      }

      if (available) {
         if (this.mRemoteViewMap.containsKey(userId)) {
            return;
         }

         ViewGroup videoViews = this.mFlVideoViews;
         // every video view is already taken
         if (videoViews != null && videoViews.getChildCount() == this.mRemoteViewMap.size()) {
            return;
         }

         View childView;
         if (videoViews != null) {
            // Slot 0 is the local view. The next user gets the first child from 1 up that no
            // user holds, so a slot freed earlier is reused.
            childView = null;
            for (int i = 1; i < videoViews.getChildCount() && childView == null; i++) {
               View candidate = videoViews.getChildAt(i);
               if (!this.mRemoteViewMap.containsValue(candidate)) {
                  childView = candidate;
               }
            }
         } else {
            childView = null;
         }

         FrameLayout remoteView = (FrameLayout) childView;
         remoteView.setVisibility(View.VISIBLE);
         this.addUserRemoteViewToMap(userId, remoteView);
         ++this.index;
      } else {
         // Users that never got a slot have nothing to release.
         if (!this.mRemoteViewMap.containsKey(userId)) {
            return;
         }

         TRTCCloud trtcCloud = this.mTRTCCloud;
         if (trtcCloud != null) {
            trtcCloud.stopRemoteView(userId);
         }

         FrameLayout remoteView = this.mRemoteViewMap.get(userId);
         if (remoteView != null) {
            remoteView.setVisibility(View.GONE);
         }

         this.mRemoteViewMap.remove(userId);
         --this.index;
      }

      // Restarts rendering for every entry, including the local user's id added in onEnterRoom; a
      // view that is not a TXCloudVideoView is started with no view.
      for (Map.Entry<String, FrameLayout> entry : this.mRemoteViewMap.entrySet()) {
         String viewUserId = entry.getKey();
         View view = entry.getValue();
         if (view instanceof TXCloudVideoView) {
            TRTCCloud trtcCloud = this.mTRTCCloud;
            if (trtcCloud != null) {
               trtcCloud.startRemoteView(viewUserId, (TXCloudVideoView) view);
            }
         } else {
            TRTCCloud trtcCloud = this.mTRTCCloud;
            if (trtcCloud != null) {
               trtcCloud.startRemoteView(viewUserId, (TXCloudVideoView) null);
            }
         }
      }

      this.refreshRemoteVideoViews();
      this.updateCloudVideoView();
   }

   /**
    * Only callbacks with a non-null user id recompute the resolution from the frame size; the
    * config is then resubmitted again after setting the local user id, and the layout refreshed.
    */
   @Override
   public void onFirstVideoFrame(@Nullable String userId, int streamType, int width, int height) {
      super.onFirstVideoFrame(userId, streamType, width, height);
      Log.e(this.TAG, "onFirstVideoFrame userId " + userId + ", streamType " + streamType + " , width " + width + " ,height " + height + " ");
      if (userId != null) {
         this.updateReslutionB(width, height);
         this.refreshRemoteVideoViews();
         this.updateCloudVideoView();
      }

   }

   /**
    * Only logs and forwards; views are assigned when the user's video becomes available, not on
    * entry.
    */
   @Override
   public void onRemoteUserEnterRoom(@Nullable String userId) {
      super.onRemoteUserEnterRoom(userId);
      LogToFileUtils.write("TXTrtc ----> onRemoteUserEnterRoom userId ==> " + userId);
      Log.e(this.TAG, "onRemoteUserEnterRoom userId " + userId);
      TxHelperImp txHelperImp = this.mTxHelperImp;
      if (txHelperImp != null) {
         txHelperImp.onRemoteUserEnterRoom(userId);
      }

   }

   /**
    * Only logs and forwards; the slot is freed by onUserVideoAvailable with available false.
    */
   @Override
   public void onRemoteUserLeaveRoom(@Nullable String userId, int reason) {
      super.onRemoteUserLeaveRoom(userId, reason);
      LogToFileUtils.write("TXTrtc ----> onRemoteUserLeaveRoom userId ==> " + userId);
      Log.e(this.TAG, "onRemoteUserLeaveRoom userId " + userId);
      TxHelperImp txHelperImp = this.mTxHelperImp;
      if (txHelperImp != null) {
         txHelperImp.onRemoteUserLeaveRoom(userId, reason);
      }

   }

   /**
    * Starts publishing whatever errCode is. isPushingCDN turns true only in
    * onStartPublishCDNStream, so a second acknowledgement before that callback calls
    * startPublishCDNStream again.
    */
   @Override
   public void onSetMixTranscodingConfig(int errCode, @Nullable String errMsg) {
      super.onSetMixTranscodingConfig(errCode, errMsg);
      if (!this.isPushingCDN) {
         this.startPublishCDNStream();
         Log.e(this.TAG, "onSetMixTranscodingConfig  ==> " + errMsg + " , " + errCode);
      }


   }

   /**
    * The flag is set whatever errCode is, so automatic starts stop until onStopPublishCDNStream or
    * onStop clears it.
    */
   @Override
   public void onStartPublishCDNStream(int errCode, @Nullable String errMsg) {
      super.onStartPublishCDNStream(errCode, errMsg);
      Log.e(this.TAG, "onStartPublishCDNStream  ==> " + errMsg + " , " + errCode);
      TxHelperImp txHelperImp = this.mTxHelperImp;
      if (txHelperImp != null) {
         txHelperImp.onStartPublishCDNStream(errCode, errMsg);
      }

      this.isPushingCDN = true;
   }

   @Override
   public void onStopPublishCDNStream(int errCode, @Nullable String errMsg) {
      super.onStopPublishCDNStream(errCode, errMsg);
      Log.e(this.TAG, "onStartPublishCDNStream  ==> " + errMsg + " , " + errCode);
      TxHelperImp txHelperImp = this.mTxHelperImp;
      if (txHelperImp != null) {
         txHelperImp.onStopPublishCDNStream(errCode, errMsg);
      }

      this.isPushingCDN = false;
   }


   /**
    * Publishes the mixed stream to mStreamUrl using the current cdnAppId and bizId fields.
    */
   public final void startPublishCDNStream() {
      String streamUrl = this.mStreamUrl;
      boolean isEmpty = streamUrl == null || streamUrl.length() == 0;

      // An empty or null URL only logs "推流地址为空" and publishes nothing.
      if (isEmpty) {
         Log.e(this.TAG, "推流地址为空");
      } else {
         TRTCCloudDef.TRTCPublishCDNParam params = new TRTCCloudDef.TRTCPublishCDNParam();
         params.appId = this.cdnAppId;
         params.bizId = this.bizId;
         params.url = this.mStreamUrl;
         DeprecatedTRTCCloud deprecatedCloud = this.mTRTCCloud;
         if (deprecatedCloud != null) {
            deprecatedCloud.startPublishCDNStream(params);
         }

         LogToFileUtils.write("TXTrtc ----> startPublishCDNStream mStreamUrl ==> " + this.mStreamUrl);
      }
   }

   @Override
   public void onStartPublishing(int errCode, @Nullable String errMsg) {
      super.onStartPublishing(errCode, errMsg);
      Log.e(this.TAG, "onStartPublishing  ==> " + errMsg + " , " + errCode);
   }

   /**
    * Passes each statistics report straight to the helper.
    */
   @Override
   public void onStatistics(@Nullable TRTCStatistics statistics) {
      super.onStatistics(statistics);
      TxHelperImp txHelperImp = this.mTxHelperImp;
      if (txHelperImp != null) {
         txHelperImp.onStatistics(statistics);
      }

   }

   /**
    * Releases in order: local audio and preview, the local user's view, then the room. The map is
    * cleared before the layout pass is posted, so the pass (which runs later on the UI thread)
    * takes the single-view branch. The listener is detached so no further callbacks arrive. The
    * field is then nulled and the shared instance destroyed, after which every SDK call in this
    * class does nothing.
    */
   public final void onStop() {
      TRTCCloud trtcCloud = this.mTRTCCloud;
      if (trtcCloud != null) {
         trtcCloud.stopLocalAudio();
      }

      trtcCloud = this.mTRTCCloud;
      if (trtcCloud != null) {
         trtcCloud.stopLocalPreview();
      }

      DeprecatedTRTCCloud deprecatedCloud = this.mTRTCCloud;
      if (deprecatedCloud != null) {
         deprecatedCloud.stopRemoteView(this.mUserId);
      }

      this.exitRoom();
      this.mRemoteViewMap.clear();
      this.updateCloudVideoView();
      deprecatedCloud = this.mTRTCCloud;
      if (deprecatedCloud != null) {
         deprecatedCloud.setListener((TRTCCloudListener) null);
      }

      this.mTRTCCloud = null;
      this.isPushingCDN = false;
      TRTCCloud.destroySharedInstance();
      Log.e(this.TAG, "TXTrtc ----> onStop");
      LogToFileUtils.write("TXTrtc ----> onStop ");
   }

   /**
    * true starts the camera preview into child 0 using mIsFrontCamera; false stops the preview.
    */
   public final void muteVideo(boolean open) {
      TRTCCloud trtcCloud;
      if (open) {
         trtcCloud = this.mTRTCCloud;
         if (trtcCloud != null) {
            trtcCloud.startLocalPreview(this.mIsFrontCamera, (TXCloudVideoView) this.getLocalCloudView());
         }
      } else {
         trtcCloud = this.mTRTCCloud;
         if (trtcCloud != null) {
            trtcCloud.stopLocalPreview();
         }
      }

   }

   /**
    * true starts and false stops local audio capture.
    */
   public final void muteAudio(boolean open) {
      TRTCCloud trtcCloud;
      if (open) {
         trtcCloud = this.mTRTCCloud;
         if (trtcCloud != null) {
            trtcCloud.startLocalAudio();
         }
      } else {
         trtcCloud = this.mTRTCCloud;
         if (trtcCloud != null) {
            trtcCloud.stopLocalAudio();
         }
      }

   }

   public final void switchCamera() {
      TRTCCloud trtcCloud = this.mTRTCCloud;
      if (trtcCloud != null) {
         trtcCloud.switchCamera();
      }

   }

   /**
    * Context and container may be null; the layout manager is created before the shared instance
    * is fetched and this object registered as its listener.
    */
   public TXTrtcManager(@Nullable Context context, @Nullable ViewGroup flVideoViews) {
      super();
      this.mContext = context;
      this.mFlVideoViews = flVideoViews;
      this.mCDNLayoutManager = new CDNLayoutManager(context);
      this.mTRTCCloud = TRTCCloud.sharedInstance(this.mContext);
      TRTCCloud trtcCloud = this.mTRTCCloud;
      if (trtcCloud != null) {
         trtcCloud.setListener(this);
      }

      Log.e(this.TAG, "TRTC_SDKVersion ==> " + TRTCCloud.getSDKVersion());
      LogToFileUtils.write("TXTrtc ----> TRTC_SDKVersion " + TRTCCloud.getSDKVersion());
   }

   /**
    * Renders the camera into child 0, which must be a TXCloudVideoView.
    */
   public final void startLocalPreview() {
      TRTCCloud trtcCloud = this.mTRTCCloud;
      if (trtcCloud != null) {
         trtcCloud.startLocalPreview(this.mIsFrontCamera, (TXCloudVideoView) this.getLocalCloudView());
      }

   }

   /**
    * Cycles the level 0, 1, 2, 0, so the first call passes 1 and the third passes 0.
    */
   public final void showDebugView() {
      this.mLogLevel = (this.mLogLevel + 1) % 3;
      TRTCCloud trtcCloud = this.mTRTCCloud;
      if (trtcCloud != null) {
         trtcCloud.showDebugView(this.mLogLevel);
      }
   }

   /**
    * Allocates a new output array the same length as data on each call, converts into it and sends
    * it as one frame with timestamp 0.
    */
   public final void sendCustomVideoData(@NotNull byte[] data, int rotation, int width, int height) {
      byte[] i420 = new byte[data.length];
      YuvUtil.yuvRGBAToI420(data, width, height, i420);
      TRTCCloudDef.TRTCVideoFrame frame = new TRTCCloudDef.TRTCVideoFrame();
      frame.data = i420;
      frame.width = width;
      frame.height = height;
      // byte array buffer
      frame.bufferType = 2;
      frame.timestamp = 0L;
      frame.rotation = rotation;
      // I420
      frame.pixelFormat = 1;
      TRTCCloud trtcCloud = this.mTRTCCloud;
      if (trtcCloud != null) {
         trtcCloud.sendCustomVideoData(frame);
      }

   }

   /**
    * Hands the SDK a texture id and its EGL14 context instead of pixel bytes, so the texture must
    * remain valid in that context; timestamp is again 0.
    */
   public final void sendCustomVideoDataNew(@NotNull EGLContext eglContext, int textureId, int rotation, int width, int height) {
      TRTCCloudDef.TRTCVideoFrame frame = new TRTCCloudDef.TRTCVideoFrame();
      TRTCCloudDef.TRTCTexture texture = new TRTCCloudDef.TRTCTexture();
      texture.textureId = textureId;
      texture.eglContext14 = eglContext;
      frame.texture = texture;
      frame.width = width;
      frame.rotation = rotation;
      frame.height = height;
      // texture buffer
      frame.bufferType = 3;
      frame.timestamp = 0L;
      // 2D texture
      frame.pixelFormat = 2;
      TRTCCloud trtcCloud = this.mTRTCCloud;
      if (trtcCloud != null) {
         trtcCloud.sendCustomVideoData(frame);
      }

   }

   /**
    * Static so the UI-thread runnable can call it with the manager. A map size of 0 or 1 means no
    * remote users. The local view then fills the parent and child 1 is
    * hidden. Otherwise each view is passed to the helper to size.
    */
   public static void refreshVideoViewLayout(TXTrtcManager manager) {
      ViewGroup videoViews = manager.mFlVideoViews;
      View secondView;
      if (videoViews != null) {
         secondView = videoViews.getChildAt(1);
      } else {
         secondView = null;
      }

      // Size 1 after onEnterRoom means only the local user is mapped; size 0 occurs after onStop
      // clears the map.
      if (manager.mRemoteViewMap.size() <= 1) {
         LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
         // Weight 0 with MATCH_PARENT in both directions makes the local view take the whole
         // parent.
         layoutParams.weight = 0.0F;
         FrameLayout localCloudView = manager.getLocalCloudView();
         if (localCloudView != null) {
            localCloudView.setLayoutParams(layoutParams);
         }

         if (secondView != null) {
            secondView.setVisibility(View.GONE);
         }
      } else {
         // The map includes the local user, so the helper also receives child 0 to size alongside
         // the remote views.
         for (Map.Entry<String, FrameLayout> entry : manager.mRemoteViewMap.entrySet()) {
            FrameLayout remoteView = entry.getValue();
            if (remoteView != null) {
               TxHelperImp txHelperImp = manager.mTxHelperImp;
               if (txHelperImp != null) {
                  txHelperImp.onCloudVideoViewParams(remoteView);
               }
            }
         }
      }

   }


}
