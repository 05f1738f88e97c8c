/*
 * Serves many screens with one View.OnClickListener, picking the action by an integer kind. Each
 * case casts the stored owner and arg to the types it expects, checks most of them for null, then
 * runs that screen's action. Most actions forward the click to a listener or coroutine on the
 * owner, start an activity, or dismiss a dialog, and many also record an analytics event from a
 * Bundle of string pairs. Activity launches go through the two static wrappers at the end, which
 * skip a null intent. Because onClick casts without checking types, the kind given to the int
 * constructor must match what owner and arg hold.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController$$ExternalSyntheticOutline0;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewpager.widget.ViewPager;

import com.paintColor.calendarview.weiget.CalendarView;
import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.CheckinEventHelper;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.BadgeEventGuideDialog;
import com.norsalix.art.activity.fragment.CardEventGuideDialog;
import com.norsalix.art.activity.fragment.CoverFinishSecondStep;
import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.activity.fragment.EasterEventFragment;
import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.activity.fragment.EventListFragment;
import com.norsalix.art.activity.fragment.LogoutDialogFragment;
import com.norsalix.art.activity.fragment.LuckyFlopDialogFragment;
import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.activity.fragment.PaintSettingsDialog;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.PuzzleUnlockDialog;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.Module;
import com.norsalix.art.model.NewsInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.ModuleListView;
import com.norsalix.art.view.SettingsAnimEffectItem;
import com.norsalix.art.view.TaskListView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.io.Serializable;
import java.util.HashSet;

public final class ClickHandler implements View.OnClickListener {
    // Selects which click action onClick performs.
    public final int kind;
    /**
     * The object the case acts on. In most cases this is the enclosing screen or holder, checked
     * under the label "this$0". In kinds 1, 8, 9, 10 and 20 it holds the captured view, activity,
     * task or item instead, and in kind 9 it may be null.
     */
    public final Object owner;
    /**
     * The value captured for the case, such as an event id, an activity or an item. In kinds 1, 8,
     * 9, 10 and 20 it holds the screen object instead. Kinds 3, 18, 19 and the default never pass
     * it to RuntimeChecks.
     */
    public final Object arg;

    /**
     * A kind whose case expects other types fails with ClassCastException when the view is
     * clicked, not when the handler is built. Kinds 0 to 20 each have their own case, and any
     * other value goes to the default transfer-cancel branch.
     */
    public ClickHandler(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        // Every path in every case ends in a return or a throw, so no case falls through into the
        // next one.
        switch (this.kind) {
            case 0:
                CardEventActivity cardEventActivity = (CardEventActivity) this.owner;
                String eventId = (String) this.arg;
                String currentEventKey = CardEventActivity.currentEventKey;
                RuntimeChecks.checkNotNullParameter(cardEventActivity, "this$0");
                RuntimeChecks.checkNotNullParameter(eventId, "$eventId");
                // The click is ignored while backBlocked is set. Otherwise a CardEventCoroutine
                // for this event id runs in the activity's lifecycleScope, which AndroidX cancels
                // when the activity is destroyed.
                if (!cardEventActivity.backBlocked) {
                    CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope(cardEventActivity), null, 0, new CardEventCoroutine(cardEventActivity, eventId, null), 3);
                    return;
                }
                return;
            case 1:
                View itemView = (View) this.owner;
                CheckinEventHelper checkinHelper = (CheckinEventHelper) this.arg;
                kotlin.Triple<Integer, Integer, Integer> dateTriple = CheckinEventHelper.Companion.getDateTriple();
                RuntimeChecks.checkNotNullParameter(itemView, "$itemView");
                RuntimeChecks.checkNotNullParameter(checkinHelper, "this$0");
                // State is loaded through the item view's context, so the view must still have
                // one. The loaded result is passed to update before the click is logged with
                // button set to check.
                Context context = itemView.getContext();
                RuntimeChecks.checkNotNullExpressionValue(context, "itemView.context");
                checkinHelper.update(CheckinEventHelper.Companion.load(context));
                Analytics.instance.logEvent(BundleFactory.of("button", "check"), "CheckinEvent_onClick");
                return;
            case 2:
                BadgeEventGuideDialog badgeGuideDialog = (BadgeEventGuideDialog) this.owner;
                String badgeEventId = (String) this.arg;
                int badgeGuideCode = BadgeEventGuideDialog.REQUEST_CODE;
                RuntimeChecks.checkNotNullParameter(badgeGuideDialog, "this$0");
                RuntimeChecks.checkNotNullParameter(badgeEventId, "$id");
                BadgeEventGuideDialog.Listener badgeGuideListener = badgeGuideDialog.listener;
                // The listener is optional. With none set, the dialog still closes and the click
                // is still logged.
                if (badgeGuideListener != null) {
                    badgeGuideListener.onGoClick();
                }
                // dismissAllowingStateLoss lets the dialog close even after the host has saved its
                // state, though that dismissal is then not restored.
                badgeGuideDialog.dismissAllowingStateLoss();
                // The analytics bundle comes from the button/go and eventKey/id pairs passed to
                // the helper.
                Analytics.instance.logEvent(CredentialProviderBeginSignInController$$ExternalSyntheticOutline0.m("button", "go", "eventKey", badgeEventId), "BadgeEvent_GuideDialog_onClick");
                return;
            case 3:
                DailyCalendarGuideDialog calendarGuideDialog = (DailyCalendarGuideDialog) this.owner;
                ViewPager calendarView = (CalendarView) this.arg;
                boolean calendarGuideShowing = DailyCalendarGuideDialog.isShowing;
                RuntimeChecks.checkNotNullParameter(calendarGuideDialog, "this$0");
                // The tap is logged before the check below, so taps that cannot advance the pager
                // are counted too.
                Analytics.instance.logEvent(BundleFactory.of("button", "Page"), "Daily_Calendar_GuideDialog_onClick");
                // The pager moves forward one animated page only while the shown month is behind
                // today's field 2 or the shown year is behind today's field 1. For example,
                // shownMonth 3 with field 2 at 5 gives 4 <= 5 and advances, while shownMonth 5 in
                // the same year gives 6 <= 5, which is false, so the page stays.
                if (calendarGuideDialog.shownMonth + 1 <= calendarGuideDialog.today.get(2) || calendarGuideDialog.shownYear < calendarGuideDialog.today.get(1)) {
                    calendarView.setCurrentItem(calendarView.getCurrentItem() + 1, true);
                    return;
                }
                return;
            case 4:
                CardEventGuideDialog cardGuideDialog = (CardEventGuideDialog) this.owner;
                CardEventInfo cardEventInfo = (CardEventInfo) this.arg;
                int cardGuideCode = CardEventGuideDialog.REQUEST_CODE;
                RuntimeChecks.checkNotNullParameter(cardGuideDialog, "this$0");
                RuntimeChecks.checkNotNullParameter(cardEventInfo, "$eventInfo");
                CardEventGuideDialog.Listener cardGuideListener = cardGuideDialog.listener;
                // This matches kind 2, except that the event key is read from the CardEventInfo
                // instead of a captured string.
                if (cardGuideListener != null) {
                    cardGuideListener.onGoClick();
                }
                cardGuideDialog.dismissAllowingStateLoss();
                Bundle cardGuideBundle = BundleFactory.of("button", "go");
                cardGuideBundle.putString("eventKey", cardEventInfo.getId());
                Analytics.instance.logEvent(cardGuideBundle, "CardEvent_GuideDialog_onClick");
                return;
            case 5:
                EasterEventFragment easterFragment = (EasterEventFragment) this.owner;
                FragmentActivity easterActivity = (FragmentActivity) this.arg;
                String easterTag = EasterEventFragment.TAG;
                RuntimeChecks.checkNotNullParameter(easterFragment, "this$0");
                RuntimeChecks.checkNotNullParameter(easterActivity, "$parentActivity");
                int taskListCode = PaintingTaskListActivity.REQUEST_CODE;
                FirebaseRemoteConfigManager.Companion remoteConfigCompanion = FirebaseRemoteConfigManager.companion;
                // The task list opened is the one whose key the remote config gives for the Easter
                // event. The fragment, not the activity, starts it, through the wrapper that skips
                // a null intent.
                safedkStartActivity(easterFragment, PaintingTaskListActivity.createIntent(easterActivity, FirebaseRemoteConfigManager.Companion.getInstance(easterActivity).getEasterEventKey()));
                Analytics.Companion.logEventDefault(Analytics.instance, "EasterEvent_GO_onClick");
                return;
            case 6:
                EventFragment eventPageFragment = (EventFragment) this.owner;
                EventItem eventItem = (EventItem) this.arg;
                String eventPageTag = EventFragment.TAG;
                RuntimeChecks.checkNotNullParameter(eventPageFragment, "this$0");
                RuntimeChecks.checkNotNullParameter(eventItem, "$event");
                // openItem gets "event" as its source label. The logged bundle always sets type to
                // card and from to latest, whichever event is clicked here.
                eventPageFragment.openItem(eventItem, "event");
                Bundle eventBundle = new Bundle();
                eventBundle.putString("eventKey", eventItem.getId());
                eventBundle.putString("type", "card");
                eventBundle.putString("from", "latest");
                Analytics.instance.logEvent(eventBundle, "EventPage_Event_onClick");
                return;
            case 7:
                MyWorksFragment myWorksFragment = (MyWorksFragment) this.owner;
                FragmentActivity myWorksActivity = (FragmentActivity) this.arg;
                String myWorksTag = MyWorksFragment.TAG;
                RuntimeChecks.checkNotNullParameter(myWorksFragment, "this$0");
                RuntimeChecks.checkNotNullParameter(myWorksActivity, "$parentActivity");
                int achievementCode = AchievementActivity.REQUEST_CODE;
                Intent achievementIntent = new Intent(myWorksActivity, AchievementActivity.class);
                // The achievement type extra is put with a null value, so the intent carries the
                // key with no type.
                achievementIntent.putExtra("key_achievement_type", (Serializable) null);
                safedkStartActivity(myWorksFragment, achievementIntent);
                Analytics.Companion.logEventDefault(Analytics.instance, "MyWorks_Honor_onClick");
                return;
            case 8:
                FragmentActivity logoutActivity = (FragmentActivity) this.owner;
                LogoutDialogFragment logoutDialog = (LogoutDialogFragment) this.arg;
                int logoutCode = LogoutDialogFragment.REQUEST_CODE;
                RuntimeChecks.checkNotNullParameter(logoutActivity, "$parentActivity");
                RuntimeChecks.checkNotNullParameter(logoutDialog, "this$0");
                // The sync state is written before the log-in observer is attached. The observer
                // keeps a reference to the dialog, which is dismissed right after.
                SaveSyncManager.setLastSyncState(logoutActivity, "LOGGING_OUT");
                SaveSyncManager.observeLogInState(logoutActivity, new LogoutDialogFragment.LogoutObserver(logoutDialog));
                logoutDialog.dismissAllowingStateLoss();
                Bundle logoutBundle = BundleFactory.of("btn", "confirm");
                // The dialog's source is logged under "from" together with the confirm button.
                logoutBundle.putString("from", logoutDialog.getSource());
                Analytics.instance.logEvent(logoutBundle, "Logout_Window_onClick");
                return;
            case 9:
                PaintingTaskBrief flopTask = (PaintingTaskBrief) this.owner;
                LuckyFlopDialogFragment luckyFlopDialog = (LuckyFlopDialogFragment) this.arg;
                int luckyFlopCode = LuckyFlopDialogFragment.DEFAULT_FLAG;
                RuntimeChecks.checkNotNullParameter(luckyFlopDialog, "this$0");
                // A null task is handled like an ordinary card. It logs the ordinary and reward
                // events and then reaches the plain dismiss below.
                if (flopTask != null && flopTask.isRare()) {
                    Bundle rareBundle = BundleFactory.of("button", "go");
                    Analytics.instance.logEvent(rareBundle, "Discover_Flop_Result_RareCard_onCreate");
                } else {
                    Bundle ordinaryBundle = BundleFactory.of("button", "go");
                    Analytics.instance.logEvent(ordinaryBundle, "Discover_Flop_OrdinaryCard_onCreate");
                    Bundle rewardBundle = new Bundle();
                    rewardBundle.putString("button", "go");
                    Analytics.instance.logEvent(rewardBundle, "Discover_Flop_RewardCard_onClick");
                }
                // The task is opened only when the dialog's parent fragment is a DiscoverFragment.
                // On that path the dialog is not dismissed here; instead the loading view and a
                // CoverFinishSecondStep built from the dialog are passed along.
                if (flopTask != null) {
                    Fragment parentFragment = luckyFlopDialog.getParentFragment();
                    DiscoverFragment discoverFragment = null;
                    if (parentFragment instanceof DiscoverFragment) {
                        discoverFragment = (DiscoverFragment) parentFragment;
                    }
                    if (discoverFragment != null) {
                        DialogLuckyFlopLayoutBinding flopBinding = luckyFlopDialog.binding;
                        // binding must be set by the time of the click. If it is null, the
                        // RuntimeChecks helper is called, and the throw null after it stops the
                        // branch with a NullPointerException if the helper returns.
                        if (flopBinding != null) {
                            discoverFragment.onTaskItemClick(flopTask, "luckyFlop", flopBinding.loading, new CoverFinishSecondStep(luckyFlopDialog));
                            return;
                        } else {
                            RuntimeChecks.throwUninitializedProperty("binding");
                            throw null;
                        }
                    }
                }
                // Reached for a null task or when the parent is not a DiscoverFragment.
                luckyFlopDialog.dismissAllowingStateLoss();
                return;
            case 10:
                FragmentActivity libraryActivity = (FragmentActivity) this.owner;
                PaintingTaskListContainerFragment libraryFragment = (PaintingTaskListContainerFragment) this.arg;
                String libraryTag = PaintingTaskListContainerFragment.TAG;
                RuntimeChecks.checkNotNullParameter(libraryActivity, "$parentActivity");
                RuntimeChecks.checkNotNullParameter(libraryFragment, "this$0");
                int promotionCode = ChristmasPromotionActivity.DEFAULT_CODE;
                // This launches for a result with request code 101 from the container fragment, so
                // the result comes back to that fragment. The factory's other arguments are passed
                // as written.
                safedkStartActivityForResult(libraryFragment, ChristmasPromotionActivity.LaunchIntentFactory.createIntent(libraryActivity, false, null, null, "main", 56), 101);
                Analytics.Companion.logEventDefault(Analytics.instance, "library_store_onClick");
                return;
            case 11:
                PuzzleUnlockDialog unlockDialog = (PuzzleUnlockDialog) this.owner;
                String puzzleEventId = (String) this.arg;
                int unlockCode = PuzzleUnlockDialog.REQUEST_CODE;
                RuntimeChecks.checkNotNullParameter(unlockDialog, "this$0");
                RuntimeChecks.checkNotNullParameter(puzzleEventId, "$id");
                // Only the event key goes into the bundle, and it is logged before the dialog is
                // dismissed.
                Bundle unlockBundle = BundleFactory.of("eventKey", puzzleEventId);
                Analytics.instance.logEvent(unlockBundle, "PuzzleEvent_UnlockDialog_onClick");
                unlockDialog.dismissAllowingStateLoss();
                return;
            case 12:
                PaintSettingsDialog settingsDialog = (PaintSettingsDialog) this.owner;
                FragmentActivity settingsActivity = (FragmentActivity) this.arg;
                int settingsCode = PaintSettingsDialog.REQUEST_CODE;
                RuntimeChecks.checkNotNullParameter(settingsDialog, "this$0");
                RuntimeChecks.checkNotNullParameter(settingsActivity, "$parentActivity");
                SettingsAnimEffectItem effectItem = null;
                // Only taps on a SettingsAnimEffectItem do anything; any other view makes this
                // case a no-op. The tapped item is selected in the dialog, its effect is stored
                // under prefAnimEffectThumbnail, and settingsChanged is set.
                if (view instanceof SettingsAnimEffectItem) {
                    effectItem = (SettingsAnimEffectItem) view;
                }
                if (effectItem != null) {
                    settingsDialog.animEffectSelector.select((SettingsAnimEffectItem) view);
                    PrefUtils.put(settingsActivity, "prefAnimEffectThumbnail", effectItem.getAnimEffect());
                    settingsDialog.settingsChanged = true;
                    Bundle settingsBundle = BundleFactory.of("btn_text", "animation");
                    Analytics.instance.logEvent(settingsBundle, "PaintingTaskActivity_SetWindow_onClick");
                    return;
                }
                return;
            case 13:
                EventListFragment eventListFragment = (EventListFragment) this.owner;
                EventItem clickedEvent = (EventItem) this.arg;
                RuntimeChecks.checkNotNullParameter(eventListFragment, "this$0");
                RuntimeChecks.checkNotNullParameter(clickedEvent, "$item");
                // With no listener the click is dropped silently and nothing is logged. Kinds 15
                // to 18 behave the same way.
                EventListFragment.OnEventClickListener eventClickListener = eventListFragment.eventClickListener;
                if (eventClickListener != null) {
                    eventClickListener.onEventClick(clickedEvent);
                    return;
                }
                return;
            case 14:
                BadgeDetailFragment badgeDetailFragment = (BadgeDetailFragment) this.owner;
                BadgeInfo badgeInfo = (BadgeInfo) this.arg;
                int badgeDetailCode = BadgeDetailFragment.REQUEST_CODE;
                RuntimeChecks.checkNotNullParameter(badgeDetailFragment, "this$0");
                RuntimeChecks.checkNotNullParameter(badgeInfo, "$badgeInfo");
                BadgeDetail.Listener badgeListener = badgeDetailFragment.listener;
                if (badgeListener != null) {
                    badgeListener.onHintReward(badgeInfo.hintReward);
                }
                Bundle badgeBundle = BundleFactory.of("button", "hint_reward");
                badgeBundle.putString("badgeKey", badgeDetailFragment.badgeKey);
                Analytics.instance.logEvent(badgeBundle, "BadgeDetailPage_Button_onClick");
                return;
            case 15:
                TaskGridAdapter.TaskViewHolder largeHolder = (TaskGridAdapter.LargeTaskViewHolder) this.owner;
                PaintingTaskBrief largeTask = (PaintingTaskBrief) this.arg;
                int largeLayoutId = TaskGridAdapter.LargeTaskViewHolder.LAYOUT_ID;
                RuntimeChecks.checkNotNullParameter(largeHolder, "this$0");
                RuntimeChecks.checkNotNullParameter(largeTask, "$taskBrief");
                // Kinds 15 and 16 differ only in the holder subclass they cast to. Both forward
                // the task to the holder's listener.
                TaskGridAdapter.TaskViewHolder.Listener largeListener = largeHolder.listener;
                if (largeListener != null) {
                    largeListener.onTaskClick(largeTask);
                    return;
                }
                return;
            case 16:
                TaskGridAdapter.TaskViewHolder smallHolder = (TaskGridAdapter.SmallTaskViewHolder) this.owner;
                PaintingTaskBrief smallTask = (PaintingTaskBrief) this.arg;
                int smallLayoutId = TaskGridAdapter.SmallTaskViewHolder.LAYOUT_ID;
                RuntimeChecks.checkNotNullParameter(smallHolder, "this$0");
                RuntimeChecks.checkNotNullParameter(smallTask, "$taskBrief");
                TaskGridAdapter.TaskViewHolder.Listener smallListener = smallHolder.listener;
                if (smallListener != null) {
                    smallListener.onTaskClick(smallTask);
                    return;
                }
                return;
            case 17:
                TaskListView.TaskViewHolder taskViewHolder = (TaskListView.TaskViewHolder) this.owner;
                PaintingTaskBrief taskBrief = (PaintingTaskBrief) this.arg;
                int taskLayoutId = TaskListView.TaskViewHolder.LAYOUT_ID;
                RuntimeChecks.checkNotNullParameter(taskViewHolder, "this$0");
                RuntimeChecks.checkNotNullParameter(taskBrief, "$taskBrief");
                // This holder's listener is a TaskListView.OnTaskClickListener, not the
                // TaskGridAdapter listener used by kinds 15 and 16.
                TaskListView.OnTaskClickListener taskClickListener = taskViewHolder.listener;
                if (taskClickListener != null) {
                    taskClickListener.onTaskClick(taskBrief);
                    return;
                }
                return;
            case 18:
                KeywordAdapter.KeywordViewHolder keywordHolder = (KeywordAdapter.KeywordViewHolder) this.owner;
                String keyword = (String) this.arg;
                int keywordLayoutId = KeywordAdapter.KeywordViewHolder.LAYOUT_ID;
                RuntimeChecks.checkNotNullParameter(keywordHolder, "this$0");
                // The keyword is forwarded without a null check, so a null keyword reaches the
                // listener unchanged.
                KeywordAdapter.KeywordViewHolder.OnKeywordClickListener keywordListener = keywordHolder.listener;
                if (keywordListener != null) {
                    keywordListener.onKeywordClick(keyword);
                    return;
                }
                return;
            case 19:
                ModuleListView.ModuleViewHolder moduleHolder = (ModuleListView.ModuleViewHolder) this.owner;
                ModuleListView.HintViewListener hintViewListener = (ModuleListView.HintViewListener) this.arg;
                int moduleLayoutId = ModuleListView.ModuleViewHolder.LAYOUT_ID;
                RuntimeChecks.checkNotNullParameter(moduleHolder, "this$0");
                // Both the holder's current module and the listener stored in arg must be
                // non-null; otherwise the click does nothing.
                Module module = moduleHolder.module;
                if (module != null && hintViewListener != null) {
                    hintViewListener.onModuleClick(module);
                    return;
                }
                return;
            case 20:
                NewsInfo newsInfo = (NewsInfo) this.owner;
                NewsDiffCallbacks newsDiffCallbacks = (NewsDiffCallbacks) this.arg;
                DiffUtil.ItemCallback itemCallback = NewsDiffCallbacks.DIFF_CALLBACK;
                RuntimeChecks.checkNotNullParameter(newsInfo, "$item");
                RuntimeChecks.checkNotNullParameter(newsDiffCallbacks, "this$0");
                // Items whose id equals "invalid_id" ignore clicks, with no callback and no log.
                // postClickListener is called with no argument and no null check, so it must
                // already be set.
                if (!RuntimeChecks.areEqual(newsInfo.getId(), "invalid_id")) {
                    newsDiffCallbacks.postClickListener.onPostClick();
                    Bundle newsBundle = new Bundle();
                    newsBundle.putString("PostKey", newsInfo.getId());
                    Analytics.instance.logEvent(newsBundle, "Newspage_post_onClick");
                    return;
                }
                return;
            default:
                // Reached from the second constructor, which sets kind 21, and from any other kind
                // outside 0 to 20.
                String transferId = (String) this.arg;
                PaintingTaskListAdapter.TransferViewHolder transferViewHolder = (PaintingTaskListAdapter.TransferViewHolder) this.owner;
                int transferLayoutId = PaintingTaskListAdapter.TransferViewHolder.NONE;
                RuntimeChecks.checkNotNullParameter(transferViewHolder, "this$0");
                // The transfer id is added to the stored cancel set, and the set is written back
                // before the listener is notified. Adding an id that is already present leaves the
                // set unchanged.
                HashSet cancelList = PrefUtils.getStringSet(AppHolder.application, "prefTransferCancelList");
                cancelList.add(transferId);
                PrefUtils.putStringSet(AppHolder.application, "prefTransferCancelList", cancelList);
                PaintingTaskListAdapter.TaskActionListener taskActionListener = transferViewHolder.listener;
                if (taskActionListener != null) {
                    taskActionListener.onTransferCancel();
                    return;
                }
                return;
        }
    }

    /**
     * Builds the transfer-cancel handler. Kind 21 has no case of its own, so onClick takes the
     * default branch.
     */
    public ClickHandler(String transferId, PaintingTaskListAdapter.TransferViewHolder transferViewHolder) {
        kind = 21;
        arg = transferId;
        this.owner = transferViewHolder;
    }

    // SafeDK wrapper: logs the call, skips a null intent and reports it before starting.
    public static void safedkStartActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        // The log line runs even when the intent is null and nothing is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        // Starting from the fragment delivers the result to that fragment's onActivityResult with
        // this request code.
        fragment.startActivityForResult(intent, requestCode);
    }

    // SafeDK wrapper: logs the call, skips a null intent and reports it before starting.
    public static void safedkStartActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivity(intent);
    }
}
