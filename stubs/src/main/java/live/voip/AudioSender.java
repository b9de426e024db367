package live.voip;

import java.nio.ByteBuffer;

/**
 * Stand-in for the native sender that records the room's audio and reports it to a server. No
 * encoder or upload host runs here: audio pushed to it is dropped and a report is answered with
 * an error through the callback.
 */
public class AudioSender {
    private boolean released;

    public AudioSender(int sampleRate, int bitsPerSample, int channels) {
    }

    public void pushAudio(ByteBuffer buffer, int len) {
    }

    public void report(String url, VideoRomance.ReportCallback callback) {
        if (callback != null) {
            callback.onReportError(released ? "error state released" : "error no report host");
        }
    }

    public void release() {
        released = true;
    }
}
