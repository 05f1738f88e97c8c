package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.DiamondConfirmDialog
import com.norsalix.art.activity.fragment.PurchaseDialog
import com.norsalix.art.model.PaintingTaskBrief
import com.paint.by.numbers.color.`fun`.R

/**
 * The diamond rule of a priced picture, as the theme screen keeps it: a free or unlocked picture
 * opens; with too few diamonds the store is offered with a toast; else, once confirmed, the price
 * is spent, the picture unlocked and opened.
 */
object DiamondUnlock {
    fun open(activity: FragmentActivity, diamonds: DiamondViewModel, task: PaintingTaskBrief, open: () -> Unit) {
        val price = task.diamondPrice
        if (price <= 0 || InventoryViewModel().getItems().value.orEmpty().any { it.taskId == task.id }) {
            open()
            return
        }
        val manager = activity.supportFragmentManager
        if (!diamonds.hasEnoughDiamonds(price)) {
            if (PurchaseDialog.shouldShow(activity)) {
                StoreDialogHelper.showStoreDialog(manager, "supportFragmentManager", "purchase", manager, "promotion_store_dialog")
            }
            ToastUtils.makeText(activity, R.string.diamond_insufficient, 1).show()
            return
        }
        DiamondConfirmDialog.newInstance(price).apply {
            listener = object : DiamondConfirmDialog.Listener {
                override fun onConfirm() {
                    diamonds.spend(price)
                    InventoryViewModel.unlock(task.id)
                    open()
                }
            }
        }.show(manager, "diamond_confirm")
    }
}
