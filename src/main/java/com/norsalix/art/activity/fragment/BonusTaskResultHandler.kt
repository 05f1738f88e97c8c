/*
 * Handles a paged load of painting task briefs for a bonus reward dialog. On success it picks one
 * brief, persists its id in the "prefBonusTaskIdSet" string set, sizes the cover for wallpapers,
 * loads the preview with Glide and binds the dialog button to that brief. Empty data, no eligible
 * brief or a failed load dismisses the dialog.
 */
package com.norsalix.art.activity.fragment

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.paging.PagedList
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.LoadResult
import com.ixvonix.lib.PreferenceHelper
import com.ixvonix.lib.PreviewLoadListener
import com.ixvonix.lib.bindClickListener
import com.ixvonix.lib.dpToPx
import com.paint.by.numbers.color.`fun`.R
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.PaintingTaskBriefList

class BonusTaskResultHandler(
    private val dialog: BonusRewardDialogFragment,
    private val coverView: ShapeableImageView,
    private val contentView: View,
    private val briefListState: LoadResult<PaintingTaskBriefList>,
    private val anchorView: View
) : (LoadResult<PagedList<PaintingTaskBrief>>) -> Unit {

    override fun invoke(result: LoadResult<PagedList<PaintingTaskBrief>>) {
        if (result.isSuccess()) {
            val data = result.data
            if (data.isNullOrEmpty()) {
                Analytics.logEvent("Bounes_FailedShow")
                dialog.dismissAllowingStateLoss()
            } else {
                // 选取一个还没有被展示过的 PaintingTaskBrief
                val formhBrief =
                    PreferenceHelper.getStringSet("prefBonusTaskIdSet")
                // While fewer than three ids are stored, briefs are taken in order: with 2 stored
                // ids the pick is data[2], or null if data holds only two items. After that, the
                // pick is random from index 3 onward, skipping stored ids and any id already in
                // briefListState's displayList. With three or fewer items it is null.
                val brief = if(formhBrief.size < 3) data.getOrNull(formhBrief.size) else {
                    if(data.size > 3) data.subList(3, data.size).filterNot {
                        formhBrief.contains(it.id) || briefListState.data?.displayList?.any{ d -> d.id == it.id } == true
                    }.randomOrNull() else null
                }

                if (brief == null) {
                    Analytics.logEvent("Bounes_FailedShow")
                    dialog.dismissAllowingStateLoss()
                } else {
                    // 记录新的 id，并更新缓存
                    formhBrief.add(brief.id)
                    PreferenceHelper.putStringSet(
                        "prefBonusTaskIdSet",
                        formhBrief
                    )

                    // Wallpaper briefs get a fixed, centered 220x330 dp cover, and its parent gets
                    // 32 dp of top and bottom padding. Other briefs keep the layout size.
                    if (brief.isWallPaper) {
                        coverView.layoutParams = FrameLayout.LayoutParams(
                            220f.dpToPx().toInt(), 330f.dpToPx().toInt()
                        ).apply {
                            gravity = Gravity.CENTER
                        }
                        (coverView.parent as ViewGroup).setPadding(
                            0,
                            32f.dpToPx().toInt(),
                            0,
                            32f.dpToPx().toInt()
                        )
                    }

                    // 使用 Glide 加载预览图
                    Glide.with(dialog.requireContext()).load(brief.getPreview(false, false))
                        .addListener(
                            PreviewLoadListener(
                                dialog,
                                anchorView
                            )
                        )
                        .into(coverView)

                    // 按钮事件
                    val loading = contentView.findViewById<View>(R.id.loading)
                    val tvButton = (contentView.findViewById<View?>(R.id.tv_button))
                    // If the layout has no tv_button view, no click listener is bound and the
                    // dialog stays open without an action.
                    tvButton?.bindClickListener(
                        BonusButtonClickListener(
                            dialog,
                            loading,
                            brief
                        )
                    )
                }
            }

        } else if (result.isFailed()) {
            // A failed load dismisses without logging the analytics event. A result that is
            // neither success nor failure leaves the dialog unchanged.
            dialog.dismissAllowingStateLoss()
        }
    }
}
