/*
 * A Throwable that carries only a message string.
 */
package tv.douyu.control.api;

public class ApiError extends Throwable {
    public ApiError(String message) {
        super(message);
    }
}
