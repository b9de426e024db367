/*
 * Listener variant that also receives the raw Throwable of a failed request, while its
 * message-based onError does nothing.
 */
package tv.douyu.retrofit.subscribers;

/**
 * 高级网络请求结果的接口回调,如果需要实现对于Rx的异常如Socket异常的回调  则使用此接口回调
 */
public abstract class AdvanceHttpResponseListener<T> implements HttpResponseListener<T> {

    public abstract void onError(Throwable e);

    @Override
    public void onError(String message) {

    }
}
