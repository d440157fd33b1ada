package com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel;

/**
 * Holds the benefit-search view model's fully qualified class name, returned by provide.
 */
public final class BenefitSearchViewModelName {
    public static String provide() {
        return "com.bralatro.timesprimeandroid.presentation.userfeed.viewmodel.BenefitSearchViewModel";
    }

    private BenefitSearchViewModelName() {
    }
}
