package com.jalmetor.asianfishingport.network;

/**
 * Outcome of a task. failed is true only for instances built by ofError, and every deliverResult
 * sends a failed result to onFailed.
 */
public class AsyncResult<T> {

    private boolean failed = false;

    private String message;
    private Throwable error;
    private T data;

    private AsyncResult(T data, boolean failed, String message, Throwable error) {
        this.data = data;
        this.failed = failed;
        this.message = message;
        this.error = error;
    }

    /**
     * Carries data with failed left false; t may be null.
     */
    public static <T> AsyncResult<T> ofData(T t) {
        return new AsyncResult<T>(t, false, null, null);
    }

    public static <T> AsyncResult<T> ofError(String message, Throwable t) {
        return new AsyncResult<T>(null, true, message, t);
    }

    public T getData() {
        return data;
    }

    public boolean isFailed() {
        return failed;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getError() {
        return error;
    }

    public String getErrorMessage() {
        return message;
    }

    public Throwable getException() {
        return error;
    }

}
