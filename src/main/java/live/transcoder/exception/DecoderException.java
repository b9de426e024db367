package live.transcoder.exception;

/** A transcode failure: the decoder failed. */
public class DecoderException extends TranscodeException {
    public DecoderException(String message) {
        super(message);
    }
}
