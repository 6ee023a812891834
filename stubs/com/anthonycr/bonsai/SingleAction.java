// Stand-in for the bonsai library's SingleAction (not served by any registry): the work behind a
// Single; it hands its one item to the subscriber with onItem and then calls onComplete.
package com.anthonycr.bonsai;

import android.support.annotation.NonNull;

public interface SingleAction<T> {

    void onSubscribe(@NonNull SingleSubscriber<T> subscriber);
}
