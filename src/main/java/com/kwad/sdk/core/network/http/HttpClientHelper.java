/*
 * Sends GET, form POST, JSON POST and multipart POST requests, and streams downloads, all through
 * one shared OkHttp client built in the static initializer. The POST and GET methods run
 * synchronously and record the HTTP code in an HttpResponse. Their exceptions are caught and
 * turned into NetworkError codes by handleError instead of being thrown. Every method except
 * multipart doPost adds the default headers before the caller's headers. Response bodies are
 * unwrapped from gzip when a response header matches a fixed token, then read as text or copied to
 * a stream. downloadUrlToStream is the one entry point that lets exceptions escape.
 */
package com.kwad.sdk.core.network.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.framework.config.FrameworkConfig;
import com.kwad.sdk.core.log.LogDispatcher;
import com.kwad.sdk.core.network.ConnectionConfigurer;
import com.kwad.sdk.core.network.HttpResponse;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.export.proxy.AdHttpBodyBuilder;
import com.kwad.sdk.export.proxy.AdHttpFormDataBuilder;
import com.kwad.sdk.export.proxy.AdHttpResponseHelper;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;
import com.kwad.sdk.utils.ExceptionUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import okhttp3.ConnectionSpec;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class HttpClientHelper {
	/**
	 * Compiled with flag 2, which is Pattern.CASE_INSENSITIVE. Only handleError uses it, reading
	 * group 1 as a numeric status.
	 */
	private static final Pattern statusPattern;

	/**
	 * Charset that readBody uses to decode response text. It is public and mutable, so reassigning
	 * it affects every later read.
	 */
	public static String charsetName;
	public static OkHttpClient defaultClient;

	/**
	 * Built on the first debug-mode call from defaultClient's builder, so it inherits the
	 * timeouts, connection specs and DirectDns. After that it is reused.
	 */
	private static OkHttpClient compatClient;

	public static OkHttpClient getClient() {
		// The flag is read on every call, so the client choice follows its value at call time.
		if (FrameworkConfig.isDebug) {
			if (compatClient == null) {
				compatClient = defaultClient.newBuilder()
					.build();
			}
			return compatClient;
		}
		return defaultClient;
	}

	/**
	 * Builds only while defaultClient is null, so repeat calls return the same instance. Timeouts
	 * are 3 s to connect and 6 s to read. Cleartext is listed last so plain http URLs are still
	 * allowed.
	 */
	private static OkHttpClient buildDefaultClient() {
		if (defaultClient == null) {
			OkHttpClient.Builder okBuilder = new OkHttpClient.Builder()
					.connectTimeout(3000, TimeUnit.MILLISECONDS)
					.readTimeout(6000, TimeUnit.MILLISECONDS)
					.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT));
			// If creating DirectDns fails, the client is still built with OkHttp's default
			// resolver.
			try {
				okBuilder.dns(new DirectDns());
			} catch (Throwable e) {
				LogDispatcher.printStackTrace(e);
			}
			defaultClient = okBuilder.build();
		}
		return defaultClient;
	}

	static {
		statusPattern =  Pattern.compile(StringDecoder.decode("", ""), 2);
		charsetName = StringDecoder.decode("", "");
		compatClient = null;
		// Assigned last in the block, so buildDefaultClient sees null here and builds the client.
		defaultClient = buildDefaultClient();
	}

	/**
	 * The map goes into request headers, not the query string. With readBody false, the body is
	 * set to an empty string and the response stream is never read.
	 */
	public static HttpResponse request(String sign, @Nullable Map<String, String> params, boolean readBody) {
		HttpResponse httpResponse = new HttpResponse();

		try {
			Request.Builder builder = new Request.Builder().url(sign);
			addDefaultHeaders(builder);
			addHeaders(builder, params);
			Request request = builder.build();

			Response response = getClient().newCall(request).execute();
			// Both fields start as the HTTP code. On a later exception, handleError overwrites
			// code but keeps statusCode.
			httpResponse.statusCode = httpResponse.code = response.code();
			if (readBody) {
				httpResponse.body = readBody(response);
			} else {
				httpResponse.body = "";
			}
		} catch (Exception e) {
			handleError(httpResponse, e);
		}

		return httpResponse;
	}

	/**
	 * Values are URL-encoded here and added with addEncoded so OkHttp does not encode them again;
	 * for example, "x y" is sent as "x+y". Entries that throw are skipped. A null or empty map
	 * adds no body, so the request is not switched to POST.
	 */
	private static void applyFormBody(Request.Builder builder, Map<String, String> params) {
		FormBody body = null;
		if (params != null && !params.isEmpty()) {
			FormBody.Builder bodyBuilder = new FormBody.Builder();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (entry != null) {
					try {
						bodyBuilder.addEncoded(entry.getKey(), encode(entry.getValue()));
					} catch (Exception ignore) {
					}
				}
			}
			body = bodyBuilder.build();
		}

		if (builder != null && body != null) {
			builder.post(body);
		}
	}


	/**
	 * A null jsonData throws here, and the caller's catch routes that to handleError.
	 */
	private static void setJsonBody(Request.Builder builder, JSONObject jsonData) {
		RequestBody requestBody = RequestBody.create(MediaType.parse(StringDecoder.decode("", "")), jsonData.toString());
		builder.post(requestBody);
	}

	/**
	 * Lines are joined without their terminators, so a body of "a\nb" is returned as "ab".
	 */
	private static String readBody(Response response) throws IOException {
		StringBuilder responseBody = new StringBuilder();
		InputStream is = null;
		InputStream gzis = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		try {
			is = response.body().byteStream();
			boolean isGzip = false;
			// Values are compared case-insensitively against a fixed token, and the first match
			// turns on gzip decompression.
			List<String> coding = response.headers(StringDecoder.decode("", ""));
			if (coding != null) {
				for (String value : coding) {
					if (StringDecoder.decode("", "").equalsIgnoreCase(value)) {
						isGzip = true;
						break;
					}
				}
			}
			InputStream source = is;
			if (isGzip) {
				gzis = new GZIPInputStream(is);
				source = gzis;
			}
			isr = new InputStreamReader(source, charsetName);
			br = new BufferedReader(isr, 8);
			String line = "";
			while ((line = br.readLine()) != null) {
				responseBody.append(line);
			}
		} finally {
			// Wrappers are closed before the raw stream; closeQuietly swallows any close errors.
			IoUtils.closeQuietly(br);
			IoUtils.closeQuietly(isr);
			IoUtils.closeQuietly(gzis);
			IoUtils.closeQuietly(is);
		}

		return responseBody.toString();
	}

	/**
	 * maxSize selects the mode. Above 0, bytes are read and progress reported but nothing is
	 * written, stopping once the total exceeds maxSize. Below 0, bytes are copied to os until the
	 * end or until the listener returns true. At 0, nothing is read. It returns true whenever no
	 * exception occurs.
	 */
	private static boolean copyBodyToStream(Response response, OutputStream os, long maxSize, AdHttpResponseListener responseListener) throws IOException {
		BufferedOutputStream bos = null;
		InputStream is = null;
		InputStream gzis = null;
		BufferedInputStream bis = null;
		try {
			AdHttpResponseHelper.notifyResponseStart(responseListener);
			is = response.body().byteStream();
			boolean isGzip = false;
			List<String> coding = response.headers(StringDecoder.decode("", ""));
			// totalSize is -1 when the header is missing or unparsable, and is passed on to the
			// progress callbacks as is.
			long totalSize = parseContentLength(response);
			if (coding != null) {
				for (String value : coding) {
					if (StringDecoder.decode("", "").equalsIgnoreCase(value)) {
						isGzip = true;
						break;
					}
				}
			}
			InputStream source = is;
			if (isGzip) {
				gzis = new GZIPInputStream(is);
				source = gzis;
			}
			bis = new BufferedInputStream(source);
			byte[] buff = new byte[1024];
			int readCount = 0;
			long curLen = 0;
			if (maxSize > 0) {
				// Only reads and reports progress until more than maxSize bytes were read
				while ((readCount = bis.read(buff)) != -1) {
					curLen += readCount;
					AdHttpResponseHelper.notifyResponseProgress(responseListener, curLen, totalSize);
					// With maxSize 1500 and full 1024-byte reads, 1024 keeps going, then 2048
					// exceeds the limit and stops. So up to one buffer beyond maxSize can be read.
					if (curLen > maxSize) {
						break;
					}
				}
			} else if (maxSize < 0) {
				if (os != null) {
					bos = new BufferedOutputStream(os);
				}
				boolean shouldWrite = bos != null;
				// The listener stops the copy by returning true
				while ((readCount = bis.read(buff)) != -1) {
					if (shouldWrite) {
						bos.write(buff, 0, readCount);
					}
					curLen += readCount;
					if (AdHttpResponseHelper.notifyResponseProgress(responseListener, curLen, totalSize)) {
						break;
					}
				}
				if (shouldWrite) {
					// Flushes before the finally block closes bos. Closing a BufferedOutputStream
					// also closes the caller's stream.
					bos.flush();
				}
			}
			return true;
		} finally {
			IoUtils.closeQuietly(bis);
			IoUtils.closeQuietly(bos);
			IoUtils.closeQuietly(gzis);
			IoUtils.closeQuietly(is);
		}
	}

	/**
	 * Null or empty input gives "". An unsupported charset is logged and also gives "", so the
	 * field is still sent with an empty value.
	 */
	private static String encode(String value) {
		if (TextUtils.isEmpty(value)) {
			return "";
		}
		try {
			return URLEncoder.encode(value, StringDecoder.decode("", ""));
		} catch (UnsupportedEncodingException e) {
			LogDispatcher.printStackTrace(e);
			return "";
		}
	}

	/**
	 * Returns -1 when the header is absent or Long.parseLong fails.
	 */
	private static long parseContentLength(Response response) {
		long length = -1;
		String strLen = response.header(StringDecoder.decode("", ""));
		try {
			if (strLen != null) {
				length = Long.parseLong(strLen);
			}
		} catch (Throwable ignore) {
		}
		return length;
	}

	public static HttpResponse doGet(String url, @Nullable Map<String, String> params) {
		return request(url, params, true);
	}

	/**
	 * Uses addHeader, so a later addHeaders call can replace any of these through removeHeader.
	 */
	private static void addDefaultHeaders(Request.Builder builder) {
		builder.addHeader(StringDecoder.decode("", ""), ConnectionConfigurer.getUserAgent());
		builder.addHeader(StringDecoder.decode("", ""), ConnectionConfigurer.getSdkVersion());
		builder.addHeader(StringDecoder.decode("", ""), ConnectionConfigurer.getAppVersion());
	}

	/**
	 * The form body comes from bodyMap. A null or empty bodyMap leaves the request as a GET.
	 */
	public static HttpResponse doPost(String url, Map<String, String> headerMap, Map<String, String> bodyMap) {
		HttpResponse httpResponse = new HttpResponse();
		try {
			Request.Builder builder = new Request.Builder().url(url);
			addDefaultHeaders(builder);
			addHeaders(builder, headerMap);
			applyFormBody(builder, bodyMap);
			Request request = builder.build();
			Response response = getClient().newCall(request).execute();
			httpResponse.statusCode = httpResponse.code = response.code();
			httpResponse.body = readBody(response);
		} catch (Exception e) {
			handleError(httpResponse, e);
		}
		return httpResponse;
	}

	/**
	 * statusCode is parsed from an IOException message only while it still equals -1; for example,
	 * a match whose group 1 is "404" stores 404. A timeout gets only the NetworkError message. Any
	 * other exception gets the message, a fixed separator and the full stack trace.
	 */
	private static void handleError(@NonNull HttpResponse httpResponse, Exception e) {
		httpResponse.exception = e;
		if (httpResponse.statusCode == -1) {
			if (e instanceof IOException) {
				String errMsg = e.getMessage();
				if (errMsg != null) {
					Matcher m = statusPattern.matcher(errMsg);
					if (m.find()) {
						try {
							httpResponse.statusCode = Integer.parseInt(m.group(1));
						} catch (Exception ignore) {
						}
					}
				}
			}
		}
			
		if (e instanceof SocketTimeoutException) {
			httpResponse.code = NetworkError.timeoutError.errorCode;
			httpResponse.body = NetworkError.timeoutError.msg;
		} else {
			httpResponse.code = NetworkError.unknownError.errorCode;
			httpResponse.body = NetworkError.unknownError.msg + StringDecoder.decode("", "") + ExceptionUtils.getStackTrace(e);
		}

		if (FrameworkConfig.isDebug) {
			LogDispatcher.printStackTraceOnly(e);
		}
	}

	public static HttpResponse doPost(String url, Map<String, String> headers, JSONObject object) {
		HttpResponse response = new HttpResponse();
		try {
			Request.Builder builder = new Request.Builder().url(url);
			addDefaultHeaders(builder);
			addHeaders(builder, headers);
			setJsonBody(builder, object);
			Request request = builder.build();
			Response response1 = getClient().newCall(request).execute();
			response.statusCode = response.code = response1.code();
			response.body = readBody(response1);
		} catch (Exception e) {
			handleError(response, e);
		}

		return response;
	}

	/**
	 * Default headers are not added here, only the caller's headers. If builder is null or adds no
	 * parts, MultipartBody.Builder.build throws, and that error is routed to handleError.
	 */
	public static HttpResponse doPost(String url, Map<String, String> headers, AdHttpBodyBuilder builder) {
		HttpResponse response = new HttpResponse();
		try {
			MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
			if (builder != null) {
				builder.buildFormData(new AdHttpFormDataBuilder() {
					@Override
					public void addFormDataPart(String name, String value) {
						bodyBuilder.addFormDataPart(name, value);
					}

					@Override
					public void addFormDataPart(String name, String fileName, String contentType, byte[] content) {
						// MediaType.parse returns null for an unparsable contentType, and the part
						// is then sent without a media type.
						RequestBody requestBody = RequestBody.create(MediaType.parse(contentType), content);
						bodyBuilder.addFormDataPart(name, fileName, requestBody);
					}
				});
			}
			RequestBody body = bodyBuilder.build();
			Request.Builder builder1 = new Request.Builder().url(url).post(body);
			addHeaders(builder1, headers);
			Request request = builder1.build();
			Response response1 = getClient().newCall(request).execute();
			response.statusCode = response.code = response1.code();
			response.body = readBody(response1);
		} catch (Exception e) {
			handleError(response, e);
		}
		return response;
	}

	/**
	 * The fixed headers are applied after the defaults, so they replace any default with the same
	 * name. A non-200 code throws FileNotFoundException carrying the URL. Network errors also
	 * propagate to the caller.
	 */
	public static boolean downloadUrlToStream(String url, OutputStream outputStream, long maxSize, @Nullable AdHttpResponseListener listener) throws IOException {
		HttpResponse httpResponse = new HttpResponse();
		Request.Builder builder = (new Request.Builder()).url(url);
		Map<String, String> headers = new HashMap<>();
		headers.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
		headers.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
		headers.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
		addDefaultHeaders(builder);
		addHeaders(builder, headers);
		Request request = builder.build();
		Response response = getClient().newCall(request).execute();
		httpResponse.statusCode = httpResponse.code = response.code();
		if (response.code() != 200) {
			throw new FileNotFoundException(url);
		} else {
			return copyBodyToStream(response, outputStream, maxSize, listener);
		}
	}

	/**
	 * Removing before adding makes the caller's value replace an earlier header of the same name
	 * instead of adding a duplicate. Entries OkHttp rejects, such as null or invalid names or
	 * values, are skipped silently.
	 */
	private static void addHeaders(Request.Builder builder, @Nullable Map<String, String> headers) {
		if (builder != null && headers != null && !headers.isEmpty()) {
			for (Map.Entry<String, String> entry: headers.entrySet()) {
				if (entry != null) {
					try {
						builder.removeHeader(entry.getKey());
						builder.addHeader(entry.getKey(), entry.getValue());
					} catch (Exception ignore) {
					}
				}
			}
		}
	}

}
