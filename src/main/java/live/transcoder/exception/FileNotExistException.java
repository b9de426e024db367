package live.transcoder.exception;

/** A transcode failure: the input file does not exist. */
public class FileNotExistException extends TranscodeException {
    public FileNotExistException(String message) {
        super(message);
    }
}
