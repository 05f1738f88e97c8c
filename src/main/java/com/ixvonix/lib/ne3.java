/*
 * Copies the formatted price of the princess event's purchase SKU from a price map onto the
 * dialog's price text.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.model.PrincessEventInfo;

import java.util.Map;

import kotlin.Unit;

/**
 * The store's prices on the princess event dialog: the price of every princess picture.
 */
public final class ne3 implements Function1<Object, Unit> {
    private final PrincessEventFragment fragment;

    public ne3(PrincessEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object prices) {
        // The argument is read as a map from product id to price; a null map or an absent id gives
        // no price, and the text is left as it was.
        SkuPrice price = prices == null ? null : ((Map<String, SkuPrice>) prices).get(PrincessEventInfo.PURCHASE_SKU);
        if (price != null && fragment.tvPrice != null) {
            fragment.tvPrice.setText(price.getFormattedPrice());
        }
        return Unit.INSTANCE;
    }
}
