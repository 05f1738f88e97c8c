/*
 * A dialog fragment that reports the boolean in dismissResult to an optional listener on every
 * dismissal. Callers set dismissResult before dismissing; if nothing sets it, it stays false.
 */
package com.norsalix.art.activity.fragment;

import android.content.DialogInterface;
import android.os.Bundle;

import com.ixvonix.lib.KotlinIntrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DismissCallbackDialogFragment extends BaseDialogFragment {

    @Nullable
    public OnDismissListener listener;
    public boolean dismissResult;

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        initDialog();
    }

    @Override
    public final void onDismiss(@NotNull DialogInterface dialog) {
        KotlinIntrinsics.checkNotNullParameter(dialog, "dialog");
        // The base dismissal runs first, then the listener gets the result. With no listener, the
        // dismissal reports nothing.
        super.onDismiss(dialog);
        OnDismissListener listener = this.listener;
        if (listener != null) {
            listener.onDismissed(this.dismissResult);
        }
    }

    public interface OnDismissListener {
        void onDismissed(boolean result);
    }
}
