// Stand-in for the ad SDK's network error codes.
package com.kwad.sdk.core.network;

public final class NetworkError {
    public static final NetworkError timeoutError = new NetworkError(-1001, "timeout");
    public static final NetworkError unknownError = new NetworkError(-1002, "request failed");
    public static final NetworkError SOCKET_TIMEOUT = timeoutError;
    public static final NetworkError REQUEST_FAILED = unknownError;

    public final int errorCode;
    public final String msg;

    private NetworkError(int errorCode, String msg) {
        this.errorCode = errorCode;
        this.msg = msg;
    }
}
