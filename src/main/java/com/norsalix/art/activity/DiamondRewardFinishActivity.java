/*
 * Shows the reward screen after a daily quest or chest finishes, and returns the granted diamond
 * or hint count to the caller. onCreate reads the level and finish count from the Intent. It picks
 * a layout from the network state and launch source, fills the labels and progress views, creates
 * both view models and builds the entrance animation chain. onStart and onStop start and cancel
 * that chain. finishWithResult grants the reward at most once, then closes with RESULT_OK; the
 * back key and the finish override both lead into it or into the fade-out close. getRewardType is
 * read again at each use, so every branch follows the current value of IabStatus.iabDiamond.
 */
package com.norsalix.art.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AdClickListener;
import com.ixvonix.lib.BuilderUtils;
import com.ixvonix.lib.CloseClickListener;
import com.ixvonix.lib.DiamondRewardViewModel;
import com.ixvonix.lib.DiamondRewardViewModelFactory;
import kotlin.Unit;
import com.ixvonix.lib.HintAnimationUpdate;
import com.ixvonix.lib.HintRewardViewModel;
import com.ixvonix.lib.HintRewardViewModelFactory;
import com.ixvonix.lib.IabStatus;
import com.ixvonix.lib.KotlinIntrinsics;
import com.ixvonix.lib.LevelUtils;
import com.ixvonix.lib.LifecycleTracker;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.PrefixUtils;
import com.ixvonix.lib.PrefsUtils;
import com.ixvonix.lib.ProgressAnimationUpdate;
import com.ixvonix.lib.ProgressPostRunnable;
import com.ixvonix.lib.RewardAnimationUpdate;
import com.ixvonix.lib.RewardAnimatorListener;
import com.ixvonix.lib.RewardObserver;
import com.ixvonix.lib.SignFormatter;
import com.ixvonix.lib.Trackers;
import com.paint.by.numbers.color.fun.R;
import com.norsalix.art.view.LoadingView;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each view field marked Nullable is null-checked at every use, so any of the three layouts may
 * omit that view. Only tv_subtitle, tv_ad, iv_close and loading_ad are required to exist.
 */
public final class DiamondRewardFinishActivity extends BaseActivity {
    public static final int DEFAULT_NONE = 0;
    public LoadingView loadingAd;
    /**
     * Holds 5 only until onCreate replaces it with the value derived from KEY_LEVEL. It is the
     * base amount granted by the back key.
     */
    public int rewardCount = 5;
    /**
     * A value above zero selects the daily-quest path in onCreate: progress bar, next-level text
     * and the quest analytics prefix.
     */
    public int finishCount;
    /**
     * Set after the first grant so that repeated calls to finishWithResult or the back key never
     * add the reward twice.
     */
    public boolean rewardGiven;
    public boolean adRequested;
    public AnimatorSet animatorSet;
    public DiamondRewardViewModel diamondViewModel;
    public HintRewardViewModel hintViewModel;
    @Nullable
    public AppCompatTextView tvTitle;
    public AppCompatTextView tvSubtitle;
    @Nullable
    public AppCompatImageView ivAnimationGift;
    @Nullable
    public AppCompatImageView ivAnimationLight;
    @Nullable
    public AppCompatImageView ivAnimationDiamond;
    @Nullable
    public AppCompatTextView tvDescription;
    @Nullable
    public AppCompatTextView tvRewardCount;
    @Nullable
    public AppCompatTextView tvX3;
    @Nullable
    public ConstraintLayout nextContainer;
    @Nullable
    public AppCompatTextView tvNextLevel;
    @Nullable
    public TextView tvProgress;
    @Nullable
    public ProgressBar dailyProgress;
    @Nullable
    public LottieAnimationView lottieProgress;
    @Nullable
    public ConstraintLayout clDiamondAddContainer;
    @Nullable
    public AppCompatTextView tvDiamondCount;
    public AppCompatTextView tvADButton;
    public AppCompatImageView ivClose;
    @Nullable
    public TextView tvCompleteDescription;

    public int level;

    @NotNull
    public final LifecycleTracker tracker = (LifecycleTracker) Trackers.lifecycleTracker.getValue();
    @NotNull
    public String eventPrefix = "DailyTask";

    // 0 rewards diamonds, 1 rewards hints
    public static int getRewardType() {
        return IabStatus.iabDiamond.booleanValue()
               ? 0
               : 1;
    }

