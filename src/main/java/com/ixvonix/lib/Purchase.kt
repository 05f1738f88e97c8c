package com.ixvonix.lib

/** A purchase the store reports: the product and its token. */
class Purchase(val sku: String?, val purchaseToken: String?)
