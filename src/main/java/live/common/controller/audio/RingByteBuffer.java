package live.common.controller.audio;

/**
 * A fixed-size FIFO of bytes for audio frames. put() overwrites the oldest bytes when the data
 * does not fit; get() reads at most available() bytes and returns how many it read.
 */
public class RingByteBuffer {

    private final byte[] buffer;
    private int readPos;
    private int size;

    public RingByteBuffer(int capacity) {
        buffer = new byte[capacity];
    }

    public synchronized int available() {
        return size;
    }

    public synchronized void clear() {
        readPos = 0;
        size = 0;
    }

    public synchronized void put(byte[] data, int offset, int length) {
        int capacity = buffer.length;
        if (length > capacity) {
            offset += length - capacity;
            length = capacity;
        }
        int overflow = size + length - capacity;
        if (overflow > 0) {
            readPos = (readPos + overflow) % capacity;
            size -= overflow;
        }
        int writePos = (readPos + size) % capacity;
        int first = Math.min(length, capacity - writePos);
        System.arraycopy(data, offset, buffer, writePos, first);
        System.arraycopy(data, offset + first, buffer, 0, length - first);
        size += length;
    }

    public synchronized int get(byte[] out, int offset, int length) {
        int capacity = buffer.length;
        length = Math.min(length, size);
        int first = Math.min(length, capacity - readPos);
        System.arraycopy(buffer, readPos, out, offset, first);
        System.arraycopy(buffer, 0, out, offset + first, length - first);
        readPos = (readPos + length) % capacity;
        size -= length;
        return length;
    }
}
