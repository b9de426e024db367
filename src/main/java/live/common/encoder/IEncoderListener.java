package live.common.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

import live.bean.WatermarkBean;
import live.common.media.MediaType;

/**
 * Callbacks from the encoders run on the caller's thread. Data, format and offer-error callbacks
 * run while the encoder lock is held.
 */
public interface IEncoderListener
{

    /**
     * byteBuffer is the codec's own output buffer. It is released right after this returns.
     */
    void onEncodeData(MediaType mediaType, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo);

    /**
     * Put encoder error information to audio/video client.
     *
     * @param type Video or Audio reference to {@link MediaType}
     * @param code Error code, negative value
     * @param err  Exception error
     */
    void onEncodeError(MediaType type, int code, Exception err);

    /**
     * Notify video or audio output format.
     *
     * @param type        Video or Audio reference to {@link MediaType}
     * @param mediaFormat MediaCodec OutputMediaFormat
     */
    void onEncodeOutputFormat(MediaType type, MediaFormat mediaFormat);

    void onEncodeRelease(MediaType type);

    void onUpdateWatermark(boolean showStartTime, WatermarkBean watermarkBean);

}
