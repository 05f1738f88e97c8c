package com.ixvonix.lib

import com.norsalix.art.PaintingApplication

/** Hears performance events for the app. */
class PerformanceListener(val app: PaintingApplication)
