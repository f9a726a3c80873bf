/*
 * Exercises several SDK helpers under Robolectric: config items fed from JSON and persisted, the
 * URL host filter, and the stored OAID. It also covers the download progress notification, the log
 * dispatcher, and the HTTP helpers against a local server. The last tests cover the player choice
 * and the web view client's offline-package path. setUp initialises ServiceProvider with the
 * application before each test.
 */
package com.kwad.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.high.texiao.R;
import com.kwad.framework.config.FrameworkConfig;
import com.kwad.sdk.DownloadTask;
import com.kwad.sdk.core.config.ConfigStore;
import com.kwad.sdk.core.config.UrlHostFilter;
import com.kwad.sdk.core.config.item.IntConfigItem;
import com.kwad.sdk.core.deviceid.OaidManager;
import com.kwad.sdk.core.download.DownloadParams;
import com.kwad.sdk.core.download.notification.DownloadNotificationManager;
import com.kwad.sdk.core.log.LogDispatcher;
import com.kwad.sdk.core.log.sink.LogSink;
import com.kwad.sdk.core.network.HttpResponse;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.network.http.HttpHelper;
import com.kwad.sdk.core.network.http.ProxyDownloader;
import com.kwad.sdk.core.video.player.PlayerSelector;
import com.kwad.sdk.core.video.player.SwitchPlayer;
import com.kwad.sdk.core.video.player.SystemPlayer;
import com.kwad.sdk.core.webview.cache.HybridResourceManager;
import com.kwad.sdk.core.webview.client.AdWebViewClient;
import com.kwad.sdk.core.webview.client.HybridWebViewClient;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.TimeUtils2;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SdkHelpersTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ServiceProvider.init(context);
    }

    @Test
    public void configItemTakesItsKeyFromConfigJsonAndPersistsIt() throws Exception {
        IntConfigItem item = new IntConfigItem("interval", 1);
        // A JSON object without the item's key leaves its default of 1 in place.
        ConfigStore.dispatchJson(new JSONObject("{\"other\":3}"));
        assertEquals(1, (int) item.getValue());

        ConfigStore.dispatchJson(new JSONObject("{\"interval\":5}"));
        assertEquals(5, (int) item.getValue());
        // commitAll writes the dispatched values to storage, and a fresh item with the same key
        // then reads 5 back from it rather than its default 1.
        assertTrue(ConfigStore.commitAll(context));

        IntConfigItem reloaded = new IntConfigItem("interval", 1);
        ConfigStore.loadItem(context, reloaded);
        assertEquals(5, (int) reloaded.getValue());
    }

    // The built-in host keywords are hidden strings (""), which every host contains.
    @Test
    public void hostFilterTakesOnlyUrlsWithAHost() {
        assertTrue(UrlHostFilter.isFilteredUrl("https://cdn.example.com/a.js"));
        assertFalse(UrlHostFilter.isFilteredUrl("file:///sdcard/a.js"));
        // The space makes the host invalid, so the URL is refused like one with no host.
        assertFalse(UrlHostFilter.isFilteredUrl("https://bad host/"));
        assertFalse(UrlHostFilter.isFilteredUrl(""));
    }

    @Test
    public void oaidComesFromTheStoredValue() throws Exception {
        TimeUtils2.putString("", "", "stored-oaid");
        String oaid = OaidManager.getOaid(context);
        // Retries while the result is empty, up to 50 more times 100 ms apart (about 5 s), then
        // compares whatever was last returned.
        for (int i = 0; i < 50 && oaid.isEmpty(); i++) {
            Thread.sleep(100);
            oaid = OaidManager.getOaid(context);
        }
        assertEquals("stored-oaid", oaid);
    }

    @Test
    public void progressNotificationCarriesTheTaskAndGoesToTheMainLooper() {
        DownloadParams params = new DownloadParams();
        params.mAppName = "Game";
        DownloadTask task = new DownloadTask(7, params, context.getFilesDir() + "/game.apk");
        // 50 of 200 is what gives the 25 shown as percent text and as progress below.
        task.setProgress(50, 200, false, false);

        shadowOf(Looper.getMainLooper()).idle();
        new DownloadNotificationManager().showProgressNotification(task);

        // Robolectric leaves posted messages queued until the looper is idled, so the notification
        // is found by walking MessageQueue's private list through each Message's next field.
        Message message = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        // The message is matched by a what equal to the task id 7 and by carrying a Notification.
        while (message != null && !(message.what == 7 && message.obj instanceof Notification)) {
            message = ReflectionHelpers.getField(message, "next");
        }
        assertNotNull(message);
        // Inflating the notification's RemoteViews into a real view lets the test read the texts
        // and the progress bar it would show.
        View content = ((Notification) message.obj).contentView.apply(context, new FrameLayout(context));
        assertEquals("Game", ((TextView) content.findViewById(R.id.kwad_notification_name)).getText().toString());
        assertEquals("25", ((TextView) content.findViewById(R.id.kwad_notification_percent)).getText().toString());
        assertEquals(25, ((ProgressBar) content.findViewById(R.id.kwad_notification_progress)).getProgress());
        assertEquals(View.GONE, content.findViewById(R.id.kwad_notification_control).getVisibility());
    }

    @Test
    public void logDispatcherHandsEveryLineToEachSinkAndSplitsLongDebugLines() {
        List<String> lines = new ArrayList<>();
        LogSink sink = new LogSink() {
            public void d(String tag, String msg) { lines.add("d" + msg.length()); }
            public void e(String tag, String msg) { lines.add("e " + msg); }
            public void i(String tag, String msg) { lines.add("i " + msg); }
            public void v(String tag, String msg) { lines.add("v " + msg); }
            public void v(String tag, String msg, boolean remote) { lines.add("v" + remote + " " + msg); }
            public void w(String tag, String msg) { lines.add("w " + msg); }
            public void w(String tag, String msg, boolean remote) { lines.add("w" + remote); }
            public void printStackTraceOnly(Throwable throwable) { lines.add("trace " + throwable.getMessage()); }
        };
        LogDispatcher.init(true);
        // The same sink is added twice, yet the expected list has each line once, so a repeated
        // addSink adds no second delivery.
        LogDispatcher.addSink(sink);
        LogDispatcher.addSink(sink);

        StringBuilder longMessage = new StringBuilder();
        for (int i = 0; i < 9000; i++) {
            longMessage.append('x');
        }
        // With the one-character tag and the trailing space, the 9000 x's make 9002 characters,
        // which arrive as pieces of 4000, 4000 and 1002.
        LogDispatcher.d("T", longMessage.toString());
        LogDispatcher.e("T", "failed");
        // verboseRaw reaches the three-argument v with true and the text unchanged, giving "vtrue
        // raw".
        LogDispatcher.verboseRaw("raw");
        LogDispatcher.printStackTraceOnly(new IllegalStateException("boom"));

        // Message = tag + text + " " (the separators are hidden strings).
        assertEquals("[d4000, d4000, d1002, e Tfailed , vtrue raw, trace boom]", lines.toString());
    }

    @Test
    public void httpHelpersReportWhyALocalRequestFailed() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system pick a free port, read back below to build the URL; the counter
        // records each request the handler sees.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] body = "package".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/package.zip";
        try {
            // The GET method name is a hidden string (""), refused before anything is sent.
            HttpResponse response = HttpHelper.doGet(url, null);
            // A request that never got an answer reports the REQUEST_FAILED code, -1 as HTTP
            // status, and the exception that stopped it.
            assertEquals(NetworkError.REQUEST_FAILED.errorCode, response.code);
            assertEquals(-1, response.statusCode);
            assertTrue(response.exception instanceof ProtocolException);
            assertEquals(0, requests.get());

            // The download sends a header with a hidden ("") name, which the server answers with 400.
            ProxyDownloader.DownloadResult result = new ProxyDownloader.DownloadResult();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The download reports failure through its return value and the message in result, and
            // writes nothing to the stream.
            assertFalse(ProxyDownloader.downloadToStream(url, out, result, -1, null));
            assertTrue(result.msg, result.msg.contains("400"));
            assertEquals(0, out.size());
        } finally {
            // Stops at once, with no wait for open exchanges, even when an assertion failed.
            server.stop(0);
        }
    }

    @Test
    public void playerSelectorTakesTheSwitchPlayerOnlyWhenExternalAndSupported() {
        // Without forceExternal, SystemPlayer is chosen and the type is recorded as 1.
        assertTrue(PlayerSelector.createPlayer(context, true, true, true, 1) instanceof SystemPlayer);
        assertEquals(1, PlayerSelector.getPlayerType());

        FrameworkConfig.forceExternal = true;
        try {
            // Even with forceExternal, a false third argument still gives SystemPlayer; only with
            // it true does SwitchPlayer come back, recorded as type 2.
            assertTrue(PlayerSelector.createPlayer(context, true, false, true, 1) instanceof SystemPlayer);
            assertTrue(PlayerSelector.createPlayer(context, true, true, true, 1) instanceof SwitchPlayer);
            assertEquals(2, PlayerSelector.getPlayerType());
        } finally {
            // forceExternal is static, so it is reset here to keep it from reaching later tests.
            FrameworkConfig.forceExternal = false;
        }
    }

    @Test
    public void webViewClientAsksTheOfflinePackagesOnlyWhenHybridLoadIsOn() {
        AdWebViewClient client = new AdWebViewClient();
        // With the timeout turned off, isWithinTimeout reports true.
        client.setClientConfig(new AdWebViewClient.ClientConfig(context).enablePreload(false).enableTimeout(false));
        assertFalse(client.getClientConfig().isPreloadEnabled());
        assertTrue(client.getClientConfig().isWithinTimeout());

        long before = HybridResourceManager.getInstance().getLoadStartTime();
        client.setNeedHybridLoad(false);
        // With hybrid load off, the request is not intercepted and the load start time stays as it
        // was.
        assertNull(client.shouldInterceptRequest(null, "https://h5.example.com/index.html"));
        assertEquals(before, HybridResourceManager.getInstance().getLoadStartTime());

        client.setNeedHybridLoad(true);
        assertNull(client.shouldInterceptRequest(null, "https://h5.example.com/index.html"));
        // With hybrid load on, the resource manager records a start time, but no offline package
        // answers, so the result is still null.
        assertTrue(HybridResourceManager.getInstance().getLoadStartTime() > 0);
    }
}
