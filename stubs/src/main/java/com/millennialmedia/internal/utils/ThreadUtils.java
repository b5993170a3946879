// Stand-in for the host ad SDK's ThreadUtils: runs work on the main looper or on a background
// thread.
package com.millennialmedia.internal.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    private static final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ThreadUtils worker");
        thread.setDaemon(true);
        return thread;
    });

    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void runOnWorkerThreadDelayed(Runnable runnable, long delayMillis) {
        worker.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }
}
