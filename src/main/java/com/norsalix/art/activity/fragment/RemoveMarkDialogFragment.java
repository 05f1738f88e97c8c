/*
 * Shows the remove-mark dialog. onCreate prepares the dialog through the base class, onCreateView
 * inflates the layout and applies WindowUtils setup to the dialog window, and onViewCreated
 * attaches click listeners to the close icon and the watch-ad text.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.RemoveMarkCallback;
import com.ixvonix.lib.WindowUtils;
import com.ixvonix.lib.iu0;
import com.ixvonix.lib.pk1;
import com.paint.by.numbers.color.fun.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RemoveMarkDialogFragment extends BaseDialogFragment {
    /**
     * Public and nullable, and never assigned inside this class, so any reader must check it for
     * null.
     */
    @Nullable
    public RemoveMarkCallback callback;

    @Override // androidx.fragment.app.Fragment
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_remove_mark, container, false);
        // The window exists only while the fragment is hosted as a dialog, so both null checks are
        // needed before the setup.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowUtils.setupWindow(0, window, 1);
            }
        }
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // The listeners are attached only after the base view setup has run, so the view's close
        // and watch-ad widgets already exist.
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatImageView) view.findViewById(R.id.iv_close)).setOnClickListener(new iu0(this, 20));
        ((AppCompatTextView) view.findViewById(R.id.tv_watch_ad)).setOnClickListener(new pk1(this, 10));
    }
}
