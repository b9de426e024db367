/*
 * Provides AbstractSurfaceEncoder with a surface-input video encoder. It asks MediaCodecHelper for
 * a Baseline AVC encoder when the constructor flag is set or the device model matches an entry in
 * BaselineWhiteList. Callers can also switch to a new VideoConfiguration, which stops, prepares
 * and starts the encoder again, and can ask the running codec for a key frame.
 */
package live.common.encoder.video;

import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

import live.BaselineWhiteList;
import live.DYLog;
import live.common.configuration.VideoConfiguration;
import live.common.encoder.AbstractSurfaceEncoder;
import live.common.media.MediaCodecHelper;
import live.common.media.MediaType;

public class VideoSurfaceEncoder extends AbstractSurfaceEncoder {

    private static final String TAG = "VideoSurfaceEncoder";

    public VideoConfiguration mConfiguration;

    /**
     * Baseline preference passed to MediaCodecHelper. A constructor sets it, and a model match in
     * getMediaCodec forces it to true; nothing here clears it again.
     */
    protected boolean mIsBaseline;

    public VideoSurfaceEncoder(VideoConfiguration configuration) {
        mConfiguration = configuration;
        mIsBaseline = false;
    }

    public VideoSurfaceEncoder(VideoConfiguration configuration, boolean baseline){
        mConfiguration = configuration;
        mIsBaseline = baseline;
    }

    @Override
    public MediaCodec getMediaCodec() {
        ArrayList<String> modelList = BaselineWhiteList.INSTANCE().getList();
        if (modelList != null && modelList.size() > 0) {
            for (String baseLineModel : modelList) {
                // Substring match on Build.MODEL, so an entry "X1" matches the model "X1 Pro".
                // Empty entries are skipped because every model contains the empty string.
                if (!TextUtils.isEmpty(baseLineModel)
                        && Build.MODEL.contains(baseLineModel)) {
                    mIsBaseline = true;
                    break;
                }
            }
        }
        return MediaCodecHelper.getVideoMediaCodec(mConfiguration,mIsBaseline);
    }

    @Override
    public MediaType getMediaType() {
        return MediaType.VIDEO;
    }

    private long mTimeStamp = 0L;

    public void restartEncoder(VideoConfiguration newVideoConfig) {
        // Replaced before the restart, so a codec built by getMediaCodec during the restart uses
        // the new settings. If any step throws, the error is logged and the remaining steps are
        // skipped.
        this.mConfiguration = newVideoConfig;
        try {
            stopEncoder();
            prepareEncoder();
            startEncoder();
        } catch (Exception e) {
            DYLog.e(TAG, e);
        }
    }

    /**
     * @FunctionName:syncFrame
     * @FunctionDetail:动态插入关键帧
     */
    public void syncFrame() {
        // Does nothing when no codec is held. Errors from setParameters are swallowed, so a failed
        // key-frame request makes no sound.
        if(mMediaCodec != null){
            try {
                Bundle params = new Bundle();
                params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
                mMediaCodec.setParameters(params);
            }catch (Exception e){

            }
        }
    }
}
