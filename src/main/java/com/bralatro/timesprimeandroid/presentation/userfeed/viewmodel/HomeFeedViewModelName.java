package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel;

/**
 * Holds the home-feed view model's fully qualified class name, returned by provide.
 */
public final class HomeFeedViewModelName {
    public static String provide() {
        return "com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.HomeFeedViewModel";
    }

    private HomeFeedViewModelName() {
    }
}
