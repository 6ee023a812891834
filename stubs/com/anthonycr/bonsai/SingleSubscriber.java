// Stand-in for the bonsai library's SingleSubscriber (not served by any registry): what a
// SingleAction reports its result to.
package com.anthonycr.bonsai;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface SingleSubscriber<T> {

    void onItem(@Nullable T item);

    void onComplete();

    void onError(@NonNull Throwable throwable);
}
