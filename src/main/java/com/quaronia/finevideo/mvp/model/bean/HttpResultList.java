package com.quaronia.finevideo.mvp.model.bean;

import androidx.annotation.Keep;

/** The envelope of the list answers (pages of templates). */
@Keep
public class HttpResultList<T> extends HttpResult<T> {
}
