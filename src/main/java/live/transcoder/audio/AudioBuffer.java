package live.transcoder.audio;

/**
 * A bounded FIFO of PCM bytes between a decoder thread that writes and a mixer thread that reads.
 * Bytes that don't fit are dropped.
 */
public class AudioBuffer {
    private final byte[] data;
    private int head;
    private int size;

    public AudioBuffer(int capacity) {
        data = new byte[capacity];
    }

    public synchronized void reset() {
        head = 0;
        size = 0;
    }

    /** Appends the first len bytes of bytes, as many as fit. */
    public synchronized void write(byte[] bytes, int len) {
        int n = Math.min(len, data.length - size);
        for (int i = 0; i < n; i++) {
            data[(head + size + i) % data.length] = bytes[i];
        }
        size += n;
    }

    /** Takes the next len bytes, or returns null while fewer are buffered. */
    public synchronized byte[] read(int len) {
        if (len > size) {
            return null;
        }
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            out[i] = data[(head + i) % data.length];
        }
        head = (head + len) % data.length;
        size -= len;
        return out;
    }
}
