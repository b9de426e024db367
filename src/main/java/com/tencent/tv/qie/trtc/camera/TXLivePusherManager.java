/*
 * Wraps a TXLivePusher camera-to-RTMP pusher behind the TXLiveOpreateInterface lifecycle and
 * relays its push, network and background-music callbacks. Callers build it with a context and an
 * optional preview view and set the RTMP URL. They then call onInitTrtc to create the pusher and
 * config, onInitConfig to register this object as listener and apply settings, and finally
 * onStartPreView and onStartPushStreaming; every pusher call made before onInitTrtc does nothing
 * because mLivePusher is still null. Settings collect in the shared mLivePushConfig and reach the
 * pusher only through setConfig. Push events can report errors to the TxHelperImp listener and end
 * the session through onStopStreaming, which the failure dialog also uses.
 */
package com.tencent.tv.qie.trtc.camera;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.common.utils.HandlerUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.trtc.R;
import com.tencent.tv.qie.trtc.txinterface.TxHelperImp;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.base.util.LogToFileUtils;
import tv.douyu.base.util.ToastUtils;

/**
 * Acts as lifecycle controller, push event listener and background music notify target at once;
 * onInitConfig registers the instance for both callback roles.
 */
public final class TXLivePusherManager implements TXLiveOpreateInterface,
        ITXLivePushListener, TXLivePusher.OnBGMNotify {

    @NotNull
    private final String TAG = "yd";
    @Nullable
    private Context mContext;
    @Nullable
    private TXCloudVideoView mPusherView;
    @Nullable
    private TXLivePusher mLivePusher;
    @Nullable
    private TXLivePushConfig mLivePushConfig;
    /**
     * Read at the moment onStartPushStreaming calls startPusher, so it has to be set before that
     * call.
     */
    @Nullable
    private String mEtRtmpUrl;

    /**
     * Passed unchanged to setVideoResolution in setLivePushConfig, so a new value only takes
     * effect on the next call of that method.
     */
    private int mCurrentVideoResolution = 1;
    private boolean isMirrorEnable = true;
    /**
     * False by default, so onOrientation takes the landscape branch and rotates rendering by 90
     * until setPortrait(true) is called.
     */
    private boolean isPortrait;
    private boolean isDebugInfo = true;
    private int mVoiceChangerIndex;
    private int mReverbIndex;

    private boolean isFocusEnable = true;
    private boolean isZoomEnable = true;
    private boolean isFlashEnable;
    private boolean isPrivateMode;
    private boolean isWaterMarkEnable = true;
    /**
     * When false, setLivePushConfig leaves the config's hardware acceleration value as it was
     * instead of writing 0.
     */
    private boolean isHWAcc = true;
    private boolean isPureAudio;
    private boolean isEarmonitoringEnable;
    @Nullable
    private Bitmap mWaterMarkBitmap;
    private final int mQualityIndex = 1;

    /**
     * Becomes true only on a 0 result from startPusher and is cleared in onStopStreaming;
     * isPushing() asks the pusher instead of reading this.
     */
    private boolean mIsPushing;
    /**
     * Defaults to style 0; onBeauty passes it together with the fixed levels 5, 3 and 2 declared
     * below.
     */
    private int mBeautyStyle;
    private final int mBeautyLevel = 5;
    private final int mWhiteningLevel = 3;
    private final int mRuddyLevel = 2;
    private final boolean mFrontCamera = true;

    @Nullable
    private TxHelperImp mTxHelperImp;
    public final void setTxHelperImp(@Nullable TxHelperImp listener) {
        mTxHelperImp = listener;
    }

    @Nullable
    public final String getMEtRtmpUrl() {
        return mEtRtmpUrl;
    }

    public final void setMEtRtmpUrl(@Nullable String url) {
        mEtRtmpUrl = url;
    }

    public final boolean isPortrait() {
        return isPortrait;
    }

    public final void setPortrait(boolean portrait) {
        isPortrait = portrait;
    }

    /**
     * The view is kept for onStartPreView; with the one-argument constructor it stays null, so
     * preview receives a null view and onStopStreaming skips hiding it.
     */
    public TXLivePusherManager(@Nullable Context context, @Nullable TXCloudVideoView pusherView) {
        mContext = context;
        mPusherView = pusherView;
        if (pusherView != null) {
            pusherView.showLog(true);
        }
    }

    public TXLivePusherManager(@Nullable Context context) {
        mContext = context;
    }
    /**
     * Returns null rather than false while no pusher exists, so callers must handle three states.
     */
    @Nullable
    public final Boolean isPushing() {
        return mLivePusher != null ? mLivePusher.isPushing() : null;
    }


    /**
     * The frame is dropped when onInitTrtc has not yet created the pusher.
     */
    public final void sendCustomVideoData(@NotNull byte[] data, int texture, int width, int height) {
        if (mLivePusher != null) {
            mLivePusher.sendCustomVideoData(data, 5, width, height);
        }
    }



    public final void sendCustomVideoTexture(int texture, int width, int height) {
        if (mLivePusher != null) {
            mLivePusher.sendCustomVideoTexture(texture, width, height);
        }
    }

    /**
     * Reapplies the current mirror flag through onMirror, then writes custom mode type 2 onto the
     * held config, which the pusher receives at the next setConfig, such as in setLivePushConfig.
     */
    public final void setCustomModeType() {
       onMirror();
       if (mLivePushConfig != null) {
           mLivePushConfig.setCustomModeType(2);
       }
    }
    @Override
    public void onInitTrtc() {
        // Each call builds a new pusher and config and replaces any earlier pair, so onInitConfig
        // has to follow to attach listeners to the new pusher.
        mLivePusher = new TXLivePusher(mContext);
        mLivePushConfig = new TXLivePushConfig();
        mLivePushConfig.setVideoEncodeGop(5);
        mLivePushConfig.enableNearestIP(false);
        if (mLivePusher != null) {
            mLivePusher.setConfig(mLivePushConfig);
        }
        mWaterMarkBitmap = BitmapFactory.decodeResource(mContext !=null ? mContext.getResources() : null, R.drawable.watermark);
        TXLiveBase.getSDKVersionStr();
    }

    @Override
    public void onInitConfig() {
        if (mLivePusher != null) {
            mLivePusher.setReverb(mReverbIndex);
        }
        if (mLivePusher != null) {
            mLivePusher.setVoiceChangerType(mVoiceChangerIndex);
        }
        if (mLivePusher != null) {
            // Registers this object so onPushEvent and onNetStatus receive callbacks;
            // onStopStreaming removes it again.
            mLivePusher.setPushListener(this);
        }
        if (mLivePusher != null) {
            mLivePusher.setBGMNofify(this);
        }
        if (mLivePusher != null) {
            // The pusher starts muted.
            mLivePusher.setMute(true);
        }
        // Runs last so that its closing setConfig carries every value written to the config.
        setLivePushConfig();
    }

    public final void setLivePushConfig() {
        // Decoded on every call, which also restores the pause image that onStopStreaming clears.
        Bitmap bmp = BitmapFactory.decodeResource(mContext !=null ? mContext.getResources() : null, R.drawable.pause_publish);
        if (mLivePushConfig != null) {
            mLivePushConfig.setPauseImg(bmp);
        }
        if (mLivePushConfig != null) {
            mLivePushConfig.setPauseImg(300, 5);
        }
        if (mLivePushConfig != null) {
            mLivePushConfig.setPauseFlag(3);
        }
        if (mLivePushConfig != null) {
            mLivePushConfig.setVideoResolution(mCurrentVideoResolution);
        }
        if (mLivePushConfig != null) {
            mLivePushConfig.setVideoFPS(20);
        }
        if (mLivePushConfig != null) {
            mLivePushConfig.setVideoBitrate(800);
        }
        if (mLivePushConfig != null) {
            mLivePushConfig.setTouchFocus(isFocusEnable);
        }
        if (mLivePushConfig != null) {
            mLivePushConfig.setEnableZoom(isZoomEnable);
        }
        if (mLivePushConfig != null) {
            mLivePushConfig.enablePureAudioPush(isPureAudio);
        }
        if (mLivePushConfig != null) {
            mLivePushConfig.enableAudioEarMonitoring(isEarmonitoringEnable);
        }
        // When isHWAcc is false, the config keeps its previous acceleration value, such as the 0
        // written after event 1103.
        if (isHWAcc) {
            if (mLivePushConfig != null) {
                // 1: hardware encoding
                mLivePushConfig.setHardwareAcceleration(1);
            }
        }
        // None of the values written to mLivePushConfig above reach the pusher until this
        // setConfig call.
        if (mLivePusher != null) {
            mLivePusher.setConfig(mLivePushConfig);
        }
    }
    @Override
    public void onStartPreView() {
        if (mPusherView != null) {
            mPusherView.setVisibility(View.VISIBLE);
        }
        if (mLivePusher != null) {
            mLivePusher.startCameraPreview(mPusherView);
        }
    }
    @Override
    public boolean onStartPushStreaming() {
        boolean result;
        // If the pusher has not been created, startPusher is null and the method reports failure.
        Integer startPusher = mLivePusher != null ? mLivePusher.startPusher(mEtRtmpUrl) : null;
        Log.e(TAG, "onStartPushStreaming ==> " + startPusher);
        // A result of -5 shows a dialog and returns false, 0 marks pushing and returns true, and
        // any other value or a missing pusher returns false without any UI.
        if (startPusher != null && startPusher == -5) {
            Context mContext2 = mContext;
            // start is 19, the length of the text up to and including the opening bracket, and end
            // is 31, so the blue clickable span covers the 12 characters between the brackets.
            int start = "License 校验失败 详情请点击[".length();
            int end = "License 校验失败 详情请点击[License 使用指南".length();
            SpannableStringBuilder build = new SpannableStringBuilder("License 校验失败 详情请点击[License 使用指南]");
            build.setSpan(new ForegroundColorSpan(Color.BLUE), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Clicking the link only records the click for analytics.
            build.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView dialogContent = new TextView(mContext2);
            dialogContent.setMovementMethod(LinkMovementMethod.getInstance());
            dialogContent.setText(build);
            dialogContent.setPadding(20, 0, 20, 0);
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext2);
            builder.setTitle("推流失败").setView(dialogContent)
                    .setPositiveButton("确定", (di, i) -> onPushDialogConfirm(this, di, i));
            builder.show();
            result = false;
        } else if (startPusher != null && startPusher == 0) {
            mIsPushing = true;
            result = true;
        } else {
            result = false;
        }
        return result;
    }
    @Override
    public void onStopStreaming() {
        // Teardown order is music, then camera preview, then listener, then the pusher itself.
        if (mLivePusher != null) {
            mLivePusher.stopBGM();
        }
        if (mLivePusher != null) {
            mLivePusher.stopCameraPreview(true);
        }

        // Detaching before stopPusher keeps further events from reaching onPushEvent, which itself
        // calls this method on errors.
        if (mLivePusher != null) {
            mLivePusher.setPushListener(null);
        }
        if (mLivePusher != null) {
            mLivePusher.stopPusher();
        }
        FrameLayout mPusherView = this.mPusherView;
        if (mPusherView != null) {
            mPusherView.setVisibility(View.GONE);
        }
        // The cleared pause image comes back only when setLivePushConfig decodes it again.
        if (mLivePushConfig != null) {
            mLivePushConfig.setPauseImg((Bitmap) null);
        }
        mIsPushing = false;
    }

    @Override
    public void onDestoryStreaming() {
        // Only the view is released here; the pusher is stopped separately by onStopStreaming.
        if(mPusherView != null){
            mPusherView.onDestroy();
        }
    }
    @Override
    public void onPauseStreaming() {
        if (mLivePusher != null) {
            mLivePusher.pausePusher();
        }
    }

    @Override
    public void onResumeStreaming() {
        if (mLivePusher != null) {
            mLivePusher.resumePusher();
        }
    }

    @Override
    public void onBeauty() {
        if (mLivePusher != null) {
            mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
        }
    }
    @Override
    public void onMirror() {
        if (mLivePusher != null) {
            mLivePusher.setMirror(isMirrorEnable);
        }
    }

    @Override
    public void onSwitchCamera() {
        if (mLivePusher != null) {
            mLivePusher.switchCamera();
        }
    }
    @Override
    public void onOrientation() {
        // Portrait writes home orientation 1 with rotation 0, and landscape writes 0 with rotation
        // 90; only the rotation goes straight to the pusher, while the orientation stays in
        // mLivePushConfig until the next setConfig.
        int rotation = 0;
        if (isPortrait) {
            if (mLivePushConfig != null) {
                mLivePushConfig.setHomeOrientation(1);
            }
        } else {
            if (mLivePushConfig != null) {
                mLivePushConfig.setHomeOrientation(0);
            }
            rotation = 90;
        }
        if (mLivePusher != null) {
            mLivePusher.setRenderRotation(rotation);
        }
    }
    /**
     * Changes the config returned by the pusher's getConfig and reapplies it;
     * isEarmonitoringEnable is not updated, so a later setLivePushConfig writes that field's value
     * again.
     */
    public final void onEarmonitoringChange(boolean enable) {
        if (mLivePusher != null) {
            if (mLivePusher != null) {
                TXLivePushConfig config = mLivePusher.getConfig();
                if (config != null) {
                    config.enableAudioEarMonitoring(enable);
                }
            }
            if (mLivePusher != null) {
                mLivePusher.setConfig(mLivePusher != null ? mLivePusher.getConfig() : null);
            }
        }
    }

    @Override
    public void onNetStatus(@Nullable Bundle status) {
        // The raw bundle is forwarded before anything else, including a null one.
        if (mTxHelperImp != null) {
            mTxHelperImp.onNetStatus(status);
        }
        if (status != null) {
            status.getInt("NET_SPEED");
            status.getString("CPU_USAGE");
            status.getInt("VIDEO_WIDTH");
            status.getInt("VIDEO_HEIGHT");
            status.getInt("NET_SPEED");
            status.getInt("VIDEO_FPS");
            status.getInt("AUDIO_BITRATE");
            status.getInt("VIDEO_BITRATE");
        }
    }
    @Override
    public void onPushEvent(int event, @Nullable Bundle param) {
        String msg = param != null ? param.getString("EVT_MSG") : null;
        new StringBuilder("receive event: ").append(event).append(", ").append(msg);
        LogToFileUtils.write("TXCameraPusher --> message: event " + event);
        // Any negative event shows its EVT_MSG as a toast, and the checks below still run, so a
        // listed negative code both shows a toast and stops streaming.
        if (event < 0) {
            String toastMessage = param != null ? param.getString("EVT_MSG") : null;
            showToastMessage(toastMessage);
        }
        // These codes report to the listener with an empty message and the raw bundle, then end
        // the session through onStopStreaming.
        if (event == -1301 || event == -1302) {
            if (mTxHelperImp != null) {
                mTxHelperImp.onError(event, "", param);
            }
            onStopStreaming();
        } else if (event == -1307) {
            if (mTxHelperImp != null) {
                mTxHelperImp.onError(event, "", param);
            }
            onStopStreaming();
        } else if (event == -1313) {
            if (mTxHelperImp != null) {
                mTxHelperImp.onError(event, "", param);
            }
            onStopStreaming();
        } else if (event == 1101) {
            // Shows fixed text instead of EVT_MSG.
            showToastMessage("网络繁忙");
        } else if (event == 1103) {
            // Shows EVT_MSG through the application context, then switches the held config to
            // software encoding and reapplies it; it stays so until setLivePushConfig writes 1
            // again with isHWAcc true.
            String message = param != null ? param.getString("EVT_MSG") : null;
            Toast.makeText(SoraApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
            if (mLivePushConfig != null) {
                // 0: software encoding
                mLivePushConfig.setHardwareAcceleration(0);
            }
            if (mLivePusher != null) {
                mLivePusher.setConfig(mLivePushConfig);
            }
        } else if (event == 1008) {
            if (param != null) {
                param.getInt("EVT_PARAM1");
            }
        } else if (event == 1003) {
            // Sets the flash to isFlashEnable, which is false by default.
            if (mLivePusher != null) {
                mLivePusher.turnOnFlashLight(isFlashEnable);
            }
        } else if (event == 1002) {
            // Pauses only while isPrivateMode is true, which is false unless something sets it.
            if (isPrivateMode) {
                if (mLivePusher != null) {
                    mLivePusher.pausePusher();
                }
            }
        } else if (event == 1006) {
            if (param != null) {
                param.getInt("EVT_PARAM1");
            }
        } else if (event == 1005) {
            if (param != null) {
                param.getInt("EVT_PARAM2");
            }
            if (param != null) {
                param.getInt("EVT_PARAM1");
            }
        }
    }

    /**
     * The message may be null when the bundle lacks EVT_MSG, and it is passed on unchanged.
     */
    public final void	showToastMessage(@Nullable String message)
    {
        ToastUtils.getInstance().toast(message);
    }
    @Override
    public void onBGMComplete(int errCode) {
        // Posts the work to the UI thread; stopBgm reads mLivePusher when the task runs, not when
        // this callback fires.
        HandlerUtil.runOnUiThread(() -> stopBgm(this));
    }
    @Override
    public void onBGMStart() {

    }
    @Override
    public void onBGMProgress(long progress, long duration) {

    }
    @Override
    public void onCameraData() {
    }

   /**
    * Does nothing when no pusher exists.
    */
   public static void stopBgm(TXLivePusherManager manager) {
       TXLivePusher pusher = manager.mLivePusher;
       if(pusher != null){
           pusher.stopBGM();
       }
   }

    /**
     * Stops streaming first, then records the dialog button index for analytics.
     */
    public static void onPushDialogConfirm(TXLivePusherManager manager, DialogInterface dialogInterface, int i) {
        manager.onStopStreaming();
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }

   }
