package com.ixvonix.lib;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout whose root is a LinearLayout. All six views are non-null and fixed
 * once constructed.
 */
public final class RecyclerLayoutBinding implements ViewBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView listRecycler;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final SwitchCompat switchView;
    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView gridRecycler;

    /**
     * Parameter order differs from field order. The first RecyclerView becomes listRecycler, the
     * second becomes gridRecycler, and the last View is divider.
     */
    public RecyclerLayoutBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView2, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2, @NonNull SwitchCompat switchCompat, @NonNull View view) {
        this.rootLayout = linearLayout;
        this.imageView = imageView2;
        this.listRecycler = recyclerView;
        this.gridRecycler = recyclerView2;
        this.switchView = switchCompat;
        this.divider = view;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
