/*
 * Callback interface reporting an autofocus result and its camera.
 */
package live.common.camera;

import android.hardware.Camera;

public interface AutoFocusCallback{

	public void onAutoFocus(boolean success, Camera camera);

}