    /**
     * Grants rewardCount through the view model that matches the reward type, unless a grant
     * already happened. It then always sets RESULT_OK (-1) with the count in KEY_DIAMOND_COUNT or
     * KEY_HINT_COUNT and closes. For example, with type 0 and a count of 5, addDiamonds(5) runs
     * and the caller receives KEY_DIAMOND_COUNT=5. Both view models are created in onCreate, so
     * calling this earlier reaches the uninitialized-property throw.
     */
    public final void finishWithResult(int rewardCount) {
        if (!this.rewardGiven) {
            switch (getRewardType()) {
            case 0:
                DiamondRewardViewModel diamondModel = this.diamondViewModel;
                if (diamondModel == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
                }

                diamondModel.addDiamonds(rewardCount);
                break;
            case 1:
                HintRewardViewModel hintModel = this.hintViewModel;
                if (hintModel == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("hintViewModel");
                }

                hintModel.addHints(rewardCount);
            }

            this.rewardGiven = true;
        }

        // The result is set even when the grant was skipped, so a second call still reports the
        // count passed in.
        switch (getRewardType()) {
        case 0:
            Intent intent = new Intent();
            intent.putExtra("KEY_DIAMOND_COUNT", rewardCount);
            Unit diamondResult = Unit.INSTANCE;
            this.setResult(-1, intent);
            break;
        case 1:
            Intent intent2 = new Intent();
            intent2.putExtra("KEY_HINT_COUNT", rewardCount);
            Unit hintResult = Unit.INSTANCE;
            this.setResult(-1, intent2);
        }

        if (!this.isFinishing() || !this.isDestroyed()) {
            this.finish();
        }
    }

    /**
     * Because the transition is applied here, every close path gets the fade, including
     * finishWithResult and the back key.
     */
    @Override
    public final void finish() {
        super.finish();
        this.overridePendingTransition(com.bytedance.R.anim.abc_fade_in, com.bytedance.R.anim.abc_fade_out);
    }

