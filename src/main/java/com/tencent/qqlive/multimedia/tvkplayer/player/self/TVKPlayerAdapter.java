/*
 * Adapts a native media player to ITVKPlayerBase: caller methods drive the native wrapper, and the
 * wrapper's callbacks arrive through mNativeCallback, which queues events to an EventHandler on
 * its own handler thread. That handler moves mState between its numeric values and turns native
 * event codes into listener events through postEvent. Settings made before opening are kept in
 * fields and replayed by applyPlayerConfig when openPlayerByURL creates the native player. Video
 * goes to the PlayerView's surface, or to a MonetProcess surface when one is set, and start can
 * wait for the view's surface. reset tears down each playback, so the listener must be set again.
 */
package com.tencent.qqlive.multimedia.tvkplayer.player.self;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

import applog.AppLog;
import errorlog.ErrorLog;
import seeklog.SeekLog;

import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ThreadManager;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKThreadPool;
import com.tencent.qqlive.multimedia.tvkmonet.processor.MonetProcess;
import com.tencent.qqlive.multimedia.tvkplayer.capture.ImageCapture;
import com.tencent.qqlive.multimedia.tvkplayer.capture.ViewImageCapture;
import com.tencent.qqlive.multimedia.tvkplayer.player.ITVKPlayerBase;
import com.tencent.qqlive.multimedia.tvkplayer.player.PlayerView;
import com.tencent.qqlive.multimedia.tvkplayer.player.self.update.DecoderUtils;
import com.tencent.qqlive.multimedia.tvkplayer.player.self.playernative.ITVKPlayerNativeCallBack;
import com.tencent.qqlive.multimedia.tvkplayer.player.self.playernative.TVKPlayerNativeWrapper;
import com.tencent.qqlive.multimedia.tvkplayer.player.self.playernative.TVKVideoFrameParams;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import lombok.SneakyThrows;

public class TVKPlayerAdapter implements ITVKPlayerBase
{
    
    /**
     * Log tag; openPlayerByURL appends the native player id to it once initPlayer succeeds.
     */
    private String mTag = "MediaPlayerMgr";
    /**
     * Created lazily by openPlayerByURL and quit by reset; its looper runs EventHandler, so native
     * events and the timeout messages are handled on this one thread.
     */
    private android.os.HandlerThread mHandlerThread = null;
    private EventHandler mEventHandler;
    private IPlayerBaseCallBack mPlayerCallBack;
    /**
     * Surface handed to the native player for the render view; built by obtainSurface and cleared
     * by attachRenderView when there is no view or no surface.
     */
    private Surface mSurface = null;
    private int mPlayerId = 0;
    private TVKPlayerNativeWrapper mNativePlayer = null;
    private IOReaderCallBack mIOReaderCallBack;
    private Map<String, String> mHttpHeader = null;
    /**
     * Extra parameters stored by key so applyPlayerConfig can replay them on each open; setting
     * the same key again replaces the earlier entry.
     */
    private SparseArray<ExtraParam> mExtraParams;
    private boolean mOutputMute = false;
    /**
     * Replayed by applyPlayerConfig only when it differs from 1.0, as is mPlaySpeed below.
     */
    private float mAudioGain = 1.0f;
    private float mPlaySpeed = 1.0f;
    private boolean mLoopback = false;
    /**
     * Once true, applyPlayerConfig replays loopback through setSeekToStartTimeAndLoopBack instead
     * of key 17; neither setLoopback nor reset clears it.
     */
    private boolean mSeekToStartLoopBack = false;
    private long mLoopStartPos = 0;
    private long mLoopEndPos = 0;
    /**
     * 0 by default, 1 after forcedToSoftwareDecoder, 2 after forcedToHardareDecoder; 1 makes the
     * MediaCodec checks return unsupported and 2 makes the software checks return unsupported.
     * reset restores 0.
     */
    private int mDecoderMode = 0;
    /**
     * Set from arg2 of native event 30 and mapped by getPlayerDescriptionId.
     */
    private int mPlayerDescription = 2;
    private PLAYER_AVFRAME_TYPE mVideoFrameOutputType = PLAYER_AVFRAME_TYPE.PLAYER_AVFRAME_OUTPUT_FORMAT_NONE;
    private PLAYER_AVFRAME_TYPE mAudioPcmOutputType = PLAYER_AVFRAME_TYPE.PLAYER_AVFRAME_OUTPUT_FORMAT_NONE;
    private AVFrameOutCallBack mAVFrameOutCallBack;
    /**
     * -1 means not yet known; getDurationMs, seekTo, seekToNextClip and the event-0 handling fill
     * it from the native player.
     */
    private long mDurationMs = -1;
    /**
     * Last known position; seeded with startpts on open and returned whenever the native player is
     * not asked.
     */
    private long mCurrentPositionMs = -1;
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    /**
     * -1 means not read yet; getVideoRotation caches the native value, event 34 overwrites it and
     * reset restores -1.
     */
    private int mVideoRotation = -1;
    /**
     * Codec read from native long param 9 on event 0; the decoder checks map 1 to video/avc and 3
     * to video/hevc, and 3 also selects the 112108 event codes.
     */
    private int mCodecType = -1;
    private Context mContext;
    /**
     * Last six values from onMediaCodecFormatChange, kept so setMonetProcess can pass them to a
     * process attached after the change was reported.
     */
    private int mMonetParam1 = 0;
    private int mMonetParam2 = 0;
    private int mMonetParam3 = 0;
    private int mMonetParam4 = 0;
    private int mMonetParam5 = 0;
    private int mMonetParam6 = 0;
    /**
     * Set by event 34; together with mCanSwapSize it lets event 3 swap width and height for 90 and
     * 270 degree rotation.
     */
    private boolean mNeedRotateSurface = false;
    /**
     * Result of PlayerView.setDegree for the current rotation, set in event 34.
     */
    private boolean mCanSwapSize = false;
    /**
     * Set only by setConfigMap with key offline; when true, HEVC skips the soft decode capability
     * check. reset clears it.
     */
    private boolean mOffline = false;
    /**
     * Makes event 12 post once; reset does not clear it, so that event reaches the listener at
     * most once per adapter object.
     */
    private boolean mHasReportedSwitch = false;
    /**
     * Set when start is called before the view's surface exists; onSurfaceCreated or
     * updateRenderSurface clears it and then runs startInner.
     */
    private boolean mStartWhenSurfaceCreated = false;

    /**
     * Set when updateRenderSurface gets a view whose surface is not ready; onSurfaceCreated clears
     * it and attaches that view.
     */
    private boolean mNeedUpdateView = false;
    
    private VideoCaptureCallBack mVideoCaptureCallBack;
    /**
     * Delay for the prepared timeout message 63, set through setExtraParameters with key 46; only
     * a value above 0 schedules the message.
     */
    private int mPreparedTimeoutMs = -1;
    /**
     * Player state. The constructor and reset set 10001, openPlayerByURL 10002, native event 0
     * 10003, a successful start or resume 10004, pause 10005, stop and stopAsync 10006, and
     * completion, errors and stopInner 10007. start relies on the numeric order, rejecting every
     * value up to 10002.
     */
    private int mState;
    
    /**
     * Optional processing stage; while set, attachRenderView leaves the native surface alone and
     * the native player renders into the process surface instead.
     */
    private MonetProcess mMonetProcess = null;
    /**
     * Surface wrapping the process's SurfaceTexture; kept so it can be released after the native
     * player has switched to a newer one.
     */
    private Surface mProcessSurface = null;
    
