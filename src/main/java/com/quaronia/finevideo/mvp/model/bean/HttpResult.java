/*
 * A generic response envelope of code, message and payload. The empty constructor leaves code at 0
 * and message and data at null. The presenters here also build results locally through the
 * three-argument constructor.
 */
package com.quaronia.finevideo.mvp.model.bean;

import androidx.annotation.Keep;

/** The envelope of every answer of the app's API: {"code": 0, "message": "...", "data": ...}. */
@Keep
public class HttpResult<T> implements IHttpResult<T> {
    private int code;
    private String message;
    private T data;

    public HttpResult() {
    }

    public HttpResult(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    @Override
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public T getData() {
        return data;
    }
}
