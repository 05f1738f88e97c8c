package com.ixvonix.lib;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.activity.fragment.RemoveMarkDialogFragment;
import com.paint.by.numbers.color.fun.R;

/**
 * A pending action or button of a screen; the kind says which. Kind 6 (run): the princess event
 * dialog updates its buttons. Kind 10 (click): the remove-watermark dialog's watch-ad button loads
 * and shows a rewarded ad; once its reward is earned the callback removes the watermark, and the
 * dialog closes either way.
 */
public final class pk1 implements Runnable, View.OnClickListener {
    private final Object target;
    private final int kind;

    public pk1(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            ((PrincessEventFragment) target).refreshButtons();
        }
    }

    @Override
    public void onClick(View view) {
        if (kind != 10) {
            return;
        }
        RemoveMarkDialogFragment dialog = (RemoveMarkDialogFragment) target;
        FragmentActivity activity = dialog.getActivity();
        if (activity == null) {
            return;
        }
        AdManager ad = new AdManager();
        ad.load(activity, new AdManager.AdListener() {
            @Override
            public void onAdLoaded(Object loaded) {
                ad.show(activity, this);
            }

            @Override
            public void onAdFailedToLoad(String errorMessage) {
                Toast.makeText(activity, R.string.load_ad_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewarded(int amount, String unit) {
                RemoveMarkCallback callback = dialog.callback;
                if (callback != null) {
                    callback.onRemoveMark();
                }
            }
        });
        dialog.dismissAllowingStateLoss();
    }
}