    /**
     * Registered with the native wrapper by initPlayer. Decrypt IO, frame and capture calls are
     * forwarded straight to the matching client callbacks, while onEvent is re-queued to the
     * handler thread.
     */
    ITVKPlayerNativeCallBack mNativeCallback = new ITVKPlayerNativeCallBack()
    {
        @Override
        public long decryptIOOpen(String fileName)
        {
            // With no IO reader set, -1 is returned here, as in the read and close calls below.
            if (mIOReaderCallBack != null)
            {
                return mIOReaderCallBack.getDataTotalSize(fileName);
            }
            return -1;
        }

        @Override
        public long decryptIORead(String fileName, byte[] buff, int realReadLen, long readOffset)
        {
            if (mIOReaderCallBack != null)
            {
                return mIOReaderCallBack.readData(fileName, buff, realReadLen, readOffset);
            }
            return -1;
        }
        
        @Override
        public long decryptIOClose(String fileName)
        {
            if (mIOReaderCallBack != null)
            {
                return mIOReaderCallBack.closeData(fileName);
            }
            return -1;
        }

        // Answers the native player's decoder query: playtype 2 is the MediaCodec check and
        // playtype 1 the software check, following checkMediaCodecSupport and
        // checkDecodeCapability; any other playtype gives false.
        @Override
        public boolean getDecodeCap(int playtype, int videoEncodeType, int dispWidth, int dispHeight)
        {

            String mimetype = null;
            boolean forcesoft = TVKMediaPlayerConfig.PlayerConfig.is19_480p_below_force_soft.getValue();

            if (playtype == 2)
            {
                // Forced software mode or the MediaCodec config switch being off rule out the
                // hardware path before any device lookup.
                if (1 == mDecoderMode || !TVKMediaPlayerConfig.PlayerConfig.is_use_mediacodec.getValue())
                {
                    return false;
                }
                // Unlike checkMediaCodecSupport, a missing view here means unsupported, since the
                // blacklist lookup takes the view's current display view.
                if (null == mRenderView)
                {
                    Logger2.w(mTag, "This device is not support view is null");
                    return false;
                }
                // Only codec types 1 and 3 get a MIME type; any other leaves it null and is
                // rejected by the empty check below.
                switch (videoEncodeType)
                {
                case 1:
                    mimetype = "video/avc";
                    break;
                case 3:
                    mimetype = "video/hevc";
                    break;
                default:
                    break;
                }

                boolean isinBlackList = DecoderUtils.isInBlackList(mContext, mimetype, mRenderView.getCurrentDisplayView());

                if (isinBlackList)
                {
                    return false;
                }
                else if (TextUtils.isEmpty(mimetype))
                {
                    return false;
                }

                else if (!TextUtils.isEmpty(mimetype)
                        && !DecoderUtils.isSupportResolution(mimetype, true, mVideoWidth, mVideoHeight))
                {
                    Logger2.w(mTag, "This device is not support " + mimetype + " " + mVideoWidth + "x" + mVideoHeight
                            + " !");
                    return false;
                }
                else
                {
                    return true;
                }

            } 
            else if (playtype == 1)
            {
                // Forced hardware mode disables the software path.
                if (2 == mDecoderMode)
                {
                    return false;
                }

                // Online HEVC needs a capability check; offline HEVC and other codecs are accepted
                // at once. Two listed model strings skip the check, while an empty model string
                // still takes it.
                if (videoEncodeType == 3 && !mOffline)
                {
                    String ro_product_modelStr = Build.MODEL;
                    if (TextUtils.isEmpty(ro_product_modelStr) || (!"PRO 7 Plus".equals(ro_product_modelStr) && !"PRO 7-H".equals(ro_product_modelStr))) {
                        // Uses the display size passed by the native side; if the device's soft
                        // decode capability is below what that size requires, software decoding is
                        // refused.
                        if (DecoderUtils.getSoftDecodeCapability() < DecoderUtils.getRequiredCapability(dispWidth, dispHeight))
                        {
                            return false;
                        }
                    }
                }
                return true;
            }
            return false;
        }

        @Override
        public void onAudioData_PCM(byte[] data, int dataLen, int channel, long pts)
        {
            if (null != mAVFrameOutCallBack)
            {
                mAVFrameOutCallBack.onAudioFrameOut(data, dataLen, channel, pts);
            }
        }

        @Override
        public void onCaptureFailed(int id, int errorcode)
        {
            if (null != mVideoCaptureCallBack)
            {
                mVideoCaptureCallBack.onCaptureResult(id, errorcode);
            }
        }

        @Override
        public void onCaptureSucceed(int id, long position, int w, int h, Bitmap bitmap, int finalflages)
        {
            if (null != mVideoCaptureCallBack)
            {
                mVideoCaptureCallBack.onCaptureFrame(id, position, w, h, bitmap, finalflages);
            }
        }

        @Override
        public void onEvent(int what, byte[] extra, long arg1, long arg2)
        {
            Logger2.i(mTag, "mNativeCallback" + ", id: " + what + ", param1: " + arg1 + ", param2: " + arg2);
            // The 64-bit arguments are narrowed to int and the event is queued to mEventHandler,
            // so EventHandler.handleMessage makes every state change on the handler thread.
            TVKThreadPool.sendMessage(mEventHandler, what, (int) arg1, (int) arg2, extra);
        }

        @Override
        public void onMediaCodecFormatChange(int codecType, int param1, int param2,
                int param3, int param4, int param5, int param6)
        {
            // Cached even without a process, so a process set later still receives them in
            // setMonetProcess.
            mMonetParam1 = param1;
            mMonetParam2 = param2;
            mMonetParam3 = param3;
            mMonetParam4 = param4;
            mMonetParam5 = param5;
            mMonetParam6 = param6;
            
            if (null != mMonetProcess)
            {
                mMonetProcess.setVideoParams(param1, param2, param3, param4, param5, param6);
            }          
        }

        @Override
        public void onSubtitleData(byte[] data, int data_len, int trackType, byte[] extand_data, int extand_len)
        {

        }

        @Override
        public void onVideoData_RGB(byte[] data, int size, int w, int h, int stride, long pts)
        {
            if (null != mAVFrameOutCallBack)
            {
                mAVFrameOutCallBack.onVideoFrameOut(data, size, w, stride, pts);
            }
        }

        @Override
        public void onVideoData_YUV(byte[] yData, byte[] uData, byte[] vData, int ySize, int uSize, int yStride,
                int uStride, int vStride, long ptr, int format)
        {
            if (null != mAVFrameOutCallBack)
            {
                mAVFrameOutCallBack.onYuvFrameOut(yData, uData, vData, yStride, uStride, vStride, ptr);
            }
        }

        @Override
        public void onVideoData_multitrack(TVKVideoFrameParams[] param, long ptr, int format)
        {
        }

    };

    /**
     * Registered on the render view only while a start or a view update is waiting for that view's
     * surface.
     */
    private PlayerView.SurfaceCallback mSurfaceCallBack = new PlayerView.SurfaceCallback()
    {

        @Override
        public void onSurfaceCreated(Object arg0)
        {
            Logger2.i(mTag, "onSurfaceCreated, mIsNeedStart: " + mStartWhenSurfaceCreated + ", isNeedUpdateView: " + mNeedUpdateView);
            // Deferred start: reattach the view if updateRenderSurface asked for it, then start.
            // Each flag is cleared before acting, so a repeated surface callback does not start or
            // attach twice.
            if (mStartWhenSurfaceCreated)
            {
                if (mNeedUpdateView && null != mNativePlayer)
                {
                    mNeedUpdateView = false;
                    attachRenderView(mRenderView);
                }
                mStartWhenSurfaceCreated = false;
                try
                {
                    // Exceptions from startInner, such as a failed native start, are logged here
                    // instead of reaching the view's callback.
                    startInner();
                }
                catch (Exception e)
                {
                    Logger2.w(mTag, e.toString());
                }
            }
            else
            {
            	// Without a pending start, only a pending view update is applied, and the view is
            	// attached only when a native player exists.
            	if (mNeedUpdateView)
            	{
            		mNeedUpdateView = false;
            		if(null != mNativePlayer)
            		attachRenderView(mRenderView);
            	}
            }
        }

        @Override
        public void onSurfaceChanged(Object arg0)
        {

        }

        @Override
        public void onSurfaceDestroyed(Object arg0)
        {

        }

    };

    /**
     * Receives results of the view-based capture used for a TextureView and forwards them to the
     * same VideoCaptureCallBack as the native capture results.
     */
    ImageCapture.CaptureCallBack mCaptureCallBack = new ImageCapture.CaptureCallBack()
    {

        @Override
        public void onCaptureFailed(int AppID, int ReturnCode)
        {
            Logger2.e(mTag, "onCaptureFailed " + ", id: " + AppID + ", errCode: " + ReturnCode);
            if (null != mVideoCaptureCallBack)
            {
                mVideoCaptureCallBack.onCaptureResult(AppID, ReturnCode);
            }
        }

        @Override
        public void onCaptureSucceed(int AppID, long property, int Width, int Height, Bitmap bitmap,
                long TimeProperty)
        {
            Logger2.i(mTag, "onCaptureSucceed " + ", id: " + AppID + ", width: " + Width + " height: "
                    + Height + ", times: " + TimeProperty);
            if (null != mVideoCaptureCallBack)
            {
                mVideoCaptureCallBack.onCaptureFrame(AppID, property, Width, Height, bitmap, TimeProperty);
            }
        }

    };

    /**
     * Called when the process's texture is ready; the processed surface is given to the native
     * player only while playing or paused, since before start initDecoder does the same step.
     */
    private MonetProcess.TextureReadyListener mMonetCallBack = new MonetProcess.TextureReadyListener()
    {

        @Override
        public void onReady()
        {
            if (mState == 10004 || mState == 10005)
            {
                mMonetProcess.setPlayerCallback(mRenderView);
                updateProcessSurfaceToNative();
            }
        }

    };
    private PlayerView mRenderView = null;

    /**
     * Starts in state 10001 with no native player or handler thread; openPlayerByURL creates both.
     */
    public TVKPlayerAdapter(Context context)
    {

        super();
        mContext = context;
        mState = 10001;
        mOffline = false;

    }

    /**
     * Sets the view's surface on the native player before prepare; used only when the
     * set_surface_before_prepare config is on. The surface is obtained once and reused by later
     * calls.
     */
    private void renderSurface()
    {
        if (mRenderView == null)
        {
            Logger2.i(mTag, "mRenderSurface, is null");
        }

        if (mRenderView == null || (!mRenderView.isSurfaceReady()))
        {
            Logger2.i(mTag, "mRenderSurface, is not ready");
        }
        else
        {
            if (null == mSurface)
            {
                mSurface = obtainSurface(mRenderView);
            }
           
            if (mNativePlayer != null)
            {
                mNativePlayer.setVideoSurface(mSurface);
            }
            else
            {
                Logger2.i(mTag, "mNativePlayer, is null");
            }
        }

        // Under the input buffer config, or on one listed model string, key 59 is sent here with
        // 1; initDecoder later sends width times height on the same key.
        if (TVKMediaPlayerConfig.PlayerConfig.mediacodec_set_input_buffer_size.getValue().booleanValue()
                || (!TextUtils.isEmpty(Build.MODEL) && Build.MODEL.equals("vivo X5L")))
        {
            mNativePlayer.setExtraIntegerParameters(59, 0, 1, 0);
        }
    }

