package live.transcoder.exception;

/** Thrown by the engine when a transcode is cancelled. */
public class CancelException extends Exception {
    public CancelException() {
        super("transcode cancelled");
    }
}
