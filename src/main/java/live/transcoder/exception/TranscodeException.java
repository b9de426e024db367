package live.transcoder.exception;

/**
 * A transcode failure. getType() is the simple name of the exception's class, which
 * DYMediaTranscoder maps to its error codes.
 */
public class TranscodeException extends Exception {
    public TranscodeException(String message) {
        super(message);
    }

    public TranscodeException(Throwable cause) {
        super(cause);
    }

    public String getType() {
        return getClass().getSimpleName();
    }
}
