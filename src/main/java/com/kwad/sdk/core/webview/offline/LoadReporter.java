/*
 * Collects timing marks for H5 pages in a static map keyed by page URL and sends load results
 * through KCLogReporter. The record methods and handleLoadEvent each fetch or create the page's
 * JSONObject through getOrCreateReport, then stamp the current time under a key built from a
 * decoded prefix and the caller's key. When handleLoadEvent gets the matching completion event
 * with data, it merges the page's entry info into that JSON and reports success or failure for the
 * bound URL. It then removes the page's entry. Hybrid package results go out on a separate path
 * through reportHybridState, reportHybridFailure and reportLoadState, which never touch the map.
 */
package com.kwad.sdk.core.webview.offline;

import android.text.TextUtils;

import com.kwad.sdk.commercial.KCLogReporter;
import com.kwad.sdk.commercial.model.HybridLoadMsg;
import com.kwad.sdk.commercial.model.WebViewLoadMsg;
import com.kwad.sdk.core.log.LogDispatcher;
import com.kwad.sdk.core.webview.cache.HybridResourceManager;
import com.kwad.sdk.hybrid.model.AdSceneItem;
import com.kwad.sdk.utils.JsonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * H5加载时长上报类
 */
public final class LoadReporter {

  /**
   * Maps a page URL to its accumulated timing JSON. Only clearCache removes entries, so a page
   * whose completion event never arrives keeps its entry.
   */
  public static final Map<String, JSONObject> reportCache = new HashMap<>();

  /**
   * The first recordPageLoad call clears this flag, so only that call writes 1 as the load marker
   * and every later call writes 2.
   */
  public static boolean firstLoad = true;

  public static final class ErrorReport {

    public String msg;
  }

  /**
   * Overwrites any earlier time stored under the same key, so the last call wins.
   */
  public static void recordValue(String webViewUrl, String key) {
    final JSONObject webViewReport = getOrCreateReport(webViewUrl);
    JsonUtils.putValue(webViewReport, StringDecoder.decode("", "") + key, System.currentTimeMillis());
  }

  /**
   * When value contains the decoded separator, only the text after its last occurrence is kept; a
   * value without it is used whole. value must not be null.
   */
  public static void recordStart(String webViewUrl, String key, String value) {
    final String keyValue = value.contains(StringDecoder.decode("", ""))
        ? value.substring(value.lastIndexOf(StringDecoder.decode("", "")) + 1) : value;
    final JSONObject webViewReport = getOrCreateReport(webViewUrl);
    JsonUtils.putValue(webViewReport, StringDecoder.decode("", "") + key + StringDecoder.decode("", "") + keyValue, System.currentTimeMillis());
  }

  /**
   * Trims value the same way as recordStart and stamps the time under a key built the same way,
   * with its own decoded pieces.
   */
  public static void recordEnd(String webViewUrl, String key, String value) {
    final String keyValue = value.contains(StringDecoder.decode("", ""))
        ? value.substring(value.lastIndexOf(StringDecoder.decode("", "")) + 1) : value;
    final JSONObject webViewReport = getOrCreateReport(webViewUrl);
    JsonUtils.putValue(webViewReport, StringDecoder.decode("", "") + key + StringDecoder.decode("", "") + keyValue, System.currentTimeMillis());
  }

  /**
   * Creates the page's JSON lazily, so record calls need no setup call first. A null URL works as
   * a HashMap key like any other.
   */
  private static JSONObject getOrCreateReport(String webViewUrl) {
    JSONObject webViewReport = reportCache.get(webViewUrl);
    if (webViewReport == null) {
      webViewReport = new JSONObject();
      reportCache.put(webViewUrl, webViewReport);
    }
    return webViewReport;
  }

  /**
   * loadEndTime holds HybridResourceManager's load start time. cost is -1 when that value is zero
   * or negative, otherwise the elapsed milliseconds; for example, start 1000 and now 1250 give
   * 250. The current time, the cost and the first-load marker are written under three keys.
   */
  public static void recordPageLoad(String webViewUrl) {
    final JSONObject webViewReport = getOrCreateReport(webViewUrl);
    final long loadEndTime = HybridResourceManager.getInstance()
        .getLoadStartTime();
    long cost = loadEndTime <= 0 ? -1 : System.currentTimeMillis() - loadEndTime;
    JsonUtils.putValue(webViewReport, StringDecoder.decode("", ""), System.currentTimeMillis());
    JsonUtils.putValue(webViewReport, StringDecoder.decode("", ""), cost);
    JsonUtils.putValue(webViewReport, StringDecoder.decode("", ""), firstLoad ? 1 : 2);
    firstLoad = false;
  }

  /**
   * interval is the milliseconds elapsed since the scene item's start time, sent as a string with
   * the item's scene id, version, load type and package URL.
   */
  public static void reportHybridState(AdSceneItem sceneItem, int state) {
    final long currentTimeMillis = System.currentTimeMillis();
    final long interval = currentTimeMillis - sceneItem.getStartTime();

    KCLogReporter.report(StringDecoder.decode("", ""), new HybridLoadMsg().setSceneId(sceneItem.sceneId)
        .setH5Version(sceneItem.version)
        .setLoadType(sceneItem.loadType)
        .setState(state)
        .setPackageUrl(sceneItem.packageUrl)
        .setInterval(String.valueOf(interval)));
  }

