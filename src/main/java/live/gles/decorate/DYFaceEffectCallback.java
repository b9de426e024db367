package live.gles.decorate;

/**
 * 特效挂件监听类
 *
 */
public interface DYFaceEffectCallback {

    /**
     * 是否加载到人脸
     * @param isDetected
     */
    void onDetectedFace(boolean isDetected);

    /**
     * 检查是否有错误
     * @param error
     * @param msg
     */
    void onError(Exception error,String msg);

    /**
     * 下载完成
     * @param url
     * @param msg
     * @param isSucess
     */
    void onComplete(String url,String msg,boolean isSucess);
}
