/*
 * Supplies AbstractNormalEncoder with an audio MediaCodec built by MediaCodecHelper from the
 * stored AudioConfiguration, and marks the encoder's output as audio.
 */
package live.common.encoder.audio;

import android.media.MediaCodec;

import live.common.configuration.AudioConfiguration;
import live.common.encoder.AbstractNormalEncoder;
import live.common.media.MediaCodecHelper;
import live.common.media.MediaType;

public class AudioNormalEncoder extends AbstractNormalEncoder {

    private AudioConfiguration mConfiguration;

    public AudioNormalEncoder(AudioConfiguration configuration) {
        mConfiguration = configuration;
    }

    @Override
    public MediaCodec getMediaCodec() {
        // Builds a new codec on each call; returns null when the configuration is null or creating
        // or configuring the codec throws.
        return MediaCodecHelper.getAudioMediaCodec(mConfiguration);
    }

    @Override
    public MediaType getMediaType() {
        return MediaType.AUDIO;
    }
}
