/*
 * A fixed-capacity stack of weak references, so pooled objects can still be garbage-collected
 * while they wait. put pushes into the next slot and get pops the newest one. curPointer marks the
 * top slot, and get and put both synchronize on the pool while changing it.
 */
package com.tencent.tv.qie.dynamic;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

public final class SimpleWeakObjectPool<T> {
    private int size;
    private WeakReference<T>[] objsPool;
    /**
     * -1 means empty; otherwise it is the index of the newest stored reference.
     */
    private int curPointer = -1;

    public SimpleWeakObjectPool(int size) {
        this.size = size;
        this.objsPool = (WeakReference[])Array.newInstance(WeakReference.class, size);
    }

    public SimpleWeakObjectPool() {
        this(5);
    }

    public void clearPool() {
        for(int i = 0; i < this.objsPool.length; ++i) {
            if (this.objsPool[i] != null) {
                this.objsPool[i].clear();
            }
            this.objsPool[i] = null;
        }

        this.curPointer = -1;
    }

    /**
     * Returns null when the pool is empty, and also when the top object has already been
     * collected. The slot is popped in both cases.
     */
    public synchronized T get() {
        if (this.curPointer != -1 && this.curPointer <= this.objsPool.length) {
            T o = this.objsPool[this.curPointer].get();
            this.objsPool[this.curPointer] = null;
            --this.curPointer;
            return o;
        } else {
            return null;
        }
    }

    public boolean put(T o) {
        synchronized(this) {
            // The pool is full once curPointer reaches the last index. With the default size of 5,
            // a sixth put returns false while curPointer is 4.
            if (this.curPointer != -1 && this.curPointer >= this.objsPool.length - 1) {
                return false;
            } else {
                ++this.curPointer;
                this.objsPool[this.curPointer] = new WeakReference(o);
                return true;
            }
        }
    }

    /**
     * Reports the capacity, not how many objects are held.
     */
    public int size() {
        return this.objsPool == null ? 0 : this.objsPool.length;
    }
}
