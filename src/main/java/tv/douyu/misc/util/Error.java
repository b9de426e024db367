/*
 * Holds a single error message string, which toString returns as is, possibly null.
 */
package tv.douyu.misc.util;

public class Error {

    public static final int ERROR_NUM = 1638;

    private String error;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return getError();
    }
}