    @Override
    public final void onBackPressed() {
        // Back never cancels the reward. If nothing was granted yet, it grants the base count
        // before closing.
        if (this.rewardGiven) {
            this.finish();
        } else {
            this.finishWithResult(this.rewardCount);
        }

    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Immersive, fullscreen and low-profile flags hide the system bars while the reward screen
        // shows.
        this.getWindow().getDecorView().setSystemUiVisibility(
                          View.SYSTEM_UI_FLAG_IMMERSIVE
                          |
                          View.SYSTEM_UI_FLAG_FULLSCREEN
                          |
                          View.SYSTEM_UI_FLAG_LOW_PROFILE
                      );
        this.level = this.getIntent().getIntExtra("KEY_LEVEL", 0);
        this.rewardCount = LevelUtils.normalizeLevel(this.level);
        this.finishCount = this.getIntent().getIntExtra("KEY_FINISH_COUNT", 0);

        // Only quest completions with a positive finish count record the level under
        // prefDailyQuestLevel.
        if (this.finishCount > 0) {
            PrefsUtils.saveDailyQuestLevel(this.level, "prefDailyQuestLevel");
        }

        int layoutFlag;
        // layoutFlag is 0 only when online, wifi and cellular all report false. In that case the
        // plain diamond layout is used.
        if (!NetworkUtils.isOnline() && !NetworkUtils.isWifi() && !NetworkUtils.isCellular()) {
            layoutFlag = 0;
        } else {
            layoutFlag = 1;
        }

        int layoutRes;
        if (layoutFlag != 0) {
            // A missing KEY_FROM counts as a daily quest, so only an explicit FROM_CHEST selects
            // the chest layout.
            String fromIntent = getIntent().getStringExtra("KEY_FROM");
            if (fromIntent == null) {
                fromIntent = "FROM_DAILY_QUEST";
            }
            if (KotlinIntrinsics.areEqual(fromIntent, "FROM_CHEST")) {
                layoutRes = R.layout.activity_chest_reward_finish;
            } else {
                layoutRes = R.layout.activity_daily_quest_reward_finish;
            }
        } else {
            layoutRes = R.layout.activity_diamond_reward_finish;
        }

        this.setContentView(layoutRes);

        this.tvTitle = this.findViewById(R.id.tv_title);
        View subtitleView = this.findViewById(R.id.tv_subtitle);
        KotlinIntrinsics.checkNotNullExpressionValue(subtitleView, "findViewById(R.id.tv_subtitle)");
        this.tvSubtitle = (AppCompatTextView) subtitleView;
        this.ivAnimationGift = this.findViewById(R.id.iv_animation_gift);
        this.ivAnimationLight = this.findViewById(R.id.iv_animation_light);
        this.ivAnimationDiamond = this.findViewById(R.id.iv_animation_diamond);
        this.tvDescription = this.findViewById(R.id.tv_description);
        this.tvRewardCount = this.findViewById(R.id.tv_reward_count);
        this.tvX3 = this.findViewById(R.id.tv_x3);
        this.tvNextLevel = this.findViewById(R.id.tv_next_level);
        View adButtonView = this.findViewById(R.id.tv_ad);
        KotlinIntrinsics.checkNotNullExpressionValue(adButtonView, "findViewById(R.id.tv_ad)");
        this.tvADButton = (AppCompatTextView) adButtonView;
        View closeView = this.findViewById(R.id.iv_close);
        KotlinIntrinsics.checkNotNullExpressionValue(closeView, "findViewById(R.id.iv_close)");
        this.ivClose = (AppCompatImageView) closeView;
        this.nextContainer = (ConstraintLayout)this.findViewById(R.id.next);
        this.tvProgress = (TextView)this.findViewById(R.id.tv_progress);
        this.dailyProgress = (ProgressBar)this.findViewById(R.id.daily_progress);
        this.lottieProgress = (LottieAnimationView)this.findViewById(R.id.lottie_progress);
        View loadingView = this.findViewById(R.id.loading_ad);
        KotlinIntrinsics.checkNotNullExpressionValue(loadingView, "findViewById(R.id.loading_ad)");
        this.loadingAd = (LoadingView) loadingView;
        this.clDiamondAddContainer = (ConstraintLayout)this.findViewById(R.id.cl_diamond_add_container);
        this.tvDiamondCount = (AppCompatTextView)this.findViewById(R.id.tv_diamond_count);
        this.tvCompleteDescription = (TextView)this.findViewById(R.id.tv_complete_description);

        View containerDiamond = this.clDiamondAddContainer;
        if (containerDiamond != null) {
            containerDiamond.setBackgroundResource(R.drawable.bg_diamond);
        }
        containerDiamond = this.clDiamondAddContainer;
        if (containerDiamond != null) {
            // The diamond counter container shows only for reward type 0 and is removed from
            // layout for hints.
            containerDiamond.setVisibility(DiamondRewardFinishActivity.getRewardType() == 0 ? View.VISIBLE : View.GONE);
        }

        int imageRes = R.drawable.img_congratulations_diamonds;
        if (getRewardType() != 0) {
            imageRes = R.drawable.img_congratulations_hints;
        }
        if (this.ivAnimationDiamond != null) {
            this.ivAnimationDiamond.setImageResource(imageRes);
        }

        // The button text matches the multiplier shown in tv_x3: triple for diamonds, double for
        // hints.
        int adButtonText = R.string.daily_quest_triple;
        if (DiamondRewardFinishActivity.getRewardType() != 0) {
            adButtonText = R.string.daily_quest_double;
        }

        AppCompatTextView adButton = this.tvADButton;
        if (adButton == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("tvADButton");
        }

        adButton.setText(adButtonText);

        adButton = this.tvADButton;
        if (adButton == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("tvADButton");
        }

        adButton.setOnClickListener(new AdClickListener(this, 11));

        AppCompatImageView closeButton = this.ivClose;
        if (closeButton == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("ivClose");
        }

        closeButton.setOnClickListener(new CloseClickListener(this, 12));

        // Maps the current level to the next quest target, which differs for premium users. For
        // example, a premium user maps 1→3, 3→5, 5→7 and 7→10, while other users map 3→5 and 5→10.
        // Any other level leaves the target at -1.
        if (this.finishCount > 0) {
            int dailyQuestLevel = -1;
            if (NetworkUtils.isPremium()) {
                if (this.level == 1) {
                    dailyQuestLevel = 3;
                } else if (this.level == 3) {
                    dailyQuestLevel = 5;
                } else if (this.level == 5) {
                    dailyQuestLevel = 7;
                } else if (this.level == 7) {
                    dailyQuestLevel = 10;
                }
            } else {
                if (this.level == 3) {
                    dailyQuestLevel = 5;
                } else if (this.level == 5) {
                    dailyQuestLevel = 10;
                }
            }

            Analytics.AnalyticsTracker defaultTracker = Analytics.defaultTracker;
            final String eventName = BuilderUtils.appendAll(new StringBuilder(), this.eventPrefix, "_RewardsWindow_onCreate");
            Bundle params = new Bundle();
            params.putString("type", PrefixUtils.prefixed("level_").append(this.level).toString());
            Unit paramsResult = Unit.INSTANCE;

            ((Analytics.AnalyticsTracker) null).logEvent(params, eventName);

            AppCompatTextView subtitle = this.tvSubtitle;
            if (subtitle == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
            }

            subtitle.setVisibility(View.VISIBLE);

            View next = this.nextContainer;
            if (next != null) {
                next.setVisibility(View.VISIBLE);
            }
            // The remaining count is target minus finishCount. For example, a non-premium user at
            // level 3 with finishCount 2 sees 5 − 2 = 3.
            TextView textView = this.tvNextLevel;
            if (textView != null) {
                textView.setText(HtmlCompat.fromHtml(getString(R.string.tv_next_level
                , dailyQuestLevel - this.finishCount), HtmlCompat.FROM_HTML_MODE_LEGACY));
            }

            textView = this.tvProgress;
            if (textView != null) {
                int finished = this.finishCount;
                // Shows finished over target, for example "2/5", using the same two numbers as the
                // bar's progress and max below.
                textView.setText(getString(R.string.m_over_n, Integer.valueOf(finished), Integer.valueOf(dailyQuestLevel)));
            }

            ProgressBar pb = this.dailyProgress;
            if (pb != null) {
                pb.setMax(dailyQuestLevel);
            }
            pb = this.dailyProgress;
            if (pb != null) {
                int progress = this.finishCount;
                pb.setProgress(progress);
            }

            LottieAnimationView lottie = this.lottieProgress;
            if (lottie != null) {
                // Only finish counts of exactly 3 or 5 get their own asset; every other value
                // plays the 10-step animation.
                lottie.setAnimation(this.finishCount == 3 ? "daily_quest_progress_3.zip" :
                                    this.finishCount == 5 ? "daily_quest_progress_5.zip" :
                                    "daily_quest_progress_10.zip");
                lottie.playAnimation();
            }


            // Only finish counts 3 and 5 set this text; other counts keep whatever the layout
            // provides.
            if (this.finishCount == 3) {
                if (this.tvCompleteDescription != null) {
                    this.tvCompleteDescription.setText(getString(
                            R.string.daily_quest_complete_description_in_progress, 2));
                }
            } else if (this.finishCount == 5) {
                if (this.tvCompleteDescription != null) {
                    this.tvCompleteDescription.setText(getString(
                            R.string.daily_quest_complete_description_in_progress, 5));
                }
            }
        } else {
            // Without a finish count, the screen is treated as the painting-box reward: it shows
            // the fixed 500 in the subtitle and hides the quest progress block.
            AppCompatTextView subtitle = this.tvSubtitle;
            if (subtitle == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("tvSubtitle");
            }

            subtitle.setText(getString(R.string.daily_quest_finish, Integer.valueOf(500)));
            View next = this.nextContainer;
            if (next != null) {
                next.setVisibility(View.GONE);
            }

            this.eventPrefix = "PaintingBox";
            ((Analytics.AnalyticsTracker) null).logEventWithTracker(Analytics.defaultTracker, this.eventPrefix + "_RewardsWindow_onCreate");
        }

        // Uses the same network test as the layout choice, so this runs only with the plain
        // diamond layout. View.post runs the runnable later on the UI thread, after the current
        // layout pass.
        if ((!NetworkUtils.isOnline() && !NetworkUtils.isWifi() && !NetworkUtils.isCellular() ? 0 : 1) == 0) {
            if (this.tvTitle != null) {
                this.tvTitle.post(new ProgressPostRunnable(this, 10));
            }
        }

        AppCompatTextView countView = this.tvDescription;
        if (countView != null) {
            countView.setText(getString(R.string.add_n, this.rewardCount));
        }

        countView = this.tvRewardCount;
        if (countView != null) {
            countView.setText(getString(R.string.multiply_n, this.rewardCount));
        }

        // The bonus label is the multiplied amount with a plus sign. For example, with rewardCount
        // 5 it reads "+15" for diamonds or "+10" for hints.
        countView = this.tvX3;
        if (countView != null) {
            String bonusText = "";
            switch (getRewardType()) {
            case 0:
                bonusText = SignFormatter.sign('+').append(3 * this.rewardCount).toString();
                break;
            case 1:
                bonusText = SignFormatter.sign('+').append(2 * this.rewardCount).toString();
            }

            countView.setText(bonusText);
        }

        Application application = this.getApplication();
        KotlinIntrinsics.checkNotNullExpressionValue(application, "application");
        final DiamondRewardViewModelFactory diamondFactory = new DiamondRewardViewModelFactory(application);
        // Both view models come from factories built with the Application. Only the diamond
        // model's liveData is observed here.
        this.diamondViewModel = new ViewModelProvider(this, diamondFactory).get(DiamondRewardViewModel.class);
        DiamondRewardViewModel diamondModel = this.diamondViewModel;

        if (diamondModel == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
        }

        diamondModel.liveData.observe(this, new RewardObserver(this, 2));
        Application hintApplication = this.getApplication();
        KotlinIntrinsics.checkNotNullExpressionValue(hintApplication, "application");
        final HintRewardViewModelFactory hintFactory = new HintRewardViewModelFactory(hintApplication);
        this.hintViewModel = new ViewModelProvider(this, hintFactory).get(HintRewardViewModel.class);
        // Resets the gift to its start pose, and the description, light and diamond to zero scale.
        // They stay invisible until the animator updates scale them up.
        AppCompatImageView giftView = this.ivAnimationGift;
        if (giftView != null) {
            giftView.setVisibility(View.VISIBLE);
        }

        if (this.ivAnimationGift != null) {
            this.ivAnimationGift.setTranslationY(0.0F);
        }

        if (this.ivAnimationGift != null) {
            this.ivAnimationGift.setScaleY(0.9F);
        }

        if (this.tvDescription != null) {
            this.tvDescription.setScaleX(0.0F);
        }

        if (this.tvDescription != null) {
            this.tvDescription.setScaleY(0.0F);
        }

        if (this.ivAnimationLight != null) {
            this.ivAnimationLight.setScaleX(0.0F);
        }

        if (this.ivAnimationLight != null) {
            this.ivAnimationLight.setScaleY(0.0F);
        }

        if (this.ivAnimationDiamond != null) {
            this.ivAnimationDiamond.setScaleX(0.0F);
        }

        if (this.ivAnimationDiamond != null) {
            this.ivAnimationDiamond.setScaleY(0.0F);
        }

        // Runs three animators in sequence: a 1 s value that goes up and down twice, a 0.5 s rise
        // from 0 to 1, and a 2.5 s linear loop.
        ValueAnimator bounceAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F, 0.0F, 1.0F, 0.0F});
        bounceAnimator.addUpdateListener(new RewardAnimationUpdate(this, 1));
        bounceAnimator.addListener(new RewardAnimatorListener(this));
        bounceAnimator.setDuration(1000L);
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        scaleAnimator.addUpdateListener(new HintAnimationUpdate(this, 1));
        scaleAnimator.setDuration(500L);
        ValueAnimator loopAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        loopAnimator.addUpdateListener(new ProgressAnimationUpdate(this, 2));
        loopAnimator.setDuration(2500L);
        loopAnimator.setInterpolator(new LinearInterpolator());
        // A repeat count of -1 (ValueAnimator.INFINITE) means the set never ends by itself and
        // must be cancelled in onStop.
        loopAnimator.setRepeatCount(-1);
        this.animatorSet = new AnimatorSet();
        this.animatorSet.playSequentially(new Animator[]{bounceAnimator, scaleAnimator, loopAnimator});
        // Attaching comes last, after the views, view models and animators all exist.
        this.tracker.attach(this, null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.tracker.release();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.tracker.resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.tracker.resumed = true;
    }

    /**
     * The chain restarts from the beginning each time the screen becomes visible again.
     */
    @Override
    public final void onStart() {
        super.onStart();
        AnimatorSet set = this.animatorSet;
        if (set == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("animatorSet");
        }
        set.start();
    }

    @Override
    public final void onStop() {
        super.onStop();
        AnimatorSet set = this.animatorSet;
        if (set == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("animatorSet");
        }

        set.cancel();
    }

    /**
     * Each touch is first reported to DetectTouchUtils, then dispatched normally, and the normal
     * result is returned.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("bolts", ev);
        return super.dispatchTouchEvent(ev);
    }
}
