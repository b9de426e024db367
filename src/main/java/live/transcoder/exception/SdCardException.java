package live.transcoder.exception;

/** A transcode failure: the storage can't be written. */
public class SdCardException extends TranscodeException {
    public SdCardException(String message) {
        super(message);
    }
}
