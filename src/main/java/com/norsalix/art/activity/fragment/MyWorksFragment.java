/*
 * Hosts the My Works screen: a pager of task-list pages with a matching tab row, an account area
 * with separate not-logged-in, syncing, synced and logging-out panels, an achievement badge strip
 * and a floating ad ticket counter. onViewCreated binds every view, sets click listeners and
 * registers LiveData observers. Those observers come from view models scoped to this fragment,
 * plus an ad ticket model scoped to the activity. Page changes call selectTab and
 * updateScrollToTopButton so the tab row and scroll button follow the visible page. Sign-in
 * results arrive in onActivityResult and go to LoginCallback or SyncCallback, which finish by
 * calling startLogin or startSync.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.ixvonix.lib.AccountClickListener;
import com.ixvonix.lib.AchievementBadgeAdapter;
import com.ixvonix.lib.AchievementListObserver;
import com.ixvonix.lib.AchievementListViewModel;
import com.ixvonix.lib.AchievementListViewModelFactory;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.AdTicketViewModelFactory;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AndroidUtils;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.BaseFragment;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.ClickHandler;
import com.ixvonix.lib.ClickRouter;
import com.ixvonix.lib.LogInClickListener;
import com.ixvonix.lib.LogInManager;
import com.ixvonix.lib.LogInStateObserver;
import com.ixvonix.lib.LogInViewModel;
import com.ixvonix.lib.LogInViewModelFactory;
import com.ixvonix.lib.MyWorksActionListener;
import com.ixvonix.lib.MyWorksClickListener;
import com.ixvonix.lib.MyWorksObserver;
import com.ixvonix.lib.MyWorksViewModel;
import com.ixvonix.lib.MyWorksViewModelFactory;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.NewFeatureClickListener;
import com.ixvonix.lib.PrefUtils;
import com.ixvonix.lib.ResourceLookup;
import com.ixvonix.lib.SaveSyncManager;
import com.ixvonix.lib.SettingsClickListener;
import com.ixvonix.lib.StyleableAttrs;
import com.ixvonix.lib.SyncDataCallback;
import com.ixvonix.lib.SyncProgressHolder;
import com.ixvonix.lib.TabClickListener;
import com.ixvonix.lib.TabStateView;
import com.ixvonix.lib.TaskDataManager;
import com.ixvonix.lib.TypefaceManager;
import com.ixvonix.lib.UploadDataCallback;
import com.ixvonix.lib.ViewLookup;
import com.paint.by.numbers.color.fun.R;
import com.norsalix.art.view.CustomViewPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MyWorksFragment extends BaseFragment {

    /**
     * Log tag used by the device-check callbacks when they report a failure.
     */
    public static final String TAG = MyWorksFragment.class.getSimpleName();

    /**
     * Pager holding the My Works pages. Its current item decides which list scrollToTop and
     * updateScrollToTopButton read, and onDestroyView clears its adapter.
     */
    public ViewPager pager;
    /**
     * Rebuilt on every onViewCreated, and it carries the fullscreen and scroll-to-top callbacks
     * set there.
     */
    public MyWorksPagerAdapter pagerAdapter;

    public ConstraintLayout clTabInProgress;
    public AppCompatTextView tvTabInProgressLabel;
    public ConstraintLayout clTabDone;
    public AppCompatTextView tvTabDoneLabel;
    /**
     * Done count label; it gets no setSelected call in selectTab, and showSyncingState makes it
     * visible.
     */
    public AppCompatTextView tvTabDoneCount;
    /**
     * Dim overlay shown only while a pager item is in fullscreen mode. The tab-row overlay below
     * is found by name and may be missing from the layout.
     */
    @Nullable
    public View notHighlightArea;
    @Nullable
    public View notHighlightAreaTab;
    public ConstraintLayout clTabCollection;
    public AppCompatTextView tvTabCollectionLabel;
    public ConstraintLayout clTabUpload;
    public AppCompatTextView tvTabUploadLabel;

    public View vTopView;
    public View vTopSpace;

    /**
     * Scroll-to-top button; updateScrollToTopButton shows it in place of ivNew, and scrollToTop
     * hides it again.
     */
    public AppCompatImageView ivScrollToTop;
    @Nullable
    public AppCompatTextView tvFloatingAdTicketCount;

    @Nullable
    public CardView cardAdTicket;
    @Nullable
    public AppCompatImageView ivNew;
    @Nullable
    public ViewGroup clContainer;
    @Nullable
    public AppCompatImageView ivAccountImage;
    @Nullable
    public AppCompatTextView tvClickToSync;
    /**
     * The account panels below are bound only when SaveSyncManager.isLogInEnabled() is true, so
     * every use checks them for null. showSyncingState and showSyncedAccount each make one panel
     * visible and set the other three INVISIBLE.
     */
    @Nullable
    public LinearLayout llNotLogIn;
    @Nullable
    public LinearLayout llLogInSyncing;
    @Nullable
    public AppCompatTextView tvSyncingAccountName;
    @Nullable
    public AppCompatTextView tvSyncingDescription;
    @Nullable
    public ConstraintLayout clLogInSynced;
    @Nullable
    public AppCompatTextView tvSyncedAccountName;
    @Nullable
    public AppCompatTextView tvSyncedFinishedPicturesValue;
    @Nullable
    public AppCompatTextView tvSyncedBadgeCount;
    @Nullable
    public AppCompatTextView tvSyncedBadgeCountValue;
    @Nullable
    public AppCompatTextView tvSyncedLastSyncTime;
    @Nullable
    public AppCompatTextView tvSyncedLastSyncTimeValue;
    @Nullable
    public LinearLayout llLogInLoggingOut;
    @Nullable
    public AppCompatTextView tvLoggingOutAccountName;

    @Nullable
    public ConstraintLayout clAchievementBadgeList;
    @Nullable
    public RecyclerView rvAchievementBadge;
    /**
     * Badge adapter whose item clicks go through AchievementClickListener to AchievementActivity.
     */
    @Nullable
    public AchievementBadgeAdapter achievementAdapter;

    /**
     * Widget entry view, found by name only when NetworkUtils.hasWidgetPage(). It is hidden once
     * the prefIsOpenWidgetPage preference reads true.
     */
    @Nullable
    public View viewWidget;

    /**
     * State source for this screen, kept in this fragment's view model store and observed through
     * MyWorksObserver.
     */
    public MyWorksViewModel mainViewModel;
    /**
     * Scoped to the activity rather than this fragment, so other fragments of the same activity
     * share its ticket count and ad state. It is assigned only when AppConfig.enableAdTicket is
     * true.
     */
    public AdTicketViewModel adTicketViewModel;
    @Nullable
    public LogInViewModel logInViewModel;

    /**
     * Optional hook that receives each fullscreen-mode change from the pager callback; the call is
     * skipped while it is null.
     */
    @Nullable
    public Function1<? super Boolean, Unit> onLoginStateChanged;

    /**
     * SyncCallback clears this once the sign-in result has been handled, whether handling
     * succeeded or failed.
     */
    public boolean isSyncing;

    /**
     * Merges saved data through SaveSyncManager.syncAllData, with progress reported to an
     * UploadDataCallback. sameDevice is true for the same-device outcome of the device check and
     * false for another device. Nothing happens once the fragment is detached, because the
     * activity is required as the context.
     */
    public static final void startSync(final MyWorksFragment fragment, boolean sameDevice) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }

        SaveSyncManager.syncAllData(activity, new UploadDataCallback(activity, fragment), sameDevice);
    }

    /**
     * Used for a first login: calls uploadAllDataToOnline rather than syncAllData. Like startSync,
     * it does nothing when the fragment has no activity.
     */
    public static final void startLogin(final MyWorksFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        SaveSyncManager.uploadAllDataToOnline(activity, new UploadDataCallback(activity, fragment));
    }

    /**
     * Highlights the tab at tabIndex, where 0 to 3 follow pager positions (in progress, done,
     * collection, upload), and any other value leaves every tab unselected. The indicators are
     * refreshed after the setSelected calls, because toggleTabIndicator reads the selected state
     * those calls just wrote.
     */
    public final void selectTab(int tabIndex) {
        clTabInProgress.setSelected(tabIndex == 0);
        clTabDone.setSelected(tabIndex == 1);
        clTabCollection.setSelected(tabIndex == 2);
        clTabUpload.setSelected(tabIndex == 3);
        tvTabInProgressLabel.setSelected(tabIndex == 0);
        tvTabDoneLabel.setSelected(tabIndex == 1);
        tvTabCollectionLabel.setSelected(tabIndex == 2);
        tvTabUploadLabel.setSelected(tabIndex == 3);

        TabStateView indicator;

        indicator = tvTabInProgressLabel instanceof TabStateView ? (TabStateView) tvTabInProgressLabel : null;
        if (indicator != null) toggleTabIndicator(indicator);
        indicator = tvTabDoneLabel instanceof TabStateView ? (TabStateView) tvTabDoneLabel : null;
        if (indicator != null) toggleTabIndicator(indicator);
        // tvTabDoneCount has no setSelected call here. Its indicator therefore follows the
        // selected state the view already holds, such as one a selected parent passes down through
        // ViewGroup.setSelected.
        indicator = tvTabDoneCount instanceof TabStateView ? (TabStateView) tvTabDoneCount : null;
        if (indicator != null) toggleTabIndicator(indicator);
        indicator = tvTabCollectionLabel instanceof TabStateView ? (TabStateView) tvTabCollectionLabel : null;
        if (indicator != null) toggleTabIndicator(indicator);
        indicator = tvTabUploadLabel instanceof TabStateView ? (TabStateView) tvTabUploadLabel : null;
        if (indicator != null) toggleTabIndicator(indicator);

        // Labels change font only when NetworkUtils.tabTextStyleEnabled holds true. Otherwise they
        // keep whatever typeface they already have.
        if ((Boolean) NetworkUtils.tabTextStyleEnabled.getValue()) {
            setTabTextStyle(tvTabInProgressLabel, tabIndex == 0);
            setTabTextStyle(tvTabDoneLabel, tabIndex == 1);
            setTabTextStyle(tvTabCollectionLabel, tabIndex == 2);
            setTabTextStyle(tvTabUploadLabel, tabIndex == 3);
        }
    }

    /**
     * Passes a view's current selected state to its TabStateView callbacks, so it has to run after
     * setSelected.
     */
    public static void toggleTabIndicator(TabStateView indicator) {
        if (indicator.isSelected()) {
            indicator.onTabSelected();
        } else {
            indicator.onTabUnselected();
        }
    }

    /**
     * A selected tab gets Roboto-Medium on the medium and Roboto font flavors and the platform
     * bold face on other flavors. An unselected tab takes its family and style from the
     * MineTabDefaultStyle text appearance. With no context, as after detach, an unselected label
     * keeps its current typeface.
     */
    public final void setTabTextStyle(AppCompatTextView tabView, boolean selected) {
        if (selected) {
            Typeface typeface;
            if (NetworkUtils.isMediumFontFlavor() || NetworkUtils.isRobotoFontFlavor()) {
                typeface = TypefaceManager.Companion.getTypeface(tabView.getContext(), "Roboto-Medium.ttf");
            } else {
                typeface = Typeface.DEFAULT_BOLD;
            }
            tabView.setTypeface(typeface);
        } else {
            Context context = getContext();
            TypedArray ta = null;
            if (context != null) {
                ta = context.obtainStyledAttributes(R.style.MineTabDefaultStyle, StyleableAttrs.TextAppearance);
            }
            if (ta != null) {
                // Typeface.create takes a family name and a style, both read from the attribute
                // array here. The style falls back to 0, Typeface.NORMAL, when the attribute is
                // unset.
                tabView.setTypeface(Typeface.create(ta.getString(10), ta.getInt(2, 0)));
            }
            // A TypedArray has to be recycled after use so the framework can reuse it.
            if (ta != null) ta.recycle();
        }
    }

    /**
     * Shows the not-logged-in panel with both account names cleared, hides the other panels and
     * the click-to-sync hint, and shows the done count. It returns early when that panel is
     * already VISIBLE (value 0), so repeated calls neither reset the views nor log
     * Login_MyWorkButton_onCreate again.
     */
    public final void showSyncingState() {
        if (llNotLogIn == null || llNotLogIn.getVisibility() != 0) {
            loadAccountAvatar();
            if (tvSyncingAccountName != null) tvSyncingAccountName.setText("");
            if (tvSyncedAccountName != null) tvSyncedAccountName.setText("");
            if (tvSyncingDescription != null) {
                tvSyncingDescription.setText(getString(R.string.log_in_syncing, 0));
            }
            if (llNotLogIn != null) llNotLogIn.setVisibility(View.VISIBLE);
            if (llLogInSyncing != null) llLogInSyncing.setVisibility(View.INVISIBLE);
            if (clLogInSynced != null) clLogInSynced.setVisibility(View.INVISIBLE);
            if (llLogInLoggingOut != null) llLogInLoggingOut.setVisibility(View.INVISIBLE);
            if (tvClickToSync != null) tvClickToSync.setVisibility(View.GONE);
            tvTabDoneCount.setVisibility(View.VISIBLE);

            Analytics.Companion.logEvent(Analytics.Companion, "Login_MyWorkButton_onCreate");
        }
    }

    /**
     * Always writes syncTime into the last-sync value first, so repeated calls only refresh the
     * time while the synced panel is showing. Otherwise it loads the avatar, shows the account
     * name from LogInManager and makes the synced panel the only visible one.
     */
    public final void showSyncedAccount(String syncTime) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (tvSyncedLastSyncTimeValue != null) tvSyncedLastSyncTimeValue.setText(syncTime);

        if (clLogInSynced != null && clLogInSynced.getVisibility() == View.VISIBLE) {
            return;
        }

        loadAccountAvatar();

        String accountName = LogInManager.getAccountName(activity);
        if (tvSyncedAccountName != null) tvSyncedAccountName.setText(accountName);

        if (llNotLogIn != null) llNotLogIn.setVisibility(View.INVISIBLE);
        if (llLogInSyncing != null) llLogInSyncing.setVisibility(View.INVISIBLE);
        if (clLogInSynced != null) clLogInSynced.setVisibility(View.VISIBLE);
        if (llLogInLoggingOut != null) llLogInLoggingOut.setVisibility(View.INVISIBLE);
    }

    /**
     * Loads the current Firebase user's photo as a circle. With no user, or a user without a photo
     * URL, Glide gets a null model and shows img_account instead. The load is skipped when the
     * image view is unbound or the activity is no longer alive, because Glide.with rejects a
     * destroyed activity.
     */
    public final void loadAccountAvatar() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (ivAccountImage != null && AndroidUtils.isActivityAlive(activity)) {
            RequestManager requestManager = Glide.with(activity);
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            requestManager.load(currentUser != null ? currentUser.getPhotoUrl() : null).circleCrop()
                    .fallback(R.drawable.img_account).into(ivAccountImage);
        }
    }

    /**
     * Shows the scroll-to-top button once the current page's list has scrolled past a threshold.
     * The threshold is 0 unless NetworkUtils.usePagerHeightThreshold() makes it the pager height.
     * For example, with a 1200 px pager and the threshold on, an offset of 800 keeps the button
     * hidden and an offset of 1500 shows it. The new-feature icon takes the button's place
     * whenever the button is hidden.
     */
    public final void updateScrollToTopButton(boolean force) {
        int minHeight = 0;
        if (NetworkUtils.usePagerHeightThreshold()) {
            minHeight = pager.getHeight();
        }

        boolean showScrollToTop = false;
        // Only LocalTaskListFragment and PaintingTaskListFragment pages are checked. A hidden
        // list, or a page of any other type, leaves the button hidden.
        Fragment currentFragment = pagerAdapter.getFragment(pager.getCurrentItem());
        LocalTaskListFragment localFragment = currentFragment instanceof LocalTaskListFragment
                ? (LocalTaskListFragment) currentFragment : null;
        if (localFragment != null) {
            RecyclerView listView = localFragment.recyclerView;
            if (listView != null && listView.getVisibility() == View.VISIBLE) {
                showScrollToTop = localFragment.recyclerView.computeVerticalScrollOffset() > minHeight;
            }
        } else {
            Fragment pageFragment = pagerAdapter.getFragment(pager.getCurrentItem());
            PaintingTaskListFragment paintingFragment = pageFragment instanceof PaintingTaskListFragment
                    ? (PaintingTaskListFragment) pageFragment : null;
            if (paintingFragment != null) {
                RecyclerView listView = paintingFragment.recyclerView;
                if (listView != null && listView.getVisibility() == View.VISIBLE) {
                    showScrollToTop = listView.computeVerticalScrollOffset() > minHeight;
                }
            }
        }

        if (showScrollToTop) {
            if (ivNew != null) ivNew.setVisibility(View.GONE);
            ivScrollToTop.setVisibility(View.VISIBLE);

            // The button was made visible just above, so this returns whenever force is false.
            // Only forced calls, such as those from page changes, log ScrollToTop_Button_show.
            if (!force && ivScrollToTop.getVisibility() == View.VISIBLE) {
                return;
            }
            String pageName = "";
            // Pages 0 to 2 map to analytics names. Any other page, such as position 3, logs an
            // empty page name.
            switch (pager.getCurrentItem()) {
                case 0:
                    pageName = "in progress";
                    break;
                case 1:
                    pageName = "achieve";
                    break;
                case 2:
                    pageName = "collect";
                    break;
            }
            Analytics.Companion.logEventWithParams(BundleFactory.bundleOf("page", pageName), "ScrollToTop_Button_show");
        } else {
            if (ivNew != null) ivNew.setVisibility(View.VISIBLE);
            ivScrollToTop.setVisibility(View.GONE);
        }
    }

    /**
     * Scrolls the current page's list back to its first item, for either list fragment type, and
     * then hides the button. It returns early while the adapter or the button is still unset, as
     * before onViewCreated has run.
     */
    @Override
    public final void scrollToTop() {
        if (pagerAdapter == null || ivScrollToTop == null)
            return;

        Fragment currentFragment = pagerAdapter.getFragment(pager.getCurrentItem());
        LocalTaskListFragment localFragment = currentFragment instanceof LocalTaskListFragment
                ? (LocalTaskListFragment) currentFragment : null;
        if (localFragment != null && localFragment.recyclerView != null) {
            localFragment.recyclerView.scrollToPosition(0);
        }

        Fragment pageFragment = pagerAdapter.getFragment(pager.getCurrentItem());
        PaintingTaskListFragment paintingFragment = pageFragment instanceof PaintingTaskListFragment
                ? (PaintingTaskListFragment) pageFragment : null;
        if (paintingFragment != null && paintingFragment.recyclerView != null) {
            paintingFragment.recyclerView.scrollToPosition(0);
        }

        ivScrollToTop.setVisibility(View.GONE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (requestCode == 9000 && resultCode == Activity.RESULT_OK) {
            if (SaveSyncManager.isLogInEnabled()) {
                SaveSyncManager.setLastSyncState(activity, "SYNCING");
                SaveSyncManager.checkDeviceInfo(activity, new LoginCallback(activity, this));
            }
        } else if (requestCode == 9002 && resultCode == Activity.RESULT_OK) {
            LogInManager.handleSignInResult(activity, data, new SyncCallback(activity, this));
        }
    }

    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_local_task_list_container, container, false);
    }

    /**
     * Detaches the adapter before the base teardown, so the pager that goes away with the old view
     * no longer holds it. The next onViewCreated replaces pagerAdapter anyway.
     */
    @Override
    public final void onDestroyView() {
        pager.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes task data each time the screen resumes. It also re-reads the widget
        // preference, so a change made on another screen takes effect on return.
        TaskDataManager.Companion.refresh();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (viewWidget != null) {
                viewWidget.setVisibility(PrefUtils.getBoolean(activity, "prefIsOpenWidgetPage", false) ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Logs the honor section impression on every start, but only when achievements are
        // enabled.
        if (AppConfig.enableAchievement) {
            Analytics.Companion.logEvent(Analytics.Companion, "MyWorks_Honor_show");
        }
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity parentActivity = getActivity();
        // Without an activity nothing is bound and every view field keeps its previous value.
        if (parentActivity == null) {
            return;
        }

        clContainer = (ViewGroup) view.findViewById(R.id.cl_container);

        // The widget view has no compile-time id, so it is resolved by name. A result of 0 means
        // the layout lacks it, and viewWidget stays unset.
        if (NetworkUtils.hasWidgetPage()) {
            Resources res = view.getResources();
            int widgetId = ResourceLookup.getIdentifier(res, "view_widget", "id", parentActivity.getPackageName());
            if (widgetId != 0) {
                viewWidget = view.findViewById(widgetId);
                if (viewWidget != null) {
                    viewWidget.setVisibility(PrefUtils.getBoolean(parentActivity, "prefIsOpenWidgetPage", false) ? View.GONE : View.VISIBLE);
                }
            }
        }

        pager = (ViewPager) view.findViewById(R.id.pager);
        pagerAdapter = new MyWorksPagerAdapter(parentActivity, getChildFragmentManager());
        // Toggles the dimmed areas and pager swiping while an item is shown full screen
        final class PagerScrollCallback extends Lambda implements Function1 {

            PagerScrollCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object value) {
                // While an item is fullscreen, the dim overlays appear and swiping on a
                // CustomViewPager is switched off. Leaving fullscreen reverses both. A plain
                // ViewPager keeps swiping either way.
                boolean isInItemViewFullscreenMode = (Boolean) value;
                if (onLoginStateChanged != null) onLoginStateChanged.invoke(isInItemViewFullscreenMode);

                if (notHighlightArea != null) {
                    notHighlightArea.setVisibility(isInItemViewFullscreenMode ? View.VISIBLE : View.GONE);
                }
                if (notHighlightAreaTab != null) {
                    notHighlightAreaTab.setVisibility(isInItemViewFullscreenMode ? View.VISIBLE : View.GONE);
                }

                CustomViewPager customPager = pager instanceof CustomViewPager ? (CustomViewPager) pager : null;
                if (customPager != null) customPager.setPageScrollEnabled(!isInItemViewFullscreenMode);

                return Unit.INSTANCE;
            }
        }
        // Both adapter callbacks are set before setAdapter, ahead of the pager asking the adapter
        // for its pages.
        pagerAdapter.fullscreenModeListener = new PagerScrollCallback();
        pagerAdapter.scrollToTopListener = new LocalTaskListFragment.ScrollToTopListener() {
            @Override
            public final void onScrollToTop() {
                // A list page asks for a re-check without force, so this path never logs the show
                // event.
                updateScrollToTopButton(false);
            }
        };
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public final void onPageSelected(int position) {
                // Page changes pass force=true, so the button is re-evaluated for the new page and
                // its show event can be logged.
                selectTab(position);
                updateScrollToTopButton(true);

                String likeSuffix = "";
                switch (position) {
                    case 0:
                        likeSuffix = "_InprogressPage";
                        break;
                    case 1:
                        likeSuffix = "_AchievePage";
                        break;
                    case 2:
                        likeSuffix = "_CollectPage";
                        break;
                }
                // Position 2 logs MyWorks_CollectPage_onCreate instead of a show event. Position 1
                // logs MyWorks_AchievePage_show, and position 3, which has an empty suffix, logs
                // MyWorks_show.
                if (position == 2) {
                    Analytics.Companion.logEvent(Analytics.Companion, "MyWorks_CollectPage_onCreate");
                } else {
                    Analytics.Companion.logEvent(Analytics.Companion, "MyWorks" + likeSuffix + "_show");
                }
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public final void onPageScrollStateChanged(int state) {

            }
        });

        // All tab views must be bound before selectTab(0) below, which dereferences every tab
        // container and label.
        clTabInProgress = (ConstraintLayout) view.findViewById(R.id.tab_in_progress);
        notHighlightArea = view.findViewById(R.id.not_highlight_area);
        Resources resources = getResources();
        // The tab-row overlay is looked up by name, so a layout without it leaves
        // notHighlightAreaTab null.
        notHighlightAreaTab = ViewLookup.findViewByName(resources, "resources", parentActivity, resources, "not_highlight_area_tab", "id", view);
        clTabDone = (ConstraintLayout) view.findViewById(R.id.tab_done);
        clTabCollection = (ConstraintLayout) view.findViewById(R.id.tab_collection);
        clTabUpload = (ConstraintLayout) view.findViewById(R.id.tab_upload);
        clTabInProgress.setOnClickListener(new TabClickListener(this, 11));
        clTabDone.setOnClickListener(new MyWorksClickListener(this, 1));
        // With collection disabled the tab is hidden but still gets its click listener.
        if (!AppConfig.enableCollection) {
            clTabCollection.setVisibility(View.GONE);
        }
        clTabCollection.setOnClickListener(new MyWorksActionListener(this, 1));
        clTabUpload.setOnClickListener(new ClickRouter(this, 7));

        tvTabInProgressLabel = (AppCompatTextView) view.findViewById(R.id.tab_in_progress_label);
        tvTabDoneLabel = (AppCompatTextView) view.findViewById(R.id.tab_done_label);
        tvTabDoneCount = (AppCompatTextView) view.findViewById(R.id.tab_done_count);
        tvTabCollectionLabel = (AppCompatTextView) view.findViewById(R.id.tab_collection_label);
        tvTabUploadLabel = (AppCompatTextView) view.findViewById(R.id.tab_upload_label);
        tvTabCollectionLabel.setVisibility(AppConfig.enableCollection ? View.VISIBLE : View.GONE);
        tvTabDoneCount.setText("0");

        // Setting page 0 while it is already current fires no onPageSelected. The first tab state
        // and the first show event are therefore applied by hand just below.
        pager.setCurrentItem(0, false);

        // The first time the page is opened, we will track show here, later we will track it in page scrolling listener
        selectTab(0);
        Analytics.Companion.logEvent(Analytics.Companion, "MyWorks_InprogressPage_show");

        AppCompatImageView ivSettings = (AppCompatImageView) view.findViewById(R.id.iv_settings);
        ivSettings.setOnClickListener(new SettingsClickListener(parentActivity, 1));

        vTopView = view.findViewById(R.id.top_view);
        vTopSpace = view.findViewById(R.id.top_space);
        vTopSpace.setVisibility(View.GONE);
        // A collapsed top view is removed from layout (GONE) when the top view is hidden or on the
        // compact flavor. Otherwise it is made INVISIBLE, which keeps its space.
        if ((Boolean) NetworkUtils.topViewCollapsed.getValue()) {
            if (NetworkUtils.isTopViewHidden() || NetworkUtils.isCompactFlavor()) {
                vTopView.setVisibility(View.GONE);
            } else {
                vTopView.setVisibility(View.INVISIBLE);
            }
        } else {
            vTopView.setVisibility(View.VISIBLE);
        }

        // Everything in this block runs only with login enabled. Otherwise the account fields stay
        // null and no login or sync LiveData is observed.
        if (SaveSyncManager.isLogInEnabled()) {
            ivAccountImage = (AppCompatImageView) view.findViewById(R.id.iv_account_image);
            if (ivAccountImage != null) {
                ivAccountImage.setOnClickListener(new AccountClickListener(parentActivity, 0));
            }
            tvClickToSync = (AppCompatTextView) view.findViewById(R.id.tv_click_to_sync);
            llNotLogIn = (LinearLayout) view.findViewById(R.id.ll_not_log_in);
            AppCompatTextView tvLogInButton = (AppCompatTextView) view.findViewById(R.id.tv_log_in_button);
            if (tvLogInButton != null) {
                tvLogInButton.setOnClickListener(new LogInClickListener(6, this, parentActivity));
            }
            AppCompatTextView tvNotLogInDescription = (AppCompatTextView) view.findViewById(R.id.tv_not_log_in_description);
            llLogInSyncing = (LinearLayout) view.findViewById(R.id.ll_log_in_syncing);
            tvSyncingAccountName = (AppCompatTextView) view.findViewById(R.id.tv_syncing_account_name);
            tvSyncingDescription = (AppCompatTextView) view.findViewById(R.id.tv_syncing_description);
            if (tvSyncingDescription != null) {
                tvSyncingDescription.setText(getString(R.string.log_in_syncing, 0));
            }
            clLogInSynced = (ConstraintLayout) view.findViewById(R.id.cl_log_in_synced);
            tvSyncedAccountName = (AppCompatTextView) view.findViewById(R.id.tv_synced_account_name);
            AppCompatTextView tvSyncedFinishedPicturesLabel = (AppCompatTextView) view.findViewById(R.id.tv_synced_finished_pictures);
            tvSyncedFinishedPicturesValue = (AppCompatTextView) view.findViewById(R.id.tv_synced_finished_pictures_value);
            tvSyncedBadgeCount = (AppCompatTextView) view.findViewById(R.id.tv_synced_badge_count);
            tvSyncedBadgeCountValue = (AppCompatTextView) view.findViewById(R.id.tv_synced_badge_count_value);
            // Badge count rows are hidden when achievements are off or sync info is hidden, and
            // the last-sync rows below follow only the sync-info flag.
            if (!AppConfig.enableAchievement || NetworkUtils.isSyncInfoHidden()) {
                if (tvSyncedBadgeCount != null) tvSyncedBadgeCount.setVisibility(View.GONE);
                if (tvSyncedBadgeCountValue != null) tvSyncedBadgeCountValue.setVisibility(View.GONE);
            }
            tvSyncedLastSyncTime = (AppCompatTextView) view.findViewById(R.id.tv_synced_last_sync_time);
            tvSyncedLastSyncTimeValue = (AppCompatTextView) view.findViewById(R.id.tv_synced_last_sync_time_value);

            if (NetworkUtils.isSyncInfoHidden()) {
                if (tvSyncedLastSyncTime != null) tvSyncedLastSyncTime.setVisibility(View.GONE);
                if (tvSyncedLastSyncTimeValue != null)
                    tvSyncedLastSyncTimeValue.setVisibility(View.GONE);
            }

            llLogInLoggingOut = (LinearLayout) view.findViewById(R.id.ll_log_in_logging_out);
            tvLoggingOutAccountName = (AppCompatTextView) view.findViewById(R.id.tv_logging_out_account_name);

            Application logInApplication = parentActivity.getApplication();
            LogInViewModelFactory logInFactory = new LogInViewModelFactory(logInApplication);
            // The login view model lives in this fragment's store, so it survives configuration
            // changes but not the fragment itself.
            logInViewModel = new ViewModelProvider(getViewModelStore(), logInFactory).get(LogInViewModel.class);
            LiveData logInState = (MutableLiveData) logInViewModel.logInState.getValue();
            if (logInState != null) {
                // Observers use the view lifecycle owner, so they stop with the view and are not
                // stacked up when the view is recreated.
                logInState.observe(getViewLifecycleOwner(), new LogInStateObserver(3, parentActivity, this));
            }
            if (logInViewModel != null) {
                LiveData syncState = (MutableLiveData) logInViewModel.syncState.getValue();
                if (syncState != null) {
                    syncState.observe(getViewLifecycleOwner(), new MyWorksObserver(this, 1));
                }
            }
            ((SyncProgressHolder) SaveSyncManager.progressHolder.getValue()).liveProgress
                    .observe(getViewLifecycleOwner(), new MyWorksObserver(this, 2));
        }

        clAchievementBadgeList = (ConstraintLayout) view.findViewById(R.id.cl_achievement_badge_list);
        // The badge strip is hidden on the compact flavor or when achievements are off, but its
        // adapter and list are still set up.
        if (NetworkUtils.isCompactFlavor() || !AppConfig.enableAchievement) {
            if (clAchievementBadgeList != null) clAchievementBadgeList.setVisibility(View.GONE);
        }
        if (clAchievementBadgeList != null) {
            clAchievementBadgeList.setOnClickListener(new ClickHandler(7, this, parentActivity));
        }
        achievementAdapter = new AchievementBadgeAdapter(parentActivity);
        // Every badge tap goes through AchievementClickListener, which launches from this
        // fragment.
        achievementAdapter.itemClickListener = new AchievementClickListener(parentActivity, this);
        rvAchievementBadge = (RecyclerView) view.findViewById(R.id.rv_achievement_badge);
        if (rvAchievementBadge != null) rvAchievementBadge.setAdapter(achievementAdapter);
        if (rvAchievementBadge != null) {
            // A one-span GridLayoutManager turned horizontal lays the badges out in a single
            // scrolling row.
            LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvAchievementBadge.setLayoutManager(layoutManager);
        }
        AppCompatTextView tvAchievementTitle = (AppCompatTextView) view.findViewById(R.id.tv_achievement_title);
        AppCompatImageView ivAchievementMore = (AppCompatImageView) view.findViewById(R.id.iv_achievement_more);
        if (ivAchievementMore != null)
            ivAchievementMore.setOnClickListener(new MyWorksClickListener(this, 0));

        ivScrollToTop = (AppCompatImageView) view.findViewById(R.id.iv_scroll_to_top);
        ivScrollToTop.setOnClickListener(new MyWorksActionListener(this, 0));

        // The floating ticket count has no compile-time id. cardAdTicket is taken only when the
        // count's parent is a CardView, so either field may be null.
        int tvId = ResourceLookup.getIdentifier(getResources(), "tv_floating_ad_ticket_count", "id", parentActivity.getPackageName());

        tvFloatingAdTicketCount = (AppCompatTextView) view.findViewById(tvId);
        cardAdTicket = tvFloatingAdTicketCount == null ? null : tvFloatingAdTicketCount.getParent() instanceof CardView ? (CardView) tvFloatingAdTicketCount.getParent() : null;

        ivNew = (AppCompatImageView) view.findViewById(R.id.iv_new);
        if (ivNew != null) {
            ivNew.setOnClickListener(new NewFeatureClickListener(8, this, parentActivity));
        }

        Application application = parentActivity.getApplication();
        MyWorksViewModelFactory mainFactory = new MyWorksViewModelFactory(application, 1);
        // Fragment-scoped, unlike the ad ticket model below, which uses the activity as its store
        // owner.
        mainViewModel = new ViewModelProvider(getViewModelStore(), mainFactory).get(MyWorksViewModel.class);
        mainViewModel.getState().observe(getViewLifecycleOwner(), new MyWorksObserver(this, 0));

        AchievementListViewModelFactory achievementFactory = new AchievementListViewModelFactory(parentActivity.getApplication());
        LiveData achievementList = (LiveData) new ViewModelProvider(getViewModelStore(), achievementFactory)
                .get(AchievementListViewModel.class).achievements.getValue();
        // The achievements holder's value is itself the LiveData observed here.
        achievementList.observe(getViewLifecycleOwner(), new AchievementListObserver(this, 8));

        if (AppConfig.enableAdTicket) {
            AdTicketViewModelFactory adTicketFactory = new AdTicketViewModelFactory(parentActivity.getApplication());
            adTicketViewModel = new ViewModelProvider(parentActivity, adTicketFactory).get(AdTicketViewModel.class);
            final class AdTicketCountObserver extends Lambda implements Function1 {

                AdTicketCountObserver() {
                    super(1);
                }

                @Override
                public final Object invoke(Object value) {
                    // The ticket card and count are shown only when the count is above 0 and no ad
                    // is on screen. For example, a count of 3 shows them, while a count of 3
                    // during an ad, or a count of 0, hides them.
                    Integer ticketCount = (Integer) value;

                    if (tvFloatingAdTicketCount != null) {
                        tvFloatingAdTicketCount.setText(getString(R.string.multiply_n, ticketCount));
                    }
                    if (cardAdTicket != null) {
                        boolean shouldDisplayTicket = ticketCount > 0 && !Boolean.TRUE.equals(adTicketViewModel.isDisplayingAd.getValue());
                        cardAdTicket.setVisibility(shouldDisplayTicket ? View.VISIBLE : View.GONE);
                    }
                    if (tvFloatingAdTicketCount != null) {
                        boolean shouldDisplayTicket = ticketCount > 0 && !Boolean.TRUE.equals(adTicketViewModel.isDisplayingAd.getValue());
                        tvFloatingAdTicketCount.setVisibility(shouldDisplayTicket ? View.VISIBLE : View.GONE);
                    }
                    return Unit.INSTANCE;
                }
            }
            adTicketViewModel.ticketCount.observe(getViewLifecycleOwner(), new ObserverWrapper(new AdTicketCountObserver()));
            final class AdTicketStateObserver extends Lambda implements Function1 {

                AdTicketStateObserver() {
                    super(1);
                }

                @Override
                public final Object invoke(Object value) {
                    // Mirrors the count observer from the ad-state side and treats a missing count
                    // as 0. Both observers then reach the same visibility, whichever value changed
                    // last.
                    Boolean isDisplayingAd = (Boolean) value;

                    if (tvFloatingAdTicketCount != null) {
                        boolean shouldDisplayTicket = false;
                        if (!isDisplayingAd) {
                            Integer count = (Integer) adTicketViewModel.ticketCount.getValue();
                            shouldDisplayTicket = (count == null ? 0 : count) > 0;
                        }
                        tvFloatingAdTicketCount.setVisibility(shouldDisplayTicket ? View.VISIBLE : View.GONE);
                    }
                    if (cardAdTicket != null) {
                        boolean shouldDisplayTicket = false;
                        if (!isDisplayingAd) {
                            Integer count = (Integer) adTicketViewModel.ticketCount.getValue();
                            shouldDisplayTicket = (count == null ? 0 : count) > 0;
                        }
                        cardAdTicket.setVisibility(shouldDisplayTicket ? View.VISIBLE : View.GONE);
                    }
                    return Unit.INSTANCE;
                }
            }
            adTicketViewModel.isDisplayingAd.observe(getViewLifecycleOwner(), new ObserverWrapper(new AdTicketStateObserver()));
        } else {
            // Without ad tickets the floating counter and its card are hidden from the start.
            if (tvFloatingAdTicketCount != null) tvFloatingAdTicketCount.setVisibility(View.GONE);
            if (cardAdTicket != null) cardAdTicket.setVisibility(View.GONE);
        }

        // The requested sub-page is applied last, so onPageSelected finds every tab and the scroll
        // button already bound. A missing key reads as 0, the first page.
        Bundle args = getArguments();
        if (args != null) {
            int subPageInt = args.getInt("key_move_to_subpage_int");
            pager.setCurrentItem(subPageInt, false);
        }
        // Extra tabs are hidden after the jump to the argument page, so this changes only the tab
        // row and not which page is shown.
        if (NetworkUtils.isExtraTabsHidden()) {
            clTabCollection.setVisibility(View.GONE);
            clTabUpload.setVisibility(View.GONE);
        }
    }
}
