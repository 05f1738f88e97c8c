package com.ixvonix.lib

/**
 * A product's price as the store shows it ("$4.99"), its amount in micros when known, and the
 * currency symbol that goes before a computed amount.
 */
class SkuPrice(val price: String, val priceAmountMicros: Long?, val currency: String)
