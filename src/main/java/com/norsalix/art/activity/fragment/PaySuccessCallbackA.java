package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.Function1;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Unit;

/**
 * Purchase callback that logs the pay-success event only when the result is true.
 */
public final class PaySuccessCallbackA extends Lambda implements Function1 {
    public final DiscountRewardDialog fragment;

    public PaySuccessCallbackA(DiscountRewardDialog fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object purchased) {
        // The argument must be a non-null Boolean. False is ignored, and any other type throws.
        if (((Boolean) purchased).booleanValue()) {
            DiscountRewardDialog.trackPaySuccess(this.fragment);
        }
        return Unit.INSTANCE;
    }
}
