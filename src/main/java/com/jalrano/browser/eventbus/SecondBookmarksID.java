package com.jalrano.browser.eventbus;

/**
 * EventBus event: the id of the bookmark folder whose second-level list should open.
 */
public class SecondBookmarksID {
    private Long mId;

    public SecondBookmarksID(Long id) {
        mId = id;
    }

    public Long getmId() {
        return mId;
    }
}
