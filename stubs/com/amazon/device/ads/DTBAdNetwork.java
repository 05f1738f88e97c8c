// Stand-in for the Amazon APS SDK (not served): the mediation network names.
package com.amazon.device.ads;

public enum DTBAdNetwork { MAX }