    /**
     * Called once per open, right after initPlayer and before setDataSource, to push every stored
     * setting into the new native player: the SDK level, stored extra parameters, config-driven
     * keys, headers, then the non-default speed, mute, gain and loopback values.
     */
    private void applyPlayerConfig()
    {

        // Key 58 carries the Android SDK level.
        mNativePlayer.setExtraIntegerParameters(58, android.os.Build.VERSION.SDK_INT, 0,
                0);

        if (mExtraParams != null && mExtraParams.size() > 0)
        {
            // SparseArray iterates in ascending key order; kind 0 entries go through the integer
            // setter and kind 1 through the string setter.
            for (int i = 0; i < mExtraParams.size(); i++)
            {
                int key = mExtraParams.keyAt(i);
                ExtraParam param = mExtraParams.get(key);

                if (param != null)
                {
                    if (param.getKind() == 0)
                        mNativePlayer.setExtraIntegerParameters(key, param.intValue, param.longValue1,
                                param.longValue2);
                    else if (param.getKind() == 1)
                        mNativePlayer.setExtraStringParameters(key, param.stringParam1, param.stringParam2,
                                param.stringParam3, param.stringParam4);
                }
            }
        }

        // Audio decoding through MediaCodec is requested with value 8 on key 55 only when the
        // config string is exactly mediacodec.
        String audiodecodemode = TVKMediaPlayerConfig.PlayerConfig.player_audio_decode_mode.getValue();

        if (audiodecodemode.equals("mediacodec"))
        {
            mNativePlayer.setExtraIntegerParameters(55, 8, 0, 0);
        }
        
        // Both frame output formats send the same values on keys 54, 62 and 75 and differ only on
        // key 32: 3 for RGB565 and 2 for YUV.
        if (mVideoFrameOutputType == PLAYER_AVFRAME_TYPE.PLAYER_AVFRAME_OUTPUT_FORMAT_V_RGB565)
        {
            mNativePlayer.setExtraIntegerParameters(54, 1, 0, 0);
            mNativePlayer.setExtraIntegerParameters(62, 0, 0, 0);
            mNativePlayer.setExtraIntegerParameters(75, 1, 0, 0);
            mNativePlayer.setExtraIntegerParameters(32, 3, 0, 0);
        }
		else if (mVideoFrameOutputType == PLAYER_AVFRAME_TYPE.PLAYER_AVFRAME_OUTPUT_FORMAT_V_YUV) 
		{

			mNativePlayer.setExtraIntegerParameters(54, 1, 0, 0);
			mNativePlayer.setExtraIntegerParameters(62, 0, 0, 0);
			mNativePlayer.setExtraIntegerParameters(75, 1, 0, 0);
			mNativePlayer.setExtraIntegerParameters(32, 2, 0, 0);
		}

        if (mAudioPcmOutputType == PLAYER_AVFRAME_TYPE.PLAYER_AVFRAME_OUTPUT_FORMAT_A_PCM)
        {
            mNativePlayer.setExtraIntegerParameters(76, 1, 0, 0);
        }
        
        if (TVKMediaPlayerConfig.PlayerConfig.enable_multi_decode_thread.getValue().booleanValue())
        {
        	// Passes the CPU count from DeviceUtils2 on key 18.
        	mNativePlayer.setExtraIntegerParameters(18, DeviceUtils2.getCpuCount(), 0, 0);
        }
        
        // Both skip settings must be positive; the interval is multiplied by 1000 before going out
        // on key 64, so a config value of 2 becomes 2000.
        if (TVKMediaPlayerConfig.PlayerConfig.skip_max_frame.getValue() > 0 && TVKMediaPlayerConfig.PlayerConfig.skip_internal_time.getValue() > 0)
        {
        	mNativePlayer.setExtraIntegerParameters(64, 0, TVKMediaPlayerConfig.PlayerConfig.skip_internal_time.getValue() * 1000, 0);
        	mNativePlayer.setExtraIntegerParameters(63, TVKMediaPlayerConfig.PlayerConfig.skip_max_frame.getValue(), 0, 0);
        }
        // Each stored header is sent on key 33 after the extra parameters.
        applyHttpHeaders();

        if (mPlaySpeed != 1.0f)
        {
            mNativePlayer.setPlaySpeedRatio(mPlaySpeed);
        }
        if (mOutputMute)
        {
            mNativePlayer.setAudioOutputMute(mOutputMute);

        }
        if (mAudioGain != 1.0f)
        {
            mNativePlayer.setAudioVolumeGain(mAudioGain);

        }
        // Only one loopback path is replayed: setSeekToStartTimeAndLoopBack once that method has
        // been called, otherwise key 17 with the start and end positions.
        if (mLoopback)
        {
            if (mSeekToStartLoopBack)
            {
                mNativePlayer.setSeekToStartTimeAndLoopBack(mLoopback, mLoopStartPos, mLoopEndPos);
            }
            else
            {
                mNativePlayer.setExtraIntegerParameters(17, mLoopback ? 1 : 0, mLoopStartPos, mLoopEndPos);
            }
        }

    }

    /**
     * Points the native player at the given view's surface, or at no surface when the view or its
     * surface is missing. It returns at once when a process is set, because the native player then
     * renders into the process surface; mRenderView is left unchanged in that case.
     */
    private void attachRenderView(PlayerView dispView)
    {
        
        Logger2.i(mTag, "updateRenderSurface, dispView is null: " + (dispView == null) + ", mState:"
                + mState );
        
        if (null != mMonetProcess)
        {
            Logger2.i(mTag,
                    "updateRenderSurface,  not set process surface to player " );
            return;
        }
        mRenderView = dispView;
        try
        {
            if (null != dispView)
            {
                // A fresh surface is obtained on each call, replacing any earlier mSurface.
                mSurface = obtainSurface(dispView);
                Logger2.i(mTag, "About to change display view!!" + " surface is null:" + (mSurface == null));
                // An invalid surface is only logged; it is still passed to the native player
                // below.
                if (null != mSurface && !mSurface.isValid())
                {
                    Logger2.e(mTag, "mVideoSurface is invalid");

                }
            }

            if (null != mSurface && null != dispView)
            {
                mNativePlayer.setVideoSurface(mSurface);
            }
            else
            {
                mNativePlayer.setVideoSurface(null);
                mSurface = null;
            }
        }
        catch (Exception e)
        {
            Logger2.printException(mTag, e);
        }
    }

    /**
     * Does nothing when there is no native player or no headers; each entry is sent as key and
     * value strings with the last two strings empty.
     */
    private void applyHttpHeaders()
    {

        if (mNativePlayer != null)
        {
            if (mHttpHeader != null && mHttpHeader.size() > 0)
            {
                Iterator entries = mHttpHeader.entrySet().iterator();
                while (entries.hasNext())
                {
                    Entry entry = (Entry) entries.next();
                    Logger2.i(mTag, "header : key ==" + entry.getKey().toString() + "::value=="
                            + entry.getValue().toString());
                    mNativePlayer.setExtraStringParameters(33, entry.getKey()
                            .toString(), entry.getValue().toString(), "", "");
                }

            }
        }
    }

    /**
     * Returns 1 when the MediaCodec path may be used for the stored codec and size, otherwise 0. A
     * missing view counts as supported here; initDecoder overrides that to 0, while the event-0
     * check uses this value as is.
     */
    private int checkMediaCodecSupport()
    {
        String mimetype = null;
        int supportnum = 0;

        if (1 == mDecoderMode)
        {
            return 0;
        }

        if (!TVKMediaPlayerConfig.PlayerConfig.is_use_mediacodec.getValue())
        {
            return 0;
        }

        switch (mCodecType)
        {
        case 1:
            mimetype = "video/avc";
            break;
        case 3:
            mimetype = "video/hevc";
            break;
        default:
            break;
        }

        // E.g. codec type 1 at 1920x1080 with a view: not blacklisted and a supported resolution
        // give 1, a blacklisted display view gives 0.
        if (null == mRenderView)
        {
            supportnum = 1;
        }
        else if (DecoderUtils.isInBlackList(mContext, mimetype, mRenderView.getCurrentDisplayView()))
        {
            supportnum = 0;
        }
        else if (null == mimetype)
        {
            supportnum = 0;
            Logger2.w(mTag, "videoType is null");
        }

        else if (!TextUtils.isEmpty(mimetype) && !DecoderUtils.isSupportResolution(mimetype, true, mVideoWidth, mVideoHeight))
        {
            Logger2.w(mTag, "This device is not support " + mimetype + " " + mVideoWidth + "x" + mVideoHeight + " !");
            supportnum = 0;
        }
        else
        {
            supportnum = 1;
        }
        return supportnum;
    }

    /**
     * Returns 1 when software decoding may be used, and 0 when hardware is forced or online HEVC
     * needs more than the device's soft decode capability for the stored video size.
     */
    private int checkDecodeCapability()
    {
        int supportcap = 0;

        if (2 == mDecoderMode)
        {
            supportcap = 0;
            return supportcap;
        }

        // HEVC online playback is limited by the soft decode capability, except on some device models
        if (mCodecType == 3 && !mOffline)
        {
            String ro_product_modelStr = Build.MODEL;
            if (TextUtils.isEmpty(ro_product_modelStr) || (!"PRO 7 Plus".equals(ro_product_modelStr) && !"PRO 7-H".equals(ro_product_modelStr))) {
                supportcap = DecoderUtils.getSoftDecodeCapability();

                if (supportcap < DecoderUtils.getRequiredCapability(mVideoWidth, mVideoHeight))
                {
                    supportcap = 0;
                    return supportcap;
                }
            }
        }
        supportcap = 1;
        return supportcap;
    }

    /**
     * Called by startInner in state 10003, after prepare has filled the video size and codec. It
     * first gives the native player a surface, the process surface when a running process exists
     * and the view's surface otherwise, then reports on keys 61 and 60 whether software and
     * MediaCodec decoding are allowed. It returns true in every case.
     */
    private boolean initDecoder()
    {
        
       if(mMonetProcess != null && mMonetProcess.isRunning())
        {
           Logger2.i(mTag,
                   "initDecoder , "
                   + "set RenderSurface and set process surface to player " );
            mMonetProcess.setPlayerCallback(mRenderView);
            updateProcessSurfaceToNative();
        }
        else if (mRenderView != null)
        {
            Logger2.i(mTag, "initDecoder " + "view is not null ");
            if (null == mSurface)
            {
                mSurface = obtainSurface(mRenderView);
            }
            if (null != mNativePlayer)
            {
                mNativePlayer.setVideoSurface(mSurface);
            }
        }

        int mediacodecenable = 0;
        int softcapabilityenable = 0;
        boolean forcesoft = TVKMediaPlayerConfig.PlayerConfig.is19_480p_below_force_soft.getValue();

        // If a check throws, the flags already computed are kept and the rest stay 0, so that path
        // is reported as not allowed.
        try
        {
            mediacodecenable = checkMediaCodecSupport();
            if (null == mRenderView)
            {
                Logger2.w(mTag, "This device is not support view is null");
                mediacodecenable = 0;
            }

            softcapabilityenable = checkDecodeCapability();
        }
        catch (Exception e)
        {
            Logger2.e(mTag, "get API_level failed !!" + e.toString());
        }

        mNativePlayer.setExtraIntegerParameters(61, softcapabilityenable, 0,
                0);
        mNativePlayer.setExtraIntegerParameters(60, mediacodecenable, 0,
                0);

        // E.g. a 1920x1080 video sends 2073600 on key 59.
        if (TVKMediaPlayerConfig.PlayerConfig.mediacodec_set_input_buffer_size.getValue().booleanValue()
                || (!TextUtils.isEmpty(Build.MODEL) && Build.MODEL.equals("vivo X5L")))
        {
            mNativePlayer.setExtraIntegerParameters(59,
                    mVideoWidth * mVideoHeight, 0, 0);
        }
        return true;
    }

    /**
     * Wraps the process's SurfaceTexture in a new Surface and sets it on the native player; when
     * the render object is not a SurfaceTexture the native surface is set to null. The previous
     * process surface is released only after the native player has been switched, so the native
     * side is not left holding a released surface.
     */
    private void updateProcessSurfaceToNative()
    {
        if (mMonetProcess == null)
        {
            Logger2.e(mTag,
                    "updateProcessSurfaceToNative, mMonetProcess is null, mState:"
                    + mState);
            return;
        }
        Logger2.i(mTag, "updateProcessSurfaceToNative" + ", mState:" + mState);
        
        Object obj = mMonetProcess.getRenderObject2();
        try
        {
            Surface surface = null;

            if (null != obj && obj instanceof SurfaceTexture)
            {
                surface = new Surface((SurfaceTexture) obj);
                Logger2.i(mTag,
                        "About to setProcessRenderSurface" + " surface is null:" + (surface == null));
                if (null != surface && !surface.isValid())
                {
                    Logger2.e(mTag, "process surface is invalid");
                }
            }
            if(null == surface)
            {
            	mNativePlayer.setVideoSurface(null);
            }
            mNativePlayer.setVideoSurface(surface);
            Surface oldSurface = mProcessSurface;
            mProcessSurface = surface;
            if (null != oldSurface && oldSurface != surface)
            {
                oldSurface.release();
            }
			
        }
        catch (Exception e)
        {
            Logger2.printException(mTag, e);
        }
    }

