package com.quaronia.finevideo.mvp.model.bean;

/** The answer to a sign-in request. */
public interface IHttpResultSignIn<T> extends IHttpResult<T> {
}