  /**
   * The message carries state 0, the given fail state and msg as the fail reason. interval is
   * computed as in reportHybridState.
   */
  public static void reportHybridFailure(AdSceneItem sceneItem, int state, int failState, String msg) {
    final long currentTimeMillis = System.currentTimeMillis();
    final long interval = currentTimeMillis - sceneItem.getStartTime();

    KCLogReporter.report(StringDecoder.decode("", ""), new HybridLoadMsg().setSceneId(sceneItem.sceneId)
        .setH5Version(sceneItem.version)
        .setLoadType(sceneItem.loadType)
        .setState(0)
        .setPackageUrl(sceneItem.packageUrl)
        .setFailState(failState)
        .setInterval(String.valueOf(interval))
        .setFailReason(msg));
  }

  /**
   * LOAD_ERROR is the only constant defined here; reportLoadState and reportWebViewState compare
   * against it to pick the error log type.
   */
  private static class LoadState {

    private static final int LOAD_ERROR = 2;
  }

  /**
   * 上报加载状态
   *
   * @param url          资源url
   * @param sceneId      场景id
   * @param state        状态信息
   * @param failedReason 失败原因
   * @param intervalTime 耗时，超过60秒或为负时记为-1
   */
  public static void reportLoadState(String url, String sceneId, int state, String failedReason, long intervalTime) {
    // This is the default log type. It is replaced by the error type only when state equals
    // LOAD_ERROR (2).
    String type = StringDecoder.decode("", "");
    if (state == LoadState.LOAD_ERROR) {
      type = StringDecoder.decode("", "");
    }
    if (intervalTime > 60 * 1000 || intervalTime < 0) {
      intervalTime = -1;
    }
    KCLogReporter.reportLoadState(type, new HybridLoadMsg().setSceneId(sceneId)
        .setUrl(url)
        .setState(state)
        .setInterval(String.valueOf(intervalTime))
        .setFailReason(failedReason));
  }

  /**
   * Every event is time-stamped into the page's JSON. Only the matching completion event with
   * non-empty data goes on to be parsed and reported.
   */
  public static void handleLoadEvent(String bindUrl, String pageUrl, String event, String data) {
    JSONObject webViewReport = getOrCreateReport(pageUrl);

    JsonUtils.putValue(webViewReport, StringDecoder.decode("", "") + event, System.currentTimeMillis());


    // The finally block removes the page entry on every path through this branch. A malformed data
    // string or an empty bindUrl therefore drops that page's timings without sending a report.
    if (event.equals(StringDecoder.decode("", "")) && !TextUtils.isEmpty(data)) {
      try {
        JSONObject resultJson = new JSONObject(data);
        // optInt gives 0 when the field is missing, and anything other than 1 is sent as a
        // failure.
        final int state = resultJson.optInt(StringDecoder.decode("", ""));
        final String msg = resultJson.optString(StringDecoder.decode("", ""), "");
        // entryInfo is a JSON string in its own right. Its keys are copied into the page report
        // and overwrite timing keys of the same name.
        String entryInfo = resultJson.optString(StringDecoder.decode("", ""), "");
        if (!TextUtils.isEmpty(entryInfo)) {
          final JSONObject infoJson = new JSONObject(entryInfo);
          final Iterator<String> keys = infoJson.keys();
          while (keys.hasNext()) {
            final String key = keys.next();
            webViewReport.put(key, infoJson.opt(key));
          }
        }

        if (!TextUtils.isEmpty(bindUrl)) {
          if (state == 1) {
            reportSuccess(bindUrl, pageUrl);
          } else {
            // reportFailure looks up the entry stored under an empty page URL, not under pageUrl.
            reportFailure(bindUrl, msg);
          }
        }
      } catch (Exception e) {
        LogDispatcher.printStackTrace(e);
      } finally {
        clearCache(pageUrl);
      }
    }
  }

  /**
   * webLoadTime is -3 when the page has no entry and -2 when the entry lacks a positive start
   * stamp. It is -1 when the elapsed time is over 100000 ms or negative, and otherwise the elapsed
   * milliseconds; for example, start 5000 and now 8200 give 3200.
   */
  private static void reportWebViewState(String bindUrl, String pageUrl, int state, String msg) {
    final JSONObject pageUrlReport = reportCache.get(pageUrl);
    long webLoadTime = -3;
    if (pageUrlReport != null) {
      final long loadStartTime = pageUrlReport.optLong(StringDecoder.decode("", ""));
      if (loadStartTime <= 0) {
        webLoadTime = -2;
      } else {
        webLoadTime = System.currentTimeMillis() - loadStartTime;
        if (webLoadTime > 100 * 1000 || webLoadTime < 0) {
          webLoadTime = -1;
        }
      }
    }
    String type = StringDecoder.decode("", "");
    if (state == LoadState.LOAD_ERROR) {
      type = StringDecoder.decode("", "");
    }
    // The whole page JSON, including any copied entry info, is sent as text. A missing entry sends
    // an empty string.
    final String costTime = pageUrlReport != null ? pageUrlReport.toString() : "";
    KCLogReporter.report(type, new WebViewLoadMsg().setUrl(bindUrl)
        .setState(state)
        .setCostTime(costTime)
        .setInterval(String.valueOf(webLoadTime))
        .setFailReason(msg));
    // Removes the entry after sending. handleLoadEvent clears the same key again in its finally
    // block, and HashMap.remove on a key that is already gone does nothing.
    clearCache(pageUrl);
  }

  private static void reportSuccess(String bindUrl, String pageUrl) {
    reportWebViewState(bindUrl, pageUrl, 1, "");
  }

  /**
   * This public entry point sends a failure without needing a page entry. The state is 2, which
   * selects the error log type.
   */
  public static void reportFailure(String bindUrl, String msg) {
    reportWebViewState(bindUrl, "", 2, msg);
  }

  private static void clearCache(String pageUrl) {
    reportCache.remove(pageUrl);
  }
}