    /**
     * Only a paused player (10005) can resume; on success it returns to 10004, and a failed native
     * resume keeps the paused state and is reported through AppLog.fail.
     */
    private void resumeInner()
    {
        if (mState != 10005)
        {
            Logger2.e(mTag, "resume, state error, state: " + mState);
            return;
        }

        int ret = -1;
        ret = mNativePlayer.resume();

        if (0 == ret)
        {
            mState = 10004;
        }
        else
        {
            AppLog.fail("resume failed!!");
        }
    }

    /**
     * Synchronized because it runs from start and updateRenderSurface on the caller's thread and
     * from the surface callback. From 10003 it does the first start: sizing the process,
     * initDecoder, view settings, then the native start; any other state goes to resumeInner. A
     * native start that does not return 0 throws and leaves the state at 10003.
     */
    private synchronized void startInner() throws Exception
    {
        if (mState == 10003)
        {
            
            if (null != mMonetProcess)
            {
                mMonetProcess.setSize(mVideoWidth, mVideoHeight);
            }
            
            initDecoder();
            
            applyRenderViewSettings(mRenderView);   
            
            int ret = -1;
            ret = mNativePlayer.start();
            if (0 == ret)
            {
                mState = 10004;
            }
            else
            {
                throw new Exception("start failed!!");
            }
        }
        else
        {
            resumeInner();
        }
    }

    /**
     * Does nothing in 10007 or 10001; otherwise marks 10007 before the native stop, so a
     * completion event handled meanwhile sees the terminal state and skips its own reset, then
     * resets.
     */
    private void stopInner()
    {

        if (mState == 10007 || mState == 10001)
        {
            ErrorLog.fail("stop, error state: ", mState);
            return;
        }

        mState = 10007;

        mNativePlayer.stop();
        reset();
    }

    /**
     * Returns the adapter to 10001 and drops everything tied to one playback: native player,
     * process, handler thread, listener, render view and per-session flags. Extra parameters,
     * headers, speed, mute, gain, loopback and the frame, capture and IO callbacks are kept and
     * replayed on the next open.
     */
    private void reset()
    {
        Logger2.i(mTag, "reset ");

        mState = 10001;

        // mNativePlayer is nulled before the native reset and release, so methods that check it
        // for null stop using the player being torn down.
        TVKPlayerNativeWrapper naPlayer = mNativePlayer;

        mNativePlayer = null;
        if (null != naPlayer)
        {
            naPlayer.reset();
            naPlayer.release();
        }
        
        // The process is stopped and dropped; a new one must be given through setMonetProcess for
        // the next playback.
        if(null != mMonetProcess)
        {
            mMonetProcess.stop();
            mMonetProcess = null;
        }
        
        // ignore exception
        try
        {
            // Errors while quitting the thread are ignored so the rest of the reset still runs.
            if (null != mHandlerThread)
            {
                ThreadManager.getInstance().quitHandlerThread(mHandlerThread, mEventHandler);
                mHandlerThread = null;
            }
        }
        catch (Throwable e)
        {
        }
        mEventHandler = null;
        mVideoRotation = -1;
        mCodecType = -1;
        mNeedRotateSurface = false;
        mCanSwapSize = false;
        // The listener is cleared, so setPlayerCallBack must be called again before the next open
        // for events to be delivered.
        mPlayerCallBack = null;
        mStartWhenSurfaceCreated = false;
        
        // The surface callback is unregistered so a later surface creation on this view cannot
        // start a torn-down player.
        if (null != mRenderView)
        {
            mRenderView.removeSurfaceCallBack(mSurfaceCallBack);
            mRenderView = null;
        }
        mDecoderMode = 0;
        mVideoFrameOutputType = PLAYER_AVFRAME_TYPE.PLAYER_AVFRAME_OUTPUT_FORMAT_NONE;
        mAudioPcmOutputType = PLAYER_AVFRAME_TYPE.PLAYER_AVFRAME_OUTPUT_FORMAT_NONE;
        mOffline = false;
    }

    /**
     * Delivers an event to the listener if one is set; exceptions thrown by the listener are
     * logged so the handler thread keeps processing.
     */
    private void postEvent(int what, int arg1, int arg2, Object obj)
    {
        try
        {
            if (mPlayerCallBack != null)
            {
                mPlayerCallBack.onEvent(what, arg1, arg2, obj);
            }
        }
        catch (Throwable e)
        {
            Logger2.printException(mTag, e);
        }
    }

