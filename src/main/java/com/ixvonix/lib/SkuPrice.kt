package com.ixvonix.lib

/**
 * A product's price as the store shows it ("$4.99"), its amount in micros when known, and the
 * code of its currency ("USD") that goes before a computed amount.
 */
class SkuPrice(val formattedPrice: String, val priceAmountMicros: Long?, val priceCurrencyCode: String)
