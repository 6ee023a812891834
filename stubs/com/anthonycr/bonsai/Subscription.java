// Stand-in for the bonsai library's Subscription (not served by any registry): the handle that
// subscribe(...) returns; unsubscribing stops every later delivery to the subscriber.
package com.anthonycr.bonsai;

public interface Subscription {

    /**
     * Stops later deliveries. Work that has already started still runs to its end.
     */
    void unsubscribe();

    boolean isUnsubscribed();
}
