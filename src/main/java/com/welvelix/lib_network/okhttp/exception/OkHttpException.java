/*
 * Holds a request failure's code and message; both are fixed at construction.
 */
package com.welvelix.lib_network.okhttp.exception;

/**
 * A failed request: the error code (-1 network, -2 JSON, -3 other) and its message.
 */
public class OkHttpException extends Exception {
    private static final long serialVersionUID = 1L;

    private final int errorCode;
    /**
     * Typed as Object, so the message may be a value of any type.
     */
    private final Object errorMsg;

    public OkHttpException(int errorCode, Object errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Object getErrorMsg() {
        return errorMsg;
    }
}
