/*
 * Reports whether a face was found, plus a crop origin and one side length.
 */
package live;

public interface IFaceDetectCallback {

    void onDetectedFace(boolean isDetected, int cropX, int cropY, int cropLength);
}
