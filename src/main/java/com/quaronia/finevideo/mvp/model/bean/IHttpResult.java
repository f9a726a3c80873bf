package com.quaronia.finevideo.mvp.model.bean;

/** An answer of the app's API: its code (0 is success) and its data. */
public interface IHttpResult<T> {
    int getCode();

    T getData();
}
