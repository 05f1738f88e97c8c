/*
 * Declares the callbacks a header view implements to take part in a SmartRefreshLayout
 * pull-to-refresh gesture, together with the state-change callbacks it inherits. Most of these
 * methods are marked RestrictTo, which limits their callers to the library, its group and
 * subclasses.
 */
package com.ixvonix.lib;

import static androidx.annotation.RestrictTo.Scope.LIBRARY;
import static androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP;
import static androidx.annotation.RestrictTo.Scope.SUBCLASSES;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnStateChangedListener;

public interface RefreshHeaderComponent extends OnStateChangedListener {
    boolean isSupportHorizontalDrag();
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void onInitialized(@NonNull SmartRefreshLayout.RefreshKernelImpl kernel, int height, int extendHeight);
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight);
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void onPulling(float percent, int offset, int height);
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight);
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight);
    @NonNull
    SpinnerStyle getSpinnerStyle();
    @NonNull
    View getView();
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    void setPrimaryColors(@ColorInt int... colors);
}
