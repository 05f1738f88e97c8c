/*
 * Logs the pay-success analytics event through DiscountRewardDialog.trackPaySuccess when called
 * with true, and does nothing for false. A non-Boolean argument fails the cast, and null fails
 * unboxing.
 */
package com.norsalix.art.activity.fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PaySuccessCallbackA extends Lambda implements Function1 {
    public final DiscountRewardDialog fragment;

    public PaySuccessCallbackA(DiscountRewardDialog fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object purchased) {
        if (((Boolean) purchased).booleanValue()) {
            DiscountRewardDialog.trackPaySuccess(this.fragment);
        }
        return Unit.INSTANCE;
    }
}
