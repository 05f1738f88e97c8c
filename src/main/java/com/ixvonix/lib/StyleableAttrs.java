package com.ixvonix.lib;

/**
 * Attribute sets read from styles: TextAppearance (index 2 textStyle, 10 fontFamily).
 */
public final class StyleableAttrs {

    public static final int[] TextAppearance = androidx.appcompat.R.styleable.TextAppearance;
}
