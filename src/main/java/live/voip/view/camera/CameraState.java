package live.voip.view.camera;

/**
 * Lifecycle stage of an ICamera. The proxy returns null instead when no camera is set.
 */
public enum CameraState {

    /** 初始化状态 **/
    INIT,
    /** 打开状态 **/
    OPENED,
    /** 预览中 **/
    PREVIEW
}
