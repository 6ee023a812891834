// Stand-in for the bonsai library's Single (not served by any registry): a piece of work that
// yields one item. subscribeOn picks the thread the work runs on, observeOn the thread the
// results are delivered on (without it they arrive on the thread that runs the work).
package com.anthonycr.bonsai;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.concurrent.Executor;

public class Single<T> {

    private final SingleAction<T> mAction;
    @Nullable
    private final Executor mSubscribeOn;
    @Nullable
    private final Executor mObserveOn;

    private Single(@NonNull SingleAction<T> action, @Nullable Executor subscribeOn,
                   @Nullable Executor observeOn) {
        mAction = action;
        mSubscribeOn = subscribeOn;
        mObserveOn = observeOn;
    }

    @NonNull
    public static <T> Single<T> create(@NonNull SingleAction<T> action) {
        return new Single<>(action, null, null);
    }

    @NonNull
    public Single<T> subscribeOn(@NonNull Executor scheduler) {
        return new Single<>(mAction, scheduler, mObserveOn);
    }

    @NonNull
    public Single<T> observeOn(@NonNull Executor scheduler) {
        return new Single<>(mAction, mSubscribeOn, scheduler);
    }

    /**
     * Runs the work and ignores its result.
     */
    @NonNull
    public Subscription subscribe() {
        return subscribe(new SingleOnSubscribe<T>() {
        });
    }

    @NonNull
    public Subscription subscribe(@NonNull final SingleOnSubscribe<T> onSubscribe) {
        final SimpleSubscription subscription = new SimpleSubscription();
        final SingleSubscriber<T> subscriber = new SingleSubscriber<T>() {
            @Override
            public void onItem(@Nullable final T item) {
                subscription.deliver(mObserveOn, () -> onSubscribe.onItem(item));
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
