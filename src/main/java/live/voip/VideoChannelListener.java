/*
 * Callback contract for a video call channel: joining and leaving, remote audio and video starting
 * or stopping, errors and the first remote frame, each with a result code and remote account.
 */
package live.voip;

public interface VideoChannelListener {
    void onChannelJoined(int result, String remoteAccount);
    void onChannelExited(int result, String remoteAccount);
    void onRemoteVideoStarted(int result, String remoteAccount);
    void onRemoteVideoStopped(int result, String remoteAccount);
    void onRemoteAudioStarted(int result, String remoteAccount);
    void onRemoteAudioStopped(int result, String remoteAccount);
    void onError(int result, String remoteAccount);
    void onRemoteVideoFirstFrameArrived(int result, String remoteAccount);
}
