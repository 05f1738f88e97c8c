/*
 * Feeds a RecyclerView of painting-task cells from one of two sources: a paged list given to
 * submitList, or a plain list given to updateList. isSubmitListTriggered tells every lookup which
 * source is live. In paged mode, an optional gift header or collect-list banner takes position 0
 * and an optional footer takes the last row, so getItemCount adds those rows and getTaskAt shifts
 * positions back by one. getItemViewType picks a row kind, onCreateViewHolder turns it into a
 * layout and holder, and onBindViewHolder with bindItemData fills the cell with preview, progress,
 * tag, price and badge. Positions whose image has been handed over are kept in loadedIndexArray,
 * which gates the press animation.
 */
package com.ixvonix.lib

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource as GlideDataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.shimmer.ShimmerFrameLayout
import com.paint.by.numbers.color.`fun`.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.ad.NativeBannerView
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.tasklist.LibraryTaskData
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.ItemClickCollectView
import com.norsalix.art.view.ItemLoadingView
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * layoutType 4 selects the promotion cell for every row, and it is the only value that makes the
 * base class non-staggered. enableLongPress chooses between the long-press highlight and the
 * collect icon: bindItemData shows the icon only when long press is off.
 */
open class PaintingTaskListAdapter(
    val context: Context,
    val isLocalList: Boolean = false,
    var showBorder: Boolean = true,
    val showLocalTag: Boolean = true,
    val previewFlag: Boolean = true,
    val enableCollect: Boolean = true,
    val widthSpan: Int,
    val showGiftHeader: Boolean = false,
    val layoutType: Int = 0,
    val owner: LifecycleOwner? = null,
    val showFooter: Boolean = false,
    val showTaskType: Boolean = false,
    val useActiveNotification: Boolean = false,
    val category: String? = null,
    val enableLongPress: Boolean = !NetworkUtils.isLiteFlavor()
) : PagedListAdapter<PaintingTaskBrief, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Holders and click handlers read the listener through getListener, so an override there
     * replaces this value everywhere.
     */
    var actionListener: TaskActionListener? = null
    var selectionListener: TaskSelectionListener? = null
    /**
     * Tasks the user has unlocked. bindItemData hides the diamond price and video label for any
     * brief whose id appears here. It is set only through setUnlockTasks, which also redraws every
     * row.
     */
    var unlockTasks: List<UnlockTaskInfo>? = null
        private set
    /**
     * Halves the shown diamond price only when isDiscountOn also returns true. On its own, it
     * hides the video-ad label.
     */
    var halfPriceEnable = false
    /**
     * Hides the video-ad label on every cell, whatever the brief says.
     */
    var hideVideoLabel = false
    /**
     * While on, briefs that are Halloween tasks show no diamond price. halloweenPrice is the text
     * put on the Halloween unlock row.
     */
    var halloweenEnable = false
    var halloweenPrice: String? = null
    /**
     * Holds the height in pixels of the first cell bound while this is 0. It is read after layout
     * through post, so it stays 0 until that cell has been measured.
     */
    var onBindFlag = 0

    /**
     * True for every layoutType except 4. isStaggered reads it and can be overridden.
     */
    private val staggeredLayout: Boolean by lazy {
        layoutType != 4
    }
    /**
     * Rows for plain-list mode. updateList fills them and submitList empties them.
     */
    val items = ArrayList<PaintingTaskBrief>()
    /**
     * Mode switch: true after submitList, false after updateList. While it is false, getItemCount
     * and getTaskAt use items directly, with no header, banner or footer offset.
     */
    var isSubmitListTriggered = true
    /**
     * The topmost and bottommost video-preview cells found by the last updatePreviewRange call,
     * each stored as (position, brief).
     */
    var previousRange = Pair<Int?, PaintingTaskBrief?>(null, null)
    var nextRange = Pair<Int?, PaintingTaskBrief?>(null, null)
    /**
     * Positions whose preview has been handed to Glide or set directly. The touch listener scales
     * a cell only if its position is here, and this class only ever adds to it.
     */
    var loadedIndexArray = LinkedHashSet<Int>()
    /**
     * Weak references to each ad-banner holder created, so the list of them does not keep recycled
     * holders in memory.
     */
    var adBannerHolders = ArrayList<WeakReference<AdBannerViewHolder>>()
    /**
     * Last seen modification time of each brief's preview file, keyed by brief id. updateList uses
     * it to spot a rewritten preview when the brief itself compares equal.
     */
    val modifiedTimes = LinkedHashMap<String, Long>()
    /**
     * Load state shared with whichever holder sits at position 0. onBindViewHolder resets it to
     * false there, and that holder's startShimmer keeps its loading view until the flow turns
     * true.
     */
    var imageStateFlow = MutableStateFlow(false)

    @Deprecated("Deprecated in PagedListAdapter")
    override fun onCurrentListChanged(currentList: PagedList<PaintingTaskBrief>?) {
        var result: Unit? = null
        val dataSource = currentList?.dataSource as? TaskDataSource
        if (dataSource != null) {
            val lifecycleOwner = owner
            if (lifecycleOwner != null) {
                if (lifecycleOwner.lifecycle.currentState != Lifecycle.State.INITIALIZED) {
                    dataSource.loadState.observe(lifecycleOwner, Observer { notifyDataSetChanged() })
                }
                result = Unit
            }
        }
        if (result == null && category == LibraryTaskData.collectListTag && currentList?.isEmpty() == false) {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        // Example: 10 paged briefs with the gift header and footer on give 10 + 1 + 1 = 12. An
        // empty paged list with the header gives 1, so the footer is still added, for 2. With no
        // header, an empty list stays at 0 and gets no footer.
        if (!isSubmitListTriggered) {
            return items.size
        }
        val count = super.getItemCount() +
                (if (showGiftHeader || category == LibraryTaskData.collectListTag) 1 else 0)
        return if (count > 0) count + (if (showFooter) 1 else 0) else count
    }

    override fun getItemViewType(position: Int): Int {
        // Checks run in order and the first match wins. The gift header and footer beat every task
        // kind, and in a grid with layoutType 1 every row is large, position 0 of a collect list
        // included. Header and footer types apply only in paged mode.
        if (isSubmitListTriggered && showGiftHeader && position == 0) {
            return 1
        }
        // itemCount already counts the footer, so its row is the last index.
        if (isSubmitListTriggered && showFooter && position == itemCount - 1) {
            return 4
        }
        if (isLargeItem(position)) {
            return 3
        }
        // Task kinds get their own types: taskType 3 becomes the ad banner, blind briefs become
        // 13, and taskType 5 and 6 become the two cross-promotion layouts.
        if (getTaskAt(position)?.taskType == 3) {
            return 12
        }
        if (getTaskAt(position)?.isBlind == true) {
            return 13
        }
        if (getTaskAt(position)?.taskType == 5) {
            return 17
        }
        if (getTaskAt(position)?.taskType == 6) {
            return 18
        }
        if (category == LibraryTaskData.collectListTag && position == 0) {
            return 29
        }
        return 2
    }

    override fun submitList(pagedList: PagedList<PaintingTaskBrief>?) {
        // Going back to paged mode drops the plain-list rows, so every lookup after this reads the
        // paged list.
        super.submitList(pagedList)
        items.clear()
        isSubmitListTriggered = true
    }

    fun createMeasureView(oldViewHolder: RecyclerView.ViewHolder, measureViewType: Int): View? {
        // Builds a detached copy of one cell for the long-press highlight. A fresh holder of the
        // same type is inflated against the old cell's parent and bound with bindItemData, so the
        // copy has no row listeners. It returns null when the old cell has no parent.
        // measureViewType is read as a position: it is passed to getItemViewType and bindItemData.
        val parent = (oldViewHolder.itemView.parent as? ViewGroup) ?: return null
        val view = this.onCreateViewHolder(parent, getItemViewType(measureViewType))
        bindItemData(view, measureViewType)

        if (view is PaintingTaskViewHolder) {
            // The container margins are zeroed so the copy measures without the grid spacing
            // around the cell.
            val childLayoutParams = view.container?.layoutParams?.apply {
                if (this is ViewGroup.MarginLayoutParams) {
                    topMargin = 0
                    bottomMargin = 0
                    marginStart = 0
                    marginEnd = 0
                }
            }
            view.container?.layoutParams = childLayoutParams
            view.container?.requestLayout()
        }
        return view.itemView
    }

    open fun getListener(): TaskActionListener? = actionListener

    fun createLayoutManager(
        adapter: PaintingTaskListAdapter,
        spanLastItem: Boolean,
        skipLastItemSpan: Boolean
    ): RecyclerView.LayoutManager {
        // Uses 4 columns on a tablet and 2 otherwise. A staggered list gets no span lookup, so its
        // full-width rows rely on the isFullSpan flag the holders set.
        val spanCount = if (DeviceUtils.isTablet(context)) 4 else 2
        return if (isStaggered()) {
            StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        } else {
            val manager = GridLayoutManager(context, spanCount)
            manager.orientation = RecyclerView.VERTICAL
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val itemViewType = adapter.getItemViewType(position)
                    // In a grid, these view types take the whole row and every other row takes one
                    // column. Example: on a phone with spanLastItem true, skipLastItemSpan false
                    // and the module feature on, the last position takes 2 columns.
                    if (itemViewType == 15 || itemViewType == 19 || itemViewType == 20 ||
                        itemViewType == 21 || itemViewType == 22 || itemViewType == 23 ||
                        itemViewType == 24 || itemViewType == 26 || itemViewType == 27 ||
                        itemViewType == 29
                    ) {
                        return spanCount
                    }
                    if (spanLastItem && position == manager.itemCount - 1 && !skipLastItemSpan) {
                        if (FeatureConfig.enableModule) {
                            return spanCount
                        }
                    }
                    // A HeaderTaskAdapter with a full-width header widens position 0 as well.
                    if (adapter is HeaderTaskAdapter && adapter.hasFullWidthHeader && position == 0) {
                        return spanCount
                    }
                    return 1
                }
            }
            manager
        }
    }

    open fun getTaskAt(position: Int): PaintingTaskBrief? {
        // Maps an adapter position to a brief. In paged mode with the gift header or collect
        // banner, briefs start at 1, so position 5 reads paged index 4. An index outside the list
        // throws and comes back as null, which is how the header and footer rows resolve to no
        // brief.
        return try {
            when {
                !isSubmitListTriggered -> items[position]
                showGiftHeader -> getItem(position - 1)
                category == LibraryTaskData.collectListTag -> getItem(position - 1)
                else -> getItem(position)
            }
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Only task, Halloween, ad-banner and transfer holders are filled here. Gift, footer and
        // bonus-banner rows need nothing per bind.
        when (viewHolder) {
            is PaintingTaskViewHolder -> {
                // A position with no brief leaves the cell unbound.
                val brief = getTaskAt(position) ?: return
                // Only the cell at position 0 is tied to imageStateFlow. The emit of false goes
                // through the main dispatcher, so it runs after this bind. Every other cell gets
                // no state, so its loading view is hidden as soon as startShimmer runs.
                if (position == 0) {
                    CoroutineScope(Dispatchers.Main).launch {
                        imageStateFlow.emit(false)
                    }
                    viewHolder.imageState = imageStateFlow
                } else {
                    viewHolder.imageState = null
                }
                bindItemData(viewHolder, position)
                // In the event-tab flavor, the props count shows the brief's block value only when
                // unlimited props are not owned and remote config enables it. Layouts without that
                // view skip it.
                if (FlavorConfig.enableNewEventTab) {
                    val block = brief.block
                    val itemContext = viewHolder.itemView.context
                    if (!PrefUtils.getBoolean(itemContext, "prefIsUnlimitedPropsCount", false) &&
                        FirebaseRemoteConfigManager.getInstance(AppHolder.application).isPropsCountEnabled()
                    ) {
                        viewHolder.propsCountView?.visibility = View.VISIBLE
                        viewHolder.propsCountView?.text = block.toString()
                    } else {
                        viewHolder.propsCountView?.visibility = View.GONE
                    }
                }
                // These holder kinds handle their own clicks, so the row click is set only on the
                // others. The click reports the position captured at bind time.
                if (!(viewHolder is TaskViewHolders.SelfClickHolder ||
                            viewHolder is TaskViewHolders.SelfClickLargeHolder ||
                            viewHolder is NoDoneLabelViewHolder ||
                            viewHolder is SelfClickViewHolder)
                ) {
                    viewHolder.itemView.setOnClickListener {
                        getListener()?.onItemClick(position, brief)
                    }
                }
                // Measures once: after the first recorded height is non-zero, later binds skip
                // this.
                if (onBindFlag == 0) {
                    viewHolder.itemView.post {
                        onBindFlag = viewHolder.itemView.height
                    }
                }
                // Press feedback. On ACTION_DOWN the cell shrinks to 90% around its centre over
                // 300 ms, and it returns to full size afterwards because the animation keeps no
                // end state. The listener returns false so click and long-click still receive the
                // event. Cells whose image was never recorded, or whose brief is disabled, get no
                // animation.
                val touchListener = object : View.OnTouchListener {
                    @SuppressLint("ClickableViewAccessibility")
                    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                        if (!loadedIndexArray.contains(viewHolder.bindingAdapterPosition)) {
                            return false
                        }
                        if (!brief.isEnable) {
                            return false
                        }
                        if (view != null && event != null && event.action == MotionEvent.ACTION_DOWN) {
                            val animation = ScaleAnimation(
                                1.0f, 0.9f, 1.0f, 0.9f,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f
                            )
                            animation.duration = 300L
                            view.startAnimation(animation)
                        }
                        return false
                    }
                }
                // The highlight is wired only when collecting and long press are both on. With
                // long press off, bindItemData shows a collect icon instead.
                if (enableCollect && enableLongPress) {
                    if (NetworkUtils.isJigsawFlavor()) {
                        return
                    }
                    // A ToggleableTaskAdapter can switch long press off for itself.
                    if (this is ToggleableTaskAdapter && !this.longPressEnabled) {
                        return
                    }
                    viewHolder.itemView.setOnTouchListener(touchListener)
                    // Returning true consumes the long press, so the row click does not follow it.
                    viewHolder.itemView.setOnLongClickListener {
                        // A copy of the cell stands over the dimmed list while it is highlighted.
                        getListener()?.onHighlightChanged(true, viewHolder.itemView, createMeasureView(viewHolder, position))
                        getListener()?.onItemLongClick(position, brief)
                        true
                    }
                }
                // Shows are logged only for non-local lists, once per bind, so a cell scrolled
                // back into view is logged again.
                if (!isLocalList) {
                    Analytics.logTaskShow(brief.id)
                }
            }
            is HalloweenViewHolder -> {
                // With no price set, the row keeps the text it already shows.
                val price = halloweenPrice
                if (price != null) {
                    viewHolder.priceView.text = price
                }
            }
            is AdBannerViewHolder -> {
                val bannerView = viewHolder.bannerView
                // With native ads on, the old ad view is cleared and a new load starts on the
                // application context. With them off, the banner is hidden and its ad destroyed
                // and released.
                if (AdConfig.nativeAdEnabled) {
                    bannerView.adContainer?.removeAllViews()
                    bannerView.loadingView?.visibility = View.VISIBLE
                    bannerView.loadAd(bannerView.context.applicationContext)
                } else {
                    bannerView.visibility = View.GONE
                    bannerView.adContainer?.removeAllViews()
                    bannerView.nativeAd?.destroy()
                    bannerView.nativeAd = null
                }
            }
            is TransferViewHolder -> {
                val task = getTaskAt(position) ?: return
                // A row the user cancelled stays hidden.
                viewHolder.itemView.visibility = if (PrefUtils.getStringSet("prefTransferCancelList").contains(task.id)) View.GONE else View.VISIBLE
                // The preview is requested with the image view's current width passed to override.
                // The loading view hides whether the request succeeds or fails, and returning
                // false lets Glide go on to set the result itself.
                val transferImg = task.transferImg
                val transferUrl = task.transferUrl
                run {
                    if (transferImg != null) {
                        val width = viewHolder.previewImage.width
                        if (!ViewUtils.isContextValid(viewHolder.previewImage.context)) {
                            return@run
                        }
                        Glide.with(viewHolder.previewImage)
                            .load(transferImg)
                            .addListener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    viewHolder.loadingView.visibility = View.GONE
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    dataSource: GlideDataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    viewHolder.loadingView.visibility = View.GONE
                                    return false
                                }
                            })
                            .override(width, 0)
                            .into(viewHolder.previewImage)
                    }
                    if (transferUrl != null) {
                        // The cancel icon responds only when the row has a transfer address.
                        viewHolder.cancelIcon.setOnClickListener(ClickHandler(task.id, viewHolder))
                    }
                }
                viewHolder.itemView.setOnClickListener {
                    getListener()?.onItemClick(position, task)
                }
                // The entrance event is logged on every bind, tagged category for type 17 and tag
                // for type 18, with the target app taken from transferUrl.
                if (getItemViewType(position) == 17) {
                    val bundle = Bundle().apply {
                        putString("type", "category")
                        putString("app", task.transferUrl)
                    }
                    Analytics.logEvent(bundle, "AppTransfer_Entrance_onCreate")
                } else if (getItemViewType(position) == 18) {
                    val bundle = Bundle().apply {
                        putString("type", "tag")
                        putString("app", task.transferUrl)
                    }
                    Analytics.logEvent(bundle, "AppTransfer_Entrance_onCreate")
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // layoutType 4 is checked first, so in promotion mode every row, header types included,
        // becomes a task holder on the promotion layout.
        if (layoutType == 4) {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.layout_painting_task_brief_promotion_item, parent, false)
            return PaintingTaskViewHolder(itemView, getListener(), layoutType)
        }
        if (viewType == 1) {
            val itemView = LayoutInflater.from(context).inflate(R.layout.layout_gift_item, parent, false)
            return GiftViewHolder(context, itemView)
        }
        if (viewType == 11) {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.layout_halloween_iab_item, parent, false)
            return HalloweenViewHolder(context, itemView, getListener())
        }
        if (viewType == 4) {
            val itemView = LayoutInflater.from(context).inflate(R.layout.layout_explore_more, parent, false)
            return ExploreMoreViewHolder(context, itemView, getListener())
        }
        if (viewType == 12) {
            // Ad rows use the recommend-list banner when isRecommendList says so, and each holder
            // is remembered weakly.
            val layoutRes = if (isRecommendList()) R.layout.layout_recommend_list_ad_banner
            else R.layout.layout_category_list_ad_banner
            val itemView = LayoutInflater.from(context).inflate(layoutRes, parent, false)
            val holder = AdBannerViewHolder(context, itemView)
            adBannerHolders.add(WeakReference(holder))
            return holder
        }
        if (viewType == 17) {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.layout_category_list_transfer_item, parent, false)
            return TransferViewHolder(context, itemView, getListener())
        }
        if (viewType == 18) {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.layout_recommend_list_transfer_item, parent, false)
            return TransferViewHolder(context, itemView, getListener())
        }
        if (viewType == 29) {
            // The bonus banner has no holder class of its own. In a staggered list it spans every
            // column.
            val view = LayoutInflater.from(context).inflate(R.layout.layout_bonus_banner, parent, false)
            val holder: RecyclerView.ViewHolder = BaseViewHolder(view)
            (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
            return holder
        }
        // The default task layout is the staggered margin layout. In the base class isStaggered is
        // false only for layoutType 4, which has already returned above, so the grid branches
        // below run only when isStaggered is overridden. Example: a staggered non-local list gives
        // type 3 the staggered wallpaper layout and every other type the default.
        var layoutRes = R.layout.layout_painting_task_brief_staggered_item_margin
        if (isLocalList) {
            if (!isStaggered()) {
                layoutRes = R.layout.layout_painting_task_brief_item_margin
            } else if (viewType == 3) {
                layoutRes = R.layout.layout_painting_task_brief_staggered_wallpaper_item
            }
        } else if (!isStaggered() || viewType != 3) {
            // In a grid the first match wins: layoutType 1 picks the wallpaper layout, widthSpan 2
            // picks the plain margin layout, and otherwise customItemLayout is used when it is
            // non-zero.
            if (!isStaggered() && layoutType == 1) {
                layoutRes = R.layout.layout_painting_task_brief_wallpaper_item
            } else if (widthSpan == 2 && !isStaggered()) {
                layoutRes = R.layout.layout_painting_task_brief_item_margin
            } else if (!isStaggered()) {
                layoutRes = if (customItemLayout() != 0) {
                    customItemLayout()
                } else {
                    R.layout.layout_painting_task_brief_item_margin
                }
            }
        } else {
            layoutRes = R.layout.layout_painting_task_brief_staggered_wallpaper_item
        }
        val itemView = LayoutInflater.from(context).inflate(layoutRes, parent, false)
        // Holders made for large items get type 1, and all others get 0.
        val holderViewType = if (viewType == 3) 1 else 0
        AppLog.d("w53", "layoutName==" + context.resources.getResourceEntryName(layoutRes))
        return PaintingTaskViewHolder(itemView, getListener(), holderViewType)
    }

    fun createItemDecoration(resources: Resources): GridSpacingItemDecoration {
        // Staggered lists space cells by 3 dp in the compact flavor and 5 dp otherwise, converted
        // to pixels and rounded. Grids use the half-margin dimension. The first two arguments are
        // the same in every case.
        return if (isStaggered()) {
            if (NetworkUtils.isCompactFlavor()) {
                GridSpacingItemDecoration(2, 0, DensityUtils.dpToPx(3.0f).roundToInt())
            } else {
                GridSpacingItemDecoration(2, 0, DensityUtils.dpToPx(5.0f).roundToInt())
            }
        } else {
            GridSpacingItemDecoration(
                2,
                0,
                resources.getDimensionPixelSize(R.dimen.task_brief_item_horizontal_half_margin)
            )
        }
    }

    fun getPreviewPath(brief: PaintingTaskBrief): String? {
        // Prefers the saved preview file, then the contour image, checking that each exists on
        // disk. It returns null when neither is there, and bindItemData and updatePreviewRange
        // read that as no local image.
        val path: String? = PaintingTask.getPreviewPath(context, brief.id)
        val contourPath = PaintingTask.getContourImagePath(context, brief.id)
        return when {
            !TextUtils.isEmpty(path) && FileUtils.exists(path) -> path
            !TextUtils.isEmpty(contourPath) && FileUtils.exists(contourPath) -> contourPath
            else -> null
        }
    }

    fun isHeaderType(position: Int): Boolean {
        return when (getItemViewType(position)) {
            12, 18, 28 -> true
            else -> false
        }
    }

    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        // Paged change notifications give positions within the paged list, which do not count the
        // gift header or collect-list banner row. Observers are wrapped only in those cases.
        if (showGiftHeader || category == LibraryTaskData.collectListTag) {
            super.registerAdapterDataObserver(OffsetDataObserver(observer))
        } else {
            super.registerAdapterDataObserver(observer)
        }
    }

    open fun isStaggered(): Boolean = staggeredLayout

    /**
     * In a grid, every position is large when layoutType is 1, whatever it holds. In a staggered
     * list only briefs with taskType 1 are large, and a position with no brief is not.
     */
    fun isLargeItem(position: Int): Boolean {
        return if (!isStaggered()) {
            layoutType == 1
        } else {
            getTaskAt(position)?.let {
                it.taskType == 1
            } ?: false
        }
    }

    /**
     * Rebinds one cell only for a known brief at a known position that has a video preview and no
     * local image. Anything else, null arguments included, is ignored.
     */
    fun refreshVideoPreview(item: PaintingTaskBrief?, position: Int?) {
        if (item == null || position == null || !item.hasVideoPreview() || getPreviewPath(item) != null) {
            return
        }
        notifyItemChanged(position)
    }

    /**
     * Tracks the first and last cells in the given range that could play a video preview, and
     * rebinds any cell entering or leaving those two slots. It does nothing on low-memory devices.
     * Example: the last call tracked 3 and 5, and this range finds 5 and 8. Position 3 left, so it
     * is rebound; 5 stays; 8 is new, so it is rebound; the pair becomes 5 and 8.
     */
    fun updatePreviewRange(start: Int, end: Int) {
        if (!PaintingApplication.lowMemoryDevice) {
            val ranges = mutableListOf<Pair<PaintingTaskBrief, Int>>()
            val startRange = start
            val endRange = end
            for (position in startRange..endRange) {
                getTaskAt(position)?.let {
                    ranges += Pair(it, position)
                }
            }
            val top =
                ranges.firstOrNull { it.first.hasVideoPreview() && getPreviewPath(it.first) == null }
            var bottom =
                ranges.lastOrNull { it.first.hasVideoPreview() && getPreviewPath(it.first) == null }
            // A single candidate fills only the top slot, so it is not handled twice.
            if (top == bottom) {
                bottom = null
            }
            if (previousRange.first != top?.second && previousRange.first != bottom?.second) {
                refreshVideoPreview(previousRange.second, previousRange.first)
            }
            if (nextRange.first != top?.second && nextRange.first != bottom?.second) {
                refreshVideoPreview(nextRange.second, nextRange.first)
            }
            if (previousRange.first != top?.second && nextRange.first != top?.second) {
                refreshVideoPreview(top?.first, top?.second)
            }
            if (previousRange.first != bottom?.second && nextRange.first != bottom?.second) {
                refreshVideoPreview(bottom?.first, bottom?.second)
            }
            previousRange = Pair(top?.second, top?.first)
            nextRange = Pair(bottom?.second, bottom?.first)
        }
    }

    open fun updateList(originList: List<PaintingTaskBrief>) {
        isSubmitListTriggered = false
        // Briefs listed in HiddenTaskIds are dropped before any comparison.
        val taskList = originList.filter { !HiddenTaskIds.ids.contains(it.id) }
        // A change in size, or an empty list, resets everything with one full redraw. Only lists
        // of the same size are compared index by index.
        if (taskList.size != items.size || taskList.isEmpty()) {
            items.clear()
            items.addAll(taskList)
            notifyDataSetChanged()
            return
        }

        // An index counts as changed when its brief differs, when the jigsaw-progress flavor sees
        // a new lastUpdateTime, always for UGC briefs, and otherwise when the preview file's time
        // differs from the cached one. A missing file counts as time 0. Example: after a full
        // reset, the next same-sized call rebinds every plain brief while filling the cache, and
        // later calls rebind only briefs whose file was rewritten.
        val changed = mutableListOf<Int>()
        taskList.forEachIndexed { index, item ->
            when {
                item != items[index] -> changed += index
                NetworkUtils.isJigsawProgressFlavor() && item.lastUpdateTime != items[index].lastUpdateTime -> changed += index
                item.isUgc -> {
                    changed += index
                }

                else -> {
                    try {
                        val path = getPreviewPath(item)
                        val preTime = if (path != null) File(path).lastModified() else 0L
                        val oldTime = modifiedTimes[item.id]
                        if (oldTime == null || oldTime != preTime) {
                            modifiedTimes[item.id] = preTime
                            changed += index
                        }
                    } catch (e: SecurityException) {
                        AppLog.e("w53", "SecurityException ${e.message}")
                        changed += index
                    }
                }
            }
        }
        // items is replaced before notifying, so the rebinds read the new briefs.
        items.clear()
        items.addAll(taskList)
        changed.forEach { notifyItemChanged(it) }
    }

    fun setUnlockTasks(list: List<UnlockTaskInfo>) {
        unlockTasks = list
        notifyDataSetChanged()
    }

    /**
     * Fills a task cell from the brief at its position, and does nothing for other holder types or
     * empty positions. createMeasureView also calls this, so it sets no row listeners, only the
     * collect icon's.
     */
    open fun bindItemData(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getTaskAt(position) ?: return
        if (viewHolder !is PaintingTaskViewHolder) {
            return
        }
        // Promotion cells load only the finished preview, or an empty address when there is none,
        // and skip every label below.
        if (layoutType == 4) {
            viewHolder.loadPreviewImage(
                item.previewFinish ?: "",
                loadedIndexArray,
                false
            )
            return
        }
        viewHolder.currentItem = item
        val previewImagePath = getPreviewPath(item)
        // The new tag shimmers while visible, and the music icon shows for briefs that carry
        // music. With local tags off, both are hidden.
        if (showLocalTag) {
            val newTagVisibility = item.isNew
            viewHolder.newIcon?.visibility =
                if (newTagVisibility) {
                    viewHolder.setShimmerVisible(
                        viewHolder.newTagIconShimmer,
                        viewHolder.newTagShimmerLayout,
                        viewHolder.newIcon,
                        true
                    )
                    View.VISIBLE
                } else {
                    View.GONE
                }

            val musicIconVisibility = item.music != null
            viewHolder.musicIcon?.visibility =
                if (musicIconVisibility) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        } else {
            viewHolder.newIcon?.visibility = View.GONE
            viewHolder.musicIcon?.visibility = View.GONE
        }

        // Collect lists reuse the new icon as a shimmering bonus badge, padded on the top and
        // left. Because this runs after the tag block, it overrides that block's visibility.
        if (category == LibraryTaskData.collectListTag) {
            viewHolder.newIcon?.run {
                val padding = resources.getDimension(R.dimen.bonus_tag_padding).toInt()
                setPadding(padding, padding, 0, 0)
                setImageResource(R.drawable.ic_tab_bonus)
                viewHolder.setShimmerVisible(
                    viewHolder.newTagIconShimmer,
                    viewHolder.newTagShimmerLayout,
                    this,
                    true
                )
                visibility = View.VISIBLE
            }
        }

        //边框
        if (showBorder) {
            // The border view is looked up by name once per holder and then kept. When the lookup
            // gives 0, no border is set.
            run {
                if (viewHolder.borderLayout == null) {
                    val resources = AppHolder.application.resources
                    val id = ResourceUtils.getIdentifier(
                        resources,
                        "border_img",
                        "id",
                        AppHolder.application.packageName
                    )
                    if (id == 0) return@run
                    viewHolder.borderLayout = viewHolder.itemView.findViewById(id)
                }
                viewHolder.borderLayout?.setBackgroundResource(R.drawable.default_painting_card_border)
            }
        }

        // Image source, in order: a finished brief loads its finished preview, or its regular
        // preview if it has none; an unfinished brief with a local file loads that file; a blind
        // brief shows a fixed picture; anything else loads the regular preview. Wallpaper briefs
        // are center-cropped only in wallpaper holders.
        if (item.executeStatus == ExecuteStatus.Done) {
            viewHolder.loadPreviewImage(
                item.previewFinish
                    ?: item.getPreview(previewFlag, !isLargeItem(position)),
                loadedIndexArray,
                item.isWallPaper && (viewHolder is TaskViewHolders.WallpaperHolder ||
                        viewHolder is TaskViewHolders.WallpaperLargeHolder)
            )
        } else if (previewImagePath != null) {
            // A task in progress is loaded with the memory cache skipped, so the file is read
            // again rather than served from an earlier bitmap of the same path.
            val hasApplied = item.executeStatus == ExecuteStatus.Processing
            viewHolder.previewImage.setImageResource(android.R.color.transparent)
            viewHolder.loadingView?.visibility = View.VISIBLE
            if (ViewUtils.isContextValid(viewHolder.previewImage.context)) {
                viewHolder.previewImage.post {
                    Glide.with(viewHolder.previewImage)
                        .load(previewImagePath)
                        .skipMemoryCache(hasApplied)
                        .into(viewHolder.previewImage)
                }
            }
            viewHolder.startShimmer()
            // Local images are recorded as loaded at once, while remote ones are recorded inside
            // the posted load.
            loadedIndexArray.add(position)
        } else {
            if (item.isBlind) {
                viewHolder.previewImage.setImageResource(R.drawable.img_blind_preview)
                viewHolder.loadingView?.visibility = View.GONE
                viewHolder.startShimmer()
                loadedIndexArray.add(position)
            } else {
                viewHolder.loadPreviewImage(
                    item.getPreview(previewFlag, !isLargeItem(position)),
                    loadedIndexArray,
                    item.isWallPaper && (viewHolder is TaskViewHolders.WallpaperHolder ||
                            viewHolder is TaskViewHolders.WallpaperLargeHolder)
                )
            }

            // When memory allows, a GIF preview is posted after the still image. Glide replaces an
            // earlier request on the same view with the later one, so the GIF is what remains.
            if (!PaintingApplication.lowMemoryDevice && item.gifPreview != null) {
                val finalPath = item.gifPreview
                val loadedIndex = loadedIndexArray
                if (ViewUtils.isContextValid(viewHolder.previewImage.context) && finalPath != null) {
                    viewHolder.previewImage.post {
                        Glide.with(viewHolder.previewImage)
                            .asGif()
                            .load(finalPath)
                            .into(viewHolder.previewImage)
                        loadedIndex.add(viewHolder.bindingAdapterPosition)
                    }
                }
            }
        }

        // 动图
        val gifPath = PaintingTask.getAnimGif(context, item.id)
        // A finished task with a saved animation file shows that file. It is posted after any
        // earlier load for this view, so it replaces that load.
        if (item.executeStatus == ExecuteStatus.Done && FileUtils.exists(gifPath)) {
            if (ViewUtils.isContextValid(viewHolder.previewImage.context)) {
                viewHolder.previewImage.post {
                    Glide.with(viewHolder.previewImage)
                        .asGif()
                        .load(gifPath)
                        .into(viewHolder.previewImage)
                }
            }
        }

        // Progress and tag follow the execute status: done shows 100 and no tag, in progress shows
        // its percentage and no tag, and only untouched briefs get a tag icon. Holders without a
        // done label hide it instead of showing 100.
        if (item.executeStatus == ExecuteStatus.Done) {
            if (viewHolder is NoDoneLabelViewHolder) {
                viewHolder.doneLabel.visibility = View.GONE
            } else {
                viewHolder.setProgress(
                    100,
                    item.jigsawPiecesResId,
                    item.jigsawIsRotate
                )
            }
            viewHolder.setTagIcon(0, 0, false)
        } else if (item.executeStatus == ExecuteStatus.Processing) {
            viewHolder.setProgress(
                item.percentage,
                item.jigsawPiecesResId,
                item.jigsawIsRotate
            )
            viewHolder.setTagIcon(0, 0, false)
        } else {
            viewHolder.setProgress(0, item.jigsawPiecesResId, item.jigsawIsRotate)
            // With active notifications on, each of the first three positions gets its own icon in
            // place of the daily or subscript tag.
            if (useActiveNotification && position < 3) {
                viewHolder.setTagIcon(
                    when (position) {
                        0 -> 2131232931
                        1 -> 2131232932
                        2 -> 2131232933
                        else -> 0
                    }, 0, false
                )
            } else if (showLocalTag) {
                // Otherwise the daily tag decides, and with no daily tag the subscript does. In
                // the jigsaw flavor only subscript -1 has an icon.
                when (item.dailyTag) {
                    1 -> viewHolder.setTagIcon(2131232921, 0, false)
                    2 -> viewHolder.setTagIcon(2131232921, 0, false)
                    3 -> viewHolder.setTagIcon(2131232934, 0, false)
                    4 -> viewHolder.setTagIcon(2131232921, 0, false)
                    else -> if (NetworkUtils.isJigsawFlavor()) {
                        if (item.subScript == -1) {
                            viewHolder.setTagIcon(2131232928, 0, false)
                        } else {
                            viewHolder.setTagIcon(0, 0, false)
                        }
                    } else {
                        when (item.subScript) {
                            -8 -> {
                                viewHolder.setTagIcon(
                                    if (BadgeConfig.isEnabled()) 2131232336 else 0, 0, false
                                )
                            }
                            -1 -> {
                                // Subscript -1 gets a tag that shimmers continuously. In the
                                // tag-margin or wide-tag flavors, a non-local cell with layoutType
                                // other than 1 and widthSpan other than 2 pads it by 4 dp,
                                // converted to pixels and rounded. Every other cell gets no
                                // padding.
                                var marginInPx = 0.0f
                                if (NetworkUtils.isTagMarginFlavor() || NetworkUtils.isWideTagFlavor()) {
                                    if (!isLocalList && layoutType != 1 && (widthSpan != 2 || isLocalList)) {
                                        marginInPx = DensityUtils.dpToPx(4.0f)
                                    }
                                }
                                viewHolder.setTagIcon(2131232928, marginInPx.roundToInt(), true)
                            }
                            2 -> viewHolder.setTagIcon(2131232926, 0, false)
                            // Subscript 3 has no icon in the lite, kids and mini flavors.
                            3 -> {
                                viewHolder.setTagIcon(
                                    if (!NetworkUtils.isLiteFlavor() && !NetworkUtils.isKidsFlavor() &&
                                        !NetworkUtils.isMiniFlavor()
                                    ) 2131232930 else 0, 0, false
                                )
                            }
                            5 -> viewHolder.setTagIcon(2131232923, 0, false)
                            6 -> viewHolder.setTagIcon(2131232934, 0, false)
                            7 -> viewHolder.setTagIcon(2131232925, 0, false)
                            9 -> viewHolder.setTagIcon(2131232919, 0, false)
                            10 -> viewHolder.setTagIcon(2131232920, 0, false)
                            11 -> viewHolder.setTagIcon(2131232927, 0, false)
                            else -> viewHolder.setTagIcon(0, 0, false)
                        }
                    }
                }
            } else {
                viewHolder.setTagIcon(0, 0, false)
            }
        }

        // The collect icon appears only when collecting is on and long press is off. It shows for
        // unfinished briefs, and in the jigsaw flavor only on non-local lists with widthSpan 2.
        if (enableCollect && !enableLongPress) {
            val localIsScale = widthSpan == 2 && !isLocalList

            if (FeatureConfig.enableCollect && (!NetworkUtils.isJigsawFlavor() || localIsScale) &&
                item.executeStatus != ExecuteStatus.Done
            ) {
                viewHolder.collectIcon?.visibility = View.VISIBLE
                viewHolder.collectIcon?.setImageResource(
                    if (item.isCollect == 0) R.drawable.ic_collect_inactivated else R.drawable.ic_collect_activated
                )
                // The touch listener consumes every event and reports the collect only on
                // ACTION_UP, through the holder's listener.
                viewHolder.collectIcon?.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        viewHolder.listener?.onCollect(item)
                    }
                    true
                }
            } else {
                viewHolder.collectIcon?.visibility = View.GONE
            }
        }

        viewHolder.fbLabel?.visibility = if (showGiftHeader) View.VISIBLE else View.GONE
        // A brief counts as unlocked when any unlock record carries its id. A null or empty list
        // unlocks nothing.
        var isUnlocked = false

        unlockTasks?.let {
            if (it.isNotEmpty()) {
                for (unlockTask in it) {
                    if (unlockTask.taskId == item.id) {
                        isUnlocked = true
                        break
                    }
                }
            }
        }

        // The price shows only for a locked brief in a non-local list that has not been started.
        // Example: a price of 15 with half price and the discount on shows 15 / 2 = 7, since
        // integer division rounds down. Halloween tasks while Halloween is on, and every other
        // case, pass 0, which hides the price.
        if (!isUnlocked && !isLocalList && item.executeStatus == ExecuteStatus.None) {
            if (halloweenEnable && item.isCertainTask("Halloween")) {
                viewHolder.setDiamondCount(0)
            } else {
                val diamond =
                    if (halfPriceEnable && isDiscountOn()) item.diamondPrice / 2 else item.diamondPrice
                viewHolder.setDiamondCount(diamond)
            }
        } else {
            viewHolder.setDiamondCount(0)
        }

        // This must run after setDiamondCount: the video label stays hidden whenever the price is
        // showing.
        if (FeatureConfig.showVideoAdLabel) {
            viewHolder.setVideoAdVisible(
                !isUnlocked && !halfPriceEnable && !hideVideoLabel && item.showVideoLabel
            )
        }

        if (FeatureConfig.enableBadgeQuest) {
            val badgeUrl = item.badgeUrl
            // The badge image loads only while the cell's context is still valid. Otherwise the
            // badge is hidden.
            if (badgeUrl != null && ViewUtils.isContextValid(viewHolder.itemView.context)) {
                viewHolder.badgeIcon?.run {
                    visibility = View.VISIBLE
                    if (ViewUtils.isContextValid(viewHolder.itemView.context)) {
                        Glide.with(viewHolder.itemView.context)
                            .load(badgeUrl)
                            .into(this)
                    }
                }
            } else {
                viewHolder.badgeIcon?.visibility = View.GONE
            }
            // A picture of the badge quest shows how it stands in the quest.
            val questRow = viewHolder.itemView.findViewById<View>(R.id.ll_badge_quest)
            // questId is used only for briefs that are badge-quest tasks, so other briefs hide the
            // quest row.
            val questId = item.questId?.takeIf { item.isCertainTask("BadgeQuest") }
            questRow?.visibility = if (questId != null) View.VISIBLE else View.GONE
            if (questRow != null && questId != null) {
                // The quest row is filled by a loader launched on the IO dispatcher, which
                // finishes after this bind has returned.
                CoroutineScope(Dispatchers.IO).launch {
                    BadgeQuestLoader(QuestInfo(questId, badgeUrl), item, BadgeQuestViewHolder(viewHolder.itemView)).setBadge()
                }
            }
        }
    }

    /**
     * Ids are positions, so an id belongs to the row, not to the brief. The override is final, so
     * subclasses keep this.
     */
    final override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Layout resource for grid task cells. 0 means the default margin layout is used.
     */
    open fun customItemLayout(): Int = 0

    /**
     * Half pricing takes effect only when this returns true and halfPriceEnable is also set.
     */
    open fun isDiscountOn() = false

    /**
     * Chooses the recommend-list banner layout for ad rows.
     */
    open fun isRecommendList() = false

    interface TaskSelectionListener {
        fun onSelected(area: TaskSelection)
    }

    /**
     * Footer row. In the listed flavors its icon and text are hidden; otherwise both trigger the
     * explore-more action. It spans every column of a staggered list.
     */
    class ExploreMoreViewHolder(context: Context, view: View, listener: TaskActionListener?) :
        RecyclerView.ViewHolder(view) {
        companion object {
            const val NONE = 0
        }

        init {
            val iconView: AppCompatImageView = view.findViewById(R.id.iv_icon)
            val textView: AppCompatTextView = view.findViewById(R.id.tv_text)
            if (NetworkUtils.isPuzzleFlavor() || NetworkUtils.isArtFlavor() || NetworkUtils.isColorFlavor() ||
                NetworkUtils.isPixelFlavor() || NetworkUtils.isVipFlavor() || NetworkUtils.isMandalaFlavor() ||
                NetworkUtils.isCompactFlavor() || NetworkUtils.isAnimeFlavor() || NetworkUtils.isGlowFlavor()
            ) {
                iconView.visibility = View.GONE
                textView.visibility = View.GONE
            }
            iconView.setOnClickListener { listener?.onExploreMoreClick() }
            textView.setOnClickListener { listener?.onExploreMoreClick() }
            (view.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        }
    }

    /**
     * Header row. A tap anywhere on it opens the gift.
     */
    class GiftViewHolder(context: Context, view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            const val NONE = 0
        }

        init {
            view.setOnClickListener { GiftHelper.openGift(context) }
        }
    }

    /**
     * The unlock row logs its creation once per holder, not once per bind, and sends taps to
     * onHalloweenUnlockClick. onBindViewHolder sets the price.
     */
    class HalloweenViewHolder(context: Context, view: View, listener: TaskActionListener?) :
        RecyclerView.ViewHolder(view) {
        companion object {
            const val NONE = 0
        }

        val priceView: AppCompatTextView = view.findViewById(R.id.tv_unlock_halloween_price)

        init {
            Analytics.logSimpleEvent("HalloweenList_IAPButton_onCreate")
            view.setOnClickListener { listener?.onHalloweenUnlockClick() }
        }
    }

    /**
     * autoLoad is off, so the ad loads only when onBindViewHolder asks for it. In a staggered list
     * the banner spans every column.
     */
    class AdBannerViewHolder(context: Context, view: View) : RecyclerView.ViewHolder(view) {
        val bannerView: NativeBannerView = view.findViewById(R.id.ad)

        init {
            bannerView.autoLoad = false
            (view.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        }
    }

    /**
     * Cross-promotion row. onBindViewHolder fills its preview and sets its cancel and row clicks.
     */
    class TransferViewHolder(context: Context, view: View, @JvmField val listener: TaskActionListener?) :
        RecyclerView.ViewHolder(view) {
        companion object {
            const val NONE = 0
        }

        val loadingView: ItemLoadingView = view.findViewById(R.id.animation_view)
        val previewImage: AppCompatImageView = view.findViewById(R.id.iv_preview)
        val cancelIcon: AppCompatImageView = view.findViewById(R.id.iv_cancel)
    }

    /**
     * Holds every view a task layout may contain. Most fields are nullable because layouts differ,
     * and a missing id leaves the field null. viewType is 1 for large items and 0 otherwise, or 4
     * for promotion cells.
     */
    open class PaintingTaskViewHolder(
        itemView: View,
        val listener: TaskActionListener?,
        val viewType: Int
    ) : RecyclerView.ViewHolder(itemView) {
        companion object {
            const val NONE = 0
        }

        /**
         * Set only on the cell at position 0. startShimmer waits on it.
         */
        var imageState: StateFlow<Boolean>? = null
        var currentItem: PaintingTaskBrief? = null
        /**
         * Found by name in bindItemData the first time a border is needed, then reused.
         */
        var borderLayout: FrameLayout? = null
        val loadingView: ItemLoadingView? = itemView.findViewById(R.id.animation_view)
        val previewImage: AppCompatImageView = itemView.findViewById(R.id.iv_preview)
        val tagIcon: AppCompatImageView? = itemView.findViewById(R.id.iv_tag)
        val tagShimmerLayout: ShimmerFrameLayout? =
            itemView.findViewById(R.id.shimmer_layout)
        val tagIconShimmer: AppCompatImageView? = itemView.findViewById(R.id.iv_tag_shimmer)
        val newTagShimmerLayout: ShimmerFrameLayout? =
            itemView.findViewById(R.id.new_shimmer_layout)
        val newTagIconShimmer: AppCompatImageView? =
            itemView.findViewById(R.id.iv_new_tag_shimmer)
        val doneLabel: AppCompatImageView = itemView.findViewById(R.id.iv_done_label)
        val progressLabel: AppCompatImageView? = itemView.findViewById(R.id.iv_progress_label)
        val maskIcon: AppCompatImageView? = itemView.findViewById(R.id.iv_mask)
        val videoAdIcon: AppCompatImageView? = itemView.findViewById(R.id.iv_video_ad)
        val collectIcon: AppCompatImageView? = itemView.findViewById(R.id.iv_collect)
        val newIcon: AppCompatImageView? = itemView.findViewById(R.id.iv_new)
        val musicIcon: AppCompatImageView? = itemView.findViewById(R.id.iv_music)
        val fbLabel: AppCompatImageView? = itemView.findViewById(R.id.iv_fb_label)
        val container: View? = itemView.findViewById(R.id.cl_container)
        private val inducePanel: ItemClickCollectView? = itemView.findViewById(R.id.collect_view)
        private val localBorder: CardView? = itemView.findViewById(R.id.card_local_border)
        val dimLayout: View? = itemView.findViewById(R.id.not_highlight_area)
        val diamondLayout: ConstraintLayout? =
            itemView.findViewById(R.id.cl_diamond_container)
        val diamondPrice: AppCompatTextView? = itemView.findViewById(R.id.tv_diamond_count)
        val badgeIcon: AppCompatImageView? = itemView.findViewById(R.id.iv_badge_quest)

        val monthDayFormat by lazy { SimpleDateFormat("MM/dd", Locale.getDefault()) }
        val monthAbbrevFormat by lazy { SimpleDateFormat("MMM'.'dd", Locale.ENGLISH) }

        var propsCountView: AppCompatTextView? = null

        /**
         * The progress label's wave animation, kept so setProgress can cancel it before starting
         * another.
         */
        private var waveAnimator: ObjectAnimator? = null

        /**
         * Outlines clip the preview and tag to their shapes. The props-count view is looked up by
         * name and stays null when the layout has none.
         */
        init {
            previewImage.clipToOutline = true
            tagIcon?.clipToOutline = true
            val propsCountId = ResourceUtils.getIdentifier(
                itemView.context.resources,
                "tv_props_count",
                "id",
                itemView.context.packageName
            )
            if (propsCountId != 0) {
                propsCountView = itemView.findViewById(propsCountId)
            }
        }

        /**
         * 0 hides the price. Any other value shows it and hides the video-ad icon, which the price
         * takes precedence over.
         */
        fun setDiamondCount(diamond: Int) {
            if (diamond == 0) {
                diamondLayout?.visibility = View.GONE
            } else {
                diamondLayout?.visibility = View.VISIBLE
                diamondPrice?.text = diamond.toString()
                videoAdIcon?.visibility = View.GONE
            }
        }

        /**
         * Shows the loading view and clears the image at once, then queues the load with post so
         * it runs later on the view's thread. The position is recorded only when that queued block
         * runs, as bindingAdapterPosition at that moment, which is -1 if the holder has lost its
         * position. With an invalid context it returns after showing the loading view, and nothing
         * is recorded.
         */
        fun loadPreviewImage(
            uri: String,
            loadedIndexArray: LinkedHashSet<Int>?,
            isWallpaper: Boolean
        ) {
            loadingView?.visibility = View.VISIBLE
            previewImage.setImageResource(android.R.color.transparent)
            if (!ViewUtils.isContextValid(previewImage.context)) {
                return
            }
            previewImage.post {
                val request = Glide.with(previewImage).load(uri)
                (if (isWallpaper) request.centerCrop() else request).into(previewImage)
                loadedIndexArray?.add(bindingAdapterPosition)
            }
        }

        /**
         * iconRes 0 hides the tag. The padding goes on all four sides. repeatForever turns the
         * shimmer overlay on, and false turns it off, whatever the icon.
         */
        fun setTagIcon(@DrawableRes iconRes: Int, paddingInPx: Int, repeatForever: Boolean) {
            if (iconRes != 0) {
                tagIcon?.visibility = View.VISIBLE
                tagIcon?.setPadding(paddingInPx, paddingInPx, paddingInPx, paddingInPx)
                tagIcon?.setImageResource(iconRes)
            } else {
                tagIcon?.visibility = View.GONE
            }
            setShimmerVisible(tagIconShimmer, tagShimmerLayout, tagIcon, repeatForever)
        }

        /**
         * While the diamond price is visible, the video icon stays hidden regardless of the
         * argument.
         */
        open fun setVideoAdVisible(visible: Boolean) {
            if (diamondLayout?.visibility == View.VISIBLE) {
                videoAdIcon?.visibility = View.GONE
            } else {
                videoAdIcon?.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }

        @SuppressLint("ObjectAnimatorBinding")
        open fun setProgress(progress: Int, jigsawPiecesRes: Int, jigsawRotate: Boolean) {
            if (progress < 100 && NetworkUtils.isJigsawFlavor()) {
                doneLabel.visibility = View.GONE
            } else if (progress < 100 && doneLabel !is JigsawProgressView) {
                doneLabel.visibility = View.GONE
            } else {
                doneLabel.visibility = View.VISIBLE
                if (NetworkUtils.isJigsawFlavor() && !NetworkUtils.isJigsawProgressFlavor()) {
                    doneLabel.setImageResource(jigsawPiecesRes)
                } else if (doneLabel is JigsawProgressView) {
                    doneLabel.setProgress(progress)
                }
            }
            val progressView = progressLabel as? JigsawProgressView
            if (progressView != null) {
                // The progress label shows only for 1–99. In the jigsaw flavor each such call
                // restarts the holder's endless 1-second wave animation.
                waveAnimator?.cancel()
                waveAnimator = null
                if (progress < 100 && progress > 0) {
                    progressView.setProgress(progress)
                    progressView.visibility = View.VISIBLE
                    if (NetworkUtils.isJigsawFlavor()) {
                        waveAnimator = ObjectAnimator.ofFloat(
                            progressLabel,
                            "waveShiftRatio",
                            0f,
                            1f
                        ).apply {
                            repeatCount = ValueAnimator.INFINITE
                            duration = 1000
                            interpolator = LinearInterpolator()
                            start()
                        }
                        progressView.setImageResource(jigsawPiecesRes)
                    }
                } else {
                    progressView.visibility = View.GONE
                }
            }
            // In the plain jigsaw flavor, rotating puzzles show a mask that switches from the
            // progress picture to the done picture at 100. Non-rotating puzzles hide it.
            if (NetworkUtils.isJigsawFlavor() && !NetworkUtils.isJigsawProgressFlavor()) {
                if (jigsawRotate) {
                    maskIcon?.visibility = View.VISIBLE
                    if (progress >= 100) {
                        maskIcon?.setImageResource(R.drawable.img_jigsaw_done_rotate)
                    } else {
                        maskIcon?.setImageResource(R.drawable.img_jigsaw_progress_rotate)
                    }
                } else {
                    maskIcon?.visibility = View.GONE
                }
            }
        }

        /**
         * Lays the shimmer over the icon by copying the icon's padding and margins, starts it, and
         * shows the icon's current drawable on top. Low-memory devices and a false visible both
         * hide and stop it. A null icon leaves everything as it was.
         */
        fun setShimmerVisible(
            iconShimmer: AppCompatImageView?,
            shimmer: ShimmerFrameLayout?,
            icon: AppCompatImageView?,
            visible: Boolean
        ) {
            if (icon == null) {
                return
            }
            if (visible && !PaintingApplication.lowMemoryDevice) {
                shimmer?.visibility = View.VISIBLE
                shimmer?.setPadding(
                    icon.paddingLeft,
                    icon.paddingTop,
                    icon.paddingRight,
                    icon.paddingBottom
                )
                (icon.layoutParams as? ViewGroup.MarginLayoutParams)?.let { iconLayoutParams ->
                    (shimmer?.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                        setMargins(
                            iconLayoutParams.leftMargin,
                            iconLayoutParams.topMargin,
                            iconLayoutParams.rightMargin,
                            iconLayoutParams.bottomMargin
                        )
                        shimmer?.layoutParams = this
                    }
                }
                shimmer?.startShimmer()
                iconShimmer?.visibility = View.VISIBLE
                iconShimmer?.setImageDrawable(icon.drawable)
                return
            }
            shimmer?.visibility = View.GONE
            shimmer?.stopShimmer()
            iconShimmer?.visibility = View.GONE
        }

        /**
         * Hides the loading view once imageState turns true. With no state set, it hides the view
         * on the next main-thread turn. The coroutine runs on the main dispatcher, so the view is
         * changed on the main thread.
         */
        fun startShimmer() {
            CoroutineScope(Dispatchers.Main).launch {
                imageState?.first { it }
                loadingView?.visibility = View.GONE
            }
        }
    }

    /**
     * Callbacks from the list to its host. This class calls onItemClick, onItemLongClick,
     * onHighlightChanged, onCollect, onExploreMoreClick and onHalloweenUnlockClick. The last three
     * members of the interface have empty defaults.
     */
    interface TaskActionListener {
        fun onHighlightChanged(highlight: Boolean, previewView: View?, itemView: View?)
        fun onHideCollectToast()
        fun onReplaceCanceled(offsetX: Float, offsetY: Float)

        fun onCollectItem(
            collectPoint: IntArray,
            task: PaintingTaskBrief,
            adapterPosition: Int,
            fromCollectItem: Boolean,
            icon: Bitmap,
            shouldScaleFromBottom: Boolean
        )

        fun onExploreMoreClick()
        fun onReplaceCollected(task: PaintingTaskBrief, collected: Boolean)
        fun onTaskValidate(currentOffset: Point, task: PaintingTaskBrief)
        fun onHalloweenUnlockClick()
        fun onReplaceFinished()
        fun onItemClick(adapterPosition: Int, task: PaintingTaskBrief)
        fun onCollect(task: PaintingTaskBrief)
        fun onCollectToastShown()
        fun onItemLongClick(adapterPosition: Int, task: PaintingTaskBrief)
        fun validate(task: PaintingTaskBrief, point: Point) {}

        /** A cross-promotion row was cancelled; its id is already stored. */
        fun onTransferCancel() {}

        /** A picture chosen to explore from its long-press preview. */
        fun onExplorerItemClick(adapterPosition: Int, task: PaintingTaskBrief) {}
    }

    companion object {
        /**
         * Paged diffs treat UGC, Halloween and badge briefs as always changed, so they are rebound
         * on every new list, while other briefs compare with equals. Whether two entries are the
         * same item is decided by isSame.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<PaintingTaskBrief> =
            object : DiffUtil.ItemCallback<PaintingTaskBrief>() {
                override fun areContentsTheSame(
                    oldTaskResult: PaintingTaskBrief,
                    newTaskResult: PaintingTaskBrief
                ): Boolean {
                    return !(newTaskResult.isUgc || newTaskResult.isCertainTask("Halloween") || newTaskResult.badgeUrl != null) &&
                            oldTaskResult == newTaskResult
                }

                override fun areItemsTheSame(
                    oldTaskResult: PaintingTaskBrief,
                    newTaskResult: PaintingTaskBrief
                ) = oldTaskResult.isSame(newTaskResult)
            }
    }
}
