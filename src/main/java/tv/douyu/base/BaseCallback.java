/*
 * Generic callback that hands a caller two values of independent types at once.
 */
package tv.douyu.base;

public interface BaseCallback<T, E> {
    void callBack(T t, E e);
}
