// Stand-in for the bonsai library's StreamSubscriber (not served by any registry): what a
// StreamAction reports its items to.
package com.anthonycr.bonsai;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface StreamSubscriber<T> {

    void onNext(@Nullable T item);

    void onComplete();

    void onError(@NonNull Throwable throwable);
}
