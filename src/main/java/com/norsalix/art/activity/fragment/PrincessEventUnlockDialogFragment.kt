/*
 * Shows an unlock dialog for a princess event task and loads the preview_url image into both the
 * locked and the unlocked preview. Tapping the color button waits five seconds in the background.
 * Then, on the main thread, it either hands the task id to onLoadFailed and dismisses, when no
 * rewarded ad is loaded, or requests the ad through RewardedAdListener, showing a spinner in place
 * of the arrow. The ad manager's visibility follows onResume and onPause, and the manager is
 * destroyed with the view; showArrow and animateAlpha are extension helpers on the fragment.
 */
package com.norsalix.art.activity.fragment

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.AdManagers
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.EntranceAnimationListener
import com.ixvonix.lib.RewardedAdListener
import com.ixvonix.lib.WindowUtils
import com.paint.by.numbers.color.`fun`.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrincessEventUnlockDialogFragment : BaseDialogFragment() {
    /**
     * These lateinit views are assigned in onViewCreated, so requestAd and showArrow must not run
     * before it.
     */
    lateinit var clLockedContainer: View
    lateinit var unlockedContainer: View
    var titleView: View? = null
    lateinit var btnColor: View
    lateinit var ivPreviewLocked: AppCompatImageView
    lateinit var ivPreviewUnlocked: AppCompatImageView
    lateinit var ivArrow: AppCompatImageView
    lateinit var loadingView: ProgressBar

    /**
     * One manager per fragment instance, created at construction and destroyed in onDestroyView.
     */
    val rewardedAdManager: AdManager = AdManagers.create()

    /**
     * Called with the task id when no rewarded ad is loaded after the wait
     */
    @JvmField
    var onLoadFailed: ((taskId: String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only a null arguments bundle defaults the type to 1, the wallpaper layout. A bundle
        // lacking task_type yields 0 from getInt and so picks the hidden layout.
        val contentViewId: Int = if ((arguments?.getInt("task_type") ?: 1) == 1
        ) R.layout.dialog_princess_event_unlock_wallpaper else R.layout.dialog_princess_event_unlock_hidden
        val contentView = inflater.inflate(contentViewId, container, false)

        if (dialog != null) {
            dialog!!.window?.let { WindowUtils.applyStyle(0, it, 1) }
        }
        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        rewardedAdManager.destroy()
    }

    override fun onPause() {
        super.onPause()

        // The ad manager is told the fragment is hidden while paused and visible again on resume.
        rewardedAdManager.isVisible = false
    }

    override fun onResume() {
        super.onResume()

        rewardedAdManager.isVisible = true
    }

    fun requestAd() {
        // Does nothing when detached from an activity; otherwise it swaps the arrow for the
        // spinner, which showArrow reverses.
        val currentActivity = this@PrincessEventUnlockDialogFragment.activity ?: return

        loadingView.visibility = View.VISIBLE
        ivArrow.visibility = View.INVISIBLE
        rewardedAdManager.request(
            currentActivity,
            RewardedAdListener(this, currentActivity)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        clLockedContainer = view.findViewById(R.id.cl_locked_container)
        unlockedContainer = view.findViewById(R.id.cl_unlocked_container)
        ivPreviewLocked = view.findViewById(R.id.iv_preview_locked)
        ivPreviewUnlocked = view.findViewById(R.id.iv_preview_unlocked)
        titleView = view.findViewById(R.id.cl_title)
        btnColor = view.findViewById(R.id.btn_color)
        ivArrow = view.findViewById(R.id.iv_arrow)
        loadingView = view.findViewById(R.id.loading)

        val previewUrl: String = arguments?.getString("preview_url") ?: ""

        // Without a task_id, none of the click, image, animation or analytics setup happens.
        arguments?.getString("task_id")?.let { taskId ->
            btnColor.setOnClickListener { clickedView ->
                lifecycleScope.launch(Dispatchers.IO) {
                    // Each tap launches its own coroutine in the lifecycle scope, so a pending
                    // wait is cancelled if the fragment is destroyed.
                    delayedLoad(taskId, clickedView)
                }
            }

            // Wallpaper previews are taller than square ones
            val isWallpaper = (arguments?.getInt("task_type") ?: 1) == 1

            val previewWidth = 512
            // For a wallpaper, 512 × 1.7777778 = 910.22 truncates to 910 px tall; otherwise the
            // preview is 512 × 512.
            val previewHeight = (previewWidth * if (isWallpaper) 1.7777778f else 1f).toInt()
            if (com.ixvonix.lib.FragmentUtils.isAlive(this)) {
                Glide.with(this).load(previewUrl).override(previewWidth, previewHeight).into(ivPreviewUnlocked)
                Glide.with(this).load(previewUrl).override(previewWidth, previewHeight).into(ivPreviewLocked)
            }

            // The entrance animation runs only while attached to an activity, which
            // EntranceAnimationListener receives along with the fragment.
            this@PrincessEventUnlockDialogFragment.activity?.let { currentActivity ->
                val scaleAnimation = ScaleAnimation(
                    0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                ).apply {
                    // Grows the locked container from nothing to full size around its centre over
                    // 666 ms.
                    duration = 666
                    setAnimationListener(
                        EntranceAnimationListener(this@PrincessEventUnlockDialogFragment, currentActivity)
                    )
                }

                clLockedContainer.startAnimation(scaleAnimation)
            }

            Analytics.logEvent(
                BundleFactory.of("cardName", taskId),
                "PrincessEvent_GetImageDialog_show"
            )
        }
    }

    private suspend fun delayedLoad(taskId: String, view: View) {
        // The five-second wait runs on the IO dispatcher; the decision itself must touch views,
        // hence the switch to Main.
        delay(5000L)

        withContext(Dispatchers.Main) {
            unlockDismiss(taskId, view)
        }
    }

    private fun unlockDismiss(taskId: String, view: View) {
        // If the ad is not loaded, the task id goes to onLoadFailed, and nothing happens when that
        // is unset, and the dialog is then dismissed. A loaded ad is requested with the dialog kept open.
        if (!rewardedAdManager.isLoaded()) {
            onLoadFailed?.invoke(taskId)
        } else {
            requestAd()
        }

        // The tapped button is hidden in both branches, so it can't start a second wait.
        view.visibility = View.GONE

        // isLoaded is checked again after requestAd, so the dismissal follows the ad state at this
        // moment.
        if (!rewardedAdManager.isLoaded()) {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0

        @JvmStatic
        fun PrincessEventUnlockDialogFragment.showArrow() {
            loadingView.visibility = View.GONE
            ivArrow.visibility = View.VISIBLE
        }

        @JvmStatic
        fun PrincessEventUnlockDialogFragment.animateAlpha(
            view: View
        ) {
            // Fades the given view from transparent to opaque over 666 ms, the same length as the
            // entrance scale.
            val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
                duration = 666
            }

            alphaAnimator.start()
        }
    }
}
