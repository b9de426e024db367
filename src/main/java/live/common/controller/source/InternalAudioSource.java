/*
 * Captures the audio other apps play through a MediaProjection and mixes it into each microphone
 * frame produced by the inherited capture loop. startProcessor registers a media-volume observer
 * and starts the playback capture. It then replaces the inherited callback with a wrapper before
 * the base class starts its read thread, so every microphone frame passes through that wrapper.
 * For each frame the wrapper reads an equal-sized block of playback audio, mixes the microphone at
 * gain 1 with the playback at the current media-volume ratio, and forwards the result to the
 * callback given to the constructor. stopProcessor undoes these steps in reverse order.
 */
package live.common.controller.source;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.projection.MediaProjection;
import android.os.Build;

import live.DYLivecore;
import live.DYLog;
import live.common.configuration.AudioConfiguration;
import live.utils.AudioUtils;

/**
 * 采集游戏内部音频数据，同时混入麦克风采集的声音
 */
public class InternalAudioSource extends PhoneAudioSource {

    private static final String TAG = "InternalAudioSource";

    /**
     * Media volume as a 0..1 ratio of current to maximum; written by the volume listener and read
     * on the capture thread, hence atomic.
     */
    private AtomicFloat mCurVolume;
    private VolumeChangeObserver mVolumeChangeObserver;

    private MediaProjection mMediaProjection;
    private AudioRecord mInternalAudioRecord;
    /**
     * The consumer supplied at construction, kept here because the inherited callback slot is
     * overwritten by the mixing wrapper.
     */
    private SourceCallback mSourceCallback;

    /**
     * Reused across frames and reallocated only when the requested frame length changes.
     */
    private byte[] mInternalBuffer = null;

    public InternalAudioSource(AudioConfiguration params, MediaProjection projection,
                               SourceCallback callback) {
        super(params, callback);

        DYLog.log_d(TAG, "projection=" + projection);
        mSourceCallback = callback;
        mMediaProjection = projection;
    }

    /**
     * @param src1     源数据
     * @param size1    源数据大小
     * @param src2     目标数据
     * @param size2    目标数据大小
     * @param volume1  源数据音量0~1之间
     * @param volume2  目标数据音量0~1之间
     * @return 混音后的数据
     */
    private byte[] mixByNormalise(byte[] src1, int size1, byte[] src2, int size2, float volume1, float volume2) {
        // Samples are 16-bit little-endian: each byte pair is rebuilt into a signed short,
        // weighted, summed, limited and written back in the same byte order. An odd trailing byte
        // stays zero because the loop runs length/2 times.
        byte[] mixData;
        int length = Math.max(size1, size2);// 使用最大长度作为音频输出
        mixData = new byte[length];

        // Running gain applied to each mixed sample. When a sum overflows it is clipped and mul
        // becomes the ratio that would have fitted it, e.g. a sum of 40000 gives mul = 32767/40000
        // ≈ 0.819, applied from the next sample on. Each later sample moves mul 1/16 of the way
        // back to 1 (0.819 → 0.830 → ...), so loud passages are attenuated smoothly instead of
        // being hard-clipped on every sample.
        double mul = 1;//0-1之间
        // 将两个byte音频数据转为16bit的short数组
        for (int i = 0; i < length / 2; i++) {
            // src1的低8位,不能有符号
            int d1 = src1[i * 2] & 0xff;
            // src1的高8位
            d1 |= (src1[i * 2 + 1] & 0xff) << 8;
            short s1 = (short) d1;

            int d2 = src2[i * 2] & 0xff;
            d2 |= (src2[i * 2 + 1] & 0xff) << 8;
            short s2 = (short) d2;

            int shortSrc1 = s1;
            int shortSrc2 = s2;
            // Positions past a source's valid size contribute silence, padding the shorter input
            // with zeros up to the longer one.
            if (i * 2 >= size1) {
                shortSrc1 = 0;
            } else if (i * 2 >= size2) {
                shortSrc2 = 0;
            }
            // The int cast truncates toward zero; mixed *= mul truncates again because the
            // compound assignment narrows back to int.
            int mixed = (int) (shortSrc1 * volume1 + shortSrc2 * volume2);
            mixed *= mul;

            if (mixed > Short.MAX_VALUE) {
                mul = ((double) Short.MAX_VALUE / mixed);
                mixed = Short.MAX_VALUE;
            }
            if (mixed < Short.MIN_VALUE) {
                // Dividing two negatives keeps mul positive, so negative overflow is attenuated
                // the same way as positive overflow.
                mul = ((double) Short.MIN_VALUE / mixed);
                mixed = Short.MIN_VALUE;
            }
            if (mul < 1) {
                mul += (1 - mul) / 16;
            }
            mixData[i * 2] = (byte) (mixed & 0x00ff);
            mixData[i * 2 + 1] = (byte) ((mixed & 0xff00) >> 8);
        }
        return mixData;
    }

