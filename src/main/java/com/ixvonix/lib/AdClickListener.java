package com.ixvonix.lib;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.norsalix.art.activity.CoinBonusActivity;
import com.norsalix.art.activity.DiamondRewardFinishActivity;
import com.paint.by.numbers.color.fun.R;

/**
 * The reward screen's ad button: loads a rewarded ad behind the loading view and shows it; a
 * watched ad triples the diamonds (doubles the hints), shows the bonus on the coin bonus screen and
 * closes the screen with them. An ad closed without its reward lets the button load another.
 */
public final class AdClickListener implements View.OnClickListener {
    public final DiamondRewardFinishActivity activity;

    public AdClickListener(DiamondRewardFinishActivity activity, int id) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.adRequested) {
            return;
        }
        activity.adRequested = true;
        activity.loadingAd.setVisibility(View.VISIBLE);
        AdManager ad = new AdManager();
        ad.load(activity, new AdManager.AdListener() {
            @Override
            public void onAdLoaded(Object loaded) {
                activity.loadingAd.setVisibility(View.GONE);
                ad.show(activity, this);
            }

            @Override
            public void onAdFailedToLoad(String errorMessage) {
                activity.adRequested = false;
                activity.loadingAd.setVisibility(View.GONE);
                Toast.makeText(activity, R.string.load_ad_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewarded(int amount, String unit) {
                int times = DiamondRewardFinishActivity.getRewardType() == 0 ? 3 : 2;
                activity.startActivity(new Intent(activity, CoinBonusActivity.class).putExtra(CoinBonusActivity.EXTRA_AMOUNT, times * activity.rewardCount));
                activity.finishWithResult(times * activity.rewardCount);
            }

            @Override
            public void onAdClosed() {
                activity.adRequested = false;
            }
        });
    }
}
