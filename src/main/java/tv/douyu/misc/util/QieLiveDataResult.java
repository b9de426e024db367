/*
 * Mutable pair of a nullable payload and a nullable integer code, reachable both as public fields
 * and through getters and setters.
 */
package tv.douyu.misc.util;

import org.jetbrains.annotations.Nullable;

public final class QieLiveDataResult<T> {

    @Nullable
    public T data;
    @Nullable
    public Integer code;

    @Nullable
    public final T getData() {
        return this.data;
    }

    public final void setData(@Nullable T data) {
        this.data = data;
    }

    @Nullable
    public final Integer getCode() {
        return this.code;
    }

    public final void setCode(@Nullable Integer code) {
        this.code = code;
    }
}
