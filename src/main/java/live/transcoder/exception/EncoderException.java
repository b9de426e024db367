package live.transcoder.exception;

/** A transcode failure: the encoder failed. */
public class EncoderException extends TranscodeException {
    public EncoderException(String message) {
        super(message);
    }
}
