/*
 * An unchecked exception that carries the server's error code as a string next to the message.
 * FastJsonResponseBodyConverter throws it for a non-success response, and ErrorUtil returns its
 * message.
 */
package tv.douyu.retrofit.http;

public class ApiException extends RuntimeException{

    public final String errorCode;

    public static final int NETWORK_ERROR = 100;
    public static final int WRONG_PASSWORD = 101;

    public ApiException(String errorCode,String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * Any code other than WRONG_PASSWORD yields the network-error text; for example, 100 and 999
     * both give 网络错误.
     */
    private static String getApiExceptionMessage(int errorCode) {
        String errorMsg = "网络错误";
        switch (errorCode) {
            case NETWORK_ERROR:
                errorMsg = "网络错误";
                break;
            case WRONG_PASSWORD:
                errorMsg = "密码错误";
                break;
            default:
                break;
        }
        return errorMsg;
    }

}
