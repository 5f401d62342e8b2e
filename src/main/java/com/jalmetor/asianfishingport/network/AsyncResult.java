package com.jalmetor.asianfishingport.network;

/**
 * Outcome of a task. success is true only for instances built by ofError, and every deliverResult
 * shown sends true to onFailed.
 */
public class AsyncResult<T> {

    private boolean success = false;

    private String message;
    private Throwable error;
    private T data;

    private AsyncResult(T data, boolean success, String message, Throwable error) {
        this.data = data;
        this.success = success;
        this.message = message;
        this.error = error;
    }

    /**
     * Carries data with success left false; t may be null.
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

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getError() {
        return error;
    }

    /**
     * Same as isSuccess (the flag is true for error results).
     */
    public boolean isFailed() {
        return success;
    }

    public String getErrorMessage() {
        return message;
    }

    public Throwable getException() {
        return error;
    }

}
