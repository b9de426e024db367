package live.transcoder.engine;

import android.media.MediaFormat;

import live.transcoder.exception.DecoderException;

/**
 * Stand-in for the media codec mp3 decoder, which can't run here: prepare() reports through
 * onError that no decoder is available, and it decodes nothing.
 */
public class Mp3DecoderEngine {
    public interface Mp3DecoderListener {
        void onDecoded(byte[] data, int start, int end);

        void onFormatChanged(MediaFormat audioOutputFormat);

        void onEndOfStream();

        void onError(Exception e);
    }

    private final String path;
    private final Mp3DecoderListener listener;

    public Mp3DecoderEngine(String path, long beginMs, long endMs, Mp3DecoderListener listener) {
        this.path = path;
        this.listener = listener;
    }

    public void prepare() {
        if (listener != null) {
            listener.onError(new DecoderException("no mp3 decoder here for " + path));
        }
    }

    public void start() {
    }

    public void stop() {
    }
}
