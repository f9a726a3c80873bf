/*
 * Runs blocking HTTP calls over HttpURLConnection and returns results as HttpResponse objects
 * rather than throwing. GET and both POST forms build a connection, wrap and configure it, apply
 * caller headers and then read the status code and body. Any exception is folded into the response
 * by handleError. downloadUrlToStream is the one method that lets IOException escape; it streams a
 * body in 1 KB chunks and reports progress to an AdHttpResponseListener.
 */
package com.kwad.sdk.core.network.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.network.HttpResponse;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.network.ConnectionConfigurer;
import com.kwad.sdk.core.network.HttpWrapper;
import com.kwad.sdk.core.log.LogDispatcher;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.crash.utils.StreamUtils;
import com.kwad.sdk.export.proxy.AdHttpResponseHelper;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;
import com.kwad.sdk.utils.ExceptionUtils;
import com.kwad.framework.config.FrameworkConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class HttpHelper {
  /**
   * Walks every response header and compares its lower-cased name with a decoded target name. It
   * returns the first value parsed as a long. A null key is skipped, and so is a value that fails
   * to parse, so the search goes on. The result is -1 when nothing matches, and that -1 is passed
   * on to progress callbacks as the total.
   */
  private static long getContentLength(HttpURLConnection connection) {
    String targetHeader = StringDecoder.decode("", "");
    for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
      String name = header.getKey();
      if (name != null) {
        if (targetHeader.equals(name.toLowerCase())) {
          try {
            return Long.parseLong(header.getValue().get(0));
          } catch (Throwable e) {
          }
        }
      }
    }
    return -1;
  }

  /**
   * Null or empty input gives "" without calling the encoder. An unsupported charset name is
   * logged and also gives "", so a value can drop out of the form body silently.
   */
  private static String encode(String content) {
    if (TextUtils.isEmpty(content)) {
      return "";
    }
    try {
      return URLEncoder.encode(content, StringDecoder.decode("", ""));
    } catch (UnsupportedEncodingException e) {
      LogDispatcher.printStackTrace(e);
      return "";
    }
  }

  /**
   * A code of 0 means no status line was received, so statusCode becomes -1; otherwise it keeps
   * the real HTTP code. After that, code is overwritten with a NetworkError code, so callers must
   * read statusCode for the HTTP status.
   */
  private static void handleError(@NonNull com.kwad.sdk.core.network.HttpResponse response, Exception e) {
    response.statusCode = response.code == 0 ? -1 : response.code;
    response.exception = e;
    if (e instanceof SocketTimeoutException) {
      response.code = com.kwad.sdk.core.network.NetworkError.SOCKET_TIMEOUT.errorCode;
      response.body = NetworkError.SOCKET_TIMEOUT.msg;
    } else {
      response.code = com.kwad.sdk.core.network.NetworkError.REQUEST_FAILED.errorCode;
      response.body = NetworkError.REQUEST_FAILED.msg + StringDecoder.decode("", "") + ExceptionUtils.describe(e);
    }
    if (FrameworkConfig.isDebug) {
      LogDispatcher.printStackTraceOnly(e);
    }
  }

  /**
   * Returns null when reading fails. The stream is closed in every case, so the caller must not
   * reuse it.
   */
  private static String readStream(InputStream inputStream) {
    try {
      return StreamUtils.getInputStreamString(inputStream);
    } catch (IOException e) {
      LogDispatcher.printStackTraceOnly(e);
    } finally {
      IoUtils.closeQuietly(inputStream);
    }
    return null;
  }

  /**
   * 发送GET请求
   *
   * @param url 　请求URL
   * @return 请求结果
   */
  public static com.kwad.sdk.core.network.HttpResponse doGet(final String url,
                                                             final Map<String, String> headers) {
    // Passing true means the response body is read into the result.
    return executeRequest(url, headers, true);
  }

  /**
   * 发送HttpPost请求
   *
   * @param strURL 请求地址
   * @return 响应内容
   */
  public static com.kwad.sdk.core.network.HttpResponse doPost(String strURL, Map<String, String> headers, JSONObject body) {
    // A null JSON object leaves the body null, and executePost then sends no request body.
    String bodyString = null;
    if (body != null) {
      bodyString = body.toString();
    }
    return executePost(strURL, headers, bodyString, true);
  }

  /**
   * 发送一个post请求
   *
   * @param strURL 　URL
   * @param params 参数
   * @return 内容
   */
  public static com.kwad.sdk.core.network.HttpResponse doPost(String strURL, Map<String, String> headers, Map<String, String> params) {
    // Only the values are URL-encoded; the keys are appended as given. After the loop, substring
    // drops the final character. An empty map gives "", so nothing is written.
    String bodyString = null;
    if (params != null) {
      StringBuilder sb = new StringBuilder();
      for (Map.Entry<String, String> entry : params.entrySet()) {
        String value = encode(entry.getValue());
        sb.append(entry.getKey()).append(StringDecoder.decode("", "")).append(value).append(StringDecoder.decode("", ""));
      }
      bodyString = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : sb.toString();
    }
    return executePost(strURL, headers, bodyString, false);
  }

  /**
   * Order matters here. Properties must be set before connect(), and the body can only be written
   * after getOutputStream(). Headers are applied after ConnectionConfigurer, so a caller header
   * with the same key replaces a value set earlier.
   */
  private static com.kwad.sdk.core.network.HttpResponse executePost(String strURL,
                                                                    Map<String, String> headers,
                                                                    String body,
                                                                    boolean isJsonRequest) {
    com.kwad.sdk.core.network.HttpResponse response = new com.kwad.sdk.core.network.HttpResponse();
    OutputStream outputStream = null;
    HttpURLConnection httpURLConnection = null;
    try {
      URL url = new URL(strURL);
      httpURLConnection = (HttpURLConnection) url.openConnection();
      HttpWrapper.wrapHttpURLConnection(httpURLConnection);
      httpURLConnection.setDoInput(true);
      httpURLConnection.setDoOutput(true);
      httpURLConnection.setRequestMethod(StringDecoder.decode("", ""));

      if (isJsonRequest) {
        httpURLConnection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
      } else {
        httpURLConnection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
      }

      ConnectionConfigurer.configure(httpURLConnection);
      applyHeaders(httpURLConnection, headers);
      // Both the connect and read limits are 5 seconds; a timeout reaches handleError as
      // SocketTimeoutException.
      httpURLConnection.setConnectTimeout(5000);
      httpURLConnection.setReadTimeout(5000);
      httpURLConnection.setUseCaches(false);

      httpURLConnection.connect();

      // The raw bytes come from String.getBytes(), so the platform default charset is used.
      if (!TextUtils.isEmpty(body)) {
        outputStream = httpURLConnection.getOutputStream();
        outputStream.write(body.getBytes());
        outputStream.flush();
      }

      response.code = httpURLConnection.getResponseCode();
      response.statusCode = response.code;
      // Only status 200 reads a body. Any other code returns with code and statusCode set and the
      // body left as HttpResponse initialises it.
      if (response.code == 200) {
        String exfe = readStream(httpURLConnection.getInputStream());
        response.body = exfe;
      }
    } catch (Exception e) {
      handleError(response, e);
    } finally {
      // The connection is disconnected before the output stream is closed; both calls are quiet
      // and tolerate null.
      IoUtils.disconnectQuietly(httpURLConnection);
      IoUtils.closeQuietly(outputStream);
    }
    return response;
  }

  /**
   * A null map or null connection does nothing. setRequestProperty replaces any earlier value
   * under the same key.
   */
  private static void applyHeaders(HttpURLConnection httpURLConnection, Map<String, String> headers) {
    if (headers != null) {
      if (httpURLConnection != null) {
        for (Map.Entry<String, String> item : headers.entrySet()) {
          httpURLConnection.setRequestProperty(item.getKey(), item.getValue());
        }
      }
    }
  }

  /**
   * totalSize picks the mode. Above 0, the body is read and discarded until the count passes
   * totalSize. Below 0, everything is copied to outputStream. At 0, nothing is read, but the end
   * is still reported. Failures propagate as exceptions rather than returning false. Closing bos
   * also closes the caller's outputStream.
   */
  public static boolean downloadUrlToStream(String url, OutputStream outputStream, long totalSize, com.kwad.sdk.export.proxy.AdHttpResponseListener adHttpResponseListener) throws IOException {
    HttpURLConnection connection = null;
    BufferedInputStream bis = null;
    BufferedOutputStream bos = null;
    try {
      URL blobURL = new URL(url);
      connection = (HttpURLConnection) blobURL.openConnection();
      HttpWrapper.wrapHttpURLConnection(connection);
      AdHttpResponseHelper.notifyResponseStart(adHttpResponseListener);
      connection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
      connection.setConnectTimeout(10000);
      // Downloads allow 10 seconds to connect and 120 seconds between reads, which is longer than
      // the 5-second limits used by executePost.
      connection.setReadTimeout(1000 * 120);
      connection.setUseCaches(false);
      connection.setDoInput(true);
      connection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
      connection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
      ConnectionConfigurer.configure(connection);

      long contentLength = getContentLength(connection);

      bis = new BufferedInputStream(connection.getInputStream());
      byte[] bytes = new byte[1024];
      int len;
      boolean stop = false;
      long readLength = 0;
      if (totalSize > 0) {
        // 只读取数据直到超过 totalSize，不写出
        while (!stop && ((len = bis.read(bytes)) != -1)) {
          readLength += len;
          AdHttpResponseHelper.notifyResponseProgress(adHttpResponseListener, readLength, contentLength);
          // The check runs after a whole chunk is counted, so the read overshoots. With totalSize
          // 1500, the first chunk gives 1024, the second gives 2048, and the loop then stops.
          if (readLength > totalSize) {
            stop = true;
          }
        }
      } else if (totalSize < 0) {
        // 写出全部数据，监听返回 true 时提前结束
        if (outputStream != null) {
          bos = new BufferedOutputStream(outputStream);
        }
        while ((len = bis.read(bytes)) != -1) {
          if (bos != null) {
            bos.write(bytes, 0, len);
          }
          readLength += len;
          // A true return from the listener ends the copy early. What was written is still
          // flushed, the end is still notified and the method returns true.
          boolean b = AdHttpResponseHelper.notifyResponseProgress(adHttpResponseListener, readLength, contentLength);
          if (b) {
            break;
          }
        }
        if (bos != null) {
          bos.flush();
        }
      }
      AdHttpResponseHelper.notifyResponseEnd(adHttpResponseListener);
      return true;
    } finally {
      IoUtils.closeQuietly(bos);
      IoUtils.closeQuietly(bis);
      if (connection != null) {
        connection.disconnect();
      }
    }
  }

  /**
   * 执行请求
   *
   * @param url         请求URL
   * @param isGetMethod 是否读取响应内容
   * @return 请求结果
   */
  public static com.kwad.sdk.core.network.HttpResponse executeRequest(String url,
                                                                      Map<String, String> headers,
                                                                      boolean isGetMethod) {
    // Despite its name, isGetMethod only decides whether the body is read. When it is false, body
    // is the empty string.
    com.kwad.sdk.core.network.HttpResponse response = new com.kwad.sdk.core.network.HttpResponse();
    HttpURLConnection urlConnection = null;
    InputStream in = null;
    try {
      URL URL = new URL(url);
      urlConnection = (HttpURLConnection) URL.openConnection();
      HttpWrapper.wrapHttpURLConnection(urlConnection);
      applyHeaders(urlConnection, headers);
      urlConnection.setRequestMethod(StringDecoder.decode("", ""));
      urlConnection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
      ConnectionConfigurer.configure(urlConnection);
      // The status is stored before any read, so handleError can keep it in statusCode. For error
      // statuses, getInputStream throws and the request falls into that path.
      response.statusCode = response.code = urlConnection.getResponseCode();
      ByteArrayOutputStream content = new ByteArrayOutputStream();
      if (isGetMethod) {
        in = urlConnection.getInputStream();
        int readLength;
        byte[] bytes = new byte[1024];
        while ((readLength = in.read(bytes)) != -1) {
          content.write(bytes, 0, readLength);
        }
      }
      // ByteArrayOutputStream.toString() decodes with the platform default charset.
      response.body = content.toString();
    } catch (Exception e) {
      handleError(response, e);
    } finally {
      IoUtils.disconnectQuietly(urlConnection);
      IoUtils.closeQuietly(in);
    }
    return response;
  }
}
