package tv.douyu.retrofit.subscribers;

/**
 * @descrip 网络请求结果的接口回调，
 * 如果不需要对请求错误的异常进行处理如Socket异常 则使用此接口
 */
public interface HttpResponseListener<T> {

    /**
     * @param data 网络请求成功返回结果
     */
    void onSuccess(T data);

    /**
     * @param message 网络请求返回的错误信息
     */
    void onError(String message);


}
