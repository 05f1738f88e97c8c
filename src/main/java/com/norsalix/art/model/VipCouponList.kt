package com.norsalix.art.model

import com.ixvonix.lib.PrefUtils

/** The VIP coupons the user holds, kept in prefs as a set of coupon ids. */
class VipCouponList(val couponList: List<String>) {
    companion object {
        var vipCouponList = VipCouponList(emptyList())
            private set

        fun init() {
            vipCouponList = VipCouponList(PrefUtils.getPreferences().getStringSet("prefVipCoupons", emptySet())!!.toList())
        }
    }
}
