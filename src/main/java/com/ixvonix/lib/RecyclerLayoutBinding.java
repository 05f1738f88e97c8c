/*
 * View binding for a dialog layout with a close icon, two lists, a switch and a divider. bind()
 * looks each view up once by id, so callers use the fields instead of repeating lookups.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.paint.by.numbers.color.fun.R;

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
     * Parameters arrive in a different order from the field declarations: the first RecyclerView
     * becomes listRecycler and the second becomes gridRecycler.
     */
    public RecyclerLayoutBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView2, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2, @NonNull SwitchCompat switchCompat, @NonNull View view) {
        this.rootLayout = linearLayout;
        this.imageView = imageView2;
        this.listRecycler = recyclerView;
        this.gridRecycler = recyclerView2;
        this.switchView = switchCompat;
        this.divider = view;
    }

    /** Binds the views of R.layout.dialog_task_layout, whose root is the LinearLayout. */
    @NonNull
    public static RecyclerLayoutBinding bind(@NonNull View rootView) {
        // rv_sign_list maps to listRecycler and rv_task_list to gridRecycler; the cast throws
        // ClassCastException if the root is not a LinearLayout.
        return new RecyclerLayoutBinding((LinearLayout) rootView, rootView.findViewById(R.id.iv_close),
                rootView.findViewById(R.id.rv_sign_list), rootView.findViewById(R.id.rv_task_list),
                rootView.findViewById(R.id.switch_remind_me), rootView.findViewById(R.id.divider));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
