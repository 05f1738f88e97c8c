/*
 * Shows a feedback screen with a vertical list of selectable feedback reasons, a submit button
 * that starts disabled, and a helper that hands an address, subject and body to an email app. The
 * support address and the reason list are chosen once, in the static initializer, from the
 * NetworkUtils variant flags, and onCreate loads that shared list into the adapter. A lazily built
 * subject uses the English app name. makeEmail launches its intent through startActivitySafely,
 * which reports the intent to BrandSafetyUtils before starting it. Every touch on the screen is
 * also reported to DetectTouchUtils before normal dispatch.
 */
package com.norsalix.art.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.ActionClickListener;
import com.ixvonix.lib.ActivityClickListener;
import com.ixvonix.lib.FeedbackListAdapter;
import com.ixvonix.lib.FeedbackReason;
import com.ixvonix.lib.FeedbackSelectionListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import com.ixvonix.lib.LazyUtils;
import kotlin.collections.CollectionsKt;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.StringFormatter;
import com.ixvonix.lib.ToastUtils;
import kotlin.jvm.functions.Function0;
import com.paint.by.numbers.color.fun.R;
import com.norsalix.art.view.RewardNotifyView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressLint("AppBundleLocaleChanges")
public final class FeedbackActivity extends BaseActivity {


    /**
     * Support address chosen by the variant chain in the static initializer and fixed for the life
     * of the loaded class.
     */
    @NotNull
    public static final String feedbackEmail;

    /**
     * Reason list shared by every instance and set once when the class loads; onCreate hands this
     * same list to the adapter.
     */
    @NotNull
    public static final List<FeedbackReason> feedbackReasons;
    /**
     * Views and adapter are assigned in onCreate, so they are unset until that method has run.
     */
    public RecyclerView rvList;
    public FeedbackListAdapter adapter;
    public AppCompatTextView tvSubmit;
    public RewardNotifyView rewardNotify;
    public AppCompatTextView tvRewardTotalCoinCount;

    /**
     * Computed on first access rather than in the constructor, because building it needs the
     * activity's resources, which are not usable until the activity has a context.
     */
    @NotNull
    public final Lazy subtitle;

