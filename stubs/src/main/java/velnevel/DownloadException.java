// Stand-in for the dual-SIM SDK's download error (obfuscated velnevel): a message with a code.
package velnevel;

public class DownloadException extends Exception {
    public final int errorCode;

    public DownloadException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
