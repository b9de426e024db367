/*
 * Provides a float with atomic read-modify-write operations by storing its raw IEEE 754 bit
 * pattern in a volatile int that an AtomicIntegerFieldUpdater changes by compare-and-set. Every
 * accessor converts between float and bits, so comparisons are by bit pattern: 0.0f and -0.0f
 * never match, and a NaN matches only identical NaN bits. Because the int field is transient,
 * custom serialization writes and reads the value as a float after the default fields.
 */
package live.common.controller.source;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class AtomicFloat extends Number implements Serializable
{
    private static final long serialVersionUID = 0L;
    /**
     * newUpdater requires a volatile int field with exactly this name, otherwise creating it fails
     * when the class loads.
     */
    private static final AtomicIntegerFieldUpdater<AtomicFloat> updater = AtomicIntegerFieldUpdater
            .newUpdater(AtomicFloat.class, "value");
    private transient volatile int value;


    /**
     * The default all-zero bits decode to 0.0f.
     */
    public AtomicFloat()
    {
    }

    public AtomicFloat(float initialValue)
    {
        value = Float.floatToRawIntBits(initialValue);
    }

    private void readObject(ObjectInputStream input) throws IOException,
            ClassNotFoundException
    {
        input.defaultReadObject();
        set(input.readFloat());
    }

    private void writeObject(ObjectOutputStream output) throws IOException
    {
        output.defaultWriteObject();
        output.writeFloat(get());
    }

    public final float addAndGet(float delta)
    {
        int oldBits;
        int newBits;
        float oldVal;
        float newVal;
        // Recomputes the sum from a fresh snapshot and retries whenever another thread changed the
        // bits between the read and the CAS; the new sum is returned.
        do
        {
            oldBits = value;
            oldVal = Float.intBitsToFloat(oldBits);
            newVal = oldVal + delta;
            newBits = Float.floatToRawIntBits(newVal);
        } while (!updater.compareAndSet(this, oldBits, newBits));
        return newVal;
    }

    public final boolean compareAndSet(float expect, float update)
    {
        // Compares raw bits rather than using ==, so if the value is -0.0f, compareAndSet(0.0f, x)
        // fails.
        return updater.compareAndSet(this, Float.floatToRawIntBits(expect),
                Float.floatToRawIntBits(update));
    }

    @Override
    public double doubleValue()
    {
        return get();
    }

    @Override
    public float floatValue()
    {
        return get();
    }

    public final float get()
    {
        return Float.intBitsToFloat(value);
    }

    public final float getAndAdd(float delta)
    {
        int oldBits;
        int newBits;
        float oldVal;
        // Same retry loop as addAndGet, but the value before the addition is returned.
        do
        {
            oldBits = value;
            oldVal = Float.intBitsToFloat(oldBits);
            newBits = Float.floatToRawIntBits(oldVal + delta);
        } while (!updater.compareAndSet(this, oldBits, newBits));
        return oldVal;
    }

    public final float getAndSet(float newValue)
    {
        int newBits = Float.floatToRawIntBits(newValue);
        int refValue = updater.getAndSet(this, newBits);
        return Float.intBitsToFloat(refValue);
    }

    @Override
    public int intValue()
    {
        // The cast truncates toward zero and turns NaN into 0.
        return (int) get();
    }

    public final void lazySet(float newValue)
    {
        int newBits = Float.floatToRawIntBits(newValue);
        // An ordered store that other threads may observe later than one made with set().
        updater.lazySet(this, newBits);
    }

    @Override
    public long longValue()
    {
        return (long) get();
    }

    public final void set(float newValue)
    {
        this.value = Float.floatToRawIntBits(newValue);
    }

    @Override
    public String toString()
    {
        return Float.toString(get());
    }

    public final boolean weakCompareAndSet(float expect, float update)
    {
        // May fail spuriously even when the bits match, so callers normally retry in a loop.
        return updater.weakCompareAndSet(this, Float.floatToRawIntBits(expect),
                Float.floatToRawIntBits(update));
    }
}