    public FeedbackActivity() {
        super();
        // Mail subject built from the English app name.
        this.subtitle = LazyUtils.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                // Forcing English makes the subject read the same whatever the device language, so
                // mail from every locale gets the same subject.
                LocaleList localeList = new LocaleList(Locale.ENGLISH);
                // Copies the current configuration so changing its locale does not touch the
                // activity's own configuration.
                Configuration config = new Configuration(FeedbackActivity.this.getResources().getConfiguration());
                config.setLocales(localeList);
                // Strings from this derived context resolve against English resources; the
                // activity itself keeps its normal locale.
                Context localizedContext = FeedbackActivity.this.createConfigurationContext(config);
                String appName = localizedContext.getString(R.string.app_name);
                // Puts the English app name into the "%s Feedback" pattern to build the subject.
                String subject = StringFormatter.format(new Object[]{appName}, 1, "%s Feedback", "format(...)");
                return subject;
            }
        });
        
    }

    /**
     * Builds a SEND intent carrying the recipient, subject and body, restricted to email apps by a
     * selector, and shows a toast if it cannot be launched.
     */
    public final void makeEmail(String returnEmail, String subject, String message) {
        Intent selectorIntent = new Intent();
        selectorIntent.setAction("android.intent.action.SENDTO");
        // A SENDTO intent with a bare "mailto:" URI matches only apps that handle mail, so using
        // it as the selector keeps non-email share targets out of the choice.
        selectorIntent.setData(Uri.parse("mailto:"));
        Intent emailIntent = new Intent();
        emailIntent.setAction("android.intent.action.SEND");
        emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{returnEmail});
        emailIntent.putExtra("android.intent.extra.SUBJECT", subject);
        emailIntent.putExtra("android.intent.extra.TEXT", message);
        // The selector decides which apps may resolve the intent, while the outer SEND intent
        // still delivers the extras.
        emailIntent.setSelector(selectorIntent);

        // startActivitySafely passes on any exception from startActivity, such as no app resolving
        // the intent, so it is caught here.
        try {
            startActivitySafely(this, emailIntent);
        } catch (Exception e) {
            // Falls back to telling the user that no email app is available instead of letting the
            // failure crash the screen.
            ToastUtils.INSTANCE.makeText(this, R.string.toast_message_no_email_app, 0).show();
            
        }
        
    }

    /**
     * Binds the close button, the reason list, the submit button and the reward views, in the
     * order the later steps need them.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        View view = this.findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.iv_close)");
        ((AppCompatImageView) view).setOnClickListener(new ActivityClickListener(this, 12));
        view = this.findViewById(R.id.rv_item_list);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.rv_item_list)");
        this.rvList = (RecyclerView) view;
        RecyclerView listView = this.rvList;

        // Orientation 1 is vertical and the final false keeps normal top-to-bottom order.
        listView.setLayoutManager(new LinearLayoutManager(this, 1, false));


        this.adapter = new FeedbackListAdapter((Context) this);
        FeedbackListAdapter listAdapter = this.adapter;

        // The selection listener is attached before the adapter is set on the list, so it is
        // already in place when rows are first bound.
        listAdapter.selectionListener = new FeedbackSelectionListener(this);
        RecyclerView recyclerView = this.rvList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvList");
            throw null;
        }

        recyclerView.setAdapter(listAdapter);
        listAdapter = this.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        List<FeedbackReason> list = feedbackReasons;
        Intrinsics.checkNotNullParameter(list, "list");
        // Clears any previous selection before replacing the items, so no selection from an
        // earlier list carries over onto the new rows.
        listAdapter.selectedItems.clear();
        listAdapter.items = list;
        listAdapter.notifyDataSetChanged();
        view = this.findViewById(R.id.tv_submit);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_submit)");
        this.tvSubmit = (AppCompatTextView) view;
        view = this.tvSubmit;

        // Submit starts disabled; nothing in this method enables it.
        view.setEnabled(false);
        View submitView = this.tvSubmit;
        if (submitView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvSubmit");
            throw null;
        }

        submitView.setOnClickListener(new ActionClickListener(this, 14));
        view = this.findViewById(R.id.reward_notify);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.reward_notify)");
        this.rewardNotify = (RewardNotifyView) view;
        view = this.findViewById(R.id.tv_reward_total_coin_count);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_reward_total_coin_count)");
        this.tvRewardTotalCoinCount = (AppCompatTextView) view;
    }

    static {
        // Support address and feedback reasons depend on the app flavor.
        String email;
        // Flags are tested in order and the first matching branch wins. If isVariant1 is true, for
        // example, its address is used whatever the later flags say.
        if(NetworkUtils.isVariant1()) {
            email = "support.one@mail.example";
        } else if(NetworkUtils.isVariant2()) {
            email = "support.two@mail.example";
        } else if(NetworkUtils.isVariant3()) {
            email = "support.three@mail.example";
        } else if(NetworkUtils.isVariant4()) {
            email = "support.four@mail.example";
        } else if(!NetworkUtils.isVariant5() && !NetworkUtils.isVariant6()) {
            if(NetworkUtils.isVariant7()) {
                email = "support.two@mail.example";
            } else if(NetworkUtils.isVariant8()) {
                email = "support.three@mail.example";
            } else if(!NetworkUtils.isVariant9() && !NetworkUtils.isVariant10()) {
                if(!NetworkUtils.isVariant11() && !NetworkUtils.isVariant12()) {
                    if(NetworkUtils.isVariant13()) {
                        email = "support.five@mail.example";
                    } else if(NetworkUtils.isVariant14()) {
                        email = "support.three@mail.example";
                    } else if(!NetworkUtils.isVariant15() && !NetworkUtils.isVariant16() && !NetworkUtils.isVariant17()) {
                        if(NetworkUtils.isVariant18() || NetworkUtils.isVariant19()) {
                            email = "support.two@mail.example";
                        } else if(NetworkUtils.isVariant20()) {
                            email = "support.four@mail.example";
                        } else if(NetworkUtils.isVariant21() || NetworkUtils.isVariant22()) {
                            email = "support.two@mail.example";
                        } else if(!NetworkUtils.isVariant23() && !NetworkUtils.isVariant24()) {
                            if(NetworkUtils.isVariant25()) {
                                email = "";
                            } else if(!NetworkUtils.isVariant26() && !NetworkUtils.isVariant27()) {
                                if(!NetworkUtils.isVariant28() && !NetworkUtils.isVariant29()) {
                                    if(NetworkUtils.isVariant30()) {
                                        email = "support.six@mail.example";
                                    } else {
                                        email = "";
                                    }
                                } else {
                                    email = "support.three@mail.example";
                                }
                            } else {
                                email = "support.four@mail.example";
                            }
                        } else {
                            email = "support.three@mail.example";
                        }
                    } else {
                        email = "support.four@mail.example";
                    }
                } else {
                    email = "support.three@mail.example";
                }
            } else {
                email = "support.five@mail.example";
            }
        } else {
            email = "support.six@mail.example";
        }

        // Assigned once here; being static final, it cannot change after class loading.
        feedbackEmail = email;
        List<FeedbackReason> reasons;
        // This chain tests its flags in a different order from the address chain, for example
        // isVariant25 first here but late there. A build for which several flags are true can
        // therefore take its address and its reasons from different branches.
        if (NetworkUtils.isVariant25()) {
            reasons = CollectionsKt.listOf(new FeedbackReason[]{new FeedbackReason(R.string.feedback_pics_not_enough, false), new FeedbackReason(R.string.feedback_pics_not_attractive, false), new FeedbackReason(R.string.feedback_too_many_ads, false), new FeedbackReason(R.string.feedback_crash_anr, true), new FeedbackReason(R.string.feedback_others, true)});
        } else if (NetworkUtils.isVariant1()) {
            if (NetworkUtils.isVariant31()) {
                reasons = CollectionsKt.listOf(new FeedbackReason[]{new FeedbackReason(R.string.feedback_pics_not_enough, false), new FeedbackReason(R.string.feedback_pics_not_attractive, false), new FeedbackReason(R.string.feedback_too_many_ads, false), new FeedbackReason(R.string.feedback_ad_not_reward, true), new FeedbackReason(R.string.feedback_crash_anr, true), new FeedbackReason(R.string.feedback_jigsaw_pieces_missing, true), new FeedbackReason(R.string.feedback_others, true)});
            } else {
                reasons = CollectionsKt.listOf(new FeedbackReason[]{new FeedbackReason(R.string.feedback_pics_not_enough, false), new FeedbackReason(R.string.feedback_pics_not_attractive, false), new FeedbackReason(R.string.feedback_too_many_ads, false), new FeedbackReason(R.string.feedback_subscription_price_too_high, false), new FeedbackReason(R.string.feedback_ad_not_reward, true), new FeedbackReason(R.string.feedback_have_ad_after_subscribe, true), new FeedbackReason(R.string.feedback_crash_anr, true), new FeedbackReason(R.string.feedback_jigsaw_pieces_missing, true), new FeedbackReason(R.string.feedback_others, true)});
            }
        } else if (!NetworkUtils.isVariant6() && !NetworkUtils.isVariant7() && !NetworkUtils.isVariant11() && !NetworkUtils.isVariant12() && !NetworkUtils.isVariant10() && !NetworkUtils.isVariant9() && !NetworkUtils.isVariant15() && !NetworkUtils.isVariant14() && !NetworkUtils.isVariant19()) {
            // Built as a mutable list because a reason may be appended just below. The read-only
            // lists from listOf in the other branches are never added to.
            reasons = CollectionsKt.mutableListOf(new FeedbackReason[]{new FeedbackReason(R.string.feedback_pics_not_enough, false), new FeedbackReason(R.string.feedback_pics_not_attractive, false), new FeedbackReason(R.string.feedback_too_many_ads, false), new FeedbackReason(R.string.feedback_subscription_price_too_high, false), new FeedbackReason(R.string.feedback_ad_not_reward, true), new FeedbackReason(R.string.feedback_have_ad_after_subscribe, true), new FeedbackReason(R.string.feedback_crash_anr, true), new FeedbackReason(R.string.feedback_progress_cannot_save, true), new FeedbackReason(R.string.feedback_others, true)});
            // The promotional-pictures reason is added unless isVariant13 or isVariant8 is set.
            // With isVariant13 set, this branch keeps its nine reasons; otherwise it ends with
            // ten.
            if (!NetworkUtils.isVariant13() && !NetworkUtils.isVariant8()) {
                reasons.add(new FeedbackReason(R.string.feedback_no_promotional_pics, true));
            }
        } else {
            // Reached only when one of the flags excluded above is set. This list has eight
            // reasons and includes the promotional-pictures reason directly.
            reasons = CollectionsKt.listOf(new FeedbackReason[]{new FeedbackReason(R.string.feedback_pics_not_enough, false), new FeedbackReason(R.string.feedback_pics_not_attractive, false), new FeedbackReason(R.string.feedback_too_many_ads, false), new FeedbackReason(R.string.feedback_no_promotional_pics, true), new FeedbackReason(R.string.feedback_ad_not_reward_hint, true), new FeedbackReason(R.string.feedback_crash_anr, true), new FeedbackReason(R.string.feedback_progress_cannot_save, true), new FeedbackReason(R.string.feedback_others, true)});
        }

        // Like feedbackEmail, fixed for the life of the loaded class.
        feedbackReasons = reasons;
    }

    /**
     * Launches an intent from any context after logging the call and reporting the intent to
     * BrandSafetyUtils under the "bolts" tag.
     */
    public static void startActivitySafely(Context context, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns without starting anything or reporting to BrandSafetyUtils, though
        // the log line above has already been written.
        if(intent == null){return;}
            BrandSafetyUtils.detectAdClick(intent,"bolts");

        context.startActivity(intent);}

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        // Each touch event is reported before normal dispatch, and the return value of the normal
        // dispatch is passed back unchanged.
        DetectTouchUtils.activityOnTouch("bolts", ev);
        return super.dispatchTouchEvent(ev);}
}
