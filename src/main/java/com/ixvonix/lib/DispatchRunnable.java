/*
 * Packs one deferred action into a Runnable: selector chooses the case, and target and arg are
 * cast to the types that case expects, so a mismatched pair fails with ClassCastException only
 * when run. Cases 0 to 11, 18 to 24, 28 and the default forward the pair to methods of bundled
 * third-party SDK classes. The remaining cases act on app screens and on download notifications,
 * and most first check that the host or its views still exist before touching them.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.RequestBuilder;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.N0;
import com.inmobi.media.W6;
import com.maticoo.sdk.utils.event.Event;
import com.maticoo.sdk.utils.event.EventReportManager;
import com.mobilefuse.sdk.MobileFuseOmniAd;
import com.paint.by.numbers.color.fun.R;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.fragment.CheckInRewardDialog;
import com.norsalix.art.activity.fragment.BettyDailyGuideDialogFragment;
import com.norsalix.art.activity.fragment.TaskDetailDialog;
import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.violationreporter.AdQualityViolationReporter;
import com.smaato.sdk.video.vast.tracking.VastErrorTracker;
import com.tonyodev.fetch2.Download;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.gmascar.models.BiddingSignals;
import com.unity3d.services.ads.operation.show.ShowOperationState;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the case in run(); any value outside 0 to 28 falls to the default case.
     */
    public final int selector;
    /**
     * Second operand, cast per case; in cases 9 and 10 it is the receiver, and target is passed to
     * it.
     */
    public final Object arg;
    /**
     * Object the case acts on, or its first argument; in cases 0, 3, 6, 9 and 10 it is a Context.
     */
    public final Object target;

    /**
     * Arguments come in the order selector, target, arg, and run() reads the fields in that
     * meaning.
     */
    public DispatchRunnable(int selector, Object target, Object arg) {
        this.selector = selector;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                // Cases 0 to 8 pass target and arg straight to a method of the matching SDK class.
                N0.a((Context) this.target, (N0) this.arg);
                return;
            case 1:
                W6.a((W6) this.target, (com.inmobi.media.gc) this.arg);
                return;
            case 2:
                com.inmobi.media.ha.a((com.inmobi.media.ha) this.target, (com.inmobi.media.ka) this.arg);
                return;
            case 3:
                // Unlike the neighbouring cases, arg is passed first and the Context second.
                com.inmobi.media.l3.a((Integer) this.arg, (Context) this.target);
                return;
            case 4:
                com.inmobi.media.l5.y((com.inmobi.media.l5) this.target, (AdMetaInfo) this.arg);
                return;
            case 5:
                com.inmobi.media.v1.z((com.inmobi.media.v1) this.target, (AdMetaInfo) this.arg);
                return;
            case 6:
                com.inmobi.media.w0.a((Context) this.target, (com.inmobi.media.w0) this.arg);
                return;
            case 7:
                EventReportManager.a((EventReportManager) this.target, (Event) this.arg);
                return;
            case 8:
                MobileFuseOmniAd.h((MobileFuseOmniAd) this.target, (MobileFuseOmniAd.Position) this.arg);
                return;
            // Here arg is the receiver and target the Context argument; case 10 does the same.
            case 9:
                ((com.my.target.f2) this.arg).a((Context) this.target);
                return;
            case 10:
                ((com.my.target.s5) this.arg).a((Context) this.target);
                return;
            case 11:
                ((com.my.target.x5.d) this.target).a((String) this.arg);
                return;
            case 12:
                PaintingTaskActivity paintingTaskActivity = (PaintingTaskActivity) this.target;
                String taskId = (String) this.arg;
                Checks.requireParam(paintingTaskActivity, "this$0");
                Checks.requireParam(taskId, "$taskId");
                String tag = PaintingTaskActivity.TAG;
                // Only a state of exactly 0 is recorded as 0; any other state, such as 2, is
                // recorded as 1. The activity finishes in both branches.
                if (paintingTaskActivity.getTaskState(taskId) == 0) {
                    paintingTaskActivity.recordTaskResult(taskId, 0);
                } else {
                    paintingTaskActivity.recordTaskResult(taskId, 1);
                }
                paintingTaskActivity.finish();
                return;
            case 13:
                GuideAnchorView anchorView = (GuideAnchorView) this.target;
                PaintingTaskListActivity paintingTaskListActivity = (PaintingTaskListActivity) this.arg;
                Checks.requireParam(paintingTaskListActivity, "this$0");
                int[] location = new int[2];
                // Fills location with screen x and y, and only x is used; with x = 100 and width
                // 81, marginStart is 100 + 40 = 140, because the integer half truncates.
                anchorView.getLocationOnScreen(location);
                // horizontal center of the anchor view on screen
                int marginStart = location[0] + (anchorView.getWidth() / 2);
                BettyDailyGuideDialogFragment guideDialog = new BettyDailyGuideDialogFragment();
                Bundle bundle = new Bundle();
                // Arguments are attached before show() so the fragment has them when it is created
                // and also when it is recreated.
                bundle.putInt("marginStart", Integer.valueOf(marginStart).intValue());
                guideDialog.setArguments(bundle);
                // The listener is a plain field, not an argument, so it lives on this instance
                // only.
                guideDialog.listener = new DailyGuideCallback(paintingTaskListActivity);
                FragmentManager supportFragmentManager = paintingTaskListActivity.getSupportFragmentManager();
                Checks.checkValueNotNull(supportFragmentManager, "supportFragmentManager");
                guideDialog.show(supportFragmentManager, "daily_guide");
                return;
            case 14:
                Bitmap bitmap = (Bitmap) this.target;
                TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = (TaskFinishedWithRecommendListActivity) this.arg;
                int code = TaskFinishedWithRecommendListActivity.Constants.CODE;
                Checks.requireParam(taskFinishedWithRecommendListActivity, "this$0");
                // All three conditions must hold to show the bitmap, because a recycled bitmap
                // cannot be drawn; otherwise the preview is reloaded instead.
                if (bitmap != null && !bitmap.isRecycled() && taskFinishedWithRecommendListActivity.isPreviewReady) {
                    AppCompatImageView appCompatImageView = taskFinishedWithRecommendListActivity.ivPreview;
                    // A missing image view drops the bitmap and skips the reload.
                    if (appCompatImageView != null) {
                        appCompatImageView.setImageBitmap(bitmap);
                        return;
                    }
                    return;
                } else {
                    boolean previewEnabled = TaskFinishedWithRecommendListActivity.isPreviewEnabled;
                    taskFinishedWithRecommendListActivity.reloadPreview();
                    return;
                }
            case 15:
                CheckInRewardDialog checkInRewardDialog = (CheckInRewardDialog) this.target;
                FragmentActivity fragmentActivity = (FragmentActivity) this.arg;
                int noReward = CheckInRewardDialog.NO_REWARD;
                Checks.requireParam(checkInRewardDialog, "this$0");
                Checks.requireParam(fragmentActivity, "$parentActivity");
                // tvTitle is read again before each use, and any null read ends in an exception
                // rather than skipping the gradient.
                TextView textView = checkInRewardDialog.tvTitle;
                if (textView != null) {
                    // Height is read when this runs, so the gradient spans the title's laid-out
                    // height from top to bottom, and CLAMP keeps the end color past that span; a
                    // 60 px title, for example, fades over y = 0 to 60.
                    float height = (float) textView.getHeight();
                    TextView textView2 = checkInRewardDialog.tvTitle;
                    if (textView2 != null) {
                        textView2.getPaint().setShader(new LinearGradient(0.0f, 0.0f, 0.0f, height, new int[]{ContextCompat.getColor(fragmentActivity, R.color.check_in_reward_dialog_title_start), ContextCompat.getColor(fragmentActivity, R.color.check_in_reward_dialog_title_end)}, null, Shader.TileMode.CLAMP));
                        TextView textView3 = checkInRewardDialog.tvTitle;
                        if (textView3 != null) {
                            // invalidate() forces a redraw so the new shader is drawn.
                            textView3.invalidate();
                            return;
                        } else {
                            Checks.throwUninitialized("tvTitle");
                            throw null;
                        }
                    } else {
                        Checks.throwUninitialized("tvTitle");
                        throw null;
                    }
                } else {
                    Checks.throwUninitialized("tvTitle");
                    throw null;
                }
            case 16:
                TaskDetailDialog taskDetailDialog = (TaskDetailDialog) this.target;
                String result = (String) this.arg;
                String detailTag = TaskDetailDialog.TAG;
                Checks.requireParam(taskDetailDialog, "this$0");
                FragmentActivity activity = taskDetailDialog.getActivity();
                // A dialog no longer attached to an activity skips both the background task and
                // loadTask.
                if (activity != null) {
                    // Starts TaskDetailLoadTask on the background dispatcher in a scope built on a
                    // new job, then calls loadTask(result) directly on the current thread.
                    CoroutineLauncher.launch(CoroutineScopes.of(CoroutineLauncher.newJob()), CoroutineDispatchers.background, 0, new TaskDetailLoadTask(taskDetailDialog, activity, null), 2);
                    taskDetailDialog.loadTask(result);
                    return;
                }
                return;
            case 17:
                ImagePreviewAdapter.ViewHolder holder = (ImagePreviewAdapter.ViewHolder) this.target;
                String url = (String) this.arg;
                int viewType = ImagePreviewAdapter.ViewHolder.VIEW_TYPE;
                Checks.requireParam(holder, "this$0");
                Checks.requireParam(url, "$url");
                // The image loads only when ViewUtils.isContextValid accepts the view's context,
                // and it is requested at the view's current width and height, so a view not yet
                // measured passes 0 for both.
                if (ViewUtils.isContextValid(holder.imageView.getContext())) {
                    ((RequestBuilder) ImageLoader.load(holder.imageView, url).override(holder.imageView.getWidth(), holder.imageView.getHeight())).into(holder.imageView);
                    return;
                }
                return;
            case 18:
                // Cases 18 to 24 forward target and arg to methods of Smaato SDK classes.
                BannerViewModel.j((Consumer) this.target, (BannerView) this.arg);
                return;
            case 19:
                AppBackgroundAwareHandler.a((AppBackgroundAwareHandler) this.target, (Runnable) this.arg);
                return;
            case 20:
                SmaatoSdkRepository.m((Consumer) this.target, (Throwable) this.arg);
                return;
            case 21:
                SmaatoSdkRepository.l((SmaatoSdkRepository) this.target, (List) this.arg);
                return;
            case 22:
                Threads.b((Runnable) this.target, (AtomicBoolean) this.arg);
                return;
            case 23:
                AdQualityViolationReporter.a((AdQualityViolationReporter) this.target, (String) this.arg);
                return;
            case 24:
                VastErrorTracker.a((VastErrorTracker) this.target, (String) this.arg);
                return;
            case 25:
                DownloadListFunc func = (DownloadListFunc) this.target;
                List list = (List) this.arg;
                // Hands the downloads list to the callback; both must be non-null.
                Checks.requireParam(func, "$func");
                Checks.requireParam(list, "$downloads");
                func.call(list);
                return;
            case 26:
                FetchNotificationDispatcher dispatcher = (FetchNotificationDispatcher) this.target;
                DownloadNotificationManager notificationManager = (DownloadNotificationManager) this.arg;
                Checks.requireParam(dispatcher, "this$0");
                Checks.requireParam(notificationManager, "$fetchNotificationManager");
                // Both notification cases synchronize on dispatcher.lock, so they never interleave
                // with each other or with other code holding that lock.
                synchronized (dispatcher.lock) {
                    notificationManager.cancelNotifications();
                    kotlin.Unit unit = kotlin.Unit.INSTANCE;
                }
                return;
            case 27:
                FetchNotificationDispatcher dispatcher2 = (FetchNotificationDispatcher) this.target;
                Download download = (Download) this.arg;
                Checks.requireParam(dispatcher2, "this$0");
                Checks.requireParam(download, "$download");
                synchronized (dispatcher2.lock) {
                    // stop at the first manager that handles the update
                    Iterator it = dispatcher2.managers.iterator();
                    while (it.hasNext()) {
                        // Managers after the one returning true never receive this download.
                        if (((DownloadNotificationManager) it.next()).postUpdate(download)) {
                            break;
                        }
                    }
                    kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                }
                return;
            case 28:
                // Case 28 and the default forward to methods of Unity Ads SDK classes.
                BiddingBaseManager.c((BiddingBaseManager) this.target, (BiddingSignals) this.arg);
                return;
            default:
                ShowOperationState.a((ShowOperationState) this.target, (UnityAds.UnityAdsShowCompletionState) this.arg);
                return;
        }
    }

    /**
     * Same as the main constructor but typed for a Context target, as cases 0, 3, 6, 9 and 10
     * expect.
     */
    public DispatchRunnable(int selector, Context context, Object arg) {
        this.selector = selector;
        this.arg = arg;
        this.target = context;
    }
}
