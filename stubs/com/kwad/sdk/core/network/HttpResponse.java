// Stand-in for the ad SDK's HTTP result: the HTTP status (-1 until one is known), the result code,
// the body and the exception of a failed request.
package com.kwad.sdk.core.network;

public class HttpResponse {
    public int statusCode = -1;
    public int code;
    public String body;
    public Exception exception;
}
