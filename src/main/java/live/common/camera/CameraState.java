/*
 * Lifecycle stages a camera reports through getCameraState.
 */
package live.common.camera;

public enum CameraState {
    INIT,
    OPENED,
    PREVIEW,
}
