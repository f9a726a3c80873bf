/*
 * Every request method ends in send. The Call is built inside fromCallable, so the blocking
 * execute runs on the IO scheduler. A non-2xx answer becomes an HttpException; otherwise the body
 * text is parsed by Gson into the type resultType finds. The result is delivered on the main
 * thread. The post-style names only forward to request, while getData sends a query and
 * postNoCallback skips parsing. Disposing the returned Disposable stops the result from being
 * delivered.
 */
package com.quaronia.finevideo.http

import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url
import unnamed.ApiUrls
import unnamed.HttpCallback

/**
 * The client of the app's API. Each request goes to ApiUrls.getBaseUrl() + path: its body as JSON
 * (getData sends the body's fields as the query instead); the answer is parsed into the type
 * argument of the callback's HttpCallback<T> and handed to the callback on the main thread. A
 * failed request or an unreadable answer goes to onError.
 */
object RetrofitHelper {
    /**
     * The object itself, for callers that write RetrofitHelper.instance.
     */
    val instance: RetrofitHelper = this

    private val gson = Gson()
    private val json = "application/json; charset=utf-8".toMediaType()

    private interface ApiService {
        @POST
        fun post(@Url url: String, @Body body: RequestBody): Call<ResponseBody>

        @GET
        fun get(@Url url: String, @QueryMap query: Map<String, String>): Call<ResponseBody>
    }

    /**
     * One OkHttpClient with default settings, created on first use and shared by all requests.
     */
    val client: OkHttpClient by lazy { OkHttpClient() }

    private val service: ApiService by lazy {
        Retrofit.Builder().baseUrl(ApiUrls.baseUrl).client(client).build().create(ApiService::class.java)
    }

    /**
     * Default error handler: it drops the error, so a caller that passes none never learns of a
     * failure.
     */
    private val ignore = Consumer<Throwable> { }

    /**
     * Subscribing in send starts the request at once.
     */
    fun <T> request(path: String, body: Any, callback: HttpCallback<T>, onError: Consumer<Throwable> = ignore): Disposable =
        send({ service.post(url(path), gson.toJson(body).toRequestBody(json)) }, callback, onError)

    /**
     * post, postRequest, postData, requestVideoList and requestClassifyInfo all forward to request
     * unchanged; the last three require an onError.
     */
    fun <T> post(path: String, body: Any, callback: HttpCallback<T>, onError: Consumer<Throwable> = ignore) =
        request(path, body, callback, onError)

    fun <T> postRequest(path: String, body: Any, callback: HttpCallback<T>, onError: Consumer<Throwable>) =
        request(path, body, callback, onError)

    fun <T> postData(path: String, body: Any, callback: HttpCallback<T>, onError: Consumer<Throwable>) =
        request(path, body, callback, onError)

    fun <T> requestVideoList(path: String, body: Any, callback: HttpCallback<T>, onError: Consumer<Throwable>) =
        request(path, body, callback, onError)

    fun <T> requestClassifyInfo(path: String, body: Any, callback: HttpCallback<T>, onError: Consumer<Throwable>) =
        request(path, body, callback, onError)

    fun <T> getData(path: String, body: Any, callback: HttpCallback<T>, onError: Consumer<Throwable> = ignore): Disposable {
        // Each top-level field becomes one query parameter: primitives as their plain text,
        // objects and arrays as JSON text. Example: a body with page 1 and tags ["a"] gives page=1
        // and tags=["a"]. Fields Gson leaves out, such as null ones, are not sent. A body that is
        // not a JSON object throws here, on the caller's thread.
        val query = gson.toJsonTree(body).asJsonObject.entrySet()
            .associate { (key, value) -> key to if (value.isJsonPrimitive) value.asString else value.toString() }
        return send({ service.get(url(path), query) }, callback, onError)
    }

    /** Posts the body and ignores the answer. */
    fun postNoCallback(path: String, body: Any): Disposable =
        send<Any>({ service.post(url(path), gson.toJson(body).toRequestBody(json)) }, null, ignore)

    /**
     * Without a callback this overload is picked, not the generic post.
     */
    fun post(path: String, body: Any): Disposable = postNoCallback(path, body)

    /**
     * resolve follows URL rules: a relative path is joined after the base's last slash, and a path
     * starting with a slash replaces the whole base path. Example: base …/api/ with v1/list gives
     * …/api/v1/list, but /v1/list gives …/v1/list.
     */
    private fun url(path: String) = ApiUrls.getBaseUrl().toHttpUrl().resolve(path).toString()

    private fun <T> send(call: () -> Call<ResponseBody>, callback: HttpCallback<T>?, onError: Consumer<Throwable>): Disposable =
        Observable.fromCallable {
            val response = call().execute()
            // The body of a failed answer is not parsed; the exception goes to onError.
            if (!response.isSuccessful) throw HttpException(response)
            // A missing body becomes an empty string. Gson turns empty text into null, which map
            // may not return, so a callback's request also ends in onError.
            response.body()?.string().orEmpty()
        }
            .map { text -> if (callback == null) Unit else gson.fromJson<Any>(text, resultType(callback)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                @Suppress("UNCHECKED_CAST")
                callback?.onResult(result as T)
            }, onError)

    /** The T of the callback's HttpCallback<T>, found on its generic superclass. */
    private fun resultType(callback: Any): Type {
        // Walks up from the callback's class to the level whose raw type is HttpCallback and takes
        // its argument; this needs a subclass that fixes T.
        var type: Type? = callback.javaClass.genericSuperclass
        while (type != null) {
            if (type is ParameterizedType && type.rawType == HttpCallback::class.java) return type.actualTypeArguments[0]
            // Goes on from the raw class's superclass; the walk stops after Object.
            type = ((type as? ParameterizedType)?.rawType as? Class<*> ?: type as? Class<*>)?.genericSuperclass
        }
        // Fallback: Gson then builds its generic shapes, such as maps, lists and Double numbers.
        return Any::class.java
    }
}
