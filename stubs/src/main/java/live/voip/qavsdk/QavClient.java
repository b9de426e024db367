package live.voip.qavsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the native QAV voice/video room client. The room service can't be reached here:
 * enterRoom is accepted and then reported as failed through onError, exitRoom is reported through
 * onRoomExited, and frames sent meanwhile go nowhere.
 */
public class QavClient {
    /** Reported by onError: no room service. */
    private static final int ERROR_NO_SERVICE = -1;

    public static class QavClientConfig {
        public QavServiceType serviceType;
        public QavSceneType sceneType;
        public QavMediaType mediaType;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private QavClientConfig config;
    private QavCallback callback;

    public void setConfig(QavClientConfig config) {
        this.config = config;
    }

    public void setCallback(QavCallback callback) {
        this.callback = callback;
    }

    public boolean enterRoom(Context context, String channelName, int appId, long role, int qavAppId, String account, String token) {
        handler.post(() -> {
            if (callback != null) {
                callback.onError(ERROR_NO_SERVICE, null);
            }
        });
        return true;
    }

    public void exitRoom() {
        handler.post(() -> {
            if (callback != null) {
                callback.onRoomExited();
            }
        });
    }

    public void sendRawVideoFrame(byte[] nv21, int length, int width, int height, int rotation) {
    }

    public void sendEncodedVideoFrame(byte[] frame, int timestamp, int encodeType) {
    }
}
