/*
 * Callback contract: start and complete hooks, a typed success result, and a coded failure.
 */
package tv.douyu.control.api;

public interface BaseCallback<T> {
    void onStart();

    void onComplete();

    void onSuccess(T t);

    void onFailure(String error_code, String msg);
}
