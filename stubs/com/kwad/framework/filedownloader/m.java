// Stand-in for the ad SDK's repackaged file downloader, listener: c when a task completed, a when it failed.
package com.kwad.framework.filedownloader;

public abstract class m {
    public void c(a_2 task) {
    }

    public void a(a_2 task, Throwable e) {
    }
}
