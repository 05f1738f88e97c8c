package com.ixvonix.lib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The entry the daily guide points at: the guide's pointer stands over its horizontal center.
 */
public class GuideAnchorView extends AppCompatTextView {
    public GuideAnchorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
