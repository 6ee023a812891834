package com.jalrano.browser.utils;

import android.support.annotation.Nullable;

import com.anthonycr.bonsai.Subscription;

/**
 * Helpers for bonsai subscriptions.
 */
public class SubscriptionUtils {

    private SubscriptionUtils() {
    }

    /**
     * Unsubscribes the subscription if there is one and it is still subscribed.
     */
    public static void safeUnsubscribe(@Nullable Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
