package com.norsalix.art.activity;

/**
 * The theme screen's listener of its preview pages; the screen keeps one and hands it nothing yet.
 */
public final class ThemeDetailActivity$PageListener {
}
