/*
 * Shows a transparent dialog that can't be cancelled, plays a gift animation, then reveals a bonus
 * painting preview. Once the repository's load state reports success, the dialog observes the
 * BONUS task list and hands each result to BonusTaskResultHandler, along with the painting,
 * loading and root views. When the gift animation ends, BonusRewardAnimatorListener reads the
 * public claimed flag to decide whether the loading view appears. The first close, tracked by a
 * preference, opens the bonus task list and finishes the host activity; later closes only dismiss.
 */
package com.norsalix.art.activity.fragment

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.PreferenceHelper as AppPrefs
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.LoadResult
import com.ixvonix.lib.SharedViewModel
import com.ixvonix.lib.SharedViewModelFactory
import com.ixvonix.lib.TaskRepository
import com.ixvonix.lib.clicks
import com.ixvonix.lib.dpToPx
import com.paint.by.numbers.color.`fun`.R
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.model.PaintingTaskBriefList
import com.norsalix.art.tasklist.LibraryTaskData
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger

class BonusRewardDialogFragment : BaseDialogFragment() {

    /**
     * Read by BonusRewardAnimatorListener at animation end; while it is false, the loading view is
     * shown after the gift.
     */
    var claimed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches can't dismiss the dialog; the close button handler
        // below is the exit path here.
        isCancelable = false
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
        initDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bonus_reward, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ivPainting: ShapeableImageView? = view.findViewById(R.id.iv_painting)
        val ivLoading: View? = view.findViewById(R.id.iv_loading)

        // Only a successful load state triggers the BONUS task list query, and that success result
        // is passed on to the handler. Both observers use the fragment itself as lifecycle owner,
        // and the handler needs non-null painting and loading views, so the layout must contain
        // both ids.
        TaskRepository.getLoadState().observe(this, FunctionObserver { result: LoadResult<PaintingTaskBriefList> ->
            if (result.isSuccess()) {
                TaskRepository.getTaskList(TaskRepository.Companion, LibraryTaskData.BONUS).observe(this@BonusRewardDialogFragment, FunctionObserver(
                    BonusTaskResultHandler(this@BonusRewardDialogFragment, ivPainting!!, view, result, ivLoading!!)))
            }
        })

        Analytics.logSimpleEvent(Analytics.Companion, "Bonus_ClaimDialog_show")

        val app: Application = view.context.applicationContext as Application
        // The shared view model is scoped to this fragment and built with the application;
        // update(1) runs each time the view is created.
        val sharedViewModel: SharedViewModel = ViewModelProvider(
            this,
            SharedViewModelFactory(app)
        ).get(SharedViewModel::class.java)

        sharedViewModel.update(1)

        // Corner size of the painting preview
        val imageCornerSize: Float = context?.resources?.getDimension(R.dimen.pob_dimen_8dp) ?: 8f.dpToPx

        ivPainting?.shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(imageCornerSize)

        // The gift plays as the dialog opens; the listener reveals the painting once it finishes.
        view.findViewById<LottieAnimationView>(R.id.lav_gift)?.addAnimatorListener(
            BonusRewardAnimatorListener(
                view.findViewById(R.id.lav_gift),
                ivPainting,
                this@BonusRewardDialogFragment,
                ivLoading,
                view
            )
        )
        // The listener is attached before playAnimation so that the end callback, which reveals
        // the painting, can't be missed.
        view.findViewById<LottieAnimationView>(R.id.lav_gift)?.playAnimation()

        view.findViewById<View>(R.id.iv_close)?.clicks {
            Analytics.logEvent(
                BundleFactory.of("button", "close"),
                "Bonus_ClaimDialog_onClick"
            )

            // On the first close, open the task list and finish the host activity
            if (AppPrefs.getBoolean(
                    "preFirstCloseBonusRewardDialog",
                    true
                )
            ) {
                // The preference defaults to true, so this branch runs once. Writing false before
                // navigating makes every later close a plain dismiss.
                AppPrefs.putBoolean(
                    "preFirstCloseBonusRewardDialog",
                    false
                )
                startFragmentActivity(
                    this@BonusRewardDialogFragment,
                    PaintingTaskListActivity.createIntent(
                        it.context,
                        LibraryTaskData.BONUS,
                    )
                )

                // The state-loss variant lets the dismissal commit even if the activity's state
                // was already saved; the host activity is finished afterwards.
                dismissAllowingStateLoss()
                this@BonusRewardDialogFragment.activity?.finish()
            } else {
                dismissAllowingStateLoss()
            }
        }
    }


    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Logs the call and returns without acting on a null intent. Otherwise it passes the
         * intent to BrandSafetyUtils.detectAdClick under the "bolts" tag and starts it from the
         * given fragment.
         */
        @Suppress("SameParameterValue")
        fun startFragmentActivity(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            fragment.startActivity(intent)
        }
    }
}
