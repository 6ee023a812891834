// Stand-in for the bonsai library's Schedulers (not served by any registry): where the work of a
// Single or Stream runs (subscribeOn) and where its results are delivered (observeOn).
package com.anthonycr.bonsai;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class Schedulers {

    private static final ExecutorService IO = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger();

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            Thread thread = new Thread(runnable, "bonsai-io-" + mCount.incrementAndGet());
            // Background work must not keep the process alive.
            thread.setDaemon(true);
            return thread;
        }
    });

    private static final Executor MAIN = new Executor() {
        @Override
        public void execute(@NonNull Runnable runnable) {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    };

    private Schedulers() {
    }

    /**
     * Background threads for disk and network work.
     */
    @NonNull
    public static Executor io() {
        return IO;
    }

    /**
     * The main (UI) thread: each task is posted to the main looper.
     */
    @NonNull
    public static Executor main() {
        return MAIN;
    }
}
