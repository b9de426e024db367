/*
 * Extends PhoneAudioSource by capturing other apps' playback through a MediaProjection and mixing
 * it into the audio the superclass produces. startProcessor builds an AudioRecord with a
 * playback-capture config and starts a HandlerThread reader that feeds captured bytes into an
 * AudioMixer with putAudio. It replaces the superclass callback with one that passes each
 * superclass block to mixAudio, weighted by the media volume ratio tracked by
 * VolumeChangeObserver. The mixer returns mixed data to the caller's original callback, kept in
 * mSourceCallback.
 */
package live.common.controller.source;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import live.DYLivecore;
import live.DYLog;
import live.common.configuration.AudioConfiguration;
import live.common.controller.audio.AudioMixer;
import live.utils.AudioUtils;

public class GameAudioSource extends PhoneAudioSource {
    private static final String TAG = "GameAudioSource";
    private VolumeChangeObserver mVolumeChangeObserver;
    private AudioMixer mAudioMixer;
    /**
     * Media volume divided by its maximum, written by the volume listener and read on the audio
     * callback thread.
     */
    private AtomicFloat mCurVolume;
    /**
     * The caller's callback, kept because setSourceCallback replaces the one the superclass
     * delivers to; mixed output goes here.
     */
    private SourceCallback mSourceCallback;

    private AudioRecord mGameAudioRecord;
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    private MediaProjection mMediaProjection;

    public GameAudioSource(AudioConfiguration audioConfiguration, MediaProjection mediaProjection, SourceCallback callback) {
        super(audioConfiguration, callback);
        Log.e(TAG, "projection=" + mediaProjection);

        mSourceCallback = callback;
        mMediaProjection = mediaProjection;
    }

    /**
     * Uses the configured sample rate and encoding, a stereo mask when the channel count is 2 and
     * mono otherwise, and the same default buffer size as the read loop.
     */
    private void initGameAudioRecord() {
        DYLog.e(TAG, "initGameAudioRecord, mMediaProjection=" + mMediaProjection);

        int sampleRateInHz = mAudioConfiguration.getFrequency();
        int audioFormat = mAudioConfiguration.getEncoding();
        int channelConfig = mAudioConfiguration.getChannelCount() == 2
                ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;

        // Only playback tagged with one of these four usages is captured.
        AudioPlaybackCaptureConfiguration configuration = new AudioPlaybackCaptureConfiguration.Builder(mMediaProjection)
                .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
                .addMatchingUsage(AudioAttributes.USAGE_GAME)
                .addMatchingUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .build();

        AudioFormat audioFormatTmp = new AudioFormat.Builder()
                .setEncoding(audioFormat)
                .setSampleRate(sampleRateInHz)
                .setChannelMask(channelConfig)
                .build();

        mGameAudioRecord = new AudioRecord.Builder()
                .setAudioFormat(audioFormatTmp)
                .setBufferSizeInBytes(AudioUtils.getDefaultBufferSize(mAudioConfiguration))
                .setAudioPlaybackCaptureConfig(configuration)
                .build();
    }

    /**
     * If stop or release throws, the exception is logged and the field stays set.
     */
    private void releaseGameAudioRecord() {
        DYLog.e(TAG, "releaseGameAudioRecord");
        if (mGameAudioRecord != null) {
            try {
                mGameAudioRecord.stop();
                mGameAudioRecord.release();
                mGameAudioRecord = null;
            } catch (Exception e) {
                DYLog.e(TAG, "releaseRecorder", e);
            }
        }
    }

    /**
     * The loop checks the superclass's mStopFlag and mPauseFlag and sleeps 200 ms per pause check;
     * captured data is discarded until mAudioMixer exists.
     */
    private Runnable mReadRunnable = new Runnable() {
        @Override
        public void run() {
            int defaultBufferSize = AudioUtils.getDefaultBufferSize(mAudioConfiguration);
            byte[] tBuffer = new byte[defaultBufferSize];
            // 开启循环，不停的读取游戏音频数据
            while (!mStopFlag) {
                while (mPauseFlag && !mStopFlag) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
                // A local copy avoids a null dereference when stopProcessor nulls the field
                // between the check and the read.
                AudioRecord record = mGameAudioRecord;
                if (record != null) {
                    int readLen = record.read(tBuffer, 0, defaultBufferSize);
                    if(readLen > 0) {
                        if(mAudioMixer != null){
                            mAudioMixer.putAudio(tBuffer, readLen);
                        }
                        Log.e(TAG,"readLen="+readLen+", readBytes="+defaultBufferSize);

                    }
                }
            }
        }
    };


