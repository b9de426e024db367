/*
 * Callbacks for a video channel session: errors with a code and a reason, joining and leaving a
 * channel, the remote video's first frame, start and stop, remote audio start and stop, and a PBO
 * capture size.
 */
package live.voip.view;

public interface VideoChannelListener {
    void onError(int error, String reason);

    void onChannelJoined(int channelId, String openId);

    void onChannelExited(int channelId, String openId);

    void onRemoteVideoFirstFrameArrived(int channelId, String openId);

    void onRemoteVideoStarted(int channelId, String openId);

    void onRemoteVideoStopped(int channelId, String openId);

    void onRemoteAudioStarted(int channelId, String openId);

    void onRemoteAudioStopped(int channelId, String openId);

    void onPBOCaputre(int WIDTH, int HEIGHT);
}
