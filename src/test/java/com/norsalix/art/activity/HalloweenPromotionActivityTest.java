/*
 * Drives HalloweenPromotionActivity through real clicks: choosing a plan card, closing, and
 * subscribing against the billing client, whose static paid flag decides whether a purchase
 * succeeds. open builds the activity with a from extra and launch_task_list_activity set, so
 * closing starts PaintingTaskListActivity. The last test checks PromotionGate, whose answer
 * depends on the static promotionShown flag and on opening the screen with from first_open.
 */
package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import android.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.paint.by.numbers.color.fun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HalloweenPromotionActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private HalloweenPromotionActivity open(String from) {
        Intent intent = new Intent(context, HalloweenPromotionActivity.class)
                .putExtra("from", from).putExtra("launch_task_list_activity", true);
        // setup takes the activity through create, start and resume, so its views exist and
        // respond to clicks.
        return Robolectric.buildActivity(HalloweenPromotionActivity.class, intent).setup().get();
    }

    /** B04: tapping a plan card selects it; closing opens the main screen with the extras. */
    @Test
    public void selectsPlanAndOpensTaskListOnClose() {
        HalloweenPromotionActivity activity = open("settings");
        // Before any tap, the yearly plan content is expected to be visible.
        assertEquals(View.VISIBLE, activity.planContentYear.getVisibility());

        activity.findViewById(R.id.layout_plan_week).performClick();
        assertEquals(View.VISIBLE, activity.weeklyPlanSelected.getVisibility());
        assertEquals(View.VISIBLE, activity.planContentWeek.getVisibility());
        assertEquals(View.GONE, activity.tvSubscribeBtnDescription.getVisibility());
        assertEquals("$4.99", activity.tvWeeklyPlanPriceSelected.getText().toString());
        assertEquals("Renews every week. Cancel anytime.", activity.tvSubscribeRenewalDescription.getText().toString());
        // By this point a timestamp has been recorded under prefLastChristmasPromotionTimestamp.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).contains("prefLastChristmasPromotionTimestamp"));

        activity.findViewById(R.id.iv_close_btn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaintingTaskListActivity.class.getName(), next.getComponent().getClassName());
        // The from value is carried over from the promotion's own intent to the main screen.
        assertEquals("settings", next.getStringExtra("from"));
    }

    /** B04: subscribing leaves the screen open while the store answers unpaid, and closes it once paid. */
    @Test
    public void subscribeClosesOnlyWhenPaid() {
        HalloweenPromotionActivity activity = open("settings");
        // While unpaid, the click must leave the activity running.
        activity.findViewById(R.id.cl_subscribe_button).performClick();
        assertFalse(activity.isFinishing());
        // paid is a static flag on the billing client, so it is set back in finally to keep later
        // clicks and tests unpaid.
        BillingClient.paid = true;
        try {
            activity.findViewById(R.id.cl_subscribe_button).performClick();
        } finally {
            BillingClient.paid = false;
        }
        // Once paid, the activity finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /** B05: no launch-time promotion on a fresh install; on later launches until it was opened at launch. */
    @Test
    public void launchGateClosesOnceShownAtLaunch() {
        // On a fresh install the launch gate is expected to stay closed.
        assertFalse(HalloweenPromotionActivity.PromotionGate.shouldShowPromotion(context));
        HalloweenPromotionActivity.promotionShown = false; // a later launch, in a new process
        assertTrue(HalloweenPromotionActivity.PromotionGate.shouldShowPromotion(context));
        // Opening the screen from settings leaves the gate open; only opening it with from
        // first_open closes it.
        open("settings");
        assertTrue(HalloweenPromotionActivity.PromotionGate.shouldShowPromotion(context));
        open("first_open");
        assertFalse(HalloweenPromotionActivity.PromotionGate.shouldShowPromotion(context));
    }
}