    @Override
    public void startProcessor() {
        mVolumeChangeObserver = new VolumeChangeObserver(DYLivecore.INSTANCE().getContext());
        mVolumeChangeObserver.registerReceiver();

        // Example: current volume 7 of 15 gives 0.4667; a maximum of 0 keeps 1.0.
        float curMusicVolume = mVolumeChangeObserver.getCurrentMusicVolume();
        float maxMusicVolume = mVolumeChangeObserver.getMaxMusicVolume();
        float vol = 1.0f;
        if(maxMusicVolume != 0){
            vol = curMusicVolume/maxMusicVolume;
        }

        mCurVolume = new AtomicFloat();
        mCurVolume.set(vol);

        mVolumeChangeObserver.setVolumeChangeListener(new VolumeChangeObserver.VolumeChangeListener() {
            @Override
            public void onMediaVolumeChanged(int currentVolume) {
                // Guards against volume broadcasts arriving after stopProcessor has cleared these
                // fields.
                if (mCurVolume == null || mVolumeChangeObserver == null) {
                    return;
                }

                float maxMusicVolume = mVolumeChangeObserver.getMaxMusicVolume();
                float vol = 1.0f;
                if(maxMusicVolume != 0){
                    // An int divided by a float uses float division, so the ratio is not truncated
                    // to 0.
                    vol = currentVolume/maxMusicVolume;
                }

                mCurVolume.set(vol);
            }

            @Override
            public void onPhoneVolumeChanged(int i) {

            }
        });

        // Recording starts before the mixer exists, so the first captured reads may be dropped by
        // the reader.
        initGameAudioRecord();
        if (mGameAudioRecord != null) {
            mGameAudioRecord.startRecording();
        }

        mAudioMixer = new AudioMixer();
        mAudioMixer.setOnMixedAudioListener(new AudioMixer.OnMixedAudioListener() {
            @Override
            public void onMixedData(byte[] data, int size) {
                if (mSourceCallback != null) {
                    mSourceCallback.onSourceData(data, 0, size);
                }
            }
        });

        // Each superclass block is passed to mixAudio with 1.0 and the current volume ratio; no
        // output reaches mSourceCallback until the mixer emits mixed data.
        setSourceCallback(new SourceCallback() {
            @Override
            public void onSourceData(byte[] data, int offset, int size) {
                float vol = 1.0f;
                if (mCurVolume != null) {
                    vol = mCurVolume.get();
                }

                if (mAudioMixer != null) {
                    mAudioMixer.mixAudio(data, size, 1.0f, vol);
                }
            }
        });

        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        mHandler.post(mReadRunnable);

        // Called last so that the mixing callback and the reader are in place before the
        // superclass starts producing data.
        super.startProcessor();
    }

    @Override
    public void stopProcessor() {
        // The record is stopped and released before the reader thread is joined, which waits up to
        // one second.
        releaseGameAudioRecord();

        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if(mHandlerThread != null) {
            mHandlerThread.quitSafely();
            try {
                mHandlerThread.join(1000);
            } catch (InterruptedException e) {
                DYLog.log_e(TAG, "stopProcessor HandlerThread.join InterruptedException");
            }
            mHandlerThread = null;
        }

        if(mVolumeChangeObserver != null) {
            mVolumeChangeObserver.unregisterReceiver();
            mVolumeChangeObserver = null;
        }

        // Detaching both callbacks before super.stopProcessor stops mixed data from reaching the
        // caller during shutdown.
        setSourceCallback(null);
        if (mAudioMixer != null) {
            mAudioMixer.setOnMixedAudioListener(null);
            mAudioMixer = null;
        }

        super.stopProcessor();
    }
}
