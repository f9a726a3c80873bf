// Stand-in for the ad SDK's repackaged file downloader, task: downloads its URL to its path on a worker
// thread and calls its listener on the main thread. Status -3 is completed, -1 failed.
package com.kwad.framework.filedownloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class a_2 {
    private final String url;
    private Object tag;
    private String path;
    private boolean forceReDownload;
    private m listener;
    private volatile int status;

    a_2(String url) {
        this.url = url;
    }

    public a_2 e(Object tag) {
        this.tag = tag;
        return this;
    }

    public a_2 aR(String path) {
        this.path = path;
        return this;
    }

    public a_2 aW(boolean forceReDownload) {
        this.forceReDownload = forceReDownload;
        return this;
    }

    public a_2 a(m listener) {
        this.listener = listener;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public int tw() {
        return status;
    }

    public void start() {
        new Thread(this::download).start();
    }

    /**
     * Unlike the real file downloader, which writes through a temporary file, can resume and also
     * reports pending and progress events, this stub streams straight into the target path and
     * calls the listener only once, on completion or failure.
     */
    private void download() {
        Throwable error = null;
        try {
            File file = new File(path);
            if (forceReDownload || !file.exists()) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    connection.disconnect();
                }
            }
            status = -3;
        } catch (Throwable e) {
            status = -1;
            error = e;
        }
        final Throwable failure = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (failure == null) {
                listener.c(this);
            } else {
                listener.a(this, failure);
            }
        });
    }
}
