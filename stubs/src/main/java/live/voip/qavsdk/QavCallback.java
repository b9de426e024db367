/*
 * Of these events, the QavClient stub raises only onError and onRoomExited.
 */
package live.voip.qavsdk;

import com.tencent.av.sdk.AVVideoCtrl;

import java.nio.ByteBuffer;

// Stand-in for the native QAV voice/video room client: the room events it reports.
public interface QavCallback {
    void onRoomEntered(int result, String remoteAccount);

    void onRoomExited();

    void onRoomDisconnected();

    void onRoomReconnected();

    void onLocalVideoEnabled(boolean enable);

    void onRemoteVideoStarted(int result, String remoteAccount);

    void onRemoteVideoStopped(int result, String remoteAccount);

    void onRemoteAudioStarted(int result, String remoteAccount);

    void onRemoteAudioStopped(int result, String remoteAccount);

    void onError(int result, String remoteAccount);

    void onAudioBuffer(ByteBuffer buffer, int len);

    void onAudioData(byte[] data, int len);

    void onRemoteVideoFrame(AVVideoCtrl.VideoFrameWithByteBuffer frame);
}
