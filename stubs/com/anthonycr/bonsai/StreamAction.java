// Stand-in for the bonsai library's StreamAction (not served by any registry): the work behind a
// Stream; it hands each item to the subscriber with onNext and then calls onComplete.
package com.anthonycr.bonsai;

import android.support.annotation.NonNull;

public interface StreamAction<T> {

    void onSubscribe(@NonNull StreamSubscriber<T> subscriber);
}
