/*
 * Holds a device-scan state that is meant to be one of the three STATUS constants. Neither the
 * constructor nor the setter checks the value.
 */
package tv.douyu.roompart.throw_screen;

public class ScanStatus {
    public static final int STATUS_START = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_ERROR = 3;
    private int status;

    public ScanStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
