/*
 * An OkHttp interceptor that sends the same request again while the response is unsuccessful, for
 * up to retryCount extra attempts.
 */
package unnamed

import androidx.annotation.IntRange
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.Util

/**
 * Retry interceptor
 */
class RetryInterceptor(
    @IntRange(from = 1)
    var retryCount: Int = 3
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        // try the request
        var response = chain.proceed(request)
        var tryCount = 0
        // With retryCount 3 the chain runs at most four times; an IOException from proceed is not
        // caught and ends the loop.
        while (!response.isSuccessful && tryCount < retryCount) {
            tryCount++
            // close previous response
            Util.closeQuietly(response)
            response = chain.proceed(request)
        }
        return response
    }
}
