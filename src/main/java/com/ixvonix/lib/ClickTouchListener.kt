/*
 * A touch listener whose behaviour is chosen by `what`. Case 0 clears focus from a dialog's search
 * field and hides the soft keyboard when a touch lands outside that field, and it never consumes
 * the event. Any other value handles a collect button. On finger-up it flips the item's collect
 * flag and sends the new value to a background task. It updates the item and icon at once,
 * notifies the adapter's click handler and logs an analytics event.
 */
package com.ixvonix.lib

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.paint.by.numbers.color.`fun`.R
import com.norsalix.art.activity.fragment.TaskDetailDialog
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.CollectCallback
import com.norsalix.art.view.PaintingListAdapter

/**
 * `owner` and `payload` are untyped and each branch casts them, so a caller passing the wrong pair
 * for `what` gets a ClassCastException on the first touch.
 */
internal class ClickTouchListener(
    private val what: Int,
    private val owner: Any?,
    private val payload: Any?
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when(what) {
            0 -> {
                val fragment = owner as TaskDetailDialog
                val activity = payload as FragmentActivity
                // Nothing happens unless the search field currently has focus, so touches while it
                // is unfocused pass straight through.
                if (fragment.searchField?.hasFocus() == true) {
                    val outRect: Rect = Rect()
                    fragment.searchField?.getGlobalVisibleRect(outRect)
                    // getGlobalVisibleRect gives screen coordinates, matching rawX/rawY, so the
                    // hit test compares like with like.
                    if (!outRect.contains(event!!.rawX.toInt(), event.rawY.toInt())) {
                        fragment.searchField?.clearFocus()
                        val inputManager =
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputManager.hideSoftInputFromWindow(
                            fragment.searchField?.getWindowToken(),
                            0
                        )
                    }
                }
                // Returning false lets the same touch continue to the views underneath after the
                // keyboard is dismissed.
                return false
            }
            else -> {
                val that = owner as PaintingListAdapter.PaintingItemViewHolder
                val item = payload as PaintingTaskBrief
                // Only ACTION_UP triggers the toggle; down and move events are still consumed
                // because this branch returns true.
                if (event?.action == MotionEvent.ACTION_UP) {
                    that.collectButton.getLocationInWindow(intArrayOf(0, 0))
                    // (isCollect + 1) % 2 flips 0 to 1 and 1 to 0; the task receives the new value
                    // before `item` itself is updated below.
                    val collectTask = CollectTask(
                        item,
                        (item.isCollect.plus(1)) % 2,
                        1,
                    )
                    // The task runs on the io scheduler and its result is delivered on the main
                    // thread to a CollectCallback holding this view holder.
                    val collect = FromCallableSource(collectTask)
                        .subscribeOn(TaskSchedulers.io)
                    ObserveOnSource(collect, MainSchedulers.main()).subscribe(CollectCallback(that))
                    // The item, icon and handler are updated right away, without waiting for the
                    // background result.
                    item.isCollect = (item.isCollect.plus(1)) % 2
                    if (item.isCollect == 0) {
                        that.collectButton.setImageResource(R.drawable.ic_collect_inactivated)
                    } else {
                        that.collectButton.setImageResource(R.drawable.ic_collect_activated)
                        // onCollected fires only when the item becomes collected, not when it is
                        // cancelled.
                        that.clickHandler?.onCollected()
                    }

                    that.clickHandler?.onItemChanged(item)
                    // Analytics type is "collect" for a new value of 1 and "cancel" for 0.
                    var type = "collect"
                    if (item.isCollect == 0) {
                        type = "cancel"
                    }
                    val bundle = bundleOf(
                        "page" to "search",
                        "type" to type
                    )
                    Analytics.logEvent(
                        bundle,
                        "Collect_Button_onClick"
                    )
                }

                // Consuming every event keeps down and move events from reaching other handlers.
                return true
            }
        }
    }
}
