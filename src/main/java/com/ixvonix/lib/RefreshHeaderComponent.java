package com.ixvonix.lib;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Header view contract for SmartRefreshLayout. The layout reports drag progress, release,
 * animation start and finish through these callbacks.
 */
public interface RefreshHeaderComponent extends RefreshStateListener {
    boolean isSupportHorizontalDrag();
    @RestrictTo
    int onFinish(@NonNull RefreshLayoutApi refreshLayout, boolean success);
    @RestrictTo
    void onInitialized(@NonNull SmartRefreshLayout.i kernel, int height, int extendHeight);
    @RestrictTo
    void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight);
    @RestrictTo
    void onPulling(float percent, int offset, int height);
    @RestrictTo
    void onReleased(@NonNull RefreshLayoutApi refreshLayout, int height, int extendHeight);
    @RestrictTo
    void onStartAnimator(@NonNull RefreshLayoutApi refreshLayout, int height, int extendHeight);
    @NonNull
    SpinnerMode getSpinnerStyle();
    @NonNull
    View getView();
    /**
     * Takes any number of color ints, including none.
     */
    @RestrictTo
    void setPrimaryColors(@ColorInt int... colors);
}
