package live.voip;

import com.tencent.av.sdk.AVVideoCtrl;

import java.nio.ByteBuffer;

/**
 * Stand-in for the native sender that records the room's audio and remote video and reports them
 * to a server. No encoder or upload host runs here: media pushed to it is dropped and a report is
 * answered with an error through the callback.
 */
public class VideoSender {
    private boolean released;

    public VideoSender(int sampleRate, int bitsPerSample, int channels, int width, int height) {
    }

    public void pushAudio(ByteBuffer buffer, int len) {
    }

    public void pushVideoFrame(AVVideoCtrl.VideoFrameWithByteBuffer frame) {
    }

    public void report(String url, VideoRomance.ReportCallback callback) {
        if (callback != null) {
            callback.onReportError(released ? "error state released" : "error no report host");
        }
    }

    public void stopReport() {
    }

    public void release() {
        released = true;
    }
}
