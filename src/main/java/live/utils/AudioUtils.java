package live.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import live.common.configuration.AudioConfiguration;

/**
 * Buffer sizes and the microphone recorder for a given {@link AudioConfiguration}.
 */
public class AudioUtils {

    /** PCM samples per channel in one AAC frame. */
    private static final int SAMPLES_PER_FRAME = 1024;

    private static int bytesPerSample(AudioConfiguration configuration) {
        return configuration.getEncoding() == AudioFormat.ENCODING_PCM_8BIT ? 1 : 2;
    }

    private static int channelConfig(AudioConfiguration configuration) {
        return configuration.getChannelCount() == 2
                ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
    }

    /**
     * Bytes of PCM in one AAC frame: 1024 samples per channel. For 16-bit mono this is 2048.
     */
    public static int getDefaultBufferSize(AudioConfiguration configuration) {
        return SAMPLES_PER_FRAME * configuration.getChannelCount() * bytesPerSample(configuration);
    }

    /**
     * Bytes of PCM in 10 ms, the block size of the denoiser. For 16-bit mono at 44100 Hz this is
     * 441 * 2 = 882.
     */
    public static int getBufferSizeOf10MS(AudioConfiguration configuration) {
        return configuration.getFrequency() / 100 * configuration.getChannelCount()
                * bytesPerSample(configuration);
    }

    /**
     * A microphone recorder for the configuration, with an internal buffer of at least the
     * platform minimum and at least one frame. Throws IllegalStateException if it could not be
     * initialised (e.g. the microphone is taken or not permitted).
     */
    public static AudioRecord getAudioRecord(AudioConfiguration configuration) {
        int frequency = configuration.getFrequency();
        int channelConfig = channelConfig(configuration);
        int encoding = configuration.getEncoding();
        int minBufferSize = AudioRecord.getMinBufferSize(frequency, channelConfig, encoding);
        int bufferSize = Math.max(minBufferSize, getDefaultBufferSize(configuration));
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, frequency,
                channelConfig, encoding, bufferSize);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            throw new IllegalStateException("AudioRecord init failed: " + configuration);
        }
        return audioRecord;
    }
}
