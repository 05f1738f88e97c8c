// Stand-in for Google Play Billing. Every product whose id starts with a price ("4.99usd_week") is listed at
// that price in US dollars; a purchase answers unpaid and nothing is owned. Only a test sets paid.
package com.android.billingclient.api;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public final class BillingClient {
    /** Whether the store charges the buyer; only a test sets it. */
    public static boolean paid = false;

    /** What the buyer owns; a test empties it to start from a new buyer. */
    public static final Set<String> owned = new HashSet<>();

    private BillingClient() {
    }

    /** The listed price of a product in micros of a dollar, or -1 when the store does not list it. */
    public static long priceMicros(String productId) {
        int end = 0;
        while (end < productId.length() && (Character.isDigit(productId.charAt(end)) || productId.charAt(end) == '.')) {
            end++;
        }
        return end == 0 ? -1 : Math.round(Double.parseDouble(productId.substring(0, end)) * 1_000_000);
    }

    /** Runs the purchase flow and answers whether the buyer paid. */
    public static boolean launchPurchase(Activity activity, String productId) {
        if (paid) {
            owned.add(productId);
        }
        return paid;
    }

    public static boolean isOwned(String productId) {
        return owned.contains(productId);
    }

    /** The connection to the store: nothing to open here. */
    public static void startConnection(Activity activity) {
    }

    public static void endConnection(Activity activity) {
    }
}
