// Stand-in for LitePal (org.litepal.crud.callback.SaveCallback): told whether an asynchronous save succeeded.
package org.litepal.crud.callback;

public interface SaveCallback {
    void onFinish(boolean success);
}
