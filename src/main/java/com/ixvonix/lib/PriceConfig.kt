package com.ixvonix.lib

/** Prices in diamonds. */
object PriceConfig {
    /** Unlocking a picture instead of watching its ad. */
    var unlockDiamondCost = 20
}
