// Stand-in for the bonsai library's StreamOnSubscribe (not served by any registry): the receiving
// end of a Stream; callers override only the callbacks they need.
package com.anthonycr.bonsai;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

public abstract class StreamOnSubscribe<T> {

    public void onNext(@Nullable T item) {
    }

    public void onComplete() {
    }

    /**
     * Receives what the action threw. Unless overridden the error is only logged.
     */
    public void onError(@NonNull Throwable throwable) {
        Log.e("bonsai", "Stream failed", throwable);
    }
}
