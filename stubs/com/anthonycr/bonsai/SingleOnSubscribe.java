// Stand-in for the bonsai library's SingleOnSubscribe (not served by any registry): the receiving
// end of a Single; callers override only the callbacks they need.
package com.anthonycr.bonsai;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

public abstract class SingleOnSubscribe<T> {

    public void onItem(@Nullable T item) {
    }

    public void onComplete() {
    }

    /**
     * Receives what the action threw. Unless overridden the error is only logged.
     */
    public void onError(@NonNull Throwable throwable) {
        Log.e("bonsai", "Single failed", throwable);
    }
}
