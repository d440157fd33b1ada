/*
 * Names the remote asset files that screens show, one constant per use. toString returns only the
 * file name, with no host or folder, so the base address has to come from elsewhere. Lookups go by
 * constant, not by file. Two constants can therefore share one file, and entries are not limited
 * to still images.
 */
package com.bralatro.timesprimeandroid.constants;

import androidx.annotation.NonNull;

public enum Images {
    CITY_HOME("city-pin.png"),
    SAVINGS_BANNER("savings-banner.png"),
    FILTER_ICON("filter-icon.png"),
    FILTER_ICON_SELECTED("filter-applied-icon.png"),
    FACEBOOK("fb-login-icon.png"),
    GOOGLE("google-login-icon.png"),
    LOCATION("venue-icon.png"),
    DISCOUNT_IMAGE("GP-offer-icon.png"),
    CALENDAR("calendar-icon.png"),
    VISA_LIGHT("visa-card.png"),
    MAESTRO_LIGHT("maestro-card.png"),
    MASTER_LIGHT("master-card.png"),
    AMEX_LIGHT("amex_light.png"),
    DINERS_LIGHT("diners_light.png"),
    DISCOVER_LIGHT("discover_light.png"),
    RUPAY_LIGHT("rupay_light.png"),
    UNION_LIGHT("union_light.png"),
    TIMES_PRIME_SUPER("superTPcard.png"),
    TIMES_PRIME_LITE("tp-lite-card.png"),
    DOTTED_PROGRESS("dotted-loader.gif"),
    WHITE_TICK_MARK("white_tick_mark.png"),
    REFERRAL_BOX("gift-box.png"),
    REFERRAL_BOX_OPEN("gift-box-open.png"),
    REFERRAL_BOX_OPEN_BIG("gift-open-big.png"),
    TIMES_PRIME_INVERTED("tp-logo-p.png"),
    REFERRAL_200("referral-img-lp.png"),
    DOWN_ARROW_GIF("scroll-down.gif"),
    CROSS("cross-img.png"),
    INSIDER("insider.png"),
    /**
     * The text holds %20, a percent-encoded space, so code that builds a URL from it should not
     * encode it again.
     */
    EXCLUSIVE_BENEFIT("reward%20tag.png"),
    ER_GIFT("giftbox.png"),
    REFEREE_ICON("refferal-gift.png"),
    REFERRER_ICON("referral-image2.png"),
    GENERIC("generic-card.png"),
    SHARE_IMAGE("referral-share-img.jpg"),
    /**
     * Same file as RUPAY_LIGHT, so both constants give identical toString text.
     */
    RUPAY_LOGO("rupay_light.png"),
    VISA_DARK("visa.png"),
    TP_EXCLUSIVE("TPX_know_more_card_4x.jpg"),
    STORY_GIF("Story_loader.gif"),
    TIMES_PRIME_LOGO_WITH_BG("TP_Logo_with_box_lite.png"),
    SUCCESSFUL_PAYMENT("Success.gif"),
    PAYMENT_PENDING_LITE("Payment_pending_lite.gif"),
    PAYMENT_PENDING_DARK("Payment_pending.gif"),
    POLLING("Polling.gif"),
    MYSTERY_BG("Mystery_BG.png"),
    OTHER_LOCATION_IMAGE("ic_other_location.png"),
    UPDATE_LOCATION_IMAGE("ic_location_update.png"),
    HOME_PAGE_BG_THEME_BASED("userfeed_home_bg_theme.png"),
    /**
     * A JSON file rather than an image, unlike the other entries.
     */
    CRED_CARD_TOOLTIP("cred_card_tooltip.json");

    private final String text;

    Images(final String text) {
        this.text = text;
    }

    @NonNull
    @Override
    public String toString() {
        return text;
    }
}
