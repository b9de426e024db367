package live.gles.gesture;

/**
 * 手势监听类
 *
 */
public interface DYGLGestureCallback {
    /**
     * UI 显示监听类
     * @param id    效果类型
     * @param url   图片url
     */
    void onShow(int id,String url);

    /**
     * 出错时回调
     */
    void onError(String errMsg);
}
