package com.tencent.tv.qie.room.report.player;

import logging.Logger;

import errors.ErrorLogger;

import java.util.Iterator;
import java.util.LinkedList;

import binding.BindingErrors;

/**
 * generic class like {@link androidx.collection.LruCache}<br/>
 * 1.type <E> is <span style="color:#f40">not null</span><br/>
 * 2.You can override the <code>{@link #sizeOf(E)}</code> method<br/>
 */
public class SizedQueue<E> {

    /**
     * The lock on this object guards every change to mList and mSize.
     */
    private final LinkedList<E> mList;
    private int mMaxSize;
    private int mSize = 0;

    public SizedQueue(final int maxSize) {
        if (maxSize <= 0) {
            ErrorLogger.log("maxSize <= 0");
            throw null;
        }
        this.mMaxSize = maxSize;
        mList = new LinkedList<E>();
    }

    /**
     * Returns the size of the entry for {@code value}. By default this returns
     * 1 which is also the most common meaning of "size".
     * <p>
     * An entry's size must not change while it is in the queue.
     */
    public int sizeOf(final E value) {
        return 1;
    }

    /**
     * For queues that do not override {@link #sizeOf}, this returns the number
     * of entries added. For all other queues, this returns the sum of
     * the sizes of the entries added.
     */
    public final int size() {
        return mSize;
    }

    /**
     * A negative size from an overridden sizeOf counts as 0, so mSize can never decrease on push.
     */
    private int safeSizeOf(final E value) {
        final int result = sizeOf(value);
        if (result < 0) {
            Logger.log("Negative size: =", value);
            return 0;
        } else {
            return result;
        }
    }

    /**
     * @param position < maxSize
     * @return
     */
    public final E get(final int position) {
        if (position < 0 || position >= mMaxSize) {
            ErrorLogger.log("position must >= 0 & <maxSize");
            return null;
        }
        synchronized (this) {
            return mList.get(position);
        }
    }

    /**
     * @return 反序
     */
    public Iterator<E> iterator() {
        // Walks from the newest entry to the oldest. It reads mList without taking the lock.
        return mList.descendingIterator();
    }

    /**
     * Returns the live list rather than a copy, so callers see later pushes and bypass the lock.
     */
    public LinkedList<E> list() {
        return mList;
    }

    /**
     * Null values are logged and dropped, so the queue never holds null.
     */
    public void push(final E value) {
        if (value == null) {
            BindingErrors.log("value == null");
            return;
        }
        synchronized (this) {
            final int size = mList.size();
            if (size >= mMaxSize) {
                mSize -= safeSizeOf(mList.remove());//移除最早的一个
            }
            mSize += safeSizeOf(value);
            mList.add(value);
        }
    }

    /**
     * Only the limit changes here; entries already held are not removed.
     */
    public void resize(final int maxSize) {
        if (maxSize <= 0) {
            ErrorLogger.log("maxSize <= 0");
            return;
        }
        synchronized (this) {
            mMaxSize = maxSize;
        }
    }

    @Override
    public String toString() {
        return "SizedQueue{" +
                "mList=" + mList +
                ", mMaxSize=" + mMaxSize +
                ", mSize=" + mSize +
                '}';
    }
}
