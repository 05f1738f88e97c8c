package com.ixvonix.lib

/**
 * The plans a store screen sells, with the store product behind each. The store screens switch on
 * the ordinal (weekly 2 and 3, discounted monthly 6, other monthly 1 and 10, yearly 0, 4, 7 to 9
 * and 11), so keep the order.
 */
enum class SubscriptionPlan(val productId: String) {
    YEARLY("89.99usd_year"),
    MONTHLY("12.99usd_month"),
    WEEKLY("4.99usd_week"),
    WEEKLY_TEST("4.99usd_week_discount"),
    YEARLY_DISCOUNT("59.99usd_year_discount"),
    REMOVE_ADS("6.99_remove_ads"),
    MONTHLY_DISCOUNT("9.99usd_month_discount"),
    YEARLY_XMAS_DISCOUNT("9.99usd_year_discount"),
    YEARLY_XMAS_DISCOUNT_3999("39.99usd_year_xmas"),
    YEARLY_DISCOUNT_3999("39.99usd_year"),
    MONTHLY_XMAS_DISCOUNT("5.99usd_month_discount"),
    YEARLY_DISCOUNT_TEST("59.99usd_year_discount"),
}
