package com.ixvonix.lib

/**
 * The offer a discount reward dialog shows. The dialog switches on the ordinal, so keep the order;
 * UNKNOWN shows the layout unchanged.
 */
enum class DiscountType {
    REMOVE_ADS,
    ONE_HINT,
    HINT_50_DISCOUNT,
    UNLIMITED_HINT_DISCOUNT,
    YEAR_SUBSCRIPTION_DISCOUNT,
    MONTH_SUBSCRIPTION_DISCOUNT,
    AD_SKIP_CARD,
    UNKNOWN,
}
