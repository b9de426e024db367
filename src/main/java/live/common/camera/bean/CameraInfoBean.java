/*
 * Mutable record of one camera's id, preview size, preview orientation, landscape flag, facing and
 * light flag. ICamera.getCameraInfor returns it to callers. The setters store values as given with
 * no checks, and unset fields keep Java's defaults of 0 or false. toString prints all seven fields
 * for logging.
 */
package live.common.camera.bean;

/**
 * Plain data holder with one getter and one setter per field and no logic beyond toString.
 */
public class CameraInfoBean {
    private int cameraID;
    private int previewWidth;
    private int previewHeight;
    private int previewOrientation;
    private boolean isLandscape;
    private int facing;
    private boolean hasLight;

    public int getCameraID() {
        return cameraID;
    }

    public void setCameraID(int cameraID) {
        this.cameraID = cameraID;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public void setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public void setPreviewHeight(int previewHeight) {
        this.previewHeight = previewHeight;
    }

    public int getPreviewOrientation() {
        return previewOrientation;
    }

    public void setPreviewOrientation(int previewOrientation) {
        this.previewOrientation = previewOrientation;
    }

    /**
     * The field is named isLandscape, so its accessors are isLandscape and setLandscape.
     */
    public boolean isLandscape() {
        return isLandscape;
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    public int getFacing() {
        return facing;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public boolean isHasLight() {
        return hasLight;
    }

    public void setHasLight(boolean hasLight) {
        this.hasLight = hasLight;
    }

    /**
     * Lists every field under its field name, for example isLandscape=false.
     */
    @Override
    public String toString() {
        return "CameraInfoBean{" +
                "cameraID=" + cameraID +
                ", previewWidth=" + previewWidth +
                ", previewHeight=" + previewHeight +
                ", previewOrientation=" + previewOrientation +
                ", isLandscape=" + isLandscape +
                ", facing=" + facing +
                ", hasLight=" + hasLight +
                '}';
    }
}
