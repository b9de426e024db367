package tv.douyu.misc.util;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * 带大小有序的队列
 */

public class SizedQueue<E> {

    private final LinkedList<E> items;
    private int maxSize = 0;
    private int size = 0;

    public SizedQueue(int maxSize) {

        // maxSize must be positive.
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
        this.items = new LinkedList<E>();
    }

    public void resize(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }

        synchronized (this) {
            this.maxSize = maxSize;
        }
        this.maxSize = maxSize;
    }

    /**
     * Returns the item at the given position; positions outside [0, maxSize) are rejected.
     */
    public final E get(int position) {

        if (position < 0 || position >= maxSize) {
            throw new IllegalArgumentException("position must >= 0 & <maxSize");
        }
        synchronized (this) {
            return items.get(position);
        }
    }

    public final int size() {
        return size;
    }

    /**
     * Returns the live backing list. Changes through it skip the lock and the size count.
     */
    public LinkedList<E> list() {
        return items;
    }

    /**
     * Walks from the newest item at the tail to the oldest at the head.
     */
    public java.util.Iterator<E> iterator() {
        return items.descendingIterator();
    }

    /**
     * Add a new value to the tail of the queue; once the queue is at its maximum size,
     * one value is removed from the head first.
     *
     * @param value the new item to add
     */
    public void push(E value) {

        // Null values are rejected before the lock is taken.
        if (value == null) {
            throw new NullPointerException("value == null");
        }

        synchronized (this) {
            if (items.size() >= maxSize) {
                size -= checkedSizeOf(items.remove());
            }
            size += checkedSizeOf(value);
            items.add(value);
        }
    }

    /**
     * Overrides of sizeOf must return zero or more; a negative weight throws
     * IllegalStateException.
     */
    private int checkedSizeOf(E value) {
        int result = sizeOf(value);
        if (result < 0) {
            throw new IllegalStateException("Negative size: =" + value);
        }
        return result;
    }

    /**
     * By default each item weighs 1.
     */
    protected int sizeOf(E value) {
        return 1;
    }

    @Override
    public String toString() {
        return "SizedQueue{" +
                "mList=" + items +
                ", mMaxSize=" + maxSize +
                ", mSize=" + size +
                '}';
    }
}
