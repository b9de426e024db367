package live.transcoder.exception;

/** A transcode failure: the input's format can't be transcoded. */
public class FormatException extends TranscodeException {
    public FormatException(String message) {
        super(message);
    }
}
