package live.common.encoder;

import android.view.Surface;

import live.common.media.MediaType;

/**
 * The abstract MediaCodec encoder.
 */
public interface IEncoder {

    // Returns the media type handled by this encoder.
    MediaType getMediaType();

    /**
     * Set the encoder listener to receive the status of the MediaCodec.
     *
     * @param listener Callback
     */
    void setEncoderListener(IEncoderListener listener);

    /**
     * Init the instance,prepare other source in this method.This method need check
     * client codec,which is supported,create inputSurface
     * which is prepare for encoder.
     *
     * @return Returns 0 if prepare success, negative values indicate errors.
     */
    int prepareEncoder();

    /**
     * Start the MediaCodec if state is {@link AbstractEncoder#STATE_INIT} or {@link AbstractEncoder#STATE_STOP}, and set the state
     * to {@link AbstractEncoder#STATE_START}.
     *
     * @return Returns 0 if start success or has started, negative values indicate errors.
     */
    int startEncoder();

    /**
     * Stop the MediaCodec if state is {@link AbstractEncoder#STATE_START}, and set the state to {@link AbstractEncoder#STATE_STOP}.
     *
     * @return Returns 0 if stop success or has stopped, negative values indicate errors.
     */
    int stopEncoder();

    /**
     * Release the MediaCodec and inputSurface,or other source.
     */
    void releaseEncoder();

    /**
     * Set the MediaCodec's BitRate, only supported by the video encoder.
     */
    void setBitRate(int bitRate);

    /**
     * Offer bytes from the data or camera.
     *
     * @param input  The data or bytes which is offer to the encoder.
     * @param offset Offset of the input data.
     * @param length Length of the input data.
     * @return Returns 0 if offer success or other when offer exception.
     */
    int offerEncoder(byte[] input, int offset, int length, boolean isEnd);

    /**
     * Get the inputSurface build in prepareEncoder.
     *
     * @return The inputSurface.
     */
    Surface getInputSurface();

}
