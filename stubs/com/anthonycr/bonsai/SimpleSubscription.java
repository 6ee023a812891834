// Part of the stand-in for the bonsai library (not served by any registry): the Subscription
// that Single and Stream hand out; a flag read before every delivery.
package com.anthonycr.bonsai;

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
}
