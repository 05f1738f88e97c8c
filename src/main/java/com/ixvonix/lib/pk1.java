package com.ixvonix.lib;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.RemoveMarkDialogFragment;
import com.paint.by.numbers.color.fun.R;

/**
 * The remove-watermark dialog's watch-ad button: loads and shows a rewarded ad; once its reward is
 * earned the callback removes the watermark. The dialog closes either way.
 */
public final class pk1 implements View.OnClickListener {
    public final RemoveMarkDialogFragment dialog;

    public pk1(RemoveMarkDialogFragment dialog, int id) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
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
