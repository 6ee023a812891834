// Stand-in for the bonsai library's Stream (not served by any registry): a piece of work that
// yields any number of items. subscribeOn picks the thread the work runs on, observeOn the
// thread the results are delivered on (without it they arrive on the thread that runs the work).
package com.anthonycr.bonsai;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.concurrent.Executor;

public class Stream<T> {

    private final StreamAction<T> mAction;
    @Nullable
    private final Executor mSubscribeOn;
    @Nullable
    private final Executor mObserveOn;

    private Stream(@NonNull StreamAction<T> action, @Nullable Executor subscribeOn,
                   @Nullable Executor observeOn) {
        mAction = action;
        mSubscribeOn = subscribeOn;
        mObserveOn = observeOn;
    }

    @NonNull
    public static <T> Stream<T> create(@NonNull StreamAction<T> action) {
        return new Stream<>(action, null, null);
    }

    @NonNull
    public Stream<T> subscribeOn(@NonNull Executor scheduler) {
        return new Stream<>(mAction, scheduler, mObserveOn);
    }

    @NonNull
    public Stream<T> observeOn(@NonNull Executor scheduler) {
        return new Stream<>(mAction, mSubscribeOn, scheduler);
    }

    @NonNull
    public Subscription subscribe(@NonNull final StreamOnSubscribe<T> onSubscribe) {
        final SimpleSubscription subscription = new SimpleSubscription();
        final StreamSubscriber<T> subscriber = new StreamSubscriber<T>() {
            @Override
            public void onNext(@Nullable final T item) {
                subscription.deliver(mObserveOn, () -> onSubscribe.onNext(item));
            }

            @Override
            public void onComplete() {
                subscription.deliver(mObserveOn, onSubscribe::onComplete);
            }

            @Override
            public void onError(@NonNull final Throwable throwable) {
                subscription.deliver(mObserveOn, () -> onSubscribe.onError(throwable));
            }
        };
        SimpleSubscription.execute(mSubscribeOn, () -> {
            try {
                mAction.onSubscribe(subscriber);
            } catch (RuntimeException e) {
                subscriber.onError(e);
            }
        });
        return subscription;
    }
}