    /**
     * Runs on mHandlerThread and handles the native events queued by mNativeCallback.onEvent, plus
     * the timeout messages 61 and 63 this class sends to itself. Each case maps a native code to a
     * listener event code, and the completion and error cases also reset the adapter.
     */
    public class EventHandler extends Handler
    {
        public EventHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg)
        {
            Logger2.i(mTag,
                    "mNativeCallback" + ", id: " + msg.what + ", param1: " + msg.arg1 + ", param2: " + msg.arg2);

            switch (msg.what)
            {
            // Accepted only while opening (10002); a late or repeated prepare event is ignored.
            // arg1 and arg2 carry the video width and height.
            case 0:
                Logger2.i(mTag, "mNativeCallback handle EV_PLAYER_PREPARED" + ", width: " + msg.arg1 + ", height: "
                        + msg.arg2);
                if (10002 != mState)
                {
                    Logger2.i(mTag, "mNativeCallback handle EV_PLAYER_PREPARED state error : " + mState);
                    break;
                }
                mState = 10003;
                mVideoWidth = msg.arg1;
                mVideoHeight = msg.arg2;
                try
                {
                    if (null != mNativePlayer)
                    {
                        mDurationMs = mNativePlayer.getDuration();
                        mCodecType = (int) mNativePlayer
                                .getLongParam(9);
                    }
                }
                catch (Exception e)
                {
                    Logger2.printException(mTag, e);
                }
                // When neither decoder path is allowed, the listener gets 112108 for codec type 3
                // and 112105 otherwise, with the cached position, and the player is stopped.
                // postEvent has to come first because stopInner ends in reset, which clears the
                // listener.
                if (checkMediaCodecSupport() == 0 && checkDecodeCapability() == 0)
                {
                    if (mCodecType == 3)
                    {
                        Logger2.e(mTag, "soft and hw not support position: " + mCurrentPositionMs + "switch h264");
                        postEvent(112108, (int) mCurrentPositionMs, 0, null);
                        stopInner();
                    }
                    else
                    {
                        Logger2.e(mTag, "soft and hw not support position: " + mCurrentPositionMs);
                        postEvent(112105, (int) mCurrentPositionMs, 0, null);
                        stopInner();
                    }

                }
                else
                {
                    postEvent(2, 0, 0, null);
                }
                // The prepared timeout is cancelled whether preparation was accepted or rejected.
                if (mEventHandler != null && TVKMediaPlayerConfig.PlayerConfig.selfplayer_prepared_timeout_enable.getValue())
                {
                    mEventHandler.removeMessages(63);
                }
                break;
            case 1:
                Logger2.i(mTag, "ISelfMediaPlayerCallBack" + " handle EV_PLAYER_COMPLETED");
                // The 10007 guard keeps completion from being reported or reset twice, e.g. after
                // stopInner already ran.
                if (10007 != mState)
                {
                    mState = 10007;
                    postEvent(0, msg.arg1, msg.arg2, null);
                    reset();
                }
                break;

            case 2:
                Logger2.i(mTag, "handle EV_PLAYER_SEEK_COMPLETED");
                postEvent(1, msg.arg1, msg.arg2, null);
                break;
            case 3:
                mVideoWidth = msg.arg1;
                mVideoHeight = msg.arg2;

                Logger2.i(mTag, "ISelfMediaPlayerCallBack" + " handle EV_PLAYER_SIZE_CHANGE, width: " + mVideoWidth + ", height: "
                        + mVideoHeight);
                // The listener gets the size as reported; the swap below affects only the stored
                // fields, the view and the process. E.g. 1920x1080 with rotation 90 and a view
                // that accepted it sets the view to 1080x1920, and getVideoWidth then returns
                // 1080.
                postEvent(3, mVideoWidth, mVideoHeight, null);
                try
                {
                    if (null != mRenderView)
                    {
                        if (mNeedRotateSurface && mCanSwapSize)
                        {
                            if (mVideoRotation == 90 || mVideoRotation == 270)
                            {
                                int temp = mVideoWidth;
                                mVideoWidth = mVideoHeight;
                                mVideoHeight = temp;
                            }
                        }
                        mRenderView.setFixedSize(mVideoWidth, mVideoHeight);
                    }
                    
                    if (null != mMonetProcess)
                    {
                        mMonetProcess.setSize(mVideoWidth, mVideoHeight);
                    }
                    
                }
                catch (Exception e)
                {
                    Logger2.printException(mTag, e);
                }
                break;
            case 7:
                Logger2.i(mTag, "ISelfMediaPlayerCallBack" + " handle EV_PLAYER_ENDOF_BUFFERING ");
                postEvent(22, msg.arg1, msg.arg2, null);
                if (mEventHandler != null && TVKMediaPlayerConfig.PlayerConfig.buffer_timeout_1080.getValue() > 0)
                {
                    mEventHandler.removeMessages(61);
                }
                break;
            // Starting to buffer posts 21 and, when buffer_timeout_1080 is positive, re-arms the
            // timeout: message 61 is delayed by that many milliseconds and carries the time it was
            // armed. Case 7 and pause cancel it; if it fires, case 61 stops and resets.
            case 6:
                Logger2.i(mTag, "ISelfMediaPlayerCallBack" + " handle EV_PLAYER_START_BUFFERING ");
                postEvent(21, msg.arg1, msg.arg2, null);
                if (mEventHandler != null && TVKMediaPlayerConfig.PlayerConfig.buffer_timeout_1080.getValue() > 0)
                {
                    mEventHandler.removeMessages(61);
                    Object param = System.currentTimeMillis();
                    TVKThreadPool.sendMessageDelayed(mEventHandler,
                            61, 0, 0, param,
                            TVKMediaPlayerConfig.PlayerConfig.buffer_timeout_1080.getValue());
                }
                break;
            // The extra bytes are decoded as UTF-8 and posted as the event object; with no extra
            // bytes no event is posted. Cases 32 and 62 work the same way.
            case 9:
                try
                {
                    byte[] extra = (byte[]) msg.obj;
                    if (null != extra)
                    {
                        String tag = new String(extra, "UTF-8");
                        postEvent(27, msg.arg1, msg.arg2, tag);
                    }
                }
                catch (UnsupportedEncodingException e)
                {
                    Logger2.printException(mTag, e);
                }
                break;
            // Handled like case 1 but reports listener event 4.
            case 10:
                Logger2.i(mTag, "ISelfMediaPlayerCallBack" + " handle EV_PLAYER_COMPLETED");
                if (10007 != mState)
                {
                    mState = 10007;
                    postEvent(4, msg.arg1, msg.arg2, null);
                    reset();
                }
                break;
            // Stream errors end playback from any state: 10007 is set, 112101 posted, then reset.
            // Cases 50, 52 and 54 follow the same pattern with their own codes.
            case 56:
                Logger2.e(mTag, "ISelfMediaPlayerCallBack" + " handle EV_PLAYER_STREAM_ERR ");
                mState = 10007;
                postEvent(112101, msg.arg1, msg.arg2, null);
                reset();
                break;
            // arg2 is stored for getPlayerDescriptionId and posted; arg1 is only logged.
            case 30:
                Logger2.i(mTag, "ISelfMediaPlayerCallBack" + " handle EV_PLAYER_VIDEO_DEC_MODE_CHANGE param1:"
                        + msg.arg1 + ",param2:" + msg.arg2);
                mPlayerDescription = msg.arg2;
                postEvent(36, msg.arg2, 0, null);
                break;
            case 31:
                Logger2.i(mTag, "ISelfMediaPlayerCallBack" + " handle EV_PLAYER_SkipTooManyFramesInTime param1:"
                        + msg.arg1 + ",param2:" + msg.arg2);
                postEvent(37, msg.arg2, 0, null);
                break;
            case 16:
                Logger2.i(mTag, "ISelfMediaPlayerCallBack" + " handle EV_PLAYER_READY_SWITCH_DEF param1:"
                        + msg.arg1 + ",param2:" + msg.arg2);
                postEvent(8, msg.arg1, msg.arg2, null);
                break;
            case 17:
                Logger2.i(mTag, "ISelfMediaPlayerCallBack" + " handle EV_PLAYER_CHANGED_SWITCH_DEF param1:"
                        + msg.arg1 + ",param2:" + msg.arg2);
                postEvent(9, msg.arg1, msg.arg2, null);
                break;
            case 13:
                Logger2.i(mTag, "ISelfMediaPlayerCallBack" + " handle EV_PLAYER_SUB_FINISH param1:" + msg.arg1
                        + ",param2:" + msg.arg2);
                postEvent(5, msg.arg1, msg.arg2, null);
                break;
            case 14:
                Logger2.i(mTag, "ISelfMediaPlayerCallBack" + " handle EV_PLAYER_SUB_ERROR param1:" + msg.arg1
                        + ",param2:" + msg.arg2);
                postEvent(6, msg.arg1, msg.arg2, null);
                break;
            case 15:
                Logger2.i(mTag, "ISelfMediaPlayerCallBack" + " handle EV_PLAYER_SKIP_LOTS_OF_FRAMES param1:"
                        + msg.arg1 + ",param2:" + msg.arg2);
                postEvent(7, msg.arg1, msg.arg2, null);
                break;
            case 11:
                Logger2.i(mTag, "handle EV_PLAYER_SWITCH_URL ");
                postEvent(28, msg.arg1, msg.arg2, null);
                break;
            case 8:
                Logger2.i(mTag, "ISelfMediaPlayerCallBack" + " handle EV_PLAYER_NOMORE_DATA ");
                postEvent(26, msg.arg1, msg.arg2, null);
                break;
            // Posted once per adapter object, guarded by mHasReportedSwitch.
            case 12:
                if (!mHasReportedSwitch)
                {
                    mHasReportedSwitch = true;
                    postEvent(29, msg.arg1, msg.arg2, null);
                }
                break;
            case 32:
                Logger2.i(mTag,
                        "ISelfMediaPlayerCallBack" + " handle PLAYER_BASE_INFO_HLS_M3U8_TAG param1:"
                                + msg.arg1 + ",param2:" + msg.arg2);
                try
                {
                    byte[] extra = (byte[]) msg.obj;
                    if (null != extra)
                    {
                        String tag = new String(extra, "UTF-8");
                        postEvent(38, msg.arg1, msg.arg2, tag);
                    }
                }
                catch (Exception e)
                {
                    Logger2.printException(mTag, e);
                }
                break;
            case 18:
                postEvent(30, msg.arg1, msg.arg2, null);
                break;
            case 19:
                postEvent(31, msg.arg1, msg.arg2, null);
                break;
            case 20:
                postEvent(32, msg.arg1, msg.arg2, null);
                break;
            case 21:
                postEvent(34, msg.arg1, msg.arg2, null);
                break;
            case 22:
                postEvent(35, msg.arg1, msg.arg2, null);
                break;
            case 33:
                postEvent(23, msg.arg1, msg.arg2, null);
                break;
            case 35:
                postEvent(39, msg.arg1, msg.arg2, null);
                break;
            case 36:
                postEvent(40, msg.arg1, msg.arg2, null);
                break;
            case 50:
                Logger2.e(mTag, "mNativeCallback handle EV_PLAYER_ERR_UNKNOW ");
                mState = 10007;
                postEvent(112100, msg.arg1, msg.arg2, null);
                reset();
                break;
            // URL and open failures count only while opening (10002); in any other state they are
            // just logged. Case 53 follows the same rule.
            case 51:
                Logger2.e(mTag, "mNativeCallback handle EV_PLAYER_URL_ERROR ");
                if (10002 != mState)
                {
                    Logger2.e(mTag, "mNativeCallback" + " handle EV_PLAYER_URL_ERROR state error : " + mState);
                }
                else
                {
                    mState = 10007;
                    postEvent(112111, msg.arg1, msg.arg2, null);
                    reset();
                }
                break;
            case 53:
                Logger2.e(mTag, "ISelfMediaPlayerCallBack" + "handle EV_PLAYER_OPEN_FAILED ");
                if (10002 != mState)
                {
                    Logger2.e(mTag, "ISelfMediaPlayerCallBack" + " handle EV_PLAYER_OPEN_FAILED state error : "
                            + mState);
                }
                else
                {
                    mState = 10007;
                    postEvent(112112, msg.arg1, msg.arg2, null);
                    reset();
                }
                break;
            // Decoder open failure: 112108 for codec type 3, 112106 otherwise, with arg1 as the
            // position. The state is not set to 10007 first; reset moves it straight to 10001.
            case 60:
                if (mCodecType == 3)
                {
                    Logger2.e(mTag, "eventHandler " + "EV_PLAYER_DECODER_HEVC_FAIL_OPEN, switch player, position: "
                            + msg.arg1);
                    postEvent(112108, msg.arg1, 0, null);
                    reset();
                }
                else
                {
                    Logger2.e(mTag, "eventHandler " + "EV_PLAYER_DECODER_FAIL_OPEN, switch player, position: "
                            + msg.arg1);
                    postEvent(112106, msg.arg1, 0, null);
                    reset();
                }
                break;
            case 54:
                Logger2.e(mTag, "ISelfMediaPlayerCallBack handle " + "EV_PLAYER_ERR_TIMEOUT ");
                mState = 10007;
                postEvent(112142, msg.arg1, msg.arg2, null);
                reset();
                break;
            case 52:
                Logger2.e(mTag, "ISelfMediaPlayerCallBack" + " handle EV_PLAYER_NET_ERROR ");
                mState = 10007;
                postEvent(112141, msg.arg1, msg.arg2, null);
                reset();
                break;
            case 24:
                Logger2.i(mTag, "ISelfMediaPlayerCallBack" + " handle EV_PLAYER_ABLOOPBACK_CHANGED ");
                postEvent(10, msg.arg2, 0, null);
                break;
            case 26:
                Logger2.i(mTag, "ISelfMediaPlayerCallBack" + " handle EV_PLAYER_LOOPBACK_START_ONE_LOOP ");
                postEvent(12, msg.arg1, msg.arg2, null);
                break;
            case 25:
                Logger2.i(mTag, "ISelfMediaPlayerCallBack" + " handle EV_PLAYER_LOOPBACK_END_ONE_LOOP ");
                postEvent(11, msg.arg1, msg.arg2, null);
                break;
            // Buffering timeout armed by case 6: stops the native player if it still exists, posts
            // 112160 and resets. Cases 63 and 64 do the same with 112162 and 112163.
            case 61:
                Logger2.i(mTag, "eventHandler buffering timeout.");
                try
                {
                    if (mNativePlayer != null)
                    {
                        mNativePlayer.stop();
                    }
                    postEvent(112160, 0, 0, null);
                }
                catch (Exception e)
                {
                    Logger2.printException(mTag, e);
                }
                reset();
                break;
            case 62:
                Logger2.i(mTag, "ISelfMediaPlayerCallBack" + " handle EV_PLAYER_SYS_CLOCK_BIG_JUMP param1:"
                        + msg.arg1 + ",param2:" + msg.arg2);
                try
                {
                    byte[] extra = (byte[]) msg.obj;
                    if (null != extra)
                    {
                        String tag = new String(extra, "UTF-8");
                        postEvent(112161, msg.arg1, msg.arg2, tag);
                    }
                }
                catch (Exception e)
                {
                    Logger2.printException(mTag, e);
                }
                break;
            // Prepared timeout armed by openPlayerByURL and cancelled by case 0.
            case 63:
                Logger2.i(mTag, "eventHandler onprepared timeout.");
                try
                {
                    if (mNativePlayer != null)
                    {
                        mNativePlayer.stop();
                    }
                    postEvent(112162, 0, 0, null);
                }
                catch (Exception e)
                {
                    Logger2.printException(mTag, e);
                }
                reset();
                break;

            case 64:
                Logger2.i(mTag, "eventHandler RenderInitFail.");
                try
                {
                    if (mNativePlayer != null)
                    {
                        mNativePlayer.stop();
                    }
                    postEvent(112163, 0, 0, null);
                }
                catch (Exception e)
                {
                    Logger2.printException(mTag, e);
                }
                reset();
                break;
           
            // Records the rotation from arg2 and asks the view to apply it. Width and height are
            // re-read from native params 15 and 16 before the swap, so it starts from what the
            // native side reports rather than from fields an earlier swap changed. E.g. if native
            // reports 1280x720 at rotation 270 and the view accepts it, the fields become
            // 720x1280.
            case 34:
                Logger2.i(mTag, "eventHandler NeedToRotateSurface, rotation:" + msg.arg2);
                mNeedRotateSurface = true;
                mVideoRotation = msg.arg2;
                try
                {
                    if (null != mRenderView)
                    {
                        mCanSwapSize = mRenderView.setDegree(mVideoRotation);
                        if (null != mNativePlayer)
                        {
                            mVideoWidth = (int) mNativePlayer
                                    .getLongParam(15);
                            mVideoHeight = (int) mNativePlayer
                                    .getLongParam(16);
                        }
                        if ((mVideoRotation == 90 || mVideoRotation == 270) && mCanSwapSize)
                        {
                            int temp = mVideoWidth;
                            mVideoWidth = mVideoHeight;
                            mVideoHeight = temp;
                            mRenderView.setFixedSize(mVideoWidth, mVideoHeight);
                        }
                    }
                    
                    if (null != mMonetProcess)
                    {
                        mMonetProcess.setSize(mVideoWidth, mVideoHeight);
                    }
                    
                }
                catch (Exception e)
                {
                    Logger2.printException(mTag, e);
                }

                break;
            default:
                break;
            }

        }
    }

    /**
     * Captures a frame at the current position. With a TextureView on screen the view-based
     * capture is used and its id returned; otherwise the native capture is set up and started and
     * its id returned, or -1 when setup fails or there is no native player. Results arrive through
     * mCaptureCallBack or the native callback's capture methods.
     */
    @Override
    public int captureImageInTime(String url, int type, int width, int height, int reqTimeOut, int flags,
            long timeMs)
    {
        if (null != mRenderView && null != mRenderView.getCurrentDisplayView()
                && mRenderView.getCurrentDisplayView() instanceof TextureView)
        {
            Logger2.i(mTag, "CaptureImageWithPosition, get textureview bitmap ");
            return ViewImageCapture.getInstance(mContext).captureImageWithPosition(mCaptureCallBack,
                    mRenderView.getCurrentDisplayView(), url, type, getCurrentPositionMs(), width, height,
                    reqTimeOut);
        }

        int captureId = -1;
        if (null != mNativePlayer)
        {
            captureId = mNativePlayer.initImageCapture(url, type);
            if (captureId < 0)
            {
                Logger2.e(mTag, "CaptureImageWithPosition, app id failed ");
                return -1;
            }
            mNativePlayer.captureImage(captureId, getCurrentPositionMs(), width, height, "", reqTimeOut, flags,
                    timeMs);
        }
        return captureId;
    }

    /**
     * Only takes effect for decoder checks made after this call; reset restores mode 0. The
     * software variant below works the same way.
     */
    @Override
    public void forcedToHardareDecoder()
    {
        mDecoderMode = 2;
    }

    @Override
    public void forcedToSoftwareDecoder()
    {
        mDecoderMode = 1;
    }

    /**
     * Buffered end as a percentage of duration: (buffer length + position) * 100 / duration. E.g.
     * 5000 ms buffered at 10000 ms of a 60000 ms clip gives 25; a zero duration gives 0.
     */
    @Override
    public int getBufferPercent()
    {
        long percent = 0;
        long buflen = getPlayerBufferLenMs();
        percent = buflen + getCurrentPositionMs();
        long duration = getDurationMs();
        if (0 != duration)
        {
            return (int) ((double) (percent * 100L) / duration);
        }
        else
        {
            return 0;
        }
    }

    /**
     * Queries the native player only in 10004 and 10005; in every other state, or with no native
     * player, the cached value is returned. Negative native results and exceptions leave the cache
     * as it was.
     */
    @Override
    public long getCurrentPositionMs()
    {
        long position = -1;
        try
        {

            if (mNativePlayer == null)
            {
                return mCurrentPositionMs;
            }
            if (mState == 10001 || mState == 10002 || mState == 10006
                    || mState == 10007 || mState == 10003)
            {
                return mCurrentPositionMs;
            }
            position = mNativePlayer.getCurrentPosition();

            if (position >= 0)
            {
                mCurrentPositionMs = position;
            }
        }
        catch (Throwable e)
        {
        }

        // A native position beyond a known positive duration is logged together with the cached
        // value.
        if (position > mDurationMs && mDurationMs > 0)
        {
            Logger2.e(mTag,
                    "getCurrentPositionMs, position Error=" + position + ", use lastpostion: "
                            + mCurrentPositionMs + ", duration: " + mDurationMs);
            position = mCurrentPositionMs;

        }
        else if (position >= 0)
        {
            mCurrentPositionMs = position;
        }

        return mCurrentPositionMs;
    }

    /**
     * Returns the cached duration once known; otherwise asks the native player and caches the
     * result, returning 0 while it is still negative.
     */
    @Override
    public long getDurationMs()
    {
        if (mDurationMs >= 0)
        {
            return mDurationMs;
        }

        if (null != mNativePlayer)
        {
            mDurationMs = mNativePlayer.getDuration();
        }

        if (mDurationMs >= 0)
        {
            return mDurationMs;
        }

        return 0;
    }

    /**
     * Empty string when there is no native player; getLastErrNO and getPlayingSliceNO below
     * likewise give 0 then.
     */
    @Override
    public String getHlsTagInfo(String contentID)
    {
        if (null != mNativePlayer)
            return mNativePlayer.getHlsTagInfo(contentID);
        return "";
    }

    @Override
    public int getLastErrNO()
    {
        int error = 0;
        if (null != mNativePlayer)
            error = mNativePlayer.getLastErrNO();

        return error;
    }

    /**
     * Reads native long param 65; non-positive values, a missing native player and other errors
     * all give 0.
     */
    @Override
    public long getOpenFileTimeMs()
    {
        try
        {
            long time = mNativePlayer.getLongParam(65);
            if (time > 0)
            {
                return time;
            }
        }
        catch (Throwable e)
        {
            Logger2.printException(mTag, e);
        }

        return 0;
    }

    /**
     * 0 in 10001, 10006 and 10007 or without a native player, so no native query is made once the
     * player is stopping or idle.
     */
    @Override
    public long getPlayerBufferLenMs()
    {
        long playerbuffered = 0;
        if (mNativePlayer != null && mState != 10007 && mState != 10006
                && mState != 10001)
        {
            playerbuffered = mNativePlayer.getPlayerBufferLenMs();
        }

        return playerbuffered;
    }

    /**
     * Same state rules as getPlayerBufferLenMs.
     */
    @Override
    public long getPlayerBufferedDataSize()
    {
        long playerbuffered = 0;
        if (mNativePlayer != null && mState != 10007 && mState != 10006
                && mState != 10001)
        {
            playerbuffered = mNativePlayer.getPlayerBufferedDataSize();
        }

        return playerbuffered;
    }

    /**
     * Maps the value from native event 30: 1 gives 3, 2 gives 2, and anything else, including 0,
     * gives 2.
     */
    @Override
    public int getPlayerDescriptionId()
    {
        int worksplayerdecscription = 2;
        switch (mPlayerDescription)
        {
        case 1:
            worksplayerdecscription = 3;
            break;
        case 2:
            worksplayerdecscription = 2;
            break;
        case 0:
            break;
        default:
            break;
        }
        return worksplayerdecscription;
    }

    @Override
    public int getPlayingSliceNO()
    {
        int slicenum = 0;
        if (null != mNativePlayer)
            slicenum = mNativePlayer.getPlayingSliceNO();

        return slicenum;
    }

    /**
     * Null when there is no native player or it returns no bytes; otherwise the bytes decoded as
     * UTF-8 and trimmed.
     */
    @Override
    public String getStreamDumpInfo()
    {
        String info = null;
        if (null != mNativePlayer)
            try
            {
                byte[] dst = mNativePlayer.getStreamDumpInfo();
                if (null != dst)
                {
                    info = new String(dst, "UTF-8").trim();
                    if (!TextUtils.isEmpty(info))
                    {
                        Logger2.i(mTag, "getStreamDumpInfo()=" + info);
                    }
                }
            }
            catch (Throwable e)
            {
                Logger2.printException(mTag, e);
            }

        return info;
    }

    /**
     * Applies the aspect ratio from native int params 48 and 49 when both are non-zero, then sizes
     * the view to the stored video size; a null view is skipped. getIntParam returns 0 before
     * 10003, so the ratio only applies once prepared.
     */
    private void applyRenderViewSettings(PlayerView renderView) {
        int num = 0;
        int dem = 0;
        if (renderView != null) {
            num = getIntParam(48);
            dem = getIntParam(49);
            if (num != 0 && dem != 0)
            {
                renderView.setRadio(num, dem);
            }
        }

        if (renderView != null) {
            renderView.setFixedSize(mVideoWidth, mVideoHeight);
        }
    }

    /**
     * Reads a native long param narrowed to int, or 0 in 10001, 10002 and 10007 or without a
     * native player.
     */
    public int getIntParam(int mode)
    {
        Logger2.i(mTag, "getIntParam: " + mode);
        if (mNativePlayer != null && mState != 10001 && mState != 10002
                && mState != 10007)
        {
            return (int) mNativePlayer.getLongParam(mode);
        }
        return 0;
    }

    @Override
    public int getVideoHeight()
    {
        return mVideoHeight;
    }

    /**
     * Returns the cached rotation once read; otherwise reads native param 39 outside 10001, 10002
     * and 10007, and in those states returns 0 without caching.
     */
    @Override
    public int getVideoRotation()
    {
        if (mVideoRotation != -1)
        {
            return mVideoRotation;
        }

        if (null != mNativePlayer)
        {
            if (mState != 10007 && mState != 10002 && mState != 10001)
            {
                mVideoRotation = (int) mNativePlayer
                        .getLongParam(39);
                return mVideoRotation;
            }
            else
            {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public int getVideoWidth()
    {
        return mVideoWidth;
    }

    @Override
    public boolean isOutputMute()
    {
        return mOutputMute;
    }

    @Override
    public boolean isPausing()
    {

        return 10005 == mState;
    }

    @Override
    public boolean isPlaying()
    {
        return mState == 10004;
    }

    /**
     * Opens as a non-live stream.
     */
    @Override
    public void openPlayerByURL(String url, String[] backupUrls, long startpts, long endpts)
    {
        openPlayerByURL(url, backupUrls, startpts, endpts, false);
        return;
    }

    /**
     * Lombok's SneakyThrows lets the checked Exception for a wrong state escape without a throws
     * clause. Opening is allowed only from 10001 or 10007; any other state resets the adapter and
     * throws.
     */
    @Override
    @SneakyThrows
    public void openPlayerByURL(String url, String[] backupUrls, long startpts, long endpts,
            boolean isLiveStream)
    {

        if (mState != 10001 && mState != 10007)
        {
            reset();
            throw new Exception("player error state: " + mState);
        }

        // An empty URL resets and reports through AppLog.fail without throwing.
        if (TextUtils.isEmpty(url))
        {
            reset();
            AppLog.fail("url is null");
            return;
        }

        // The handler thread is created on the first open after construction or reset and reused
        // otherwise.
        if (null == mHandlerThread)
        {
            try
            {
                mHandlerThread = ThreadManager.getInstance().obtainHandlerThread("TVK_SelfMPAdapt");
                mEventHandler = new EventHandler(mHandlerThread.getLooper());
            }
            catch (Throwable e)
            {
                reset();
                AppLog.fail("thread start failed");
                return;
            }
        }
        Logger2.i(mTag, "OpenPlayerByURL enter");
        mNativePlayer = new TVKPlayerNativeWrapper(mContext);

        // The position cache starts at startpts so getCurrentPositionMs reports the requested
        // start before playback begins.
        mState = 10002;
        mCurrentPositionMs = startpts;

        // Player type, tested in order: multitrack config gives 5, extra param key 3 with 7 or
        // 0x63 gives 2, with 9 gives 5, an XML URL gives 2, key 3 with 5 gives 4, else 1. E.g. key
        // 3 set to 5 with an XML URL gives 2, since the URL test comes first.
        int mediaPlayerType = 1;
        
        if(TVKMediaPlayerConfig.PlayerConfig.enable_multitrack_for_all.getValue().booleanValue())
        {
        	mediaPlayerType = 5;
        }
        else if (getExtraParamValue(3, 0) == 7)
        {
             mediaPlayerType = 2;
        }
        else if (getExtraParamValue(3, 0) == 0x63)
        {
             mediaPlayerType = 2;
        }
        else if (getExtraParamValue(3, 0) == 9)
        {
        	mediaPlayerType = 5;
        }
        else if (url.startsWith("<?xml"))
        {
             mediaPlayerType = 2;
        }
        else if (getExtraParamValue(3, 0) == 5)
        {
        	mediaPlayerType = 4;
        }
                                                                  
        mPlayerId = mNativePlayer.initPlayer(mNativeCallback, mediaPlayerType);

        // A negative id means the native player could not be created, and the adapter is reset.
        if (0 <= mPlayerId)
        {
            mTag = mTag + "_" + mPlayerId + "[TVKPlayerAdapter.java]";

            // Settings go in before setDataSource and prepareAsync so the native player has them
            // from the start.
            applyPlayerConfig();
            mNativePlayer.setDataSource(url, backupUrls, isLiveStream);
            if (startpts > 0 || endpts > 0)
            {
                mNativePlayer.setStartAndEndPosition(startpts, endpts);
            }
            if (TVKMediaPlayerConfig.PlayerConfig.set_surface_before_prepare.getValue())
            {
                renderSurface();
            }
            // Preparation is asynchronous; its result arrives as native event 0, or 51 or 53 on
            // failure. Timeout message 63 is armed only with the config flag on and a positive
            // mPreparedTimeoutMs.
            if (0 == mNativePlayer.prepareAsync())
            {
                if (null != mEventHandler && TVKMediaPlayerConfig.PlayerConfig.selfplayer_prepared_timeout_enable.getValue()
                        && mPreparedTimeoutMs > 0)
                {
                    mEventHandler.removeMessages(63);
                    TVKThreadPool.sendMessageDelayed(mEventHandler,
                            63, 0, 0, null, mPreparedTimeoutMs);
                }
            }
            else
            {
                reset();
                AppLog.fail("prepareAsync failed!!");
            }
        }
        else
        {
            reset();
            AppLog.fail("apply player id failed, may be so error !!");
        }

    }

    /**
     * Only a playing player pauses. A native exception returns without change; a negative result
     * is logged and keeps 10004. On success the buffering timeout is cancelled so it cannot fire
     * while paused.
     */
    @Override
    public void pause()
    {

        if (mState == 10004)
        {
            int ret = -1;
            try
            {
                ret = mNativePlayer.pause();
            }
            catch (Throwable e)
            {
                Logger2.printException(mTag, e);
                return;
            }

            if (ret < 0)
            {
                Logger2.e(mTag, "pause, fail, ret= " + ret);

            }
            else
            {
                mState = 10005;
                if (mEventHandler != null && TVKMediaPlayerConfig.PlayerConfig.buffer_timeout_1080.getValue() > 0)
                {
                    mEventHandler.removeMessages(61);
                }
            }
        }
    }

    /**
     * The duration is fetched if still unknown. Seeking is allowed in 10003, 10004 and 10005;
     * completion comes back as native event 2, posted as listener event 1.
     */
    @Override
    public void seekTo(int value, int mode)
    {
        Logger2.i(mTag, "In selfplayer SeekTo, value= " + value + " mode= " + mode + ", mState = " + mState);

        if (mDurationMs < 0 && null != mNativePlayer)
        {
            mDurationMs = mNativePlayer.getDuration();
        }

        int state = mState;
        if (state != 10004 && state != 10005 && state != 10003)
        {
            ErrorLog.fail("error state: ", mState);
            return;
        }
        int ret = mNativePlayer.seekTo(value, mode);
        if (ret < 0)
        {
            mState = state;
            Logger2.e(mTag, "seekTo, fail, ret= " + ret);
            SeekLog.fail("seekTo fail: ", ret);
        }
    }

    /**
     * Same state rule as seekTo; a negative native result is only logged.
     */
    @Override
    public void seekToNextClip()
    {

        Logger2.i(mTag, "In selfplayer seekToNextClip, mState = " + mState);

        if (mState != 10004 && mState != 10005 && mState != 10003)
        {
            ErrorLog.fail("error state: ", mState);
            return;
        }

        if (mDurationMs < 0)
        {
            mDurationMs = mNativePlayer.getDuration();
        }

        if (null != mNativePlayer)
        {
            int ret = mNativePlayer.seekToNextClip();
            if (ret < 0)
            {
                Logger2.e(mTag, "seekToNextClip, fail, ret= " + ret);
                SeekLog.fail("seekToNextClip fail: ", ret);
            }
        }

    }

    @Override
    public void setAVFrameOutCallBack(AVFrameOutCallBack callbcak)
    {
        mAVFrameOutCallBack = callbcak;
    }

    /**
     * Stored for replay on the next open and applied at once if a native player exists;
     * setOutputMute and setPlaySpeedRatio work the same way.
     */
    @Override
    public void setAudioGainRatio(float ainGainRatio)
    {
        Logger2.i(mTag, "setAudioGainRatio: " + ainGainRatio);
        mAudioGain = ainGainRatio;

        if (null != mNativePlayer)
        {
            mNativePlayer.setAudioVolumeGain(ainGainRatio);
        }

    }

    /**
     * Read only by applyPlayerConfig, so it must be set before openPlayerByURL; A_PCM sends key
     * 76. setVideoFrameOutput behaves the same way.
     */
    @Override
    public void setAudioPcmOutput(PLAYER_AVFRAME_TYPE outputType)
    {
        mAudioPcmOutputType = outputType;
    }

    @Override
    public void setCgiDurationMs(long durationMs)
    {

    }

    @Override
    public void setCgiVideoHW(int videoWidth, int videoHeight)
    {

    }

    /**
     * Only the key offline is recognised and its value is ignored: any call with that key sets
     * mOffline to true until reset.
     */
    @Override
    public void setConfigMap(String key, String value)
    {
        if ("offline".equals(key)) mOffline = true;
    }

    /**
     * Stores the integer parameter for replay on later opens, replacing any entry on the same key,
     * and sends it at once if a native player exists.
     */
    @Override
    public void setExtraParameters(int key, int value, long longValue1, long longValue2)
    {
        if (null == mExtraParams)
            mExtraParams = new SparseArray<TVKPlayerAdapter.ExtraParam>();

        ExtraParam param = new ExtraParam(value, longValue1, longValue2);

        mExtraParams.put(key, param);

        if (null != mNativePlayer)
            mNativePlayer.setExtraIntegerParameters(key, value, longValue1,
                    longValue2);

    }

    /**
     * Key 46 also sets the prepared timeout delay used by openPlayerByURL.
     */
    @Override
    public void setExtraParameters(int key, int value)
    {
        if (key == 46)
        {
            mPreparedTimeoutMs = value;
        }
        setExtraParameters(key, value, 0, 0);
    }

    /**
     * String form of the above; the stored entry has intValue 0, so getExtraParamValue on that key
     * returns 0 rather than its default.
     */
    @Override
    public void setExtraParameters(int key, String stringParam1, String stringParam2,
            String stringParam3, String stringParam4)
    {

        if (null == mExtraParams)
            mExtraParams = new SparseArray<TVKPlayerAdapter.ExtraParam>();

        ExtraParam param = new ExtraParam(stringParam1, stringParam2,
                stringParam3, stringParam4);

        mExtraParams.put(key, param);

        if (null != mNativePlayer)
            mNativePlayer.setExtraStringParameters(key,
                    stringParam1, stringParam2, stringParam3, stringParam4);

    }

    @Override
    public void setHeadPhonePlug(boolean plug)
    {

        if (null != mNativePlayer)
            mNativePlayer.setHeadPhonePlug(plug);
    }

    /**
     * Headers are read only in applyPlayerConfig, so a change takes effect on the next open.
     */
    @Override
    public void setHttpHeader(Map<String, String> header)
    {
        mHttpHeader = header;
    }

    @Override
    public void setIOReaderCallBack(IOReaderCallBack callbcak)
    {
        mIOReaderCallBack = callbcak;
    }

    /**
     * Stores the loop range for replay and sends key 17 now when a native player exists; errors
     * from the native call are logged.
     */
    @Override
    public void setLoopback(boolean isLoop, long loopStartPosition, long loopEndPosition)
    {
        Logger2.i(mTag,
                "setLoopback:" + isLoop + "loopStartPosition:" + loopStartPosition + "loopEndPosition:"
                        + loopEndPosition);
        mLoopStartPos = loopStartPosition;
        mLoopEndPos = loopEndPosition;
        mLoopback = isLoop;
        if (null != mNativePlayer)
        {
            try
            {
                mNativePlayer.setExtraIntegerParameters(17, isLoop ? 1 : 0,
                        loopStartPosition, loopEndPosition);
            }
            catch (Exception e)
            {
                Logger2.printException(mTag, e);
            }
        }
    }

    /**
     * Attaching the same process again does nothing. A new process gets the texture-ready listener
     * and, if video is prepared, playing or paused, the stored size and cached format parameters,
     * so it need not wait for the next format change. A null argument only clears the field.
     */
    @Override
    public void setMonetProcess(MonetProcess process)
    {
        if (mMonetProcess == process)
        {
            Logger2.i(mTag,
                    "setMonetProcess,  set same process and return");
            return;
        }
        
        mMonetProcess = process;
        
        if (null != mMonetProcess)
        {
            mMonetProcess.setTextureReadyListener(mMonetCallBack);
            
            if(mState == 10003 || mState == 10004 || mState == 10005)
            {
                Logger2.i(mTag,
                        "setMonetProcess,  need updateDataSize, width:" 
                                + mVideoWidth + ", height:" + mVideoHeight);
                
                mMonetProcess.setSize(mVideoWidth, mVideoHeight);
                mMonetProcess.setVideoParams(mMonetParam1, mMonetParam2, 
                        mMonetParam3, mMonetParam4, mMonetParam5, mMonetParam6);
                                 
            }

        }
    }

    @Override
    public boolean setOutputMute(boolean mute)
    {
        Logger2.i(mTag, "setOutputMute: " + mute);
        mOutputMute = mute;

        if (null != mNativePlayer)
        {
            mNativePlayer.setAudioOutputMute(mute);
        }
        return true;
    }

    /**
     * Returns the native result, or -1 when there is no native player; the ratio is stored either
     * way.
     */
    @Override
    public int setPlaySpeedRatio(float ratio)
    {
        Logger2.i(mTag, "setPlaySpeedRatio:" + ratio);
        mPlaySpeed = ratio;
        int ref = -1;

        if (null != mNativePlayer)
        {
            ref = mNativePlayer.setPlaySpeedRatio(mPlaySpeed);
        }
        return ref;
    }

    @Override
    public void setPlayerCallBack(IPlayerBaseCallBack callbcak)
    {
        mPlayerCallBack = callbcak;
    }

    /**
     * Also makes applyPlayerConfig replay loopback through this path from then on.
     */
    @Override
    public void setSeekToStartTimeAndLoopBack(boolean isLoopBack, long loopStartPosition, long loopEndPosition)
    {
        Logger2.i(mTag,
                "setSeekToStartTimeAndLoopBack:" + isLoopBack + "loopStartPosition:" + loopStartPosition
                        + "loopEndPosition:" + loopEndPosition);
        mLoopStartPos = loopStartPosition;
        mLoopEndPos = loopEndPosition;
        mLoopback = isLoopBack;
        mSeekToStartLoopBack = true;

        if (null != mNativePlayer)
        {
            try
            {
                mNativePlayer.setSeekToStartTimeAndLoopBack(isLoopBack, loopStartPosition, loopEndPosition);
            }
            catch (Exception e)
            {
                Logger2.printException(mTag, e);
            }
        }
    }

    /**
     * Not stored, so without a native player the call has no effect; it forwards when either
     * position is 0 or more.
     */
    @Override
    public void setStartAndEndPosition(long startPostion, long endPostion)
    {
        if ((startPostion >= 0) || (endPostion >= 0))
        {
            if (null != mNativePlayer)
            {
                mNativePlayer.setStartAndEndPosition(startPostion, endPostion);
            }
        }
    }

    @Override
    public void setVideoCaptureCallBack(VideoCaptureCallBack callbcak) {
        this.mVideoCaptureCallBack = callbcak;
    }

    @Override
    public void setVideoFrameOutput(PLAYER_AVFRAME_TYPE outputType) {
        mVideoFrameOutputType = outputType;
    }

    /**
     * States up to 10002 cannot start and throw. If the render view's surface is not ready the
     * start is deferred and the surface callback registered; with no view or a ready surface
     * startInner runs now.
     */
    @Override
    @SneakyThrows
    public void start()
    {
        if (mState <= 10002)
        {
            Logger2.e(mTag, "Start failed, state error: " + mState);
            throw new Exception("Start failed, state error: " + mState);
        }

        if (null != mRenderView && !mRenderView.isSurfaceReady())
        {
            mStartWhenSurfaceCreated = true;
            Logger2.e(mTag, "start, surface not ready, so wait, : " + mState);
            mRenderView.addSurfaceCallBack(mSurfaceCallBack);
        }
        else
        {
            startInner();
        }
    }

    /**
     * mState is set to 10006 first so isPlaying and the position and buffer getters stop treating
     * the player as active; exceptions from stopInner are logged, not thrown.
     */
    @Override
    public void stop()
    {

        mState = 10006;

        try
        {
            stopInner();
        }
        catch (Exception e)
        {
            Logger2.printException(mTag, e);
        }
    }

    @Override
    public void stopAsync()
    {
        Logger2.i(mTag, "stopAsync,  id: " + mPlayerId);
        
        // The state changes right away, so isPlaying is false at once. The stop runs on the
        // handler thread after events already queued. Without a handler, nothing changes.
        if (null != mEventHandler)
        {
            mState = 10006;
            mEventHandler.post(new Runnable()
            {

                @Override
                public void run()
                {
                    try
                    {
                        stopInner();
                    }
                    catch (Exception e)
                    {
                        Logger2.printException(mTag, e);
                    }
                }
            });
        }

    }

    @Override
    public void switchAudioTrackForURL(String url, String audioTrackName, String[] backupUrls)
    {

    }

    /**
     * Forwards the new URL to the native player; nothing is stored, so without a native player the
     * call is dropped.
     */
    @Override
    public void switchDefForURL(String url, String[] backupUrls)
    {
        Logger2.i(mTag, "switchDefForURL, state: " + mState);
        if (null != mNativePlayer)
        {
            mNativePlayer.switchDefDataSource(url, backupUrls);
        }
    }

    /**
     * Returns 0 for an empty property or when there is no active native player, otherwise the
     * native result.
     */
    @Override
    public int updateDataProperty(String property)
    {

        if (TextUtils.isEmpty(property) || mNativePlayer == null || mState == 10001
                || mState == 10006 || mState == 10007)
        {
            return 0;
        }
        else
        {
            return mNativePlayer.updateDataProperty(property);
        }

    }

    /**
     * Switches rendering to another view or to none. Before start (10003 or lower with no deferred
     * start) the view is only stored for startInner to use. Otherwise the callback moves off the
     * old view, the process is pointed at the new view, and the surface is attached now or, if not
     * yet created, in onSurfaceCreated; a start deferred by start runs once the view is attached.
     */
    @Override
    public void updateRenderSurface(PlayerView renderView)
    {
        try
        {
            if (this.mRenderView == renderView)
            {
                Logger2.i(mTag, "updateRenderSurface, is the same");
                return;
            }

            Logger2.i(mTag, "updateRenderSurface:" + mState);

            if (mState <= 10003 && !mStartWhenSurfaceCreated)
            {
                this.mRenderView = renderView;
                Logger2.i(
                        mTag,
                        "mState" + ", <= PLAYERSTATE_PREPARED && !mIsNeedStartWhenSurfaceCreated:"
                                + mStartWhenSurfaceCreated);
            }
            else
            {
                if (null != this.mRenderView)
                {
                    this.mRenderView.removeSurfaceCallBack(mSurfaceCallBack);
                }
                this.mRenderView = renderView;

                if(mNativePlayer != null)
                {	
                	if(null != mMonetProcess)
                    {
                        mMonetProcess.setPlayerCallback(renderView);
                    }
                	
                	if (null != this.mRenderView)
                	{
                        applyRenderViewSettings(this.mRenderView);
                        
                		if (!this.mRenderView.isSurfaceReady())
                        {
                			mNeedUpdateView = true;
                            Logger2.e(mTag, "updateRenderSurface, surface not ready, so wait, : " + mState);
                            this.mRenderView.addSurfaceCallBack(mSurfaceCallBack);
                        }
                		else
                		{
                			attachRenderView(mRenderView);
                		
                			if(mStartWhenSurfaceCreated)
                			{
                				mStartWhenSurfaceCreated = false;
                           
                				try
                				{
                					Logger2.e(mTag, "updateRenderSurface, start_inner");
                					startInner();
                				}
                				catch (Exception e)
                				{
                					Logger2.w(mTag, e.toString());
                				}
                			}
                		}
                	}
                	else
                	{
                		// A null view clears the native surface through attachRenderView, unless a
                		// process is set.
                		attachRenderView(mRenderView);
                	
                		if(mStartWhenSurfaceCreated)
                		{
                			mStartWhenSurfaceCreated = false;
                       
                			try
                			{
                				Logger2.e(mTag, "updateRenderSurface, start_inner");
                				startInner();
                			}
                			catch (Exception e)
                			{
                				Logger2.w(mTag, e.toString());
                			}
                		}
                	}
                }
            }
        }
        catch (Exception e)
        {
            Logger2.printException(mTag, e);
        }
    }

    /**
     * Stored extra parameter: kind 0 holds the integer and two long values, kind 1 the four
     * strings; applyPlayerConfig uses the kind to pick the native setter.
     */
    public static class ExtraParam
    {
    	public int  intValue;
    	public long longValue1;
        long longValue2;
        public String stringParam1;
        public String stringParam2;
        public String stringParam3;
        public String stringParam4;
        
        private int kind;
        
        public int getKind()
        {
            return kind;
        }
        
        public ExtraParam(int iparam, long longparam1, long longparam2)
        {
        	this.intValue 		= iparam;
            this.longValue1		= longparam1;
            this.longValue2		= longparam2;
            kind 				= 0;
        }
        
        public ExtraParam(String sparam1, String sparam2, String sparm3, String sparam4)
        {
            this.stringParam1 	= sparam1;
            this.stringParam2 	= sparam2;
            this.stringParam3 	= sparm3;
            this.stringParam4 	= sparam4;
            kind 				= 1;
        }
    }
    
    /**
     * Integer value stored for a key, or ref when nothing is stored; openPlayerByURL reads key 3
     * through it.
     */
    private int getExtraParamValue(int key, int ref)
    {
        if (mExtraParams == null)
        {
            return ref;
        }
        ExtraParam param = mExtraParams.get(key);

        return (param == null ? ref : param.intValue);
    }
    
    /**
     * Prepares the view for rendering and turns its render object into a Surface: a SurfaceHolder
     * gives its surface, a SurfaceTexture is wrapped in a new Surface, and a Surface is used as
     * is. Any other object, null or an exception gives null.
     */
    private Surface obtainSurface(PlayerView view)
    {
        try
        {
            view.readyRender();
            Object obj = view.getRenderObject();

            if (null != obj && obj instanceof SurfaceHolder)
            {
                return ((SurfaceHolder) obj).getSurface();
            }
            else if (null != obj && obj instanceof SurfaceTexture)
            {
                return new Surface((SurfaceTexture) obj);
            }
            else if (null != obj && obj instanceof Surface)
            {
                return (Surface) obj;
            }
        }
        catch (Exception e)
        {
        	Logger2.printException(mTag, e);
        }
        return null;
    }


}
