// Stand-in for the Honor account SDK (com.hihonor.cloudservice): Honor sign-in is not rebuilt here,
// so every task read here is a failed one; a finished task with its result or its error.
package com.hihonor.cloudservice.tasks;

public final class Task<T> {
    private final T result;
    private final Exception exception;

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> failed(Exception exception) {
        return new Task<>(null, exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