    private void startGameAudioRecord() {
        DYLog.log_d(TAG, "startGameAudioRecord, mMediaProjection=" + mMediaProjection);
        // Without a projection no playback capture is made, and the wrapper then forwards
        // microphone frames unchanged.
        if (mMediaProjection == null) {
            return;
        }
        int frequency = mAudioConfiguration.getFrequency();
        int encoding = mAudioConfiguration.getEncoding();
        int channelConfig = (mAudioConfiguration.getChannelCount() == 2) ?
                AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;

        // Playback capture needs API 29; on older releases mInternalAudioRecord stays null and
        // only the microphone is heard.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // Only playback tagged with media, unknown or game usage is captured.
                AudioPlaybackCaptureConfiguration apc = new AudioPlaybackCaptureConfiguration.Builder(mMediaProjection)
                        .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                        .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
                        .addMatchingUsage(AudioAttributes.USAGE_GAME)
                        .build();

                AudioFormat format = new AudioFormat.Builder()
                        .setEncoding(encoding)
                        .setSampleRate(frequency)
                        .setChannelMask(channelConfig)
                        .build();

                mInternalAudioRecord = new AudioRecord.Builder()
                        .setAudioFormat(format)
                        .setBufferSizeInBytes(AudioUtils.getDefaultBufferSize(mAudioConfiguration))
                        .setAudioPlaybackCaptureConfig(apc)
                        .build();
                mInternalAudioRecord.startRecording();
            } catch (Exception e) {
                // Clearing the reference makes the wrapper fall back to plain microphone
                // pass-through.
                mInternalAudioRecord = null;
                DYLog.log_e(TAG, "startGameAudioRecord exception : " + e);
            }
        }
    }

    private void stopGameAudioRecord() {
        DYLog.log_d(TAG, "stopGameAudioRecord");
        if (mInternalAudioRecord != null) {
            try {
                mInternalAudioRecord.stop();
                mInternalAudioRecord.release();
                mInternalAudioRecord = null;
            } catch (Exception e) {
                DYLog.log_e(TAG, "stopGameAudioRecord exception:" + e);
            }
        }
    }


    @Override
    public void startProcessor() {
        DYLog.log_d(TAG, "startProcessor");
        mVolumeChangeObserver = new VolumeChangeObserver(DYLivecore.INSTANCE().getContext());
        mVolumeChangeObserver.registerReceiver();

        // The initial ratio is taken here because the listener only reports later changes; a zero
        // maximum falls back to full volume. E.g. current 6 of maximum 15 gives 0.4.
        float curMusicVolume = mVolumeChangeObserver.getCurrentMusicVolume();
        float maxMusicVolume = mVolumeChangeObserver.getMaxMusicVolume();
        float curMusicVolumeRatio = 1;
        if (maxMusicVolume != 0) {
            curMusicVolumeRatio = curMusicVolume / maxMusicVolume;
        }
        mCurVolume = new AtomicFloat();
        mCurVolume.set(curMusicVolumeRatio);
        mVolumeChangeObserver.setVolumeChangeListener(new VolumeChangeObserver.VolumeChangeListener() {
            @Override
            public void onPhoneVolumeChanged(int volume) {
            }

            @Override
            public void onMediaVolumeChanged(int volume) {
                if (mCurVolume != null && mVolumeChangeObserver != null) {
                    float maxMusicVolume = mVolumeChangeObserver.getMaxMusicVolume();
                    float curVolumeRatio = 1;
                    if (maxMusicVolume != 0) {
                        curVolumeRatio = volume / maxMusicVolume;
                    }
                    mCurVolume.set(curVolumeRatio);
                }
            }
        });

        // Started before the base loop so playback data is already buffering when the first
        // microphone frame arrives.
        startGameAudioRecord();

        // Replaces the callback stored by the superclass constructor; this must precede
        // super.startProcessor(), which starts the thread that invokes it.
        setSourceCallback(new SourceCallback() {
            @Override
            public void onSourceData(byte[] data, int offset, int len) {
                int read;
                if (mInternalAudioRecord != null) {
                    try {
                        if (mInternalBuffer == null || mInternalBuffer.length != len) {
                            mInternalBuffer = new byte[len];
                        }
                        // Runs on the base class's capture thread once per microphone frame,
                        // asking for exactly len bytes so both inputs cover the same span; a
                        // failure counts as zero bytes read.
                        read = mInternalAudioRecord.read(mInternalBuffer, 0, len);
                    } catch (Exception e) {
                        DYLog.log_e(TAG, "InternalAudioRecord read failure.");
                        read = 0;
                    }
                } else {
                    read = 0;
                }

                if (read > 0 && len > 0) {
                    float curMusicVolume = 1;
                    if (mCurVolume != null) {
                        curMusicVolume = mCurVolume.get();
                    }
                    //混合竞技游戏内部音乐和麦克风声音
                    data = mixByNormalise(data, len, mInternalBuffer, read, 1, curMusicVolume);

                    if (mSourceCallback != null) {
                        mSourceCallback.onSourceData(data, 0, data.length);
                    }
                } else if (len <= 0 && read > 0) {
                    if (mSourceCallback != null) {
                        mSourceCallback.onSourceData(mInternalBuffer, 0, read);
                    }
                } else {
                    // No playback audio was read, so the microphone frame goes through untouched.
                    if (mSourceCallback != null) {
                        mSourceCallback.onSourceData(data, offset, len);
                    }
                }
            }
        });
        super.startProcessor();
        DYLog.log_d(TAG, "startProcessor end");
    }

    @Override
    public void stopProcessor() {
        DYLog.log_d(TAG, "stopProcessor");
        // The base loop is stopped and its thread joined first, so the wrapper is normally no
        // longer running when the callback is cleared and the playback recorder released.
        super.stopProcessor();
        setSourceCallback(null);
        stopGameAudioRecord();
        if (mVolumeChangeObserver != null) {
            mVolumeChangeObserver.unregisterReceiver();
            mVolumeChangeObserver = null;
        }
        mInternalBuffer = null;
        DYLog.log_d(TAG, "stopProcessor end");
    }
}
