package live;

import android.os.Bundle;

/**
 * What the recorder tells its owner: start and stop, errors, information (type, code, value), and
 * the extra data it asks for by key.
 */
public interface DYMediaRecorderInterfaceOnInfoListener {
    void onStartRecorder();

    void onStopRecorder();

    void onError(int what, int extra);

    void onInfo(int type, int what, int extra);

    Bundle getBundleExtra(String key);
}
