/*
 * Holds one result: a success flag with optional data and an optional message. The two shorter
 * constructors leave the missing field null.
 */
package com.tencent.tv.qie.base;

import androidx.annotation.Nullable;

public class Status<T> {
    private boolean mSuccess;
    private T mData;
    private String mMessage;

    public Status(boolean success, @Nullable T data, @Nullable String message) {
        mSuccess = success;
        mData = data;
        mMessage = message;
    }

    public Status(boolean success, String message) {
        this(success, null, message);
    }

    public Status(boolean success, T data) {
        this(success, data, null);
    }

    @Nullable
    public T data() {
        return mData;
    }

    @Nullable
    public String message() {
        return mMessage;
    }

    public boolean success() {
        return mSuccess;
    }
}
