package com.ixvevel.colombia.dmp.android;

/**
 * Stand-in for the Colombia DMP audience-data manager (an ad-data SDK, not served by any
 * registry), written from the app's callers. No audience service can be reached here, so the
 * events that the screens add are dropped.
 */
public final class DmpManager {
    private static final DmpManager instance = new DmpManager();

    private DmpManager() {
    }

    public static DmpManager getInstance() {
        return instance;
    }

    public void addEvents(String key, String value) {
    }
}
