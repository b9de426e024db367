/*
 * Turns a throwable into display text: null gives 未知错误, an ApiException passes through its own
 * message, and any other throwable becomes 网络错误.
 */
package tv.douyu.retrofit.http;

public class ErrorUtil {
    private ErrorUtil() {
    }

    public static String errorMessage(Throwable throwable){
        String errorMessage = "";
        if (throwable == null) {
            return "未知错误";
        } else if (throwable instanceof ApiException) {
            errorMessage = throwable.getMessage();
        } else {
            errorMessage = "网络错误";
        }
        return errorMessage;
    }

}
