// Part of the stand-in for the bonsai library (not served by any registry): the Subscription
// that Single and Stream hand out; a flag read before every delivery.
package com.anthonycr.bonsai;

import android.support.annotation.Nullable;

import java.util.concurrent.Executor;

class SimpleSubscription implements Subscription {

    private volatile boolean mUnsubscribed;

    @Override
    public void unsubscribe() {
        mUnsubscribed = true;
    }

    @Override
    public boolean isUnsubscribed() {
        return mUnsubscribed;
    }

    /**
     * Runs the work on the executor, or on this thread when there is none.
     */
    static void execute(@Nullable Executor executor, Runnable work) {
        if (executor != null) {
            executor.execute(work);
        } else {
            work.run();
        }
    }

    /**
     * Hands the callback to the executor; the unsubscribed flag is read on the delivering thread,
     * just before the callback runs.
     */
    void deliver(@Nullable Executor observeOn, final Runnable callback) {
        execute(observeOn, () -> {
            if (!mUnsubscribed) {
                callback.run();
            }
        });
    }
}
