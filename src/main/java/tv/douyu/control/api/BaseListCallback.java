/*
 * Callbacks for a list request's start, end, success and failure.
 */
package tv.douyu.control.api;

import java.util.List;

public interface BaseListCallback<T> {
    void onStart();

    void onComplete();

    void onSuccess(List<T> t);

    void onFailure(String error_code, String msg);
}
