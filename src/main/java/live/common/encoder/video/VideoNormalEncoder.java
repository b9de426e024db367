/*
 * Supplies AbstractNormalEncoder with a video MediaCodec built by MediaCodecHelper from the stored
 * VideoConfiguration, and marks the output as video.
 */
package live.common.encoder.video;

import android.media.MediaCodec;

import live.common.configuration.VideoConfiguration;
import live.common.encoder.AbstractNormalEncoder;
import live.common.media.MediaCodecHelper;
import live.common.media.MediaType;

public class VideoNormalEncoder extends AbstractNormalEncoder {

    protected VideoConfiguration mConfiguration;

    public VideoNormalEncoder(VideoConfiguration configuration) {
        mConfiguration = configuration;
    }

    @Override
    public MediaCodec getMediaCodec() {
        // Uses the overload without a Baseline flag, so an AVC encoder comes from the
        // Main-to-High444 search; returns null on failure.
        return MediaCodecHelper.getVideoMediaCodec(mConfiguration);
    }

    @Override
    public MediaType getMediaType() {
        return MediaType.VIDEO;
    }
}
